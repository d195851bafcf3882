package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

/**
 *  This is a simple test function for use in unit testing the
 *  WSDL Parser.
 */
public class TestParserClass {

    /**
     * Reads one WSDL through the shared parser helper and prints the result or the error.
     */
    public static void main(String[] args) {
        try {
            WsdlData data = WsdlParserHelper.getDefault().readWsdl(
                    "http://localhost/MIF/EventBPinterfaceWSExport_eventBPinterfaceHttp_Service.wsdl");
            System.out.println(data);

        } catch (Exception e) {
            System.out.println("Error occurred: "+e);
        }

    }

    // Parses the given XSD content and returns its complex classes.
    public static ArrayList getDataStructuresFromImportFile(String fileData, String urlPath) {
        ArrayList lst = new ArrayList(0);
        try {
            XsdParser parser = new XsdParser("file:///"+urlPath);
            parser.parseDocument(fileData);
            lst = parser.getComplexClasses();
        } catch (Exception e) {
            System.out.println("Exception!!! : " + e.toString());
        }
        return lst;
    }


}
