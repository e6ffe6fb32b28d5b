/*
 * Reads commarea digit text into a Float; the sign character and implied point are handled as in
 * the other DecimalFormatter subclasses, and float precision applies to the result.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

public class FloatFormatter extends DecimalFormatter {

    public FloatFormatter() {
        super();
    }

    public Object parse(String value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern == null ? DEFAULT_PATTERN : pattern);
        int maxFractionDigits = df.getMaximumFractionDigits();

        // A trailing "A" stands for a positive last digit of 1, so "12A" becomes "121".
        if (!StringUtils.isNumeric(value)) {
            int lastDigit = ((Integer) DecimalFormatter.charTable.get(value.substring(value.length() - 1))).intValue();
            value = value.substring(0, value.length() - 1);
            if (lastDigit > 0) {
                lastDigit -= 1;
                value = value + lastDigit;
            } else {
                lastDigit++;
                value = "-" + value + (lastDigit * -1);
            }
        }

        // With pattern "0.0" one digit follows the point, so "121" becomes "12.1".
        int separatorPosition = value.length() - maxFractionDigits;

        StringBuffer sb = new StringBuffer(value);
        sb.insert(separatorPosition, ".");

        return new Float(sb.toString());
    }
}
