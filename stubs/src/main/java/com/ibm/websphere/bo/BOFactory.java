// Stand-in for the business object services' factory (ServiceManager:
// com/ibm/websphere/bo/BOFactory): a new, empty business object of a type or of an element's type.
package com.ibm.websphere.bo;

import commonj.sdo.DataObject;

public interface BOFactory {

    DataObject create(String typeUri, String typeName);

    DataObject createByElement(String elementUri, String elementName);
}
