/*
 * Pause and result screen. The static GameSult chooses between paused and finished states, which
 * decides whether the third button resumes play or moves to the next level. The constructor loads
 * the images and places three buttons (back to menu, restart, resume or next) along the bottom of
 * the panel, plus a music toggle. onDraw paints the background, rotating rays, panel, mode icon,
 * score and buttons. upData turns the rays. penDown shrinks a pressed button to 0.9 and runs its
 * action, and penUp restores the scale.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PAUSE {
	/**
	 * STOP shows the resume button; any other value shows the next-level button when that level is
	 * unlocked.
	 */
	public static int GameSult;// 游戏结果：暂停/输/赢
	public static final int LOST=1;
	public static final int WIN=2;
	public static final int STOP=0;
	
	
	Bitmap im_pause[]=new Bitmap[15];
	
	int pause_x[]=new int[3];
	int pause_y[]=new int[3];
	double pause_sx[]=new double[3];
	
	int music_x,music_y;
	
	
	public PAUSE(){		
		im_pause[0]=Tools.createBitmapByStream("pause_back");
		im_pause[1]=Tools.createBitmapByStream("pause_begin"); //重新开始
		im_pause[2]=Tools.createBitmapByStream("pause_go");//继续游戏		
		im_pause[3]=Tools.createBitmapByStream("pause_bg");
		im_pause[4]=Tools.createBitmapByStream("pause_yun");	
		im_pause[5]=Tools.createBitmapByStream("pause_guang");
		im_pause[6]=Tools.createBitmapByStream("pause_num");
		
		im_pause[7]=Tools.createBitmapByStream("level_putong");
		im_pause[8]=Tools.createBitmapByStream("level_time");
		im_pause[9]=Tools.createBitmapByStream("level_shengcong");	
		im_pause[10]=Tools.createBitmapByStream("pause_music1");
		im_pause[11]=Tools.createBitmapByStream("pause_music2");
		im_pause[12]=Tools.createBitmapByStream("pause_next");
		im_pause[13]=Tools.createBitmapByStream("max_score");
		
		
		for(int i=0;i<pause_x.length;i++){
			
				
			// Buttons sit 145 pixels apart: with an 800-wide screen and a 500-wide panel, x is
			// 160, 305 and 450.
			pause_x[i]=(MC.SCREEN_W-im_pause[3].getWidth())/2+10+145*i;
			pause_sx[i]=1;
			
			// Bottom edge of the panel, raised by half of each button's own height and 5 more
			// pixels.
			pause_y[i]=(MC.SCREEN_H-im_pause[3].getHeight())/2+im_pause[3].getHeight()-im_pause[i].getHeight()/2-5;
					
		}	
		// Music toggle sits 350 pixels right of and 20 pixels below the panel's top-left corner.
		music_x=(MC.SCREEN_W-im_pause[3].getWidth())/2+350;
		music_y=(MC.SCREEN_H-im_pause[3].getHeight())/2+20;
		
	}
	
	/**
	 * Incremented by upData and used as the base rotation of the rays.
	 */
	int guang_roat;
	
	public void onDraw(Canvas g,Paint paint){
		//底背景
		Tools.drawRectFill( g,0,0,MC.SCREEN_W,MC.SCREEN_H,0xff217194,255,paint);
		
		//绘制光芒
		for(int i=0;i<24;i++){
		// 24 copies spaced 15 apart cover 360, all pivoting around the bottom-left corner of the
		// screen.
		Tools.drawRoScImage_S(g, im_pause[5], 0, MC.SCREEN_H, guang_roat+i*15, 1, 1, 0,im_pause[5].getHeight()/2, paint);
		}
		
		Tools.drawImageME(g, im_pause[4],0,MC.SCREEN_H-im_pause[4].getHeight(), paint);// 底部云
		
		//暂停界面背景
		Tools.drawImageME(g, im_pause[3],(MC.SCREEN_W-im_pause[3].getWidth())/2,(MC.SCREEN_H-im_pause[3].getHeight())/2, paint);
			
		//游戏模式图片
		Tools.drawRoScImage_S(g, im_pause[7+LevelMenu.MoshiIndex], (MC.SCREEN_W-im_pause[3].getWidth())/2+13,(MC.SCREEN_H-im_pause[3].getHeight())/2-15, 0,1,1, 0, 0, paint);
		//最高纪录
		Tools.drawImageME(g, im_pause[13],(MC.SCREEN_W-im_pause[13].getWidth())/2,(MC.SCREEN_H-im_pause[3].getHeight())/2+170, paint);
		
		//分数
		if(LevelMenu.MoshiIndex!=LevelMenu.LEV_Index_sheng)
		Tools.renderNUM(g, im_pause[6], LevelMenu.LevelScore[LevelMenu.MoshiIndex][LevelMenu.GameLevel], 7, (MC.SCREEN_W-im_pause[6].getWidth())/2+30,(MC.SCREEN_H-im_pause[6].getHeight())/2+70, paint);//关卡分数
		else
			Tools.renderNUM(g, im_pause[6], LevelMenu.ShengCunMoshi_Score,7, (MC.SCREEN_W-im_pause[6].getWidth())/2+30,(MC.SCREEN_H-im_pause[6].getHeight())/2+70, paint);

		
		//按钮图片(继续游戏按钮只在暂停时显示)
		for(int i=0;i<pause_x.length;i++){
			// The resume button is drawn only while paused; when not paused, the next-level image
			// takes its place.
			if(i==2){
			if(GameSult==STOP)
	        Tools.drawRoScImage_S(g, im_pause[i],pause_x[i], pause_y[i], 0, pause_sx[i], pause_sx[i], im_pause[i].getWidth()/2,im_pause[i].getHeight()/2, paint);	
			}else		
			Tools.drawRoScImage_S(g, im_pause[i],pause_x[i], pause_y[i], 0, pause_sx[i], pause_sx[i], im_pause[i].getWidth()/2,im_pause[i].getHeight()/2, paint);	
		}
		//非暂停状态且下一关已解锁时显示下一关按钮
        if(LevelMenu.GameLevel<47&&LevelMenu.MoshiIndex!=LevelMenu.LEV_Index_sheng)
        if(LevelMenu.LevelData[LevelMenu.MoshiIndex][LevelMenu.GameLevel+1]==1)
        if(GameSult!=STOP)
		Tools.drawRoScImage_S(g, im_pause[12],pause_x[2], pause_y[2], 0, pause_sx[2], pause_sx[2], im_pause[12].getWidth()/2,im_pause[12].getHeight()/2, paint);
	
		//音乐
		Tools.drawImageME(g, im_pause[10+Gdata.MUSIC_MOUNT], music_x, music_y, paint);
	}
	
	
	/**
	 * Called each frame, so the rays turn steadily while the screen is shown.
	 */
	public void upData(){
		guang_roat++;
	}
	/**
	 * The music toggle is tested separately from the buttons, so a tap can hit both. The
	 * next-level image has no rectangle of its own and is hit through button 2's position and
	 * size.
	 */
	public void penDown(){
		//音乐开关
		if(Tools.getPenDownRect(music_x, music_y,
				im_pause[10].getWidth(), im_pause[10].getHeight())){
			Gdata.MusicMount();			
			Gdata.sound_creat(Gdata.SOUND_BUTTON);
		}
		
		for(int i=0;i<pause_x.length;i++){
			if(Tools.getPenDownRect(pause_x[i], pause_y[i], im_pause[i].getWidth(), im_pause[i].getHeight())){
				// Stays shrunk until penUp resets it.
				pause_sx[i]=0.9;
				switch (i) {
				case 0:
					FullVar.fullVar.creatIndex(FullVar.Index_MENU);	
						break;
				case 1://重新开始 根据本游戏模式状态跳转进去
					if(LevelMenu.MoshiIndex != LevelMenu.LEV_Index_sheng) //只要不是生存状态
	 			 	   FullVar.fullVar.creatIndex(FullVar.Index_GAME); //跳转游戏 重新加载本关卡
	 			 	else{//生存状态 
	 			 		// Survival restart always starts again from level 0 with 3 fires and score 0.
	 			 		LevelMenu.GameLevel=0;
	 			 		LevelMenu.FireNum=3;
	 			 		LevelMenu.GameScore=0;
	 			 		FullVar.fullVar.creatIndex(FullVar.Index_GAME); //跳转游戏 重新加载本关卡
	 			 	}
	 			 break;
				case 2://进入下一关
					// GameLevel<47 keeps GameLevel+1 at most 47 when indexing LevelData.
					if(LevelMenu.GameLevel<47&&LevelMenu.MoshiIndex!=LevelMenu.LEV_Index_sheng){ //只要不是生存状态
					if(LevelMenu.LevelData[LevelMenu.MoshiIndex][LevelMenu.GameLevel+1]==1)
			 			 if(GameSult!=PAUSE.STOP){						
							LevelMenu.GameLevel++;						
							FullVar.fullVar.creatIndex(FullVar.Index_GAME); //跳转游戏 进入新关卡
			 			 }
					}
					
					//暂停状态下，返回游戏
					if(GameSult==STOP){
						// Resuming switches canvasIndex directly rather than calling
						// creatIndex, which the restart and next-level cases use.
						MC.canvasIndex=FullVar.Index_GAME;
					}
					
					break;

				default:
					break;
				}
				
				Gdata.sound_creat(Gdata.SOUND_BUTTON);
			}
		}			
	}
	
	/**
	 * Resets all three buttons, whichever was pressed.
	 */
	public void penUp(){
		for(int i=0;i<pause_sx.length;i++){
			pause_sx[i]=1;
		}	
	}

}
