/*
 * Supplies formatters: one shared DefaultFormatter, one formatter per supported Java type name,
 * and one BeanFormatter per record name and bean class. Type and bean formatters are kept in a
 * weak cache under prefixed string keys and are built on a miss. Callers with the same key get the
 * same instance while it stays cached. Both cached getters are synchronized on the class, so the
 * lookup and the insert happen as one step.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.util.ClasspathUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;

public final class PropertyFormatterFactory {

    /**
     * Returned to every caller of getInstance, which works because DefaultFormatter keeps no
     * state.
     */
    private static final DefaultFormatter DEFAULT_FORMATTER = new DefaultFormatter();

    // Do not use HashMap, it will not have recycle policy.
    private static final Map formatterCache = new WeakHashMap();

    /**
     * Maps the seven supported fully qualified class names to the formatter class built for each.
     */
    private static final Map formatterClassByType = new HashMap();

    static {
        formatterClassByType.put("java.lang.String", StringFormatter.class);
        formatterClassByType.put("java.lang.Integer", IntegerFormatter.class);
        formatterClassByType.put("java.lang.Long", LongFormatter.class);
        formatterClassByType.put("java.lang.Float", FloatFormatter.class);
        formatterClassByType.put("java.lang.Double", DoubleFormatter.class);
        formatterClassByType.put("java.math.BigDecimal", BigDecimalFormatter.class);
        formatterClassByType.put("java.util.Date", DateTimeFormatter.class);
    }

    public static PropertyFormatter getInstance() {
        return DEFAULT_FORMATTER;
    }
    
    public static synchronized PropertyFormatter getTypeInstance(String type) {
        
        Logger log = Logger.getLogger(PropertyFormatterFactory.class);

        log.debug("PropertyFormatterFactory.getTypeInstance()");
        log.debug("@type: '" + type + "'");

        // The "TYPE_" prefix keeps type keys apart from the "BEAN_" keys in the same map.
        String key = "TYPE_" + type;
        Object obj = formatterCache.get(key);

        if (obj == null) {
            obj = PropertyFormatterFactory.getTypeFormatter(type);
            formatterCache.put(key, obj);
        }

        return (PropertyFormatter) obj;
    }

    private static PropertyFormatter getTypeFormatter(String type) {

        Logger log = Logger.getLogger(PropertyFormatterFactory.class);

        log.debug("PropertyFormatterFactory.getTypeFormatter()");
        log.debug("@type: '" + type + "'");

        PropertyFormatter formatter = null;

        try {
            // The type must be one of the mapped names; any other name gives a null class here.
            Class formatterClass = (Class) formatterClassByType.get(type);
            formatter = (PropertyFormatter) formatterClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return formatter;
    }
    
    public static synchronized PropertyFormatter getBeanInstance(String recordName, String clazzName) throws PropertyConfigurationException {

        Logger log = Logger.getLogger(PropertyFormatterFactory.class);

        log.debug("PropertyFormatterFactory.getBeanInstance()");
        log.debug("@recordName: '" + recordName + "'");
        log.debug("@clazzName: '" + clazzName + "'");

        try {
            Class clazz = ClasspathUtil.loadClass(clazzName);

            // Checked before caching so an unusable class is never stored, since parse could not
            // instantiate an interface.
            if (clazz.isInterface())
                throw new PropertyConfigurationException("PropertyException: ERROR! The 'class' attribute is an interface.");
            try {
                // A null argument asks for the public constructor with no parameters, and its
                // absence throws here.
                clazz.getConstructor(null);
            } catch (Exception e) {
                throw new PropertyConfigurationException("PropertyException: ERROR! The 'class' must have a public no-arg constructor.");
            }

            // The record name is part of the key, so the same class under two records gets two
            // formatters, each with its own properties.
            String key = "BEAN_" + recordName + "_" + clazzName;
            Object obj = formatterCache.get(key);
            PropertyFormatter formatter = (PropertyFormatter) obj;

            if (obj == null) {
                formatter = new BeanFormatter(recordName, clazz);
                formatterCache.put(key, formatter);
            }

            return formatter;
        }
        catch (ClassNotFoundException e) {
            throw new PropertyConfigurationException("PropertyException: ERROR! Failed with exception: ClassNotFoundException " + e.getMessage(), e);
        }
    }

}
