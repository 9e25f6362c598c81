/*
 * Checks that saved progress and paid orders come back at a later start of MID. Values are saved
 * and two orders paid, then the fields are zeroed and startToMenu must read them back. The
 * purchase dates are then moved four days back, so the next start drops them.
 */
package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;

import mm.purchasesdk.Purchase;

import org.junit.Test;

public class SaveTest extends GameTest {
	@Test
	public void progressAndPurchasesReadBackAtTheNextStartAndExpire() {
		startToMenu();
		LevelMenu.LevelData[1][5] = 1;
		LevelMenu.LevelScore[1][5] = 123;
		LevelMenu.ShengCunMoshi_Score = 45;
		Gdata.SaveData();
		// Without this both setSMS orders are refused and nothing is bought.
		Purchase.setPaying(true);
		JniTestHelper.setSMS(1);
		idle();
		JniTestHelper.setSMS(3);
		idle();

		// Zeroed so the asserts below pass only if the restart reads the values back.
		LevelMenu.LevelData[1][5] = LevelMenu.LevelScore[1][5] = LevelMenu.ShengCunMoshi_Score = 0;
		FullVar.g_nTwoFourJF = 1;
		FullVar.g_npBuyShengCun = new int[3];
		startToMenu();
		assertEquals(1, LevelMenu.LevelData[1][5]);
		assertEquals(123, LevelMenu.LevelScore[1][5]);
		assertEquals(45, LevelMenu.ShengCunMoshi_Score);
		assertEquals(2, FullVar.g_nTwoFourJF);
		assertEquals(1, FullVar.g_npBuyShengCun[2]);

		// Bought four days ago for three days: expired at the next start.
		FullVar.g_npBuyFanBei[0] = FullVar.g_npBuyShengCun[0] = Gdata.CountDate() - 4 * 24 * 3600;
		Gdata.OneWriteOnFile();
		startToMenu();
		assertEquals(1, FullVar.g_nTwoFourJF);
		assertEquals(0, FullVar.g_npBuyShengCun[2]);
	}
}
