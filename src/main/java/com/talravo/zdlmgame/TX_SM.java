/*
 * A full-screen overlay that dims the screen and draws its image centred. While tx_sm_close is
 * set, sx grows 0.2 per update until it passes 1.2, then settles at 1. Otherwise sx drops 0.3 per
 * update and the overlay marks itself dead at zero.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_SM extends TX {
	Bitmap im_xing;
	int stage;
	static int fsData[][]={{0}};
	public TX_SM(Bitmap[] im) {
		super((MC.SCREEN_W-im[0].getWidth())/2, (MC.SCREEN_H-im[0].getHeight())/2, im, fsData);
		center_id=0;
		sx=0;actionID=0;stage=1;
	}

	public void onDrawX(Canvas g,Paint paint) {
		Tools.drawRectFill(g,0,0,MC.SCREEN_W,MC.SCREEN_H,0xff000000,80,paint);
		paint(g,paint,0,0);
	}

	@Override
	public boolean isHit(int _x, int _y) {
		// A press anywhere on the screen counts as a hit.
		return Tools.getPenDownRect(0,0,MC.SCREEN_W,MC.SCREEN_H);
	}

	@Override
	public void upData() {
		Fire_id++;
		if(tx_sm_close){
			switch(stage){
			case 1:
				sx+=0.2;
				if(sx>1.2){
					sx=1;
					stage=2;
				}
				break;
			case 2:
				break;
			default:
				break;
			}
		}else{
			sx-=0.3;
			if(sx<=0){
				sx=0;
				
				deadState=true;
			}
		}
	}
}
