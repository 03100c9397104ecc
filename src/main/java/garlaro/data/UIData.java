/*
 * Maps a pet's quality, series number and skill ids to display strings, colors and image paths,
 * and draws pet names and quality labels through Tools.drawString. ziZhi feeds both the label
 * index and the text color to the drawing methods. The skill lookups split an id into a hundreds
 * block that picks a SkillData table and a remainder that indexes it. The player portrait paths
 * come from the shared NeedSaveData.SHOP_NUM array.
 */
package garlaro.data;

import javax.microedition.lcdui.Graphics;

import garlaro.utils.Tools;

public class UIData
{
	/**
	 * Quality labels, indexed by ziZhi(petData)[0].
	 */
	public static String[] pinZhiStr = new String[]{"普通","珍品","史诗"};

	/**
	 * Draws the pet's name shifted by 5 right and 5 up, colored by its quality.
	 */
	public static void drawPetName1(Graphics g, int x, int y ,PetData petData)
	{
		g.setFont(g.getFont());
		Tools.drawString(g,PetDataBase.getPetName(petData.getPetId()),x+5,y-5, ziZhi(petData)[1],35,  false,0,0);
	}

	/**
	 * Same as drawPetName1 but without the 5-pixel x shift, and it passes 1 instead of 0 as the
	 * final argument.
	 */
	public static void drawPetName2(Graphics g, int x, int y ,PetData petData)
	{
		g.setFont(g.getFont());
		Tools.drawString(g,	PetDataBase.getPetName(petData.getPetId()),x,y-5, ziZhi(petData)[1],35,  false,0,1);
	}

	/**
	 * Right-aligns the name: it subtracts the text's pixel width so the text ends at x+5.
	 */
	public static void drawPetName3(Graphics g, int x, int y ,PetData petData)
	{
		g.setFont(g.getFont());
		int strWeight = g.getFont().stringWidth(PetDataBase.getPetName(petData.getPetId()));
		Tools.drawString(g,	PetDataBase.getPetName(petData.getPetId()),x+5-strWeight,y-5, ziZhi(petData)[1],35,false,0,0);
	}

	public static void drawPetPinZhi(Graphics g, int x, int y ,PetData petData)
	{
		// ziZhi runs twice here, once for the label index and once for the color.
		Tools.drawString(g,pinZhiStr[ziZhi(petData)[0]],x+5,y-5,ziZhi(petData)[1],35, false,0, 0);
	}

	/**
	 * Returns {label index, color}. Quality 1, 2 or 3 gives index 0, 1 or 2. Any other quality
	 * leaves the index at 0 and, through color(), the color at 0.
	 */
	public static int[] ziZhi(PetData petData){
		int[] temp = new int[2];
		switch (petData.getQuality()){
			case 1:
				temp[0] = 0;
				break;
			case 2:
				temp[0] = 1;
				break;
			case 3:
				temp[0] = 2;
				break;
		}

		temp[1] = color(petData.getQuality());
		return temp;

	}

	public static int color(int num) {

		int color = 0;
		// The input is shifted by one, so quality 1 picks case 0; values outside 1 to 3 return 0.
		switch (num-1){
			case 0:
                color = 0x66FF33;
				break;
			case 1:
                color = 0x2EDAF4;
				break;
			case 2:
                color = 0xFF00FF;
				break;
		}

		return color;
	}


	/**
	 * Returns a numeric string and an element character for series 0 to 5. Any other series
	 * returns two empty strings.
	 */
	public static String[] getPetColor(PetData petData) {
		String[] s = {"",""};
		switch (petData.getSeriesNum()){

			case 0:
				s[0] = "16626690";
				s[1] = "土";
				break;
			case 1:
				s[0] = "16731183";
				s[1] = "火";

				break;
			case 2:
				s[0] = "49914";
				s[1] = "水";

				break;
			case 3:
				s[0] = "13454845";
				s[1] = "电";

				break;
			case 4:
				s[0] = "2859010";
				s[1] = "草";

				break;
			case 5:
				s[0] = "11706766";
				s[1] = "风";

				break;

		}

		return s;
	}

	/**
	 * Series 0 to 5 map to element icons; an unknown series gives an empty path.
	 */
	public static String getShuXingTu (PetData  petData)
	{
		String iconName="";
		switch (petData.getSeriesNum())
		{
			case 0:
				iconName="/ui/tub10.png";
				break;
			case 1:
				iconName="/ui/tub06.png";
				break;
			case 2:
				iconName="/ui/tub07.png";
				break;
			case 3:
				iconName="/ui/tub08.png";
				break;
			case 4:
				iconName="/ui/tub05.png";
				break;
			case 5:
				iconName="/ui/tub09.png";
				break;
		}
		return iconName;
	}

	/**
	 * Same mapping as the PetData overload, keyed by a raw series number; the two switches must be
	 * kept in step.
	 */
	public static String getShuXingTu (int num){
		String iconName="";
		switch (num)
		{
			case 0:
				iconName="/ui/tub10.png";
				break;
			case 1:
				iconName="/ui/tub06.png";
				break;
			case 2:
				iconName="/ui/tub07.png";
				break;
			case 3:
				iconName="/ui/tub08.png";
				break;
			case 4:
				iconName="/ui/tub05.png";
				break;
			case 5:
				iconName="/ui/tub09.png";
				break;
		}
		return iconName;
	}

	/**
	 * Unlike the other helpers this is an instance method, so it needs a UIData object to call it.
	 * An unknown series returns an empty path.
	 */
	public String zhongZu (PetData  petData)
	{
		String iconName="";
		switch (petData.getSeriesNum())
		{
			case 0:
				iconName="/ui_rollegg/st.png";
				break;
			case 1:
				iconName="/ui_rollegg/sh.png";
				break;

			case 2:
				iconName="/ui_rollegg/ss.png";
				break;
			case 3:
				iconName="/ui_rollegg/sd.png";
				break;

			case 4:
				iconName="/ui_rollegg/sc.png";
				break;
			case 5:
				iconName="/ui_rollegg/sf.png";
				break;

		}
		return iconName;
	}

	/**
	 * The hundreds digit picks the table and the remainder indexes it; for example, 503 reads
	 * caoXiNAME[3]. Ids below 0 or at 700 and above keep "gy11.png". Every result gets the
	 * "/ui_tubiao/" prefix.
	 */
	public static String getJiNengNAME(int skill_id) {

		String iconName = "gy11.png";
		if (skill_id>= 0 && skill_id< 100) {//通用技能
			iconName = SkillData.tongYongNAME[skill_id];
		}
		else if (skill_id>= 100 && skill_id< 200) {//土系技能
			iconName = SkillData.tuXiNAME [skill_id- 100];
		} else if (skill_id>= 200 && skill_id< 300) {//火
			iconName = SkillData.huoXiNAME [skill_id- 200];
		} else if (skill_id>= 300 && skill_id< 400) {//水
			iconName = SkillData.shuiXiNAME [skill_id- 300];
		} else if (skill_id>= 400 && skill_id< 500) {//电
			iconName = SkillData.dianXiNAME [skill_id- 400];
		} else if (skill_id>= 500 && skill_id< 600) {//草
			iconName = SkillData.caoXiNAME[skill_id- 500];
		} else if (skill_id>= 600 && skill_id< 700) {//风
			iconName = SkillData.fengXiNAME[skill_id- 600];
		}

		return "/ui_tubiao/" + iconName;

	}

	/**
	 * Uses the same id dispatch over the icon tables, with no path prefix; out-of-range ids return
	 * "kong.png".
	 */
	public static String skill(int skill_id) {
		String iconName = "kong.png";
		if (skill_id >= 0 && skill_id < 100) {//通用技能
			iconName = SkillData.tongYongTuBiao[skill_id];
		} else if (skill_id >= 100 && skill_id < 200) {//土系技能

			iconName = SkillData.tuXiTuBiao [skill_id- 100];

		} else if (skill_id >= 200 && skill_id < 300) {//火系技能
			iconName = SkillData.huoXiTuBiao [skill_id- 200];
		} else if (skill_id >= 300 && skill_id < 400) {//水系技能
			iconName = SkillData.shuiXiTuBiao [skill_id- 300];
		} else if (skill_id >= 400 && skill_id < 500) {//电系技能
			iconName = SkillData.dianXiTuBiao [skill_id- 400];
		} else if (skill_id >= 500 && skill_id < 600) {//草系技能
			iconName = SkillData.caoXiTuBiao[skill_id- 500];
		} else if (skill_id >= 600 && skill_id < 700) {//风系技能
			iconName = SkillData.fengXiTuBiao[skill_id- 600];
		}

		return iconName;

	}

	/**
	 * Uses the same dispatch over the description tables. Out-of-range ids, including negative
	 * ones, return the default text for an empty skill slot.
	 */
	public static String skillMiaoShu(int skill_id) {
		String iconName =  "此技能栏未领悟技能";
		if (skill_id >= 0 && skill_id < 100) {//通用技能
			iconName = SkillData.tongYongMiaoShu[skill_id];
		} else if (skill_id >= 100 && skill_id < 200) {//土系技能

			iconName = SkillData.tuXiMiaoShu [skill_id- 100];

		} else if (skill_id >= 200 && skill_id < 300) {//火系技能
			iconName = SkillData.huoXiMiaoShu [skill_id- 200];
		} else if (skill_id >= 300 && skill_id < 400) {//水系技能
			iconName = SkillData.shuiXiMiaoShu [skill_id- 300];
		} else if (skill_id >= 400 && skill_id < 500) {//电系技能
			iconName = SkillData.dianXiMiaoShu [skill_id- 400];
		} else if (skill_id >= 500 && skill_id < 600) {//草系技能
			iconName = SkillData.caoXiMiaoShu[skill_id- 500];
		} else if (skill_id >= 600 && skill_id < 700) {//风系技能
			iconName = SkillData.fengXiMiaoShu[skill_id- 600];
		}

		return iconName;

	}

	public static String getPlayerTu(){
		// Builds the path from SHOP_NUM[9] plus one; a stored 0 gives "/touxiang/rtx1d.png".
		return "/touxiang/rtx"+(NeedSaveData.SHOP_NUM[9]+1)+"d.png";

	}
	/**
	 * Same number as getPlayerTu without the "d" suffix, so both images always refer to the same
	 * portrait.
	 */
	public static String getPlayerIcon(){
		return "/touxiang/rtx"+(NeedSaveData.SHOP_NUM[9]+1)+".png";
	}
}
