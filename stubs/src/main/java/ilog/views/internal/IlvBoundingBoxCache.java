// Stand-in for ilog.views.internal.IlvBoundingBoxCache of the outside diagram library: keeps the
// last few bounding boxes computed for given transformers.
package ilog.views.internal;

import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.util.LinkedHashMap;
import java.util.Map;

public class IlvBoundingBoxCache {
    private final int size;
    private final LinkedHashMap<String, IlvRect> cache = new LinkedHashMap<String, IlvRect>() {
        protected boolean removeEldestEntry(Map.Entry<String, IlvRect> e) { return size() > IlvBoundingBoxCache.this.size; }
    };

    public IlvBoundingBoxCache(int size) { this.size = size; }
    private static String key(IlvTransformer t) {
        return t == null ? "null" : t.getx11() + "," + t.getx12() + "," + t.getx21() + "," + t.getx22() + "," + t.getx0() + "," + t.gety0();
    }
    public IlvRect get(IlvTransformer t) { IlvRect r = cache.get(key(t)); return r == null ? null : new IlvRect(r); }
    public void put(IlvTransformer t, IlvRect r) { cache.put(key(t), new IlvRect(r)); }
    public void setInvalid() { cache.clear(); }
}
