package ilog.views.gantt.servlet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This class provides static method utilities and parsing like e.g. {@link #parseStringArray(String, String)  }
 */
public class IlvParameterUtil {

    /**
     * This class is not subclassable or instantiable.
     */
    private IlvParameterUtil() {
    }

    /**
     * Parse a String as an array of Strings. The string must have the format
     * "Element1,Element2,Element3,...", where the elements are separated by the
     * given delimiter characters.
     * 
     * @param arrayString
     *            The string
     * @param delim
     *            The delimiter characters
     * 
     * @return the components in an array.
     */
    public static String[] parseStringArray(String arrayString, String delim) {
        // Delimiters are not returned and empty fields are skipped, so "a,,b" gives ["a","b"] and
        // an empty string gives an empty array.
        StringTokenizer tokenizer =
                new StringTokenizer(arrayString, delim, false);
        ArrayList array = new ArrayList();
        while (tokenizer.hasMoreTokens()) {
            array.add(tokenizer.nextToken());
        }
        String[] components = new String[array.size()];
        array.toArray(components);
        return components;
    }

    /**
     * Parse a String as an array of Strings. The string must have the format
     * "Element1,Element2,Element3,...", where the elements are separated by
     * comma (",")
     * 
     * @param arrayString
     *            The string
     * 
     * @return the components in an array.
     */
    public static String[] parseStringArray(String arrayString) {
        return parseStringArray(arrayString, ",");
    }

    /**
     * Parse a String as a boolean value. Recognized are: "true", "false",
     * "yes", "no", "on", "off".
     * 
     * @throws NumberFormatException
     *             If the String is not recognized as a boolean value.
     */
    public static boolean parseBoolean(String boolString)
        throws NumberFormatException {
        // A null argument throws NullPointerException, not NumberFormatException.
        String lowerCase = boolString.toLowerCase();
        if (lowerCase.equalsIgnoreCase("true")
            || lowerCase.equalsIgnoreCase("on")
            || lowerCase.equalsIgnoreCase("yes")) {
            return true;
        } else if (lowerCase.equalsIgnoreCase("false")
                   || lowerCase.equalsIgnoreCase("off")
                   || lowerCase.equalsIgnoreCase("no")) {
            return false;
        } else {
            // NumberFormatException is reused for non-boolean text so that callers handle one
            // exception type for every parse.
            throw new NumberFormatException(lowerCase + " is not a boolean");
        }
    }

    /**
     * Parse a String as a date. The string must have one of the following
     * formats:
     * <ul>
     * <li>"year,month,day,hour,min,sec"</li>
     * <li>"year,month,day,hour,min"</li>
     * <li>"year,month,day,hour"</li>
     * <li>"year,month,day"</li>
     * </ul>
     * The elements must be separated by comma (",").
     * 
     * @param dateString
     *            The string
     * @return the date.
     * @throws NumberFormatException
     *             If the String is not recognized as a date value.
     */
    public static Date parseDate(String dateString)
        throws NumberFormatException {
        // The calendar is cleared so that the omitted fields and milliseconds are zero, not taken
        // from the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();

        String[] dateComponents = parseStringArray(dateString);
        // Three to six fields are accepted; empty fields are skipped by the tokenizer, so
        // "2000,,1,2" counts as three fields.
        if (dateComponents.length < 3 || dateComponents.length > 6) {
            throw new NumberFormatException(dateString + " is not a Date");
        }
        int year = Integer.parseInt(dateComponents[0]);
        // The month is passed to Calendar unchanged, so it is zero-based: "2000,0,15" is January
        // 15.
        int month = Integer.parseInt(dateComponents[1]);
        int day = Integer.parseInt(dateComponents[2]);
        int hour = 0;
        int min = 0;
        int sec = 0;
        if (dateComponents.length >= 4) {
            hour = Integer.parseInt(dateComponents[3]);
        }
        if (dateComponents.length >= 5) {
            min = Integer.parseInt(dateComponents[4]);
        }
        if (dateComponents.length >= 6) {
            sec = Integer.parseInt(dateComponents[5]);
        }
        // The default lenient Calendar rolls out-of-range values over, for example day 32 becomes
        // the next month, instead of rejecting them.
        calendar.set(year, month, day, hour, min, sec);
        return calendar.getTime();
    }

}
