/*
 * Streams an XML resource through a kXML pull parser and turns each message element into a
 * DiologInfo, which it adds to the owning DiologMain. Child tags are matched only in the fixed
 * order id, name, imageName, biaoqing, imgBiaoQing, WeiZhi, diolog. A missing child is skipped and
 * its field keeps its default. Parse and IO errors are printed and stop the reading, so the
 * entries already added stay.
 */
package garlaro.diolog;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import scene.ResManager;

public class XMLread {

	DiologMain diologMain;

	public XMLread(DiologMain diologMain) {
		this.diologMain = diologMain;
	}

	/**
	 * A parse error ends here after printing. diologs keeps every entry added before the error.
	 */
	public void startApp(String fileName) {
		try {
			interpret(fileName);
		} catch (XmlPullParserException xpp) {
			xpp.printStackTrace();
		}
	}

	private void interpret(String fileName) throws XmlPullParserException {
		KXmlParser parser = new KXmlParser();
		String m_id, m_name, m_imageName, m_biaoqing, m_imgBiaoQing, m_WeiZhi, m_diolog;
		int k;
		// The try-with-resources closes the stream whether reading finishes or throws.
		try (InputStream in = ResManager.getInputStreamFromRes(fileName)) {// 读完即关闭
			parser.setInput(in, null);
			k = parser.getEventType();
			while (k != XmlPullParser.END_DOCUMENT) {
				// A fresh object is made for every event, but it is only filled and added under a
				// message start tag.
				DiologInfo info = new DiologInfo();
				switch (k) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("message")) {
						// nextTag skips whitespace to the first child. Each matched child then
						// calls nextTag to reach its next sibling. A child that comes in a
						// different order fails every later check, and the outer loop skips it.
						parser.nextTag();
						if (parser.getName().equals("id")) {
							m_id = parser.nextText();
							// Integer.valueOf is unboxed into the int setter. Text that is not a
							// number throws NumberFormatException, which neither catch block
							// handles.
							info.setId(Integer.valueOf(m_id));
							addNewData(m_id);
							parser.nextTag();
						}
						if (parser.getName().equals("name")) {
							m_name = parser.nextText();
							info.setName(Integer.valueOf(m_name));
							addNewData(m_name);
							parser.nextTag();
						}

						if (parser.getName().equals("imageName")) {
							m_imageName = parser.nextText();
							info.setImageName(Integer.valueOf(m_imageName));
							addNewData(m_imageName);
							parser.nextTag();
						}

						if (parser.getName().equals("biaoqing")) {
							m_biaoqing = parser.nextText();
							info.setBiaoqing(Integer.parseInt(m_biaoqing));
							addNewData(m_biaoqing);
							parser.nextTag();
						}

						if (parser.getName().equals("imgBiaoQing")) {
							m_imgBiaoQing = parser.nextText();
							info.setImgBiaoQing(m_imgBiaoQing);
							addNewData(m_imgBiaoQing);
							parser.nextTag();
						}

						if (parser.getName().equals("WeiZhi")) {
							m_WeiZhi = parser.nextText();
							info.setWeiZhi(Integer.valueOf(m_WeiZhi));
							addNewData(m_WeiZhi);
							parser.nextTag();
						}

						// There is no nextTag here. nextText leaves the parser on the closing
						// diolog tag, and parser.next() at the bottom of the loop moves past it.
						if (parser.getName().equals("diolog")) {
							m_diolog = parser.nextText();
							info.setDiolog(m_diolog);
							addNewData(m_diolog);
						}
						// The entry is added even if some children were absent. Those fields stay
						// 0 or null.
						diologMain.addDiolog(info);

					}

					break;

				}
				k = parser.next();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public synchronized void addNewData(String text) {

	}

}
