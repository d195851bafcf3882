/*
 * Converts an electric current amount from one named unit to another and stores the answer as
 * text. Callers pass an array of amount, source unit and target unit to setParameterValues.
 * isReadyToPerform parses the amount into inVal and checks both names against getUOMTypes. execute
 * then picks a branch by source-unit group and target-unit group, multiplies inVal by a fixed
 * factor, and keeps Double.toString of the product in result, which getResult returns. The static
 * describe methods return localized text from Messages, and main runs every ordered pair of
 * different listed names.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/** This macro converts between the supported electric current types.

A stand-alone test program and method to get name, parameter names,
and types are included. */

public class ElectricCurrentConversion extends BaseConversionMacro implements ConversionMacroInterface
{
  /** Where result is stored during execution */
  public String result = null;

  /** Holds any values given via setParameterValues method. */
  public Object[] values = null;

  /** Holds the input value */
  double inVal;

  /** Returns the valid UOM values that can be converted here. */
  @Override
  public String[] getUOMTypes()
  {
     // Lists the 25 accepted names, in 12 groups of aliases that execute treats as one unit: seven
     // names for the ampere; abampere, biot, dekaampere and the electromagnetic unit; milliampere
     // and milliamp; eight single prefixed names; and four names for the electrostatic unit. A new
     // array is built on every call. isValidUOM and main both read it, and main uses its order to
     // step through the pairs. Any name added here also needs matching branches in execute, or a
     // validated conversion would set no result.
     return new String[] { "ampere", "amp","coulomb/second","siemens volt","volt/ohm","watt/volt","weber/henry",
                            "abampere","biot","dekaampere","electromagnetic unit of current","milliampere","milliamp",
                            "centiampere","deciampere","hectoampere","kiloampere","megaampere","microampere","nanoampere",
                            "picoampere","electrostatic unit of current","franklin/second","gaussian electric current","statampere" };
  }

  /** Reset after a previous run, when running against several combinations. */
  public void reset()
  {
     // Clears the three pieces of per-run state. This lets one instance be reused for the next
     // parameter set without carrying over the last input array, result or parsed amount.
     values = null;
     result = null;
     inVal = 0;
  }

  /** Test driver. If this macro is run directly, it runs all possible combinations
      of electric current conversions and prints result to stdout. */
  public static void main(String[] args)
  {
    // One instance is reused for every pair, so the loop body must call reset after each run.
    ElectricCurrentConversion conversion = new ElectricCurrentConversion();

    // String indicating the amount
    String amount = "90";
    // Runs over 25 × 25 index pairs. Skipping the diagonal leaves 600 conversions, each printed on
    // its own line.
    for (int loop = 0;loop < conversion.getUOMTypes().length;loop++)
    {
      for (int loop2 = 0;loop2 < conversion.getUOMTypes().length;loop2++)
      {

         // Only identical indices are skipped. Alias pairs such as ampere and amp have different
         // indices, so they still run and produce a factor-1.0 result.
         if (loop == loop2) continue;

         // The order amount, from-unit, to-unit is the positional contract that isReadyToPerform
         // and execute read as values[0], values[1] and values[2].
         conversion.setParameterValues(new Object[] { amount,conversion.getUOMTypes()[loop], conversion.getUOMTypes()[loop2] });

         // Every listed name passes isValidUOM and "90" parses, so in this driver each pair
         // reaches execute.
         if(conversion.isReadyToPerform())
         {
            conversion.execute();

            // The labels are localized strings looked up by key and joined around the amount, the
            // two unit names and the result text.
            System.out.println(Messages.getMessage("ElectricCurrentConversion.26")+amount+
             Messages.getMessage("ElectricCurrentConversion.27")+conversion.getUOMTypes()[loop]+
             Messages.getMessage("ElectricCurrentConversion.28")+conversion.getUOMTypes()[loop2]+
             Messages.getMessage("ElectricCurrentConversion.29")+
              conversion.getResult());
            // Called only inside the ready branch, because only then has state been set that the
            // next pair must not see.
            conversion.reset();
         }
      }
    }
  }

  /* =========================== Methods to describe the macro so other classes can
         find out information about it easily. ======================================*/

  /* Description of what the macro does */
  public static String getDescription()
  { return Messages.getMessage("ElectricCurrentConversion.30"); }

  /* Whether the macro takes a list of N number of parameters to pass */
  public static boolean isVariableListOfParameters()
  { return false; }

  /* Category to group this macro in UI for easier retrieval / classification
   by developers */
  public static String getMacroCategory()
  {return Messages.getMessage("ElectricCurrentConversion.31");}

  /* These names of parameters that the macro requires */
  public static String[] getParameterNames()
  {        return new String[] { Messages.getMessage("ElectricCurrentConversion.32"),
                Messages.getMessage("ElectricCurrentConversion.33"),
                Messages.getMessage("ElectricCurrentConversion.34") };
  }

  /* These are the types of the parameters that the macro requires, in same order
     as the names. */
  public static String[] getParameterTypes()
  { return new String[] { Messages.getMessage("ElectricCurrentConversion.35"),
                          Messages.getMessage("ElectricCurrentConversion.36"),
                          Messages.getMessage("ElectricCurrentConversion.37") };
  }

  /** Type of the result produced by executing the macro */
  public static String getResultType()
  {
     // The type label, like the other describe methods, comes from the Messages bundle rather than
     // a literal.
     return Messages.getMessage("ElectricCurrentConversion.38");
  }

  /********************** Methods that a caller may wish to invoke on instances of the class. ***********/

  /** Return result of executing macro.*/
  @Override
  public Object getResult()
  {
    // Returns null until execute has assigned result, and also after reset or when execute
    // returned early because the inputs were not ready.
    return result;
  }

  /** Set the parameter values for execution. */
  @Override
  public void setParameterValues(Object[] input)
  {
     // Stores the caller's array as given, with no checks. Checking and parsing happen later in
     // isReadyToPerform, so a bad array is only reported as not ready.
     this.values = input;
  }

  /**
   * Case-insensitive linear search over the 25 names from getUOMTypes. For example, "AMP" matches
   * "amp", while a name with inner spacing that differs, such as "siemens  volt", does not.
   * Callers trim the input first, so leading and trailing spaces are ignored.
   */
  private boolean isValidUOM(String toValidate)
  {
     String[] uom = getUOMTypes();
     for (int i = 0;i < uom.length;i++)
     {
       // equalsIgnoreCase is used here and throughout execute, so the same name in any letter case
       // is accepted and takes the same branch.
       if (toValidate.equalsIgnoreCase(uom[i]))
       {
          return true;
       }
     }
     return false;
  }

  /** Returns a boolean indicating whether the macro is ready to execute */
  @Override
  public boolean isReadyToPerform()
  {
    // Must have some values to do the conversion
    boolean ready = (values != null && values.length > 2);

    // First value check, should be a number
    if (ready)
    {
       // Parsing sits in its own try so that a non-numeric amount turns into ready = false instead
       // of an exception escaping to the caller.
       try
       {
         // Also stores the parsed amount in inVal as a side effect, and execute multiplies that
         // field. Double.parseDouble ignores surrounding whitespace and accepts forms such as
         // "9e1", so " 9e1 " gives 90.0.
         inVal = Double.parseDouble(values[0].toString());
       } catch (Exception e) { ready = false; }

       // Then check the UOM names; 1st is what we are converting *from*, 2nd is what want to convert *to*
       if (ready)
       {

             // Both must be known UOM names
             ready = (isValidUOM(values[1].toString().trim()) &&
                      isValidUOM(values[2].toString().trim()));
       }
    }
    // Returns true only when there are at least three values, the first parses as a double and the
    // next two are listed unit names. Any extra elements past the third are ignored.
    return ready;
  }

  /**
   * Runs the conversion and writes its text into result. It works by first grouping the source
   * unit by its aliases, then matching the target unit inside that group, then multiplying inVal
   * by that cell's constant. Each of the 25 source names falls into one of the 12 source groups,
   * and each group has a branch for all 12 target groups. So every pair that passes validation
   * assigns result.
   */
  @Override
  public void execute()
  {
    // Validates again instead of trusting an earlier call. This also re-parses values[0] into
    // inVal, so inVal always matches the current parameters even if setParameterValues was called
    // after the last check.
    if (!isReadyToPerform())
    {
       return;
    }

      // If converting to same thing, no conversion needed
     if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
     {
        // A name compared with itself, ignoring case, returns the original amount text without
        // parsing or reformatting. So "90" stays "90", while ampere to amp goes through a 1.0
        // factor and gives "90.0".
        result = values[0].toString();
        return;
     }

     // Trimmed here so that the branch comparisons below match the same names that isValidUOM
     // accepted after trimming.
     String fromUOM = values[1].toString().trim();
     // Only the target name decides the branch inside each source group. Those names are disjoint
     // across the target tests, so the order of the else-if checks does not change which factor is
     // chosen.
     String toUOM = values[2].toString().trim();
     //ampere
     if(fromUOM.equalsIgnoreCase("ampere") || fromUOM.equalsIgnoreCase("amp") || fromUOM.equalsIgnoreCase("coulomb/second") ||
        fromUOM.equalsIgnoreCase("weber/henry") || fromUOM.equalsIgnoreCase("siemens volt") || fromUOM.equalsIgnoreCase("volt/ohm") ||
        fromUOM.equalsIgnoreCase("watt/volt"))
     {
       //abampere
       if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
         // Source is one of the seven ampere aliases, and each factor is the number of target
         // units in one ampere. For example, 90 ampere to milliampere gives 1000.0 × 90 = 90000.0,
         // stored as "90000.0". The dekaampere shares its target branch with the abampere group,
         // so both get 0.1.
         result = Double.toString(0.1 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(1000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(100.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(10.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(0.01 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(0.001 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(0.000001 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         // Double.toString switches to scientific notation from 10^7 upward, so 90 ampere to
         // microampere, which is 1000000.0 × 90, is stored as "9.0E7" rather than "90000000.0".
         result = Double.toString(1000000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(1000000000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(1000000000000.0  * inVal);
       }
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The same factor serves all four electrostatic aliases. For example, 1 ampere gives
         // 2997924536.8 × 1, stored as "2.9979245368E9".
         result = Double.toString(2997924536.8 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Reached for two different ampere aliases, such as coulomb/second to volt/ohm, because
         // the identical-name shortcut above did not apply. The value is unchanged but
         // reformatted, so "90" becomes "90.0".
         result = Double.toString(1.0 * inVal);
       }
     }
     //abampere
     else if(fromUOM.equalsIgnoreCase("abampere") || fromUOM.equalsIgnoreCase("biot") || fromUOM.equalsIgnoreCase("dekaampere") || fromUOM.equalsIgnoreCase("electromagnetic unit of current"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
        // Source is an abampere alias, which counts as 10 amperes. Every factor in this group
        // equals the ampere-group factor times 10; for example, milliampere is 1000 × 10 =
        // 10000.0.
        result = Double.toString(10.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(10000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(1000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(100.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(0.1 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(0.01 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(0.00001 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(10000000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(10000000000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(10000000000000.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The ampere-to-electrostatic factor 2997924536.8 times 10, so 90 abampere gives about
         // 2.7E12.
         result = Double.toString(29979245368.0 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
         // Two different abampere aliases, such as biot to dekaampere, give the value unchanged
         // but reformatted as a double.
         result = Double.toString(1.0 * inVal);
       }
     }
     //milliampere
     else if(fromUOM.equalsIgnoreCase("milliampere") || fromUOM.equalsIgnoreCase("milliamp"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is milliampere or milliamp. Each factor in this group is the ampere-group factor
         // divided by 1000; for example, centiampere is 100 / 1000 = 0.1 and picoampere is 1e12 /
         // 1000 = 1e9.
         result = Double.toString(0.001 * inVal);
       }
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 0.1);
       }
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 0.01);
       }
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.00001);
       }
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.000001);
       }
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.000000001);
       }
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 1000.0);
       }
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 1000000.0);
       }
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 1000000000.0);
       }
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 divided by 1000.
         result = Double.toString(inVal * 2997924.5368);
       }
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         // Reached only for milliampere paired with milliamp, since the identical-name case
         // returned earlier.
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        // The abampere factor 0.1 divided by 1000, so 90 milliampere gives about 0.009.
        result = Double.toString(inVal * 0.0001);
       }
     }
     //centiampere
     else if(fromUOM.equalsIgnoreCase("centiampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is centiampere, taken as 0.01 ampere. Each factor here is the ampere-group
         // factor times 0.01; for example, milliampere is 1000 × 0.01 = 10.0.
         result = Double.toString(inVal * 0.01);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 10.0);
       }
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
        result = Double.toString(inVal * 0.1);
       }
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.0001);
       }
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.00001);
       }
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.00000001);
       }
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 10000.0);
       }
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 10000000.0);
       }
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 10000000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 scaled by 0.01.
         result = Double.toString(inVal * 29979245.368);
       }
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         // The target name equals the source name ignoring case, so the earlier shortcut has
         // already returned and this branch is not reached from execute.
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
         result = Double.toString(inVal * 0.001);
       }
     }
     //deciampere
     else if(fromUOM.equalsIgnoreCase("deciampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is deciampere, taken as 0.1 ampere. Every factor here is the ampere-group factor
         // times 0.1; for example, hectoampere is 0.01 × 0.1 = 0.001.
         result = Double.toString(inVal * 0.1);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 100.0);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 10.0);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.001);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.0001);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.0000001);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 100000.0);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 100000000.0);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 100000000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 0.1.
         result = Double.toString(inVal * 299792453.68);

       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
        // As with the other single-name groups, a deciampere target is caught earlier by the
        // same-name shortcut.
        result = Double.toString(inVal * 1.0);

       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 0.01);
       }
     }
     //hectoampere
     else if(fromUOM.equalsIgnoreCase("hectoampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
                  toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
                   toUOM.equalsIgnoreCase("watt/volt"))
       {
        // Source is hectoampere, taken as 100 amperes. Each factor is the ampere-group factor
        // times 100; for example, kiloampere is 0.001 × 100 = 0.1 and abampere is 0.1 × 100 =
        // 10.0.
        result = Double.toString(inVal * 100.0);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 100000.0);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 10000.0);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 1000.0);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
        result = Double.toString(inVal * 0.1);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.0001);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 100000000.0);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 100000000000.0);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 100000000000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 100.
         result = Double.toString(inVal * 299792453680.0);

       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 10.0);
       }
     }
     //kiloampere
     else if(fromUOM.equalsIgnoreCase("kiloampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is kiloampere, taken as 1000 amperes. Each factor is the ampere-group factor
         // times 1000; for example, 90 kiloampere to milliampere gives 1e6 × 90, stored as
         // "9.0E7".
         result = Double.toString(inVal * 1000.0);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 1000000.0);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 100000.0);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 10000.0);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 10.0);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.001);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 1000000000.0);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 1000000000000.0);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 1000000000000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 1000.
         result = Double.toString(inVal * 2997924536800.0);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 100.0);
       }
     }
     //megaampere
     else if(fromUOM.equalsIgnoreCase("megaampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is megaampere, taken as 1e6 amperes. Each factor is the ampere-group factor
         // times 1e6; the targets here are tested in a different order from other groups, which is
         // harmless because the names are disjoint.
         result = Double.toString(inVal * 1000000.0);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 1000000000.0);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 10000.0);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 10000000.0);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 100000000.0);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 1000.0);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 1000000000000.0);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 1000000000000000.0);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         // The largest factor in the table: 90 megaampere to picoampere gives 9.0E19. This is
         // still well inside the range of a double, so nothing overflows for ordinary amounts.
         result = Double.toString(inVal * 1000000000000000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 1e6, which is about 3.0E15.
         result = Double.toString(inVal * 2997924536800000.0);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 100000.0);
       }
     }
     //microampere
     else if(fromUOM.equalsIgnoreCase("microampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is microampere, taken as 1e-6 ampere. Each factor is the ampere-group factor
         // times 1e-6; for example, megaampere is 1e-6 × 1e-6 = 1e-12.
         result = Double.toString(inVal * 0.000001);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 0.0001);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
        result = Double.toString(inVal * 0.00001);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.00000001);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.000000001);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.000000000001);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 1000.0);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 1000000.0);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 1e-6.
         result = Double.toString(inVal * 2997.9245368);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         // Milliampere is tested after the same-unit branch here, unlike other groups. The order
         // has no effect because each target name matches only one branch.
         result = Double.toString(inVal * 0.001);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 0.0000001);
       }
     }
     //nanoampere
     else if(fromUOM.equalsIgnoreCase("nanoampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is nanoampere, taken as 1e-9 ampere. Each factor is the ampere-group factor
         // times 1e-9; for example, picoampere is 1e12 × 1e-9 = 1000.0.
         result = Double.toString(inVal * 0.000000001);
        }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 0.000001);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 0.0000001);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
        result = Double.toString(inVal * 0.00000001);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.00000000001);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.000000000001);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         // The smallest factor in this group: 90 nanoampere to megaampere gives roughly 9.0E-14,
         // printed in scientific notation.
         result = Double.toString(inVal * 0.000000000000001);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 0.001);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 1000.0 );
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 1e-9, about 3.0 statamperes per nanoampere.
         result = Double.toString(inVal * 2.9979245368);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 0.0000000001);
       }
     }
     //picoampere
     else if(fromUOM.equalsIgnoreCase("picoampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
         // Source is picoampere, taken as 1e-12 ampere. Each factor is the ampere-group factor
         // times 1e-12; for example, nanoampere is 1e9 × 1e-12 = 0.001.
         result = Double.toString(inVal * 0.000000000001);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 0.000000001);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.00000000000001);
       }
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
         result = Double.toString(inVal * 0.000000000000001);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         // The ampere-to-megaampere factor 1e-6 times 1e-12, which gives 1e-18.
         result = Double.toString(inVal * 0.000000000000000001);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 0.00000000001);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 0.0000000001);
       }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 0.000001);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         result = Double.toString(inVal * 0.001);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // The electrostatic factor 2997924536.8 times 1e-12.
         result = Double.toString(inVal * 0.0029979245368);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        result = Double.toString(inVal * 0.0000000000001);
       }
     }
     //electrostatic
     else if(fromUOM.equalsIgnoreCase("electrostatic unit of current") || fromUOM.equalsIgnoreCase("franklin/second") || fromUOM.equalsIgnoreCase("gaussian electric current") || fromUOM.equalsIgnoreCase("statampere"))
     {
       //ampere
       if(toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") || toUOM.equalsIgnoreCase("coulomb/second") ||
          toUOM.equalsIgnoreCase("weber/henry") || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm") ||
          toUOM.equalsIgnoreCase("watt/volt"))
       {
        // Source is an electrostatic alias. The ampere factor 0.0000000003335641 is about 1 /
        // 2997924536.8, and every other factor in this group is the ampere-group factor times that
        // value; for example, milliampere is 1000 × 3.335641e-10 = 3.335641e-7. The factors are
        // rounded, so converting to and back from this unit returns the amount only approximately.
        result = Double.toString(inVal * 0.0000000003335641);
       }
       //milliampere
       else if(toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp"))
       {
         result = Double.toString(inVal * 0.0000003335641);
       }
       //centiampere
       else if(toUOM.equalsIgnoreCase("centiampere"))
       {
         result = Double.toString(inVal * 0.00000003335641);
       }
       //deciampere
       else if(toUOM.equalsIgnoreCase("deciampere"))
       {
         result = Double.toString(inVal * 0.000000003335641);
       }
       //hectoampere
       else if(toUOM.equalsIgnoreCase("hectoampere"))
       {
         result = Double.toString(inVal * 0.000000000003335641);
       }
       //kiloampere
       else if(toUOM.equalsIgnoreCase("kiloampere"))
       {
        result = Double.toString(inVal * 0.0000000000003335641);
       }
       //megaampere
       else if(toUOM.equalsIgnoreCase("megaampere"))
       {
         result = Double.toString(inVal * 0.0000000000000003335641);
        }
       //microampere
       else if(toUOM.equalsIgnoreCase("microampere"))
       {
         result = Double.toString(inVal * 0.0003335641);
       }
       //nanoampere
       else if(toUOM.equalsIgnoreCase("nanoampere"))
       {
         // The nanoampere factor 1e9 times 3.335641e-10, so 90 statampere gives about 30.02
         // nanoampere.
         result = Double.toString(inVal * 0.3335641);
       }
       //picoampere
       else if(toUOM.equalsIgnoreCase("picoampere"))
       {
         result = Double.toString(inVal * 333.5641);
       }
       //electrostatic
       else if(toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second") || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere"))
       {
         // Two different electrostatic aliases, such as franklin/second to statampere, keep the
         // value but reformat it as a double.
         result = Double.toString(inVal * 1.0);
       }
       //abampere
       else if(toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") || toUOM.equalsIgnoreCase("electromagnetic unit of current"))
       {
        // The abampere factor 0.1 times 3.335641e-10, which gives 3.335641e-11.
        result = Double.toString(inVal * 0.00000000003335641);
       }
     }

   }
}
