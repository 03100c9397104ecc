/*
 * Static lookup tables for six pet series of 19 pets each, kept as parallel arrays per series: a
 * four-int stat row, a display name, two role-file base names and a portrait base name. Most
 * getters split a pet id into a series (petid / 100, 0 to 5) and a position (the remainder, 0 to
 * 18). They pick that series' array in a switch and return the raw entry or build a resource path
 * from it. getPetDataBase takes the series as a separate argument, and getJieDuan uses only the
 * remainder to map a position to a stage number.
 */
package garlaro.data;

import garlaro.utils.DDeBug;

public class PetDataBase {

	/**
	 * The five arrays of a series are aligned by index, so row i here, petNameTU[i],
	 * petCharacterNameTu[i], petCharacterNameTu_2[i] and petTouXiangTu[i] all describe the same
	 * pet. Adding or moving a pet means editing every array of its series at the same position.
	 * Each row holds four ints that getPetDataBase returns unchanged.
	 */
	public static final int[][] petBaseTu = {
//			1
			{ 50, 32, 70, 28 },
//			2
			{ 65, 42, 81, 38 },
//			3
			{ 57, 40, 80, 35 },
//			4
			{ 69, 51, 88, 44 },
//			5
			{ 71, 54, 82, 47 },
//			6
			{ 77, 63, 100, 55 },
//			7
			{ 76, 56, 108, 57 },
//			8
			{ 82, 52, 103, 58 },
//			9
			{ 113, 63, 117, 54 },
//			10
			{ 98, 75, 122, 57 },
//			11
			{ 99, 82, 108, 66 },
//			12
			{ 125, 88, 131, 73 },
//			13
			{ 119, 80, 150, 69 },
//			14
			{ 127, 81, 128, 77 },
//			15
			{ 125, 97, 144, 84 },
//			16
			{ 122, 95, 153, 80 },
//			17
			{ 137, 100, 141, 75 },
//			18
			{ 145, 81, 139, 87 },
//			19
			{ 168, 113, 225, 102 }, };

	/**
	 * Returned as-is by getPetName for ids 0 to 18.
	 */
	public static final String[] petNameTU = {"赤蝎",
		"石灵",	"阿木木" ,"岩龟","沙克",
    "石巨人","黑沙巨蝎","铁环石灵","金字守卫","大力龟",
    "工程沙克","致命毛钩","山脉之灵","风刃沙克","水晶石灵",
    "铁岩玄武","法老王","神煞泰坦","阿努比斯" };
	
	
	/**
	 * getPetChName wraps these as "/pet/<name>.role". The numeric suffix is one-based, so index 0
	 * yields gt1.
	 */
	public static final String[] petCharacterNameTu = {"gt1","gt2","gt3","gt4","gt5"
                ,"gt6","gt7","gt8","gt9","gt10"
                 ,"gt11","gt12","gt13","gt14","gt15"
                 ,"gt16","gt17","gt18","gt19"};
	
	/**
	 * getPetChName_2 wraps these with the "/pet/_TRAN_" prefix instead.
	 */
	public static final String[] petCharacterNameTu_2 = {"gt1_2","gt2_2","gt3_2","gt4_2","gt5_2"
        ,"gt6_2","gt7_2","gt8_2","gt9_2","gt10_2"
         ,"gt11_2","gt12_2","gt13_2","gt14_2","gt15_2"
         ,"gt16_2","gt17_2","gt18_2","gt19_2"};
	
	
	/**
	 * getPetTouXiang and getPetTouXiangXiao share these portrait names and differ only in the
	 * folder they prepend.
	 */
	public static final String[] petTouXiangTu = {"shitou_1","shitou_2","shitou_3","shitou_4","shitou_5","shitou_6","shitou_7","shitou_8","shitou_9",
		"shitou_10","shitou_11","shitou_12","shitou_13","shitou_14","shitou_15","shitou_16","shitou_17","shitou_18","shitou_19"};
	
	
	/**
	 * Series 1, covering ids 100 to 118, which are looked up with petid - 100.
	 */
	public static final int[][] petBaseFire = {
//			11
			{ 39, 52, 43, 45 },
//			12
			{ 62, 67, 42, 55 },
//			13
			{ 50, 74, 55, 33 },
//			14
			{ 63, 80, 52, 59 },
//			15
			{ 55, 87, 52, 56 },
//			16
			{ 75, 105, 57, 60 },
//			17
			{ 86, 82, 65, 61 },
//			18
			{ 90, 97, 66, 42 },
//			19
			{ 120, 128, 57, 45 },
//			110
			{ 107, 132, 57, 57 },
//			111
			{ 99, 127, 54, 71 },
//			112
			{ 145, 138, 72, 59 },
//			113
			{ 118, 146, 63, 90 },
//			114
			{ 129, 133, 77, 73 },
//			115
			{ 115, 167, 75, 93 },
//			116
			{ 135, 146, 87, 83 },
//			117
			{ 137, 138, 99, 75 },
//			118
			{ 132, 154, 90, 80 },
//			119
			{ 173, 210, 104, 121 } };

	public static final String[] petNameFire = {"吒吒","火焰蛋","牛圈圈","火羽",
    "火炉","小统","金圈吒","烈焰蛋","真炎牛仔",
    "烈羽鸟","火炉怪","战神哪吒","酒统","狂暴炉王",
    "炎魔蛋","烈焰战斗鸡","烈焰牛魔","酒神","炎魔塞申" };

	public static final String[] petCharacterNameFire = {"gh1","gh2","gh3","gh4","gh5"
            ,"gh6","gh7","gh8","gh9","gh10"
             ,"gh11","gh12","gh13","gh14","gh15"
            ,"gh16","gh17","gh18","gh19"};
	
	public static final String[] petCharacterNameFire_2 = {"gh1_2","gh2_2","gh3_2","gh4_2","gh5_2"
		 ,"gh6_2","gh7_2","gh8_2","gh9_2","gh10_2"
		  ,"gh11_2","gh12_2","gh13_2","gh14_2","gh15_2"
		 ,"gh16_2","gh17_2","gh18_2","gh19_2"};
	
	public static final String[] petTouXiangHuo = {"huoxi_1","huoxi_2","huoxi_3","huoxi_4","huoxi_5","huoxi_6","huoxi_7","huoxi_8","huoxi_9",
	"huoxi_10","huoxi_11","huoxi_12","huoxi_13","huoxi_14","huoxi_15","huoxi_16","huoxi_17","huoxi_18","huoxi_19"};
	
	/**
	 * Series 2, covering ids 200 to 218, which are looked up with petid - 200.
	 */
	public static final int[][] petBaseSHUI = {
//			21
			{ 42, 46, 50, 41 },
//			22
			{ 60, 54, 62, 50 },
//			23
			{ 56, 48, 57, 51 },
//			24
			{ 68, 58, 60, 67 },
//			25
			{ 63, 59, 67, 61 },
//			26
			{ 74, 65, 75, 78 },
//			27
			{ 77, 70, 73, 74 },
//			28
			{ 77, 75, 73, 71 },
//			29
			{ 88, 81, 89, 92 },
//			210
			{ 90, 87, 82, 95 },
//			211
			{ 105, 73, 100, 73 },
//			212
			{ 97, 103, 114, 99 },
//			213
			{ 107, 98, 117, 93 },
//			214
			{ 101, 109, 96, 108 },
//			215
			{ 121, 110, 126, 93 },
//			216
			{ 109, 100, 124, 118 },
//			217
			{ 121, 112, 104, 115 },
//			218
			{ 110, 122, 104, 120 },
//			219
			{ 162, 132, 166, 149 } };

	public static final String[] petNameSHUI = {"小彩","蘑菇头","泡泡章",
	    "晶晶","冰淇儿","蓝龙","彩虹贝","惊惊水蘑",
	     "大炮章","水晶女","大雪糕","彩贝仙儿","碧水龙","哈根达丝",
	    "哩咕哩咕","水晶仙女","洛克船长","碧海蛟","海神塞冬" };
	
	
	public static final String[] petCharacterNameSHUI = {"gs1","gs2","gs3","gs4","gs5"
                ,"gs6","gs7","gs8","gs9","gs10"
                 ,"gs11","gs12","gs13","gs14","gs15"
                 ,"gs16","gs17","gs18","gs19"};
	
	public static final String[] petCharacterNameSHUI_2 = {"gs1_2","gs2_2","gs3_2","gs4_2","gs5_2"
        ,"gs6_2","gs7_2","gs8_2","gs9_2","gs10_2"
         ,"gs11_2","gs12_2","gs13_2","gs14_2","gs15_2"
         ,"gs16_2","gs17_2","gs18_2","gs19_2"};
	
	
	public static final String[] petTouXiangShui ={"shuixi_1","shuixi_2","shuixi_3","shuixi_4","shuixi_5","shuixi_6","shuixi_7","shuixi_8","shuixi_9",
		"shuixi_10","shuixi_11","shuixi_12","shuixi_13","shuixi_14","shuixi_15","shuixi_16","shuixi_17","shuixi_18","shuixi_19"};
	
	
	/**
	 * Series 3, covering ids 300 to 318, which are looked up with petid - 300.
	 */
	public static final int[][] petBaseDIAN = {
//			31
			{ 35, 55, 30, 60 },
//			32
			{ 42, 69, 38, 77 },
//			33
			{ 40, 66, 35, 73 },
//			34
			{ 48, 74, 43, 85 },
//			35
			{ 53, 69, 50, 81 },
//			36
			{ 63, 78, 55, 95 },
//			37
			{ 59, 75, 53, 103 },
//			38
			{ 65, 73, 58, 96 },
//			39
			{ 74, 89, 68, 118 },
//			310
			{ 79, 96, 66, 110 },
//			311
			{ 74, 92, 72, 112 },
//			312
			{ 88, 111, 85, 129 },
//			313
			{ 80, 123, 99, 108 },
//			314
			{ 98, 115, 78, 120 },
//			315
			{ 107, 125, 89, 129 },
//			316
			{ 128, 101, 94, 130 },
//			317
			{ 112, 140, 85, 115 },
//			318
			{ 121, 109, 97, 123 },
//			319
			{ 142, 168, 114, 184 } };

	public static final String[] petNameDIAN = {"达达","擎宝","小蕾",
	    "丸子","萌T","小螳","巨炮高达","擎小天",
	     "阿拉蕾","霸王丸","光刃ET","超级敢达","利刃","超能ET",
	    "重卡擎天","超级霸王丸","巨斧阿拉蕾","死亡镰刀","机甲战神隆坦" };
	

	public static final String[] petCharacterNameDIAN = {"gj1","gj2","gj3","gj4","gj5"
                ,"gj6","gj7","gj8","gj9","gj10"
                 ,"gj11","gj12","gj13","gj14","gj15"
                 ,"gj16","gj17","gj18","gj19"};
	
	public static final String[] petCharacterNameDIAN_2 = {"gj1_2","gj2_2","gj3_2","gj4_2","gj5_2"
        ,"gj6_2","gj7_2","gj8_2","gj9_2","gj10_2"
         ,"gj11_2","gj12_2","gj13_2","gj14_2","gj15_2"
         ,"gj16_2","gj17_2","gj18_2","gj19_2"};
	
	
	public static final String[] petTouXiangDian = {"jixie_1","jixie_2","jixie_3","jixie_4","jixie_5","jixie_6","jixie_7","jixie_8","jixie_9",
		"jixie_10","jixie_11","jixie_12","jixie_13","jixie_14","jixie_15","jixie_16","jixie_17","jixie_18","jixie_19"};

	/**
	 * Series 4, covering ids 400 to 418, which are looked up with petid - 400.
	 */
	public static final int[][] petBaseCAO = {
//			41
			{ 42, 47, 42, 48 },
//			42
			{ 55, 57, 58, 57 },
//			43
			{ 52, 55, 55, 52 },
//			44
			{ 63, 65, 60, 67 },
//			45
			{ 58, 70, 61, 61 },
//			46
			{ 69, 85, 71, 72 },
//			47
			{ 72, 76, 75, 69 },
//			48
			{ 80, 77, 76, 62 },
//			49
			{ 91, 84, 84, 91 },
//			410
			{ 93, 92, 82, 85 },
//			411
			{ 87, 85, 89, 90 },
//			412
			{ 105, 103, 104, 101 },
//			413
			{ 103, 103, 100, 111 },
//			414
			{ 114, 107, 107, 84 },
//			415
			{ 113, 114, 116, 107 },
//			416
			{ 125, 101, 97, 128 },
//			417
			{ 116, 122, 113, 98 },
//			418
			{ 124, 131, 92, 107 },
//			419
			{ 157, 156, 154, 141 } };
	
	public static final String[] petNameCAO = {"绿豆","小樱","叶风",
	    "苗叶种子","贝比","香棕士","豆豆卫士","落落樱",
	     "木叶忍","叶童儿","稻草甜心","绿风战将","年糕勇士","末日使者",
	    "花冠仙子","阿童木","九代木叶","破天切糕","大精灵王卡布" };
	
	
	public static final String[] petCharacterNameCAO = {"gc1","gc2","gc3","gc4","gc5"
                ,"gc6","gc7","gc8","gc9","gc10"
                 ,"gc11","gc12","gc13","gc14","gc15"
                 ,"gc16","gc17","gc18","gc19"};
	
	public static final String[] petCharacterNameCAO_2 = {"gc1_2","gc2_2","gc3_2","gc4_2","gc5_2"
        ,"gc6_2","gc7_2","gc8_2","gc9_2","gc10_2"
         ,"gc11_2","gc12_2","gc13_2","gc14_2","gc15_2"
         ,"gc16_2","gc17_2","gc18_2","gc19_2"};
	
	public static final String[] petTouXiangCao = {"caoxi_1","caoxi_2","caoxi_3","caoxi_4","caoxi_5","caoxi_6","caoxi_7","caoxi_8","caoxi_9",
		"caoxi_10","caoxi_11","caoxi_12","caoxi_13","caoxi_14","caoxi_15","caoxi_16","caoxi_17","caoxi_18","caoxi_19"};
	
	
	/**
	 * Series 5, covering ids 500 to 518, the last series any getter switches on.
	 */
	public static final int[][] petBaseFENG = {
//			51
			{ 46, 43, 38, 53 },
//			52
			{ 55, 54, 43, 62 },
//			53
			{ 52, 63, 35, 66 },
//			54
			{ 61, 61, 52, 77 },
//			55
			{ 65, 68, 44, 73 },
//			56
			{ 72, 74, 56, 88 },
//			57
			{ 69, 75, 53, 95 },
//			58
			{ 75, 78, 55, 82 },
//			59
			{ 91, 89, 71, 100 },
//			510
			{ 84, 71, 75, 120 },
//			511
			{ 95, 91, 64, 102 },
//			512
			{ 108, 102, 78, 122 },
//			513
			{ 109, 88, 80, 131 },
//			514
			{ 107, 100, 85, 118 },
//			515
			{ 115, 103, 98, 135 },
//			516
			{ 124, 101, 67, 160 },
//			517
			{ 124, 112, 91, 123 },
//			518
			{ 111, 103, 87, 152 },
//			519
			{ 142, 132, 99, 234 } };

	public static final String[] petNameFENG = { "元宝蛋", "魔童", "面瓜",
			"阿呆", "初号", "小影", "元宝童子", "小魔女", "无面者", "萌妹子", "长江3号", "招财进宝", "魅影",
			"长江9号", "秘法大神", "萌僵王", "虚空假脸", "影魔", "时光守护卡恩" };

	public static final String[] petCharacterNameFENG = {"gm1","gm2","gm3","gm4","gm5"
                ,"gm6","gm7","gm8","gm9","gm10"
                 ,"gm11","gm12","gm13","gm14","gm15"
                 ,"gm16","gm17","gm18","gm19"};
	
	
	public static final String[] petCharacterNameFENG_2 = {"gm1_2","gm2_2","gm3_2","gm4_2","gm5_2"
        ,"gm6_2","gm7_2","gm8_2","gm9_2","gm10_2"
         ,"gm11_2","gm12_2","gm13_2","gm14_2","gm15_2"
         ,"gm16_2","gm17_2","gm18_2","gm19_2"};
	
	
	public static final String[] petTouXiangFeng = {"shenmixi_1","shenmixi_2","shenmixi_3","shenmixi_4","shenmixi_5","shenmixi_6","shenmixi_7","shenmixi_8","shenmixi_9",
		"shenmixi_10","shenmixi_11","shenmixi_12","shenmixi_13","shenmixi_14","shenmixi_15","shenmixi_16","shenmixi_17","shenmixi_18","shenmixi_19"};
	

	// petid / 100 selects the series table, the remainder is the index within it
	public static String getPetTouXiang(int petid){
		// Only a matching case replaces temp, so ids of 600 and above reach default and leave it
		// unchanged.
		String temp = "";
		// Integer division truncates toward zero. An id from -1 to -99 therefore also gives 0 and
		// indexes petTouXiangTu with a negative value, throwing ArrayIndexOutOfBoundsException.
		// Remainders 19 to 99 likewise run past the 19-entry arrays and throw.
		int  xi = petid / 100;
		// The cases are one-based through xi+1, so case 1 is series 0, which indexes with petid
		// directly because its offset is zero.
		switch(xi+1){
		case 1:
			temp = petTouXiangTu[petid];
			break;
		case 2:
			temp = petTouXiangHuo[petid - 100];
			break;	
		case 3:
			temp = petTouXiangShui[petid - 200];
			break;			
		case 4:
			temp = petTouXiangDian[petid - 300];
			break;			
		case 5:
			temp = petTouXiangCao[petid - 400];
			break;			
		case 6:
			temp = petTouXiangFeng[petid - 500];
			break;			
		default:
			break;			
		}
		// Worked example: 203 gives xi 2 and case 3, so petTouXiangShui[3] is "shuixi_4" and the
		// result is "/ui_touxiang/shuixi_4.png".
		return "/ui_touxiang/"+temp+".png";
		
		
	}
	
	
	
	/**
	 * Same series lookup over the same portrait arrays as getPetTouXiang, but the path goes under
	 * "/touxiang/", so 203 returns "/touxiang/shuixi_4.png".
	 */
	public static String getPetTouXiangXiao(int petid){
		String temp = "";
		int  xi = petid / 100;
		switch(xi+1){
		case 1:
			temp = petTouXiangTu[petid];
			break;
		case 2:
			temp = petTouXiangHuo[petid - 100];
			break;	
		case 3:
			temp = petTouXiangShui[petid - 200];
			break;			
		case 4:
			temp = petTouXiangDian[petid - 300];
			break;			
		case 5:
			temp = petTouXiangCao[petid - 400];
			break;			
		case 6:
			temp = petTouXiangFeng[petid - 500];
			break;			
		default:
			break;			
		}
		return "/touxiang/"+temp+".png";
		
		
	}
	
	
	/**
	 * Returns the display name itself, with no path around it. For example, 512 gives xi 5 and
	 * case 6, and reads petNameFENG[12].
	 */
	public static String getPetName (int petid){
		String temp = "";
		int  xi = petid / 100;
		switch(xi+1){
		case 1:
			temp = petNameTU[petid];
			break;
		case 2:
			temp = petNameFire[petid - 100];
			break;	
		case 3:
			temp = petNameSHUI[petid - 200];
			break;			
		case 4:
			temp = petNameDIAN[petid - 300];
			break;			
		case 5:
			temp = petNameCAO[petid - 400];
			break;			
		case 6:
			temp = petNameFENG[petid - 500];
			break;			
		default:
			break;			
		}
		return temp;
	}
	
	
	/**
	 * Builds "/pet/<base>.role" from the first set of role-name arrays. For example, 0 reads
	 * petCharacterNameTu[0] and returns "/pet/gt1.role".
	 */
	public static String getPetChName (int petid){
		String temp = "";
		int  xi = petid / 100;
		switch(xi+1){
		case 1:
			temp = petCharacterNameTu[petid];
			break;
		case 2:
			temp = petCharacterNameFire[petid - 100];
			break;	
		case 3:
			temp =petCharacterNameSHUI[petid - 200];
			break;			
		case 4:
			temp = petCharacterNameDIAN[petid - 300];
			break;			
		case 5:
			temp = petCharacterNameCAO[petid - 400];
			break;			
		case 6:
			temp = petCharacterNameFENG[petid - 500];
			break;			
		default:
			break;			
		}
		return "/pet/"+temp+".role";
	}

	
	/**
	 * Same lookup as getPetChName over the _2 arrays with a "_TRAN_" prefix. For example, 105
	 * gives xi 1 and case 2, reads petCharacterNameFire_2[5] = "gh6_2", and returns
	 * "/pet/_TRAN_gh6_2.role".
	 */
	public static String getPetChName_2 (int petid){
		String temp = "";
		int  xi = petid / 100;
		switch(xi+1){
		case 1:
			temp = petCharacterNameTu_2[petid];
			break;
		case 2:
			temp = petCharacterNameFire_2[petid - 100];
			break;	
		case 3:
			temp =petCharacterNameSHUI_2[petid - 200];
			break;			
		case 4:
			temp = petCharacterNameDIAN_2[petid - 300];
			break;			
		case 5:
			temp = petCharacterNameCAO_2[petid - 400];
			break;			
		case 6:
			temp = petCharacterNameFENG_2[petid - 500];
			break;			
		default:
			break;			
		}
		return "/pet/_TRAN_"+temp+".role";
	}
	
	/**
	 * The series comes from xi while the index is still petid minus the series offset, so xi must
	 * equal petid / 100 for the index to fall in 0 to 18. The result is the table's own row, not a
	 * copy, so writing into it changes the shared data for every later lookup. An xi outside 0 to
	 * 5 returns null.
	 */
	public static int[] getPetDataBase(int xi ,int petid){
		int [] temp = null;
		switch(xi+1){
		case 1:
			temp =  petBaseTu[petid];
			break;
		case 2:
			temp =  petBaseFire[petid - 100];
			break;	
		case 3:
			temp =  petBaseSHUI[petid - 200];
			break;			
		case 4:
			temp =  petBaseDIAN[petid - 300];
			break;			
		case 5:
			temp =  petBaseCAO[petid - 400];
			break;			
		case 6:
			temp =  petBaseFENG[petid - 500];
			break;
		default:
			break;		
		}
		return temp;
	}
	
	/**
	 * Only petId % 100 is used, so pets at the same position in any series share a stage. The
	 * seven stages come in uneven groups: positions 0 and 1 give 0, 2 and 3 give 1, 4 to 6 give 2,
	 * 7 to 9 give 3, 10 to 12 give 4, 13 to 17 give 5, and 18 and 19 give 6. For example, 214
	 * gives remainder 14 and stage 5.
	 */
	public static int getJieDuan(int petId){
		int temp = petId %100;
		int jieDuan = 0;
		switch(temp){
		case 0:
		case 1:
			jieDuan = 0;
			break;
		case 2:
		case 3:
			jieDuan = 1;
			break;
		case 4:
		case 5:
		case 6:
			jieDuan = 2;
			break;	
		case 7:
		case 8:
		case 9:
			jieDuan = 3;
			break;			
		case 10:
		case 11:
		case 12:
			jieDuan = 4;
			break;			
		case 13:
		case 14:
		case 15:
	    case 16:
	    case 17:
			jieDuan = 5;
			break;			
		case 18:
	    case 19:
			jieDuan = 6;
			break;
		// Remainders 20 to 99 land here, as do negative ids, whose Java remainder is negative;
		// both keep jieDuan at its starting 0.
		default:
			break;		
		}
		DDeBug.pl("jieduan : "+jieDuan);
		return jieDuan;
	}
}
