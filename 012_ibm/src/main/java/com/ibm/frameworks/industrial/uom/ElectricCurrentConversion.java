/*
 * Converts an electric-current value between 25 unit names and returns the answer as a string. A
 * caller passes a three-element array to setParameterValues: the value, the source unit and the
 * target unit. isReadyToPerform then parses the value into inVal and checks both unit names
 * against getUOMTypes, ignoring case. execute repeats that check, then branches first on the
 * source unit and then on the target unit to pick one fixed multiplier. The result field keeps the
 * formatted product until reset clears it along with values and inVal, which lets one instance run
 * many conversions, as main does. The static descriptive methods read their text from the uom
 * message bundle and need no instance.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * This macro will take an Electric Current value, like 90, in
 * any UOM type, like {*ampere*, *amp*, *centiampere*, *deciampere*, *hectoampere*,
 * kiloampere, megaampere, microampere, milliampere, milliamp, nanoampere,
 * picoampere, *coulomb/second*, *siemens volt*, *volt/ohm*, *watt/volt*, *weber/henry*,
 * *abampere*, *biot*, *dekaampere*, *electromagnetic unit of current*, *electrostatic unit of current*,
 * *franklin/second*, *gaussian electric current*, *statampere*},
 * and converts the value to the given UOM type.
 * @see java.lang.Object
 * @see ConversionMacroInterface
 */
public class ElectricCurrentConversion extends BaseConversionMacro implements ConversionMacroInterface{

  /**
   * Holds either Double.toString of the converted product or, when both unit names match, the
   * caller's original value string. It stays null until a successful execute and is read through
   * getResult.
   */
  public String result=null;
  /**
   * The caller's array, kept by reference. Index 0 is the value, 1 the source unit and 2 the
   * target unit, and only those three slots are ever read.
   */
  public Object values[]=null;

  /**
   * Parsed input value, written as a side effect of isReadyToPerform. execute depends on this
   * because it calls isReadyToPerform first, which refreshes inVal from the current values.
   */
  double inVal;

  /**
   * Constructor
   */
  public ElectricCurrentConversion () {
    super();
  }

  /**
   * Reset this object to be used again
   */
  public void reset() {
    // Clearing result matters because execute leaves result untouched when its inputs are not
    // ready. Without reset, getResult could hand back the previous conversion's answer.
    values=null;
    result = null;
    inVal = 0;
  }
  
  /**
   * Returns the UOM types this class supports.
   * Valid types are:
   * *ampere*, *amp*, *centiampere*, *deciampere*, *hectoampere*,
   * kiloampere, megaampere, microampere, milliampere, milliamp, nanoampere,
   * picoampere, *coulomb/second*, *siemens volt*, *volt/ohm*, *watt/volt*, *weber/henry*,
   * *abampere*, *biot*, *dekaampere*, *electromagnetic unit of current*, *electrostatic unit of current*,
   * *franklin/second*, *gaussian electric current*, *statampere*
   * @return String[] the UOM types
   */
  public String[] getUOMTypes() {
    // A new array is built on every call. Membership here is what isValidUOM accepts, and the
    // order sets the pairs main visits. Any name added here also needs a source branch in execute
    // and a target test inside each existing branch, because an unmatched target falls through to
    // the multiply-by-one else.
    String[] types = {"ampere", "amp", "coulomb/second", "siemens volt", "volt/ohm", "watt/volt", "weber/henry",
        "abampere", "biot", "dekaampere", "electromagnetic unit of current", "milliampere", "milliamp",
        "centiampere", "deciampere", "hectoampere", "kiloampere", "megaampere", "microampere", "nanoampere",
        "picoampere", "electrostatic unit of current", "franklin/second", "gaussian electric current",
        "statampere"};
    return types;
  }
  
  /**
   * Test
   * @param args input params
   */
  public static void main(String[] args) {
    // Exercises every ordered pair of distinct units with the same input value and prints each
    // result.
    ElectricCurrentConversion tc = new ElectricCurrentConversion();
    String temp = "90";
    // 25 names with i != j gives 25 * 24 = 600 conversions of "90". getUOMTypes is rebuilt on
    // every index lookup, but its contents never change.
    for (int i=0; i < tc.getUOMTypes().length; i++) {
      for (int j=0; j < tc.getUOMTypes().length; j++) {
        if (i != j) {
          // A new array is built for each pair, and setParameterValues stores it by reference.
          Object theParams[] = new Object[3];
          theParams[0] = temp;
          theParams[1] = tc.getUOMTypes()[i];
          theParams[2] = tc.getUOMTypes()[j];
          tc.setParameterValues(theParams);
          // With "90" and names taken straight from the list, this check passes for every pair. It
          // still guards execute in case the list or input changes.
          if (tc.isReadyToPerform()) {
            tc.execute();
            // Bundle strings .26 to .29 supply the fixed text printed between the value, the two
            // unit names and the result.
            System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.26", null, Locale.getDefault())+temp+
                MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.27", null, Locale.getDefault())+tc.getUOMTypes()[i]+
                MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.28", null, Locale.getDefault())+tc.getUOMTypes()[j]+
                MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.29", null, Locale.getDefault())+
                tc.getResult());
            // Clears result, values and inVal so the next pair starts from null state.
            tc.reset();
          }
        }
      }
    }
  }
  
  /**
   * Returns a description of what this macro does
   * @return String the description
   */
  public static String getDescription() {
    // Description text comes from the uom bundle in the JVM default locale, so its wording depends
    // on the installed bundles.
    return MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.30", null, Locale.getDefault());
  }
  
  /**
   * Does this macro allow for a variable list of parameters
   * @return boolean whether this macro allows a variable list of parameters
   */
  public static boolean isVariableListOfParameters() {
    // False because execute reads exactly three fixed slots: value, source unit and target unit.
    return false;
  }
  
  /**
   * Returns the macro category name
   * @return String the name
   */
  public static String getMacroCategory() {
    // Category label, again taken from the uom bundle in the default locale.
    return MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.31", null, Locale.getDefault());
  }
  
  /**
   * Returns the parameter names
   * @return String[] the parameter names
   */
  public static String[] getParameterNames() {
    // Three names, one for each slot of the array that setParameterValues stores and execute
    // reads.
    String pNames[]=new String[3];
    pNames[0] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.32", null, Locale.getDefault());
    pNames[1] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.33", null, Locale.getDefault());
    pNames[2] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.34", null, Locale.getDefault());
    return pNames;
  }
  
  /**
   * Returns the parameter types
   * @return String[] the parameter types
   */
  public static String[] getParameterTypes() {
    // Three type labels from the bundle, matching the three parameter positions.
    String pTypes[]=new String[3];
    pTypes[0] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.35", null, Locale.getDefault());
    pTypes[1] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.36", null, Locale.getDefault());
    pTypes[2] = MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.37", null, Locale.getDefault());
    return pTypes;
  }
  
  /**
   * Returns the type of its result
   * @return String the class of the result
   */
  public static String getResultType() {
    // Bundle text that labels the result type. getResult itself returns a String or null.
    return MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricCurrentConversion.38", null, Locale.getDefault());
  }
  
  /**
   * Returns the result of this function
   * where result will be a <i>String</i>
   * or <i>null</i> if no result
   * @return Object the result
   */
  public Object getResult() {
    // Null before the first successful execute and after reset. Otherwise it is a decimal string
    // such as "90000.0" or "9.0E10", or the raw input when source and target are the same name.
    return result;
  }
  
  /**
   * Sets the parameters for this function.
   * Parameters are:
   * 1 - String - the Electric Current value
   * 2 - String - the UOM type of the Electric Current value
   * 3 - String - the target UOM target type
   * @param theValues the parameter values
   */
  public void setParameterValues(Object[] theValues) {
    // No copying or checking happens here; validation waits until isReadyToPerform. Because only
    // the reference is stored, later edits to the caller's array are seen by the next execute.
    this.values=theValues;
  }
  
  /**
   * Is the given UOM type a valid UOM type for this function.
   * Valid types are:
   * *ampere*, *amp*, *centiampere*, *deciampere*, *hectoampere*,
   * kiloampere, megaampere, microampere, milliampere, milliamp, nanoampere,
   * picoampere, *coulomb/second*, *siemens volt*, *volt/ohm*, *watt/volt*, *weber/henry*,
   * *abampere*, *biot*, *dekaampere*, *electromagnetic unit of current*, *electrostatic unit of current*,
   * *franklin/second*, *gaussian electric current*, *statampere*
   * @param val the UOM type
   * @return boolean whether this is a valid UOM type
   */
  private boolean isValidUOM(String val) {
    // Linear, case-insensitive scan, so "AMP" matches "amp". Callers trim the name first, so " amp
    // " is accepted as well.
    for (int i=0; i < getUOMTypes().length; i++) {
      if (val.equalsIgnoreCase(getUOMTypes()[i])) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Does this macro have the necessary parameters
   * and each parameter has the required properties
   * in order for the macro to execute
   * @return boolean whether we are ready
   */
  public boolean isReadyToPerform() {
    boolean bool = false;
    // At least three elements are needed because indexes 0 to 2 are read. Extra elements are
    // ignored.
    bool = (values != null && values.length > 2);
    if (bool) {
      try{
        // Double.parseDouble accepts forms such as "90", " 90 ", "9e1" and "NaN". The parsed value
        // is kept in inVal for execute.
        inVal = Double.parseDouble(values[0].toString());
      } catch(Exception e) {
        // Any exception counts as not ready, including NumberFormatException for text such as
        // "ninety" and a failure on a null first element.
        bool = false;
      }
      if (bool) {
        // Both names must be in the list after trimming. The value is parsed first, so a bad
        // number short-circuits before the unit names are looked at.
        bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
      }
    }
    return bool;
  }

  /**
   * Execute the macro
   */
  public void execute() {

    // Re-running the check refreshes inVal from the current values. On failure the method returns
    // and result keeps whatever it held before.
    if(!isReadyToPerform()) {
      return;
    } 
    
    // Only identical names, compared trimmed and ignoring case, take this path. It returns the
    // input string unchanged, so ampere to AMPERE with "90" yields "90". Distinct aliases such as
    // ampere to amp instead go through a branch and give "90.0".
    if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
      result = values[0].toString();
    } else {      
      // The trimmed names are used for every branch test below, matching how isValidUOM was
      // called.
      String fromUOM = values[1].toString().trim();
      String toUOM = values[2].toString().trim();

      // These seven names all count as one ampere, and every other branch's factors are expressed
      // relative to the same scale.
      if (fromUOM.equalsIgnoreCase("ampere") || fromUOM.equalsIgnoreCase("amp") ||
          fromUOM.equalsIgnoreCase("coulomb/second") || fromUOM.equalsIgnoreCase("weber/henry") 
          || fromUOM.equalsIgnoreCase("siemens volt") || fromUOM.equalsIgnoreCase("volt/ohm") 
          || fromUOM.equalsIgnoreCase("watt/volt")) {
        // Abampere, biot, dekaampere and the electromagnetic unit all count as 10 A here, so
        // amperes are multiplied by 0.1. For example, 90 A becomes 9 of these.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          // For example, 90 A times 1000 is 90000.0, and Double.toString prints it as "90000.0".
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 100);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.01);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 1000000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          // The int literal is promoted to double before multiplying, so the product cannot
          // overflow int.
          result = Double.toString(inVal * 1000000000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // The l suffix is required because 10^12 is outside the int range. The long is widened
          // to double for the product.
          result = Double.toString(inVal * 1000000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // 90 A gives about 2.698E11 statampere. Double.toString switches to E-notation for
          // magnitudes of 10^7 or more.
          result = Double.toString(inVal * 2.9979245368E09);
        } else {
          // another name for the same unit
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("abampere") || fromUOM.equalsIgnoreCase("biot") || fromUOM.equalsIgnoreCase("dekaampere") 
          || fromUOM.equalsIgnoreCase("electromagnetic unit of current")) {
        // This branch handles a source in the 10-ampere group. Converting to the ampere group
        // multiplies by 10, so 90 biot becomes 900.0 A.
        if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          // 1 abampere is 10 A, which is 10000 mA.
          result = Double.toString(inVal * 10000);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 100);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.01);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.00001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 10000000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          // 10 A per abampere times 10^9 nA per ampere gives 10^10, which needs the long suffix.
          result = Double.toString(inVal * 10000000000l);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          result = Double.toString(inVal * 10000000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // Ten times the ampere-to-statampere factor, because this unit counts as 10 A.
          result = Double.toString(inVal * 2.9979245368E10);
        } else {
          // Reached when the target is another name in the same 10-ampere group, for example biot
          // to dekaampere, so the factor is 1.
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("milliampere") || fromUOM.equalsIgnoreCase("milliamp")) {
        // Milliampere and milliamp share this branch. No test here matches milliamp as the target,
        // so milliampere to milliamp reaches the final else and multiplies by 1; 90 gives "90.0".
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          // 1 mA is 10^-3 A, which is 10^-4 of a 10-ampere unit.
          result = Double.toString(inVal * 0.0001);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.01);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.00001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.000001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.000000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 1000000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          result = Double.toString(inVal * 1000000000);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // The ampere-to-statampere factor scaled by 10^-3.
          result = Double.toString(inVal * 2.9979245368E06);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("centiampere")) {
        // Centiampere is 10^-2 A. Each factor below is the ampere-branch factor for the same
        // target divided by 100.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal *0.001);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.01);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.0001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.00001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.00000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 10000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 10000000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // 10^-2 A times 10^12 pA per ampere gives 10^10.
          result = Double.toString(inVal * 10000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          result = Double.toString(inVal * 2.9979245368E07);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("deciampere")) {
        // Deciampere is 10^-1 A, so each factor is the ampere-branch factor divided by 10.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 0.01);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 100);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.0001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.0000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 100000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 100000000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          result = Double.toString(inVal * 100000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // 10^-1 times the ampere-to-statampere factor.
          result = Double.toString(inVal * 2.9979245368E08);
        } else {
          result = Double.
            toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("hectoampere")) {
        // Hectoampere is 100 A, so it is ten of the 10-ampere units handled by the first test
        // below.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 100000);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 10000);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 100);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.1);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.0001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 100000000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 100000000000l);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // 100 A times 10^12 gives 10^14, still well inside the long range.
          result = Double.toString(inVal * 100000000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          result = Double.toString(inVal * 2.9979245368E11);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("kiloampere")) {
        // Kiloampere is 1000 A. For example, 90 kA to microampere is 90 * 10^9 = 9.0E10.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 100);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 1000000);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 100000);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 10000);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 10);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 1000000000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 1000000000000l);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // 1000 A times 10^12 gives 10^15 picoamperes.
          result = Double.toString(inVal * 1000000000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          result = Double.toString(inVal * 2.9979245368E12);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("megaampere")) {
        // Megaampere is 10^6 A, so each factor is the ampere-branch factor times 10^6.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 100000);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 1000000000);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 100000000);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 10000000);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 10000);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 1000000);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 1000000000000l);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 1000000000000000l);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // 10^18 fits in a long, whose limit is about 9.22 * 10^18. 90 MA gives 9.0E19
          // picoamperes.
          result = Double.toString(inVal * 1000000000000000000l);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          result = Double.toString(inVal * 2.9979245368E15);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("microampere")) {
        // Microampere is 10^-6 A. Smaller targets use factors above 1 and larger targets use
        // fractions.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 0.0000001);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.000001);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 0.0001);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.00001);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.00000001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.000000001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          // 10^-6 A divided by 10^6 A per megaampere gives 10^-12.
          result = Double.toString(inVal * 0.000000000001);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          result = Double.toString(inVal * 1000000);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // The ampere-to-statampere factor times 10^-6, written without an exponent.
          result = Double.toString(inVal * 2997.9245368);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("nanoampere")) {
        // Nanoampere is 10^-9 A, and each factor follows from that scale.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 0.0000000001);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 0.000001);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.000000001);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 0.0000001);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.00000001);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.00000000001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.000000000001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          // 10^-9 A over 10^6 A per megaampere gives 10^-15.
          result = Double.toString(inVal * 0.000000000000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          result = Double.toString(inVal * 1000);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // The ampere factor times 10^-9 gives about 3 statampere per nanoampere.
          result = Double.toString(inVal * 2.9979245368);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("picoampere")) {
        // Picoampere is 10^-12 A, the smallest unit in the list.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          result = Double.toString(inVal * 0.0000000000001);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 0.000000001);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          result = Double.toString(inVal * 0.000000000001);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 0.0000000001);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.00000000001);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.00000000000001);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal *  0.000000000000001);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          // 10^-12 over 10^6 gives 10^-18. The product for ordinary inputs is below 10^-3, so it
          // prints in E-notation.
          result = Double.toString(inVal * 0.000000000000000001);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 0.000001);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 0.001);
        } else if (toUOM.equalsIgnoreCase("electrostatic unit of current") || toUOM.equalsIgnoreCase("franklin/second")
            || toUOM.equalsIgnoreCase("gaussian electric current") || toUOM.equalsIgnoreCase("statampere")) {
          // The ampere factor times 10^-12.
          result = Double.toString(inVal * 0.0029979245368);
        } else {
          result = Double.toString(inVal * 1);
        }
      } else if (fromUOM.equalsIgnoreCase("electrostatic unit of current") || fromUOM.equalsIgnoreCase("franklin/second")
          || fromUOM.equalsIgnoreCase("gaussian electric current") || fromUOM.equalsIgnoreCase("statampere")) {
        // Electrostatic unit, franklin/second, gaussian electric current and statampere share this
        // branch. Every factor here is built from 3.335641 * 10^-10 A per unit.
        if (toUOM.equalsIgnoreCase("abampere") || toUOM.equalsIgnoreCase("biot") || toUOM.equalsIgnoreCase("dekaampere") 
            || toUOM.equalsIgnoreCase("electromagnetic unit of current")) {
          // 3.335641 * 10^-10 A divided by 10 A per unit gives 3.335641 * 10^-11. The trailing
          // zeros in the literal do not change the double.
          result = Double.toString(inVal * 0.0000000000333564100000000);
        } else if (toUOM.equalsIgnoreCase("milliampere") || toUOM.equalsIgnoreCase("milliamp")) {
          result = Double.toString(inVal * 0.0000003335641);
        } else if (toUOM.equalsIgnoreCase("centiampere")) {
          result = Double.toString(inVal * 0.0000000333564100000000);
        } else if (toUOM.equalsIgnoreCase("deciampere")) {
          result = Double.toString(inVal * 0.0000000033356410000000);
        } else if (toUOM.equalsIgnoreCase("hectoampere")) {
          result = Double.toString(inVal * 0.0000000000033356410000000);
        } else if (toUOM.equalsIgnoreCase("kiloampere")) {
          result = Double.toString(inVal * 0.0000000000003335641000000);
        } else if (toUOM.equalsIgnoreCase("megaampere")) {
          result = Double.toString(inVal * 0.0000000000000003335641000000);
        } else if (toUOM.equalsIgnoreCase("microampere")) {
          result = Double.toString(inVal * 0.0003335641000000000);
        } else if (toUOM.equalsIgnoreCase("nanoampere")) {
          result = Double.toString(inVal * 0.3335641000000000000);
        } else if (toUOM.equalsIgnoreCase("picoampere")) {
          // 3.335641 * 10^-10 A times 10^12 pA per ampere gives 333.5641.
          result = Double.toString(inVal * 333.56410000000000000);
        } else if (toUOM.equalsIgnoreCase("ampere") || toUOM.equalsIgnoreCase("amp") ||
            toUOM.equalsIgnoreCase("coulomb/second") || toUOM.equalsIgnoreCase("weber/henry") 
            || toUOM.equalsIgnoreCase("siemens volt") || toUOM.equalsIgnoreCase("volt/ohm")
            || toUOM.equalsIgnoreCase("watt/volt")) {
          // The base figure itself, 3.335641 * 10^-10 A per unit. For example, 90 statampere gives
          // about 3.0E-8 A.
          result = Double.toString(inVal * 0.0000000003335641000000000);
        } else {
          // Reached when the target is another name in this four-name group, for example
          // franklin/second to statampere, so the factor is 1.
          result = Double.toString(inVal * 1);
        }
      }
    }

  }
  
}
