/*
 * Runs the team-formation page of the bag: a scrollable four-column grid of the player's pets, a
 * stats panel for the selected pet, and a prompt panel with three battle slots. Touches go through
 * keyDown to the message box, the prompt handler or the grid handler, in that priority. Tapping
 * the already-selected cell calls figure, which toggles that pet in the battle slots
 * NeedSaveData.SHOP_NUM[4..6], reloads the pet list, rebuilds the icons and saves. drawAllPet and
 * drawTiShi store the hit rectangles (item*, menu*, clear*) that the touch handlers read, so a
 * frame must be drawn before touches are tested.
 */
package garlaro.gameBagTeam;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameUI.GameBag;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Bag_BianDui implements Father{
	
	private Image jmian00;
	private Image[] canZhan;
	private Image jmian07;
	private Image jmian02;
	private Image jmian12;
	private Image zt100;
	private Image button_r_0;
	private Image button_r_1;
	private Image djsm123;
	private Image jmian18;
	public int xiuGai=30;
	
	public Message msg;
	/**
	 * Pet list shown in the grid, reloaded from SavePetData after every slot change; grid position
	 * i shows petData[i].
	 */
	public PetData[] petData;
	/**
	 * Head icons parallel to petData; an entry stays null where the pet entry is null.
	 */
	private Image[] touXiang;
	public int itemX,itemY,itemW,itemH,width,height;
	/**
	 * Vertical scroll offset of the grid in pixels, kept at zero or below and snapped to whole
	 * 155-pixel rows after a drag.
	 */
	public int petMoveUp;
	public int menuY,menuX,menuW,menuH,menuHi;
	public int clearX,clearY,clearH;
	public BtnFocus btnFocus;
	/**
	 * y of the last touch-down and the snapped offset kept from the previous drag; during a drag
	 * petMoveUp is their difference plus writMove.
	 */
	public float writDown = 0,writMove = 0;
	public boolean isStarMove;
	/**
	 * index is the selected pet; n is the list position of the top-left visible cell after
	 * scrolling; m holds the previous index while a tap is checked.
	 */
	public int index,n,m;
	/**
	 * While true the prompt panel is drawn and takes all grid touches, and run sets
	 * MainCanvas.isPrompt.
	 */
	public boolean isTiShi;	
	public GameBag gameBag;
	public String[] str={"备    战1","备    战2","备    战3"};
	/**
	 * Highlighted row of the prompt panel, clamped to at most NeedSaveData.choosePetNum().
	 */
	public int loop;
	/**
	 * Top-left of the prompt's close button; isBeat shows its pressed image between touch-down and
	 * touch-up.
	 */
	public int beatX=960;
	public int beatY=Tools.OFFSET_Y+80;
	public int beatW=0;
	public int beatH=0;
	public int clearW;
	private boolean isBeat;
	public int yanSe;
	public Bag_BianDui(GameBag gameBag) {		
		this.gameBag = gameBag;
		init();
		initData();
	}
	
	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
		petData = new PetData[SavePetData.getNum()];
		petData = SavePetData.getPetALL_OneIsChuZhan();
	}
	
	/**
	 * Rebuilds each pet's values with makeAll and, when at least one ITEM_JIAONANG prop is held,
	 * flags the pet and adds the bonus through AddShuXing before loading its head icon; must run
	 * again whenever petData is replaced, as figure does.
	 */
	public void initAllIcon() {
		touXiang = new Image[petData.length];
		for (int i = 0; i < petData.length; i++) {
			if (petData[i] != null) {
				petData[i].makeAll();
				if (PropData.propsNum[PropData.ITEM_JIAONANG] > 0) {
					petData[i].setIsUseJiaoNang(1);
					petData[i].AddShuXing(petData[i]);
				} else {
					petData[i].setIsUseJiaoNang(0);
				}
				touXiang[i] = ImageCreat.createImage(getTouXiang(petData[i]));
			}
		}
	}
	
	public void initData() {
		initMove();
		index = 0;
		initAllIcon();
		 jmian00=ImageCreat.createImage("/ui/jmian00.png");
		 canZhan=new Image[3];
		for(int i=0;i<canZhan.length;i++){
			canZhan[i]=ImageCreat.createImage("/ziti/zt"+(i+59)+".png");
		}
		 jmian18=ImageCreat.createImage("/ui/jmian18.png");
		 djsm123=ImageCreat.createImage("/ziti/djsm123.png");
	}
	
	public String getTouXiang(PetData petData) {
		return PetDataBase.getPetTouXiang(petData.getPetId());
	}
	
	/**
	 * Loads the prompt images that drawTiShi and keyTISHI read; freeTiShi drops jmian07, jmian02,
	 * jmian12 and zt100 again, the two button images stay.
	 */
	public void initTiShi() {
		jmian07=ImageCreat.createImage("/ui/jmian07.png");
		jmian02=ImageCreat.createImage("/ui/jmian02.png");
		jmian12=ImageCreat.createImage("/ui/jmian12.png");
		zt100=ImageCreat.createImage("/ziti/zt100.png");
		button_r_0=ImageCreat.createImage("/ui/button_r_0.png");
		button_r_1=ImageCreat.createImage("/ui/button_r_1.png");
	}
	
	
	public void free() {
	}
	
	public void freeTiShi(){
		ImageCreat.removeImage("/ui/jmian07.png");
		ImageCreat.removeImage("/ui/jmian02.png");
		ImageCreat.removeImage("/ui/jmian12.png");
		ImageCreat.removeImage("/ziti/zt100.png");
		jmian07=null;
		jmian02=null;
		jmian12=null;
		zt100=null;
	}
	
	public void freeAllIcon() {
		for (int i = 0; i < petData.length; i++) {
			ImageCreat.removeImage(getTouXiang(petData[i]));
		}
		touXiang = null;
	}
	
	/**
	 * Mirrors isTiShi into MainCanvas.isPrompt on every tick.
	 */
	public void run() {
		if(isTiShi){
			MainCanvas.isPrompt=true;
		}else{
			MainCanvas.isPrompt=false;
		}
	}
	
	/**
	 * Cells are 120x122 frames spaced 160 across and 155 down, shifted by petMoveUp and clipped to
	 * the grid area; rows whose top falls outside 72..692 are skipped.
	 */
	public void drawAllPet(Graphics g){
		g.clipRect(540,Tools.OFFSET_Y+220,615,445);
		int dex=0;
		// Empty frames pad the grid to a full last row and to at least 12 cells: 13 pets gives
		// 13%4=1, dex=3+13=16 (four rows); 5 pets gives 12.
		if(petData.length%4!=0){
			dex=4-petData.length%4;
		}
		if(petData.length<12){
			dex=12;
		}else{
			dex+=petData.length;
		}
		for(int i=0;i<dex;i++){
			if(205+22+i/4*155+petMoveUp>72&&205+22+i/4*155+petMoveUp<692)
			Tools.drawSquares(g,jmian00,120, 122,550+i%4*160,Tools.OFFSET_Y+(205+22+i/4*155+petMoveUp));
		}
		for (int i = 0; i < petData.length; i++) {
			if(205+22+i/4*155+petMoveUp>72&&205+22+i/4*155+petMoveUp<692)
			if (touXiang[getIndexXY(i)] != null) {
				Tools.drawImage(g, touXiang[getIndexXY(i)],(610-touXiang[getIndexXY(i)].getWidth()/2)+i%4*160,(288-touXiang[getIndexXY(i)].getHeight()/2)+i/4*155+petMoveUp+Tools.OFFSET_Y, false);
			}
		}
		g.restore();
		// Hit rectangles read by getContact; they leave out petMoveUp because scrolling is folded
		// into n instead.
		itemX=550;
		itemY=Tools.OFFSET_Y+227;
		itemW=120;
		width=160;
		itemH=122;
		height=155;
		// The focus frame shows only while the grid tab has focus, no prompt is open and no drag
		// is running.
		if (gameBag.tap_Y == 1 && isTiShi == false && isStarMove == false) {
			btnFocus.draw(g, 127, 128,546 + 160 * (index % 4),Tools.OFFSET_Y+ (212 + 12 + index / 4 * 155 + petMoveUp));
		}
		// Slot labels mark the first choosePetNum cells as battle pets; they hide once the grid is
		// scrolled a full row or while dragging.
		if(petMoveUp>-155&&!isStarMove){
			for(int i=0;i<3;i++){
				if(i<NeedSaveData.choosePetNum()){
				Tools.drawImage(g, canZhan[i],610-canZhan[i].getWidth()/2+i*160,310+Tools.OFFSET_Y+petMoveUp, false);
				}
			}
		}
	}
	
	/**
	 * Stats panel for petData[index]; it reads that entry without a range or null check.
	 */
	private void drawShuoMing(Graphics g){
		Tools.drawImage(g, djsm123,320-djsm123.getWidth()/2, 225-djsm123.getHeight()/2+Tools.OFFSET_Y, false);
		UIData.drawPetPinZhi(g,160,280+Tools.OFFSET_Y,petData[getIndexXY(index)]);
		UIData.drawPetName1(g,280,280+Tools.OFFSET_Y, petData[getIndexXY(index)]);
		Tools.drawString(g, "属性: "
				+ UIData.getPetColor(petData[getIndexXY(index)])[1], 160, 320+Tools.OFFSET_Y, 0xFFFFFF,
				35, false, 0, 0);
		Tools.drawString(g, "等级: "+ petData[getIndexXY(index)].getLevel(), 160,360+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		// At level 90 or more no next-level figure is shown; below that getShengJiJingYan supplies
		// it.
		if(petData[getIndexXY(index)].getLevel() >= 90){
			Tools.drawString(g, "经验: "+ "最大值",160, 400+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		} else {
		Tools.drawString(g, "经验: " + petData[getIndexXY(index)].getExperience() + "/"+ getShengJiJingYan(), 160, 400+Tools.OFFSET_Y, 0xFFFFFF,35, false, 0, 0);
		}
		int xx=160;
		Tools.drawString(g, "资质: " + petData[getIndexXY(index)].getPinZhi()+"/"+getPinZhiMax(),xx,440+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		Tools.drawString(g, "生命: " + petData[getIndexXY(index)].getMaxEndHP(),xx,480+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		Tools.drawString(g, "防御: " + petData[getIndexXY(index)].getMaxEndDEF(),xx,520+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		Tools.drawString(g, "攻击: " + petData[getIndexXY(index)].getMaxEndATK(), xx, 560+Tools.OFFSET_Y, 0xFFFFFF, 35, false, 0, 0);
		Tools.drawString(g, "速度: " + petData[getIndexXY(index)].getMaxEndSPEED(), xx, 600+Tools.OFFSET_Y, 0xFFFFFF,35, false, 0, 0);
	}
	
	/**
	 * PetExp.levelExp() is read at level-1, so a level 1 pet reads entry 0.
	 */
	public int getShengJiJingYan() {
		return PetExp.levelExp()[petData[getIndexXY(index)].getLevel() - 1];
	}
	
	/**
	 * Quality 1, 2 and 3 map to caps 60, 120 and 255; any other quality yields 0.
	 */
	private int getPinZhiMax(){
		int pinZhi = 0;
		switch (petData[getIndexXY(index)].getQuality()) {
		case 1:
			pinZhi = 60;
			break;
		case 2:
			pinZhi = 120;
			break;
		case 3:
			pinZhi = 255;
			break;
		}
		return pinZhi;
	}
	
	/**
	 * Grid and stats draw only when at least one pet is saved; prompt and then message box are
	 * layered on top.
	 */
	public void draw(Graphics g) {
		if (SavePetData.getNum() > 0) {
			drawAllPet(g);
			drawShuoMing(g);
		}
		if(isTiShi){
			drawTiShi(g);
		}
		if (msg.isShow()) {
			msg.draw(g);
		}
	}
	/**
	 * Draws three slot rows 135 pixels apart, icons only for the first choosePetNum rows, and
	 * stores the menu* and clear* rectangles for keyTISHI from the image sizes.
	 */
	private void drawTiShi(Graphics g){
		Tools.drawSquares(g,jmian07,715, 585,305,Tools.OFFSET_Y+105);
		Tools.drawSquares(g,jmian02,660, 430,330,Tools.OFFSET_Y+130);
		for(int i=0;i<str.length;i++){
			Tools.drawSquares(g,jmian00, 120, 122,450,Tools.OFFSET_Y+(120+30+i*135));
			if(i<NeedSaveData.choosePetNum()){
			Tools.drawImage(g, touXiang[getIndexXY(i)], 510-touXiang[getIndexXY(i)].getWidth()/2,(181-touXiang[getIndexXY(i)].getHeight()/2+i*135)+30+Tools.OFFSET_Y, false);
			}
			Tools.drawImage(g, jmian12,775-jmian12.getWidth()/2, 181-jmian12.getHeight()/2+30+i*135+Tools.OFFSET_Y, false);
			Tools.drawImage(g, canZhan[i],775-canZhan[i].getWidth()/2,181-canZhan[i].getHeight()/2+30+i*135+Tools.OFFSET_Y, false);
			if(i==loop){
				btnFocus.draw(g, 207,76,671,144+30+i*135+Tools.OFFSET_Y);
			}
		}
		menuX=775-jmian12.getWidth()/2;
		menuY=181-jmian12.getHeight()/2+30+Tools.OFFSET_Y;
		menuW=jmian12.getWidth();
		menuH=jmian12.getHeight();
		menuHi=135;
		Tools.drawSquares(g,jmian18, 660, 81,330,Tools.OFFSET_Y+575);
		Tools.drawImage(g, zt100,(MainMIDlet.WIDTH-zt100.getWidth())/2,585-zt100.getHeight()/2+30+Tools.OFFSET_Y, false);
		clearX=(MainMIDlet.WIDTH-zt100.getWidth())/2;
		clearY=585-zt100.getHeight()/2+30+Tools.OFFSET_Y;
		clearW=zt100.getWidth();
		clearH=zt100.getHeight();
		if(isBeat){
			Tools.drawImage(g, button_r_1, beatX, beatY, false);
		}else{
			Tools.drawImage(g, button_r_0, beatX, beatY, false);
		}
	}
	
	public void keyDown(MotionEvent e) {
		if(msg.isShow()){
			msgKey(e);
		}else{
			mainKey(e);
		}
	}
	
	public void keyDown(int keyCode) {
		// back key closes the prompt when no message is shown
		if (keyCode == KeyEvent.KEYCODE_BACK && !msg.isShow() && isTiShi) {
			xiaoShi();
		}
	}

	/**
	 * Only the reply box with event 10, raised by the prompt's clear button, acts: command 0
	 * closes and runs qingChu, any other command only closes.
	 */
	private void msgKey(MotionEvent e) {
		if (msg.isOnButton(e)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				msg.closeMsg();
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						qingChu();
					} else {
						msg.closeMsg();
					}
				}
			}
		}
	}

	/**
	 * Empties all three battle slots by setting SHOP_NUM 4 to 6 to -1, closes the prompt and saves
	 * the shop data.
	 */
	private void qingChu() {
		for (int i = 0; i < 3; i++) {
			NeedSaveData.SHOP_NUM[i + 4] = -1;
		}
		isTiShi = false;
		freeTiShi();
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}

	public void keyUp(int keyCode) {

	}

	
	
	private void mainKey(MotionEvent e) {
		if(!isTiShi){
			mainKeyOther(e);
		}else{
			keyTISHI(e);
		}
	}
	
	private void mainKeyOther(MotionEvent e){
		float x = e.getX() / MainMIDlet.scaleX;
		float y = e.getY() / MainMIDlet.scaleY;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			writDown = y;
		}
		// A drag needs more than 12 pets and at least 10 pixels of travel, so short moves still
		// end as taps.
		if (e.getAction() == MotionEvent.ACTION_MOVE && petData.length > 12&& Math.abs(y - writDown) >= 10) {
			isStarMove = true;
			petMoveUp = (int) (y - writDown + writMove);
			if (petMoveUp >= 0)
				petMoveUp = 0;
			// Clamps so the last row stays inside the 465-pixel view: 13 pets gives fatShang 3,
			// fatYu 1, so petMoveUp stops at 465-620=-155.
			int fatYu = petData.length % 4;
			int fatShang = petData.length / 4;			
			if ((fatYu == 0) && (465 - petMoveUp >= fatShang * 155))
				petMoveUp = 465 - fatShang * 155;
			if ((fatYu != 0) && (465 - petMoveUp >= (fatShang + 1) * 155))
				petMoveUp = -(fatShang + 1) * 155 + 465;
		}			
		// 点击区域判断
		if (e.getAction() == MotionEvent.ACTION_UP) {
			// Snaps to a row by integer division, which truncates toward zero: an offset of -200
			// gives 200/155*4=4 for index and n, and -155 for the offset.
			if (isStarMove) {
				index = Math.abs(petMoveUp) / 155 * 4;
				n = index;
				petMoveUp = petMoveUp / 155 * 155;
				writMove = petMoveUp;
				isStarMove = false;
			}else{				
				// Tests the 12 visible cells, cell i mapping to pet n+i; tapping the selected pet
				// runs figure, tapping another selects it unless n+i is past the list end.
				for (int i = 0; i < 12; i++) {
					if (getContact(i, x, y)) {
						if (index == n + i) {
							figure();
						} else {
							m = index;
							index = n + i;
							if (index >= petData.length) {
								index = m;
							} else {
								MainCanvas.playClickSound();
							}
						}
					}
				}
			}
		}		
	}
	
	/**
	 * Uses the rectangles stored by drawAllPet; touches below y 710 never hit.
	 */
	public boolean getContact(int i, float x, float y) {
		if (y>710) return false;
		
		int x1 = itemX + i % 4 * width;
		int y1 = itemY +  i / 4 * height ;
		if (x > x1 && x < x1 + itemW && y > y1 && y < y1 + itemH){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns its argument unchanged; every petData and touXiang access passes through it.
	 */
	public int getIndexXY(int index) {
		return index;
	}
	
	
	private void keyTISHI(MotionEvent e){
		float x=e.getX()/MainMIDlet.scaleX;
		float y=e.getY()/MainMIDlet.scaleY;
		int beatW=button_r_0.getWidth();
		int beatH=button_r_0.getHeight();
		if (e.getAction() == MotionEvent.ACTION_DOWN && x > beatX && x < beatX + beatW && y > beatY && y < beatY + beatH) {
			MainCanvas.playClickSound();
			isBeat = true;
		}
		if(e.getAction()==MotionEvent.ACTION_UP){
			for(int i=0;i<str.length;i++){
				if(x>menuX&&x<menuX+menuW&&y>(menuY+i*menuHi)&&y<(menuY+i*menuHi+menuH)){
					MainCanvas.playClickSound();
					// A new row moves the highlight, clamped to choosePetNum: with one battle pet,
					// tapping row 2 sets loop to 1. Tapping the highlighted row again runs figure
					// and closes the prompt.
					if(loop!=i){
						loop=i;
						if(loop>=NeedSaveData.choosePetNum()){
							loop=NeedSaveData.choosePetNum();
						}
					}else{
						figure();
						xiaoShi();
					}
				}
			}
			if(x>beatX&&x<beatX+beatW&&y>beatY&&y<beatY+beatH){
				isBeat = false;
				xiaoShi();
			}
			// Closes the prompt first, then asks for confirmation; the answer comes back through
			// msgKey with event 10.
			if (x > clearX && x < clearX + clearW&& y > clearY && y < clearY + clearH) {
				xiaoShi();
				msg.setMsg("是否清除所有参战萌兽", Message.TYPE_REPLY, 10);
				msg.showMsg();
			}
		}
	}

	private void xiaoShi(){
		isTiShi=false;
		freeTiShi();
		loop=0;
	}
	
	/**
	 * Applies the slot toggle, resets scrolling, reloads the list and icons so they match the new
	 * slots, then saves pet and shop data.
	 */
	public void figure(){
		refreshPet();
		initMove();
		petData = SavePetData.getPetALL_OneIsChuZhan();
		initAllIcon();
		MainCanvas.saveData.savePetData(0, 0, 0);
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}
	
	
	/**
	 * When NeedSaveData.isPassKaiPian() is false the selection starts at index 1 instead of 0.
	 */
	private void initMove(){
		if (!NeedSaveData.isPassKaiPian()) {
			index = 1;
		}
		petMoveUp = 0;
		writDown = 0;
		writMove = 0;
		isStarMove = false;
		n = 0;
		m = 0;
	}
	
	/**
	 * Toggles petData[index] in SHOP_NUM[4..6], treating list positions 0, 1 and 2 as the pets
	 * already in those slots. The first empty slot picks the branch: choosing a filled position
	 * removes that pet and shifts later slots up, choosing any other stores its getPetAllId there.
	 * An out-of-range index does nothing.
	 */
	public void refreshPet() {
		if (getIndexXY(index) > petData.length - 1|| getIndexXY(index) < 0) {
			return;
		}
		if(NeedSaveData.SHOP_NUM[4]==-1){
			MainCanvas.playClickSound();
			NeedSaveData.SHOP_NUM[4]=petData[getIndexXY(index)].getPetAllId();
			index=0;
		}else if(NeedSaveData.SHOP_NUM[5]==-1){
			MainCanvas.playClickSound();
			if(getIndexXY(index)==0)//第一只
			{
				NeedSaveData.SHOP_NUM[4]=-1;
				index=0;
			}else{
				NeedSaveData.SHOP_NUM[5]=petData[getIndexXY(index)].getPetAllId();
				index=1;
			}
		}else if(NeedSaveData.SHOP_NUM[6]==-1){
			MainCanvas.playClickSound();
			if(getIndexXY(index)==0){
				NeedSaveData.SHOP_NUM[4]=NeedSaveData.SHOP_NUM[5];
				NeedSaveData.SHOP_NUM[5]=-1;
				index=0;
			}else if(getIndexXY(index)==1){
				NeedSaveData.SHOP_NUM[5]=-1;
				index=0;
			}else{
				NeedSaveData.SHOP_NUM[6]=petData[getIndexXY(index)].getPetAllId();
				index=2;
			}
		}else{
			// All three slots are full: slots [a,b,c] with index 0 become [b,c,-1]; a position
			// past 2 shows the at-most-3 tip instead.
			if(getIndexXY(index)==0){
				MainCanvas.playClickSound();
				NeedSaveData.SHOP_NUM[4]=NeedSaveData.SHOP_NUM[5];
				NeedSaveData.SHOP_NUM[5]=NeedSaveData.SHOP_NUM[6];
				NeedSaveData.SHOP_NUM[6]=-1;
				index=0;
			}else if(getIndexXY(index)==1){
				MainCanvas.playClickSound();
				NeedSaveData.SHOP_NUM[5]=NeedSaveData.SHOP_NUM[6];
				NeedSaveData.SHOP_NUM[6]=-1;
				index=0;
			}else if(getIndexXY(index)==2){
				MainCanvas.playClickSound();
				NeedSaveData.SHOP_NUM[6]=-1;
				index=0;
			}else{
				msg.setMsg("参战萌兽最多为3个",Message.TYPE_TIPS, 10);
				msg.showMsg();
			}
		}
	}
	
}
