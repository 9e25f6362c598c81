/*
 * Bridges native game code and the Android side. Native methods are declared for calls into the
 * library, and static methods handle store setup, purchase results, the more-games link and the
 * quit dialog. init must run first, since it stores the Activity, the Context and the Demo wrapper
 * that the other methods use. setSMS selects a purchase, and SuccessSMS later uses that index to
 * decide which FullVar and LevelMenu values to grant and save through Gdata.
 */
package com.talravo.zdlmgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public class JniTestHelper {
	// Native method for action test

	public native static void exitGame();
	public native static void exitApp();
	public native static void GetBuy(int index);
	public native static void GeFailure(int index);
	
	//----------------------------------
	public static Context context = null;
	static  Activity instance;
	static  Demo chinaMM;
	static  Intent intent1;
	public static int SIM_ID;
	public static JniTestHelper jni;
	//----------------------------------
	// MM CMD
	public static final int China_Mobile_Market  = 99;
	public static final int China_Mobile  = 100;
	public static final int China_Unicom  = 101;
	public static final int China_LoveGame  = 102;
	public static final int China_QQGame  = 103;
	public static final int China_Unicom_Online  = 104;
	public static final int China_Dianxin_Tianyi    = 105;
	// SMS Number
	public static final int CMCC  = 0;
	public static final int CUCC  = 1;
	public static final int CTC   = 2; 
	public static final int CTNULL   = 3; 
	
/**
 * Selects the store channel. init and setSMS use the Demo wrapper only while this keeps its
 * starting value, and QuitGame checks it before posting.
 */
public static int GameSmS = China_Mobile_Market;
public static int SIM_TYPE = CMCC;

public JniTestHelper(){   jni = this;}
	/**
	 * For any channel other than the starting one, chinaMM stays null.
	 */
	public static void init(Activity _acty, Context contexts) {
		intent1 = new Intent(Intent.ACTION_VIEW); 
		intent1.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=Example%20Studio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=YOUR_CUID&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
				
		
		instance = _acty;
		context = contexts;
		switch(GameSmS)
		{
		  case China_Mobile_Market:
			  chinaMM = new Demo(contexts, _acty);
			  break;
		  default:
			break;
		}
		

	}
	
	/**
	 * Copies the index into Demo.SIM_ID because IAPListener.onBillingFinish reads it from there to
	 * pick the SuccessSMS case.
	 */
	public static void setSMS(int Index)
	{
		SIM_ID = Index;
		Demo.SIM_ID = Index;
		switch(GameSmS)
		{
		  case China_Mobile_Market:
			  chinaMM.setSmS();
			  break;
		  default:
			break;
		}
	}
	// 支付成功
	public static void SuccessSMS(int Index)
	{
		// Each case matches a purchase index given to setSMS. Indices outside 0 to 3 change
		// nothing.
		switch(Index)
		{
		    case  0:
		    	 {
		    	// 购买终极版
		    	FullVar.g_isNoInJiHuoIndex = false;
				FullVar.g_nIsNoJiHuo = 1;
				// GameLevel+1 must lie within the current mode's row. Both files are saved
				// afterwards.
				LevelMenu.LevelData[LevelMenu.MoshiIndex][LevelMenu.GameLevel+1] = 1;
				Gdata.OneWriteOnFile();
				Gdata.SaveData();
		    	 }
		    break; 
		    case  1:
		    	 {
		    	// 购买两倍积分
		    	FullVar.g_nTwoFourJF = 2;
				// A stored stamp of 0 becomes the current CountDate. A positive stamp also ends at
				// the current value: with 500 stored and 900 now, ntime is 400 and 500+400 = 900.
				// Each purchase adds 3 to the day count in [1].
				if(FullVar.g_npBuyFanBei[0]<=0)
					FullVar.g_npBuyFanBei[0]+=Gdata.CountDate();
				else
				{
					int ntime = Gdata.CountDate()-FullVar.g_npBuyFanBei[0];
					FullVar.g_npBuyFanBei[0]+=ntime;
				}
				FullVar.g_npBuyFanBei[1]+=3;
				Gdata.OneWriteOnFile();
		    	 }
		    	   break; 
		    case  2:
		    	 {
		    	// 购买四倍积分
		    	FullVar.g_nTwoFourJF = 4;
				// Same stamp and day-count update as case 1. Only the value of g_nTwoFourJF
				// differs.
				if(FullVar.g_npBuyFanBei[0]<=0)
					FullVar.g_npBuyFanBei[0]+=Gdata.CountDate();
				else
				{
					int ntime = Gdata.CountDate()-FullVar.g_npBuyFanBei[0];
					FullVar.g_npBuyFanBei[0]+=ntime;
				}
				FullVar.g_npBuyFanBei[1]+=3;
				Gdata.OneWriteOnFile();
				}
			break; 
		    case 3:
		    	 {
		    	// 购买生存版
		    	if(FullVar.g_npBuyShengCun[0]<=0)
					FullVar.g_npBuyShengCun[0]+=Gdata.CountDate();
				else
				{
					int ntime = Gdata.CountDate()-FullVar.g_npBuyShengCun[0];
					FullVar.g_npBuyShengCun[0]+=ntime;
				}
				FullVar.g_npBuyShengCun[1]+=3;
				// Element 2 is not among the ints OneWriteOnFile saves, and this case does not
				// call SaveData.
				FullVar.g_npBuyShengCun[2] = 1;
				Gdata.OneWriteOnFile();
				FullVar.g_isNoInShenCunIndex = false;
				}
		    	   break; 
		}
	}
	public static void FailureSMS(int Index)   // 支付失败
	{
		switch(Index)
		{
		case CMCC:
		     break;
		}
	}
	static Intent intent; 
	 
	/**
	 * Both branches open the same address through the Activity saved by init, so this must run
	 * after init.
	 */
	static void MoreGames() {
		intent = new Intent(Intent.ACTION_VIEW); 
			switch(GameSmS)
			{
			  case China_Mobile_Market:
				  intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=Example%20Studio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=YOUR_CUID&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
				  instance.startActivity(intent);
				  break;
			  default:
				  intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=Example%20Studio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=YOUR_CUID&gId=YOUR_GAME_ID&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
				  instance.startActivity(intent);
				break;
			}
	}
	public static void ExitGameActivity()
	{
	}
	public static void QuitGame(int Index)
	{
		// Index becomes the message code, and mHandler reacts only to 0. Nothing is sent for the
		// channel this check excludes.
		if (GameSmS != China_Mobile)
		{
			mHandler.sendEmptyMessage(Index);
		}
	}
	private static void showTipDialog(String title, String text)
	{
		
		
	}
	// handler

	public static Handler mHandler = new Handler() 
	 {
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			    case 0:
			    	// The dialog is built with the Context from init. Confirming finishes the
			    	// saved Activity, and the negative button does nothing beyond closing the
			    	// dialog.
			    	Dialog alertDialog = new AlertDialog.Builder(context). 
			        setMessage("是否确定退出游戏"). 
			        setPositiveButton("确定", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	instance.finish();
			        } 
			        }).setNegativeButton("取消",
			                new DialogInterface.OnClickListener() { 

			  public void onClick(DialogInterface dialog, int which) { 

			        } 
			        }).create();
			        alertDialog.show();
			    break;			
			}
		}
	};
	 // go home
		public static void GOHome()
		{
		}

}
