/*
 * Keeps the pets in one static Vector of PetData and converts it to and from a '|'-joined string:
 * getAllToString writes that string and makeAllInfo reads it back. New pet ids come from the
 * counter NeedSaveData.SHOP_NUM[8]. The array builders put each pet listed in
 * NeedSaveData.getNowChosePet() at its slot index and the rest after them in Vector order. The
 * remove variants build the same layout with one or two pets left out and the slots closed up.
 */
package garlaro.data;

import java.util.Vector;

import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;
import garlaro.utils.Tools;

//战宠资料保存
public class SavePetData {
	/**
	 * makeAllInfo and removeByAll swap in a new Vector, so a reference taken earlier stops seeing
	 * later changes.
	 */
	public static Vector vector = new Vector();
	//添加宠物资料
	public static void addPetData(PetData pet){
		vector.addElement(pet);
	}
//	生成给宠物id
	public static int usePetAllid(){
		// Returns the value from before the increment: a counter at 5 returns 5 and leaves 6.
		// removeByAll resets this counter to 0.
		int temp = NeedSaveData.SHOP_NUM[8];
		NeedSaveData.SHOP_NUM[8]++;
		MainCanvas.saveData.saveShopData( 0, 0 ,0);
		MainCanvas.saveData.start();
		return temp;
	}
	//取得宠物个数
	public static int getNum(){
		return vector.size();
	}
	//显示所有宠物资料
	public static void showAllString(){
		PetData[] pet = getAll();
		for(int  i = 0 ; i< pet.length ; i++){
			DDeBug.pl("pet i :"+i+" info :"+pet[i].getAllString());
		}
	}
	public static String getAllToString(){
		// An empty list gives "0", a one-character string that makeAllInfo reads back as no pets.
		if( getNum()>0 ){
			String[] allInfo = new String[getNum()];
			for(int i = 0 ; i<getNum() ; i++){
				PetData temp = (PetData)vector.elementAt(i);
				allInfo[i] = temp.getAllString();
			}
			return Tools.addString( "|" ,allInfo );
		}else
			return "0";
	}
	//解析宠物资料字符串
	public static void makeAllInfo(String all){
		vector.removeAllElements();
		vector = null;
		vector = new Vector();
		// Each piece from splitting on '|' builds one PetData, so a pet's own string must not
		// contain '|' for this round trip to hold.
		if( all.length()>1 ){
			String[] allInfo = Tools.split(all, "|");
			for(int i = 0 ; i<allInfo.length ; i++){
				PetData temp = new PetData( allInfo[i] );
				addPetData( temp );
			}
		}
	}
	//取得所有宠物
	public static PetData[] getAll(){
		PetData[] pet = new PetData[getNum()];
		for(int i = 0 ; i< getNum() ; i++ ){
			pet[i] = (PetData)vector.elementAt(i);
		}
		return pet;
	}
	//透过宠物id取得宠物
	public static PetData getOneByPetAllId( int petAllId ){
		for(int i = 0 ; i< getNum() ; i++ ){
			PetData temp = (PetData)vector.elementAt(i);
			if( temp.getPetAllId() == petAllId )
				return temp;
		}
		return null;
	}
	//判断是否有此宠物id的宠物
	public static boolean isHaveByPetAllId(int petAllId){
		// An id of -1 counts as present without any search.
		if( petAllId!= -1 ){
			for(int i = 0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				if( temp.getPetAllId() == petAllId ){
					return true;
				}
			}
		}else
			return true;
		return false;
	}
	//判断宠物id是否正确
	public static boolean isRightPetId(){
		if( NeedSaveData.SHOP_NUM[4] != -1 &&NeedSaveData.SHOP_NUM[5] == -1 
				&&	NeedSaveData.SHOP_NUM[6] != -1 )
			return true;
		else
			return false;
	}
	//通过编号取得宠物id
	public static int getOneById(int id){
		// id is a Vector position, not a pet id; a value outside 0..getNum()-1 makes elementAt
		// throw.
		PetData temp = (PetData)vector.elementAt(id);
		return temp.getPetAllId();
	}
	//取出所有宠物,但出战的第一
	public static PetData[] getPetALL_OneIsChuZhan(){
		PetData[] pet = new PetData[getNum()];
		// Chosen pets take their slot from isNoChoosePet and the rest fill upward from
		// choosePetNum(). With pets A,B,C,D, chosen ids [C,A] and choosePetNum() 2, the result is
		// C,A,B,D. The slots only line up when choosePetNum() counts the chosen pets held here.
		int j = NeedSaveData.choosePetNum();
		for(int i =0 ; i< getNum() ; i++ ){
			PetData temp = (PetData)vector.elementAt(i);
			String[] boo = isNoChoosePet( temp.getPetAllId() );
			if( boo[1].equals("false") ){				
				 pet[j] = temp;
				 j++;
			}else{
				pet[Integer.parseInt(boo[0])] = temp;
			}			
		}
		return pet;
	}
//回传宠物的出战战位及是否出战
	public static String[] isNoChoosePet(int petAllId){
		// Only the first match in getNowChosePet() is reported; an unchosen id gets slot "0" with
		// "false".
		String[] temp = {"0","false"};
		for( int k = 0 ; k<NeedSaveData.getNowChosePet().length ; k++ ){
			if( petAllId==NeedSaveData.getNowChosePet()[k] ){
				temp[0] = k+"";
				temp[1] = "true";
				break;
			}
		}
		return temp;
	}
	//移除vector中的宠物数据	
	public static void removeByOnePet( PetData pet ){
		vector.removeElement(pet);	
	}
	public static void removeByAllPet(){
		PetData[] pet = new PetData[getNum()];
		// Walks from the end so the indexes still to visit stay valid. Unlike removeByAll, it
		// keeps the same Vector and leaves the id counter as it is.
		for( int i = getNum()-1 ; i>= 0 ; i-- ){
			pet[i] = (PetData)vector.elementAt(i);
			vector.removeElement(pet[i]);
		}		
	}
	public static void removeByAll(){
		vector.removeAllElements();
		vector = null;
		vector = new Vector();
		NeedSaveData.SHOP_NUM[8] = 0;
	}
	//删除一个后出战和非出战交换位置
	public static PetData[] getPetALL_OneIsRemove(int petAllId, int countInt){
		// Each branch below fills getNum()-1 entries, so the array fits exactly when countInt is
		// 1.
		PetData[] pet = new PetData[getNum()-countInt];
		String[] chongwuPlace = isNoChoosePet( petAllId );
		//判断是否出战
		if(chongwuPlace[1].equals("true")){//是
			// Removing a chosen pet closes its slot. With chosen slots 0,1,2 and slot 1 removed,
			// slot 0 stays, slot 2 moves to 1, and free pets start at 2.
			int j = NeedSaveData.choosePetNum()-1;
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){				
					 pet[j] = temp;
					 j++;
				}else{
					int boo_0 = Integer.parseInt(boo[0]);
					int boo_1 = Integer.parseInt(isNoChoosePet(petAllId)[0]);
					if(boo_1==boo_0){//宠物自己所在战位删除
						
					}else if(boo_1<boo_0){//大于自己战位宠物
						pet[boo_0-1] = temp;
					}else{//小于自己战位宠物
						pet[boo_0] = temp;
					}
				}			
			}
		}else{//否
			int j = NeedSaveData.choosePetNum();
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){				
					if(temp.getPetAllId()==petAllId){
						
					}else{
						 pet[j] = temp;
						 j++;
					}

				}else{
					pet[Integer.parseInt(boo[0])] = temp;
				}			
			}
		}
		return pet;
	}
	//删除两个宠物后重排出战和非出战位置
	public static PetData[] getPetALL_TwoIsRemove(int petAllId_1, int petAllId_2, int countInt){
		PetData[] pet = new PetData[getNum()-countInt];
		String[] chongwuPlace_1 = isNoChoosePet( petAllId_1 );
		String[] chongwuPlace_2 = isNoChoosePet( petAllId_2 );

		//判断是否出战
		//两个都是出战的
		if(chongwuPlace_1[1].equals("true")&&chongwuPlace_2[1].equals("true")){
			// Slots below both removed ones stay, slots between them move down one, and slots
			// above both move down two. With slots 0..3 and slots 1 and 3 removed, slot 2 moves to
			// 1 and free pets start at 2.
			int j = NeedSaveData.choosePetNum()-2;
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){				
					 pet[j] = temp;
					 j++;
				}else{
					int boo_0 = Integer.parseInt(boo[0]);
					int boo_1 = Integer.parseInt(isNoChoosePet(petAllId_1)[0]);
					int boo_2 = Integer.parseInt(isNoChoosePet(petAllId_2)[0]);
					if(boo_1==boo_0||boo_2==boo_0){//宠物自己所在战位删除
						
					}else if((boo_1<boo_0&&boo_0<boo_2)||(boo_2<boo_0&&boo_0<boo_1)){//介于两个战位之间的宠物
						pet[boo_0-1] = temp;
					}else if(boo_0>boo_1&&boo_0>boo_2){//大于两个战位的宠物
						pet[boo_0-2] = temp;
					}else
						pet[boo_0] = temp;
				}			
			}
			return pet;
		}
		//两个都是非出战的
		if(chongwuPlace_1[1].equals("false")&&chongwuPlace_2[1].equals("false")){
			int j = NeedSaveData.choosePetNum();
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){		
					if(temp.getPetAllId()==petAllId_1||temp.getPetAllId()==petAllId_2){
						
					}else{
						 pet[j] = temp;
						 j++;
					}

				}else{
					pet[Integer.parseInt(boo[0])] = temp;
				}			
			}
		}
		//有一个出战有一个不是
		//petA是petB不是
		if(chongwuPlace_1[1].equals("true")&&chongwuPlace_2[1].equals("false")){
			// Only petAllId_1 is chosen here: its slot closes as in getPetALL_OneIsRemove and
			// petAllId_2 is skipped among the free pets. The next branch does the same with the
			// two roles swapped.
			int j = NeedSaveData.choosePetNum()-1;
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){		
					if(temp.getPetAllId()==petAllId_2){
						
					}else{
						 pet[j] = temp;
						 j++;
					}

				}else{
					int boo_0 = Integer.parseInt(boo[0]);
					int boo_1 = Integer.parseInt(isNoChoosePet(petAllId_1)[0]);
					if(boo_1==boo_0){//宠物自己所在战位删除
						
					}else if(boo_1<boo_0){//大于自己战位宠物
						pet[boo_0-1] = temp;
					}else{//小于自己战位宠物
						pet[boo_0] = temp;
					}
				}			
			}		
		}else if(chongwuPlace_1[1].equals("false")&&chongwuPlace_2[1].equals("true")){
			int j = NeedSaveData.choosePetNum()-1;
			for(int i =0 ; i< getNum() ; i++ ){
				PetData temp = (PetData)vector.elementAt(i);
				String[] boo = isNoChoosePet( temp.getPetAllId() );
				if( boo[1].equals("false") ){		
					if(temp.getPetAllId()==petAllId_1){
						
					}else{
						 pet[j] = temp;
						 j++;
					}

				}else{
					int boo_0 = Integer.parseInt(boo[0]);
					int boo_1 = Integer.parseInt(isNoChoosePet(petAllId_2)[0]);
					if(boo_1==boo_0){//宠物自己所在战位删除
						
					}else if(boo_1<boo_0){//大于自己战位宠物
						pet[boo_0-1] = temp;
					}else{//小于自己战位宠物
						pet[boo_0] = temp;
					}
				}			
			}		
		}
		return pet;
	}
}
