/*
 * Keeps a list of cooldowns and ticks them together: run advances each entry and drops any marked
 * free, while pause, restart and removeAll act on every entry. All methods lock on the factory, so
 * adding from another thread waits for a tick to finish.
 */
package garlaro.cooldown;

import java.util.Vector;

import garlaro.main.MainCanvas;
import garlaro.utils.DDeBug;

public class CoolDownFactory {
	public MainCanvas mc;
	public Vector coolDownVector;
	
	public CoolDownFactory(MainCanvas curMc){
		mc = curMc;
		coolDownVector = new Vector();
	}
	
	public synchronized void addCoolDown(CoolDown coolDown){
		coolDownVector.addElement(coolDown);
	}
	
	public synchronized void run(){
		if(coolDownVector != null){
			for (int i = 0; i < coolDownVector.size(); i++) {
				CoolDown cd = (CoolDown) coolDownVector.elementAt(i);
				if(cd.getIsFree()){
					DDeBug.pl("移除cd时间");
					coolDownVector.removeElement(cd);
					// Step back so the element shifted into slot i is not skipped on the next
					// pass.
					i--;
				}else{
					cd.run();
				}
			}
		}
	}
	public synchronized void pause(){
		for (int i = 0; i < coolDownVector.size(); i++) {
			CoolDown cd = (CoolDown) coolDownVector.elementAt(i);
			cd.pause();
		}
	}
	public synchronized void restart(){
		for (int i = 0; i < coolDownVector.size(); i++) {
			CoolDown cd = (CoolDown) coolDownVector.elementAt(i);
			cd.restart();
		}
	}
	public synchronized void removeAll() {
		if (!coolDownVector.isEmpty()) {
			coolDownVector.removeAllElements();
		}
	}
	
}
