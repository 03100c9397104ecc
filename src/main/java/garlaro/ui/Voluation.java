/*
 * Runs the save-slot screen. It lists three slots from the static MainCanvas.gameName and gameTime
 * arrays, lets the player open a slot or delete one through a confirm dialog, and for an empty
 * slot shows a six-character picker that creates the save. init resets to NORMAL and starts a
 * background loader; draw shows only a loading word while MainCanvas.sendLoading or process_lock
 * is set. Opening a slot sets TISHI, and run then waits on mainCanvas.jinDu to move through JINDU,
 * where it starts the game or switches to NAME. The chosen slot travels through
 * MainCanvas.gameLoginNum.
 */
package garlaro.ui;

import android.view.MotionEvent;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.NeedSaveData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.DDeBug;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class Voluation implements Father {
	
	public int volua_loop;		//存档位置（0-2）
	private Image cdsj;
	public int volua_color;
	public MainCanvas mainCanvas;
	public DrawBack drawBack1;
	public DrawBack drawBack2;
	int wait;
	private Image button_r_1;//返回1 
	private Image button_r_0;//返回0
	public String[] string={"1档","2档","3档"};
	public int xiuGai=30; 
	public int state=0;
	public final int NORMAL=0;
	public final int TISHI=1;
	public final int JINDU=2;
	public final int NAME=3;
	private Image [] rtx;
	private Image [] rtxd;
	private BtnFocus btnFocus;
	private Image jmian04;
	private Image jmian35;
	private Image jmian00;
	public int index;
	public String[] jieShao={"独立热血少年，对任何事物附有激情，勇敢面对一切困难",
			"身材娇小可爱的萝莉，对未知事物拥有庞大的好奇心",
			"成熟性感的魔鬼身材，成为多少宅男眼中的女神",
			"高个子的知识性成熟型男，一双忧郁的眼睛，迷倒了万千少女",
			"相貌清透的白领，思想单一、清纯。温文尔雅人见人爱",
			"憨厚的性格，丰富的知识，是几人中最具智慧的一个"};
	/**
	 * getName matches a character name against nameString and returns the value at the same index
	 * here, which then indexes touXiang.
	 */
	public int[] name={0,1,2,3,4,5};
	public String[] nameString={"龙炎","可爱多","莉莉","商吹哥","夏雪","穆聪"};
	
	public Message msg;
	/**
	 * Switches the screen state. TISHI also sets process_lock, which blanks drawing until run
	 * clears it in JINDU.
	 */
	public void pro_set(int value){
		state=value;
		switch(state){
		case TISHI:
			process_lock=true;
			break;	
		default:	
		}
	}
	
	public Voluation(MainCanvas mainCanvas){
		this.mainCanvas=mainCanvas;
		msg=new Message();
		index=0;
	}
	
	@Override
	public void init(){
		pro_set(NORMAL);
		loDing();
		// -1 means no slot is chosen yet. run indexes gameName with this value in JINDU, so
		// normal_key must set it before it calls pro_set(TISHI).
		MainCanvas.gameLoginNum=-1;
	}

	@Override
	public void initData() {
		
	}
	
	private boolean process_lock;
	
	@Override
	public void run(){
		switch(state){
		case TISHI:
			// Runs only when jinDu is exactly 30. It moves jinDu to 40, so JINDU's check passes on
			// a later tick.
			if(mainCanvas.jinDu==30){
				mainCanvas.jinDu=40;
				pro_set(JINDU);
			}
			break;
		case JINDU:
			if(mainCanvas.jinDu>=40){
				process_lock=false;
				// A filled slot either runs the opening setup, when NeedSaveData reports it was
				// never passed, or goes straight to GAMEUI_MODE. An empty slot ("无存档") goes to the
				// character picker.
				if(!MainCanvas.gameName[MainCanvas.gameLoginNum].equals("无存档")){
					if(!NeedSaveData.isPassKaiPian()){					//第一次游戏
						mainCanvas.gameUiData.gameStart_init();
						mainCanvas.isGameStart=true;
					}else{
						mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
					}
				}else{
					pro_set(NAME);
				}
			}
			break;
		}
	}
	
	public void loDing(){
		// Set before the thread starts so draw shows the loading word rather than touching images
		// that are still null. It is cleared as the last step of the thread.
		MainCanvas.sendLoading = true;
		new Thread(new Runnable() {
			public void run() {
				rtx = new Image[6];
				rtxd = new Image[6];
				rtx[0] = ImageCreat.createImage("/touxiang/rtx1.png");
				rtxd[0] = ImageCreat.createImage("/touxiang/rtx1d.png");
				rtx[1] = ImageCreat.createImage("/touxiang/rtx2.png");
				rtxd[1] = ImageCreat.createImage("/touxiang/rtx2d.png");
				rtx[2] = ImageCreat.createImage("/touxiang/rtx3.png");
				rtxd[2] = ImageCreat.createImage("/touxiang/rtx3d.png");
				rtx[3] = ImageCreat.createImage("/touxiang/rtx4.png");
				rtxd[3] = ImageCreat.createImage("/touxiang/rtx4d.png");
				rtx[4] = ImageCreat.createImage("/touxiang/rtx5.png");
				rtxd[4] = ImageCreat.createImage("/touxiang/rtx5d.png");
				rtx[5] = ImageCreat.createImage("/touxiang/rtx6.png");
				rtxd[5] = ImageCreat.createImage("/touxiang/rtx6d.png");
				// Preselects the picker on the portrait index kept in saved data.
				index=NeedSaveData.getPlayerTou();
				drawBack2=new DrawBack("/ziti/zt99.png",2);
				jmian04 = ImageCreat.createImage("/ui/jmian04.png");
				jmian35 = ImageCreat.createImage("/ui/jmian35.png");
				btnFocus = new BtnFocus();
				drawBack1=new DrawBack("/ziti/zt17.png",2);
				
				cdsj=ImageCreat.createImage("/ziti/zt26.png");
				jmian04 = ImageCreat.createImage("/ui/jmian04.png");
				jmian00 = ImageCreat.createImage("/ui/jmian35.png");
				// touXiang holds the same six portrait paths as rtx. normal_draw reads it when
				// drawing filled slots.
				touXiang = new Image[6];
				for (int i = 0; i < touXiang.length; i++) {
					touXiang[i] = ImageCreat.createImage("/touxiang/rtx"+(i+1)+".png");
				}
				button_r_0=ImageCreat.createImage("/ui/button_r_0.png");
				button_r_1=ImageCreat.createImage("/ui/button_r_1.png");
				MainCanvas.sendLoading = false;
			}
		}).start();
	}

	@Override
	public void draw(Graphics g) {
		// In TISHI and JINDU, process_lock hides every state drawing, and the switch below has no
		// case for those states anyway.
		if(MainCanvas.sendLoading||process_lock){
            mainCanvas.drawLoadWord(g);
            return;
		}
		switch(state){
		case NORMAL:
			normal_draw(g);
			break;
		case NAME:
			name_draw(g);
			break;
		}
		// The dialog is drawn last so it sits on top of the slot list or the picker.
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	@Override
	public void keyDown(int i) {
	// Key code 4 acts as back. It is ignored while a dialog is open: NORMAL returns to the menu
	// and NAME returns to the slot list.
	if (i == 4 && !msg.isShow()) {
			switch(state){
			case NORMAL:
				mainCanvas.process_set(MainCanvas.SCREEN_MENU);
				break;
			case NAME:
				initData();
				pro_set(NORMAL);
				break;
			}
		}	
	}
	public void keyDown(MotionEvent event) {
		// While a dialog is shown it takes every touch, so the slot rows and icons under it cannot
		// be hit.
		if (msg.isShow()) {
				msgKey(event);
		}else{
			switch(state){
			case NORMAL:
				normal_key(event);
				break;
			case NAME:
				name_key(event);
				break;
			}
		}
	}
	/***********************************************内存释放
	*/

	@Override
	public void free() {
		cdsj = null;
		jmian04 = null;
		jmian00=null;
		if(drawBack1!=null){
			drawBack1.free();
			drawBack1 = null;
		}
		if(drawBack2!=null){
			drawBack2.free();
			drawBack2 = null;
		}
		
		jmian00 = null;
		jmian04 = null;
		jmian35 = null;
		if (btnFocus != null) {
			btnFocus.free();
			btnFocus = null;
		}
		int i;
		// Evicts both portrait variants from the ImageCreat cache by path, so the next loDing
		// creates them again.
		for (i = 0; i < rtx.length; i++) {
			ImageCreat.removeImage("/touxiang/rtx"+(i+1)+".png");
			ImageCreat.removeImage("/touxiang/rtx"+(i+1)+"d.png");
			rtx[i] = null;
			rtxd[i] = null;
		}
		// touXiang was loaded from the same rtx paths as rtx, so these removals hit the same cache
		// keys as the loop above.
		for (i = 0; i < touXiang.length; i++) {
			ImageCreat.removeImage("/touxiang/rtx" + (i + 1) + ".png");
			touXiang[i] = null;
		}	
		ImageCreat.removeImage("/ui/jmian04.png");
		ImageCreat.removeImage("/ui/jmian35.png");
		ImageCreat.removeImage("/ziti/zt26.png");
		ImageCreat.removeImage("/ziti/zt24.png");
		ImageCreat.removeImage("/ziti/zt25.png");
		ImageCreat.removeImage("/ui/jmian18.png");
		ImageCreat.removeImage("/ui/jmian00.png");
		ImageCreat.removeImage("/ui/jmian04.png");
		ImageCreat.removeImage("/ui/jmian35.png");
		ImageCreat.removeImage("/gameui/ui_zd06.png");
	}
	/***********************************************对话框按键*/
	private void msgKey(MotionEvent event){
		if (msg.isOnButton(event)) {
			// The event ids checked here match those passed to setMsg in normal_key: 0 for the "no
			// save" tip and 2 for the delete question. For the reply dialog, command 0 is taken as
			// confirmation and deletes the slot; any other command only closes the dialog.
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
					pro_set(NORMAL);
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 2) {
					if (msg.getCmdID() == 0) {
						delete();
						msg.closeMsg();
					} else {
						msg.closeMsg();
					}
					pro_set(NORMAL);
				}
			}
		}
	}
	
	private Image [] touXiang;
	private String[] data = null;
	/*******************************************中文转数字
	 * @param string
	 * @return
	 */
	private int getName(String string){
		// Falls back to 0, the first portrait, when no name matches. For example, "莉莉" gives 2.
		int ming=0;
		for (int i = 0; i < 6; i++) {
			if(string.equals(nameString[i])){
				ming=name[i];
			}
		}
		return ming;
	}
	
	private void getTime(){
		TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
		Calendar calendar= Calendar.getInstance(tz);
		// Uses the same layout as Date.toString. normal_draw splits it on spaces and reads token 1
		// (month abbreviation), token 2 (day) and token 3 (HH:mm:ss).
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US);
		format.setTimeZone(tz);// 与 Date.toString() 同样的格式, 但用东八区
		String time=format.format(calendar.getTime());
		DDeBug.pl("time = " + time);
		MainCanvas.gameTime[MainCanvas.gameLoginNum]=time;
	}
	
	/**
	 * Maps an English month abbreviation to a two-digit string, for example "Oct" gives "10".
	 * normal_draw passes the result to Integer.parseInt, so "03" is shown as 3. An unmatched
	 * string returns "".
	 */
	public String setTime(String time){
		String temp="";
		if(time.equals("Jan")){
			temp="01";
		}else if(time.equals("Feb")){
			temp="02";
		}else if(time.equals("Mar")){
			temp="03";
		}else if(time.equals("Apr")){
			temp="04";
		}else if(time.equals("May")){
			temp="05";
		}else if(time.equals("Jun")){
			temp="06";
		}else if(time.equals("Jul")){
			temp="07";
		}else if(time.equals("Aug")){
			temp="08";
		}else if(time.equals("Sep")){
			temp="09";
		}else if(time.equals("Oct")){
			temp="10";
		}else if(time.equals("Nov")){
			temp="11";
		}else if(time.equals("Dec")){
			temp="12";
		}
		return temp;
	}
	/**************************************************删除存档
	 */
	private void delete(){
		// Marks the slot empty with the same "无存档" marker that normal_draw and run test for, then
		// persists it through saveData.
		MainCanvas.gameName[volua_loop]="无存档";
		MainCanvas.gameTime[volua_loop]="null";
		
		MainCanvas.saveData.saveShopData(0, 0, 0);
		MainCanvas.saveData.start();
	}
	
	//---------------------------------------------------------------------------------普通界面按键
	public int deleteX=1060;
	public int deleteY=210;
	private boolean isBeat;
public void normal_draw(Graphics g){
	if (drawBack1 != null) {
			drawBack1.draw(g);
		}
	// Rows are spaced 160 apart starting at y 210: row 0 at 210, row 1 at 370, row 2 at 530. The
	// offsets below follow that spacing.
	Tools.drawSquares(g, jmian04, 1116, 558, 80, 140+Tools.OFFSET_Y);
		for (int i = 0; i < 3; i++) {
				if (MainCanvas.gameName[i].equals("无存档")) {
				Tools.drawSquares(g, jmian00, 843, jmian00.getHeight(), 200,210+i*160+Tools.OFFSET_Y);
				Tools.drawString(g, "无存档,点击可建立新存档",MainMIDlet.WIDTH /2, 253+i*160+Tools.OFFSET_Y, 0xffffff, 35, false, 0, 1);
			} else {
				Tools.drawSquares(g, jmian00, jmian00.getWidth(), jmian00.getHeight(), 200,
						210+i*160+Tools.OFFSET_Y);
				Tools.drawSquares(g, jmian00, 710, jmian00.getHeight(), 330,210+i*160+Tools.OFFSET_Y);
				
				if(cdsj!=null){
				Tools.drawImage(g, cdsj, 375, 270 - cdsj.getHeight() / 2 + i* 160+Tools.OFFSET_Y, false);
				}
				// The portrait comes from the stored character name, so each filled slot shows the
				// character chosen when it was created.
				Image image = touXiang[getName(MainCanvas.gameName[i])];
				int width = image.getWidth();
				int height = image.getHeight();
				int drawX = 260 - image.getWidth() / 2;
				int drawY = 270 - image.getHeight() / 2 + i * 160;
				Tools.drawRegion(g, image, 0, 0, width, height, 2, drawX, drawY+Tools.OFFSET_Y, 0, false);
				data = Tools.split(MainCanvas.gameTime[i], " ");
				// Shows the saved time-of-day followed by month and day, for example "09:15:00
				// 3月4日" when the month token is "Mar" and the day token is "04".
				Tools.drawString(g, data[3]+"   "+Integer.parseInt(setTime(data[1]))+"月"+Integer.parseInt(data[2])+"日",
						cdsj.getWidth() + 375+50, i * 160+253+Tools.OFFSET_Y, 0xffffff, 
						35, true, 0, 0);
			}
			if (isBeat) {
				Tools.drawImage(g, button_r_1, deleteX, deleteY + i * 160+Tools.OFFSET_Y, false);
				
			} else {
				Tools.drawImage(g, button_r_0, deleteX, deleteY + i * 160+Tools.OFFSET_Y, false);
			}
		}
	}
	/**
	 * The Icon* values are the hit boxes for the picker grid that name_draw lays out: 120×122
	 * cells, 160 apart across and 140 apart down. The start* values match the 843-wide slot rows
	 * in normal_draw.
	 */
	public int IconX=680;
	public int IconY=210;
	public int IconW=120;
	public int IconH=122;
	public int IconWidth=160;
	public int IconHeight=140;
	public int startX=200;
	public int startY=210;
	public int startW=843;
	public int startH=122;
	public int INTERVAL=160;
	public void normal_key(MotionEvent event){
		// Divides by the scale factors to turn screen pixels back into the layout coordinates used
		// when drawing.
		float x=event.getX()/MainMIDlet.scaleX;
		float y=event.getY()/MainMIDlet.scaleY;
		int beatW=button_r_0.getWidth();
		int beatH=button_r_0.getHeight();
		if(event.getAction() == MotionEvent.ACTION_UP){
			for (int i = 0; i < 3; i++) {
				if (x > startX && x < startX + startW && y > startY + INTERVAL * i
						&& y < startY + INTERVAL * i + startH) {
					MainCanvas.playClickSound();
					volua_loop = i;
					MainCanvas.gameLoginNum =volua_loop;
					mainCanvas.loginVolua = true;
					pro_set(TISHI);
				}
				// The delete hit box uses the size of the unpressed button image at deleteX, on
				// the same 160 row spacing.
				if (x > deleteX && x < deleteX + beatW
						&& y > deleteY + INTERVAL * i && y < deleteY + INTERVAL * i
								+ beatH) {
					volua_loop=i;
					index=0;
					if(MainCanvas.gameName[volua_loop].equals("无存档")){
						msg.setMsg("该档无存档", Message.TYPE_TIPS, 0);
						msg.showMsg();
					}else{
						msg .setMsg("是否确认删除此存档", Message.TYPE_REPLY, 2);
						msg.showMsg();
					}
				}
				}
			}	
			// This check sits outside the ACTION_UP branch, so drawBack1 sees every action and
			// decides itself what counts as a press.
			if (drawBack1 != null) {
				if(drawBack1.isKeyDown(event)){
					MainCanvas.playClickSound();
					mainCanvas.process_set(MainCanvas.SCREEN_MENU);
				}
				
			}
	}
	//-----------------------------角色名界面绘画按键
	public void name_draw(Graphics g){
		if (drawBack2 != null) {
			drawBack2.draw(g);
			Tools.drawSquares(g, jmian04, 1116, 558, 80, 140);
			if(rtxd[index]!=null){
				Tools.drawImage(g, rtxd[index], 375 
						- rtxd[index].getWidth() / 2, 473 - rtxd[index].getHeight()+70, 0);
			}
			Tools.drawSquares(g, jmian00, 1040, 180, 120,490);
			Tools.drawRoundRect(g, 130, 500, 1020, 160, 10, 10, 8851497);
			Tools.drawString(g, nameString[index], 160, 505, 0xffff00, 35, false, 0, 0);
			Tools.drawString(g, jieShao[index], 160, 555, 960, 45, 0xffffff, 35, false, 0);
			Tools.drawString(g, "点击头像选择人物，再次点击确认选择",MainMIDlet.WIDTH /2, 610, Tools.getColor(
					65484, 0xffff00), 35, false, 0, 1);
			for (int i = 0; i < 6; i++) {
				// Index i lays out as column i%3 and row i/3. For example, i=4 gives column 1, row
				// 1, so the cell is at x 840, y 350.
				Tools.drawSquares(g, jmian35, 120, 120, 680+(i%3)*160, 210+(i/3)*140);
				Tools.drawImage(g, rtx[i], 680-rtx[i].getWidth()/2+(i%3)*160+60, 
						210 -rtx[i].getHeight() / 2+(i/3)*140+61,false);
			}
			if(btnFocus!=null){
			btnFocus.draw(g, 120, 122, 680+(index%3)*160, 210+(index/3)*140);
			}
	}
	}
	public void name_key(MotionEvent event){
		float x=event.getX()/MainMIDlet.scaleX;
		float y=event.getY()/MainMIDlet.scaleY;
		if(event.getAction() == MotionEvent.ACTION_UP){
			for (int i = 0; i < 6; i++) {
				if(x > IconX + IconWidth * (i % 3)
						&& x < IconX + IconWidth * (i % 3) + IconW
						&& y > IconY + IconHeight * (i / 3)
						&& y < IconY + IconHeight * (i / 3) + IconH){
					MainCanvas.playClickSound();
					// A first tap only moves the selection. Tapping the already selected portrait
					// confirms it: the portrait is stored in SHOP_NUM[9], the slot is named and
					// timestamped, the save is written and the game starts. For example, with
					// index 0, tapping icon 2 selects it, and tapping icon 2 again confirms.
					if(index == (i))
					{
						
						NeedSaveData.SHOP_NUM[9] = index;
						MainCanvas.gameName[MainCanvas.gameLoginNum] = nameString[index];
						
						getTime();	// 获取保存时间
						MainCanvas.saveData.saveShopData(0, 0, 0);
						MainCanvas.saveData.start();
						mainCanvas.gameUiData.gameStart_init();
						mainCanvas.isGameStart = true;
						
					}
					else{
						index=i;
					}
				}
			}
			}
			// Back from the picker returns to the slot list without writing anything, so the slot
			// stays "无存档".
			if (drawBack2 != null) {
				if(drawBack2.isKeyDown(event)){
					MainCanvas.playClickSound();
					initData();
					pro_set(NORMAL);
				}
				
			}
	}

	@Override
	public void keyUp(int i) {
		
	}
}
