// Stand-in for ilog.views.gantt.servlet.IlvPopupMenuAction of the outside Gantt library: the server
// action of a click in a web popup menu. Its parameters give the path of the item (indices from the
// menu kept in the session); the item chosen is put on the request for the code that follows.
package ilog.views.gantt.servlet;

import ilog.views.util.servlet.model.IlvMenu;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class IlvPopupMenuAction implements IlvServerAction {
    public static final String MENU_ITEM_ATTRIBUTE = "ilog.views.gantt.servlet.PopupMenuItem";

    public void actionPerformed(ServerActionEvent e) throws ServletException {
        HttpSession s = e.getRequest().getSession(false);
        IlvMenu item = s == null ? null : (IlvMenu) s.getAttribute("ilog.views.util.servlet.RootMenu");
        if (item == null) throw new ServletException("No popup menu in the session");
        for (int i = 0; i < e.getParameters().length; i++) {
            int k = e.getIntParameter(i);
            if (k < 0 || k >= item.getItems().size()) throw new ServletException("No popup menu item " + k);
            item = item.getItems().get(k);
        }
        e.getRequest().setAttribute(MENU_ITEM_ATTRIBUTE, item);
    }
}
