/*
 * Shows a collection screen with six category tabs, and for the chosen tab a scrolling list of 19
 * pet entries with an animated character and element icons for the focused entry. changeState is
 * the hub: it releases the previous tab's images and resources, rebuilds petData through initPet,
 * reloads the 19 portraits and recreates renWu. In petData, owned pets fill slots 0..num-1 and
 * default entries fill the rest, so draw code treats any index at or past num as not owned. tap_Y
 * picks the tab row (0) or the list (1), index is the focused entry and keyLoop is the first
 * visible row.
 */
package garlaro.gameUI;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.AddPetData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * @Description: 宠物收集界面
 */
public class GameCollect implements Father{	
	
	/*******************************属性***********************************************/
	public final static int TU = 0;
	/**
	 * With TU (0) these index the six tabs in nameString order; a tab value times 100 plus 0..18
	 * gives that tab's pet ids, for example SHUI covers 200 to 218.
	 */
	public final static int HUO = 1;
	public final static int SHUI = 2;
	public final static int DIAN = 3;
	public final static int CAO = 4;
	public final static int FENG = 5;
	
	
	/**
	 * 宠物头像
	 */
	public Image[] touXiang;
	/**
	 * One title image per tab, loaded in shuXing order.
	 */
	private Image[] ziti_title;	
	private Image jmian04;
	private Image jmian08;
	private Image jmian09;
	private Image jmian00;
	private Image jmian03;
	private Image jmian55;
	/**
	 * Indexed by the tab constants, since shuXingTu follows the same order.
	 */
	private Image[] tub;//属性图
	private Image tub11;//属性底板
	private Image dao07;
	/**
	 * 状态
	 */
	public int state=-1;
	/**
	 * 显示所有卡牌相关数据
	 */
	public int num,isHaveNum,noHaveNum,index,keyLoop,fromScreen;
	/**
	 * Character for petData[index], recreated after every list-mode touch.
	 */
	public DCharacter renWu;
	public PetData[] petData;
	
	/**
	 * 属性字库路径
	 */
	public String[] shuXing = { "/ziti/zt06.png", "/ziti/zt07.png",
			"/ziti/zt08.png", "/ziti/zt09.png", "/ziti/zt10.png",
			"/ziti/zt11.png"};
	/**
	 * 属性图路径
	 */
	public String[] shuXingTu = { "/ui/tub05.png", "/ui/tub06.png",
			"/ui/tub07.png", "/ui/tub08.png","/ui/tub09.png", "/ui/tub10.png"};
	
	
	public DrawBack drawBack;
	/*******************************通用部分的声明***********************************************/
	public MainCanvas mainCanvas;
	public Message msg;
	public BtnFocus btnFocus;
	
	public String[] nameString={ "土","火", "水","电", "草", "风"};
	public int tap_X, tap_Y;
	/**
	 * index - keyLoop may reach numPrePage, so four rows (keyLoop..keyLoop+3) are visible; allNum
	 * caps index at 18, the last of the 19 entries.
	 */
	public final int numPrePage=3;
	public final int allNum=18;
	public final int pageMax=3;
	/**
	 * 宠物收集界面
	 */
	public GameCollect(MainCanvas maincanvas,int fromScreen) {		
		this.mainCanvas = maincanvas;
		this.fromScreen=fromScreen;
		init();
		initData();
	}
	

	@Override
	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();		
		drawBack = new DrawBack("/ziti/zt119.png",1);
		// With tap_X still 0, this loads the first tab's data before initData loads the frame
		// images.
		changeState(tap_X);
	}
	
	@Override
	public void initData() {	
		ziti_title=new Image[shuXing.length];
		for (int i = 0; i < ziti_title.length; i++) {
			ziti_title[i]=ImageCreat.createImage(shuXing[i]);
		}
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		jmian08 = ImageCreat.createImage("/ui/jmian08.png");
		jmian09 = ImageCreat.createImage("/ui/jmian09.png");
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
		jmian03 = ImageCreat.createImage("/ui/jmian03.png");
		jmian55 = ImageCreat.createImage("/ui/jmian55.png");
		
		tub = new Image[shuXingTu.length];
		for (int i = 0; i < tub.length; i++) {
			tub[i]=ImageCreat.createImage(shuXingTu[i]);
		}
		tub11=ImageCreat.createImage("/ui/tub11.png");
		 dao07=ImageCreat.createImage("/ui_rollegg/dao07.png");
		 
	}

	@Override
	public void free() {
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
	}

	@Override
	public void run() {}	
	
	@Override
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 623, 380, 11, Tools.OFFSET_Y+90);
		for (int i = 0; i < nameString.length; i++) {
			// The selected tab uses jmian09 and the others jmian08, both bottom-aligned at y=96;
			// the highlight box appears only while focus is on the tab row.
			if (i==tap_X) {
				Tools.drawImage(g, jmian09, 22+jmian09.getWidth()*i, 96-jmian09.getHeight()+Tools.OFFSET_Y, false);
				if (tap_Y==0) {
					Tools.drawRoundRect(g, 30+jmian09.getWidth()*i, 63+Tools.OFFSET_Y, 83, 31,10,10, 0xff99ff);
				}
			}else {
				Tools.drawImage(g, jmian08, 22+jmian08.getWidth()*i, 96-jmian08.getHeight()+Tools.OFFSET_Y, false);
			}
			Tools.drawImage(g, ziti_title[i], 72-ziti_title[i].getWidth()/2+(jmian09.getWidth())*i,65+Tools.OFFSET_Y, false);		
		}
		changeDraw(g);
		drawTu(g);
		if(msg.isShow()){
			msg.draw(g);
		}	
	}
	
	/**
	 * 属性按照一定顺序描述
	 */
	public int [] zhongZu(int zhongZu) {
		int [] order=new int[3];
		switch (zhongZu) {
		case TU:
			order[1]=FENG;
			order[0]=SHUI;
			order[2]=CAO;
			break;
		case HUO:
			order[1]=HUO;
			order[0]=TU;
			order[2]=SHUI;
			break;
		case SHUI:
			order[1]=SHUI;
			order[0]=HUO;
			order[2]=FENG;			
			break;
		case DIAN:
			order[1]=DIAN;
			order[0]=CAO;
			order[2]=TU;						
			break;
		case CAO:
			order[1]=TU;
			order[0]=DIAN;
			order[2]=HUO;			
			break;
		case FENG:
			order[1]=CAO;
			order[0]=FENG;
			order[2]=DIAN;	
			
			break;
		
		}
		return order;
	}
	private void drawTu(Graphics g) {
		Tools.drawSquares(g, jmian03, 230, 306, 41, Tools.OFFSET_Y+137);
		Tools.drawImage(g, jmian55, 155-(jmian55.getWidth()/2), 270-(jmian55.getHeight()/2)+Tools.OFFSET_Y, false);	
		// index below num means the focused entry is owned; otherwise only the dao07 placeholder
		// is drawn.
		if (index<num) {
			Tools.drawImage(g, tub[zhongZu(tap_X)[1]], 60, Tools.OFFSET_Y + 157, false);
			if (renWu!=null) {
				renWu.paint(g, 165, Tools.OFFSET_Y + 358, false);
			}
			drawShuXing(g);
		}else {
			Tools.drawImage(g, dao07, 155-(dao07.getWidth()/2), 270-(dao07.getHeight()/2)+Tools.OFFSET_Y, false);
		}
	}
	private void changeDraw(Graphics g) {
		for (int i = 0; i < 4; i++) {
			Tools.drawSquares(g, jmian00, 302, 77, 283, Tools.OFFSET_Y +132+i*82);
		}
		int k=0;
		// k is the screen row 0..3 and i the data index; touXiang and petData are read only when i
		// < num, and num is at most 19.
		for (int i = keyLoop; i < 4+keyLoop; i++) {
			if ((i)>=num) {
				Tools.drawRoundRect(g, 287, Tools.OFFSET_Y +136+(k*82), 293, 68, 10, 10, 0x0F931401);
				Tools.drawString(g,"尚未拥有", 434, Tools.OFFSET_Y +156+(k*82), 0XFFFFFF, 35,false,0,1);
			}else {
				Tools.drawImage(g, this.touXiang[i], 322-(this.touXiang[i].getWidth()/2), 170+(k*82)-(this.touXiang[i].getHeight()/2) + Tools.OFFSET_Y, false);
				Tools.drawString(g,"品质:", 380, 145+(k*82) + Tools.OFFSET_Y, 0x000000, 35,false,0,0);
				Tools.drawString(g,"名字:", 380, 170+(k*82) + Tools.OFFSET_Y, 0x000000, 35,false,0,0);
				UIData.drawPetPinZhi(g, 440, (145+(k*82)) + Tools.OFFSET_Y, petData[i]);
				UIData.drawPetName1(g, 440, (170+(k*82)) + Tools.OFFSET_Y, petData[i]);
			}
			// The focus frame follows index only while the list has focus.
			if (i==index&&tap_Y==1) {
				btnFocus.draw(g, 304, 78, 282, Tools.OFFSET_Y + 132+(k*82));
			}			
			k++;
		}
	}
	private void drawShuXing(Graphics g) {
		// The two base plates sit at x centres 120 and 200; the three icons below start at x 70,
		// 145 and 220, stepping 75 px.
		Tools.drawImage(g, tub11, 420-(tub11.getWidth()/2)-300, 182-(tub11.getHeight()/2)+225+ Tools.OFFSET_Y, false);
		Tools.drawImage(g, tub11, 500-(tub11.getWidth()/2)-300, 182-(tub11.getHeight()/2)+225+ Tools.OFFSET_Y, false);
		for (int k = 0; k < 3; k++) {
			// All three icons are centred vertically using the height of tub[tap_X].
			Tools.drawImage(g,tub[zhongZu(tap_X)[k]], 370+(k*75)-300, 182-(tub[tap_X].getHeight()/2)+225+ Tools.OFFSET_Y, false);
			
		}
		
	}
	@Override 
	public void keyDown(int keyCode) {	}
	
	@Override
	public void keyUp(int keyCode) {}
	
	/**
	 * @Description:	短信息弹出键盘处理方法
	 */
	public void keyDown(MotionEvent keyCode) {
		if(msg.isShow()){
			
			msgKey(keyCode);
		}else{
			mainKey(keyCode);
		}
	}
	
	/**
	 * @Description:	短信息处理方法
	 */
	private void msgKey(MotionEvent keyCode) {
		if(msg.isOnButton(keyCode)){
			if(msg.getMsgType() == Message.TYPE_TIPS){//信息类型
				if(msg.getMsgEvent() == 0){//有确定按钮
					msg.closeMsg();
				}
			}else if(msg.getMsgType() == Message.TYPE_REPLY){
				if(msg.getCmdID() == 0){
					msg.closeMsg();
				} else {
					msg.closeMsg();
				}
			}
		}
	}
	/**
	 * @Description:	游戏主界面移动按钮处理
	 */
	private void mainKey(MotionEvent keyCode) {
		// On the tab row the cases move between tabs, enter the list at entry 0 or leave through
		// otherBack with fromScreen; in the list, movement is handled first and renWu is then
		// rebuilt for the new index.
		if (tap_Y == 0) {
			switch (11) {
			case -3:
				if (tap_X > 0) {
					tap_X--;
					changeState(tap_X);
				}
				break;
			case -4:			
				if (tap_X < nameString.length-1) {
					tap_X++;
					changeState(tap_X);
				}
				break;
			case -2:
			case -5:
				tap_Y = 1;
				index = 0;
				break;
			case -7:				
				mainCanvas.otherBack(MainCanvas.GAMEUI_GAMECOLLECT,fromScreen);
				break;
			}
		} else {
			mainKeyOther(keyCode);
			initRenWu();
		}		
	}

	private void mainKeyOther(MotionEvent keyCode) {
		switch (11) {
		case -2:
			addIndexY();
			break;
		// At entry 0 this case returns focus to the tab row instead of moving.
		case -1:
			if (index > 0) {
				cutIndexY();
			} else {
				tap_Y = 0;
			}
			break;
		case -7:
			tap_Y = 0;
			index = 0;
			keyLoop = 0;
			break;
		}
	}
	private void cutIndexY() {
		// Pre-decrement, clamp at 0, then scroll the window up if index moved above its first row.
		index=--index <0?0:index;
		if (index < keyLoop) {
			keyLoop = index;	
		}
	}
	
	public void addIndexY() {
		// Clamps at allNum; for example with keyLoop 0 and index going 3→4, 4-0 > 3 so keyLoop
		// becomes 1 and rows 1..4 show.
		index = ++index <= allNum ? index : allNum;
		if (index > numPrePage && index - keyLoop > numPrePage) {
			keyLoop = index - numPrePage;
		}
		
	}
	public void changeState(int st) {
		// Every valid previous state runs the same release calls; the -1 initial state falls
		// through and releases nothing.
		switch (state) {
		case TU:
			DDeBug.pl("清空TU界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case HUO:
			DDeBug.pl("清空HUO界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case SHUI:
			DDeBug.pl("清空SHUI界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case DIAN:
			DDeBug.pl("清空DIAN界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case CAO:
			DDeBug.pl("清空CAO界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		case FENG:
			DDeBug.pl("清空FENG界面");
			ImageCreat.removeAllImage();
			ResManager.removeAll();
			break;
		}
		state = st;
		initPet(state);			
		// Any of the six tabs gets 19 portrait slots, one per petData entry.
		switch (state) {
		case TU:
			touXiang = new Image[19];
			break;
		case HUO:
			touXiang = new Image[19];			
			break;
		case SHUI:
			touXiang = new Image[19];
			break;
		case DIAN:
			touXiang = new Image[19];
			break;
		case CAO:
			touXiang = new Image[19];
			break;
		case FENG:
			touXiang = new Image[19];
			break;	
		}
		for (int i = 0; i < touXiang.length; i++) {
			// Portraits are loaded in petData order, so touXiang[i] always matches petData[i],
			// owned entries first.
			touXiang[i]=ImageCreat.createImage(getCharacterName(petData[i].getPetId()));
		}	
		// index is not reset on a tab switch, so the character shown is for the same list position
		// in the new tab.
		initRenWu();
	}
	private void initRenWu() {
		// The previous character and its resources are released first, so only one character is
		// held at a time.
		removeRenWu();
		renWu = new DCharacter(ResManager.getDAnimat(getPCName(petData[index].getPetId()),0));
	}
	private void removeRenWu() {
		if (renWu != null) {
			renWu.removeAllImage();
			ResManager.removeAll();
			renWu=null;
		}
		
	}


	private void initPet(int isHave) {
		petData=new PetData[19];
		// num must be known before filling, because initPetData places the first default entry at
		// slot num; for example, if only 100 and 105 are saved for HUO, num=2, 100→0, 105→1,
		// 101→2, 102→3 and so on.
		num=getIsHaveNum(isHave);
		noHaveNum=0;
		isHaveNum=0;
		for (int i = 0; i < petData.length; i++) {
			initPetData(isHave*100+i);
		}
		// Every entry, owned or not, gets the quality that getPinZhi finds across all saved copies
		// of its id.
		for (int i = 0; i < 19; i++) {
			petData[i].setQuality(getPinZhi(petData[i].getPetId()));
		}
	}
	public String getCharacterName(int petId) {
		return PetDataBase.getPetTouXiang(petId);
	}
	public String getName(int petId) {
		return PetDataBase.getPetName(petId);
	}
	public String getPCName(int petId) {
		return PetDataBase.getPetChName(petId);
	}
	/**
	 * Counts ids temp*100+0..18 with at least one saved copy; the break stops duplicate copies
	 * from being counted twice.
	 */
	public int getIsHaveNum(int temp){
		int num = 0;
		for(int i=0;i<19;i++){
			for(int j=0;j<SavePetData.getNum();j++){
				if(temp*100+i == SavePetData.getAll()[j].getPetId()){
					num++;
					break;
				}
			}	
		}
		return num;
	}
	/**
	 * Keeps the highest saved quality for the id, starting at 1 when no copy exists, and returns
	 * as soon as a copy with quality 3 is found; for example, copies with 2 and 1 give 2.
	 */
	public int getPinZhi(int petId) {
		int pz = 1;
		for(int j=0;j<SavePetData.getNum();j++){			
			if(petId==SavePetData.getAll()[j].getPetId()){
				if (SavePetData.getAll()[j].getQuality()==3) {
					return 3;
				}
				if (pz<SavePetData.getAll()[j].getQuality()) {
					pz=SavePetData.getAll()[j].getQuality();
				}
			}			
		}	
		return pz;
	}
	/**
	 * Uses the first matching saved entry; isHaveNum and noHaveNum are shared slot counters that
	 * initPet zeroes before calling this.
	 */
	public void initPetData(int petId) {
		for(int i=0;i<SavePetData.getNum();i++){			
			if(petId==SavePetData.getAll()[i].getPetId()){
				petData[isHaveNum]=SavePetData.getAll()[i];
				isHaveNum++;
				return;
			}			
		}
		petData[num+noHaveNum]=AddPetData.normalPetData(petId);
		noHaveNum++;
	} 
}
