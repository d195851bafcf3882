// Stand-in for ilog.views.util.text.IlvDateFormat of the outside diagram library.
package ilog.views.util.text;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class IlvDateFormat extends SimpleDateFormat {
    public IlvDateFormat(String pattern, Locale locale) { super(pattern, locale); }
}
