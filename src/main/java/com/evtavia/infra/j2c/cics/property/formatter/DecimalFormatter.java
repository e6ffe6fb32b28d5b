/*
 * Writes numbers as unsigned digit strings with an implied decimal point. The fraction width comes
 * from the DecimalFormat pattern, and a negative sign is folded into the last character. The class
 * also holds the character table that the subclasses' parse methods use to undo that folding.
 * Subclasses supply only parse, which removes the sign character and puts the point back.
 */
package com.evtavia.infra.j2c.cics.property.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;

public abstract class DecimalFormatter implements PropertyFormatter {

    /**
     * Shared by every subclass; a positive entry ends a positive number with digit value-1, and a
     * negative entry ends a negative number with digit -value-1, so "{" ends in 0 and "R" ends a
     * negative number in 9.
     */
    protected static Hashtable charTable = new Hashtable();

    /**
     * Default pattern with no fraction part and one integer digit at least, for properties that
     * have none.
     */
    protected static final String DEFAULT_PATTERN = "##0";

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

    public DecimalFormatter() {
        super();
    }

    public abstract Object parse(String value, String pattern);

    /**
     * A null value formats as zero. The fraction digits are always the pattern's maximum, a
     * negative value ends in a sign character ("0125}" for -12.5 with "000.00"), and a shorter
     * result is left-padded with "0" to length.
     */
    public String format(Object obj, int length, String pattern, String ifNull) {
        Number number = null;
        // A null value is written as zero, so it reads back as zero, not null.
        if (obj == null) {
            number = new BigDecimal(0.0);
        } else {
            number = (Number) obj;
        }
        if (length < 1)
            throw new IllegalArgumentException("The value of length must be equals or greater than one digit.");

        if (pattern == null) {
            pattern = DEFAULT_PATTERN;
        }
        
        String value;
        DecimalFormat df = new DecimalFormat(pattern);
        // Forcing the minimum to the maximum keeps trailing zeros, so every value has the fixed
        // fraction width the parsers count on.
        df.setMinimumFractionDigits(df.getMaximumFractionDigits());
        int minIntegerDigits = df.getMinimumIntegerDigits();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Using a space as the separator lets the split below cut the integer and fraction digits
        // apart, which drops the point from the output.
        dfs.setDecimalSeparator(' ');
        df.setDecimalFormatSymbols(dfs);

        // A pattern such as "#.00" requires no integer digit and is rejected here.
        if (minIntegerDigits < 1)
            throw new IllegalArgumentException("The integral part must be equals or greater than one digit.");

        value = df.format(number).trim();
        String[] numero = value.split(" ");

        String inteiro = numero[0];
        String decimal = null;

        // A pattern with no fraction digits shows no separator, so the fraction part is empty.
        if (numero.length > 1)
            decimal = numero[1];
        else
            decimal = "";

        value = inteiro + decimal;
        // The minus sign is dropped and the last digit becomes its letter from "}" to "R", so -7
        // turns into "P".
        if (value.startsWith(String.valueOf(dfs.getMinusSign())))
            value = value.substring(1, value.length() - 1) + "}JKLMNOPQR".charAt(value.charAt(value.length() - 1) - '0');

        // A value longer than length is not cut, unlike in NumberFormatter, so the result can
        // exceed length.
        return StringUtils.leftPad(value, length, "0").intern();
    }
}
