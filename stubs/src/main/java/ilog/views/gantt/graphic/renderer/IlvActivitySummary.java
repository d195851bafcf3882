// Stand-in for ilog.views.gantt.graphic.renderer.IlvActivitySummary of the outside Gantt library:
// the bar drawn for a parent activity over the span of its children.
package ilog.views.gantt.graphic.renderer;

public class IlvActivitySummary extends IlvBasicActivityBar {
}
