package com.ibm.frameworks.industrial.kpi.date;

import java.text.SimpleDateFormat;

/**
 * An extension to SimpleDateFormat with KPI specific methods.
 *
 */
public class KpiDateFormatter extends SimpleDateFormat {

 /**
  * Kept as a public constant so the notice is compiled into the class; it plays no part in
  * formatting.
  */
 public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
                                       "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
                                       "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
                                       "US Government Users Restricted Rights - Use, duplication or\n" + 
                                       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                                       "Acme Corp.\n\n";

    private static final long serialVersionUID = 1507797708209011955L;

    private String format;

    /**
     * KpiDateFormatter constructor
     *
     * @param format
     */
    public KpiDateFormatter(final String format) {
        // The pattern is validated by SimpleDateFormat here, so a malformed pattern fails at
        // construction rather than at the first format call.
        super(format);
        // A copy of the constructor pattern is kept because getPattern returns this string, not
        // toPattern().
        this.format = format;
    }

    /**
     * Return the current date in the format provided
     *
     * @return String
     */
    public String getCurrentDate() {
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
        // long is boxed and formatted as the current instant. Like any SimpleDateFormat, an
        // instance shared between threads needs external synchronization.
        return format(System.currentTimeMillis());
    }

    /**
     * Return the format used by this formatter
     *
     * @return String
     */
    public String getPattern() {
        // Later applyPattern calls change the live pattern but not this field, so the result can
        // differ from toPattern().
        return format;
    }

}
