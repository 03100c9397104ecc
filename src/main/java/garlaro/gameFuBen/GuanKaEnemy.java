/*
 * Precomputes the enemy roster for 7 chapters of 30 stages from the wild, fused and boss id lists,
 * storing each id plus one. It also turns an id into a battle-ready PetData whose kind depends on
 * which list holds it.
 */
package garlaro.gameFuBen;

import garlaro.data.JJCSavePetData;
import garlaro.data.PetData;
import garlaro.fuse.FuseMaybe;
import garlaro.pet.PetFather;

/**
 * 关卡敌人: enemyTable[大关-1][小关-1] 为宠物编号+1
 */
public class GuanKaEnemy {
	public static final int[][][] enemyTable = new int[7][30][];
	static {
		for (int da = 0; da < 7; da++) {
			for (int xiao = 0; xiao < 30; xiao++) {
				// The enemy count grows every ten stages: stages 0-9 get 1, 10-19 get 2, and 20-29
				// get 3.
				int[] enemy = new int[1 + xiao / 10];
				for (int k = 0; k < enemy.length; k++) {
					// Indices wrap with modulo, so any list length works; each extra enemy slot is
					// offset by 7 in the list.
					enemy[k] = FuseMaybe.yeshengEnemy[(da * 5 + xiao + k * 7) % FuseMaybe.yeshengEnemy.length];
				}
				// 每五关一只融合宠物, 第三大关起最后一关为首领
				if (xiao == 29 && da >= 2) {
					enemy[enemy.length - 1] = FuseMaybe.bossEnemy[(da + xiao) % FuseMaybe.bossEnemy.length];
				} else if (xiao % 5 == 4) {
					enemy[enemy.length - 1] = FuseMaybe.rongheEnemy[(da * 11 + xiao) % FuseMaybe.rongheEnemy.length];
				}
				enemyTable[da][xiao] = enemy;
			}
		}
	}

	/** 生成关卡敌人, petId 从0开始 */
	public static PetData petData(int level, int petId) {
		int petTyp = PetFather.YESHENG;
		for (int i = 0; i < FuseMaybe.rongheEnemy.length; i++) {
			// The lists store id plus one, so the zero-based petId is shifted before comparing.
			if (FuseMaybe.rongheEnemy[i] == petId + 1) {
				petTyp = PetFather.RONGHE;
			}
		}
		// This runs after the fused check, so an id present in both lists ends up as BOSS.
		for (int i = 0; i < FuseMaybe.bossEnemy.length; i++) {
			if (FuseMaybe.bossEnemy[i] == petId + 1) {
				petTyp = PetFather.BOSS;
			}
		}
		PetData petData = new PetData(petId / 100, petTyp + 1, level);
		petData.setPetAllId(JJCSavePetData.usePetAllid());
		petData.setPetId(petId);
		petData.setPetTyp(petTyp);
		petData.shengChengGeTi();
		petData.shengChengSkill();
		petData.setCount(10);
		return petData;
	}
}
