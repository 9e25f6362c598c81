/*
 * Plays frames 0 to 4 once and sets deadState when the sequence finishes; isHit always returns
 * false.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_BOO_Z extends TX {
	static int fsData[][]={{0,1,2,3,4}};
	public TX_BOO_Z(Bitmap[] im, int x, int y) {
		super( x, y, im, fsData);
	}

	public void upData() {
		nextFrame();
		if(actOver){
			deadState=true;
		}
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}

}
