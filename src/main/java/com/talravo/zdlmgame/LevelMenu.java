/*
 * Runs the level-select screen, which has two states kept in LevelState. In state 0 four character
 * portraits are shown. Tapping one sets girl_face, and upData waits a few frames before it either
 * starts a survival game or switches to state 1. State 1 is a grid of 48 level tiles split into
 * four pages of 12, scrolled by lev_lay. penDown records where the drag starts, and penMove turns
 * the drag into delta_Width. penUp either opens a tapped level or folds the drag into lev_lay and
 * sets lev_left or lev_right, and upData then slides the grid to the nearest page edge.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LevelMenu {

	/**
	 * Row 0 is the normal mode and row 1 is the time mode, with 1 meaning unlocked. The grid reads
	 * row MoshiIndex, and survival mode (2) never reaches the grid, so two rows are enough.
	 */
	public static int LevelData[][] = new int[2][48];// 各模式关卡开启状态
	public static int LevelScore[][] = new int[2][48];// 记录关卡分数
	static public int Open_GAME = 0;
	static public int Open_FIRE = 0;
	static public int Open_SHENCUN = 0;
	/**
	 * The {x, y} pair at index girl_face is added to that portrait's position to place the face
	 * overlay im_level[girl_face + 17].
	 */
	static int girlData[][] = { { 8, 20 }, { 10, 33 }, { 4, 10 }, { 12, 21 }, };//女孩表情偏移
	static int[] GIRL_OPEN = new int[4];
	/**
	 * Slots 0–9 hold the UI pieces and 10–20 hold role0–role10. Of those, 10–13 are the portraits,
	 * 14–16 their locked look and 17–20 the face overlays. Slot 22 holds the background.
	 */
	Bitmap[] im_level = new Bitmap[30];
	public static final int LEV_Index_pu = 0;// 普通模式
	public static final int LEV_Index_time = 1;// 时间模式
	public static final int LEV_Index_sheng = 2;// 生存模式
	public static final int TIMEMOSHI = 1200;// 时间模式时间
	public static int GameLevel;
	public static int GameScore;
	public static int FireNum;
	public static int ShengCunMoshi_Score;
	int lev_x[] = new int[48];// 关卡x坐标
	int lev_y[] = new int[48];// 关卡y坐标
	double lev_sx[] = new double[48];// 关卡大小
	int point_x[] = new int[4];// 导航坐标
	int girl_x[] = new int[4];
	int girl_y[] = new int[4];
	/**
	 * Horizontal grid offset: 0 on page 0, down to -3 × the frame width on page 3. abs(lev_lay) /
	 * frame width gives the page index 0–3.
	 */
	int lev_lay;// 关卡层
	boolean lev_left;
	boolean lev_right;
	int back_x, back_y;
	double back_sx;
	public static int MoshiIndex;// 0为普通模式 1为时间模式 2为生存模式
	public static int IndexTime_t;
	public static int Girl_State = 0;
	int girl_face;
	int girl_face_t;
	public static int BG_ID = 0;

	public LevelMenu() {
		im_level[0] = Tools.createBitmapByStream("level_kuang");
		im_level[1] = Tools.createBitmapByStream("level_num");
		im_level[2] = Tools.createBitmapByStream("level_close");
		im_level[3] = Tools.createBitmapByStream("level_open");
		im_level[4] = Tools.createBitmapByStream("level_jiantou");
		im_level[5] = Tools.createBitmapByStream("level_putong");
		im_level[6] = Tools.createBitmapByStream("level_time");
		im_level[7] = Tools.createBitmapByStream("level_shengcong");
		im_level[8] = Tools.createBitmapByStream("write_point");
		im_level[9] = Tools.createBitmapByStream("level_paze");
		for (int i = 0; i < 11; i++) {
			im_level[i + 10] = Tools.createBitmapByStream("role" + i);
		}
		im_level[22] = Tools.createBitmapByStream("game_bg"
				+ BG.game_bg_id);
		lev_lay = 0;
		lev_left = false;
		lev_right = false;
		back_x = 25;
		back_y = 30;
		back_sx = 1.0;
		// Only level 0 of each mode starts unlocked. The loop also lays out every tile at unit
		// scale.
		for (int i = 0; i < LevelData[0].length; i++) {
			if (i < 1) {
				LevelData[0][0] = LevelData[1][0] = 1;
			} else {
				LevelData[0][i] = LevelData[1][i] = 0;
			}
			lev_sx[i] = 1.0;
			// Tile i sits on page i / 12, in column i % 4 and row (i % 12) / 4. Each later page is
			// shifted one frame width to the right. For example, i = 13 lands on page 1, column 1,
			// row 0.
			lev_x[i] = (MC.SCREEN_W - im_level[0].getWidth()) / 2 + 35
					+ (35 + im_level[3].getWidth()) * ((i % 12) % 4)
					+ (i / 12) * im_level[0].getWidth();
			lev_y[i] = (20 + im_level[3].getHeight()) * ((i % 12) / 4) + 70;
		}
		for (int i = 0; i < point_x.length; i++) {
			point_x[i] = i * 50 + 325;
		}
		// The four portraits are centred as one row with 20 px gaps; the 60 is the three gaps.
		for (int i = 0; i < girl_x.length; i++) {
			girl_x[i] = (MC.SCREEN_W - im_level[i + 10].getWidth() * 4 - 60) / 2
					+ (im_level[i + 10].getWidth() + 20) * i;
			girl_y[i] = (MC.SCREEN_H - im_level[10].getHeight()) / 2 - 20;
			// Every portrait, including the first, is marked open here.
			GIRL_OPEN[0] = 1;
			GIRL_OPEN[i] = 1;
		}
		LevelState = 0;
		girl_face = -1;
		GameScore = 0;
		// The defaults above are written before this call, so anything it stores into these fields
		// is kept.
		Gdata.readData();
	}

	public void closeBitmap() {//释放位图资源
		for (int i = 0; i < im_level.length; i++) {
			Tools.closeimage(im_level[i]);
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		// Tiles go on until the strip, shifted left by bg_move (down to -800), reaches SCREEN_W,
		// so the screen stays covered.
		for (int i = 0; i * im_level[22].getWidth() + FullVar.bg_move < MC.SCREEN_W; i++) {
			Tools.drawImageME(g, im_level[22],
					i * im_level[22].getWidth() + FullVar.bg_move, 0, paint);
		}
		Tools.drawRoScImage_S(g, im_level[4], back_x, back_y, 0, back_sx,
				back_sx, 0, 0, paint);
		// MoshiIndex 0, 1 or 2 picks the normal, time or survival label in slots 5–7. The label is
		// centred 30 px above the bottom.
		Tools.drawRoScImage_S(g, im_level[MoshiIndex + 5],
				(MC.SCREEN_W - im_level[MoshiIndex + 5].getWidth()) / 2, MC.SCREEN_H
						- im_level[MoshiIndex + 5].getHeight() - 30, 0, 1.0,
				1.0, 0, 0, paint);
		switch (LevelState) {
		case 0:
			// Portrait 0 is always drawn normally. The others use their normal image when
			// GIRL_OPEN is 1, else the locked image at i + 13.
			for (int i = 0; i < girl_x.length; i++) {
				if(i==0){
					Tools.drawImageME(g, im_level[i + 10], girl_x[i], girl_y[i],
							paint);
					if (girl_face > -1) {
						Tools.drawImageME(g, im_level[girl_face + 17],
								girl_x[girl_face] + girlData[girl_face][0],
								(girl_y[girl_face]) + girlData[girl_face][1], paint);
					}
				}else{
					if (GIRL_OPEN[i] == 1) {
						Tools.drawImageME(g, im_level[i + 10], girl_x[i], girl_y[i],
								paint);
						if (girl_face > -1) {
							Tools.drawImageME(g, im_level[girl_face + 17],
									girl_x[girl_face] + girlData[girl_face][0],
									(girl_y[girl_face]) + girlData[girl_face][1], paint);
						}
					} else {
						Tools.drawImageME(g, im_level[i + 13], girl_x[i], girl_y[i],
								paint);
					}
					
				}
			}
			break;
		case 1:
			Tools.drawImageME(g, im_level[0], (MC.SCREEN_W - im_level[0].getWidth())
					/ 2, 50, paint);
			g.save();
			// The clip is the frame inset 20 px on the left and 35 px on the right, so tiles from
			// neighbouring pages stay hidden while scrolling.
			g.clipRect(
					(MC.SCREEN_W - im_level[0].getWidth()) / 2 + 20,
					50,
					(MC.SCREEN_W - im_level[0].getWidth()) / 2
							+ im_level[0].getWidth() - 35, 50
							+ im_level[0].getHeight());
			for (int i = 0; i < LevelData[0].length; i++) {
				// Level 1 (slot 0) is always drawn open, whatever LevelData says.
				if (i == 0) {
					Tools.drawRoScImage_S(g, im_level[3], lev_x[i] + lev_lay
							+ delta_Width, lev_y[i], 0, lev_sx[i], lev_sx[i],
							im_level[3].getWidth() / 2,
							im_level[3].getHeight() / 2, paint);
					Tools.renderNUM(g, im_level[1],
							i + 1,
							2,
							lev_x[i] + 18 + lev_lay + delta_Width,
							lev_y[i] + 27,
							paint);
				} else if (LevelData[MoshiIndex][i] == 1) {
					Tools.drawRoScImage_S(g, im_level[3], lev_x[i] + lev_lay
							+ delta_Width, lev_y[i], 0, lev_sx[i], lev_sx[i],
							im_level[3].getWidth() / 2,
							im_level[3].getHeight() / 2, paint);
					Tools.renderNUM(g, im_level[1],
							i + 1,
							2,
							lev_x[i] + 18 + lev_lay + delta_Width,
							lev_y[i] + 27,
							paint);
				} else {
					Tools.drawRoScImage_S(g, im_level[2], lev_x[i] + lev_lay
							+ delta_Width, lev_y[i], 0, lev_sx[i], lev_sx[i],
							im_level[3].getWidth() / 2,
							im_level[3].getHeight() / 2, paint);
				}
			}
			g.restore();
			// The right arrow is hidden on the last page (3). The left arrow, mirrored by the -1.0
			// x scale, is hidden on page 0.
			if (Math.abs(lev_lay) / im_level[0].getWidth() != 3) {
				Tools.drawRoScImage_S(g, im_level[9], MC.SCREEN_W
						- im_level[9].getWidth() - 25,
						(MC.SCREEN_H - im_level[9].getHeight()) / 2, 0, 1.0, 1.0, 0,
						0, paint);
			}
			if (Math.abs(lev_lay) / im_level[0].getWidth() != 0) {
				Tools.drawRoScImage_S(g, im_level[9], im_level[9].getWidth()
						+ 25, (MC.SCREEN_H - im_level[9].getHeight()) / 2, 0, -1.0,
						1.0, 0, 0, paint);
			}
			// All four page dots are drawn faint at alpha 100, then the current page's dot is
			// drawn again at full opacity.
			for (int i = 0; i < point_x.length; i++) {
				Tools.paintAlphImage(g, im_level[8], point_x[i], 460, 100, paint);
			}
			Tools.drawRoScImage_S(g, im_level[8],
					point_x[Math.abs(lev_lay) / im_level[0].getWidth()], 460, 0,
					1.0, 1.0, im_level[8].getWidth() / 2,
					im_level[8].getHeight() / 2, paint);
			break;
		default:
			break;
		}
	}

	int LevelState;

	public void upData() {
		switch (LevelState) {
		case 0:
			if (girl_face > -1) {
				girl_face_t++;
				// The tapped face shows for 11 frames. Survival then loads level 0 with FireNum 3
				// straight away; the other modes open the grid.
				if (girl_face_t > 10) {
					if(MoshiIndex==LEV_Index_sheng){
						GameLevel=0;
						FireNum=3;
						Loading.load.creatLoad(Loading.LEVEL_TO_GAME);
					}else{
						LevelState = 1;
					}
					girl_face_t = 0;
					girl_face = -1;
				}
			}
			break;
		case 1:
			// Each frame moves lev_lay by one fifteenth of the frame width. It clamps at the page
			// edge the band points to, then clears the flag. With lev_right, a value in [-W, 0)
			// ends at -W (next page), while a value of 0 or more settles back at 0.
			if (lev_right) {
				if (lev_lay >= 0) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= 0) {
						lev_lay = 0;
						lev_right = false;
					}
				} else if (lev_lay >= -im_level[0].getWidth()) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -im_level[0].getWidth()) {
						lev_lay = -im_level[0].getWidth();
						lev_right = false;
					}
				} else if (lev_lay >= -im_level[0].getWidth() * 2) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -im_level[0].getWidth() * 2) {
						lev_lay = -im_level[0].getWidth() * 2;
						lev_right = false;
					}
				} else {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -im_level[0].getWidth() * 3) {
						lev_lay = -im_level[0].getWidth() * 3;
						lev_right = false;
					}
				}
			} else if (lev_left) {
				if (lev_lay <= -im_level[0].getWidth() * 3) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -im_level[0].getWidth() * 3) {
						lev_lay = -im_level[0].getWidth() * 3;
						lev_left = false;
					}
				} else if (lev_lay <= -im_level[0].getWidth() * 2) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -im_level[0].getWidth() * 2) {
						lev_lay = -im_level[0].getWidth() * 2;
						lev_left = false;
					}
				} else if (lev_lay <= -im_level[0].getWidth()) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -im_level[0].getWidth()) {
						lev_lay = -im_level[0].getWidth();
						lev_left = false;
					}
				} else {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= 0) {
						lev_lay = 0;
						lev_left = false;
					}
				}
			}
			break;
		}
	}

	int down_x;
	int delta_Width;

	/**
	 * down_x anchors the drag that penMove measures.
	 */
	public void penDown() {
		down_x = MC.tx;
		if (Tools.getPenDownRect(back_x, back_y, im_level[4].getWidth(),
				im_level[4].getHeight())) {
			back_sx = 1.1;
			switch (LevelState) {
			case 0:
				FullVar.fullVar.creatIndex(FullVar.Index_MENU);
				break;
			case 1:
				LevelState = 0;
				break;
			}
			Gdata.sound_creat(Gdata.SOUND_BUTTON);
		}
		// This runs after the back check. A press that just left the grid is also tested against
		// the portraits.
		if (LevelState == 0) {
			for (int i = 0; i < girl_x.length; i++) {
				if (Tools.getPenDownRect(girl_x[i], girl_y[i],
						im_level[10].getWidth(), im_level[10].getHeight())) {
					if(i==0){
						Girl_State=BG_ID=girl_face=i;	
					}else{
						if (GIRL_OPEN[i] == 1) {
							Girl_State=BG_ID=girl_face=i;
						}else{
							// The toast names i × 13 levels, so the third portrait asks for 26.
							Tools.systemToast("需要解锁"+i*13+"关卡开启", 0);
						}
					}
					Gdata.sound_creat(Gdata.SOUND_BUTTON);
				}
			}
		}
	}

	public void penUp() {
		back_sx = 1.0;
		switch (LevelState) {
		case 1:
			if (Tools.getPenDownRect((MC.SCREEN_W - im_level[0].getWidth()) / 2, 50,
					im_level[0].getWidth(), im_level[0].getHeight())) {
				// delta_Width is half the finger travel, so a tap counts only if the finger moved
				// under about 10 px.
				if (delta_Width < 5 && delta_Width > -5) {
					for (int i = 0; i < LevelData[0].length; i++) {
						if (Tools.getPenDownRect(lev_x[i], lev_y[i],
								im_level[3].getWidth(), im_level[3].getHeight())) {
							// The tile tapped is level page*12 + i: its own lock decides.
							int level = Math.abs(lev_lay) / im_level[0].getWidth() * 12 + i;
							if (level == 0) {
								lev_sx[i] = 0.9;
								GameLevel = level;
								Loading.load.creatLoad(Loading.LEVEL_TO_GAME);
								Gdata.sound_creat(Gdata.SOUND_BUTTON);
							} else if (LevelData[MoshiIndex][level] == 1) {
								lev_sx[i] = 0.9;
								GameLevel = level;
								Loading.load.creatLoad(Loading.LEVEL_TO_GAME);
								Gdata.sound_creat(Gdata.SOUND_BUTTON);
							}
						}
					}
				}
			}
			// A drag shorter than a quarter frame width picks the flag that returns to the current
			// page edge. A longer one picks the neighbouring page. For example, with a 600 px
			// frame, delta -100 sets lev_left and snaps back, while -200 sets lev_right and moves
			// on. A delta of exactly 0 sets neither flag.
			if (delta_Width < 0
					&& delta_Width > -(im_level[0].getWidth() / 4)) {
				lev_left = true;
			} else if (delta_Width < -(im_level[0].getWidth() / 4)) {
				lev_right = true;
			} else if (delta_Width > 0 && delta_Width < im_level[0].getWidth() / 4) {
				lev_right = true;
			} else if (delta_Width > im_level[0].getWidth() / 4) {
				lev_left = true;
			}
			// The drag is folded into lev_lay, and delta_Width is cleared so drawing stops adding
			// it twice.
			lev_lay += delta_Width;
			delta_Width = 0;
			break;
		}
	}

	public void penMove() {
		switch (LevelState) {
		case 1:
			// Halving makes the grid follow the finger at half speed.
			delta_Width = (MC.tx - down_x) / 2;
			break;
		}
	}
}
