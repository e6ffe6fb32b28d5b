/*
 * Filler field: format writes the configured length through the formatter, while parse always
 * returns null, so the field's content yields no value.
 */
package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;

import java.io.Serializable;

/**
 * <p>
 * A classe <code>FillerProperty</code> representa o fillerProperty.
 * </p>
 * 
 */
public class FillerProperty extends AbstractProperty implements Serializable, FormatableProperty {

    private static final long serialVersionUID = 1935045625942561883L;

    // Ação

    public String format(Object value) throws CommAreaException {
        return formatter.format(value, length, null, null);
    }

    public Object parse(String value) {
        return null;
    }

}
