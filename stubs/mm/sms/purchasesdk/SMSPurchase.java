/*
 * 替身 (stand-in): 中国移动 MM 短信计费 SDK。这里不发短信也不扣费:
 * 每次订购都在主线程回答未付费; 只有测试自己调用 answerPaid(true) 后才回答已付费 (1001)。
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	public static final int BILLING_OK = 1001;
	public static final int BILLING_UNPAID = 1002;

	private static SMSPurchase instance;
	private static boolean paid;
	private static int tradeCount;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** 仅供测试: 让之后的订购回答已付费 */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void smsOrder(Context context, final String paycode, final OnSMSPurchaseListener listener, String userData) {
		final boolean isPaid = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (isPaid) {
					HashMap<String, String> result = new HashMap<String, String>();
					result.put("Paycode", paycode);
					result.put("TradeID", "T" + (++tradeCount));
					listener.onBillingFinish(BILLING_OK, result);
				} else {
					listener.onBillingFinish(BILLING_UNPAID, null);
				}
			}
		});
	}

	public static String getReason(int code) {
		return code == BILLING_OK ? "订购成功" : "未付费";
	}
}
