// Stand-in for ilog.views.util.text.IlvDateFormatFactory of the outside diagram library.
package ilog.views.util.text;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class IlvDateFormatFactory {
    private IlvDateFormatFactory() { }

    public static DateFormat getInstance() { return getDateTimeInstance(); }
    public static DateFormat getInstance(String pattern) { return getInstance(pattern, Locale.getDefault(), null); }
    public static DateFormat getInstance(String pattern, Locale locale, TimeZone zone) {
        IlvDateFormat f = new IlvDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
        if (zone != null) f.setTimeZone(zone);
        return f;
    }
    public static DateFormat getDateInstance(int style, Locale locale) {
        DateFormat d = DateFormat.getDateInstance(style, locale == null ? Locale.getDefault() : locale);
        return d instanceof SimpleDateFormat ? getInstance(((SimpleDateFormat) d).toPattern(), locale, null) : d;
    }
    public static DateFormat getDateTimeInstance() {
        DateFormat d = DateFormat.getDateTimeInstance();
        String p = d instanceof SimpleDateFormat ? ((SimpleDateFormat) d).toPattern() : "yyyy-MM-dd HH:mm";
        return getInstance(p);
    }
}
