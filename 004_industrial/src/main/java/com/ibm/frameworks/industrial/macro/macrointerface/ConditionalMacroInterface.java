/*
 * Macro contract that yields a boolean result once parameters are set and execute has run.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

public interface ConditionalMacroInterface {

    public boolean getResult();
    public void setParameterValues(Object[] params);
    public boolean isReadyToPerform();
    public void execute();

}
