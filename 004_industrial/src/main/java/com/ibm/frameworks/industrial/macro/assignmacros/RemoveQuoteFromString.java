/*
 * Strips one enclosing quote character, double or single, from each end of the given string.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public class RemoveQuoteFromString extends BaseAssignMacro implements AssignMacroInterface {
  public String result;
  public Object[] values=null;

  public String getDescription(){
    return "Send a String and the enclosing quotes will be removed.";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return false;
  }
  
  public String getMacroCategory(){
    return "IndFrwksString";
  }
  
  public String[] getParameterNames(){
    return new String[] {"String One"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"String"};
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
      if (values != null  &&  values.length > 0){
        return true;
      }
      return false;
  }   
  private String removeQuotes(String instr){
	String str = instr;
    if (str != null && str.length() > 0){
      // Each end is checked on its own, so the quotes need not match: 'abc" becomes abc, and "abc
      // becomes abc after losing only its leading quote.
      if (str.startsWith("\"")||str.startsWith("'")){
    	str = str.substring(1);
      }
      // The length check covers a lone quote: after the first strip the string is empty and is
      // returned as it is.
      if (str.length() > 0 && (str.endsWith("\"") || str.endsWith("'"))){
    	str = str.substring(0,str.length()-1);
      }
    }
    return str;
  }

  public void execute(){
    if (!isReadyToPerform()){
       return;
    }
    // Only the first parameter is used; a null string passes through as null.
    result = removeQuotes((String)values[0]);
  }
}
