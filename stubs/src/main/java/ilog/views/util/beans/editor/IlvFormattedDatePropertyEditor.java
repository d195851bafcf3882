// Stand-in for ilog.views.util.beans.editor.IlvFormattedDatePropertyEditor of the outside diagram
// library.
package ilog.views.util.beans.editor;

public class IlvFormattedDatePropertyEditor extends IlvDatePropertyEditor {
}
