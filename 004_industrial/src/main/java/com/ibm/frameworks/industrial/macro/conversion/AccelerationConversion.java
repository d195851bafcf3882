/*
 * Converts an acceleration given as text between metric units (meter-based units plus gal and
 * galileo) and imperial units (mile, yard, foot and inch per square second), and returns the
 * answer as a string. A caller passes an array of value, source unit and target unit to
 * setParameterValues and then calls execute. execute first re-runs isReadyToPerform, which parses
 * the number into inVal and checks both unit names against getUOMTypes. The conversion pivots
 * through meter/square second for metric input and inch/square second for imperial input, and
 * crosses between the two systems with the inch–meter factor. The outcome stays in result until
 * getResult reads it or reset clears the shared fields.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class AccelerationConversion extends BaseConversionMacro implements ConversionMacroInterface {
 
	/**
	 * Holds the last converted value as a string. It is null until execute succeeds, and an early
	 * return from execute leaves any earlier value in place.
	 */
	public String result = null;
	/**
	 * Raw parameters in the order of getParameterNames: index 0 is the number, index 1 the source
	 * unit and index 2 the target unit.
	 */
	public Object[] values = null;
	/**
	 * Parsed number, written as a side effect of isReadyToPerform; execute relies on that call
	 * having run just before it.
	 */
	double inVal;
	
	/**
	 * A fresh array is built on every call, and isValidUOM and main index into it repeatedly.
	 * These names are also the exact strings execute compares against, ignoring case.
	 */
	public String[] getUOMTypes() {
		return new String[] { "decimeter/square second", "meter/square second","kilometer/square second","hectometer/square second","dekameter/square second",
				 "centimeter/square second","millimeter/square second","micrometer/square second","nanometer/square second",
				 "picometer/square second","femtometer/square second","attometer/square second", "gal", "galileo",
				 "mile/square second", "yard/square second", "foot/square second", "inch/square second"};
	}
	
	@Override
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}
	
	/**
	 * Converts the value 90 between every ordered pair of distinct units, so the 18 names produce
	 * 18 × 17 = 306 printed lines.
	 */
	public static void main(String[] args) {
		AccelerationConversion tc = new AccelerationConversion();
		String value = "90";
		for (int i =0; i < tc.getUOMTypes().length; i++) {
			for (int j =0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object[] { value, tc.getUOMTypes()[i] , tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println("Acceleration: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}
	
	public static String getDescription() {
		return "Send an acceleration value along with its current unit of measurement and its to unit of measurement.";
	}

	/**
	 * False, because the macro takes exactly the three positional parameters named below.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return "AccelerationConversion";
	}

	/**
	 * The positions match the indices that isReadyToPerform and execute read from values.
	 */
	public static String[] getParameterNames() {
		return new String[] { "Acceleration", "From UOM", "To UOM" };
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
	 * Matches case-insensitively against getUOMTypes. The caller trims the name, so outer spaces
	 * are tolerated, but the single inner space in each name must match exactly.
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
	 * Needs at least three entries and ignores any extras. A first entry that Double.parseDouble
	 * rejects, such as "abc", makes this return false instead of throwing.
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

	/**
	 * Re-validating here refreshes inVal from the current values, so a stale number from an
	 * earlier call is never used.
	 */
	public void execute() {
		double val = 0;
		if (!isReadyToPerform()) {
			return;
		}
		// When both unit names are equal after trimming and ignoring case, the input text is
		// returned unchanged, for example "90" rather than "90.0".
		if (values[1].toString().trim().equalsIgnoreCase( values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			// In the metric branch the source is brought to meter/square second first. For
			// example, 90 kilometer/square second becomes 90 / .001 = 90000.
			if (fromUOM.equalsIgnoreCase("decimeter/square second") || fromUOM.equalsIgnoreCase("meter/square second") || fromUOM.equalsIgnoreCase("kilometer/square second") || fromUOM.equalsIgnoreCase("hectometer/square second") || 
						fromUOM.equalsIgnoreCase("dekameter/square second") || fromUOM.equalsIgnoreCase("centimeter/square second") || fromUOM.equalsIgnoreCase("millimeter/square second") || 
						fromUOM.equalsIgnoreCase("micrometer/square second") || fromUOM.equalsIgnoreCase("nanometer/square second") || fromUOM.equalsIgnoreCase("picometer/square second") || fromUOM.equalsIgnoreCase("femtometer/square second") ||
						fromUOM.equalsIgnoreCase("attometer/square second") || fromUOM.equalsIgnoreCase("gal") || fromUOM.equalsIgnoreCase("galileo")) {
					
				// Normalize metric input to meters/square second
				if (fromUOM.equalsIgnoreCase("meter/square second")) {
					val = inVal;
				} else if (fromUOM.equalsIgnoreCase("decimeter/square second")) {
					val = inVal/10;	
				} else if (fromUOM.equalsIgnoreCase("kilometer/square second")) {
					val = inVal/.001;
				} else if (fromUOM.equalsIgnoreCase("hectometer/square second")) {
					val = inVal/.01;
				} else if (fromUOM.equalsIgnoreCase("dekameter/square second")) {
					val = inVal/.1;
				} else if (fromUOM.equalsIgnoreCase("millimeter/square second")) {
					val = inVal/1000;
				} else if (fromUOM.equalsIgnoreCase("micrometer/square second")) {
					val = inVal/1000000;
				} else if (fromUOM.equalsIgnoreCase("nanometer/square second")) {
					val = inVal/1000000000;
				} else if (fromUOM.equalsIgnoreCase("picometer/square second")) {
					// The l suffix makes these long literals; values above the int range would not
					// compile without it.
					val = inVal/1000000000000l;
				} else if (fromUOM.equalsIgnoreCase("femtometer/square second")) {
					val = inVal/1000000000000000l;
				} else if (fromUOM.equalsIgnoreCase("attometer/square second")) {
					val = inVal/1000000000000000000l;
				} else if (fromUOM.equalsIgnoreCase("gal") || fromUOM.equalsIgnoreCase("galileo") || fromUOM.equalsIgnoreCase("centimeter/square second")) {
					val = inVal/100;
				}
				// For a metric target, the code scales straight from meters; a meter/square second
				// target takes no step, so val passes through unchanged.
				if (!toUOM.equalsIgnoreCase("mile/square second") && !toUOM.equalsIgnoreCase("yard/square second") && !toUOM.equalsIgnoreCase("foot/square second") && !toUOM.equalsIgnoreCase("inch/square second")) {
					if (!toUOM.equalsIgnoreCase("meter/square second")) {
						if (toUOM.equalsIgnoreCase("decimeter/square second")) {
							val *= 10;	
						} else if (toUOM.equalsIgnoreCase("kilometer/square second")) {
							val *= .001;
						} else if (toUOM.equalsIgnoreCase("hectometer/square second")) {
							val *= .01;
						} else if (toUOM.equalsIgnoreCase("dekameter/square second")) {
							val *= .1;
						} else if (toUOM.equalsIgnoreCase("millimeter/square second")) {
							val *= 1000;	
						} else if (toUOM.equalsIgnoreCase("micrometer/square second")) {
							val *= 1000000;
						} else if (toUOM.equalsIgnoreCase("nanometer/square second")) {
							val *= 1000000000;
						} else if (toUOM.equalsIgnoreCase("picometer/square second")) {
							val *= 1000000000000l;
						} else if (toUOM.equalsIgnoreCase("femtometer/square second")) {
							val *= 1000000000000000l;
						} else if (toUOM.equalsIgnoreCase("attometer/square second")) {
							val *= 1000000000000000000l;
						} else if (toUOM.equalsIgnoreCase("gal") || toUOM.equalsIgnoreCase("galileo") || toUOM.equalsIgnoreCase("centimeter/square second")) {
							val *= 100;
						}	
					}
				} else {
					// For an imperial target, val is multiplied by the inch-to-target factor and
					// then by inches per meter, and the order of these two products does not
					// change the answer. For example, 90000 × .083333333 × 39.37007874 ≈ 295275.6
					// foot/square second, while an inch target gets only the second factor.
					if (!toUOM.equalsIgnoreCase("inch/square second")) {
						if (toUOM.equalsIgnoreCase("mile/square second")) {
							val *= .000015783;
						} else if (toUOM.equalsIgnoreCase("yard/square second")) {
							val *= .027777778;
						} else if (toUOM.equalsIgnoreCase("foot/square second")) {
							val *= .083333333;
						}
					}
					// meters to inches
					val *= 39.37007874;	
				}
				
				
			} else if (fromUOM.equalsIgnoreCase("mile/square second") || fromUOM.equalsIgnoreCase("yard/square second") || fromUOM.equalsIgnoreCase("foot/square second") || fromUOM.equalsIgnoreCase("inch/square second")) {
				// Normalize imperial input to inches/square second
				if (fromUOM.equalsIgnoreCase("inch/square second")) {
					val = inVal;
				} else {
					// Dividing by the unit's share of an inch gives inches; for example, 90
					// foot/square second / .083333333 ≈ 1080 inch/square second.
					if (fromUOM.equalsIgnoreCase("foot/square second")) {
						val = inVal/.083333333;	
					} else if (fromUOM.equalsIgnoreCase("yard/square second")) {
						val = inVal/.027777778;
					} else if (fromUOM.equalsIgnoreCase("mile/square second")) {
						val = inVal/.000015783;
					} 					
				}
				// When both units are imperial, val stays in inches and is multiplied by the
				// target's inch factor; an inch target leaves val as it is.
				if (!toUOM.equalsIgnoreCase("decimeter/square second") && !toUOM.equalsIgnoreCase("meter/square second") && !toUOM.equalsIgnoreCase("kilometer/square second") && 
						!toUOM.equalsIgnoreCase("hectometer/square second") && !toUOM.equalsIgnoreCase("dekameter/square second") && !toUOM.equalsIgnoreCase("centimeter/square second") && 
						!toUOM.equalsIgnoreCase("millimeter/square second") && !toUOM.equalsIgnoreCase("micrometer/square second") && !toUOM.equalsIgnoreCase("nanometer/square second") && 
						!toUOM.equalsIgnoreCase("picometer/square second") && !toUOM.equalsIgnoreCase("femtometer/square second") && !toUOM.equalsIgnoreCase("attometer/square second") &&
						!toUOM.equalsIgnoreCase("gal") && !toUOM.equalsIgnoreCase("galileo") ) {
					if (!toUOM.equalsIgnoreCase("inch/square second")) {
						if (toUOM.equalsIgnoreCase("foot/square second")) {
							val *= .083333333;	
						} else if (toUOM.equalsIgnoreCase("yard/square second")) {
							val *= .027777778;
						} else if (toUOM.equalsIgnoreCase("mile/square second")) {
							val *= .000015783;
						} 	
					}
				} else {
					// For a metric target, the meter scale factor is applied before .0254 turns
					// inches into meters. For example, 1080 × 100 × .0254 ≈ 2743.2
					// centimeter/square second.
					if (!toUOM.equalsIgnoreCase("meter/square second")) {
						if (toUOM.equalsIgnoreCase("decimeter/square second")) {
							val *= 10;	
						} else if (toUOM.equalsIgnoreCase("kilometer/square second")) {
							val *= .001;
						} else if (toUOM.equalsIgnoreCase("hectometer/square second")) {
							val *= .01;
						} else if (toUOM.equalsIgnoreCase("dekameter/square second")) {
							val *= .1;
						} else if (toUOM.equalsIgnoreCase("millimeter/square second")) {
							val *= 1000;	
						} else if (toUOM.equalsIgnoreCase("micrometer/square second")) {
							val *= 1000000;
						} else if (toUOM.equalsIgnoreCase("nanometer/square second")) {
							val *= 1000000000;
						} else if (toUOM.equalsIgnoreCase("picometer/square second")) {
							val *= 1000000000000l;
						} else if (toUOM.equalsIgnoreCase("femtometer/square second")) {
							val *= 1000000000000000l;
						} else if (toUOM.equalsIgnoreCase("attometer/square second")) {
							val *= 1000000000000000000l;
						} else if (toUOM.equalsIgnoreCase("gal") || toUOM.equalsIgnoreCase("galileo") || toUOM.equalsIgnoreCase("centimeter/square second")) {
							val *= 100;
						}	
					}
					// inches to meters
					val *= .0254;	
				}
			}
			// Double.toString switches to exponent notation for magnitudes at or above 1e7 or
			// below 1e-3, which the pico-, femto- and atto-scale results often reach.
			result = Double.toString(val);
		}
	}
}
