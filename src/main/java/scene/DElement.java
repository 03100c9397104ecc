/*
 * Holds the state shared by scene elements: kind, direction and action codes, grid and pixel
 * positions, animation tables and the frame counter. Movement code sets the current, checked and
 * target pixel points and asks moveOver or inSelfTile whether current equals target. Animation
 * code picks an action by stateCur*4+direCur. setState and setDire reset frame to -1, so the next
 * step starts at frame 0, while changeDire keeps the counter.
 */
package scene;

import javax.microedition.lcdui.Image;

/**
 * 公用数据
 *
 */
public class DElement 
{
	/*类型划分*/
	public final static byte MONSTER = 0;  //怪物
		public final static byte RISKNPC = 1;   // npc
	    public final static byte PLAYERS = 2;   //人物
	    public final static byte BULLET = 3;    //子弹
	    public final static byte EXPL = 4;    //爆炸效果
	    public final static byte START = 5;   //起始点
		/**
		 * BUILD and CHARA reuse the values 0 and 1 in a separate set, used for buildType, so
		 * compare them only within that set.
		 */
		public final static byte BUILD = 0;   //建筑
		public final static byte CHARA = 1;    //人物
		

	    /*数据划分*/
		public final static byte PRO_TYPE_FRAME = 0;
			/**
			 * Each PRO_TYPE code selects which bit field of property getProperty returns.
			 */
			public final static byte PRO_TYPE_CLASS = 1;
		    public final static byte PRO_TYPE_SPEED = 2;
		    public final static byte PRO_TYPE_SIZE1 = 3;
		    public final static byte PRO_TYPE_SIZE2 = 4;
		    /**************** 方向 ************************/
		    public static final byte DIRE_UP    = 0;
		    /**
		     * A direction code is added to stateCur*4, so each state owns four consecutive
		     * actions.
		     */
		    public static final byte DIRE_LEFT  = 1;
		    public static final byte DIRE_DOWN  = 2;
		    public static final byte DIRE_RIGHT = 3;
		    
		    /**************** 动作 ************************/
		    public static final byte STATE_COMMON = 0;
		    public static final byte STATE_WALK   = 1;
		    public static final byte STATE_FIRE   = 2;
		    	    
		public           boolean show=true;

		public boolean elementDle = false;

		//当前地图编号
		public          int mapIdcurx,mapIdcury,mapIdcurz;
			public           int MOVE = 0;
		//目标地图编号
		public          int mapIdfinx,mapIdfiny,mapIdfinz;
		
		/**
		 * che is the position being checked and fin the target. setPosScrPix sets all three sets
		 * to one point.
		 */
		public          int scrPixchex,scrPixchey,scrPixchez;   //all存储像素坐标
		public          int scrPixcurx,scrPixcury,scrPixcurz;
		public          int scrPixfinx,scrPixfiny,scrPixfinz;
		
		//移动路径行走点索引
		public          int pathIdx;
		
		//路径点
		public          int [][] path;
		//角色可否移动 
		public boolean isCanMove = true;
		//方向图像
		public            Image[] images;
		public            String[] im_idx;
		
		public            int width;
		public            int height;
		/**
		 * Rows are read as [image index, x, y, w, h] by the drawing code.
		 */
		public            short [][] nDrawPos;
		/**
		 * Used instead of actions by curActionIsOver when EditorType is not 1.
		 */
		public            short [][][] npcItem3;//npc资源图片组合
		
		// 动作
		public            DAction [] actions;
		public            DFrame [] frames;
		
		public            byte stateCur;
		public            byte direCur;
		public          boolean ismomelem;
		public            String name;
		
		//建筑类型
		public            int buildType;
		//是否可穿越
		public          boolean canThrough;
		
		public            int  EditorType;
		
		/**
		 * A shift amount: each animation frame lasts 2^frameSpeed ticks.
		 */
		public byte frameSpeed;
		
		// 形象性格属性
		public            int charType;
		
		public              int movepath [];
		public            int property;
		
		/**
		 * -1 means not started. The first advance moves it to 0.
		 */
		public         int frame = -1;
	
		
		// 变换值映射表
		public static final short[] transformMaping = { 0 ,6,3,5,2,1,7,4 };
		
		public         String         AvatarId;
		
		public         boolean         finish;
		
		
		//移动步长设置
		public            static   int VY_MOVE=5,VX_MOVE=5;
		
		
		public void setCharacterName(String name)
		{
			this.name = name;
		}
		
		/*
		 * 移动速度设定
		 * */
		public void setMoveSpeed (byte speed)  {  
			   
		}
		
		public void setMOVE(int movespeed)
		{
			MOVE = movespeed;
		}
		
		/*
		 * 设定显示
		 * */
		public void setShow (boolean s) {  
			this.show = s;	
		}
		
		/*
		 * 设置当前图块编号
		 * */
		public void setCurMapId(int mapIdx,int mapIdy,int mapIdz) {  
			mapIdcurx = mapIdx;
			mapIdcury = mapIdy;
			mapIdcurz = mapIdz;
		}
		
		/*
		 * 设置当前记录像素坐标
		 * */
		public void setCurScrPix(int scrPixx,int scrPixy,int scrPixz) {
			
			this.scrPixcurx = scrPixx;
			this.scrPixcury = scrPixy;
			this.scrPixcurz = scrPixz;
		}
		
		/*
		 * 设置当前判断位置像素坐标
		 * */
		public void setCheScrPix(int scrPixx,int scrPixy,int scrPixz) {
			
			this.scrPixchex = scrPixx;
			this.scrPixchey = scrPixy;
			this.scrPixchez = scrPixz;
		}
		
		/*
		 * 设置终点当前图块编号
		 * */
		public void setFinMapId(int mapIdx,int mapIdy,int mapIdz) {  
			mapIdfinx = mapIdx;
			mapIdfiny = mapIdy;
			mapIdfinz = mapIdz;
		}
		
		/*
		 * 设置终点像素坐标
		 * */
		public void setFinScrPix(int scrPixx,int scrPixy,int scrPixz) {
			
			
			this.scrPixfinx = scrPixx;
			this.scrPixfiny = scrPixy;
			this.scrPixfinz = scrPixz;
		}
		
		
		/*
		 * 同时设置当前、判断、终点像素坐标
		 * */
		public void setPosScrPix(int scrPixx,int scrPixy,int scrPixz) {
			
			// Sets the current, checked and target points to the same position, so moveOver is
			// true right afterwards.
			this.setCurScrPix(scrPixx, scrPixy, scrPixz);
			this.setCheScrPix(scrPixx, scrPixy, scrPixz);
			this.setFinScrPix(scrPixx, scrPixy, scrPixz);
		}
		
		
		/*
		 * 终点像素判断
		 * */
		public boolean moveOver() {
			// Compares all three axes. It gives the same result as the no-argument inSelfTile.
			return (this.scrPixcurx == this.scrPixfinx)
				&& (this.scrPixcury == this.scrPixfiny)
				&& (this.scrPixcurz == this.scrPixfinz);
		}
		
		public void setState(byte state)
		{
			stateCur=state;
			// Resetting to -1 lets the next logic step start the new action at frame 0.
			frame=-1;
		}
		
		public void setDire(byte dire)
		{
			direCur=dire;
			frame=-1;
		}
		
		public void changeDire(byte dire)
		{
			// Leaves frame unchanged, so the animation keeps its place in the new direction's
			// action.
			direCur=dire;
		}
		
		
		
		public void setBuildType(int type)
		{
			buildType=type;
		}
		
		public void setFrameSpeed(byte speed)
		{
			// speed-1 is computed as an int, so 0 or negative speeds become 1. Speeds 1, 2 and 3
			// store 0, 1 and 2.
			if (speed-1 <= 0 ) {
				speed = 1;
			}
			this.frameSpeed=(byte)(speed-1);		
		}
		
		public void setThrough(boolean canThrough)
		{
			this.canThrough = canThrough;
		}
		
		
		
		/**
		 * Bit layout: bits 0–3 frame count, 4–7 class, 8–15 speed, 16–23 size1, 24–31 size2. For
		 * property 0x12345678 the results are 8, 7, 0x56, 0x34 and 0x12. An unknown code returns
		 * -1.
		 */
		public byte getProperty (byte prop_type) {

			byte ret = -1;
			
			switch (prop_type) {
			case PRO_TYPE_FRAME:   // 帧数
				ret = (byte) (property & 0xf);
				break;
			case PRO_TYPE_CLASS:
				ret = (byte) ((property & 0xf0) >>4);
				break;
			case PRO_TYPE_SPEED:   // 帧速
				// The byte cast keeps the low 8 bits, so a field value above 127, e.g. 0xC8, comes
				// back negative (-56).
				ret = (byte) ((property & 0xff00) >> 8);
				break;	
			case PRO_TYPE_SIZE1:	
				ret = (byte) ((property & 0xff0000) >> 16);
				break;
			case PRO_TYPE_SIZE2:	
				ret = (byte) ((property & 0xff000000) >>24);
				break;
			}

			return ret;
		}
		
		
		
		/**
		 * Compares grid tile ids, not pixels.
		 */
		public boolean inSelfTile (int mapIdchex,int mapIdchey,int mapIdchez) {
			
			
			if ((mapIdchex == mapIdcurx ) 
					&& (mapIdchey == mapIdcury)
					&& (mapIdchez == mapIdcurz)
			)
			{
			
				return true;
			}
			else
			{
				
				return false;
			}
		}
		
		
		public boolean inSelfTile () {
			
			if (  this.scrPixcurx == this.scrPixfinx 
					&& this.scrPixcury == this.scrPixfiny
					&& this.scrPixcurz == this.scrPixfinz 
			) 
			{

				return true;
			}
			else
			{
			
				return false;
			}
		}
		
		public void setMoveFinish (boolean bool) {
		
		this.finish = bool;
			
		}
		
public void setPixchey ()
{
    // Copies only x and y. The checked z is left as it was.
    this.scrPixchex = this.scrPixcurx;
    this.scrPixchey = this.scrPixcury;
    
}

public boolean isMoveFinish ()
{
    if (finish) {
    	return true;
    }
    else
    return false; 
	
	
}
public boolean curActionIsOver()
{
	boolean over=true;
	// With EditorType 1 the raw counter is compared without the frameSpeed shift, unlike
	// DCharacter.isOver. With frameSpeed 1 and FrameNum 4, this is true at frame 3 and isOver at
	// frame 6.
	if(EditorType==1)
		over = frame>=(actions[stateCur*4+direCur].FrameNum-1);
	else
		over = frame>>frameSpeed>=(npcItem3[stateCur*4+direCur].length-1);
	if(over)
	    return true;
	return false;
}
}
