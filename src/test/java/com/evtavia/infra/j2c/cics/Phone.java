/*
 * Test bean for the record "phone": an area string and a number string, with a no-argument
 * constructor and one that sets both.
 */
package com.evtavia.infra.j2c.cics;

/**
 * Bean of the test record "phone".
 */
public class Phone {

	private String area;
	private String number;

	public Phone() {
	}

	public Phone(String area, String number) {
		this.area = area;
		this.number = number;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
