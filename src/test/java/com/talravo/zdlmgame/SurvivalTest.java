package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

public class SurvivalTest extends GameTest {
	@Test
	public void survivalIsBoughtThenRunsLevelAfterLevelAndKeepsItsBest() {
		startToMenu();
		tap(400, 359); // Survival: the release of the same tap leaves its dialog open
		assertTrue(FullVar.g_isNoInShenCunIndex);
		tap(350, 364); // Cancel, over the Survival button: it stays closed
		assertFalse(FullVar.g_isNoInShenCunIndex);
		tap(400, 359);
		tap(490, 364); // Buy: the stand-in refuses
		assertEquals(0, FullVar.g_npBuyShengCun[2]);
		assertTrue(FullVar.g_isNoInShenCunIndex);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);

		Purchase.setPaying(true);
		tap(490, 364);
		assertFalse(FullVar.g_isNoInShenCunIndex);
		assertEquals(1, FullVar.g_npBuyShengCun[2]);
		FullVar.g_npBuyShengCun[1] = 0;
		assertFalse(Gdata.IsNoJiFenFb(FullVar.g_npBuyShengCun)); // saved, not expired
		assertEquals(3, FullVar.g_npBuyShengCun[1]);

		tap(400, 359);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		assertEquals(LevelMenu.LEV_Index_sheng, LevelMenu.MoshiIndex);
		tap(145, 220);
		frames(11 + 50);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(0, LevelMenu.GameLevel);
		assertEquals(3, LevelMenu.FireNum);

		board(0, 0, 1);
		tapCell(0, 0);
		frames(150); // a win goes straight on, with the fire and score kept
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(1, LevelMenu.GameLevel);
		assertEquals(2, LevelMenu.FireNum);
		assertEquals(10, LevelMenu.GameScore);

		board(0, 0, 4, 1, 1, 1);
		tapCell(1, 1);
		frames(40); // no tap counts while fireballs fly
		tapCell(0, 0);
		frames(100);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(PAUSE.LOST, PAUSE.GameSult);
		assertEquals(20, LevelMenu.ShengCunMoshi_Score);
		LevelMenu.ShengCunMoshi_Score = 0;
		Gdata.readData();
		assertEquals(20, LevelMenu.ShengCunMoshi_Score);

		// A restarted run starts from nothing; a lower run keeps the best.
		tap(370, 385);
		assertEquals(0, LevelMenu.GameLevel);
		assertEquals(3, LevelMenu.FireNum);
		assertEquals(0, LevelMenu.GameScore);
		board(0, 0, 4);
		LevelMenu.FireNum = 1;
		tapCell(0, 0);
		frames(100);
		assertEquals(PAUSE.LOST, PAUSE.GameSult);
		assertEquals(20, LevelMenu.ShengCunMoshi_Score);
	}
}
