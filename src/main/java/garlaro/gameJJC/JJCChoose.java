/*
 * Shows the arena screen: a 4-by-3 grid of opponent portraits, three difficulty labels, a refresh
 * countdown and a message box, and routes taps to fights or to a fatigue-refill prompt. JJCEnemy
 * builds a roster of 36 opponents, which is stored in JJCSavePetData and rebuilt whenever the
 * 30-minute window in MainCanvas.JJCTIME elapses; init and run both check that window. The grid
 * draws and selects only every third roster entry (index i*3), and that entry's jjcLose value
 * marks it as beaten. The constructor pays a one-off reward once every pet in a block of twelve
 * has nonzero jjcLose, then flags that block's first pet with 2 so the reward is not paid again.
 */
package garlaro.gameJJC;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.JJCSavePetData;
import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class JJCChoose implements Father{
	
	public int pinJieNum;
	/**
	 * Refresh window of 30 minutes in milliseconds, used by timeOver and by the countdown strings.
	 */
	public final long reTime = 1000*60*30;		//刷新时间
	public MainCanvas mainCanvas;
	public PetData [] petDataAll;
	/**
	 * Selected grid slot, 0 to 11; the roster entry behind it is index*3.
	 */
	public int index;
	public JJCEnemy jjcEnemy;
	public BtnFocus btnFocus;
	public Message msg;
	
	private Image[] jingjichang;
	private Image[] ziti_ji;
	private Image jmian04;
	private Image jmian03;
	private Image jmian35;
	private Image btmdt;
	private Image rwwct;
	
	private Image [] character;
	public DrawBack drawBack;
	/**
	 * Prompt text colour; drawTime changes it every eleventh frame to make the prompt flash.
	 */
	private int color = 0x0000ffcc;
	private int count = 0;
	
	public JJCChoose(MainCanvas	 mainCanvas){
		this.mainCanvas = mainCanvas;
		init();
		initData();
		// Each check returns false only when all twelve pets of its block have nonzero jjcLose and
		// the block's first pet is not yet 2. Setting that pet to 2 makes later constructions skip
		// the reward. pinJieNum is set first so getMing names the tier in the message.
		if(!isNotiShi()){
			pinJieNum = 10;
			petDataAll[0].setJjcLose(2);	//已挑战
			PropData.propsNum[PropData.ITEM_JIAONANG]++;
			PropData.propsNum[PropData.ITEM_PUTONGSHI]++;
			PropData.propsNum[PropData.ITEM_SHUMABAOXIAO]++;
			PropData.propsNum[PropData.ITEM_NIANXIAO]+=2;
			MainCanvas.saveData.savePetData(0, 0, 0);
			MainCanvas.saveData.saveShopData(0, 0, 0);
			MainCanvas.saveData.start();
			msg.setMsg("由于您成功挑战了所有"+getMing()+"宝宝,获得圣兽丹1个,数码瓶1个,粘着剂2个,强化石1个", Message.TYPE_TIPS, 0);
			msg.showMsg();
		}
		if(!tiShiZhong()){
			pinJieNum = 5;
			petDataAll[12].setJjcLose(2);	//已挑战
			PropData.propsNum[PropData.ITEM_JIAONANG]++;
			PropData.propsNum[PropData.ITEM_PUTONGSHI]++;
			MainCanvas.saveData.savePetData(0, 0, 0);
			MainCanvas.saveData.saveShopData(0, 0, 0);
			MainCanvas.saveData.start();
			msg.setMsg("由于您成功挑战了所有"+getMing()+"宝宝,获得圣兽丹1个,强化石1个", Message.TYPE_TIPS, 0);
			msg.showMsg();
		}
		if(!tiShiDi()){
			pinJieNum = 3;
			petDataAll[24].setJjcLose(2);	//已挑战
			PropData.propsNum[PropData.ITEM_SHUMABAOXIAO]++;
			MainCanvas.saveData.savePetData(0, 0, 0);
			MainCanvas.saveData.saveShopData(0, 0, 0);
			MainCanvas.saveData.start();
			msg.setMsg("由于您成功挑战了所有"+getMing()+"宝宝,获得数码瓶1个", Message.TYPE_TIPS, 0);
			msg.showMsg();
		}
	}
	
	/**
	 * Covers roster entries 0 to 11, the block built with petTyp 2. Returns true (no reward due)
	 * if the roster is null, if any entry is still unbeaten, or if entry 0 already carries the
	 * reward flag 2.
	 */
	public boolean isNotiShi(){
		if(petDataAll!=null){
			for(int i=0; i<12; i++){
				if(petDataAll[i].getJjcLose()==0 || petDataAll[0].getJjcLose()==2)return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Same check for entries 12 to 23, flagged through entry 12.
	 */
	public boolean tiShiZhong(){
		if(petDataAll!=null){
			for(int i=12; i<24; i++){
				if(petDataAll[i].getJjcLose()==0 || petDataAll[12].getJjcLose()==2)return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Same check for entries 24 to 35, flagged through entry 24.
	 */
	public boolean tiShiDi(){
		if(petDataAll!=null){
			for(int i=24; i<36; i++){
				if(petDataAll[i].getJjcLose()==0 || petDataAll[24].getJjcLose()==2)return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public void init() {
		jjcEnemy = new JJCEnemy();
		drawBack = new DrawBack("/ziti/zt14.png", 1);
		msg = new Message();
		btnFocus = new BtnFocus();
		// A saved roster is reused until the window expires; on first entry the window starts now
		// and a fresh roster is built.
		if(JJCSavePetData.jjc){
			if(timeOver()){
				refreshEnemy();
			}else{
				petDataAll = JJCSavePetData.getAll();
			}
		}else{
			JJCSavePetData.jjc = true;
			MainCanvas.JJCTIME = System.currentTimeMillis();
			refreshEnemy();
		}
		// Portraits are looked up from petDataAll, so the roster must exist before this call.
		initImage();
	}

	@Override
	public void initData() {
		jingjichang = new Image[3];
		ziti_ji = new Image[3];
		for(int i=0;i<jingjichang.length;i++){
			jingjichang[i] = ImageCreat.createImage("/ui/jmian"+(i+15)+".png");
			ziti_ji[i] = ImageCreat.createImage("/ziti/zt"+(i+51)+".png");
		}
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
		jmian35 = ImageCreat.createImage("/ui/jmian35.png");
		btmdt = ImageCreat.createImage("/ui/btmdt.png");
		rwwct = ImageCreat.createImage("/ui/zhdslt.png");
	}
	
	public String getCharacterName(PetData petdata){	//获得宝宝的头像
		return PetDataBase.getPetTouXiang(petdata.getPetId());
	}
	
	@Override
	public void free() {
		if(btnFocus!=null){
			btnFocus.free();
			btnFocus = null;
		}
	}

	@Override
	public void run() {
		// Called repeatedly; when the window lapses, the old portraits are released before the
		// roster and images are rebuilt.
		if(timeOver()){
			freeImage();
			refreshEnemy();
		}
	}
	
	/**
	 * Maps pinJieNum 3, 5 and 10 to the tier words; any other value yields an empty string.
	 */
	public String getMing(){
		String ming = "";
		switch(pinJieNum){
		case 3:	ming = "容易";break;
		case 5:	ming = "普通";break;
		case 10:ming = "困难";break;
		}
		return ming;
	}
	
	/**
	 * Hit-test grid used by mainKey: slot i starts at itemX+(i%4)*itemWidth,
	 * itemY+(i/4)*itemHeight, with a touch area of itemW by itemH.
	 */
	public int itemX = 455;
	public int itemY = 239+Tools.OFFSET_Y;
	public int itemW = 120;
	public int itemWidth = 175;
	public int itemH = 122;
	public int itemHeight = 130;
	
	/**
	 * Releases the cached portrait of each displayed entry (0, 3, ..., 33) and clears its slot.
	 */
	private void freeImage(){
		for(int i=0; i<12; i++){
			ImageCreat.removeImage(getCharacterName(petDataAll[i*3]));
			character[i] = null;
		}
	}
	
	/**
	 * On expiry the start time moves to the last 30-minute boundary rather than to now, so the
	 * cycle stays aligned. Example: a passTime of 4,000,000 ms gives end 400,000, so JJCTIME
	 * becomes now minus 400,000 and the next refresh is 1,400,000 ms away. A stored time of 0 is
	 * simply reset to now.
	 */
	public boolean timeOver(){
		long nowTime = System.currentTimeMillis();
		long passTime = nowTime - MainCanvas.JJCTIME;
		if(passTime>=reTime){//如果差值大于刷新时间
			if(MainCanvas.JJCTIME==0){
				MainCanvas.JJCTIME = nowTime;
			}else{
				long end = passTime%reTime;	//取余
				MainCanvas.JJCTIME = nowTime - end;
			}
			return true;
		}else{
			return false;
		}
	}
	
	public long getPassTime(){
		long nowTime = System.currentTimeMillis();
		return nowTime - MainCanvas.JJCTIME;
	}
	
	/**
	 * 获得秒
	 */
	public String getRefMiao(){
		// Remaining time is clamped at 0. Example: 125,000 ms left gives fen 2 and miao 5,
		// returned as "05".
		long lesTime = reTime-getPassTime();
		if(lesTime<=0){
			lesTime = 0;
		}
		long fen = (lesTime/1000)/60;
		long miao = (lesTime-fen*1000*60)/1000;
		String miaoStr;
		if(miao<10){
			miaoStr = "0"+miao;
		}else{
			miaoStr = ""+miao;
		}
		return miaoStr;
	}
	
	public String getRefFen(){
		long lesTime = reTime-getPassTime();
		if(lesTime<=0){
			lesTime = 0;
		}
		// Whole minutes left, zero-padded to two digits; 125,000 ms gives "02".
		long fen = lesTime/1000/60;
		String fenStr;
		if(fen<10){
			fenStr = "0"+fen;
		}else{
			fenStr = ""+fen;
		}
		return fenStr;
	}
	
	public void refreshEnemy(){
		// Builds 36 fresh opponents, all unbeaten, replaces the saved list in the same order,
		// persists it and reloads the portraits.
		petDataAll = new PetData[36];
		for(int i=0; i<petDataAll.length; i++){
			petDataAll[i] = randomPetData(i);
			petDataAll[i].setJjcLose(0);
		}
		JJCSavePetData.vector.removeAllElements();
		for(int i=0; i<petDataAll.length; i++){
			JJCSavePetData.addPetData(petDataAll[i]);
		}
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.start();
		initImage();
	}
	
	private void initImage(){
		character = new Image[12];
		for(int i=0; i<12; i++){
			character[i] = ImageCreat.createImage(getCharacterName(petDataAll[i*3]));
		}
	}
	
	public PetData randomPetData(int i){
		PetData petData;
		// Indices 0-11 get petTyp 2, 12-23 get petTyp 1 and 24-35 get petTyp 0, matching the three
		// blocks checked by the reward methods.
		if(i<=11){
			petData = jjcEnemy.petData(getLevel(), 2);
		}else if(i<=23){
			petData = jjcEnemy.petData(getLevel(), 1);
		}else {
			petData = jjcEnemy.petData(getLevel(), 0);
		}
		return petData;
	}
	
	/**
	 * Highest level among the pets whose ids are held in SHOP_NUM[4] to SHOP_NUM[6], where -1
	 * marks an empty slot; returns 0 if all three are empty.
	 */
	public int getLevel(){
		int level = 0;
		for(int i=0; i<3; i++){
			if(NeedSaveData.SHOP_NUM[i+4]!=-1){
				PetData petData = SavePetData.getOneByPetAllId(NeedSaveData.SHOP_NUM[i+4]);
				if(level<petData.getLevel())level = petData.getLevel();
			}
		}
		return level;
	}

	@Override
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, 140+Tools.OFFSET_Y);
		Tools.drawSquares(g, jmian03, 255, 435, 120, 220+Tools.OFFSET_Y);
		drawFenZhi(g);	//画竞技难度
		drawPet(g);		//画宝宝选择
		// The focus frame follows index on the same 4-column grid, with column spacing 175 and row
		// spacing 130.
		btnFocus.draw(g, 126, 126, (index%4)*175+451, (index/4)*130+237+30+Tools.OFFSET_Y);
		drawTime(g);	//画刷新时间
		if(msg.isShow()){
			msg.draw(g);
		}
	}
	
	private void drawTime(Graphics g){
		// Counter that limits the colour change to once every eleven frames.
		count++;
		if(count>10){
			count = 0;
			color = Tools.getColor(0x0000ffcc, 0x0011835f);
		}
		Tools.drawString(g, "刷新时间："+getRefFen()+":"+getRefMiao(), 110, 60, 
				0x00ffffff, 35, false, 0, 0);
		Tools.drawString(g, "点击选择战斗对象", MainMIDlet.WIDTH/2+125, 160, color, 45, false, 0, 1);
	}
	private void drawPet(Graphics g){
		for(int i=0; i<character.length; i++){
			if(character[i]!=null){
				Tools.drawSquares(g, jmian35, 120, 122, i%4*175+455, i/4*130+239+30+Tools.OFFSET_Y);	//画底框
				Tools.drawImage(g, character[i], (i%4)*175+515-character[i].getWidth()/2, (i/4)*130+300-character[i].getHeight()/2+30+Tools.OFFSET_Y, false);
				// A nonzero jjcLose overlays the beaten marker on the portrait.
				if(petDataAll[i*3].getJjcLose()!=0){
					Tools.drawImage(g, btmdt, (i%4)*175+515-btmdt.getWidth()/2, (i/4)*130+300-btmdt.getHeight()/2+30+Tools.OFFSET_Y, false);
					Tools.drawImage(g, rwwct, (i%4)*175+515-rwwct.getWidth()/2, (i/4)*130+300-rwwct.getHeight()/2+30+Tools.OFFSET_Y, false);
				}
			}
		}
	}
	
	private void drawFenZhi(Graphics g){
		for(int i=0; i<jingjichang.length; i++){
			Tools.drawImage(g, jingjichang[i], 248-jingjichang[i].getWidth()/2, 295-jingjichang[i].getHeight()/2+i*129+30+Tools.OFFSET_Y, false);
			Tools.drawImage(g, ziti_ji[i], 248-ziti_ji[i].getWidth()/2, 352-ziti_ji[i].getHeight()+i*129+30+Tools.OFFSET_Y, false);
		}
	}

	@Override
	public void keyDown(int key) {
		if(key==KeyEvent.KEYCODE_BACK){
			// Back is ignored while a message box is open.
			if(!msg.isShow()){
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);//返回主界面
			}
		}
	}
	public void keyDown(MotionEvent me) {
		// An open message box takes all touches until it is closed.
		if(msg.isShow()){
			msgKey(me);
		}else{
			mainKey(me);
		}
	}
	
	private void mainKey(MotionEvent event){
		float x = (event.getX())/MainMIDlet.scaleX;
		float y = (event.getY())/MainMIDlet.scaleY;
		// Only touch release is handled here. A first tap on a slot selects it, and a second tap
		// on the selected slot starts the fight.
		if(event.getAction()==MotionEvent.ACTION_UP){
			for(int i=0; i<12; i++){
				int tempX = itemX+(i%4)*itemWidth;
				int tempY = itemY+(i/4)*itemHeight;
				if(x>tempX && x<tempX+itemW && y>tempY && y<tempY+itemH){
					if(index==i){
						if(petDataAll[index*3].getJjcLose()==0){
							mainCanvas.petAllId = index*3;
							// A fight costs one move card. With none left, the prompt offers a
							// refill if getJinBi covers PropData.move, and otherwise offers a trip
							// to the shop; events 10 and 30 tell msgKey which case it is
							// answering.
							if(NeedSaveData.getMove()>0){
								MainCanvas.playClickSound();
								cutProp();
								mainCanvas.process_set(MainCanvas.SCREEN_JJCGAME);
							}else{
								if(NeedSaveData.getJinBi()>=PropData.move){
									msg.setMsg("疲劳值不足,是否购买\n是否消耗"+PropData.move+"水晶恢复疲劳值", Message.TYPE_REPLY, 10);
									msg.showMsg();
								}else{
									msg.setMsg("恢复疲劳值需要"+PropData.move+"水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 30);
									msg.showMsg();
								}
							}
						}else{
							msg.setMsg("该宝宝已挑战胜利", Message.TYPE_TIPS, 0);
							msg.showMsg();
						}
					}else{
						index = i;
						MainCanvas.playClickSound();
					}
				}
			}
		}
		// The header back button is checked for every touch event passed here, not only on
		// release.
		if(drawBack!=null){
			if(drawBack.isKeyDown(event)){
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);	//返回主界面
			}
		}
	}
	
	/**
	 * 扣除移动力（扣除1个移动卡）
	 */
	private void cutProp(){
		// After the decrement, only the move-card data is persisted.
		NeedSaveData.MOVE_CARD[0]--;	//扣除一个移动卡
		MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
		MainCanvas.saveData.start();
	}
	
	private void msgKey(MotionEvent event){
		if(msg.isOnButton(event)){
			if(msg.getMsgType() == Message.TYPE_TIPS){
				if(msg.getMsgEvent()==0){
					msg.closeMsg();
				}
			}else if(msg.getMsgType() == Message.TYPE_REPLY){
				// Command 1 closes the reply box without any action.
				if(msg.getCmdID()==1){
					msg.closeMsg();
				}else{
					if(msg.getMsgEvent()==10){
						msg.closeMsg();
						// Refill sets move cards to 30 and deducts PropData.move from SHOP_NUM[0];
						// the daily-task flag MOVE_CARD[8] is set only if it was still 0.
						NeedSaveData.MOVE_CARD[0] = 30;
						NeedSaveData.SHOP_NUM[0] -= PropData.move;
						if (NeedSaveData.MOVE_CARD[8] == 0) NeedSaveData.MOVE_CARD[8] = 1;	// 每日任务: 疲劳值为0时购买
						MainCanvas.saveData.saveShopData(0, 0, 0);
						MainCanvas.saveData.saveMOVE_CARD(0, 0, 0);
						MainCanvas.saveData.start();
					}else if(msg.getMsgEvent()==30){//水晶不足
						msg.closeMsg();
						mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);
					}
				}
			}
		}
	}

	@Override
	public void keyUp(int key) {
		
	}
}
