/*
 * Runs a reward screen whose main piece is a four-column grid of task slots. The constructor
 * builds the helpers, loads the images and loads the task icons, in that order, before run and
 * draw can use them. Completion and claim progress is read from NeedSaveData.MOVE_CARD, using the
 * slot given by weiZhi for each task. A first tap on a slot selects it, and a second tap on the
 * same slot calls lingQu to claim it. Claiming moves the slot to its claimed value, saves it, and
 * adds items through addProp. run then waits on the save state and shows a success tip.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 每日任务
 */
public class GameRenWu implements Father {

	/**
	 * Selected task, shared by the grid highlight, the reward and description text, isShan and
	 * lingQu; starts at 0.
	 */
	public int index;
	
	public DrawBack drawBack;
	
	public BtnFocus btnFocus;
	
	public MainCanvas mainCanvas;
	
	public Message msg;
	
	/**
	 * Base offset added to every MOVE_CARD slot index; because it is 0, task i's slot is simply
	 * its weiZhi value.
	 */
	public final int MEIRI = 0;
	
	public String[] imageTu = {
		"/ui_rollegg/dao23.png",
		"/ui_rollegg/dao24.png",
		"/ui_rollegg/dao25.png",
		"/ui_rollegg/dao27.png",
		"/ui_rollegg/dao28.png",
		"/ui_rollegg/dao29.png",
		"/ui_rollegg/dao30.png",
		"/ui_rollegg/dao31.png",
		"/ui_rollegg/dao33.png",
		
	};
	public String[] miaoShu = {
		"进入野外冒险战斗20场",
		"进入野外冒险战斗50场",
		"进入野外冒险战斗100场",
		"进入“扭蛋乐园”幸运扭蛋1次",
		"进入“宠物中心”融合宝宝3次",
		"进入“竞技场”进行PK2次",
		"当疲劳值为0时，购买疲劳值1次",
		"进入“商店”让招财猫招财1次",
		"当疲劳值小于5时会获得奖励",
		
	};
	public String[] jiaoPin = {
		"普通强化石1个，粘着剂1个",
		"普通数码球x2，黏着剂x2",
		"普通强化石x2，普通数码球x2，黏着剂x2",
		"普通数码球x1，普通强化石1个",
		"普通数码球x1，普通强化石1个",
		"普通强化石x1，普通数码球x1，黏着剂x1",
		"圣兽丹x3",
		"圣兽丹x1，普通强化石x2",
		"黏着剂x2，普通数码球x2",
		
	};
	
	/**
	 * Per-task MOVE_CARD value meaning "done, not yet claimed"; tasks 3, 6, 7 and 8 use 2 here, so
	 * for them 1 still means unfinished.
	 */
	public int[] renWuWanCheng = {1, 1, 1, 2, 1, 1, 2, 2, 2, 1};
	/**
	 * Per-task MOVE_CARD value written by lingQu once the reward is claimed; it is always one more
	 * than the matching renWuWanCheng entry.
	 */
	public int[] jiangLiLingQu = {2, 2, 2, 3, 2, 2, 3, 3, 3, 2};
	/**
	 * MOVE_CARD slot for each task; slot 11 is skipped, so the tenth task reads slot 12.
	 */
	public int[] weiZhi = {2, 3, 4, 5, 6, 7, 8, 9, 10, 12};

	/**
	 * Column and row pitch of the grid, which must match the 160 and 155 steps hard-coded in
	 * drawRenWu.
	 */
	public int itemWidth;
	public int itemHeight;
	
	public int itemX;
	public int itemY;
	
	/**
	 * Tappable tile size, matching the 120x122 tiles drawn by drawRenWu.
	 */
	public int itemW;
	public int itemH;
	
	private Image[] dao;
	
	public GameRenWu(MainCanvas mainCanvas) {
		
		this.itemX = 550;
		this.itemY = 215;
		this.itemW = 120;
		this.itemWidth = 160;
		this.itemH = 122;
		this.itemHeight = 155;
		
		this.mainCanvas = mainCanvas;
		
		// initData and changeState load images that draw dereferences, so all three must finish
		// before the first frame.
		init();
		initData();
		changeState(MEIRI);
	}

	public int state = 0;
	@Override
	public void init() {
		this.msg = new Message();
		this.btnFocus = new BtnFocus();
		this.drawBack = new DrawBack("/ziti/zt16.png", 0);
		index = 0;
	}
	
	/**
	 * Only MEIRI loads anything: nine icons taken in order from imageTu, one per drawn task icon.
	 */
	private void changeState(int _state){
		this.state = _state;
		switch (state) {
		case MEIRI:
			dao = new Image[9];
			for(int i = 0;i<9;i++){
				dao[i] = ImageCreat.createImage(imageTu[i]);
			}
			break;

		default:
			break;
		}
	}
	private Image rwwct;
	private Image zt12;
	@Override
	public void initData() {
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
		btmdt = ImageCreat.createImage("/ui/btmdt.png");
		rwwct = ImageCreat.createImage("/ui/rwwct.png");
		zt12 = ImageCreat.createImage("/ziti/zt12.png");
	}
	
	@Override
	public void free() {

	}

	@Override
	public void run() {
		logicSend();
	}
	
	/**
	 * Set by a successful claim so that run watches for the save to finish.
	 */
	public boolean isLogic;
	
	/**
	 * Called each frame; once the save reports both isSaving and stop, the flag is cleared, and
	 * the tip is shown only when sendType is 1.
	 */
	public void logicSend(){
		if(isLogic){
			if(MainCanvas.saveData.isSaving && MainCanvas.saveData.stop){
				if(MainCanvas.saveData.sendType == 1){
					isLogic = false;
					msg.setMsg("领取成功", Message.TYPE_TIPS, 0);
					msg.showMsg();
				}else{
					isLogic = false;
				}
			}
		}
	}
	
	@Override
	public void draw(Graphics g) {
		
		drawBack.draw(g);
		
		// Order matters: frame panels first, then the grid and text on top, then the message box
		// last so it covers everything.
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y + 140);
		Tools.drawSquares(g, jmian03, 393, 440, 121, Tools.OFFSET_Y + 211);
		
		drawRenWu(g);
		
		drawJiangPin(g);
		
		if(msg.isShow()){
			msg.draw(g);
		}
	}
	
	private void drawJiangPin(Graphics g) {
		// The header image is centred on (320, 210); 16777215 is 0xFFFFFF, white text.
		Tools.drawImage(g, zt12, 320 - zt12.getWidth() / 2, 210 - zt12.getHeight() / 2 + Tools.OFFSET_Y, false);
		Tools.drawString(g, jiaoPin[index], 158, Tools.OFFSET_Y + 277, 340, 45, 
				16777215, 35, false, 0);
		
		Tools.drawString(g, "任务描述：", 158, Tools.OFFSET_Y + 445, 300, 25, 
				16777215, 35, false, 0);
		Tools.drawString(g, miaoShu[index] + "（" + isShan() + "）", 158, Tools.OFFSET_Y + 490, 340, 45, 
				16777215, 35, false, 0);
		
		// Only the first three tasks count battles, so only they show the current match total.
		if(index == 0 || index ==1 || index == 2){
			Tools.drawString(g, "您已战斗 "+NeedSaveData.getMatch()+" 场", 312, Tools.OFFSET_Y + 588, 
				16777215, 35, false, 0, 1);
		}
	}

	private Image jmian04;
	private Image jmian03;
	private Image btmdt;
	
	private Image jmian00;
	
	private void drawRenWu(Graphics g) {
		// Twelve empty tiles are drawn, but only nine icons; tile i sits at x = 550 + (i%4)*160,
		// e.g. i=5 gives column 1, row 1, x=710.
		for(int i=0;i<12;i++){
			Tools.drawSquares(g, jmian00, 120, 122, 550 + i%4 * 160, 205 + i/4 * 155 + 10 + Tools.OFFSET_Y);
		}
		for(int i=0;i<9;i++){
			if(dao[i] != null){
				Tools.drawImage(g, dao[i], 610 - dao[i].getWidth() / 2 + i%4 * 160, 
						280 - 4 - dao[i].getHeight() / 2 + i/4 * 155 + Tools.OFFSET_Y, false);
				// Icon i reads slot i+2, so for i=8 the done overlay appears once MOVE_CARD[10] >=
				// 2, which covers both done and claimed.
				if(NeedSaveData.MOVE_CARD[MEIRI + (i + 2)] >= renWuWanCheng[i]){
					Tools.drawImage(g, btmdt, 610 - btmdt.getWidth() / 2 + i%4 * 160, 
							280 - 4 - btmdt.getHeight() / 2 + i/4 * 155 + Tools.OFFSET_Y, false);
					Tools.drawImage(g, rwwct, 610 - rwwct.getWidth() / 2 + i%4 * 160, 
							280 - 4 - rwwct.getHeight() / 2 + i/4 * 155 + Tools.OFFSET_Y, false);
				}
			}
			// The focus frame is drawn a few pixels up and left of the tile so it surrounds it.
			if(i == index){
				btnFocus.draw(g, 127, 128, 550 - 4 + i%4 * 160, 215 - 3 + i/4 * 155 + Tools.OFFSET_Y);
			}
		}
	}

	@Override
	public void keyDown(int keyCode) {
		// Back is ignored while a message is open, so the tip must be closed first.
		if(keyCode == KeyEvent.KEYCODE_BACK && !msg.isShow()){
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
	}
	
	public void keyDown(MotionEvent keyCode) {
		// An open message takes all touches, so the grid and the frame buttons cannot react
		// underneath it.
		if(msg.isShow()){
			msgKey(keyCode);
		}else{
			mainKey(keyCode);
		}
	}
	
	private void msgKey(MotionEvent keyCode) {
		// Only a hit on the message's button closes it; other taps are swallowed.
		if(msg.isOnButton(keyCode))
		{
			msg.closeMsg();
		}
	}
	
	private void mainKey(MotionEvent keyCode)
	{
		// Screen pixels are divided by the MIDlet scale to get back to the layout coordinates used
		// for drawing.
		float x = keyCode.getX() / MainMIDlet.scaleX;
		float y = keyCode.getY() / MainMIDlet.scaleY;
		if(keyCode.getAction() == MotionEvent.ACTION_UP)
		{
			// Runs over the nine descriptions, so tile i covers x from 550+(i%4)*160 to +120 and y
			// from 215+(i/4)*155 to +122.
			for(int i=0;i<miaoShu.length;i++){
				int x1 = itemX + i % 4 * itemWidth;
				int y1 = itemY + i / 4 * itemHeight;
				if(x > x1 && x < x1 + itemW && y > y1  && y < y1 + itemH){
					// A second tap on the already selected tile claims it; a first tap only moves
					// the selection and plays a click.
					if(index == i){
						lingQu();
					}else{
						MainCanvas.playClickSound();
						index = i;
					}
				}
			}
		}
		
		// Frame buttons are checked on every touch action, not only on release.
		if(drawBack != null && drawBack.isKeyDown(keyCode))
		{
			MainCanvas.playClickSound();
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
		if(drawBack != null && drawBack.isKeyDownPay(keyCode)){
			MainCanvas.playClickSound();
			mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
		}
	}

	/**
	 * Each case follows the same three states: unfinished shows a tip, done is marked claimed,
	 * saved and rewarded, and anything higher shows a repeat-claim tip.
	 */
	private void lingQu() {
		switch (index) {
		case 0:
			// Battle tasks use 0 as unfinished, 1 as done and 2 as claimed.
			if(NeedSaveData.MOVE_CARD[MEIRI + 2] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 2] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 2] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(4, 1);
				addProp(3, 1);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 1:
			if(NeedSaveData.MOVE_CARD[MEIRI + 3] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 3] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 3] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(2, 2);
				addProp(3, 2);

			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 2:
			if(NeedSaveData.MOVE_CARD[MEIRI + 4] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 4] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 4] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(4, 2);
				addProp(2, 2);
				addProp(3, 2);

			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 3:
			// This task uses a shifted scale, where 0 or 1 is unfinished, 2 is done and 3 is
			// claimed.
			if(NeedSaveData.MOVE_CARD[MEIRI + 5] <= 1){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 5] == 2){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 5] = 3;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(2, 1);
				addProp(4, 1);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 4:
			if(NeedSaveData.MOVE_CARD[MEIRI + 6] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 6] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 6] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(2, 1);
				addProp(4, 1);

			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 5:
			if(NeedSaveData.MOVE_CARD[MEIRI + 7] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 7] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 7] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(2, 1);
				addProp(4, 1);
				addProp(3, 1);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 6:
			if(NeedSaveData.MOVE_CARD[MEIRI + 8] <= 1){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 8] == 2){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 8] = 3;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(5, 3);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 7:
			if(NeedSaveData.MOVE_CARD[MEIRI + 9] <= 1){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 9] == 2){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 9] = 3;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				
				addProp(4, 2);
				addProp(5, 1);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 8:
			if(NeedSaveData.MOVE_CARD[MEIRI + 10] <= 1){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 10] == 2){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 10] = 3;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				addProp(3, 2);
				addProp(2, 2);

			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 9:
			if(NeedSaveData.MOVE_CARD[MEIRI + 12] == 0){
				msg.setMsg("任务未完成不能领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}else if(NeedSaveData.MOVE_CARD[MEIRI + 12] == 1){
				isLogic = true;
				NeedSaveData.MOVE_CARD[MEIRI + 12] = 2;
				MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
				// Besides items, this reward adds 100 to SHOP_NUM[0] and saves the shop data
				// separately.
				NeedSaveData.SHOP_NUM[0] += 100;
				MainCanvas.saveData.saveShopData(0, 0, 0);
				addProp(4, 1);
				addProp(2, 1);
				addProp(3, 1);
			}else{
				msg.setMsg("任务奖励不能重复领取", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;

		default:
			break;
		}
	
	}

	@Override
	public void keyUp(int keyCode) {

	}
	

	/**
	 * Raises the local count first, then sends the new total as "code-count|", e.g. code X with 3
	 * in stock plus 2 sends "X-5|".
	 */
	private void addProp(int index,int num){
		int[] propsNum = PropData.propsNum;
		propsNum[index] += num;
		String temp = (PropData.propsCode[index]+"-"+propsNum[index]+"|");
		mainCanvas.propsUpdate_send(temp);
	}
	/**
	 * Labels the selected task by comparing its slot with the done and claimed values, e.g. task 3
	 * reads slot 5: 2 gives unclaimed, 3 gives claimed, and anything else gives unfinished.
	 */
	public String isShan(){
		if(NeedSaveData.MOVE_CARD[MEIRI + weiZhi[index]] == renWuWanCheng[index])
			return "未领取奖励";
		else if(NeedSaveData.MOVE_CARD[MEIRI + weiZhi[index]] == jiangLiLingQu[index])
			return "奖励已领取";
		else
			return "任务未完成";
	}
}
