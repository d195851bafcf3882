// Stand-in for ilog.views.gantt.beans.editor.IlvConstraintTypeEditor of the outside Gantt library:
// edits a constraint type by its name.
package ilog.views.gantt.beans.editor;

import ilog.views.gantt.IlvConstraintType;

import java.beans.PropertyEditorSupport;

public class IlvConstraintTypeEditor extends PropertyEditorSupport {
    public String[] getTags() {
        IlvConstraintType[] t = IlvConstraintType.getAllTypes();
        String[] s = new String[t.length];
        for (int i = 0; i < t.length; i++) s[i] = t[i].getName();
        return s;
    }
    public String getAsText() { return getValue() == null ? "" : ((IlvConstraintType) getValue()).getName(); }
    public void setAsText(String s) {
        IlvConstraintType t = IlvConstraintType.getType(s);
        if (t == null) throw new IllegalArgumentException("Not a constraint type: " + s);
        setValue(t);
    }
}
