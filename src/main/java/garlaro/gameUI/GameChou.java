/*
 * Draws a screen with two option panels side by side and moves a focus frame to the one at
 * tap_index. draw() both paints the panels and records their hit-test geometry in menuX, menuY,
 * menuW, menuH and width, which mainKey reads, so touches are only mapped correctly after at least
 * one draw. Touch events go to the message box while msg is showing and to mainKey otherwise. The
 * first tap on a panel focuses it, a second tap on the focused panel switches the canvas to
 * GAMEUI_ROLLEGG or GAMEUI_LAOHUJI, and the back key or the DrawBack control returns to
 * GAMEUI_MODE.
 */
package garlaro.gameUI;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.BtnFocus;
import garlaro.gameBase.DrawBack;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * @Description: 抽奖机选择界面
 */
public class GameChou implements Father {      
	/**
	 * EGGROLL and LAOHUJI equal the panel indices 0 and 1 that tap_index takes, which lets mainKey
	 * switch on tap_index directly.
	 */
	public final int EGGROLL = 0;
	public final int LAOHUJI = 1;
	private Image jmian04;
	
	private Image ndbt;
	private Image[] xylyt;
	
	/*******************************通用部分的声明***********************************************/
	public Message msg;
	public BtnFocus btnFocus;//选择框 
	private Image zt57;
	public MainCanvas mainCanvas;
	public String[] nameString={"扭蛋机", "老虎机",};
	/**
	 * Starts at 0, so the left panel has focus when the screen opens.
	 */
	public int tap_index;
	public int color;
	/*******************************背界面声明***********************************************/
	public DrawBack drawBack;
	/**
	 * Rewritten on every draw; mainKey reuses panel 0's y and size for both panels and offsets
	 * panel i by width*i.
	 */
	public int menuX,menuY,menuW,menuH;
	public int width;
	/**
	 * 抽奖机选择界面
	 */
	public GameChou(MainCanvas maincanvas){		
		
		this.mainCanvas = maincanvas;
		init();
		initData();
	}
	

	@Override
	public void run() {}

	@Override
	public void init() {
		msg = new Message();
		btnFocus = new BtnFocus();
		drawBack = new DrawBack("/ziti/zt35.png",1);
	
	}
	
	@Override
	public void initData() {	
		jmian04 = ImageCreat.createImage("/ui/jmian04.png");
		xylyt = new Image[2];
		for(int i=0;i<xylyt.length;i++){
			xylyt[i] = ImageCreat.createImage("/ui/xylyt"+(i+1)+".jpg");
		}
		
		ndbt = ImageCreat.createImage("/ziti/ndbt.png");
		
		
		zt57 = ImageCreat.createImage("/ziti/zt57.png");
		
	}
	@Override
	public void free() {	}
	
	@Override
	public void draw(Graphics g) {
		drawBack.draw(g);
		Tools.drawSquares(g, jmian04, 1116, 558, 80, Tools.OFFSET_Y+140);
		// The left panel's left edge sits 490 px left of centre and the right panel's right edge
		// 490 px right of it.
		int lt  = MainMIDlet.WIDTH/2-490;
		int rt  = MainMIDlet.WIDTH/2+490;
		int f = Tools.OFFSET_Y+430;
		/*****************setView*********************/
		menuX = lt;
		// Same y as the draw of xylyt[0] below, so the stored hit area lines up with the drawn
		// image.
		menuY = f - xylyt[0].getHeight()/2 + Tools.OFFSET_Y;
		menuW = xylyt[0].getWidth();
		menuH = xylyt[0].getHeight();
		// Distance between the two panels' left edges; for example, with WIDTH 1280 and a 400 px
		// wide right panel, lt=150, rt=1130 and width=1130-400-150=580.
		width =(rt-xylyt[1].getWidth())-lt;		
		Tools.drawImage(g, xylyt[0], lt, f-xylyt[0].getHeight()/2 + Tools.OFFSET_Y, false);
		Tools.drawImage(g, xylyt[1], rt-xylyt[1].getWidth(), f-xylyt[1].getHeight()/2 + Tools.OFFSET_Y, false);
		Tools.drawImage(g, ndbt, lt+xylyt[0].getWidth()/2-ndbt.getWidth()/2, f-xylyt[0].getHeight()/2 + Tools.OFFSET_Y, false);
		Tools.drawImage(g, zt57, rt-xylyt[1].getWidth()/2-zt57.getWidth()/2, f+xylyt[0].getHeight()/2-zt57.getHeight() + Tools.OFFSET_Y, false);
		
		// The focus frame is 20 px larger than the focused panel and shifted 10 px up and left,
		// leaving a 10 px margin on each side.
		if(tap_index == 0 ){
			btnFocus.draw(g, xylyt[0].getWidth()+20, xylyt[0].getHeight()+20, lt-10, f-xylyt[0].getHeight()/2-10+ Tools.OFFSET_Y);
		}else{
			btnFocus.draw(g, xylyt[1].getWidth()+20, xylyt[1].getHeight()+20, rt-xylyt[1].getWidth()-10, f-xylyt[1].getHeight()/2-10+ Tools.OFFSET_Y);
		}		
		// Drawn last so the message box covers the panels.
		if(msg.isShow()){
			msg.draw(g);
		}
	}

	@Override
	public void keyDown(int keyCode) { 
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
		}
	}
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
		// Dividing by the scale factors maps screen pixels back to the logical coordinates used in
		// draw().
		float x = keyCode.getX()/MainMIDlet.scaleX;
		float y = keyCode.getY()/MainMIDlet.scaleY;
		
		// Selection reacts only to the finger lifting; down and move events do not change
		// tap_index.
		if(keyCode.getAction() == MotionEvent.ACTION_UP){
			for(int i=0;i<2;i++){
				// Strict comparisons leave the panel border pixels outside the hit area.
				if(x > menuX + width*i && x < menuX + width*i + menuW && y > menuY && y < menuY + menuH){
					MainCanvas.playClickSound();
					if(tap_index != i){
						tap_index = i;
					}else{
						switch(tap_index)
						{
						case EGGROLL:
							mainCanvas.process_set(MainCanvas.GAMEUI_ROLLEGG);
							break;
						case LAOHUJI:
							mainCanvas.process_set(MainCanvas.GAMEUI_LAOHUJI);
							break;
						}					
					}
				}
			}			
		}
		// The back control is checked on every action type, not only on ACTION_UP.
		if( drawBack != null ) {
			if (drawBack.isKeyDown(keyCode)) {
				mainCanvas.process_set(MainCanvas.GAMEUI_MODE);
			}		
		}
	}
}
