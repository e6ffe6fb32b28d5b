/*
 * Property whose value is a whole bean, converted by a formatter that the factory builds from a
 * bean name and a class name. format and parse hand the value to that formatter with the
 * configured length and no pattern or null-replacement value, and isBean returns true.
 */
package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatterFactory;

import java.io.Serializable;

/**
 * A classe <code>BeanProperty</code> representa o beanProperty.
 * 
 */
public class BeanProperty extends AbstractProperty implements Serializable, FormatableProperty {
    private static final long serialVersionUID = 2016583827020978858L;

    // Getter / Setter

    public void setBeanFormatter(String beanName, String className) throws PropertyConfigurationException {
        // If the factory throws PropertyConfigurationException, the exception propagates and the
        // current formatter is left unchanged.
        PropertyFormatter fmtr = PropertyFormatterFactory.getBeanInstance(beanName, className);
        setFormatter(fmtr);
    }

    /**
     * 
     * @see com.evtavia.infra.j2c.cics.property.AbstractProperty#format(java.lang.Object)
     */
    public String format(Object value) throws CommAreaException {
        // Length must be set before formatting, because the Integer is unboxed here.
        int length = getLength().intValue();
        PropertyFormatter fmtr = getFormatter();

        return fmtr.format(value, length, null, null);
    }

    public Object parse(String value) throws CommAreaException {
        PropertyFormatter fmtr = getFormatter();

        return fmtr.parse(value, null);
    }

    public boolean isBean() {
        return true;
    }

}
