/*
 * Holds one map marker character, chosen by synthesis from two role animations, and draws it
 * facing direction 0 at the point given by lueDaDian.
 */
package garlaro.game;

import javax.microedition.lcdui.Graphics;

import scene.DCharacter;
import scene.ResManager;

import garlaro.utils.Father;

public class MapSprite implements Father{

	public DCharacter shaoDa;


	public int xiaoLength;

	/**
	 * Only row xiaoLength, which is 1, is filled; draw, getBigX and getBigY all read that row.
	 */
	public int [][] mapShuZu;
	public MapSprite(int [] lueDaDian,int synthesis) {
		switch (synthesis) {
		case 0:
			shaoDa = new DCharacter(ResManager.getDAnimat("/fm/xgd.role", 0));
			break;
		case 1:
			shaoDa = new DCharacter(ResManager.getDAnimat("/fm/boss12.role", 0));
			break;

		default:
			break;
		}
		shaoDa.setDire((byte) 0);
		xiaoLength=1;
		mapShuZu = new int [xiaoLength+1][2];
		mapShuZu[xiaoLength][0]=lueDaDian[0];
		mapShuZu[xiaoLength][1]=lueDaDian[1];
	}


	
	@Override
	public void init() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void free() {
		
	}

	@Override
	public void run() {
		
	}

	@Override
	public void keyDown(int keyCode) {
		
	}

	@Override
	public void keyUp(int keyCode) {
		
	}

	@Override
	public void draw(Graphics g) {
		shaoDa.paint(g, mapShuZu[xiaoLength][0], mapShuZu[xiaoLength][1], false);
	}

	
	public  int getBigX() {
		return mapShuZu[xiaoLength][0];
	}

	public  int getBigY() {
		// Reports a point 8 units above the marker's drawn position.
		return mapShuZu[xiaoLength][1]-8;
	}

}
