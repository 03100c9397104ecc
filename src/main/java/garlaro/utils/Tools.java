/*
 * Static helpers for a MIDP game. They compress text to Base64, draw nine-patch and tiled frames,
 * draw stroked or wrapped text, draw numbers from digit-strip images, shake the screen, animate a
 * loading spinner and a blinds transition, and do int/string conversions and weighted random
 * picks. Most image drawing goes through drawRegion, which adds the shared shake offsets
 * zhenX/zhenY when asked. Those offsets change only after zhenPing starts a shake and zhenLogic is
 * then called once per frame. Several helpers end by resetting the clip to the full MainMIDlet
 * screen or to a fixed 644x534 rectangle, so a caller's earlier clip does not survive them.
 * Spinner, blink, colour-toggle, blinds and text-cache routines keep state in unsynchronized
 * static fields that every call advances.
 */
package garlaro.utils;

import gzip.HBase64;
import gzip.ZipUtil;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.ResManager;

import garlaro.main.MainMIDlet;

/**
 * Apart from the instance fields x and y and the logic method near the end, every member is
 * static, so callers use the class without an instance and share its static state.
 */
public class Tools {
	// 风格常量值
	 public static final int HCENTER = 1;    
	    /**
	     * HCENTER through BOTTOM have the same values as the javax.microedition.lcdui.Graphics
	     * anchor bits, and the combined constants are ORs of them; for example CENTERTOP is 1 |
	     * 0x10 = 17.
	     */
	    public static final int VCENTER = 2;
	    public static final int CENTER = HCENTER | VCENTER;
	    public static final int LEFT = 0x4;
	    public static final int RIGHT = 0x8;
	    public static final int TOP = 0x10;
	    public static final int BOTTOM = 0x20;
	    public static final int CENTERTOP = HCENTER | TOP;//17
	    public static final int LEFTTOP = LEFT | TOP;
	    public static final int LEFTCENTER = LEFT | VCENTER;
	    public static final int LEFTBOM = LEFT | BOTTOM;
	    public static final int RIGHTBOM = RIGHT | BOTTOM;
	    public static final int RIGHTTOP = RIGHT | TOP; 
	    public static final int ANCHOR_CENTER = 0x60;
	    public static final int ANCHOR_CENTERTOP = 0x50;
	    public static final int ANCHOR_CENTERBOM = 0x42;
	    public static final int ANCHOR_LEFTTOP = 0x14;
	    public static final int ANCHOR_LEFTCENTER = 0x24;
	    public static final int ANCHOR_LEFTBOM = 0x06;
	    public static final int ANCHOR_RIGHTBOM = 0x0A;
	    public static final int ANCHOR_RIGHTTOP = 0x18;
	    
	    
	     public static final int SIZE_SMALL = 0x16;
	     public static final int SIZE_MEDIUM = 0x23;
	     public static final int SIZE_LARGE = 0x23;
	     /**图片翻转非镜像逆时针旋转90°*/
	     public final static int TRANS_ROT90 = 5;
	     /**图片翻转非镜像逆时针旋转180°*/
	     public final static int TRANS_ROT180 = 3;
	     /**图片翻转非镜像逆时针旋转270°*/
	     public final static int TRANS_ROT270 = 6;
	     /**图片翻转镜像*/
	     public final static int TRANS_MIRROR = 2;
	     /**图片镜像180度*/
	     public final static int TRANS_MIRROR_ROT180 = 1;
	     /**图片镜像逆时针270度*/
	     public final static int TRANS_MIRROR_ROT270 = 4;
	     /**图片镜像逆时针90度*/
	     public final static int TRANS_MIRROR_ROT90 = 7;
	     /**图片不翻转*/
	     public final static int TRANS_NONE = 0;
	     /**
	      * Selects the horizontal shift in the anchored drawString overload: AT_MIDDLE subtracts
	      * half the text width from x, AT_RIGHT subtracts the whole width, and AT_LEFT leaves x
	      * unchanged.
	      */
	     public static final int AT_MIDDLE = 1;
	     public static final int AT_RIGHT = 2;
	     public static final int AT_LEFT = 0;
	   
	    /**
	     * Encodes the text as UTF-8 bytes, compresses them with ZipUtil, then Base64-encodes the
	     * result with HBase64 so it can be stored as text. Any exception, including the
	     * NullPointerException from a null argument, goes to MainMIDlet.debugCatch and the method
	     * returns null, so callers must handle null.
	     */
	    public static String getCompressString(String orgString){
	    	String dstString = null;
			try {
				byte b[] = ZipUtil.compress(orgString.getBytes("utf-8"));
			
				dstString = HBase64.encode(b);
			
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}
			
	    	return dstString;
	    }
	    
	    /**
	     * Reverses getCompressString in the opposite order: Base64-decode, decompress, then build
	     * a String from the bytes as UTF-8. Any exception inside the try yields null.
	     */
	    public static String getDecompressString(String orgString){
	    	String dstString = null;
			try {
				byte[] bo = ZipUtil.decompress(HBase64.decode(orgString));//保存为解压数组
			
				dstString = new String(bo, "utf-8");
			
			} catch (Exception e) {
				MainMIDlet.debugCatch(e);
			}
			
	    	return dstString;
	    }
	    /**
	     * 九宫格绘制方式
	     * @param g	
	     * @param image 绘制图片
	     * @param x 绘制起点
	     * @param y 绘制起点
	     * @param rx 圆角范围
	     * @param ry 圆角范围
	     * @param w 绘制范围
	     * @param h 绘制范围
	     */
	    public static void draw9Patch(Graphics g, Image image, int x,int y,int rx,int ry,int w,int h){
		      	  // rx and ry are the corner sizes in the source image. rs and ts are where the
		      	  // right column and bottom row begin, and rl and tl are the size of the
		      	  // repeatable middle strip. Example: a 30x30 image with rx=ry=10 gives rs=ts=20
		      	  // and rl=tl=10, so w=100 needs wn=(100-20)/10+1=9 tiles to cover the 80-pixel
		      	  // interior.
		      	  int iw=image.getWidth();
			      int ih=image.getHeight();
			      int rs=iw-rx;
			      int ts=ih-ry;
			      int rl=iw-rx*2;
			      int tl=ih-ry*2;
			      int wn;
			      int hn;
			      // When the corners take up the whole image width, rl is forced to 0 and the tile
			      // count falls back to one per pixel of interior width; the vertical case below
			      // is handled the same way.
			      if(rl<=0){
				      rl=0;
				      wn=(w-rx*2)/1+1;	      
			      }else{
				      wn=(w-rx*2)/rl+1;	
			      }
			      if(tl<=0){
				      tl=0;
				      hn=(h-ry*2)/1+1;
			      }else{
				      hn=(h-ry*2)/tl+1;	     
			      }
			      
			      // The interior tiles are clipped to the inner rectangle because the extra tile
			      // added by the +1 in wn overhangs the edge.
			      g.setClip(x+rx,y+ry,w-rx*2,h-ry*2);
			      for(int i=0;i<wn;i++){
				      for(int j=0;j<hn;j++){
					      // This overload passes isZhen false, so the frame ignores the screen
					      // shake; the overload with an isZhen parameter further down forwards it.
					      drawRegion(g, image, rx, ry, rl, tl, 0, x+rx+i*rl, y+ry+j*tl, 0,false);
				      }
			      }
			      // The top and bottom edge strips are clipped only horizontally, to the interior
			      // span. The vertical band is a fixed 0 to 534.
			      g.setClip(x+rx,0,w-rx*2,534);
			      for(int i=0;i<wn;i++){
				      drawRegion(g, image, rx, 0, rl, ry, 0, x+rx+i*rl, y,0, false);
				      drawRegion(g, image, rx, ts, rl, ry, 0, x+rx+i*rl, y+h-ry,0, false);
			      }
			      
			      // The left and right edge columns are clipped to the interior height, and the
			      // horizontal band is a fixed 0 to 644.
			      g.setClip(0,y+ry,644,h-ry*2);
			      for(int i=0;i<hn;i++){
				      drawRegion(g, image, 0, ry, rx, tl, 0, x, y+ry+i*tl,0, false);
				      drawRegion(g, image, rs, ry, rx, tl, 0, x+w-rx, y+ry+i*tl,0, false);
			      }
			      

			      // The corners are drawn last, under a fixed 644x534 clip that stays set on g
			      // when the method returns.
			      g.setClip(0,0,644,534);
			      drawRegion(g, image, 0, 0, rx, ry, 0, x, y,0, false);
			      drawRegion(g, image, rs, 0, rx, ry, 0, x+w-rx, y,0, false);
			      drawRegion(g, image, rs, ts, rx, ry, 0, x+w-rx, y+h-ry,0, false);
			      drawRegion(g, image, 0, ts, rx, ry, 0, x, y+h-ry,0, false);
	    }
	    
	    /**
	     *写字并描边
	     * @param g
	     * @param x
	     * @param y
	     * @param color
	     * @param size
	     * @param isStroke	是否需要描边
	     * @param stroke	描边颜色
	     */
		public static  void drawString(Graphics g, String tex, int x, int y,int color,int size,boolean isStroke,int stroke) {
			// The outline is made by drawing the text in the stroke colour at x-1 and x+1 (i=0
			// gives -1, i=1 gives +1) and at y-1 and y+1, then drawing the fill colour on top at
			// x,y. Anchor 0 is treated by MIDP as TOP|LEFT.
			Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
			g.setFont(f);
			if (isStroke) {
				g.setColor(stroke);
				for (int i = 0; i < 2; i++) {
					g.drawString(tex, x + i * 2 - 1, y, 0);
					g.drawString(tex, x , y + i * 2 - 1, 0);
				}
			}
			g.setColor(color);
			g.drawString(tex, x, y, 0);
		}
		
		/**
		 * 画字并描边
		 * @param g
		 * @param tex
		 * @param x
		 * @param y
		 * @param color
		 * @param f
		 */
		public static  void drawString(Graphics g, String tex, int x, int y,
				int color, Font f,boolean isStroke,int stroke) {

			// Same one-pixel outline as the size-based overload, but it uses the given Font, which
			// stays set on g afterwards.
			g.setFont(f);
			if (isStroke) {
				g.setColor(stroke);
				for (int i = 0; i < 2; i++) {
					g.drawString(tex, x + i * 2 - 1, y, 0);
					g.drawString(tex, x, y + i * 2 - 1, 0);
				}
			}
			g.setColor(color);
			g.drawString(tex, x, y, 0);
		}

			   /**
			    * Wraps the text with splitStr at tarW pixels and places line j at tarY + j*Hb, so
			    * Hb is the line pitch. Every line's outline is drawn before any fill, so fills are
			    * never covered by a neighbouring line's outline.
			    */
			   public static  void drawString(Graphics g,String tex,int tarX,int tarY,int tarW,int Hb,int color,int size,boolean isStroke,int stroke){
			     Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
			     g.setFont(f);
			     		Vector text = splitStr(f,tex,tarW);
			     		      if(isStroke){
			     			    g.setColor(stroke);
			     			    for(int i=0; i<2; i++){
			     			    	for(int j=0;j < text.size();j++){
			     			    		g.drawString((String) text.elementAt(j),tarX+i*2-1, tarY +j*Hb,0);
			     			    		g.drawString((String) text.elementAt(j),tarX,i*2+tarY-1+j*Hb,0);
									}
			     			    }
			     		      }
			     		      g.setColor(color);
			     		      for(int i=0;i<text.size();i++){
			     		    	  g.drawString((String) text.elementAt(i),tarX,i*Hb+tarY,0);
			     		      }
			     } 
						 /**
						  * Splits the text at the markers "1==", "2==", and so on. Segment i is
						  * the text after marker i+1 (ind[i]+3 skips the three marker characters)
						  * up to the next marker. Example: "1==Hello 2==World" with index 2 gives
						  * "Hello " and "World". The whole text is drawn wrapped in color_N, then
						  * segment 1 alone is redrawn in color_2 over its position. Segments 0 and
						  * 1 are always read, so index must be at least 2.
						  */
						 public static  void drawString(Graphics g,String tex,int tarX,int tarY,int tarW,int Hb,int color_N,
								 int color_2,int size,int index,int isThis,int length){ //index是变色组的个数
						
						        String[] changeColor = new String[index];
						        int[] ind = new int[index];
						        int i;
						        for(i=0 ; i<index ; i++){
						           ind[i] = tex.indexOf((i + 1) + "==");
						        }
						      
						       for(i=0;i<index;i++){
						        if(i<index-1){
						          changeColor[i] = tex.substring(ind[i]+3,ind[i+1]);
						        }else{
						          changeColor[i] = tex.substring(ind[i]+3);
						        }
						      }
						       Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
						      g.setFont(f);
						      String zongString = "";
						      for(i=0;i<index;i++){
						       zongString = zongString + changeColor[i];
						      }
						    Vector text = splitStr(f,zongString,tarW);
						    g.setColor(color_N);
						    for(i=0 ; i<text.size() ; i++){
						       g.drawString((String) text.elementAt(i),tarX,i*Hb+tarY,0);
						    }
						      // The position of the highlighted segment is worked out from pixel
						      // widths. a is the width of segment 0, and d adds segment 1. If
						      // segment 1 crosses the line width, row b = d/tarW and column c =
						      // d%tarW minus segment 1's width plus 2. Otherwise the row and
						      // column come from a, and length is zeroed when everything fits on
						      // one line.
						      Vector text1 = splitStr(f,changeColor[1],tarW);
						    g.setColor(color_2);
						    int a = g.getFont().stringWidth(changeColor[0]);
						    int b,c;
						   int d = a + g.getFont().stringWidth(changeColor[1]);
						    if(d >= tarW && a <= tarW){
						      b = d/tarW;
						      c = d%tarW - g.getFont().stringWidth(changeColor[1])+2;
						    }else{
						      b = a/tarW;
						      c= a%tarW;
						      if(d<tarW){
						        length=0;
						      }
						    }
						    for(i=0 ; i<text1.size() ; i++){
						       g.drawString((String) text1.elementAt(i),tarX + c + length,(b+i)*Hb+tarY,0);
						    }
						 }

    /**
     * Measures the text with the same system font it draws with, then shifts x by the AT_
     * constant. Example: text 60 px wide, x=100 and AT_MIDDLE draw from x=70. Any other value
     * draws from x unchanged.
     */
    public static  void drawString(Graphics g, String tex, int x, int y,int color,int size,boolean isStroke,int stroke,int anthor) {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
		switch(anthor){
		case AT_MIDDLE:x-=f.stringWidth(tex)/2;break;
		case AT_RIGHT:x-=f.stringWidth(tex);break;
		}
		g.setFont(f);
		if (isStroke) {
			g.setColor(stroke);
			for (int i = 0; i < 2; i++) {
				g.drawString(tex, x + i * 2 - 1, y, 0);
				g.drawString(tex, x , y + i * 2 - 1, 0);
			}
		}
		g.setColor(color);
		g.drawString(tex, x, y, 0);
	}		
    
    
	
	
		 
		  /**
		   * 计算一段文字占用的宽度
		   * @param str 字符串
		   * @param size 字体大小
		   * @return 字符串占用宽度
		   */
		   public static  int getStringLength(String str,int size){
		     // Uses the same system plain font at the same size as the size-based drawString
		     // overloads, so the width it returns matches what they draw.
		     Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
		     return f.stringWidth(str);
			   
		   }
		   /**
		    * Greedy wrapping by character: widths are added up, and when the next character would
		    * push the line past length, or the character is '\n', the current line is closed and a
		    * new one starts with that character ('\n' is dropped). Example with 8-pixel characters
		    * and length 20: "abcd" becomes "ab" and "cd". A first character wider than length
		    * produces an empty first line. Null input returns null, and an empty string returns an
		    * empty Vector.
		    */
		   public static  Vector splitStr(Font f,String str,int length){
				if(str != null){
					 Vector result = new Vector();
					 char tempChar[] = str.toCharArray();
					 int lengthPX = 0;
				        StringBuffer sb = new StringBuffer();
				        for (int i = 0; i < tempChar.length; i++) {
				          lengthPX += f.charWidth(tempChar[i]);
				      if (lengthPX > length || tempChar[i] == '\n') {
				       result.addElement(sb.toString());
				       sb = new StringBuffer();
				       lengthPX = f.charWidth(tempChar[i]);
				       if (tempChar[i] != '\n') {
				        sb.append(tempChar[i]);
				       }
				      } else {
				       sb.append(tempChar[i]);
				      }
				     }
				     if(sb.length() > 0){
				    	 result.addElement(sb.toString());
				     }
				     return result;
				}else{
					return null;
				}
			}
		  
		 //字符串hashTable操作方法
		   public static  String getString(Hashtable table, String key) {
			// A key that is not in the table makes get return null, and the toString call then
			// throws NullPointerException.
			return table.get(key).toString();
		}
		   public static  String[] getStringArray(int[] saveData) {
				// Converts each int to its decimal string, in the same order.
				String[] data = new String[saveData.length];
				for (int i = 0; i < data.length; i++) {
					data[i] = Tools.getString(saveData[i]);
				}
				return data;
			}
			public static  String[] getStringArrayData(int[][] saveData) {
				// Flattens a rectangular 2D array in row order using row 0's length as the column
				// count. Example with 2x3 data: i=4 reads [4/3][4%3] = [1][1]. An empty outer
				// array makes saveData[0] throw.
				String[] data = new String[saveData.length * saveData[0].length];
				for (int i = 0; i < data.length; i++) {
					data[i] = Tools.getString(saveData[i/saveData[0].length][i%saveData[0].length]);
				}
				return data;
			}
			public static  int[] getIntArray(String[] str) {
				// Parses each string with getInt, so a non-numeric entry throws
				// NumberFormatException out of the method.
				int[] data = new int[str.length];
				for (int i = 0; i < data.length; i++) {
					data[i] = Tools.getInt(str[i]);
				}
				return data;
			}
			
			public static  int[][] getIntArrayData(String[] saveData,
					int num) {	
				// Undoes getStringArrayData: it builds saveData.length/num rows of num values and
				// ignores strings left over after the last full row. Example: 7 strings with num 3
				// give 2 rows, and the 7th string is dropped. num 0 throws ArithmeticException.
				int[][] data = new int[saveData.length / num][num];
				for (int i = 0; i < data.length; i++) {
					for (int j = 0; j < data[0].length; j++) {
						data[i][j] = Tools.getInt(saveData[i * num + j]);
					}
				}
				return data;
			}
			
		   /**
		    * The separator is compared with one-character substrings, so only a one-character
		    * separator ever matches, and it is taken literally rather than as a pattern. The
		    * temporary array holds length+1 slots, the most pieces possible. For a non-empty
		    * separator indexOf can never equal the length, so the trailing piece is always added.
		    * Example: "a,b," with "," gives "a", "b" and "".
		    */
		   public static  String[] split(String str,String regex){
			    String[] aa = new String[str.length()+1];
			    int i;
			    int j=0;
			    int k=0;
			    for(i=0;i<str.length();i++){
			        if(str.substring(i,i+1).equals(regex)){
			          int g = i;
			          aa[j] = str.substring(k,g);
			          j++;
			          k=g+1;
			        }
			      }
			    if(str.indexOf(regex)!=str.length()){
			      aa[j] = str.substring(k,str.length());
			      j++;
			    }
			    String[] temp = new String[j];
			    System.arraycopy(aa,0,temp,0,j);
			    return temp;
			  }
			   /**
			    * Joins the elements with regex between them; an empty array gives "".
			    */
			   public static  String addString(String regex,String[] st){
				  String str = "";
				  for(int i=0 ; i<st.length ; i++){
				     if(i>0){
				       str = str+regex;
				     }
				     str = str + st[i];
				  }
				  return str;
				 }
		   public static  String getString(int temp) {
				return Integer.toString(temp);
			}
		   
		   public static  int getInt(String str) {
				// A null argument throws NullPointerException at toString, and non-numeric text
				// throws NumberFormatException.
				return Integer.parseInt(str.toString());
			}
		   
		   public static  Image readImage(String name){
			  // Builds the resource path from the name; for example "ui/bg" becomes "/ui/bg.png"
			  // before it is passed to ImageCreat.createImage.
			  return ImageCreat.createImage("/"+name+".png");
		   }
		   public static  Image readImageJpg(String name){
			 return  ImageCreat.createImage("/"+name+".jpg");
		   }
		   public static int OFFSET_X=0,OFFSET_Y=-20;
		   /**
		    * zhenX and zhenY hold the current shake offset that drawImage(..., isZhen) and
		    * drawRegion(..., true) add to destination coordinates.
		    */
		   public static int zhenX=0,zhenY;
		   //震屏部分
		   public static boolean isTransform;//是否还在震动的标记
		   public static boolean startZhen;//是否开始震屏的
		   public static int zhenLoop;//震屏的计数
		   /**
		    * A shake already running is not restarted, because zhenLoop is reset only when
		    * startZhen is false.
		    */
		   public static void zhenPing(){
			   if(!startZhen){
				   startZhen = true;
				   zhenLoop=3;
			   }
		   }
		   /**
		    * Called once per frame, it alternates the sign of the offset and shrinks it each time
		    * it turns positive. Starting with isTransform false, the offsets run -3, +3, -2, +2,
		    * -1, +1, and the shake stops once zhenLoop reaches 0. zhenX and zhenY keep their last
		    * value, +1, after the shake stops.
		    */
		   public static void zhenLogic(){
			   if(startZhen){
				   if(isTransform){//向左边震
					   zhenX=zhenLoop;
					   zhenY=zhenLoop;
					   isTransform=false;
					   zhenLoop--;
				   }else{//向右边震
					   zhenX=-zhenLoop;
					   zhenY=-zhenLoop;
					   isTransform=true;
				   }
				   if(zhenLoop<=0){
					   isTransform=false;
					   startZhen=false;
				   }
			   }
		   }
		   /**
		    * Passes the caller's anchor straight through, with no shake offset.
		    */
		   public static  void drawImage(Graphics g, Image img, int x, int y,int anchor){
			   g.drawImage(img, x, y, anchor);
		   }
		   /**
		    * The anchor is fixed at 0 (top-left). Only the isZhen path adds the shake offset.
		    */
		   public static void drawImage(Graphics g, Image image, int x, int y,boolean isZhen) {
			if (isZhen) {
				g.drawImage(image, zhenX + x, zhenY + y, 0);
			} else {
				g.drawImage(image, x, y, 0);
			}
		}
		/**
		 * The shift right by one halves the width, rounding down; getChu2H does the same for the
		 * height.
		 */
		public static  int getChu2W(Image image){
			return image.getWidth()>>1;
		}
		public static  int getChu2H(Image image){
			return image.getHeight()>>1;
		}
		//clip裁切
	   public static  void drawClip(Graphics g,Image image,int x,int y,int w,int h){
		   g.setClip(x, image.getHeight()+y-h, w, h);
		   g.drawImage(image, x, y, 0);
		   g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
	   }
	   //方法一：填充矩形方法
	    public static  void fillRect(Graphics g, int x, int y, int width,
				int height, int color) {
			g.setColor(color);
			g.fillRect(x, y, width, height);
		}
	    
	    //在屏幕中央填充矩形
		public static  void fillRect1(Graphics g,  int width,
				int height, int color) {
			g.setColor(color);
			// Centres the rectangle on the screen: half the screen size minus half the rectangle
			// size on each axis.
			g.fillRect((MainMIDlet.WIDTH>>1)-(width>>1), (MainMIDlet.HEIGHT>>1)-(height>>1), width, height);
		}
		//方法二：带/不带圆角填充缩放的文本框
		public static  void fillRect1AndJiao(Graphics g, Image image,int width,
				int height, int color,boolean isZhen) {
			// Fills a centred rectangle, then draws one corner image at each of its four corners,
			// each placed 3 px outside the rectangle. Mirror, mirror-rotate-180 and rotate-180
			// transforms turn the top-left artwork to fit the other three corners.
			g.setColor(color);
			g.fillRect((MainMIDlet.WIDTH>>1)-(width>>1), (MainMIDlet.HEIGHT>>1)-(height>>1), width, height);
			
			Tools.drawImage(g, image,(MainMIDlet.WIDTH>>1)-(width>>1)-3,(MainMIDlet.HEIGHT>>1)-(height>>1)-3, isZhen);//左上角
			Tools.drawRegion(g, image, 0, 0, image.getWidth(), image.getHeight(),TRANS_MIRROR,(MainMIDlet.WIDTH>>1)+(width>>1)-image.getWidth()+3, (MainMIDlet.HEIGHT>>1)-(height>>1)-3,0, isZhen);//右上角
			Tools.drawRegion(g, image, 0, 0, image.getWidth(), image.getHeight(),TRANS_MIRROR_ROT180,(MainMIDlet.WIDTH>>1)-(width>>1)-3, (MainMIDlet.HEIGHT>>1)+(height>>1)-image.getHeight()+3,0, isZhen);//左下角
			Tools.drawRegion(g, image, 0, 0, image.getWidth(), image.getHeight(),TRANS_ROT180,(MainMIDlet.WIDTH>>1)+(width>>1)-image.getWidth()+3, (MainMIDlet.HEIGHT>>1)+(height>>1)-image.getHeight()+3,0, isZhen);//右下角
			
		}

		 /**
		  * 方法四：画矩形
		  * @param X
		  * @param Y
		  * @param width
		  * @param height
		  * @param color
		  */
	    public static  void drawRect(Graphics g, int X, int Y, int width, int height,int color){
	    	g.setColor(color);
	    	g.drawRect(X, Y, width, height);
	    }
	    
	    public static  void drawRect(Graphics g,int X, int Y, int width, int height,int rectcolor,boolean isDrawBorder,int BorderColor){
	    	g.setColor(rectcolor);
	    	// MIDP drawRect covers width+1 by height+1 pixels, so the border sticks out one pixel
	    	// past the fill on the right and bottom.
	    	g.fillRect(X, Y, width, height);
	    	if (isDrawBorder){//是否画矩形框
	    		g.setColor(BorderColor);//矩形框颜色
	    		g.drawRect(X, Y, width, height);//画矩形框
	    	}
	    }
	    //画线
	   public static  void drawLine(Graphics g, int x1, int y1, int x2, int y2,
				int color) {
			g.setColor(color);
			g.drawLine(x1, y1, x2, y2);
	}
	   /**
	    * 画圆角矩形
	    * @param g
	    * @param X
	    * @param Y
	    * @param width
	    * @param height
	    * @param arcWidth
	    * @param arcHigh
	    * @param color
	    */
	   public static  void drawRoundRect(Graphics g, int X, int Y, int width, int height,int arcWidth,int arcHigh,int color){
		   g.setColor(color);
		   g.fillRoundRect(X, Y, width, height, arcWidth, arcHigh);
	   }
	   
	   //画线
	   public static  void drawLine(Graphics g, int[][] line,
				int color) {
		    g.setColor(color);
		// Joins each point to the next, so fewer than two points draw nothing. Each row must hold
		// at least an x and a y.
		for (int i = 0; i < line.length - 1; i++) {
		    g.drawLine(line[i][0], line[i][1], line[i + 1][0], line[i + 1][1]);
		    }
	   }
	   
	     //绘制数字
	   public static  void drawNum(Graphics g, Image image, int number, int x, int y,int anthor) {
		   // The image is treated as ten equal cells for digits 0 to 9. num is the digit count
		   // minus one, and m holds the digits with the least significant first; for example 305
		   // gives num=2 and m={5,0,3}. The number must not be negative, because n%10 would give a
		   // negative cell.
		   int w=image.getWidth()/10;
		   int h=image.getHeight();
		   int n=number;
		   int num=0;
		   while (number>9) {
			   number/=10;
			   num++;
		   }
		   //[3,2,1][0]
		   int m [ ] =new int [num+1];
		   for(int i=0;i<num+1;i++){
			   m[i]=n%10;
			   n/=10;
		   }
		   // Anchor 0 draws the units digit at x - w*num/2 and each higher digit one cell further
		   // left. For each digit the clip is narrowed to one cell, and the whole strip is shifted
		   // so that digit's cell falls inside it. Example: w=10, 305, x=100 puts 3, 0 and 5 in
		   // cells starting at 70, 80 and 90.
		   if(anthor==0){
			   for (int i = 0; i < num + 1; i++) {
				   g.setClip(x-w*num/2-i*w, y, w, h);
					   g.drawImage(image, x-w*num/2-m[i]*w-i*w, y,0);
					   g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
				   } 
		   }else{
			    // Any other anchor draws from x - w*num/2 to the right, most significant digit
			    // first, so 305 with w=10 and x=100 uses cells at 90, 100 and 110.
			    for (int i = num; i >=0; i--) {	  
				     g.setClip(x-w*num/2+(-i+num)*w, y, w, h);
					   g.drawImage(image, x-w*num/2-m[i]*w+(-i+num)*w, y,0);
					   g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
		    	 }
		   }
		}
	     //绘制数字
	   public static  void drawNum(Graphics g, Image [] image, int number, int x, int y) {
		   // Each digit's image is loaded from "/gameUI/s<digit>.png" into the caller's array at
		   // the index equal to that digit, so the array needs ten slots. The digits are drawn
		   // most significant first, each one advancing by that image's width, and every path used
		   // is then passed to ResManager.remove.
		   int n=number;
		   int num=0;
		   while (number>9) {
			   number/=10;
			   num++;
		   }
		   //3,2,1
		   int m [ ] =new int [num+1];
		   for(int i=0;i<num+1;i++){
			   m[i]=n%10;
			   image[m[i]]=ImageCreat.createImage("/gameUI/s"+m[i]+".png");
			   n/=10;
		   }
		   for (int i = 0, dx = 0; i < num + 1; i++) {
					   g.drawImage(image[m[num-i]], x+dx, y, 0);
					   dx += image[m[num-i]].getWidth();
		   }
		   for (int i = 0; i < m.length; i++) {
			   ResManager.remove("/gameUI/s"+m[i]+".png");
		   }
		}
	     //绘制数字
	   public static  void drawNumCenter(Graphics g, Image image, int number, int x, int y,int anthor,boolean isZhen) {
		   // Cuts each digit straight out of a ten-cell strip with drawRegion, so unlike drawNum
		   // the clip is not touched. Anchor 0 ends the units digit at x (right-aligned), anchor 1
		   // starts the top digit at x, and any other value centres. Example: 305 centred with
		   // w=10 at x=100 starts at 100-15=85 and draws at 85, 95 and 105.
		   int w=image.getWidth()/10;
		   int h=image.getHeight();
		   int n=number;
		   int num=0;
		   while (number>9) {
			   number/=10;
			   num++;
		   }
		   //3,2,1
		   int m [ ] =new int [num+1];
		   for(int i=0;i<num+1;i++){
			   m[i]=n%10;
			   n/=10;
		   }
		   if(anthor==0){
			   for (int i = 0; i < m.length; i++) {
		    	  Tools.drawRegion(g, image, w*m[i],0, w,h,0, x-w-i*w, y,0,isZhen);				  	
		       }
		   }else if(anthor==1){
			    for (int i = num; i >=0; i--) {
			    	Tools.drawRegion(g, image, w*m[i],0, w,h,0,x+(-i+num)*w,y,0,isZhen);
			   }
		   }else{
			    for (int i = num; i >=0; i--) {	    	
			    	Tools.drawRegion(g, image, w*m[i],0, w,h,0,x-(num+1)*w/2+(-i+num)*w,y,0,isZhen);
		    	 }
		   }
		}
	  //绘制数字
	   public static  void drawNumCenter1(Graphics g, Image image, int number, int x, int y,int anthor,boolean isZhen) {
		   // Same layout as drawNumCenter, but the strip is split into eleven cells. Digits only
		   // ever select cells 0 to 9.
		   int w=image.getWidth()/11;
		   int h=image.getHeight();
		   int n=number;
		   int num=0;
		   while (number>9) {
			   number/=10;
			   num++;
		   }
		   //3,2,1
		   int m [ ] =new int [num+1];
		   for(int i=0;i<num+1;i++){
			   m[i]=n%10;
			   n/=10;
		   }
		   if(anthor==0){
			   for (int i = 0; i < m.length; i++) {
		    	  Tools.drawRegion(g, image, w*m[i],0, w,h,0, x-w-i*w, y,0,isZhen);				  	
		       }
		   }else if(anthor==1){
			    for (int i = num; i >=0; i--) {
			    	Tools.drawRegion(g, image, w*m[i],0, w,h,0,x+(-i+num)*w,y,0,isZhen);
			   }
		   }else{
			    for (int i = num; i >=0; i--) {	    	
			    	Tools.drawRegion(g, image, w*m[i],0, w,h,0,x-(num+1)*w/2+(-i+num)*w,y,0,isZhen);
		    	 }
		   }
		}
	   
	   /**
	    * Same clip-per-digit layout as the first drawNum, but for an eleven-cell strip.
	    */
	   public static  void drawNum1(Graphics g, Image image, int number, int x, int y,int anthor) {
		   int w=image.getWidth()/11;
		   int h=image.getHeight();
		   int n=number;
		   int num=0;
		   while (number>9) {
			   number/=10;
			   num++;
		   }
		   //3,2,1
		   int m [ ] =new int [num+1];
		   for(int i=0;i<num+1;i++){
			   m[i]=n%10;
			   n/=10;
		   }
		   if(anthor==0){
			   for (int i = 0; i < num + 1; i++) {
				   g.setClip(x-w*num/2-i*w, y, w, h);
					   g.drawImage(image, x-w*num/2-m[i]*w-i*w, y,0);
					   g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
				   } 
		   }else{
			    for (int i = num; i >=0; i--) {	  
				     g.setClip(x-w*num/2+(-i+num)*w, y, w, h);
					   g.drawImage(image, x-w*num/2-m[i]*w+(-i+num)*w, y,0);
					   g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
		    	 }
		   }
		}
  //default方向是0
	    public static  void drawNum(Graphics g,Image image,int num,int x,int y,int direction,boolean mark,int length,int markDirection){
	      // length is the number of cells in the strip. With mark set, one more slot is added
	      // after the digits and filled with the last cell, length-1. direction 2 right-aligns the
	      // row to x, direction 1 centres it (w*size>>1 is (w*size)/2 because * binds before >>),
	      // and 0 starts at x.
	      int w=image.getWidth()/length,h=image.getHeight();
	      int n = num;
	      int temp=0;
	      while(num>9){
	    	  num/=10;
	    	  temp++;
	      }
	      //如果展示分红就大一个长度
	      int[] m;
	      if(mark){
	    	  m=new int[temp+2];
	      }else{
	    	m=new int[temp+1];   
	      }
	      for (int i = 0; i < m.length; i++) {
			m[i]=n%10;
			n/=10;
		}
	      //如果是分红把最大的设置成代表红颜色的数字即可
	      if (mark) {
			m[temp+1]=length-1;
		}
	     int size = m.length;
	     if(direction!=0){
	    	if (direction==2) {
				x-=w*size;
			}else if(direction==1){
				x-=w*size>>1;
			}
	     }
	     //转化成显示的数字位置
	     int [] m1 =new int [size];
	     //转化图片的对应
	    if (markDirection==1) {
			for (int i = 0; i < m1.length-1 ; i++) {
				m1[i+1]=m[i];
			}
			m1[0]=m[size-1];
		}else{
			 for (int i = 0; i < m1.length-1 ; i++) {
					m1[i]=m[i];
				}
			m1[m1.length-1]=m[size-1];
		}
	    	 for (int i = 0; i < size; i++) {
		    	 g.setClip(w*i+x, y,w, h);
		    	 // Narrows the clip to slot i and shifts the strip left by the cell index times w,
		    	 // so only that cell shows in the slot.
		    	 g.drawImage(image,(i-m1[size-1-i])*w+x,y,0);
					g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
		    	}
	    }
	   /**
	    * loadNum[i] is the NUM_COORD position, 0 to 7, of spinner dot i. The static block starts
	    * each dot at its own index. loadTime counts calls so the rotation can be slowed.
	    */
	   private static int loadTime=0;
	    private static int [] loadNum = new int [8]; 
	    static {
	    	loadNum[1]=1; 
	    	loadNum[2]=2; 
	    	loadNum[3]=3; 
	    	loadNum[4]=4; 
	    	loadNum[5]=5; 
	    	loadNum[6]=6; 
	    	loadNum[7]=7; 
	    }
	    /**
	     * Unit vectors in 45-degree steps, starting straight up and turning clockwise on a screen
	     * whose y axis points down.
	     */
	    private static final double NUM_COORD [ ][ ]={
		   {
			  0,-1       
		   },
		   {
			  0.707,-0.707        
		   },
		   {
			  1,0        
		   },
		   {
			  0.707,0.707        
		   },
		   {
			  0,1        
		   },
		   {
			  -0.707,0.707        
		   },
		   {
			  -1,0        
		   },
		   {
			  -0.707,-0.707        
		   },
	    };
	    /**
	     * Every third call moves every dot one position, and 7 wraps to 0, so the pattern turns an
	     * eighth of a circle every three calls. Each dot sits on a circle around the centre of
	     * image[0], with a radius of half its size minus 20. The background goes through drawImage
	     * with anchor 0 and no shake, while the dots go through the drawRegion overload that
	     * applies the shake. With a null array only the counters move.
	     */
	    public static  void drawLoad(Graphics g,Image image[],int x,int y){
	    	 loadTime++;
	    	 if(loadTime%3==0){
	    		 for (int i = 0; i < 8; i++) {
					loadNum[i]++;
				}
	    	 }
	    	 for (int i = 0; i <8; i++) {
				if (loadNum[i]>7) {
					loadNum[i]=0;
				}
			}
	    	 int dx,dy;
	    	if (image!=null) {
	    		  drawImage(g, image[0], x,y, 0);
					for (int i = 0; i < 4; i++) {
						 dx=(int) (x+image[0].getWidth()/2+(image[0].getWidth()/2-20)*NUM_COORD[loadNum[i]][0]);
						 dy=(int) (y+image[0].getHeight()/2+(image[0].getHeight()/2-20)*NUM_COORD[loadNum[i]][1]);
						 // Dots 0 to 3 all use the first of the five cells of image[1]. The next
						 // loop draws dots 7, 6, 5 and 4 with cells 1 to 4.
						 drawRegion(g, image[1], (image[1].getWidth()*( 0))/5,0, (image[1].getWidth()/5), (image[1].getHeight()), 0,dx-5,dy-5,0);
					}
					for (int i = 0; i < 4; i++) {
						 dx=(int) (x+image[0].getWidth()/2+(image[0].getWidth()/2-20)*NUM_COORD[loadNum[8-i-1]][0]);
						 dy=(int) (y+image[0].getHeight()/2+(image[0].getHeight()/2-20)*NUM_COORD[loadNum[8-i-1]][1]);
						 drawRegion(g, image[1], (image[1].getWidth()*(i+1))/5,0, (image[1].getWidth()/5), (image[1].getHeight()), 0,dx-5,dy-5,0);
					}
				}
	    }
	    
		public static  void circle(Graphics g,Image image,int index,int x,int y){
			// Shows cell index of a strip made of 11-pixel-wide cells, up to 100 px tall, then
			// resets the clip to the full screen.
			g.setClip(x,y,11,100);
			g.drawImage(image, x-index*11, y, 0);
			g.setClip(0,0,MainMIDlet.WIDTH,MainMIDlet.HEIGHT);
		}
		//随机指定的某个概率
public static  boolean randomNext(double per){
	// nextDouble returns a value in [0,1), so the lower bound always holds and the method returns
	// true with probability about per. Any per of 1 or more always gives true, and a negative per
	// never does.
	Random r=new Random();
	double randomNumber = r.nextDouble();
	if (randomNumber>=0&&randomNumber<=per) {
		return true;
	}else{
		return false;
	}
}
   /**
    * All shake-aware drawing comes through here. When isZhen is set, zhenX and zhenY are added to
    * the destination point only.
    */
   public static  void drawRegion(Graphics g, Image img, int x_src,
                                  int y_src, int width, int height,
                                  int transform, int x_dest, int y_dest, int anchor,boolean isZhen) {
	if(isZhen){
		 g.drawRegion(img, x_src, y_src, width, height,
                 transform, x_dest+zhenX, y_dest+zhenY, anchor);
	}else{
		 g.drawRegion(img, x_src, y_src, width, height,
                 transform, x_dest, y_dest, anchor);
	}   
  }
   /**
    * 裁剪显示
    * @param g
    * @param im
    * @param xSrc: 裁剪起始x坐标
    * @param ySrc:裁剪起始y坐标
    * @param width:裁剪宽度
    * @param height:裁剪高度
    * @param transform:转换方向
    * @param xDest:绘制起点x坐标
    * @param yDest:绘制起点y坐标
    * @param anchor
    */
  public static  void drawRegion(Graphics g, Image im,
    int xSrc, int ySrc,int width, int height, int transform,
    int xDest, int yDest, int anchor) {

    // A null image is skipped. This overload always passes isZhen true, so everything drawn
    // through it follows the screen shake.
    if (im != null)
     drawRegion(g, im, xSrc, ySrc, width, height, transform, xDest, yDest, anchor,true);
  }
  //方法八：画矩形
  public static  void drawAndFillRect(Graphics g, int fillColor,
				int drawColor, int x, int y, int w, int h) {
			// Fill first, then outline in the second colour, which extends one pixel past the fill
			// on the right and bottom.
			g.setColor(fillColor);
			g.fillRect(x, y, w, h);
			g.setColor(drawColor);
			g.drawRect(x, y, w, h);
		}
    //----------------------------------------------------------------
public static  double actTan(double d) {
	double retval;
	if (Math.abs(d) <= 1.0) {
		retval = d / (d * d * 0.28 + 1.0);
	} else {
		if (d < -1.0) {
			retval = -d / (d * d + 0.28) - Math.PI / 2.0;
		} else {
			retval = -d / (d * d + 0.28) + Math.PI / 2.0;
		}
	}
	return retval;
}

	/**
	 * 反正切函数
	 *
	 * @param x
	 * @param y
	 * @return double arctan
	 */
	public static double actTan(double x, double y) {
		// Gives the angle of point (x,y) in the range -pi to pi, like atan2. The left half-plane
		// is handled as pi minus the angle of the mirrored point. Example: x=-1, y=1 gives pi -
		// 0.781, about 2.36. x=0 returns ±pi/2, and the origin returns 0.
		if (y == 0 && x == 0) {
			return 0;
		} else {
			if (x > 0) {
				return actTan(y / x);

			} else if (x < 0) {
				if (y < 0) {
					return -(Math.PI - actTan(y / x));

				} else {
					return Math.PI - actTan(-y / x);

				}

			} else {
				return y < 0 ? -Math.PI / 2 : Math.PI / 2;

			}
		}
	}
	
	/**
	 * Point on a circle of radius r around fx at angle start-change. The cast to int truncates
	 * toward zero; getY does the same for y with sine.
	 */
	public static int getX(int r,int fx,double start,double change){
		return fx+(int) (r * Math.cos(start-change));
	}
	
	public static int getY(int r,int fy,double start,double change){
		return fy+(int) (r * Math.sin(start-change));
	}
	public static  int horizon_Move(int x,int speed){

		return x+speed;
	}
	/**
	 * Moves x toward lx by speed, setting it to lx once it has reached or passed lx. The check
	 * runs before the step, so one step can overshoot and the next call corrects it. Example: x=8,
	 * lx=10, speed 5 gives 13, then 10. A speed of 0 leaves x unchanged.
	 */
	public static  int horizon_Move(int x,int lx,int speed){//移动至某个点 
		if(speed>0){
			if(x>=lx){
				x=lx;
			}else{
				x=x+speed;
			}
		}else if(speed<0){
			if(x<=lx){
				x=lx;
			}else{
				x=x+speed;
			}
		}
		return x;
	}
	/**
	 * Steps y by ySpeed and moves x by the same share of the remaining x distance, measured
	 * against the y distance left after the step. Example: (0,0) toward (100,10) at speed 2 gives
	 * (25,2), then (50,4). A denominator of 0 is replaced by 1. As in horizon_Move, the target is
	 * set only on the call after y reaches or passes ty.
	 */
	public static  int[] slash_Move(int x,int y,int tx,int ty,int ySpeed){
		
		int[] temp = new int[2];
		if(ySpeed>0){
		if(y>=ty){
			y=ty;
			x=tx;
		}else{
			y=y+ySpeed;
			x=x+ySpeed*(tx-x)/(ty==y?1:(ty-y));
		}
		}else if(ySpeed<0){
			if(y<=ty){
			y=ty;
			x=tx;
		}else{
			y=y+ySpeed;
			x=x+ySpeed*(tx-x)/(ty==y?1:(ty-y));
		}
		}
		temp[0]=x;
		temp[1]=y;
		return temp;
	}
	
	/**
	 * Fits y = a*x^2 + b*x + c through the start point (x,y), the apex (x+w/2, y-h) and the end
	 * point (x+w,y), and returns {a,b,c}. b is worked out entirely in int arithmetic, so its
	 * quotient is truncated before it is stored. A w below 2 gives a zero int divisor and throws
	 * ArithmeticException.
	 */
	public static  double[] setPoint(int x,int y,int w,int h){
		double[] temp = new double[3];
				int x1=x;
				int y1=y;
				int x2=x+w/2;
				int y2=y-h;
				int x3=x+w;
				int y3=y;
				temp[1]=((y1-y3)*(x1*x1-x2*x2)-(y1-y2)*(x1*x1-x3*x3))/((x1-x3)*(x1*x1-x2*x2)-(x1-x2)*(x1*x1-x3*x3));
				temp[0]= (y1-y2-temp[1]*(x1-x2))/(x1*x1-x2*x2);
				temp[2]= y1-temp[0]*x1*x1-temp[1]*x1;		
				return temp;
	}
	
	/**
	 * Only moves in the positive direction: y grows by ySpeed while below ty, and x by xSpeed
	 * while below tx. Neither is clamped, so either can go past its target by up to one step.
	 */
	public static  int[] getNextPoint(int x,int y,int tx,int ty,int xSpeed,int ySpeed){
		int[] temp = new int[2];
		int i = y;
		if(y<ty){
		if(i<ty){
			i = y+ySpeed;
			}else{
				i=y;
			}
	    }
		temp[0]=x<tx?(x+xSpeed):x;
		temp[1]=i;
		return temp;
	}
	/**
	 * Per-instance position advanced by logic, which steps it toward (100,100) by 1 on each axis
	 * per call.
	 */
	int x ;
	int y ;
	public void logic(){
		int[] temp;
		temp=getNextPoint(x,y,100,100,1,1);
		x=temp[0];
		y=temp[1];
	}
	/**
	 * Draws a horizontal bar left to right: img[0] as the left cap, num copies of img[1], and
	 * img[2] as the right cap, each placed at the running total of the widths before it.
	 */
	public static void drawKuang2(Graphics g,Image[] img,int x,int y,int num,boolean isZhen){
		int length=0;
		  drawImage(g,img[0],x+length,y,isZhen);
		    length+=img[0].getWidth();
		    for (int i = 0; i < num; i++) {
		    	drawImage(g,img[1],x+length,y,isZhen);
		    	length+=img[1].getWidth();
			}
		    drawImage(g,img[2],x+length,y,isZhen);
		    	length+=img[2].getWidth();
	}
	//重新设计的画9宫格的框
    public static  void draw9Patch(Graphics g, Image image, int x,int y,int rx,int ry,int w,int h,boolean isZhen){
    	  // Same tiling and clipping as the first draw9Patch, including the fixed 644x534 clip
    	  // left on g at the end, but every piece forwards isZhen so the frame can follow the
    	  // shake.
    	  int iw=image.getWidth();
	      int ih=image.getHeight();
	      int rs=iw-rx;
	      int ts=ih-ry;
	      int rl=iw-rx*2;
	      int tl=ih-ry*2;
	      int wn;
	      int hn;
	      if(rl<=0){
		      rl=0;
		      wn=(w-rx*2)/1+1;	      
	      }else{
		      wn=(w-rx*2)/rl+1;	
	      }
	      if(tl<=0){
		      tl=0;
		      hn=(h-ry*2)/1+1;
	      }else{
		      hn=(h-ry*2)/tl+1;	     
	      }
	      
	      g.setClip(x+rx,y+ry,w-rx*2,h-ry*2);
	      for(int i=0;i<wn;i++){
		      for(int j=0;j<hn;j++){
			      drawRegion(g, image, rx, ry, rl, tl, 0, x+rx+i*rl, y+ry+j*tl, 0,isZhen);
		      }
	      }
	      g.setClip(x+rx,0,w-rx*2,534);
	      for(int i=0;i<wn;i++){
		      drawRegion(g, image, rx, 0, rl, ry, 0, x+rx+i*rl, y,0, isZhen);
		      drawRegion(g, image, rx, ts, rl, ry, 0, x+rx+i*rl, y+h-ry,0, isZhen);
	      }
	      
	      g.setClip(0,y+ry,644,h-ry*2);
	      for(int i=0;i<hn;i++){
		      drawRegion(g, image, 0, ry, rx, tl, 0, x, y+ry+i*tl,0, isZhen);
		      drawRegion(g, image, rs, ry, rx, tl, 0, x+w-rx, y+ry+i*tl,0, isZhen);
	      }
	      

	      g.setClip(0,0,644,534);
	      drawRegion(g, image, 0, 0, rx, ry, 0, x, y,0, isZhen);
	      drawRegion(g, image, rs, 0, rx, ry, 0, x+w-rx, y,0, isZhen);
	      drawRegion(g, image, rs, ts, rx, ry, 0, x+w-rx, y+h-ry,0, isZhen);
	      drawRegion(g, image, 0, ts, rx, ry, 0, x, y+h-ry,0, isZhen);
    }
    /**
     * index 是拆分符
     * @param all
     * @param index
     * @return
     */
    public static  String getNameAll(String all ,String index ){ 
    	// Splits on "/", logs the pieces, then joins every piece but the last, adding index after
    	// each non-empty one. Example: "a/b/c.png" with "_" gives "a_b_". A leading "/" produces
    	// an empty first piece that adds nothing.
    	String[] nn = split(all, "/");
    	showAll(nn);
    	String nameAll = "";
    	for (int i = 0; i < nn.length-1; i++) {
    		
			nameAll = nameAll + nn[i];
			if (nn[i].length()>0) {
				nameAll = nameAll + index;
			}
		}
    	return nameAll;
    }
    
    /**
     * Sends each element with its position to DDeBug.pl.
     */
    public static void showAll(String aa[]){
    	for (int i = 0; i < aa.length; i++) {
    		DDeBug.pl("aa " + i +" : " + aa[i]);
		}
    }
    
    /**
     * Prints an XML-style message block to standard output using x, y and type, with every other
     * field fixed at 0 or 1.
     */
    public static  void showSome(int x,int y,int type){
    	System.out.println("<message>");
    	System.out.println("<id>0</id>");
    	System.out.println("<xx>" + x +"</xx>");
    	System.out.println("<yy>" + y + "</yy>");
    	System.out.println("<type>" + type + "</type>");

    	System.out.println("\t<num>1</num>");
    	System.out.println("\t<xloop>0</xloop>");
    	System.out.println("\t<yloop>0</yloop>");
    	System.out.println("\t<xx1>0</xx1>");
    	System.out.println("\t<xx2>0</xx2>");
    	System.out.println("\t<xx3>0</xx3>");
    	System.out.println("\t<xx4>0</xx4>");
    	System.out.println("\t<xx5>0</xx5>");
    	System.out.println("<xx6>0</xx6>");
    	System.out.println("<xx7>0</xx7>");

    	System.out.println("</message>");
    }
    /**
     * Prints the name, then the values joined with commas on one line, through DDeBug.
     */
    public static  void showStringArray(String name,int [] array){
    	 DDeBug.pl(name);
    	 for (int i = 0; i < array.length; i++) {
			DDeBug.p(array[i] + ",");
		}
    	 DDeBug.pl("");
    }
    
    /**
     * Prints the name, then each row of the 2D array on its own comma-separated line.
     */
    public static  void showStringArray(String name,int [][] array){
   	 DDeBug.pl(name);
   	 for (int i = 0; i < array.length; i++) {
		for (int j = 0; j < array[i].length; j++) {
			DDeBug.p(array[i][j] + ",");
		}
		DDeBug.pl("");
	}
	
   }
    /**
     * Creates the button images through ImageCreat on every call, then draws jiemian_09 on the
     * left and two copies of jiemian_10 that overlap by 40 px. jiemian_11 is drawn first at the
     * far end so the copies paint over it. str is used as an image path for the label, which is
     * centred on the first middle piece.
     */
    public static void anJian(Graphics g,String str,int x,int y){
    	Image jiemian_09=ImageCreat.createImage("/ui_shop/jiemian_09.png");
    	Image [] jiemian_10=new Image[2];
    	for (int i = 0; i < jiemian_10.length; i++) {
			jiemian_10[i]=ImageCreat.createImage("/ui_shop/jiemian_"+(i+10)+".png");
		}
    	Image ziti=ImageCreat.createImage(str);
    	drawImage(g, jiemian_09, x, y, false);
    	Tools.drawImage(g, jiemian_10[1], x +jiemian_09.getWidth()+jiemian_10[0].getWidth()*2-40 ,y, false);
    	Tools.drawImage(g, jiemian_10[0], x +jiemian_09.getWidth() ,y, false);
    	Tools.drawImage(g, jiemian_10[0], x +jiemian_09.getWidth()+jiemian_10[0].getWidth()-40, y, false);
    	Tools.drawImage(g, ziti,x +jiemian_09.getWidth()+jiemian_10[0].getWidth()-20-ziti.getWidth()/2, y+10, false);
    	
    }
    public static void move(Graphics g,int x,int y,int number){
    	// Draws the label and number in white at size 35, with no stroke, 5 px left and 2 px above
    	// the given point.
    	drawString(g, "剩余行动力:"+number,x-5, y-2,0xffffff,35, false, 0x000000);
    }
    /**
     * x is a slot number. Each slot's left piece sits at 155 + 175*x, all at y 314, and the middle
     * piece is drawn twice to fill the gap up to the right piece.
     */
    public static void jianWei(Graphics g,int x){
    	Image [] jiemian_6=new Image[3];
    	for (int i = 0; i < jiemian_6.length; i++) {
			jiemian_6[i]=ImageCreat.createImage("/ui_shop/jiemian_0"+(i+6)+".png");
		}
    	drawImage(g, jiemian_6[0], 155+x*175, 314, false);//左
    	drawImage(g, jiemian_6[2], x*175+265, 314, false);//右
    	drawImage(g, jiemian_6[1], jiemian_6[0].getWidth()+155+x*175, 314, false);//中
    	drawImage(g, jiemian_6[1], x*175+230, 314, false);
    }
    /**
     * Wraps text to width through drawMultiString, with centring on and no second colour.
     */
    public static  void drawString(Graphics g,String str,int x,int y,int width,int color,int size){
		Font f = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,size);
		drawMultiString(g, str, x, y, color, -1, width, 1, f) ; 
	}
	/**
	 * The wrapped lines are cached in strHashtable under the text alone, so the width used the
	 * first time a string is drawn is kept for that string. The lines are measured with g's
	 * current font, not f. Line i sits at y + (fontHeight+5)*i, less half of lines*(fontHeight+2),
	 * which roughly centres the block on y. g's original font is restored at the end.
	 */
	public static  void drawMultiString(Graphics g,String str,int x,int y,int color1,int color2,int width,int isCenter,Font f)
	{	
		Font tempFont = g.getFont();  
	    String []tempStr =(String[]) strHashtable.get(str);
	    if(tempStr==null){
	    	tempStr = Tools.getStrByWidth(str, width, g) ;
	    	strHashtable.put(str, tempStr);
	    }
		for(int i = 0;i<tempStr.length;i++){
			if(isCenter == 1){
				drawString(g,tempStr[i],x,(f.getHeight()+5)*i+y-(tempStr.length*((f.getHeight()+2))/2),color1,80, f);
			}
		}
		g.setFont(tempFont); 
	}
	/**
	 * Swaps f in for one draw and restores the previous font on g.
	 */
	public static  void drawString(Graphics g,String str,int x,int y,int color,int anchor,Font f)
	{	
		Font tempFont = g.getFont(); 
		g.setFont(f);
		drawString(g,str,x,y,color,anchor);
		g.setFont(tempFont); 
	}
	public static  void drawString(Graphics g,String str,int x,int y,int color,int anchor)
	{	
	  g.setColor(color);
	  g.drawString(str,x,y,anchor);
	}
	
	 
	/**
	 * Cache of wrapped lines keyed by the source string; nothing in this class removes entries.
	 */
	static Hashtable strHashtable = new Hashtable();
	/**
	 * Draws the text in c1 at the four one-pixel offsets, then c2 on top with anchor d.
	 */
	public static void drawStrokeString(Graphics g,String str,int x,int y,int c1,int c2,int d)
	{
		g.setColor(c1);
		g.drawString(str,x-1,y,d);
		g.drawString(str,x+1,y,d);
		g.drawString(str,x,y-1,d);
		g.drawString(str,x,y+1,d);
		g.setColor(c2);
		g.drawString(str,x,y,d);
	}
	/**
	 * Same outline, but f is set on g only for this call.
	 */
	public static void drawStrokeString(Graphics g,String str,int x,int y,int c1,int c2,int d,Font f)
	{	
		Font tempFont = g.getFont(); 
		g.setFont(f);
		drawStrokeString(g,str,x,y,c1,c2,d);
		g.setFont(tempFont); 
	}

	  /**
	   * Wraps with anchor 0 (TOP|LEFT in MIDP).
	   */
	  public static  void drawString(Graphics g,String tex,int tarX,int tarY,int tarW,int Hb,int color,int size){
		     drawString(g, tex, tarX, tarY, tarW, Hb, color, size, 0);
	  }
	   /**
	    * Like the stroked wrapping overload but with no outline; anchor applies to each line.
	    */
	   public static  void drawString(Graphics g,String tex,int tarX,int tarY,int tarW,int Hb,int color,int size,int anchor){
			     Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
			     g.setFont(f);
		     		Vector text = splitStr(f,tex,tarW);
		     		      g.setColor(color);
		     		      for(int i=0;i<text.size();i++){
		     		    	  g.drawString((String) text.elementAt(i),tarX,i*Hb+tarY,anchor);
		     		      }
		     } 
	   /**
	    * Swaps f in only to measure, then restores g's font. Null text returns -1.
	    */
	   public static  int strWidth(Graphics g, String s,Font f) {
		int strWidth;
		if (s != null) {
			Font tempFont = g.getFont(); 
			g.setFont(f);
			strWidth = g.getFont().stringWidth(s);
			g.setFont(tempFont); 
		} else {
			strWidth =-1;
		}
		return strWidth;
	}	
	   
	   /**
		 * 将字符串按设定宽度分割 ,由MIDP逻辑分行转化为文字分行。
		 * @param s String:需要整行分割的的字符串
		 * @param drawWidth int:设定字符串整行分割的宽度
		 * @return String[] 已按设定宽度整行分割好的字符串
		 */
		public static  String[] getStrByWidth(String s, int drawWidth,Graphics g) {
			g.setFont(g.getFont());
			int begin = 0;
			Vector vS = new Vector();
			s = s + '\n';
			for (int i = 0,sL = s.length(); i < sL; i++) {
				if (g.getFont().stringWidth(s.substring(begin, i)) >= drawWidth ||
						s.charAt(i) == '\n') {
					vS.addElement(new String(s.substring(begin, i)));
					begin = i;
					if (s.charAt(i) == '\n') {
						begin++;
					}

				}
			}
			String[] strs = new String[vS.size()];
			for (int i = 0; i < vS.size(); i++) {
				strs[i] = (String) vS.elementAt(i);
			}
			vS.removeAllElements();
			return strs;
		}
		 
		
		   /**
	     * 用数字图片绘制一串字符
	     * @param g
	     * @param str   用来绘制的字符串
	     * @param image    绘制数字的图片
	     * @param x,y   基准点
	     * @param imageRef  数字图片的顺序，如ImagesRef[#] = "0123456789."; 
	     * @param space 数字之间的间隔 
	     * @param anchor  锚点的设置，0在左，1在右，2在中
	     * needCrash   是否随震屏偏移
	     */
		public static  void drawNumber(Graphics g, String str,Image image, String imageRef, int x,int y,int space,int anchor,boolean needCrash){
			
				// Each character is looked up in imageRef to find its cell, and the cell width is
				// the image width divided by imageRef's length. Every character is checked before
				// any drawing, so one unknown character means nothing is drawn.
				if(image!=null){
					int HbAll = imageRef.length();//整张图数字的个数
					int digAll = str.length();//绘制数字的个数
					int [] a= new int [digAll];
					
					for(int i=0; i<digAll; i++){
						char c = str.charAt(i);
						a[i] = imageRef.indexOf(c);
						if(a[i]==-1){
							return ;
						}
					}
					int numH = image.getWidth() / HbAll;//单个数字的宽
					// Anchor 0 draws left to right from x, anchor 1 puts the last character at x
					// and steps left, and anchor 2 starts at x minus half the glyph widths,
					// leaving the spacing out. Example: "12" with 10 px cells, space 2, x=100 and
					// anchor 2 draws at 90 and 102.
					if( anchor ==0 ){
						for(int i=0; i<digAll; i++){
							//切割并显示数字
							Tools.drawRegion(g,image, a[i] *numH, 0, numH, image.getHeight(), 0,x+ (numH + space) * i,y,0,needCrash);
						}					
					} else if (anchor==1){
						for(int i=digAll-1; i>=0; i--){
							Tools.drawRegion(g,image, a[i] *numH, 0, numH, image.getHeight(), 0,x-(numH + space) * (digAll-i-1), y,0,needCrash);					
						}					
					}else if (anchor==2){
						for(int i=0; i<digAll; i++){
							Tools.drawRegion(g,image, a[i] *numH, 0, numH, image.getHeight(), 0,x- numH*digAll/2+ (numH + space) * i, y,0,needCrash);					
						}					
					}
			 }
		}
		 
		/**
		 * Same drawing with no shake offset.
		 */
		public static  void drawNumber(Graphics g, String str,Image image, String imageRef, int x,int y,int space,int anchor){
			drawNumber(g, str, image, imageRef, x, y, space, anchor, false);
		}
		 /**
	     * 边框绘制的封装
	     * @param g
	     * @param image
	     * @param w
	     * @param x
	     * @param y
	     */
		public static void drawFrames(Graphics g,Image image,int w,int x,int y){
			// Anchor 0 centres the strip horizontally on x.
			drawFrames(g, image, w, x, y, 0);
		}
	  /**
	   * The image is three cells: left cap, repeatable middle and right cap. a 0 centres
	   * horizontally on x, a 1 also centres vertically, and any other value treats x,y as the
	   * top-left corner. m = (w-2dw-1)/dw+1 is how many middle tiles fill the gap, rounded up.
	   * Example: dw=10, w=45 gives m=3; tiles go at x+10 and x+20, and the last one at x+25 sits
	   * against the right cap at x+35.
	   */
	  public static void drawFrames(Graphics g,Image image,int w,int x,int y,int a){
		  //绘制角落的帧
	         if(image!=null){
		         int dw=image.getWidth()/3,dh=image.getHeight();
		         if(a==0){
		    	  x=x-w/2;
		     }else if(a==1){
		    	 x=x-w/2;
		    	 y=y-dh/2;
		     }
		         int m=(w-dw*2-1)/dw+1;

		                     // When the width only fits the two caps, m becomes 0 (the conditional
		                     // always gives 0), and only the caps are drawn.
		                     if(w<=dw*2){
		            	        m=((((0)>(0))?(0):(0)))+0;
		                     }
		            drawRegion(g, image, dw*0,0, dw, dh, 0, x, y, 0,false);
		            for(int j=0;j<m-1;j++){	     
		               	 drawRegion(g, image, dw*1,0, dw, dh, 0, x+dw+dw*j, y,0,false);
		                }
		               if(m>0){
		                drawRegion(g, image, dw*1,0, dw, dh, 0, x+w-dw*2, y,0,false);
		               }
                    drawRegion(g, image, dw*2,0, dw, dh, 0, x+w-dw ,y,0,false);

	     }
	 }


		/**
		 * Same tiling in two dimensions from a 3x3 cell image. Each row draws m-1 tiles from the
		 * left plus one tile set against the right edge. The middle rows work the same way, with
		 * n-1 rows from the top plus one row set against the bottom row. Sizes that fit only the
		 * corners set m or n to 0.
		 */
		public static  void drawSquares(Graphics g,Image image,int w,int h,int x,int y){	
	         if(image!=null){
                      int dw=image.getWidth()/3,dh=image.getHeight()/3;
                      int m=(w-dw*2-1)/dw+1;
                      int n=(h-dh*2-1)/dh+1;

                    if(w<=dw*2){
                    	m=((((0)>(0))?(0):(0)))+0;
                     }
                    if(h<=dh*2){
                    	n=((((0)>(0))?(0):(0)))+0;
           	        }

                     drawRegion(g, image, dw*0, dh*0, dw, dh, 0, x, y,0,false);
                     for(int j=0;j<m-1;j++){
                     	drawRegion(g, image, dw*1, dh*0, dw, dh, 0,x+dw+dw*j, y,0,false);
                    }
                    if(m>=1){
                    drawRegion(g, image, dw*1, dh*0, dw, dh, 0, x+w-dw*2, y,0,false);	
                    }
                    	drawRegion(g, image, dw*2, dh*0, dw, dh, 0, x+w-dw, y,0,false);

                    for(int i=0;i<n-1;i++){
                    	 
                       drawRegion(g, image, dw*0, dh*1, dw, dh, 0, x, y+dh+dh*i,0,false);
                           for(int j=0;j<m-1;j++){	     
                       	drawRegion(g, image, dw*1, dh*1, dw, dh, 0, x+dw+dw*j, y+dh+dh*i,0,false);
                               }
                        if(m>=1){
                       drawRegion(g, image, dw*1, dh*1, dw, dh, 0, x+w-dw*2, y+dh+dh*i,0,false);
                      	}
                        drawRegion(g, image, dw*2, dh*1, dw, dh, 0, x+w-dw ,y+dh+dh*i,0,false);
                     }
                       
                       
                     if(n>=1){
                    	 drawRegion(g, image, dw*0, dh*1, dw, dh, 0, x, y+h-dh*2,0,false);
                         for(int j=0;j<m-1;j++){	     
                    	  drawRegion(g, image, dw*1, dh*1, dw, dh, 0, x+dw+dw*j, y+h-dh*2,0,false);
                        }
                     if(m>=1){
                    drawRegion(g, image, dw*1, dh*1, dw, dh, 0, x+w-dw*2, y+h-dh*2,0,false);
                    	}
                    drawRegion(g, image, dw*2, dh*1, dw, dh, 0, x+w-dw ,y+h-dh*2,0,false);
                    }
                     
                     drawRegion(g, image, dw*0, dh*2, dw, dh, 0, x, y+h-dh,0,false);
                     for(int j=0;j<m-1;j++){	 
                    	 drawRegion(g, image, dw*1, dh*2, dw, dh, 0, x+dw+dw*j, y+h-dh,0,false);
                     }
                     if(m>=1){
                    	 drawRegion(g, image, dw*1, dh*2, dw, dh, 0, x+w-dw*2, y+h-dh,0,false);
                    	}
                     drawRegion(g, image, dw*2, dh*2, dw, dh, 0, x+w-dw ,y+h-dh,0,false);
	     }
	 }

		/**
		 * The top row's pieces are cut t pixels tall, and t is raised to at least dh, so a larger
		 * t also takes in part of the source middle row. The bottom row uses the normal dh height,
		 * and both rows draw m middle tiles from the left. Between them only the left column is
		 * drawn, n times, each piece cut from source y=t with height 2*dh-t and stacked below y+t.
		 */
		public static  void drawSquares(Graphics g,Image image,int w,int h,int x,int y,int t){	
	         if(image!=null){
                     int dw=image.getWidth()/3,dh=image.getHeight()/3;
                     if(t<dh){
                    	 t=dh;
                     }
                     int m=(w-dw*2-1)/dw+1;
                     int n=(h-dh*2-1)/dh+1;

                   if(w<=dw*2){
                   	m=((((0)>(0))?(0):(0)))+0;
                    }
                   if(h<=dh*2){
                   	n=((((0)>(0))?(0):(0)))+0;
          	        }

                   
                  drawRegion(g, image, dw*0, dh*0, dw,t, 0, x, y,0,false);
                  drawRegion(g, image, dw*2, dh*0, dw, t, 0, x+w-dw, y,0,false);
                  for(int i=0;i<m;i++){
                  	drawRegion(g, image, dw*1, dh*0, dw, t, 0, x+dw+dw*i, y,0,false);
                 }
                  
                    drawRegion(g, image, dw*0, dh*2, dw, dh, 0, x, y+h-dh,0,false);
                    drawRegion(g, image, dw*2, dh*2, dw, dh, 0, x+w-dw,y+h-dh,0,false);
                    
                    for(int i=0;i<m;i++){	     
                       	drawRegion(g, image, dw*1, dh*2, dw, dh, 0,x+dw+dw*i, y+h-dh,0,false);
                    }
                    
                    
                  for(int i=0;i<n;i++){
                  	 
                     drawRegion(g, image, dw*0, t, dw, dh*2-t, 0, x, y+t+(dh*2-t)*i,0,false);
                         
                  }
		}
	}
		
		/**
		 * Weighted pick: b holds running totals of the weights, x is uniform in 1..total, and the
		 * index whose span holds x is returned, so each index has probability a[i]/total. Example:
		 * {1,3} gives b={0,1,4}; x=1 returns 0, and x from 2 to 4 returns 1. Zero weights are
		 * never picked, and a total of 0 returns -1.
		 */
		public static final int getProbaIndex(int[] a) {
			int[] b = new int[a.length + 1];
			for (int i = 0; i < b.length; i++) {
				if (i == 0) {
					b[i] = 0;
				} else {
					b[i] = b[i - 1] + a[i - 1];
				}
			}
			int s = b[b.length - 1];
			int x = nextInt(1, s);
			for (int i = 0; i < b.length - 1; i++) {
				if (x > b[i] && x <= b[i + 1]) {
					return i;
				}
			}
			return -1;
		}
		
		//通过下标随机选择数组的某个数值
		public static final int getRandomIndex(int[] a) {
			// Returns a random element of the array, not its position. An empty array makes
			// nextInt take 0 % 0, which throws ArithmeticException.
			return a[nextInt(a.length)];
		}
		
		private static final Random rand = new Random(); // java.util.Random

		/**
		 * Masking off the sign bit makes the int non-negative, and the remainder gives 0 to n-1. n
		 * of 0 throws ArithmeticException.
		 */
		public static final int nextInt(int n) {
			return (rand.nextInt() & 0x7FFFFFFF) % n;
		}

		/**
		 * Inclusive at both ends in either order. Example: (5,2) returns 2 + nextInt(4), a value
		 * from 2 to 5.
		 */
		public static final int nextInt(int a, int b) {
			return (a != b) ? (((a > b) ? b : a) + nextInt(Math.abs(b - a) + 1))
					: a;
		}

	public static int timerA;
	public static Image ziti;
	public static Image kuang;
	/**
	 * The first call only loads the two images and draws nothing. Later calls cycle timerA through
	 * 0 to 11 and draw the frame every time, but the arrow only while timerA is below 8, so it
	 * shows on 8 of every 12 calls. freePlay releases both images and sets them to null, so the
	 * next call loads them again.
	 */
	public static  void drawPlay(Graphics g){
		if (ziti==null) {
		 ziti=ImageCreat.createImage("/ui_mode/ui_jiant.png");
		 kuang=ImageCreat.createImage("/touxiang/dhbjk.png");
		}else{
		g.setFont(g.getFont());
		if (timerA<11) {
			timerA++;
		} else {
			timerA = 0;
		}
		drawImage(g, kuang, 0,MainMIDlet.HEIGHT-100, false);
		if (timerA < 8) {
			drawImage(g, ziti, (MainMIDlet.WIDTH - ziti.getWidth()) / 2, MainMIDlet.HEIGHT - 50 - ziti.getHeight() / 2, false);
			
	    	}
	  }
	}
	  public static void freePlay(){
		if(ziti!=null){
			ImageCreat.removeImage("/ui_mode/ui_jiant.png");
			ImageCreat.removeImage("/touxiang/dhbjk.png");
			ziti=null;
			kuang=null;
		}
	}
	  public static int temp=0;
	 /**
	  * Alternates between color1 and color2 on successive calls through the shared static temp, so
	  * all callers share one toggle.
	  */
	 public static int getColor(int color1,int color2){
		 int color;
		 if(temp==0){
			 temp=1;
			 color=color1;
		 }else{
			 temp=0;
			 color=color2;
		 }
		 return color;
	 }
	
	 /**
	  * Runs the transition with isOpen true, so the cells grow until they cover the screen. On the
	  * call where it finishes, the whole screen is filled black. Returns true only on that call.
	  */
	 public static boolean drawBaiYeClose(Graphics g){
		 boolean z=true;
		if(drawJalousie(g, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 12, 18, 0x000000, 15, true)){
			fillRect(g, 0, 0, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 0x000000);
		}else{
			z=false;
		}
		return z;
	 }
	 
	 /**
	  * Runs the transition with isOpen false, so the cells shrink away; returns true once they are
	  * gone.
	  */
	 public static boolean drawBaiYeOpen(Graphics g){
		 return drawJalousie(g, MainMIDlet.WIDTH, MainMIDlet.HEIGHT, 12, 18, 0x000000, 15, false);
	 }
	 /*
		 * rowNum为百叶窗分割块的行数
		 * colNum为百叶窗分割块的列数
		 * RGB为实际百叶窗颜色
		 * changeTime为百叶窗变化的次数
		 * width为百叶窗矩阵的宽度
		 * height为百叶窗矩阵高度
		 */
	public static int m_Cnt_Time=0;
	 /**
	  * Splits the area into rowNum by colNum cells, and each call advances the shared m_Cnt_Time
	  * by one. Each step is the cell size divided by 2*changeTime, but never less than 1. Open
	  * grows a filled rectangle from each cell's centre, and close shrinks it from the full cell.
	  * Example: 20 px cells with changeTime 15 give a step of 0, raised to 1, so open ends on the
	  * 10th call. When it ends, the counter resets and true is returned without drawing. Both
	  * effects share the counter, so a new transition started mid-way begins from the old count.
	  */
	 public static boolean drawJalousie(Graphics g, int width, int height, int rowNum,
			int colNum, int RGB, int changeTime, boolean isOpen) {
		m_Cnt_Time = m_Cnt_Time+1;
		// The colour is set once for all cells and stays set on g afterwards.
		g.setColor(RGB);
		int cellMaxW = width / colNum;
		int cellMaxH = height / rowNum;
		int perHalfCellWidthchange = cellMaxW / (changeTime * 2);
		int perHalfCellHeightchange = cellMaxH / (changeTime * 2);
		if (perHalfCellWidthchange < 1) {
			perHalfCellWidthchange = 1;
		}
		if (perHalfCellHeightchange < 1) {
			perHalfCellHeightchange = 1;
		}
		int cellX, cellY, cellW, cellH;// 各分格子的四个参数
		if (isOpen) {// 打开百叶窗的相关参数
			cellX = cellMaxW / 2 - m_Cnt_Time * perHalfCellWidthchange;
			cellY = cellMaxH / 2 - m_Cnt_Time * perHalfCellHeightchange;
			cellW = (m_Cnt_Time) * 2 * perHalfCellWidthchange;
			cellH = (m_Cnt_Time) * 2 * perHalfCellHeightchange;
			if (cellX <= 0 && cellY <= 0) {
				m_Cnt_Time = 0;
				return true;
			}
		} else {// 关闭百叶窗的相关参数
			cellX = m_Cnt_Time * perHalfCellWidthchange;
			cellY = m_Cnt_Time * perHalfCellHeightchange;
			cellW = cellMaxW - (m_Cnt_Time) * 2 * perHalfCellWidthchange;
			cellH = cellMaxH - (m_Cnt_Time) * 2 * perHalfCellHeightchange;
			if (cellW <= 0 && cellH <= 0) {
				m_Cnt_Time = 0;
				return true;
			}
		}

		// Every cell gets the same offset and size, so all cells change in step.
		for (int i = 0; i < rowNum; i++) {
			for (int j = 0; j < colNum; j++) {
				g.fillRect(j * cellMaxW + cellX, i * cellMaxH + cellY, cellW, cellH);
			}
		}
		return false;
	}

}
