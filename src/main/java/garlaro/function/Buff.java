/*
 * Keeps one timed status effect on a battle creature: either on a Pet model (isTxt true), where it
 * changes stats and deals damage or healing, or on a PetImage (isTxt false), where it also loads
 * and plays an effect animation. Each constructor stores its fields and then calls init, which
 * applies the starting change for the type and id, and keeps the applied amount in addCureValue.
 * Each round, addRoundLoop counts up, sets isFree once length is reached, and calls endAll. endAll
 * reverses BUFF and DEBUFF changes only when they expire, but runs HOT and DOT ticks on every
 * call. Per frame, logic places the animation and draw renders it until isFree is set, and end
 * releases the animation resources.
 */
package garlaro.function;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import scene.DCharacter;
import scene.ResManager;

import garlaro.atk.Attack;
import garlaro.atk.TxtSkill;
import garlaro.pet.Pet;
import garlaro.pet.PetImage;
import garlaro.utils.DDeBug;

/**
 * One instance is one applied effect. The type decides which switch family runs in init, endAll,
 * draw and logic, and the id is read only within that family.
 */
public class Buff {
	
	/**
	 * Type codes. Ids are numbered separately for each type, so one number means different effects
	 * under different types: 1 is BU_KEZHI, DOT_BINGDONG, HOT_ZHONGZI or DE_STOP.
	 */
	public static final int BUFF = 0;
	public static final int DEBUFF = 1;
	public static final int HOT = 2;
	public static final int DOT = 3;

	
	/**
	 * BUFF ids start at 1, not 0.
	 */
	public static final int BU_KEZHI = 1;
	public static final int BU_FANU = 2;
	public static final int BU_ADDDEF = 3;//加电防状态
	public static final int BU_ADDSPEED = 4;//加速状态
	public static final int BU_ADDATK = 5;//加攻击状态
	public static final int BU_NUHOU = 6;
	public static final int BU_GUANGHUAN = 7;
	public static final int BU_ZHUOYAN = 8;
	public static final int BU_CHONGDIAN = 9;
	public static final int BU_HUABAN  = 10;
	public static final int BU_BAOJI = 11;
	public static final int BU_ZIRAN = 12;
	public static final int BU_FENGYI = 13;
	public static final int BU_MIAOZHUN = 14;
	public static final int BU_FUZHI = 15;

	
		
	/**
	 * DOT ids, read only when type is DOT.
	 */
	public static final int DOT_SHAOSHANG = 0;
	public static final int DOT_BINGDONG = 1;
	public static final int DOT_ZHONGDU = 2;
	public static final int DOT_XUANWO = 3;
	public static final int DOT_ZHONGZI = 4;

	
	/**
	 * HOT ids, read only when type is HOT.
	 */
	public static final int HOT_YETAIQUAN = 0;
	public static final int HOT_ZHONGZI = 1;
	
		
	/**
	 * DEBUFF ids, read only when type is DEBUFF.
	 */
	public static final int DE_HUNLUAN = 0;
	public static final int DE_STOP = 1;
	public static final int DE_LESDEF = 2;
	public static final int DE_LESSPEED = 3;
	public static final int DE_SLEEP = 4;
	public static final int DE_LESATK = 5;
	public static final int DE_MABI = 6;
	public static final int DE_ZHUAKUANG = 7;
	public static final int DE_LESMINGZHONG = 8;
	public static final int DE_CHANGE_SHUI = 9;
	
	
	public int id;
	public int type;
	/**
	 * Set by addRoundLoop when roundLoop reaches length. After that, draw and logic skip this
	 * buff, and endAll performs the BUFF and DEBUFF reversal.
	 */
	public boolean isFree;
	public int loop;
	public int maxLoop;
	/**
	 * Rounds the effect lasts. A negative length never sets isFree, because addRoundLoop checks
	 * length>=0 first.
	 */
	public int length;
	public Pet pet;//Buff作用的Pet
	public PetImage petImage;//Buff作用的PetImage
	/**
	 * Set by init so that the first logic call sets the animation direction once and then clears
	 * it.
	 */
	public boolean isInIt ;
	/**
	 * True means the effect acts on pet; false means it acts on petImage and loads an animation.
	 * Each path uses only the reference that matches this flag.
	 */
	public boolean isTxt;
	/**
	 * Counts addKeZhiShangHai calls. Damage is only added on the first two calls.
	 */
	public int keZhiLoop;
	public int keZhiShangHai;
	/**
	 * Number of poison ticks so far. It multiplies each DOT_ZHONGDU tick, so the damage grows
	 * every round.
	 */
	public int zhongDuloop;
	/**
	 * Keeps the exact positive amount init applied, so the end step undoes that same amount even
	 * if the maximum stat has changed since.
	 */
	public int addCureValue; //结束时需要恢复的修改值
	
	//动画资源
	public DCharacter dcBuffSE;
	/**
	 * Second animation, loaded only for DE_ZHUAKUANG. end releases it by its fixed path.
	 */
	public DCharacter dcBuffTJ;
	
	//参数设定
	public int addValue; //buff修改％值
	public int skillId; //造成当前buff的攻击效果id
	public int roundLoop; //过了几回合
	
	public String name;
	/**
	 * Resource path of dcBuffSE. end passes it to ResManager.remove, so it must still match the
	 * loaded animation.
	 */
	public String dcNuhuo_name;
	public int x;
	public int y;
	public Image barRect;
	public Image barTime;
	
	//回合部分
	public void addRoundLoop()
	{
		// With length 3, the third call makes roundLoop 3 and frees the buff.
		roundLoop++;
		if(length>=0&&roundLoop>=length)
		{
			isFree=true;
		}
		DDeBug.pl("roundLoop "+roundLoop+" length "+length);
		// Called every round, not only at expiry, because HOT and DOT apply their effect on each
		// tick.
		endAll();
	}
	public void endAll()
	{
		// BUFF and DEBUFF do nothing here until they are freed. HOT and DOT tick on every call,
		// and endDOT checks isFree itself for the parts that undo a change.
		switch(type)
		{
		case BUFF:
			if(isFree)
			{
				endBuff();
			}
			break;
		case DEBUFF:
			if(isFree)
			{
				endDEBuff();
			}
			break;
		case HOT:
			endHOT();
			break;
		case DOT:
			endDOT();
			break;
		}
	}
	
	//设定总长度
	public void setMaxLoop(int maxLoop)
	{
		this.maxLoop=maxLoop;
	}
	
	//设定持续回合数
	public void setLength(int length)
	{
		// Changes only the limit. Expiry is checked again on the next addRoundLoop.
		this.length=length;
	}
	
	/**
	 * Runs at the end of every constructor, so addValue, isTxt and pet or petImage must already be
	 * set. The stat helpers read them at once.
	 */
	public void init()
	{
		DDeBug.pl("id = "+id);
		// Makes the next logic call set dcBuffSE's direction before it places the animation.
		isInIt=true;
		switch (type)
		{
		case BUFF:
			switch (id) 
			{			
			// Sets nothing up now. Damage is gathered by addKeZhiShangHai and dealt in endBuff.
			case BU_KEZHI:
			
				break;
			case BU_FANU:
				addATKValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/nu.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case BU_NUHOU:
				// On the model side the flag is raised here and cleared in endBuff.
				if(isTxt)
				{
					pet.isNuHou=true;
	
				}
				
				if (!isTxt)
				{
					dcNuhuo_name = "/tu/hou.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;	
				
			case BU_ADDATK:
				addATKValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/huoshao.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
				
			case BU_ADDDEF:
				addDEFValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/huoshao.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
				
			case BU_ADDSPEED:
				addSPEEDValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/huoshao.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
				
			case BU_GUANGHUAN:
				if (!isTxt)
				{
					dcNuhuo_name = "/cao/huan.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case BU_ZHUOYAN:
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/zhuore.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			// On the model side, addDEFValue also sets dianShangHaiJiaCheng to 130, and endBuff
			// takes 30 off it again.
			case BU_CHONGDIAN:
				addDEFValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/dian/chongdian.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				DDeBug.pl("加BUFF");
				break;
			case BU_HUABAN:
				if (!isTxt)
				{
					dcNuhuo_name = "/cao/feiwu.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;				
			case BU_BAOJI:
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/nuhuo.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;	
			// Sets the fire bonus to an absolute 130. endBuff later subtracts 30 instead of
			// restoring a saved value.
			case BU_ZIRAN:
				if(isTxt)
				{
					pet.huoShangHaiJiaCheng=130;
				}
				if (!isTxt)
				{
					dcNuhuo_name = "/huo/ziran.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;	
			case BU_FENGYI:
				if (!isTxt)
				{
					dcNuhuo_name = "/feng/fengyi.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;	
			case BU_MIAOZHUN:
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/suoding.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;	
			case BU_FUZHI:
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/mofang.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;	
			}
			break;
		case DEBUFF:
		
			switch(id)
			{			
			case DE_HUNLUAN:
		
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/yun.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));
	
				}
				break;
			case DE_STOP:
		
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/zanting.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case DE_LESDEF:
				cutDEFValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/numu.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case DE_LESSPEED:
				cutSPEEDValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/yan.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case DE_SLEEP:
		
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/shuimian.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case DE_LESATK:
				cutATKValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/sajiao.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			case DE_MABI:
		
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/mabi.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			// Although this is a debuff, it raises attack through addATKValue. It loads two
			// animations, and endDEBuff subtracts the raise.
			case DE_ZHUAKUANG:
				addATKValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/xuzhang.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));
					dcBuffTJ = new DCharacter(ResManager.getDAnimat("/gongyong/yun.role", 0));

				}
				break;
			// Sets hit rate to an absolute 85 on the model. endDEBuff adds 15 instead of restoring
			// a saved value.
			case DE_LESMINGZHONG:
				if(isTxt)
				{
					pet.mingzhong=85;
				}
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/yan.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
			// Switches the model's element to SHUI. endDEBuff calls reBackXi to undo it.
			case DE_CHANGE_SHUI:
				if(isTxt)
				{
					pet.changeXi(TxtSkill.SHUI);
				}

				if (!isTxt)	
				{
					dcNuhuo_name = "/gongyong/yqb.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));
	
				}
				break;
			}
			break;
		case HOT:

			switch(id)
			{
			case HOT_YETAIQUAN:			
				if (!isTxt)
				{
					dcNuhuo_name = "/shui/hudun.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}
				break;
				
			case HOT_ZHONGZI:			
				if (!isTxt)
				{
					dcNuhuo_name = "/cao/du.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
			break;
			}
			break;
			
		case DOT:
			switch(id)
			{
			
			// This DOT also lowers attack at the start. endDOT adds it back on the tick where
			// isFree is set.
			case DOT_SHAOSHANG:		
				cutATKValue();
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/shaoshang.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;
				
			case DOT_BINGDONG:			
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/bingdong.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;
				
			case DOT_ZHONGDU:			
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/zhongdu.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;		
			case DOT_XUANWO:			
				if (!isTxt)
				{
					dcNuhuo_name = "/gongyong/hxwb.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));
				}				
				break;	
			case DOT_ZHONGZI:			
				if (!isTxt)
				{
					dcNuhuo_name = "/cao/du.role";
					dcBuffSE = new DCharacter(ResManager.getDAnimat(dcNuhuo_name, 0));

				}				
				break;				
			}
			break;
		}
	}
	
	//攻击值修改
	public void addATKValue()
	{
		if(isTxt)
		{
			// Multiplying before dividing keeps integer precision: max ATK 250 with addValue 20
			// gives 5000/100 = 50. The result overwrites addCureValue, so each buff tracks one
			// stat change.
			addCureValue = pet.getMaxEndATK() *addValue/100;
			pet.addEndATK(addCureValue);
		}
		else
		{
			addCureValue = petImage.getMaxEndATK() *addValue/100;
			petImage.addEndATK(addCureValue);
		}
	}	
	
	/**
	 * Stores the amount as a positive number and applies its negative. endDEBuff adds it back with
	 * a plus sign.
	 */
	public void cutATKValue()
	{
		if(isTxt)
		{
			addCureValue = pet.getMaxEndATK() * addValue/100;
			pet.addEndATK(-addCureValue);
		}
		else
		{
			addCureValue = petImage.getMaxEndATK() * addValue/100;
			petImage.addEndATK(-addCureValue);
		}
	}
	
	//防御值修改
	public void addDEFValue()
	{
		if(isTxt)
		{
			addCureValue = pet.getMaxEndDEF() * addValue/100;
			pet.addEndDEF(addCureValue);
			// Set only on the model side. endBuff subtracts 30 for both ADDDEF and CHONGDIAN.
			pet.dianShangHaiJiaCheng=130;
		}
		else 
		{
			addCureValue =petImage.getMaxEndDEF() * addValue/100;
			petImage.addEndDEF(addCureValue);
		}
	}	
	
	/**
	 * Same sign rule as cutATKValue: addCureValue is kept positive.
	 */
	public void cutDEFValue()
	{
		if(isTxt)
		{
			addCureValue = pet.getMaxEndDEF() * addValue/100;
			pet.addEndDEF(-addCureValue);
		}
		else
		{
			addCureValue = petImage.getMaxEndDEF() * addValue/100;
			petImage.addEndDEF(-addCureValue);
		}
	}
	
	//速度值修改
	public void addSPEEDValue()
	{
		// Same percentage rule as addATKValue, applied to speed.
		if(isTxt)
		{
			addCureValue = pet.getMaxEndSPEED() * addValue/100;
			pet.addEndSPEED(addCureValue);
		}
		else 
		{
			addCureValue =petImage.getMaxEndSPEED() * addValue/100;
			petImage.addEndSPEED(addCureValue);
		}
	}	
	
	/**
	 * Same sign rule as cutATKValue, applied to speed.
	 */
	public void cutSPEEDValue()
	{
		if(isTxt)
		{
			addCureValue = pet.getMaxEndSPEED() * addValue/100;
			pet.addEndSPEED(-addCureValue);
		}
		else
		{
			addCureValue = petImage.getMaxEndSPEED() * addValue/100;
			petImage.addEndSPEED(-addCureValue);
		}
	}

	//构造函数Pet
	public Buff(int id,int type,Pet pet)
	{
		// Leaves length at 0, isTxt false and addValue 0. The first addRoundLoop then frees the
		// buff, and stat ids change nothing.
		this.id=id;		
		this.type = type;
		this.pet=pet;
		init();
	}
	
	//构造函数Pet
	public Buff(int id,int type,Pet pet,int length,boolean isTxt)
	{
		// addValue stays 0, so ids that scale a stat apply zero here.
		this.id=id;
		this.type = type;
		this.pet=pet;
		this.length=length;
		this.isTxt=isTxt;
		roundLoop=0;
		init();
		
	}
	
	//构造函数Pet
	public Buff(int id,int type,Pet pet,int length,boolean isTxt,int addValue,int skillId)
	{
		// Model-side constructor with a stat percentage. petImage stays unset.
		this.id=id;
		this.type = type;
		this.pet=pet;
		this.length=length;
		this.isTxt=isTxt;
		this.roundLoop=0;
		this.addValue = addValue;
		this.skillId = skillId;
		
		init();
	}
	
	//构造函数PetImage
	public Buff(int id,int type,PetImage petImage,int length,boolean isTxt,int addValue,int skillId)
	{
		// Display-side constructor. pet stays unset.
		this.id=id;
		this.type = type;
		this.petImage=petImage;
		this.length=length;
		this.isTxt=isTxt;
		this.roundLoop=0;	
		this.addValue = addValue;
		this.skillId = skillId;
		
		init();
		
	}	
	
	

	/**
	 * index is not read. Once isFree is set, nothing is drawn.
	 */
	public void draw(Graphics g,int index)
	{
		if (!isFree)
		{
			switch (type)
			{
			case BUFF:
				drawBuff(g);
				break;
			case DEBUFF:
				drawDEBuff(g);
				break;
			case HOT:
				drawHOT(g);
				break;
			case DOT:
				drawDOT(g);
				break;
			}
		}
	}
	/**
	 * x and y are passed on but not read. Positions come from petImage. BUFF and HOT face
	 * petImage.id, while DEBUFF and DOT face 1-petImage.id, which swaps 0 and 1.
	 */
	public void logic(int x, int y)
	{

		if (!isFree)
		{
			switch (type)
			{
			case BUFF:
				if(isInIt)
				{
					isInIt=false;
					dcBuffSE.setDire((byte) petImage.id);
				}
				logicBuff(x, y);
				break;
			case DEBUFF:
				if(isInIt)
				{
					isInIt=false;
					dcBuffSE.setDire((byte) (1-petImage.id));
				}						
				logicDEBuff(x, y);

				break;
			case HOT:
				if(isInIt)
				{
					isInIt=false;
					dcBuffSE.setDire((byte) petImage.id);
				}		
				logicHOT(x, y);
				break;
			case DOT:
				if(isInIt)
				{
					isInIt=false;
					dcBuffSE.setDire((byte) (1-petImage.id));
				}						
				logicDOT(x, y);
				break;
			}
		}

	}
	
	
	//绘画BUFF
	public void drawBuff(Graphics g)
	{
		// Every BUFF id draws its single animation the same way.
		switch(id)
		{
		case BU_KEZHI:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_FANU:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_NUHOU:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_ADDATK://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_ADDDEF://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_ADDSPEED://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;
					
		case BU_GUANGHUAN://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;	
			
		case BU_ZHUOYAN://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;	
			
		case BU_CHONGDIAN://对象只能是PetImage
			dcBuffSE.drawAnimation(g, true);
			break;
					
		case BU_HUABAN:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case BU_BAOJI:
			dcBuffSE.drawAnimation(g, true);
			break;		
		case BU_ZIRAN:
			dcBuffSE.drawAnimation(g, true);
			break;					
		case BU_FENGYI:
			dcBuffSE.drawAnimation(g, true);
			break;				

		case BU_MIAOZHUN:
			dcBuffSE.drawAnimation(g, true);
			break;				
		case BU_FUZHI:
			dcBuffSE.drawAnimation(g, true);
			break;				
			}
		
	}
	
	//结束BUFF的对应减效果
	public void endBuff()
	{
		// Undoes what init applied, or applies the final effect for ids that save their work for
		// expiry.
		switch(id)
		{
		case BU_KEZHI:
			// Deals the summed damage to the opponent from getOther, then queues an Attack record
			// from this pet to it that carries the amount.
			pet.getOther().lesHP(keZhiShangHai);
			DDeBug.pl("克制造成伤害:"+keZhiShangHai);
			pet.addAttack(new Attack(pet.getId(), pet.getOther().getId(), 3, 1, keZhiShangHai, 0, 0,0,0));
			break;
			
		case BU_FANU:
			if(isTxt)
			{
				pet.addEndATK(-addCureValue);
			}
			else
			{
				petImage.addEndATK(-addCureValue);
			}
			break;
			
		case BU_NUHOU:
			if(isTxt)
			{
				pet.isNuHou=false;
	
			}
			else
			{
				petImage.addEndATK(-addCureValue);
			}
			break;
			
		case BU_ADDATK:
			if(isTxt)
			{
				pet.addEndATK(-addCureValue);
			}
			else
			{
				petImage.addEndATK(-addCureValue);
			}
			break;
			
		case BU_ADDDEF:
			if(isTxt)
			{
				pet.addEndDEF(-addCureValue);
				// Subtracts the 30 points above the 130 that addDEFValue set.
				pet.dianShangHaiJiaCheng=pet.dianShangHaiJiaCheng-30;
			}
			else
			{
				petImage.addEndDEF(-addCureValue);
			}
			break;
			
		case BU_ADDSPEED:
			if(isTxt)
			{
				pet.addEndSPEED(-addCureValue);
			}
			else
			{
				petImage.addEndSPEED(-addCureValue);
			}
			break;
			
		case BU_GUANGHUAN:
		
			break;
		
		case BU_ZHUOYAN:
		
			break;
			
		case BU_CHONGDIAN:
			if(isTxt)
			{
				pet.addEndDEF(-addCureValue);
				pet.dianShangHaiJiaCheng=pet.dianShangHaiJiaCheng-30;
			}
			else 
			{
				petImage.addEndDEF(-addCureValue);
			}
			break;
								
		// Only the model side acts: it clears the flag and adds a debuff by the code 504.
		case BU_HUABAN://对象只能是Pet
			if(isTxt)
			{
				pet.isHuaBan=false;
				pet.addDEBUFF(504);
			}
			break;	
			
		case BU_ZIRAN:
			if(isTxt)
			{
				// Takes off the 30 points above the 130 set in init.
				pet.huoShangHaiJiaCheng=pet.huoShangHaiJiaCheng-30;
			}
			break;	

		default:

			break;
		}
	}
	//绘画DEBUFF
	public void drawDEBuff(Graphics g)
	{
		// DE_ZHUAKUANG draws its second animation after the first, so the second one appears on
		// top.
		switch(id)
		{
		case DE_HUNLUAN:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_STOP:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_LESDEF:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_LESSPEED:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_SLEEP:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_LESATK:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		case DE_MABI:
			dcBuffSE.drawAnimation(g, true);
			break;
		case DE_ZHUAKUANG:
			dcBuffSE.drawAnimation(g, true);
			dcBuffTJ.drawAnimation(g, true);
			break;
		case DE_LESMINGZHONG:
			dcBuffSE.drawAnimation(g, true);
			break;	
		case DE_CHANGE_SHUI:		
			dcBuffSE.drawAnimation(g, true);
			break;		
		default:
			break;
		}
		
	}
	//结束DEBUFF
	public void endDEBuff()
	{
		// Reversals here add addCureValue back, because the cut helpers stored it as positive.
		// DE_ZHUAKUANG subtracts it, because init raised the stat.
		switch(id)
		{
		case DE_HUNLUAN:

			break;
			
		case DE_STOP:
	
			break;
			
		case DE_LESDEF:
			if(isTxt)
			{
				pet.addEndDEF(addCureValue);
			}
			else
			{
				petImage.addEndDEF(addCureValue);
			}	
			break;
			
		case DE_LESSPEED:
			if(isTxt)
			{

				pet.addEndSPEED(addCureValue);		
			}
			else
			{
				petImage.addEndSPEED(addCureValue);		
			}	
			break;
			
		case DE_SLEEP:
		
			break;
			
		case DE_LESATK:
			if(isTxt)
			{
				pet.addEndATK(addCureValue);
			}
			else 
			{
				petImage.addEndATK(addCureValue);
			}	
			break;
		case DE_MABI:
			break;
			
		case DE_ZHUAKUANG:
			if(isTxt)
			{
				pet.addEndATK(-addCureValue);
			}
			else
			{
				petImage.addEndATK(-addCureValue);
			}	
			break;
			
		case DE_LESMINGZHONG:
			if(isTxt)
			{
				// Adds 15 instead of restoring a saved value.
				pet.mingzhong=pet.mingzhong+15;
			}
			break;	
			
		case DE_CHANGE_SHUI:
			if(isTxt)
			{
				pet.reBackXi();
			}
			break;				
		default:
		
			break;
		}
		
		
	}
	//绘画HOT
	public void drawHOT(Graphics g)
	{
		switch(id)
		{
		case HOT_YETAIQUAN:		
			dcBuffSE.drawAnimation(g, true);
			break;
		case HOT_ZHONGZI:
			dcBuffSE.drawAnimation(g, true);
			break;
			
		}
	}
	//结束HOT
	
	public void endHOT()
	{
		// Heals every round on the model side only. YETAIQUAN heals max HP/16 (320 gives 20), and
		// ZHONGZI heals max HP/12 (240 gives 20). Each heal is queued as a self-targeted Attack
		// record.
		int cureHP=0;
		
		switch(id)
		{
		case HOT_YETAIQUAN:
			if(isTxt)
			{
				cureHP =pet.getMaxEndHP()/16;
				pet.addHP(cureHP);
				pet.addAttack(new Attack(pet.getId(), pet.getId(), skillId, 11, cureHP, 0, 0,0,0));
			}
			
			break;
	
		case HOT_ZHONGZI:
			if(isTxt)
			{
				cureHP=pet.getMaxEndHP()/12;
				pet.addHP(cureHP);
				pet.addAttack(new Attack(pet.getId(), pet.getId(), skillId, 11, cureHP, 0, 0,0,0));
			}
		
			break;
		
		}
		
	
	
	}
	
	//绘画DOT
	public void drawDOT(Graphics g)
	{
		switch(id)
		{
		case DOT_SHAOSHANG:		
			dcBuffSE.drawAnimation(g, true);
			break;
		case DOT_BINGDONG:
			dcBuffSE.drawAnimation(g, true);
			break;
		case DOT_ZHONGDU:
			dcBuffSE.drawAnimation(g, true);
			break;			
		case DOT_XUANWO:
			dcBuffSE.drawAnimation(g, true);
			break;			
		case DOT_ZHONGZI:
			dcBuffSE.drawAnimation(g, true);
			break;			
		}
	}
	
	//结束DOT
	public void endDOT()
	{
		// Deals damage every round on the model side, based on current HP or max HP, and queues an
		// Attack record from the opponent's id.
		int hurt=0;
		
		switch(id)
		{
		case DOT_SHAOSHANG:		
			if(isTxt)
			{
				// One eighth of current HP, rounded by changeHp: 100 HP gives remainder 4, so 12
				// damage.
				hurt =changeHp(pet.getEndHP(),8);
				
				pet.lesHP(hurt);
				pet.addAttack(new Attack(pet.getOther().getId(), pet.getId(), skillId, 10, hurt, 0, 0,0,0));
				if(isFree)
				{
					// Runs only on the tick that frees the buff, undoing the attack cut from init.
					pet.addEndATK(addCureValue);
				}
				
			}
			else
			{
				if(isFree)
				{
					petImage.addEndATK(addCureValue);		
				}				
			}			
			break;
		case DOT_BINGDONG:
	
			break;
		case DOT_ZHONGDU:
			if(isTxt)
			{
				// The tick count multiplies the HP: on the second tick at 160 HP, 320/16 gives 20
				// damage.
				zhongDuloop++;
				hurt=changeHp(zhongDuloop*pet.getEndHP() ,16);
				
				pet.lesHP(hurt);
				pet.addAttack(new Attack(pet.getOther().getId(), pet.getId(), skillId, 10, hurt, 0, 0,0,0));
	
			}
	
			break;			
		case DOT_XUANWO:
			if(isTxt)
			{

				// One sixteenth of current HP, rounded by changeHp: 37 HP gives remainder 5, so 3
				// damage.
				hurt=changeHp(pet.getEndHP(),16);
		
				pet.lesHP(hurt);		
				pet.addAttack(new Attack(pet.getOther().getId(), pet.getId(), skillId, 10, hurt, 0, 0,0,0));		
			}

	
			break;		
		case DOT_ZHONGZI:
			if(isTxt)
			{
			
				// Drains max HP/12 from this pet and heals the opponent by the same amount,
				// queuing one record for each.
				hurt =pet.getMaxEndHP()*1/12;
				pet.lesHP(hurt);		
				pet.addAttack(new Attack(pet.getOther().getId(), pet.getId(), skillId, 10, hurt, 0, 0,0,0));		
	
				pet.getOther().addHP(hurt);
				pet.addAttack(new Attack(pet.getOther().getId(), pet.getOther().getId(), skillId, 11, hurt, 0, 0,0,0));		
				
	
			}
	
			break;				
		}		
		

	}
	
	//hp按formular等分，不足一份时为1，余数不少于5时进一
	private int changeHp(int hp,int formular)
	{
		int change=0;		
		if(hp<formular)
		{
			change = 1;
		}
		else
		{
			if(hp%formular>=5)
			{
				change =hp/formular+1;
			}
			else
			{
				change =hp/formular;
			}
		}
		
		return change;
	}
	
	//逻辑修改Buff
	public void logicBuff(int x, int y)
	{
		// Checks isFree again, even though logic already did. Most ids centre on the collision
		// box, CHONGDIAN and BAOJI use drawY, and ZIRAN uses the draw origin.
		if (!isFree)
		{
			switch (id)
			{
			case BU_KEZHI:
			
				break;
				
			case BU_FANU:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
				
			case BU_NUHOU:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
				
			case BU_ADDATK://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
				
			case BU_ADDDEF://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
				
			case BU_ADDSPEED://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
						
			case BU_GUANGHUAN://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;	
		
			case BU_ZHUOYAN://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;	
			
			case BU_CHONGDIAN://对象只能是PetImage
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getDrawY());
				break;
			case BU_HUABAN:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;
		
			case BU_BAOJI:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getDrawY());
				break;
			case BU_ZIRAN:
				dcBuffSE.logicAnimation(petImage.getDrawX(), petImage.getDrawY());
				break;	
			case BU_FENGYI:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;	
			case BU_MIAOZHUN:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;		
			case BU_FUZHI:
				dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
				break;					
	
			default:
	
				break;
			}
		}
	}
	public void logicDEBuff(int x, int y)
	{
		// Negative y offsets place the effect above the collision centre: 40 pixels for confusion
		// and sleep, 20 for slow and hit-rate loss.
		switch (id)
		{
		case DE_HUNLUAN:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY() - 40);
			break;
		case DE_STOP:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getDrawY());
			break;
		case DE_LESDEF:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
		case DE_LESSPEED:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY()-20);
			break;
		case DE_SLEEP:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY() - 40);
			break;
		case DE_LESATK:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
		case DE_MABI:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
		case DE_ZHUAKUANG:
			dcBuffSE.logicAnimation(petImage.getDrawX(), petImage.getDrawY() +20 );
			dcBuffTJ.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY() - 40);
			break;
		case DE_LESMINGZHONG:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY() -20 );
			break;
		case DE_CHANGE_SHUI:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
		default:
		
			break;
		}
		

	}
	
	//逻辑修改HOT
	public void logicHOT(int x, int y)
	{
		switch (id)
		{		
		case HOT_YETAIQUAN:
			// Shifts 50 pixels along x, by the sign of 1-2*id: id 0 gives +50, id 1 gives -50.
			dcBuffSE.logicAnimation(petImage.getColCenterX()+ (1-petImage.id*2)*50, petImage.getColCenterY());
			break;
		case HOT_ZHONGZI:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
			
		}
	}
	
	//逻辑修改DOT
	public void logicDOT(int x, int y)
	{
		switch (id)
		{		
		case DOT_SHAOSHANG:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;
		case DOT_BINGDONG:
			// Ice uses the draw origin instead of the collision centre.
			dcBuffSE.logicAnimation(petImage.getDrawX(), petImage.getDrawY());
			break;			
		case DOT_ZHONGDU:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;			
		case DOT_XUANWO:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;			
		case DOT_ZHONGZI:
			dcBuffSE.logicAnimation(petImage.getColCenterX(), petImage.getColCenterY());
			break;			
		}
	}

	
	/**
	 * Independent of isFree, so the caller must call it to release resources. Setting the fields
	 * to null makes a second call do nothing.
	 */
	public void end()
	{
		if(dcBuffSE!=null)
		{
			dcBuffSE.removeAllImage();
			ResManager.remove(dcNuhuo_name);
			dcBuffSE = null;
		}
		if(dcBuffTJ!=null)
		{
			dcBuffTJ.removeAllImage();
			// Releases the fixed path that init loaded for dcBuffTJ, because dcNuhuo_name holds
			// only dcBuffSE's path.
			ResManager.remove("/gongyong/yun.role");
			dcBuffTJ = null;
		}
	
	}
	
	public void addKeZhiShangHai(int keZhiShangHai)
	{
		// Every call is counted, but only the first two add: 10, 15 and then 20 gives 25.
		keZhiLoop++;
		if(keZhiLoop<=2)
		{
			this.keZhiShangHai+=keZhiShangHai;
			DDeBug.pl("克制伤害:"+this.keZhiShangHai+"  keZhiLoop "+keZhiLoop);
		}
		
	}

}
