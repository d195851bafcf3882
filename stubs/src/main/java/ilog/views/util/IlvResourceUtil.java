// Stand-in for ilog.views.util.IlvResourceUtil of the outside diagram library: resource bundles
// and absolute URLs of resources.
package ilog.views.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;

public final class IlvResourceUtil {
    private IlvResourceUtil() { }

    public static ResourceBundle getBundle(String name) { return ResourceBundle.getBundle(name); }
    public static ResourceBundle getBundle(String name, Class<?> c) { return ResourceBundle.getBundle(name, Locale.getDefault(), c.getClassLoader()); }
    public static ResourceBundle getBundle(String name, ClassLoader l) { return ResourceBundle.getBundle(name, Locale.getDefault(), l); }
    public static ResourceBundle getBundle(String name, Locale locale, ClassLoader l) { return ResourceBundle.getBundle(name, locale, l); }
    public static String getAbsoluteURL(String pathOrURL) throws MalformedURLException {
        if (pathOrURL.indexOf(':') > 1) return new URL(pathOrURL).toString();
        URL u = Thread.currentThread().getContextClassLoader().getResource(pathOrURL.startsWith("/") ? pathOrURL.substring(1) : pathOrURL);
        return u != null ? u.toString() : new File(pathOrURL).toURI().toURL().toString();
    }
    public static String getAbsoluteURL(String pathOrURL, ServletContext context) throws MalformedURLException {
        if (pathOrURL.indexOf(':') > 1 || context == null) return getAbsoluteURL(pathOrURL);
        URL u = context.getResource(pathOrURL.startsWith("/") ? pathOrURL : "/" + pathOrURL);
        return u != null ? u.toString() : getAbsoluteURL(pathOrURL);
    }
}
