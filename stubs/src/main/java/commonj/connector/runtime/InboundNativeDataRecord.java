// Stand-in for the connector runtime's record that carries native data (the data an inbound
// adapter hands to its listener, or the arguments and results of a listener's invocation).
package commonj.connector.runtime;

import javax.resource.cci.Record;

public interface InboundNativeDataRecord extends Record {

    Object getNativeData();

    void setNativeData(Object nativeData);
}
