/*
 * Contract shared by the conversion classes: set parameters, check readiness, execute, read the
 * result, reset.
 */
package com.ibm.frameworks.industrial.uom;

public interface ConversionMacroInterface {
	public void reset();
	public String[] getUOMTypes();
	
	public Object getResult();
	
	public void setParameterValues(Object[] theValues);
	
	public boolean isReadyToPerform();
	
	public void execute();
	
}
