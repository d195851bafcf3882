/*
 * Converts an angle given as text between fourteen unit names, using the grad as the intermediate
 * unit. A caller hands a value, a source unit and a target unit to setParameterValues and then
 * calls execute, which re-runs isReadyToPerform to parse the number into inVal and validate both
 * names. execute divides the input by the source unit's per-grad factor and multiplies by the
 * target's. It stores the outcome as a string in result for getResult, and reset clears that state
 * between runs.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class AngleConversion extends BaseConversionMacro implements ConversionMacroInterface {
 
	public String result = null;
	public Object[] values = null;
	double inVal;
	
	/**
	 * Some names are aliases that share one factor: grad and gon, quadrant and right angle, and
	 * revolution, circle and turn. Their per-grad factors of 54 and 3240 show that minute and
	 * second are arc units.
	 */
	public String[] getUOMTypes() {
	return new String[] { "degree", "radian","grad","gon","minute","second","sign","mil","revolution",
			 "circle", "turn", "quadrant", "right angle", "sextant"};
	}
	
	@Override
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}
	
	/**
	 * Converts the value 90 between every ordered pair of distinct units, so 14 names give 182
	 * printed lines, including alias pairs such as grad to gon.
	 */
	public static void main(String[] args) {
		AngleConversion tc = new AngleConversion();
		String value = "90";
		for (int i =0; i < tc.getUOMTypes().length; i++) {
			for (int j =0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object[] { value, tc.getUOMTypes()[i] , tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println("Angle: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}
	
	public static String getDescription() {
		return "Send an angle value along with its current unit of measurement and its to unit of measurement.";
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return "AngleConversion";
	}

	public static String[] getParameterNames() {
		return new String[] { "Angle", "From UOM", "To UOM" };
	}

	public static String[] getParameterTypes() {
		return new String[] { "String", "String", "String" };
	}

	public static String getResultType() {
		return "String";
	}

	public Object getResult()  {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	/**
	 * Matches case-insensitively after the caller trims the name; "right angle" must keep its
	 * single inner space.
	 */
	private boolean isValidUOM(String val) {
		for (int i =0; i < getUOMTypes().length; i++) {
			if(val.equalsIgnoreCase(getUOMTypes()[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Needs at least three entries and a first entry that Double.parseDouble accepts; inVal is set
	 * here as a side effect that execute depends on.
	 */
	public boolean isReadyToPerform() {
        boolean ready = false;
        ready = ( values != null && values.length > 2);
        if (ready) {
        	try {
        		inVal =	Double.parseDouble(values[0].toString());
        	} catch (Exception e) { ready = false; }
        	if (ready) {
        		ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
        	}
        }
        return ready;
	}

	public void execute() {
		double val = 0;
		if (!isReadyToPerform()) {
			return;
		}
		// Only names that match textually return the input unchanged; aliases such as grad and gon
		// take the numeric path, so they come back as "90.0".
		if (values[1].toString().trim().equalsIgnoreCase( values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			// If from UOM = any of the angle UOMs
			if (fromUOM.equalsIgnoreCase("degree") || fromUOM.equalsIgnoreCase("radian") || fromUOM.equalsIgnoreCase("grad") || fromUOM.equalsIgnoreCase("gon") || 
					fromUOM.equalsIgnoreCase("minute") || fromUOM.equalsIgnoreCase("second") || fromUOM.equalsIgnoreCase("sign") || fromUOM.equalsIgnoreCase("mil") || fromUOM.equalsIgnoreCase("revolution") ||
					fromUOM.equalsIgnoreCase("circle") || fromUOM.equalsIgnoreCase("turn") || fromUOM.equalsIgnoreCase("quadrant") || fromUOM.equalsIgnoreCase("right angle") ||
					fromUOM.equalsIgnoreCase("sextant") ) {
				// Each branch divides by how many source units make one grad. For example, 90
				// degree / .9 = 100 grad, and 1 revolution / .0025 = 400 grad.
				if (fromUOM.equalsIgnoreCase("grad") || fromUOM.equalsIgnoreCase("gon")) {
					val = inVal;
				} else if (fromUOM.equalsIgnoreCase("quadrant") || fromUOM.equalsIgnoreCase("right angle")) {
					val = inVal/.01;
				} else if (fromUOM.equalsIgnoreCase("sextant")) {
					val = inVal/.015;
				} else if (fromUOM.equalsIgnoreCase("revolution") || fromUOM.equalsIgnoreCase("circle") || fromUOM.equalsIgnoreCase("turn")) {
					val = inVal/.0025;
				} else if (fromUOM.equalsIgnoreCase("mil")) {
					val = inVal/16;
				} else if (fromUOM.equalsIgnoreCase("sign")) {
					val = inVal/.03;
				} else if (fromUOM.equalsIgnoreCase("second")) {
					val = inVal/3240;
				} else if (fromUOM.equalsIgnoreCase("minute")) {
					val = inVal/54;
				} else if (fromUOM.equalsIgnoreCase("radian")) {
					val = inVal/.015707963;	
				} else if (fromUOM.equalsIgnoreCase("degree")) {
					val = inVal/.9;	
				}
				
				// Convert the value in grads to the target UOM
				if (!toUOM.equalsIgnoreCase("grad") && !toUOM.equalsIgnoreCase("gon")) {
					if (toUOM.equalsIgnoreCase("quadrant") || toUOM.equalsIgnoreCase("right angle")) {
						val *= .01;
					} else if (toUOM.equalsIgnoreCase("sextant")) {
						val *= .015;
					} else if (toUOM.equalsIgnoreCase("revolution") || toUOM.equalsIgnoreCase("circle") || toUOM.equalsIgnoreCase("turn")) {
						val *= .0025;
					} else if (toUOM.equalsIgnoreCase("mil")) {
						val *= 16;
					} else if (toUOM.equalsIgnoreCase("sign")) {
						val *= .03;
					} else if (toUOM.equalsIgnoreCase("second")) {
						val *= 3240;
					} else if (toUOM.equalsIgnoreCase("minute")) {
						val *= 54;
					} else if (toUOM.equalsIgnoreCase("radian")) {
						val *= .015707963;	
					} else if (toUOM.equalsIgnoreCase("degree")) {
						val *= .9;	
					}
				}
			
			}
			// val starts at 0 and takes its value from the source branch above before it is
			// formatted with Double.toString.
			result = Double.toString(val);
		}
	}
}
