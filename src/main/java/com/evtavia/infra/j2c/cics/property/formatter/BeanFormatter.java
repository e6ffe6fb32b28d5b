/*
 * Converts one bean to and from its commarea text through CommAreaUtils, using a property
 * collection that must be supplied through setProperties before format or parse is called. Parsing
 * creates a new bean on every call, so the bean class needs an accessible no-argument constructor.
 * The factory caches instances by record name and bean class.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.CommAreaUtils;
import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.util.StringUtil;

import java.util.Collection;

/**
 * 
 *  <code>BeanFormatter</code> class.
 *  Marshall/unmarshall a bean object into the commarea data.
 * 
 */
public final class BeanFormatter implements PropertyFormatter {

    /**
     * Instantiated by parse through Class.newInstance for each non-blank value.
     */
    private Class beanClazz;

    /**
     * Stays null until setProperties is called; format and parse pass it to CommAreaUtils as
     * given.
     */
    private Collection properties;
    /**
     * Part of the factory's cache key; here it is only returned by getRecordName.
     */
    private String recordName;

    public BeanFormatter(String recordName, Class beanClazz) throws PropertyConfigurationException {
        if (StringUtil.isEmpty(recordName))
            throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! Record name not especified.");

        if (beanClazz == null)
            throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! Bean class not especified.");

        this.recordName = recordName;
        this.beanClazz = beanClazz;
    }

    /**
     * Length, pattern and ifNull are ignored, so the bean's properties alone decide the text.
     */
    public String format(Object obj, int length, String pattern, String ifNull) throws CommAreaException {
        return CommAreaUtils.getCommarea(properties, obj);
    }

    public Object parse(String value, String pattern) throws CommAreaException {
        try {
            // A value made only of spaces means no bean, and the result is null.
            if (value.trim().length() == 0) return null;
            Object obj = beanClazz.newInstance();
            CommAreaUtils.setObject(obj, properties, value);
            return obj;
        } catch (Exception e) {
            // Failures from setObject also end up here and are wrapped with their cause kept.
            StringBuffer buffer = new StringBuffer(200);
            buffer.append("CommAreaException: ERROR! The bean class: '");
            buffer.append(beanClazz + "' could not be instantiated.");
            buffer.append('\n');
            buffer.append("Check class have a default public no argument constructor.");
            throw new CommAreaException(buffer.toString(), e);
        }
    }

    public void setProperties(Collection col) {
        this.properties = col;
    }

    public String getRecordName() {
        return recordName;
    }
}
