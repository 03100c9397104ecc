/*
 * Reference-counted image cache keyed by resource name: createImage loads on the first request and
 * raises the count on later ones. removeImage lowers the count, and once it is at 1 it drops the
 * entry and nulls its image. Each createImage should be paired with one removeImage.
 */
package garlaro.utils;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import garlaro.main.MainMIDlet;

public class ImageCreat{
	public static Hashtable<String, HashImage> imageContain = new Hashtable <String,HashImage>();
	

	public static Image createImage(String resName) {
		Image img = null;
		try {
			if(imageContain.get(resName)!=null){
				HashImage tempHashImage = imageContain.get(resName);
				tempHashImage.time++;
				img = tempHashImage.getImage();
			}else{
				HashImage tempHashImage = new HashImage(resName);
				img = tempHashImage.getImage();
				// A failed load is cached too, so later requests return null without retrying.
				imageContain.put(resName, tempHashImage);
			}
		} catch (Exception e) {
			MainMIDlet.debugCatch(e);
		}
		return img;
	}

	public static boolean removeImage(String resName) {
		boolean isSuccess = true;
		if(imageContain.get(resName)!=null){
			HashImage tempHashImage = imageContain.get(resName);
			if(tempHashImage.getTime()>1){
				tempHashImage.time--;
			}else{
				imageContain.remove(resName);
				tempHashImage.remove();
			}
		}else{
			isSuccess = false;
		}
		return isSuccess;
	}
	public void run(){}
	public static void removeAllImage(){
		imageContain.clear();
	}

}
