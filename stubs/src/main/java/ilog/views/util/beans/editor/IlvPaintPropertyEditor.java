// Stand-in for ilog.views.util.beans.editor.IlvPaintPropertyEditor of the outside diagram library: a property
// editor of java.awt.Paint values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

public class IlvPaintPropertyEditor extends PropertyEditorSupport {
}
