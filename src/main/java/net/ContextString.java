/*
 * Mutable wrapper whose text field Protocols.getValue shortens in place as it reads tags.
 */
package net;

//定义一个类作为传递该字符串的引用
public class ContextString {
	public String text;
	public ContextString(String text) {
		this.text = text;
	}
}
