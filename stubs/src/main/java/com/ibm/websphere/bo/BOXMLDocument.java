// Stand-in for the business object services: an XML document read back into a business object.
package com.ibm.websphere.bo;

import commonj.sdo.DataObject;

public interface BOXMLDocument {

    DataObject getDataObject();
}
