/*
 * Tests the fixed-width text rules. getCommarea writes a bean's properties as one string, and
 * setObject reads a slice back into the bean, both on properties taken from the programs that
 * J2CManager loaded. The field helper wraps a single property in a list, so each check covers one
 * field. Some checks call the formatters from PropertyFormatterFactory directly, to reach cases
 * that no record sets up, such as a missing or overlong ifNull.
 */
package com.evtavia.infra.j2c.cics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtavia.infra.j2c.J2CManager;
import com.evtavia.infra.j2c.J2CManagerTest;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatterFactory;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * COMMAREA rules, on the properties that the test records describe.
 */
public class CommAreaUtilsTest {

	@Test
	public void stringIsPaddedAndCutToItsLength() throws Exception {
		Customer customer = new Customer();
		customer.setName("John");
		// The name field is 10 characters: shorter text is padded right with blanks and longer
		// text is cut, so Johnathan Smith becomes Johnathan plus one blank.
		assertEquals("John      ", CommAreaUtils.getCommarea(field("CUSTPGM", "name"), customer));
		customer.setName("Johnathan Smith");
		assertEquals("Johnathan ", CommAreaUtils.getCommarea(field("CUSTPGM", "name"), customer));

		// Reading trims the blanks on both sides of the slice.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "name"), "  JOHN    ");
		assertEquals("JOHN", customer.getName());
	}

	@Test
	public void integralNumbersArePaddedLeftAndReadTheirTrailingSign() throws Exception {
		Numbers numbers = new Numbers();
		numbers.setCount(new Long(42));
		numbers.setSmall(new Integer(7));
		// count takes 4 digits and small takes 3, padded left with zeros: 42 gives 0042 and 7
		// gives 007.
		assertEquals("0042", CommAreaUtils.getCommarea(field("NUMPGM", "count"), numbers));
		assertEquals("007", CommAreaUtils.getCommarea(field("NUMPGM", "small"), numbers));
		// A longer value keeps its low-order digits and the field its length.
		numbers.setSmall(new Integer(12345));
		assertEquals("345", CommAreaUtils.getCommarea(field("NUMPGM", "small"), numbers));
		// A negative value ends in the sign character that parse reads.
		numbers.setSmall(new Integer(-42));
		// The sign is overpunched on the last digit, as in zoned decimal: for -42 the last digit 2
		// and the minus sign together give K, so the field reads 04K.
		assertEquals("04K", CommAreaUtils.getCommarea(field("NUMPGM", "small"), numbers));
		// A longer ifNull still fills no more than the length.
		assertEquals(5, PropertyFormatterFactory.getTypeInstance("java.lang.Integer").format(null, 5, null, "AB").length());

		CommAreaUtils.setObject(numbers, field("NUMPGM", "count"), "004K");
		assertEquals(new Long(-42), numbers.getCount());
		CommAreaUtils.setObject(numbers, field("NUMPGM", "small"), "04B");
		assertEquals(new Integer(42), numbers.getSmall());
	}

	@Test
	public void decimalsImplyTheirFractionDigitsAndReadTheirTrailingSign() throws Exception {
		Numbers numbers = new Numbers();
		numbers.setRatio(new Double(12.5));
		numbers.setRate(new Float(1.25f));
		// ratio has two implied fraction digits in 5 characters, so 12.5 gives 01250; rate has two
		// in 4 characters, so 1.25 gives 0125; balance has two in 8 characters, so 12.50 gives
		// 00001250. No decimal point is written.
		assertEquals("01250", CommAreaUtils.getCommarea(field("NUMPGM", "ratio"), numbers));
		assertEquals("0125", CommAreaUtils.getCommarea(field("NUMPGM", "rate"), numbers));
		assertEquals("00001250", CommAreaUtils.getCommarea(field("CUSTPGM", "balance"), Customer.sample()));
		numbers.setRatio(new Double(-12.5));
		// For -12.5 the text is 01250 and the last digit 0 with the minus sign becomes }, so the
		// field reads 0125}.
		assertEquals("0125}", CommAreaUtils.getCommarea(field("NUMPGM", "ratio"), numbers));
		// Optional fraction digits are written all the same, as parse reads them.
		assertEquals("01250", PropertyFormatterFactory.getTypeInstance("java.math.BigDecimal").format(new BigDecimal("12.5"), 5, "000.##", null));
		// Without a pattern there are no fraction digits, on the way out and back, and the field
		// keeps its length.
		numbers.setAmount(new BigDecimal("123"));
		// amount has no pattern, so it is written as whole digits padded left to 3 characters.
		assertEquals("123", CommAreaUtils.getCommarea(field("NUMPGM", "amount"), numbers));
		numbers.setAmount(new BigDecimal("5"));
		assertEquals("005", CommAreaUtils.getCommarea(field("NUMPGM", "amount"), numbers));

		// Reading puts the implied fraction digits back: 0125} is -1250 hundredths, which is
		// -12.5, and 012E is +125 hundredths, which is 1.25.
		CommAreaUtils.setObject(numbers, field("NUMPGM", "ratio"), "0125}");
		assertEquals(new Double(-12.5), numbers.getRatio());
		CommAreaUtils.setObject(numbers, field("NUMPGM", "rate"), "012E");
		assertEquals(new Float(1.25f), numbers.getRate());
		CommAreaUtils.setObject(numbers, field("NUMPGM", "amount"), "456");
		assertEquals(new BigDecimal("456"), numbers.getAmount());
		Customer customer = new Customer();
		// J is a negative 1 in the last place, so 0000125J is -1251 hundredths, which is -12.51.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "balance"), "0000125J");
		assertEquals(new BigDecimal("-12.51"), customer.getBalance());
	}

	@Test
	public void dateFollowsItsPatternAndFillsNull() throws Exception {
		Customer customer = Customer.sample();
		// birthDate is written as 8 characters in yyyyMMdd; a null date gives 8 blanks, the
		// field's ifNull fill.
		assertEquals("19800102", CommAreaUtils.getCommarea(field("CUSTPGM", "birthDate"), customer));
		customer.setBirthDate(null);
		assertEquals("        ", CommAreaUtils.getCommarea(field("CUSTPGM", "birthDate"), customer));

		// A blank slice reads back as null, and 19800102 reads back as the same Date that sample
		// sets.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "birthDate"), "        ");
		assertNull(customer.getBirthDate());
		CommAreaUtils.setObject(customer, field("CUSTPGM", "birthDate"), "19800102");
		assertEquals(Customer.sample().getBirthDate(), customer.getBirthDate());

		// Without ifNull a null date is zeros, and zeros read back as no date.
		PropertyFormatter dates = PropertyFormatterFactory.getTypeInstance("java.util.Date");
		// With no ifNull, format writes zeros and parse turns them back into null; an ifNull of a
		// different length still yields exactly the 8-character length.
		assertNull(dates.parse(dates.format(null, 8, "yyyyMMdd", null), "yyyyMMdd"));
		assertEquals(8, dates.format(null, 8, "yyyyMMdd", "AB").length());
	}

	@Test
	public void fillerIsWrittenBlankAndSkippedOnRead() throws Exception {
		Customer customer = Customer.sample();
		// The filler is written as 2 blanks, and on read its slice is skipped, so the call below
		// must not throw even though Customer has no such property.
		assertEquals("  ", CommAreaUtils.getCommarea(field("CUSTPGM", "filler"), customer));
		// Customer has no filler property: reading the filler would fail.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "filler"), "XY");
	}

	@Test
	public void nestedBeanIsWrittenAndReadThroughItsRecord() throws Exception {
		// The nested record writes the street in 10 characters and then the number in 5, 15 in
		// all.
		assertEquals("Main St   00010", CommAreaUtils.getCommarea(field("CUSTPGM", "homeAddress"), Customer.sample()));

		Customer customer = new Customer();
		CommAreaUtils.setObject(customer, field("CUSTPGM", "homeAddress"), "Elm St    00020");
		assertEquals("Elm St", customer.getHomeAddress().getStreet());
		assertEquals(new Integer(20), customer.getHomeAddress().getNumber());
		// A blank slice is no bean.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "homeAddress"), StringUtils.repeat(" ", 15));
		// After a blank slice the earlier homeAddress is still there, so a blank slice sets
		// nothing and does not install an empty bean.
		assertEquals("Elm St", customer.getHomeAddress().getStreet());
	}

	@Test
	public void collectionFillsItsOccurrencesAndLeavesEmptySlotsOut() throws Exception {
		Customer customer = Customer.sample();
		customer.getPhones().add(new Phone("021", "55502020"));
		// phones has three slots of 11 characters: two phones fill two slots, the third is 11
		// blanks, and a null list writes 33 blanks.
		assertEquals("01155501010" + "02155502020" + StringUtils.repeat(" ", 11),
				CommAreaUtils.getCommarea(field("CUSTPGM", "phones"), customer));
		customer.setPhones(null);
		assertEquals(StringUtils.repeat(" ", 33), CommAreaUtils.getCommarea(field("CUSTPGM", "phones"), customer));

		// The blank first and third slots are skipped, so only one Phone, with area 021, lands in
		// the list.
		CommAreaUtils.setObject(customer, field("CUSTPGM", "phones"), StringUtils.repeat(" ", 11) + "02155502020" + StringUtils.repeat(" ", 11));
		assertEquals(1, customer.getPhones().size());
		assertEquals("021", ((Phone) customer.getPhones().get(0)).getArea());
	}

	/**
	 * The one property of the program's input record with that name.
	 */
	private static Collection field(String programName, String name) throws Exception {
		// Wraps the one property in a list, the form that getCommarea and setObject take.
		return Collections.singletonList(J2CManagerTest.property(J2CManager.getInstance().lookupProgram(programName), name));
	}
}
