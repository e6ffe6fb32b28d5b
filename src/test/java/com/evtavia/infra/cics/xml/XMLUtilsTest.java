/*
 * Tests that XMLUtils turns XML into a bean through a rules file, both from bytes and from a
 * classpath resource read through its DTD, and that SimpleEntityResolver gives the same DTD text
 * on every request.
 */
package com.evtavia.infra.cics.xml;

import static org.junit.Assert.assertEquals;

import com.evtavia.infra.j2c.cics.Address;

import java.io.ByteArrayInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * XML into beans through the rules file xml/address-rules.xml.
 */
public class XMLUtilsTest {

	@Test
	public void digesterXMLTurnsXMLIntoABean() throws Exception {
		byte[] xml = "<address street=\"Main St\" number=\"10\"/>".getBytes();
		Address address = (Address) XMLUtils.getInstance().digesterXML(xml, "xml/address-rules.xml");
		assertEquals("Main St", address.getStreet());
		// The attribute text "10" must arrive as Integer 10, so the rules convert to the
		// property's type.
		assertEquals(new Integer(10), address.getNumber());
	}

	@Test
	public void digesterResourceXMLReadsTheFileThroughItsDTD() throws Exception {
		// The street comes from the DTD's default.
		Address address = (Address) XMLUtils.getInstance().digesterResourceXML("xml/address.xml",
				"xml/address-rules.xml", null, "xml/address.dtd");
		assertEquals("Main St", address.getStreet());
		assertEquals(new Integer(10), address.getNumber());
	}

	@Test
	public void resolverAnswersEachEntityWithTheWholeDtd() throws Exception {
		SimpleEntityResolver resolver = new SimpleEntityResolver(new ByteArrayInputStream("<!ELEMENT a EMPTY>".getBytes()));
		// Two rounds, because the second request must still get the whole DTD and not a stream the
		// first one used up.
		for (int i = 0; i < 2; i++) {
			assertEquals("<!ELEMENT a EMPTY>", IOUtils.toString(resolver.resolveEntity(null, "a.dtd").getCharacterStream()));
		}
	}
}
