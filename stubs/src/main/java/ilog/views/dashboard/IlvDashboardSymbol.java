// Stand-in for ilog.views.dashboard.IlvDashboardSymbol of the outside diagram library: a palette
// symbol placed in a dashboard. Its parameters are the properties of its SDM model object.
package ilog.views.dashboard;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.sdm.model.IlvSDMNode;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.lang.reflect.Method;

import javax.swing.JComponent;

public class IlvDashboardSymbol {
    public static class Parameter {
        private final String name;
        private final Class<?> type;

        public Parameter(String name, Class<?> type) { this.name = name; this.type = type; }
        public String getName() { return name; }
        public Class<?> getType() { return type; }
        public String toString() { return name; }
    }

    private final IlvDashboardDiagram diagram;
    private final IlvPaletteSymbol paletteSymbol;
    private final IlvSDMNode modelObject;

    public IlvDashboardSymbol(IlvDashboardDiagram diagram, IlvPaletteSymbol paletteSymbol) { this(diagram, paletteSymbol, null, true); }
    public IlvDashboardSymbol(IlvDashboardDiagram diagram, IlvPaletteSymbol paletteSymbol, Object modelObject, boolean defaultMapping) {
        this(diagram, paletteSymbol, modelObject, null, defaultMapping);
    }
    public IlvDashboardSymbol(IlvDashboardDiagram diagram, IlvPaletteSymbol ps, Object modelObject, String tag, boolean defaultMapping) {
        this.diagram = diagram;
        this.paletteSymbol = ps;
        String t = tag != null ? tag : ps != null ? ps.getID() : "node";
        IlvSDMNode n = modelObject != null ? (IlvSDMNode) modelObject
            : ps != null && ps.isLink() ? new IlvDefaultSDMLink(t, null, null) : new IlvDefaultSDMNode(t);
        if (ps != null) {
            if (defaultMapping)
                for (IlvPaletteSymbolParameter p : ps.getParameters())
                    if (n.getProperty(p.getName()) == null && p.getValue() != null) n.setProperty(p.getName(), p.getValue());
            if (!ps.isLink() && n.getProperty("width") == null) {
                n.setProperty("width", new Float(ps.getWidth()));
                n.setProperty("height", new Float(ps.getHeight()));
            }
        }
        this.modelObject = n;
    }

    public IlvDashboardDiagram getDiagram() { return diagram; }
    public IlvPaletteSymbol getPaletteSymbol() { return paletteSymbol; }
    public Object getModelObject() { return modelObject; }
    public IlvSDMModel getModel() { return diagram.getEngine().getModel(); }
    public IlvGraphic getGraphicObject() { return diagram.getEngine().getGraphic(modelObject, true); }
    public String getID() { return paletteSymbol != null ? paletteSymbol.getID() : modelObject.getTag(); }
    public boolean isLink() { return modelObject instanceof IlvDefaultSDMLink; }
    public IlvDashboardSymbol getLinkFrom() { return isLink() ? diagram.getObjectSymbol(((IlvDefaultSDMLink) modelObject).getFrom()) : null; }
    public IlvDashboardSymbol getLinkTo() { return isLink() ? diagram.getObjectSymbol(((IlvDefaultSDMLink) modelObject).getTo()) : null; }

    public Parameter getParameter(String name) {
        IlvPaletteSymbolParameter p = paletteSymbol == null ? null : paletteSymbol.getParameter(name);
        if (p != null) return new Parameter(name, p.getType());
        Object v = modelObject.getProperty(name);
        return v == null ? null : new Parameter(name, v.getClass());
    }
    public Parameter[] getParameters() {
        if (paletteSymbol == null) {
            String[] names = modelObject.getPropertyNames();
            Parameter[] out = new Parameter[names.length];
            for (int i = 0; i < names.length; i++) out[i] = getParameter(names[i]);
            return out;
        }
        IlvPaletteSymbolParameter[] ps = paletteSymbol.getParameters();
        Parameter[] out = new Parameter[ps.length];
        for (int i = 0; i < ps.length; i++) out[i] = new Parameter(ps[i].getName(), ps[i].getType());
        return out;
    }
    public Object getParameterValue(String name) throws IlvDashboardException { return modelObject.getProperty(name); }
    public Object getParameterValue(Parameter p) throws IlvDashboardException { return getParameterValue(p.getName()); }
    public String getParameterTextValue(Parameter p) {
        Object v = modelObject.getProperty(p.getName());
        return v == null ? null : v.toString();
    }
    public void setParameterValue(String name, Object value) throws IlvDashboardException {
        if (value instanceof String && getParameter(name) != null)
            value = IlvPaletteSymbolParameter.convert((String) value, getParameter(name).getType());
        if (getModel().contains(modelObject)) diagram.setObjectProperty(modelObject, name, value);
        else modelObject.setProperty(name, value);
    }
    public void setParameterValue(Parameter p, Object value) {
        if (getModel().contains(modelObject)) diagram.setObjectProperty(modelObject, p.getName(), value);
        else modelObject.setProperty(p.getName(), value);
    }

    public float getX() { return number("x"); }
    public float getY() { return number("y"); }
    public void setX(float x) { set("x", x); }
    public void setY(float y) { set("y", y); }
    public IlvRect getSymbolBoundingBox() {
        float w = number("width"), h = number("height");
        return new IlvRect(getX() - w / 2, getY() - h / 2, w, h);
    }
    public void setSymbolBoundingBox(IlvRect r) {
        set("x", (float) r.getCenterX());
        set("y", (float) r.getCenterY());
        set("width", r.width);
        set("height", r.height);
    }
    private float number(String name) {
        Object v = modelObject.getProperty(name);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }
    private void set(String name, float v) {
        if (getModel().contains(modelObject)) diagram.setObjectProperty(modelObject, name, new Float(v));
        else modelObject.setProperty(name, new Float(v));
    }

    JComponent createComponent() {
        String cls = paletteSymbol == null ? null : paletteSymbol.getComponentClassName();
        if (cls == null) return null;
        try {
            Object o = Class.forName(cls).newInstance();
            if (!(o instanceof JComponent)) return null;
            JComponent c = (JComponent) o;
            for (String name : modelObject.getPropertyNames()) applyTo(c, name, modelObject.getProperty(name));
            return c;
        } catch (Exception e) {
            return null;
        }
    }
    static void applyTo(JComponent c, String name, Object value) {
        if (value == null || name.length() == 0) return;
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : c.getClass().getMethods()) {
            if (!m.getName().equals(setter) || m.getParameterTypes().length != 1) continue;
            Class<?> t = m.getParameterTypes()[0];
            Object v = t == String.class ? value.toString() : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class
                ? IlvPaletteSymbolParameter.convert(value.toString(), t) : value;
            try { m.invoke(c, v); return; } catch (Exception e) { }
        }
    }
    public String toString() { return getID() + ":" + modelObject.getID(); }
}
