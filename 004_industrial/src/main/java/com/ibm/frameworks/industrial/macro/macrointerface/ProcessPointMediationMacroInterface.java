package com.ibm.frameworks.industrial.macro.macrointerface;

/**
 * Contract for a mediation that turns raw input bytes into a string result.
 */
public interface ProcessPointMediationMacroInterface {

  // this method sets the input byte[] data for later processing
  public void setInputData(byte[] inputData);
  
    // this method returns the result of the processing
    public String getResult();
    public boolean isReadyToPerform();
    public void execute();
    
    // this method turns logging on or off
    public void setLogging(boolean doLog);
}
