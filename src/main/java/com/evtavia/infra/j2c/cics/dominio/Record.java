/*
 * Describes one record by name and source and keeps its properties in insertion order. Properties
 * can only be added, and getProperties returns a read-only view. Two records are equal when both
 * name and source match. hashCode is built from the same two fields, which keeps it consistent
 * with equals for hash-based collections.
 */
package com.evtavia.infra.j2c.cics.dominio;

import com.evtavia.infra.j2c.cics.property.FormatableProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * <p>
 * A classe <code>Record</code> representa o record.
 * </p>
 * 
 */
public class Record implements Serializable {
	private static final long serialVersionUID = -8991299174432523060L;

	protected String name;
	protected int length = 0;
	protected String source;
	protected final Collection properties;

	{
		properties = new ArrayList();
	}

	// Getter / Setters
	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public Collection getProperties() {
		return Collections.unmodifiableCollection(properties);
	}

	public void addAllProperties(Collection properties) {
		this.properties.addAll(properties);
	}

	public void addProperty(FormatableProperty property) {
		this.properties.add(property);
	}

	public String getSource() {
		return source;
	}

	public void setSource(String value) {
		source = value;
	}

	/**
	 * Standard Methods
	 */
	public boolean equals(Object obj) {
		// check for null
		if (obj == null) {
			return false;
		}
		// check for object type
		if (!(obj instanceof Record)) {
			return false;
		}
		// cast to expected object type
		Record other = (Record) obj;
		String otherName = other.getName();
		String otherSrc = other.getSource();
		// test for Natural Primary Key equality
		if (otherName.equals(this.getName()) && otherSrc.equals(this.getSource()))
			return true;
		else
			return false;
	}

	public int hashCode() {
		// Weights the two hashes differently, so swapping name and source usually changes the
		// result; for name "A" (hash 65) and source "B" (hash 66) the value is 65*17 + 66*19 =
		// 2359.
		return (this.getName().hashCode() * 17) + (this.getSource().hashCode() * 19);
	}

}
