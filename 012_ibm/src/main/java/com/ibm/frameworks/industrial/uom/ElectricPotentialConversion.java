package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Converts an electric potential between volt and its CGS counterparts. Names that share a scale
 * (volt and watt/ampere, abvolt and EMU, statvolt and ESU) are treated as one unit.
 */
public class ElectricPotentialConversion extends BaseConversionMacro implements ConversionMacroInterface {
    
    /**
     * Holds the last converted value as text. It stays null until execute succeeds, and reset
     * clears it.
     */
    public String result = null;
    /**
     * Expected order is value, from-unit, to-unit; any extra elements are ignored.
     */
    public Object[] values = null;
    /**
     * Parsed form of values[0], filled by isReadyToPerform and read by execute.
     */
    double inVal;

    public ElectricPotentialConversion() {
        super();
    }
    
    /**
     * Each call builds a fresh array. Matching against these names ignores case, so callers may
     * pass any capitalisation.
     */
    public String[] getUOMTypes() {
    	return new String[]{"volt",
			    			"watt/ampere",
			    			"abvolt",
			    			"EMU of electric potential",
			    			"statvolt",
			    			"ESU of electric potential"};
    }
    
    /**
     * Clears state between conversions. A failed execute leaves result untouched, so without a
     * reset the previous answer would still be returned.
     */
    public void reset() {
    	values = null;
    	result = null;
    	inVal = 0;
    }
    
    /*
	 * *****************************
	 * Start of TEST case generator
	 * *****************************
	 */
    public static void main(String [] args) {
    	// Runs every ordered pair of distinct units on the value 90 and prints each result.
    	// Same-unit pairs are skipped because execute just echoes the input for them.
    	ElectricPotentialConversion tc = new ElectricPotentialConversion();
    	String temp = "90";
    	for (int i = 0; i < tc.getUOMTypes().length; i++) {
    		for (int j = 0; j < tc.getUOMTypes().length; j++) {
    			if (i != j) {
		    		tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
		    		if (tc.isReadyToPerform() ) {
		    			tc.execute();
		    			System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.7", null, Locale.getDefault()) + 
		    					temp + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.8", null, Locale.getDefault()) + 
		    					tc.getUOMTypes()[i] + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.9", null, Locale.getDefault()) + 
		    					tc.getUOMTypes()[j] + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.10", null, Locale.getDefault()) + 
		    					tc.getResult());
		    			// Prevents one pair's result from showing up if the next pair does not
		    			// execute.
		    			tc.reset();
		    		}
    			}
    		}
    	}
    }
    /*
	 * *****************************
	 * Stop of TEST case generator
	 * *****************************
	 */
    
    public static String getDescription() {
    	return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.11", null, Locale.getDefault());
    }
    
    public static boolean isVariableListOfParameters() {
		return false;
	}
    
    public static String getMacroCategory() {
    	return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.12", null, Locale.getDefault());
    }
	
	public static String[] getParameterNames() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.13", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.14", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.15", null, Locale.getDefault())};
	}
	
	public static String[] getParameterTypes() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.16", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.17", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.18", null, Locale.getDefault())};
	}
	
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricPotentialConversion.19", null, Locale.getDefault());
	}
	
	public Object getResult() {
        return this.result;
    }
	
	public void setParameterValues(Object[] theValues) {
    	values = theValues;
    }
	
	/**
	 * Input is expected to be trimmed already; both callers trim before calling.
	 */
	private boolean isValidUOM(String val) {

		// check to make sure it is a valid input type of UOM
		for (int i = 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		
		return false;
	}
	
	public boolean isReadyToPerform() {
	   	boolean bool = false;
	   	// At least three elements are required; a shorter array is reported as not ready instead
	   	// of failing on an index.
	   	bool = ( (values != null) && (values.length > 2));
		if (bool) {
			try {
				// check the value and see if it is number...if it is, assign it over
				inVal = Double.parseDouble(values[0].toString());			
			} catch(Exception e) {
				// Any non-numeric value, such as "abc" or an empty string, makes the input not
				// ready. Only the exception is swallowed here.
				bool = false;
			}
			
			// make sure both units passed in are valid types of UOM
			if (bool)
				bool = (isValidUOM(values[1].toString().trim())) && (isValidUOM(values[2].toString().trim()));
			
		}
		
		return bool;
   }
	
	public void execute() {
		double val = 0.0;
		String fromUOM = null;
		String toUOM = null;
		
    	// Validation runs again here so inVal is refreshed from the current values, even if the
    	// caller already checked.
    	if (!isReadyToPerform())
    		return;
    	
    	// check if the from and to unit of measure are the same
    	if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) 
    		result = values[0].toString();
    	else {
			// Perform the conversion
		    fromUOM = values[1].toString().trim();
		    // Conversion goes from-unit to volt, then volt to to-unit. For example, 90 abvolt
		    // becomes 9.0E-7 V, then 9.0E-7 V times 0.00333564 gives about 3.0E-9 statvolt.
		    toUOM = values[2].toString().trim();
			
			if ( (fromUOM.equalsIgnoreCase("volt")) ||
				 (fromUOM.equalsIgnoreCase("watt/ampere")) ||
				 (fromUOM.equalsIgnoreCase("abvolt")) ||
				 (fromUOM.equalsIgnoreCase("EMU of electric potential")) ||
				 (fromUOM.equalsIgnoreCase("statvolt")) ||
				 (fromUOM.equalsIgnoreCase("ESU of electric potential")) ) {

				// First go back to volt the base OAU
				if ((fromUOM.equalsIgnoreCase("volt")) ||
					(fromUOM.equalsIgnoreCase("watt/ampere")) ) {
					// Already there, so just take value
					val = inVal;
				}
				else if ( (fromUOM.equalsIgnoreCase("abvolt")) ||
						  (fromUOM.equalsIgnoreCase("EMU of electric potential")) ) {
					// Divide by 10^8 to go from abvolt to volt
					val = inVal/100000000.0;
				}
				else if ( (fromUOM.equalsIgnoreCase("statvolt")) ||
				 		  (fromUOM.equalsIgnoreCase("ESU of electric potential")) ) {
					// Divide by 0.00333564 to go from statvolt to volt
					val = inVal/0.00333564;
				}
				
				// Now go from volt to the requested toUOM
				if ((toUOM.equalsIgnoreCase("volt")) ||
					(toUOM.equalsIgnoreCase("watt/ampere")) ) {
					// Base OAU 
					// Do nothing
				}
				else if ( (toUOM.equalsIgnoreCase("abvolt")) ||
						  (toUOM.equalsIgnoreCase("EMU of electric potential")) ) {
					// Multiply by factor of 10^8 to go from volt to abvolt
					val = val*100000000.0;
				}
				else if ((toUOM.equalsIgnoreCase("statvolt")) ||
						 (toUOM.equalsIgnoreCase("ESU of electric potential")) ) {
					// Multiply by factor of 0.00333564 to go from volt to statvolt
					val = val*0.00333564;
				}
				
				// Written only on this path or the same-unit path. In the same-unit case the
				// original text is returned, not a reformatted double, so "90" stays "90" and does
				// not become "90.0".
				result = Double.toString(val);
			}
    	}
	}		
}
