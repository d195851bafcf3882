/*
 * Converts a volumetric flow rate between 68 names, each a volume unit and a time unit joined by a
 * slash. It uses the same cycle: setParameterValues stores [value, fromUnit, toUnit],
 * isReadyToPerform parses the value into inVal and validates both names, and execute writes a
 * string result that getResult returns. execute puts the source into one of three families (cubic
 * imperial, cubic metric or liter), each with its own base volume per second. It then converts one
 * base unit to the target volume, applies the target time, multiplies by the source volume and
 * finally divides by the source time. reset clears values, result and inVal between runs.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * UOM Conversion Macro for Flowrate Volume
 *
 */
public class FlowRateVolumeConversion  extends BaseConversionMacro implements ConversionMacroInterface {
     
 
   
    /**
     * Return UOM types
     * @return
     */
    public  String[]  getUOMTypes()        
    {      
       // Each name is a volume, a slash and one of second, minute, hour or day. execute relies on
       // this shape, matching the volume with startsWith and the time with endsWith.
       String[] types = {"cubic inch/second", "cubic inch/minute", "cubic inch/hour", "cubic inch/day",
        "cubic foot/second", "cubic foot/minute", "cubic foot/hour", "cubic foot/day",
        "cubic yard/second", "cubic yard/minute", "cubic yard/hour", "cubic yard/day",
        "cubic mile/second", "cubic mile/minute", "cubic mile/hour", "cubic mile/day",
        "cubic millimeter/second", "cubic millimeter/minute", "cubic millimeter/hour", "cubic millimeter/day",
        "cubic meter/second", "cubic meter/minute", "cubic meter/hour", "cubic meter/day",
        "cubic kilometer/second", "cubic kilometer/minute", "cubic kilometer/hour", "cubic kilometer/day",
        "cubic decimeter/second", "cubic decimeter/minute", "cubic decimeter/hour", "cubic decimeter/day",
        "cubic dekameter/second", "cubic dekameter/minute", "cubic dekameter/hour", "cubic dekameter/day",
        "cubic centimeter/second", "cubic centimeter/minute", "cubic centimeter/hour", "cubic centimeter/day",
        "centiliter/second", "centiliter/minute", "centiliter/hour", "centiliter/day",
        "deciliter/second", "deciliter/minute", "deciliter/hour", "deciliter/day",
        "dekaliter/second", "dekaliter/minute", "dekaliter/hour", "dekaliter/day",
        "hectoliter/second", "hectoliter/minute", "hectoliter/hour", "hectoliter/day",
        "kiloliter/second", "kiloliter/minute", "kiloliter/hour", "kiloliter/day",
        "liter/second", "liter/minute", "liter/hour", "liter/day",
        "milliliter/second", "milliliter/minute", "milliliter/hour", "milliliter/day"
        };
       
       return types;
    }

    /**
     * Clears parameter values, result and input value
     */
    public void reset()
    {
        values = null;
        result = null;
        // Zeroing inVal too means a reused instance cannot carry the previous parsed number into a
        // later run.
        inVal = 0.0;
    }

    
    /**
     * Default method to test built in statements
     */
    public static void main(String[] args)
    {
        FlowRateVolumeConversion conversion = new FlowRateVolumeConversion();

        String val = "90";

        // 68 names give 68 × 67 = 4556 ordered pairs of distinct units, each converting the value
        // 90 and resetting before the next pair.
        for (int i=0; i < conversion.getUOMTypes().length; i++) {
            for (int j=0; j < conversion.getUOMTypes().length; j++) {
                if (i !=j) {
                    conversion.setParameterValues(new Object[]{val, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]});

                    if (conversion.isReadyToPerform()) {
                        conversion.execute();
                        System.out.println(Messages.getMessage("FlowRateVolumeConversion.69")+ val +Messages.getMessage("FlowRateVolumeConversion.70")+conversion.getUOMTypes()[i]+Messages.getMessage("FlowRateVolumeConversion.71")+conversion.getUOMTypes()[j]+Messages.getMessage("FlowRateVolumeConversion.72")+conversion.getResult());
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
        // The text is looked up by key in the message bundle, so wording changes do not touch this
        // class.
        return Messages.getMessage("FlowRateVolumeConversion.68");
    }
    
    /**
     * Returns variable nature
     * @return
     */
    public static boolean isVariableListOfParameters(){
        // false tells callers the macro takes exactly the three parameters listed by
        // getParameterNames.
        return false;
    }
    
    /**
     * Returns category
     * @return
     */
    public static String getMacroCategory(){
        return Messages.getMessage("FlowRateVolumeConversion.74");
    }

    /**
     * Returns parameter names
     * @return
     */
    public static String[] getParameterNames(){
        return new String[]{Messages.getMessage("FlowRateVolumeConversion.75"), Messages.getMessage("FlowRateVolumeConversion.76"), Messages.getMessage("FlowRateVolumeConversion.77")};
    }

    public static String[] getParameterTypes(){
        // The types come from the message bundle in the same order as getParameterNames: value,
        // source unit, target unit.
        return new String[]{Messages.getMessage("FlowRateVolumeConversion.78"), Messages.getMessage("FlowRateVolumeConversion.79"), Messages.getMessage("FlowRateVolumeConversion.80")};
    }
    
    /**
     * Returns result type
     * @return
     */
    public static String getResultType(){
        return Messages.getMessage("FlowRateVolumeConversion.81");
    }

    /**
     * Positions 0, 1 and 2 hold the value, the source unit and the target unit; extra entries are
     * never read.
     */
    public Object[] values = null;
    public String result = null;
    /**
     * Set by isReadyToPerform when parsing succeeds; execute uses it only after calling that check
     * itself.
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
        // Keeps the given array by reference; nothing is checked until isReadyToPerform.
        this.values = values;
    }
    
    
    // check if the name is valid
    private boolean isValidUOM(String uom)
    {
        // Case-insensitive linear scan. getUOMTypes rebuilds the 68-name array on each call, so
        // one check can make up to 68 comparisons and as many array builds.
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
        // The length test protects the reads of indexes 0 to 2 below.
        boolean status = values != null && values.length > 2;
        
        if (status)
        {
            // check to see if it can convert to a number
            try
            {
                // Double.parseDouble accepts surrounding spaces and exponent forms such as "9e1".
                // A null or non-numeric value ends in the catch and fails the check.
                inVal = Double.parseDouble(values[0].toString());
            }
            catch (Exception exptObj)
            {
                status = false;
            }
            
            // Names are trimmed before lookup, and execute trims them the same way, so padded
            // names still convert.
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
        // Running the readiness check again makes sure inVal is parsed from the current values[0].
        // On failure, result keeps whatever it held before.
        double outVal = 0.0;

        
        // execute the macro        
        if (!isReadyToPerform())
            return;

        // if the in and out uom are the same just return the value
        if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
        {
            // Names that match regardless of case return the caller's original text unchanged, so
            // "90" does not become "90.0".
            result = values[0].toString();
        } else {
            // Lowercasing lets the tests below use plain startsWith and endsWith. Every valid name
            // begins with one of the three family prefixes, so exactly one branch runs.
            String uom1 = values[1].toString().trim().toLowerCase();
            String uom2 = values[2].toString().trim().toLowerCase();
                  
            
            // imperial units to text, via cubic inch
            if (uom1.startsWith("cubic inch") || uom1.startsWith("cubic foot") || uom1.startsWith("cubic yard") || uom1.startsWith("cubic mile"))
            {
                // cubic inch to metric cubic units
                if (uom2.startsWith("cubic meter") || uom2.startsWith("cubic millimeter") || uom2.startsWith("cubic kilometer") || uom2.startsWith("cubic decimeter") || uom2.startsWith("cubic dekameter") || uom2.startsWith("cubic centimeter"))
                {
                    // This product is in cubic millimeters: the factors that follow divide it by
                    // 1e9 for cubic meter and by 1000 for cubic centimeter. A cubic millimeter
                    // target takes no further factor.
                    outVal = 16387.064236 * inVal;
                    if (uom2.startsWith("cubic meter"))
                        outVal *= 1.0e-09;
                    else if (uom2.startsWith("cubic kilometer"))
                        outVal *= 1.0e-18;
                    else if (uom2.startsWith("cubic decimeter"))
                        outVal *= 1.0e-06;
                    else if (uom2.startsWith("cubic dekameter"))
                        outVal *= 1.0e-12;
                    else if (uom2.startsWith("cubic centimeter"))
                        outVal *= .001;
                }
                // cubic inch to liters
                else if (uom2.startsWith("centiliter") || uom2.startsWith("deciliter") || uom2.startsWith("dekaliter") || uom2.startsWith("hectoliter") || uom2.startsWith("kiloliter") || uom2.startsWith("liter") || uom2.startsWith("milliliter"))
                {
                    // This product serves as milliliters. A liter target multiplies by .001 and a
                    // milliliter target takes no factor. The "liter" test comes last, but none of
                    // the prefixed names starts with "liter", so it cannot catch them.
                    outVal = 16.387064236 * inVal;
                    if (uom2.startsWith("centiliter"))
                        outVal *= .1;
                    else if (uom2.startsWith("deciliter"))
                        outVal *= .01;
                    else if (uom2.startsWith("dekaliter"))
                        outVal *= .0001;
                    else if (uom2.startsWith("hectoliter"))
                        outVal *= .00001;
                    else if (uom2.startsWith("kiloliter"))
                        outVal *= .000001;
                    else if (uom2.startsWith("liter"))
                        outVal *= .001;
                }
                // cubic inch to imperial units
                else
                {
                    // Imperial targets start from cubic inches and divide by the cubic inches in
                    // the target unit, e.g. 1728 for cubic foot. A cubic inch target is left as
                    // is.
                    outVal = inVal;
                    // After the volume step, the code multiplies by 60, 3600 or 86400 for a
                    // per-minute, per-hour or per-day target, with no factor for per-second. It
                    // then multiplies by 1728, 46656 or 254358061056000 for a foot, yard or mile
                    // source.
                    if (uom2.startsWith("cubic foot"))
                        outVal /= 1728.0;
                    else if (uom2.startsWith("cubic yard"))
                        outVal /= 46656.0;
                    else if (uom2.startsWith("cubic mile"))
                        outVal /= 254358061056000.0;
                }

                // target time unit
                if (uom2.endsWith("minute"))
                    outVal *= 60.0;
                else if (uom2.endsWith("hour"))
                    outVal *= 3600.0;
                else if (uom2.endsWith("day"))
                    outVal *= 86400.0;

                // source unit to cubic inch
                if (uom1.startsWith("cubic foot"))
                    outVal *= 1728.0;
                else if (uom1.startsWith("cubic yard"))
                    outVal *= 46656.0;
                else if (uom1.startsWith("cubic mile"))
                    outVal *= 254358061056000.0;
            }
            // metric cubic units to text, via cubic millimeter
            else if (uom1.startsWith("cubic millimeter") || uom1.startsWith("cubic meter") || uom1.startsWith("cubic kilometer") || uom1.startsWith("cubic decimeter") || uom1.startsWith("cubic dekameter") || uom1.startsWith("cubic centimeter"))
            {
                // cubic millimeter to imperial units
                if (uom2.startsWith("cubic inch") || uom2.startsWith("cubic foot") || uom2.startsWith("cubic yard") || uom2.startsWith("cubic mile"))
                {
                    // In this family the base is one cubic millimeter per second. 6.1023743216e-05
                    // turns it into cubic inches before the imperial divisors are applied.
                    outVal = 6.1023743216e-05 * inVal;
                    if (uom2.startsWith("cubic foot"))
                        outVal /= 1728.0;
                    else if (uom2.startsWith("cubic yard"))
                        outVal /= 46656.0;
                    else if (uom2.startsWith("cubic mile"))
                        outVal /= 254358061056000.0;
                }
                // cubic millimeter to liters
                else if (uom2.startsWith("centiliter") || uom2.startsWith("deciliter") || uom2.startsWith("dekaliter") || uom2.startsWith("hectoliter") || uom2.startsWith("kiloliter") || uom2.startsWith("liter") || uom2.startsWith("milliliter"))
                {
                    // Cubic millimeters become milliliters through .001, and then the same
                    // per-unit factors as in the imperial branch pick the liter-family target.
                    outVal = .001 * inVal;
                    if (uom2.startsWith("centiliter"))
                        outVal *= .1;
                    else if (uom2.startsWith("deciliter"))
                        outVal *= .01;
                    else if (uom2.startsWith("dekaliter"))
                        outVal *= .0001;
                    else if (uom2.startsWith("hectoliter"))
                        outVal *= .00001;
                    else if (uom2.startsWith("kiloliter"))
                        outVal *= .000001;
                    else if (uom2.startsWith("liter"))
                        outVal *= .001;
                }
                // cubic millimeter to metric cubic units
                else
                {
                    // Within the metric family the value is divided by the cubic millimeters in
                    // the target unit, e.g. 1.0E09 for cubic meter. After the time step, the
                    // source unit is multiplied back in with the same powers of ten.
                    outVal = inVal;
                    if (uom2.startsWith("cubic meter"))
                        outVal /= 1.0E09;
                    else if (uom2.startsWith("cubic kilometer"))
                        outVal /= 1.0E18;
                    else if (uom2.startsWith("cubic decimeter"))
                        outVal /= 1.0E06;
                    else if (uom2.startsWith("cubic dekameter"))
                        outVal /= 1.0E12;
                    else if (uom2.startsWith("cubic centimeter"))
                        outVal /= 1000.0;
                }

                // target time unit
                if (uom2.endsWith("minute"))
                    outVal *= 60.0;
                else if (uom2.endsWith("hour"))
                    outVal *= 3600.0;
                else if (uom2.endsWith("day"))
                    outVal *= 86400.0;

                // source unit to cubic millimeter
                if (uom1.startsWith("cubic meter"))
                    outVal *= 1.0E09;
                else if (uom1.startsWith("cubic kilometer"))
                    outVal *= 1.0E18;
                else if (uom1.startsWith("cubic decimeter"))
                    outVal *= 1.0E06;
                else if (uom1.startsWith("cubic dekameter"))
                    outVal *= 1.0E12;
                else if (uom1.startsWith("cubic centimeter"))
                    outVal *= 1000.0;
            }
            // liters to text, via milliliter
            else if (uom1.startsWith("centiliter") || uom1.startsWith("deciliter") || uom1.startsWith("dekaliter") || uom1.startsWith("hectoliter") || uom1.startsWith("kiloliter") || uom1.startsWith("liter") || uom1.startsWith("milliliter"))
            {
                // milliliter to imperial units
                if (uom2.startsWith("cubic inch") || uom2.startsWith("cubic foot") || uom2.startsWith("cubic yard") || uom2.startsWith("cubic mile"))
                {
                    // Liter-family sources use one milliliter as the base. .061023743216 converts
                    // it to cubic inches before the foot, yard or mile divisors.
                    outVal = .061023743216 * inVal;
                    if (uom2.startsWith("cubic foot"))
                        outVal /= 1728.0;
                    else if (uom2.startsWith("cubic yard"))
                        outVal /= 46656.0;
                    else if (uom2.startsWith("cubic mile"))
                        outVal /= 254358061056000.0;
                }
                // milliliter to metric cubic units
                else if (uom2.startsWith("cubic meter") || uom2.startsWith("cubic millimeter") || uom2.startsWith("cubic kilometer") || uom2.startsWith("cubic decimeter") || uom2.startsWith("cubic dekameter") || uom2.startsWith("cubic centimeter"))
                {
                    // Milliliters become cubic millimeters through the factor 1000 before metric
                    // scaling, so a cubic millimeter target keeps this product.
                    outVal = 1000.0 * inVal;
                    if (uom2.startsWith("cubic meter"))
                        outVal *= 1.0e-09;
                    else if (uom2.startsWith("cubic kilometer"))
                        outVal *= 1.0e-18;
                    else if (uom2.startsWith("cubic decimeter"))
                        outVal *= 1.0e-06;
                    else if (uom2.startsWith("cubic dekameter"))
                        outVal *= 1.0e-12;
                    else if (uom2.startsWith("cubic centimeter"))
                        outVal *= .001;
                }
                // milliliter to liters
                else
                {
                    // Between liter units the value is divided by the milliliters in the target
                    // (10 for centiliter, 1000 for liter). After the time step it is multiplied by
                    // the milliliters in the source unit.
                    outVal = inVal;
                    if (uom2.startsWith("centiliter"))
                        outVal /= 10.0;
                    else if (uom2.startsWith("deciliter"))
                        outVal /= 100.0;
                    else if (uom2.startsWith("dekaliter"))
                        outVal /= 10000.0;
                    else if (uom2.startsWith("hectoliter"))
                        outVal /= 100000.0;
                    else if (uom2.startsWith("kiloliter"))
                        outVal /= 1000000.0;
                    else if (uom2.startsWith("liter"))
                        outVal /= 1000.0;
                }

                // target time unit
                if (uom2.endsWith("minute"))
                    outVal *= 60.0;
                else if (uom2.endsWith("hour"))
                    outVal *= 3600.0;
                else if (uom2.endsWith("day"))
                    outVal *= 86400.0;

                // source unit to milliliter
                if (uom1.startsWith("centiliter"))
                    outVal *= 10.0;
                else if (uom1.startsWith("deciliter"))
                    outVal *= 100.0;
                else if (uom1.startsWith("dekaliter"))
                    outVal *= 10000.0;
                else if (uom1.startsWith("hectoliter"))
                    outVal *= 100000.0;
                else if (uom1.startsWith("kiloliter"))
                    outVal *= 1000000.0;
                else if (uom1.startsWith("liter"))
                    outVal *= 1000.0;
            }
                 
            // now take the unit of measure and divide it out
            if (uom1.endsWith("minute"))
                outVal = outVal / 60.0;
            else if (uom1.endsWith("hour"))
                outVal = outVal / 3600.0;
            else if (uom1.endsWith("day"))
                outVal = outVal / 86400.0;
            
            // Before this point the source time was divided out last, giving the order target
            // volume, target time, source volume, source time. Example: 90 cubic foot/minute to
            // liter/second is 16.387064236 × 90 × .001 = 1.4748358; × 1728 = 2548.5162; ÷ 60 ≈
            // 42.4753 liters per second.
            result = Double.toString(outVal);
    
        }
        

    }    
    
       
    
}
