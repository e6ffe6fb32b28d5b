/*
 * Reads commarea digit text into a Long the same way IntegerFormatter does, with the wider range;
 * the pattern is not used.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import org.apache.commons.lang.StringUtils;

public final class LongFormatter extends NumberFormatter {

    public LongFormatter() {
        super();
    }

    public Object parse(String value, String pattern) {
        // A trailing "Q" marks a negative number ending in 8, so "7Q" becomes "-78" and reads as
        // -78.
        if (!StringUtils.isNumeric(value)) {
            int lastDigit = ((Integer) NumberFormatter.charTable.get(value.substring(value.length() - 1))).intValue();
            value = value.substring(0, value.length() - 1);
            if (lastDigit > 0) {
                lastDigit -= 1;
                value = value + lastDigit;
            } else {
                lastDigit++;
                value = "-" + value + (lastDigit * -1);
            }
        }
        return new Long(value);
    }
}
