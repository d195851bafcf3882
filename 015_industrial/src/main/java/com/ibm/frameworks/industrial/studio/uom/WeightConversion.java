/*
 * Converts a numeric weight between eight units, taking three parameters in order: the value, the
 * source unit and the target unit. Callers pass the parameters to setParameterValues, may check
 * isReadyToPerform, then call execute and read getResult. reset clears the shared state for reuse.
 * isReadyToPerform both validates the parameters and parses the value into inVal, which execute
 * then multiplies by a fixed factor chosen by nested if-chains on the two trimmed,
 * case-insensitive unit names. The static methods supply the localized description, category and
 * parameter metadata from Messages.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Class that converts between different weight types
 * 
 */
public class WeightConversion extends BaseConversionMacro
		implements
			ConversionMacroInterface {

	/** the result */
	public String result = null;

	/** the values */
	public Object[] values = null;

	// the parsed input value
	double inVal;

	/**
	 * A new array is built on every call. This list drives both isValidUOM and the demo loops, so
	 * a unit added here also needs a source branch and target branches in execute, or execute
	 * leaves result unchanged for it.
	 */
	public String[] getUOMTypes() {
		return new String[]{
				"gram", "kilogram", "centigram", "milligram",
				"pound", "ounce", "ton US", "ton metric"
		};
	}

	/**
	 * After this call getResult returns null until the next successful execute.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}

	/**
	 * Converts "90" between every ordered pair of distinct units, which is 8 × 7 = 56 pairs,
	 * printing one line per pair and resetting between pairs.
	 */
	public static void main(String args[]) {
		WeightConversion conversion = new WeightConversion();

		String inputString = "90";
		for (int inI = 0; inI < conversion.getUOMTypes().length; inI++) {
			for (int outI = 0; outI < conversion.getUOMTypes().length; outI++) {
				// Same-unit pairs are skipped because execute would only echo the input.
				if (inI != outI) {
					conversion.setParameterValues(new Object[]{
							inputString,
							conversion.getUOMTypes()[inI],
							conversion.getUOMTypes()[outI]
					});
					if (conversion.isReadyToPerform()) {
						conversion.execute();
						System.out
								.println(Messages.getMessage("WeightConversion.9") //$NON-NLS-1$
										+ inputString
										+ Messages
												.getMessage("WeightConversion.10") //$NON-NLS-1$
										+ conversion.getUOMTypes()[inI]
										+ Messages
												.getMessage("WeightConversion.11") //$NON-NLS-1$
										+ conversion.getUOMTypes()[outI]
										+ Messages
												.getMessage("WeightConversion.12") //$NON-NLS-1$
										+ conversion.getResult());
						conversion.reset();
					}
				}
			}

		}
	}

	/**
	 * @return String
	 */
	public static String getDescription() {
		// The text comes from the Messages bundle, so it follows the active locale.
		return Messages.getMessage("WeightConversion.13"); //$NON-NLS-1$
	}

	/**
	 * 
	 * @return false (meaning this method does not use a variable list of
	 *         parameters)
	 */
	public static boolean isVariableListOfParameters() {
		// The parameter count is fixed at three, matching the length check in isReadyToPerform.
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("WeightConversion.14"); //$NON-NLS-1$
	}

	/**
	 * @return the parameter names
	 */
	public static String[] getParameterNames() {
		// Three entries, one for each parameter position that isReadyToPerform reads.
		return new String[]{
				Messages.getMessage("WeightConversion.15"), Messages.getMessage("WeightConversion.16"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getMessage("WeightConversion.17") //$NON-NLS-1$ 
		};
	}

	/**
	 * @return the parameter types
	 */
	public static String[] getParameterTypes() {
		return new String[]{
				Messages.getMessage("WeightConversion.18"), Messages.getMessage("WeightConversion.19"), Messages.getMessage("WeightConversion.20") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		};
	}

	/**
	 * @return the result type
	 */
	public static String getResultType() {
		return Messages.getMessage("WeightConversion.21"); //$NON-NLS-1$
	}

	/**
	 * @return the converted value, or null if nothing was converted
	 */
	public Object getResult() {
		// For identical units the value is the input text as given; otherwise it is a
		// Double.toString string.
		return result;
	}

	/**
	 * @param objects
	 *            the parameter values
	 */
	public void setParameterValues(Object objects[]) {
		// The array is kept by reference and is not checked here; checking happens in
		// isReadyToPerform.
		values = objects;
	}

	/**
	 * @param outTempStr
	 * @return true if the unit is one of the supported types
	 */
	private boolean isValidUOM(String outTempStr) {
		// A linear, case-insensitive scan, so "Ton US" matches "ton US". Surrounding spaces are
		// not ignored, which is why the callers trim first.
		for (int inI = 0; inI < getUOMTypes().length; inI++) {
			if (outTempStr.equalsIgnoreCase(getUOMTypes()[inI])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true/false
	 */
	public boolean isReadyToPerform() {
		// check here that there are at least three parameters
		boolean outBool;

		// Extra entries beyond three are allowed; only the first three are read.
		outBool = (values != null && values.length > 2);
		// check here to see that the value is numeric and both units are
		// valid
		if (outBool) {
			try {
				// As a side effect, the parsed number is stored in inVal, and execute depends on
				// it. Double.parseDouble ignores surrounding whitespace, so " 90 " gives 90.0.
				// "abc", or a null element (its toString call throws), sets the flag to false.
				inVal = Double.parseDouble((values[0]).toString());
			} catch (Exception e) {
				outBool = false;
			}

			if (outBool) {
				// The units are checked only after the number parses.
				outBool = isValidUOM((values[1]).toString().trim())
						&& isValidUOM((values[2]).toString().trim());
			}

		}
		return outBool;
	}

	/**
	 * Converts the value from the input unit to the output unit.
	 */
	public void execute() {
		// check to see that all the parameters are set and the values are of
		// the correct type etc.
		if (!isReadyToPerform()) {
			// In this case result is not touched, so it still holds any earlier conversion unless
			// reset was called.
			return;
		}
		// When both units are the same, the input text is echoed as given, so "90" stays "90"
		// rather than becoming "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim())) {
			// no need to convert
			result = (values[0]).toString();
		} else {

			// Both names are trimmed so that the branch comparisons match what isValidUOM
			// accepted.
			String inTempStr = (values[1]).toString().trim();
			String outTempStr = (values[2]).toString().trim();

			// get the from unit (input unit) and then convert the value to the
			// output unit
			if (inTempStr.equalsIgnoreCase("gram")) {
				// Each source unit has seven target branches; together with the same-unit case
				// above, all 64 unit pairs are covered.
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 0.001);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 100);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					result = Double.toString(inVal * 1000);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					// The imperial factors follow from a pound of exactly 453.59237 g; 1 /
					// 453.59237 ≈ 0.0022046226218.
					result = Double.toString(0.0022046226218 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.03527396195);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(0.0000011023113109 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(0.000001 * inVal);
				}
			} else if (inTempStr.equalsIgnoreCase("kilogram")) {
				if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 1000);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 100000);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					// Double.toString switches to exponent form at 10^7 and above, so 90 kilograms
					// gives "9.0E7" milligrams.
					result = Double.toString(inVal * 1000000);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					result = Double.toString(2.2046226218 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 35.27396195);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(0.0011023113109 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(0.001 * inVal);
				}
			} else if (inTempStr.equalsIgnoreCase("centigram")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 0.00001);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 0.01);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					result = Double.toString(inVal * 10);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					result = Double.toString(0.000022046226218 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.0003527396195);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(0.000000011023113109 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(0.00000001 * inVal);
				}
			} else if (inTempStr.equalsIgnoreCase("milligram")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 0.000001);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 0.1);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 0.001);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					result = Double.toString(0.0000022046226218 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.00003527396195);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(0.0000000011023113109 * inVal);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(0.000000001 * inVal);
				}
			} else if (inTempStr.equalsIgnoreCase("pound")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					// This is the exact defined factor; 90 pounds gives about 40.82 kilograms.
					result = Double.toString(inVal * 0.45359237);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 45359.237);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					result = Double.toString(inVal * 453592.37);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 453.59237);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					// There are 16 ounces in a pound, so 90 gives "1440.0".
					result = Double.toString(inVal * 16);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(inVal * 0.0005);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(inVal * 0.00045359237);
				}
			} else if (inTempStr.equalsIgnoreCase("ounce")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 0.028349523125);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 2834.9523125);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					result = Double.toString(inVal * 28349.523125);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					result = Double.toString(inVal * 0.0625);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 28.349523125);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(inVal * 0.00003125);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(inVal * 0.000028349523125);
				}
			} else if (inTempStr.equalsIgnoreCase("ton US")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 907.18474);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 90718474.0);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					result = Double.toString(inVal * 907184740.0);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					// A US ton is 2000 pounds, so 90 gives "180000.0", which is still below the
					// exponent-form threshold.
					result = Double.toString(inVal * 2000);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 32000);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					result = Double.toString(inVal * 907184.74);
				} else if (outTempStr.equalsIgnoreCase("ton metric")) {
					result = Double.toString(inVal * 0.90718474);
				}
			} else if (inTempStr.equalsIgnoreCase("ton metric")) {
				if (outTempStr.equalsIgnoreCase("kilogram")) {
					result = Double.toString(inVal * 1000.0);
				} else if (outTempStr.equalsIgnoreCase("centigram")) {
					result = Double.toString(inVal * 100000000.0);
				} else if (outTempStr.equalsIgnoreCase("milligram")) {
					// 90 metric tons gives "9.0E10" milligrams.
					result = Double.toString(inVal * 1000000000.0);
				} else if (outTempStr.equalsIgnoreCase("pound")) {
					result = Double.toString(inVal * 2204.6226218);
				} else if (outTempStr.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 35273.96195);
				} else if (outTempStr.equalsIgnoreCase("ton US")) {
					result = Double.toString(inVal * 1.1023113109);
				} else if (outTempStr.equalsIgnoreCase("gram")) {
					// This is the last target branch for metric tons; 90 gives "9.0E7".
					result = Double.toString(inVal * 1000000);
				}
			}
		}
	}
}
