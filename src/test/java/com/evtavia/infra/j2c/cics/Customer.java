/*
 * Test bean for the record "customer": scalars of several types, two Address beans of one record,
 * and a raw list of Phone objects, each read and written through getters and setters. sample
 * builds the fixed customer that the tests send and compare against, so a change there changes the
 * expected COMMAREA text in CommandTest and CommAreaUtilsTest.
 */
package com.evtavia.infra.j2c.cics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Bean of the test record "customer".
 */
public class Customer {

	private String name;
	private Integer age;
	private BigDecimal balance;
	private Date birthDate;
	private Address homeAddress;
	private Address workAddress;
	/**
	 * Raw list; the tests fill it with Phone objects.
	 */
	private List phones;

	/**
	 * The customer that the tests send: one phone of three, no age sign.
	 */
	public static Customer sample() {
		Customer customer = new Customer();
		customer.setName("John");
		customer.setAge(new Integer(30));
		customer.setBalance(new BigDecimal("12.50"));
		// GregorianCalendar months start at 0, so this is 2 January 1980 at midnight in the
		// default time zone, which is written as 19800102.
		customer.setBirthDate(new GregorianCalendar(1980, 0, 2).getTime());
		customer.setHomeAddress(new Address("Main St", new Integer(10)));
		customer.setWorkAddress(new Address("Elm St", new Integer(20)));
		// A mutable ArrayList, because tests add more phones to it.
		customer.setPhones(new ArrayList());
		customer.getPhones().add(new Phone("011", "55501010"));
		return customer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public Address getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(Address homeAddress) {
		this.homeAddress = homeAddress;
	}

	public Address getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(Address workAddress) {
		this.workAddress = workAddress;
	}

	public List getPhones() {
		return phones;
	}

	public void setPhones(List phones) {
		this.phones = phones;
	}
}
