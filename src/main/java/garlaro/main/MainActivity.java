/*
 * Activity that creates the single MainCanvas, exposes itself and the canvas through static
 * fields, and forwards the back key, pause and resume to the canvas. onCreate reads the
 * first-recharge flag from shared preferences and creates the pay listener and the SMS purchase
 * instance before the canvas. The handler turns messages 0 and 5 into an order of the first tier.
 */
package garlaro.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import mm.sms.purchasesdk.SMSPurchase;
import mobile.mm.pay.IAPListener;

/**
 * 游戏的 Activity: 创建 MainCanvas, 转发返回键与生命周期
 */
public class MainActivity extends Activity {
	public static MainActivity gactiviy;
	public static MainCanvas gsurface;
	/** 首充礼包尚未发放 */
	public static boolean newBag;
	public static SMSPurchase purchase;

	public IAPListener payListener;
	/** 0: 充值界面的密保按钮; 5: 关卡地图每五关的充值提示; 都订购第一档 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// All other message codes are ignored.
			if (msg.what == 0 || msg.what == 5) {
				payListener.order(0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gactiviy = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A missing preference defaults to true, so a fresh install counts the bag as not yet
		// given.
		newBag = getSharedPreferences("MSSJ_IMEI", 0).getBoolean("newBag", true);
		payListener = new IAPListener();
		purchase = SMSPurchase.getInstance();
		gsurface = new MainCanvas(this, null);
		MainCanvas.context = this;
		setContentView(gsurface);
		gsurface.requestFocus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and passed to the canvas by its key code; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gsurface.process_ontouch(keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gsurface.stayapp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 音乐在 logo 画面之后才准备好
		if (MainCanvas.isHaveMusic == 0 && gsurface.screen_index != MainCanvas.SCREEN_LOGIN) {
			gsurface.startapp();
		}
	}
}
