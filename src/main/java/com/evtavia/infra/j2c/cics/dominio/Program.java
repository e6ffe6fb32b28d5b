/*
 * Serializable holder describing one program: its name, a wrapper program and its length, the
 * names of its input and output records, and the property collections for each direction. The
 * setters store the given collections themselves, so the getters return those same objects and a
 * change made by either side is visible to the other.
 */
package com.evtavia.infra.j2c.cics.dominio;

import java.io.Serializable;
import java.util.Collection;

public class Program implements Serializable {
	private static final long serialVersionUID = 5947139751523789433L;

	protected String name;

	protected String wrapperProgram;

	/**
	 * Boxed, so it stays null until it is set.
	 */
	protected Integer wrapperLength;

	protected String recordIn;
	protected String recordOut;

	protected Collection inProperties;
	protected Collection outProperties;

	

	// Getter / Setter
	public String getName() {
		return name;
	}

	public String getRecordIn() {
		return recordIn;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecordIn(String recordIn) {
		this.recordIn = recordIn;
	}

	public Collection getInProperties() {
		return inProperties;
	}

	public void setInProperties(Collection inProperties) {
		this.inProperties = inProperties;
	}

	public String getWrapperProgram() {
		return wrapperProgram;
	}

	public void setWrapperProgram(String wrapperProgram) {
		this.wrapperProgram = wrapperProgram;
	}

	public Integer getWrapperLength() {
		return wrapperLength;
	}

	public void setWrapperLength(Integer wrapperLength) {
		this.wrapperLength = wrapperLength;
	}

	public String getRecordOut() {
		return recordOut;
	}

	public void setRecordOut(String recordOut) {
		this.recordOut = recordOut;
	}

	public Collection getOutProperties() {
		return outProperties;
	}

	public void setOutProperties(Collection outProperties) {
		this.outProperties = outProperties;
	}

}
