/*
 * Checks the gate after the first page's third level. A win there without activation raises an
 * activation panel and freezes play. Level four stays locked and Next does nothing until an order
 * is paid, and then Next starts level four.
 */
package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

public class TrialGateTest extends GameTest {
	/**
	 * A one-cell board with a single hit, cleared by one tap; 60 updates let the win register.
	 */
	static void winLevelThree() {
		board(0, 0, 1);
		tapCell(0, 0);
		frames(60);
	}

	@Test
	public void winningLevelThreeWithoutActivationAsksForIt() {
		startToMenu();
		// Opened and saved so that the level grid lets enterLevel start tile 2.
		LevelMenu.LevelData[0][2] = 1;
		Gdata.SaveData();
		enterLevel(255, 2);
		assertEquals(2, LevelMenu.GameLevel);
		winLevelThree();
		assertTrue(FullVar.g_isNoInJiHuoIndex);
		frames(60); // play is frozen behind it
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		tap(399, 331); // Activate: the stand-in refuses
		assertTrue(FullVar.g_isNoInJiHuoIndex);
		tap(248, 331); // Close
		assertFalse(FullVar.g_isNoInJiHuoIndex);
		frames(60);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		// Closing the panel without paying leaves level four locked.
		assertEquals(0, LevelMenu.LevelData[0][3]);
		tap(515, 385); // no Next
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);

		tap(370, 385); // Restart level 3 and win again, then pay
		winLevelThree();
		assertTrue(FullVar.g_isNoInJiHuoIndex);
		Purchase.setPaying(true);
		tap(399, 331);
		assertFalse(FullVar.g_isNoInJiHuoIndex);
		assertEquals(1, FullVar.g_nIsNoJiHuo);
		assertEquals(1, LevelMenu.LevelData[0][3]);
		frames(60);
		tap(515, 385); // Next: level 4
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(3, LevelMenu.GameLevel);
	}
}
