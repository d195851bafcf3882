package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

/**
 * Test class for parsing wsdl.
 */
public class TestParserClass {

   public static void main(String argv[]){
        try{
            // Reads one fixed local file through the shared helper and prints the result; any
            // failure is printed rather than rethrown.
            WsdlData data = WsdlParserHelper.getDefault().readWsdl("file:///C:/Documents and Settings/Administrator/My Documents/DevUser1/WsTest/Wsdl/tempuri.org.wsdl");

            System.out.println(data);
        }catch(Exception e){
            System.out.println("Error occurred: " + e);
        }
    }

    /**
     * Retrieve a series of complex data structured from the XSD import file defined in a Web Service. If an error
     * occurs, print it and return an empty ArrayList.
     * 
     * @return ArrayList Return a list of complex data structures if successful or an empty array otherwise.
     */
    public static ArrayList getDataStructuresFromImportFile(String theImportFile, String thePathToHttpServer) {
        // Starts empty so that a parse failure still returns an empty list instead of null.
        ArrayList theBooleanMessage = new ArrayList(0);

        try {
            /**
             * Retrieve complex data structures.
             */
            XsdParser aParser = new XsdParser("file:///" + thePathToHttpServer);

            aParser.parseDocument(theImportFile);

            theBooleanMessage = aParser.getComplexClasses();

        } catch (Exception e) {

            System.out.println("Exception!!! : " + e.toString());

        }

        return (theBooleanMessage);
    }
}
