package scene;

import java.io.IOException;

import garlaro.main.MainMIDlet;

public class DAnimatMap  {
	public DAnimat animat;
	public String key;
	public int time = 0;
	public DAnimatMap(String str, int type,boolean tran){
		try {
			key = str;
			animat = new DAnimat(ResManager.openDataFileStream(str), key, type,tran);
			time ++;
		} catch (IOException ex) {
			MainMIDlet.debugCatch(ex);
		}
	}
	public DAnimat getAnimat(){
		return animat;
	}
	public void setAnimat(DAnimat ani){
		animat = ani;
	}
	public void setTime(int t) {
		time = t;
	}
	public int getTime() {
		return time;
	}
	public void remove(){
		animat.drawImg = null;
		animat = null;
	}
}
