// Stand-in for ilog.views.gantt.graphic.renderer.IlvBasicActivityBar of the outside Gantt library:
// draws an activity as a bar with a label.
package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvRect;
import ilog.views.graphic.IlvRectangle;

public class IlvBasicActivityBar extends IlvActivityGraphicRenderer {
    private String label;

    public IlvBasicActivityBar() { super(new IlvRectangle(new IlvRect(0, 0, 16, 16))); }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
