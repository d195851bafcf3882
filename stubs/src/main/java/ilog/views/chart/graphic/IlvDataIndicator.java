// Stand-in for ilog.views.chart.graphic.IlvDataIndicator of the outside chart library: marks a
// value (types 0, 1), an x range (2), a y range (3) or a data window (4) of a chart.
package ilog.views.chart.graphic;

import ilog.views.chart.IlvDataWindow;
import ilog.views.chart.IlvLabelRenderer;
import ilog.views.chart.IlvStyle;

public class IlvDataIndicator {
    private final int type;
    private double value;
    private IlvDataWindow window;
    private String text;
    private IlvStyle style = new IlvStyle();
    private IlvLabelRenderer labelRenderer = new IlvLabelRenderer();
    private int drawOrder;

    public IlvDataIndicator(int type, double value, String text) { this.type = type; this.value = value; this.text = text; }
    public IlvDataIndicator(int type, IlvDataWindow window, String text) { this.type = type; this.window = window; this.text = text; }
    public int getType() { return type; }
    public double getValue() { return value; }
    public IlvDataWindow getDataWindow() { return window; }
    public String getText() { return text; }
    public IlvStyle getStyle() { return style; }
    public void setStyle(IlvStyle s) { style = s; }
    public IlvLabelRenderer getLabelRenderer() { return labelRenderer; }
    public void setLabelRenderer(IlvLabelRenderer r) { labelRenderer = r; }
    public int getDrawOrder() { return drawOrder; }
    public void setDrawOrder(int d) { drawOrder = d; }
}
