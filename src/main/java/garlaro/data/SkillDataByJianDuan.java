/*
 * Static lookup tables of the skill ids that belong to each level, 1 to 6. For each level there is
 * a flat list of general skill ids below 100 and a six-row table of series skill ids, where row i
 * holds ids from (i+1)*100 upward, the same hundreds blocks that UIData turns into names and
 * icons. Each level's lists contain every id of the level below and add more.
 */
package garlaro.data;

public class SkillDataByJianDuan
{
	//程度1的通用技能
	public static final int[] TongYongJianDuan_1 = {4,5,6,7};
	/**
	 * One id per series row at level 1; the row count stays six at every level while rows grow to
	 * two, three, five, six and seven ids.
	 */
	public static final int[][] BenXiJianDuan_1 = {{100},{200},{300},{400},{500},{600}};
	//程度2的通用技能
	public static final int[] TongYongJianDuan_2 = {4,5,6,7,9,10};
	public static final int[][] BenXiJianDuan_2 = {{100,101},{200,201},{300,301},{400,401},{500,503},{600,602}};
	//程度3的通用技能
	public static final int[] TongYongJianDuan_3 = {1,4,5,6,7,9,10};
	public static final int[][] BenXiJianDuan_3 = {{100,101,102},{200,201,202},{300,301,303},{400,401,403},{500,503,501},{600,602,603}};

	//程度4的通用技能
	public static final int[] TongYongJianDuan_4 = {1,4,5,6,7,9,10,8};
	public static final int[][] BenXiJianDuan_4 = {{100,101,102,103,104},{200,201,202,203,204},{300,301,303,302,306},{400,401,403,402,404},{500,503,501,502,506},{600,602,603,601,605}};
	//程度5的通用技能
	public static final int[] TongYongJianDuan_5 = {1,4,5,6,7,9,10,8,2};
	public static final int[][] BenXiJianDuan_5 = {{100,101,102,103,104,106},{200,201,202,203,204,205},{300,301,303,302,306,305},{400,401,403,402,404,405},{500,503,501,502,506,504},{600,602,603,601,605,604}};
	//程度6的通用技能
	public static final int[] TongYongJianDuan_6 = {1,4,5,6,7,9,10,8,2,3};
	public static final int[][] BenXiJianDuan_6 = {{100,101,102,103,104,106,105},{200,201,202,203,204,205,206},{300,301,303,302,306,305,304},{400,401,403,402,404,405,406},{500,503,501,502,506,505,504},{600,602,603,601,605,604,606}};
}
