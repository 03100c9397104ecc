/*
 * Debug output helpers that print to standard output only while MainMIDlet.debug is true, so calls
 * can stay in place and go silent when it is off.
 */
package garlaro.utils;

import garlaro.main.MainMIDlet;

public class DDeBug {

	public static void pl(String index){
		if(MainMIDlet.debug){
			System.out.println(index);
		}
	}
	public static void pl(int index){
		if(MainMIDlet.debug){
			System.out.println(index);
		}
	}
	public static void pl(boolean index){
		if(MainMIDlet.debug){
			System.out.println(index);
		}
	}
	public static void p(String index){
		if(MainMIDlet.debug){
			System.out.print(index);
		}
	}
	/**
	 * Prints text between a header of twenty stars, the tag and twenty more stars, and a footer of
	 * stars of equal length, e.g. 42 stars for a two-character tag; tag must be non-null.
	 */
	public static void debugPrint(String tag,String text) {
        if (MainMIDlet.debug) {
            String baseStar = "********************";
            int maxChar = tag.length() + baseStar.length() * 2;
            char[] s = new char[maxChar];
            for (int index = 0; index < maxChar; index++) {
                s[index] = '*';
            }
            String tempString = new String(s);
            String star1 = baseStar + tag + baseStar;
            String star2 = tempString;
            System.out.println(star1);
            System.out.println(text);
            System.out.println(star2);
        }
    }
}
