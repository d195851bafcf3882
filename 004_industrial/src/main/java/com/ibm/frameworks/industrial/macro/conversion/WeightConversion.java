/*
 * Converts a weight held as text between eight units by multiplying it by one fixed factor for
 * each ordered pair of units. The units are gram, kilogram, centigram, milligram, pound, ounce, US
 * ton and metric ton. A caller stores the raw array of weight, from unit and to unit with
 * setParameterValues, checks isReadyToPerform (which also parses the weight into inVal), then
 * calls execute and reads the text from getResult. The static methods describe those three string
 * parameters and the string result. State lives in instance fields, so when one object is reused,
 * reset must run between conversions, as main does.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class WeightConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Text of the last successful conversion; stays null until execute sees ready input, and a
	 * later execute on bad input leaves it unchanged.
	 */
	public String result = null;
	/**
	 * The caller's array itself, expected as weight, from unit and to unit in that order.
	 */
	public Object[] values = null;
	/**
	 * Weight parsed from values[0]; only isReadyToPerform writes it, so execute depends on that
	 * check running first.
	 */
	double inVal;
	
   public WeightConversion() {}
   
   /**
    * Accepted unit names, matched case-insensitively; a new array is built on every call, and main
    * and isValidUOM index into it.
    */
   public String[] getUOMTypes() {
   	String [] uomTypes = {"gram","kilogram","centigram","milligram","pound","ounce","ton US","ton metric"};
    return uomTypes;   
   }
    
    public void reset() {
    	values = null;
    	result = null;
    	inVal = 0.0;
    }
   
    /**
     * Runs every ordered pair of distinct units, 8 × 7 = 56 conversions of 90, and prints each
     * result; for example, ton metric to milligram prints 9.0E10 because Double.toString switches
     * to exponent form at 10^7 and above.
     */
    public static void main(String[] args) {
       WeightConversion tc = new  WeightConversion();
       String value = "90";
       
       for(int i=0; i<tc.getUOMTypes().length; i++) {
            for(int j=0; j<tc.getUOMTypes().length; j++) {
       			
       			// Equal units are skipped here, although execute would handle them by echoing the
       			// input text.
       			if(i!=j) {
       				tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
       				if(tc.isReadyToPerform()) {
       					tc.execute();
       					System.out.println("Weight: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
       					// Clears values, result and inVal so the next pair starts from empty
       					// state.
       					tc.reset();
       				}
       			}
            }
       }
    }
    
    public static String getDescription() {
       	return "Send a weight value along with its current unit of measurement and its to unit of measurement.";
    }
    
    /**
     * Always three parameters, listed in the same order by getParameterNames and
     * getParameterTypes.
     */
    public static boolean isVariableListOfParameters() {
       return false;
    }

    public static String getMacroCategory() {
       	return "WeightConversion";
    }
    
    public static String[] getParameterNames() {
    	String [] ret = {"Weight", "From UOM", "To UOM"};
        return ret;
    }   
    
    public static String[] getParameterTypes() {
       	String [] ret = {"String","String", "String"};
       	return ret;
    }

    public static String getResultType() {
       	return "String";   
    }

    public Object getResult() {
       	return result;
    }

    public void setParameterValues(Object[] theValues) {
    	values = theValues;
    }
    
    /**
     * Callers trim first, so " Pound " is accepted but "pounds" is not.
     */
    private boolean isValidUOM(String val) {
       	for(int i=0; i<getUOMTypes().length; i++) {
       		if(val.equalsIgnoreCase(getUOMTypes()[i]))
       			return true;
       	}
       	return false;
    }
    
    /**
     * Needs an array with at least three entries; any extra entries are ignored.
     */
    public boolean isReadyToPerform() {
    	boolean ready = false;
    	
    	// A null array or one with fewer than three entries fails here, before any parsing.
    	ready = (values != null && values.length > 2); 
    	//---If we have all the right values then before we incur overhead check more here---
        if(ready) {
        	// A weight that Double.parseDouble rejects, or a null first entry, throws inside this
        	// try and turns ready false.
        	try {
        		// Side effect: inVal is refreshed on every check, and surrounding whitespace is
        		// tolerated, so " 90 " parses to 90.0.
        		inVal = Double.parseDouble(values[0].toString());
        	}catch(Exception e1) {
        		ready = false;
        	}

        	// Units are checked only after the weight parses, and both must match the list after
        	// trimming.
        	if(ready)
        		ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
        }
    	return ready;
    }
    
    /**
     * Multiplies inVal by the factor for the trimmed from/to pair and stores Double.toString of
     * the product; each from-unit branch covers all seven other units, so every validated pair of
     * distinct units sets result.
     */
    public void execute() {
    	
    	// Repeating the check refreshes inVal from the current values, so execute does not depend
    	// on an earlier isReadyToPerform call; on bad input it returns with result untouched.
    	if(!isReadyToPerform())
    		return;
    	
    	
    	// If both units match after trimming, ignoring case, the weight text is returned as given:
    	// "90" from Gram to gram gives "90", not "90.0".
    	if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
    		result = values[0].toString();
    		
    	}else {
    		String fromUOM = values[1].toString().trim();
    		String toUOM = values[2].toString().trim();

    		// Worked case: 90 gram to centigram gives 90 × 100.0, stored as "9000.0".
    		if(fromUOM.equalsIgnoreCase("gram")) {
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * .001));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 100.0));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 1000.0));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((0.0022046226218 * inVal));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * .03527396195));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((0.0000011023113109 * inVal));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.000001 * inVal));
            }else if(fromUOM.equalsIgnoreCase("kilogram")) {
                if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 1000.0));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 100000.0));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 1000000.0));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((2.2046226218 * inVal));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 35.27396195));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((0.0011023113109 * inVal));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.001 * inVal));
    		}else if(fromUOM.equalsIgnoreCase("centigram")) {
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 0.00001));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 0.01));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 10.0));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((0.000022046226218 * inVal));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 0.0003527396195));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((0.000000011023113109 * inVal));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.00000001 * inVal));
    		}else if(fromUOM.equalsIgnoreCase("milligram")) {
                // Tiny products such as 90 milligram to ton metric (about 9.0E-8) come out in
                // exponent form, since Double.toString uses it below 10^-3.
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 0.000001));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 0.1));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 0.001));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((0.0000022046226218 * inVal));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 0.00003527396195));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((0.0000000011023113109 * inVal));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.000000001 * inVal));
    		}else if(fromUOM.equalsIgnoreCase("pound")) {
                // Pound factors build on 0.45359237 kg per pound and 16 ounces per pound; 90 pound
                // to ounce gives "1440.0".
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 0.45359237));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 45359.237));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 453592.37));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 453.59237));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 16.0));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((0.0005 * inVal));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.00045359237 * inVal));
    		}else if(fromUOM.equalsIgnoreCase("ounce")) {
                // Ounce factors are the pound factors divided by 16; 90 ounce to pound gives 90 ×
                // 0.0625 = "5.625".
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 0.028349523125));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 2834.9523125));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 28349.523125));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((inVal * 0.0625));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 28.349523125));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((inVal * 0.00003125));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((0.000028349523125 * inVal));
    		}else if(fromUOM.equalsIgnoreCase("ton US")) {
                // Worked case: 90 ton US to pound gives 90 × 2000.0, stored as "180000.0".
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 907.18474));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 90718474.0));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 907184740.0));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((inVal * 2000.0));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 32000.0));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 907184.74));
                else if(toUOM.equalsIgnoreCase("ton metric"))
                	result = Double.toString((inVal * 0.90718474));
    		}else if(fromUOM.equalsIgnoreCase("ton metric")) {
                // Worked case: 90 ton metric to gram gives 90 × 1000000.0, which prints as
                // "9.0E7".
                if(toUOM.equalsIgnoreCase("kilogram"))
                	result = Double.toString((inVal * 1000.0));
                else if(toUOM.equalsIgnoreCase("centigram"))
                	result = Double.toString((inVal * 100000000.0));
                else if(toUOM.equalsIgnoreCase("milligram"))
                	result = Double.toString((inVal * 1000000000.0));
                else if(toUOM.equalsIgnoreCase("pound"))
                	result = Double.toString((inVal * 2204.6226218));
                else if(toUOM.equalsIgnoreCase("ounce"))
                	result = Double.toString((inVal * 35273.96195));
                else if(toUOM.equalsIgnoreCase("ton US"))
                	result = Double.toString((inVal * 1.1023113109));
                else if(toUOM.equalsIgnoreCase("gram"))
                	result = Double.toString((inVal * 1000000.0));
			}
       	} 
    }
}
