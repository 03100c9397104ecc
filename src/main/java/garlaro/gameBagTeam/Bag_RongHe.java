/*
 * Hosts the two sub-screens of the bag's fusion tab, a FuseWu screen and a CangKu screen, and
 * forwards run, draw, touch and key calls to the one chosen by state. changeState frees the
 * current screen before creating the next, and processLock makes every forwarder skip while that
 * swap runs. The two-element petData and petID arrays are passed to the screens when they are
 * created.
 */
package garlaro.gameBagTeam;

import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

import scene.ResManager;

import garlaro.data.PetData;
import garlaro.fuse.CangKu;
import garlaro.fuse.FuseWu;
import garlaro.gameUI.GameBag;
import garlaro.main.MainCanvas;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;

public class Bag_RongHe implements Father {
	
	public static final int RONGHE = 0;
	public static final int CANGKU = 1;
	
	private boolean processLock;
	public CangKu cangKu;
	public FuseWu fuseWu;
	
	public GameBag gameBag;
	public int countInt,indexID;
	/**
	 * Starts at -1 so the first changeState frees nothing.
	 */
	public int state = -1;
	public PetData[] petData = new PetData[2];	
	public int[] petID = new int[2];
	
	public Bag_RongHe(GameBag gameBag) {
		this.gameBag = gameBag;
		changeState(RONGHE);
	}
	
	public void changeState(int _state) {
		processLock = true;
		switch (state) {
		case RONGHE:
			fuseWuFree();
			break;
		case CANGKU:
			cangKuFree();
			break;
		}
		
		state = _state;
		
		switch (state) {
		case RONGHE:
			fuseWuInit();
			break;
		case CANGKU:
			cangKuInit();
			break;
		}
		processLock = false;
	}
	
	public void init() {
	}
	
	public void initData() {
		
	}
	
	public void free() {
		
	}
	
	/**
	 * Also sets MainCanvas.isPrompt: false while fusing, true in the warehouse.
	 */
	public void run() {
		if(!processLock){
			switch (state){
			case RONGHE:
				MainCanvas.isPrompt=false;
				fuseWuRun();
				break;
			case CANGKU:
				MainCanvas.isPrompt=true;
				cangKuRun();
			break;
			}
		}
	}
	
	public void draw(Graphics g) {
		if(!processLock){
			switch (state){
			case RONGHE:
				fuseWuDraw(g);
			break;
			case CANGKU:
				cangKuDraw(g);
			break;
			}
		}
	}
	
	public void keyDown(MotionEvent e) {
		if(!processLock){
			switch (state){
			case RONGHE:
				fuseWuKey(e);
			break;
			case CANGKU:
				cangKuKey(e);
			break;
			}
		}
	}
	
	
	public void keyDown(int keyCode) {
		if(!processLock){
			switch (state){
			case RONGHE:
				fuseWuKey(keyCode);
			break;
			case CANGKU:
				cangKuKey(keyCode);
			break;
			}
		}
	}
	
	public void keyUp(int keyCode) {
		if(!processLock){
			switch (state){
			case RONGHE:
			break;
			case CANGKU:
			break;
			}
		}
	}
	
	
	
	public void fuseWuInit(){
		fuseWu=new FuseWu(this, petData);
	}
	
	public void fuseWuFree(){
		fuseWu.free();
	}
	
	public void fuseWuDraw(Graphics g){
		fuseWu.draw(g);
	}
	
	public void fuseWuRun(){
		fuseWu.run();
	}
	
	public void fuseWuKey(MotionEvent e){
		fuseWu.keyDown(e);
	}
	
	public void fuseWuKey(int keyCode){
		fuseWu.keyDown(keyCode);
	}
	
	
	
	
	/**
	 * Reads indexID, countInt and petID as they stand at the moment of the switch.
	 */
	public void cangKuInit(){
		cangKu=new CangKu(this, indexID, countInt, petID);
	}
	
	/**
	 * Besides freeing the warehouse, clears the whole ImageCreat cache and ResManager, so anything
	 * held in them is dropped too.
	 */
	public void cangKuFree(){
		cangKu.free();
		ImageCreat.removeAllImage();
		ResManager.removeAll();
		cangKu=null;
	}
	
	public void cangKuDraw(Graphics g){
		cangKu.draw(g);
	}
	
	public void cangKuRun(){
		cangKu.run();
	}
	
	public void cangKuKey(MotionEvent e){
		cangKu.keyDown(e);
	}
	
	public void cangKuKey(int keyCode){
		cangKu.keyDown(keyCode);
	}
	
	

}
