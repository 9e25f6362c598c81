package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

public class PlayTest extends GameTest {
	@Test
	public void tapsSpendFireLowerNpcsAndClearingEveryCellWins() {
		startToMenu();
		enterLevel(255, 0);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(0, LevelMenu.GameLevel);
		assertEquals(FullVar.fullVar.map.RamData[0][6], LevelMenu.FireNum);
		// A background tile narrower than 400 px still covers the screen with the strip at -800.
		Bitmap tile = Bitmap.createBitmap(300, 480, Bitmap.Config.RGB_565);
		tile.eraseColor(0xFF112233);
		FullVar.fullVar.bg.im_bg[6] = tile;
		frames(6); // the fade-in
		FullVar.bg_move = -800;
		assertColor(0x112233, screen(), 790, 5);
		board(0, 0, 2);
		LevelMenu.FireNum = 3;
		tapCell(0, 0);
		frames(1);
		assertEquals(2, LevelMenu.FireNum);
		assertEquals(1, Map.mapData[0][0]);
		frames(4);
		tapCell(3, 3); // an empty cell costs nothing
		frames(1);
		assertEquals(2, LevelMenu.FireNum);
		tapCell(3, 3);
		tap(700, 300); // a tap beside the grid before the next update leaves the taken cell
		frames(1);
		assertEquals(2, LevelMenu.FireNum);
		tapCell(0, 0);
		frames(1);
		assertEquals(0, Map.mapData[0][0]);
		assertEquals(10, LevelMenu.GameScore);
		frames(60);
		assertTrue(BG.WIN_data);
		assertEquals(10 + 1 * 10, LevelMenu.LevelScore[0][0]);
		assertEquals(1, LevelMenu.LevelData[0][1]);
		LevelMenu.LevelData[0][1] = 0;
		Gdata.readData();
		assertEquals(1, LevelMenu.LevelData[0][1]);
		frames(40);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(PAUSE.WIN, PAUSE.GameSult);

		// A lower score on a second win keeps the best one.
		tap(225, 385); // Menu
		enterLevel(255, 0);
		board(2, 2, 1);
		LevelMenu.FireNum = 1;
		tapCell(2, 2);
		frames(60);
		assertTrue(BG.WIN_data);
		assertEquals(10, LevelMenu.GameScore);
		assertEquals(20, LevelMenu.LevelScore[0][0]);
	}

	@Test
	public void fireGoneWithCellsLeftLoses() {
		startToMenu();
		enterLevel(255, 0);
		board(1, 1, 4, 5, 3, 1);
		LevelMenu.FireNum = 1;
		tapCell(1, 1);
		frames(30);
		assertTrue(BG.LOST_data);
		assertFalse(BG.WIN_data);
		assertEquals(PAUSE.LOST, PAUSE.GameSult);
		frames(40);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
	}

	@Test
	public void timeModeLosesWhenTheClockRunsOut() {
		startToMenu();
		enterLevel(310, 0);
		assertEquals(LevelMenu.LEV_Index_time, LevelMenu.MoshiIndex);
		assertEquals(LevelMenu.TIMEMOSHI, LevelMenu.IndexTime_t);
		frames(10);
		assertEquals(LevelMenu.TIMEMOSHI - 10, LevelMenu.IndexTime_t);
		assertFalse(BG.LOST_data);
		LevelMenu.IndexTime_t = 2;
		frames(2);
		assertTrue(BG.LOST_data);
		frames(20); // the loss figure is raised once, not again on every update
		assertEquals(0, BG.ui_p_time);

		// A win in the clock's last updates stays a win.
		frames(30);
		tap(225, 385); // Menu
		enterLevel(310, 0);
		board(0, 0, 1);
		LevelMenu.IndexTime_t = 70;
		tapCell(0, 0);
		frames(110);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(PAUSE.WIN, PAUSE.GameSult);
	}

	@Test
	public void clearedNpcFireballsChainAndSixClearsFromOneTapAddFireAndPoints() {
		startToMenu();
		enterLevel(255, 0);
		// Six one-hit NPCs in a row, one far NPC that no fireball reaches.
		board(0, 0, 1, 1, 0, 1, 2, 0, 1, 3, 0, 1, 4, 0, 1, 5, 0, 1, 6, 2, 4);
		LevelMenu.FireNum = 5;
		tapCell(0, 0);
		frames(100);
		for (int c = 0; c < 6; c++) {
			assertEquals(0, Map.mapData[c][0]);
		}
		assertEquals(4, Map.mapData[6][2]);
		assertEquals(5 - 1 + FullVar.g_nTwoFourJF, LevelMenu.FireNum);
		assertEquals(6 * 10 + 20, LevelMenu.GameScore);

		// A fireball lowers a neighbour it cannot clear by one step.
		board(2, 2, 1, 3, 2, 3);
		tapCell(2, 2);
		frames(30);
		assertEquals(0, Map.mapData[2][2]);
		assertEquals(2, Map.mapData[3][2]);
	}
}
