// Stand-in for ilog.views.applications.util.beans.editor.StrokeEditor of the outside diagram
// library: edits a line stroke by its width.
package ilog.views.applications.util.beans.editor;

import java.awt.BasicStroke;
import java.beans.PropertyEditorSupport;

public class StrokeEditor extends PropertyEditorSupport {
    public String getAsText() { return getValue() instanceof BasicStroke ? Float.toString(((BasicStroke) getValue()).getLineWidth()) : null; }
    public void setAsText(String s) { setValue(new BasicStroke(Float.parseFloat(s))); }
}
