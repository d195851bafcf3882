// Stand-in for ilog.views.util.convert.IlvConvert of the outside diagram library: converts values
// between strings, numbers, booleans, colors and types with registered property editors.
package ilog.views.util.convert;

import ilog.views.util.IlvColorUtil;

import java.awt.Color;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;

public final class IlvConvert {
    private static final Map<Class<?>, PropertyEditor> editors = new HashMap<Class<?>, PropertyEditor>();

    private IlvConvert() { }

    public static synchronized void addConverter(PropertyEditor editor, Class<?> type) { editors.put(type, editor); }

    public static synchronized Object convert(Object value, Class<?> type) throws IlvConvertException {
        if (value == null || type.isInstance(value)) return value;
        if (type == String.class) {
            if (value instanceof Color) {
                Color c = (Color) value;
                return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
            }
            PropertyEditor e = editors.get(value.getClass());
            if (e != null) { e.setValue(value); return e.getAsText(); }
            return value.toString();
        }
        String s = value.toString().trim();
        try {
            PropertyEditor e = editors.get(type);
            if (e != null) { e.setAsText(s); return e.getValue(); }
            if (type == Color.class) {
                Color c = IlvColorUtil.getColor(s);
                if (c == null) throw new IlvConvertException("Not a color: " + s);
                return c;
            }
            if (type == Integer.class || type == int.class) return Integer.valueOf(s);
            if (type == Long.class || type == long.class) return Long.valueOf(s);
            if (type == Float.class || type == float.class) return Float.valueOf(s);
            if (type == Double.class || type == double.class) return Double.valueOf(s);
            if (type == Boolean.class || type == boolean.class) return Boolean.valueOf(s);
        } catch (IllegalArgumentException ex) {
            throw new IlvConvertException("Cannot convert \"" + s + "\" to " + type.getName());
        }
        throw new IlvConvertException("No conversion to " + type.getName());
    }
}
