/*
 * Holds two final HP values as public ints with plain getters and setters; both are 0 until set.
 */
package garlaro.atk;

public class OverData {
	
	//最后角色属性血量
	public int oneHp;
	public int zeroHp;
	
	public OverData(){
	}

	public int getOneHp() {
		return oneHp;
	}

	public void setOneHp(int oneHp) {
		this.oneHp = oneHp;
	}

	public int getZeroHp() {
		return zeroHp;
	}

	public void setZeroHp(int zeroHp) {
		this.zeroHp = zeroHp;
	}
}
