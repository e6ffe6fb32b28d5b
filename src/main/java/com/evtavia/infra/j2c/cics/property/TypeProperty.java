/*
 * Property for a simple typed value whose formatter the factory picks from a type name. Besides
 * name and length it keeps a pattern, which is passed to the formatter both when formatting and
 * when parsing, and an ifNull value, which is passed only when formatting.
 */
package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatterFactory;

import java.io.Serializable;

public class TypeProperty extends AbstractProperty implements Serializable, FormatableProperty {

    private static final long serialVersionUID = -5454624407662352071L;

    protected String pattern;

    protected String ifNull;

    // Getter / Setter

    public String getPattern() {
        return pattern;
    }

    public String getIfNull() {
        return ifNull;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setIfNull(String ifNull) {
        this.ifNull = ifNull;
    }

    public void setTypeFormatter(String value) {
        // Replaces any formatter set earlier with the one the factory returns for this type name.
        PropertyFormatter fmtr = PropertyFormatterFactory.getTypeInstance(value);
        setFormatter(fmtr);
    }

    public String format(Object value) throws CommAreaException {
        // Length must be set before formatting, because the Integer is unboxed here.
        int length = getLength().intValue();
        String pattern = getPattern();
        String ifNull = getIfNull();
        PropertyFormatter fmtr = getFormatter();

        return fmtr.format(value, length, pattern, ifNull);
    }

    public Object parse(String value) throws CommAreaException {
        String pattern = getPattern();
        PropertyFormatter fmtr = getFormatter();

        return fmtr.parse(value, pattern);
    }

}
