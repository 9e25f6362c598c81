package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_BOO_S extends TX {
	static int fsData[][]={{0,1,2,3,4,5}};
	public TX_BOO_S(Bitmap[] im, int x, int y) {
		super( x, y, im, fsData);
		// Only this effect, of the three BOO ones, sets ID, to its own create id.
		ID=TXManager.CREAT_TX_BOO_S;
	}

	public void upData() {
		nextFrame();
		// When actOver is set, the effect is flagged dead instead of restarting.
		if(actOver){
			deadState=true;
		}
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}

}
