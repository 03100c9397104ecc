/*
 * Plain holder for one player's fields, each with a default from its initializer. The ten-argument
 * constructor overwrites every field except be, which always starts as a fresh default
 * BattleEntity. The empty constructor keeps all defaults.
 */
package net;

public class Attribute {

	public BattleEntity be = new BattleEntity();
	public int id = 2002;// 玩家ID
	public String name = "bobo";// 玩家名称
	public int sex = 0;// 性别
	public int level = 1;// 等级
	public String map = "2-1";// 所在地图 大地图-小地图
	public int gold = 10;// 金币
	public int money = 20;// 钻石
	public int pag = 5;// 体力
	public String group = "1001";// 队伍
	public int spirit = 2;// 精力

	public Attribute(int id, String name, int sex, int level, String map,int gold, int money, int pag,String group, int spirit) {
		this.id = id;
		this.name = name;
		this.sex = sex;
		this.level = level;
		this.map = map;
		this.gold = gold;
		this.money = money;
		this.pag = pag;
		this.group = group;
		this.spirit = spirit;
	}

	public Attribute() {
	}

}
