/*
 * Contract shared by the property kinds: converting a value to text and back, the name, length and
 * formatter settings, and two flags that mark collection and bean properties.
 */
package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;

public interface FormatableProperty {

    public String format(Object value) throws CommAreaException;

    public Object parse(String value) throws CommAreaException;

    public PropertyFormatter getFormatter();

    public Integer getLength();

    public String getName();

    public void setFormatter(PropertyFormatter formatter);

    public void setLength(Integer length);

    public void setName(String value);

    public boolean isCollection();

    public boolean isBean();
    
}
