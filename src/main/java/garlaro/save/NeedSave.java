/*
 * Keeps static snapshot arrays of shop, move-card, teaching-level, prop, mission-score and
 * achievement values, and copies them to and from the live tables in NeedSaveData and PropData.
 * Each group follows the same pattern: make* copies live values into the snapshot, get* calls
 * make* and turns the snapshot into strings through Tools, and update* copies the snapshot back
 * and prints it with Tools.showStringArray. SaveData queues requests that edit these snapshots, so
 * a make* call must come before the edit and an update* call after it, or the edit is lost or
 * overwritten. The helpers at the end reshape row-major data between one and two dimensions.
 */
package garlaro.save;

import garlaro.data.NeedSaveData;
import garlaro.data.PropData;
import garlaro.utils.Tools;

public class NeedSave {

	public static final String smbb_ID_01 = "smbb_id_01"; //商店数据的存储id
	public static final String smbb_ID_02 = "smbb_id_02"; //宠物数据的存储id
	public static final String smbb_ID_03 = "smbb_id_03"; //移动券数据的存储id
	public static final String smbb_ID_04 = "smbb_id_04"; //教学关卡数据的存储id
	public static final String smbb_ID_05 = "smbb_id_05"; //道具数据的存储id

	/**
	 * Keys in SAVEDATA order; SaveData.saving indexes this with SAVEDATA1 to SAVEDATA4, while its
	 * prop case reads smbb_ID_05 directly.
	 */
	public static final String[] smbb_ID = {
		smbb_ID_01,smbb_ID_02,smbb_ID_03,smbb_ID_04,smbb_ID_05
	};
	/**道具的数量*/
	public static int[] PROP_NUM = new int[PropData.propsNum.length];
	/**货币的修改数量*/
	public static int[] ShopData = new int[NeedSaveData.SHOP_NUM.length];
	/**移动券数量*/
	public static int[] MOVE_CARD = new int[NeedSaveData.MOVE_CARD.length];
	/**教学关卡的值码**/
	public static int[] TECHE_GUANKA = new int[NeedSaveData.TECHE_GUANKA.length];
	public static final int SAVEDATA1= 0;//获取购买后的货币信息的值
	public static final int SAVEDATA2= 1;//获取所有的宠物信息
	public static final int SAVEDATA3= 2;//获取移动券信息的值
	public static final int SAVEDATA4= 3;//获取教学信息的值
	/**
	 * SAVEDATA5 and SAVEDATA7 are both 6, so a single switch can carry only one of them as a case
	 * label.
	 */
	public static final int SAVEDATA5= 6;//获取道具的值
	public static final int SAVEDATA6= 5;
	public static final int SAVEDATA7= 6;

	/**每关分数的列数*/
	public static final int MissionScorePro = 10;

	/**
	 * Copies every live currency value into the snapshot; the lengths match because ShopData is
	 * sized from SHOP_NUM when the class loads.
	 */
	public void makeShopData(){
			for (int i = 0; i < ShopData.length; i++) {
				ShopData[i] = NeedSaveData.SHOP_NUM[i];
			}
	}
	
	/**返回购买的货币数据字节组*/
	public String[] getShopDataArray(){
		makeShopData();
		return Tools.getStringArray(ShopData);
	}
	/**都按购买的货币信息返回字符串*/
	public String getShopDataString(){
		// Refreshes the snapshot first, then joins its string form with commas.
		return Tools.addString(",", getShopDataArray());
	}
	/**把网络返回的值码还原成字节组*/
	public static int[] netWorkToLocality1(String[] string){		
		return Tools.getIntArray(string);
	}	
	/**把网络返回的值码还原成二维数组*/
	public static int[][] netWorkToLocality2(String[] string,int num){
		return Tools.getIntArrayData(string, num);
	}
	/**把0/1整数转换成布尔值*/
	public boolean booleanInt01(int int01){
		// Maps 1 to false and every other value, including 0, to true; the overload below maps
		// true to 0 and false to 1.
		return int01!=1;
	}
	/**把布尔值转换成0/1整数*/
	public int booleanInt01(boolean bo){
		return bo?0:1;
	}
	
	/**
	 * Writes the snapshot back into the live table, including any edit SaveData.setValueState made
	 * to it in place, then logs the result.
	 */
	public void updateShopData(){
			for (int i = 0; i < ShopData.length; i++) {
				NeedSaveData.SHOP_NUM[i] = ShopData[i];
			}
			
			Tools.showStringArray("基本信息", NeedSaveData.SHOP_NUM);
	}

	/**存储移动券的数量*/
	public void makeMOVE_CARD(){		
			for (int i = 0; i < MOVE_CARD.length; i++) {
				MOVE_CARD[i] = NeedSaveData.MOVE_CARD[i];
			}		
	}
	/**把读取的移动券数据放回*/
	public void updateMOVE_CARD(){		
			for (int i = 0; i < MOVE_CARD.length; i++) {
				NeedSaveData.MOVE_CARD[i] = MOVE_CARD[i];
			}
			Tools.showStringArray("告示信息", NeedSaveData.MOVE_CARD);
	}
	/**存储移动券号码数量*/
	public String[] getMOVE_CARD(){
		makeMOVE_CARD();
		return Tools.getStringArray(MOVE_CARD);
	}
	
	/**将教学关卡数据存储*/
	public void makeTECHE_GUANKA(){
		// The loop bound is the live array's length, which matches the snapshot because the
		// snapshot was sized from it at class load.
		for (int i = 0; i < NeedSaveData.TECHE_GUANKA.length; i++) {
			TECHE_GUANKA[i] = NeedSaveData.TECHE_GUANKA[i];
		}
	}
	/**把读取的教学关卡数据放回*/
	public void updateTECHE_GUANKA(){
		for (int i = 0; i < TECHE_GUANKA.length; i++) {
			NeedSaveData.TECHE_GUANKA[i] = TECHE_GUANKA[i];
		}
		Tools.showStringArray("教學信息", NeedSaveData.TECHE_GUANKA);
	}
	/**获取存储的教学关卡的数据*/
	public String[] getTECHE_GUANKA(){
		makeTECHE_GUANKA();
		return Tools.getStringArray(TECHE_GUANKA);
	}
	
	/**将道具的数量数据存储*/
	public void makePROP_NUM(){
		for (int i = 0; i < PropData.propsNum.length; i++) {
			PROP_NUM[i] = PropData.propsNum[i];			
		}
	}
	/**把读取的道具数据放回*/
	public void updatePROP_NUM(){		
		for (int i = 0; i < PROP_NUM.length; i++) {
			PropData.propsNum[i] = PROP_NUM[i];			
		}
		Tools.showStringArray("道具信息", PropData.propsNum);
	}
	/**获取道具数量存储的数据*/
	public String[] getPROP_NUM(){
		makePROP_NUM();
		return Tools.getStringArray(PROP_NUM);
	}
	
	
	public void makeKillNum(){
		
	}
	public void updateKillNum(){
	}
	
	/**存储玩家的分数*/
	public static int[][] PlayerMission_Score = new int[6][MissionScorePro];
	/**
	 * Loops over the source's dimensions, so a MISSION_SCORE larger than 6 by 10 throws
	 * ArrayIndexOutOfBoundsException, while a smaller one leaves the extra snapshot cells
	 * unchanged.
	 */
	public void makePlayerMissionScore(){
		for (int i = 0; i < NeedSaveData.MISSION_SCORE.length; i++) {
			for (int j = 0; j < NeedSaveData.MISSION_SCORE[i].length; j++) {
				PlayerMission_Score[i][j] = NeedSaveData.MISSION_SCORE[i][j];
			}
		}
	}
	/**保存修改的分数*/
	public void updatePlayerMissionScore(){
		// Loops over the snapshot's 6 by 10 shape, so here MISSION_SCORE must be at least that
		// large.
		for (int i = 0; i < PlayerMission_Score.length; i++) {
			for (int j = 0; j < PlayerMission_Score[i].length; j++) {
				NeedSaveData.MISSION_SCORE[i][j] = PlayerMission_Score[i][j]; 
			}
		}
		Tools.showStringArray("分数", NeedSaveData.MISSION_SCORE);
	}
	/**存储分数多字节的数据*/
	public String[] getPlayerMissionScore(){
		makePlayerMissionScore();
		return Tools.getStringArrayData(PlayerMission_Score);
	}
	
	
	/**玩家的成就数据*/
	public static int[] Player_Success = new int[15];
	public void makePlayerSuccess(){
		// Always copies exactly 15 entries, so SUCCESS must hold at least 15 values.
		for (int i = 0; i < 15; i++) {
			Player_Success[i] = NeedSaveData.SUCCESS[i];
		}
	}
	/**保存成就的数据*/
	public void updatePlayerSuccess(){
		for (int i = 0; i < Player_Success.length; i++) {
			NeedSaveData.SUCCESS[i] = Player_Success[i];
		}
		Tools.showStringArray("成就", NeedSaveData.SUCCESS);
	}
	/**获取成就的值码**/
	public String[] getPlayerSuccess(){
		makePlayerSuccess();
		return Tools.getStringArray(Player_Success);
	}
	
	
	
	
	/**
	 	一维数组转换为二维数组
	 */
	public static int[][] local1ToLocal2(int[] local1,int lineNum){
		// The row count uses integer division, so leftover elements are dropped: 7 values with
		// lineNum 3 give a 2 by 3 array and element 6 is ignored. A lineNum of 0 throws
		// ArithmeticException.
		int[][] saveData = new int[local1.length/lineNum][lineNum];
		for (int i = 0; i < saveData.length; i++) {
			for (int j = 0; j < saveData[0].length; j++) {
				saveData[i][j] = local1[i*lineNum+j];
			}
		}
		return saveData;
	}
	
	/**
	 	二维数组转换为一维数组
	 */
	public static int[] local2ToLocal1(int[][] saveData){
		// Assumes at least one row and that every row is as long as row 0. Index i maps to row
		// i/cols and column i%cols; with 3 columns, i=5 reads [1][2].
		int[] local1 = new int[saveData.length*saveData[0].length];
		for (int i = 0; i < local1.length; i++) {
			local1[i] = saveData[i/saveData[0].length][i%saveData[0].length];
		}
		return local1;
	}
	
}
