// The business object factory of the stand-ins (ServiceManager: com/ibm/websphere/bo/BOFactory):
// new data objects of appserver.sdo.DataObjects, typed by the type or element name given.
package appserver.sdo;

import com.ibm.websphere.bo.BOFactory;

import commonj.sdo.DataObject;

public class Factory implements BOFactory {

    public DataObject create(String typeUri, String typeName) {
        return DataObjects.create(typeUri, typeName);
    }

    /**
     * Takes the element name as the type name, where BOFactory uses the element's declared type.
     */
    public DataObject createByElement(String elementUri, String elementName) {
        return DataObjects.create(elementUri, elementName);
    }
}
