package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

/**
 * Property editor for activity symbol alignment.
 */
public class ActivitySymbolAlignmentEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // Parallel to createStringValues() and createIntValues(): the same index is the same
        // choice, so all three need equal length and order.
        String[] tags = { 
                "START", 
                "END"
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
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.START",
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.END"
            };
        return strValues;
    }
    
    /*
     * Creates int values related with tags.
     * 
     * @return array of int values.
     */
    protected int[] createIntValues() {
        // The trailing comma adds no element; the array holds two values, one per tag. Each value
        // pairs with the constant at the same index.
        int[] intValues = {
                0,
                1,
            };
        return intValues;
    }
}
