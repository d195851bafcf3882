package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Converts resistance units. Most units pass through ohm as the base. Statohm and quantized Hall
 * resistance have their own direct tables.
 */
public class ElectricResistanceConversion extends BaseConversionMacro implements ConversionMacroInterface {
    
    /**
     * Last converted value as text. It is null until execute succeeds and is not cleared by a
     * failed call.
     */
    public String result = null;
    /**
     * Order is value, from-unit, to-unit.
     */
    public Object[] values = null;
    /**
     * Set by isReadyToPerform from values[0] and used by execute.
     */
    double inVal;

    public ElectricResistanceConversion() {
        super();
    }
    
    /**
     * Case varies between entries ("Quantized Hall Resistance" versus lowercase in execute). This
     * works only because every comparison uses equalsIgnoreCase.
     */
    public String[] getUOMTypes() {
    	return new String[]{"ohm",
			    			"megohm",
			    			"microhm",
			    			"volt/ampere",
			    			"reciprocal siemens",
			    			"abohm",
			    			"emu of resistance",
			    			"statohm",
			    			"esu of resistance",
			    			"Quantized Hall Resistance"};
    }
    
    /**
     * Needed between runs, since a rejected call keeps the earlier result.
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
    	// Prints 90 converted across all ordered pairs of distinct units: 10 units give 90 lines.
    	ElectricResistanceConversion tc = new ElectricResistanceConversion();
    	String temp = "90";
    	for (int i = 0; i < tc.getUOMTypes().length; i++) {
    		for (int j = 0; j < tc.getUOMTypes().length; j++) {
    			if (i != j) {
		    		tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
		    		if (tc.isReadyToPerform() ) {
		    			tc.execute();
		    			System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.11", null, Locale.getDefault()) + 
		    					temp + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.12", null, Locale.getDefault()) + 
		    					tc.getUOMTypes()[i] + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.13", null, Locale.getDefault()) + 
		    					tc.getUOMTypes()[j] + 
		    					MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.14", null, Locale.getDefault()) + 
		    					tc.getResult());
		    			// Clears state so a later pair cannot reuse this result.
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
    	return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.15", null, Locale.getDefault());
    }
    
    public static boolean isVariableListOfParameters() {
		return false;
	}
    
    public static String getMacroCategory() {
    	return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.16", null, Locale.getDefault());
    }
	
	public static String[] getParameterNames() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.17", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.18", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.19", null, Locale.getDefault())};
	}
	
	public static String[] getParameterTypes() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.20", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.21", null, Locale.getDefault()),
							MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.22", null, Locale.getDefault())};
	}
	
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricResistanceConversion.23", null, Locale.getDefault());
	}
	
	public Object getResult() {
        return this.result;
    }
	
	public void setParameterValues(Object[] theValues) {
    	values = theValues;
    }
	
	/**
	 * Callers trim before passing the value in. Surrounding spaces would cause a mismatch.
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
	   	// Fewer than three parameters means not ready; no exception is thrown.
	   	bool = ( (values != null) && (values.length > 2));
		if (bool) {
			try {
				// check the value and see if it is number...if it is, assign it over
				inVal = Double.parseDouble(values[0].toString());			
			} catch(Exception e) {
				// A value that does not parse as a double rejects the whole call.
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
		
    	// Re-validates so inVal matches the current values array.
    	if (!isReadyToPerform())
    		return;
    	
    	// check if the from and to unit of measure are the same
    	if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) 
    		result = values[0].toString();
    	else {
			// Perform the conversion
		    fromUOM = values[1].toString().trim();
		    // The from-unit decides which of three blocks runs: the ohm-based group, statohm/esu,
		    // or quantized Hall resistance.
		    toUOM = values[2].toString().trim();
			
		    // Statohm and quantized Hall resistance are left out of this list on purpose. They are
		    // handled by their own branches below, not converted through ohm first.
		    if ( (fromUOM.equalsIgnoreCase("ohm")) ||
				 (fromUOM.equalsIgnoreCase("megohm")) ||
				 (fromUOM.equalsIgnoreCase("microhm")) ||
				 (fromUOM.equalsIgnoreCase("volt/ampere")) ||
				 (fromUOM.equalsIgnoreCase("reciprocal siemens")) ||
				 (fromUOM.equalsIgnoreCase("abohm")) ||
				 (fromUOM.equalsIgnoreCase("emu of resistance")) ) {

				// First go back to ohm the base OAU
				if ((fromUOM.equalsIgnoreCase("megohm"))) {
					// Divide by 10^(-6) to go from megohm to ohm
					val = inVal/0.000001;
				}
				else if ( (fromUOM.equalsIgnoreCase("microhm"))) {
					// Divide by 10^(6) to go from microhm to ohm
					val = inVal/1000000.0;
				}
				else if ((fromUOM.equalsIgnoreCase("reciprocal siemens")) ||
						 (fromUOM.equalsIgnoreCase("volt/ampere")) ||
						 (fromUOM.equalsIgnoreCase("ohm")) ) {
					// base unit, so just take value
					val = inVal;
				}
				else if ( (fromUOM.equalsIgnoreCase("abohm")) ||
						  (fromUOM.equalsIgnoreCase("emu of resistance")) ) {
					// Divide by 10^(9) to go from abohm to ohm
					val = inVal/1000000000.0;
				}
				
				// Now go from ohm to the requested toUOM
				if ((toUOM.equalsIgnoreCase("reciprocal siemens")) ||
					(toUOM.equalsIgnoreCase("volt/ampere")) ||
					(toUOM.equalsIgnoreCase("ohm")) ) {
					// Base unit...do nothing
				}
				else if ((toUOM.equalsIgnoreCase("megohm"))) {
					// Multiply by factor of (0.000001) to go from ohm to megohm
					val = val*0.000001;
				}
				else if ( (toUOM.equalsIgnoreCase("microhm"))) {
					// Multiply by factor of (1000000) to go from ohm to microhm
					val = val*1000000.0;
				}
				else if ( (toUOM.equalsIgnoreCase("abohm")) ||
						  (toUOM.equalsIgnoreCase("emu of resistance")) ) {
					// Multiply by factor of (1000000000.0) to go from ohm to abohm
					val = val*1000000000.0;
				}
				else if ( (toUOM.equalsIgnoreCase("statohm")) ||
						  (toUOM.equalsIgnoreCase("esu of resistance")) ) {
					// Multiply by factor of (1.11265003e-12) to go from ohm to statohm
					val = val*1.11265003e-12;
				}
				else if ( (toUOM.equalsIgnoreCase("quantized hall resistance")) ) {
					// Multiply by factor of (0.00003874) to go from ohm to quantized hall resistance
					val = val*0.00003874;
				}
				
				// Ohm-group example: 2 megohm becomes 2/0.000001 = 2.0E6 ohm, then times 1000000
				// gives 2.0E12 microhm. Names with the same scale (ohm, volt/ampere, reciprocal
				// siemens) pass val through unchanged.
				result = Double.toString(val);
			}
		    else if ( (fromUOM.equalsIgnoreCase("statohm")) ||
					  (fromUOM.equalsIgnoreCase("esu of resistance")) ) {
				// Convert directly from statohm to the requested toUOM
				if ((toUOM.equalsIgnoreCase("reciprocal siemens")) ||
					(toUOM.equalsIgnoreCase("volt/ampere")) ||
					(toUOM.equalsIgnoreCase("ohm")) ) {
					// A statohm-to-ohm factor of about 8.99E11. For example, 1 statohm gives
					// 8.987552E11 ohm.
					result = Double.toString(inVal*8.987552e+11);
				}
				else if ((toUOM.equalsIgnoreCase("megohm"))) {
					// This equals the ohm factor times 1E-6.
					result = Double.toString(inVal*898755.2);
				}
				else if ( (toUOM.equalsIgnoreCase("microhm"))) {
					// This equals the ohm factor times 1E6.
					result = Double.toString(inVal*8.987552e+17);
				}
				else if ( (toUOM.equalsIgnoreCase("abohm")) ||
						  (toUOM.equalsIgnoreCase("emu of resistance")) ) {
					// This equals the ohm factor times 1E9.
					result = Double.toString(inVal*8.987552e+20);
				}
				else if ( (toUOM.equalsIgnoreCase("quantized hall resistance")) ) {
					// This equals the ohm factor divided by 25812.8056. For example, 1 statohm
					// gives about 3.48E7 quantized Hall units.
					result = Double.toString(inVal*3.4818191169425e+07);
				}
				else {
					// statohm and esu of resistance are the same unit
					result = Double.toString(inVal);
				}
			}
		    else if ( (fromUOM.equalsIgnoreCase("quantized hall resistance")) ) {
				// Convert directly from quantized hall resistance to the requested toUOM
				if ((toUOM.equalsIgnoreCase("reciprocal siemens")) ||
					(toUOM.equalsIgnoreCase("volt/ampere")) ||
					(toUOM.equalsIgnoreCase("ohm")) ) {
					// One quantized Hall unit is 25812.8056 ohm, so 90 of them give about
					// 2323152.5 ohm.
					result = Double.toString(inVal*25812.8056);
				}
				else if ((toUOM.equalsIgnoreCase("megohm"))) {
					// This equals 25812.8056 times 1E-6, rounded.
					result = Double.toString(inVal*0.025812806);
				}
				else if ( (toUOM.equalsIgnoreCase("microhm"))) {
					// This equals 25812.8056 times 1E6.
					result = Double.toString(inVal*2.58128056e+10);
				}
				else if ( (toUOM.equalsIgnoreCase("abohm")) ||
						  (toUOM.equalsIgnoreCase("emu of resistance")) ) {
					// This equals 25812.8056 times 1E9.
					result = Double.toString(inVal*2.58128056e+13);
				}
				else if ( (toUOM.equalsIgnoreCase("statohm")) ||
						  (toUOM.equalsIgnoreCase("esu of resistance")) ) {
					// For a statohm target the factor is about 2.872E-8, so 1 quantized Hall unit
					// gives about 2.872E-8 statohm.
					result = Double.toString(inVal*25812.8056*1.11265003e-12);
				}
				else {
					// The only remaining target here is quantized Hall resistance itself, which is
					// handled by the same-unit shortcut, so this branch is reached only through
					// case differences already equal under equalsIgnoreCase.
					result = Double.toString(inVal);
				}
			}
    	}
	}		
}
