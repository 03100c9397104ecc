/*
 * Computes fusion outcome percentages for two pets from their levels and qualities 1 to 3. compute
 * picks one of nine formulas, first by quality_A and then by quality_B, and returns an int[3]
 * holding the enemy, original and fused chances in the order given by the class comment. Each
 * formula multiplies two level-based products by 100 and divides by a level-based denominator with
 * integer division. The original chance is whatever remains of 100, so it absorbs the rounding
 * loss. A quality outside 1 to 3 leaves the returned array all zero.
 */
package garlaro.fuse;

/**
 * 融合几率
 * <li>[0] = 融合为敌人的几率</li>
 * <li>[1] = 融合为原生的几率</li>
 * <li>[2] = 融合为融合兽的几率</li>
 * 
 */
public class FuseMaybe {

	public FuseMaybe() {
	}

	/**计算融合几率*/
	public int[] compute(int level_A, int quality_A, int level_B, int quality_B)
	{
		// Stays all zero when quality_A matches no case.
		int [] gaiLV = new int [3];
		switch(quality_A)
		{
		case 1:
			gaiLV = compute1_(level_A, quality_A, level_B, quality_B);
			break;
		case 2:
			gaiLV = compute2_(level_A, quality_A, level_B, quality_B);
			break;
		case 3:
			gaiLV = compute3_(level_A, quality_A, level_B, quality_B);
			break;
		}
		return gaiLV;
	}
	//1品融合
	private int[] compute1_(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		switch(quality_B)
		{
		case 1:
			gaiLV = compute1_1(level_A, quality_A, level_B  , quality_B);
			break;
		case 2:
			gaiLV = compute1_2(level_A, quality_A, level_B, quality_B);
			break;
		case 3:
			gaiLV = compute1_3(level_A, quality_A, level_B, quality_B);
			break;
		}
		return gaiLV;
	}
	
	//2品融合
	private int[] compute2_(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		switch(quality_B)
		{
		case 1:
			gaiLV = compute2_1(level_A, quality_A, level_B  , quality_B);
			break;
		case 2:
			gaiLV = compute2_2(level_A, quality_A, level_B, quality_B);
			break;
		case 3:
			gaiLV = compute2_3(level_A, quality_A, level_B, quality_B);
			break;
		}
		return gaiLV;
	}
	//3品融合
	private int[] compute3_(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		switch(quality_B)
		{
		case 1:
			gaiLV = compute3_1(level_A, quality_A, level_B  , quality_B);
			break;
		case 2:
			gaiLV = compute3_2(level_A, quality_A, level_B, quality_B);
			break;
		case 3:
			gaiLV = compute3_3(level_A, quality_A, level_B, quality_B);
			break;
		}
		return gaiLV;
	}
	
	
//{=================================融合概率==========================================================================	
	/**
	 * 一品与一品
	 */
	private int [] compute1_1(int level_A, int quality_A, int level_B, int quality_B)
	{
		// With both levels at 1, enemy is 994*994*100/(1097*1097) = 82, fused is
		// 202*202*100/1203409 = 3, and original is 100-82-3 = 15.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (999 - 5*level_A)*(999-5*level_B)*100/((1100-3*level_A)*(1100-3*level_B)) ;
		//融合
		gaiLV[2] = (200+2*level_A)*(200+2*level_B)*100/((1100-3*level_A)*(1100-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 一品与二品
	 */
	private int [] compute1_2(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (899 - 5*level_A)*(899-5*level_B)*100/((1100-3*level_A)*(1100-3*level_B)) ;
		//融合
		gaiLV[2] = (300+2*level_A)*(300+2*level_B)*100/((1100-3*level_A)*(1100-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 二品与一品
	 */
	private int [] compute2_1(int level_B, int quality_B, int level_A, int quality_A)
	{
		// The parameters are declared in swapped order, so here level_A is the caller's quality-1
		// pet and the body equals compute1_2. A 2-with-1 fusion therefore gives the same result as
		// 1-with-2.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (899 - 5*level_A)*(899-5*level_B)*100/((1100-3*level_A)*(1100-3*level_B)) ;
		//融合
		gaiLV[2] = (300+2*level_A)*(300+2*level_B)*100/((1100-3*level_A)*(1100-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 一品与三品
	 */
	private int [] compute1_3(int level_A, int quality_A, int level_B, int quality_B)
	{
		// The denominator uses 1100 for the quality-1 pet and 990 for the quality-3 pet.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (689 - 5*level_A)*(689-5*level_B)*100/((1100-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (400+2*level_A)*(400+2*level_B)*100/((1100-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 三品与一品
	 */
	private int [] compute3_1(int level_B, int quality_B,  int level_A, int quality_A)
	{
		// The swapped parameter order puts the quality-1 pet in level_A, so the 990 factor still
		// applies to the quality-3 pet, matching compute1_3.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (689 - 5*level_A)*(689-5*level_B)*100/((1100-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (400+2*level_A)*(400+2*level_B)*100/((1100-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 二品与二品
	 */
	public int [] compute2_2(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (589 - 5*level_A)*(589-5*level_B)*100/((1100-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (500+2*level_A)*(500+2*level_B)*100/((1100-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 二品与三品
	 */
	private int [] compute2_3(int level_A, int quality_A, int level_B, int quality_B)
	{
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (589 - 5*level_A)*(589-5*level_B)*100/((1100-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (500+2*level_A)*(500+2*level_B)*100/((1100-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 三品与二品
	 */
	private int [] compute3_2(int level_B, int quality_B,int level_A, int quality_A)
	{
		// The swapped order makes the quality-2 pet level_A and the quality-3 pet level_B, the
		// same assignment as compute2_3, so both orders give equal results.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = (589 - 5*level_A)*(589-5*level_B)*100/((1100-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (500+2*level_A)*(500+2*level_B)*100/((1100-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	/**
	 * 三品与三品
	 */
	private int [] compute3_3(int level_A, int quality_A, int level_B, int quality_B)
	{
		// Math.max clamps the enemy factors at zero, so a pet at level 76 or above (379-5*76 = -1)
		// brings the enemy chance to 0.
		int [] gaiLV = new int [3];
		//敌人
		gaiLV[0] = Math.max(0, 379 - 5*level_A)*Math.max(0, 379-5*level_B)*100/((990-3*level_A)*(990-3*level_B)) ;
		//融合
		gaiLV[2] = (600+2*level_A)*(600+2*level_B)*100/((990-3*level_A)*(990-3*level_B)); 
		//原生
		gaiLV[1] = 100 - gaiLV[0] - gaiLV[2]; 
		return gaiLV;
	}
	
	
//数组
	/** boss敌人 保存数组*/
	public static final int[] bossEnemy = {19,119,219,319,419,519};
	/**融合敌人保存数组*/
	public static final int[] rongheEnemy = {2,4,6,7,9,10,12,13,15,16,17,18,102,104,106,107,109,110,112,113,115,116,117,118,
		202,204,206,207,209,210,212,213,215,216,217,218,302,304,306,307,309,310,312,315,316,317,318,402,404,406,407,409,410,
		412,415,416,417,418,502,504,506,507,509,510,512,515,516,517,518};
	/**原生敌人保存数组*/
	public static final int [] yeshengEnemy = {1,3,5,8,11,14,101,103,105,108,111,114,201,203,205,208,211,214,301,303,305,308,
		311,314,401,403,405,408,411,414,501,503,505,508,511,514};
	
}
