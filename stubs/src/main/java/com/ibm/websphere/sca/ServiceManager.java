// Stand-in for the service component runtime: locates the services its callers name. Known here:
// com/ibm/websphere/bo/BOXMLSerializer (business objects to XML and back).
package com.ibm.websphere.sca;

import appserver.sdo.XmlSerializer;

public class ServiceManager {

    public static final ServiceManager INSTANCE = new ServiceManager();

    /** The service of that name, or null when the runtime knows none. */
    public Object locateService(String name) {
        if ("com/ibm/websphere/bo/BOXMLSerializer".equals(name)) {
            return new XmlSerializer();
        }
        return null;
    }
}
