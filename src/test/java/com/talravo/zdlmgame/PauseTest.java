package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PauseTest extends GameTest {
	@Test
	public void pauseContinueRestartMenuAndNext() {
		startToMenu();
		enterLevel(255, 0);
		board(0, 0, 1, 6, 4, 4);
		Map map = FullVar.fullVar.map;
		tap(750, 45); // the pause button
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(PAUSE.STOP, PAUSE.GameSult);
		assertColor(0x1E8449, screen(), 170, 80); // the mode label: normal
		tap(515, 385); // Continue: the same play goes on
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertSame(map, FullVar.fullVar.map);

		back(); // Back in play pauses too
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		tap(524, 134); // the music toggle
		assertEquals(1, Gdata.MUSIC_MOUNT);
		tap(524, 134);
		assertEquals(0, Gdata.MUSIC_MOUNT);
		tap(370, 385); // Restart: a new board for the same level
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertNotSame(map, FullVar.fullVar.map);

		back();
		back(); // Back on the pause screen asks before going to the menu
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getTitle().toString().contains("返回菜单"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);

		// After a loss there is neither Continue nor Next.
		enterLevel(255, 0);
		board(0, 0, 4);
		LevelMenu.FireNum = 1;
		tapCell(0, 0);
		frames(80);
		assertEquals(PAUSE.LOST, PAUSE.GameSult);
		tap(515, 385);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		tap(225, 385); // Menu
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);

		// After a win, Next starts the level that the win opened.
		enterLevel(255, 0);
		board(0, 0, 1);
		tapCell(0, 0);
		frames(120);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(PAUSE.WIN, PAUSE.GameSult);
		tap(515, 385);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(1, LevelMenu.GameLevel);
	}
}
