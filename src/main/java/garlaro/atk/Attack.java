/*
 * Holds one attack record as public int fields: the two player indexes, damage and result
 * condition, counter-damage, a buff and a counter-buff each with time, type, id and target, a
 * combo count, and two percentages. ImgSkill reads condition and harmNum from the record a
 * PetImage holds, and Round queues records for playback. The setters and getters only copy values;
 * nothing is validated.
 */
package garlaro.atk;

import garlaro.utils.DDeBug;

/**
 * 攻击者的攻击数据
 * index = 0 攻击者 myPlayer
 * index = 1 被攻击者 otherPlayer
 */
public class Attack  {
	public int myPlayer;
	public int otherPlayer;
	/**
	 * harmNum, not harm, is what ImgSkill reads as the damage amount when skill 502 heals for a
	 * quarter of it.
	 */
	public int harm;
	/**
	 * ImgSkill compares condition with TxtSkill.MISS and skips the HP averaging of skill 3 when
	 * they match.
	 */
	public int condition;
	public int harmNum;
	public int isFanHarm;
	public int fanHarmNum;
	public int isBuff;
	public int buffTime;
	public int buffType;
	public int buffId;
	public int buffmuBiao;
	public int isHasFanBuff;
	public int fanBuffTime;
	public int fanBuffType;
	public int fanBuffId;
	public int fanBuffMuBiao;
	public int lianJi;
	
	/**
	 * Neither percentage is set by the nine-argument constructor or written by toString, so each
	 * must be set separately and is absent from the text form.
	 */
	public int fanPer;//反震具体伤害百分比
	public int per;//具体伤害百分比
	
	public Attack(){
		
	}
	
	
	/**
	 * Fills the first nine fields in order through their setters. The buff detail fields from
	 * buffType on, the counter-buff fields, lianJi and both percentages keep Java's default of 0.
	 */
	public Attack(int myPlayer,int otherPlayer,int harm,int condition,int harmNum,int isFanHarm,int fanHarmNum,int isBuff,int buffTime){
		setMyPlayer(myPlayer);setOtherPlayer(otherPlayer);setHarm(harm);setCondition(condition);
		setHarmNum(harmNum);setIsFanHarm(isFanHarm);setFanHarmNum(fanHarmNum);setIsBuff(isBuff);setBuffTime(buffTime);
	}
	
	/**
	 * Writes eighteen fields in declaration order, separated by commas and ended by a vertical
	 * bar, so records can be joined end to end; for example new Attack(0,1,2,3,40,0,0,1,2) prints
	 * 0,1,2,3,40,0,0,1,2 followed by nine zeros and the bar.
	 */
	public String toString(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(getMyPlayer());stringBuffer.append(",");
		stringBuffer.append(getOtherPlayer());stringBuffer.append(",");
		stringBuffer.append(getHarm());stringBuffer.append(",");
		stringBuffer.append(getCondition());stringBuffer.append(",");
		stringBuffer.append(getHarmNum());stringBuffer.append(",");
		stringBuffer.append(getIsFanHarm());stringBuffer.append(",");
		stringBuffer.append(getFanHarmNum());stringBuffer.append(",");
		stringBuffer.append(getIsBuff());stringBuffer.append(",");
		stringBuffer.append(getBuffTime());stringBuffer.append(",");
		stringBuffer.append(getBuffType());stringBuffer.append(",");
		stringBuffer.append(getBuffId());stringBuffer.append(",");
		stringBuffer.append(getBuffmuBiao());stringBuffer.append(",");
		stringBuffer.append(getIsHasFanBuff());stringBuffer.append(",");
		stringBuffer.append(getFanBuffTime());stringBuffer.append(",");
		stringBuffer.append(getFanBuffType());stringBuffer.append(",");
		stringBuffer.append(getFanBuffId());stringBuffer.append(",");
		stringBuffer.append(getFanBuffMuBiao());stringBuffer.append(",");
		stringBuffer.append(getLianJi());stringBuffer.append("|");
		
		return stringBuffer.toString();
	}
	
	/**
	 * Prints the same text as toString through DDeBug.pl; Round.showAll calls this for each queued
	 * record.
	 */
	public void showAll(){
		DDeBug.pl(toString());
	}

	public int getMyPlayer() {
		return myPlayer;
	}

	public void setMyPlayer(int myPlayer) {
		this.myPlayer = myPlayer;
	}

	public int getOtherPlayer() {
		return otherPlayer;
	}

	public void setOtherPlayer(int otherPlayer) {
		this.otherPlayer = otherPlayer;
	}

	public int getHarm() {
		return harm;
	}

	public void setHarm(int harm) {
		this.harm = harm;
	}

	public int getCondition() {
		return condition;
	}

	public void setCondition(int condition) {
		this.condition = condition;
	}

	public int getHarmNum() {
		return harmNum;
	}

	public void setHarmNum(int harmNum) {
		this.harmNum = harmNum;
	}

	public int getIsFanHarm() {
		return isFanHarm;
	}

	public void setIsFanHarm(int isFanHarm) {
		this.isFanHarm = isFanHarm;
	}

	public int getFanHarmNum() {
		return fanHarmNum;
	}

	public void setFanHarmNum(int fanHarmNum) {
		this.fanHarmNum = fanHarmNum;
	}

	public int getIsBuff() {
		return isBuff;
	}

	public void setIsBuff(int isBuff) {
		this.isBuff = isBuff;
	}

	public int getBuffTime() {
		return buffTime;
	}

	public void setBuffTime(int buffTime) {
		this.buffTime = buffTime;
	}
	public int getLianJi() {
		return lianJi;
	}
	public void setLianJi(int lianJi) {
		this.lianJi = lianJi;
	}


	public int getBuffType() {
		return buffType;
	}


	public void setBuffType(int buffType) {
		this.buffType = buffType;
	}


	public int getBuffId() {
		return buffId;
	}


	public void setBuffId(int buffId) {
		this.buffId = buffId;
	}


	public int getBuffmuBiao() {
		return buffmuBiao;
	}


	public void setBuffmuBiao(int buffmuBiao) {
		this.buffmuBiao = buffmuBiao;
	}


	public int getIsHasFanBuff() {
		return isHasFanBuff;
	}


	public void setIsHasFanBuff(int isHasFanBuff) {
		this.isHasFanBuff = isHasFanBuff;
	}


	public int getFanBuffTime() {
		return fanBuffTime;
	}


	public void setFanBuffTime(int fanBuffTime) {
		this.fanBuffTime = fanBuffTime;
	}


	public int getFanBuffType() {
		return fanBuffType;
	}


	public void setFanBuffType(int fanBuffType) {
		this.fanBuffType = fanBuffType;
	}


	public int getFanBuffId() {
		return fanBuffId;
	}


	public void setFanBuffId(int fanBuffId) {
		this.fanBuffId = fanBuffId;
	}


	public int getFanBuffMuBiao() {
		return fanBuffMuBiao;
	}


	public void setFanBuffMuBiao(int fanBuffMuBiao) {
		this.fanBuffMuBiao = fanBuffMuBiao;
	}


	public int getFanPer() {
		return fanPer;
	}


	public void setFanPer(int fanPer) {
		this.fanPer = fanPer;
	}


	public int getPer() {
		return per;
	}


	public void setPer(int per) {
		this.per = per;
	}

}
