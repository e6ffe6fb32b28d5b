/*
 * Fits a value into a fixed-width text field by truncating it or padding it with spaces, and
 * parses a field back as trimmed text.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import org.apache.commons.lang.StringUtils;

public final class StringFormatter implements PropertyFormatter {

	public final String format(Object property, int length, String pattern,String ifNull){
		String prop=null;
		if (property==null)prop="";
		if (property!=null)prop=property.toString();
		if (length<1) throw new IllegalArgumentException("The value of length must be equals or greater than one.");
		// For example, "abcdef" at length 4 gives diff 2 and becomes "abcd", while "ab" gives diff
		// -2 and gets two spaces appended.
		int diff=prop.length()-length;
		if (diff>0)prop=prop.substring(0,length);
		else if (diff<0)	prop+=StringUtils.repeat(" ", -diff);
	    return prop.intern();
	}
	
	/* (non-Javadoc)
	 * @see com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter#parse(java.lang.String, java.lang.String)
	 */
	public final Object parse(String field,String pattern) {
		return field.trim().intern();
	}
	
	
}
