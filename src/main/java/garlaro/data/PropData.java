package garlaro.data;

public class PropData {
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
	
	
	
	public static  final String propsName[] = { "\u8d85\u7ea7\u793c\u5305", 
		  "\u53cc\u500d\u7ecf\u9a8c\u5361",
		  "\u6570\u7801\u7403\u5305",
		   "\u7c98\u7740\u5242\u5305",
		  "\u666e\u901a\u5f3a\u5316\u77f3", 
		  "\u5723\u517d\u4e39",
		  "\u8d85\u7ea7\u6570\u7801\u7403"
		                             
		                              };
	
	public static  final String propsDes[] = { "\u5723\u517d\u4e39x1,\u53cc\u500d\u7ecf\u9a8c\u5361x1,\u666e\u901a\u5f3a\u5316\u77f3x5,\u6570\u7801\u7403\u5305x1,\u7c98\u7740\u5242x5", 
		  "\u8d2d\u4e70\u540e\u5b9d\u5b9d\u83b7\u5f97\u7ecf\u9a8c\u7ffb\u500d,\u6301\u7eed15\u573a\u6218\u6597",
		  "\u5185\u542b30\u4e2a\u6570\u7801\u7403,\u7528\u6765\u6355\u6349\u5e76\u5b58\u653e\u6570\u7801\u5b9d\u5b9d\u7684\u795e\u5947\u7403\u4f53",
		   "\u5185\u542b5\u4e2a\u9ecf\u7740\u5242,\u80fd\u591f\u9ecf\u4f4f\u5b9d\u5b9d,\u9632\u6b62\u5b9d\u5b9d\u9003\u8dd1",
		  "\u5185\u542b5\u4e2a\u666e\u901a\u5f3a\u5316\u77f3,\u589e\u52a0\u5408\u51fa\u73cd\u8d35\u5b9d\u5b9d\u51e0\u7387", 
		  "5\u573a\u63d0\u5347\u5b9d\u5b9d20%\u7684\u6218\u6597\u5c5e\u6027",
		  "100%\u51e0\u7387\u6355\u83b7\u5b9d\u5b9d\u5e76\u5b58\u653e\u5728\u5185\u7684\u8d85\u7ea7\u7403\u4f53"
		                             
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
