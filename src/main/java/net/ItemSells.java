package net;

public class ItemSells {
	public int id = 412;// 唯一ID
	public String ownerID = "owner01";// 物品所属
	public String itemname = "绿风战将";// 物品名称
	public int price = 1200;// 物品价格
	public int num=1;//物品数量
	public int state =0;//是否已经卖出
	public String times="20130715";//物品所剩时间
	
	public ItemSells() {
	}
	/**
	 * itmeID sets id. times is stored as given, with no format check.
	 */
	public ItemSells(int itmeID,String ownerID,String itemname,int price,int num,int state,String times) {
		this.id = itmeID; 
		this.ownerID = ownerID; 
		this.itemname = itemname; 
		this.price = price;// 物品价格 
		this.num = num;// 数量
		this.state = state;// 是否已经卖出
		this.times = times;// 所剩时间
	}
}
