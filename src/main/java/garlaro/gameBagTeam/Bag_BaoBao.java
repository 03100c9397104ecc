/*
 * Drives the pet page of a bag screen: a scrollable four-column grid of pet portraits, a stat
 * readout for the selected pet, a per-pet menu, a skill panel and an aptitude-reset dialog. The
 * owning GameBag forwards draw, run and input calls. Touches go to one layer by a fixed priority:
 * message box, reset dialog, skill panel, menu, then grid. The back key closes the innermost open
 * layer. Each overlay loads its images in an init method and releases them in a matching free
 * method, and hit rectangles are recorded while drawing, so a layer must be drawn before touches
 * can land on it.
 */
package garlaro.gameBagTeam;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.data.NeedSaveData;
import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBase.BtnFocus;
import garlaro.gameUI.GameBag;
import garlaro.gameUI.Teach;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.pet.PetImage;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

/**
 * 菜单主界面
 * 描述:包含查看,丢弃,取消三个子项
 */

public class Bag_BaoBao implements Father {
	public  GameBag	gameBag;
	
	///////////宠物/////////////
	private DCharacter petDataDcCharacter;
	/**
	 * Portrait per pet, indexed like petData; entries stay null for null pets.
	 */
	private Image[]	touXiang; 
	private Image shuXing;
	/**
	 * Pets in display order from SavePetData.getPetALL_OneIsChuZhan; reloaded after a pet is
	 * released.
	 */
	public PetData[] petData;
	/**
	 * Pet shown in the skill panel, captured from the selection by initJiNeng; the skill panel,
	 * the reset dialog and their free methods all read it.
	 */
	public PetData  petDataSkill;
	public PetImage  petImage;
	/**
	 * Selected position in petData; it also picks the pet for the menu and the skill panel.
	 */
	public int index;//当前选择的宠物
	/**
	 * Vertical scroll of the grid, kept at or below 0; when a drag ends it is snapped to a
	 * multiple of 155, one row height.
	 */
	public int petMoveUp;//宠物选择框的移动
	/**
	 * Index of the first pet in the top visible row; grid tap cell i selects pet n+i.
	 */
	public int n;//翻页
	/**
	 * Holds the previous selection so a tap on an empty cell can restore it.
	 */
	public int m;
	public int whosint;//标识那个界面
	
	public final int main = 0;//主
	/**
	 * Row index while the menu is handled, otherwise the chosen skill slot 0 to 3 in the skill
	 * panel.
	 */
	public int loop;//当前选项
	/**
	 * Set once a drag passes 10 units; it hides the focus frame and badges and makes the next
	 * release snap the scroll instead of selecting.
	 */
	public boolean isStarMove;//判断是否能移动(滑动偏移)
	public boolean isJiNeng;//是否技能面板
	public BtnFocus btnFocus;//选框
	public Message	msg;//提示信息
	/**技能面板*/
	private Image jmian26,skill_1,skill_2,skill_3,skill_4,jmian55	;
	private Image djsm123;
	/**提示*/
	private Image[] zitiImage;
	private Image jmian02,jmian07;
	/**
	 * Image paths for the four menu rows; freeTiShi removes these same paths, so they must match
	 * what initTiShi loads.
	 */
	public String[] zitiString = {
			"/ziti/zt86.png" ,
			"/ziti/zt800.png" ,
			"/ziti/zt63.png" ,
			"/ziti/zt56.png" ,
			};
	public boolean isTiShi;//是否显示提示面板
	
	private Image zt123,jmian12;
	/**出战标识*/
	private Image[] canZhan;
	private Image jmian00;
	/**
	 * Aptitude rolled by addPinZhi and never left at 0; shown in the reset dialog and written to
	 * the pet by xiZiZhi.
	 */
	public int add;//重置后的资质
	public int choose;//提示选择
	public int state = 0;
	private Image name,jmian18;
	/**
	 * Four stats before and after a reset, filled by getOld and getNew and shown side by side in
	 * drawAdd.
	 */
	public int ATK_old,ATk_new,DEF_old,DEF_new,HP_old,HP_new,SP_old,Sp_new;
	private Image sxjt;
	public int xiuGai = 30;

	public void changeState(int _state) {
		state=_state;
	}

	/**
	 * Loads the pet list, then icons and shared art; the tutorial starts only after the opening is
	 * passed and before this tutorial has been seen.
	 */
	public Bag_BaoBao(GameBag gameBag,int self) {
		this.gameBag = gameBag;
		this.whosint=self;
		init();
		initData();
		if (NeedSaveData.isPassKaiPian()&&!NeedSaveData.isPassLookTeach()) {
			gameBag.mainCanvas.teach=new Teach(gameBag.mainCanvas, 5);
			gameBag.mainCanvas.isTeach =true;
		}
		changeState(main);
	}

	@Override
	public void init() {
		msg=new Message();
		 btnFocus=new BtnFocus();
		 petData=new PetData[SavePetData.getNum()];
		 petData=SavePetData.getPetALL_OneIsChuZhan();
	}
	
	/**
	 * Rebuilds the portrait array to match petData. Each non-null pet first gets makeAll, then its
	 * capsule flag is set to 1 and AddShuXing applied when at least one ITEM_JIAONANG prop is
	 * held, otherwise the flag is cleared. Must run again whenever petData is replaced.
	 */
	public void  initAllIcon(){
		touXiang=new Image[petData.length];
		for (int i = 0; i < petData.length; i++) {
			if(petData[i]!=null){
				petData[i].makeAll();
				//重新初始化生命力
				if (PropData.propsNum[PropData.ITEM_JIAONANG]>0) {
					petData[i].setIsUseJiaoNang(1);
					petData[i].AddShuXing(petData[i]);
				}else {
					petData[i].setIsUseJiaoNang(0);
				}
				

			touXiang[i]=ImageCreat.createImage(getTouXiang(petData[i]));
			}
		}

	}
	@Override
	public void initData() {
		// Scroll and selection are reset before icons are built, so the grid opens at the top with
		// the first pet selected.
		initMove();
		initAllIcon();
		/**出战icon*/
		canZhan=new Image[3];
		// Three badge images for the first cells of the top row.
		for (int i = 0; i < canZhan.length; i++) {
			canZhan[i]=ImageCreat.createImage("/ziti/zt"+(59+i)+".png");
		}
			/**菜单背景图*/
			jmian00=ImageCreat.createImage("/ui/jmian00.png");
			//捕宝说明
			djsm123=ImageCreat.createImage("/ziti/djsm123.png");		
			jmian12=ImageCreat.createImage("/ui/jmian12.png");	
	}

	/**
	 * Returns the grid to the top with the first pet selected and clears all drag state.
	 */
	private void initMove(){
		index=0;
		petMoveUp=0;
		writDown=0;
		writMove=0;
		isStarMove=false;
		n=0;
		m=0;
	}
	
	public int yanSe;
	/**
	 * Opens the menu and raises MainCanvas.isPrompt; the shared jmian07, jmian02 and zitiImage
	 * fields belong to the menu until freeTiShi.
	 */
	public void initTiShi() {
		MainCanvas.isPrompt=true;
		jmian07=ImageCreat.createImage("/ui/jmian07.png");
		jmian02=ImageCreat.createImage("/ui/jmian02.png");
		zitiImage=new Image[4];
		for (int i = 0; i < zitiImage.length; i++) {
			zitiImage[i]=ImageCreat.createImage(zitiString[i]);
		}
	}
	public int addX,addY,addW,addH,addWidth;
	//获取头像
	public String getTouXiang(PetData petData){
		return PetDataBase.getPetTouXiang(petData.getPetId());
	}
	/**
	 * Opens the skill panel for the selected pet: its animation, panel art and an icon for each
	 * slot whose id is not -1. A filled third slot raises the unlocked count to at least 1 and a
	 * filled fourth slot sets it to 2, so those slots never show locked. The name image is loaded
	 * for the slot in loop.
	 */
	public void initJiNeng() {
		isJiNeng=true;
		MainCanvas.isPrompt=true;
		
		//获取所有技能孔id
		petDataSkill=petData[getIndexXY(index)];
		petDataDcCharacter=new DCharacter(ResManager.getDAnimat(PetDataBase.getPetChName(petDataSkill.getPetId()), 0));
		petDataDcCharacter.setFrameSpeed((byte)3);
		
		jmian26=ImageCreat.createImage("/ui/jmian26.png");
		jmian55=ImageCreat.createImage("/ui/jmian55.png");
		zt123=ImageCreat.createImage("/ziti/zt123.png");
		shuXing=ImageCreat.createImage(UIData.getShuXingTu(petDataSkill));
		
		 if (petDataSkill.getSkill_1()!=-1) {
			 skill_1=ImageCreat.createImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_1()));
		}
		 if (petDataSkill.getSkill_2()!=-1) {
			 skill_2=ImageCreat.createImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_2()));
		}
		 if (petDataSkill.getSkill_3()!=-1) {
			 skill_3=ImageCreat.createImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_3()));
		 petDataSkill.setUnlockSkill(Math.max(1, petDataSkill.getUnlockSkill()));
		}
		 if (petDataSkill.getSkill_4()!=-1) {
				 skill_4=ImageCreat.createImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_4()));
		 petDataSkill.setUnlockSkill(2);
		}
		 // Slot ids in order, so loop (0 to 3) indexes the current slot.
		 int id[]={
				 petDataSkill.getSkill_1(),petDataSkill.getSkill_2(),petDataSkill.getSkill_3(),petDataSkill.getSkill_4()
		 };
		name=ImageCreat.createImage(UIData.getJiNengNAME(id[loop]));//加载名字

	}

	/**
	 * Opens the reset dialog: two button labels and the arrow go into the shared image fields,
	 * which freeAdd releases.
	 */
	public void initAdd() {
		choose=1;
		jmian07=ImageCreat.createImage("/ui/jmian07.png");
		jmian02=ImageCreat.createImage("/ui/jmian02.png");
		jmian18=ImageCreat.createImage("/ui/jmian18.png");
		zitiImage=new Image[2];
		for (int i = 0; i < zitiImage.length; i++) {
			zitiImage[i]=ImageCreat.createImage("/ziti/zt"+(i+55)+".png");
			
		}
		sxjt=ImageCreat.createImage("/ui/sxjt.png");
		
	
	}
	
	@Override
	public void free() {
		
	}
	/**
	 * Closes the menu; removal walks zitiImage's length over zitiString, so it expects the
	 * four-image array built by initTiShi.
	 */
	public void freeTiShi() {
		MainCanvas.isPrompt=false;
		ImageCreat.removeImage("/ui/jmian07.png");
		ImageCreat.removeImage("/ui/jmian02.png");
		for (int i = 0; i < zitiImage.length; i++) {
			ImageCreat.removeImage(zitiString[i]);
		}
	
		zitiImage=null;
		jmian07=null;
		jmian02=null;
	}

	/**
	 * Releases what initJiNeng loaded, rebuilding each path from the same skill ids, so
	 * petDataSkill must still be the pet the panel was opened for.
	 */
	public void freeJiNeng() {
		MainCanvas.isPrompt=false;
		petDataDcCharacter.removeAllImage();
		ResManager.remove(PetDataBase.getPetChName(petDataSkill.getPetId()));
		petDataDcCharacter=null;
		
		ImageCreat.removeImage("/ui/jmian26.png");
		jmian26=null;
		ImageCreat.removeImage("/ui/jmian55.png");
		jmian55=null;
		ImageCreat.removeImage("/ziti/zt123.png");
		zt123=null;
		
		if (petDataSkill.getSkill_1()!=-1) {
			 ImageCreat.removeImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_1()));
			 skill_1=null;
		}
		if (petDataSkill.getSkill_2()!=-1) {
			 ImageCreat.removeImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_2()));
			 skill_2=null;
		}
		if (petDataSkill.getSkill_3()!=-1) {
			 ImageCreat.removeImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_3()));
			 skill_3=null;
		}
		if (petDataSkill.getSkill_4()!=-1) {
			 ImageCreat.removeImage("/ui_tubiao/"+UIData.skill(petDataSkill.getSkill_4()));
			 skill_4=null;
		}
		
		
	}


	/**
	 * Releases the reset dialog's images by the same paths initAdd built.
	 */
	public void freeAdd() {
		
		  ImageCreat.removeImage("/ui/jmian07.png");
		  ImageCreat.removeImage("/ui/jmian02.png");
		  ImageCreat.removeImage("/ui/jmian18.png");
		  jmian07=null;
		  jmian02=null;
		jmian18=null;
		for (int i = 0; i < zitiImage.length; i++) {
			ImageCreat.removeImage("/ziti/"+"zt"+(i+55)+".png");
		}
		zitiImage=null;
		ImageCreat.removeImage("/ui/sxjt.png");
		sxjt=null;
	}

	@Override
	public void run() {
		if (!isJiNeng&&!isTiShi) {
			 MainCanvas.isPrompt=false;
		}else {
			 MainCanvas.isPrompt=true;
		}
	}
	
	
	/**矩形*/
	public int itemX, itemY, itemW, itemH, width, height;
	/**
	 * Draws the frames and portraits inside a clip, records cell geometry for getContact, then
	 * draws the focus frame and badges. At least 12 frames are drawn; above that the count is
	 * rounded up to a full row, so 13 pets give 13 + 3 = 16 frames.
	 */
	public void drawAllPet(Graphics g) {

		g.clipRect(540,Tools.OFFSET_Y + 220, 615, 445);
		int num=(petData.length%4)!=0?(4-(petData.length%4)):0;
		if (petData.length<12) {
			num=12;
		}else {
			num=num+petData.length;
		}
		for (int i1 = 0; i1 < num; i1++) {
			// A row's top is its row number times 155, plus 227, plus the scroll; only rows whose
			// top lies between 72 and 692 are drawn. With petMoveUp -155 the second row lands at
			// 227.
			if (((i1/4)*155+205+22)+this.petMoveUp>72&&((i1/4)*155+205+22)+this.petMoveUp<692) {
				Tools.drawSquares(g, jmian00, 120, 122, i1%4 * 160 +550, Tools.OFFSET_Y + (((i1/4)*155+205+22)+this.petMoveUp));	
			}
		}

		//头像
		for (int i1 = 0; i1 < petData.length; i1++) {
			if (((i1/4)*155+205+22)+this.petMoveUp>72&&((i1/4)*155+205+22)+this.petMoveUp<692) {
				if (touXiang[getIndexXY(i1)]!=null) {
					Tools.drawImage(g,touXiang[getIndexXY(i1)],i1%4 * 160 + 610  -touXiang[getIndexXY(i1)].getWidth() / 2, (i1/4)*155+288  - touXiang[getIndexXY(i1)].getHeight() / 2+this.petMoveUp + Tools.OFFSET_Y, false);					
				}
			}

			
		}   
		g.restore();

		// Cell origin, size and pitch read by getContact. After a snap the top visible row is
		// drawn at exactly itemY, so these fixed rectangles line up with pets n to n+11.
		this.itemX=550;
		this.itemY=Tools.OFFSET_Y  + 227;
		this.itemW=120;
		this.width=160;
		this.itemH=122;
		this.height=155;
	
		
		// The frame follows the selection with the scroll applied and is hidden unless tap_Y is 1,
		// while the menu is open, and during a drag.
		if (gameBag.tap_Y==1&&!isTiShi&&!isStarMove) {
			btnFocus.draw(g, 127, 128, index%4 * 160 +546,Tools.OFFSET_Y + ((index/4)*155+212+12)+this.petMoveUp);	
		}
		
		// Badges sit on the top row and vanish once it scrolls more than 82 units up; at most
		// three are drawn, limited by NeedSaveData.choosePetNum().
		if (this.petMoveUp>-82&&!isStarMove) {
			for (int i1 = 0; i1 < 3; i1++) {
				if (i1<NeedSaveData.choosePetNum()) {
					Tools.drawImage(g,canZhan[i1],i1 * 160 +610-canZhan[i1].getWidth()/2,310+this.petMoveUp + Tools.OFFSET_Y, false);
				}
			}	
		}

	}


	@Override
	public void draw(Graphics g) {
		// Layers are painted bottom to top: skill panel or grid with stats, menu, pet animation
		// and reset dialog, then the message box. The grid is skipped when no pets are saved.
		switch(state){
		case main:
			//包宝
			if (isJiNeng) {
				drawJiNeng(g);
			}else {
				if (SavePetData.getNum()>0) {
					drawAllPet(g);

					drawShuoMing(g);//绘制宠物属性
				}
		 
			}
			
			if (isTiShi) {//技能提示
				drawTiShi(g);
			}
			if (isJiNeng) {//技能面板
				  Tools.drawImage(g, jmian55, 330-jmian55.getWidth()/2, 420-jmian55.getHeight()/2 + Tools.OFFSET_Y,false);
				if (petDataDcCharacter!=null) {
					Tools.drawImage(g, shuXing, 140, 250 +Tools.OFFSET_Y,false);	
					petDataDcCharacter.paint(g, 350, 555 + Tools.OFFSET_Y, false);//绘制宠物动画
                    UIData.drawPetName3(g, jmian55.getWidth()/2+320, 560 + Tools.OFFSET_Y,petDataSkill);//绘制宠物名字
				}
				if (addSuccess) {//加点面板
					drawAdd(g);
				}	
			}

			if (msg.isShow()) {//是否显示提示框支持
				msg.draw(g);
			}

			break;

		}
	}
	
	/**包宝说明*/
	private void drawShuoMing(Graphics g) {
		// Stat lines for the selected pet; from level 90 the experience line shows a max marker
		// instead of current over required.
		int startX=160;
		
		  Tools.drawImage(g, djsm123, 320-djsm123.getWidth()/2, 225-djsm123.getHeight()/2 + Tools.OFFSET_Y,false);
		  UIData.drawPetPinZhi(g, 1*startX, 280 + Tools.OFFSET_Y, petData[getIndexXY(index)]);//资质
		  UIData.drawPetName1(g, 280, 280 + Tools.OFFSET_Y, petData[getIndexXY(index)]);//名称
		  Tools.drawString(g,"属性: "+UIData.getPetColor(petData[getIndexXY(index)])[1] ,1*startX,  320 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);//属性
		  Tools.drawString(g,"等级: "+petData[getIndexXY(index)].getLevel(),1*startX,  360 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);//等级
		  if (petData[getIndexXY(index)].getLevel()>=90) {
			  Tools.drawString(g,"经验: "+"最大值",1*startX,  400 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 经验	  
		  }else {
			  Tools.drawString(g,"经验: "+petData[getIndexXY(index)].getExperience()+"/"+(getShengJiJingYan()),1*startX,  400 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 经验	  
		  }
		  Tools.drawString(g,"资质: "+petData[getIndexXY(index)].getPinZhi()+"/"+getPinZhiMax(),1*startX,  440 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 资质	  
		  Tools.drawString(g,"生命: "+petData[getIndexXY(index)].getMaxEndHP(),1*startX, 480 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 生命
		  Tools.drawString(g,"防御: "+petData[getIndexXY(index)].getMaxEndDEF(),1*startX, 520 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 防御
		  Tools.drawString(g,"攻击: "+petData[getIndexXY(index)].getMaxEndATK(),1*startX, 560 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 攻击
		  Tools.drawString(g,"速度: "+petData[getIndexXY(index)].getMaxEndSPEED(),1*startX,600 + Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);// 速度

	}

	//获取升级经验值
	public int getShengJiJingYan(){
		
		// The table is indexed by level minus one, so a level 1 pet reads entry 0; the level must
		// be at least 1.
		int[] levelExp = PetExp.levelExp();
		
		return levelExp[petData[getIndexXY(index)].getLevel()-1];
		
	}
	
	//获取通用资质上限
	private int getPinZhiMax(){
		int pinZhi=0;
		// Quality 1, 2 and 3 map to caps 60, 120 and 255; any other quality gives 0.
		switch (petData[getIndexXY(index)].getQuality()) {
		case 1:
			pinZhi=60;
			break;
		case 2:
			pinZhi=120;
			break;
		case 3:
			pinZhi=255;
			break;
	
		}
		return pinZhi;
	}
	public int menuX,menuY,menuW,menuH,menuHi;
	/**
	 * Only its length is read: it sets the number of menu rows, four, which must equal the length
	 * of zitiImage.
	 */
	public String[] str ={
			"查    看",
			"丢    弃",
			"取    消",
			"",
	};
	/**
	 * Rows are spaced 120 apart from a centre at 182; the menu fields are stored for keyTISHI's
	 * hit test, each row being 220 by 65.
	 */
	private void drawTiShi(Graphics g) {
		Tools.drawSquares(g, jmian07, 415, 590 + Tools.OFFSET_Y, 455,75);
		Tools.drawSquares(g, jmian02, 360, 530 + Tools.OFFSET_Y, 480,100);
		for (int i = 0; i < str.length; i++) {
			Tools.drawImage(g, jmian12, 665-jmian12.getWidth()/2-10, i*120+182-jmian12.getHeight()/2 + Tools.OFFSET_Y, false);
			Tools.drawImage(g, zitiImage[i], 665-zitiImage[i].getWidth()/2, i*120+182-zitiImage[i].getHeight()/2 + Tools.OFFSET_Y, false);
		}
		menuX=665-jmian12.getWidth()/2-10;
		menuY=182-jmian12.getHeight()/2 + Tools.OFFSET_Y;
		menuW=220;
		menuH=65;
		menuHi=120;
	}
	
	/**
	 * Draws the reset button and stores its bounds for keyJiNeng, then frames, stats, description
	 * and four slots 152 apart, with the focus on slot loop unless the reset dialog is open.
	 */
	private void drawJiNeng(Graphics g) {
		Tools.drawSquares(g, jmian12, 240, 65, 210, 640-jmian12.getHeight()/2 + Tools.OFFSET_Y);
		Tools.drawImage(g, zt123, 330-zt123.getWidth()/2, 640-zt123.getHeight()/2 + Tools.OFFSET_Y, false);
		key1X=330-zt123.getWidth()/2;
		key1Y=640-zt123.getHeight()/2 + Tools.OFFSET_Y;
		key1W=zt123.getWidth();
		key1H=zt123.getHeight();
		
		drawKuang(g);//绘制背景框
		drawPetShuXing(g);//绘制宠物属性
		drawMiaoShu(g);
		
		for (int i = 0; i <4 ; i++) {//绘制大孔笼
			Tools.drawSquares(g, jmian00, 120, 122,573+152*i,430 + Tools.OFFSET_Y);
			if (i==loop&&!addSuccess) {
				btnFocus.draw(g, 126, 128, 570+152*i,427 + Tools.OFFSET_Y);
			}
		}
		jinengX=573;
		jinengY=430 + Tools.OFFSET_Y;
		jinengW=120;
		jinengH=122;
		jinengWidth=152;
		drawSkillTu(g);//绘制技能图标
		
		// One lock icon per locked slot, placed from the fourth slot leftward: unlock 0 covers
		// slots four and three (centres 1089 and 937), unlock 1 only slot four, unlock 2 none.
		for (int i = 0; i < 2-petDataSkill.getUnlockSkill(); i++) {//绘制ICON
				Tools.drawImage(g, jmian26, (1089-152*i)-jmian26.getWidth()/2,491-jmian26.getHeight()/2 + Tools.OFFSET_Y, false);

		}
		
	}
	/**
	 * Decides from HP alone; equal HP counts as growth.
	 */
	public String upOrDown(){
		String desc="增长";
		if (HP_old>HP_new) {
			desc="下降";
		}
		return desc;
	}
	/**
	 * The two buttons sit 405 apart; their position and size are stored for keyAdd.
	 */
	private void drawAdd(Graphics g) {
		Tools.drawSquares(g, jmian07, 715,530,305, 150 + Tools.OFFSET_Y);
		Tools.drawSquares(g, jmian02, 663,388, 327, 170 + Tools.OFFSET_Y);
		Tools.drawSquares(g, jmian18, 663,87, 327, 566 + Tools.OFFSET_Y);
		for (int i = 0; i < zitiImage.length; i++) {
			Tools.drawImage(g,jmian12, 455-jmian12.getWidth()/2+i*405, 608-jmian12.getHeight()/2+ Tools.OFFSET_Y, false);
			Tools.drawImage(g, zitiImage[i], 455-zitiImage[i].getWidth()/2+i*405, 608-zitiImage[i].getHeight()/2+ Tools.OFFSET_Y, false);
		}
		addX=455-jmian12.getWidth()/2;
		addY=608-jmian12.getHeight()/2+ Tools.OFFSET_Y;
		addW=jmian12.getWidth();
		addH=jmian12.getHeight();
		addWidth=405;
		/**新品质*/
		int nature_new[]={HP_new,ATk_new,DEF_new,Sp_new};
		/**老品质*/
		int nature_old[]={HP_old,ATK_old,DEF_old,SP_old};
		String nature[] = {
				"体质由",
				"攻击由",
				"防御由",
				"速度由",
				};//本品质
		int color=0;
		// The colour of every new value and of the new aptitude follows the HP comparison: red
		// when HP drops, green otherwise.
		for (int i = 0; i < 4; i++) {
			if (upOrDown()=="下降") {
				color=0xff2100;
			}else {
				color=0x00ff00;
			}
			/**箭头*/
			Tools.drawImage(g,sxjt,698-sxjt.getWidth()/2, 300-sxjt.getHeight()/2+i*55 + Tools.OFFSET_Y, false);
			Tools.drawString(g,String.valueOf(nature_new[i]), 765, (280+i*55) + Tools.OFFSET_Y, color, 35, false, 0, 1);//新属性
			Tools.drawString(g,String.valueOf(nature_old[i]), 635, (280+i*55)+ Tools.OFFSET_Y, 0, 35, false, 0, 1);//旧属性
			Tools.drawString(g,nature[i], 490,(280+i*55) + Tools.OFFSET_Y, 0, 35, false, 0);
		}
		Tools.drawString(g,"资质重置为：", MainMIDlet.WIDTH/2-10, 210 + Tools.OFFSET_Y, 0, 35, false, 0, 1);
		Tools.drawString(g,String.valueOf(add), 735, 210 + Tools.OFFSET_Y, color, 35, false, 0);
		
	}

	private void drawKuang(Graphics g) {
		Tools.drawSquares(g, jmian00, 586, 190, 573,225 + Tools.OFFSET_Y);//品质
		Tools.drawSquares(g, jmian00, 586, 110, 573,563 + Tools.OFFSET_Y);//技能描述
	}
	private void drawPetShuXing(Graphics g) {
		Tools.drawString(g,"品质:", 590, 235 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);
		UIData.drawPetPinZhi(g, 690, 237 + Tools.OFFSET_Y, petDataSkill);//资质
		
		Tools.drawString(g,"属性: "+UIData.getPetColor(petDataSkill)[1],800,  235 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);//属性
		Tools.drawString(g,"等级: "+petDataSkill.getLevel(),950,  235 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);//等级
		if (petData[getIndexXY(index)].getLevel()>=90) {
			Tools.drawString(g,"经验: "+"最大值",590,  275 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 经验	  
		}else {
			Tools.drawString(g,"经验: "+petDataSkill.getExperience()+"/"+(getShengJiJingYan()),590,  275 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 经验	  
		}
		Tools.drawString(g,"资质: "+petDataSkill.getPinZhi()+"/"+getPinZhiMax(),870,  275 + Tools.OFFSET_Y, 0x0099ff, 35, false, 0, 0);// 资质	  
		
		Tools.drawString(g,"生命: "+petData[getIndexXY(index)].getMaxEndHP(),590, 315 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 生命
		Tools.drawString(g,"防御: "+petData[getIndexXY(index)].getMaxEndDEF(),870, 315 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 防御
		Tools.drawString(g,"攻击: "+petData[getIndexXY(index)].getMaxEndATK(),590, 355 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 攻击
		Tools.drawString(g,"速度: "+petData[getIndexXY(index)].getMaxEndSPEED(),870, 355 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0, 0);// 速度
		
	}
	/**画技能icon图标*/
	private void drawSkillTu(Graphics g) {
		if (skill_1!=null) {//技能框宽度间距152
			Tools.drawImage(g,skill_1,(633-skill_1.getWidth()/2)+0, 491-skill_1.getHeight()/2 + Tools.OFFSET_Y, false);
		}
		if (skill_2!=null) {
			Tools.drawImage(g,skill_2,(633-skill_2.getWidth()/2)+152*1, 491-skill_2.getHeight()/2 + Tools.OFFSET_Y, false);
		}
		// Third and fourth icons are drawn only when unlockSkill reports their slot open, even if
		// the image is loaded.
		if (skill_3!=null&&petDataSkill.unlockSkill(2)) {
			Tools.drawImage(g,skill_3,(633-skill_3.getWidth()/2)+152*2, 491-skill_3.getHeight()/2+ Tools.OFFSET_Y, false);
		}
		if (skill_4!=null&&petDataSkill.unlockSkill(3)) {
			Tools.drawImage(g,skill_4,(633-skill_4.getWidth()/2)+152*3,491-skill_4.getHeight()/2 + Tools.OFFSET_Y, false);
		}
	}
	/**
	 * A locked current slot shows the unlock hint; an unlocked empty slot (id -1) shows only the
	 * text skillMiaoShu returns; a filled slot shows its name image and description.
	 */
	public void drawMiaoShu(Graphics g) {
		int id[]={
				petDataSkill.getSkill_1(),petDataSkill.getSkill_2(),petDataSkill.getSkill_3(),petDataSkill.getSkill_4()
		};
		//先判断
		if (!petDataSkill.unlockSkill(loop)) {
			Tools.drawString(g,"此技能栏未解锁不能领悟技能(再次点击解锁技能槽)",590,575 + Tools.OFFSET_Y, 550, 40, 0x0f931401, 35, false, 0);
			
		}else {
			String miaoshu=UIData.skillMiaoShu(id[loop]);//显示技能描述
			if (id[loop]!=-1) {
				String desc="描述："+miaoshu;//描述
				if (name!=null) {//名字
					Tools.drawString(g,"技能名称:",590,  575 + Tools.OFFSET_Y, 500, 40, 0x0f931401, 35, false, 0);
					Tools.drawImage(g,name, 750, 575 + Tools.OFFSET_Y, false);//名字
					
					Tools.drawString(g, desc,590,  620 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0);
					
				}
			
			}else {
				Tools.drawString(g, miaoshu,590,  595 + Tools.OFFSET_Y, 0x0f931401, 35, false, 0);

			}
		}
	}
	
	/** 虚拟按键坐标*/
	public int key1X, key1Y, key1W, key1H;
	/**
	 * Bounds of the first skill slot and the slot pitch, written by drawJiNeng and read by
	 * keyJiNeng.
	 */
	public int jinengX, jinengY, jinengW, jinengH, jinengWidth;
	@Override
	public void keyUp(int keyCode) {
		
	}
	
	/**
	 * While the message box is shown it gets every touch, so it is modal.
	 */
	public void keyDown(MotionEvent event){
		
		if(msg.isShow()){
			msgKey(event);
		} else {
			mainKey(event);
		}
	}
	
	@Override
	public void keyDown(int keyCode) {
		// Each press closes only the innermost layer: reset dialog first, then skill panel, then
		// menu; nothing happens while the message box is up.
		switch (keyCode) {
		
		case KeyEvent.KEYCODE_BACK:
		
			if (!msg.isShow()) {
				if (addSuccess) {
					addSuccess=false;
					freeAdd();
				}else {
					if (isJiNeng) {//只要是其他  包括技能  优先
						isJiNeng=false;
						freeJiNeng();
					}
					else if(isTiShi){
						freeTiShi();
						isTiShi=false;
						loop=0;
					}
				}
			}
			
			break;
		}
	}
	
	/**
	 * Acts on the box's event code: 10 releases the selected pet, 20 unlocks a skill slot, 30
	 * resets aptitude, 40 opens the shop. Command 0 confirms; any other command only closes. Each
	 * confirm closes the box before acting, since chooseKey opens a new one.
	 */
	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS) {
				if (msg.getMsgEvent() == 0) {
					msg.closeMsg();
				}
			}else if(msg.getMsgType() == Message.TYPE_REPLY){
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();

						chooseKey();//点击选择
					}else {	
						msg.closeMsg();
					}
				}else if (msg.getMsgEvent() == 20) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						initPet();//解锁技能槽
						cutProp(PropData.jiNengCang);
				
					}else {
					msg.closeMsg();
					}
				}else if (msg.getMsgEvent() == 30) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						addSuccess=true;//重置品质
						initAdd();
						// A roll of 0 is raised to 1; the old stats use the current aptitude and
						// the new ones use add, and nothing is written to the pet until keyAdd's
						// first button.
						add=petDataSkill.addPinZhi();//随机资质
						if (add==0) {
							add=1;
						}
						getOld();//获取老属性
						getNew();//获取新属性
						cutProp(PropData.chongZhiGuo);
					}else {
						msg.closeMsg();
					}
				}
				else if (msg.getMsgEvent() == 40) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
						gameBag.mainCanvas.otherFrom(MainCanvas.SCREEN_SHOP, 0);	
					}else {
						msg.closeMsg();
					}
				}
			}
		}
	}
	/**
	 * Raises the unlocked count one step, 0 to 1 or 1 to 2, leaves 2 as is, then saves pet data.
	 */
	private void initPet(){
		if (petDataSkill.getUnlockSkill()==0) {
			petDataSkill.setUnlockSkill(1);
		}else if(petDataSkill.getUnlockSkill()==1){
			petDataSkill.setUnlockSkill(2);
		}
		
	MainCanvas.saveData.savePetData(0,0, 0);
	MainCanvas.saveData.start();
	}
	/**
	 * Subtracts the given amount from SHOP_NUM[0] and starts a save.
	 */
	private void cutProp(int jinBi){
		NeedSaveData.SHOP_NUM[0] = NeedSaveData.SHOP_NUM[0] - jinBi;			
		MainCanvas.saveData.start();

	}
	/**
	 * Removes the selected pet, reloads and re-icons the list, saves, then resets scroll and
	 * selection to the first pet, since the old index may now lie past the end.
	 */
	private void chooseKey() {
	
		SavePetData.removeByOnePet(petData[getIndexXY(index)]);
		petData=SavePetData.getPetALL_OneIsChuZhan();
		initAllIcon();
		MainCanvas.saveData.savePetData(0,0, 0);
		MainCanvas.saveData.saveShopData(0,0, 0);
		MainCanvas.saveData.start();
		initMove();

		msg.setMsg("放生成功", Message.TYPE_TIPS, 0);
		msg.showMsg();

	}
	/**
	 * Input priority: reset dialog, then skill panel, then menu, then grid.
	 */
	private void mainKey(MotionEvent event) {
		if (addSuccess) {
			keyAdd(event);
		}else {
			if (isJiNeng) { //只要是其他  包括技能  优先
				keyJiNeng(event);
			}else {
				if(!isTiShi){
					mainKeyOther(event);
				}else{
					keyTISHI(event);
					}
				}
			}
		}
	private void mainKeyOther(MotionEvent event){
			
			// Touch coordinates are divided by the scale factors into the layout units used by
			// every drawing constant.
			x=(event.getX())/MainMIDlet.scaleX;
			y=(event.getY())/MainMIDlet.scaleY;
			//滑动
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				this.writDown=y;
			}
			// Dragging is allowed only with more than 12 pets, three full rows.
			if (event.getAction()==MotionEvent.ACTION_MOVE&&petData.length>12) {
				
				if (Math.abs(this.y-this.writDown)>=10) {
					this.isStarMove=true;
					this.petMoveUp = (int)(y-this.writDown + this.writMove);
					if (this.petMoveUp>=0) {
						this.petMoveUp=0;
					}
					int y_yu = petData.length%4;
					int pagenum = (petData.length/4);

					// The scroll is clamped so the last row stays in view: 20 pets (five rows)
					// give -5*155+465 = -310; 13 pets count their partial row, giving -4*155+465 =
					// -155.
					if (y_yu==0&&-this.petMoveUp+465>=pagenum*155) {
						this.petMoveUp=-pagenum*155+465;
						
					}
					if (y_yu!=0&&-this.petMoveUp+465>=(pagenum+1)*155) {
						this.petMoveUp=-(pagenum+1)*155+465;
					}

				}
			
			}
			if (event.getAction()==MotionEvent.ACTION_UP) {
				
				if (isStarMove) {
					// Integer division rounds toward zero: -200 gives one row, so petMoveUp
					// becomes -155 and both index and n become 4, the first pet of the top visible
					// row.
					this.index=Math.abs(this.petMoveUp)/155*4;
					this.n=this.index;//图和ICON  
					petMoveUp=this.petMoveUp/155*155;
					this.writMove=this.petMoveUp;
					isStarMove=false;
				}else {//如果没有移動還是繼續
					// Taps test the 12 fixed cells; tapping the selected pet opens the menu,
					// another cell selects n+i, and a cell past the list restores m.
					for (int i = 0; i < 12; i++) {
						if (getContact(i, x, y)) {
							if (index==n+i) {
								MainCanvas.playClickSound();
								isTiShi=true;
								loop=0;
								initTiShi();
							}else {
								m=index;
								index=n+i;
								if (index>=petData.length) {
									index=m;
								}else {
									MainCanvas.playClickSound();
								}	
							}
						}
					}
				}
			}
		}
		float x, y;
		
		public float writDown,writMove;//偏移记录的地方
		
		 /**
		  * Tests cell index 0 to 11 against the geometry from drawAllPet, column index%4 and row
		  * index/4; touches below 710 never hit. Cell 5 spans x 710 to 830 and y from itemY+155
		  * for 122.
		  */
		 public boolean getContact(int index,float x,float y) {
		        boolean isCos=false;
				if (y<=710) {
				 if (x>itemX+index%4*width&&x<itemX+itemW+index%4*width&&y>itemY+index/4*height&&y<itemY+itemH+index/4*height) {
		        	 isCos=true;
		 		}
			  }
		        return isCos;
		 }
		/**
		 * Returns its argument unchanged, so every lookup through it uses the grid position as the
		 * petData index.
		 */
		public int getIndexXY(int index) {
		        int indexXY=0;
		        indexXY=index;
		        
		       return indexXY;
		 
		 }
		 
		 
/**
 * On release, finds the tapped row, frees the menu before figure loads the next layer, then clears
 * the menu flag and resets loop.
 */
private void keyTISHI(MotionEvent event) {
			   	float x=(event.getX())/MainMIDlet.scaleX;
		        float y=(event.getY())/MainMIDlet.scaleY;
		        if (event.getAction()==MotionEvent.ACTION_UP) {
		        	for (int i = 0; i < str.length; i++) {
						if(x>menuX&&x<menuX+menuW&&y>menuY+i*menuHi&&y<menuY+i*menuHi+menuH){//宠物选择菜单
							MainCanvas.playClickSound();
							loop=i;
							freeTiShi();//先释放再变换
							figure();//切换不同界面
							isTiShi=false;
							loop=0;
						}
					}
		        }
		}
/**
 * The back control closes the panel on any event. On release, a tap on another slot switches loop
 * and reloads the name image, releasing the old one first when moving left. A second tap on the
 * current slot offers to unlock it when locked: unlock 0 locks slots from index 2, unlock 1 from
 * index 3.
 */
private void keyJiNeng(MotionEvent event) {
		int id[]={
				petDataSkill.getSkill_1(),petDataSkill.getSkill_2(),petDataSkill.getSkill_3(),petDataSkill.getSkill_4()
		};	
               float x=(event.getX())/MainMIDlet.scaleX;
     	        float y=(event.getY())/MainMIDlet.scaleY;
     	       key1W=zt123.getWidth();
     	  	   key1H=zt123.getHeight();
			if (gameBag.drawBack!=null) {//返回
				if (gameBag.drawBack.isKeyDown(event)) {
					MainCanvas.playClickSound();
					isJiNeng=false;
					freeJiNeng();
				}
			 }
			if (event.getAction()==MotionEvent.ACTION_UP) {
				for (int i = 0; i < 4; i++) {//4个大孔
					if(x>jinengX+i*jinengWidth&&x<jinengX+i*jinengWidth+jinengW&&y>jinengY&&y<jinengY+jinengH){
						if (loop!=i) {
							MainCanvas.playClickSound();//点击音效
							if (i<loop) {//点击左边
								ImageCreat.removeImage(UIData.getJiNengNAME(id[loop]));
								name=null;
								loop=i;
								name=ImageCreat.createImage(UIData.getJiNengNAME(id[loop]));
							}else {//点击右边
								loop=i;
								name=ImageCreat.createImage(UIData.getJiNengNAME(id[loop]));
							}	
						}else {//点第二次的时候
							if ((petDataSkill.getUnlockSkill()==0&&loop>=2)|| (petDataSkill.getUnlockSkill()==1&&loop>=3)) {
								// The balance decides between the unlock offer (event 20) and the
								// shop offer (event 40); the reset button below splits the same
								// way with events 30 and 40.
								if (NeedSaveData.getJinBi()>=PropData.jiNengCang) {
									msg.setMsg("是否消耗"+PropData.jiNengCang+"水晶解锁技能槽", Message.TYPE_REPLY, 20);
									msg.showMsg();
								}else {
									msg.setMsg("解锁技能槽需要"+PropData.jiNengCang+"水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 40);
									msg.showMsg();
								}
							}
						}
					}
				}
				if(x>key1X&&x<key1X+key1W&&y>key1Y&&y<key1Y+key1H){//重置资质
					if (NeedSaveData.getJinBi()>=PropData.chongZhiGuo) {
						msg.setMsg("是否消耗"+PropData.chongZhiGuo+"水晶重置萌兽资质", Message.TYPE_REPLY, 30);
						msg.showMsg();
					}else {
						msg.setMsg("重置资质需要"+PropData.chongZhiGuo+"水晶\n水晶不足,是否购买", Message.TYPE_REPLY, 40);
						msg.showMsg();
					}
				}
			}
	}
/**
 * The left button (index 0) applies the rolled aptitude, the right one discards it; either closes
 * the dialog and frees its images.
 */
private void keyAdd(MotionEvent event) {
	 float x=(event.getX())/MainMIDlet.scaleX;
     float y=(event.getY())/MainMIDlet.scaleY;
    	if (event.getAction()==MotionEvent.ACTION_UP) {
			for (int i = 0; i < 2; i++) {
				if(x>addX+i*addWidth&&x<addX+i*addWidth+addW&&y>addY&&y<addY+addH){
					MainCanvas.playClickSound();
					choose=i;
					switch (choose) {
					case 0:
						xiZiZhi();
						
						break;
					case 1:
					
						break;
					}
					addSuccess=false;
					freeAdd();//加点释放
				}
			}	
		}
}
/**
 * Stores add as the aptitude, recomputes stats with makeAll, starts a save, then reapplies the
 * capsule bonus the way initAllIcon does.
 */
public void xiZiZhi(){
	//加资质
	petDataSkill.setPinZhi(add);
	petDataSkill.makeAll();
	MainCanvas.saveData.savePetData(0,0, 0);
	MainCanvas.saveData.start();
	if (PropData.propsNum[PropData.ITEM_JIAONANG]>0) {
		petDataSkill.setIsUseJiaoNang(1);
		petDataSkill.AddShuXing(petDataSkill);
	}else {
		petDataSkill.setIsUseJiaoNang(0);
	}
	
}
//重置资质前的属性
public void getOld(){
	// Each stat is (base*2*level/100 + level + 10 + growth/xiShu + aptitude/6) * count/10. With
	// base 50, level 10, growth 0, aptitude 60 and count 10: 10 + 10 + 10 + 0 + 10 = 40, and
	// 40*10/10 = 40.
	HP_old=((int) (petDataSkill.getHabitus()* 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidHP()/petDataSkill.xiShu)+(petDataSkill.getPinZhi()/6)) * petDataSkill.getCount()/10;
	ATK_old=((int) (petDataSkill.getAssault() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidATK()/petDataSkill.xiShu)+(petDataSkill.getPinZhi()/6)) * petDataSkill.getCount()/10;
	DEF_old=((int) (petDataSkill.getDefense() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidDEF()/petDataSkill.xiShu)+(petDataSkill.getPinZhi()/6)) * petDataSkill.getCount()/10;
	SP_old =((int) (petDataSkill.getAgile() * 2 * petDataSkill.getLevel()/100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidSPEED()/petDataSkill.xiShu)+(petDataSkill.getPinZhi()/6)) * petDataSkill.getCount()/10;
}
public void getNew(){
	// Same formula with add in place of the current aptitude; with the numbers above and add 120
	// the aptitude term is 20, giving 50.
	HP_new=((int) (petDataSkill.getHabitus() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidHP()/petDataSkill.xiShu)+(add/6)) * petDataSkill.getCount()/10;
	ATk_new=((int) (petDataSkill.getAssault() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidATK()/petDataSkill.xiShu)+(add/6)) * petDataSkill.getCount()/10;
	DEF_new=((int) (petDataSkill.getDefense() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidDEF()/petDataSkill.xiShu)+(add/6)) * petDataSkill.getCount()/10;
	Sp_new=((int) (petDataSkill.getAgile() * 2 * petDataSkill.getLevel() / 100) + petDataSkill.getLevel()+10+(petDataSkill.getZooidSPEED()/petDataSkill.xiShu)+(add/6)) * petDataSkill.getCount()/10;
}
/**
 * True while the reset dialog is open; it takes input priority over the skill panel.
 */
public boolean addSuccess;
	/**
	 * Acts on the chosen menu row: 0 opens the skill panel, 1 switches the bag to tab 2 with tap_Y
	 * 1, 2 asks to release the pet unless isCanNotThrow finds it among the chosen pets, 3 only
	 * plays the click.
	 */
	public void figure() {
	switch (loop) {
		case 0://查看
			MainCanvas.playClickSound();
			initJiNeng();
			changeState(main);
			break;
		case 1:
			MainCanvas.playClickSound();
			gameBag.tap_X=2; 
			gameBag.tap_Y=1;
			gameBag.changeState(gameBag.tap_X);
			break;
		case 2:
			if (!isCanNotThrow()) {
				msg.setMsg("是否放生该萌兽?", Message.TYPE_REPLY, 10);
				msg.showMsg();
			}else {
				msg.setMsg("出战萌兽不可以放生", Message.TYPE_TIPS, 0);
				msg.showMsg();
			}
			break;
		case 3:
			MainCanvas.playClickSound();
			break;
		}

	}
	/**
	 * True when the selected pet's getPetAllId matches any entry of NeedSaveData.getNowChosePet().
	 */
	public boolean isCanNotThrow() {
		boolean isNotThrow=false;
		for (int i = 0; i < NeedSaveData.getNowChosePet().length; i++) {
			if(petData[getIndexXY(index)].getPetAllId()==NeedSaveData.getNowChosePet()[i]){
				isNotThrow=true;
				break;
			}
		}
		return isNotThrow;
	}
	}
