/*
 * Manages the lifecycle of each game screen held on a MainCanvas, such as mode, shop, bag, pvp,
 * chou, renWu, paiMai, egg, lao, guanKa, gameCollect and gameStart. Each screen has a set of
 * methods. The init method builds the screen object and stores it in the canvas field. The run,
 * draw and key_down methods forward to that object. The free method drops the field and empties
 * the image and resource caches. Only the gameStart group does more: it adds a Message dialog that
 * intercepts input and can send the canvas back to another process.
 */
package garlaro.data;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

import scene.ResManager;

import garlaro.gameFuBen.GuanKaChoose;
import garlaro.gameJJC.JJCChoose;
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
import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;

public class GameUiData {
	/**
	 * Every handler reads and writes screen fields on this canvas, so the screen objects live
	 * there and not in this class.
	 */
	public MainCanvas mcCanvas;
	/**
	 * Only the gameStart handlers use this dialog. It is created in gameStart_init, so
	 * gameStart_draw and both gameStart_key_down methods need that call to have run first.
	 */
	public Message msg;
	/**
	 * 系统初始函数
	 */
	public GameUiData(MainCanvas c)
	{
		mcCanvas = c;
	}
	
	public void mode_init()
	{
		// This replaces any earlier GameMode on the canvas. mode_run, mode_draw and the key
		// handlers dereference the field directly, so they must not be called before this method
		// or after mode_free.
		mcCanvas.gameMode = new GameMode(mcCanvas);
	}	
	
	/**
	 * The protocol string is accepted but ignored, as in every *_protocols method here.
	 */
	public void mode_protocols(String p){
	
	}
	
	public void mode_run()
	{
		mcCanvas.gameMode.run();
	}
	
	public void mode_draw(Graphics g)
	{
		mcCanvas.gameMode.draw(g);
	}
	
	public void mode_key_down(MotionEvent e)
	{
		mcCanvas.gameMode.keyDown(e);
	}
	public void mode_key_down(int keyCode)
	{
		mcCanvas.gameMode.keyDown(keyCode);
	}
	/**
	 * Key releases are ignored here, as in every *_key_up method of this class.
	 */
	public void mode_key_up(int keyCode)
	{
	}
	
	public void mode_free()
	{
		DDeBug.pl("清空gameMode界面");
		// The field is cleared first, then the static image and resource caches are emptied; every
		// *_free method follows this same sequence.
		mcCanvas.gameMode = null;
		ImageCreat.removeAllImage();
		ResManager.removeAll();
	}
	
	public void shop_init(int kind)
	{
		// The kind value is passed to the GameShop constructor unchanged.
		mcCanvas.gameShop = new GameShop(mcCanvas, kind);
	}	
	
	public void shop_protocols(String p){
		
	}
	
	public void shop_run()
	{
		// Unlike the other screens, each shop handler checks for null, so calls made before
		// shop_init or after shop_free do nothing.
		if(mcCanvas.gameShop != null)
			mcCanvas.gameShop.run();
	}
	
	public void shop_draw(Graphics g)
	{
		if(mcCanvas.gameShop != null)
			mcCanvas.gameShop.draw(g);
	}
	
	public void shop_key_down(MotionEvent e)
	{
		if(mcCanvas.gameShop != null)
			mcCanvas.gameShop.keyDown(e);
	}
	
	public void shop_key_down(int keyCode)
	{
		if(mcCanvas.gameShop != null)
			mcCanvas.gameShop.keyDown(keyCode);
	}
	
	public void shop_key_up(int keyCode)
	{
	
	}
	
	public void shop_free()
	{
		// Logging and cache clearing happen only when a shop exists, so a second shop_free call
		// has no effect.
		if(mcCanvas.gameShop != null){
			DDeBug.pl("清空gameShop界面");
			mcCanvas.gameShop = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
		}
	}
	
	public void bag_init()
	{
		mcCanvas.gameBag = new GameBag(mcCanvas);
	}	
	
	public void bag_protocols(String p){
			
	}
	
	public void bag_run()
	{
		mcCanvas.gameBag.run();
	}
	
	public void bag_draw(Graphics g)
	{
		mcCanvas.gameBag.draw(g);
	}
	
	public void bag_key_down(MotionEvent e)
	{
		mcCanvas.gameBag.keyDown(e);
	}
	
	public void bag_key_down(int keyCode)
	{
		mcCanvas.gameBag.keyDown(keyCode);
	}
	
	public void bag_key_up(int keyCode)
	{
	
	}
	
	public void bag_free()
	{
			DDeBug.pl("清空gameBag界面");
			mcCanvas.gameBag = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	
	public void pvp_init()
	{
		mcCanvas.gamePvp = new JJCChoose(mcCanvas);
	}	
	
	public void pvp_protocols(String p){
			
	}
	
	public void pvp_run()
	{
		mcCanvas.gamePvp.run();
	}
	
	public void pvp_draw(Graphics g)
	{
		mcCanvas.gamePvp.draw(g);
	}
	
	public void pvp_key_down(MotionEvent e)
	{
		mcCanvas.gamePvp.keyDown(e);
	}
	
	public void pvp_key_down(int keyCode)
	{
		mcCanvas.gamePvp.keyDown(keyCode);
	}
	
	public void pvp_key_up(int keyCode)
	{
	
	}
	
	public void pvp_free()
	{
			DDeBug.pl("清空gamePvp界面");
			mcCanvas.gamePvp = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	public void chou_init()
	{
		mcCanvas.gameChou = new GameChou(mcCanvas);
	}	
	
	public void chou_protocols(String p){
			
	}
	
	public void chou_run()
	{
		mcCanvas.gameChou.run();
	}
	
	public void chou_draw(Graphics g)
	{
		mcCanvas.gameChou.draw(g);
	}
	
	public void chou_key_down(MotionEvent e)
	{
		mcCanvas.gameChou.keyDown(e);
	}
	
	public void chou_key_down(int keyCode)
	{
		mcCanvas.gameChou.keyDown(keyCode);
	}
	
	public void chou_key_up(int keyCode)
	{
	
	}
	
	public void chou_free()
	{
			DDeBug.pl("清空gameChou界面");
			mcCanvas.gameChou = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	
	public void renWu_init()
	{
		mcCanvas.gameRenWu = new GameRenWu(mcCanvas);
	}	
	
	public void renWu_protocols(String p){
			
	}
	
	public void renWu_run()
	{
		mcCanvas.gameRenWu.run();
	}
	
	public void renWu_draw(Graphics g)
	{
		mcCanvas.gameRenWu.draw(g);
	}
	
	public void renWu_key_down(MotionEvent e)
	{
		mcCanvas.gameRenWu.keyDown(e);
	}
	
	public void renWu_key_down(int keyCode)
	{
		mcCanvas.gameRenWu.keyDown(keyCode);
	}
	
	public void renWu_key_up(int keyCode)
	{
	
	}
	
	public void renWu_free()
	{
			DDeBug.pl("清空gameRenWu界面");
			mcCanvas.gameRenWu = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	public void paiMai_init()
	{
		mcCanvas.gamePaiMai = new GamePaiMai(mcCanvas);
	}	
	
	public void paiMai_protocols(String p){
			
	}
	
	public void paiMai_run()
	{
		mcCanvas.gamePaiMai.run();
	}
	
	public void paiMai_draw(Graphics g)
	{
		mcCanvas.gamePaiMai.draw(g);
	}
	
	public void paiMai_key_down(MotionEvent e)
	{
		mcCanvas.gamePaiMai.keyDown(e);
	}
	
	public void paiMai_key_down(int keyCode)
	{
		mcCanvas.gamePaiMai.keyDown(keyCode);
	}
	
	public void paiMai_key_up(int keyCode)
	{
	
	}
	
	public void paiMai_free()
	{
			DDeBug.pl("清空gamePaiMai界面");
			mcCanvas.gamePaiMai = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	public void egg_init()
	{
		mcCanvas.gameEgg = new GameEgg(mcCanvas);
	}	
	
	public void egg_protocols(String p){
			
	}
	
	public void egg_run()
	{
		mcCanvas.gameEgg.run();
	}
	
	public void egg_draw(Graphics g)
	{
		mcCanvas.gameEgg.draw(g);
	}
	
	public void egg_key_down(MotionEvent e)
	{
		mcCanvas.gameEgg.keyDown(e);
	}
	
	public void egg_key_down(int keyCode)
	{
		mcCanvas.gameEgg.keyDown(keyCode);
	}
	
	public void egg_key_up(int keyCode)
	{
	
	}
	
	public void egg_free()
	{
			DDeBug.pl("清空gameEgg界面");
			mcCanvas.gameEgg = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	public void lao_init()
	{
		mcCanvas.gameLao = new GameLao(mcCanvas);
	}	
	
	public void lao_protocols(String p){
			
	}
	
	public void lao_run()
	{
		mcCanvas.gameLao.run();
	}
	
	public void lao_draw(Graphics g)
	{
		mcCanvas.gameLao.draw(g);
	}
	
	public void lao_key_down(MotionEvent e)
	{
		mcCanvas.gameLao.keyDown(e);
	}
	
	public void lao_key_down(int keyCode)
	{
		mcCanvas.gameLao.keyDown(keyCode);
	}
	
	public void lao_key_up(int keyCode)
	{
	
	}
	
	public void lao_free()
	{
			DDeBug.pl("清空gameLao界面");
			mcCanvas.gameLao = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
	public void guanKa_init()
	{
		mcCanvas.guanKaChoose = new GuanKaChoose(mcCanvas);
	}	
	
	public void guanKa_protocols(String p){
			
	}
	
	public void guanKa_run()
	{
		mcCanvas.guanKaChoose.run();
	}
	
	public void guanKa_draw(Graphics g)
	{
		mcCanvas.guanKaChoose.draw(g);
	}
	
	public void guanKa_key_down(MotionEvent e)
	{
		mcCanvas.guanKaChoose.keyDown(e);
	}
	
	public void guanKa_key_down(int keyCode)
	{
		mcCanvas.guanKaChoose.keyDown(keyCode);
	}
	
	public void guanKa_key_up(int keyCode)
	{
	
	}
	
	public void guanKa_free()
	{
			DDeBug.pl("清空guanKaChoose界面");
			mcCanvas.guanKaChoose = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}

	public void gameCollect_init(int monsterId)
	{
		// The monsterId is passed to the GameCollect constructor unchanged.
		mcCanvas.gameCollect = new GameCollect(mcCanvas, monsterId);
	}	
	
	public void gameCollect_protocols(String p){
			
	}
	
	public void gameCollect_run()
	{
		mcCanvas.gameCollect.run();
	}
	
	public void gameCollect_draw(Graphics g)
	{
		mcCanvas.gameCollect.draw(g);
	}
	
	/**
	 * Touch events are dropped for this screen; only key codes reach GameCollect.
	 */
	public void gameCollect_key_down(MotionEvent e)
	{
	}
	
	public void gameCollect_key_down(int keyCode)
	{
		mcCanvas.gameCollect.keyDown(keyCode);
	}
	
	public void gameCollect_key_up(int keyCode)
	{
	
	}
	
	public void gameCollect_free()
	{
			DDeBug.pl("清空gameCollect界面");
			mcCanvas.gameCollect = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	public void gameStart_init()
	{
		mcCanvas.gameStart = new GameStart(mcCanvas);
		// Each setup of the start screen creates a new Message, replacing any previous dialog.
		msg = new Message();
	}	
	
	public void gameStart_protocols(String p){
			
	}
	
	public void gameStart_run()
	{
		mcCanvas.gameStart.run();
	}
	
	public void gameStart_draw(Graphics g)
	{
		mcCanvas.gameStart.draw(g);
		// The dialog is painted after the screen, so it appears on top of it.
		if(msg.isShow())
			msg.draw(g);
	}
	
	public void gameStart_key_down(MotionEvent e)
	{
		// While the dialog is visible, touches go only to the dialog and the start screen receives
		// none.
		if(msg.isShow()){
			msgKey(e);
		}else{
			mcCanvas.gameStart.keyDown(e);
		}
	}
	
	public void gameStart_key_down(int keyCode)
	{
		// Key codes are never forwarded to the start screen. Only the back key acts, and only when
		// no dialog is showing; it opens a reply-type dialog with event 0.
		if(!msg.isShow()){
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				msg.setMsg("是否重新选择存挡", Message.TYPE_REPLY, 0);
				msg.showMsg();
				break;
			}
		}
	}
	
	/**
	 * Acts only when the touch lands on a dialog button. A tips dialog with event 0 simply closes,
	 * while a reply dialog uses its command id to choose between leaving and staying.
	 */
	private void msgKey(MotionEvent e){
		if (msg.isOnButton(e)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				// Command id 0 confirms the choice: the dialog closes, the start screen is
				// released, isGameStart is cleared and the canvas moves to SCREEN_VOLUETION. Any
				// other id only closes the dialog.
				if (msg.getCmdID() == 0) {
					msg.closeMsg();
					// gameStart_free runs before process_set, so the start screen and the caches
					// are already cleared when the process changes.
					gameStart_free();
					mcCanvas.isGameStart = false;
					mcCanvas.process_set(MainCanvas.SCREEN_VOLUETION);
				} else {
					msg.closeMsg();
				}
			}
		}
	}
	public void gameStart_key_up(int keyCode)
	{
	
	}
	
	public void gameStart_free()
	{
			DDeBug.pl("清空gameStart界面");
			mcCanvas.gameStart = null;
			ImageCreat.removeAllImage();
			ResManager.removeAll();
	}
	
	
}
