// Stand-in for ilog.views.gantt.graphic.renderer.IlvActivityLabel of the outside Gantt library: a
// label drawn beside the graphic of another renderer.
package ilog.views.gantt.graphic.renderer;

public class IlvActivityLabel extends IlvBasicActivityLabel {
    public IlvActivityLabel() { super(null); }
}
