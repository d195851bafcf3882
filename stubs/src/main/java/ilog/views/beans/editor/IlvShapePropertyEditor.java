// Stand-in for ilog.views.beans.editor.IlvShapePropertyEditor of the outside diagram library: only what the callers use.
package ilog.views.beans.editor;

public class IlvShapePropertyEditor {
}
