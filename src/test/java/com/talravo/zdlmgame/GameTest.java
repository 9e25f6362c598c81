package com.talravo.zdlmgame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Instant;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared helper: starts MID as Android does, with the render thread held (MC.isPause) so that
 * each test steps the game's own updates itself. Touches are in 800x480 screen points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	MID mid;
	ActivityController<MID> controller;

	void startMid(boolean holdThread) {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Robolectric's clock starts in 1970; the purchase expiry dates want today's.
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		MC.isPause = holdThread;
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
	}

	/** MID started and stepped to the main menu. */
	void startToMenu() {
		startMid(true);
		frames(2);
		idle();
	}

	/** Holds the render thread again after the game's own resume has freed it. */
	static void hold() throws InterruptedException {
		MC.isPause = true;
		Thread.sleep(3 * MC.WAIT_TIME);
	}

	/** From the main menu: a mode button (its y), the first girl, then a tile of the first page. */
	static void enterLevel(int menuButtonY, int tile) {
		tap(400, menuButtonY);
		tap(145, 220);
		frames(11);
		tap(240 + 105 * (tile % 4), 105 + 90 * (tile / 4));
		frames(50);
	}

	/** A known board, built by the game's own Map.creatZL: triples of column, row and hits left. */
	static void board(int... cells) {
		FullVar game = FullVar.fullVar;
		Map.mapData = new int[7][5];
		for (int i = 0; i < cells.length; i += 3) {
			Map.mapData[cells[i]][cells[i + 1]] = cells[i + 2];
		}
		game.nm.npc = new NPC[game.nm.npc.length];
		game.tm.tx = new TX[game.tm.tx.length];
		Map.getOpenNum = 0;
		game.map.creatZL(game.nm, game.tm);
	}

	/** A tap on the centre of a grid cell. */
	static void tapCell(int col, int row) {
		tap(72 + 83 * col, 72 + 83 * row);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			FullVar.fullVar.FullVar_upData();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(int action, int x, int y) {
		MC.mc.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	void back() {
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Images decode as RGB_565, so a placeholder's colour comes back within a few steps. */
	static void assertColor(int rgb, Bitmap b, int x, int y) {
		int p = b.getPixel(x, y);
		for (int shift = 0; shift < 24; shift += 8) {
			org.junit.Assert.assertEquals("pixel " + x + "," + y, (rgb >> shift) & 255, (p >> shift) & 255, 8);
		}
	}

	static Bitmap screen() {
		Bitmap b = Bitmap.createBitmap(MC.SCREEN_W, MC.SCREEN_H, Bitmap.Config.ARGB_8888);
		synchronized (MC.mc.sh) {
			MC.mc.paint(new Canvas(b), new Paint());
		}
		return b;
	}
}
