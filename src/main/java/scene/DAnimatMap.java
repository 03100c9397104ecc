/*
 * Cache entry that loads a DAnimat from the resource stream named by its key and counts uses in
 * time, which is 1 after a successful load. A load failure surfaces as a RuntimeException, and the
 * stream is closed either way.
 */
package scene;

import java.io.IOException;

public class DAnimatMap  {
	public DAnimat animat;
	public String key;
	public int time = 0;
	public DAnimatMap(String str, int type,boolean tran){
		try (java.io.DataInputStream dis = ResManager.openDataFileStream(str)) {
			key = str;
			animat = new DAnimat(dis, key, type,tran);
			time ++;
		} catch (IOException ex) {
			// 缺损的动画不进缓存, 由 ResManager 记下并返回 null
			throw new RuntimeException("error loading animation " + str, ex);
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
	/**
	 * Drops the image array and then the animation, so getAnimat returns null afterwards.
	 */
	public void remove(){
		animat.drawImg = null;
		animat = null;
	}
}
