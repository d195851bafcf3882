// Stand-in for ilog.views.gantt.builder.editor.IlvActivityCompositeGraphicRendererEditor of the
// outside Gantt designer: the customizer of composite graphic activity renderers.
package ilog.views.gantt.builder.editor;

public class IlvActivityCompositeGraphicRendererEditor extends IlvGanttObjectFormCustomizer {
}
