/*
 * Static helpers shared by the game. They load bitmaps as RGB_565 from raw resources or the Image/
 * asset folder, and draw on a canvas with matrix scaling, rotation and mirroring. They render
 * numbers from a ten-cell digit strip and test touches and overlaps against MC.tx/MC.ty. They also
 * copy accelerometer readings into static fields and show toasts and a confirm dialog. The talk
 * fields and systemMenu_id are static, so each call to getTxtWidth or systemMenu overwrites them.
 */
package com.talravo.zdlmgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Tools {
	/**
	 * Latest accelerometer x, y, z, written by the listener that SenMan_XYZ registers; they stay 0
	 * until the first event arrives.
	 */
	public static float SenMan_X=0,SenMan_Y=0,SenMan_Z=0;
	public static SensorManager sm;  
	public static Sensor sensor; 
	public static SensorEventListener mySensorListener;
	public static int systemMenu_id=0;
	/**
	 * Filled by getTxtWidth with one row per input character; every row holds the same split of
	 * the whole string.
	 */
	public static String talk[][];
	public static int talk_chars,talk_row,talk_part;// 限制文字长度，用来分拆
	/**
	 * Decodes a raw resource in RGB_565, which has no alpha channel. The stream is closed after
	 * decoding; a failure to close is only printed, and the bitmap is still returned.
	 */
	public static Bitmap createBitmap(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();// 创建一个Options实例，用来配置BitmapFactory.decodeXXX()。
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream bis = MID.mid.getResources().openRawResource(id);
		Bitmap bmp = BitmapFactory.decodeStream(bis, null, opt);
		try {
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	
	/**
	 * Loads Image/<fileName>.<Ext> from assets. On IOException it logs and returns null. The
	 * bitmap is discarded even if only the close fails.
	 */
	public static Bitmap createBitmapByStream(String fileName,String Ext) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + "."+Ext;
		BitmapFactory.Options opt = new BitmapFactory.Options();// 创建一个Options实例，用来配置BitmapFactory.decodeXXX()。
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			
			bis.close();

		} catch (IOException e) {
			Log.v("Image<"+fileName+">creat Wrong", "Image Creat Wrong YYB");
			if(bmp!=null){
				bmp=null;
			}
		}
		return bmp;
	}
	
	/**
	 * Same as the two-argument form with the extension fixed to png.
	 */
	public static Bitmap createBitmapByStream(String fileName) {
		InputStream bis = null;
		Bitmap bmp = null;
		String imPath = "Image/" + fileName + ".png";
		BitmapFactory.Options opt = new BitmapFactory.Options();// 创建一个Options实例，用来配置BitmapFactory.decodeXXX()。
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			bis = MID.mid.getAssets().open(imPath);
			bmp = BitmapFactory.decodeStream(bis, null, opt);
			
			bis.close();

		} catch (IOException e) {
			Log.v("Image<"+fileName+">creat Wrong", "Image Creat Wrong YYB");
			if(bmp!=null){
				bmp=null;
			}
		}
		return bmp;
	}
	/**
	 * sx is a press depth in tenths. The image is scaled about its own centre by 1-sx/10, so sx=2
	 * draws it at 80% size at x,y. The 10.0f divisor keeps the fraction that int division would
	 * lose.
	 */
	public static void drawButton(Canvas g,Bitmap im, int x, int y,int sx,Paint p) {
		if (im == null)
			return;
		Matrix m = new Matrix();
		m.postScale(1-sx/10.0f, 1-sx/10.0f, im.getWidth()/2, im.getHeight()/2);
		m.postTranslate(x, y);
		g.drawBitmap(im, m, p);
		m.reset();
	}
	/**
	 * True only when the stored touch point lies strictly inside the bitmap's rectangle at x,y;
	 * points on the edges fail.
	 */
	public static boolean getPenDownRect(Bitmap im, int x, int y) {
		return (MC.tx > x && MC.ty > y && MC.tx < (im.getWidth() + x) && MC.ty < (im.getHeight() + y));
	}
	/**
	 * Null and already-recycled bitmaps are ignored.
	 */
	public static void closeimage(Bitmap im){
		if(im!=null&&!im.isRecycled())
			im.recycle();
	}
	/**
	 * Returns 0 when Build.VERSION.SDK does not parse as a number.
	 */
	public static int getAndroidOSVersion() {
	    int osVersion = 0;
	    try {
	        osVersion = Integer.valueOf(Build.VERSION.SDK);
	    } catch (NumberFormatException e) {
	    }
	    return osVersion;
	}
	
	/**
	 * Tests the point against the rectangle from MC.CX,MC.CY of SCREEN_W by SCREEN_H, widened by
	 * half of w and h on every side. For example, w=100 accepts x values down to just above CX-50.
	 */
	public static boolean inScreen(int x, int y, int w, int h) {
		return x>MC.CX-w/2&&y>MC.CY-h/2&&x<MC.CX+MC.SCREEN_W+w/2&&y<MC.CY+MC.SCREEN_H+h/2;
	}

	/**
	 * Euclidean distance truncated to an int: points 3 and 4 apart give 5, and a distance of 1.9
	 * gives 1.
	 */
	public static int getLength(float x1, float y1, float x2, float y2) {
		return (int) (Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow((y1 - y2), 2)));
	}
	/**
	 * Degrees from atan2(x1-x2, y2-y1), using 3.1415 for pi. A second point straight below the
	 * first gives 0, and one straight to its left gives 90.
	 */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		return (int) (Math.atan2(x1 - x2, y2 - y1) * 180 / 3.1415);
	}
	/**
	 * Only the hour of the device clock is returned, in the range 0 to 23.
	 */
	public static int getTime(){
		Time t=new Time();
		t.setToNow(); // 取得系统时间。
		return t.hour;
	}
	/**
	 * The remainder of nextInt lies between -(max-min) and max-min, and abs folds it into
	 * 0..max-min before min is added. For example, min=3 and max=5 yields 3, 4 or 5.
	 */
	public static int math_random(Random random,int min,int max){
		return Math.abs(random.nextInt() % (max - min + 1))+min;
	}
	
	/**
	 * True when both axis gaps are strictly below w and h, so w=20 accepts x differences up to 19.
	 */
	public static boolean isHit(int x1,int y1,int x2,int y2,int w,int h){
		return (Math.abs(x1-x2)<w&&Math.abs(y1-y2)<h);
	}
	/**
	 * State 0 draws at x. State 1 ignores x and centres the text across SCREEN_W. Any other state
	 * draws nothing. The paint keeps the colour and size afterwards.
	 */
	public static void drawStringME(Canvas g, int x, int y, int _size, String _str,  int _color,int state,Paint paint) {
		switch (state) {
		case 0:
			paint.setColor(_color);paint.setTextSize(_size);g.drawText(_str, x, y, paint);
			break;
		case 1:
			paint.setColor(_color);paint.setTextSize(_size);g.drawText(_str, (MC.SCREEN_W-paint.measureText(_str))/2.0f, y, paint);
			break;
		default:
			break;
	}
	}
	/**
	 * Size 0 measures with the paint's current text size; any other size is set on the paint first
	 * and stays set. The width is truncated to a whole number.
	 */
	public static float getStrWidth(String str,int size,Paint paint){
		float f;
		if(size==0){
			f=(int)paint.measureText(str);
		}else{
			paint.setTextSize(size);
			f=(int)paint.measureText(str);
		}
		return f;
	}

	public static void drawImageME(Canvas g, Bitmap im, int x, int y ,Paint paint) {

		if (im != null){
			g.drawBitmap(im, x, y, paint);
		}
	}
	/**
	 * Each call registers another accelerometer listener at game rate; the listener copies
	 * values[0..2] into SenMan_X/Y/Z on every event. MID.mid must already exist.
	 */
	public static void SenMan_XYZ() {
		sm = (SensorManager) MID.mid.getSystemService(MID.SENSOR_SERVICE); //渴取传感器服务   
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //里TYPE_ACCELEROMETER代表加速度感应器   
        mySensorListener = new SensorEventListener() {   

                @Override  
                public void onAccuracyChanged(Sensor sensor, int accuracy) {  
                }   
                @Override  
                public void onSensorChanged(SensorEvent event) {  
                	SenMan_X=event.values[0];
                	SenMan_Y=event.values[1];
                	SenMan_Z=event.values[2];
                }   
        };   
          
        sm.registerListener(mySensorListener,sensor,SensorManager.SENSOR_DELAY_GAME);
	}
    /**
     * The alpha is set after setColor because setColor also replaces the alpha. The paint is
     * returned to opaque afterwards.
     */
    public static void drawRectFill(Canvas g,int x,int y,int w,int h,int color,int alph,Paint paint) {   
    	paint.setColor(color);paint.setAlpha(alph);g.drawRect(x, y, x+w, y+h, paint);paint.setAlpha(255);
    } 
    
    /**
     * The paint is left in stroke style at the given width, so later fills with the same paint
     * draw outlines until the style is set again.
     */
    public static void drawRect(Canvas g,int x,int y,int w,int h,int wite,int color,Paint paint) {   
    	paint.setColor(color);
    	paint.setStrokeWidth(wite);
    	paint.setStyle(Paint.Style.STROKE);
    	g.drawRect( x, y, x+w, y+h, paint);   
    } 
	/**
	 * Copies the w by h region at ix,iy to x,y without scaling.
	 */
	public static void paintImage(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h,Paint p) {
        g.drawBitmap(im, new Rect(ix,iy,ix+w,iy+h),new Rect(x,y,x+w,y+h), p);
	}
	/**
	 * Scales, then rotates, both about the pivot dx,dy in bitmap space, then moves the result to
	 * x,y.
	 */
	public static void drawRoScImage_S(Canvas g, Bitmap im, int x, int y, int angle,double sx,double sy,int dx, int dy,Paint p) {
		    Matrix m = new Matrix();
		    m.postScale((float)sx, (float)sy, dx, dy);
		    m.postRotate(angle, dx, dy);   
		    m.postTranslate(x , y);
		    g.drawBitmap(im, m, p);
	}
	/**
	 * Builds a new bitmap from the region and draws it at x,y. When sx is 0.05 or less, both
	 * scales are clamped to 0.05 and sy is ignored. Rotation is about the region's origin.
	 */
	public static void drawRoScImage_D(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, int angle,double sx,double sy,Paint paint) {
		// create new matrix for transformation
	    Matrix m = new Matrix();
	    m.postRotate(angle);
		 if (sx>0.05)
		   m.postScale((float)sx, (float)sy);
		    else
		    	m.postScale(0.05f, 0.05f);
		 g.drawBitmap(Bitmap.createBitmap(im,ix,iy,w,h,m,true), x, y, paint);       
	}
	/**
	 * Draws num digit by digit from the right, using a strip of ten equal cells for 0 to 9. Digit
	 * k from the right lands k-1 cells left of the last cell, so num 305 puts 5 at x+2 cells, 0 at
	 * x+1 and 3 at x. From one million up num_l stays 0 and nothing is drawn.
	 */
	public static void paintNumImage(Canvas g,Bitmap im, int num, int x, int y, double sx,Paint paint) {
		int num_d=num,num_l=0,num_p=0,num_t;
		if(num_d<10)num_l=1;else if(num_d<100)num_l=2;else if(num_d<1000)num_l=3;else if(num_d<10000)num_l=4;else if(num_d<100000)num_l=5;else if(num_d<1000000)num_l=6;
		while(num_p<num_l) {
			num_p++;
			num_t=num_d%10;
		drawRoScImage_D(g, im, (int)(x+num_l*((im.getWidth() / 10)*sx)- num_p * ((im.getWidth() / 10)*sx)), y, im.getWidth() * num_t / 10, 0, im.getWidth() / 10, im.getHeight(), 0, sx, sx, paint);
        num_d /= 10;
	      }
	}
    
	/**
	 * Draws exactly m digits from the right, padding with zeros: num=7 with m=3 shows 007, and
	 * num=1234 with m=2 shows 34. Digit i from the right goes about (m-i-1) cells right of x.
	 */
	public static void renderNUM(Canvas g,Bitmap im,int num,int m,int x,int y,Paint paint) {
		 for (int i = 0; i < m; i++) {
			    paintQSBitmap(
		         g,im,
		         x - ((i + 1) * (im.getWidth()/10)) + (im.getWidth() * m / 10), y,
		         (num % 10) * im.getWidth()/10, 0, im.getWidth()/10, im.getHeight(),1,1,paint);
		     num /= 10;
		    }
	}
	/**
	 * _bitmap is a drawable resource id. A non-zero id adds the image ahead of the text inside the
	 * toast's view, which is cast to LinearLayout. Zero shows a plain centred toast.
	 */
	public static void systemToast(String _string,int _bitmap){
		if(_bitmap!=0){
			Toast toast = Toast.makeText(MID.mid.getApplicationContext(), _string, Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);   
			//创建一个LinearLayout容器  
			LinearLayout toastView = (LinearLayout) toast.getView();  
			//向LinearLayout中添加一个ImageView  
			ImageView imageCodeProject = new ImageView(MID.mid.getApplicationContext());  
			imageCodeProject.setImageResource(_bitmap);  
			toastView.addView(imageCodeProject, 0);   
			toast.show(); 
		}else if(_bitmap==0){
			Toast toast = Toast.makeText(MID.mid, _string, Toast.LENGTH_SHORT);   
			toast.setGravity(Gravity.CENTER, 0, 0);   
			toast.show(); 
		}
	}
	public static void systemMenu(int id,String _str1){
		// The id is read only when OK is pressed, so a second call before confirming changes the
		// first dialog's action. 0 saves then finishes, 1 returns to the menu.
		systemMenu_id=id;
		new AlertDialog.Builder(MID.mid)
        .setTitle("是否确认"+_str1)
        .setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“确定”后的操作
                    	switch(systemMenu_id){
                    	// Data is saved before finish so it is written while the activity still
                    	// exists.
                    	case 0: Gdata.SaveData();MID.mid.finish();break;
                    	case 1: FullVar.fullVar.creatIndex(FullVar.Index_MENU);break;
                    	default:break;
                    	}
                    }
                })
        .setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“取消”后的操作,这里不设置没有任何操作
                    }
                }).show();
	}
	/**
	 * Same strict-inside touch test as the bitmap form, with an explicit width and height.
	 */
	public static boolean getPenDownRect(int x, int y, int w, int h) {
   return (MC.tx > x && MC.ty > y && MC.tx < (w + x) && MC.ty < (h + y));
	}
	
	/**
	 * Flips about the origin, then shifts by the width so the mirrored image still covers x to
	 * x+width.
	 */
	public static void paintMirrorImage(Canvas g, Bitmap im, float x, float y, Paint p) {
	// create new matrix for transformation
    Matrix m = new Matrix();
    m.postScale(-1, 1);    // 镜像水平翻转
    m.postTranslate(im.getWidth()+x, y);
    g.drawBitmap(im, m, p);
	}
	
	/**
	 * Draws at the given alpha, then sets the paint back to 255.
	 */
	public static void paintAlphImage(Canvas g, Bitmap im, int x, int y, int alph,Paint paint) {
		paint.setAlpha(alph);
		g.drawBitmap(im, x, y, paint);
		paint.setAlpha(255);
	}
	
	/**
	 * Rotates by angle degrees around dx,dy in bitmap space, then places the bitmap's origin at
	 * x,y.
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float angle , float dx, float dy,Paint paint) {
		// create new matrix for transformation
        Matrix m = new Matrix();
        m.postRotate(angle, dx, dy);   // 旋转
        m.postTranslate(x, y);
        g.drawBitmap(im, m, paint);
	}
	
	/**
	 * s must be non-empty, and _SW at least size, or talk_chars becomes 0 and the division throws.
	 * _SW=200, size=20 gives 10 characters per line, so 25 characters split 10, 10, 5. An exact
	 * multiple leaves an empty last chunk.
	 */
	public static void getTxtWidth(Canvas g, int x, int y,int _SW,int size,String s,int _color,Paint paint) {
		Tools.talk_chars=_SW/size;
		// Every row repeats the same chunks of the whole string, and only row 0 is read below.
		Tools.talk=new String[s.length()][];//talk[][]申请第一维大小
		Tools.talk_row=0;
		Tools.talk_part=0;
		for ( int i = 0; i < s.length();i++) 
		{//遍历每行的数据
			Tools.talk[i]=new String[s.length() / Tools.talk_chars+1];//申请第二维大小
			for (int j = 0; j < Tools.talk[i].length; j++) {//遍历拆分行
				if (j < Tools.talk[i].length - 1) //不是最后一段
				Tools.talk[i][j] = s.substring(Tools.talk_chars * j,(j + 1) * Tools.talk_chars);//自定义位置拆分				
				else 
				Tools.talk[i][j] = s.substring(Tools.talk_chars * j, s.length());//最后一段取到末尾
			}	
		}
		// talk_row and talk_part were just reset to 0, so chunk 0 is drawn at y and the loop draws
		// each remaining chunk size pixels lower than the one before.
		paint.setColor(_color);paint.setTextSize(size);g.drawText(Tools.talk[Tools.talk_row][Tools.talk_part], x, y, paint);
		if(Tools.talk_part+1<Tools.talk[Tools.talk_row].length) {//防越界
			for (int i= 0; i < Tools.talk[Tools.talk_row].length-1;i++) {
				g.drawText(Tools.talk[Tools.talk_row][Tools.talk_part+1+i], x, y+size+size*i, paint);
			}
		}
	}
	/**
	 * When f is true, the flip and the shift by x+ix+w map the region's right edge to x and its
	 * left edge to x+w, and y-iy lifts the region's top to y. The clip keeps only the w by h
	 * destination box. When f is false, the region is copied unflipped.
	 */
	public static void paintMirrorImage(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, boolean f,Paint paint) {
		if (f) {
			Matrix m = new Matrix();
		    m.postScale(-1, 1);    // 镜像水平翻转
		    m.postTranslate(x+ix+w, y-iy);
		    g.save();g.clipRect(x, y, x+w, y+h);g.drawBitmap(im, m, paint);g.restore(); 	
	    }else{
	    	g.drawBitmap(im, new Rect(ix,iy,ix+w,iy+h),new Rect(x,y,x+w,y+h), paint);
	    }
	}

	/**
	 * Unlike drawRoScImage_S, rotation comes before scaling, both about dx,dy, and the result is a
	 * new bitmap of the region drawn at x,y.
	 */
	public static void paintRegion(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, double sx, double sy, float dx, float dy, int angle, Paint paint) {
		// create new matrix for transformation
        Matrix m = new Matrix();
        m.postRotate(angle, dx, dy);   // 旋转
        m.postScale((float)sx, (float)sy, dx, dy);   // 放大缩小
        m.postTranslate(x, y);
        g.drawBitmap(Bitmap.createBitmap(im,ix,iy,w,h,m,true), x, y, paint);
	}
	
	/**
	 * Stretches the source region into a box sx by sy times its size at x,y; renderNUM calls it
	 * with scale 1.
	 */
	public static void paintQSBitmap(Canvas g,Bitmap im, int x, int y, int ix, int iy, int w, int h,double sx,double sy,Paint p) {  
		Rect src=new Rect(ix,iy,ix+w,iy+h);
		RectF dst=new RectF(x,y,(float)(x+w*sx),(float)(y+h*sy));
		g.drawBitmap(im,src, dst, p);
	} 
	/**
	 * Uses the same 0.05 scale clamp as drawRoScImage_D, which also ignores sy below it.
	 */
	public static void paintQSBitmap_1(Canvas g, Bitmap im, int x, int y, int ix, int iy, int w, int h, double sx,double sy , int angle, Paint p) {
		Matrix m=new Matrix();
		m.postRotate(angle);
		   if (sx>0.05)
			   m.postScale((float)sx, (float)sy);
			    else
			    	m.postScale(0.05f, 0.05f);
		g.drawBitmap(Bitmap.createBitmap(im,ix,iy,w,h,m,true), x, y, p); 
	}
	
	/**
	 * When f is true, the bitmap is mirrored within its own width first. The pivot then becomes
	 * im.getWidth()-dx, so the rotation turns about the same visual point as the unmirrored case.
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float angle , float dx, float dy,boolean f,Paint paint) {
		if (!f) {
			// create new matrix for transformation
	        Matrix m = new Matrix();
	        m.postRotate(angle, dx, dy);   // 旋转
	        m.postTranslate(x, y);
	        g.drawBitmap(im, m, paint);
		}else{
			Matrix m = new Matrix();
		    m.postScale(-1, 1);    // 镜像水平翻转
		    m.postTranslate(im.getWidth(), 0);  
		    m.postRotate(angle, im.getWidth()-dx, dy);   // 旋转
	        m.postTranslate(x, y);
	        g.drawBitmap(im, m, paint);
		}
	}
 }
