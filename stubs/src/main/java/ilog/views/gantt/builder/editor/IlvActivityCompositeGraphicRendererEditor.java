// Stand-in for ilog.views.gantt.builder.editor.IlvActivityCompositeGraphicRendererEditor of the outside Gantt library.
package ilog.views.gantt.builder.editor;

public class IlvActivityCompositeGraphicRendererEditor {
}
