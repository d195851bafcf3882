package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.macrointerface.UtilityMacroInterface;

import java.util.Date;

/**
 * This macro will write the data to the system out.
 * @threadsafe NO!
 */

public class WriteDataToSystemOut extends WriteDataToLog implements UtilityMacroInterface{

	
	/**
	 * Holds the empty string until execute() runs, so getResult() never returns null before the
	 * first execution.
	 */
	private String rslt = "";
	/**
	 * Kept by reference as given; expected order is data, eventid, SequenceNo, ActionName, State,
	 * matching getParameterNames().
	 */
	private Object[] theParameters;
	

	/**
	 * Implementors of this interface must return a String that describes what
	 * the macro does.
	 * 
	 * @return String that describes what the macro does
	 */
	public String getDescription() {
		return "This macro will write a string to System.out.";
	}

	/**
	 * Implementors of this class should return a String that identifies the
	 * category to which this macro belongs.
	 * 
	 * @return String that identifies the macro category
	 */
	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	/**
	 * Implementors of this interface return the result of performing
	 * this macro.
	 * 
	 * @return Object that is the result
	 */
	public Object getResult() {
		return rslt;
	}

	/**
	 * Implementors of this interface must return a string representing the
	 * type of the result (eg java.lang.String). If there is no 
	 * result for the macro, return null.
	 * 
	 * @return String that is the macro result type
	 */
	public String getResultType() {
		return "String";
	}

	/**
	 * Implementors of this interface must return the names of all parameters
	 * that this macro requires for execution.
	 * 
	 * @return array of parameter names
	 */
	public String[] getParameterNames() {
		// Order matters: execute() reads index 0 as the data and indexes 1 to 4 as the labelled
		// fields.
		String[] theNames = {"Data String", "eventid", "SequenceNo", "ActionName", "State"};
		return theNames;
	}

	/**
	 * Implementors of this interface must return the types of each parameter.
	 * The types must be strings representing the value class names (eg "java.lang.String")
	 * or "byte[]" for byte arrays.
	 * 
	 * @return array containing the string representation of the parameter types.
	 */
	public String[] getParameterTypes() {
		String[] theTypes = {"String", "String", "String", "String", "String"};
		return theTypes;
	}

	/**
	 * Implementors of this interface should set the parameter values that are
	 * to be used when executing this macro.  This method may be called more 
	 * than once (if the parameter values change).
	 * 
	 * @param theValues Object array of the parameter values.  The order of the values
	 * must match the parameter order returned by Object[] getParameterTypes()
	 */
	@Override
	public void setParameterValues(Object[] theValues) {
		theParameters = theValues;
	}

	/**
	 * Implementors of this interface should return true if all parameters
	 * needed to execute this macro are set.  False is returned otherwise.
	 * 
	 * @return boolean true if parameters are set, otherwise false
	 */
	@Override
	public boolean isReadyToPerform() {
		// Requires exactly five String values; a null array, a wrong length or any non-String
		// element reports not ready.
		if (theParameters != null &&
			theParameters.length == 5 &&
			theParameters[0] instanceof String &&
			theParameters[1] instanceof String &&
			theParameters[2] instanceof String && 
			theParameters[3] instanceof String &&
			theParameters[4] instanceof String) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If this method returns true then the macro is expecting any number
	 * of input parameters.  This means that the length of the Object[] return
	 * from getParameteValues() and getParameterNames() is variable.  If this
	 * method returns false then the the user should be able to override this.
	 * If this method returns true the user should not be able to override this.
	 * 
	 * @return boolean if variable parameters are allowed
	 */
	@Override
	public boolean isVariableListOfParameters() {
		return false;
	}


	/**
	 * Implementors of this interface must perform the macro functionality.
	 */
	@Override
	public void execute() {
		// execute() does not check isReadyToPerform() itself, so calling it without five String
		// parameters throws a cast or index exception.
		System.out.println("******************************************************");

		System.out.println("eventid: " + (String)theParameters[1]);
		System.out.println("SequenceNo: " + (String)theParameters[2]);
		System.out.println("ActionName: " + (String)theParameters[3]);
		System.out.println("State: " + (String)theParameters[4]);	
		// The timestamp is taken when execute() runs, not when the parameters were set.
		System.out.println("TimeStamp: " + new Date().toString());
		System.out.println("Data: " + (String)theParameters[0]);
		System.out.println("******************************************************");
		// The result is the data string only, without the eventid, sequence, action or state
		// lines.
		rslt = (String)theParameters[0];
	}
}
