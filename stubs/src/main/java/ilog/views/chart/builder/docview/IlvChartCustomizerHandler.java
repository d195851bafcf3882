// Stand-in for ilog.views.chart.builder.docview.IlvChartCustomizerHandler of the outside chart
// builder: makes the customizer of the chart objects it matches.
package ilog.views.chart.builder.docview;

import ilog.views.chart.builder.docview.inspector.IlvChartCustomizer;
import ilog.views.util.css.IlvCSSDOMImplementation;

import javax.swing.JFrame;

public abstract class IlvChartCustomizerHandler {
    protected abstract IlvChartCustomizer createCustomizer(JFrame topFrame, IlvCSSDOMImplementation dom);
    public abstract boolean match(Object object, Class clazz);
    public IlvChartCustomizer getCustomizer(JFrame topFrame, IlvCSSDOMImplementation dom, Object object) {
        IlvChartCustomizer c = createCustomizer(topFrame, dom);
        c.setObject(object);
        return c;
    }
}
