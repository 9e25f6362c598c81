/*
 * Drives the game loop on its own thread. Each pass updates FullVar unless paused, then draws
 * everything into an 800×480 off-screen bitmap. That bitmap is scaled onto the real screen size
 * held in MID.SW and MID.SH. Touch coordinates are scaled back into the same 800×480 space before
 * being passed to FullVar.
 */
package com.talravo.zdlmgame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MC extends SurfaceView implements Runnable {
	public static final int SdkVersion = 4;
	/**
	 * 41 ms per frame gives about 24 frames a second.
	 */
	public static final int WAIT_TIME = 41;
	public static MC mc;
	public static final int SCREEN_W = 800;
	public static final int SCREEN_H = 480;
	public static boolean isPause = false;
	public static int tx;
	public static int ty;
	public static int Pen_point = 0;
	public static int CX;
	public static int CY;
	public static int canvasIndex;
	SurfaceHolder sh;
	Resources res;
	Paint paint;
	Bitmap buf;
	Canvas bg;
	FullVar fullVar;
	boolean isMint = false;
	float counNum = 0;
	float counTime = 0;
	float fps = 0;

	public MC(Context context) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setKeepScreenOn(true);
		mc = this;
		sh = getHolder();
		res = context.getResources();
		paint = new Paint();
		buf = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H,
				Bitmap.Config.ARGB_8888);
		bg = new Canvas(buf);
		MC.CY = 0;
		MC.CX = 0;
		fullVar = new FullVar();
		new Thread(this).start();
	}

	public void paint(Canvas g, Paint paint) {
		fullVar.FullVar_Draw(g, paint);
	}

	public void run() {
		paint.setAntiAlias(true);
		while (true) {
			try {
				long st = System.currentTimeMillis();
				if (!isPause) {
					fullVar.FullVar_upData();
				}
				synchronized (sh) {
					// drawBitmap stretches the fixed 800×480 buffer to the device size.
					Canvas g = sh.lockCanvas(new Rect(0, 0, MID.SW, MID.SH));
					bg.setDrawFilter(new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

					// 画布可能尚未就绪
					if (g != null) {
						g.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
						paint(bg, paint);
						g.drawBitmap(buf, null, new Rect(0, 0, MID.SW,
								MID.SH), paint);
						sh.unlockCanvasAndPost(g);
					}
				}
				long et = System.currentTimeMillis();
				counNum++;
				// A fast frame sleeps the remainder and counts as the full 41 ms.
				if ((et - st) < WAIT_TIME) {
					Thread.sleep(WAIT_TIME - (et - st));
					counTime += WAIT_TIME;
				} else {
					counTime += (et - st);
				}
				isMint = false;
				// After about a second, fps is counted frames × 1000 / elapsed time; for example,
				// 25 × 1000 / 1025 gives about 24.4. isMint is true only on that frame.
				if (counTime >= 1000) {
					fps = counNum * 1000 / counTime;
					isMint = true;
					counNum = 0;
					counTime = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		MC.tx = (int) event.getX();
		MC.ty = (int) event.getY();
		// On a 1280 px wide screen, a touch at x = 640 becomes 400.
		MC.tx = MC.tx * MC.SCREEN_W / MID.SW;
		MC.ty = MC.ty * MC.SCREEN_H / MID.SH;
		fullVar.FullVar_onTouch(event);
		return true;
	}

}
