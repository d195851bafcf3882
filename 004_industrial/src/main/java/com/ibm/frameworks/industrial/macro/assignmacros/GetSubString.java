/*
 * Returns the substring of the first parameter between a start offset and an optional end offset,
 * storing it in result for getResult.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public class GetSubString extends BaseAssignMacro implements AssignMacroInterface {
  public String result;
  public Object[] values = null;

  public String getDescription(){
    return "Return the sub string of an original string starting at a one offset to an ending offset (or end of string).";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return true;
  }

  public String getMacroCategory(){
    return "IndFrwksString";
  }
  
  public String[] getParameterNames(){
    return new String[] {"Original String","Start offset","End offset"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"String","Integer","Integer"};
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
      // Needs the string and an Integer start; a third value, if present, must also be an Integer,
      // so two or three values are accepted.
      boolean rslt = values != null && values.length > 1;
      if (rslt){
        rslt = values[0] instanceof String && values[1] instanceof Integer;
        if (rslt && values.length > 2){
          rslt = values[2] instanceof Integer;
        }
      }
      return rslt;
  }   


  public void execute(){
    int startCnt;
    int endCnt = -1;
    String theStr;
    if (!isReadyToPerform()){
       return;
    }
    
    theStr = (String) values[0];
    startCnt = ((Integer) values[1]).intValue();
    
    // Offsets count from zero, as in String.substring; a start at or past the end leaves result
    // unchanged from any earlier run.
    if (startCnt >= theStr.length()){
       return;
    }
    

    if (values.length > 2){
      endCnt = ((Integer) values[2]).intValue();
      // An end past the string or before the start means the end of the string: for "abcdef" with
      // start 2, end 4 gives "cd", while end 10 or end 1 gives "cdef".
      if ((endCnt >= theStr.length()) || (endCnt < startCnt)){
        endCnt = theStr.length();
      } 
    }
    
    //----------------------------------------------------------------
    //Our start and end range should be generated, now do the work
    if (values.length > 2){
      result = theStr.substring(startCnt,endCnt);
    } else {
      result = theStr.substring(startCnt);
    }
  }

}
