/*
 * Shows a scrollable four-column grid of the player's pets, with a stat panel for the focused pet,
 * so that one pet can be picked into a fusion slot of the owning Bag_RongHe. The constructor loads
 * the candidate list from SavePetData, passing zero, one or two entries of petID depending on
 * countInt, then builds head icons and background images. A first tap moves the focus. A second
 * tap on the focused cell writes that pet into rongHeWu.petData[indexID] and switches the owner
 * back to its RONGHE state. Dragging scrolls rows when there are more than 12 pets. drawAllPet
 * must run before taps are tested, because it sets the cell geometry that getContact reads.
 */
package garlaro.fuse;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.data.PetData;
import garlaro.data.PetDataBase;
import garlaro.data.PetExp;
import garlaro.data.PropData;
import garlaro.data.SavePetData;
import garlaro.data.UIData;
import garlaro.gameBagTeam.Bag_RongHe;
import garlaro.gameBase.BtnFocus;
import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;
import garlaro.utils.Father;
import garlaro.utils.ImageCreat;
import garlaro.utils.Message;
import garlaro.utils.Tools;

public class CangKu implements Father {
	private Image [] touXiang;
	private Image jmian00,descBg;
	public Message msg;
	public BtnFocus btnFocus;
	public int height, width, itemX, itemY, itemW, itemH;
	/**
	 * index is the focused position in petData. petMoveUp is the vertical scroll offset, kept at
	 * or below zero and snapped to whole 155-pixel rows on release. n is the index of the first
	 * cell in the top visible row. m keeps the previous focus so that an out-of-range tap can
	 * restore it.
	 */
	public int index, petMoveUp, n, m,indexID,countInt;
	public boolean isStarMove;
	public PetData[] petData;
	public int[] petID;
	public int xiuGai = 30;
	public final int per = 6;
	/**
	 * Last touch position, divided by the MainMIDlet scale factors into layout coordinates.
	 */
	float x, y;
	/**
	 * writDown is the y of the touch-down, and writMove is the offset left by the previous drag,
	 * so a new drag continues from where the last one stopped.
	 */
	public float writDown = 0, writMove = 0;
	public Bag_RongHe rongHeWu;

	public CangKu(Bag_RongHe rongHeWu,int indexID,int countInt,int[] petID) {
		this.rongHeWu = rongHeWu;
		this.indexID = indexID;
		this.countInt = countInt;
		this.petID = petID;
		init();
		initData();
	}

	/**
	 * countInt 0 passes no IDs, 1 passes petID[0], and any other value passes petID[0] and
	 * petID[1], so petID must hold that many entries.
	 */
	public void init() {
		if(countInt==0)
		{
			petData=SavePetData.getPetALL_OneIsChuZhan();
		}
		else{	if(countInt==1)
			{
				petData=SavePetData.getPetALL_OneIsRemove(petID[0], countInt);			
		
			}
		else
		{
			petData=SavePetData.getPetALL_TwoIsRemove(petID[0], petID[1], countInt);			
		
		}
			
		}
		btnFocus = new BtnFocus();
		msg = new Message();
	}

	/**
	 * Icons are indexed like petData, and a null pet leaves a null icon that drawing skips. When
	 * the ITEM_JIAONANG prop count is positive, each pet is flagged 1 and AddShuXing is applied
	 * with the pet itself; otherwise the pet is flagged 0.
	 */
	public void initAllIcon() {
		touXiang = new Image[petData.length];
		for (int i = 0; i < petData.length; i++) {
			if (petData[i] != null) {
				petData[i].makeAll();
				if (PropData.propsNum[PropData.ITEM_JIAONANG] > 0) {
					petData[i].setIsUseJiaoNang(1);
					petData[i].AddShuXing(petData[i]);
				} else {
					petData[i].setIsUseJiaoNang(0);
				}
				touXiang[i] = ImageCreat.createImage(getTouXiang(petData[i]));
			}
		}
	}

	public String getTouXiang(PetData petData)
	{
		return PetDataBase.getPetTouXiang(petData.getPetId());
	}
	public void initData() {
		initMove();
		initAllIcon();
		jmian00 = ImageCreat.createImage("/ui/jmian00.png");
		descBg = ImageCreat.createImage("/ziti/djsm123.png");
	}

	private void initMove() {
		index = 0;
		petMoveUp = 0;
		writDown = 0;
		writMove = 0;
		isStarMove = false;
		n = 0;
		m = 0;
	}


	public void free() {
	}
	public void run() {
	}

	public void drawAllPet(Graphics g) {
		g.clipRect(540, Tools.OFFSET_Y+220, 615, 445);
		// The background cell count is rounded up to a full row of four and never drops below 12,
		// so three rows always show. For example, 13 pets give 13%4=1, temp=3, plus 13 = 16 cells,
		// while 5 pets give 12.
		int temp=0;
		if(petData.length%4!=0)
		{
		temp=4-(petData.length%4);
		}
		if(petData.length<12)
		{
			temp=12;
		}
		else
		{
			temp+=petData.length;
		}
		
		for (int i = 0; i < temp; i++) {			
			// A row is drawn only while its top, 227 + row*155 + petMoveUp, lies between 72 and
			// 692, before OFFSET_Y is added.
			if (((i / 4) * 155 + 205 + 22 + petMoveUp) > 72
					&& ((i / 4) * 155 + 205 + 22 + petMoveUp) < 692) {
				Tools.drawSquares(g, jmian00, 120, 122, (i % 4) * 160 + 550,
					(i / 4) * 155 + 205 + 22 + petMoveUp+Tools.OFFSET_Y);
			}
		}
		for (int i = 0; i < petData.length; i++) {
			if (((i / 4) * 155 + 205 + 22 + petMoveUp) > 72
					&& ((i / 4) * 155 + 205 + 22 + petMoveUp) < 692) {	
				if (touXiang[getIndexXY(i)] != null) {
				Tools.drawImage(g,	touXiang[getIndexXY(i)],
					(i % 4) * 160 + 610 - touXiang[getIndexXY(i)].getWidth() / 2,
					(i / 4) * 155 + 288 - touXiang[getIndexXY(i)].getHeight() / 2+ petMoveUp+Tools.OFFSET_Y, false);
				}
			}
		}
		g.restore();
		// Cell geometry for getContact: origin (550, OFFSET_Y+227), 120 by 122 cells on a 160 by
		// 155 pitch.
		itemX= 550;
		itemY= Tools.OFFSET_Y+227;
		itemW=120;
		width =160;
		itemH=122;
		height=155;
		// The focus frame is hidden while a drag is in progress.
		if(!isStarMove)
		{
		btnFocus.draw(g, 127, 128,
				(index % 4) * 160 + 546, (index / 4) * 155 + 212 + 12 + petMoveUp+Tools.OFFSET_Y);
		}
	}

	/**
	 * Reads the pet at the focus index without checks; draw verifies length and null before
	 * calling.
	 */
	private void drawShuoMing(Graphics g) {
		Tools.drawImage(g, descBg, 320 - descBg.getWidth() / 2, 225
				- descBg.getHeight() / 2+Tools.OFFSET_Y, false);
		UIData.drawPetPinZhi(g, 160, 280+Tools.OFFSET_Y,
				petData[getIndexXY(index)]);
		UIData.drawPetName1(g, 280, 280+Tools.OFFSET_Y,
				petData[getIndexXY(index)]);
		Tools.drawString(g, "属性: "
				+ UIData.getPetColor(petData[getIndexXY(index)])[1], 160, 320+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "等级: " + petData[getIndexXY(index)].getLevel(), 160, 360+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
		// From level 90 the panel shows the maximum instead of the experience needed for the next
		// level.
		if (petData[getIndexXY(index)].getLevel() >= 90) {
			Tools.drawString(g, "经验: 最大值", 160, 400+Tools.OFFSET_Y, 0xffffff, 35,
					false, 0, 0);
		} else {
			Tools.drawString(g, "经验: " + petData[getIndexXY(index)].getExperience()
					+ "/" + getShengJiJingYan(), 160, 400+Tools.OFFSET_Y, 0xffffff, 35, false,
					0, 0);
		}
		Tools.drawString(g, "资质: " + petData[getIndexXY(index)].getPinZhi() + "/"
				+ getPinZhiMax(), 160, 440+Tools.OFFSET_Y, 0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "生命: " + petData[getIndexXY(index)].getMaxEndHP(), 160, 480+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "防御: " + petData[getIndexXY(index)].getMaxEndDEF(), 160, 520+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "攻击: " + petData[getIndexXY(index)].getMaxEndATK(), 160, 560+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
		Tools.drawString(g, "速度: " + petData[getIndexXY(index)].getMaxEndSPEED(), 160, 600+Tools.OFFSET_Y,
				0xffffff, 35, false, 0, 0);
	}

	/**
	 * The table index is level minus one, so a level 1 pet reads levelExp()[0].
	 */
	public int getShengJiJingYan() {
		return PetExp.levelExp()[petData[getIndexXY(index)].getLevel() - 1];
	}

	/**
	 * Quality 1, 2 and 3 give caps of 60, 120 and 255; any other quality gives 0.
	 */
	private int getPinZhiMax() {
		int pinZhi = 0;
		switch (petData[getIndexXY(index)].getQuality()) {
		case 1:
			pinZhi = 60;
			break;
		case 2:
			pinZhi = 120;
			break;
		case 3:
			pinZhi = 255;
			break;
		}
		return pinZhi;
	}

	public void draw(Graphics g) {
		// When SavePetData.getNum() is 0, only the message box can be drawn.
		if(SavePetData.getNum()>0)
		{
			Tools.fillRect(g,135,85,1000,70,0);
			Tools.drawString(g,"选中萌兽后，再次点击确认选择",MainMIDlet.WIDTH/2,Tools.OFFSET_Y+90,Tools.getColor(0xff0000, 0x6666ff),45,false,0,1);
			drawAllPet(g);
			// The length test comes first, so an empty list never indexes petData.
			if (petData.length > 0&&petData[getIndexXY(index)] != null) {
				drawShuoMing(g);
			}else{
				Tools.drawString(g, "萌兽不足", 115, 440+Tools.OFFSET_Y, 0xffffff, 35, false, 0, 1);
			}
		}
		
		if (msg.isShow()) {
			msg.draw(g);
		}
	}

	/**
	 * While a message box is shown, touches go only to it.
	 */
	public void keyDown(MotionEvent keyCode) {
		if (msg.isShow()) {
			msgKey(keyCode);
		} else {mainKey(keyCode);}
	}

	public void keyUp(int keyCode) {
	}

	/**
	 * The back key returns to the RONGHE state unless a message box is open.
	 */
	public void keyDown(int keyCode) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{if(!msg.isShow())
			{
			{rongHeWu.changeState(Bag_RongHe.RONGHE);}
			}
		}
	}

	private void msgKey(MotionEvent event) {
		if (msg.isOnButton(event)) {
			if (msg.getMsgType() == Message.TYPE_TIPS&&msg.getMsgEvent() == 0) {
	
					msg.closeMsg();
				
			} else if (msg.getMsgType() == Message.TYPE_REPLY) {
				if (msg.getMsgEvent() == 10) {
					if (msg.getCmdID() == 0) {
						msg.closeMsg();
					} else {
						msg.closeMsg();// 取消
					}
				}
			}
		}
	}

	public void mainKey(MotionEvent keyCode) 
	{
		x = keyCode.getX()/MainMIDlet.scaleX;
		y = keyCode.getY()/MainMIDlet.scaleY;
		// The back-button hit closes the screen, but the same event still runs through the drag
		// and tap handling below.
		if(rongHeWu.gameBag.drawBack!=null)
		{
			if (rongHeWu.gameBag.drawBack.isKeyDown(keyCode)) {
				MainCanvas.playClickSound();
				rongHeWu.changeState(Bag_RongHe.RONGHE);
			}
		}
		if (keyCode.getAction() == MotionEvent.ACTION_DOWN) {
			writDown = y;
		}
		if (keyCode.getAction() == MotionEvent.ACTION_MOVE) {
			if (petData.length > 12) {
				// A 10-unit threshold separates a drag from a tap.
				if(Math.abs(y - writDown)>=10)
				{
				isStarMove = true;
				petMoveUp = (int) (y - writDown + writMove);
				// The offset is clamped so the grid cannot scroll down past its first row.
				if (petMoveUp >= 0) {
					petMoveUp = 0;
				}
				// The lower bound takes rows as length/4 rounded up and stops when the 465-pixel
				// view reaches the end of the last row. For example, 14 pets give 4 rows and 620
				// pixels, so petMoveUp is at least 465-620 = -155, which is one row of scroll.
				int fatYu=petData.length%4;
				int fatShang=petData.length/4;
				if( fatYu==0&&-petMoveUp + 465 >= fatShang * 155)
				{
					petMoveUp = -fatShang * 155+ 465;	
				}
				if( fatYu!=0&&-petMoveUp + 465 >= (fatShang+1) * 155)
				{
					petMoveUp = -(fatShang+1) * 155+ 465;	
				}
				}
			}	
		}
		if (keyCode.getAction() == MotionEvent.ACTION_UP) {
			if (isStarMove) {
				// Integer division truncates toward zero, snapping to the upper row. For example,
				// petMoveUp -200 gives index 200/155*4 = 4, n = 4 and petMoveUp -155, which
				// writMove keeps for the next drag.
				index = Math.abs(petMoveUp) / 155 * 4;
				n = index;
				petMoveUp=(petMoveUp / 155) * 155;
				writMove = (int)petMoveUp;
				isStarMove = false;				
			}else{
				// Only the 12 on-screen cells are tested. Because petMoveUp is a whole number of
				// rows after release, cell i maps to petData index n+i, and getContact needs no
				// scroll term.
				for (int i = 0; i < 12; i++) {
					if (getContact(i, x, y)) {
						if (index == (n + i)) {//再次点击，进入选择界面
							MainCanvas.playClickSound();
							if(petData.length!=0)
							{
								rongHeWu.petData[indexID]=petData[getIndexXY(index)];
								rongHeWu.changeState(Bag_RongHe.RONGHE);	
																															
							}
							else{
								rongHeWu.changeState(Bag_RongHe.RONGHE);
							}
							
						} else {//第一次点击
							m = index;
							index = n + i;
							// A tap on a padding cell past the end of the list keeps the previous
							// focus.
							if(index>=petData.length)
							{
								index = m;	
							}else
							{
								MainCanvas.playClickSound();
							}
						}
					}
				}
			}		
		}
	}

	/**
	 * Touches below y 710 are ignored, and strict comparisons make border pixels miss. For
	 * example, i=5 is column 1, row 1, with x1 = 710 and y1 = itemY+155.
	 */
	public boolean getContact(int i, float x, float y) {
		if (y<=710) {
		int x1 = itemX + (i%4) * width;
		int y1 = itemY + (i/4) * height;
		if (x > x1 && x < (x1 + itemW) && y > y1 && y < (y1 + itemH)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns its argument unchanged, so a grid position and a petData index are the same number.
	 */
	public int getIndexXY(int i)
	{
		return i;
	}
}
