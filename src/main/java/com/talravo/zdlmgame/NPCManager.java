/*
 * Keeps up to 50 NPCs in a fixed slot array and draws or updates every occupied slot. Images are
 * shared per style: create loads a style's frames once through getBitmapID before filling the
 * first empty slot, and closeNPC releases them and clears the loaded flags so the next create
 * loads them again.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPCManager {

	protected final int NPCMAX=50;  // NPC的容量
	protected final int NPCSTYSTATE=1;    //NPC一共分几种样式  只1种
	protected final int NPC_ONENUM=20;    //NPC的图片控制容量  20张图片内
	
	protected Bitmap[][] im_npc=null;  //NPC统一存储地址
	protected int[] npcGmaxSprImg=null;   //每种样式图片是否已加载
	
	NPC[] npc=null;  //NPC存储地址
	
	public NPCManager(){   //构造方法，创建NPC，并统一初始化
		npc=new NPC[NPCMAX];
		npcGmaxSprImg=new int[NPCSTYSTATE];
		im_npc=new Bitmap[NPCSTYSTATE][NPC_ONENUM]; // 所有NPC的统一控制图片            (存储对象)
		
	}
	
	public void onDraw(Canvas g,Paint paint){         //所有NPC的统一绘制
		for(int i=0;i<npc.length;i++){ 
			if(npc[i]!=null)npc[i].onDraw(g,paint);
		}
	}
	
	public void upData(){  //所有NPC的统一更新
		
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null) {
				npc[i].upData();				
			}
		}
		
	}
	
	/**
	 * When every slot is taken, nothing is created.
	 */
	public void create(int action,int x,int y){    //在第一个空位创建NPC
		int id=1;  //根据ID，不同样式NPC创建
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null) continue;
			switch (id) {
			case 1:
				// Loads npc_0 to npc_9, the ten image indices that NPC1's frame sequences use.
				getBitmapID(id-1, "npc_", 10);	      //	加载该样式的图片			
				npc[i]=new NPC1(im_npc[id-1], x, y, action);
				break;
			}
			break;
		}		
	}
	
	
  
	public void closeNPC(){                 //销毁NPC中所有图片
		for(int i=0;i<im_npc.length;i++ ){
			for(int j=0;j<NPC_ONENUM;j++){
				if(im_npc[i][j]!=null) Tools.closeimage(im_npc[i][j]);
			}			
			npcGmaxSprImg[i]=0;
		}
		System.gc();
	}
	
	
	public void getBitmapID(int id,String sprite_name,int Imagemax){    //该样式图片未加载时才加载
		// The flag is set before loading, so later calls skip it until closeNPC resets it;
		// Imagemax must not exceed NPC_ONENUM.
		if(npcGmaxSprImg[id]==0){
			npcGmaxSprImg[id]++;			
	        for(int j=0;j<Imagemax;j++){
			    im_npc[id][j]=Tools.createBitmapByStream(sprite_name+j);
		    }
		}
		
	}
}
