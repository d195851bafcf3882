// Stand-in for ilog.views.chart.data.IlvAbstractDataSet of the outside chart library.
package ilog.views.chart.data;

import java.util.HashMap;
import java.util.Map;

public abstract class IlvAbstractDataSet implements IlvDataSet {
    private String name;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getProperty(String key) { return properties.get(key); }
    public Object getProperty(Object key) { return properties.get(key); }
    public void putProperty(String key, Object value) { properties.put(key, value); }
}
