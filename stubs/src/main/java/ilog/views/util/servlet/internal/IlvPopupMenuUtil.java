// Stand-in for ilog.views.util.servlet.internal.IlvPopupMenuUtil of the outside diagram library:
// reads the comma-separated values of a popup menu request parameter.
package ilog.views.util.servlet.internal;

import javax.servlet.http.HttpServletRequest;

public final class IlvPopupMenuUtil {
    private IlvPopupMenuUtil() { }

    public static String[] extractParameterFromRequest(HttpServletRequest req, String name) {
        String v = req.getParameter(name);
        return v == null ? new String[0] : v.split(",", -1);
    }
}
