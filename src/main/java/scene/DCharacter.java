/*
 * Turns a loaded DAnimat into a character that can be animated and drawn. The constructor copies
 * the image and name arrays from the DAnimat but keeps its module, action and frame tables by
 * reference. Each paint call runs logicAnimation first, which moves the frame counter of the
 * action picked by stateCur and direCur, chooses the sequence entry and rebuilds the body and
 * attack boxes from that frame. drawAnimation then draws every sprite of the chosen frame. The
 * dress methods swap one source image in place and release the old one through ImageCreat.
 */
package scene;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.main.MainMIDlet;
import garlaro.utils.DDeBug;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class DCharacter extends DElement 
{
	/*碰撞区域相关*/
	public int cl,cr,ct,cb;
	/**
	 * Attack edges (left, top, right, bottom) from att[0..3] of the current frame. Like cl..cb,
	 * they are relative to the anchor point, not to the screen.
	 */
	public int al,ar,at,ab;
	/**
	 * Screen-space boxes: the left/top edge plus screenX/screenY, and the width/height as right
	 * minus left and bottom minus top.
	 */
	private int colX,colY,colW,colH;
	private int atkX,atkY,atkW,atkH;
	/*绘制位置*/
	private int screenX;
	private int screenY;
	public boolean isStop;
	private boolean isCirculate=false;
	/**
	 * Starts true and is cleared only when an isCirculate animation reaches its last frame. Only
	 * setBo sets it again.
	 */
	private boolean isBo=true;
	/**
	 * Null until the first logicAnimation, and drawAnimation draws nothing while it is null.
	 */
	public DSequence seques=null;
	/**
	 * Cache key for each slot of images, kept in step with it so that removeAllImage and
	 * dress(int, String) can release the right entry.
	 */
	public String[] name;
	/**********************************************************/
	public DCharacter(DAnimat animat) 
	{
		AvatarId = animat.AnimatId;
		
		// Fresh arrays, so dress changes here leave the DAnimat's own srcBit and drawImg
		// untouched. nDrawPos, actions and frames below are shared with it.
		im_idx = new String[animat.srcBit.length];
		for (int i = 0; i < animat.srcBit.length; i++) 
		{
			im_idx[i] = animat.srcBit[i];
		}
		images = new Image[animat.drawImg.length];
		name=new String[animat.drawImg.length];
		for (int i = 0; i < animat.drawImg.length; i++)
		{
			images[i] = animat.drawImg[i];
			// nameImage must have at least as many entries as drawImg, or this indexing throws.
			name[i]=animat.nameImage[i];
		}
		
		nDrawPos = animat.Modules;
		
		actions = animat.action;
		frames = animat.frames;
		
		width = 1;
		height = 1;
		
		buildType =  1;
		
		// EditorType 1 makes DElement.curActionIsOver measure against actions rather than
		// npcItem3.
		EditorType = 1;//区别其他常量
		
		canThrough = false;
		
		charType = animat.charType;
		
	}
	//回收系统内存
	public void removeAllImage(){
		// After this every slot is null, and it stays null until a dress call loads a new image
		// into it.
		for(int i=0;i<name.length;i++){
			images[i]=null;
			ImageCreat.removeImage(name[i]);
		}
	}
	
	public void drawAnimation(Graphics g,boolean isZhen)
	{
		try 
		{
			if (seques == null) {
				return;
			}
			// The anchor is the position given to logicAnimation plus the element's current pixel
			// offset.
			int screenXoff=screenX+scrPixcurx;
			int screenYoff=screenY+scrPixcury;
			DSprite[] sprite=frames[seques.id].sprite;
			for(int i=0;i<sprite.length;i++)
			{
				// Each nDrawPos row is read as [image index, x, y, w, h] within that image.
				short[] nDrawPos1 = nDrawPos[sprite[i].id];
				
				// 按变换方式修正绘制起点
				int tempX = screenXoff + sprite[i].x;
				int tempY = screenYoff+ sprite[i].y ;
				short trans=sprite[i].trans;
				int imX=nDrawPos1[1];
				int imY=nDrawPos1[2];
				int imW=nDrawPos1[3];
				int imH=nDrawPos1[4];
				// trans goes to drawRegion as the MIDP transform. For flipped or rotated values
				// the origin moves back by the size the region takes after the turn; rotations
				// 5/6/7 swap the axes, so imH shifts x. For example, trans 2 with imW 16 and tempX
				// 40 starts drawing at 24.
				switch(trans)
				{
				case 7:
					tempX-=imH;
					tempY-=imW;
					break;
				case 5:
					tempX-=imH;
					break;
					
				case 6:
					tempY-=imW;
					break;
				case 2:
					tempX-=imW;
					break;
				case 1:
					tempY-=imH;
					break;
					
				    case 3:
				    	tempX-=imW;
				    	tempY-=imH;
					break;
					}
				// 裁剪区域限制在图片范围内
				if (imX < 0) { imX =  0; }
				if (imY < 0) { imY =  0; }
				if ((imW + imX) > images[nDrawPos1[0]].getWidth())
				{
					imW = images[nDrawPos1[0]].getWidth() - imX;
				}
				
				if ((imH + imY) > images[nDrawPos1[0]].getHeight())
				{
					imH = images[nDrawPos1[0]].getHeight() - imY;
				}
				
				  // Anchor 20 is TOP|LEFT in MIDP Graphics. isZhen is passed through to Tools.
				  Tools.drawRegion (g,images[nDrawPos1[0]],imX,imY,imW,imH,trans,tempX,tempY, 20,isZhen);
				 		
				}
		} 
		catch (Exception e)
		{
			// Any failure, such as a bad module index, is logged and the rest of this frame is
			// skipped.
			MainMIDlet.debugCatch(e);
			return;
		}
	}

	/**
	 * Draws one nDrawPos row at (x, y) straight on the Graphics. trans is 0 here, so no origin
	 * shift applies.
	 */
	public void drawModel(Graphics g,int x,int y,int index)
	{
		short[] nDrawPos1 = nDrawPos[index];
		int tempX = x;
		int tempY = y ;
		short trans=0;
		int imX=nDrawPos1[1];
		int imY=nDrawPos1[2];
		int imW=nDrawPos1[3];
		int imH=nDrawPos1[4];
		
		switch(trans)
		{
		case 7:
			tempX-=imH;
			tempY-=imW;
			break;
		case 5:
			tempX-=imH;
			break;
			
		case 6:
			tempY-=imW;
			break;
		case 2:
			tempX-=imW;
			break;
		case 1:
			tempY-=imH;
			break;
			
		    case 3:
		    	tempX-=imW;
		    	tempY-=imH;
			break;
			}
		// 裁剪区域限制在图片范围内
		if (imX < 0) { imX =  0; }
		if (imY < 0) { imY =  0; }
		if ((imW + imX) > images[nDrawPos1[0]].getWidth())
		{
			imW = images[nDrawPos1[0]].getWidth() - imX;
		}
		
		if ((imH + imY) > images[nDrawPos1[0]].getHeight())
		{
			imH = images[nDrawPos1[0]].getHeight() - imY;
		}
		
		g.drawRegion (images[nDrawPos1[0]],imX,imY,imW,imH,trans,tempX,tempY, 20);
	}
	/**
	 * Green is the body box, red the attack box, and a 1×1 red mark shows the anchor. All three
	 * use the values from the last logicAnimation.
	 */
	public void colKuang(Graphics g){
		g.setColor(0x00ff00);
		g.drawRect(colX, colY, colW, colH);
		g.setColor(0xff0000);
		g.drawRect(atkX, atkY, atkW, atkH);
		g.setColor(0xff0000);
		g.drawRect(screenX, screenY, 1, 1);
	}
	/**
	 * The counter is scaled: frame>>frameSpeed is the frame index. With frameSpeed 1 and FrameNum
	 * 4, frame goes from -1 to 0…6, so indexes 0–2 show for two ticks each. At 6 it then wraps to
	 * 0, or stays at 6 when isCirculate is set.
	 */
	public void logicAnimation(int screenX,int screenY){
			this.screenX=screenX;
			this.screenY=screenY;
			if(!isStop){//判断对象是不静止的
			seques = null;
			// Actions hold four entries per state, one per direction, so the index is
			// stateCur*4+direCur.
			if(frame>>frameSpeed<actions[stateCur*4+direCur].FrameNum-1){
					frame++;
			}else if(isCirculate){	
		     	frame=(actions[stateCur*4+direCur].FrameNum-1)<<frameSpeed;
		     	isBo=false;
			}else {
				frame=0;
			}
		// Handles a counter beyond the current action's length, e.g. after changeDire moves to a
		// shorter action without resetting frame.
		if(frame>>frameSpeed>=actions[stateCur*4+direCur].FrameNum)
			seques=actions[stateCur*4+direCur].seques[0];
		else
			seques =actions[stateCur*4+direCur].seques[frame>>frameSpeed];
			}
	// 碰撞区域设定
	cb = frames[seques.id].bea[3];
	cr = frames[seques.id].bea[2];
	cl = frames[seques.id].bea[0];
	ct = frames[seques.id].bea[1];

	// Example: cl -8, cr 8, ct -30, cb 0 at screen (100, 200) gives colX 92, colY 170, colW 16,
	// colH 30.
	colX=cl+screenX;
	colY=ct+screenY;
	colW=cr-cl;
	colH=cb-ct;
	//攻击区域设定
	ab = frames[seques.id].att[3];
	al = frames[seques.id].att[0];
	ar = frames[seques.id].att[2];
	at = frames[seques.id].att[1];
	
	atkX=al+screenX;
	atkY=at+screenY;
	atkW=ar-al;
	atkH=ab-at;
	
}
	/**
	 * Logic must run before drawing, because it sets screenX/screenY and seques.
	 */
	public void paint(Graphics g,int x,int y,boolean isZhen){
		logicAnimation(x, y);
		drawAnimation(g,isZhen);
	}
	/**
	 * Returns true once the scaled index reaches the last frame. A counter reset to -1 by setState
	 * or setDire reads as not over.
	 */
	public boolean isOver(){
		if(frame>=0)
			if(frame>>frameSpeed>=(actions[stateCur*4+direCur].FrameNum-1)){
				return true;
			}
		return false;
	}
	/**
	 * Compares the scaled index, so with frameSpeed 1 this is true on two ticks in a row.
	 */
	public boolean isDangQianZhen(int temp){
		if(frame>>frameSpeed==temp)
			return true;
		return false;	
	}
	
	    /**
	     * Replaces only the first slot whose source name equals dress0. The new image is read
	     * before the search, even if no slot matches.
	     */
	    public void dress(String dress0,String dress1)
	    {
	    	 int i=0;
	    	 Image im=Tools.readImage(dress1);
	    	while (i < this.im_idx.length) 
	    	{
				if (im_idx[i].equals(dress0)) 
				{
			 	     images[i] =im;
			 	     name[i]="/"+dress1+".png";
			 	     ImageCreat.removeImage("/"+im_idx[i]+".png");
			 	     DDeBug.pl("dress0  " + dress0 + "___" + dress1);
				     im_idx[i] = dress1;
				     break;
				}
	    		i++;
	    	}
	    	
	    }
	    /**
	     * An empty name is ignored. The loop changes a slot only when index is in range. The old
	     * image is released by its stored name key.
	     */
	    public void dress(int index,String dress1)
	    {
	    	if (dress1.length()>0) 
	    	{
	    		int i=0;
	    		Image im=Tools.readImage(dress1);
		    	for ( i = 0; i < this.im_idx.length; i++) 
		    	{
					if (i==index) 
					{
						ImageCreat.removeImage(this.name[i]);
						images[i]=null;
						DDeBug.pl("-------------------");
						DDeBug.pl("name: " + this.name[i] + ",i:" + i);
						this.name[i] = "/" + dress1 + ".png";
						DDeBug.pl("name: " + this.name[i] + ",i:" + i);
						this.im_idx[i] = dress1;
						this.images[i]=im;
						 break;
					}
				}
		    	
		    
		}  	
	    }
	    
	    /**
	     * Same steps as dress(String, String).
	     */
	    public void dressPNG(String dress0,String dress1)
	    {
	    	 int i=0;
	    	 Image im=Tools.readImage(dress1);
	    	while (i < this.im_idx.length) 
	    	{
				if (im_idx[i].equals(dress0)) 
				{
			 	     images[i] =im;
			 	     name[i]="/"+dress1+".png";
			 	     ImageCreat.removeImage("/"+im_idx[i]+".png");
			 	     DDeBug.pl("dress0  " + dress0 + "___" + dress1);
				     im_idx[i] = dress1;
				     break;
				}
	    		i++;
	    	}
	    	
	    }


		public boolean isCirculate() {
			return isCirculate;
		}


		public void setCirculate(boolean isCirculate) {
			this.isCirculate = isCirculate;
		}


		public boolean isBo() {
			return isBo;
		}


		public void setBo(boolean isBo) {
			this.isBo = isBo;
		}
		/**
		 * Only moves the box until the next logicAnimation rebuilds it.
		 */
		public void changeColX(int tempx){
			this.colX-=tempx;
		}
		public int getColX() {
			return colX;
		}
		/**
		 * Box setters last only until the next logicAnimation overwrites all eight values.
		 */
		public void setColX(int colX) {
			this.colX = colX;
		}
		public int getColY() {
			return colY;
		}
		public void setColY(int colY) {
			this.colY = colY;
		}
		public int getColW() {
			return colW;
		}
		public void setColW(int colW) {
			this.colW = colW;
		}
		public int getColH() {
			return colH;
		}
		public void setColH(int colH) {
			this.colH = colH;
		}
		public int getAtkX() {
			return atkX;
		}
		public void setAtkX(int atkX) {
			this.atkX = atkX;
		}
		public int getAtkY() {
			return atkY;
		}
		public void setAtkY(int atkY) {
			this.atkY = atkY;
		}
		public int getAtkW() {
			return atkW;
		}
		public void setAtkW(int atkW) {
			this.atkW = atkW;
		}
		public int getAtkH() {
			return atkH;
		}
		public void setAtkH(int atkH) {
			this.atkH = atkH;
		}
		
	
}
