/*
 * Builds pet records and rolls what each of four slots holds for the current stage. Each isHave
 * method starts from {0,-1} and writes a flag and a value when a random draw x falls under a
 * threshold chosen by MainCanvas.guanKaNumDa and guanKaNumXiao.
 */
package garlaro.data;

import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Maths;

public class AddPetData {
	/**
	 * Constructs the pet from petId/100 (e.g. 305 gives 3), keeps the full id, runs shengChengGeTi
	 * and shengChengSkill, then takes a fresh id from SavePetData.usePetAllid.
	 */
	public static PetData normalPetData(int petId,int pinZhi,int level) {
		PetData pd = new PetData(petId/100,pinZhi,level);
		pd.setPetId(petId);
		pd.shengChengGeTi();
		pd.shengChengSkill();
		pd.setPetAllId(SavePetData.usePetAllid());
		DDeBug.pl(""+pd.getAllString());
		return pd;
	}
	/**
	 * Gives the pet a new SavePetData id and resets level to 1 and count to 10 before storing it.
	 */
	public static void catchPetData(PetData pd){
		pd.setPetAllId(SavePetData.usePetAllid());
		pd.setLevel(1);
		pd.setCount(10);
		SavePetData.addPetData(pd);
		SavePetData.showAllString();
	}
	
	
	
	
	
	/**
	 * Same petId/100 split with arguments 1 and 1, but without the shengCheng steps or a
	 * SavePetData id.
	 */
	public static PetData normalPetData(int petId) {
		PetData pd = new PetData(petId/100,1,1);
		pd.setPetId(petId);
		return pd;
	}
	
	
	
	public static int[] isHaveOne(){
		int[] bag = new int[]{0,-1};
		int x = Maths.nextInt(100);
		switch (MainCanvas.guanKaNumDa) {
		case 1:
			switch (MainCanvas.guanKaNumXiao) {
			case 1:
				// Before isPassKaiPian is true this slot always yields {1,4}; afterwards only
				// draws below 40 do.
				if(!NeedSaveData.isPassKaiPian()){
					bag[0]=1;
					bag[1]= 4;
				}else{
					if(x<40){
						bag[0]=1;
						bag[1]= 4;
					}
				}
				
				break;
			case 2:
			case 7:
				if(x<60){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
			case 3:
				if(x<70){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
			case 4:
				if(x<70){
					bag[0]=1;
					bag[1]= 3;
				}
				break;
			case 5:
				if(x<70){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
			case 6:
				if(x<60){
					bag[0]=1;
					bag[1]= 3;
				}
				break;
			case 8:
				if(x<60){
					bag[0]=1;
					bag[1]= 3;
				}
				break;
			case 9:
				if(x<50){
					bag[0]=1;
					bag[1]= 4;
				}
				break;
			case 10:
				if(x<5){
					bag[0]=1;
					bag[1]= 4;
				}
				break;
				// Sub-stages without their own case, and every other major stage below, use the
				// low threshold 15.
				default:
					if(x<15){
						bag[0]=1;
						bag[1]= 2;
					}
					break;
			}
			break;
		default:
			if(x<15){
				bag[0]=1;
				bag[1]= 2;
			}
			break;
		}
		return bag;
	}
	public static int[] isHaveTwo(){
		int[] bag = new int[]{0,-1};
		int x = Maths.nextInt(100);
		switch (MainCanvas.guanKaNumDa) {
		case 1:
			switch (MainCanvas.guanKaNumXiao) {
			case 1:
				if(!NeedSaveData.isPassKaiPian()){
					bag[0]=1;
					bag[1]= 3;
				}else{
					if(x<40){
						bag[0]=1;
						bag[1]= 3;
					}
				}
				break;
			case 2:
				if(x<50){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
			case 5:
				if(x<50){
					bag[0]=1;
					bag[1]= 4;
				}
				break;
			case 7:
				if(x<60){
					bag[0]=1;
					bag[1]= 3;
				}
				break;
			case 9:
				if(x<60){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
			case 10:
				if(x<40){
					bag[0]=1;
					bag[1]= 2;
				}
				break;
				default:
					if(x<15){
						bag[0]=1;
						bag[1]= 3;
					}
					break;
			}
			break;
		default:
			if(x<15){
				bag[0]=1;
				bag[1]= 3;
			}
			break;
		}
		return bag;
	}
	public static int[] isHaveThree(){
		int[] bag = new int[]{0,-1};
		int x = Maths.nextInt(100);
		// Off the multiples of 5 the draw is unused: before isPassKaiPian the result is {1,2},
		// after it {4,-1}.
		if(MainCanvas.guanKaNumXiao%5!=0){
			if(!NeedSaveData.isPassKaiPian()){
				bag[0]=1;
				bag[1]= 2;
			}else{
				bag[0]=4;
			}
		}else{
		switch (MainCanvas.guanKaNumDa) {
		case 1:
			switch (MainCanvas.guanKaNumXiao) {
			case 10:
				bag[0]=0;
				break;
			case 5:
				if(x<5){
					bag[0]=1;
					bag[1]= 6;
				}
				break;
				default:
					if(x<5){
						bag[0]=1;
						bag[1]= 6;
					}
					break;
			}
			break;
		default:
			if(x<5){
				bag[0]=1;
				bag[1]= 6;
			}
			break;
		}
		}
		return bag;
	}
	public static int[] isHaveFour(){
		int[] bag = new int[]{0,-1};
		int x = Maths.nextInt(100);
		
		// Fills only on sub-stages that are multiples of 5, and in major stage 1 not on 5 or 10;
		// e.g. sub-stage 15 with x below 5 gives {1,4}.
		if(MainCanvas.guanKaNumXiao%5!=0){
			bag[0]=0;
		}else{
		switch (MainCanvas.guanKaNumDa) {
		case 1:
			switch (MainCanvas.guanKaNumXiao) {
			case 5:
				bag[0]=0;
				break;
			case 10:
				bag[0]=0;
				break;
				default:
					if(x<5){
						bag[0]=1;
						bag[1]= 4;
					}
					break;
			}
			break;
		default:
			if(x<5){
				bag[0]=1;
				bag[1]= 4;
			}
			break;
		}
		}
		return bag;
	}
}
