/*
 * Base for the property kinds, keeping the name, length and formatter they share and leaving
 * format and parse to subclasses. It answers false to isCollection and isBean, so only subclasses
 * that override them, such as CollectionProperty and BeanProperty, report true.
 */
package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;

import java.io.Serializable;

public abstract class AbstractProperty implements Serializable, FormatableProperty {

    protected String name;

    protected Integer length;

    /**
     * Does the text conversion for format and parse, so it must be set before either is called.
     */
    protected PropertyFormatter formatter;

    public abstract String format(Object obj) throws CommAreaException;

    public abstract Object parse(String value) throws CommAreaException;

    // Getter / Setter

    public PropertyFormatter getFormatter() {
        return formatter;
    }

    public Integer getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public void setFormatter(PropertyFormatter formatter) {
        this.formatter = formatter;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isCollection() {
        return false;
    }
    
    public boolean isBean() {
        return false;
    }

}
