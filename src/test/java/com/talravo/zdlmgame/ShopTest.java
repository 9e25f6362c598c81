package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mm.purchasesdk.Purchase;

import org.junit.Test;

public class ShopTest extends GameTest {
	@Test
	public void shopOrdersDoubleAndQuadrupleFireAndClosesAndHiddenMenuButtonSixOrdersNothing() {
		startToMenu();
		tap(30, 30); // the blinking shop icon
		assertTrue(FullVar.fullVar.isNoInShangCheng);
		tap(400, 255); // the menu underneath does not react
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		tap(550, 302); // Buy x2: refused
		tap(550, 374); // Buy x4: refused
		assertEquals(1, FullVar.g_nTwoFourJF);

		Purchase.setPaying(true);
		tap(550, 302);
		assertEquals(2, FullVar.g_nTwoFourJF);
		tap(550, 374);
		assertEquals(4, FullVar.g_nTwoFourJF);
		FullVar.g_nTwoFourJF = 1;
		Gdata.OneReadOnFile();
		assertEquals(4, FullVar.g_nTwoFourJF);
		assertEquals(3 + 3, FullVar.g_npBuyFanBei[1]);

		tap(579, 226); // close
		assertFalse(FullVar.fullVar.isNoInShangCheng);

		// Menu button 6 is not drawn: a tap where it lies orders nothing.
		tap(120, 60);
		assertEquals(2, Demo.SIM_ID);
		assertEquals(4, FullVar.g_nTwoFourJF);
	}
}
