/*
 * Receives purchase SDK results on the handler's looper thread and shows them through Demo's
 * dialog and context.
 */
package com.talravo.zdlmgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 *  业务使用端 
 */
public class IAPHandler extends Handler {

	/**
	 * These are the codes IAPListener posts, but handleMessage acts only on INIT_FINISH. The
	 * others fall to the default branch.
	 */
	public static final int INIT_FINISH = 10000; 
	public static final int BILL_FINISH = 10001; 
	public static final int QUERY_FINISH =10002;
	public static final int UNSUB_FINISH =10003;
	
	public IAPHandler(Activity context) {
		
	}
	
	
	/**
	 * For INIT_FINISH, msg.obj must be a String, as IAPListener.onInitFinish sets it. The toast is
	 * shown before the progress dialog is dismissed.
	 */
	public void handleMessage(Message msg) {	
		super.handleMessage(msg);
		String msgObj;
		int what = msg.what;
		switch (what) {
		    case INIT_FINISH:
		    	msgObj = (String) msg.obj;
		    	initShow(msgObj);

		    	// 关闭对话框
				Demo.demo.dismissProgressDialog();
		        break;
			default:
				break;
		}
	}
	private void initShow(String msgObj) {
		Toast.makeText(Demo.demo.instance,"初始化："+msgObj,Toast.LENGTH_LONG).show();

	}
	
    /**
     * 显示对话框
     * 
     * @param title
     *            标题
     * @param msg
     *            消息
     */
    public void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Demo.demo.context);
        builder.setTitle(title);
        builder.setIcon(Demo.demo.context.getResources().getDrawable(R.drawable.icon));
        // A null message is replaced with fixed text, so the dialog never shows an empty body.
        builder.setMessage(msg == null ? "Undefined error" : msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

}
