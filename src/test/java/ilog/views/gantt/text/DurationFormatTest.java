/*
 * Tests duration formats built for English and the short time-unit style. Lenient parsing set on
 * one instance must not change another, and a second format for an equal locale must not grow the
 * static formatCache list, which is read through reflection.
 */
package ilog.views.gantt.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** Duration formats built from the rules of the duration format bundle. */
public class DurationFormatTest {
    @Test
    public void lenientModeOfOneFormatLeavesAnotherStrict() throws ParseException {
        IlvDurationFormat lenient = new IlvDurationFormat(Locale.ENGLISH, IlvDurationFormat.TIME_UNIT_SHORT);
        IlvDurationFormat strict = new IlvDurationFormat(Locale.ENGLISH, IlvDurationFormat.TIME_UNIT_SHORT);
        lenient.setLenientParseMode(true);
        // In lenient mode the upper-case unit still reads as 5 seconds, which is 5000
        // milliseconds.
        assertEquals(5000L, lenient.parse("5 SEC").getMillis());
        try {
            strict.parse("5 SEC");
            fail("a strict format read a unit in the wrong case");
        } catch (ParseException expected) {
            // strict parsing matches the rule text exactly
        }
    }

    @Test
    public void equalLocalesShareOneCachedFormat() throws Exception {
        // This first call fills the cache for the locale before its size is taken. A distinct but
        // equal Locale is built on each call, so the cache must match locales by equality.
        new IlvDurationFormat(new Locale("en"), IlvDurationFormat.TIME_UNIT_SHORT);
        Field cache = IlvDurationFormat.class.getDeclaredField("formatCache");
        cache.setAccessible(true);
        int size = ((List<?>) cache.get(null)).size();
        new IlvDurationFormat(new Locale("en"), IlvDurationFormat.TIME_UNIT_SHORT);
        assertEquals(size, ((List<?>) cache.get(null)).size());
    }
}
