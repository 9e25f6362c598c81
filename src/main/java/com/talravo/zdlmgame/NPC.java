/*
 * Base for NPCs: a scaled sprite anchored at its centre; subclasses update and hit-test.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;

public abstract class NPC extends MySprite {
		
	public NPC(int x, int y, Bitmap[] im, int[][] fs) {
		 
		super(x, y, im, fs,1);
		
	}
	
  public abstract void upData();
  
  public abstract boolean isHit(int _x,int _y);
}
