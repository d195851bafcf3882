package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.macrointerface.UtilityMacroInterface;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.ByteArrayOutputStream;

/**
 *
 * This is an action macro that writes a Data Object in XML.
 * Parameter 0 - DataObject
 * Parameter 1 - String
 * Parameter 2 - String
 *
 * This macro will write a data object out as xml data. It will put it into
 * a ByteArrayOutputStream then the result is the string form.
 * 
 */
public class WriteDataObjectToXML implements UtilityMacroInterface {
    //a member variable for storing the result
    private String rslt = "";
    //an array for holding our parameter values
    private Object[] theParameters;
    
    // Description
    public String getDescription() {
        return "This macro will write a DataObject out as an xml representation to an outputStream.";
    }

    // MacroCategory
    public String getMacroCategory() {
        return "IndFrwks utility macros";
    }

    // Result - we need this to return the result Object set by execute method
    public Object getResult() {
        return this.rslt;
    }

    // return an array of String for parameter names, must match 
    // order in array of types below
    public String[] getParameterNames() {
        // The three names must stay in the same order as the types below and as the indexes read
        // in execute: 0 object, 1 namespace, 2 root element name.
        String[] theNames = new String[] {"DataObject", "Name Space", "Root Element Name"};
        return theNames;
    }
    
    // ResultType - set the return type this macro will return
    public String getResultType () {        
        return "String";
    }
    
    // return an array of String type names for paramaters.
    public String[] getParameterTypes() {
        String[] theTypes = new String[] {"DataObject","String","String"};
        return theTypes;
    }    
    
    // setter - this is where we capture the parameter values before
    // we actually do our work at execute time.
    public void setParameterValues(Object[] theValues) {
        this.theParameters = theValues;
    }
    
    // this will allow the execution of this macro, it will return false if there is a problem or
    // we do not have enough parameters that we need.  this will be called before execute occurs.
    public boolean isReadyToPerform() {
        boolean ready = false;
        // Exactly three values are required, and the type checks here are what keep the casts in
        // execute from throwing ClassCastException.
        if ((theParameters != null) && (theParameters.length == 3) &&
             (theParameters[0] instanceof DataObject) &&
             (theParameters[1] instanceof String) &&
             (theParameters[2] instanceof String)) {
            ready = true;
        }
        // otherwise return false (this will stop the process)
        return ready;
    }
    
    // shows the list of parameters may be > length of the type array                  
    public boolean isVariableListOfParameters() {
        return false;
    }
    
    public void execute() {
        // The serializer writes into an in-memory buffer so the whole XML document can be turned
        // into the String result in one step.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try { 
            // Get The BOXMLSerializer
            BOXMLSerializer serializer = (BOXMLSerializer)
                      ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");
            // Write the dataObject as XML into the stream
            serializer.writeDataObject((DataObject)theParameters[0],
                      (String)theParameters[1],(String)theParameters[2],baos);

            // rslt is assigned only after writeDataObject returns, so a failure leaves the
            // previous result, or the empty string, in place.
            this.rslt = baos.toString();
		}catch(Exception e) {
            // in case something bad happens
           System.out.println("WriteDataObjectToXML execute() Exception: " + e.toString());
           // The exception is caught and printed here, not rethrown, so a caller sees only an
           // unchanged result and no error.
           e.printStackTrace(System.out);
        }
    }
}
