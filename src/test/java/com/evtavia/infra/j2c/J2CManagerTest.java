/*
 * Tests J2CManager, the singleton loaded from the test classpath. The tests cover the config's
 * JNDI name, how each program is bound to the formattable properties of its records, that a
 * program with a missing record is left out, and that the record registry refuses a record name
 * from another source. The static property helper, which CommAreaUtilsTest also uses, finds a
 * property by name among a program's input properties.
 */
package com.evtavia.infra.j2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtavia.infra.j2c.cics.Address;
import com.evtavia.infra.j2c.cics.DuplicateRecordException;
import com.evtavia.infra.j2c.cics.Phone;
import com.evtavia.infra.j2c.cics.ProgramException;
import com.evtavia.infra.j2c.cics.dao.J2CConfigDAO;
import com.evtavia.infra.j2c.cics.dominio.Program;
import com.evtavia.infra.j2c.cics.dominio.Record;
import com.evtavia.infra.j2c.cics.property.CollectionProperty;
import com.evtavia.infra.j2c.cics.property.FormatableProperty;
import com.evtavia.infra.j2c.cics.util.ClasspathUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * Loading: config/j2c-cics.xml, the record files and config/programs.xml of the test classpath.
 */
public class J2CManagerTest {

	@Test
	public void loadsTheConfigAndBindsEachProgramToItsRecords() throws Exception {
		J2CManager manager = J2CManager.getInstance();
		assertEquals("eis/CICSRegion", manager.getConfig().getJndiName());

		Program program = manager.lookupProgram("CUSTPGM");
		List names = new ArrayList();
		for (Iterator i = program.getInProperties().iterator(); i.hasNext();) {
			names.add(((FormatableProperty) i.next()).getName());
		}
		// The list keeps the record's field order, which is the order of the COMMAREA text, filler
		// included.
		assertEquals("[name, age, balance, birthDate, filler, homeAddress, workAddress, phones]", names.toString());
		// Without recordOut the answer has the input's layout.
		assertSame(program.getInProperties(), program.getOutProperties());

		// The nested beans, two of one record and class, and the collection of beans got the
		// properties of their records.
		FormatableProperty home = property(program, "homeAddress");
		// Both addresses share one record and class yet format on their own: a 10-character street
		// padded right with blanks, then a 5-digit number padded left with zeros, as in Main St
		// plus three blanks followed by 00010.
		assertEquals("Main St   00010", home.format(new Address("Main St", new Integer(10))));
		FormatableProperty work = property(program, "workAddress");
		assertEquals("Elm St    00020", work.format(new Address("Elm St", new Integer(20))));
		CollectionProperty phones = (CollectionProperty) property(program, "phones");
		// Each phone takes 11 characters, a 3-character area and an 8-character number; one phone
		// fills the first of three slots and the other two are 22 blanks.
		assertEquals(11, phones.getProperty().getLength().intValue());
		assertEquals("01155501010" + StringUtils.repeat(" ", 22), phones.format(Collections.singletonList(new Phone("011", "55501010"))));
	}

	@Test
	public void programWhoseRecordIsMissingIsLeftOut() throws Exception {
		// Loading drops a program whose record no file holds instead of failing as a whole, so
		// looking it up throws ProgramException.
		try {
			J2CManager.getInstance().lookupProgram("MISSPGM");
			fail("MISSPGM names a record that no file holds");
		} catch (ProgramException expected) {
		}
	}

	@Test
	public void recordRegistryStaysAfterLoadingAndRefusesARecordFromAnotherSource() throws Exception {
		J2CManager manager = J2CManager.getInstance();
		Record address = (Record) manager.getRecordRegistry().get("address");
		assertEquals(2, manager.lookupRecord("address").size());

		// The same record again, from the same source, is accepted.
		manager.register(address);
		assertSame(address, manager.getRecordRegistry().get("address"));

		Record other = new Record();
		other.setName("address");
		other.setSource("config/records/other-address.xml");
		try {
			// The conflict must throw DuplicateRecordException with a message starting with
			// CONFLICT, and the registry must still hold the first record afterwards, so a refused
			// registration replaces nothing.
			manager.registerAll(Collections.singletonList(other));
			fail("a record name from another source is a conflict");
		} catch (DuplicateRecordException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("CONFLICT"));
		}
		assertSame(address, manager.getRecordRegistry().get("address"));
	}

	/**
	 * findRecord gives null for a record file whose collection class is not a List, rather than
	 * throwing, and that is how such a file is left out.
	 */
	@Test
	public void recordFileWithAWrongCollectionClassIsLeftOut() {
		// java.util.HashSet is no java.util.List.
		assertNull(new J2CConfigDAO().findRecord(ClasspathUtil.getFile("config/records/bad-collection.xml")));
	}

	/**
	 * The property of the program's input record with that name.
	 */
	public static FormatableProperty property(Program program, String name) {
		// Linear search by name; a missing name throws IllegalArgumentException carrying the name,
		// so a mistyped name fails the test at once instead of giving null.
		for (Iterator i = program.getInProperties().iterator(); i.hasNext();) {
			FormatableProperty property = (FormatableProperty) i.next();
			if (name.equals(property.getName())) return property;
		}
		throw new IllegalArgumentException(name);
	}
}
