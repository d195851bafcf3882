// Stand-in for ilog.views.util.beans.editor.IlvStringArrayPropertyEditor of the outside diagram library: only what the callers use.
package ilog.views.util.beans.editor;

public class IlvStringArrayPropertyEditor {
}
