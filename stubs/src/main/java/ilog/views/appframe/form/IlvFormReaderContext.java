// Stand-in for ilog.views.appframe.form.IlvFormReaderContext of the outside application framework:
// what a form being read may refer to.
package ilog.views.appframe.form;

import java.util.HashMap;
import java.util.Map;

public class IlvFormReaderContext {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public Object get(String name) { return values.get(name); }
    public void put(String name, Object value) { values.put(name, value); }
}
