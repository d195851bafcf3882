package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.macrointerface.UtilityMacroInterface;

/**
 * This is an action macro that writes data to the
 * log.
 * Parameter 0 - Object
 * Parameter 1 - String
 * Parameter 2 - String
 * Parameter 3 - String
 * Parameter 4 - String

 */
public abstract class WriteDataToLog implements UtilityMacroInterface {
    //a member variable for storing the result
    private String rslt = "";
    //an array for holding our parameter values
    private Object[] theParameters;
    
    // Description
    public String getDescription() {
        return "This macro will write a message to the log.";
    }

    // MacroCategory
    public String getMacroCategory() {
        return "IndFrwks utility macros";
    }

    // ResultType - in the subclasses.
    
    // Result - we need this to return the result Object set by execute method
    public Object getResult() {
        return this.rslt;
    }

    // return an array of String for parameter names, must match 
    // order in array of types below
    public String[] getParameterNames() {
        String[] theNames = new String[] {"Message","EventId","SequenceNo","ActionName","State"};
        return theNames;
    }
    
    // return an array of String type names for paramaters.
    public String[] getParameterTypes() {
        // Message is typed Object here, while the CEI subclass narrows it to String.
        String[] theTypes = new String[] {"Object","String","String","String","String"};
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
        // More than five values are accepted here even though isVariableListOfParameters returns
        // false, and no type is checked, so a subclass that relies on this check must cast with
        // care.
        if ((theParameters != null) && (theParameters.length >= 5)) {
            ready = true;
        }
        // otherwise return false (this will stop the process)
        return ready;
    }
    
    // shows the list of parameters may be > length of the type array                  
    public boolean isVariableListOfParameters() {
        return false;
    }
    
    // subclasses override this one
    public abstract void execute();
   
}
