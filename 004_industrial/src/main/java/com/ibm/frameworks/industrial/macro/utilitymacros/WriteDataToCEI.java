package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.macrointerface.UtilityMacroInterface;
import com.ibm.frameworks.industrial.solmgr.ActionLogger;

import java.util.Date;
import java.util.HashMap;

/**
 * This is an action macro that writes data to the
 * CEI
 * Parameter 0 - String
 * Parameter 1 - String
 * Parameter 2 - String
 * Parameter 3 - String
 * Parameter 4 - String

 */
public class WriteDataToCEI extends WriteDataToLog implements UtilityMacroInterface {

	// a member variable for storing the result
	private String rslt = "";
	// an array for holding our parameter values
	private Object[] theParameters;
	/**
	 * The logger is fetched per instance, yet execute calls the static logInfo, so this field is
	 * never used for the log call.
	 */
	final ActionLogger logger = ActionLogger.getDefault();

	// Description
	public String getDescription() {
		return "This macro will write a string to CEI";
	}

	// MacroCategory
	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	// ResultType - set the return type this macro will return
	public String getResultType() {
		return "String";
	}

	// Result - we need this to return the result Object set by execute method
	public Object getResult() {
		return this.rslt;
	}

	// return an array of String for parameter names, must match
	// order in array of types below
	public String[] getParameterNames() {
		String[] theNames = new String[] { "Data String", "eventid", "SequenceNo", "ActionName", "State" };
		return theNames;
	}

	// return an array of String type names for paramaters.
	public String[] getParameterTypes() {
		String[] theTypes = new String[] { "String", "String", "String", "String", "String" };
		return theTypes;
	}

	// setter - this is where we capture the parameter values before
	// we actually do our work at execute time.
	public void setParameterValues(Object[] theValues) {
		this.theParameters = theValues;
	}

	// this will allow the execution of this macro, it will return false if there
	// is a problem or
	// we do not have enough parameters that we need. this will be called before
	// execute
	// occurs.
	public boolean isReadyToPerform() {
		boolean ready = false;
		// This overrides the parent's length >= 5 rule: exactly five values are required, and each
		// must be a String, which the casts in execute depend on.
		if ((this.theParameters != null) && (this.theParameters.length == 5) && (this.theParameters[0] instanceof String)
				&& (this.theParameters[1] instanceof String) && (this.theParameters[2] instanceof String)
				&& (this.theParameters[3] instanceof String) && (this.theParameters[4] instanceof String)) {
			ready = true;
		}
		return ready;
	}

	// shows the list of parameters may be > length of the type array
	public boolean isVariableListOfParameters() {
		return false;
	}

	
	public void execute() {

		System.out.println("ACTION DEBUG in WriteDAta toCEI- ");
        System.out.println("******************************************************");
		System.out.println("eventid: " + (String) theParameters[1]);
		System.out.println("SequenceNo: " + (String) theParameters[2]);
		System.out.println("ActionName: " + (String) theParameters[3]);
		System.out.println("State: " + (String) theParameters[4]);
		System.out.println("TimeStamp: " + (new Date()).toString());
		System.out.println("Data: " + (String) theParameters[0]);
		
		System.out.println("******************************************************");

		// The map keys here are lower case and differ from the parameter names, for example
		// sequencenumber for SequenceNo; whatever reads ACTIONLOG entries sees these keys.
		HashMap fields = new HashMap();

		fields.put("eventid", (String) theParameters[1]);
		fields.put("sequencenumber", (String) theParameters[2]);
		fields.put("actionname", (String) theParameters[3]);
		fields.put("actionstate", (String) theParameters[4]);
		fields.put("data", (String) theParameters[0]);

		// ACTIONLOG is the name the logged fields are filed under; the timestamp printed above is
		// not among the fields.
		ActionLogger.logInfo("ACTIONLOG", fields);

		

		System.out.println("Invoked action logging , returning rslt");

		// The result is the data string passed in, unchanged, so chained macros get back their own
		// input after the log entry is written.
		this.rslt = (String) theParameters[0];
	}
}
