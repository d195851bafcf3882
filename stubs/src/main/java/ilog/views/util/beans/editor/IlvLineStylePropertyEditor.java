// Stand-in for ilog.views.util.beans.editor.IlvLineStylePropertyEditor of the outside diagram library: a property
// editor of float[] values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

public class IlvLineStylePropertyEditor extends PropertyEditorSupport {
}
