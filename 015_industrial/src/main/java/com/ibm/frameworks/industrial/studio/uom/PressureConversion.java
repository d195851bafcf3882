/*
 * Converts a pressure value between 50 named units. A caller passes setParameterValues a
 * three-slot array holding the value text, the source unit and the target unit, then calls
 * isReadyToPerform and execute, and reads the answer as text from getResult. isReadyToPerform
 * checks the slots and also parses the value into the shared inVal field, which execute reads, so
 * execute runs that check again itself before converting. The units fall into five groups: execute
 * divides the value into the source group's reference unit, multiplies it across to the target
 * group's reference unit, then multiplies it into the target unit.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Keeps one conversion's input and output in instance fields: values holds the raw parameters,
 * inVal the parsed number and result the text answer. Because isReadyToPerform writes inVal and
 * execute overwrites result, one instance carries one conversion at a time. main reuses a single
 * instance and clears it with reset after each printed run.
 */
public class PressureConversion extends BaseConversionMacro implements ConversionMacroInterface
{
  /**
   * Text form of the last converted value, or null until execute finishes for a ready parameter
   * set. It is set either to the untouched text of slot 0, when source and target units match, or
   * to Double.toString of the computed double.
   */
  public String result = null;
  /**
   * Parameter slots as supplied by setParameterValues. Slot 0 is the value, which can be any
   * object whose toString parses as a double. Slots 1 and 2 are the source and target unit names,
   * matched case-insensitively after trimming. Slots beyond index 2 are ignored, and fewer than
   * three slots makes isReadyToPerform false.
   */
  public Object values[] = null;

  /**
   * Lists the 50 accepted unit names. isValidUOM checks input against this list, and the group
   * tests in execute recognise exactly these strings. A unit added here also needs its divisor and
   * multipliers in every group chain of execute; otherwise it would pass validation while no
   * branch assigns result.
   */
  public String[] getUOMTypes()
  {
    // Each call builds a fresh array, so changing an element of a returned array does not affect
    // later calls. main and isValidUOM call this inside loop tests and so allocate a new
    // 50-element array every time. Names containing the degree sign must be passed with that exact
    // character, e.g. "inch water(4°C)".
    String types[] = {"pascal","exapascal","petapascal","terapascal","gigapascal",
              "megapascal","kilopascal","hectopascal","dekapascal",
              "decipascal","centipascal","millipascal",
              "micropascal","nanopascal","picopascal","femtopascal","attopascal",
              "newton/square meter","newton/square centimeter","newton/square millimeter",
              "kilonewton/square meter","bar","millibar",
              "microbar","dyne/square centimeter","kilogram-force/square meter",
              "kilogram-force/square centimeter","kilogram-force/square millimeter","gram-force/square centimeter",
              "atmosphere technical","ton-force (short)/square foot","ton-force (short)/square inch",
              "kip-force/square inch","ksi","pound-force/square foot",
              "pound-force/square inch","psi","centimeter mercury",
              "millimeter mercury","inch water(4\u00b0C)","foot water(4\u00b0C)",
              "inch water(60\u00b0F)","foot water(60\u00b0F)","inch mercury(32\u00b0F)",
              "inch mercury(60\u00b0F)","centimeter water(4\u00b0C)","millimeter water(4\u00b0C)",
              "poundal/square foot","torr","standard atmosphere"};
   
    return types;
  } 

  /**
   * Clears the parameters, the answer and the parsed number so the next conversion starts empty.
   * After reset, getResult returns null and isReadyToPerform returns false until
   * setParameterValues is called again. main calls this only after a successful execute.
   */
  public void reset()
  {
    values = null;
    result = null;
    inVal = 0.0;
  }

  /**
   * Self-check that runs every ordered pair of distinct units through the cycle of set, check,
   * execute, print and reset on one instance, using a single input value taken from the message
   * catalogue. With 50 units that is 50 × 49 = 2450 conversions, each printed as one line built
   * from message texts, the value, both unit names and the result.
   */
  public static void main(String[] args)
  {
    // One instance serves every pair, which is why reset is needed between runs.
    PressureConversion conversion = new PressureConversion();
    
    // The value is looked up as text rather than as a number and reaches the converter as slot 0,
    // where isReadyToPerform parses it. If the looked-up text does not parse as a double, every
    // pair fails the check and nothing is printed.
    String inVal = Messages.getMessage("PressureConversion.50");
    
    // i picks the source unit. getUOMTypes is called again in each loop test, building a new array
    // on every iteration.
    for (int i=0; i<conversion.getUOMTypes().length; i++)
    {
      // x picks the target unit and runs over the whole list for each source.
      for (int x=0; x<conversion.getUOMTypes().length; x++) {
        // Pairs with the same unit are skipped. execute would otherwise take its shortcut and
        // simply echo the input text.
        if (i != x) {
          // A new three-slot array replaces the previous parameters each time: value text, source
          // name and target name, in the order isReadyToPerform and execute read them.
          conversion.setParameterValues(new Object[]{inVal,conversion.getUOMTypes()[i],conversion.getUOMTypes()[x]});
          // This call also parses the value into inVal. execute would run the same check anyway,
          // so here the test only decides whether anything is printed.
          if (conversion.isReadyToPerform())
          {
            conversion.execute();
            // The message texts are the fixed pieces of the output line. The conversion itself
            // contributes only getResult, which is the String stored by execute.
            System.out.println(Messages.getMessage("PressureConversion.51")+
                               inVal+Messages.getMessage("PressureConversion.52")+
                               conversion.getUOMTypes()[i]+Messages.getMessage("PressureConversion.53")+
                               conversion.getUOMTypes()[x]+Messages.getMessage("PressureConversion.54")+
                               conversion.getResult());
            // Clears values, result and inVal before the next pair. A pair that fails the check is
            // not reset, but the next setParameterValues overwrites values and the next execute
            // overwrites result.
            conversion.reset();
          }
        }
      }
    }
  }

  /**
   * Returns a fixed description looked up by key. It is static and reads no instance state.
   */
  public static String getDescription()
  {
    return Messages.getMessage("PressureConversion.55"); 
  }

  /**
   * Always false: the macro takes exactly the three parameters described by getParameterNames and
   * getParameterTypes, matching the three slots isReadyToPerform requires.
   */
  public static boolean isVariableListOfParameters()
  {
    return false;
  }

  /**
   * Category text for the macro, looked up by key. Being static, it is available without an
   * instance.
   */
  public static String getMacroCategory()
  {
    return Messages.getMessage("PressureConversion.56");
  }

  /**
   * Three names looked up by key, one per parameter slot. Keep the count in step with
   * getParameterTypes and with the three slots that execute reads.
   */
  public static String[] getParameterNames()
  {
    String[] result = { Messages.getMessage("PressureConversion.57"),
                        Messages.getMessage("PressureConversion.58"),
                        Messages.getMessage("PressureConversion.59")};
    return result;
  }

  /**
   * Three type descriptions that line up by position with getParameterNames. A new array is built
   * on each call.
   */
  public static String[] getParameterTypes()
  {
    String[] result = { Messages.getMessage("PressureConversion.60"),
                        Messages.getMessage("PressureConversion.61"),
                        Messages.getMessage("PressureConversion.62")};
    return result;
  }

  /**
   * Describes the type of what getResult hands back, which in this class is a String or null.
   */
  public static String getResultType()
  {
    return Messages.getMessage("PressureConversion.63");
  }

  /**
   * Returns the String stored by execute, typed as Object. It is null before any completed execute
   * and after reset. An execute that fails its readiness check leaves the previous answer in
   * place, so a stale value can be returned unless isReadyToPerform is checked first, as main
   * does.
   */
  public Object getResult()
  {
    return result;
  }

  /**
   * Stores the caller's array itself, not a copy, so later changes the caller makes to its
   * elements are seen by the next isReadyToPerform or execute. No checking happens here;
   * validation and parsing wait for isReadyToPerform.
   */
  public void setParameterValues(Object[] values)
  {
    this.values = values;
  }

  /**
   * Case-insensitive linear search of the 50 names from getUOMTypes. For example, "PSI" and "Bar"
   * match, while "bars" or a name missing the degree sign does not. The argument must be non-null,
   * because equalsIgnoreCase is called on it.
   */
  private boolean isValidUOM(String uom)
  {
    // getUOMTypes runs in every loop test and every element access, so one lookup can build about
    // a hundred arrays. The answer is unaffected because every array has the same contents.
    for (int i=0; i<getUOMTypes().length; i++)
    {
      // Stops at the first match, so a duplicate name in the list would not change the outcome.
      if (uom.equalsIgnoreCase(getUOMTypes()[i])) return true;
    }
    return false;
  }

  /**
   * Decides whether execute can run and, as a side effect, parses slot 0 into inVal. The checks
   * run in order: the array is present with at least three slots, the value parses as a double,
   * then both units are listed. For example, {"2", "bar", "psi"} gives true and sets inVal to 2.0;
   * {"two", "bar", "psi"} gives false and leaves inVal as it was; {"2", "bar"} gives false without
   * touching inVal.
   */
  public boolean isReadyToPerform()
  {
    // The short-circuit && means values.length is read only when values is non-null.
    boolean result = values != null &&
                     values.length > 2;
    if (result)
    {
      try {
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3", "NaN"
        // and "Infinity". A null slot 0 throws from toString, and the catch below turns that into
        // false as well.
        inVal = Double.parseDouble(values[0].toString());
      } catch (Exception e) {
        // Any failure to read the value, whether a NullPointerException or a
        // NumberFormatException, marks the parameters as not ready, and inVal keeps its earlier
        // value.
        result = false;
      }

      if (result) {
        // Units are trimmed before lookup, the same way execute trims them. Slots 1 and 2 must be
        // non-null, because their toString calls sit outside the try block.
        result = isValidUOM(values[1].toString().trim()) &&
                 isValidUOM(values[2].toString().trim());
      }
    }

    // True only when all three checks passed, in which case inVal now holds the parsed slot 0.
    return result;
  }

  /**
   * Parsed input value, set by isReadyToPerform and zeroed by reset. execute reads it only after
   * its own readiness check has just refreshed it, so a conversion always uses the current slot 0.
   */
  double inVal;

  /**
   * Converts inVal from the source unit in slot 1 to the target unit in slot 2 and stores the text
   * in result. The source unit picks one of five outer branches covering 25, 5, 10, 7 and 3 names,
   * which together account for all 50 listed units. Inside a branch, an inner test on the target's
   * group applies the target's multiplier within its group and, when the groups differ, one
   * cross-group factor.
   */
  public void execute()
  {
    // Running the check again refreshes inVal from slot 0, so execute never uses a stale number
    // even when no separate check was made. When the parameters are not ready it returns and
    // leaves result as it was.
    if (!isReadyToPerform()) return;

    // Working value. The initial 0.0 is always replaced, because the first chain in each outer
    // branch covers every unit of its group.
    double outVal = 0.0;

    // The same unit on both sides, compared case-insensitively after trimming, skips the
    // arithmetic entirely. For example, "1.50" from psi to PSI stays "1.50" rather than
    // Double.toString's "1.5".
    if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
    {
      // Returns the raw text of slot 0, including any surrounding spaces that parseDouble
      // tolerated.
      result = values[0].toString();
      return;
    }

    // Trimmed once here so the long chains below compare clean names. Validation has already
    // ensured that both names appear in getUOMTypes.
    String oldUOM = values[1].toString().trim(); 
    String newUOM = values[2].toString().trim(); 

    // Each unit group is first brought to its base unit (pascal, kilogram-force/square meter,
    // centimeter mercury, ton-force (short)/square foot, poundal/square foot), then converted
    // to the target group's base unit and finally scaled to the target unit.
    if (oldUOM.equalsIgnoreCase("pascal") || oldUOM.equalsIgnoreCase("exapascal") ||
        oldUOM.equalsIgnoreCase("petapascal") || oldUOM.equalsIgnoreCase("terapascal") ||
        oldUOM.equalsIgnoreCase("gigapascal") || oldUOM.equalsIgnoreCase("megapascal") ||
        oldUOM.equalsIgnoreCase("kilopascal") || oldUOM.equalsIgnoreCase("hectopascal") ||
        oldUOM.equalsIgnoreCase("dekapascal") || oldUOM.equalsIgnoreCase("decipascal") ||
        oldUOM.equalsIgnoreCase("centipascal") || oldUOM.equalsIgnoreCase("millipascal") ||
        oldUOM.equalsIgnoreCase("micropascal") || oldUOM.equalsIgnoreCase("nanopascal") ||
        oldUOM.equalsIgnoreCase("picopascal") || oldUOM.equalsIgnoreCase("femtopascal") ||
        oldUOM.equalsIgnoreCase("attopascal") || oldUOM.equalsIgnoreCase("newton/square meter") ||
        oldUOM.equalsIgnoreCase("newton/square centimeter") || oldUOM.equalsIgnoreCase("newton/square millimeter") ||
        oldUOM.equalsIgnoreCase("kilonewton/square meter") ||
        oldUOM.equalsIgnoreCase("bar") || oldUOM.equalsIgnoreCase("millibar") ||
        oldUOM.equalsIgnoreCase("microbar")  ||
        oldUOM.equalsIgnoreCase("dyne/square centimeter"))
    {
      // Pascal group: each value is divided by the number of that unit in one pascal. For example,
      // 5 kilopascal gives 5 / 0.001 = 5000 and 3 bar gives 3 / 0.00001 = 300000. Units with equal
      // factors share one test, such as hectopascal and millibar at 0.01.
      if (oldUOM.equalsIgnoreCase("pascal") || oldUOM.equalsIgnoreCase("newton/square meter"))
        outVal = inVal;
      else if (oldUOM.equalsIgnoreCase("exapascal"))
        outVal = inVal/0.000000000000000001;
      else if (oldUOM.equalsIgnoreCase("newton/square millimeter"))
        outVal = inVal/0.000001;
      else if (oldUOM.equalsIgnoreCase("petapascal"))
        outVal = inVal/0.000000000000001;
      else if (oldUOM.equalsIgnoreCase("terapascal"))
        outVal = inVal/0.000000000001;
      else if (oldUOM.equalsIgnoreCase("gigapascal"))
        outVal = inVal/0.000000001;
      else if (oldUOM.equalsIgnoreCase("megapascal"))
        outVal = inVal/0.000001;
      else if (oldUOM.equalsIgnoreCase("kilopascal") || oldUOM.equalsIgnoreCase("kilonewton/square meter"))
        outVal = inVal/0.001;
      else if (oldUOM.equalsIgnoreCase("hectopascal") || oldUOM.equalsIgnoreCase("millibar"))
        outVal = inVal/0.01;
      else if (oldUOM.equalsIgnoreCase("dekapascal"))
        outVal = inVal/0.1;
      else if (oldUOM.equalsIgnoreCase("decipascal") || oldUOM.equalsIgnoreCase("microbar") ||
               oldUOM.equalsIgnoreCase("dyne/square centimeter"))
        outVal = inVal/10.0;
      else if (oldUOM.equalsIgnoreCase("centipascal"))
        outVal = inVal/100.;
      else if (oldUOM.equalsIgnoreCase("millipascal"))
        outVal = inVal/1000.;
      else if (oldUOM.equalsIgnoreCase("micropascal"))
        outVal = inVal/1000000.;
      else if (oldUOM.equalsIgnoreCase("nanopascal"))
        outVal = inVal/1000000000.;
      else if (oldUOM.equalsIgnoreCase("picopascal"))
        outVal = inVal/1000000000000.;
      else if (oldUOM.equalsIgnoreCase("femtopascal"))
        outVal = inVal/1000000000000000.;
      else if (oldUOM.equalsIgnoreCase("attopascal"))
        outVal = inVal/1000000000000000000.;
      else if (oldUOM.equalsIgnoreCase("newton/square centimeter"))
        outVal = inVal/0.0001;
      else if (oldUOM.equalsIgnoreCase("bar"))
        outVal = inVal/0.00001;

      // From a pascal source, targets are tried in the order poundal, kilogram-force,
      // mercury/water and ton-force, and the final else handles the pascal group itself. The unit
      // multiplier and the cross factor are both multipliers, so their order does not change the
      // product.
      if (newUOM.equalsIgnoreCase("poundal/square foot") ||
        newUOM.equalsIgnoreCase("torr") ||
        newUOM.equalsIgnoreCase("standard atmosphere")
        )
      {
        // Poundal/square foot is this group's reference with factor 1, hence the empty branch.
        // Torr and standard atmosphere use the same multipliers that the poundal source branch
        // divides by.
        if (newUOM.equalsIgnoreCase("poundal/square foot"))
        {} else if (newUOM.equalsIgnoreCase("torr"))
          outVal = outVal * 0.011162148;
        else if (newUOM.equalsIgnoreCase("standard atmosphere"))
          outVal = outVal * 0.000014687;
        // Pascal-to-poundal factor, applied to all three targets in the group. For example, 1000
        // Pa to torr is 1000 × 0.011162148 × 0.671968975 ≈ 7.50, and 101325 Pa to standard
        // atmosphere comes out at about 1.0.
        outVal = outVal * 0.671968975;
      } else if (newUOM.equalsIgnoreCase("kilogram-force/square meter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square millimeter") || 
        newUOM.equalsIgnoreCase("gram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("atmosphere technical") )
      {
        // Kilogram-force multipliers, relative to kilogram-force/square meter.
        // Kilogram-force/square centimeter and atmosphere technical share 0.0001, so they always
        // convert to identical numbers.
        if (newUOM.equalsIgnoreCase("kilogram-force/square meter"))
        {} else if (newUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("atmosphere technical"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("gram-force/square centimeter"))
          outVal = outVal * 0.1;
        // Pascal-to-kilogram-force/square-meter factor. For example, 98066.5 Pa to
        // kilogram-force/square centimeter is 98066.5 × 0.0001 × 0.101971621 ≈ 1.0.
        outVal = outVal * 0.101971621;
      } else if (newUOM.equalsIgnoreCase("centimeter mercury") ||
                 newUOM.equalsIgnoreCase("millimeter mercury") ||
                 newUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
      {
        // Mercury and water columns are expressed relative to centimeter mercury. Millimeter
        // mercury multiplies by 10, and each water or inch column uses its own fixed multiplier.
        if (newUOM.equalsIgnoreCase("centimeter mercury"))
        {} else if (newUOM.equalsIgnoreCase("millimeter mercury"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
          outVal = outVal * 5.352534507;
        else if (newUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
          outVal = outVal * 0.446045139;
        else if (newUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
          outVal = outVal * 5.357675321;
        else if (newUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
          outVal = outVal * 0.446472943;
        else if (newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
          outVal = outVal * 0.393700648;
        else if (newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
          outVal = outVal * 0.394811733;
        else if (newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
          outVal = outVal * 13.595434809;
        else if (newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
          outVal = outVal * 135.954348088;
        // Pascal-to-centimeter-mercury factor. For example, 101325 Pa to millimeter mercury is
        // 101325 × 10 × 0.000750064 ≈ 760.
        outVal = outVal * 0.000750064;
      } else if (newUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
                 newUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
                 newUOM.equalsIgnoreCase("kip-force/square inch") ||
                 newUOM.equalsIgnoreCase("ksi") ||
                 newUOM.equalsIgnoreCase("psi") ||
                 newUOM.equalsIgnoreCase("pound-force/square foot") ||
                 newUOM.equalsIgnoreCase("pound-force/square inch"))
      {
        // Ton-force multipliers, relative to ton-force (short)/square foot. In this table ksi
        // matches kip-force/square inch and psi matches pound-force/square inch, each pair sharing
        // one multiplier.
        if (newUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        {} else if (newUOM.equalsIgnoreCase("ton-force (short)/square inch"))
          outVal = outVal * 0.006944444;
        else if (newUOM.equalsIgnoreCase("kip-force/square inch"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("ksi"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square foot"))
          outVal = outVal * 2000;
        else if (newUOM.equalsIgnoreCase("psi"))
          outVal = outVal * 13.888888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square inch"))
          outVal = outVal * 13.888888889;
        // Pascal-to-ton-force factor. For example, 6894.76 Pa to psi is 6894.76 × 13.888888889 ×
        // 1.0443e-5 ≈ 1.0.
        outVal = outVal * 1.0443e-5;
      } else
      {
        // The remaining targets are in the pascal group itself, since validation leaves no other
        // possibility, so no cross factor applies. Each multiplier is the reciprocal of the
        // divisor used for the same unit on the source side. For example, 250000 Pa to bar is
        // 250000 × 0.00001 = 2.5.
        if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("newton/square meter"))
        {} else if (newUOM.equalsIgnoreCase("newton/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("exapascal"))
          outVal = outVal * 0.000000000000000001;
        else if (newUOM.equalsIgnoreCase("petapascal"))
          outVal = outVal * 0.000000000000001;
        else if (newUOM.equalsIgnoreCase("terapascal"))
          outVal = outVal * 0.000000000001;
        else if (newUOM.equalsIgnoreCase("gigapascal"))
          outVal = outVal * 0.000000001;
        else if (newUOM.equalsIgnoreCase("megapascal"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("kilonewton/square meter"))
          outVal = outVal * 0.001;
        else if (newUOM.equalsIgnoreCase("hectopascal") || newUOM.equalsIgnoreCase("millibar"))
          outVal = outVal * 0.01;
        else if (newUOM.equalsIgnoreCase("dekapascal"))
          outVal = outVal * 0.1;
        else if (newUOM.equalsIgnoreCase("decipascal") || newUOM.equalsIgnoreCase("microbar") ||
                 newUOM.equalsIgnoreCase("dyne/square centimeter"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("centipascal"))
          outVal = outVal * 100.;
        else if (newUOM.equalsIgnoreCase("millipascal"))
          outVal = outVal * 1000.;
        else if (newUOM.equalsIgnoreCase("micropascal"))
          outVal = outVal * 1000000.;
        else if (newUOM.equalsIgnoreCase("nanopascal"))
          outVal = outVal * 1000000000.;
        else if (newUOM.equalsIgnoreCase("picopascal"))
          outVal = outVal * 1000000000000.;
        else if (newUOM.equalsIgnoreCase("femtopascal"))
          outVal = outVal * 1000000000000000.;
        else if (newUOM.equalsIgnoreCase("attopascal"))
          outVal = outVal * 1000000000000000000.;
        else if (newUOM.equalsIgnoreCase("newton/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("bar"))
          outVal = outVal * 0.00001;
      }
      // Double.toString chooses the text form. Very large or very small results, such as 1 Pa to
      // attopascal, come out in scientific notation like "1.0E18".
      result = Double.toString(outVal);
    } 
    else if (oldUOM.equalsIgnoreCase("kilogram-force/square meter") ||
      oldUOM.equalsIgnoreCase("kilogram-force/square centimeter") ||
      oldUOM.equalsIgnoreCase("kilogram-force/square millimeter") ||
      oldUOM.equalsIgnoreCase("gram-force/square centimeter") ||
      oldUOM.equalsIgnoreCase("atmosphere technical"))
    {
      // Kilogram-force source: the value is divided into kilogram-force/square meter. For example,
      // 1 kilogram-force/square centimeter gives 1 / 0.0001 = 10000, and so does 1 atmosphere
      // technical.
      if (oldUOM.equalsIgnoreCase("kilogram-force/square meter"))
        outVal = inVal;
      else if (oldUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
        outVal = inVal/0.0001;
      else if (oldUOM.equalsIgnoreCase("atmosphere technical"))
        outVal = inVal/0.0001;
      else if (oldUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
        outVal = inVal/0.000001;
      else if (oldUOM.equalsIgnoreCase("gram-force/square centimeter"))
        outVal = inVal/0.1;
      // In this branch targets are tried in the order pascal, poundal, kilogram-force,
      // mercury/water and ton-force, and each test names every unit of its group.
      if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("exapascal") ||
        newUOM.equalsIgnoreCase("petapascal") || newUOM.equalsIgnoreCase("terapascal") ||
        newUOM.equalsIgnoreCase("gigapascal") || newUOM.equalsIgnoreCase("megapascal") ||
        newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("hectopascal") ||
        newUOM.equalsIgnoreCase("dekapascal") || newUOM.equalsIgnoreCase("decipascal") ||
        newUOM.equalsIgnoreCase("centipascal") || newUOM.equalsIgnoreCase("millipascal") ||
        newUOM.equalsIgnoreCase("micropascal") || newUOM.equalsIgnoreCase("nanopascal") ||
        newUOM.equalsIgnoreCase("picopascal") || newUOM.equalsIgnoreCase("femtopascal") ||
        newUOM.equalsIgnoreCase("attopascal") || newUOM.equalsIgnoreCase("newton/square meter") ||
        newUOM.equalsIgnoreCase("newton/square centimeter") || newUOM.equalsIgnoreCase("newton/square millimeter") ||
        newUOM.equalsIgnoreCase("kilonewton/square meter") ||
        newUOM.equalsIgnoreCase("bar") || newUOM.equalsIgnoreCase("millibar") ||
        newUOM.equalsIgnoreCase("microbar")  ||
        newUOM.equalsIgnoreCase("dyne/square centimeter")) 
      {
        // The same pascal-group multipliers appear in every source branch. A change to one unit's
        // factor must be made in all five places and in the matching divisor, or conversions in
        // opposite directions stop agreeing.
        if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("newton/square meter"))
        {} else if (newUOM.equalsIgnoreCase("newton/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("exapascal"))
          outVal = outVal * 0.000000000000000001;
        else if (newUOM.equalsIgnoreCase("petapascal"))
          outVal = outVal * 0.000000000000001;
        else if (newUOM.equalsIgnoreCase("terapascal"))
          outVal = outVal * 0.000000000001;
        else if (newUOM.equalsIgnoreCase("gigapascal"))
          outVal = outVal * 0.000000001;
        else if (newUOM.equalsIgnoreCase("megapascal"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("kilonewton/square meter"))
          outVal = outVal * 0.001;
        else if (newUOM.equalsIgnoreCase("hectopascal") || newUOM.equalsIgnoreCase("millibar"))
          outVal = outVal * 0.01;
        else if (newUOM.equalsIgnoreCase("dekapascal"))
          outVal = outVal * 0.1;
        else if (newUOM.equalsIgnoreCase("decipascal") || newUOM.equalsIgnoreCase("microbar") ||
                 newUOM.equalsIgnoreCase("dyne/square centimeter"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("centipascal"))
          outVal = outVal * 100.;
        else if (newUOM.equalsIgnoreCase("millipascal"))
          outVal = outVal * 1000.;
        else if (newUOM.equalsIgnoreCase("micropascal"))
          outVal = outVal * 1000000.;
        else if (newUOM.equalsIgnoreCase("nanopascal"))
          outVal = outVal * 1000000000.;
        else if (newUOM.equalsIgnoreCase("picopascal"))
          outVal = outVal * 1000000000000.;
        else if (newUOM.equalsIgnoreCase("femtopascal"))
          outVal = outVal * 1000000000000000.;
        else if (newUOM.equalsIgnoreCase("attopascal"))
          outVal = outVal * 1000000000000000000.;
        else if (newUOM.equalsIgnoreCase("newton/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("bar"))
          outVal = outVal * 0.00001;
        // Kilogram-force-to-pascal factor. For example, 1 kilogram-force/square centimeter to
        // kilopascal is 10000 × 0.001 × 9.80665 ≈ 98.0665.
        outVal = outVal * 9.80665;
      } else if (newUOM.equalsIgnoreCase("poundal/square foot") ||
        newUOM.equalsIgnoreCase("torr") ||
        newUOM.equalsIgnoreCase("standard atmosphere")
        )
      {
        // Poundal-group multipliers, repeated from the pascal branch.
        if (newUOM.equalsIgnoreCase("poundal/square foot"))
        {} else if (newUOM.equalsIgnoreCase("torr"))
          outVal = outVal * 0.011162148;
        else if (newUOM.equalsIgnoreCase("standard atmosphere"))
          outVal = outVal * 0.000014687;
        // Kilogram-force-to-poundal factor. For example, 10000 kilogram-force/square meter to torr
        // is 10000 × 0.011162148 × 6.58976455 ≈ 735.6.
        outVal = outVal * 6.58976455;
      } else if (newUOM.equalsIgnoreCase("kilogram-force/square meter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square millimeter") || 
        newUOM.equalsIgnoreCase("gram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("atmosphere technical") )
      {
        // The target is in the source's own group, so only the in-group multiplier applies. For
        // example, 1 kilogram-force/square millimeter to kilogram-force/square centimeter is (1 /
        // 0.000001) × 0.0001 = 100.
        if (newUOM.equalsIgnoreCase("kilogram-force/square meter"))
        {} else if (newUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("atmosphere technical"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("gram-force/square centimeter"))
          outVal = outVal * 0.1;
      } else if (newUOM.equalsIgnoreCase("centimeter mercury") ||
                 newUOM.equalsIgnoreCase("millimeter mercury") ||
                 newUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
      {
        // Mercury/water multipliers relative to centimeter mercury, identical to the other
        // branches.
        if (newUOM.equalsIgnoreCase("centimeter mercury"))
        {} else if (newUOM.equalsIgnoreCase("millimeter mercury"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
          outVal = outVal * 5.352534507;
        else if (newUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
          outVal = outVal * 0.446045139;
        else if (newUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
          outVal = outVal * 5.357675321;
        else if (newUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
          outVal = outVal * 0.446472943;
        else if (newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
          outVal = outVal * 0.393700648;
        else if (newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
          outVal = outVal * 0.394811733;
        else if (newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
          outVal = outVal * 13.595434809;
        else if (newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
          outVal = outVal * 135.954348088;
        // Kilogram-force-to-centimeter-mercury factor. For example, 10000 kilogram-force/square
        // meter to millimeter mercury is 10000 × 10 × 0.007355613 ≈ 735.6.
        outVal = outVal * 0.007355613;
      } else if (newUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
                 newUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
                 newUOM.equalsIgnoreCase("kip-force/square inch") ||
                 newUOM.equalsIgnoreCase("ksi") ||
                 newUOM.equalsIgnoreCase("psi") ||
                 newUOM.equalsIgnoreCase("pound-force/square foot") ||
                 newUOM.equalsIgnoreCase("pound-force/square inch"))
      {
        // Ton-force multipliers; in this table pound-force/square foot is 2000 times the ton-force
        // reference.
        if (newUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        {} else if (newUOM.equalsIgnoreCase("ton-force (short)/square inch"))
          outVal = outVal * 0.006944444;
        else if (newUOM.equalsIgnoreCase("kip-force/square inch"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("ksi"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square foot"))
          outVal = outVal * 2000;
        else if (newUOM.equalsIgnoreCase("psi"))
          outVal = outVal * 13.888888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square inch"))
          outVal = outVal * 13.888888889;
        // Kilogram-force-to-ton-force factor. For example, 10000 kilogram-force/square meter to
        // psi is 10000 × 13.888888889 × 0.000102408 ≈ 14.22.
        outVal = outVal * 0.000102408;
      }
      // Stores the result text as in the pascal branch. It is reached for every kilogram-force
      // source, because the target tests above cover all 50 names.
      result = Double.toString(outVal);
    } 
    else if (oldUOM.equalsIgnoreCase("centimeter mercury") ||
             oldUOM.equalsIgnoreCase("millimeter mercury") ||
             oldUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
             oldUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
             oldUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
             oldUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
             oldUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
             oldUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
             oldUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
             oldUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
    {
      // Mercury/water source: the value is divided into centimeter mercury. For example, 29.92
      // inch mercury(32°F) gives 29.92 / 0.393700648 ≈ 76.0, and 760 millimeter mercury gives 76.
      if (oldUOM.equalsIgnoreCase("centimeter mercury"))
        outVal = inVal;
      else if (oldUOM.equalsIgnoreCase("millimeter mercury"))
        outVal = inVal/10.0;
      else if (oldUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
        outVal = inVal/5.352534507;
      else if (oldUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
        outVal = inVal/0.446045139;
      else if (oldUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
        outVal = inVal/5.357675321;
      else if (oldUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
        outVal = inVal/0.446472943;
      else if (oldUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
        outVal = inVal/0.393700648;
      else if (oldUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
        outVal = inVal/0.394811733;
      else if (oldUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
        outVal = inVal/13.595434809;
      else if (oldUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
        outVal = inVal/135.954348088;
      // Targets are tried in the same order as in the kilogram-force branch: pascal, poundal,
      // kilogram-force, mercury/water, ton-force.
      if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("exapascal") ||
        newUOM.equalsIgnoreCase("petapascal") || newUOM.equalsIgnoreCase("terapascal") ||
        newUOM.equalsIgnoreCase("gigapascal") || newUOM.equalsIgnoreCase("megapascal") ||
        newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("hectopascal") ||
        newUOM.equalsIgnoreCase("dekapascal") || newUOM.equalsIgnoreCase("decipascal") ||
        newUOM.equalsIgnoreCase("centipascal") || newUOM.equalsIgnoreCase("millipascal") ||
        newUOM.equalsIgnoreCase("micropascal") || newUOM.equalsIgnoreCase("nanopascal") ||
        newUOM.equalsIgnoreCase("picopascal") || newUOM.equalsIgnoreCase("femtopascal") ||
        newUOM.equalsIgnoreCase("attopascal") || newUOM.equalsIgnoreCase("newton/square meter") ||
        newUOM.equalsIgnoreCase("newton/square centimeter") || newUOM.equalsIgnoreCase("newton/square millimeter") ||
        newUOM.equalsIgnoreCase("kilonewton/square meter") ||
        newUOM.equalsIgnoreCase("bar") || newUOM.equalsIgnoreCase("millibar") ||
        newUOM.equalsIgnoreCase("microbar")  ||
        newUOM.equalsIgnoreCase("dyne/square centimeter")) 
      {
        // Pascal-group multipliers, applied before the cross factor below; the order of the two
        // multiplications does not affect the product.
        if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("newton/square meter"))
        {} else if (newUOM.equalsIgnoreCase("newton/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("exapascal"))
          outVal = outVal * 0.000000000000000001;
        else if (newUOM.equalsIgnoreCase("petapascal"))
          outVal = outVal * 0.000000000000001;
        else if (newUOM.equalsIgnoreCase("terapascal"))
          outVal = outVal * 0.000000000001;
        else if (newUOM.equalsIgnoreCase("gigapascal"))
          outVal = outVal * 0.000000001;
        else if (newUOM.equalsIgnoreCase("megapascal"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("kilonewton/square meter"))
          outVal = outVal * 0.001;
        else if (newUOM.equalsIgnoreCase("hectopascal") || newUOM.equalsIgnoreCase("millibar"))
          outVal = outVal * 0.01;
        else if (newUOM.equalsIgnoreCase("dekapascal"))
          outVal = outVal * 0.1;
        else if (newUOM.equalsIgnoreCase("decipascal") || newUOM.equalsIgnoreCase("microbar") ||
                 newUOM.equalsIgnoreCase("dyne/square centimeter"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("centipascal"))
          outVal = outVal * 100.;
        else if (newUOM.equalsIgnoreCase("millipascal"))
          outVal = outVal * 1000.;
        else if (newUOM.equalsIgnoreCase("micropascal"))
          outVal = outVal * 1000000.;
        else if (newUOM.equalsIgnoreCase("nanopascal"))
          outVal = outVal * 1000000000.;
        else if (newUOM.equalsIgnoreCase("picopascal"))
          outVal = outVal * 1000000000000.;
        else if (newUOM.equalsIgnoreCase("femtopascal"))
          outVal = outVal * 1000000000000000.;
        else if (newUOM.equalsIgnoreCase("attopascal"))
          outVal = outVal * 1000000000000000000.;
        else if (newUOM.equalsIgnoreCase("newton/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("bar"))
          outVal = outVal * 0.00001;
        // Centimeter-mercury-to-pascal factor. For example, 76 centimeter mercury to kilopascal is
        // 76 × 0.001 × 1333.22 ≈ 101.32.
        outVal = outVal * 1333.22;
      } else if (newUOM.equalsIgnoreCase("poundal/square foot") ||
        newUOM.equalsIgnoreCase("torr") ||
        newUOM.equalsIgnoreCase("standard atmosphere")
        )
      {
        // Poundal-group multipliers, the same as in every branch.
        if (newUOM.equalsIgnoreCase("poundal/square foot"))
        {} else if (newUOM.equalsIgnoreCase("torr"))
          outVal = outVal * 0.011162148;
        else if (newUOM.equalsIgnoreCase("standard atmosphere"))
          outVal = outVal * 0.000014687;
        // Centimeter-mercury-to-poundal factor. For example, 76 centimeter mercury to torr is 76 ×
        // 0.011162148 × 895.882477035 ≈ 760.
        outVal = outVal * 895.882477035;
      } else if (newUOM.equalsIgnoreCase("kilogram-force/square meter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square millimeter") || 
        newUOM.equalsIgnoreCase("gram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("atmosphere technical") )
      {
        // Kilogram-force multipliers, the same table as in the other branches.
        if (newUOM.equalsIgnoreCase("kilogram-force/square meter"))
        {} else if (newUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("atmosphere technical"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("gram-force/square centimeter"))
          outVal = outVal * 0.1;
        // Centimeter-mercury-to-kilogram-force/square-meter factor. For example, 76 centimeter
        // mercury to kilogram-force/square centimeter is 76 × 0.0001 × 135.950604947 ≈ 1.033.
        outVal = outVal * 135.950604947;
      } else if (newUOM.equalsIgnoreCase("centimeter mercury") ||
                 newUOM.equalsIgnoreCase("millimeter mercury") ||
                 newUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
      {
        // The target is in the same group, so no cross factor applies and the result is the source
        // divisor set against the target multiplier. For example, 1 foot water(4°C) to inch
        // water(4°C) is (1 / 0.446045139) × 5.352534507 ≈ 12.0.
        if (newUOM.equalsIgnoreCase("centimeter mercury"))
        {} else if (newUOM.equalsIgnoreCase("millimeter mercury"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
          outVal = outVal * 5.352534507;
        else if (newUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
          outVal = outVal * 0.446045139;
        else if (newUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
          outVal = outVal * 5.357675321;
        else if (newUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
          outVal = outVal * 0.446472943;
        else if (newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
          outVal = outVal * 0.393700648;
        else if (newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
          outVal = outVal * 0.394811733;
        else if (newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
          outVal = outVal * 13.595434809;
        else if (newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
          outVal = outVal * 135.954348088;
      } else if (newUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
                 newUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
                 newUOM.equalsIgnoreCase("kip-force/square inch") ||
                 newUOM.equalsIgnoreCase("ksi") ||
                 newUOM.equalsIgnoreCase("psi") ||
                 newUOM.equalsIgnoreCase("pound-force/square foot") ||
                 newUOM.equalsIgnoreCase("pound-force/square inch"))
      {
        // Ton-force multipliers, identical to those in the other four branches.
        if (newUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        {} else if (newUOM.equalsIgnoreCase("ton-force (short)/square inch"))
          outVal = outVal * 0.006944444;
        else if (newUOM.equalsIgnoreCase("kip-force/square inch"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("ksi"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square foot"))
          outVal = outVal * 2000;
        else if (newUOM.equalsIgnoreCase("psi"))
          outVal = outVal * 13.888888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square inch"))
          outVal = outVal * 13.888888889;
        // Centimeter-mercury-to-ton-force factor. For example, 76 centimeter mercury to psi is 76
        // × 13.888888889 × 0.013922439 ≈ 14.70.
        outVal = outVal * 0.013922439;
      }
      // Stores the text for the mercury/water branch; every target name is covered by one of the
      // five inner tests.
      result = Double.toString(outVal);
    } 
    else if (oldUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
             oldUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
             oldUOM.equalsIgnoreCase("kip-force/square inch") ||
             oldUOM.equalsIgnoreCase("ksi") ||
             oldUOM.equalsIgnoreCase("psi") ||
             oldUOM.equalsIgnoreCase("pound-force/square foot") ||
             oldUOM.equalsIgnoreCase("pound-force/square inch"))
    {
      // Ton-force source: the value is divided into ton-force (short)/square foot. For example, 1
      // ksi gives 1 / 0.013888889 ≈ 72, and 14.696 psi gives about 1.058.
      if (oldUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        outVal = inVal;
      else if (oldUOM.equalsIgnoreCase("ton-force (short)/square inch"))
        outVal = inVal/0.006944444;
      else if (oldUOM.equalsIgnoreCase("kip-force/square inch"))
        outVal = inVal/0.013888889;
      else if (oldUOM.equalsIgnoreCase("ksi"))
        outVal = inVal/0.013888889;
      else if (oldUOM.equalsIgnoreCase("pound-force/square foot"))
        outVal = inVal/2000;
      else if (oldUOM.equalsIgnoreCase("psi"))
        outVal = inVal/13.888888889;
      else if (oldUOM.equalsIgnoreCase("pound-force/square inch"))
        outVal = inVal/13.888888889;
      // Targets are tried in the order pascal, poundal, kilogram-force, mercury/water, and finally
      // the ton-force group itself.
      if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("exapascal") ||
        newUOM.equalsIgnoreCase("petapascal") || newUOM.equalsIgnoreCase("terapascal") ||
        newUOM.equalsIgnoreCase("gigapascal") || newUOM.equalsIgnoreCase("megapascal") ||
        newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("hectopascal") ||
        newUOM.equalsIgnoreCase("dekapascal") || newUOM.equalsIgnoreCase("decipascal") ||
        newUOM.equalsIgnoreCase("centipascal") || newUOM.equalsIgnoreCase("millipascal") ||
        newUOM.equalsIgnoreCase("micropascal") || newUOM.equalsIgnoreCase("nanopascal") ||
        newUOM.equalsIgnoreCase("picopascal") || newUOM.equalsIgnoreCase("femtopascal") ||
        newUOM.equalsIgnoreCase("attopascal") || newUOM.equalsIgnoreCase("newton/square meter") ||
        newUOM.equalsIgnoreCase("newton/square centimeter") || newUOM.equalsIgnoreCase("newton/square millimeter") ||
        newUOM.equalsIgnoreCase("kilonewton/square meter") ||
        newUOM.equalsIgnoreCase("bar") || newUOM.equalsIgnoreCase("millibar") ||
        newUOM.equalsIgnoreCase("microbar")  ||
        newUOM.equalsIgnoreCase("dyne/square centimeter")) 
      {
        // Pascal-group multipliers, forming the same reciprocal pairs with the pascal-source
        // divisors.
        if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("newton/square meter"))
        {} else if (newUOM.equalsIgnoreCase("newton/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("exapascal"))
          outVal = outVal * 0.000000000000000001;
        else if (newUOM.equalsIgnoreCase("petapascal"))
          outVal = outVal * 0.000000000000001;
        else if (newUOM.equalsIgnoreCase("terapascal"))
          outVal = outVal * 0.000000000001;
        else if (newUOM.equalsIgnoreCase("gigapascal"))
          outVal = outVal * 0.000000001;
        else if (newUOM.equalsIgnoreCase("megapascal"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("kilonewton/square meter"))
          outVal = outVal * 0.001;
        else if (newUOM.equalsIgnoreCase("hectopascal") || newUOM.equalsIgnoreCase("millibar"))
          outVal = outVal * 0.01;
        else if (newUOM.equalsIgnoreCase("dekapascal"))
          outVal = outVal * 0.1;
        else if (newUOM.equalsIgnoreCase("decipascal") || newUOM.equalsIgnoreCase("microbar") ||
                 newUOM.equalsIgnoreCase("dyne/square centimeter"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("centipascal"))
          outVal = outVal * 100.;
        else if (newUOM.equalsIgnoreCase("millipascal"))
          outVal = outVal * 1000.;
        else if (newUOM.equalsIgnoreCase("micropascal"))
          outVal = outVal * 1000000.;
        else if (newUOM.equalsIgnoreCase("nanopascal"))
          outVal = outVal * 1000000000.;
        else if (newUOM.equalsIgnoreCase("picopascal"))
          outVal = outVal * 1000000000000.;
        else if (newUOM.equalsIgnoreCase("femtopascal"))
          outVal = outVal * 1000000000000000.;
        else if (newUOM.equalsIgnoreCase("attopascal"))
          outVal = outVal * 1000000000000000000.;
        else if (newUOM.equalsIgnoreCase("newton/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("bar"))
          outVal = outVal * 0.00001;
        // Ton-force-to-pascal factor. For example, 1 psi to kilopascal is (1 / 13.888888889) ×
        // 0.001 × 95760.517960678 ≈ 6.895.
        outVal = outVal * 95760.517960678;
      } else if (newUOM.equalsIgnoreCase("poundal/square foot") ||
        newUOM.equalsIgnoreCase("torr") ||
        newUOM.equalsIgnoreCase("standard atmosphere")
        )
      {
        // Poundal-group multipliers, as in the other branches.
        if (newUOM.equalsIgnoreCase("poundal/square foot"))
        {} else if (newUOM.equalsIgnoreCase("torr"))
          outVal = outVal * 0.011162148;
        else if (newUOM.equalsIgnoreCase("standard atmosphere"))
          outVal = outVal * 0.000014687;
        // Ton-force-to-poundal factor; 1 ton-force (short)/square foot becomes about 64348.1
        // poundal/square foot.
        outVal = outVal * 64348.097112865;
      } else if (newUOM.equalsIgnoreCase("kilogram-force/square meter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square millimeter") || 
        newUOM.equalsIgnoreCase("gram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("atmosphere technical") )
      {
        // Kilogram-force multipliers, as in the other branches.
        if (newUOM.equalsIgnoreCase("kilogram-force/square meter"))
        {} else if (newUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("atmosphere technical"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("gram-force/square centimeter"))
          outVal = outVal * 0.1;
        // Ton-force-to-kilogram-force/square-meter factor; 1 ton-force (short)/square foot becomes
        // about 9764.86 kilogram-force/square meter.
        outVal = outVal * 9764.855272767;
      } else if (newUOM.equalsIgnoreCase("centimeter mercury") ||
                 newUOM.equalsIgnoreCase("millimeter mercury") ||
                 newUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
      {
        // Mercury/water multipliers, as in the other branches.
        if (newUOM.equalsIgnoreCase("centimeter mercury"))
        {} else if (newUOM.equalsIgnoreCase("millimeter mercury"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
          outVal = outVal * 5.352534507;
        else if (newUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
          outVal = outVal * 0.446045139;
        else if (newUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
          outVal = outVal * 5.357675321;
        else if (newUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
          outVal = outVal * 0.446472943;
        else if (newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
          outVal = outVal * 0.393700648;
        else if (newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
          outVal = outVal * 0.394811733;
        else if (newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
          outVal = outVal * 13.595434809;
        else if (newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
          outVal = outVal * 135.954348088;
        // Ton-force-to-centimeter-mercury factor; 1 ton-force (short)/square foot becomes about
        // 71.83 centimeter mercury.
        outVal = outVal * 71.826493722;
      } else if (newUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
                 newUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
                 newUOM.equalsIgnoreCase("kip-force/square inch") ||
                 newUOM.equalsIgnoreCase("ksi") ||
                 newUOM.equalsIgnoreCase("psi") ||
                 newUOM.equalsIgnoreCase("pound-force/square foot") ||
                 newUOM.equalsIgnoreCase("pound-force/square inch"))
      {
        // The target is in the same group, so no cross factor applies. For example, 1 ksi to psi
        // is (1 / 0.013888889) × 13.888888889 ≈ 1000.
        if (newUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        {} else if (newUOM.equalsIgnoreCase("ton-force (short)/square inch"))
          outVal = outVal * 0.006944444;
        else if (newUOM.equalsIgnoreCase("kip-force/square inch"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("ksi"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square foot"))
          outVal = outVal * 2000;
        else if (newUOM.equalsIgnoreCase("psi"))
          outVal = outVal * 13.888888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square inch"))
          outVal = outVal * 13.888888889;
      }
      // Stores the text for the ton-force branch.
      result = Double.toString(outVal);
    } 
    else if (oldUOM.equalsIgnoreCase("poundal/square foot") ||
      oldUOM.equalsIgnoreCase("torr") ||
      oldUOM.equalsIgnoreCase("standard atmosphere")
      )
    {
      // Poundal source: the value is divided into poundal/square foot. For example, 760 torr gives
      // 760 / 0.011162148 ≈ 68087, and 1 standard atmosphere gives 1 / 0.000014687, also about
      // 68087.
      if (oldUOM.equalsIgnoreCase("poundal/square foot"))
        outVal = inVal;
      else if (oldUOM.equalsIgnoreCase("torr"))
        outVal = inVal/0.011162148;
      else if (oldUOM.equalsIgnoreCase("standard atmosphere"))
        outVal = inVal/0.000014687;
      // Targets are tried in the order pascal, then the poundal group itself, then kilogram-force,
      // mercury/water and ton-force.
      if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("exapascal") ||
        newUOM.equalsIgnoreCase("petapascal") || newUOM.equalsIgnoreCase("terapascal") ||
        newUOM.equalsIgnoreCase("gigapascal") || newUOM.equalsIgnoreCase("megapascal") ||
        newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("hectopascal") ||
        newUOM.equalsIgnoreCase("dekapascal") || newUOM.equalsIgnoreCase("decipascal") ||
        newUOM.equalsIgnoreCase("centipascal") || newUOM.equalsIgnoreCase("millipascal") ||
        newUOM.equalsIgnoreCase("micropascal") || newUOM.equalsIgnoreCase("nanopascal") ||
        newUOM.equalsIgnoreCase("picopascal") || newUOM.equalsIgnoreCase("femtopascal") ||
        newUOM.equalsIgnoreCase("attopascal") || newUOM.equalsIgnoreCase("newton/square meter") ||
        newUOM.equalsIgnoreCase("newton/square centimeter") || newUOM.equalsIgnoreCase("newton/square millimeter") ||
        newUOM.equalsIgnoreCase("kilonewton/square meter") ||
        newUOM.equalsIgnoreCase("bar") || newUOM.equalsIgnoreCase("millibar") ||
        newUOM.equalsIgnoreCase("microbar")  ||
        newUOM.equalsIgnoreCase("dyne/square centimeter")) 
      {
        // Pascal-group multipliers, the same as in every branch.
        if (newUOM.equalsIgnoreCase("pascal") || newUOM.equalsIgnoreCase("newton/square meter"))
        {} else if (newUOM.equalsIgnoreCase("newton/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("exapascal"))
          outVal = outVal * 0.000000000000000001;
        else if (newUOM.equalsIgnoreCase("petapascal"))
          outVal = outVal * 0.000000000000001;
        else if (newUOM.equalsIgnoreCase("terapascal"))
          outVal = outVal * 0.000000000001;
        else if (newUOM.equalsIgnoreCase("gigapascal"))
          outVal = outVal * 0.000000001;
        else if (newUOM.equalsIgnoreCase("megapascal"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("kilopascal") || newUOM.equalsIgnoreCase("kilonewton/square meter"))
          outVal = outVal * 0.001;
        else if (newUOM.equalsIgnoreCase("hectopascal") || newUOM.equalsIgnoreCase("millibar"))
          outVal = outVal * 0.01;
        else if (newUOM.equalsIgnoreCase("dekapascal"))
          outVal = outVal * 0.1;
        else if (newUOM.equalsIgnoreCase("decipascal") || newUOM.equalsIgnoreCase("microbar") ||
                 newUOM.equalsIgnoreCase("dyne/square centimeter"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("centipascal"))
          outVal = outVal * 100.;
        else if (newUOM.equalsIgnoreCase("millipascal"))
          outVal = outVal * 1000.;
        else if (newUOM.equalsIgnoreCase("micropascal"))
          outVal = outVal * 1000000.;
        else if (newUOM.equalsIgnoreCase("nanopascal"))
          outVal = outVal * 1000000000.;
        else if (newUOM.equalsIgnoreCase("picopascal"))
          outVal = outVal * 1000000000000.;
        else if (newUOM.equalsIgnoreCase("femtopascal"))
          outVal = outVal * 1000000000000000.;
        else if (newUOM.equalsIgnoreCase("attopascal"))
          outVal = outVal * 1000000000000000000.;
        else if (newUOM.equalsIgnoreCase("newton/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("bar"))
          outVal = outVal * 0.00001;
        // Poundal-to-pascal factor. For example, 760 torr to pascal is about 68087 × 1.488163944 ≈
        // 101325.
        outVal = outVal * 1.488163944;
      } else if (newUOM.equalsIgnoreCase("poundal/square foot") ||
        newUOM.equalsIgnoreCase("torr") ||
        newUOM.equalsIgnoreCase("standard atmosphere")
        )
      {
        // The target is in the same group, so no cross factor applies. For example, 1 standard
        // atmosphere to torr is (1 / 0.000014687) × 0.011162148 ≈ 760.
        if (newUOM.equalsIgnoreCase("poundal/square foot"))
        {} else if (newUOM.equalsIgnoreCase("torr"))
          outVal = outVal * 0.011162148;
        else if (newUOM.equalsIgnoreCase("standard atmosphere"))
          outVal = outVal * 0.000014687;
      } else if (newUOM.equalsIgnoreCase("kilogram-force/square meter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("kilogram-force/square millimeter") || 
        newUOM.equalsIgnoreCase("gram-force/square centimeter") || 
        newUOM.equalsIgnoreCase("atmosphere technical") )
      {
        // Kilogram-force multipliers, the same as in every branch.
        if (newUOM.equalsIgnoreCase("kilogram-force/square meter"))
        {} else if (newUOM.equalsIgnoreCase("kilogram-force/square centimeter"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("atmosphere technical"))
          outVal = outVal * 0.0001;
        else if (newUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
          outVal = outVal * 0.000001;
        else if (newUOM.equalsIgnoreCase("gram-force/square centimeter"))
          outVal = outVal * 0.1;
        // Poundal-to-kilogram-force/square-meter factor. For example, 68087 poundal/square foot to
        // kilogram-force/square centimeter is 68087 × 0.0001 × 0.15175049 ≈ 1.033.
        outVal = outVal * 0.15175049;
      } else if (newUOM.equalsIgnoreCase("centimeter mercury") ||
                 newUOM.equalsIgnoreCase("millimeter mercury") ||
                 newUOM.equalsIgnoreCase("inch water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("foot water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("inch water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("foot water(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)") ||
                 newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)") ||
                 newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)") ||
                 newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
      {
        // Mercury/water multipliers, the same as in every branch.
        if (newUOM.equalsIgnoreCase("centimeter mercury"))
        {} else if (newUOM.equalsIgnoreCase("millimeter mercury"))
          outVal = outVal * 10.0;
        else if (newUOM.equalsIgnoreCase("inch water(4\u00b0C)"))
          outVal = outVal * 5.352534507;
        else if (newUOM.equalsIgnoreCase("foot water(4\u00b0C)"))
          outVal = outVal * 0.446045139;
        else if (newUOM.equalsIgnoreCase("inch water(60\u00b0F)"))
          outVal = outVal * 5.357675321;
        else if (newUOM.equalsIgnoreCase("foot water(60\u00b0F)"))
          outVal = outVal * 0.446472943;
        else if (newUOM.equalsIgnoreCase("inch mercury(32\u00b0F)"))
          outVal = outVal * 0.393700648;
        else if (newUOM.equalsIgnoreCase("inch mercury(60\u00b0F)"))
          outVal = outVal * 0.394811733;
        else if (newUOM.equalsIgnoreCase("centimeter water(4\u00b0C)"))
          outVal = outVal * 13.595434809;
        else if (newUOM.equalsIgnoreCase("millimeter water(4\u00b0C)"))
          outVal = outVal * 135.954348088;
        // Poundal-to-centimeter-mercury factor. For example, 68087 poundal/square foot to
        // millimeter mercury is 68087 × 10 × 0.001116218 ≈ 760.
        outVal = outVal * 0.001116218;
      } else if (newUOM.equalsIgnoreCase("ton-force (short)/square foot") ||
                 newUOM.equalsIgnoreCase("ton-force (short)/square inch") ||
                 newUOM.equalsIgnoreCase("kip-force/square inch") ||
                 newUOM.equalsIgnoreCase("ksi") ||
                 newUOM.equalsIgnoreCase("psi") ||
                 newUOM.equalsIgnoreCase("pound-force/square foot") ||
                 newUOM.equalsIgnoreCase("pound-force/square inch"))
      {
        // Ton-force multipliers, the same as in every branch.
        if (newUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        {} else if (newUOM.equalsIgnoreCase("ton-force (short)/square inch"))
          outVal = outVal * 0.006944444;
        else if (newUOM.equalsIgnoreCase("kip-force/square inch"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("ksi"))
          outVal = outVal * 0.013888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square foot"))
          outVal = outVal * 2000;
        else if (newUOM.equalsIgnoreCase("psi"))
          outVal = outVal * 13.888888889;
        else if (newUOM.equalsIgnoreCase("pound-force/square inch"))
          outVal = outVal * 13.888888889;
        // Poundal-to-ton-force factor. For example, 68087 poundal/square foot to psi is 68087 ×
        // 13.888888889 × 1.554e-5 ≈ 14.70.
        outVal = outVal * 1.554e-5;
      }
      // Stores the text for the poundal branch. Because the five source groups together cover all
      // 50 names, one of the five assignments to result runs on every ready conversion between
      // different units.
      result = Double.toString(outVal);
    }
  }
}
