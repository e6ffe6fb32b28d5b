/*
 * Checks that a Log from LogFactory prints each message to System.out after a fixed prefix, and
 * that a logged throwable's class and message follow it.
 */
package com.evtavia.logging;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogFactoryTest {

	@Test
	public void logPrintsWithItsPrefix() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Log log = LogFactory.getLog(LogFactoryTest.class);
			log.warn("low disk");
			log.error("failed", new IllegalStateException("boom"));
		} finally {
			// Restores the real System.out even when logging throws, so later tests still print.
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.startsWith("EXAMPLECO-J2C:low disk"));
		assertTrue(text, text.contains("EXAMPLECO-J2C:failed"));
		assertTrue(text, text.contains("IllegalStateException: boom"));
	}
}
