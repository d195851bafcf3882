// Stand-in for ilog.views.faces.IlvFacesUtil of the outside JSF components: component values that
// may be value bindings, the session of the current faces request, and logging.
package ilog.views.faces;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public final class IlvFacesUtil {
    private static final Logger LOG = Logger.getLogger("ilog.views.faces");

    private IlvFacesUtil() { }

    public static boolean isValueBinding(String s) { return s != null && s.startsWith("#{") && s.endsWith("}"); }
    // The value set on the component, else the value of its binding of that name.
    public static Object getPropertyValue(UIComponent c, String name, Object value) {
        if (value != null) return value;
        ValueBinding b = c.getValueBinding(name);
        return b == null ? null : b.getValue(FacesContext.getCurrentInstance());
    }
    // Puts the value back through the component's binding of that name, if any.
    public static void updateModelFromValue(FacesContext ctx, UIComponent c, String name, Object value) {
        ValueBinding b = c.getValueBinding(name);
        if (b != null && !b.isReadOnly(ctx)) b.setValue(ctx, value);
    }
    public static Object getSessionAttribute(String name) { return session().get(name); }
    public static void setSessionAttribute(String name, Object value) {
        if (value == null) session().remove(name); else session().put(name, value);
    }
    // The scope given, 2 the session (the only one kept here); replaced only if asked.
    public static void setSessionAttribute(String name, Object value, int scope, boolean replace) {
        if (replace || !session().containsKey(name)) setSessionAttribute(name, value);
    }
    private static Map<String, Object> session() {
        FacesContext ctx = FacesContext.getCurrentInstance();
        if (ctx == null) throw new IllegalStateException("No faces request on this thread");
        return ctx.getExternalContext().getSessionMap();
    }
    public static void log(String message, Level level) { LOG.log(level, message); }
    public static void log(Throwable t, Level level) { LOG.log(level, t.getMessage(), t); }
    public static void log(Throwable t) { log(t, Level.WARNING); }
}
