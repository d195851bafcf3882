/*
 * Converts an area given as text between nine named units and returns the result as a string. A
 * caller sets a value, a source unit and a target unit with setParameterValues. execute first runs
 * isReadyToPerform, which parses the value into inVal and checks both unit names, then writes to
 * result for getResult. Each source unit has its own block holding one direct factor for each of
 * the other eight units, so every distinct pair is a single multiplication with no intermediate
 * unit. reset clears the shared fields between conversions.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Area::macro
 */
public class AreaConversion extends BaseConversionMacro implements ConversionMacroInterface {
	
    /**
     * Stays null until execute succeeds; when the readiness check fails, execute returns early and
     * leaves the previous value here.
     */
    public String result = null;
    public Object values[] = null;
    /**
     * Set only by isReadyToPerform; execute calls that check first, so the number always matches
     * the current values[0].
     */
    double inVal;

    /**
     * Retrieve the conversion types
     * @return String[] list of supported types
     */
    public String[] getUOMTypes() {
    	// A fresh array on each call keeps callers from altering the names isValidUOM checks
    	// against.
    	String list[] = { "square inch", 
    							"square foot", "square yard", "square mile", "square centimeter",
    							"square meter", "square kilometer", "square league", "square league nautical" };
    	
		return list;
    }
    
    /**
     * Reset data after execute
     */
    public void reset() {
    	// With values null, isReadyToPerform reports false until setParameterValues is called
    	// again.
    	values = null;
    	result = null;
    	inVal = 0;
    }

    /**
     * Test main routine
     * @param args command line args
     */
    public static void main(String[] args) {
		AreaConversion c = new AreaConversion();
    	String valStr = "90";

    	// Runs every ordered pair of distinct units with 90, giving 9 times 8 = 72 printed lines.
    	for (int i = 0; i < c.getUOMTypes().length; i++) {
	    	for (int j = 0; j < c.getUOMTypes().length; j++) {
	    		if (i != j) {
	    			c.setParameterValues(new Object[] {valStr, c.getUOMTypes()[i], c.getUOMTypes()[j]});

	    			if (c.isReadyToPerform()) {
	    				c.execute();
	    				System.out.println(
	    						Messages.getMessage("AreaConversion.10") + valStr +
	    						Messages.getMessage("AreaConversion.11") + c.getUOMTypes()[i] +
	    						Messages.getMessage("AreaConversion.12") +  c.getUOMTypes()[j] +
	    						Messages.getMessage("AreaConversion.13") + c.getResult());
	    				// Clearing after each print keeps one pair's result from appearing under
	    				// the next pair.
	    				c.reset();
	    			}
	    		}
	    	}
    	}
    	
    }
    
	/**
	 * These statics hide the same-named ones in BaseConversionMacro; which version runs depends on
	 * the class named at the call.
	 */
	public static String getDescription() {
        return Messages.getMessage("AreaConversion.14");
    }

	public static boolean isVariableListOfParameters() {
        return false;
    }

	public static String getMacroCategory() {
        return Messages.getMessage("AreaConversion.15");
    }

	public static String[] getParameterNames() {
    	String [] strs = {
    			Messages.getMessage("AreaConversion.16"),
    			Messages.getMessage("AreaConversion.17"),
    			Messages.getMessage("AreaConversion.18"),
    			};
		return strs;
    }

	public static String[] getParameterTypes() {
    	String [] strs = {
    			Messages.getMessage("AreaConversion.19"),
    			Messages.getMessage("AreaConversion.20"),
    			Messages.getMessage("AreaConversion.21"),
    			};
		return strs;
    }

	public static String getResultType() {
        return Messages.getMessage("AreaConversion.22");
    }

	public Object getResult() {
		return result;
	}

	/**
	 * Only the array reference is stored, and its contents are not checked until isReadyToPerform
	 * runs.
	 */
	public void setParameterValues(Object[] list) {
		this.values = list;
	}
	
	/**
	 * Validate the UOM type
	 * @return boolean true, if UOM type is valid
	 */
	private boolean isValidUOM(String type) {
		boolean isValid = false;
		
		String[] uomTypes = getUOMTypes();
		
		// Comparison ignores case and stops at the first match.
		for (int i = 0; !isValid && i < uomTypes.length; i++) {
			if (type.equalsIgnoreCase(uomTypes[i]))
				isValid = true;
		}
		
		return isValid;
	}
	

	public boolean isReadyToPerform() {
		// At least three entries are needed; anything past the third is ignored.
		boolean ready = values != null && values.length > 2;
		
		if (ready) {
			// if first value not a number, won't be able to do anything
			try {
				// A non-numeric or null first entry is caught here and makes the parameters not
				// ready instead of throwing.
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				ready = false;
			}
			
			if (ready) {
				// to and from units are only strings, need to test for supported types
				ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}
        return ready;
    }

	public void execute() {
    	// Besides gating, this call refreshes inVal. Same-unit requests ignoring case then return
    	// values[0] unparsed, so "90" stays "90" rather than "90.0".
    	if (!isReadyToPerform())
    		return;

    	// test for letting conversion of same units return the same value.
    	if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
    		result = values[0].toString();
    	else {
    		// Both names are trimmed, matching how isReadyToPerform validated them.
    		String inUnits = values[1].toString().trim();
    		String outUnits = values[2].toString().trim();
    		
    		// Each direction has its own literal, so a round trip need not return exactly the
    		// starting value. Example: 90 square inch to square centimeter is 90 * 6.4516, about
    		// 580.64.
    		if (inUnits.equalsIgnoreCase("square inch")) {
    			if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 0.0069444444444); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 0.00077160493827); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.00000000024909766861); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 6.4516); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 0.00064516); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 0.00000000064516); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.0000000000276774083); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.000000000020899839892); 
     		} else if (inUnits.equalsIgnoreCase("square foot")) {
    			// Example: 2 square foot to square inch is 2 * 144 = 288, returned as "288.0".
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 144); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 0.11111111111); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.00000003587006428); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 929.0304); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 0.09290304); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 0.00000009290304); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.0000000039855467953); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.0000000030095769444); 
     		} else if (inUnits.equalsIgnoreCase("square yard")) {
    			// Example: 2 square yard to square foot is 2 * 9, returned as "18.0".
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 1296); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 9); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.00000032283057852); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 8361.2736); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 0.83612736); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 0.00000083612736); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.000000035869921157); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.0000000270861925); 
     		} else if (inUnits.equalsIgnoreCase("square mile")) {
    			// Example: 1 square mile to square foot gives 27878400, which Double.toString
    			// writes as "2.78784E7" because it is at least 10 million.
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 4014489599.9); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 27878400); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 3097600); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 25899881103.0); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 2589988.1103); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 2.5899881103); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.11111066778); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.083902189886); 
     		} else if (inUnits.equalsIgnoreCase("square centimeter")) {
    			// Example: 250 square centimeter to square meter is 250 * 0.0001 = 0.025.
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 0.15500031); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 0.0010763910417); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 0.00011959900463); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.000000000038610215855); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 0.0001); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 0.0000000001); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.0000000000042900068666); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.0000000000032394816622); 
     		} else if (inUnits.equalsIgnoreCase("square meter")) {
    			// Example: 3 square meter to square centimeter is 3 * 10000, returned as
    			// "30000.0".
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 1550.0031); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 10.763910417); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 1.1959900463); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.00000038610215855); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 10000); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 0.000001); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.000000042900068666); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.000000032394816622); 
     		} else if (inUnits.equalsIgnoreCase("square kilometer")) {
    			// Example: 2 square kilometer to square meter is 2 * 1000000, returned as
    			// "2000000.0", just under the E-notation threshold.
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 1550003100); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 10763910.417); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 1195990.0463); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 0.38610215855); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 10000000000.0); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 1000000); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 0.042900068666); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.032394816622); 
     		} else if (inUnits.equalsIgnoreCase("square league")) {
    			// The targets here appear in a different order, with kilometer before meter. Each
    			// is matched by name, so the order within a chain does not change the result; 1
    			// square league to square kilometer gives 23.309986.
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 36130550561.0); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 250906601.12); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 27878511.235); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 9.0000359103); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 233099860000.0); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 23.309986); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 23309986.0); 
    			else if (outUnits.equalsIgnoreCase("square league nautical")) result = Double.toString(inVal * 0.75512272193); 
     		} else if (inUnits.equalsIgnoreCase("square league nautical")) {
    			// As with the block above, the target order differs but does not matter. Example:
    			// 2 square league nautical to square league is 2 * 1.3242880541, about 2.6486.
    			if (outUnits.equalsIgnoreCase("square inch")) result = Double.toString(inVal * 47847256495.0); 
    			else if (outUnits.equalsIgnoreCase("square foot")) result = Double.toString(inVal * 332272614.55); 
    			else if (outUnits.equalsIgnoreCase("square yard")) result = Double.toString(inVal * 36919179.394); 
    			else if (outUnits.equalsIgnoreCase("square mile")) result = Double.toString(inVal * 11.918640042); 
    			else if (outUnits.equalsIgnoreCase("square centimeter")) result = Double.toString(inVal * 308691360000.0); 
    			else if (outUnits.equalsIgnoreCase("square kilometer")) result = Double.toString(inVal * 30.869136); 
    			else if (outUnits.equalsIgnoreCase("square league")) result = Double.toString(inVal * 1.3242880541); 
    			else if (outUnits.equalsIgnoreCase("square meter")) result = Double.toString(inVal * 30869136.0); 
     		}
    	}
    }
}
