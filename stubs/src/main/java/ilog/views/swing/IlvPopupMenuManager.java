// Stand-in for ilog.views.swing.IlvPopupMenuManager of the outside diagram library: shows the
// popup menu of the graphic under the mouse (or of its manager) in registered views, and keeps
// each menu's context for its items' listeners.
package ilog.views.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class IlvPopupMenuManager {
    private static final Map<String, JPopupMenu> menus = new HashMap<String, JPopupMenu>();
    private static final Map<JPopupMenu, IlvPopupMenuContext> contexts = new WeakHashMap<JPopupMenu, IlvPopupMenuContext>();
    private static final Map<IlvManagerView, Boolean> views = new WeakHashMap<IlvManagerView, Boolean>();

    private IlvPopupMenuManager() { }

    public static void registerView(final IlvManagerView view) {
        if (views.put(view, Boolean.TRUE) != null) return;
        view.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { popup(view, e); }
            public void mouseReleased(MouseEvent e) { popup(view, e); }
        });
    }
    public static void unregisterView(IlvManagerView view) { views.remove(view); }
    private static void popup(IlvManagerView view, MouseEvent e) {
        if (!e.isPopupTrigger() || !views.containsKey(view)) return;
        IlvPoint p = new IlvPoint(e.getX(), e.getY());
        IlvManager m = view.getManager();
        IlvGraphic g = m.getObject(p, view);
        JPopupMenu menu = g == null ? null : g.getPopupMenu(p, view.getTransformer(), view, null);
        if (menu == null && g != null) menu = m.getPopupMenu();
        if (menu == null) return;
        IlvPopupMenuContext c = new IlvPopupMenuContext(p, g, view);
        setPopupMenuContext(menu, c);
        if (menu instanceof IlvSimplePopupMenu) ((IlvSimplePopupMenu) menu).display(c);
        menu.show(view, e.getX(), e.getY());
    }
    public static void registerMenu(String name, JPopupMenu menu) { menus.put(name, menu); }
    public static JPopupMenu getRegisteredMenu(String name) { return menus.get(name); }
    public static void setPopupMenuContext(JPopupMenu menu, IlvPopupMenuContext c) { contexts.put(menu, c); }
    public static IlvPopupMenuContext getPopupMenuContext(JMenuItem item) {
        Component c = item;
        while (c != null) {
            if (c instanceof JPopupMenu) {
                IlvPopupMenuContext ctx = contexts.get(c);
                if (ctx != null) return ctx;
                c = ((JPopupMenu) c).getInvoker();
            } else {
                c = c.getParent();
            }
        }
        return null;
    }
}
