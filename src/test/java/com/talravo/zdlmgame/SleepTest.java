/*
 * Checks that pausing shows a black sleep screen with the render thread held, and that a tap or a
 * restart returns to the screen shown before.
 */
package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SleepTest extends GameTest {
	@Test
	public void pauseShowsSleepScreenAndTapOrRestartReturns() throws InterruptedException {
		startToMenu();
		controller.pause();
		assertEquals(FullVar.Index_SLEEP, MC.canvasIndex);
		assertTrue(MC.isPause);
		assertColor(0x000000, screen(), 10, 10);
		tap(400, 240);
		// Resuming frees the render thread, so it is held again before the screen index is read.
		hold();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		assertTrue(Gdata.mp[Gdata.music_id].isPlaying());

		enterLevel(255, 0);
		controller.pause().stop();
		mid.onPause(); // a second pause keeps the screen to return to
		controller.restart();
		hold();
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
	}
}
