// Stand-in for ilog.views.applications.util.beans.editor.StrokeEditor of the outside diagram library: only what the callers use.
package ilog.views.applications.util.beans.editor;

public class StrokeEditor {
}
