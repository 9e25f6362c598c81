/*
 * Sets up an in-app purchase through the purchase SDK and places orders. The constructor stores
 * the activity and context, makes itself the static demo instance, reads the pay code and product
 * count from the "data" shared preferences, registers the app and an IAPListener with the Purchase
 * singleton, and shows a wait dialog. setSmS re-reads those settings and posts message 0 to
 * mHandler, which calls order on the handler's thread. dismissProgressDialog and showDialog are
 * there for callers to close the wait dialog or report a message.
 */
package com.talravo.zdlmgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class Demo implements View.OnClickListener {
	private int mProductNum = PRODUCT_NUM;
	private ProgressDialog mProgressDialog;
	protected IAPListener mListener;

	private static final String APPID = "YOUR_APP_ID";

	private String mPaycode;

	private static final String APPKEY = "YOUR_APP_KEY";

	private static final int PRODUCT_NUM = 1;

	public static Demo demo;

	public static final int ITEM0 = 1;
	public static final int ITEM1 = 2;

	/**
	 * Selects the fallback pay code in smsMessage, so it must stay in the range 0 to 3.
	 */
	public static int SIM_ID;

	public static Purchase purchase;


	private static final String PRODUCTNUM = "ProductNUM";

	private static final String PAYCODE = "Paycode";

	private static final String smsMessage[] = { "YOUR_PAYCODE_01",
			"YOUR_PAYCODE_02", "YOUR_PAYCODE_03", "YOUR_PAYCODE_04" };
	/**
	 * Created on the thread that builds Demo; only message 0 places an order, using the stored
	 * context and listener.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				order(context, mListener);
				break;
			default:
				break;
			}
		}
	};

	public Demo(Context context, Activity instance) {
		this.instance = instance;
		this.context = context;
		this.demo = this;
		instance.setTitle(instance.getResources().getString(R.string.app_name)
				+ "(APPID:" + APPID + ")");
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");




		IAPHandler iapHandler = new IAPHandler(instance);

		mPaycode = readPaycode();
		Log.e("=======================", "" + mPaycode);
		mProductNum = readProductNUM();

		mListener = new IAPListener(context, iapHandler);


		purchase = Purchase.getInstance();
		// SDK setup errors are only printed, so construction always goes on to show the dialog.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		showProgressDialog();

	}

	public void inint(Context context, Activity instance) {

	}

	public void setSmS() {
		mPaycode = readPaycode();
		Log.e("=======================", "" + mPaycode);
		mProductNum = readProductNUM();
		purchase = Purchase.getInstance();
		mHandler.sendEmptyMessage(0);
	}

	public void onClick(View v) {
	}

	public void order(Context context, OnPurchaseListener mListener) {
		try {
			// Uses the pay code and count last read by the constructor or setSmS.
			purchase.order(context, mPaycode, mProductNum, "Hello_My_ExData",
					mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void showProgressDialog() {
		// Rebuilds the dialog if it was cleared, and shows it only if hidden so repeated calls do
		// not stack.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private String readPaycode() {
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// A stored "Paycode" wins; otherwise the entry at SIM_ID is used.
		String paycode = sp.getString("Paycode", smsMessage[SIM_ID]);
		return paycode;
	}

	private int readProductNUM() {
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// Falls back to one product when nothing is stored.
		int ProductNUM = sp.getInt("ProductNUM", PRODUCT_NUM);
		return ProductNUM;
	}

	public void showDialog(String title, String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setIcon(context.getResources().getDrawable(R.drawable.icon));
		dialog.setMessage(message == null ? "Undefined error" : message);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
			}
		});
		dialog.create().show();
	}

	public Activity instance;
	public Context context;
};
