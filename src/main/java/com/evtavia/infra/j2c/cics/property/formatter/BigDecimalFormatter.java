/*
 * Turns commarea digit text back into a BigDecimal; writing is inherited from DecimalFormatter,
 * and parse uses the pattern only for its maximum fraction digits.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

public class BigDecimalFormatter extends DecimalFormatter {

    public BigDecimalFormatter() {
        super();
    }

    public Object parse(String value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern == null ? DEFAULT_PATTERN : pattern);
        int maxFractionDigits = df.getMaximumFractionDigits();
        // A non-digit ending holds both the last digit and the sign, so "0125}" becomes "-01250".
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
        // With "000.00" the point goes two places from the end, so "-01250" reads as -12.50.
        int separatorPosition = value.length() - maxFractionDigits;
        StringBuffer sb = new StringBuffer(value);
        sb.insert(separatorPosition, ".");
        return new BigDecimal(sb.toString());
    }
}
