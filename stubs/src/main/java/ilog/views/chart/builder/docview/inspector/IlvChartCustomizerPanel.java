// Stand-in for ilog.views.chart.builder.docview.inspector.IlvChartCustomizerPanel of the outside
// chart builder: one page of a chart customizer.
package ilog.views.chart.builder.docview.inspector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class IlvChartCustomizerPanel extends JPanel {
    private final IlvChartCustomizer customizer;

    public IlvChartCustomizerPanel(IlvChartCustomizer customizer) { this.customizer = customizer; }
    public IlvChartCustomizer getCustomizer() { return customizer; }
    public JFrame getTopFrame() { return customizer.getTopFrame(); }
}
