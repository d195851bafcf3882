// Stand-in for ilog.views.util.beans.editor.IlvDatePropertyEditor of the outside diagram library:
// edits dates as text in a date format.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class IlvDatePropertyEditor extends PropertyEditorSupport {
    private DateFormat format = DateFormat.getDateTimeInstance();

    public DateFormat getFormat() { return format; }
    public void setFormat(DateFormat f) { format = f; }
    public String getAsText() { return getValue() == null ? null : format.format((Date) getValue()); }
    public void setAsText(String s) {
        try {
            setValue(s == null || s.length() == 0 ? null : format.parse(s));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
