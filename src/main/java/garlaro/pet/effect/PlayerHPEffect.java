/*
 * Builds a floating number from digit images, with the image set picked by type, and animates it
 * rising and then slipping back before it flags itself free. Each constructor splits number into
 * decimal digits, loads their images, and for most types sums a per-glyph width into length, which
 * draw() uses to centre the row. The constructors differ in the anchor they keep (y only, x and y,
 * or a pet) and in glyph widths. free() releases every image by the path kept in nameAll.
 */
package garlaro.pet.effect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garlaro.pet.PetImage;
import garlaro.utils.DDeBug;
import garlaro.utils.ImageCreat;
import garlaro.utils.Tools;

public class PlayerHPEffect {

	public String[] nameAll;
	public String[] numStringAdd = new String[] { "/number/shu20.png",
			"/number/shu11.png", "/number/shu12.png", "/number/shu13.png",
			"/number/shu14.png", "/number/shu15.png", "/number/shu16.png",
			"/number/shu17.png", "/number/shu18.png", "/number/shu19.png", };
	public String[] numStringCut = new String[] { "/number/shu30.png", "/number/shu21.png",
			"/number/shu22.png", "/number/shu23.png", "/number/shu24.png",
			"/number/shu25.png", "/number/shu26.png", "/number/shu27.png",
			"/number/shu28.png", "/number/shu29.png" };
	public String numStringMiss = "/number/shu31.png";
	public String[] numStringBig = new String[] { "/number/shu10.png", "/number/shu01.png",
			"/number/shu02.png", "/number/shu03.png", "/number/shu04.png",
			"/number/shu05.png", "/number/shu06.png", "/number/shu07.png",
			"/number/shu08.png", "/number/shu09.png" };

	public Image[] numImage;
	public int numWidth = 47;
	public final int numHeight = 45;
	public int length;
	public int number;
	public int yy;

	public int offx;
	public int offy;
	public boolean isFree;
	public int ySpeed = 10;
	public static final int ADD = 0;
	public static final int CUT = 1;
	public static final int MISS = 2;
	public static final int BIG = 3;
	public int type;
	public int[] numbers;
	int xx;
	public PetImage pet;

	public PlayerHPEffect(int number, int type, int y) {
		this.yy = y;
		this.number = number;
		// Digits are split least significant first, then reversed. For 305, the loop counts num 2,
		// numbers becomes 5, 0, 3 and numberTemp 3, 0, 5, the drawing order. Zero yields one
		// digit; number must not be negative, since a negative remainder cannot index the digit
		// tables.
		int n = number;
		int num = 0;
		while (number > 9) {
			number /= 10;
			num++;
		}
		int[] numbers = new int[num + 1];
		for (int i = 0; i < num + 1; i++) {
			numbers[i] = n % 10;
			n /= 10;
		}
		int numberLength = numbers.length;
		int[] numberTemp = new int[numberLength];
		for (int i = numberLength - 1; i >= 0; i--) {
			DDeBug.pl("numbers : " + numbers[i]);
			numberTemp[numberLength - 1 - i] = numbers[i];
		}
		for (int i = 0; i < numberTemp.length; i++) {
			DDeBug.pl("numberTemp : " + numberTemp[i]);
		}
		numImage = new Image[numberLength + 1];
		nameAll = new String[numImage.length];
		switch (type) {
		case ADD:
			numWidth = 18;
			numImage[0] = ImageCreat.createImage(numStringAdd[10]);
			nameAll[0] = numStringAdd[10];
			length += numWidth;
			for (int i = 1; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringAdd[numberTemp[i - 1]]);
				nameAll[i] = numStringAdd[numberTemp[i - 1]];
				length += numWidth;
			}
			break;
		case CUT:
			numWidth = 18;
			numImage[0] = ImageCreat.createImage(numStringCut[10]);
			nameAll[0] = numStringCut[10];
			length += numWidth;
			for (int i = 1; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringCut[numberTemp[i - 1]]);
				nameAll[i] = numStringCut[numberTemp[i - 1]];
				length += numWidth;
			}
			break;
		// MISS replaces both arrays with a single image and leaves length at 0, so draw() applies
		// no centring shift.
		case MISS:
			numImage = new Image[1];
			nameAll = new String[1];
			numImage[0] = ImageCreat.createImage(numStringMiss);
			nameAll[0] = numStringMiss;
			break;
		// loadBig() reallocates the arrays to one slot per digit and adds 28 per digit to length.
		case BIG:
			numWidth = 28;
			loadBig(numberTemp);
			break;
		default:
			break;
		}
	}

	public PlayerHPEffect(int number, int type, int x, int y) {
		xx = x;
		this.yy = y;
		this.number = number;
		int n = number;
		int num = 0;
		while (number > 9) {
			number /= 10;
			num++;
		}
		int[] numbers = new int[num + 1];
		for (int i = 0; i < num + 1; i++) {
			numbers[i] = n % 10;
			n /= 10;
		}
		int numberLength = numbers.length;
		int[] numberTemp = new int[numberLength];
		for (int i = numberLength - 1; i >= 0; i--) {
			DDeBug.pl("numbers : " + numbers[i]);
			numberTemp[numberLength - 1 - i] = numbers[i];
		}
		for (int i = 0; i < numberTemp.length; i++) {
			DDeBug.pl("numberTemp : " + numberTemp[i]);
		}
		numImage = new Image[numberLength + 1];
		nameAll = new String[numImage.length];
		switch (type) {
		case ADD:
			numWidth = 16;
			numImage[0] = ImageCreat.createImage(numStringAdd[10]);
			nameAll[0] = numStringAdd[10];
			length += numWidth;
			for (int i = 1; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringAdd[numberTemp[i - 1]]);
				nameAll[i] = numStringAdd[numberTemp[i - 1]];
				length += numWidth;
			}
			break;
		case CUT:
			numWidth = 16;
			numImage[0] = ImageCreat.createImage(numStringCut[10]);
			nameAll[0] = numStringCut[10];
			length += numWidth;
			for (int i = 1; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringCut[numberTemp[i - 1]]);
				nameAll[i] = numStringCut[numberTemp[i - 1]];
				length += numWidth;
			}
			break;
		case MISS:
			numImage = new Image[1];
			nameAll = new String[1];
			numImage[0] = ImageCreat.createImage(numStringMiss);
			nameAll[0] = numStringMiss;
			break;
		case BIG:
			numWidth = 26;
			loadBig(numberTemp);
			break;
		default:
			break;
		}
	}

	/**
	 * xx and yy stay 0 here, so draw(g) would place this number relative to the origin; the
	 * overloads taking x supply the anchor. ADD or CUT of 305 gives length 3 × 34 = 102.
	 */
	public PlayerHPEffect(int number, int type, PetImage pet) {
		this.pet = pet;
		this.number = number;
		int n = number;
		int num = 0;
		while (number > 9) {
			number /= 10;
			num++;
		}
		int[] numbers = new int[num + 1];
		for (int i = 0; i < num + 1; i++) {
			numbers[i] = n % 10;
			n /= 10;
		}
		int numberLength = numbers.length;
		int[] numberTemp = new int[numberLength];
		for (int i = numberLength - 1; i >= 0; i--) {
			DDeBug.pl("numbers : " + numbers[i]);
			numberTemp[numberLength - 1 - i] = numbers[i];
		}
		for (int i = 0; i < numberTemp.length; i++) {
			DDeBug.pl("numberTemp : " + numberTemp[i]);
		}
		numImage = new Image[numberLength];
		nameAll = new String[numImage.length];
		switch (type) {
		case ADD:
			numWidth = 34;
			for (int i = 0; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringAdd[numberTemp[i]]);
				nameAll[i] = numStringAdd[numberTemp[i]];
				length += numWidth;
			}
			break;
		case CUT:
			numWidth = 34;
			for (int i = 0; i < numImage.length; i++) {
				numImage[i] = ImageCreat.createImage(numStringCut[numberTemp[i]]);
				nameAll[i] = numStringCut[numberTemp[i]];
				length += numWidth;
			}
			break;
		case MISS:
			numImage = new Image[1];
			nameAll = new String[1];
			numImage[0] = ImageCreat.createImage(numStringMiss);
			nameAll[0] = numStringMiss;
			break;
		case BIG:
			numWidth = 47;
			loadBig(numberTemp);
			break;
		default:
			break;
		}

	}

	/** 按大号数字图载入各位 (暴击的伤害数字) */
	private void loadBig(int[] numberTemp) {
		// Adds to length, so numWidth must be set before the call.
		numImage = new Image[numberTemp.length];
		nameAll = new String[numberTemp.length];
		for (int i = 0; i < numImage.length; i++) {
			numImage[i] = ImageCreat.createImage(numStringBig[numberTemp[i]]);
			nameAll[i] = numStringBig[numberTemp[i]];
			length += numWidth;
		}
	}

	/**
	 * The first glyph starts length/2 left of the anchor; each later glyph i sits at i times the
	 * previous glyph's width minus 2, and that value overwrites numWidth. With length 102 and
	 * anchor 300, glyph 0 lands at 249; if the images are 36 wide, glyphs 1 and 2 land at 283 and
	 * 317. The row's y is the anchor plus offy minus 22, half of numHeight.
	 */
	public void draw(Graphics g) {
		if (isFree) {
			return;
		}
		for (int i = 0; i < numImage.length; i++) {
			if (i > 0) {
				numWidth = numImage[i - 1].getWidth() - 2;
			}
			Tools.drawImage(g, numImage[i], xx + offx - length / 2 + numWidth
					* i, (yy + offy - numHeight / 2), true);
		}
	}

	/**
	 * Same layout, but the anchor comes from the arguments instead of xx and yy.
	 */
	public void draw(Graphics g, int x, int y) {
		if (isFree) {
			return;
		}
		for (int i = 0; i < numImage.length; i++) {
			if (i > 0) {
				numWidth = numImage[i - 1].getWidth() - 2;
			}
			Tools.drawImage(g, numImage[i], offx + x - length / 2 + numWidth
					* i, (offy + y - numHeight / 2), true);
		}
	}

	/**
	 * Takes x from the argument but keeps yy as the vertical anchor.
	 */
	public void draw(Graphics g, int x) {
		if (isFree) {
			return;
		}
		for (int i = 0; i < numImage.length; i++) {
			if (i > 0) {
				numWidth = numImage[i - 1].getWidth() - 2;
			}
			Tools.drawImage(g, numImage[i], offx + x - length / 2 + numWidth
					* i, (yy + offy - numHeight / 2), true);
		}
	}

	public void free() {
		// removeImage is called once per slot, so a repeated digit such as 3 in 303 gets two calls
		// for the same path.
		numImage = null;
		for (int i = 0; i < nameAll.length; i++) {
			ImageCreat.removeImage(nameAll[i]);
		}
		nameAll = null;
	}

	public void changeX() {
		if (pet == null) {// 按坐标构造的效果没有宠物, 不横移
			return;
		}
		// Zero drifts the opposite way to any other number: with pet.id 0, non-zero values move 6
		// left per run and zero moves 6 right; other ids mirror this.
		if (number == 0) {
			if (pet.id == 0) {
				offx += 6;
			} else {
				offx -= 6;
			}
		} else {
			if (pet.id == 0) {
				offx -= 6;
			} else {
				offx += 6;
			}
		}
	}

	public void run() {
		if (isFree) {
			return;
		}

		// ySpeed starts at 10 and drops by 1 per run, so offy reaches -55 after the 10th run,
		// holds on the 11th, and returns to -54 on the 12th, which also flags the effect free
		// because ySpeed is then -2. Pet-bound numbers drift 72 sideways over those 12 runs.
		offy -= ySpeed;
		changeX();
		ySpeed--;
		if (ySpeed <= -2) {
			isFree = true;
		}
	}
}
