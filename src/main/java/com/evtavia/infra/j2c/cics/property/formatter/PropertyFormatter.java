/*
 * Contract shared by the formatters: format turns a value into commarea text, and parse reads it
 * back.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.CommAreaException;

public interface PropertyFormatter {

    public String format(Object obj, int length, String pattern, String ifNull) throws CommAreaException;

    public Object parse(String value, String pattern) throws CommAreaException;
}
