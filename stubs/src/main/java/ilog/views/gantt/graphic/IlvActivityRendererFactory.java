// Stand-in for ilog.views.gantt.graphic.IlvActivityRendererFactory of the outside Gantt library:
// chooses the renderer of each activity.
package ilog.views.gantt.graphic;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;

public interface IlvActivityRendererFactory {
    IlvActivityRenderer createActivityRenderer(IlvActivity activity);
}
