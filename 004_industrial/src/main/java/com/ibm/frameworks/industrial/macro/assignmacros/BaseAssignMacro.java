/*
 * Abstract base for assign macros that gives empty defaults for the descriptive methods and a
 * fixed-length parameter list. Subclasses supply parameter intake, the readiness check, execution
 * and the result, and the callers shown call them in the order setParameterValues,
 * isReadyToPerform, execute, getResult.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public abstract class BaseAssignMacro implements AssignMacroInterface {

	public String getDescription() {
		return new String();
	}

	public abstract Object getResult();
	
	public boolean isVariableListOfParameters(){
		return false;
	}

	public String getMacroCategory() {
		return new String();
	}

	public String[] getParameterNames() {
		return new String[0];
	}

	public String[] getParameterTypes() {
		return new String[0];
	}

	public String getResultType() {
		return new String();
	}

	public abstract void setParameterValues(Object[] theValues);

	public abstract boolean isReadyToPerform();
	
	public abstract void execute();

}
