/*
 * Plain holder for one prop: the string fields start null, num defaults to 1 and dura to 0.
 */
package net;

public class PropBody {

	public String id;
	public String name;
	public String freecode;
	public int num =1;
	public int dura =0;//耐久
	
	public PropBody(){
		
	}
}
