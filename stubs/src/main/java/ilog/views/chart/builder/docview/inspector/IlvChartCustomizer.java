// Stand-in for ilog.views.chart.builder.docview.inspector.IlvChartCustomizer of the outside chart
// builder: tabs of customizer panels for one chart object. An edited sub-object is sent as a
// declaration "@#id" and a rule "Subobject#id" holding its class and bean properties.
package ilog.views.chart.builder.docview.inspector;

import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.gui.IlvGeneralObjectEditor;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.util.convert.IlvConvert;
import ilog.views.util.css.IlvCSSDOMImplementation;
import ilog.views.util.css.parser.Declaration;

import java.awt.BorderLayout;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public abstract class IlvChartCustomizer extends IlvGeneralObjectEditor {
    protected static final double m = -3;
    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("ilog.views.chart.builder.docview.inspector.messages");
    private final JFrame topFrame;
    private final IlvCSSDOMImplementation dom;
    private final JTabbedPane tabs = new JTabbedPane();

    public IlvChartCustomizer(JFrame topFrame, IlvCSSDOMImplementation dom) {
        super.setLayout(new BorderLayout());
        this.topFrame = topFrame;
        this.dom = dom;
        add(tabs, BorderLayout.CENTER);
    }
    public JFrame getTopFrame() { return topFrame; }
    public String getMessage(String key) {
        try { return MESSAGES.getString(key); } catch (MissingResourceException e) { return key.substring(key.lastIndexOf('.') + 1); }
    }
    public String getMessagePunct(String key) { return getMessage(key) + ":"; }
    public void addCustomizerPanel(String titleKey, Icon icon, JComponent panel) { tabs.addTab(getMessage(titleKey), icon, panel); }

    public void fireStyleChangeEvent(String property, String id, Object value, IlvRule rule) {
        Declaration d = dom.createDeclaration(property);
        d.setValue("@#" + id);
        IlvRule sub = IlvRuleUtils.createRule(dom, "Subobject#" + id);
        List<Declaration> decls = new ArrayList<Declaration>();
        Declaration cls = dom.createDeclaration("class");
        cls.setValue(value.getClass().getName());
        decls.add(cls);
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(value.getClass(), Object.class).getPropertyDescriptors()) {
                if (p.getReadMethod() == null || p.getWriteMethod() == null) continue;
                Object v = p.getReadMethod().invoke(value);
                if (v == null) continue;
                Declaration pd = dom.createDeclaration(p.getName());
                pd.setValue((String) IlvConvert.convert(v, String.class));
                decls.add(pd);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot describe " + value, e);
        }
        sub.setDeclarations(decls.toArray(new Declaration[0]));
        fireStyleChangeEvent(new StyleChangeEvent.Add(this, rule != null ? rule : getEventTarget(), new Declaration[] {d}, new IlvRule[] {sub}));
    }
}
