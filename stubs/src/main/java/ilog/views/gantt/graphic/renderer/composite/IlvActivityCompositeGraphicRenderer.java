// Stand-in for ilog.views.gantt.graphic.renderer.composite.IlvActivityCompositeGraphicRenderer of
// the outside Gantt library: an activity renderer built from a composite graphic.
package ilog.views.gantt.graphic.renderer.composite;

import ilog.views.gantt.graphic.renderer.IlvActivityGraphicRenderer;

public class IlvActivityCompositeGraphicRenderer extends IlvActivityGraphicRenderer {
}
