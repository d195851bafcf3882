// Stand-in for ilog.views.gantt.beans.editor.ActivityLabelVerticalAlignmentEditor of the outside
// Gantt library: edits where an activity label stands up and down its bar.
package ilog.views.gantt.beans.editor;

import ilog.views.gantt.graphic.renderer.IlvBasicActivityLabel;
import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

public class ActivityLabelVerticalAlignmentEditor extends IlvTaggedIntValueEditor {
    protected String[] createTags() { return new String[] {"ABOVE", "TOP", "CENTER", "BOTTOM", "BELOW"}; }
    protected String[] createStringValues() {
        String c = "ilog.views.gantt.graphic.renderer.IlvBasicActivityLabel.";
        return new String[] {c + "ABOVE", c + "TOP", c + "CENTER", c + "BOTTOM", c + "BELOW"};
    }
    protected int[] createIntValues() {
        return new int[] {IlvBasicActivityLabel.ABOVE, IlvBasicActivityLabel.TOP, IlvBasicActivityLabel.CENTER,
                          IlvBasicActivityLabel.BOTTOM, IlvBasicActivityLabel.BELOW};
    }
}
