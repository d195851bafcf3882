/*
 * Returns the current system time as a java.sql.Timestamp, ignoring any parameters and needing no
 * execute step.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

import java.sql.Timestamp;

public class GetCurrentTimestamp extends BaseAssignMacro implements AssignMacroInterface {

  public String getDescription(){
    return "Returns the current System time as a timestamp.";
  }
  @Override
  public boolean isVariableListOfParameters(){
	return false;
  }

  public String getMacroCategory(){
    return "IndFrwksTime";
  }
  
  public String[] getParameterNames(){
    return new String[] {};
  }
  
  public String[] getParameterTypes(){
    return new String[] {};
  }
  
  public String getResultType(){
    return "Timestamp";
  }
  
  public Object getResult(){
    // A new timestamp is made on each getResult call, so two calls can return different times;
    // execute does not fix the value.
    Timestamp ts = new Timestamp(System.currentTimeMillis());
    return ts;
  }
  
  public void setParameterValues(Object[] theValues){
    return ;
  }
  
  public boolean isReadyToPerform(){
    return true;
  }      

  public void execute(){
    
  }


}
