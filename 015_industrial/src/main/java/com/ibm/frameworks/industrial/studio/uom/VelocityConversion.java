/*
 * Converts a numeric speed between ten fixed unit names and gives the converted value back as a
 * string. A caller passes an array of value, source unit and target unit to setParameterValues.
 * isReadyToPerform parses the value into inVal and checks both unit names, and execute repeats
 * that check before picking a factor from nested chains keyed on the source and then the target
 * unit. getResult returns the text that execute stored, and reset clears all three fields for the
 * next use. The static methods describe the macro's parameters, category and result type, using
 * text looked up through Messages, and main runs every ordered pair of distinct units on one
 * sample value.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * One instance holds one conversion at a time in its mutable fields, so a caller must set new
 * values, and can call reset, before running the next conversion.
 */
public class VelocityConversion extends BaseConversionMacro implements ConversionMacroInterface {

	/**
	 * Holds the last converted value as text, or null before any successful execute; an execute
	 * that returns early because its input is not ready leaves the previous text in place.
	 */
	public String result = null;

	/**
	 * Positions 0, 1 and 2 hold the value, the source unit and the target unit; any further
	 * elements are ignored, and elements are read through toString, so strings or other objects
	 * both work.
	 */
	public Object[] values = null;

	/**
	 * Set only as a side effect of isReadyToPerform, which is why execute runs that check itself
	 * before reading this field.
	 */
	double inVal;

	/**
	 * Builds a new array on each call; unit matching elsewhere ignores case and surrounding
	 * spaces, so "Knot " matches "knot".
	 */
	public String[] getUOMTypes() {
		String[] inTypes = { "meter/second", "centimeter/second", "millimeter/second", "foot/second", "inch/second","mile/second", "mile/hour", "knot", "mach", "speed sound" };
		return inTypes;
	}

	/**
	 * Restores the state of a new instance; main calls it after each printed conversion so that no
	 * value, parse or result carries into the next pair.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0.0;
	}

	/**
	 * With ten unit names, the two loops visit 10 × 10 = 100 pairs, skip the 10 where i equals j,
	 * and print 90 conversions of the sample value "90".
	 */
	public static void main(String[] args) {

		VelocityConversion conversion = new VelocityConversion();

		String v = "90";

		for (int i = 0; i < conversion.getUOMTypes().length; i++) {
			for (int j = 0; j < conversion.getUOMTypes().length; j++) {
				if (i != j) {

					Object[] vs = { v, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j] };

					conversion.setParameterValues(vs);

					// This call also parses the sample value into inVal, which execute then uses.
					if (conversion.isReadyToPerform()) {
						conversion.execute();

						System.out.println(Messages.getMessage("VelocityConversion.11") + v + Messages.getMessage("VelocityConversion.12") + conversion.getUOMTypes()[i] + Messages.getMessage("VelocityConversion.13") + conversion.getUOMTypes()[j] + Messages.getMessage("VelocityConversion.14") + conversion.getResult()); //$NON-NLS-1$ //$NON-NLS-2$
						conversion.reset();
					}
				}
			}
		}

	}

	/**
	 * The static descriptors return fixed data and text from Messages keys, and they need no
	 * instance state.
	 */
	public static String getDescription() {
		return Messages.getMessage("VelocityConversion.15"); //$NON-NLS-1$
	}

	/**
	 * The macro always takes exactly the three parameters described below.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("VelocityConversion.7"); //$NON-NLS-1$
	}

	/**
	 * Gives one name for each of the three array positions that setParameterValues expects, in the
	 * same order.
	 */
	public static String[] getParameterNames() {

		String[] inNames = { Messages.getMessage("VelocityConversion.10"), Messages.getMessage("VelocityConversion.9"), Messages.getMessage("VelocityConversion.8") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return inNames;
	}

	/**
	 * Gives one type entry for each of the three parameter positions, in the same order as the
	 * names.
	 */
	public static String[] getParameterTypes() {

		String[] inTypes = { Messages.getMessage("VelocityConversion.6"), Messages.getMessage("VelocityConversion.5"), Messages.getMessage("VelocityConversion.4") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return inTypes;
	}

	/**
	 * Matches getResult, which returns the String built in execute or null.
	 */
	public static String getResultType() {
		return "String";
	}

	public Object getResult() {
		return result;
	}

	/**
	 * Stores the array without checking it; checking is left to isReadyToPerform.
	 */
	public void setParameterValues(Object[] vals) {
		values = vals;
	}

	/**
	 * Scans the unit list and stops at the first case-insensitive match; the callers pass trimmed
	 * text, so an empty or unknown name gives false.
	 */
	private boolean isValidUOM(String u) {

		boolean isValid = false;

		for (int i = 0; (i < getUOMTypes().length && !isValid); i++) {
			isValid = u.equalsIgnoreCase(getUOMTypes()[i]);
		}

		return isValid;
	}

	/**
	 * Ready requires at least three elements, a first element that parses as a double, and two
	 * known unit names.
	 */
	public boolean isReadyToPerform() {

		boolean ready = (values != null && values.length > 2);

		if (ready) {

			try {
				// Double.parseDouble accepts text such as "90", " 90 " or "1e3"; any exception
				// from parsing or from toString marks the input as not ready.
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				ready = false;
			}

			if (ready) {
				// check the parameters
				ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}

		return ready;
	}

	/**
	 * Runs the readiness check again so that inVal always reflects the current values; when the
	 * input is not ready it returns silently.
	 */
	public void execute() {

		if (!isReadyToPerform())
			return;

		// When both units are the same, the original text is returned unchanged, so "90" stays
		// "90", while converted results come from Double.toString, for example "9000.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String inUom = values[1].toString().trim();
			String outUom = values[2].toString().trim();

			// The outer chain selects the source unit and the inner chain the target unit, and the
			// result is inVal times one factor; for example, 90 meter/second to centimeter/second
			// gives 90 × 100 = 9000.0.
			if (inUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 100);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 1000);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 3.280839895);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 39.37007874);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00062137119224);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 2.2369362921);
				}
				else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 1.9438444925);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					// The table gives "mach" and "speed sound" the same factors everywhere, and
					// converting between the two multiplies by 1.0.
					result = Double.toString(inVal * 0.002938669958);
				} 
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.002938669958);
				}
			} else if (inUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.01);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 10);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.03280839895);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.3937007874);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0000062137119224);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.022369362921);
				}
				else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.019438444925);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00002938669958);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00002938669958);
				}
			} else if (inUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.1);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.001);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.003280839895);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.03937007874);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					// Double.toString switches to E notation for magnitudes below 0.001 or of 10^7
					// and above, so 90 millimeter/second here gives a value near 5.59E-5 in that
					// form.
					result = Double.toString(inVal * 0.00000062137119224);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0022369362921);
				}
				else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0019438444925);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.000002938669958);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.000002938669958);
				}
			} else if (inUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 30.48);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 304.8);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.3048);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 12.0);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00018939393939);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					// Example: 90 foot/second × 0.68181818182 gives about 61.36 mile/hour.
					result = Double.toString(inVal * 0.68181818182);
				}else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.5924838013);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00089570660319);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.00089570660319);
				}
			} else if (inUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 2.54);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 25.4);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.083333333333);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0254);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.000015782828283);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.056818181818);
				}else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.049373650108);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.000074642216933);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.000074642216933);
				}
			} else if (inUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 160934.4);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 1609344);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 5280.0);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 1609.344);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 63360.0);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					// Example: 90 mile/second × 3600 gives 324000.0 mile/hour.
					result = Double.toString(inVal * 3600.);
				}else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 3128.3144709);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 4.7293308649);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 4.7293308649);
				}
			} else if (inUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 44.704);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 447.04);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *1.4666666667);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *17.6);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *0.00027777777778);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.44704);
				}else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.86897624191);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.001313703018);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.001313703018);
				}
			} else if (inUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 51.444444444);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 514.44444444);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *1.6878098571);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *20.253718285);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *0.00031966095778);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 1.150779448);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.51444444444);
				}
				else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0015117824339);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					result = Double.toString(inVal * 0.0015117824339);
				}
			} else if (inUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					// This row treats one mach as 340.29 meter/second, so 1 mach gives 34029.0
					// centimeter/second and 340290.0 millimeter/second.
					result = Double.toString(inVal * 34029.0);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 340290.0);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *1116.4370079);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *13397.244094);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *0.21144640301);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 761.20705082);
				} else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 661.47084234);
				} else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 340.29);
				}
				else if (outUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$
					// The two sound-speed names are treated as the same unit, so the value passes
					// through unchanged but is still reformatted by Double.toString.
					result = Double.toString(inVal * 1.0);
				}
			} else if (inUom.equalsIgnoreCase("speed sound")) { //$NON-NLS-1$

				if (outUom.equalsIgnoreCase("centimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 34029);
				} else if (outUom.equalsIgnoreCase("millimeter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 340290.0);
				} else if (outUom.equalsIgnoreCase("foot/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *1116.4370079);
				} else if (outUom.equalsIgnoreCase("inch/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *13397.244094);
				} else if (outUom.equalsIgnoreCase("mile/second")) { //$NON-NLS-1$
					result = Double.toString(inVal *0.21144640301);
				} else if (outUom.equalsIgnoreCase("mile/hour")) { //$NON-NLS-1$
					result = Double.toString(inVal * 761.20705082);
				} else if (outUom.equalsIgnoreCase("knot")) { //$NON-NLS-1$
					result = Double.toString(inVal * 661.47084234);
				} else if (outUom.equalsIgnoreCase("mach")) { //$NON-NLS-1$
					// Mirrors the mach-to-speed-sound case, with a factor of 1.0.
					result = Double.toString(inVal * 1.0);
				}
				else if (outUom.equalsIgnoreCase("meter/second")) { //$NON-NLS-1$
					result = Double.toString(inVal * 340.29);
				}
			}
		}
	}
}
