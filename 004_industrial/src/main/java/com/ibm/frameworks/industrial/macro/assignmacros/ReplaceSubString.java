/*
 * Replaces every occurrence of one substring with another in the original string.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public class ReplaceSubString extends BaseAssignMacro implements AssignMacroInterface{
  public String result;
  public Object[] values=null;

  public String getDescription(){
    return "This macro will search the original string and replace all occurrences of a substring with a new substring.";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return false;
  }
  
  public String getMacroCategory(){
    return "IndFrwksString";
  }
  
  public String[] getParameterNames(){
    return new String[] {"Original String","Substring to Replace","Replacement String"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"String","String","String"};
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
      // The first three values must all be Strings; any extra values are ignored.
      boolean rslt = (values != null  &&  values.length > 2 && values[0] instanceof String && values[1] instanceof String && values[2] instanceof String);
      return rslt;
  }   


  public void execute(){
    if (!isReadyToPerform()){
       return;
    }
    // String.replace matches the target literally, not as a regular expression: "a.b.c" with "."
    // and "-" gives "a-b-c".
    result = ((String)values[0]).replace((String)values[1], (String)values[2]);
  }
}
