/*
 * Mutable bean for an address record with a street and a city; toString joins them as "street,
 * city", and an unset part prints as null.
 */
package com.evtavia.example;

/**
 * Bean of the record "address".
 */
public class Address {

	private String street;
	private String city;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String toString() {
		return street + ", " + city;
	}
}
