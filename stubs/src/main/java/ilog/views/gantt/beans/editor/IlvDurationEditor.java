// Stand-in for ilog.views.gantt.beans.editor.IlvDurationEditor of the outside Gantt library: edits
// a duration as text, in the duration format.
package ilog.views.gantt.beans.editor;

import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.text.IlvDurationFormat;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;

public class IlvDurationEditor extends PropertyEditorSupport {
    private final IlvDurationFormat format = new IlvDurationFormat();

    public String getAsText() { return getValue() == null ? "" : format.format((IlvDuration) getValue()); }
    public void setAsText(String s) {
        try {
            setValue(format.parse(s));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
