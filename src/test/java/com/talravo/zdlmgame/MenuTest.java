package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTest {
	@Test
	public void menuButtonsHelpMusicAndExit() {
		startToMenu();
		GameMenu menu = FullVar.fullVar.gMenu;
		tap(400, 255); // Normal
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		assertEquals(LevelMenu.LEV_Index_pu, LevelMenu.MoshiIndex);
		back();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		tap(400, 310); // Time
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		assertEquals(LevelMenu.LEV_Index_time, LevelMenu.MoshiIndex);
		tap(75, 55); // the level menu's Back
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		menu = FullVar.fullVar.gMenu;

		tap(720, 410); // Help
		assertTrue(menu.GameHelp);
		tap(400, 255); // Normal under the help picture does nothing
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		tap(50, 430); // its bottom-left corner closes it
		assertFalse(menu.GameHelp);
		tap(720, 410);
		back(); // Back closes help too, without asking
		assertFalse(menu.GameHelp);

		tap(765, 30); // the music note
		assertEquals(1, Gdata.MUSIC_MOUNT);
		tap(765, 30);
		assertEquals(0, Gdata.MUSIC_MOUNT);
		assertTrue(Gdata.mp[Gdata.music_id].isPlaying());

		back(); // Back asks to quit; Cancel keeps the game
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getTitle().toString().contains("退出"));
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(mid.isFinishing());

		tap(320, 410); // Exit asks too; OK saves and finishes
		LevelMenu.LevelScore[0][0] = 77;
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(mid.isFinishing());
		LevelMenu.LevelScore[0][0] = 0;
		Gdata.readData();
		assertEquals(77, LevelMenu.LevelScore[0][0]);
	}
}
