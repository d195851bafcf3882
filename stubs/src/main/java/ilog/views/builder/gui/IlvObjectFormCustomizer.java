// Stand-in for ilog.views.builder.gui.IlvObjectFormCustomizer of the outside builder: a customizer
// built from a form, <form><property name="..."/>...</form>, one property editor a line; an edit is
// sent as a style change of the event target.
package ilog.views.builder.gui;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.editor.IlvCSSCustomizer;
import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditorManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IlvObjectFormCustomizer extends IlvGeneralObjectEditor implements IlvCSSCustomizer {
    public interface EditorFactory {
        IlvObjectFormCustomizer createEditor(Object bean);
    }

    public abstract static class CustomizerHandler extends IlvCustomizerHandler {
        protected CustomizerHandler(IlvBuilderDocument document) { super(document); }
        protected abstract List getFactories();
        public IlvCSSCustomizer getCustomizer(IlvBuilderDocument doc, Object object) {
            List f = getFactories();
            for (int i = 0; i + 1 < f.size(); i += 2) {
                if (((Class) f.get(i)).isInstance(object)) {
                    IlvObjectFormCustomizer c = ((EditorFactory) f.get(i + 1)).createEditor(object);
                    c.setDocument(doc);
                    c.addStyleChangeListener(this);
                    return c;
                }
            }
            return null;
        }
    }

    // Enables the editor of a property from the value of another property.
    public interface Enabler {
        boolean isEnabled(Object controllingValue);
    }
    private final List<Object[]> enablers = new ArrayList<Object[]>();
    public void addEnabler(Enabler e, String property, String controllingProperty) { enablers.add(new Object[] {e, property, controllingProperty}); }
    private final List<IlvCSSPropertyEditor> editors = new ArrayList<IlvCSSPropertyEditor>();
    private boolean built;

    protected URL getFormURL() { return null; }
    protected void customizerInitialized() { }
    public void updateDeclarationIcons(IlvBuilderDocument document) { }
    public void customizerActivated(boolean active) { }

    protected IlvCSSPropertyEditor createPropertyEditor(String name, Class type, Class beanClass, Element node, IlvFormReaderContext context) {
        return IlvCSSPropertyEditorManager.createPropertyEditor(type, node, context);
    }
    public Component getComponentByName(String name) { return find(this, name); }
    private static Component find(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName())) return k;
            if (k instanceof Container) { Component f = find((Container) k, name); if (f != null) return f; }
        }
        return null;
    }
    public void enableComponent(String name, Component c, boolean enabled) { if (c != null) c.setEnabled(enabled); }

    private void build(Object object) throws Exception {
        built = true;
        URL form = getFormURL();
        if (form == null) return;
        setLayout(new GridLayout(0, 2, 4, 4));
        InputStream in = form.openStream();
        NodeList props;
        try {
            props = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("property");
        } finally {
            in.close();
        }
        IlvFormReaderContext ctx = new IlvFormReaderContext();
        for (int i = 0; i < props.getLength(); i++) {
            Element e = (Element) props.item(i);
            String name = e.getAttribute("name");
            Class<?> type = null;
            for (PropertyDescriptor p : Introspector.getBeanInfo(object.getClass()).getPropertyDescriptors())
                if (p.getName().equals(name)) type = p.getPropertyType();
            final IlvCSSPropertyEditor ed = createPropertyEditor(name, type, object.getClass(), e, ctx);
            if (ed == null) continue;
            ed.setChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent ev) {
                    fireStyleChangeEvent(new StyleChangeEvent.Add(IlvObjectFormCustomizer.this, getEventTarget(), ed.getDeclarations(), null));
                }
            });
            JComponent c = ed.getComponent();
            c.setName(name);
            add(new JLabel(name));
            add(c);
            editors.add(ed);
        }
        customizerInitialized();
    }
    public void setObject(Object object) {
        try {
            if (!built && object != null) build(object);
            for (IlvCSSPropertyEditor ed : editors) {
                Object v = null;
                for (PropertyDescriptor p : Introspector.getBeanInfo(object.getClass()).getPropertyDescriptors())
                    if (p.getName().equals(ed.getName()) && p.getReadMethod() != null) v = p.getReadMethod().invoke(object);
                ed.setPropertyValue(object, v);
            }
            for (Object[] en : enablers) {
                Object v = null;
                for (PropertyDescriptor p : Introspector.getBeanInfo(object.getClass()).getPropertyDescriptors())
                    if (p.getName().equals(en[2]) && p.getReadMethod() != null) v = p.getReadMethod().invoke(object);
                enableComponent((String) en[1], getComponentByName((String) en[1]), ((Enabler) en[0]).isEnabled(v));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot customize " + object, e);
        }
        super.setObject(object);
    }
}
