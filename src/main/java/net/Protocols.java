/*
 * Builds a flat XML request from tag/value pairs and pulls tag values out of a reply. write
 * appends each pair as an element, in call order. getData wraps those elements in an XML
 * declaration and a request root, then encodes the result as UTF-8. The static getValue consumes
 * elements from a ContextString one at a time.
 */
package net;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class Protocols {
	public Vector protocols = new Vector();
	public String serverURL;

	public Protocols(String serverURL) {
		this.serverURL = serverURL;
	}

	//添加一个要发送的标签
	public void write(String tag, String value) {
		// The tag name is lowercased in both the open and close tags; the value is inserted
		// verbatim.
		protocols.addElement("<" + tag.toLowerCase() + ">" + value + "</"
				+ tag.toLowerCase() + ">");
	}

	//获取要发送的数据
	public byte[] getData() {
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(
				"<request>");
		for (int i = 0; i < protocols.size(); i++) {
			strbuff.append(protocols.elementAt(i).toString());
			System.out.print(protocols.elementAt(i).toString());
		}
		strbuff.append("</request>");
		byte[] data =null;
		try {
			// An encoding error is only printed and leaves data null, though UTF-8 is always
			// supported on the Java platform.
			data = strbuff.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}
	public String getProtocols(){
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("request");
		for (int i = 0; i < protocols.size(); i++) {
			strbuff.append(protocols.elementAt(i).toString());
		}
		strbuff.append("request");
		return strbuff.toString();
	}

	//解析收到的字符串中指定标签的子串
	public static String getValue(String tag, ContextString context) {
		String value = "";
		String begin = "<" + tag.toLowerCase() + ">";
		String end = "</" + tag.toLowerCase() + ">";
		// A missing begin tag returns "" and leaves context.text unchanged. Otherwise the value
		// runs up to the first end tag, and the whole element is cut out, so the next call with
		// the same tag finds the next occurrence. Example: "<a>1</a><a>2</a>" gives "1" and leaves
		// "<a>2</a>".
		if (context.text.indexOf(begin) >= 0) {
			int b = context.text.indexOf(begin) + begin.length();
			int e = context.text.indexOf(end);
			value = context.text.substring(b, e);
			// 去除已经解析的字段
			int index = context.text.indexOf(end) + end.length();
			context.text = context.text.substring(0, context.text
					.indexOf(begin))
					+ context.text.substring(index);
		}
		return value;
	}
}
