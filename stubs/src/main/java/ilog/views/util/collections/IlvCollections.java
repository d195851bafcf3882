// Stand-in for ilog.views.util.collections.IlvCollections of the outside diagram library.
package ilog.views.util.collections;

import java.util.Collections;
import java.util.Iterator;

public final class IlvCollections {
    private IlvCollections() { }

    public static <T> Iterator<T> emptyIterator() { return Collections.<T>emptyList().iterator(); }
}
