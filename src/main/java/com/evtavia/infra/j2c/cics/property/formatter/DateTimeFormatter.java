package com.evtavia.infra.j2c.cics.property.formatter;

import com.evtavia.infra.j2c.cics.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DateTimeFormatter implements PropertyFormatter {

    protected final transient Logger log;

    public DateTimeFormatter() {
        log = Logger.getLogger(DateTimeFormatter.class);
    }

    /**
     * A null date renders as ifNull repeated and cut to length, or as "0"s when ifNull is empty.
     */
    public String format(Object obj, int length, String pattern, String ifNull) {

        String fill = "0";

        if (obj == null) {
            if (StringUtil.isNotEmpty(ifNull))
                fill = ifNull;

            return StringUtils.leftPad("", length, fill);
        }
        
        // A new SimpleDateFormat is created per call because that class is not thread-safe.
        return new SimpleDateFormat(pattern).format(obj);
    }

    /**
     * Blank input returns null, and unparsable input is logged and also returns null. Parsing is
     * strict, so the zeros that format writes for a null date read back as null too.
     */
    public Object parse(String value, String pattern) {
        Object date = null;
        try {
            if (StringUtil.isNotEmpty(value.trim())) {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setLenient(false);
                date = sdf.parse(value);
            }
        } catch (ParseException e) {
            log.error(e.getMessage(), e);
        }
        return date;
    }

}
