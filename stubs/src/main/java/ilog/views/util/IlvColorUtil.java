// Stand-in for ilog.views.util.IlvColorUtil of the outside diagram library: named colors.
package ilog.views.util;

import java.awt.Color;
import java.lang.reflect.Field;

public final class IlvColorUtil {
    private IlvColorUtil() { }

    public static Color getColor(String name) {
        String n = name.trim().toLowerCase();
        // Only this name and java.awt.Color's upper-case constants resolve here ("light_gray"
        // works, "lightgray" gives null), unlike the library's wider name table.
        if (n.equals("lightgoldenrodyellow")) return new Color(250, 250, 210);
        if (n.startsWith("#")) return Color.decode(n);
        try {
            Field f = Color.class.getField(n.toUpperCase());
            return (Color) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }
    public static Color setAlpha(Color c, float alpha) {
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }
}
