/*
 * Main menu screen: the constructor loads the images and fixes each button's position, onDraw
 * paints the background, the visible buttons, the music toggle and any help or about overlay, and
 * penDown turns a tap into an action. upData scales the help image in and out by moving help_sx
 * 0.2 per update between 0 and 1. The AboutIndex and GameHelp flags decide which taps count: an
 * about overlay closes on any tap, and while help is open only its close area responds.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

public class GameMenu {

	/**
	 * Slots 11 to 13 are never filled, yet closeBitmap still passes them along.
	 */
	Bitmap im_gmenu[] = new Bitmap[16];
	public int menu_x[] = new int[10];
	public int menu_y[] = new int[10];
	/**
	 * Press offset for each button, passed to Tools.drawButton; this class only ever writes 0 into
	 * it.
	 */
	public int menu_sx[] = new int[10];
	boolean GameHelp;
	double help_sx;
	
	int mount_x,mount_y;
	public boolean AboutIndex = false;
	public GameMenu(){
		im_gmenu[0] = Tools.createBitmapByStream("zd_menu_bg");
		im_gmenu[1] = Tools.createBitmapByStream("zd_pt");
		im_gmenu[2] = Tools.createBitmapByStream("zd_sj");
		im_gmenu[3] = Tools.createBitmapByStream("zd_sc");
		
		im_gmenu[4] = Tools.createBitmapByStream("zd_help");
		im_gmenu[5] = Tools.createBitmapByStream("zd_about");
		im_gmenu[6] = Tools.createBitmapByStream("zd_moregame");
		im_gmenu[7] = Tools.createBitmapByStream("zd_exit");
		im_gmenu[8] = Tools.createBitmapByStream("zd_moer");
		
		im_gmenu[15] = Tools.createBitmapByStream("about");// 关于
		
		im_gmenu[9] = Tools.createBitmapByStream("im_music1");
		im_gmenu[10] = Tools.createBitmapByStream("im_music2");
		im_gmenu[14] = Tools.createBitmapByStream("game_help");
		
		menu_x[1] = 307;
		menu_y[1] = 234;
		menu_x[2] = 307;
		menu_y[2] = 288;
		menu_x[3] = 307;
		menu_y[3] = 337;
		
		menu_x[4] = 664;
		menu_y[4] = 388;
		menu_x[5] = 464;
		menu_y[5] = 388;
		menu_x[6] = 30;
		menu_y[6] = 30;
		menu_x[7] = 264;
		menu_y[7] = 388;
		menu_x[8] = 64;
		menu_y[8] = 388;
		
		// Places the music icon 10 pixels from the top-right corner.
		mount_x = MC.SCREEN_W-im_gmenu[9].getWidth()-10;
		mount_y = 10;
		for(int i=0;i<menu_sx.length;i++){
			menu_sx[i] = 0;
		}
		AboutIndex = false;
	}
	public void closeBitmap(){
		for(int i=0;i<im_gmenu.length;i++){
			Tools.closeimage(im_gmenu[i]);
		}
	}
	public void onDraw(Canvas g, Paint paint){
		Tools.drawImageME(g, im_gmenu[0], 0,0, paint);
		for(int i=1;i<9;i++){
			//去除在游戏菜单里的第五项，第六项，第八项的显示
			if(i==6||i==8||i==5){
				continue;
			}
			Tools.drawButton(g, im_gmenu[i], menu_x[i], menu_y[i], menu_sx[i], paint);
		}
		// 音符的刷新
		Tools.drawRoScImage_S(g, im_gmenu[Gdata.MUSIC_MOUNT+9], mount_x, mount_y,
				0, 1.0, 1.0, 0, 0, paint);
		if(GameHelp){
			// Scaled by help_sx about the image's centre, so help grows from a point to full size.
			Tools.drawRoScImage_S(g, im_gmenu[14], 0, 0, 0, help_sx, help_sx, im_gmenu[14].getWidth()/2, im_gmenu[14].getHeight()/2, paint);
		}
		if(AboutIndex){
			Tools.drawImageME(g, im_gmenu[15],(MC.SCREEN_W-im_gmenu[15].getWidth())/2, (MC.SCREEN_H-im_gmenu[15].getHeight())/2, paint);
		}
	}
	
	/**
	 * Moving from 0 in steps of 0.2 reaches the clamp at 1 in about five updates; closing shrinks
	 * it the same way.
	 */
	public void upData(){
		if(GameHelp){
			help_sx += 0.2;
			if(help_sx>=1){
				help_sx = 1;
			}
		}else{
			help_sx -= 0.2;
			if(help_sx<=0){
				help_sx = 0;
			}
		}
		
	}
	public void penDown(){
		if(!AboutIndex){
			if(!GameHelp){
				// 音符的刷新
				 if(Tools.getPenDownRect(im_gmenu[9], mount_x, mount_y)){
	                     Gdata.MusicMount();
				  }
				for(int i=1;i<9;i++){
					// Buttons 5, 6 and 8 are not drawn, so they take no tap either.
					if(i==6||i==8||i==5){
						continue;
					}
					if(Tools.getPenDownRect(im_gmenu[i], menu_x[i], menu_y[i])){
						switch(i){
						case 1:
							FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
							LevelMenu.MoshiIndex = LevelMenu.LEV_Index_pu;
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						case 2:
							FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
							LevelMenu.MoshiIndex = LevelMenu.LEV_Index_time;
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						case 3: //生存模式 
							//判断 生存模式是否买过
							if(FullVar.g_npBuyShengCun[2] == 0)
							{
								// If survival is not bought, only the dialog flag is set: no sound
								// plays and the screen does not change.
								FullVar.g_isNoInShenCunIndex = true;
							}
							else {
								FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
						    	LevelMenu.MoshiIndex = LevelMenu.LEV_Index_sheng;
						    	Gdata.sound_creat(Gdata.SOUND_BUTTON);	
							}
							
							break;
						case 4: //帮助
							GameHelp = true;
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						case 5: //关于
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						case 6://更多游戏
							if(LevelMenu.Open_FIRE ==0){
								FullVar.fullVar.creatSMS(1);
							}else{
								Toast.makeText(MID.mid,"已购买双倍火焰", Toast.LENGTH_SHORT).show();
							}
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						case 7: //退出
							Tools.systemMenu(0, "退出");
							Gdata.sound_creat(Gdata.SOUND_BUTTON);
							break;
						}
					}
				}
			}
			if(GameHelp){
				// The close area for help is the rectangle starting at (0,380).
				if(Tools.getPenDownRect(0, 380, 100, 100)){
					GameHelp = false;
					Gdata.sound_creat(Gdata.SOUND_BUTTON);
				}
			}
		}else{
			// While about is shown, any tap closes it and nothing else is hit-tested.
			AboutIndex = false;
			Gdata.sound_creat(Gdata.SOUND_BUTTON);
		}
	}
	
	public void penUp(){
		// Clears every button's press offset on release.
		for(int i=0;i<menu_sx.length;i++){
			menu_sx[i] = 0;
		}
	}
	
}
