/*
 * Draws the game screen and its heads-up display, and runs the per-frame timers that end a round.
 * The constructor loads every bitmap, builds only the portrait row for the current
 * LevelMenu.Girl_State, and resets the result flags and banner scales. onDraw paints the
 * background layer and onDrawUI the overlay above it. upData advances the animations and the
 * timed-mode clock, and switches screens through FullVar after a win or loss. The static result
 * flags, portrait timer and fire scale are class-wide, so every instance reads the same values.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BG {


	/**
	 * Slots are fixed by use: 0 is the pause button drawn top right and hit-tested in penDown, 6
	 * is the tiled level background, and 7 and 8 are the win and loss banners.
	 */
	Bitmap[] im_bg = new Bitmap[10];
	static int game_bg_id;
	static double fire_sx;
	public static final int PEOPLE_NULL = 0, PEOPLE_WINSCORE = 1,
			PEOPLE_LODFAIL = 2, PEOPLE_FAIL = 3, PEOPLE_WIN = 4;
	/**
	 * One row per Girl_State; the constructor fills only the current state's row, so other rows
	 * stay null.
	 */
	Bitmap im_ui[][] = new Bitmap[4][5];
	 public static int ui_p_id, ui_p_time;
	int ui_p_x[] = new int[4];
	 int ui_p_y[] = new int[4];
	/**
	 * Offsets {dx, dy} of each overlay image from the portrait corner, indexed
	 * [Girl_State][ui_p_id-1], so ui_p_id 1 to 4 picks the same image in im_ui and its offset.
	 */
	protected int people_data[][][] = { 
			{  {49,41}, {48,55}, {49,44}, {49,47}, {115,40}},
			{ {43,59}, {39,54}, {38,32}, {35,57}, {104,52} },
			{{12,26}, {14,24},{14,19},{13,18},{77,42}},
			{{39,59},{39,59},{32,56},{39,59},{102,58}}
																		}; 
	 static boolean WIN_data, LOST_data;
	double win_sx, lost_sx;
	int over_time;

	public BG() {
		im_bg[0] = Tools.createBitmapByStream("game_pause");
		im_bg[1] = Tools.createBitmapByStream("game_bg_2");
		im_bg[2] = Tools.createBitmapByStream("ui_clock");
		im_bg[3] = Tools.createBitmapByStream("ui_huo");
		im_bg[4] = Tools.createBitmapByStream("ui_str_score");
		im_bg[5] = Tools.createBitmapByStream("ui_score_num");
		im_bg[6] = Tools.createBitmapByStream("game_bg"+LevelMenu.BG_ID,"jpg");
		im_bg[7] = Tools.createBitmapByStream("game_win");
		im_bg[8] = Tools.createBitmapByStream("game_lost");
		im_bg[9] = Tools.createBitmapByStream("game_level_num");
		
		for(int i=0;i<im_ui[0].length;i++){
			im_ui[LevelMenu.Girl_State][i] = Tools.createBitmapByStream("ui_p" +LevelMenu.Girl_State+ "_" + i);	
			}
		// Anchors the portrait's base image to the bottom-right screen corner.
		ui_p_x[LevelMenu.Girl_State] = MC.SCREEN_W - im_ui[LevelMenu.Girl_State][0].getWidth();
		ui_p_y[LevelMenu.Girl_State] =	MC.SCREEN_H - im_ui[LevelMenu.Girl_State][0].getHeight();
		game_bg_id = LevelMenu.BG_ID;
		WIN_data = false;
		LOST_data = false;
		win_sx = 0;
		lost_sx = 0;
		fire_sx = 0.9;
	}

	public void onDraw(Canvas g, Paint paint) {

		// Tiles go on until the strip, shifted left by FullVar.bg_move (down to -800), reaches
		// x 800, so it leaves no gap. A 300 px tile at -800 gives 6 tiles.
		for (int i = 0; i * im_bg[6].getWidth() + FullVar.bg_move < MC.SCREEN_W; i++) {
			Tools.drawImageME(g, im_bg[6], i * im_bg[6].getWidth()+FullVar.bg_move,
					0, paint);
		}
			Tools.drawImageME(g, im_bg[1], (MC.SCREEN_H - im_bg[1].getHeight()) / 2,(MC.SCREEN_H - im_bg[1].getHeight()) / 2, paint);

		if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time) {
			// Width shown shrinks with the time left: IndexTime_t/TIMEMOSHI of the clock image,
			// e.g. half the time left draws half its width; multiplying first keeps integer
			// precision.
			Tools.paintImage(g, im_bg[2], -5, 0, 0, 0, LevelMenu.IndexTime_t
					* im_bg[2].getWidth() / LevelMenu.TIMEMOSHI, im_bg[2].getHeight(), paint);
		}
	}

	public void onDrawUI(Canvas g, Paint paint) {
		Tools.drawImageME(g,  im_ui[LevelMenu.Girl_State][0],ui_p_x[LevelMenu.Girl_State], ui_p_y[LevelMenu.Girl_State], paint);
		// The overlay shows only while ui_p_time is counting down; upData lowers it by one per
		// frame and stops at 0.
		if (ui_p_time > 0)
		Tools.drawImageME(
				g,
				im_ui[LevelMenu.Girl_State][ui_p_id],
				ui_p_x[LevelMenu.Girl_State] + people_data[LevelMenu.Girl_State][ui_p_id-1][0],
				ui_p_y[LevelMenu.Girl_State] + people_data[LevelMenu.Girl_State][ui_p_id-1][1], paint);

		Tools.drawImageME(g, im_bg[0], MC.SCREEN_W - im_bg[0].getWidth() - 20, 15, paint);
	
		Tools.renderNUM(g, im_bg[9], LevelMenu.GameLevel + 1, 2, 640, 30, paint);
		// The fire icon is scaled about its centre by fire_sx; upData shrinks any larger value by
		// 0.05 per frame down to 0.9, e.g. 1.2 settles after 6 frames.
		Tools.drawRoScImage_S(g, im_bg[3], 645, 55, 0, fire_sx, fire_sx,im_bg[3].getWidth() / 2, im_bg[3].getHeight() / 2, paint);
		Tools.renderNUM(g, im_bg[5], LevelMenu.FireNum, 2, 700, 87, paint);
		Tools.drawRoScImage_S(g, im_bg[4], 680, 130, 0, 1,1, im_bg[4].getWidth() / 2, im_bg[4].getHeight() / 2, paint);
		Tools.renderNUM(g, im_bg[5], LevelMenu.GameScore, 7, 635, 165, paint);
		// Win is tested first, so if both flags are set only the win banner is drawn; both banners
		// grow from scale 0 to 1.
		if (WIN_data)
			Tools.drawRoScImage_S(g, im_bg[7], (MC.SCREEN_W - im_bg[7].getWidth()) / 2 - 50, (MC.SCREEN_H - im_bg[7].getHeight()) / 2, 0, win_sx,
					win_sx, im_bg[7].getWidth() / 2, im_bg[7].getHeight() / 2,
					paint);
		else if (LOST_data)
			Tools.drawRoScImage_S(
					g,
					im_bg[8],
					(MC.SCREEN_W - im_bg[8].getWidth()) / 2 - 50,
					(MC.SCREEN_H - im_bg[8].getHeight()) / 2,
					0,
					lost_sx,
					lost_sx,
					im_bg[8].getWidth() / 2,
					im_bg[8].getHeight() / 2, paint);
	}

	public void upData() {
		fire_sx -= 0.05;
		if (fire_sx <= 0.9)
			fire_sx = 0.9;
		// In LEV_Index_sheng mode the fire count is capped at 10.
		if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng && LevelMenu.FireNum >= 10)
			LevelMenu.FireNum = 10;
		ui_p_time--;
		if (ui_p_time <= 0)
			ui_p_time = 0;
		// The clock stops once a result shows, so the loss is raised once and a win stays a win.
		if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time && !WIN_data && !LOST_data) {
			LevelMenu.IndexTime_t--;
			if (LevelMenu.IndexTime_t <= 0) {
				LevelMenu.IndexTime_t = 0;
				LOST_data = true;
				PAUSE.GameSult = PAUSE.LOST;
				Gdata.sound_creat(Gdata.SOUND_FULL);
				Gdata.getUI(BG.PEOPLE_FAIL, 20);
			}
		}
		if (WIN_data) {
			// From 0 the banner reaches full size after about 10 frames, then over_time counts
			// past 30 before leaving; over_time is shared with the loss branch.
			win_sx += 0.1;
			if (win_sx >= 1) {
				win_sx = 1;
				over_time++;
				if (over_time > 30) {
					if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng) {
						// Levels advance until 47, e.g. 46 becomes 47 and 47 stays 47.
						if (LevelMenu.GameLevel < 46 ) {
							LevelMenu.GameLevel += 1;
						} else {
							LevelMenu.GameLevel = 47;
						}
						FullVar.fullVar.creatIndex(FullVar.Index_GAME);
					} else {
						FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
					}
					over_time = 0;
				}
			}
		}
		if (LOST_data) {
			lost_sx += 0.1;
			if (lost_sx >= 1) {
				lost_sx = 1;
				over_time++;
				if (over_time > 30) {
					FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
					over_time = 0;
				}
			}
		}
	}

	/**
	 * The hit area is the same rectangle the pause button is drawn in; taps are ignored once a
	 * result is showing.
	 */
	public void penDown() {
		if (Tools.getPenDownRect(MC.SCREEN_W - im_bg[0].getWidth() - 20, 15,
				im_bg[0].getWidth(), im_bg[0].getHeight())) {
			if (!WIN_data && !LOST_data) {
				FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
				PAUSE.GameSult = PAUSE.STOP;
				Gdata.sound_creat(Gdata.SOUND_BUTTON);
			}
		}
	}
}
