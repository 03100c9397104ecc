/*
 * Runs the game's screen state machine on an Android SurfaceView. screen_index picks which
 * screen's run, draw and input handlers are used by process_tick, process_draw and the touch and
 * key callbacks, and the isGameStart and isTeach overlays take priority over it. process_set frees
 * the old screen and sets up the new one while process_lock is held; during that time draw shows
 * loading text and ticks and input are skipped. Save data is one SharedPreferences string with
 * four marked sections: login parses it and voluation unpacks one slot into NeedSave arrays. A
 * timer and runMove then restore one stamina point per five minutes, up to 30.
 */
package garlaro.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.cooldown.CoolDownThread;
import garlaro.data.GameUiData;
import garlaro.data.NeedSaveData;
import garlaro.data.SavePetData;
import garlaro.game.Freestyle;
import garlaro.gameFuBen.GuanKaChoose;
import garlaro.gameFuBen.GuanKaGame;
import garlaro.gameJJC.JJCChoose;
import garlaro.gameJJC.JJCGame;
import garlaro.gameUI.GameBag;
import garlaro.gameUI.GameChou;
import garlaro.gameUI.GameCollect;
import garlaro.gameUI.GameEgg;
import garlaro.gameUI.GameLao;
import garlaro.gameUI.GameMode;
import garlaro.gameUI.GamePaiMai;
import garlaro.gameUI.GameRenWu;
import garlaro.gameUI.GameShop;
import garlaro.gameUI.GameStart;
import garlaro.gameUI.Teach;
import garlaro.save.NeedSave;
import garlaro.save.SaveData;
import garlaro.ui.Help;
import garlaro.ui.MainMenu;
import garlaro.ui.Pay;
import garlaro.ui.SuccessUI;
import garlaro.ui.Voluation;
import garlaro.utils.DDeBug;
import garlaro.utils.GameAudio;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * Built from a layout through the (Context, AttributeSet) constructor. The SurfaceHolder callbacks
 * start and stop the GameThread that drives drawing and ticking.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback {
	public Vector otherTeam = new Vector(); // 电脑队形
	public Vector myTeam = new Vector(); // 我队队形
	/**
	 * refTime is called at the end of every normal-screen tick in process_tick, but not while the
	 * gameStart or teach overlay is running.
	 */
	public SendMoveCard sendMoveCard;	//刷新体力
	public static CoolDownThread coolDownThread;	//冷却线程

	public SurfaceHolder mSurfaceHolder = null;

	/**
	 * Created once, on the first draw, from that frame's Canvas and Paint, then reused on every
	 * later frame.
	 */
	public static Graphics g;

	// 界面状态值
	public static final int SCREEN_NOTICE = -3;
	public static final int SCREEN_LOGIN = -4;
	public static final int SCREEN_LOADDATA = -2;
	public static final int SCREEN_VOLUETION = -1;
	public static final int SCREEN_MENU = 0;//主界面
	public Image[] load;
	public static Context context;
	public static final int GAMEUI_MODE=9;//模式界面
	public static final int SCREEN_GAME= 1;
	public static final int SCREEN_PLAYER= 2;
	public static final int SCREEN_SHOP= 3;

	//商店界面
	public static final int GAMEUI_SHOP=10;
	//背包界面
	public static final int GAMEUI_BAG=11;
	//PVP界面
	public static final int GAMEUI_PVP=12;
	//刷魂界面
	public static final int GAMEUI_CHOU=13;
	//任务牌界面
	public static final int GAMEUI_RENWUPAI=14;
	//牌脉界面
	public static final int GAMEUI_PAIMAI=15;
	//孵蛋界面
	public static final int GAMEUI_ROLLEGG = 16;
	//老虎机界面
	public static final int GAMEUI_LAOHUJI = 17;
	//挑战关卡界面
	public static final int GAMEUI_GUANKA=18;
	//竞技场
	public static final int SCREEN_JJCGAME=19;
	//游戏开始界面
	public static final int GAMEUI_GAMESTART=20;
	//图鉴界面
	public static final int GAMEUI_GAMECOLLECT=21;
	//游戏剧情界面
	public static final int SCREENGAMESTART=22;
	//教程界面-此处代替剧情
	public static final int SCREENTEACH=23;
	public static final int SCREEN_HELP= 4;
	public static final int SCREEN_RANKLIST= 5;
	public static final int SCREEN_GOUMAISOMETHING= 6;
	public static final int SCREEN_ACTIVITY= 7;
	public static final int SCREEN_MOREGAME= 8;

	protected static int framenum = 0; // 帧数控制.

	public static boolean NET_ERROR; //网络异常
	/**
	 * Starts at -5, which matches no screen constant, so the first process_set call (to
	 * SCREEN_LOGIN from the constructor) finds nothing to free.
	 */
	public int screen_index = -5;//当前界面id
	public static final boolean NEED_ENCRYPTION = true;
	public static final boolean LOGIN_NET = true;

	public static int gameLoginNum;
	public static int isHaveMusic;
	/**
	 * Save section 1 fills these: fields 1 to 3 go to gameName and fields 4 to 7 go to gameTime.
	 * The three names and four times are written back in the same order by makeSaveString.
	 */
	public static String[] gameName = { "无存档", "无存档", "无存档" };
	public static String[] gameTime = { "null", "null", "null","null" };

	public static boolean isHelp = false;
	public static boolean sendLoading = false;
	public static boolean sendSaving = false;
	public static int FPS = 0; // 帧数计数器
	public int otherHP; //电脑血量
	public int myHp;	//我的血量
	public int jinDu;
	public static boolean running = true;
	public static Timer timer = new Timer();
	public static boolean isToGame;	//是否对游戏开始
	public static boolean isPrompt;	//是否提示

	public int petAllId;

	public Voluation voluation;
	public MainMenu mainMenu;	//游戏进入的第一个页面
	public GuanKaGame game;
	public JJCGame jjcGame;
	public Pay shop;
	public Help help;
	public SuccessUI successUI;
	public GameMode gameMode;//模式界面
	public GameShop gameShop;
	public GameBag gameBag;
	public GameStart gameStart;
	public JJCChoose gamePvp;
	public GameChou gameChou;
	public GameLao gameLao;
	public GameRenWu gameRenWu;
	public GamePaiMai gamePaiMai;
	public GameEgg gameEgg;
	public GameCollect gameCollect;
	public	Teach teach;
	public boolean isTeach;
	public boolean isGameStart;
	


	public int modeIndex = 4;
	public int tap_x, tap_y;
	public static int gameMoney;	//玩家持有元宝
	/**
	 * True while process_set or otherFrom/otherBack switches screens. Drawing then shows only the
	 * loading text, process_tick skips screen logic, and both input handlers drop events.
	 */
	public boolean process_lock = false;	//界面堵塞
	/**
	 * Set only for the duration of process_set. Both input handlers refuse events while it is
	 * true.
	 */
	public boolean proRunning=false;
	public static int isBoss;
	public static Image map3; //地图
	public static Image map2;
	public static Image map1;
	public int indexX;
	public int indexY;
	public int waveOver;
	public static SaveData saveData;

	public int tempState;
	public int logoIndex;
	public Image[] logo;
	public int type;
	public int tempIndexTT;
	public int tempGo;
	public long drawTime;
	public int baoCun;
	public static int guanKaNumDa;
	public static int guanKaNumXiao;
	public static long JJCTIME;

	public boolean loginVolua;
	public static int drawNum;
	public int drawNums;
	public GuanKaChoose guanKaChoose;
	public long logicT1;
	public long logicT2;
	public long logicDT;
	public int gcLoop;
	public Image img_test;
	public Image loadWord;
	public int sceneNum;
	
	public long drawT1;
	public long drawT2;
	public static long PMTIME;

	/**
	 * The moment stamina regeneration counts from. It is moved forward by whole five-minute steps
	 * rather than to the current time, so the leftover part of an interval carries over to the
	 * next point.
	 */
	public static long MOVETIME;	// 上次时间
	public static final int ENTER=0;

	public static final int CHANGE=1;

	public static final int ADD=0;
	public static final int CANCEL=1;

	// 按键码
	public static final int KEYCODE_BACK_ZJ = -31;
	public static final int KEY_BACK = -7;
	public static final int KEY_BACK_2_0 = -31;
	public static final int KEY_BACK_32 = -8;
	public static final int KEY_BACK_IPTV_IPB2150 = -32;
	public static final int KEY_BACK_SH = -11;
	public static final int KEY_CODE0 = 48;
	public static final int KEY_CODE1 = 49;
	public static final int KEY_CODE2 = 50;
	public static final int KEY_CODE3 = 51;
	public static final int KEY_CODE4 = 52;
	public static final int KEY_CODE5 = 53;
	public static final int KEY_CODE6 = 54;
	public static final int KEY_CODE7 = 55;
	public static final int KEY_CODE8 = 56;
	public static final int KEY_CODE9 = 57;
	public static final int KEY_DEL = -8;
	public static final int KEY_DOWN = -2;
	public static final int KEY_DOWN_2_0 = 40;
	public static final int KEY_ENTER = -5;
	public static final int KEY_ENTER_2_0 = 13;
	public static final int KEY_IPTV_BACK = 0;
	public static final int KEY_LEFT = -3;
	public static final int KEY_LEFT_2_0 = 37;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_RIGHT_2_0 = 39;
	public static final int KEY_UP = -1;
	public static final int KEY_UP_2_0 = 38;

    public GameThread gamedraw;
	public static String MIAO; //分秒
	public static String FEN;

	public static final int OTHER_INDEX = 5;	//从他处跳转的标记
	public static final int NOW_INDEX= 3;		//自己进入当前界面的标记

	/**
	 * One stamina point per 300000 ms, which is five minutes. runMove and the voluation timer
	 * divide elapsed time by this value.
	 */
	public final long reTime = 300000;

	public GameUiData gameUiData;
	public Message msg;

	/**
	 * Byte 0 makes the music player and byte 1 the sound player. This must run before any screen
	 * other than login is entered, because playerMusic then calls playMusic on gameMusic.
	 */
	public void initSound() {
		gameMusic = new GameAudio((byte) 0);
		gameSound = new GameAudio((byte) 1);
	}

	/**
	 * Registering the callback means surfaceCreated later starts the drawing thread. init() runs
	 * before process_set so the load images exist before any drawLoading call.
	 */
	public MainCanvas(Context ct, AttributeSet attributeSet) {
	    super(ct, attributeSet);
	    mSurfaceHolder = this.getHolder();
	    mSurfaceHolder.addCallback(this);
	    setFocusable(true);

	    saveData = new SaveData(this);
	    coolDownThread = new CoolDownThread(this);
		sendMoveCard = new SendMoveCard();
		gameUiData = new GameUiData(this);
	    msg = new Message();
	    init();

	    initSound();

		JJCTIME=System.currentTimeMillis();
		PMTIME = System.currentTimeMillis();
		// Entering login here loads the logos and reads or creates the saved string. Because
		// screen_index is still -5, nothing is freed first.
		process_set(SCREEN_LOGIN);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void drawLoadWord(Graphics ge) {
		// Centres the text horizontally by subtracting half its measured width from half the
		// screen width, and places it 40 units above the vertical centre. The spinner is drawn in
		// the corner as well.
		Font font = Font.getFont(0, 0, 50);
		ge.setFont(font);
		ge.setColor(0xffffff);
		ge.drawString("正在加载...", MainMIDlet.WIDTH / 2 - font.stringWidth("正在加载...") / 2, MainMIDlet.HEIGHT / 2 - 40, 1);
		drawLoading(ge);
	}

	/**
	 * 在右下角画加载动画
	 */
	public void drawLoading(Graphics g) {
		// Puts the spinner in the bottom-right corner by subtracting the first frame's width and
		// height from the screen size. load must already have been filled by init().
		Tools.drawLoad(g, load, MainMIDlet.WIDTH - load[0].getWidth(), MainMIDlet.HEIGHT - load[0].getHeight());
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new drawing thread is made every time the surface is created, because surfaceDestroyed
		// stops and discards the previous one.
		gamedraw = new GameThread(MainActivity.gsurface, mSurfaceHolder);
		gamedraw.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Asks the thread to stop, then joins it and retries after any interrupt. This makes sure
		// the loop has finished before the surface goes away; the reference is then cleared so
		// surfaceCreated can start a fresh thread.
		boolean retry = true;
		gamedraw.tstop();
		while(retry) {
			try {
				gamedraw.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		gamedraw = null;
	}

	/**
	 * Leaves an overlay screen that was opened with otherFrom. It frees only the overlay (shop,
	 * help, collection or in-game shop) and restores index without calling any init, so the screen
	 * underneath keeps its live objects. Any other come value only changes screen_index.
	 */
	public void otherBack(int come, int index) {
	   process_lock = true;
	   switch (come) {
	   		case SCREEN_SHOP:
	   			shop_free();
	   			break;

	   		case SCREEN_HELP:
	   			help_free();
	   			break;

	   		case GAMEUI_GAMECOLLECT:
	   			gameUiData.gameCollect_free();
	   			break;
	   			
	   		case GAMEUI_SHOP:
	   			gameUiData.shop_free();
	   			break;
	   }
	   screen_index = index;
	   process_lock = false;
	}

	/**
	 * Opens help, pay, collection or in-game shop on top of the current screen without freeing
	 * that screen or changing music. The previous index is kept in tempState and passed to the new
	 * screen's init. Any other state value switches the index without initialising anything.
	 */
	public void otherFrom(int state, int index) {
		process_lock = true;
		tempState = screen_index;
		screen_index = state;
		switch (screen_index) {
			case SCREEN_HELP:
				help_init(tempState);
				break;
			case SCREEN_SHOP:
				shop_init(tempState);
				break;
			case GAMEUI_GAMECOLLECT:
				gameUiData.gameCollect_init(tempState);
				break;
			case GAMEUI_SHOP:
				gameUiData.shop_init(tempState);
				break;
		}
		process_lock = false;
	}

	/**
	 * Returns true after otherFrom, because tempState then holds the previous screen. Returns
	 * false after process_set, which sets tempState and screen_index to the same target.
	 */
	public boolean isBack() {
		return tempState != screen_index;
	}

	/**
	 * Every key code goes to the int overload of process_ontouch. Returning true tells Android the
	 * event was handled, the back key included.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		process_ontouch(keyCode);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return true;
	}

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return true;
	}

	/**
	 * Down, move and up events are all passed on; each screen's keyDown decides which actions
	 * matter.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		process_ontouch(event);
		return true;
	}

	/**
	 * Loads frames ui/load0 and ui/load1, which the spinner in drawLoading uses.
	 */
	public void init() {
		load = new Image[2];
    	for(int i = 0; i< load.length; ++i) {
    		load[i] = Tools.readImage("ui/load" + i);
    	}
	}

	/**
	 * Steps run in a fixed order: free the screen in screen_index, switch the index, start the new
	 * screen's music, then call its init. tempGo keeps the old index so the collection, shop and
	 * help screens know where they came from. Both locks are held throughout, so drawing and input
	 * pause. If a free or init throws, the exception is logged and the locks are still released; a
	 * throw while freeing leaves screen_index on the old screen.
	 */
	public final void process_set(int index) {
		tempIndexTT = index;
		proRunning = true;
		process_lock = true;
	try{
		// 先将原界面里的一些资源释放掉.
		switch (screen_index) {

		case GAMEUI_GAMESTART:
			gameUiData.gameStart_free();
			break;
		case GAMEUI_GAMECOLLECT:
			gameUiData.gameCollect_free();
			break;
		case GAMEUI_BAG:
			gameUiData.bag_free();
			break;
		case GAMEUI_SHOP:
			gameUiData.shop_free();
			break;
		case GAMEUI_PVP:
			gameUiData.pvp_free();
			break;
		case GAMEUI_CHOU:
			gameUiData.chou_free();
			break;
		case GAMEUI_ROLLEGG:
			gameUiData.egg_free();
			break;
		case GAMEUI_LAOHUJI:
			gameUiData.lao_free();
			break;
		case GAMEUI_GUANKA:
			gameUiData.guanKa_free();
			break;
		case GAMEUI_RENWUPAI:
			gameUiData.renWu_free();
			break;
		case GAMEUI_PAIMAI:
			gameUiData.paiMai_free();
			break;
		case GAMEUI_MODE:
			gameUiData.mode_free();
			break;
		case SCREEN_SHOP:
			shop_free();
			break;
		case SCREEN_HELP:
			help_free();
			break;
		case SCREEN_LOGIN:
			login_free();
			break;
		case SCREEN_VOLUETION:
			volua_free();
			break;

		case SCREEN_MENU:
			menu_free();
			break;
			
		
		case SCREEN_JJCGAME:
			jjc_free();
			break;
		
		case SCREEN_MOREGAME:
			moregame_free();
			break;
			
		case SCREEN_GAME:
			game_free();
			break;
		}

	
		tempGo = screen_index;
		screen_index = tempIndexTT;
		// Making tempState equal the new index makes isBack return false until otherFrom is used.
		tempState = tempIndexTT;
		// Music is chosen before init, so a screen's init can override the track if it needs to.
		playerMusic(screen_index);
		switch (screen_index) {

		case GAMEUI_GAMESTART:
			gameUiData.gameStart_init();
			break;
		case GAMEUI_GAMECOLLECT:
			gameUiData.gameCollect_init(tempGo);
			break;
		case GAMEUI_BAG:
			gameUiData.bag_init();
			break;
		case GAMEUI_SHOP:
			gameUiData.shop_init(tempGo);
			break;
		case GAMEUI_PVP:
			gameUiData.pvp_init();
			break;
		case GAMEUI_CHOU:
			gameUiData.chou_init();
			break;
		case GAMEUI_ROLLEGG:
			gameUiData.egg_init();
			break;
		case GAMEUI_LAOHUJI:
			gameUiData.lao_init();
			break;
		case GAMEUI_GUANKA:
			gameUiData.guanKa_init();
			break;
		case GAMEUI_RENWUPAI:
			gameUiData.renWu_init();
			break;
		case GAMEUI_PAIMAI:
			gameUiData.paiMai_init();
			break;
		case SCREEN_MENU:
			menu_init();
			break;
		case GAMEUI_MODE:
			gameUiData.mode_init();
			break;
		case SCREEN_VOLUETION:
			volua_init();
			break;
		case SCREEN_SHOP:
			shop_init(tempGo);
			break;
		case SCREEN_HELP:
			help_init(tempGo);
			break;
		case SCREEN_LOGIN:
			login_init();
			break;
		
		case SCREEN_JJCGAME:
			jjc_init();
			break;
		
		case SCREEN_MOREGAME:
			moregame_init();
			break;
			
		case SCREEN_GAME:
			game_init();
			break;
		}
	} catch (Exception e) {
		MainMIDlet.debugCatch(e);
	}
		process_lock = false;
		proRunning = false;
	}


	/**
	 * runMove runs every tick while there is no network error, even while a screen switch holds
	 * the lock. The gameStart overlay comes first, then teach, then the screen in screen_index.
	 * Every branch ends with saveData.logic, while sendMoveCard.refTime runs only in the normal
	 * branch. The game and arena screens also call Tools.zhenLogic after their own run.
	 */
	public final void process_tick() {
      if(NET_ERROR == false) {
	    runMove();
		if (!process_lock)
			try {
				if(isGameStart){
					gameUiData.gameStart_run();
					saveData.logic();
				}else if(isTeach){
					teachRun();
					saveData.logic();
				}else{
					switch (screen_index) {
						case SCREEN_LOGIN:
							login_run();
							break;
						case SCREEN_VOLUETION:
							volua_run();
							break;
						case SCREEN_MENU:
							menu_run();
							break;
						case SCREEN_GAME:
							game_run();
							Tools.zhenLogic();
							break;

						case SCREEN_MOREGAME:
							moregame_run();
							break;

						case SCREEN_SHOP:
							shop_run();
							break;

						case GAMEUI_SHOP:
							gameUiData.shop_run();
							break;
							
						case GAMEUI_BAG:
							gameUiData.bag_run();
							break;
							
						case GAMEUI_PVP:
							gameUiData.pvp_run();
							break;
							
						case GAMEUI_CHOU:
							gameUiData.chou_run();
							break;
							
						case GAMEUI_ROLLEGG:
							gameUiData.egg_run();
							break;
							
						case GAMEUI_LAOHUJI:
							gameUiData.lao_run();
							break;
							
						case GAMEUI_GUANKA:
							gameUiData.guanKa_run();
							break;
						case GAMEUI_RENWUPAI:
							gameUiData.renWu_run();
							break;
						case GAMEUI_PAIMAI:
							gameUiData.paiMai_run();
							break;
						case GAMEUI_MODE:
							gameUiData.mode_run();
							break;
						case GAMEUI_GAMECOLLECT:
							gameUiData.gameCollect_run();
							break;

						case SCREEN_JJCGAME:
							jjc_run();
							Tools.zhenLogic();
							break;
					}
				   saveData.logic();
				   sendMoveCard.refTime();
				}
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}
		}
	}

	/**
	 * The base screen is drawn first, then the gameStart and teach overlays on top (both if both
	 * flags are set), then the spinner while loading or saving. The message box is drawn last by
	 * draw.
	 */
	public void process_draw(Graphics g) {
		if (!process_lock)
			try
			{

				switch (screen_index) {
					case SCREEN_LOGIN:
						login_draw(g);
						break;

					case SCREEN_VOLUETION:
						volua_draw(g);
						break;

					case SCREEN_MENU:
						menu_draw(g);
						break;

					case SCREEN_GAME:
						game_draw(g);
						break;

					case SCREEN_HELP:
						help_draw(g);
						break;

					case SCREEN_SHOP:
						shop_draw(g);
						break;

					case GAMEUI_SHOP:
						gameUiData.shop_draw(g);
						break;
						
					case GAMEUI_GAMECOLLECT:
						gameUiData.gameCollect_draw(g);
						break;

					case GAMEUI_BAG:
						gameUiData.bag_draw(g);
						break;

					case GAMEUI_PVP:
						gameUiData.pvp_draw(g);
						break;

					case SCREEN_MOREGAME:
						moregame_draw(g);
						break;

					case GAMEUI_CHOU:
						gameUiData.chou_draw(g);
						break;
					case GAMEUI_MODE:
						gameUiData.mode_draw(g);
						break;
					case GAMEUI_LAOHUJI:
						gameUiData.lao_draw(g);
						break;

					case GAMEUI_GUANKA:
						gameUiData.guanKa_draw(g);
						break;

					case GAMEUI_ROLLEGG:
						gameUiData.egg_draw(g);
						break;
					case GAMEUI_PAIMAI:
						gameUiData.paiMai_draw(g);
						break;
					case GAMEUI_RENWUPAI:
						gameUiData.renWu_draw(g);
						break;
					case SCREEN_JJCGAME:
						jjc_draw(g);
						break;

				}
				if(isGameStart){
					gameUiData.gameStart_draw(g);
				}
				if(isTeach){ //教程界面
					teachDraw(g);
				}


				if (sendLoading || sendSaving) //主要画转动的圈
					drawLoading(g);

				// Clearing the flag here shows the retry message only once, and lets process_tick
				// start running logic again on its next call.
				if (NET_ERROR) {
					NET_ERROR = false;
					msg.setMsg("网络异常\n确定键重试", Message.TYPE_TIPS, 0);
					msg.showMsg();
				}

			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}

	}

	/**
	 * Synchronized on this canvas, the same monitor the stamina timer task locks, so the two never
	 * run together. Touches are dropped during a screen switch and while the load or save spinner
	 * is shown. The gameStart and teach overlays take touches before the current screen does.
	 */
	public final synchronized void process_ontouch(MotionEvent event) {
		if(!proRunning && !process_lock &&!sendLoading &&!sendSaving){
			try
			{
				if (isGameStart) {
					gameUiData.gameStart_key_down(event);
					
				}else if (isTeach) {
					teachKey(event);
					
				}else{
					
					switch (screen_index) {
					case SCREEN_VOLUETION:
						volua_key_down(event);
						break;
					case SCREEN_MENU:
						menu_key_down(event);
						break;
					case SCREEN_GAME:// 内游戏
						game_key_down(event);
						break;
					case SCREEN_HELP:
						help_key_down(event);
						break;
					case SCREEN_SHOP:
						shop_key_down(event);
						break;
					case GAMEUI_SHOP:
						gameUiData.shop_key_down(event);
						break;
					case GAMEUI_BAG:
						gameUiData.bag_key_down(event);
						break;
					case GAMEUI_PVP:
						gameUiData.pvp_key_down(event);
						break;
						
					case GAMEUI_CHOU:
						gameUiData.chou_key_down(event);
						break;
					case GAMEUI_LAOHUJI:
						gameUiData.lao_key_down(event);
						break;
					case GAMEUI_ROLLEGG:
						gameUiData.egg_key_down(event);
						break;
					case GAMEUI_PAIMAI:
						gameUiData.paiMai_key_down(event);
						break;
					case GAMEUI_RENWUPAI:
						gameUiData.renWu_key_down(event);
						break;
					case GAMEUI_MODE:
						gameUiData.mode_key_down(event);
						break;
					case GAMEUI_GUANKA:
						gameUiData.guanKa_key_down(event);
						break;
					case SCREEN_JJCGAME:
						jjc_key_down(event);
						break;
					case SCREEN_MOREGAME:
						moregame_key_down(event);
						break;
					case GAMEUI_GAMECOLLECT:
						gameUiData.gameCollect_key_down(event);
						break;
						
					}

				}
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}
		}
	
	}
	
	/**
	 * Key codes follow the same order as touches: gameStart overlay, then teach, then
	 * screen_index. They are gated on proRunning, process_lock and sendLoading.
	 */
	public final synchronized void process_ontouch(int event) {
		if(!proRunning && !process_lock &&!sendLoading){
			try
			{
				if (isGameStart) {
					gameUiData.gameStart_key_down(event);

				}else if (isTeach) {
					teachKey(event);

				}else{

					switch (screen_index) {
					case SCREEN_VOLUETION:
						volua_key_down(event);
						break;
					case SCREEN_MENU:
						menu_key_down(event);
						break;
					case SCREEN_GAME:// 内游戏
						game_key_down(event);
						break;
					case SCREEN_HELP:
						help_key_down(event);
						break;
					case SCREEN_SHOP:
						shop_key_down(event);
						break;
					case GAMEUI_SHOP:
						gameUiData.shop_key_down(event);
						break;
					case GAMEUI_BAG:
						gameUiData.bag_key_down(event);
						break;
					case GAMEUI_PVP:
					gameUiData.pvp_key_down(event);
					break;

					case GAMEUI_CHOU:
					gameUiData.chou_key_down(event);
					break;
					case GAMEUI_LAOHUJI:
					gameUiData.lao_key_down(event);
					break;
					case GAMEUI_ROLLEGG:
					gameUiData.egg_key_down(event);
					break;
					case GAMEUI_PAIMAI:
					gameUiData.paiMai_key_down(event);
					break;
					case GAMEUI_RENWUPAI:
					gameUiData.renWu_key_down(event);
					break;
					case GAMEUI_MODE:
					gameUiData.mode_key_down(event);
					break;
					case GAMEUI_GUANKA:
					gameUiData.guanKa_key_down(event);
					break;
					case SCREEN_JJCGAME:
					jjc_key_down(event);
					break;
					case SCREEN_MOREGAME:
					moregame_key_down(event);
					break;
					case GAMEUI_GAMECOLLECT:
						gameUiData.gameCollect_key_down(event);
						break;

					}
				}
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}
		}
	
	}


	/**
	 * Scales the canvas so all drawing uses a 1280x720 logical space. For example, a 1920x1080
	 * view gives scaleX = scaleY = 1.5, and a 1280x800 view gives scaleX 1 and scaleY of about
	 * 1.11, which stretches the picture vertically. An opaque black rectangle clears the frame
	 * first.
	 */
	public void draw(Canvas c) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff000000);

		float screen_w = this.getWidth();
		float screen_h = this.getHeight();
		MainMIDlet.scaleX = screen_w / 1280f;
		MainMIDlet.scaleY = screen_h / 720f;
		c.scale(MainMIDlet.scaleX, MainMIDlet.scaleY);


		c.drawRect(0, 0, 1280, 720, paint); // 全屏清屏

		if (g == null) {
			g = new Graphics(c, paint);
		}

		drawNum = 0;
		drawT1 = System.currentTimeMillis();
		// During a screen switch only the loading text is drawn, so a screen that is half freed or
		// half set up is never drawn.
		if (process_lock) {
			drawLoadWord(g);
		} else {
			process_draw(g);

			drawT2 = System.currentTimeMillis();
			Tools.drawString(g, Freestyle.down, 100, 140, 400,30, 0xffffff, 35, false, 0);





			// The message box is drawn after everything else so it always appears on top of the
			// screen and its overlays.
			if (msg.isShow())
				msg.draw(g);
		}
	}

	/**
	 * Splits the stored string into sections with jieXie, then reads section 1's nine comma
	 * fields: money, three names, four times and the music flag (indexes 0 to 8). If a marker or
	 * field is missing or a number fails to parse, makeSaveString rebuilds strNum from the current
	 * fields. Fields assigned before the failure keep their new values.
	 */
	private void SaveLoad(String strNum) {
		try {
			String tempt = "";
			DDeBug.pl(strNum + "   &&&&");
			tempt += strNum;
			jieXie(tempt);
			if (saveData.strNum[0] != null
					&& !saveData.strNum[0].equals("null")) {
				String[] shopID = Tools.split(saveData.strNum[0],
						",");
				gameMoney = Integer.parseInt(shopID[0]);
				gameName[0] = shopID[1];
				gameName[1] = shopID[2];
				gameName[2] = shopID[3];
				gameTime[0] = shopID[4];
				gameTime[1] = shopID[5];
				gameTime[2] = shopID[6];
				gameTime[3] = shopID[7];
				isHaveMusic = Integer.parseInt(shopID[8]);
				DDeBug.pl("元宝信息 ");
				DDeBug.pl(saveData.strNum[0]);
			}
		} catch (Exception e) {
			makeSaveString();
			MainMIDlet.debugCatch(e);
		}
	}

	/**
	 * Builds "1**money,name0,name1,name2,time0,time1,time2,time3,music" and then three "n**"
	 * sections. Each of those three is a fresh copy of the current dataString, so all three slots
	 * hold the same data. jieXie then makes strNum match the returned string.
	 */
	public String makeSaveString() {
		String temp = "";
		temp += "1**" + gameMoney + "," + gameName[0] + ","
				+ gameName[1] + "," + gameName[2] + ","
				+ gameTime[0] + "," + gameTime[1] + ","
				+ gameTime[2] + "," + gameTime[3] + ","
				+ isHaveMusic;
		temp += "2**" + dataString();
		temp += "3**" + dataString();
		temp += "4**" + dataString();
		jieXie(temp);
				
		return temp;
	}

	/**
	 * Finds the first occurrence of each marker and assumes they appear in the order 1, 2, 3, 4.
	 * For example, "1**A2**B3**C4**D" gives strNum = {A, B, C, D}. If a marker is missing, indexOf
	 * returns -1 and substring throws, which SaveLoad catches.
	 */
	public void jieXie(String tempt) {
		int Find1 = tempt.indexOf("1**");
		int Find2 = tempt.indexOf("2**");
		int Find3 = tempt.indexOf("3**");
		int Find4 = tempt.indexOf("4**");
		saveData.strNum[0] = tempt.substring(Find1 + 3, Find2);
		saveData.strNum[1] = tempt.substring(Find2 + 3, Find3);
		saveData.strNum[2] = tempt.substring(Find3 + 3, Find4);
		saveData.strNum[3] = tempt.substring(Find4 + 3);
	}

	/**
	 * Writes one slot as five marked fields: 1== shop data, 2== pet data, 3== stamina card, 4==
	 * tutorial level, 5== prop counts. The arrays are joined with commas. voluation reads the
	 * fields back in this same order.
	 */
	private String dataString() {
		String tx = "";
		String[] ttt = saveData.needSave.getShopDataArray();
		tx += "1==" + Tools.addString(",", ttt);

		tx += "2==" + SavePetData.getAllToString();

		ttt = saveData.needSave.getMOVE_CARD();
		tx += "3==" + Tools.addString(",", ttt);

		ttt = saveData.needSave.getTECHE_GUANKA();
		tx += "4==" + Tools.addString(",", ttt);

		ttt = saveData.needSave.getPROP_NUM();
		tx += "5==" + Tools.addString(",", ttt);

		return tx;
	}

	
	//////////////////////////////////////////////////////////////////login///////////////////////////////////////////////
	public void login_init() {
		// Loads both logos, with logo2 shown first. On first run, when the "MSSJ" key is absent, a
		// default string is built from the current fields and stored. Either path leaves
		// saveData.strNum filled, so a slot can be loaded later.
		logo = new Image[2];
		logo[0] = Tools.readImageJpg("logo/logo2");
		logo[1] = Tools.readImageJpg("logo/logo1");
		logoIndex = 0;
		drawNums = 0;

		drawTime = System.currentTimeMillis();

		SharedPreferences sp = MainActivity.gactiviy.getSharedPreferences("MSSJ", MainActivity.gactiviy.MODE_PRIVATE);
		String sharedString = sp.getString("MSSJ", "none");
		if(sharedString.equals("none")){
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("MSSJ", makeSaveString());
			editor.commit();
		} else {
			SaveLoad(sharedString);
		}
	}

	public void login_run() {
		// Stays on the current logo while it has been shown for 2000 ms or less, or for 40 frames
		// or fewer. Moving on needs both more than two seconds and at least 41 drawn frames. After
		// the second logo the game goes to the menu.
		if(System.currentTimeMillis() - drawTime <= 2000 || drawNums <= 40) {

		}else {
			if(logoIndex < 1) {
				logoIndex++;
				drawTime = System.currentTimeMillis();
				drawNums = 0;

			}else {
				process_set(SCREEN_MENU);
			}
		}
	}

	public void login_draw(Graphics g) {
		// Scales the canvas so the logo fills the 1280x720 logical area. For example, a 640x360
		// image gets a factor of 2 on both axes.
		float scaleX = 1280.0F / logo[logoIndex].getWidth();
		float scaleY = 720.0F / logo[logoIndex].getHeight();
		g.getCanvas().scale(scaleX, scaleY);

		Tools.drawImage(g, logo[logoIndex], 0, 0, 0);
		// Counts drawn frames so login_run can require a minimum number of logo frames.
		drawNums++;
	}

	public void login_key(int keyCode) {
		
	}

	/**
	 * Removes both logo images from the image cache and drops the array. This must not run before
	 * login_init, which creates logo.
	 */
	public void login_free() {
		ImageCreat.removeImage("logo/logo2.jpg");
		ImageCreat.removeImage("logo/logo1.jpg");
		logo[0] = null;
		logo[1] = null;

		logo = null;
	}

	
	/**
	 * loginVolua starts false, so volua_run parses a slot only after it is set to true.
	 */
	public void volua_init() {
		loginVolua=false;
		voluation = new Voluation(this);
		voluation.init();
	}
	public void volua_protocols(String strName){
		
		
	}
	
	/**
	 * Save slots sit at strNum[1] to strNum[3], so gameLoginNum picks a slot from 0 upward with an
	 * offset of one. The flag is cleared after a single attempt whether or not the slot existed.
	 */
	public void volua_run() {
		if(loginVolua) {
			if(saveData.strNum[gameLoginNum + 1] != null) {
				voluation();
			}else {
				DDeBug.pl("解析数据失败");
			}
			loginVolua = false;
		}
		if(voluation != null) {
			voluation.run();
		}
	}
	
	public void volua_draw(Graphics g) {

		try {
			if(voluation != null) {
				voluation.draw(g);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void volua_key_down(MotionEvent event) {
		if(voluation != null) {
			voluation.keyDown(event);
		}
	}
	
	public void volua_key_down(int keyCode) {
		if(voluation != null) {
			voluation.keyDown(keyCode);
		}
	}
	
	/**
	 * Besides the Voluation object, clears every cached resource and image so the next screen
	 * loads from scratch.
	 */
	public void volua_free() {
		try {
			DDeBug.pl("清空voluation界面");
			if(voluation != null) {
				voluation.free();
			}
			voluation = null;
			ResManager.removeAll();
			ImageCreat.removeAllImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Only one timer is kept; voluation cancels the previous one before scheduling a new one.
	 */
	private java.util.Timer moveTimer;	// 体力恢复计时器

	/**
	 * Cuts the chosen slot into five fields using the "n==" markers, with the last field running
	 * to the end of the string. Each field that is null or the literal "null" is skipped and
	 * leaves its NeedSave array unchanged. jinDu moves from 0 to 30 as the steps finish.
	 */
	public void voluation() {
		jinDu=0;
		int Find1 = saveData.strNum[gameLoginNum + 1].indexOf("1==");
		int Find2 = saveData.strNum[gameLoginNum + 1].indexOf("2==");
		int Find3 = saveData.strNum[gameLoginNum + 1].indexOf("3==");
		int Find4 = saveData.strNum[gameLoginNum + 1].indexOf("4==");
		int Find5 = saveData.strNum[gameLoginNum + 1].indexOf("5==");
		saveData.saveStr[0] = saveData.strNum[gameLoginNum + 1].substring(Find1 + 3,
				Find2);
		saveData.saveStr[1] = saveData.strNum[gameLoginNum + 1].substring(Find2 + 3,
				Find3);
		DDeBug.pl(saveData.saveStr[1]);


		saveData.saveStr[2] = saveData.strNum[gameLoginNum + 1].substring(Find3 + 3,
				Find4);
		saveData.saveStr[3] = saveData.strNum[gameLoginNum + 1].substring(Find4 + 3,
				Find5);
		saveData.saveStr[4] = saveData.strNum[gameLoginNum + 1].substring(Find5 + 3);


		jinDu=10;
		if (saveData.saveStr[0] != null
				&& !saveData.saveStr[0].equals("null")) {
			NeedSave.ShopData = Tools.getIntArray(Tools.split(saveData.saveStr[0], ","));
			saveData.needSave.updateShopData();
			}

		jinDu=15;
		if (saveData.saveStr[1] != null
				&& !saveData.saveStr[1].equals("null")) {
			SavePetData.makeAllInfo(saveData.saveStr[1]);
			DDeBug.pl("宠物信息");
			DDeBug.pl(saveData.saveStr[1]);
			}

		jinDu=20;
		if (saveData.saveStr[2] != null
				&& !saveData.saveStr[2].equals("null")) {
			NeedSave.MOVE_CARD = Tools.getIntArray(Tools.split(saveData.saveStr[2], ","));
			saveData.needSave.updateMOVE_CARD();
			}

		jinDu=25;
		if (saveData.saveStr[3] != null
				&& !saveData.saveStr[3].equals("null")) {
			NeedSave.TECHE_GUANKA = Tools.getIntArray(Tools.split(saveData.saveStr[3], ","));
			saveData.needSave.updateTECHE_GUANKA();
			}

		jinDu=28;
		if (saveData.saveStr[4] != null
				&& !saveData.saveStr[4].equals("null")) {
			NeedSave.PROP_NUM = Tools.getIntArray(Tools.split(saveData.saveStr[4], ","));
			saveData.needSave.updatePROP_NUM();
			}
		jinDu=30;

		// 每10秒按流逝时间恢复体力; 再读档时先停掉上一个计时器
		if (moveTimer != null) {
			moveTimer.cancel();
		}
		moveTimer = new java.util.Timer();
		moveTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
			synchronized (MainCanvas.this) {	// 与帧循环的 runMove 不同时改体力
				long nowtime = System.currentTimeMillis();
				// Below the cap of 30, reloads MOVETIME from "MSSJ_TIME" and adds one point per
				// full five minutes, capped at 30. For example, with MOVETIME 12 minutes ago, move
				// = 720000 / 300000 = 2, so stamina rises by 2 and the stamp moves forward 10
				// minutes, leaving 2 minutes toward the next point.
				if(NeedSaveData.MOVE_CARD[0] < 30) {			//是否达到最大体力 
					MOVETIME = MainActivity.gactiviy.getSharedPreferences("MSSJ_TIME", MainActivity.gactiviy.MODE_PRIVATE).getLong("TIME", MOVETIME); //上次存储的时间
					int move = (int)((nowtime - MOVETIME)/reTime);//5*60*1000

					if(move > 0) {
						NeedSaveData.MOVE_CARD[0] += move;
						if(NeedSaveData.MOVE_CARD[0] > 30) {
							NeedSaveData.MOVE_CARD[0] = 30;
						}
						MainActivity.gactiviy.getSharedPreferences("MSSJ_TIME", MainActivity.gactiviy.MODE_PRIVATE).edit().putLong("TIME", MOVETIME += move*5*60*1000).commit();
						saveData.saveMOVE_CARD(0, 0, 0);
						saveData.start();
					}
				} else {
					// While stamina is full the stamp follows the current time. Once stamina is
					// spent, regeneration therefore counts from the last 10-second check, not from
					// an old stamp.
					SharedPreferences.Editor editor = MainActivity.gactiviy.getSharedPreferences("MSSJ_TIME", MainActivity.gactiviy.MODE_PRIVATE).edit();
					MOVETIME = nowtime;
					editor.putLong("TIME", nowtime).commit();
				}
			}
			}
		}, 0, 10000);

	}

	
	/**
	 * Reuses an existing menu. Since menu_free sets mainMenu to null, a screen switch always
	 * builds a new MainMenu with the current baoCun.
	 */
	public void menu_init() {
		if(mainMenu == null) {
			mainMenu = new MainMenu(this, baoCun);
		}
	}
	
	public void menu_protocols(String strName){
		
		
	}
	
	public void menu_run() {
		mainMenu.run();
	}
	
	public void menu_draw(Graphics g) {
		mainMenu.draw(g);
	}
	
	public void menu_key_down(MotionEvent event) {
		mainMenu.keyDown(event);
	}
	
	public void menu_key_down(int keyCode) {
		mainMenu.keyDown(keyCode);
	}
	
	/**
	 * Also clears the global resource and image caches, so the next screen reloads everything it
	 * needs.
	 */
	public void menu_free() {
		mainMenu.free();
		mainMenu = null;
		ResManager.removeAll();
		ImageCreat.removeAllImage();
	}

	//////////////////////////////////////////////////////////////////game///////////////////////////////////////////////
	public void game_init() {
		// A new level battle is created on each entry, and game_free drops it again.
		game = new GuanKaGame(this);
	}
	public void game_protocols(String strName){
		
		
	}
	
	public void game_run() {
		game.run();
	}
	
	public void game_draw(Graphics g) {
		game.draw(g);
	}
	
	public void game_key_down(MotionEvent event) {
		game.keyDown(event);
	}
	
	public void game_key_down(int keyCode) {
		game.keyDown(keyCode);
	}
	
	public void game_key_up(int keyCode) {
		
	}

	/**
	 * Drops the battle object and clears both global caches.
	 */
	public void game_free() {
		DDeBug.pl("清空game界面");
		game = null;
		ImageCreat.removeAllImage();
		ResManager.removeAll();

	}

	//////////////////////////////////////////////////////////////////jjc///////////////////////////////////////////////
	public void jjc_init() {
		// A new arena battle is created on each entry. jjc_free drops it and clears both caches.
		jjcGame = new JJCGame(this);
	}
	public void jjc_protocols(String strName){
		
		
	}
	
	public void jjc_run() {
		jjcGame.run();
	}
	
	public void jjc_draw(Graphics g) {
		jjcGame.draw(g);
	}
	
	public void jjc_key_down(MotionEvent event) {
		jjcGame.keyDown(event);
	}
	
	public void jjc_key_down(int keyCode) {
		jjcGame.keyDown(keyCode);
	}
	
	public void jjc_key_up(int keyCode) {
		
	}
	
	public void jjc_free() {
		DDeBug.pl("清空jjcGame界面");
		jjcGame = null;

		ImageCreat.removeAllImage();
		ResManager.removeAll();
	}
	
	//////////////////////////////////////////////////////////////////shop///////////////////////////////////////////////
	public void shop_init(int state) {
		// state is the index of the screen the pay screen came from, passed through by process_set
		// or otherFrom.
		shop = new Pay(this,state);
	}
	public void shop_protocols(String strName){
		
		
	}
	
	public void shop_run() {
		shop.run();
	}
	
	public void shop_draw(Graphics g) {
		shop.draw(g);
	}
	
	public void shop_key_down(MotionEvent event) {
		shop.keyDown(event);
	}
	
	public void shop_key_down(int keyCode) {
		shop.keyDown(keyCode);
	}
	
	/**
	 * Clears the image cache but leaves ResManager entries in place, unlike the battle screens.
	 */
	public void shop_free() {
		DDeBug.pl("清空充值界面");
		shop.free();
		shop = null;
		ImageCreat.removeAllImage();
	}

	//////////////////////////////////////////////////////////////////help///////////////////////////////////////////////
	public void help_init(int state) {
		// state carries the index of the calling screen into Help.
		help = new Help(this,state);
	}
	public void help_protocols(String strName){
		
		
	}
	
	public void help_run() {
		help.run();
	}
	
	public void help_draw(Graphics g) {
		help.draw(g);
	}
	
	public void help_key_down(MotionEvent event) {
		help.keyDown(event);
	}
	
	public void help_key_down(int keyCode) {
		help.keyDown(keyCode);
	}
	
	/**
	 * Drops the help object and clears cached images. No free call is made on Help itself.
	 */
	public void help_free() {		
		help = null;
		ImageCreat.removeAllImage();
		
	}

	//////////////////////////////////////////////////////////////////MoreGame///////////////////////////////////////////////
	public void moregame_init() {
		// SCREEN_MOREGAME shows a SuccessUI, which is created here and freed by moregame_free.
		successUI = new SuccessUI(this);
	}
	public void moregame_protocols(String strName){
		
		
	}
	
	public void moregame_run() {
		successUI.run();
	}
	
	public void moregame_draw(Graphics g) {
		successUI.draw(g);
	}
	
	public void moregame_key_down(MotionEvent event) {
		successUI.keyDown(event);
	}
	
	public void moregame_key_down(int keyCode) {
		successUI.keyDown(keyCode);
	}
	
	public void moregame_free() {
		successUI.free();
		successUI = null;
	}
	
	
	public void teachInit(){
	
	}
	
	/**
	 * Clears both global caches, then frees and drops the tutorial object. Drawing and input for
	 * the tutorial are guarded only by isTeach.
	 */
	public void teachFree(){
		ImageCreat.removeAllImage();
		ResManager.removeAll();
		teach.free();
		teach = null;
	}
	
	public void teachDraw(Graphics g) {

		teach.draw(g);
	
		
	}
	
	public void teachRun() {
		teach.run();
	
	}
	
	public void teachKey(MotionEvent event) {

		teach.keyDown(event);
	
	}
	
	public void teachKey(int keyCode) {
		teach.keyDown(keyCode);
	}


	/**
	 * Static entry point so code without a canvas reference can trigger a save through the shared
	 * SaveData.
	 */
	public static void sendSave() {
		saveData.sendSave();
	}


	/**
	 * strName is not used. Prop counts are always saved and then saveData.start is called.
	 */
	public void propsUpdate_send(String strName) {
		saveData.savePROP_NUM(0, 0, 0);
		saveData.start();
	}
	

		//////////////// 音乐及音效////////////////////
	
		public static GameAudio gameMusic;	//音乐
		public static GameAudio gameSound;	//音效
		
		/**
		 * Resumes music only if it exists and is not already playing. The null check lets this run
		 * before initSound.
		 */
		public final void startapp() {
			if(gameMusic != null && !gameMusic.isPlaying())
				gameMusic.start();
		}
		
		/**
		 * Pauses music only if it exists and is playing.
		 */
		public final void stayapp() {
			if(gameMusic != null && gameMusic.isPlaying())
				gameMusic.pause();
		}

		public static void playClickSound() {
			playSound(0);
		}
		/**
		 * Stops the music before playing victory effect 1, so the effect is not heard over the
		 * music track.
		 */
		public static void playShengLiSound() {
			gameMusic.stop();
			playSound(1);
		}
		/**
		 * Stops the music before playing defeat effect 2.
		 */
		public static void playShiBaiSound() {
			gameMusic.stop();
			playSound(2);
		}
		public static void playPuTongSound() {
			playSound(9);
		}
		public static void playTuSound() {
			playSound(3);
		}
		public static void playHuoSound() {
			playSound(4);
		}
		public static void playShuiSound() {
			playSound(5);
		}
		public static void playDianSound() {
			playSound(6);
		}
		public static void playCaoSound() {
			playSound(7);
		}
		public static void playFengSound() {
			playSound(8);
		}

		/**
		 * Sets the volume after play on every call.
		 */
		public static void playMusic(int id, boolean isLoop, float vol) {
			gameMusic.play(id, isLoop);
			gameMusic.setVolume(vol);
		}
		
		/**
		 * Volume is applied before every effect. Effects never loop.
		 */
		public static void playSound(int id) {
			gameSound.setVolume(GameAudio.SOUND_VOLUME);
			gameSound.play(id, false);
		}
		
		/**
		 * The login screen keeps silent. Level and arena battles pick a battle track at random,
		 * the menu uses track 0, and every other screen uses track 1.
		 */
		public void playerMusic(int screenIndex) {
			if(screenIndex == SCREEN_LOGIN)return;
			if(screenIndex == SCREEN_GAME ||screenIndex == SCREEN_JJCGAME){
				int num=Tools.nextInt(2);
				zhanDouMusic(num);
			}else{
				if(screenIndex == SCREEN_MENU){
					playMusic(0, true, GameAudio.MUSIC_VOLUME);
				}else{
					playMusic(1, true, GameAudio.MUSIC_VOLUME);
				}
			}
			
		}
		
		/**
		 * Maps 0 to track 2 and 1 to track 3; any other value falls back to track 0.
		 */
		public void zhanDouMusic(int type){
			int temp=0;
			switch (type) {
			case 0:
				temp = 2;
				break;
			case 1:
				temp = 3;
				break;
			}

			playMusic(temp, true, GameAudio.MUSIC_VOLUME);
		}
		
		
		public long nowTime;
		public long passTime;
		/**
		 * Remaining time is 300000 minus passTime, clamped at zero. For example, passTime 130000
		 * leaves 170000 ms, which is 2 whole minutes and 50 seconds, so this returns "50" and
		 * getRefFen returns "02".
		 */
		public String getRefMiao() {
			long lesTime = 5*60*1000 - passTime;
			if(lesTime <= 0)lesTime = 0;
			long fen = 0;
			long miao = 0;
			fen = lesTime/1000/60;
			miao = (lesTime - fen * 1000 * 60)/1000;
			return miao < 10 ? "0"+miao : ""+miao;
		}
		
		/**
		 * Returns whole minutes left, zero-padded to two digits; a negative remainder reads as
		 * "00".
		 */
		public String getRefFen() {
			long lesTime = 5*60*1000 - passTime;
			if(lesTime <= 0)lesTime = 0;
			long fen = 0;
			fen = lesTime/1000/60;
			return fen < 10 ? "0"+fen : ""+fen;
		}

		/**
		 * Only on the level-select and mode screens, and only below 30 stamina, adds one point per
		 * five minutes since MOVETIME. It saves the new stamp and count and updates the MM:SS
		 * countdown. It uses the MOVETIME held in memory, unlike the timer, which rereads it from
		 * preferences.
		 */
		private void runMove() {
			if(NeedSaveData.getMove() < 30 && (screen_index == GAMEUI_GUANKA || screen_index == GAMEUI_MODE)){
				nowTime = System.currentTimeMillis();
				passTime = nowTime - MOVETIME;
				int move = (int)(passTime / reTime);
				if(move > 0) {
					NeedSaveData.MOVE_CARD[0] += move;
					if(NeedSaveData.MOVE_CARD[0] > 30) {
						NeedSaveData.MOVE_CARD[0] = 30;
					}
					MainActivity.gactiviy.getSharedPreferences("MSSJ_TIME", MainActivity.gactiviy.MODE_PRIVATE).edit().putLong("TIME", MOVETIME += move*5*60*1000).commit();
					saveData.saveMOVE_CARD(0, 0, 0);
					saveData.start();
				}
				// passTime was measured before MOVETIME moved forward, so on a tick that grants
				// stamina the countdown shows "00:00" for that frame.
				MIAO = getRefMiao();
				FEN = getRefFen();
			}else {
				// Elsewhere, or when stamina is full, the countdown shows a full "05:00".
				MIAO = "00";
				FEN = "05";
			}
		}
}
