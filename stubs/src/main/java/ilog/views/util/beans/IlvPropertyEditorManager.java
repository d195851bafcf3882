// Stand-in for ilog.views.util.beans.IlvPropertyEditorManager of the outside diagram library: the
// property editors registered for types, falling back to the JDK's.
package ilog.views.util.beans;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.HashMap;
import java.util.Map;

public final class IlvPropertyEditorManager {
    private static final Map<Class<?>, Class<?>> editors = new HashMap<Class<?>, Class<?>>();

    private IlvPropertyEditorManager() { }

    public static synchronized void registerEditor(Class<?> type, Class<?> editor) { editors.put(type, editor); }
    public static synchronized PropertyEditor findEditor(Class<?> type) {
        Class<?> c = editors.get(type);
        if (c == null) return PropertyEditorManager.findEditor(type);
        try {
            return (PropertyEditor) c.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
