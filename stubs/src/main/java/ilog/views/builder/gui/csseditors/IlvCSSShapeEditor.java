// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSShapeEditor of the outside builder.
package ilog.views.builder.gui.csseditors;

import ilog.views.beans.editor.IlvShapePropertyEditor;

public class IlvCSSShapeEditor extends IlvCSSCustomPropertyEditor {
    public IlvCSSShapeEditor(String name) { super(name, new IlvShapePropertyEditor()); }
}
