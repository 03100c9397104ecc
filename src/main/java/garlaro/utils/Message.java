/*
 * Shows a modal dialog on a fixed-coordinate canvas: a framed panel with the message text, a close
 * button at beatX/beatY, and either one confirm button (TYPE_TIPS) or confirm plus cancel
 * (TYPE_REPLY). Callers fill it with setMsg, then showMsg loads the images and marks it shown.
 * Each frame, draw paints it; key moves cmdID between buttons and isOnButton reports touch hits.
 * closeMsg resets the content and frees the images. msgTime, restarted by showMsg, lets checkTime
 * report when CLOSE_TIME has elapsed.
 */
package garlaro.utils;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.gameBase.BtnFocus;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;

public class Message {
	public static final byte TYPE_TIPS = 1;
	public static final byte TYPE_REPLY = 2;
	/**
	 * Event codes only stored and read back through get/setMsgEvent here.
	 */
	public static final int EVENT_NEEDCHARGE = 998;
	public static final int EVENT_NETERROR = 999;
	/**
	 * Threshold that checkTime compares with msgTime's elapsed time.
	 */
	public static final int CLOSE_TIME = 3000;

	public MsgHandle msgHandle;

	private BtnFocus btAnNiu;// 确定按钮

	private Image ziTi_queRen;// 确认
	private Image ziTi_quXiao;// 取消

	private Image jmian14;
	private Image jmian18;
	private Image jmian12;

	private BtnFocus kuangOut;
	private BtnFocus kuangInt;

	private String msgTitle;
	private String msgInfo;

	/**
	 * Selected button: 0 is confirm, 1 is cancel or close; key clamps it to 0..1, and loadRes
	 * resets it to 0.
	 */
	private int cmdID = 1;
	private int width;
	private int height;

	private boolean isShow = false;

	private byte msgType=-1;
	private int msgEvent=-1;

	/**
	 * Top-left of the close button in layout coordinates; isOnButton uses local beatW/beatH from
	 * the image, so these fields stay 0.
	 */
	public int beatX=1030, beatY=100;
	public int beatW=0, beatH=0;
	
	private Image button_r_0;
	private Image button_r_1;
	/**
	 * Written by drawKuang and read by isOnButton, so touches are tested against the layout of the
	 * last draw and are 0 before it.
	 */
	public  int leftX;
	public  int leftY;
	public  int leftWidth;
	
	public  int move;

	public boolean isBeat;
	
	public Message() {
		setMsgTitle("");
		setMsgInfo("");
		setWidth(400);
		setHeight(230);
		msgTime=new GameTime();
	}

	public Message(MsgHandle msghandle) {
		this();
		this.msgHandle=msghandle;
	}

	public void setMsg(String info, byte type, int event) {
		setMsgInfo(info);
		setMsgType(type);
		setMsgEvent(event);
		MainCanvas.isPrompt = true;
		move=0;
	}
	/**
	 * Unlike the three-argument form, this one leaves MainCanvas.isPrompt unchanged.
	 */
	public void setMsg(String msg, byte type,int event, int width, int height){
		setMsgInfo(msg);
		setMsgType(type);
		setMsgEvent(event);
		setWidth(width);
		setHeight(height);
		move=0;
	}
	/**
	 * setWidth(width) and setHeight(height) pass the current values back, so the size stays as it
	 * was; only moveY is new.
	 */
	public void setMsg(String info, byte type, int event, int moveY) {
		setMsgInfo(info);
		setMsgType(type);
		setMsgEvent(event);
		setWidth(width);
		setHeight(height);
		this.move=moveY;
	}

	/**
	 * Must run before draw or isOnButton, which read these images without null checks; showMsg
	 * calls it.
	 */
	public void loadRes() {
		btAnNiu = new BtnFocus("/ui/jmian12.png");
		setCmdID(0);

		kuangOut = new BtnFocus("/ui/jmian07.png");
		kuangInt = new BtnFocus("/ui/jmian02.png");

		ziTi_queRen = ImageCreat.createImage("/ziti/zt55.png");
		ziTi_quXiao = ImageCreat.createImage("/ziti/zt56.png");

		jmian14 = ImageCreat.createImage("/ui/jmian14.png");
		jmian18 = ImageCreat.createImage("/ui/jmian18.png");
		
		jmian12 = ImageCreat.createImage("/ui/jmian12.png");
		button_r_0 =  ImageCreat.createImage("/ui/button_r_0.png");
		button_r_1 =  ImageCreat.createImage("/ui/button_r_1.png");

	}
	

	/**
	 * run is an empty hook, so drawing is the frame and button layer followed by the message text
	 * at a fixed position.
	 */
	public void draw(Graphics g) {
		run();
		drawKuang(g);
		Tools.drawString(g, getMsgInfo(), 547,
				300, 440, 0x97011a,
				35);
	}

	public void drawKuang(Graphics g) {
		// 整个外框
		kuangOut.drawAnNiu(g, 220, 130, 660 + 205,345 + 130);
		
		kuangInt.drawAnNiu(g, 245, 153, 660 + 145,120 + 200);
	    Tools.drawSquares(g, jmian18, 805, 87, 245, 483);//遮挡框外边框外边
	    // Anchors jmian14 so its bottom-right corner lands at (1080, 470).
	    Tools.drawImage(g, jmian14, 1080- jmian14.getWidth(), 470 - jmian14.getHeight(), false);
	   
		if(isBeat){
			Tools.drawImage(g, button_r_1, beatX , beatY , false);
		}else{
			Tools.drawImage(g, button_r_0, beatX, beatY, false);
		}
		
			// Any other type, such as the initial -1, draws no action buttons.
			switch (msgType) {
			case TYPE_TIPS:
				//一个确认键
			    leftX=538;
			    leftY=495;
				Tools.drawImage(g, jmian12, 538, 495, false);
				Tools.drawImage(g, ziTi_queRen, MainMIDlet.WIDTH / 2
				- ziTi_queRen.getWidth() / 2, 525 - ziTi_queRen.getHeight() / 2, 0);
				 
				break;
			case TYPE_REPLY:
				//两个按钮
				leftX=275;
			    leftY=495;
			    leftWidth=545;
			    
			   
			    for(int i=0;i<2;i++){
			    Tools.drawImage(g, jmian12, 275+545*i, 495, false);
			    }
				Tools.drawImage(g, ziTi_queRen,375- ziTi_queRen.getWidth() / 2,
				525 - ziTi_queRen.getHeight() / 2,0);
				Tools.drawImage(g, ziTi_quXiao,375- ziTi_quXiao.getWidth() / 2 + 545,
				525 - ziTi_quXiao.getHeight() / 2,0);
				break;
			}
	}

	/**
	 * In tips mode -7 and -5 close; in reply mode -7 closes, -4/-2 select 1 and -3/-1 select 0,
	 * never past either end.
	 */
	public void key(int key) {
		switch (getMsgType()) {
		case TYPE_TIPS:
			switch (key) {
			case -7:
			case -5:
				closeMsg();
				break;
			}
			break;
		case TYPE_REPLY:
			switch (key) { 
			case -7:
				closeMsg();
				break;
			case -4:
			case -2:
				if (getCmdID() < 1) {
					setCmdID(getCmdID() + 1);
				}
				break;
			case -3:
			case -1:
				if (getCmdID() > 0) {
					setCmdID(getCmdID() - 1);
				}
				break;
			}
			break;
		default:
			break;
		}
	}
	  public  boolean key(MotionEvent event) {
	        return isOnButton(event);
	    }
	  /**
	   * Divides by the scale to get layout coordinates, e.g. x 1280 with scaleX 2.0 becomes 640.
	   * Edges are exclusive. A press on close only sets isBeat; a release returns true on a hit,
	   * and cmdID then tells which button.
	   */
	  public boolean isOnButton(MotionEvent event) {
	        float x = event.getX() / MainMIDlet.scaleX;
	        float y = event.getY() / MainMIDlet.scaleY;
	        
	        // One size serves every action button, taken from jmian12.
	        int w = jmian12.getWidth();
	        int h = jmian12.getHeight();
	        int beatW=button_r_0.getWidth();
	        int beatH=button_r_0.getHeight();
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            if (x > beatX && x < beatX + beatW
	                    && y > beatY && y < beatY +beatH) {
	                MainCanvas.playClickSound();
	                isBeat=true;
	            }
	        }
	        if (event.getAction() == MotionEvent.ACTION_UP) {
	          switch(getMsgType()){
	          case TYPE_TIPS://一个按钮
	        	  if (x > leftX && x < leftX + w
		                    && y > leftY && y < leftY +h) {
		              MainCanvas.playClickSound();
		              return true;
		          }
	        	  //如果点了后又重新划上去了
	        	  if (x > beatX && x < beatX+beatW
		                    && y > beatY && y < beatY +beatH) {
	        		  isBeat=false;
		              return true;
		          }
	        	  break;
	        	  case TYPE_REPLY://两个按钮
	        		//如果点了后又重新划上去了
		        	  if (x > beatX && x < beatX+beatW
			                    && y > beatY && y < beatY  +beatH) {
		        		  setCmdID(1);
		        		  isBeat=false;
			              return true;
			          } 
	        		 if(x > leftX && x < leftX + w
		                    && y > leftY && y < leftY +h) {
		        		 MainCanvas.playClickSound();
		                  setCmdID(0);
		                  return true;
		                  }else if(x > leftX+leftWidth && x < +leftX+leftWidth + w
			                    && y > leftY && y < leftY +h) {
		                	  MainCanvas.playClickSound();
			                  setCmdID(1);
			                  return true;
			                  }
	        	 }
	        }
	        // Moves, misses and presses end here; isBeat stays true until a release on close or
	        // the next showMsg.
	        return false;
	    }
	public void run() {

	}

	/**
	 * Frees the images, so loadRes, through showMsg, must run again before the next draw.
	 */
	public void closeMsg() {
		setMsgTitle("");
		setMsgInfo("");
		setWidth(400);
		setHeight(230);
		setMsgEvent(-1);
		setShow(false);
		MainCanvas.isPrompt = false;
		setCmdID(0);
		free();
	}

	/**
	 * Buttons are freed only while kuangOut is set, so a second call skips them.
	 */
	public void free() {
		if (kuangOut != null) {
			kuangOut.freeAnNiu();
			kuangInt.freeAnNiu();
			kuangInt = null;
			kuangOut = null;

			btAnNiu.freeAnNiu();
			btAnNiu = null;
		}
		ImageCreat.removeImage("/ziti/zt55.png");
		ImageCreat.removeImage("/ziti/zt56.png");
		ImageCreat.removeImage("/ui/jmian14.png");
		ImageCreat.removeImage("/ui/jmian18.png");
		ImageCreat.removeImage("/ui/jmian12.png");
		ImageCreat.removeImage("/ui/button_r_0.png");
		ImageCreat.removeImage("/ui/button_r_1.png");
		ziTi_queRen = null;
		ziTi_quXiao = null;
		jmian14 = null;
		jmian18 = null;
		jmian12 = null;
		button_r_0 = null;
		button_r_1 = null;
	}

	/**
	 * Type 0 is never marked shown; the timer restarts so checkTime counts from here.
	 */
	public void showMsg() {
		loadRes();
		if (getMsgType() != 0) {
			setShow(true);
		}
		isBeat=false;
		msgTime.restart();
	}

	public int getCmdID() {
		return cmdID;
	}

	public void setCmdID(int cmdID) {
		this.cmdID = cmdID;
	}

	private GameTime msgTime;
	public boolean checkTime() {
		return msgTime.getDeltaTime() >= CLOSE_TIME;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getMsgEvent() {
		return msgEvent;
	}

	public void setMsgEvent(int msgEvent) {
		this.msgEvent = msgEvent;
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

}
