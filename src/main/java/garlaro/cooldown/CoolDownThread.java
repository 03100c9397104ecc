/*
 * Owns a cooldown factory and a background thread, started in the constructor, that calls the
 * factory's run about every 100 ms, so each CoolDown tick is roughly a tenth of a second.
 * makeCoolDown creates and registers timers, and pause and restart pass through to the factory.
 */
package garlaro.cooldown;

import garlaro.main.MainCanvas;
import garlaro.main.MainMIDlet;

/**
 * 这个线程的主要功能是处理cd剩余时间
 * @see CoolDown
 */
public class CoolDownThread implements Runnable{
	public MainCanvas mc;
	public CoolDownFactory coolDownFactory;		//cd工厂
	public long timenow, timeold;				//时间控制
	public boolean isRun;						//是否运行线程
	public CoolDownThread(MainCanvas mainCanvas){
		mc = mainCanvas;
		coolDownFactory = new CoolDownFactory(mc);
		isRun = true;
		new Thread(this).start();
	}
	//isNeedPause 这个是是否需要暂停
	public CoolDown makeCoolDown(boolean isNeedPause){
		CoolDown cd = new CoolDown(mc);
		cd.isNeedPause = isNeedPause;
		
		coolDownFactory.addCoolDown(cd);
		return cd;
	}
	public void pauseThread(){
		coolDownFactory.pause();
	}
	public void reStart(){
		coolDownFactory.restart();
	}
	@Override
	public void run() {
		while (true) {
			if (isRun) {
				try {
					timenow = System.currentTimeMillis();
					// timeold starts at 0, so the first pass ticks at once; otherwise the thread
					// sleeps for the rest of the 100 ms.
					if (timenow >= timeold + 100) {
						//每100毫秒减一
						timeold = timenow;
						coolDownFactory.run();
					} else {
						Thread.sleep((timeold + 100 - timenow));
					}
				} catch (InterruptedException e) {
					MainMIDlet.debugCatch(e);
				}
			}
		}
	}
	public void removeAll() {
		if (coolDownFactory != null) {
			coolDownFactory.removeAll();
		}
	}
}
