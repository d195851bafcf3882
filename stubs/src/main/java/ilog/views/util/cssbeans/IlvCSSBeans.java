// Stand-in for ilog.views.util.cssbeans.IlvCSSBeans of the outside diagram library: applies the
// declarations of matching style rules to bean properties.
package ilog.views.util.cssbeans;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.util.css.IlvCSSDOMImplementation;
import ilog.views.util.css.IlvCSSModel;
import ilog.views.util.css.model.IlvBeansInterpretation;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.convert.IlvConvert;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.beans.Introspector;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;

public class IlvCSSBeans implements IlvBeansInterpretation {
    private static boolean logging = true;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private String[] styleSheets;
    private final List<IlvRule> rules = new ArrayList<IlvRule>();
    private Object attributeHandler;

    public static IlvCSSDOMImplementation createDOMImplementation() { return new IlvCSSDOMImplementation(); }
    public static boolean isLoggingEnabled() { return logging; }
    public static void setLoggingEnabled(boolean b) { logging = b; }

    public String[] getStyleSheets() { return styleSheets; }
    public void clear(Object bean) { }
    public void setStyleSheets(String[] sheets) throws Exception {
        String[] old = styleSheets;
        rules.clear();
        for (String s : sheets) {
            String text = s;
            if (s.indexOf('{') < 0) {
                InputStream in = new URL(s).openStream();
                try { text = new Scanner(in, "UTF-8").useDelimiter("\\A").next(); } finally { in.close(); }
            }
            for (IlvRule r : IlvRuleUtils.parseCSS(text)) rules.add(r);
        }
        styleSheets = sheets;
        support.firePropertyChange("styleSheets", old, sheets);
    }
    public void addPropertyChangeListener(PropertyChangeListener l) { support.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { support.removePropertyChangeListener(l); }
    public IlvCSSBeans getCSSengine() { return this; }
    public Object getAttributeHandler() { return attributeHandler; }
    public void setAttributeHandler(Object h) { attributeHandler = h; }

    public Collection<IlvRule> getDebugRules(IlvCSSModel model, Object root, Object node, String[] pseudo, Object scope) {
        List<IlvRule> out = new ArrayList<IlvRule>();
        for (IlvRule r : rules) if (IlvRuleUtils.matches(r, model, node, pseudo)) out.add(r);
        return out;
    }
    public Object createBeanAndApplyDeclarations(IlvCSSModel model, Object node, Object bean, Object scope,
                                                 boolean apply, String[] pseudo) throws Exception {
        if (!apply || bean == null) return bean;
        for (IlvRule r : getDebugRules(model, null, node, pseudo, scope))
            for (Declaration d : r.getDeclarations())
                for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
                    if (p.getName().equals(d.getProperty()) && p.getWriteMethod() != null)
                        p.getWriteMethod().invoke(bean, IlvConvert.convert(d.getValue(), box(p.getPropertyType())));
        return bean;
    }
    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        return c == int.class ? Integer.class : c == boolean.class ? Boolean.class : c == float.class ? Float.class
            : c == double.class ? Double.class : c == long.class ? Long.class : c;
    }
}
