/*
 * Writes a collection as a fixed number of equal-width slots, each produced by an element
 * formatter that must be set through setFormatter first. Parsing reads such text back into a new
 * collection of the configured class. Missing elements are written as the element formatter's null
 * text, and when reading, any slot equal to that text is skipped. The number of slots therefore
 * stays fixed while the collection size varies.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.util.StringUtil;

import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * <code>CollectionFormatter</code> class.
 * Marshall/unmarshall a collection object into the commarea data.
 * 
 */
public final class CollectionFormatter implements PropertyFormatter {

    /**
     * Instantiated by parse; it must be a Collection class with an accessible no-argument
     * constructor.
     */
    private Class collectionClazz;
    private PropertyFormatter formatter;
    /**
     * Divides both the formatted length and the parsed text, so a zero count fails with an
     * ArithmeticException.
     */
    private int occurrences;

    public CollectionFormatter(Class clazz, String occurrences) throws PropertyConfigurationException {
        if (StringUtil.isEmpty(occurrences))
            throw new PropertyConfigurationException("PropertyConfigurationException: FATAL! The collection occurrences was not especified.");

        // A non-numeric count throws NumberFormatException from this line.
        this.occurrences = new Integer(occurrences).intValue();
        this.collectionClazz = clazz;
    }

    public int getOccurrences() {
        return occurrences;
    }

    public void setFormatter(PropertyFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Each element gets an equal slice, length / occurrences. For example 903 / 7 gives 129
     * characters per element. Elements beyond occurrences have no slice and are not written.
     */
    public String format(Object obj, int length, String pattern, String ifNull) throws CommAreaException {

        StringBuffer sb = new StringBuffer(length);

        int occurrences = getOccurrences();
        int size = 0;

        int objLength = length / occurrences;

        if (obj != null) {
            Collection col = (Collection) obj;
            // The size counts every element, including those past occurrences, so the fill below
            // runs only when the collection is short.
            size = col.size();
            Iterator iter = col.iterator();
            for (int i = 0; i < occurrences && iter.hasNext(); i++) {
                Object value = iter.next();
                sb.append(formatter.format(value, objLength, pattern, ifNull));
            }
        }

        // fill-in empty space: size zero and spaces.
        if (size < occurrences) {
            int occurrenceLeft = occurrences - size;
            // The null text is built once and reused for each empty slot.
            String nullObj = formatter.format(null, objLength, pattern, ifNull);
            for (int i = 0; i < occurrenceLeft; i++) {
                sb.append(nullObj);
            }
        }
        return sb.toString();
    }

    public Object parse(String value, String pattern) throws CommAreaException {

        int occurrences = getOccurrences();
        // Characters beyond occurrences times this length are ignored; for example, 905 characters
        // with 7 occurrences gives 129 each, and the last 2 are dropped.
        int length = value.length()/occurrences;

        try {
        	
        	// Built with a null ifNull, so it matches what format wrote when ifNull was null; an
        	// element whose text equals it, such as a zero number, is also left out.
        	String nullObj = formatter.format(null, length, pattern, null);
        	
            Collection beanCollection = (Collection) collectionClazz.newInstance();
            for (int i = 0; i < occurrences; i++) {
                String beanData = value.substring(0, length);//extrair parte: Ex.: length = 129, occurrences = 7
                // Each pass cuts its slice off the front, so the next pass reads the following
                // slot.
                value = value.substring(length);
                if (!nullObj.equals(beanData)) {
                	Object obj = formatter.parse(beanData, pattern);//recursive
                	beanCollection.add(obj);
                }
            }
            return beanCollection;
        } catch (Exception e) {
            StringBuffer buffer = new StringBuffer(200);
            buffer.append("CommAreaException: FATAL! The Collection class: '");
            buffer.append(collectionClazz + "' could not be instantiated.");
            buffer.append('\n');
            buffer.append("Check class have a default public no argument constructor.");
            throw new CommAreaException(buffer.toString(), e);
        }
    }

}
