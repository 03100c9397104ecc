/*
 * Keeps a list of skill-name banners: add() builds a MoveSkillNameFactor from the given values,
 * run() drops those whose time is up and ticks the rest, and draw() paints every remaining one.
 */
package garlaro.pet.effect;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import garlaro.utils.Father;

public class MoveSkillName implements Father{
	public Vector skillName;
	
	public MoveSkillName(){
		skillName=new Vector();
		init();
	}
	
	public void add(int x,int id,int str){
		MoveSkillNameFactor moveSkill=new MoveSkillNameFactor(x,id,str);
		skillName.addElement(moveSkill);
	}
	
	public void init(){
		
	}
	
	public void initData() {
		
	}

	public void free() {
		
	}

	public void run() {
		for(int i=0;i<skillName.size();i++){
			MoveSkillNameFactor moveSkill=(MoveSkillNameFactor)skillName.elementAt(i);
			if(moveSkill.isFree){
				moveSkill.free();
				// i is stepped back so the element that slid into this index is not skipped.
				skillName.removeElement(moveSkill);
				i--;
			}else{
				moveSkill.run();
			}
		}
	}

	public void draw(Graphics g) {
		for(int i=0;i<skillName.size();i++){
			MoveSkillNameFactor moveSkill=(MoveSkillNameFactor)skillName.elementAt(i);
			moveSkill.draw(g);
		}
	}
	
	public void keyDown(int keyCode) {
		
	}

	public void keyUp(int keyCode) {
		
	}

}
