/*
 * Keeps the pet list in static state shared by every caller, along with a separate auction list
 * and a counter that hands out pet ids. Pets are saved by joining each PetData's getAllString with
 * "|". They are restored by splitting that text and appending one new PetData per part. The filter
 * methods copy the remaining pets into new arrays, and the caller must supply the count that sizes
 * each array.
 */
package garlaro.data;

import java.util.Vector;

import garlaro.utils.DDeBug;
import garlaro.utils.Tools;

public class JJCSavePetData {
	public static final int LENGTH = 15;
	// 宠物列表
	public static Vector vector = new Vector();
	/**
	 * 拍卖用的宠物列表
	 */
	public static Vector vectorPaiMai = new Vector();

	
	public static boolean jjc;
	public static boolean pm;
	
	public static int petAllId = 0;
	

	/**
	 * 添加一个宠物
	 */
	public static void addPetData(PetData petData) {
		vector.addElement(petData);
	}

	/**
	 * 添加一个宠物
	 */
	public static void addPaiMai(PetData petData) {
		vectorPaiMai.addElement(petData);
	}
	/**
	 * 领取一个宠物ID
	 */
	public static int usePetAllid() {
		// Returns the current value and then advances it; with petAllId at 7 the call returns 7
		// and the next call returns 8.
		int temp = petAllId;
		petAllId++;
		return temp;
	}

	/**
	 * 获得宠物的数量
	 */
	public static int getNum() {
		return vector.size();
	}

	/**
	 * 查看所有的信息;
	 */
	public static void showAllString() {
		PetData[] petData = getAll();
		for (int i = 0; i < petData.length; i++) {
			DDeBug.pl("pet i :" + i + " info :" + petData[i].getAllString());
		}
	}

	/**
	 * 查看所有Vetor的信息；
	 */
	public static String getAllToString() {
		if (getNum() > 0) {
			String[] allInfo = new String[getNum()];
			for (int i = 0; i < getNum(); i++) {
				PetData petData = (PetData) vector.elementAt(i);
				allInfo[i] = petData.getAllString();
			}
			return Tools.addString("|", allInfo);
		} else {
			// An empty list is written as "0", which makeAllInfo skips because its length is not
			// above 1.
			return "0";
		}
	}

	/**
	 * 解析字符串并添加宠物;
	 */
	public static void makeAllInfo(String all) {
        // Parsed pets are appended to the existing list, so any earlier contents remain.
        if (all.length() > 1) {
		String[] allInfo = Tools.split(all, "|");
		for (int i = 0; i < allInfo.length; i++) {
			PetData petData = new PetData(allInfo[i]);
			addPetData(petData);
		

		}
        } else {
        	return;
        }
	}

	/**
	 * 得到所有的宠物
	 */
	public static PetData[] getAll() {
		PetData[] petData = new PetData[getNum()];
		for (int i = 0; i < getNum(); i++) {
			petData[i] = (PetData) vector.elementAt(i);
		}
		return petData;
	}

	/**
	 * 拿出来其中的某一个宠物
	 */
	public static PetData getOnePet(int i) {
		return (PetData) vector.elementAt(i);
	}

	/**
	 * 通过宠物ID取出宠物；
	 */
	public static PetData getOneByPetAllId(int petAllId) {
		PetData petData;
		for (int i = 0; i < getNum(); i++) {
			petData = (PetData) vector.elementAt(i);
			if (petData.getPetAllId() == petAllId) {
				return petData;
			}
		}
		// A null result means no pet has this id; if several pets match, the first one found is
		// returned.
		petData = null;
		return petData;
	}

	/**
	 * 根据出战宠物ID，得到宠物的列表，把出战宠物放到第一个；
	 */
	public static PetData[] getPetALL_OneIsChuZhan() {
		PetData[] petData = new PetData[getNum()]; // 创建一个数组
		// Slot 0 is kept for the chosen pet, so exactly one pet must have
		// NeedSaveData.getNowChosePet()[0]. For example, with pets A, B, C and B chosen, the
		// result is [B, A, C].
		int j = 1;
		PetData petDataOne;
		for (int i = 0; i < getNum(); i++) {
			petDataOne = (PetData) vector.elementAt(i); // 一个宠物
			if (petDataOne.getPetAllId() != NeedSaveData.getNowChosePet()[0]) {
				petData[j] = petDataOne;
				j++;
			} else {
				petData[0] = petDataOne;
			}
		}
		return petData;
	}

	/**
	 * 得到去掉宠物ID的所有宠物
	 */
	public static PetData[] getPetALL_OneIsRemove(int petAllId, int countInt) {
		// countInt must equal the number of pets with petAllId; for example, with 5 pets and one
		// match it is 1, giving an array of 4.
		PetData[] petData = new PetData[getNum() - countInt]; // 创建一个数组
		PetData petDataOne;
		int j = 0;
		for (int i = 0; i < getNum(); i++) {
			petDataOne = (PetData) vector.elementAt(i); // 一个宠物
			if (petDataOne.getPetAllId() != petAllId) {
				petData[j] = petDataOne;
				j++;
			}
		}
		return petData;
	}

	/**
	 * 得到除去2个ID的所有宠物
	 */
	public static PetData[] getPetALL_TwoIsRemove(int petAllId_1,
			int petAllId_2, int countInt) {
		// countInt must equal the number of pets that match either id, so that every slot of the
		// array is filled.
		PetData[] petData = new PetData[getNum() - countInt]; // 创建一个数组
		PetData petDataOne;
		int j = 0;
		for (int i = 0; i < getNum(); i++) {
			petDataOne = (PetData) vector.elementAt(i); // 一个宠物
			if (petDataOne.getPetAllId() != petAllId_1
					&& petDataOne.getPetAllId() != petAllId_2) {
				petData[j] = petDataOne;
				j++;
			}
		}
		return petData;
	}

	/**
	 * 移除一个宠物
	 */
	public static void removeByOnePet(PetData petData) {
		vector.removeElement(petData);
	}

	/**
	 * 移除所有的宠物
	 */
	public static void removeByAllPet() {
		PetData[] petData = new PetData[getNum()];
		// 从后往前移除，避免下标错位漏删
		for (int i = getNum() - 1; i >= 0; i--) {
			petData[i] = (PetData) vector.elementAt(i);
			vector.removeElement(petData[i]);
		};
	}
}
