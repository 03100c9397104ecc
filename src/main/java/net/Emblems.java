/*
 * Holds an id and a count, both defaulting to 1 under the empty constructor.
 */
package net;

public class Emblems {

	public int id = 1;
	public int num = 1;

	public Emblems(int id, int num) {
		this.id = id;
		this.num = num;
	}

	public Emblems() {
	}
}
