/*
 * Shows a transition screen and runs timed steps over the following frames. creatLoad loads the
 * images for the given ID, restarts the frame counter and points the canvas at the load screen.
 * upData counts frames and, at fixed counts, moves on to the game or the menu. The last instance
 * built is kept in load for other classes to reach.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Loading {
	Bitmap[] im_load=new Bitmap[2];
	public static Loading load;
	public static final int  LEVEL_TO_GAME=0;
	public static final int  START_TO_MENU=1;
	int Load_t;
	int Load_ID;
	public Loading(){
		load=this;
	}
	/**
	 * START_TO_MENU shows the two logos; any other ID shows load_bg.
	 */
	public void creatLoad(int LoadID){
		if(LoadID==START_TO_MENU){
			im_load[0]=Tools.createBitmapByStream("logo1");
			im_load[1]=Tools.createBitmapByStream("logo2");
		}else{
		   im_load[0]=Tools.createBitmapByStream("load_bg");	
		}
		 Load_t=0;
		 Load_ID=LoadID;
		 MC.canvasIndex=FullVar.Index_LOAD;
	}
	public void onDraw(Canvas g,Paint paint){
		switch(Load_ID){
		case START_TO_MENU:
			 
			break;	
		default:
			 Tools.drawImageME(g, im_load[0], 0, 0, paint);
			 break;
		}
	}
	public void closeBitmap(){
		for (int i = 0; i < im_load.length; i++) {
			Tools.closeimage(im_load[i]);
		}
	}
	/**
	 * For a level load, music stops on frame 1, menu bitmaps are freed on frame 20, and the game
	 * starts on frame 50.
	 */
	public void upData(GameMenu gMenu,LevelMenu levelMenu){
		Load_t++;
		if(Load_ID==LEVEL_TO_GAME){
			switch(Load_t){
			case 1:
				 Gdata.close_Music();
				break;
			case 20:
				 gMenu.closeBitmap();
				 levelMenu.closeBitmap();
				 System.gc();
				break;
			case 50:
				 FullVar.fullVar.creatIndex(FullVar.Index_GAME);
				 closeBitmap();
				 Load_t=50;
				break;
			}
		}
		if(Load_ID==START_TO_MENU){
			// The logo load moves on to the menu at frame 2.
			switch(Load_t){
			case 2:
				 FullVar.fullVar.creatIndex(FullVar.Index_MENU);
				 closeBitmap();
				break;
			}
		}
		
	}
}
