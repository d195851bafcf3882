// Stand-in for ilog.views.gantt.beans.editor.ActivityLabelHorizontalAlignmentEditor of the outside
// Gantt library: edits where an activity label stands across its bar.
package ilog.views.gantt.beans.editor;

import ilog.views.gantt.graphic.renderer.IlvBasicActivityLabel;
import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

public class ActivityLabelHorizontalAlignmentEditor extends IlvTaggedIntValueEditor {
    protected String[] createTags() { return new String[] {"LEFT", "INSIDE_LEFT", "CENTER", "INSIDE_RIGHT", "RIGHT"}; }
    protected String[] createStringValues() {
        String c = "ilog.views.gantt.graphic.renderer.IlvBasicActivityLabel.";
        return new String[] {c + "LEFT", c + "INSIDE_LEFT", c + "CENTER", c + "INSIDE_RIGHT", c + "RIGHT"};
    }
    protected int[] createIntValues() {
        return new int[] {IlvBasicActivityLabel.LEFT, IlvBasicActivityLabel.INSIDE_LEFT, IlvBasicActivityLabel.CENTER,
                          IlvBasicActivityLabel.INSIDE_RIGHT, IlvBasicActivityLabel.RIGHT};
    }
}
