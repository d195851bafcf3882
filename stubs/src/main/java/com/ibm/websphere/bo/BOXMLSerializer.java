// Stand-in for the business object services: writes a business object as an XML document and
// reads one back (ServiceManager: com/ibm/websphere/bo/BOXMLSerializer).
package com.ibm.websphere.bo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import commonj.sdo.DataObject;

public interface BOXMLSerializer {

    void writeDataObject(DataObject dataObject, String rootElementUri, String rootElementName, OutputStream out) throws IOException;

    BOXMLDocument readXMLDocument(InputStream in) throws IOException;

    /** A document of the business object under the root element given (written by writeXMLDocument). */
    BOXMLDocument createXMLDocument(DataObject dataObject, String rootElementUri, String rootElementName);

    void writeXMLDocument(BOXMLDocument document, OutputStream out) throws IOException;
}
