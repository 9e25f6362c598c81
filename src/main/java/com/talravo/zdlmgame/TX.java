/*
 * Effect base: a centred scaled sprite with a type ID, fire index and a deadState that TXManager
 * checks to remove it.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public abstract class TX extends MySprite {
	
	int ID;
	int Fire_id;
		
	public TX(int x, int y, Bitmap[] im, int[][] fs) {
		 
		super(x, y, im, fs,1);
		
	}
	
    public abstract void upData();
	
    public abstract boolean isHit(int _x,int _y);
    
    boolean tx_sm_close; //爆炸放缩
    
    boolean deadState; //状态 死亡，销毁对象
    
}
