/*
 * A single-frame effect that turns 8 degrees and shrinks sx by 0.02 on each update, wrapping sx
 * back to 1 at zero, until its map cell holds less than 2.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_SHAN extends TX {
	static int fsData[][]={{0}};
	public TX_SHAN(Bitmap[] im, int x, int y, int shan_rand) {
		super( x, y, im, fsData);
		sx=(double)shan_rand/100;
	}

	@Override
	public boolean isHit(int _x,int _y) {
		return false;
	}

	@Override
	public void upData() {
		nextFrame();
		roat+=8;
		sx-=0.02;
		if(sx<=0)sx=1;
		if(Map.mapData[(x-Map.UI_W)/Map.NPC_SIZE][(y-Map.UI_W)/Map.NPC_SIZE]<2)deadState=true;

	}
}
