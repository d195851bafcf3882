// Stand-in for ilog.views.gantt.builder.editor.IlvGanttObjectFormCustomizer of the outside Gantt
// designer: the form customizer of the objects of a chart.
package ilog.views.gantt.builder.editor;

import ilog.views.builder.gui.IlvObjectFormCustomizer;

public class IlvGanttObjectFormCustomizer extends IlvObjectFormCustomizer {
}
