// Stand-in for the service component runtime: locates the services its callers name. Known here:
// com/ibm/websphere/bo/BOXMLSerializer (business objects to XML and back),
// com/ibm/websphere/bo/BOFactory (new business objects), and the components, references and
// exports of appserver/sca.properties (appserver.sca.Components: each a Service invoked by operation).
package com.ibm.websphere.sca;

import appserver.sca.Components;
import appserver.sdo.XmlSerializer;
import com.ibm.websphere.sca.addressing.EndpointReference;

public class ServiceManager {

    public static final ServiceManager INSTANCE = new ServiceManager();

    /** The service of that name, or null when the runtime knows none. */
    public Object locateService(String name) {
        if ("com/ibm/websphere/bo/BOXMLSerializer".equals(name)) {
            return new XmlSerializer();
        }
        if ("com/ibm/websphere/bo/BOFactory".equals(name)) {
            return new appserver.sdo.Factory();
        }
        return Components.locate(name, null);
    }

    /** The reference of that name, pointed at the endpoint given. */
    public Object getService(String name, EndpointReference endpoint) {
        return Components.locate(name, endpoint == null ? null : endpoint.getAddress());
    }
}
