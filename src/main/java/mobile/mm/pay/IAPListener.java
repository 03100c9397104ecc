/*
 * Starts SMS purchases for four pay points and, when the purchase callback arrives, credits the
 * bought amount and possibly a one-time gift. order stores the chosen index in a field and hands
 * the matching code to the shared purchase object, with this listener as the callback.
 * onBillingFinish later reads that same index through isXiaoFen, so the callback credits whichever
 * index the last order call set. Each grant writes into static tables in NeedSaveData and
 * PropData, then ends with save calls on MainCanvas.saveData followed by start().
 */
package mobile.mm.pay;

import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;

public class IAPListener implements OnSMSPurchaseListener {
	/**
	 计费点代码，下标与 order 的参数对应
	 */
	private final String[] mPaycode = {"30000799030405","30000799030406","30000799030407","30000799030408"};
	/**
	 * Pay point chosen by the most recent order call, read again by isXiaoFen when the billing
	 * callback arrives.
	 */
	private int index;
	/**
	 * order 针对购买类型项目，完成单个业务同步请求
	 *
	 * @param indexState
	 *            [0-3]
	 */
	public void order(int indexState) {

		// An out-of-range index returns silently: no request is sent and index keeps its previous
		// value.
		if (indexState < 0 || indexState >= mPaycode.length)
			/* 超出计费点范围，返回 */
			return;

		index = indexState;
		/*
		 * 发起短信计费请求
		 */
		MainActivity.purchase.smsOrder(MainActivity.gactiviy, mPaycode[index], this, "ydmm_sms_mssj");

	}

	/**
	 * 初始化信息的回调函数，解析对象说明请参照文档
	 */
	@Override
	public void onInitFinish(int code) {

	}

	/**
	 * 购买的回调函数，解析对象说明请参照文档
	 */
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		String Paycode, 	
		TradeID;
		String str = "订购结果：订购成功";
		
		// Only code 1001 counts as success; any other code shows the SDK's reason text and credits
		// nothing. A success whose result map is null also credits nothing.
		if (code == 1001) {
			if (arg1 != null) {
				Paycode = (String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					str += ",Paycode:" + Paycode;
				}
				TradeID = (String) arg1.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					str += ",tradeid:" + TradeID;
				}

				isXiaoFen();
				Toast.makeText(MainActivity.gactiviy, "购买成功", Toast.LENGTH_LONG)
						.show();
				// The gift flag is cleared in memory and committed to preferences before the gift
				// is built, so only the first successful purchase while newBag is true grants it.
				if (MainActivity.newBag) {
					MainActivity.newBag = false;
					SharedPreferences mass = MainActivity.gactiviy.getSharedPreferences("MSSJ_IMEI",
							0);
					android.content.SharedPreferences.Editor mEditor = mass
							.edit();
					mEditor.putBoolean("newBag", false);
					mEditor.commit();
					// 发放礼包
                    newBag();
					
					Toast.makeText(MainActivity.gactiviy, "礼包已发放！", Toast.LENGTH_LONG).show();
				}
				
			}
		} else {
			Toast.makeText(MainActivity.gactiviy, "订购失败:" + SMSPurchase.getReason(code), Toast.LENGTH_SHORT)
			.show();
		}
		
		
	}
	/**
	 * Builds the gift pet from a generated template and stores a copy through SavePetData. It then
	 * adds fixed counts to four props slots, notifies the surface, and saves shop and pet data.
	 */
	private void newBag(){
		// 礼包：一只宠物和若干道具
		PetData newData = new PetData(3, 3, 1);
		newData.setPetId(314);
		newData.shengChengGeTi();
		newData.shengChengSkill();
		// The stored pet gets only id, series, level, quality, the individual values read from
		// newData, and the first two skills.
		PetData save2 = new PetData();
		save2.setPetId(newData.getPetId());
		save2.setSeriesNum(newData.getSeriesNum());
		save2.setLevel(newData.getLevel());
		save2.setQuality(newData.getQuality());
		save2.setGeTi(newData);
		save2.setSkill_1(newData.getSkill_1());
		save2.setSkill_2(newData.getSkill_2());
		
		SavePetData.addPetData(save2);

		PropData.propsNum[5]++;
		PropData.propsNum[4]+=5;
		PropData.propsNum[2]+=10;
		PropData.propsNum[3]+=5;
		MainActivity.gsurface.propsUpdate_send("");
		MainCanvas.saveData.saveShopData(0, 0, 0);
		
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.start();
	}
	protected void isXiaoFen() {
		int money = 0;
			// Each index maps to a fixed pair of additions: 0 gives 1000 and 5, 1 gives 2500 and
			// 10, 2 gives 5000 and 15, and 3 gives 8000 and 20. An unknown index adds nothing but
			// still saves.
			switch (index) {
			case 0:
				NeedSaveData.SHOP_NUM[0] += 1000;
				money = 5;
				break;
			case 1:
				NeedSaveData.SHOP_NUM[0] += 2500;
				money = 10;
				break;
			case 2:
				NeedSaveData.SHOP_NUM[0] += 5000;
				money = 15;
				break;
			case 3:
				NeedSaveData.SHOP_NUM[0] += 8000;
				money = 20;
				break;
			default:
				break;
			}
		// Slot 6 accumulates money, capped at 100. Slot 7 takes the tier of the running total: 5,
		// 20, 50 and 100 give 1 to 4, and below 5 slot 7 is left as it was. Example: 45 plus index
		// 1's 10 makes 55, so slot 7 becomes 3.
		NeedSaveData.TECHE_GUANKA[6] += money;
		if (NeedSaveData.TECHE_GUANKA[6] >= 100) {
			NeedSaveData.TECHE_GUANKA[6] = 100;
			NeedSaveData.TECHE_GUANKA[7] = 4;
		} else if (NeedSaveData.TECHE_GUANKA[6] >= 50) {
			NeedSaveData.TECHE_GUANKA[7] = 3;
		} else if (NeedSaveData.TECHE_GUANKA[6] >= 20) {
			NeedSaveData.TECHE_GUANKA[7] = 2;
		} else if (NeedSaveData.TECHE_GUANKA[6] >= 5) {
			NeedSaveData.TECHE_GUANKA[7] = 1;
		}
		MainCanvas.saveData.saveTECHE_GUANKA(0,0,0);
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}
}
