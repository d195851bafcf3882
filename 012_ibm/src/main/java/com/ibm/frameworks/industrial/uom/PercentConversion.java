/*
 * Converts a number between percent and parts per million, going through percent as the common
 * unit. execute makes two calls to convertToFromPercent: the first brings the source value to
 * percent, and the second takes percent to the target unit. Callers pass a value, source unit and
 * target unit to setParameterValues, confirm with isReadyToPerform, call execute and read
 * getResult; reset clears the shared fields. Static methods return localized labels from the uom
 * bundle. main converts the value 1 in both directions, prints the collected lines and also tries
 * to write them to a file.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.FileOutputStream;
import java.util.Locale;

/**
 * <br>Class:   PercentConversion 
 * <br>
 * <br>This class is a conversion macro for percentages. The following are the possible 
 * unit of measurement that can be used by this macro as a source and destination: 
 * percent, and parts per million (ppm). 
 */
public class PercentConversion extends BaseConversionMacro 
  implements ConversionMacroInterface 
{
  /**
   * Converted value as text; null until execute finishes, and reset nulls it again.
   */
  public String result = null;
  /**
   * Parameters in order: number, source unit, target unit; elements after the third are ignored.
   */
  public Object[] values = null;
  /**
   * Parsed number left by isReadyToPerform; execute parses values[0] itself instead of reading
   * this.
   */
  double inVal;
  
  /**
   * Built fresh per call and matched case-insensitively; these two names must match the literals
   * in convertToFromPercent.
   */
  public String[] getUOMTypes() 
  {
    return new String[]{"percent", "ppm"};
  }
  
  public void reset() 
  {
    values = null;
    result = null;
    inVal = 0D;
  }
  
  /**
   * With two units there are only two ordered pairs. 1 percent becomes 10000.0 ppm, and 1 ppm
   * becomes 1.0E-4 percent.
   */
  public static void main(String[] args)
  {
    PercentConversion fc = new PercentConversion();
    String frequency = "1";
    // Collects every output line, each ending in a newline, so the same text can be printed and
    // written to the file.
    StringBuffer sb = new StringBuffer();
    
    for (int i = 0; i < fc.getUOMTypes().length; i++)
    {
      for (int j = 0; j < fc.getUOMTypes().length; j++)
      {
        if (i != j)
        {
          fc.setParameterValues
          (
            new Object[]
            {
              frequency, fc.getUOMTypes()[i], fc.getUOMTypes()[j]
            }
          );
          
          if (fc.isReadyToPerform())
          {
            fc.execute();
            
            sb.append(MessageHelper.getBundleMessage
              (MessageHelper.uom, "PercentConversion.10", null, 
                Locale.getDefault()) + 
              frequency + 
              MessageHelper.getBundleMessage
                (MessageHelper.uom, "PercentConversion.11", null, 
                  Locale.getDefault()) + 
              fc.getUOMTypes()[i] + 
                     MessageHelper.getBundleMessage
                       (MessageHelper.uom, "PercentConversion.12", null, 
                         Locale.getDefault()) + 
                           fc.getUOMTypes()[j] + 
                             MessageHelper.getBundleMessage
                               (MessageHelper.uom, "PercentConversion.13", null, 
                                 Locale.getDefault()) + 
                                 fc.getResult() + "\n");
            fc.reset();
          }
        }
      }
    }
    
    System.out.println(sb.toString());
    
    // Any failure to open or write the file is ignored, so the console output is the only
    // guaranteed result.
    try
    {
      FileOutputStream fos = 
        new FileOutputStream("C:/PercentConversionOut.txt");
      
      fos.write(sb.toString().getBytes());
      fos.flush();
      fos.close();
    } // end try
    catch (Exception e)
    {
      // Don't do anything
    }
  }
  
  public static String getDescription()
  {
    return MessageHelper.getBundleMessage
      (MessageHelper.uom, "PercentConversion.14", null, Locale.getDefault());
  }
  
  /**
   * The macro always takes exactly three parameters, matching the two label arrays below.
   */
  public static boolean isVariableListOfParameters()
  {
    return false;
  }
  
  public static String getMacroCategory()
  {
    return MessageHelper.getBundleMessage
      (MessageHelper.uom, "PercentConversion.18", null, Locale.getDefault());
  }
  
  public static String [] getParameterNames()
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.15", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.16", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.17", null, Locale.getDefault())
    };
  }
  
  public static String[] getParameterTypes() 
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.19", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.20", null, Locale.getDefault()),
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "PercentConversion.21", null, Locale.getDefault())
    };
  }
  
  public static String getResultType() 
  {
    return MessageHelper.getBundleMessage(MessageHelper.uom, 
      "PercentConversion.22", null, Locale.getDefault());
  }
  
  public Object getResult()
  {
    return result;
  }
  
  /**
   * Stores the caller's array as is; checks happen only in isReadyToPerform.
   */
  public void setParameterValues(Object[] theValues) 
  {
    values = theValues;
  }
  
  private boolean isValidUOM(String val)
  {
    for (int i = 0; i < getUOMTypes().length; i++)
    {
      if (val.equalsIgnoreCase(getUOMTypes()[i]))
        return true;
    } 
    
    return false; 
  }
    
  public boolean isReadyToPerform() 
  {
    boolean bool = false;
    
    // At least three elements are needed before any are read.
    bool = (values != null &&
      values.length > 2);
    
    if (bool)
    {
      try
      {
        // Double.parseDouble tolerates padding and exponents. A null element throws here and is
        // caught, making the check fail.
        inVal = Double.parseDouble(values[0].toString());
      }
      catch (Exception e1)
      {
        bool = false;
      }
      // end try
      
      if (bool)
      {
        // Units are trimmed before matching, just as execute trims them.
        bool = isValidUOM(values[1].toString().trim()) &&
        isValidUOM(values[2].toString().trim());
      } 
    } 
    
    return bool;
  }
    
  public void execute() 
  {
    double dVal;

    // Re-validates the current array, so execute on unchecked or invalid parameters leaves result
    // untouched.
    if (!isReadyToPerform()) return;

    // Same units, ignoring case and padding, echo the input text without reformatting.
    if (values[1].toString().trim().equalsIgnoreCase
        (values[2].toString().trim()))
      result = values[0].toString();
    else
    {
      String fromUOM = values[1].toString().trim();
      String toUOM = values[2].toString().trim();
      
      // Parses the same text the check already accepted, so this cannot throw here.
      dVal = Double.parseDouble(values[0].toString());
      dVal = this.convertToFromPercent(dVal, fromUOM, false);
      // The first call maps source to percent (isTo false) and the second maps percent to the
      // target (isTo true). For example, 1 ppm becomes 0.0001 percent, which stays 0.0001 when the
      // target is percent.
      dVal = this.convertToFromPercent(dVal, toUOM, true);
      
      // Double.toString gives exponent form below 0.001, so 0.0001 appears as 1.0E-4.
      result = Double.toString(dVal);
    } // end if
  }
  
  /**
   * Converts a value from the given unit to percent (isTo false) or
   * from percent to the given unit (isTo true).
   */
  private double convertToFromPercent
  (
    double valIn, 
    String uomIn, 
    boolean isTo
  )
  {
    double rslt;
    
    // Percent is the pivot unit, so its factor is 1. For ppm, going to the unit multiplies by
    // 10000 and coming from it multiplies by 0.0001. Any other name passes through unchanged,
    // though execute only reaches this with names isValidUOM accepted.
    if (uomIn.equalsIgnoreCase("percent"))
      rslt = valIn;
    else if (uomIn.equalsIgnoreCase("ppm"))
      rslt = (isTo ? valIn*10000D:valIn*0.0001D);
    else
      rslt = valIn;
    
    return rslt;
  } 
}
