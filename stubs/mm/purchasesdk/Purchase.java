/*
 * Stand-in for the billing SDK (a paid billing service that cannot be had here). It takes no
 * money: every order is refused, unless a test's own call to setPaying(true) makes it pay.
 * Only the members that Demo and IAPListener call, plus that test switch.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_REFUSED = 401;

	private static Purchase instance;
	private static boolean paying = false;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** Only a test may call this; the game never does. */
	public static void setPaying(boolean pays) {
		paying = pays;
	}

	public void setAppInfo(String appId, String appKey) {
		// No service to register with.
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, String exData,
			OnPurchaseListener listener) {
		if (!paying) {
			listener.onBillingFinish(ORDER_REFUSED, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(ORDER_OK, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing stand-in ready";
		case ORDER_OK:
			return "paid";
		case ORDER_REFUSED:
			return "refused: the billing stand-in takes no payment";
		default:
			return "unknown code " + code;
		}
	}
}
