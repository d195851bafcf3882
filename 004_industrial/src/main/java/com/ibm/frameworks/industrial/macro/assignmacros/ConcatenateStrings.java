/*
 * Joins the string form of every parameter, in order, into one string. Any number of values from
 * two upward is accepted, although only two parameter names are declared.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

public class ConcatenateStrings extends BaseAssignMacro implements AssignMacroInterface {
  public String result;
  public Object[] values=null;
  
  //For Testing
  public void main(String[] args){
    // Test driver: sets four strings, runs the macro when ready and prints the joined text.
    ConcatenateStrings cs = new ConcatenateStrings();
    cs.setParameterValues(new Object[]{"the rain in spain"," lies mainly on the plain."," good night martha. "," we hardly knew you."});
    if (cs.isReadyToPerform()){
      cs.execute();
      System.out.println("Result==>" + cs.getResult().toString());
    }
  }
  public String getDescription(){
    return "Send a list of two or more Objects that we will turn into Strings and concatenate together.";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return true;
  }
  
  public String getMacroCategory(){
    return "IndFrwksString";
  }
  
  public String[] getParameterNames(){
    return new String[] {"String One","String Two"};
  }
  
  public String[] getParameterTypes(){
    return new String[] {"String","String"};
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
      // One value is not enough; two or more are required, with no type check, because execute
      // only calls toString on each.
      if (values != null  &&  values.length > 1){
        return true;
      }
      return false;
  }   


  public void execute(){
    if (!isReadyToPerform()){
       return;
    }
    StringBuffer sb = new StringBuffer();
    // Example: {"ab", 1, "c"} gives "ab1c"; no separator is put between values.
    for(int i=0;i < values.length;i++){
      sb.append(values[i].toString());
    }
    result = sb.toString();
  }
}
