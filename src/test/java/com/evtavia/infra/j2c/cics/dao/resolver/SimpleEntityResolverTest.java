/*
 * Checks that SimpleEntityResolver and BaseHandler, each built from the URL of programs_1_1.dtd on
 * the classpath, answer resolveEntity with the full text of that DTD.
 */
package com.evtavia.infra.j2c.cics.dao.resolver;

import static org.junit.Assert.assertEquals;

import com.evtavia.infra.j2c.cics.dao.handler.BaseHandler;
import com.evtavia.infra.j2c.cics.util.ClasspathUtil;

import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * The resolvers that answer every external entity with one buffered DTD.
 */
public class SimpleEntityResolverTest {

	@Test
	public void everyRequestGetsTheWholeDtd() throws Exception {
		URL dtd = ClasspathUtil.getResource("config/programs_1_1.dtd");
		String whole = IOUtils.toString(dtd, Charset.defaultCharset());
		SimpleEntityResolver resolver = new SimpleEntityResolver(dtd);
		BaseHandler handler = new BaseHandler(dtd);
		// Each is asked twice, because every answer must hold the whole DTD again and not an
		// exhausted stream.
		for (int i = 0; i < 2; i++) {
			assertEquals(whole, IOUtils.toString(resolver.resolveEntity(null, "programs_1_1.dtd").getCharacterStream()));
			assertEquals(whole, IOUtils.toString(handler.resolveEntity(null, "programs_1_1.dtd").getCharacterStream()));
		}
	}
}
