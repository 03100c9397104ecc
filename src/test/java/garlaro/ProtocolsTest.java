/*
 * Writes two fields into a request and reads them back from the UTF-8 XML it produces. Tag names
 * are stored in lower case and found regardless of case. Each read removes its tag from the
 * ContextString, so a second read gives an empty string.
 */
package garlaro;

import static org.junit.Assert.*;

import org.junit.Test;

import net.ContextString;
import net.Protocols;

public class ProtocolsTest {
	@Test
	public void aRequestIsWrittenAndReadBack() throws Exception {
		Protocols p = new Protocols("");
		p.write("Name", "龙炎");
		p.write("Money", "200");
		ContextString reply = new ContextString(new String(p.getData(), "utf-8"));
		assertTrue(reply.text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><name>"));
		assertEquals("200", Protocols.getValue("MONEY", reply));
		assertEquals("龙炎", Protocols.getValue("name", reply));
		assertEquals("", Protocols.getValue("name", reply)); // 读过的标签已去掉
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request></request>", reply.text);
	}
}
