package com.talravo.zdlmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTest {
	@Test
	public void midReachesMainMenuOnItsOwnThreadAndInitsPurchase() throws Exception {
		startMid(false);
		long end = System.currentTimeMillis() + 5000;
		// The menu is up once it has faded in.
		while ((MC.canvasIndex != FullVar.Index_MENU || FullVar.game_alph < 255) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		assertTrue(Gdata.mp[Gdata.music_id].isPlaying());
		// setup() idles the main looper: the init result has come back and closed the dialog.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(mm.purchasesdk.Purchase.getReason(mm.purchasesdk.Purchase.INIT_OK)));
		assertFalse(progress.isShowing());

		Bitmap menu = screen();
		// The Normal button's placeholder (green) where GameMenu draws zd_pt, the music note at top right.
		assertColor(0x1E8449, menu, 307 + 5, 234 + 5);
		assertColor(0x28B463, menu, 800 - 10 - 48 + 3, 10 + 3);
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			menu.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
