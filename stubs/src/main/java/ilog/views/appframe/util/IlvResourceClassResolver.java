// Stand-in for ilog.views.appframe.util.IlvResourceClassResolver of the outside application
// framework: finds resources beside a class.
package ilog.views.appframe.util;

import java.net.URL;

public class IlvResourceClassResolver {
    private final Class<?> base;

    public IlvResourceClassResolver(Class<?> base) { this.base = base; }
    public URL resolve(String name) { return base.getResource(name); }
}
