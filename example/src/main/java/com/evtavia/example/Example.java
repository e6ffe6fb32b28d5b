package com.evtavia.example;

import com.evtavia.infra.j2c.ConnectionManager;
import com.evtavia.infra.j2c.J2CManager;
import com.evtavia.infra.j2c.cics.Command;
import com.ibm.connector2.cics.CicsRegion;

import java.util.ArrayList;

import javax.naming.InitialContext;

/**
 * Calls the CICS program ACCTINQ with an account, through the CICS stand-in bound in JNDI.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// The application server's part: the CICS region under the config's jndi-name.
		CicsRegion region = new CicsRegion();
		region.addUser("teller", "s3cret");
		// The host's part. COMMAREA: holder 20, number 6, balance 9, opened 8, address 35,
		// phones 3 x 10.
		region.addProgram("ACCTINQ", commarea -> {
			String holder = commarea.substring(0, 20).toUpperCase();
			String number = commarea.substring(20, 26);
			String address = commarea.substring(43, 78);
			String firstPhone = commarea.substring(78, 88);
			return holder + number + "000123456" + "20150301" + address + firstPhone + "555-0199  " + "          ";
		});
		new InitialContext().bind(J2CManager.getInstance().getConfig().getJndiName(), region);

		Account account = new Account();
		account.setHolder("Maria Silva");
		account.setNumber(new Integer(4711));
		Address address = new Address();
		address.setStreet("Rua Augusta 100");
		address.setCity("Sao Paulo");
		account.setAddress(address);
		account.setPhones(new ArrayList());
		account.getPhones().add("555-0100");

		System.out.println("Before: " + account);
		new Command("ACCTINQ").execute(account);
		System.out.println("After:  " + account);

		System.out.println("login teller/s3cret: " + ConnectionManager.getInstance().login("teller", "s3cret"));
		System.out.println("login teller/wrong:  " + ConnectionManager.getInstance().login("teller", "wrong"));
	}
}
