/*
 * Drives a pet's skill visuals and reads skill data by numeric id, with ids in blocks of one
 * hundred per element: 0–99 general, then earth, fire, water, electric, grass and wind up to 699.
 * Each lookup picks the block and indexes the matching SkillData array with the id minus the block
 * base, so 305 reads index 5 of the water arrays. useSkill plays the action animation on the held
 * PetImage, and endSkill then applies effects, buffs and HP changes to it or to its other pet;
 * both dispatch to a per-element switch. Skill 2 shares the PetImage's iskeZhi flag between the
 * two phases, so endSkill has to follow the matching useSkill.
 */
package garlaro.atk;

import garlaro.data.SkillData;
import garlaro.pet.PetImage;

public class ImgSkill {
	
	/**
	 * All animations start from this PetImage; its getOther() result receives the effects that
	 * land on the target.
	 */
	public PetImage petImage;
	public ImgSkill(PetImage petImage){
		this.petImage = petImage;
	}

	
	/**
	 * 使用技能动作
	 * @param id
	 */
	public void useSkill(int id){
		// Ranges are half-open, so 99 is general and 100 is earth. Ids below 0 or from 700 up
		// match no branch and play nothing, as do ids inside a block whose switch has no case for
		// them.
		if(id >= 0 && id < 100){//通用技能
			tongYongSkill(id);
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tuXiSkill(id);
		}
		
		else if(id >= 200 && id < 300){//火系技能
			huoXiSkill(id);
		}
		
		else if(id >= 300 && id < 400){//水系技能
			shuiXiSkill(id);
		}
		
		else if(id >= 400 && id < 500){//电系技能
			dianXiSkill(id);
		}
		
		else if(id >= 500 && id < 600){//草系技能
			caoXiSkill(id);
		}
		
		else if(id >= 600 && id < 700){//风系技能
			fengXiSkill(id);
		}
		
	}
	
	/**
	 * 获取技能名称
	 * @param id
	 * @return
	 */
	public String getJiNengNAME(int id){
		// Returned unchanged when the id is outside 0–699. In range, an id past the end of its
		// name array throws ArrayIndexOutOfBoundsException; for example 203 reads huoXiNAME[3].
		String tempXiaoguo = "未领悟";
		if(id >= 0 && id < 100){//通用技能
			tempXiaoguo = SkillData.tongYongNAME[id];
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tempXiaoguo = SkillData.tuXiNAME[id - 100];
		}
		
		else if(id >= 200 && id < 300){//火系技能
			tempXiaoguo = SkillData.huoXiNAME[id - 200];
		}
		
		else if(id >= 300 && id < 400){//水系技能
			tempXiaoguo = SkillData.shuiXiNAME[id - 300];
		}
		
		else if(id >= 400 && id < 500){//电系技能
			tempXiaoguo = SkillData.dianXiNAME[id - 400];
		}
		
		else if(id >= 500 && id < 600){//草系技能
			tempXiaoguo = SkillData.caoXiNAME[id - 500];
		}
		
		else if(id >= 600 && id < 700){//风系技能
			tempXiaoguo = SkillData.fengXiNAME[id - 600];
		}
		
		return tempXiaoguo;
		
	}
	
	
	public int getWeiLi(int id){
		int tempXiaoguo = 0;
		if(id >= 0 && id < 100){//通用技能
			// General skills share a fixed power of 60 rather than a table lookup; ids outside
			// every block give 0.
			tempXiaoguo = 60;
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tempXiaoguo = SkillData.tuXiWeiLi[id - 100];
		}
		
		else if(id >= 200 && id < 300){//火系技能
			tempXiaoguo = SkillData.huoXiWeiLi[id - 200];
		}
		
		else if(id >= 300 && id < 400){//水系技能
			tempXiaoguo = SkillData.shuiXiWeiLi[id - 300];
		}
		
		else if(id >= 400 && id < 500){//电系技能
			tempXiaoguo = SkillData.dianXiWeiLi[id - 400];
		}
		
		else if(id >= 500 && id < 600){//草系技能
			tempXiaoguo = SkillData.caoXiWeiLi[id - 500];
		}
		
		else if(id >= 600 && id < 700){//风系技能
			tempXiaoguo = SkillData.fengXiWeiLi[id - 600];
		}
	
		return tempXiaoguo;
		
	}
	
	public int getChuFa(int id){
		// An out-of-range id yields 0, which callers cannot tell apart from a table entry that is
		// also 0.
		int tempXiaoguo = 0;
		if(id >= 0 && id < 100){//通用技能
			tempXiaoguo = SkillData.tongYongChuFaGaiLvType[id];
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tempXiaoguo = SkillData.tuXiChuFaGaiLvType[id - 100];
		}
		
		else if(id >= 200 && id < 300){//火系技能
			tempXiaoguo = SkillData.huoXiChuFaGaiLvType[id - 200];
		}
		
		else if(id >= 300 && id < 400){//水系技能
			tempXiaoguo = SkillData.shuiXiChuFaGaiLvType[id - 300];
		}
		
		else if(id >= 400 && id < 500){//电系技能
			tempXiaoguo = SkillData.dianXiChuFaGaiLvType[id - 400];
		}
		
		else if(id >= 500 && id < 600){//草系技能
			tempXiaoguo = SkillData.caoXiChuFaGaiLvType[id - 500];
		}
		
		else if(id >= 600 && id < 700){//风系技能
			tempXiaoguo = SkillData.fengXiChuFaGaiLvType[id - 600];
		}
		
		return tempXiaoguo;
	}
	
	
	/**
	 * 播放技能效果
	 * @param id
	 */
	public void endSkill(int id){
		// Branches mirror useSkill exactly; for skill 2 the result depends on the iskeZhi value
		// that useSkill left behind.
		if(id >= 0 && id < 100){//通用技能
			tongYongSkillEnd(id);
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tuXiSkillEnd(id);
		}
		
		else if(id >= 200 && id < 300){//火系技能
			huoXiSkillEnd(id);
		}
		
		else if(id >= 300 && id < 400){//水系技能
			shuiXiSkillEnd(id);
		}
		
		else if(id >= 400 && id < 500){//电系技能
			dianXiSkillEnd(id);
		}
		
		else if(id >= 500 && id < 600){//草系技能
			caoXiSkillEnd(id);
		}
		
		else if(id >= 600 && id < 700){//风系技能
			fengXiSkillEnd(id);
		}
		
	}
	
	/**
	 * 获取技能播放的role文件路径
	 * @param id
	 * @return
	 */
	public String getJiNengROLE(int id){
		// An empty path is returned for ids outside 0–699.
		String tempXiaoguo = "";
		if(id >= 0 && id < 100){//通用技能
			tempXiaoguo = SkillData.tongYong[id];
		}
		
		else if(id >= 100 && id < 200){//土系技能
			tempXiaoguo = SkillData.tuXi[id - 100];
		}
		
		else if(id >= 200 && id < 300){//火系技能
			tempXiaoguo = SkillData.huoXi[id - 200];
		}
		
		else if(id >= 300 && id < 400){//水系技能
			tempXiaoguo = SkillData.shuiXi[id - 300];
		}
		
		else if(id >= 400 && id < 500){//电系技能
			tempXiaoguo = SkillData.dianXi[id - 400];
		}
		
		else if(id >= 500 && id < 600){//草系技能
			tempXiaoguo = SkillData.caoXi[id - 500];
		}
		
		else if(id >= 600 && id < 700){//风系技能
			tempXiaoguo = SkillData.fengXi[id - 600];
		}
		
		return tempXiaoguo;
		
	}

	
	/**
	 * 通用技能动作
	 */
	private void tongYongSkill(int id){
		// Cases 3 to 6, 9 and 10 share the plain ranged attack. Only 7 and 8 fly a role file,
		// given here as a literal path instead of through getJiNengROLE.
		switch(id){
		case 0://普通进攻
			petImage.puTongJinZhan();
			break;
		case 1:
			petImage.jinZhanDaiGuangYing();
			break;
		case 2:
			// Alternates on each use: a set flag is cleared and a melee attack plays, while a
			// clear flag is set and a ranged attack plays. Starting from false, the sequence is
			// ranged, melee, ranged.
			if(petImage.iskeZhi){
				petImage.iskeZhi = false;
				petImage.jinZhanGongJi();
			}
			else{
				petImage.iskeZhi = true;
				petImage.yuanChengGongJi();
			}
			
			break;
		case 3:
			petImage.yuanChengGongJi();
			break;
		case 4:
			petImage.yuanChengGongJi();
			break;
		case 5:
			petImage.yuanChengGongJi();
			break;
		case 6:
			petImage.yuanChengGongJi();
			break;
		case 7:
			petImage.yuanChengMove("/gongyong/sajiao.role",0);
			break;
		case 8:
			petImage.yuanChengMove("/gongyong/cuimian.role",0);
			break;
		case 9:
			petImage.yuanChengGongJi();
			break;
		case 10:
			petImage.yuanChengGongJi();
			break;
		}
		
	}
	
	/**
	 * 通用技能效果
	 */
	private void tongYongSkillEnd(int id){
		switch(id){
		case 0://普通进攻
			petImage.addBUFF();
			break;
		case 1:
			break;
		case 2:
			// The flag is true here only when the preceding useSkill took the ranged branch, so
			// the extra effect plays on that use and not on the melee one.
			if(petImage.iskeZhi){
				petImage.addEffectAB("/gongyong/chou.role",1);
			}
			
			break;
		case 3:
			petImage.addEffectAB("/gongyong/tong.role",0);
			// A missed hit still plays the effect but leaves both HP values alone.
			if(petImage.attack.getCondition() != TxtSkill.MISS){
				// 双方血量取平均
				int hp = (petImage.getEndHP() + petImage.getOther().getEndHP())/2;
				// Integer division drops any half: end HPs of 80 and 35 give 115/2 = 57 for both
				// pets.
				petImage.setEndHPSkill(hp);
				petImage.getOther().setEndHPSkill(hp);
			}
			break;
		case 4:
			petImage.addBUFF();
			break;
		case 5:
			petImage.addBUFF();
			break;
		case 6:
			petImage.addBUFF();
			break;
		case 7://撒娇
			petImage.addBUFF();
			break;
		case 8://催眠
			petImage.addBUFF();
			break;
		case 9:
			// Skill 9 only shows an effect on the other pet and adds no buff, and skill 1 applies
			// nothing at all in this phase.
			petImage.getOther().addEffectAB("/gongyong/mofang.role", 0);     
			break;
		case 10://锁定
			petImage.getOther().addEffectAB("/gongyong/suoding.role", 0);
			petImage.addBUFF();
			break;
		}
		
	}
	
	/**
	 * 土系技能动作
	 */
	private void tuXiSkill(int id){
		switch(id){
		// Skills 101, 102 and 105 fly their table role during the action and do nothing in the end
		// phase.
		case 100:
			petImage.yuanChengGongJi();
			break;
		case 101:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 102:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 103:
			petImage.jinZhanDaiGuangYing();
			break;
		case 104:
			petImage.yuanChengGongJi();
			break;
		case 105:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 106:
			petImage.yuanChengGongJi();
			break;
		}
		
	}
	
	/**
	 * 土系技能效果
	 */
	private void tuXiSkillEnd(int id){
		switch(id){
		case 100:
			// Skill 100 reuses its table role as the end effect through addEffectButtom, and 106
			// passes it to addLieDi on the other pet.
			petImage.getOther().addEffectButtom(getJiNengROLE(id));
			break;
		case 101:
			break;
		case 102:
			break;
		case 103:
			break;
		case 104:
			petImage.addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		case 105:
			break;
		case 106:
			petImage.getOther().addLieDi(getJiNengROLE(id));
			petImage.addBUFF();
			break;
		}
		
	}
	
	
	/**
	 * 火系技能动作
	 */
	private void huoXiSkill(int id){
		switch(id){
		case 200:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 201:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 202:
			petImage.yuanChengGongJi();
			break;
		case 203:
			petImage.yuanChengMove(getJiNengROLE(id), 1);
			break;
		case 204:
			petImage.yuanChengGongJi();
			break;
		case 205:
			petImage.yuanChengGongJi();
			break;
		case 206:
			petImage.yuanChengGongJi();
			break;
		}
		
	}
	
	/**
	 * 火系技能效果
	 */
	private void huoXiSkillEnd(int id){
		switch(id){
		case 200:
			petImage.addBUFF();
			break;
		case 201:
			petImage.addBUFF();
			break;
		case 202:
			petImage.addBUFF();
			break;
		case 203:
			petImage.addBUFF();
			break;
		case 204:
			petImage.addBUFF();
			break;
		case 205:
			petImage.addBUFF();
			break;
		case 206:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 1);
			petImage.addBUFF();
			break;
		}
		
	}
	
	/**
	 * 水系技能动作
	 */
	private void shuiXiSkill(int id){
		switch(id){
		case 300:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 301:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 302:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 303:
			petImage.yuanChengGongJi();
			break;
		case 304:
			// Skill 304 is the one water action played through yuanChengNoMove, and its end phase
			// is empty.
			petImage.yuanChengNoMove(getJiNengROLE(id), 0);
			break;
		case 305:
			petImage.yuanChengGongJi();
			break;
		case 306:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		}
		
	}
	
	/**
	 * 水系技能效果
	 */
	private void shuiXiSkillEnd(int id){
		switch(id){
		case 300:
			petImage.addBUFF();
			break;
		case 301:
			petImage.addBUFF();
			break;
		case 302:
			petImage.addBUFF();
			break;
		case 303:
			petImage.addBUFF();
			break;
		case 304:
			break;
		case 305:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 1);
			petImage.addBUFF();
			break;
		case 306:
			// Unlike 305, this effect path is a literal, not the table entry for 306.
			petImage.getOther().addEffectAB("/shui/qiusan.role", 0);
			petImage.addBUFF();
			break;
		}
		
	}
	
	/**
	 * 电系技能动作
	 */
	private void dianXiSkill(int id){
		switch(id){
		case 400:
			petImage.yuanChengGongJi();
			break;
		case 401:
			// Skill 401 uses chongGuoQu with its role, and 406 calls the one-argument
			// jinZhanGongJi with -1 rather than the no-argument form that skill 2 uses.
			petImage.chongGuoQu(getJiNengROLE(id));
			break;
		case 402:
			petImage.jinZhanDaiGuangYing();
			break;
		case 403:
			petImage.yuanChengGongJi();
			break;
		case 404:
			petImage.yuanChengGongJi();
			break;
		case 405:
			petImage.yuanChengGongJi();
			break;
		case 406:
			petImage.jinZhanGongJi(-1);
			break;
		}
		
	}
	
	/**
	 * 电系技能效果
	 */
	private void dianXiSkillEnd(int id){
		switch(id){
		case 400:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		case 401:
			petImage.addBUFF();
			break;
		case 402:
			petImage.addBUFF();
			break;
		case 403:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		case 404:
			petImage.addBUFF();
			break;
		case 405:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		case 406:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		}
		
	}
	
	/**
	 * 草系技能动作
	 */
	private void caoXiSkill(int id){
		switch(id){
		case 500:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 501:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 502:
			petImage.yuanChengGongJi();
			break;
		case 503:
			petImage.yuanChengGongJi();
			break;
		case 504:
			petImage.yuanChengGongJi();
			break;
		case 505:
			petImage.yuanChengGongJi();
			break;
		case 506:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;

		}
		
	}
	
	/**
	 * 草系技能效果
	 */
	private void caoXiSkillEnd(int id){
		switch(id){
		case 500:
			break;
		case 501:
			break;
		case 502:
			// The effect lands on the other pet before this pet heals.
			petImage.getOther().addEffectAB(getJiNengROLE(id), 1);
			// 按伤害的四分之一回血，至少回1
			int hp = petImage.attack.getHarmNum();
			// Traced values: harmNum 3 heals 1, 4 heals 1, 10 heals 2 and 0 heals 0, since only
			// values 1 to 3 take the floor of 1. A negative harmNum passes a negative quarter to
			// addHP.
			if(hp < 4 && hp > 0){
				petImage.addHP(1);
			}
			else{
				petImage.addHP(hp/4);
			}
			break;
		case 503:
			petImage.addBUFF();
			break;
		case 504:
			petImage.getOther().addEffectAB(getJiNengROLE(id), 0);
			petImage.addBUFF();
			break;
		case 505:
			petImage.addBUFF();
			break;
		case 506:
			petImage.addBUFF();
			break;

		}
		
	}
	
	/**
	 * 风系技能动作
	 */
	private void fengXiSkill(int id){
		switch(id){
		case 600:
			// Skills 600, 604 and 605 pass 1 as the second argument while 602 passes 0. Skills
			// 600, 601, 602, 604 and 605 have empty end phases.
			petImage.yuanChengMove(getJiNengROLE(id), 1);
			break;
		case 601:
			petImage.jinZhanDaiGuangYing();
			break;
		case 602:
			petImage.yuanChengMove(getJiNengROLE(id), 0);
			break;
		case 603:
			petImage.yuanChengGongJi();
			break;
		case 604:
			petImage.yuanChengMove(getJiNengROLE(id), 1);
			break;
		case 605:
			petImage.yuanChengMove(getJiNengROLE(id), 1);
			break;
		case 606:
			petImage.yuanChengGongJi();
			break;

		}
		
	}
	
	/**
	 * 风系技能效果
	 */
	private void fengXiSkillEnd(int id){
		switch(id){
		case 600:
			break;
		case 601:
			break;
		case 602:
			break;
		case 603:
			petImage.addBUFF();
			break;
		case 604:
			break;
		case 605:
			break;
		case 606:
			// Skill 606 is the only one that passes 2 to addEffectAB.
			petImage.getOther().addEffectAB(getJiNengROLE(id),2);
			petImage.addBUFF();
			break;

		}
		
	}
	
	
}
