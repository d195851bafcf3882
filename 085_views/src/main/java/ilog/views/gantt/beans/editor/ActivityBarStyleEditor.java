package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

/**
 * Property editor for <code>ActivityBar</code> style.
 */
public class ActivityBarStyleEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // Parallel to createStringValues() and createIntValues(): index i in each array describes
        // the same choice, so all three need the same length and order.
        String[] tags = { 
            "SHADOW", 
            "RELIEF"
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
            "ilog.views.gantt.graphic.renderer.IlvBasicActivityBar.SHADOW", 
            "ilog.views.gantt.graphic.renderer.IlvBasicActivityBar.RELIEF"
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
            1
        };
        return intValues;
    }
}
