// Stand-in for ilog.views.builder.gui.csseditors.IlvCSSPropertyEditorManager of the outside
// builder: the property editors used in forms, by property type.
package ilog.views.builder.gui.csseditors;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.util.beans.IlvPropertyEditorManager;
import ilog.views.util.beans.editor.IlvURLStringPropertyEditor;

import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public final class IlvCSSPropertyEditorManager {
    public interface CSSPropertyEditorFactory {
        IlvCSSPropertyEditor createPropertyEditor(Element node, IlvFormReaderContext context);
    }

    private static final Map<Class<?>, CSSPropertyEditorFactory> factories = new HashMap<Class<?>, CSSPropertyEditorFactory>();

    private IlvCSSPropertyEditorManager() { }

    public static synchronized void RegisterMicroEditorFactory(Class<?> type, CSSPropertyEditorFactory f) { factories.put(type, f); }
    public static synchronized IlvCSSPropertyEditor createPropertyEditor(Class<?> type, Element node, IlvFormReaderContext context) {
        CSSPropertyEditorFactory f = type == null ? null : factories.get(type);
        if (f != null) return f.createPropertyEditor(node, context);
        String name = node.getAttribute("name");
        if (type != null && (Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class)))
            return new IlvCSSNumberEditor(name, type, node, context);
        PropertyEditor e = type == null ? null : IlvPropertyEditorManager.findEditor(type);
        return new IlvCSSCustomPropertyEditor(name, e != null ? e : new IlvURLStringPropertyEditor());
    }
}
