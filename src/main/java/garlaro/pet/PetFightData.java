/*
 * Records a battle as an ordered list of Round entries plus its OverData result, and replays the
 * rounds one at a time. addFightData appends rounds, and the loop cursor, which starts at 0, walks
 * the list through hasNext and getNext.
 */
package garlaro.pet;

import java.util.Vector;

import garlaro.atk.OverData;
import garlaro.atk.Round;
import garlaro.utils.DDeBug;

public class PetFightData {

	public Vector fightData = new Vector();

	public OverData overData;

	public OverData getOverData() {
		return overData;
	}

	public void setOverData(OverData overData) {
		this.overData = overData;
	}

	public void addFightData(Round r) {
		fightData.addElement(r);
	}

	public void showAll() {
		for (int i = 0; i < fightData.size(); i++) {
			DDeBug.pl("round" + (i + 1));
			Round round = (Round) fightData.elementAt(i);
			round.showAll();
		}
	}

	public void getStart() {
	}

	public void fightOver() {

	}

	public int loop;

	public boolean hasNext() {
		return loop <= fightData.size() - 1;
	}

	public Round getNext() {
		// Call only after hasNext returns true, since elementAt throws past the end. loop only
		// grows here, so a single pass consumes the list.
		Round r = (Round) fightData.elementAt(loop);
		DDeBug.pl("(Round) fightData.elementAt(loop) = "
				+ ((Round) fightData.elementAt(loop)));
		DDeBug.pl("round = " + r + "loop = " + loop);
		loop++;
		return r;
	}

}
