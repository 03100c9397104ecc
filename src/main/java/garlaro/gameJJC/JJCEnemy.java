/*
 * Creates one arena opponent for a difficulty: type 0 draws from yeshengEnemy at quality 1 and
 * level-3, type 1 from rongheEnemy at quality 2 and the given level, and type 2 from bossEnemy at
 * quality 3 and level+5.
 */
package garlaro.gameJJC;

import garlaro.data.JJCSavePetData;
import garlaro.data.PetData;
import garlaro.fuse.FuseMaybe;
import garlaro.utils.Maths;

/**
 * 竞技场敌人数据对象
 */
public class JJCEnemy {
	
	/**
	 * petTyp >> 0容易 petTyp >> 1一般 petTyp >>2困难
	 * 
	 * @param level
	 * @param petTyp
	 */
	public PetData petData(int level, int petTyp){
		int pinZhi = 0;
		int petId = 0;
		int temp = 0;
		switch(petTyp){
		case 0:
			temp = Maths.nextInt(FuseMaybe.yeshengEnemy.length);
			petId = FuseMaybe.yeshengEnemy[temp]-1;
			pinZhi = 1;
			level -= 3;
			break;
		case 1:
			pinZhi = 2;
			temp = Maths.nextInt(FuseMaybe.rongheEnemy.length);
			petId = FuseMaybe.rongheEnemy[temp]-1;
			level += 0;
			break;
		case 2:
			pinZhi = 3;
			temp = Maths.nextInt(FuseMaybe.bossEnemy.length);
			petId = FuseMaybe.bossEnemy[temp]-1;
			level += 5;
			break;
		}
		// The hundreds of the id give zhongZu; for example, id 305 gives 3.
		int zhongZu = petId/100;
		PetData petData = new PetData(zhongZu, pinZhi, level);
		// Each opponent takes a new id from JJCSavePetData before its stats and skills are
		// generated.
		petData.setPetAllId(JJCSavePetData.usePetAllid());
		petData.setPetId(petId);
		petData.setPetTyp(petTyp);
		petData.shengChengGeTi();
		petData.shengChengSkill();
		petData.setCount(10);
		return petData;
	}
}
