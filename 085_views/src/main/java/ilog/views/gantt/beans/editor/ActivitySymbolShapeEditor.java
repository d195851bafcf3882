package ilog.views.gantt.beans.editor;

import ilog.views.util.beans.editor.IlvTaggedIntValueEditor;

/**
 * Property editor for activity symbol shape.
 */
public class ActivitySymbolShapeEditor extends IlvTaggedIntValueEditor {
    /*
     * Create strings representing values presented to user in possible values
     * list to choose from.
     * @return list of tags
     */
    protected String[] createTags() {
        // Parallel to createStringValues() and createIntValues(): the same index is the same
        // shape, so the three arrays need equal length and order. The trailing comma adds no
        // element.
        String[] tags = { 
                "DOWN_PENTAGON", 
                "UP_PENTAGON", 
                "DIAMOND",
                "CIRCLE",
                "FILLED_CIRCLE",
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
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.DOWN_PENTAGON",
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.UP_PENTAGON",
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.DIAMOND",
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.CIRCLE",
        "ilog.views.gantt.graphic.renderer.IlvBasicActivitySymbol.FILLED_CIRCLE",
            };
        return strValues;
    }
    
    /*
     * Creates int values related with tags.
     * 
     * @return array of int values.
     */
    protected int[] createIntValues() {
        // Each literal pairs with the constant at the same index in createStringValues();
        // reordering one array without the others mislabels the shapes.
        int[] intValues = {
                0,
                1,
                2,
                3,
                4,
            };
        return intValues;
    }
}
