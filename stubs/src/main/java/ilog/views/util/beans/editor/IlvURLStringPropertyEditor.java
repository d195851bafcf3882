// Stand-in for ilog.views.util.beans.editor.IlvURLStringPropertyEditor of the outside diagram library: only what the callers use.
package ilog.views.util.beans.editor;

public class IlvURLStringPropertyEditor {
}
