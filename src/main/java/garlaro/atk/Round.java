/*
 * Queues Attack records in insertion order and replays them once through the loop cursor, which
 * getNext reads and advances.
 */
package garlaro.atk;

import java.util.Vector;

public class Round {
	
	public Vector roundData = new Vector();
	public int loop;
	
	public Round(){
		
	}
	public void addFightData(Attack attack){
		roundData.addElement(attack);
	}
	
	public void showAll(){
		for(int i=0 ; i < roundData.size() ; i++){
			Attack attack = (Attack)roundData.elementAt(i);
			attack.showAll();
		}
		
	}
	
	public boolean hasNext(){
		
		// An empty round gives false at once; nothing resets loop, so a replay must set it back to
		// zero.
		return loop <= roundData.size() -1;
	}
	
	public Attack getNext(){
		Attack attack = (Attack)roundData.elementAt(loop);
		loop++;
		return attack;

	}

}
