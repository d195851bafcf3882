// Stand-in for ilog.views.symbology.palettes.IlvPaletteSymbolParameter of the outside diagram
// library: a named, typed parameter of a palette symbol with its default value.
package ilog.views.symbology.palettes;

public class IlvPaletteSymbolParameter {
    private final String name;
    private final Class<?> type;
    private Object value;

    public IlvPaletteSymbolParameter(String name, Class<?> type, Object value) {
        this.name = name; this.type = type; this.value = value;
    }
    public String getName() { return name; }
    public Class<?> getType() { return type; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public void setValue(String value) { this.value = convert(value, type); }

    public static Object convert(String s, Class<?> type) {
        if (s == null || type == null || type == String.class || type == Object.class) return s;
        try {
            if (type == Float.class || type == float.class) return Float.valueOf(s);
            if (type == Double.class || type == double.class) return Double.valueOf(s);
            if (type == Integer.class || type == int.class) return Integer.valueOf(s);
            if (type == Long.class || type == long.class) return Long.valueOf(s);
            if (type == Boolean.class || type == boolean.class) return Boolean.valueOf(s);
        } catch (NumberFormatException e) {
            return s;
        }
        return s;
    }
    public static Class<?> typeOf(String name) {
        if (name == null) return String.class;
        for (Class<?> c : new Class<?>[] {Float.class, Double.class, Integer.class, Long.class, Boolean.class, String.class})
            if (c.getName().equals(name) || c.getSimpleName().equalsIgnoreCase(name)) return c;
        return String.class;
    }
}
