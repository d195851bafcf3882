// The body of a bus message of the stand-ins (SIDataGraphFactory): a root data object holding a
// data object "data" whose "value" is the body (bytes for JMS:bytes, a text for JMS:text).
package appserver.sib;

import appserver.sdo.DataObjects;
import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Type;

public class BusDataGraph implements DataGraph {

    private static final long serialVersionUID = 1L;
    private static final String NS = "http://bus.stand-in/";

    private transient DataObject root;

    public BusDataGraph(String format) {
        root = DataObjects.create(NS + format, "root");
        root.setDataObject("data", DataObjects.create(NS + format, "data"));
    }

    public DataObject getRootObject() {
        return root;
    }

    public DataObject createRootObject(String uri, String typeName) {
        root = DataObjects.create(uri, typeName);
        return root;
    }

    /**
     * Throws here, where an SDO data graph returns its change summary.
     */
    public ChangeSummary getChangeSummary() {
        throw new UnsupportedOperationException("bus stand-in: no change summaries");
    }

    public Type getType(String uri, String typeName) {
        throw new UnsupportedOperationException("bus stand-in: no types");
    }

    public DataObject createRootObject(Type type) {
        throw new UnsupportedOperationException("bus stand-in: no types");
    }
}
