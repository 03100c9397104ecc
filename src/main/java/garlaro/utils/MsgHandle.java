/*
 * Callback with one no-argument handle method for message handling.
 */
package garlaro.utils;

public interface MsgHandle {
	void handle();
}
