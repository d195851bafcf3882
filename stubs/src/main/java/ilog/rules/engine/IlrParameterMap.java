// Stand-in for ilog.rules.engine.IlrParameterMap of the outside rules engine: named ruleset
// parameters.
package ilog.rules.engine;

import java.util.LinkedHashMap;
import java.util.Map;

public class IlrParameterMap {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setParameter(String name, Object value) { values.put(name, value); }
    public Object getObjectValue(String name) { return values.get(name); }
    void putAll(IlrParameterMap m) { values.putAll(m.values); }
}
