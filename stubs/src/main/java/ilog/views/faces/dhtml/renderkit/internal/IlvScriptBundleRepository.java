// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundleRepository of the outside
// JSF components: the script bundles known, by ID.
package ilog.views.faces.dhtml.renderkit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IlvScriptBundleRepository {
    private static final Map<String, IlvScriptBundle> bundles = new LinkedHashMap<String, IlvScriptBundle>();

    private IlvScriptBundleRepository() { }

    public static synchronized void registerBundle(IlvScriptBundle b) { bundles.put(b.getBundleId(), b); }
    public static synchronized IlvScriptBundle getBundle(String id) { return bundles.get(id); }
}
