// Stand-in for ilog.views.util.beans.editor.IlvURLStringPropertyEditor of the outside diagram library: a property
// editor of String values.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;

public class IlvURLStringPropertyEditor extends PropertyEditorSupport {
}
