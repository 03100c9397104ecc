/*
 * Plain holder for one hero's or monster's stats, icon and resource names, and four skill ids.
 * Every field has a default from its initializer, which the empty constructor keeps. The
 * 21-argument constructor sets all of the fields in declaration order.
 */
package net;

public class BattleEntity {
	// 英雄或怪物父类
	public int id = 1001;
	public String name = "maomao";
	public int num = 1;// 当前数量
	public String icon = "mao.png";
	public String res = "mao.role";
	public int type = 0;// 属性
	public int rare = 1;// 星级
	public int level = 2;// 等级
	public int exp = 4;// 经验
	public int tvalue = 1;// 友谊值
	public int hp = 4;// 当前血量
	public int spirit = 4;// 魔法值
	public int speed = 4;// 速度
	public int att = 4;// 攻击
	public int dfen = 4;// 防御
	public int apt = 4;// 资质
	public int grow = 4;// 成长度
	public int skill1 = 20201;// 技能1
	public int skill2 = 20202;// 技能2
	public int skill3 = 20203;// 技能3
	public int skill4 = 20204;// 技能4

	/**
	 * Arguments follow field order exactly; most parameters share type int, so a swapped pair
	 * still compiles and silently lands in the wrong fields.
	 */
	public BattleEntity(int id, String name, int num, String icon, String res,
			int type, int rare, int level, int exp, int tvalue, int hp,
			int spirit, int speed, int att, int dfen, int apt, int grow,
			int skill1, int skill2, int skill3, int skill4) {
		this.id = id;
		this.name = name;
		this.num = num;
		this.icon = icon;
		this.res = res;
		this.type = type;
		this.rare = rare;
		this.level = level;
		this.exp = exp;
		this.tvalue = tvalue;
		this.hp = hp;
		this.spirit = spirit;
		this.speed = speed;
		this.att = att;
		this.dfen = dfen;
		this.apt = apt;
		this.grow = grow;
		this.skill1 = skill1;
		this.skill2 = skill2;
		this.skill3 = skill3;
		this.skill4 = skill4;
	}

	public BattleEntity() {
	}

}
