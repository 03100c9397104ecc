/*
 * Draws a read-only VIP status panel. A progress bar and text compare the recharge total
 * NeedSaveData.TECHE_GUANKA[6] with the threshold yuan[TECHE_GUANKA[7]] for the current level
 * TECHE_GUANKA[7]. The level and its privileges are added when the level is above 0. The touch and
 * key handlers do nothing.
 */
package garlaro.gameShopTeam;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.gameUI.GameShop;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class Shop_QingHua implements Father {

	private Image jmian35;
	private Image[] zt;
	public GameShop gameShop;

	public Shop_QingHua(GameShop gameShop) {
		this.gameShop = gameShop;
		init();
		initData();
	}

	@Override
	public void init() {
	}

	@Override
	public void initData() {
		jmian35 = ImageCreat.createImage("/ui/jmian35.png");
		zt = new Image[6];
		for (int i = 0; i < zt.length; i++) {
			// Loads zt111.png through zt116.png into zt[0]..zt[5].
			zt[i] = ImageCreat.createImage("/ziti/zt11" + (i + 1) + ".png");
		}
	}

	@Override
	public void free() {
	}

	@Override
	public void run() {
	}

	public int xiuGai = 30;
	public String shuoMing = "VIP说明：您只要消费5元就会成为我们的VIP用户,每天上线都会获得上线道具奖励,VIP等级越高,上线奖励越多";
	public String[] teQuan = {
			"每天获得普通强化石1个",
			"每天获得普通强化石1个、圣兽丹2个、普通数码球1个",
			"每天获得普通强化石1个、圣兽丹3个、超级数码球1个",
			"每天获得普通强化石1个、圣兽丹3个、黏着剂1个、普通数码球1个、超强数码求1个" };
	public int[] yuan = { 5, 20, 50, 100, 100 };

	@Override
	public void draw(Graphics g) {
		// 进度条
		Tools.drawSquares(g, jmian35, 945, 122, 167, 216 + Tools.OFFSET_Y);
		// The bar width scales the total against the current level's threshold over 918 pixels; at
		// level 1 with a total of 10, the width is 10*918/20 = 459. yuan has five entries, so the
		// level must stay within 0..4.
		Tools.drawRoundRect(
				g,
				180,
				226 + Tools.OFFSET_Y,
				NeedSaveData.TECHE_GUANKA[6] * 918
						/ yuan[NeedSaveData.TECHE_GUANKA[7]], 103, 15, 15,
				16776960);

		// 显示当前VIP等级
		Tools.drawImage(g, zt[0], 204, 277 + Tools.OFFSET_Y - zt[0].getHeight()
				/ 2, false);
		// From level 1 up, the level digits are drawn with zt[1] as the glyph image and "123456"
		// as the character set passed to drawNumber.
		if (NeedSaveData.TECHE_GUANKA[7] > 0) {
			Tools.drawNumber(
					g,
					String.valueOf(NeedSaveData.TECHE_GUANKA[7]),
					zt[1],
					"123456",
					204 + zt[0].getWidth() + 20,
					277 + Tools.OFFSET_Y - zt[1].getHeight() / 2, 0, 0);
		}

		String str = "充值满：" + NeedSaveData.TECHE_GUANKA[6] + "元/"
				+ yuan[NeedSaveData.TECHE_GUANKA[7]] + "元";
		g.setFont(g.getFont());
		Tools.drawString(g, str, MainMIDlet.WIDTH / 2, 343 + Tools.OFFSET_Y,
				5911587, 35, false, 0, 1);

		Tools.drawRoundRect(g, 167, 396 + Tools.OFFSET_Y, 945, 263, 15, 15,
				13644581);

		if (NeedSaveData.TECHE_GUANKA[7] > 0) {
			// 显示文字
			Tools.drawImage(g, zt[2], 205, 430 + Tools.OFFSET_Y
					- zt[2].getHeight() / 2, false);

			int sub1 = zt[2].getWidth();
			int sub2 = zt[4].getWidth();

			Tools.drawImage(g, zt[4], 205 + sub1 + 20, 430 + Tools.OFFSET_Y
					- zt[4].getHeight() / 2, false);
			Tools.drawNumber(
					g,
					String.valueOf(NeedSaveData.TECHE_GUANKA[7]),
					zt[5], "123456", 205 + sub1 + 20 + sub2 + 10, 430
							+ Tools.OFFSET_Y - zt[5].getHeight() / 2, 0, 0);
			// teQuan is indexed by level - 1, so its four entries cover levels 1 to 4. This line
			// sits below the description drawn at y 460.
			Tools.drawString(g, "VIP" + NeedSaveData.TECHE_GUANKA[7] + "特权："
					+ teQuan[NeedSaveData.TECHE_GUANKA[7] - 1], 208, 550
					+ Tools.OFFSET_Y, 858, 43, 16776960, 35, false, 0);
		}

		Tools.drawString(g, shuoMing, 208, 460 + Tools.OFFSET_Y, 858, 43,
				16776960, 35, false, 0);
	}

	@Override
	public void keyDown(int keyCode) {

	}

	public void keyDown(MotionEvent keyCode) {

	}

	@Override
	public void keyUp(int keyCode) {

	}

}
