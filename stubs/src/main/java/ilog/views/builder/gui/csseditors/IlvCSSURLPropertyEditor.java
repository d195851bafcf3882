// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSURLPropertyEditor of the outside builder.
package ilog.views.builder.gui.csseditors;

import ilog.views.util.beans.editor.IlvURLStringPropertyEditor;

public class IlvCSSURLPropertyEditor extends IlvCSSCustomPropertyEditor {
    public IlvCSSURLPropertyEditor(String name) { super(name, new IlvURLStringPropertyEditor()); }
}
