/*
 * Keeps an ordered list of Buff objects and passes drawing and logic to them; each buff receives
 * its list index when drawn. Buffs leave the list only in removeByType and roundEnd. Both call end
 * on each buff whose isFree is set, then remove it. Lookup helpers match by type alone or by type
 * and id, and they ignore isFree.
 */
package garlaro.function;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BuffFactory {
	public Vector buffs = new Vector();

	public void add(Buff b) {
		buffs.addElement(b);
	}

	/**
	 * Passes each buff its list index as the second argument. drawAllIcon does exactly the same.
	 */
	public void draw(Graphics g) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			b.draw(g, i);
		}
	}

	public void drawAllIcon(Graphics g) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			b.draw(g, i);
		}
	}

	/**
	 * Draws only the newest buff, at index size-1, the same index a full draw gives it.
	 */
	public void drawEnd(Graphics g) {
		if (!buffs.isEmpty()) {
			Buff b = (Buff) buffs.elementAt(buffs.size() - 1);
			b.draw(g, buffs.size() - 1);
		}

	}

	/**
	 * Compares by identity to skip me. Returns false as soon as another buff with the same type
	 * and id is not free. Otherwise returns true, including for an empty list.
	 */
	public boolean checkButMeHasTypeIsOver(int t, int id, Buff me) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b != me) {
				if (b.type == t) {
					if (b.id == id) {
						if (!b.isFree) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public void logic(int x, int y) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			b.logic(x, y);
		}
	}

	public void logicAll(int x, int y) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			b.logic(x, y);
		}
	}

	public void logicEnd(int x, int y) {
		if (!buffs.isEmpty()) {
			Buff b = (Buff) buffs.elementAt(buffs.size() - 1);
			b.logic(x, y);
		}
	}

	public boolean getByType(int t) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.type == t) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two passes. The first marks every buff of type t free. The second ends and removes every
	 * free buff, including ones freed earlier for other reasons.
	 */
	public void removeByType(int t) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.type == t) {
				b.isFree = true;
			}
		}
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.isFree) {
				b.end();
				buffs.removeElement(b);
				// removeElement shifts later elements down one slot, so i-- revisits the same
				// index. Without it, the element after each removed one would be skipped.
				i--;
			}
		}
	}

	public boolean getHasBuffByType() {
		return getByType(Buff.BUFF);
	}

	public boolean getHasDeBuffByType() {
		return getByType(Buff.DEBUFF);
	}

	/**
	 * Returns true for a matching buff even if it is already marked free.
	 */
	public boolean getByTypeAndId(int t, int id) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.type == t) {
				if (b.id == id) {
					return true;
				}
			}
		}
		return false;
	}

	public Buff getOBTypeAndId(int t, int id) {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.type == t) {
				if (b.id == id) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Clears the list without calling end on any buff, unlike the two sweeps.
	 */
	public void removeAll() {
		if (!buffs.isEmpty()) {
			buffs.removeAllElements();
		}

	}

	/**
	 * addRoundLoop runs on every buff before the sweep, so a buff that becomes free this round is
	 * ended in the same call.
	 */
	public void roundEnd() {
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			b.addRoundLoop();
		}
		for (int i = 0; i < buffs.size(); i++) {
			Buff b = (Buff) buffs.elementAt(i);
			if (b.isFree) {
				b.end();
				buffs.removeElement(b);
				i--;
			}
		}
	}
}
