/*
 * Writes whole numbers as fixed-width digit text with the sign folded into the last character. The
 * class also holds the character table that IntegerFormatter and LongFormatter use to read that
 * text back. The pattern argument is not used.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.util.StringUtil;

import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;

public abstract class NumberFormatter implements PropertyFormatter {

    /**
     * Has the same mapping as DecimalFormatter's table but is kept separately; positive entries
     * end a positive number with digit value-1, and negative entries end a negative number with
     * digit -value-1.
     */
    protected static Hashtable charTable = new Hashtable();

    static {
        charTable.put("{", new Integer(1));
        charTable.put("A", new Integer(2));
        charTable.put("B", new Integer(3));
        charTable.put("C", new Integer(4));
        charTable.put("D", new Integer(5));
        charTable.put("E", new Integer(6));
        charTable.put("F", new Integer(7));
        charTable.put("G", new Integer(8));
        charTable.put("H", new Integer(9));
        charTable.put("I", new Integer(10));

        charTable.put("}", new Integer(-1));
        charTable.put("J", new Integer(-2));
        charTable.put("K", new Integer(-3));
        charTable.put("L", new Integer(-4));
        charTable.put("M", new Integer(-5));
        charTable.put("N", new Integer(-6));
        charTable.put("O", new Integer(-7));
        charTable.put("P", new Integer(-8));
        charTable.put("Q", new Integer(-9));
        charTable.put("R", new Integer(-10));
    }

    public NumberFormatter() {
        super();
    }

    public abstract Object parse(String value, String pattern);

    /**
     * Left-pads to length with "0", or with ifNull when the value is null and ifNull is set. For
     * example, 42 with length 5 gives "00042", and -42 gives "0004K", with the trailing sign
     * character that parse reads.
     */
    public String format(Object obj, int length, String pattern, String ifNull) {

        String fill = "0";
        String value = null;

        // When ifNull is set, a null value uses ifNull both as the text and as the padding, so
        // ifNull "9" at length 3 gives "999".
        if (obj == null) {
            if (StringUtil.isNotEmpty(ifNull)) {
                fill = ifNull;
                value = ifNull;
            } else value = fill;
        } else value = obj.toString();
        // Null values skip the sign step, so a leading "-" in ifNull stays as written.
        if (obj != null && value.startsWith("-"))
            value = value.substring(1, value.length() - 1) + "}JKLMNOPQR".charAt(value.charAt(value.length() - 1) - '0');

        if (length < 1) throw new IllegalArgumentException("The value of length must be equals or greater than one.");

        // A value longer than length keeps only its rightmost characters, so 123456 at length 4
        // gives "3456".
        int lengthDiff = value.length() - length;
        if (lengthDiff > 0) {
            value = value.substring(lengthDiff);
        } else if (lengthDiff < 0) {
            value = StringUtils.leftPad(value, length, fill);
        }

        return value.intern();
    }
}
