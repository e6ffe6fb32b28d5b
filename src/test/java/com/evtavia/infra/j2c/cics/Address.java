/*
 * Test bean for the record "address": a String street and an Integer number, with a no-argument
 * constructor and one that sets both fields.
 */
package com.evtavia.infra.j2c.cics;

/**
 * Bean of the test record "address".
 */
public class Address {

	private String street;
	private Integer number;

	public Address() {
	}

	public Address(String street, Integer number) {
		this.street = street;
		this.number = number;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
