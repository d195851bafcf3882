package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

/**
 * Property editor for <code>IlvHierarchyChart</code> vertical scrolling policy.
 */
public class VerticalScrollModeEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // Display labels paired by index with createStringValues() and createIntValues(); all
        // three arrays need equal length and order.
        String[] tags = { 
            "Smooth", 
            "Rows"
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
                "ilog.views.gantt.IlvHierarchyChart.SMOOTH_VERTICAL_SCROLL", 
                "ilog.views.gantt.IlvHierarchyChart.ROW_VERTICAL_SCROLL" 
        };
        return strValues;
    }
    
    /*
     * Creates int values related with tags.
     * 
     * @return array of int values.
     */
    protected int[] createIntValues() {
        // Keep each literal in step with the constant named at the same index in
        // createStringValues().
        int[] intValues = {
            0,
            1 };
        return intValues;
    }
}
