// Stand-in for ilog.views.faces.internalutil.IlvResourceUtil of the outside JSF components: the
// absolute URL of a web resource path.
package ilog.views.faces.internalutil;

import java.net.MalformedURLException;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

public final class IlvResourceUtil {
    private IlvResourceUtil() { }

    public static String getAbsoluteURL(String pathOrURL) throws MalformedURLException {
        FacesContext c = FacesContext.getCurrentInstance();
        Object sc = c == null ? null : c.getExternalContext().getContext();
        return ilog.views.util.IlvResourceUtil.getAbsoluteURL(pathOrURL, sc instanceof ServletContext ? (ServletContext) sc : null);
    }
    public static String getAbsoluteURL(String pathOrURL, ServletContext context) throws MalformedURLException {
        return ilog.views.util.IlvResourceUtil.getAbsoluteURL(pathOrURL, context);
    }
}
