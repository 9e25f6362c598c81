/*
 * Drives JniTestHelper's two calls from the main menu: MoreGames must start a view intent on a web
 * page, and QuitGame must raise a dialog that finishes the activity only after its positive button
 * is clicked.
 */
package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class JniTestHelperTest extends GameTest {
	@Test
	public void moreGamesOpensTheStorePageAndQuitGameAsksThenFinishes() {
		startToMenu();
		JniTestHelper.MoreGames();
		Intent store = shadowOf(mid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("http"));

		JniTestHelper.QuitGame(0);
		// Runs whatever QuitGame left on the main looper before the latest dialog is fetched.
		idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog on its own must not finish the activity.
		assertFalse(mid.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(mid.isFinishing());
	}
}
