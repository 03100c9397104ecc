/*
 * Tracks one cooldown in ticks: Start resets time and sets the limit, each unpaused run adds one
 * tick, and at the limit the timer stops so isCD turns true.
 */
package garlaro.cooldown;

import garlaro.main.MainCanvas;

public class CoolDown {
	public int max;
	public int time;
	public boolean ispause;
	public boolean isNeedPause = true;
	public MainCanvas mc;
	public boolean isFree;
	public boolean isRun;
	public CoolDown(MainCanvas mc){
		time = 0;
		this.mc = mc;
		isFree = false;
		isRun = false;
	}
	public void Start(double timeMax){
		time= 0;
		max = (int) timeMax;
		isRun = true;
	}
	public void pause(){
		if(isNeedPause){
			ispause = true;
		}

	}
	public void restart(){
		ispause = false;
	}
	public void run(){
		if(!ispause){
			if(isRun){
				// Time climbs to max before isRun clears; e.g. Start(3.7) truncates to max 3, and
				// the fourth run call stops the timer.
				if(this.time < this.max){
					time++;
				}else{
					time = max;
					isRun = false;
				}
			}
		}
	}
	public boolean isCD(){
		return !isRun;
	}
	public boolean getIsFree(){
		return isFree;
	}
	
	public int getEndTime(){
		return (max-time);
	}
}
