package ilog.views.gantt.text;

import com.ibm.icu.text.RuleBasedNumberFormat;

import ilog.views.gantt.IlvDuration;
import ilog.views.util.IlvResourceUtil;

import java.math.BigInteger;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Formats durations using language-dependent strings corresponding to different
 * scales. The behavior of <code>IlvDurationFormat</code> can be customized by
 * modifying or adding a new resource bundle for a given Locale.
 * <p>
 * The following example illustrates the use of this class:
 * 
 * <pre>
 * 
 *      IlvDurationFormat hmsFormat = new IlvDurationFormat(IlvDurationFormat.H_M_S);
 *      IlvDurationFormat frenchTimeUnits = new IlvDurationFormat(Locale.FRENCH, IlvDurationFormat.TIME_UNIT_MEDIUM);
 *      
 *      IlvDuration duration = new IlvDuration(1000L * 60 * 60 + 10 * 1000L); // 1 hour 10s
 *      System.out.println(hmsFormat.format(duration));
 *      System.out.println(frenchTimeUnits.format(duration));
 *  
 * </pre>
 * 
 */
public class IlvDurationFormat extends Format {
    /**
     * Format index selecting the "DurationFormat.HMSRule" rule; each index matches a position in
     * ruleKeys.
     */
    public static final int H_M_S = 0;

    public static final int LARGEST_UNIT_MEDIUM = 1;

    /**
     * Unlike H_M_S and LARGEST_UNIT_MEDIUM this is not final, yet the default constructor reads it
     * and the constructors check formats against ruleKeys.length, so assigning any value outside 0
     * to 3 makes the no-argument constructor throw.
     */
    public static int TIME_UNIT_MEDIUM = 2;

    public static int TIME_UNIT_SHORT = 3;

    /**
     * Resource keys indexed by the format constants, so their order must stay in line with H_M_S,
     * LARGEST_UNIT_MEDIUM, TIME_UNIT_MEDIUM and TIME_UNIT_SHORT.
     */
    private static final String ruleKeys[] = { "DurationFormat.HMSRule",
            "DurationFormat.LargestUnit-Medium",
            "DurationFormat.TimeUnit-Medium",
            "DurationFormat.TimeUnit-Short" };

    /**
     * Shared cache of built rule formats, one entry per locale and format index; it only grows and
     * is accessed only inside the synchronized FormatInfo.get.
     */
    private static List<FormatInfo> formatCache = new ArrayList<FormatInfo>();

    /**
     * This instance's own copy of the cached rule format for its locale and format, so
     * setLenientParseMode changes parsing for this instance only.
     */
    private RuleBasedNumberFormat numberFormat;

    /**
     * Cache entry pairing a locale and format index with the rule format built from its bundle
     * string.
     */
    static private class FormatInfo {
        private Locale locale;

        private int formatIndex;

        private RuleBasedNumberFormat ruleFormat;

        /**
         * Returns a ruleFormat corresponding to a Locale and a format.
         * 
         * @param locale
         *            a Locale.
         * @param formatIndex
         *            the index of the format.
         * @return The ruleFormat corresponding to a Locale.
         */
        public static synchronized RuleBasedNumberFormat get(Locale locale,
                int formatIndex) {
            int size = formatCache.size();
            for (int i = 0; i < size; i++) {
                FormatInfo info = formatCache.get(i);
                // Locales are compared by value, so an equal but distinct Locale object finds the
                // entry built for the first one.
                if (info.locale.equals(locale) && info.formatIndex == formatIndex)
                    return info.ruleFormat;
            }
            FormatInfo info = new FormatInfo();
            info.locale = locale;
            info.formatIndex = formatIndex;
            // A missing bundle or key fails here, before anything is added to the cache, so a
            // failed lookup leaves no entry behind.
            String str = IlvResourceUtil.getBundle(
                    "ilog.views.gantt.text.resources.durationformat", locale,
                    IlvDurationFormat.class.getClassLoader()).getString(ruleKeys[formatIndex]);
            info.ruleFormat = new RuleBasedNumberFormat(str, locale);
            formatCache.add(info);
            return info.ruleFormat;
        }
    }

    /**
     * Creates a locale-dependent IlvDurationFormat.
     */
    public IlvDurationFormat() {
        this(Locale.getDefault(), TIME_UNIT_MEDIUM);
    }

    /**
     * Creates a new instance using a given format.
     * 
     * @param format
     *            The format to be used.
     */
    public IlvDurationFormat(int format) {
        this(Locale.getDefault(), format);
    }

    /**
     * Creates a new instance using a given format (see
     * {@link #IlvDurationFormat(int)}) and locale.
     * 
     * @param locale
     *            The locale to be used.
     * @param format
     *            The format to be used.
     */
    public IlvDurationFormat(Locale locale, int format) {
        // Rejects indexes that would fall outside ruleKeys before the cache lookup.
        if (format < 0 || format >= ruleKeys.length) {
            throw new IllegalArgumentException("Unrecognized format");
        }
        // The cached format's rules are copied, since a clone would still share the rules, which
        // read the lenient mode of the cached format.
        numberFormat = new RuleBasedNumberFormat(FormatInfo.get(locale, format).toString(), locale);
    }

    /**
     * Dispatches on the argument type; numbers are taken as seconds, not milliseconds.
     */
    @Override
    public final StringBuffer format(Object object, StringBuffer buffer,
            FieldPosition position) {
        if (object instanceof IlvDuration)
            return format((IlvDuration) object, buffer, position);
        // A BigInteger with bitLength below 64 fits in a long; a larger one falls through to the
        // double path and loses precision.
        if (object instanceof Long
                || (object instanceof BigInteger && ((BigInteger) object)
                        .bitLength() < 64))
            return format(((Number) object).longValue(), buffer, position);
        if (object instanceof Number)
            return format(((Number) object).doubleValue(), buffer, position);
        throw new IllegalArgumentException(
                "Cannot format given object as a duration.");
    }

    /**
     * Formats an IlvDuration object and appends the resulting text to a given
     * string buffer.
     * 
     * @param duration
     *            The IlvDuration to be formatted.
     * @param buffer
     *            The string buffer to append to.
     * @param position
     *            On input: an alignment field, if desired. On output: the
     *            offsets of the alignment field.
     * @return The string buffer passed in as buffer, with formatted text
     *         appended.
     */
    public final StringBuffer format(IlvDuration duration, StringBuffer buffer,
            FieldPosition position) {
        long millis = duration.getMillis();
        // Whole seconds go through the integer rules; any other value is passed as fractional
        // seconds, for example 1500 ms formats as 1.5.
        if (millis % 1000 == 0) {
            return numberFormat.format(millis / 1000, buffer, position);
        }
        return numberFormat.format(millis / 1000.0, buffer, position);
    }

    /**
     * Formats an IlvDuration object and returns a string containing its
     * representation.
     * 
     * @param duration
     *            The IlvDuration to be formatted.
     * @return the formatted string.
     */
    public final String format(IlvDuration duration) {
        return format(duration, new StringBuffer(), new FieldPosition(0))
                .toString();
    }

    /**
     * Formats a count of seconds, not milliseconds.
     */
    public final StringBuffer format(long seconds, StringBuffer buffer,
            FieldPosition position) {
        return numberFormat.format(seconds, buffer, position);
    }

    public final String format(long seconds) {
        return format(seconds, new StringBuffer(), new FieldPosition(0))
                .toString();
    }

    /**
     * Formats fractional seconds, for example 3600.5 for one hour and half a second.
     */
    public final StringBuffer format(double seconds, StringBuffer buffer,
            FieldPosition position) {
        return numberFormat.format(seconds, buffer, position);
    }

    public final String format(double seconds) {
        return format(seconds, new StringBuffer(), new FieldPosition(0))
                .toString();
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return parse(source, pos);
    }

    /**
     * Parses a string into an IlvDuration object, starting at the given
     * position.
     * 
     * @param source
     *            The string to be parsed.
     * @param pos
     *            On input: the position at which to start parsing. On output:
     *            the position at which parsing terminated, or the start
     *            position if the parsing failed.
     * @return The IlvDuration that was parsed.
     */
    public IlvDuration parse(String source, ParsePosition pos) {
        // The result is in seconds and is scaled to milliseconds below; the null returned on a
        // failed parse is not checked here.
        Number seconds = numberFormat.parse(source, pos);
        long millis;
        // Integer results are scaled exactly, so 90 seconds becomes 90000 ms.
        if (seconds instanceof Long || seconds instanceof Integer
                || seconds instanceof Short || seconds instanceof Byte)
            millis = seconds.longValue() * 1000;
        else if (seconds instanceof BigInteger
                && ((BigInteger) seconds).bitLength() < 60)
            millis = seconds.longValue() * 1000;
        else
            millis = (long) (seconds.doubleValue() * 1000);
        return new IlvDuration(millis);
    }

    /**
     * Parses a string into an IlvDuration object. If no object can be parsed
     * from the source string, this method throws a <code>ParseException</code>.
     * 
     * @param source
     *            The string to be parsed.
     * @return The IlvDuration that was parsed.
     * @throws ParseException
     *             If no object can be parsed from the given string.
     */
    public IlvDuration parse(String source) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        IlvDuration result = parse(source, pos);
        // Index 0 after parsing means nothing was consumed, which is taken as failure even if pos
        // moved for another reason.
        if (pos.getIndex() == 0) {
            throw new ParseException("Unparseable duration: \"" + source
                    + "\"", pos.getErrorIndex());
        }
        return result;
    }

    /**
     * Sets whether parsing should be lenient. Controls whether strictness is
     * relaxed when parsing text.
     * 
     * @param lenient
     *            <code>true</code> to relax strictness; <code>false</code> to
     *            the contrary.
     */
    public void setLenientParseMode(boolean lenient) {
        numberFormat.setLenientParseMode(lenient);
    }

    /**
     * Checks whether lenient parsing is on.
     * 
     * @return <code>true</code> if strictness is relaxed when parsing text,
     *         else <code>false</code>.
     */
    public boolean isLenientParseMode() {
        return numberFormat.lenientParseEnabled();
    }

    /**
     * Returns a hash code.
     * 
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Hashes the rule format, whose copies for the same locale and format hash alike, as equals
        // requires.
        return numberFormat.hashCode();
    }

    /**
     * Checks whether an object is equal to this one.
     * 
     * @param obj
     *            The object to compare.
     * @return <code>true</code> if the argument is this object or a duration
     *         format of the same class with an equal number format,
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        IlvDurationFormat other = (IlvDurationFormat) obj;
        return numberFormat.equals(other.numberFormat);
    }
}
