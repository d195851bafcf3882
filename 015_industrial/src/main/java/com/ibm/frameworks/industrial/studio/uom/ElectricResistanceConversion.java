/*
 * Converts a numeric electric-resistance value between the ten unit names from getUOMTypes, using
 * a set-check-run cycle. A caller passes [value, fromUnit, toUnit] to setParameterValues and then
 * calls execute. execute re-runs isReadyToPerform, which parses the value into inVal and checks
 * both names case-insensitively, so the conversion only runs after that check passes. Sources in
 * the ohm family are first brought to ohms and then scaled to the target, while statohm and
 * quantized Hall sources use one direct factor per target. The result is kept as a string for
 * getResult, and reset clears all three pieces of state.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * UOM Conversion Macro for Electric Resistance
 *
 */
public class ElectricResistanceConversion  extends BaseConversionMacro implements ConversionMacroInterface {
     
 
   
    /**
     * Return UOM types
     * @return
     */
    public  String[]  getUOMTypes()        
    {      
       // These names are the only accepted units, matched without regard to case. The test in main
       // pairs each entry with every other one.
       String[] types = {"ohm", "megohm", "microhm", "volt/ampere", "reciprocal siemens", "abohm", "emu of resistance", "statohm", "esu of resistance", "Quantized Hall Resistance" };
       return types;
    }

    /**
     * Clears parameter values, result and input value
     */
    public void reset()
    {
        // Clearing inVal as well as values and result lets one instance be reused without the last
        // parsed number carrying into the next run.
        values = null;
        result = null;
        inVal = 0.0;
    }
    
    /**
     * Default method to test built in statements
     */
    public static void main(String[] args)
    {
        ElectricResistanceConversion conversion = new ElectricResistanceConversion();

        String val = "90";

        // Tries every ordered pair of distinct units: ten names give 10 × 9 = 90 conversions of
        // the value 90, each printed and followed by reset.
        for (int i=0; i < conversion.getUOMTypes().length; i++) {
            for (int j=0; j < conversion.getUOMTypes().length; j++) {
                if (i !=j) {
                    conversion.setParameterValues(new Object[]{val, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]});

                    if (conversion.isReadyToPerform()) {
                        conversion.execute();
                        System.out.println(Messages.getMessage("ElectricResistanceConversion.11")+ val +Messages.getMessage("ElectricResistanceConversion.12")+conversion.getUOMTypes()[i]+Messages.getMessage("ElectricResistanceConversion.13")+conversion.getUOMTypes()[j]+Messages.getMessage("ElectricResistanceConversion.14")+conversion.getResult());
                        conversion.reset();
                    }
                }
            }
        }
    }

    
    /**
     * Returns description
     * @return
     */
    public static String getDescription(){
        // The wording is looked up by key in the message bundle, so changing the text does not
        // touch this class.
        return Messages.getMessage("ElectricResistanceConversion.15");
    }
    
    /**
     * Returns variable nature
     * @return
     */
    public static boolean isVariableListOfParameters(){
        // false tells callers to expect exactly the three parameters named by getParameterNames,
        // not a variable-length list.
        return false;
    }
    
    /**
     * Returns category
     * @return
     */
    public static String getMacroCategory(){
        return Messages.getMessage("ElectricResistanceConversion.16");
    }

    /**
     * Returns parameter names
     * @return
     */
    public static String[] getParameterNames(){
        return new String[]{Messages.getMessage("ElectricResistanceConversion.17"), Messages.getMessage("ElectricResistanceConversion.18"), Messages.getMessage("ElectricResistanceConversion.19")};
    }

    /**
     * Types come from the message bundle in the same order as the parameter names: value, source
     * unit, target unit.
     */
    public static String[] getParameterTypes(){
        return new String[]{Messages.getMessage("ElectricResistanceConversion.20"), Messages.getMessage("ElectricResistanceConversion.21"), Messages.getMessage("ElectricResistanceConversion.22")};
    }
    
    /**
     * Returns result type
     * @return
     */
    public static String getResultType(){
        return Messages.getMessage("ElectricResistanceConversion.23");
    }

    /**
     * Holds [value, sourceUnit, targetUnit] as passed to setParameterValues; entries past index 2
     * are never read.
     */
    public Object[] values = null;
    public String result = null;
    /**
     * Numeric form of values[0], written as a side effect of isReadyToPerform; execute reads it
     * only after calling that check itself.
     */
    double inVal;
    
    /**
     * Returns result
     * @return
     */
    public Object getResult()
    {
        return  result;
    }

    /**
     * Sets parameter values
     * @param values
     */
    public void setParameterValues(Object[] values)
    {
        // Keeps the caller's array as given; nothing is checked until isReadyToPerform.
        this.values = values;
    }
    
    
    // check if the name is valid
    private boolean isValidUOM(String uom)
    {
        // Linear, case-insensitive scan; getUOMTypes builds a new array on every call, so each
        // step of this loop creates one.
        for (int i=0;i<this.getUOMTypes().length;i++) {
            if (uom.equalsIgnoreCase(this.getUOMTypes()[i]))
            return true;
        }
        return false;
    }        
            
    /**
     * Returns boolean indicating if everything is set to perform
     * @return
     */
    public boolean isReadyToPerform()
    {
        // At least three entries are required because the value, source unit and target unit are
        // read from indexes 0, 1 and 2.
        boolean status = values != null && values.length > 2;
        
        if (status)
        {
            // check to see if it can convert to a number
            try
            {
                // A null or non-numeric value throws here, and the catch turns that into a false
                // status without assigning inVal.
                inVal = Double.parseDouble(values[0].toString());
            }
            catch (Exception exptObj)
            {
                status = false;
            }
            
            // Names are trimmed before lookup, so " ohm " passes; execute trims them the same way
            // before comparing.
            if (status)
            {
                // check to see if valid UOM's have been passed in
                status = this.isValidUOM(values[1].toString().trim()) && this.isValidUOM(values[2].toString().trim());
            }
         }
         
         return status;
    }

    /**
     * Executes conversion macro
     */
    public void execute()
    {
        // When validation fails, execute returns before assigning result, so getResult still shows
        // whatever was stored before, unless reset cleared it.
        double outVal = 0.0;
        
        // execute the macro        
        if (!isReadyToPerform())
            return;

        // if the in and out uom are the same just return the value
        if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
        {
            // Same-unit requests return the caller's original text, not a reformatted double: "90"
            // stays "90" rather than becoming "90.0".
            result = values[0].toString();
        } else {
            // Names keep their case after trimming; every test below uses equalsIgnoreCase, so
            // "Quantized Hall Resistance" from the list matches the lowercase literal.
            String uom1 = values[1].toString().trim();
            String uom2 = values[2].toString().trim();
            
            // text to ohm
            if (uom1.equalsIgnoreCase("ohm") || uom1.equalsIgnoreCase("megohm") || uom1.equalsIgnoreCase("microhm") || uom1.equalsIgnoreCase("volt/ampere") || uom1.equalsIgnoreCase("reciprocal siemens") || uom1.equalsIgnoreCase("abohm") || uom1.equalsIgnoreCase("emu of resistance"))
            { 
                // The first step brings the source to ohms. Dividing by 1.0E-06 multiplies by a
                // million, so 90 megohm becomes 9.0E7 ohms.
                if (uom1.equalsIgnoreCase("megohm"))
                {
                    outVal = inVal / 1.0E-06;
                }
                else if (uom1.equalsIgnoreCase("microhm"))
                {
                    outVal = inVal / 1.0E+06;
                } 
                else if (uom1.equalsIgnoreCase("reciprocal siemens") || uom1.equalsIgnoreCase("volt/ampere") || uom1.equalsIgnoreCase("ohm"))
                {
                    outVal = inVal;
                } 
                else if (uom1.equalsIgnoreCase("abohm") || uom1.equalsIgnoreCase("emu of resistance"))
                {
                    // After this step outVal is in ohms. The chain below scales it to the target;
                    // ohm, volt/ampere and reciprocal siemens targets need no factor, so their
                    // branch is empty.
                    outVal = inVal / 1.0E+09;
                }
                
                // texts to esu
                if (uom2.equalsIgnoreCase("statohm") || uom2.equalsIgnoreCase("esu of resistance"))
                {
                    outVal *= 1.11265003e-12;
                    
                // text to quantized hall resitance
                } else if (uom2.equalsIgnoreCase("quantized hall resistance"))
                {
                    outVal *= 3.874e-05;
                // texts to megohm
                } else if (uom2.equalsIgnoreCase("megohm"))
                {
                    outVal *= 1.0e-06;
                // texts to microhm
                } else if (uom2.equalsIgnoreCase("microhm"))
                {
                    outVal *= 1.0E+06;
                // texts to ohm
                } else if (uom2.equalsIgnoreCase("reciprocal siemens") || uom2.equalsIgnoreCase("volt/ampere") || uom2.equalsIgnoreCase("ohm")) { 
                } 
                // texts to abohm
                else if (uom2.equalsIgnoreCase("abohm") || uom2.equalsIgnoreCase("emu of resistance"))
                {
                    outVal *= 1.0E+09;
                }
                // Each of the ten target names is covered by the chain above. Example: 90 ohm to
                // microhm gives 90 × 1.0E+06, stored by Double.toString as "9.0E7".
                result = Double.toString(outVal);
                
            // ESU's to texts
            } else if (uom1.equalsIgnoreCase("statohm") || uom1.equalsIgnoreCase("esu of resistance"))
            { 
                // esu to texts
                if (uom2.equalsIgnoreCase("reciprocal siemens") || uom2.equalsIgnoreCase("volt/ampere") || uom2.equalsIgnoreCase("ohm"))
                {
                    // Statohm sources skip the ohm step: each target gets one multiplier applied
                    // straight to inVal, so 90 statohm to ohm is 90 × 8.987552e+11.
                    outVal = 8.987552e+11 * inVal;
                    
                // esu to megohm
                } else if (uom2.equalsIgnoreCase("megohm"))
                {
                    outVal = 898755.2 * inVal;
                // esu to microhm
                } else if (uom2.equalsIgnoreCase("microhm"))
                {
                    outVal = 8.987552E+17 * inVal;
                // esu to abohm
                } else if (uom2.equalsIgnoreCase("abohm") || uom2.equalsIgnoreCase("emu of resistance"))
                {
                    outVal = 8.987552E+20 * inVal;
                // esu to quantized hall resistance
                } else if (uom2.equalsIgnoreCase("quantized hall resistance"))
                {
                    outVal = 34818191.169425 * inVal;
                } else {
                    // The value stays unchanged for statohm to esu of resistance and the reverse,
                    // which this chain treats as one unit.
                    outVal = inVal;
                }
            
                result = Double.toString(outVal);
            } 
            // quantized hall resistance to text
            else if (uom1.equalsIgnoreCase("quantized hall resistance"))
            {
                // quantized hall resistance to texts
                if (uom2.equalsIgnoreCase("reciprocal siemens") || uom2.equalsIgnoreCase("volt/ampere") || uom2.equalsIgnoreCase("ohm"))
                {
                    // Quantized Hall sources also use direct factors. The statohm target below
                    // multiplies this ohm factor by the same 1.11265003e-12 used in the ohm-family
                    // path.
                    outVal = 25812.8056 * inVal;
                    
                // quantized hall resistance to megohm
                } else if (uom2.equalsIgnoreCase("megohm"))
                {
                    outVal = 0.025812806 * inVal;
                // quantized hall resistance to microhm
                } else if (uom2.equalsIgnoreCase("microhm"))
                {
                    outVal = 2.58128056E+10 * inVal;
                // quantized hall resistance to abohm
                } else if (uom2.equalsIgnoreCase("abohm") || uom2.equalsIgnoreCase("emu of resistance"))
                {
                    outVal = 2.58128056E+13 * inVal;
                // quantized hall resistance to esu
                } else if (uom2.equalsIgnoreCase("statohm") || uom2.equalsIgnoreCase("esu of resistance"))
                {
                    outVal = 25812.8056 * 1.11265003e-12 * inVal;
                } else {
                    outVal = inVal;
                }        
                // Double.toString switches to exponent form for magnitudes of 1e7 or more and
                // below 1e-3, so callers receive strings such as "9.0E7".
                result = Double.toString(outVal);
            }
        }

    }    
    
        
}
