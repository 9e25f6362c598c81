/*
 * Holds up to 100 effects in a fixed slot array, with images loaded once per type and shared.
 * upData runs each effect's own update, then TX_upData tests it against every NPC: a hit calls
 * map.hitNPC with the effect's grid cell and frees the slot. Otherwise a dead effect is removed,
 * and a burst spawns an explosion plus four fireballs. Map.getOpenNum rises when create makes a
 * fireball. It falls when any effect hits an NPC or a dead fireball is removed.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TXManager {

	public static final int CREAT_TX_ZD=1;
	public static final int CREAT_TX_SHAN=2;
	public static final int CREAT_TX_BOO_E=3; // 爆炸特效
	public static final int CREAT_TX_BOO_S=4;	// 特效
	public static final int CREAT_TX_BOO_Z=5;
	public static final int CREAT_TX_TIME=6;
	public static final int CREAT_TX_SM=7;
	
	protected final int TXMAX=100;  // TX的容量
	/**
	 * Image rows are indexed by id-1, so ids 1 to 6 use rows 0 to 5.
	 */
	protected final int TXSTYSTATE=6;    //TX一共分几种样式 
	protected final int TX_ONENUM=20;    //TX的图片控制容量  20张图片内
	
	protected Bitmap[][] im_tx=null;  //TX统一存储地址
	protected int[] txGmaxSprImg=null;   //每种样式图片是否已加载
	
	TX[] tx=null;  //TX存储地址
	
	public TXManager(){   //构造方法，创建TX，并统一初始化
		tx=new TX[TXMAX];
		txGmaxSprImg=new int[TXSTYSTATE];
		im_tx=new Bitmap[TXSTYSTATE][TX_ONENUM]; // 所有TX的统一控制图片            (存储对象)


	}
	
	public void onDraw(Canvas g,Paint paint){         //所有TX的统一绘制
		for(int i=0;i<tx.length;i++){ 
			if(tx[i]!=null)tx[i].onDraw(g,paint);
		}
	}
	
	public void upData(NPCManager nm, TXManager tm,Map map){  //所有TX的统一更新
		
		// An effect created during this pass goes into the first empty slot, so it is updated in
		// the same pass only if that slot lies after i.
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null) {
				tx[i].upData();	
				TX_upData(i,nm,tm,map);
			}
		}
		
	}
	
	
	public void TX_upData(int i,NPCManager nm,TXManager tm,Map map){
		for(int j=0;j<nm.npc.length;j++){
			if(nm.npc[j]!=null){
				if(tx[i].isHit(nm.npc[j].x, nm.npc[j].y)){//检测与NPC碰撞
				   // Grid cell from pixel position: a point 2*NPC_SIZE+5 past UI_W falls in cell
				   // 2.
				   map.hitNPC(j, nm, tm, (tx[i].x-Map.UI_W)/Map.NPC_SIZE, (tx[i].y-Map.UI_W)/Map.NPC_SIZE);
				   
					tx[i]=null;
					Map.getOpenNum--;//TX碰撞NPC后计数减少
					// Return is needed because tx[i] is now null and the dead-state check below
					// would dereference it.
					return;
				}
			}
		}
		
		
		
		//状态检测
		if(tx[i].deadState){//死亡，则销毁该对象
			if(tx[i].ID==CREAT_TX_ZD)
				Map.getOpenNum--;
			if(tx[i].ID==CREAT_TX_BOO_S){ //爆炸并从所在格子发射4个火球
				create(CREAT_TX_BOO_E, tx[i].x, tx[i].y, 0);
				for(int j=0;j<4;j++){
					// Snaps to the cell's top-left corner and adds 40 on each axis; j gives the
					// four fireballs fire_id 0 to 3.
					create(CREAT_TX_ZD,  (tx[i].x-Map.UI_W)/Map.NPC_SIZE*Map.NPC_SIZE+Map.UI_W+40, (tx[i].y-Map.UI_W)/Map.NPC_SIZE*Map.NPC_SIZE+Map.UI_W+40, j);	
				}
			}
			tx[i]=null;
		}
		

	}
	
	/**
	 * Fills only the first empty slot; with no free slot nothing is made and getOpenNum is not
	 * raised.
	 */
	public void create(int id,int x,int y,int fire_id){    //在第一个空位创建TX
		//根据ID，不同样式TX创建
		for(int i=0;i<tx.length;i++){
			if(tx[i]!=null) continue;
			switch (id) {
			case CREAT_TX_ZD:
				getBitmapID(id-1, "huo_", 4);	      //	加载该样式的图片			
				tx[i]=new TX_ZD(im_tx[id-1], x, y, fire_id);
				Map.getOpenNum++;
				break;				
			case CREAT_TX_SHAN:
				getBitmapID(id-1, "tx_shan_", 1);			
				tx[i]=new TX_SHAN(im_tx[id-1], x, y,fire_id);
				break;	
			case CREAT_TX_BOO_E:
					getBitmapID(id-1, "tx_bao", 7);			
					tx[i]=new TX_BOO_E(im_tx[id-1], x, y);
				break;
			case CREAT_TX_BOO_S:
					getBitmapID(id-1, "tx_boo", 6);			
					tx[i]=new TX_BOO_S(im_tx[id-1], x, y);		
				break;
			case CREAT_TX_BOO_Z:
					getBitmapID(id-1, "ball", 5);			
					tx[i]=new TX_BOO_Z(im_tx[id-1], x, y);			
				break;
			case CREAT_TX_TIME:
				getBitmapID(id-1, "huomiao_", 6);			
				tx[i]=new TX_HUO(im_tx[id-1], x, y);			
				break;
			}
			break;
		}		
	}
	
	
	  
	public void closeTX(){                 //销毁TX中所有图片
		for(int i=0;i<im_tx.length;i++ ){
			for(int j=0;j<TX_ONENUM;j++){
				if(im_tx[i][j]!=null) Tools.closeimage(im_tx[i][j]);
			}			
			txGmaxSprImg[i]=0;
		}
		System.gc();
	}
	
	
	public void getBitmapID(int id,String sprite_name,int Imagemax){    //该样式图片未加载时才加载
		// Loads names such as huo_0 to huo_3 only once per type until closeTX clears the flag;
		// Imagemax must not exceed TX_ONENUM.
		if(txGmaxSprImg[id]==0){
			txGmaxSprImg[id]++;			
	        for(int j=0;j<Imagemax;j++){
			    im_tx[id][j]=Tools.createBitmapByStream(sprite_name+j);
		    }
		}
		
	}

	
}
