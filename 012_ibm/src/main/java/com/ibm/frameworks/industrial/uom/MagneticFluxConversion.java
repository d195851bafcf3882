/*
 * Converts a magnetic flux value between thirteen unit names by passing it through webers. The
 * value is first divided by the source unit's factor to reach webers, then multiplied by the
 * target unit's factor. A caller hands setParameterValues a three-element array of value, source
 * unit and target unit. isReadyToPerform validates it and caches the parsed number in inVal;
 * execute repeats that check and writes the text result, which getResult then returns. reset
 * clears all three fields before reuse, the static methods supply localized labels from the uom
 * bundle, and main runs every ordered pair of distinct units on the value 90.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * <br>Class:   MagneticFluxConversion 
 * <br>
 * <br>This class is a conversion macro for magnetic flux. The following are the possible 
 * unit of measurement that can be used by this macro as a source and destination: weber, 
 * milliweber, microweber, volt second, unit pole, megaline, kiloline, line, maxwell, 
 * tesla square meter, tesla square centimeter, gauss square centimeter and Magnetic flux
 * quantum. 
 */
public class MagneticFluxConversion extends BaseConversionMacro 
  implements ConversionMacroInterface 
{
  /**
   * Converted value as text; null until execute completes, and reset puts it back to null.
   */
  public String result = null;
  /**
   * Raw parameters: index 0 is the number, 1 the source unit and 2 the target unit. Any elements
   * beyond the third are ignored.
   */
  public Object[] values = null;
  /**
   * Parsed form of values[0], set as a side effect of isReadyToPerform and read by execute.
   */
  double inVal;
  
  /**
   * Builds a fresh array on every call. These spellings are matched case-insensitively by
   * isValidUOM and must agree with the literals tested in execute.
   */
  public String[] getUOMTypes() 
  {
    return new String[]{"weber", "milliweber", "microweber", "volt second", 
      "unit pole", "megaline", "kiloline", "line", "maxwell", 
      "tesla square meter", "tesla square centimeter",
      "gauss square centimeter", "Magnetic flux quantum"};
  }
  
  /**
   * Empties the shared state so the instance can take a new parameter set; main calls this after
   * each printed conversion.
   */
  public void reset() 
  {
    values = null;
    result = null;
    inVal = 0D;
  }
  
  /**
   * Exercises all 13 × 12 = 156 ordered pairs of distinct units with the value 90, printing each
   * result between localized message fragments.
   */
  public static void main(String[] args)
  {
    MagneticFluxConversion tc = new MagneticFluxConversion();
    String temp = "90";
    for (int i = 0; i < tc.getUOMTypes().length; i++)
    {
      for (int j = 0; j < tc.getUOMTypes().length; j++)
      {
        // Same-unit pairs are skipped, because execute would only echo the input text for them.
        if (i != j)
        {
          tc.setParameterValues
          (
            new Object[]
            {
              temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]
            }
          );
          
          if (tc.isReadyToPerform())
          {
            tc.execute();
            System.out.println(MessageHelper.getBundleMessage
              (MessageHelper.uom, 
                "MagneticFluxConversion.14", null, Locale.getDefault()) + 
              temp + 
              MessageHelper.getBundleMessage
                (MessageHelper.uom, 
                  "MagneticFluxConversion.15", null, Locale.getDefault()) +
                      tc.getUOMTypes()[i] + 
                     MessageHelper.getBundleMessage
                       (MessageHelper.uom, 
                         "MagneticFluxConversion.16", null, Locale.getDefault()) + 
                           tc.getUOMTypes()[j] + 
                             MessageHelper.getBundleMessage
                               (MessageHelper.uom, 
                                 "MagneticFluxConversion.17", null, Locale.getDefault()) + 
                                 tc.getResult());
            // Returns the instance to its empty state before the next pair is set.
            tc.reset();
          }
        }
      }
    }
  }
  
  public static String getDescription()
  {
    return MessageHelper.getBundleMessage
      (MessageHelper.uom, "MagneticFluxConversion.18", null, Locale.getDefault());
  }
  
  /**
   * The macro always takes exactly three parameters, matching the three entries of
   * getParameterNames and getParameterTypes.
   */
  public static boolean isVariableListOfParameters()
  {
    return false;
  }
  
  public static String getMacroCategory()
  {
    return MessageHelper.getBundleMessage
      (MessageHelper.uom, "MagneticFluxConversion.19", null, Locale.getDefault());
  }
  
  public static String [] getParameterNames()
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.20", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.21", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.22", null, Locale.getDefault())
    };
  }
  
  public static String[] getParameterTypes() 
  {
    return new String[] 
    {
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.23", null, Locale.getDefault()), 
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.24", null, Locale.getDefault()),
      MessageHelper.getBundleMessage
        (MessageHelper.uom, "MagneticFluxConversion.25", null, Locale.getDefault())
    };
  }
  
  public static String getResultType() 
  {
    return MessageHelper.getBundleMessage(MessageHelper.uom, 
      "MagneticFluxConversion.26", null, Locale.getDefault());
  }
  
  public Object getResult()
  {
    return result;
  }
  
  /**
   * Stores the array reference as given; nothing is checked until isReadyToPerform runs.
   */
  public void setParameterValues(Object[] theValues) 
  {
    values = theValues;
  }
  
  /**
   * Linear, case-insensitive scan of getUOMTypes. Callers trim first, so " Weber " passes but
   * "webers" does not.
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
    
    // Needs at least three elements; a null or shorter array fails before any element is read.
    bool = (values != null &&
      values.length > 2);
    
    if (bool)
    {
      try
      {
        // Double.parseDouble accepts surrounding whitespace, exponent notation, NaN and Infinity.
        // A null first element raises inside this try and is caught like any unparsable text.
        inVal = Double.parseDouble(values[0].toString());
      }
      catch (Exception e1)
      {
        bool = false;
      }
      // end try
      
      if (bool)
      {
        // Both unit names are trimmed before matching, the same way execute trims them later.
        bool = isValidUOM(values[1].toString().trim()) &&
        isValidUOM(values[2].toString().trim());
      } 
    } 
    
    return bool;
  }
    
  public void execute() 
  {
    double val = 0D;

    // Re-running the check refreshes inVal from the current values, so the conversion never uses a
    // number cached from an earlier parameter set.
    if (!isReadyToPerform()) return;
    
    // Equal units, ignoring case and padding, copy the input text unchanged, so "90" stays "90"
    // rather than becoming "90.0".
    if (values[1].toString().trim().equalsIgnoreCase
          (values[2].toString().trim()))
        result = values[0].toString();
    else
    {
      String fromUOM = values[1].toString().trim();
      String toUOM = values[2].toString().trim();
      
      // First stage divides by the source factor to get webers; for example, 90 milliweber gives
      // 90 / 1000 = 0.09 weber.
      if ((fromUOM.equalsIgnoreCase("weber")) || 
        (fromUOM.equalsIgnoreCase("milliweber")) ||
        (fromUOM.equalsIgnoreCase("microweber")) ||
        (fromUOM.equalsIgnoreCase("volt second")) ||
        (fromUOM.equalsIgnoreCase("unit pole")) ||
        (fromUOM.equalsIgnoreCase("megaline")) ||
        (fromUOM.equalsIgnoreCase("kiloline")) ||
        (fromUOM.equalsIgnoreCase("line")) ||
        (fromUOM.equalsIgnoreCase("maxwell")) ||
        (fromUOM.equalsIgnoreCase("tesla square meter")) ||
        (fromUOM.equalsIgnoreCase("tesla square centimeter")) ||
        (fromUOM.equalsIgnoreCase("gauss square centimeter")) ||
        (fromUOM.equalsIgnoreCase("Magnetic flux quantum")))
      {
        // convert the input to webers first
        if ((fromUOM.equalsIgnoreCase("weber")) || 
          (fromUOM.equalsIgnoreCase("volt second")) ||
          (fromUOM.equalsIgnoreCase("tesla square meter")))
        {
          // Weber, volt second and tesla square meter share factor 1, so conversions among them
          // keep the number as is.
          val = inVal;
        }
        else if (fromUOM.equalsIgnoreCase("milliweber"))
          val = inVal/1000D;
        else if (fromUOM.equalsIgnoreCase("microweber"))
          val = inVal/1000000D;
        else if (fromUOM.equalsIgnoreCase("unit pole"))
          val = inVal/7957747.154594;
        else if (fromUOM.equalsIgnoreCase("megaline"))
          val = inVal/100D;
        else if (fromUOM.equalsIgnoreCase("kiloline"))
          val = inVal/100000D;
        else if ((fromUOM.equalsIgnoreCase("line")) ||
          (fromUOM.equalsIgnoreCase("maxwell")) ||
          (fromUOM.equalsIgnoreCase("gauss square centimeter")))
          val = inVal/100000000D;
        else if (fromUOM.equalsIgnoreCase("tesla square centimeter"))
          val = inVal/10000D;
        else if (fromUOM.equalsIgnoreCase("Magnetic flux quantum"))
          val = inVal/483597670300000D;
          
        // Second stage multiplies by the target factor, the inverse of the first stage. For
        // example, 0.09 weber to kiloline gives about 0.09 × 100000 = 9000.
        if ((toUOM.equalsIgnoreCase("weber")) ||
          (toUOM.equalsIgnoreCase("volt second")) ||
          (toUOM.equalsIgnoreCase("tesla square meter")))
        {
          // already in webers
        }
        else if (toUOM.equalsIgnoreCase("milliweber"))
          val *= 1000D;
        else if (toUOM.equalsIgnoreCase("microweber"))
          val *= 1000000D;
        else if (toUOM.equalsIgnoreCase("unit pole"))
          val *= 7957747.154594;
        else if (toUOM.equalsIgnoreCase("megaline"))
          val *= 100D;
        else if (toUOM.equalsIgnoreCase("kiloline"))
          val *= 100000D;
        else if ((toUOM.equalsIgnoreCase("line")) ||
          (toUOM.equalsIgnoreCase("maxwell")) ||
          (toUOM.equalsIgnoreCase("gauss square centimeter")))
          val *= 100000000D;
        else if (toUOM.equalsIgnoreCase("tesla square centimeter"))
          val *= 10000D;
        else if (toUOM.equalsIgnoreCase("Magnetic flux quantum"))
          val *= 483597670300000D;

        // Double.toString switches to exponent form for magnitudes below 0.001 or from 10^7 up,
        // for example 1.0E-6.
        result = Double.toString(val);
      } // end if
    } // end if
  }
}
