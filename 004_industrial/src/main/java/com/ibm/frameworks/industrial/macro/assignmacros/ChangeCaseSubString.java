/*
 * Changes the case of one span of a string and returns the whole string with the rest untouched.
 * Callers pass the values array through setParameterValues; execute reads it, builds the new
 * string in up to three pieces and stores it in result for getResult.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public class ChangeCaseSubString extends BaseAssignMacro implements AssignMacroInterface {
  public String result;
  public Object[] values = null;

  public String getDescription(){
    return "Return the original string after changing case on a portion of the substring starting at a one offset to an ending offset (or end of string).";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return false;
  }

  public String getMacroCategory(){
    return "IndFrwksString";
  }
  
  public String[] getParameterNames(){
    return new String[] {"Original String","Upper(U) Or Lower(L) Case","Start offset","End offset"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"String","String","Integer","Integer"};
  }
  
  public String getResultType(){
    return "String";
  }
  
  public Object getResult(){
    return result;
  }
  
  public void setParameterValues(Object[] theValues){
    values = theValues;
  }
  
  public boolean isReadyToPerform(){
      // Needs at least the string, the case flag and the start; the end offset is optional, but if
      // present it must also be an Integer.
      boolean rslt = values != null && values.length > 2;
      if (rslt){
        rslt = values[0] instanceof String && values[1] instanceof String && values[2] instanceof Integer;
        if (rslt && values.length > 3){
          rslt = values[3] instanceof Integer;
        }
      }
      return rslt;
  }   


  public void execute(){
    int startCnt;
    int endCnt = -1;
    String theStr;
    String rsltStr = "";
    boolean isLowerCase = false;
    if (!isReadyToPerform()){
       return;
    }
    
    theStr = (String) values[0];
    // Any flag whose lower-cased form starts with "l" means lower case; every other flag,
    // including an empty one, means upper case.
    isLowerCase = ((String) values[1]).toLowerCase().startsWith("l");
    startCnt = ((Integer) values[2]).intValue();
    
    // Offsets count from zero, as in String.substring; a start at or past the end leaves result as
    // it was.
    if (startCnt >= theStr.length()){
       return;
    }
    

    if (values.length > 3){
      endCnt = ((Integer) values[3]).intValue();
      // An end past the string or before the start runs to the end, so "hello world", "U", 0, 20
      // gives "HELLO WORLD".
      if ((endCnt >= theStr.length()) || (endCnt < startCnt)){
        endCnt = theStr.length();
      } 
    }
    
    //----------------------------------------------------------------
    //Our start and end range should be generated, now do the work
    if (values.length > 3){
    	// Example: "hello world", "U", 6, 8 keeps "hello ", upper-cases "wo" and appends "rld",
    	// giving "hello WOrld".
    	if (startCnt > 0){
    		rsltStr += theStr.substring(0,startCnt);
    	}
    	if (isLowerCase){
    		rsltStr += theStr.substring(startCnt,endCnt).toLowerCase();
    	} else {
    		rsltStr += theStr.substring(startCnt,endCnt).toUpperCase();
    	}
      if (endCnt < theStr.length()){
      	rsltStr += theStr.substring(endCnt);
      }
    } else {
    	// Without an end offset, everything from start to the end of the string changes case.
    	if (startCnt > 0){
    		rsltStr += theStr.substring(0,startCnt);
    	}
    	if (isLowerCase){
    		rsltStr += theStr.substring(startCnt).toLowerCase();
    	} else {
    		rsltStr += theStr.substring(startCnt).toUpperCase();
    	}
    }
    result = rsltStr;
  }
}
