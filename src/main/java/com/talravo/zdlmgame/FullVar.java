/*
 * Routes every frame's drawing, update and touch to the screen selected by MC.canvasIndex, using
 * one instance that is published through the static fullVar. creatIndex builds the object for a
 * screen before switching the index to it, so a screen's draw and update calls only work after
 * creatIndex has run for it; the loading object is the exception, built in the constructor. The
 * shop, survival dialog and activation image are overlays driven by flags that draw, update and
 * touch all check. Purchase results set LevelMenu unlock flags and save through Gdata. getPause
 * and getRestart swap to the sleep screen and back through pause_canvas.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class FullVar {

	/**
	 * Set in the constructor; GameMenu reaches creatIndex and creatSMS through this reference.
	 */
	public static FullVar fullVar;
	Loading loading;
	Map map;
	GameMenu gMenu;
	EventData eData;
	LevelMenu levelMenu;
	NPCManager nm;
	TXManager tm;
	BG bg;
	PAUSE pause;
	/**
	 * game_alph is the fade-in alpha: creatIndex resets it to 0 and each update adds 50, capped at
	 * 255, so 0, 50, 100, 150, 200, 250, 255 reaches full opacity on the sixth update. bg_move
	 * rises by 2 per update and wraps from 0 back to -800.
	 */
	static int bg_move = 0,game_alph;
	public static int pause_canvas=0;//暂停切换所需，记录切换前场景
	public static int SIM_ID=0;//确认付费变量，用来确认购买项目
	/**
	 * Screen ids stored in MC.canvasIndex; every switch in this class compares against these
	 * constants, so they only need to be distinct.
	 */
	public static final int Index_MENU = 5,Index_LEVEL = 8,Index_GAME = 20,
	Index_PAUSE = 22,Index_SLEEP = 25,Index_LOAD = 60;
	public static final int STRSIZE = 25;
	
	public static boolean g_isNoInShenCunIndex = false;
	/**
	 * Slot 2 holds the survival-mode state worked out in the constructor: 0 means not bought, and
	 * GameMenu then opens the purchase dialog instead of the level screen.
	 */
	public static int[] g_npBuyShengCun = new int[3];
	
	public int ntime;  //商城图标闪烁计时
	/**
	 * Toggles between 0 and 1 and indexes jftu directly, so the shop icon alternates between
	 * jftu[0] and jftu[1].
	 */
	public int ncolocs; //商城图标当前帧
	
	/**
	 * True while the shop overlay is open; the icon at (2,2) opens it and its close button shuts
	 * it.
	 */
	public boolean isNoInShangCheng;
	
	public static boolean g_isNoInJiHuoIndex = false;
	public static int g_nIsNoJiHuo = 0;
	public static int g_nTwoFourJF = 1;
	public static int[] g_npBuyFanBei = new int[2];
	
	public Bitmap[] jftu;
	/**
	 * Order matters: fullVar is set first, then the loading screen starts, then saved data is read
	 * before sound starts. jftu holds the two shop icon frames, the shop panel, the buy button
	 * (drawn twice), the close button, the activation image and the survival dialog, in that
	 * order.
	 */
	public FullVar(){
		fullVar = this;
		loading = new Loading();
		loading.creatLoad(Loading.START_TO_MENU);
		Gdata.readData();
		Gdata.Sound_init();
		jftu =new Bitmap[7];
		jftu[0] =Tools.createBitmapByStream("shangcheng1");
		jftu[1] =Tools.createBitmapByStream("shangcheng2");
		jftu[2] =Tools.createBitmapByStream("scbj");
		jftu[3] =Tools.createBitmapByStream("scbuy");
		jftu[4] =Tools.createBitmapByStream("scout");
		jftu[5] =Tools.createBitmapByStream("jihuo");
		jftu[6] =Tools.createBitmapByStream("jfjssc");
		// g_npBuyShengCun[2] becomes 0 (not bought) when IsNoJiFenFb returns true for this array,
		// otherwise 1.
		if(Gdata.IsNoJiFenFb(g_npBuyShengCun)){
			g_npBuyShengCun[2] = 0;
		}else {
			g_npBuyShengCun[2] = 1;
		}
		// Checked last: each check rereads the purchase file, g_nTwoFourJF with it.
		if(Gdata.IsNoJiFenFb(g_npBuyFanBei)){
			g_nTwoFourJF = 1;
		}
	}
	 /**
	  * Screens outside the switch, such as sleep and load, only change the index and fade, and
	  * reuse whatever objects already exist.
	  */
	 public void creatIndex(int indexCanvas){
		switch(indexCanvas){
		case Index_MENU:
			{ 
				if(Gdata.MUSIC_MOUNT == 0){
					Gdata.open_Music(Gdata.MUSIC_MENU);
				}
			}
			gMenu = new GameMenu();
			break;
		case Index_LEVEL:
			levelMenu = new LevelMenu();
			break;
		case Index_GAME:
			{ 
				if(Gdata.MUSIC_MOUNT == 0){
					Gdata.music_id = Gdata.MUSIC_GAME;
					Gdata.open_Music( Gdata.music_id);
				}
			}
			// The managers are built before map.creatZL, which receives nm and tm.
			bg = new BG();
			nm = new NPCManager();
			tm = new TXManager();
			map = new Map();
			map.creatZL(nm, tm);
			// Spawns this effect at (-1000,-1000), outside the visible screen.
			tm.create(TXManager.CREAT_TX_BOO_S, -1000, -1000, 0);
			if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time){
				tm.create(TXManager.CREAT_TX_TIME, 600, 12, 0);
				LevelMenu.IndexTime_t = LevelMenu.TIMEMOSHI;
			}
			if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng){
				
			}else{
			    // With the double-fire purchase, Open_FIRE is 1, so a level whose column 6 holds 8
			    // gets 16 fires instead of 8. Survival mode skips this and keeps the previous
			    // FireNum and score.
			    LevelMenu.FireNum = map.RamData[LevelMenu.GameLevel][6]*(LevelMenu.Open_FIRE+1);
			    LevelMenu.GameScore = 0;
			}
			break;
		case Index_PAUSE:
			pause = new PAUSE();
			break;
		}
		MC.canvasIndex = indexCanvas;
		game_alph = 0;
	}
	 public static final String  SIM_DOUBLE = "双倍火苗";
	 public static final String  SIM_OPEN = "激活游戏";
	 public static final String  SIM_SC = "生存模式";
	
	/**
	 * Fills the background with one of four colours chosen by BG.game_bg_id, then applies
	 * game_alph so the active screen fades in. Alpha is reset to 255 at the end because the same
	 * paint is reused.
	 */
	public void FullVar_Draw(Canvas g, Paint paint){
		
		switch(BG.game_bg_id){
		case 0:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xFF0AB2A4, 255, paint);
			break;
		case 1:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xFF944163, 255, paint);
			break;
		case 2:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xFF969596, 255, paint);
			break;
		case 3:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xFF314357, 255, paint);
			break;
		}
		paint.setAlpha(game_alph);
		
		switch(MC.canvasIndex){
		case Index_MENU:
			gMenu.onDraw(g, paint);
			g.drawBitmap(jftu[ncolocs], 2, 2, paint);
			if(isNoInShangCheng){
				// These overlay positions must match the hit boxes in FullVar_onTouch, including
				// the 282.5 row of the upper buy button.
				g.drawBitmap(jftu[2],200.5f,180,paint);
				
				g.drawBitmap(jftu[3],510,282 +0.5f,paint);
				
				g.drawBitmap(jftu[3],510,354,paint);
				
				g.drawBitmap(jftu[4],563,210,paint);
			}
			if(g_isNoInShenCunIndex){
				g.drawBitmap(jftu[6], 270, 232, paint);
				
			}

			break;
		case Index_LEVEL:
			levelMenu.onDraw(g, paint);
			break;
		case Index_GAME:
			bg.onDraw(g, paint);
			nm.onDraw(g, paint);
			tm.onDraw(g, paint);
			bg.onDrawUI(g, paint);
			map.onDraw(g, paint);
			//判断激活游戏，绘制激活图
			if(g_isNoInJiHuoIndex){
				g.drawBitmap(jftu[5], 178, 198, paint);
			}
			break;
		case Index_PAUSE:
			pause.onDraw(g, paint);
			break;
		case Index_SLEEP:
			Tools.drawRectFill(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H,  0xFF000000, 255, paint);
			Tools.drawStringME(g, 0, MC.SCREEN_H/2, STRSIZE, "点击屏幕继续", 0xFFFFFFFF, 1, paint);
			break;
		case Index_LOAD:
			loading.onDraw(g, paint);
			break;
		}
		paint.setAlpha(255);
	}

	public void FullVar_upData(){
		game_alph+=50;
		if(game_alph>=255){
			game_alph = 255;
		}
		bg_move+=2;
		if(bg_move >= 0){
			bg_move = -800;
		}
		
		switch(MC.canvasIndex){
		case Index_MENU:
			// The icon frame advances once every 20 menu updates.
			ntime++;
			if(ntime>=20){
				ncolocs++;
			    if(ncolocs>1){
			    	ncolocs = 0;
			     }
				ntime = 0;
			}
			
			gMenu.upData();
			break;
		case Index_LEVEL:
			levelMenu.upData();
			break;
		case Index_GAME:
			// While the activation image is shown, the game world is frozen and only its buttons
			// respond.
			if(!g_isNoInJiHuoIndex){
				bg.upData();
				nm.upData();
				tm.upData(nm, tm, map);
				map.upData(nm, tm);
			}
			break;
		case Index_PAUSE:
			pause.upData();
			break;
		case Index_SLEEP:
			break;
		case Index_LOAD:
			loading.upData(gMenu, levelMenu);
			break;
		}
	}
	
	/**
	 * Uses the SIM_ID recorded by creatSMS: 0 unlocks the game, 1 double fire, 2 survival. Any
	 * other id unlocks nothing but still saves.
	 */
	public void SMS_SUCCESS(){  //根据SIM_ID解锁对应项目并保存
		switch(SIM_ID){
		case 0:
			LevelMenu.Open_GAME=1;
			break;
		case 1: 
			LevelMenu.Open_FIRE=1;
			break;
		case 2:
			LevelMenu.Open_SHENCUN=1;
			break;

		}
		Gdata.SaveData();
	}
	 /**
	  * SIM_ID is stored before the request goes out so that SMS_SUCCESS can tell which item was
	  * bought.
	  */
	 public void creatSMS(int id){
		SIM_ID = id;
		JniTestHelper.setSMS(id);
	}
	/**
	 * Each back press plays the button sound, even on screens such as loading where nothing else
	 * happens.
	 */
	public  void onBack(){
		switch(MC.canvasIndex){
		case Index_MENU:
			if(gMenu.GameHelp){
				gMenu.GameHelp = false;
			}else{
				Tools.systemMenu(0, "退出");
			}
			
			break;
		case Index_LEVEL:
			if(levelMenu.LevelState==0){
				creatIndex(Index_MENU);
			}else if(levelMenu.LevelState==1){
				levelMenu.LevelState=0;
			}
			break;
		case Index_GAME:
			if (!g_isNoInJiHuoIndex) {
				// creatIndex runs first so that the pause object exists when GameSult is set.
				creatIndex(Index_PAUSE);
				PAUSE.GameSult = PAUSE.STOP;
			}
			
			break;
		case Index_PAUSE:
			Tools.systemMenu(1, "返回菜单");
			break;
		case  Index_SLEEP:
			getRestart();
			break;
			
		}
		Gdata.sound_creat(Gdata.SOUND_BUTTON);
	}
	
	public void getPause() {
		if (Gdata.MUSIC_MOUNT == 0) {
			Gdata.close_Music();
		}
		// Without this guard a second pause would store the sleep screen itself, and resuming
		// would land back on it.
		if ( MC.canvasIndex != Index_SLEEP) {
			pause_canvas = MC.canvasIndex;
			MC.canvasIndex = Index_SLEEP;
		}
		MC.isPause = true;
	}
	
	public void getRestart() {
		MC.isPause = false;
		if (Gdata.MUSIC_MOUNT == 0) {
			Gdata.open_Music( Gdata.music_id);
		}
		// Returns to the screen that getPause recorded; music reopens with the last music_id.
		MC.canvasIndex = pause_canvas;
	}

	public void FullVar_onTouch(MotionEvent e){
		if(e.getAction()== MotionEvent.ACTION_DOWN){
			switch(MC.canvasIndex){
			case Index_MENU:
				//判断生存模式购买选择框
				if(g_isNoInShenCunIndex)
				{
					// The cancel and buy boxes sit side by side in the same row. The buy box calls
					// setSMS(3) directly, without updating SIM_ID.
					if(MC.tx>=290&& MC.tx<=409
							&& MC.ty>=345 && MC.ty<=383 ){
						//取消
						g_isNoInShenCunIndex = false;
					}
					if(MC.tx>=432&& MC.tx<=550
							&& MC.ty>=345 && MC.ty<=383 ){
						//立即购买
						JniTestHelper.setSMS(3);
					}
					break;
				}

				// The hit box matches the icon drawn at (2,2). While the survival dialog is open the
				// press has left the case above.
				if(MC.tx>=2 && MC.tx<=jftu[0].getWidth()+2 && MC.ty>=2 && MC.ty<=jftu[0].getHeight()+2){
					   isNoInShangCheng =true;
				}   
				if(isNoInShangCheng
						){ //判断是是否是弹出商城页面的点击
					
					// The upper buy button requests item 1 and the lower one item 2, matching
					// where they are drawn.
					if(MC.tx>=510&& MC.tx<=(jftu[3].getWidth()+510)
							&& MC.ty>=(282 +0.5f)&&  MC.ty<=((282 +0.5f) +jftu[3].getHeight())){
						JniTestHelper.setSMS(1);
					}
					if(MC.tx>=510&& MC.tx<=(jftu[3].getWidth()+510)
							&& MC.ty>=354&&  MC.ty<=(354 +jftu[3].getHeight())){
						JniTestHelper.setSMS(2);
					}
					if(MC.tx>=563&& MC.tx<=(563 +jftu[4].getWidth())
							&& MC.ty>=210&&  MC.ty<=(210 +jftu[4].getHeight())){
						isNoInShangCheng = false;
				
					}
				}
				
				// While the shop is open, taps never reach the menu buttons underneath.
				if( isNoInShangCheng)
				{break;	}
				gMenu.penDown(); 
				break;
			case Index_LEVEL: 
				levelMenu.penDown();
				break;
			case Index_GAME:
				if(!g_isNoInJiHuoIndex){
					bg.penDown();
					map.penDown();
				}
				else {
					//激活游戏图上的按钮
					if(MC.tx>=189&& MC.tx<=307
							&& MC.ty>=312 && MC.ty<=350){
						//游戏关闭激活
						g_isNoInJiHuoIndex = false;
					}
					if(MC.tx>=340&& MC.tx<=458
							&& MC.ty>=312 && MC.ty<=350){
						//实现游戏激活
						JniTestHelper.setSMS(0);
					}
				}
				break;
			case Index_PAUSE:
				pause.penDown();
				break;
			case Index_SLEEP:
				getRestart();
				break;
			}
			
			
		}
		// Survival dialog and shop buttons react on press. There is no release handling during
		// play.
		if(e.getAction()== MotionEvent.ACTION_UP){
			switch(MC.canvasIndex){
			case Index_MENU:
				// Releases are swallowed while an overlay is open, so the menu's press state is
				// not cleared then.
				if( isNoInShangCheng || g_isNoInShenCunIndex)
				{break;	}
				
				gMenu.penUp();
				break;
			case Index_LEVEL:
				levelMenu.penUp();
				break;
				
			case Index_PAUSE:
				pause.penUp();
				break;
			}
		}
		if(e.getAction()== MotionEvent.ACTION_MOVE){
			switch(MC.canvasIndex){
			case Index_LEVEL:
				levelMenu.penMove();
				break;
			}
		}
	}
	/**
	 * Resumes the game. Only a cancelled activation reacts, by sending the player to the level
	 * screen.
	 */
	public void smsCancel(String sms_AblilityName, int resultCode) {  //取消购买时的逻辑处理
	    MC.isPause = false;
	    if(sms_AblilityName.equals(SIM_DOUBLE)){
			
		}
	    if(sms_AblilityName.equals(SIM_OPEN)){
	    	creatIndex(Index_LEVEL);
		}
	    if(sms_AblilityName.equals(SIM_SC)){
			
		}
	}

	public void smsFail(String sms_AblilityName, int resultCode) {  //购买失败的逻辑处理
		 MC.isPause = false;
		 if(sms_AblilityName.equals(SIM_DOUBLE)){
				
			}
		    if(sms_AblilityName.equals(SIM_OPEN)){
		    	creatIndex(Index_LEVEL);
			}
		    if(sms_AblilityName.equals(SIM_SC)){
				
			}
	}

	/**
	 * Maps each item name to the same LevelMenu flag that SMS_SUCCESS sets by id, saves, then
	 * resumes.
	 */
	public void smsOK(String sms_AblilityName) {     //购买成功的逻辑处理
		if(sms_AblilityName.equals(SIM_DOUBLE)){
			LevelMenu.Open_FIRE=1;
		}
		if(sms_AblilityName.equals(SIM_OPEN)){
			LevelMenu.Open_GAME=1;
		}
		if(sms_AblilityName.equals(SIM_SC)){
			//购买生存模式
			LevelMenu.Open_SHENCUN=1;
		}
		Gdata.SaveData() ;
        MC.isPause = false;
		
	}
	
	
}
