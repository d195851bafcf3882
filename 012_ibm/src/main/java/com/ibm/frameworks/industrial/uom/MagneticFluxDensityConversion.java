/*
 * Converts a magnetic flux density value between eleven unit names by routing it through tesla.
 * The source value is divided by that unit's factor to get tesla, then multiplied by the target
 * unit's factor. The call order is setParameterValues with a value, source unit and target unit,
 * then isReadyToPerform, which validates the array and caches the parsed number in inVal. After
 * that comes execute, which fills result, then getResult and finally reset. The static methods
 * return localized labels from the uom bundle, and main converts 90 across every ordered pair of
 * distinct units.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * <br>Class:   MagneticFluxDensityConversion 
 * <br>
 * <br>This class is a conversion macro for magnetic flux density. The following are the possible 
 * unit of measurement that can be used by this macro as a source and destination: tesla, 
 * weber/square meter, weber/square centimeter, weber/square inch, maxwell/square meter, 
 * maxwell/square centimeter, maxwell/square inch, gauss, line/square centimeter, 
 * line/square inch, gamma. 
 */
public class MagneticFluxDensityConversion extends BaseConversionMacro 
  implements ConversionMacroInterface 
{
  /**
   * Converted value as text; null until execute completes a conversion, and cleared again by
   * reset.
   */
  public String result = null;
  /**
   * Parameter array in order: number, source unit, target unit; extra trailing elements are never
   * read.
   */
  public Object[] values = null;
  /**
   * Number parsed from values[0] by isReadyToPerform, then consumed by execute.
   */
  double inVal;

  /**
   * A new array is returned per call. The names are compared case-insensitively in isValidUOM and
   * must match the literal strings execute tests.
   */
  public String[] getUOMTypes() 
  {
    return new String[]
    {
      "tesla", "weber/square meter", "weber/square centimeter", "weber/square inch", 
      "maxwell/square meter", "maxwell/square centimeter", "maxwell/square inch", "gauss", 
      "line/square centimeter", "line/square inch", "gamma"
    };
  }
  
  /**
   * Clears every field so the next setParameterValues starts from an empty state.
   */
  public void reset() 
  {
    values = null;
    result = null;
    inVal = 0D;
  }
  
  /**
   * Runs 11 × 10 = 110 ordered unit pairs on the value 90 and prints each result with localized
   * text around it.
   */
  public static void main(String[] args)
  {
    MagneticFluxDensityConversion tc = new MagneticFluxDensityConversion();
    String temp = "90";
    for (int i = 0; i < tc.getUOMTypes().length; i++)
    {
      for (int j = 0; j < tc.getUOMTypes().length; j++)
      {
        // Identical source and target are skipped, since execute would just repeat the input.
        if (i != j)
        {
          tc.setParameterValues
          (
            new Object[]
            {
              temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]
            }
          );
          
          // Parses the value and checks both units, which also loads inVal for the execute call
          // that follows.
          if (tc.isReadyToPerform())
          {
            tc.execute();
            
            System.out.println
            (
              MessageHelper.getBundleMessage
            (
              MessageHelper.uom, 
              "MagneticFluxDensityConversion.12", null, 
              Locale.getDefault()
            ) + 
              temp + 
              MessageHelper.getBundleMessage
            (
              MessageHelper.uom, 
              "MagneticFluxDensityConversion.13", null, 
              Locale.getDefault()
            ) + 
                     tc.getUOMTypes()[i] + 
                     MessageHelper.getBundleMessage
            (
              MessageHelper.uom, 
              "MagneticFluxDensityConversion.14", null, 
              Locale.getDefault()
            ) + 
                       tc.getUOMTypes()[j] + 
                       MessageHelper.getBundleMessage
            (
              MessageHelper.uom, 
              "MagneticFluxDensityConversion.15", null, 
              Locale.getDefault()
            ) + 
                         tc.getResult()
            ); // end println
            
            // Empties the instance before the next pair is configured.
            tc.reset();
          } // end if
        } // end if
      } // end for
    } // end for
  }
  
  public static String getDescription()
  {
    return MessageHelper.getBundleMessage
      (
        MessageHelper.uom, 
        "MagneticFluxDensityConversion.16", null, 
        Locale.getDefault()
      );
  }
  
  /**
   * Always three fixed parameters, matching the arrays from getParameterNames and
   * getParameterTypes.
   */
  public static boolean isVariableListOfParameters()
  {
    return false;
  }
  
  public static String getMacroCategory()
  {
    return MessageHelper.getBundleMessage
      (
        MessageHelper.uom, 
        "MagneticFluxDensityConversion.17", null, 
        Locale.getDefault()
      );
  }
  
  public static String [] getParameterNames()
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.18", null, 
          Locale.getDefault()
        ), 
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.19", null, 
          Locale.getDefault()
        ), 
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.20", null, 
          Locale.getDefault()
        )
    };
  }
  
  public static String[] getParameterTypes() 
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.21", null, 
          Locale.getDefault()
        ), 
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.22", null, 
          Locale.getDefault()
        ),
      MessageHelper.getBundleMessage
        (
          MessageHelper.uom, 
          "MagneticFluxDensityConversion.23", null, 
          Locale.getDefault()
        )
    };
  }
  
  public static String getResultType() 
  { 
    return MessageHelper.getBundleMessage
      (
        MessageHelper.uom, 
        "MagneticFluxDensityConversion.24", null, 
        Locale.getDefault()
      );
  }
  
  public Object getResult()
  {
    return result;
  }
  
  /**
   * Keeps the caller's array reference; validation is deferred to isReadyToPerform.
   */
  public void setParameterValues(Object[] theValues) 
  {
    values = theValues;
  }
  
  /**
   * Returns true on the first case-insensitive match against getUOMTypes; "GAUSS" matches but
   * "gausses" does not.
   */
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
    
    // Requires at least three elements before any element is touched.
    bool = (values != null &&
      values.length > 2);
    
    if (bool)
    {
      try
      {
        // Accepts anything Double.parseDouble does, including padded text, exponents, NaN and
        // Infinity. A null first element throws inside the try and is treated as invalid.
        inVal = Double.parseDouble(values[0].toString());
      }
      catch (Exception e1)
      {
        bool = false;
      }
      // end try
      
      if (bool)
      {
        // Units are trimmed here in the same way execute trims them, so both methods agree on
        // which names are valid.
        bool = isValidUOM(values[1].toString().trim()) &&
        isValidUOM(values[2].toString().trim());
      } 
    } 
    
    return bool;
  }
    
  public void execute() 
  {
    double val = 0D;
    
    // Repeating the check refreshes inVal for the current parameters; without it, a value parsed
    // for an earlier array could be converted.
    if (!isReadyToPerform()) return;
    
    // When the units match ignoring case and padding, the original text is returned as is, for
    // example "90" rather than "90.0".
    if (values[1].toString().trim().equalsIgnoreCase
          (values[2].toString().trim()))
        result = values[0].toString();
    else
    {
      // Trimmed once here so every comparison below sees the same name.
      String fromUOM = values[1].toString().trim();
      String toUOM = values[2].toString().trim();
      
      // First stage gets tesla by dividing by the source factor. For example, 90 gauss gives 90 /
      // 10000 = 0.009 tesla. 90 weber/square centimeter gives 90 / 0.0001, about 900000 tesla,
      // because dividing by a factor below 1 enlarges the value.
      if ((fromUOM.equalsIgnoreCase("tesla")) || 
        (fromUOM.equalsIgnoreCase("weber/square meter")) ||
        (fromUOM.equalsIgnoreCase("weber/square centimeter")) ||
        (fromUOM.equalsIgnoreCase("weber/square inch")) ||
        (fromUOM.equalsIgnoreCase("maxwell/square meter")) ||
        (fromUOM.equalsIgnoreCase("maxwell/square centimeter")) ||
        (fromUOM.equalsIgnoreCase("maxwell/square inch")) ||
        (fromUOM.equalsIgnoreCase("gauss")) ||
        (fromUOM.equalsIgnoreCase("line/square centimeter")) ||
        (fromUOM.equalsIgnoreCase("line/square inch")) ||
        (fromUOM.equalsIgnoreCase("gamma")))
      {
        // convert the input to teslas first
        if ((fromUOM.equalsIgnoreCase("tesla")) || 
          (fromUOM.equalsIgnoreCase("weber/square meter")))
          val = inVal;
        else if (fromUOM.equalsIgnoreCase("maxwell/square meter"))
          val = inVal/100000000D;
        else if (fromUOM.equalsIgnoreCase("weber/square centimeter"))
          val = inVal/0.0001D;
        else if (fromUOM.equalsIgnoreCase("weber/square inch"))
          val = inVal/0.00064516D;
        else if ((fromUOM.equalsIgnoreCase("maxwell/square centimeter")) ||
          (fromUOM.equalsIgnoreCase("gauss")) ||
          (fromUOM.equalsIgnoreCase("line/square centimeter")))
          val = inVal/10000D;
        else if ((fromUOM.equalsIgnoreCase("maxwell/square inch")) ||
          (fromUOM.equalsIgnoreCase("line/square inch")))
          val = inVal/64516D;
        else if (fromUOM.equalsIgnoreCase("gamma"))
          val = inVal/1000000000D;
          
        // Second stage multiplies the tesla value by the target factor, mirroring the first stage.
        // For example, 0.009 tesla to gamma gives about 0.009 × 1000000000 = 9000000.
        if ((toUOM.equalsIgnoreCase("tesla")) || 
          (toUOM.equalsIgnoreCase("weber/square meter")))
        {
          // already in teslas
        }
        else if (toUOM.equalsIgnoreCase("maxwell/square meter"))
          val *= 100000000D;
        else if (toUOM.equalsIgnoreCase("weber/square centimeter"))
          val *= 0.0001D;
        else if (toUOM.equalsIgnoreCase("weber/square inch"))
          val *= 0.00064516D;
        else if ((toUOM.equalsIgnoreCase("maxwell/square centimeter")) ||
          (toUOM.equalsIgnoreCase("gauss")) ||
          (toUOM.equalsIgnoreCase("line/square centimeter")))
          val *= 10000D;
        else if ((toUOM.equalsIgnoreCase("maxwell/square inch")) ||
          (toUOM.equalsIgnoreCase("line/square inch")))
          val *= 64516D;
        else if (toUOM.equalsIgnoreCase("gamma"))
          val *= 1000000000D;
        
        // Double.toString uses exponent form below 0.001 or from 10^7 up, so large gamma results
        // can appear as, for example, 9.0E7.
        result = Double.toString(val);
      } // end if
    } // end if
  }
}
