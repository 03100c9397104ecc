/*
 * Maps a stage to dialog resource paths: only sub-stage 30 of major stages 6 and 7 has start and
 * end paths, and any other pair returns an empty string.
 */
package garlaro.data;

public class DiologData {
	public static String[] diologInfoStart = new String[]{
		"/diolog/s14.xml",
		"/diolog/s16.xml"
	};
	public static String[] diologInfoEnd_Yes = new String[]{
		"/diolog/s15.xml",
		"/diolog/s17.xml"
	};
	
	
	public static String getStartString(int guanKa_Da,int guanKa_xiao){
		String temp = "";
		// Index 0 serves stage 6 and index 1 stage 7 in both arrays.
		if(guanKa_xiao == 30){
			switch (guanKa_Da) {
			case 6:
				temp = diologInfoStart[0];
				break;
			case 7:
				temp = diologInfoStart[1];
				break;
			}
		}
		return temp;
	}
	public static String getEnd_Yes_String(int guanKa_Da,int guanKa_xiao){
		String temp = "";
		if(guanKa_xiao == 30){
			switch (guanKa_Da) {
			case 6:
				temp = diologInfoEnd_Yes[0];
				break;
			case 7:
				temp = diologInfoEnd_Yes[1];
				break;
			}
		}
		return temp;
	}
}
