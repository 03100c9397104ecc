/*
 * Holds one message entry read from XML: five int fields and two String fields. XMLread fills them
 * through the setters, and show prints them through DDeBug.pl.
 */
package garlaro.diolog;

import garlaro.utils.DDeBug;

public class DiologInfo {
	public int id;
	/**
	 * The name is an int. XMLread fills it with Integer.valueOf of the tag text, so a name that is
	 * not numeric fails before it gets here.
	 */
	public int name;
	public int imageName; // 图片名
	public int biaoqing; // 表情
	public String imgBiaoQing;
	public int WeiZhi; // 位置
	public String diolog; // 文字内容

	/**
	 * Prints each field on its own line as a label plus its value. String concatenation turns a
	 * null string field into the text "null" instead of throwing.
	 */
	public void show() {
		DDeBug.pl("id :" + id);
		DDeBug.pl("name :" + name);
		DDeBug.pl("imageName :" + imageName);
		DDeBug.pl("biaoqing :" + biaoqing);
		DDeBug.pl("imgBiaoQing :" + imgBiaoQing);
		DDeBug.pl("WeiZhi :" + WeiZhi);
		DDeBug.pl("diolog :" + diolog);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getName() {
		return name;
	}

	public void setName(int name) {
		this.name = name;
	}

	public int getImageName() {
		return imageName;
	}

	public void setImageName(int imageName) {
		this.imageName = imageName;
	}

	public int getBiaoqing() {
		return biaoqing;
	}

	public void setBiaoqing(int biaoqing) {
		this.biaoqing = biaoqing;
	}

	public String getImgBiaoQing() {
		return imgBiaoQing;
	}

	public void setImgBiaoQing(String imgBiaoQing) {
		this.imgBiaoQing = imgBiaoQing;
	}

	public int getWeiZhi() {
		return WeiZhi;
	}

	/**
	 * No "this" is needed because the parameter differs from the field only in the case of its
	 * first letter.
	 */
	public void setWeiZhi(int weiZhi) {
		WeiZhi = weiZhi;
	}

	public String getDiolog() {
		return diolog;
	}

	public void setDiolog(String diolog) {
		this.diolog = diolog;
	}

}
