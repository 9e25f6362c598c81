/*
 * Receives callbacks from the purchase SDK and turns them into game effects and printed text. The
 * init result is passed to IAPHandler as a message. A finished bill grants or refuses the purchase
 * chosen earlier through Demo.SIM_ID. Query and unsubscribe results are only printed. Every path
 * except init dismisses Demo's progress dialog directly.
 */
package com.talravo.zdlmgame;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;


	public IAPListener(Context context, IAPHandler iapHandler) {
		super();
		this.iapHandler = iapHandler;
	}

	// 初始化的回调函数
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// 初始化完成后，可以取消等待框，界面上显示初始化结果的信息
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果："+Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	// 用户可以在onAfterDownload和onBillFinished中处理交易数据
	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		
		String result;
		// Codes 102 and 104 count as success. The grant reads Demo.SIM_ID, so setSMS must have
		// stored the right purchase index before billing.
		if (code == 102 || code == 104) 
		{
			JniTestHelper.SuccessSMS(Demo.SIM_ID);
			result = "订购结果：订购成功";
	        // Each optional map field is appended only when it is present and not blank. A null
	        // map leaves only the base text.
	        if (arg1 != null)
	        {
	        	String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) 
					result += ",剩余时间 ： " + leftday;
	             
	        	String orderID = (String) arg1.get("OrderId");
			    if (orderID != null && orderID.trim().length() != 0) 
			      result += ",OrderID ： " + orderID;
	                
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) 
					result += ",Paycode:" + paycode;
	                
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) 
					 result += ",tradeID:" + tradeID;

				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) 
					 result += ",ORDERTYPE:" + ordertype;
				}	
	  	      } else 
				{
				 JniTestHelper.FailureSMS(Demo.SIM_ID);
			     result = "订购结果：" + Purchase.getReason(code);		
				}
	        
		// 计费完成，取消计费等待框
		Demo.demo.dismissProgressDialog();
		System.out.println(result);
	}

	// 查询结果通知
	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(IAPHandler.QUERY_FINISH);
		String result = "查询成功,该商品已购买";
		// Only code 101 reads details from arg1. Any other code replaces the text with the SDK's
		// reason for that code.
		if (code == 101) 
		{
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) 
				result += ",剩余时间 ： " + leftday;

			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0)
				result += ",OrderID ： " + orderID;

			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0)
				result += ",Paycode:" + paycode;
		}else{
			result = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
		Demo.demo.dismissProgressDialog();
	}

	// 退订的回调函数。
	@Override
	public void onUnsubscribeFinish(int code) {
		String result ="退订结果："+Purchase.getReason(code);
		System.out.println(result);
		Demo.demo.dismissProgressDialog();
	}

}
