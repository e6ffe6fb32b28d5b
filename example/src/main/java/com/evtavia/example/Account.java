/*
 * Mutable bean for an account record: holder, number, balance, opening date, a nested Address and
 * a raw list of phones, each set and read through its getter and setter. toString renders every
 * field for printing.
 */
package com.evtavia.example;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Bean of the record "account".
 */
public class Account {

	private String holder;
	private Integer number;
	private BigDecimal balance;
	private Date opened;
	private Address address;
	/**
	 * Raw list, so elements of any type can be added; toString prints it through the list's own
	 * toString.
	 */
	private List phones;

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Date getOpened() {
		return opened;
	}

	public void setOpened(Date opened) {
		this.opened = opened;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public List getPhones() {
		return phones;
	}

	public void setPhones(List phones) {
		this.phones = phones;
	}

	public String toString() {
		// A null date prints as null; otherwise only the day is kept, so 1 March 2015 at any hour
		// prints as 2015-03-01 in the default time zone.
		String date = opened == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(opened);
		return "Account[holder=" + holder + ", number=" + number + ", balance=" + balance + ", opened=" + date
				+ ", address=" + address + ", phones=" + phones + "]";
	}
}
