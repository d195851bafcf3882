/*
 * Parses a timestamp string with a SimpleDateFormat pattern and returns its milliseconds since the
 * epoch as a decimal string. execute first applies an optional pattern from the second parameter,
 * then getDateFromStr parses the first parameter with whatever pattern the instance currently
 * holds.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeTimeStampToLong extends BaseAssignMacro implements AssignMacroInterface {
  public String result;
  public Object[] values = null;
  
  /**
   * Default pattern; once execute receives a second parameter, that pattern replaces this one for
   * every later call on the same instance.
   */
  private String timeFormat = "yyyy-MM-dd HH:mm:ss.SS";
  public String getDescription(){
    return "Change string to long.";
  }
  
  @Override
  public boolean isVariableListOfParameters(){
    return false;
  }
  
  public String getMacroCategory(){
    return "IndFrwksTime";
  }
  
  public String[] getParameterNames(){
    return new String[] {"Timestamp String","Optional Time Format"};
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
      if (values != null  &&  values.length > 0){
        return true;
      }
      return false;
  }
  /**
   * Create the date from the string with the default time format yyyy-MM-dd HH:mm:ss.SS
   * unless a time format is passed.
   * @return the parsed date, or null if the string could not be parsed
   */
  public Date getDateFromStr(String dateStr){
    Date dte = null;
    // A new formatter is built on each call, using the default locale, so calls share no formatter
    // state.
    SimpleDateFormat fmt = new SimpleDateFormat() ;
    fmt.applyPattern(getTimeFormat());
    try {
      dte = fmt.parse(dateStr);
    } catch(Exception e1){
      // Parse errors are printed and swallowed, leaving dte null.
      System.out.println(e1);
    }
    return dte;
  }

  public void execute(){
	  
    if (!isReadyToPerform()){
       return;
    }
    
   if (values.length > 1){
     setTimeFormat((String)values[1]);
   }
   result = Long.toString(getDateFromStr((String)values[0]).getTime());
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }
}
