package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

import javax.swing.ScrollPaneConstants;

/**
 * Property editor for <code>IlvJScrollGanttSheet</code> vertical scroll bar visibility policy.
 */
public class ScrollBarVisibilityPolicyEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // These are display labels, not constant names; they pair by index with
        // createStringValues() and createIntValues(), so all three arrays need equal length and
        // order.
        String[] tags = { 
            "As Needed", 
            "Always",
            "Never"
        };
        return tags;
    }

    /*
     * Create strings representing java names of values presented to user in
     * possible values list to choose from.
     * 
     * @return list of String values (qualified constant names).
     */
    protected String[] createStringValues() {
        String[] strValues = { 
            "ilog.views.gantt.IlvJScrollGanttSheet.VERTICAL_SCROLLBAR_AS_NEEDED",
            "ilog.views.gantt.IlvJScrollGanttSheet.VERTICAL_SCROLLBAR_ALWAYS",
            "ilog.views.gantt.IlvJScrollGanttSheet.VERTICAL_SCROLLBAR_NEVER"
        };
        return strValues;
    }
    
    /*
     * Creates int values related with tags.
     * 
     * @return array of int values.
     */
    protected int[] createIntValues() {
        // Values come from Swing's ScrollPaneConstants rather than literals; the order must match
        // the tags and the qualified names.
        int[] intValues = {
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER 
        };
        return intValues;
    }
}
