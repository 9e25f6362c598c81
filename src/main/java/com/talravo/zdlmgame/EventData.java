/*
 * Keeps touch-delta fields and, each update, clamps the static MC.CX and MC.CY offsets so neither
 * goes above zero.
 */
package com.talravo.zdlmgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class EventData {




	protected int deltaX[] = new int[2];
	protected int deltaY[] = new int[2];
	protected int point_l_star=0;
	protected int point_l_end=0;
	
	public EventData() {
	}

	public void onDraw(Canvas g, Paint paint) {
	}

	public void upData() {
		// E.g. CX 12 becomes 0 while -40 is kept.
		if (MC.CX >=0)
			MC.CX = 0;
		if (MC.CY >=0)
			MC.CY = 0;
	}

	public void onTouch(MotionEvent e) {
		// Touch actions are read but not handled here.
		e.getAction();
		e.getAction();
		e.getAction();
	}

	public static int ADD_SW, ADD_SH;
}
