// Stand-in for ilog.views.faces.internalutil.IlvFacesMenuFactoryPool of the outside JSF
// components: the menu factories named by class, one of each.
package ilog.views.faces.internalutil;

import ilog.views.util.servlet.IlvMenuFactory;

import java.util.HashMap;
import java.util.Map;

public final class IlvFacesMenuFactoryPool {
    private static final Map<String, IlvMenuFactory> factories = new HashMap<String, IlvMenuFactory>();

    private IlvFacesMenuFactoryPool() { }

    public static synchronized IlvMenuFactory getFactory(String className) throws Exception {
        IlvMenuFactory f = factories.get(className);
        if (f == null) {
            f = (IlvMenuFactory) Class.forName(className, true, Thread.currentThread().getContextClassLoader()).newInstance();
            factories.put(className, f);
        }
        return f;
    }
}
