/*
 * Callback invoked with an int id that identifies which event to handle.
 */
package garlaro.utils;

public interface EventHandle {
	public void handle(int id);
}
