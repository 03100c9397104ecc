/*
 * Holds a body box (col), an attack box (atk), a character with a name, and a cure point. While a
 * character is set, each col and atk getter copies the character's current value into its field
 * before returning it, so the boxes follow the character. Otherwise the getters return what the
 * setters last stored. The center getters are built on these getters and refresh the same way.
 */
package garlaro.function;

import scene.DCharacter;

public class ColWithFather {
	/**
	 * 碰撞数据
	 */
	protected int colX, colY, colW, colH;
	protected int atkX, atkY, atkW, atkH;// 攻击区域
	public DCharacter character;
	public String characterName;
	/**
	 * The cure point is never read from the character; only its setters change it.
	 */
	public int cureX;
	public int cureY;

	public int getColX() {
		if (this.character != null) {
			// The value is refreshed on every read, so a setColX call made while a character is
			// attached is overwritten by the next getColX.
			setColX(character.getColX());
		}
		return colX;
	}

	public void setColX(int colX) {
		this.colX = colX;
	}

	public int getColY() {
		if (this.character != null) {
			setColY(character.getColY());
		}
		return colY;
	}

	public void setColY(int colY) {
		this.colY = colY;
	}

	public int getColW() {
		if (this.character != null) {
			setColW(character.getColW());
		}
		return colW;
	}

	public void setColW(int colW) {
		this.colW = colW;
	}

	public int getColH() {
		if (this.character != null) {
			setColH(character.getColH());
		}
		return colH;
	}

	public void setColH(int colH) {
		this.colH = colH;
	}

	public int getAtkX() {
		if (this.character != null) {
			setAtkX(character.getAtkX());
		}
		return atkX;
	}

	public void setAtkX(int atkX) {
		this.atkX = atkX;
	}

	public int getAtkY() {
		if (this.character != null) {
			setAtkY(character.getAtkY());
		}
		return atkY;
	}

	public void setAtkY(int atkY) {
		this.atkY = atkY;
	}

	public int getAtkW() {
		if (this.character != null) {
			setAtkW(character.getAtkW());
		}
		return atkW;
	}

	public void setAtkW(int atkW) {
		this.atkW = atkW;
	}

	public int getAtkH() {
		if (this.character != null) {
			setAtkH(character.getAtkH());
		}
		return atkH;
	}

	public void setAtkH(int atkH) {
		this.atkH = atkH;
	}

	public int getColCenterX() {
		// Integer division: x 10 and w 5 give 12.
		return getColX() + getColW() / 2;
	}

	public int getColCenterY() {
		return getColY() + getColH() / 2;
	}

	public int getAtkCenterX() {
		return getAtkX() + getAtkW() / 2;
	}

	public int getAtkCenterY() {
		return getAtkY() + getAtkH() / 2;
	}

	public DCharacter getCharacter() {
		return character;
	}

	/**
	 * Passing null detaches the boxes. The getters then return the values copied last.
	 */
	public void setCharacter(DCharacter character) {
		this.character = character;
	}
	public String getCharacterName() {
		return characterName;
	}

	public void setCharacterName(String characterName) {
		this.characterName = characterName;
	}
	public int getCureX() {
		return cureX;
	}

	public void setCureX(int cureX) {
		this.cureX = cureX;
	}

	public int getCureY() {
		return cureY;
	}

	public void setCureY(int cureY) {
		this.cureY = cureY;
	}
}
