// Stand-in for ilog.views.util.css.model.IlvBeanStateCache of the outside diagram library: keeps
// the property values styling set on beans.
package ilog.views.util.css.model;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class IlvBeanStateCache {
    private final Map<Object, Map<String, Object>> states = new WeakHashMap<Object, Map<String, Object>>();

    public Map<String, Object> getState(Object bean) {
        Map<String, Object> m = states.get(bean);
        if (m == null) states.put(bean, m = new HashMap<String, Object>());
        return m;
    }
    public void clear() { states.clear(); }
}
