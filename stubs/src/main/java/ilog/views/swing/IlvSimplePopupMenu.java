// Stand-in for ilog.views.swing.IlvSimplePopupMenu of the outside diagram library: a popup menu
// built from a text description, "-" for a separator and "Name{a|b}" for a submenu.
package ilog.views.swing;

import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class IlvSimplePopupMenu extends JPopupMenu {
    protected void beforeDisplay(IlvPopupMenuContext context) { }
    void display(IlvPopupMenuContext context) { beforeDisplay(context); }

    public void addActions(String spec, char sep, char open, char close, ResourceBundle bundle, ActionListener l) {
        add(this, null, spec, 0, sep, open, close, bundle, l);
    }
    private int add(JPopupMenu popup, JMenu menu, String s, int i, char sep, char open, char close, ResourceBundle b, ActionListener l) {
        StringBuilder name = new StringBuilder();
        for (; i <= s.length(); i++) {
            char c = i < s.length() ? s.charAt(i) : sep;
            if (c == open) {
                JMenu sub = new JMenu(text(name.toString().trim(), b));
                name.setLength(0);
                i = add(null, sub, s, i + 1, sep, open, close, b, l);
                if (popup != null) popup.add(sub); else menu.add(sub);
            } else if (c == sep || c == close) {
                String n = name.toString().trim();
                name.setLength(0);
                if (n.equals("-")) { if (popup != null) popup.addSeparator(); else menu.addSeparator(); }
                else if (n.length() > 0) {
                    JMenuItem item = new JMenuItem(text(n, b));
                    item.addActionListener(l);
                    if (popup != null) popup.add(item); else menu.add(item);
                }
                if (c == close) return i;
            } else {
                name.append(c);
            }
        }
        return i;
    }
    private static String text(String key, ResourceBundle b) {
        try { return b == null ? key : b.getString(key); } catch (MissingResourceException e) { return key; }
    }
}
