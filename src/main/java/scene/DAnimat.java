/*
 * Reads one animated character from a binary stream in four sections: image names, module data,
 * actions and frames. Each section is preceded by a UTF string that is read and discarded, and one
 * more follows the frames. The reads must keep this order to stay aligned with the stream. Image
 * names are prefixed with the path from Tools.getNameAll, and each image is loaded as soon as its
 * name is read.
 */
package scene;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

/**
 * 个体动画
 */
public class DAnimat {

	public String[] srcBit;    //个体所使用的位图资源 *.PNG
	public short[][] Modules;	//模块数据
	public DAction[] action; //个体序列帧动画
	public  DFrame[] frames;
	public Image[] drawImg;   //个体所使用的位图
	public String[] nameImage;
	public String AnimatId;
	public int danimat;
	public int charType;
	public DAnimat(DataInputStream dis, String id, int type,boolean tran) throws IOException {
		int  len ;
		AnimatId = id;
		String nameAll = Tools.getNameAll(id,"/");
		charType = type;
		dis.readUTF();
		// 1. 个体所使用的位图资源 *.PNG
		len = dis.readShort();
		srcBit = new String[len];
		for(int i = 0; i < srcBit.length; i++){
			srcBit[i] = nameAll + dis.readUTF();
		}
		drawImg = new Image[srcBit.length];
		nameImage = new String[srcBit.length];
		for(int i = 0; i < drawImg.length; i++){
			String _tran = "";
			// With tran set, both the loaded path and the stored name get the _TRAN_ prefix.
			// Example: prefix "role/" and name "a" become "/_TRAN_role/a.png".
			if(tran)
				_tran = "_TRAN_";
			drawImg[i] = ImageCreat.createImage("/" + _tran + srcBit[i] + ".png");
			nameImage[i] = "/" + _tran + srcBit[i] + ".png";
		}
		dis.readUTF();
		// 2. 模块数据
		Modules = new short[dis.readShort()][];
		for(int i = 0; i < Modules.length; i++){
			len = dis.readShort();
			Modules[i] = new short[len];
			for(int j = 0; j < Modules[i].length; j++){
				Modules[i][j] = dis.readShort();
			}
		}
		dis.readUTF();
		// 3. 个体序列帧动画
		action = new DAction[dis.readShort()];
		for(int i = 0; i < action.length; i++){
			action[i] = new DAction(dis);
		}
		dis.readUTF();
		// 4. 帧数据
		frames = new DFrame[dis.readShort()];
		Vector fra = new Vector();
		for(int i = 0; i < frames.length; i++){
			frames[i] = new DFrame(dis);
			fra.addElement(frames[i]);
		}
		dis.readUTF();
	}
}
