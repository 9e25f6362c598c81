/*
 * Loops frames rising 0 to 5 and falling back, and moves x to follow LevelMenu.IndexTime_t.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_HUO extends TX {
	static int fsData[][]={{0,1,2,3,4,5,4,3,2,1}};
	public TX_HUO(Bitmap[] im, int x, int y) {
		super( x, y, im, fsData);
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}

	@Override
	public void upData() {
		nextFrame();
		if(actOver){
			setFrame(0, true);
		}
		// IndexTime_t as a share of TIMEMOSHI, scaled to 600; half of TIMEMOSHI gives x=300.
		x=600*LevelMenu.IndexTime_t/LevelMenu.TIMEMOSHI;
	}

}
