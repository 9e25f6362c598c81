/*
 * Plays frames 0,0,0,1,2,3,4,5,6 once, holding frame 0 for three updates, then sets deadState;
 * never reports hits.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_BOO_E extends TX{
	static int fsData[][]={{0,0,0,1,2,3,4,5,6}};
	public TX_BOO_E(Bitmap[] im, int x, int y) {
		super(x, y, im, fsData);
	}
	public void upData() {
		nextFrame();
		if(actOver){
			deadState=true;
		}
	}
	public boolean isHit(int _x, int _y) {
		return false;
	}
}
