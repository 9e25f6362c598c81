/*
 * Frame-animated sprite: the constructors fill im with frame bitmaps, either by slicing a
 * horizontal strip into w-wide columns, by cropping the rectangles listed in pd or td, or by
 * taking a prepared array. fs[actionID][fi] turns the current action and frame position into an
 * image index (or an fd row when fd is set). paint tries three paths in order: a multi-part frame
 * when fd is set, a scaled and rotated draw anchored by center_id when sx is non-zero, and
 * otherwise a rotated draw offset by dx/dy or by pd. mirro switches each path to its flipped form.
 * nextFrame and setFrame advance and restart the sequence.
 */
package com.talravo.zdlmgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class MySprite {
	
	public int x;   //屏幕坐标
	public int y;	
	/**
	 * Added to y in every draw position.
	 */
	public int z;	//父容器坐标
	
	public Bitmap im[]; //精灵用的图片	
	public int actionID; //动作ID 
	public int fi;  //帧动画中 每一帧的ID
	
	/**
	 * One row per action; each value indexes im, or fd when fd is set.
	 */
	public int fs[][];  // 帧动画序列
	public int dx,dy; //偏移
	public int w,h; //图片裁剪宽高
	/**
	 * Set by nextFrame when the sequence wraps; cleared only by setFrame.
	 */
	public boolean actOver; //动画结束标志
	public boolean mirro; //镜像 
	   
    public int roat;
	
	/**
	 * Non-zero selects the scaled path in paint. Only the scaling constructor sets it to 1; the
	 * other constructors leave it at 0, so their sprites use the offset path unless sx is assigned
	 * later.
	 */
	public double sx;
	
	/**
	 * Draw anchor for the scaled path: 0 draws at x,y, 1 shifts left and up by half the frame
	 * size, 2 shifts left by half the width and up by the full height.
	 */
	public int center_id;
	
	//单图片创建，帧动画序列 偏移 裁剪宽高
	public MySprite(int _x,int _y,Bitmap _im,int _actionID,int _fi,int _fs[][],int _w,int _h,int _dx,int _dy){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi;
		fs=_fs;
		w=_w;h=_h;
		
		dx=_dx; dy=_dy; 
		
		roat=0;
		
		mirro=false;        //false不翻转
		// Integer division drops a partial column: a 260-pixel strip with w=50 gives 5 frames and
		// leaves 10 pixels unused.
		im=new Bitmap[_im.getWidth()/w]; //图片张数
		for(int i=0;i<im.length;i++){   //循环把每张裁剪下来
			im[i]=Bitmap.createBitmap(_im,w*i, 0, w, h); // 裁剪形成新图片
		}
	}
	
	//图片组创建 ，帧动画序列 偏移 裁剪宽高
	public MySprite(int _x,int _y,Bitmap _im[],int _actionID,int _fi,int _fs[][],int _w,int _h,int _dx,int _dy){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi; 
		fs=_fs;
		w=_w;h=_h;
		
		dx=_dx; dy=_dy; 
		
		roat=0;
		
		mirro=false;
		im=_im;
	}
	
	//单图片创建，帧动画序列，裁剪区域
	public MySprite(int _x,int _y,Bitmap _im,int _actionID,int _fi,int _fs[][],int _pd[][]){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi;
		fs=_fs;
		pd=_pd;
        mirro=false;
        im=new Bitmap[pd.length];
        for(int i=0;i<im.length;i++){
        	im[i]=Bitmap.createBitmap(_im, pd[i][0], pd[i][1], pd[i][2], pd[i][3]);
        }
	}
	
	//多图片创建，帧动画序列，裁剪区域
	public MySprite(int _x,int _y,Bitmap _im[],int _actionID,int _fi,int _fs[][],int _pd[][]){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi;
		fs=_fs;
		pd=_pd;
        mirro=false;
       	im=_im;		
	}
	
	//单图片创建，帧动画序列，切割区域，图片摆放区域
	public MySprite(int _x,int _y,Bitmap _im,int _actionID,int _fi,int _fs[][],int _td[][],int _fd[][]){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi;
		fs=_fs;
		td=_td;fd=_fd;
		
        mirro=false;
        im=new Bitmap[td.length];
        for(int i=0;i<im.length;i++){
        	im[i]=Bitmap.createBitmap(_im, td[i][0], td[i][1], td[i][2], td[i][3]);
        }
	}
	
	//多图片创建，帧动画序列，切割区域，图片摆放区域
	public MySprite(int _x,int _y,Bitmap _im[],int _actionID,int _fi,int _fs[][],int _td[][],int _fd[][]){
		x=_x;y=_y;
		actionID=_actionID;
		fi=_fi;
		fs=_fs;
		td=_td;fd=_fd;
		
        mirro=false;
       	im=_im;		
	}
	
	//图片组创建，缩放
	public MySprite(int _x,int _y,Bitmap _im[],int _fs[][],int _center_id){
		x=_x;y=_y;
		fs=_fs;
		
		sx=1;
		
        mirro=false;
        center_id=_center_id;
       	im=_im;		
	}
	
	
	public int pd[][];  // 图片切割区域及偏移
	public int td[][];  // 图片切割区域
	/**
	 * Each row is a flat list of four-value groups; paint reads the first three of each group
	 * (image index, x offset, y offset).
	 */
	public int fd[][];  // 图片摆放位置
	
	
	public void onDraw(Canvas g,Paint paint){
		paint(g,paint,0,0);
	}
	
	
	/**
	 * cx,cy is a view offset subtracted from every position.
	 */
	public void paint(Canvas g,Paint paint,int cx,int cy){
		if(mirro==false){  //不翻转	
			
			if(fd!=null){	
				for(int i=0;i<fd[fs[actionID][fi]].length/4;i++){	
					   g.drawBitmap(im[fd[fs[actionID][fi]][i*4]], 
							   x-cx+fd[fs[actionID][fi]][i*4+1], 
							   z+y-cy+fd[fs[actionID][fi]][i*4+2],paint); // 精灵绘制位置      
				}
				return;
				
			}else if(sx!=0){
			switch (center_id) {
			case 0: 
				// The pivot comes from im[0], not from the current frame.
				Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx),(y+z-cy),roat,sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
				break;
				
			case 1: 
				Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx)-im[fs[actionID][fi]].getWidth()/2,(y+z-cy)-im[fs[actionID][fi]].getHeight()/2,roat,sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
				break;
				
			case 2: 
				Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx)-im[fs[actionID][fi]].getWidth()/2,(y+z-cy)-im[fs[actionID][fi]].getHeight(),roat,sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
				break;
			}

				
			}else{
			if(pd==null){				
				
		    Tools.paintRotateImage(g,im[fs[actionID][fi]],(x)-cx,(y+z)-cy,roat,
		  		   dx,dy,paint);  // 精灵绘制位置
		    
			}else{
		    Tools.paintRotateImage(g,im[fs[actionID][fi]],
				    (x)-cx,(y+z)-cy,roat,
		  		   -pd[fs[actionID][fi]][4],-pd[fs[actionID][fi]][5],paint);                             // 精灵绘制位置
			}
			}
			
		}else{ // 镜像
			if(fd!=null){	
				for(int i=0;i<fd[fs[actionID][fi]].length/4;i++){               
					   // Mirrors each part about x: a 30-wide part at offset 10 with x=100 spans
					   // 110–140 unflipped and is drawn at 100-(30+10)=60, spanning 60–90.
					   Tools.paintMirrorImage(g,
							   im[fd[fs[actionID][fi]][i*4]],
							   ((x)-(im[fd[fs[actionID][fi]][i*4]].getWidth()+fd[fs[actionID][fi]][i*4+1]))-cx,
							   (z+y)-cy+fd[fs[actionID][fi]][i*4+2],paint);                // 精灵绘制位置
					   
				}
				return;
			}else if(sx!=0){
				switch (center_id) {
				case 0: 
					// A negative horizontal scale flips the image; the anchors match the unflipped
					// cases.
					Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx),(y+z-cy),roat,-sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
					break;
					
				case 1: 
					Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx)-im[fs[actionID][fi]].getWidth()/2,(y+z-cy)-im[fs[actionID][fi]].getHeight()/2,roat,-sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
					break;
					
				case 2: 
					Tools.drawRoScImage_S(g,im[fs[actionID][fi]],(x-cx)-im[fs[actionID][fi]].getWidth()/2,(y+z-cy)-im[fs[actionID][fi]].getHeight(),roat,-sx,sx,im[0].getWidth()/2,im[0].getHeight()/2,paint);
					break;
				}

					
				}else{
          	if(pd==null){	     
           	   // With w=50, dx=10 and x=100 the flipped frame starts at 60.
           	   Tools.paintMirrorImage(g,im[fs[actionID][fi]], // 绘制镜像       
   			       ((x-(w-dx))-cx),(y+z-dy)-cy,paint);             // 绘制到指定位置
          		
         	}else{
			Tools.paintMirrorImage(g,
					im[fs[actionID][fi]], // 绘制镜像       
					    ((x-(pd[fs[actionID][fi]][2]+pd[fs[actionID][fi]][4]))-cx),(y+z+pd[fs[actionID][fi]][5])-cy,paint); // 绘制到指定位置
         	}
			}        
		}
	}
	
	
	/**
	 * With three frames fi goes 0,1,2, then reaches 3, wraps to 0 and sets actOver; later calls do
	 * nothing until setFrame.
	 */
	public void nextFrame(){ //帧动画播放
		if(actOver) return;  //动画已结束，直接退出
	    fi++;
	    if(fi>=fs[actionID].length){
	    fi=0;
	    actOver=true;
	    } 
	}

	/**
	 * Restarts when the action changes, the previous one has finished, or mustChange is set, and
	 * returns whether it did; the same action still playing is left untouched.
	 */
	public boolean setFrame(int _actionID,boolean mustChange){ //设置帧动画
		boolean restarted=false;
		if(_actionID!=actionID||actOver||mustChange){
			actionID=_actionID;
			actOver=false;
			fi=0;
			restarted=true;
		}
		return restarted;
	} 
	
	//获得图片组
	public static Bitmap[] makeImage(Bitmap _im,int w,int h){
		Bitmap[] ret=new Bitmap[_im.getWidth()/w];

		for(int i=0;i<ret.length;i++){
			ret[i]=Bitmap.createBitmap(_im,i*w,0,w,h);
		}
		
		return ret;
	}
	
	//根据切割区域获得图片组
	public static Bitmap[] makeImage(Bitmap _im,int[][] pd){
		Bitmap[] ret=new Bitmap[pd.length];		
		for(int i=0;i<ret.length;i++){
			Log.d("makeImage", i+" "+pd[i][0]+"  "+pd[i][1]+"  "+pd[i][2]+"  "+pd[i][3]+"  ");
			ret[i]=Bitmap.createBitmap(_im, pd[i][0], pd[i][1], pd[i][2], pd[i][3]);
		}

		return ret;
	}
	

}
