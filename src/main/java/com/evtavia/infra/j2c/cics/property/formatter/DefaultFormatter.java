/*
 * Passes values through as text: format uses toString and ignores length, pattern and ifNull,
 * while parse trims surrounding spaces.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

/**
 * Default format/parse of commarea data
 */
public final class DefaultFormatter implements PropertyFormatter {

    public final String format(Object obj, int length, String pattern, String ifNull) {
        return obj.toString();
    }

    public final Object parse(String value, String pattern) {
        return value.trim().intern();
    }
}
