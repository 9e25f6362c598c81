/*
 * A shot moving 15 pixels per update in the direction _fire (0 up, 1 right, 2 down, 3 left),
 * rotated _fire*90 degrees. It starts at sx 0.8 and loses 0.02 per update. It dies when sx reaches
 * zero (about 40 updates, so about 600 pixels), when it crosses the fixed bound for its direction,
 * or when it leaves the screen area.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class TX_ZD extends TX {
	
	public static final int TX_UP = 0;
	public static final int TX_RIGHT = 1;
	public static final int TX_DOWN = 2;
	public static final int TX_LEFT = 3;
	static int fsData[][]={{0,1,2,3}};
	protected final int NPC_SPEED=15;

	public TX_ZD(Bitmap[] im ,int x, int y, int _fire) {
		super( x, y, im, fsData);
		Fire_id=_fire;
		roat=_fire*90;
		ID=TXManager.CREAT_TX_ZD;sx=0.8;
	}
	public void upData() {
		sx-=0.02;
		if(sx<=0){
			sx=0;
			deadState=true;
		}
		nextFrame();
		if(actOver){
			setFrame(0, true);
		}
		switch(Fire_id){
		case TX_UP:y-=NPC_SPEED;if(y<32)deadState=true;break;
		case TX_RIGHT:x+=NPC_SPEED;if(x>577)deadState=true;break;
		case TX_DOWN:y+=NPC_SPEED;if(y>448)deadState=true;break;
		case TX_LEFT:x-=NPC_SPEED;if(x<32)deadState=true;break;
		default:break;
			}
		if(!Tools.inScreen(x, y, 100, 100))deadState=true;
	}
	@Override
	public boolean isHit(int _x, int _y) {
		// Centre-distance test: a point counts only when it is within 19 pixels on both axes.
		return Tools.isHit(_x, _y, x, y, 20, 20);
	}
}
