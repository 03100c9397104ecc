/*
 * Item catalog kept as seven parallel static arrays, so index i in propsName, propsDes, propsIcon,
 * propsCode, propsMoneyIntJ, propsCount and propsNum refers to the same item. The string arrays
 * are final, while the int arrays and the four counters below are plain statics that can change at
 * runtime. propsNum starts at zero for every item.
 */
package garlaro.data;

public class PropData {
	/**
	 * These values 0 to 6 are the positions into every props array. A new item needs a new
	 * constant and one entry at the same position in all seven arrays.
	 */
	public static  final int ITEM_CHAOLIBAO = 0;
	public static  final int ITEM_SHUANGBEI = 1;
	public static  final int ITEM_SHUMABAOXIAO = 2;
	public static  final int ITEM_NIANXIAO = 3;
	public static  final int ITEM_PUTONGSHI = 4;
	public static  final int ITEM_JIAONANG = 5;
	public static final int ITEM_CHAOJIQIU = 6;
	
	
	public static int jiNengCang = 200;       
	                  
	public static int chongZhiGuo = 200;      
	                  
	public static int niZhuang =200 ;         
	                  
	public static int move = 400;  
	
	
	
	public static  final String propsName[] = { "超级礼包", 
		  "双倍经验卡",
		  "数码球包",
		   "粘着剂包",
		  "普通强化石", 
		  "圣兽丹",
		  "超级数码球"
		                             
		                              };
	
	public static  final String propsDes[] = { "圣兽丹x1,双倍经验卡x1,普通强化石x5,数码球包x1,粘着剂x5", 
		  "购买后宝宝获得经验翻倍,持续15场战斗",
		  "内含30个数码球,用来捕捉并存放数码宝宝的神奇球体",
		   "内含5个黏着剂,能够黏住宝宝,防止宝宝逃跑",
		  "内含5个普通强化石,增加合出珍贵宝宝几率", 
		  "5场提升宝宝20%的战斗属性",
		  "100%几率捕获宝宝并存放在内的超级球体"
		                             
		                              };
	
	public static  final String propsIcon[] = { "chaojlb", 
		  "dao14",
		  "dao18",
		   "dao09",
		  "dao01", 
		  "shuxing01",
		  "dao08"
		                             
		                              };
	public static final String propsCode[] = { "DJ10750", 
		  "DJ10751",
		  "DJ10752",
		   "DJ10753",
		  "DJ10754", 
		  "DJ10755",
		  "DJ10756"
		                             
		                              };
		
	//物品金钱
		public static  int propsMoneyIntJ[] = { 2000, 
		400,
		1000,
		 200,
		 200, 
		 500,
         -1
		                             
		                              };
		//共有数量
		public static int propsCount[] = { 1, 
		 15,
		 30,
		  5,
		  5, 
		  5,
		  1
		                              };
		//持有数量 可用道具    个数
		public static int propsNum[] = new int[7];
		
}
