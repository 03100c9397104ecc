/*
 * Loads every message entry from an XML resource when constructed, then hands the entries out in
 * file order through a cursor. Callers check hasNext before each getNextInfo.
 */
package garlaro.diolog;

import java.util.Vector;

import garlaro.utils.DDeBug;

public class DiologMain {
	public XMLread lread = new XMLread(this);
	public Vector diologs = new Vector();
	public int diologLoop;

	public DiologMain(String fileName) {

		// XMLread calls addDiolog back on this object while it parses. That works because the
		// field initializers have already created diologs.
		lread.startApp(fileName);
		diologLoop = 0;
	}

	public void addDiolog(DiologInfo dio) {
		diologs.addElement(dio);
	}

	public void showAll() {

		for (int i = 0; i < diologs.size(); i++) {
			DiologInfo dio = (DiologInfo) diologs.elementAt(i);

			DDeBug.pl("--------");
			dio.show();
		}
	}

	public boolean hasNext() {
		// True while the cursor is in the range 0 to size-1. For an empty list, size-1 is -1, so
		// this returns false.
		if (diologLoop <= diologs.size() - 1) {
			return true;
		}
		return false;
	}

	public DiologInfo getNextInfo() {
		// Calling this past the end makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
		DiologInfo info = (DiologInfo) diologs.elementAt(diologLoop);
		diologLoop++;
		return info;
	}
}
