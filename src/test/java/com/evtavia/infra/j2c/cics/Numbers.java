/*
 * Test bean for the record "numbers", with one property per numeric type (Long, Double, Float,
 * Integer, BigDecimal) so that each formatter is checked on a field of its own.
 */
package com.evtavia.infra.j2c.cics;

import java.math.BigDecimal;

/**
 * Bean of the test record "numbers".
 */
public class Numbers {

	private Long count;
	private Double ratio;
	private Float rate;
	/**
	 * The tests give this field 3 digits, so they use it for cutting and sign checks.
	 */
	private Integer small;
	private BigDecimal amount;

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Double getRatio() {
		return ratio;
	}

	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Integer getSmall() {
		return small;
	}

	public void setSmall(Integer small) {
		this.small = small;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
