// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.IlvCSSGanttBorderPropertyEditor of the outside Gantt library.
package ilog.views.gantt.builder.editor.propertyeditors;

public class IlvCSSGanttBorderPropertyEditor {
}
