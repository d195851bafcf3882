// Stand-in for ilog.views.util.beans.editor.IlvTaggedIntValueEditor of the outside diagram
// library: edits an int property that takes a few named values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

public abstract class IlvTaggedIntValueEditor extends PropertyEditorSupport {
    protected abstract String[] createTags();
    protected abstract String[] createStringValues();
    protected abstract int[] createIntValues();

    public String[] getTags() { return createTags(); }
    public String getAsText() {
        int[] v = createIntValues();
        for (int i = 0; i < v.length; i++) if (getValue() != null && v[i] == ((Number) getValue()).intValue()) return createTags()[i];
        return null;
    }
    public void setAsText(String s) {
        String[] t = createTags();
        for (int i = 0; i < t.length; i++) if (t[i].equals(s)) { setValue(createIntValues()[i]); return; }
        throw new IllegalArgumentException(s);
    }
    public String getJavaInitializationString() {
        int[] v = createIntValues();
        for (int i = 0; i < v.length; i++) if (getValue() != null && v[i] == ((Number) getValue()).intValue()) return createStringValues()[i];
        return String.valueOf(getValue());
    }
}
