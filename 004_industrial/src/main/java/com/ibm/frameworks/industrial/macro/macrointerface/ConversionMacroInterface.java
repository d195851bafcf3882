/*
 * Conversion macro contract: set parameters, check readiness, execute, then read the result; it
 * also exposes reset and getUOMTypes.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

public interface ConversionMacroInterface {

	public void reset();
	public String[] getUOMTypes();
	public Object getResult();
    public void setParameterValues(Object[] params);
    public boolean isReadyToPerform();
    public void execute();
}
