/*
 * Contract for assign macros: callers read the metadata and parameter names and types, pass values
 * with setParameterValues, check isReadyToPerform, then call execute and read getResult.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

public interface AssignMacroInterface {
    public String getDescription();
    public String getMacroCategory();
    public boolean isVariableListOfParameters();
    public String[] getParameterNames();
    public String[] getParameterTypes();
    public String getResultType();
    public Object getResult();
    public void setParameterValues(Object[] params);
    public boolean isReadyToPerform();
    public void execute();

}
