/*
 * Converts an angular velocity given as text between twelve named units and returns the answer as
 * a string. A caller passes a value, a source unit and a target unit through setParameterValues.
 * execute then re-checks them with isReadyToPerform, which also parses the value into inVal, and
 * writes the outcome to result for getResult. Distinct units are converted in two steps: divide
 * into radian/second, then multiply out to the target. reset clears the shared fields so one
 * instance can take the next conversion.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Angular Velocity::macro
 */
public class AngularVelocityConversion extends BaseConversionMacro implements ConversionMacroInterface {
	
    /**
     * Stays null until execute succeeds; when the readiness check fails, execute returns early and
     * leaves the previous value here.
     */
    public String result = null;
    public Object values[] = null;
    /**
     * Filled by isReadyToPerform; execute depends on it and calls that check first, so it always
     * reads the number from the current parameters.
     */
    double inVal;

    /**
     * Retrieve the conversion types
     * @return String[] list of supported types
     */
    public String[] getUOMTypes() {
    	// A fresh array is built on each call, so changing a returned array does not change the
    	// units isValidUOM accepts later.
    	String list[] = { "radian/second", 
    							"radian/day", "radian/hour", "radian/minute", "degree/day",
    							"degree/hour", "degree/minute", "degree/second", "revolution/day",
    							"revolution/hour", "revolution/minute", "revolution/second", };
    	
		return list;
    }
    
    /**
     * Reset data after execute
     */
    public void reset() {
    	// With values null, isReadyToPerform reports false until new parameters are set.
    	values = null;
    	result = null;
    	inVal = 0;
    }

    /**
     * Test main routine
     * @param args command line args
     */
    public static void main(String[] args) {
		AngularVelocityConversion c = new AngularVelocityConversion();
    	String valStr = "90";

    	// Tries every ordered pair of distinct units with the value 90, so 12 times 11 gives 132
    	// printed conversions.
    	for (int i = 0; i < c.getUOMTypes().length; i++) {
	    	for (int j = 0; j < c.getUOMTypes().length; j++) {
	    		if (i != j) {
	    			c.setParameterValues(new Object[] {valStr, c.getUOMTypes()[i], c.getUOMTypes()[j]});

	    			if (c.isReadyToPerform()) {
	    				c.execute();
	    				System.out.println(
	    						Messages.getMessage("AngularVelocityConversion.13") + valStr +
	    						Messages.getMessage("AngularVelocityConversion.14") + c.getUOMTypes()[i] +
	    						Messages.getMessage("AngularVelocityConversion.15") +  c.getUOMTypes()[j] +
	    						Messages.getMessage("AngularVelocityConversion.16") + c.getResult());
	    				// Clearing after each print keeps one conversion's result from carrying
	    				// over to the next.
	    				c.reset();
	    			}
	    		}
	    	}
    	}
    	
    }
    
	/**
	 * These static methods hide, rather than override, the same-named ones in BaseConversionMacro,
	 * so which version runs depends on the class named at the call.
	 */
	public static String getDescription() {
        return Messages.getMessage("AngularVelocityConversion.17");
    }

	public static boolean isVariableListOfParameters() {
        return false;
    }

	public static String getMacroCategory() {
        return Messages.getMessage("AngularVelocityConversion.18");
    }

	public static String[] getParameterNames() {
    	String [] strs = {
    			Messages.getMessage("AngularVelocityConversion.19"),
    			Messages.getMessage("AngularVelocityConversion.20"),
    			Messages.getMessage("AngularVelocityConversion.21"),
    			};
		return strs;
    }

	public static String[] getParameterTypes() {
    	String [] strs = {
    			Messages.getMessage("AngularVelocityConversion.22"),
    			Messages.getMessage("AngularVelocityConversion.23"),
    			Messages.getMessage("AngularVelocityConversion.24"),
    			};
		return strs;
    }

	public static String getResultType() {
        return Messages.getMessage("AngularVelocityConversion.25");
    }

	public Object getResult() {
		return result;
	}

	/**
	 * Only the array reference is stored; nothing is checked until isReadyToPerform runs.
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
		
		// Matching ignores case and stops at the first hit.
		for (int i = 0; !isValid && i < uomTypes.length; i++) {
			if (type.equalsIgnoreCase(uomTypes[i]))
				isValid = true;
		}
		
		return isValid;
	}
	

	public boolean isReadyToPerform() {
		// At least three entries are needed; any beyond the third are ignored.
		boolean ready = values != null && values.length > 2;
		
		if (ready) {
			// if first value not a number, won't be able to do anything
			try {
				// Any failure here, such as a non-numeric or null first entry, marks the
				// parameters as not ready instead of throwing.
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				ready = false;
			}
			
			// Unit names are trimmed before matching, so " degree/hour " is accepted.
			if (ready) {
				// to and from units are only strings, need to test for supported types
				ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}
        return ready;
    }

	public void execute() {
    	double result2 = 0;
    	
    	// When source and target match ignoring case, result is the original text unparsed, so
    	// "90" stays "90" rather than "90.0".
    	if (!isReadyToPerform())
    		return;

    	// test for letting conversion of same units return the same value.
    	if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
    		result = values[0].toString();
    	else {
    		String inUnits = values[1].toString().trim();
    		String outUnits = values[2].toString().trim();
    		
    		// The condition lists the same twelve names getUOMTypes returns. The chain below
    		// divides inVal by the source unit's factor to reach radian/second; for example, 90
    		// degree/second becomes 90 / 57.295779513, about 1.5708.
    		if (inUnits.equalsIgnoreCase("radian/second") || inUnits.equalsIgnoreCase("radian/day") || inUnits.equalsIgnoreCase("radian/hour") ||
    				inUnits.equalsIgnoreCase("radian/minute") || inUnits.equalsIgnoreCase("degree/day") || inUnits.equalsIgnoreCase("degree/hour") ||
    				inUnits.equalsIgnoreCase("degree/minute") || inUnits.equalsIgnoreCase("degree/second") || inUnits.equalsIgnoreCase("revolution/day") ||
    				inUnits.equalsIgnoreCase("revolution/hour") || inUnits.equalsIgnoreCase("revolution/minute") || inUnits.equalsIgnoreCase("revolution/second")) {
    			
    			// convert to secondary unit
    			if (inUnits.equalsIgnoreCase("radian/second")) result2 = inVal; 
    			else if (inUnits.equalsIgnoreCase("radian/day")) result2 = inVal / 86400; 
    			else if (inUnits.equalsIgnoreCase("radian/hour")) result2 = inVal / 3600; 
    			else if (inUnits.equalsIgnoreCase("radian/minute")) result2 = inVal / 60; 
    			else if (inUnits.equalsIgnoreCase("degree/day")) result2 = inVal / 4950355.3499303; 
    			else if (inUnits.equalsIgnoreCase("degree/hour")) result2 = inVal / 206264.80624710; 
    			else if (inUnits.equalsIgnoreCase("degree/minute")) result2 = inVal / 3437.7467707850; 
    			else if (inUnits.equalsIgnoreCase("degree/second")) result2 = inVal / 57.295779513; 
    			else if (inUnits.equalsIgnoreCase("revolution/day")) result2 = inVal / 13750.987083140; 
    			else if (inUnits.equalsIgnoreCase("revolution/hour")) result2 = inVal / 572.95779513100; 
    			else if (inUnits.equalsIgnoreCase("revolution/minute")) result2 = inVal / 9.5492965860; 
    			else if (inUnits.equalsIgnoreCase("revolution/second")) result2 = inVal / 0.1591549430; 
    			
    			// convert to output unit
    			if (!outUnits.equalsIgnoreCase("radian/second")) {
	    			// Multiplying by the target's factor finishes the conversion, and
	    			// radian/second skips this block because the value is already in that unit.
	    			// Example: 90 radian/minute to radian/hour is 90 / 60 = 1.5, then 1.5 * 3600 =
	    			// 5400.
	    			if (outUnits.equalsIgnoreCase("radian/day")) result2 *= 86400; 
	    			else if (outUnits.equalsIgnoreCase("radian/hour")) result2 *= 3600; 
	    			else if (outUnits.equalsIgnoreCase("radian/minute")) result2 *= 60; 
	    			else if (outUnits.equalsIgnoreCase("degree/day")) result2 *= 4950355.3499303; 
	    			else if (outUnits.equalsIgnoreCase("degree/hour")) result2 *= 206264.80624710; 
	    			else if (outUnits.equalsIgnoreCase("degree/minute")) result2 *= 3437.7467707850; 
	    			else if (outUnits.equalsIgnoreCase("degree/second")) result2 *= 57.295779513; 
	    			else if (outUnits.equalsIgnoreCase("revolution/day")) result2 *= 13750.987083140; 
	    			else if (outUnits.equalsIgnoreCase("revolution/hour")) result2 *= 572.95779513100; 
	    			else if (outUnits.equalsIgnoreCase("revolution/minute")) result2 *= 9.5492965860; 
	    			else if (outUnits.equalsIgnoreCase("revolution/second")) result2 *= 0.1591549430; 
    			}
    			
    			// Double.toString switches to E notation below 0.001 or from 10 million up, so
    			// small results come back like "1.0E-5".
    			result = Double.toString(result2);
    		}  		    		
    	}
    }
	
}
