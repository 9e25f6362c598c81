package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public class NPC1 extends NPC{
	
	/**
	 * Actions 0-3 hold a single still frame; actions 4-6 play three frames.
	 */
	static int[][] fsData={{9},{6},{3},{0},{0,1,2},{3,4,5},{6,7,8}};

	public NPC1(Bitmap[] im, int x, int y, int _action) {  //创建NPC
		super(x, y, im, fsData);		
		actionID=_action;
	}

	@Override
	public void upData() { // 动作播完后切换到静止帧
		nextFrame();
		// actOver stays true after the switch, so nextFrame returns early and fi 0 holds the still
		// frame.
		if(actionID==4&&actOver) actionID=2;
		if(actionID==5&&actOver) actionID=1;
		if(actionID==6&&actOver) actionID=0;
	}

	@Override
	public boolean isHit(int _x, int _y) {   //是否被点中	
		// Hit box half-sizes come from the first image.
		return Tools.isHit(x, y, _x, _y, im[0].getWidth()/2, im[0].getHeight()/2);

	}

}
