/*
 * Hosts the game view. It records the screen size, creates MC and forwards pause, restart and
 * back-key events to FullVar.
 */
package com.talravo.zdlmgame;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

public class MID extends Activity {
	MC mc;
	public static MID mid;
	public static int SW;
	public static int SH;
	public MID(){
		mid=this;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// These sizes are set before MC is built, because its render thread and touch scaling
		// divide by them.
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		mc = new MC(this);
		setContentView(mc);
		JniTestHelper.init(this, this);
	}
	public void onPause() {
		mc.fullVar.getPause();
		super.onPause();
	}


	public void onRestart() {
		super.onRestart();
		mc.fullVar.getRestart();
	}


	public void onDestroy() {
		MC.isPause = true;
		super.onDestroy();
		// Exiting the process is also what stops MC's endless render loop.
		System.exit(0);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key is consumed here and never reaches the default handler.
			mc.fullVar.onBack();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
