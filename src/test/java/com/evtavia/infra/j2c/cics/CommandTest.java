/*
 * Tests Command end to end against the CicsRegion stub, which is rebound in JNDI under the
 * configured name before any test runs. Each fake program stores the COMMAREA it got in the static
 * field received and answers with text built from it. The tests then check both the text sent and
 * the bean filled from the answer. They also cover login, a refused password, an unknown program
 * and the release of the connection after a failure.
 */
package com.evtavia.infra.j2c.cics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtavia.infra.j2c.ConnectionManager;
import com.evtavia.infra.j2c.J2CManager;
import com.ibm.connector2.cics.CicsRegion;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;

import org.apache.commons.lang.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calling programs through a CicsRegion bound in JNDI under the config's jndi-name.
 */
public class CommandTest {

	/**
	 * Last COMMAREA a fake program got; all tests share it, so an assertion on it is only valid
	 * right after its own execute call.
	 */
	private static String received;

	@BeforeClass
	public static void bindRegion() throws Exception {
		CicsRegion region = new CicsRegion();
		region.addUser("alice", "secret");
		// The host upper-cases the name and answers -42 as the age, with its trailing sign.
		region.addProgram("CUSTPGM", commarea -> {
			received = commarea;
			// Echoes the input but upper-cases the 10-character name and puts 04K, -42 with its
			// trailing sign, into the 3-character age at offset 10.
			return commarea.substring(0, 10).toUpperCase() + "04K" + commarea.substring(13);
		});
		// The phone of an address: the answer has another layout than the question.
		region.addProgram("PHONEPGM", commarea -> {
			received = commarea;
			// Always answers one phone in the phone record's 11-character layout, whatever it
			// receives.
			return "02155502020";
		});
		// The wrapper program gets the real program's name ahead of its fields.
		region.addProgram("WRAPPER", commarea -> {
			received = commarea;
			// The first 8 characters carry the program name and stay as they are; only the fields
			// after them are upper-cased.
			return commarea.substring(0, 8) + commarea.substring(8).toUpperCase();
		});
		// rebind replaces any object already bound under that name.
		new InitialContext().rebind(J2CManager.getInstance().getConfig().getJndiName(), region);
	}

	@Test
	public void executeSendsTheBeanAndReadsTheAnswerIntoIt() throws Exception {
		Customer customer = Customer.sample();
		new Command("CUSTPGM").execute(customer);

		// Customer.sample in field order: name 10, age 3, balance 8 with two implied decimals,
		// date 8, filler 2, two addresses of 15 each, and three phone slots of 11, the last two
		// blank.
		assertEquals("John      " + "030" + "00001250" + "19800102" + "  " + "Main St   00010"
				+ "Elm St    00020" + "01155501010" + StringUtils.repeat(" ", 22), received);
		assertEquals("JOHN", customer.getName());
		assertEquals(new Integer(-42), customer.getAge());
		// The echoed 00001250 is read with two fraction digits, so the balance comes back as 12.50
		// with scale 2.
		assertEquals(new BigDecimal("12.50"), customer.getBalance());
		assertEquals("Main St", customer.getHomeAddress().getStreet());
		assertEquals(1, customer.getPhones().size());
		assertEquals("55501010", ((Phone) customer.getPhones().get(0)).getNumber());
	}

	@Test
	public void executeFillsAnotherObject() throws Exception {
		Customer in = Customer.sample();
		Customer out = new Customer();
		// With a separate output bean the input keeps its values, and out gets what the host
		// echoed, birthDate included.
		new Command("CUSTPGM").execute(in, out);

		assertEquals("John", in.getName());
		assertEquals("JOHN", out.getName());
		assertEquals(new Integer(10), out.getHomeAddress().getNumber());
		assertEquals(in.getBirthDate(), out.getBirthDate());
	}

	@Test
	public void programWithAnOutputRecordGetsTheInputFieldsAndAnswersInItsOwnLayout() throws Exception {
		Phone phone = new Phone();
		// The Address goes out in the address layout, and the answer is read into the Phone in the
		// phone layout.
		new Command("PHONEPGM").execute(new Address("Main St", new Integer(10)), phone);

		assertEquals("Main St   00010", received);
		assertEquals("021", phone.getArea());
		assertEquals("55502020", phone.getNumber());
	}

	@Test
	public void wrapperProgramCarriesTheProgramNameAheadOfTheFields() throws Exception {
		Address address = new Address("Main St", new Integer(10));
		new Command("WRAPPED").execute(address);

		// WRAPPED runs through the region's WRAPPER program: its name, padded to 8 characters,
		// comes ahead of the address fields.
		assertEquals("WRAPPED " + "Main St   00010", received);
		assertEquals("MAIN ST", address.getStreet());
		assertEquals(new Integer(10), address.getNumber());
	}

	@Test
	public void loginTriesTheConfiguredRegionWithTheCredentials() throws Exception {
		assertTrue(ConnectionManager.getInstance().login("alice", "secret"));
		assertFalse(ConnectionManager.getInstance().login("alice", "wrong"));
	}

	@Test
	public void refusedPasswordOrUnknownProgramEndInJ2CException() throws Exception {
		Customer out = new Customer();
		// This execute takes a user and a password; a password the region refuses, or a program it
		// lacks, must surface as J2CException.
		new Command("CUSTPGM").execute("alice", "secret", Customer.sample(), out);
		assertEquals("JOHN", out.getName());
		try {
			new Command("CUSTPGM").execute("alice", "wrong", Customer.sample(), new Customer());
			fail("the region refuses a wrong password");
		} catch (J2CException expected) {
		}
		try {
			new Command("NOHOST").execute(new Address("Main St", new Integer(10)));
			fail("the region has no program NOHOST");
		} catch (J2CException expected) {
		}
	}

	@Test
	public void failedCallReleasesItsConnection() throws Exception {
		final List open = new ArrayList();
		// Counts the connections in use: each getConnection adds the real connection to open and
		// returns a proxy that passes every call on and removes the connection when close is
		// called.
		CicsRegion region = new CicsRegion() {
			public Connection getConnection() throws ResourceException {
				final Connection conn = super.getConnection();
				open.add(conn);
				return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
						(proxy, method, args) -> {
							if ("close".equals(method.getName())) open.remove(conn);
							return method.invoke(conn, args);
						});
			}
		};
		new InitialContext().rebind("eis/Counted", region);
		Command command = new Command("NOHOST");
		// Points only this command at the counting region instead of the configured name.
		command.setJndiCF("eis/Counted");
		try {
			command.execute(new Address("Main St", new Integer(10)));
			fail("the region has no program NOHOST");
		} catch (J2CException expected) {
		}
		// An empty list shows that the connection was closed even though execute threw.
		assertTrue(open.isEmpty());
	}
}
