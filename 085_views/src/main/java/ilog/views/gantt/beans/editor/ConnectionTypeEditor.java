package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

/**
 * Property editor for the <code>IlvConstraintGraphic</code> connection type.
 */
public class ConnectionTypeEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // Parallel to createStringValues() and createIntValues(): index i in each array is the
        // same connection type, so all three need equal length and order.
        String[] tags = { 
            "TIME_INTERVAL_CONNECTION", 
            "BOUNDING_BOX_CONNECTION"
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
            "ilog.views.gantt.graphic.IlvConstraintGraphic.TIME_INTERVAL_CONNECTION", 
            "ilog.views.gantt.graphic.IlvConstraintGraphic.BOUNDING_BOX_CONNECTION"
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
