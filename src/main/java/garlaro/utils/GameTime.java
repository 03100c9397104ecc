/*
 * Stopwatch over System.currentTimeMillis that moves from ready to started, to stopped, and back
 * to started on resume. getDeltaTime returns elapsed milliseconds: live while started, frozen at
 * the stop value while stopped, and 0 while ready.
 */
package garlaro.utils;

import java.util.Date;

public class GameTime {
	public static final byte STATE_READY = 0;
	public static final byte STATE_STARTED = 1;
	public static final byte STATE_STOP = 2;
	private byte state;
	private String timeID;
	private long startTime;
	private long deltaTime;

	/**
	 * A _time of -1 means start now; any other value is taken as the start instant in
	 * milliseconds.
	 */
	public GameTime(String _timeID, long _time) {
		setTimeID(_timeID);
		setState(STATE_READY);
		if (_time != -1) {
			startTime = _time;
		} else {
			startTime = System.currentTimeMillis();
		}
		deltaTime = 0;
	}

	public GameTime(String _timeID) {
		setTimeID(_timeID);
		setState(STATE_READY);
		startTime = System.currentTimeMillis();
		deltaTime = 0;
	}

	public GameTime() {
		setTimeID("");
		setState(STATE_READY);
		startTime = System.currentTimeMillis();
		deltaTime = 0;
	}

	public void start() {
		// Only changes the state; startTime keeps its constructor value, so the time between
		// construction and start is counted.
		if (isReady()) {
			setState(STATE_STARTED);
		}
	}

	public void restart() {
		setState(STATE_STARTED);
		startTime = System.currentTimeMillis();
	}

	public void stop() {
		if (isStarted()) {
			setState(STATE_STOP);
			deltaTime = System.currentTimeMillis() - startTime;
		}
	}

	public void resume() {
		if (isStop()) {
			setState(STATE_STARTED);
			// E.g. stopped with deltaTime 5000 and resumed at 20000: startTime becomes 15000, so
			// the stopped gap is left out of later readings.
			startTime = System.currentTimeMillis() - deltaTime;
		}
	}

	public static long getSecond(Date d1, Date d2) {
		long a1 = d1.getTime();
		long a2 = d2.getTime();
		return (a1 - a2) / 1000;
	}

	public long getDeltaTime() {
		if (isStarted()) {
			deltaTime = System.currentTimeMillis() - startTime;
		}

		return deltaTime;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public String getTimeID() {
		return timeID;
	}

	public void setTimeID(String timeID) {
		this.timeID = timeID;
	}

	public boolean isReady() {
		return getState() == STATE_READY;
	}

	public boolean isStarted() {
		return getState() == STATE_STARTED;
	}

	public boolean isStop() {
		return getState() == STATE_STOP;
	}

	public long getStartTime() {
		return startTime;
	}

}
