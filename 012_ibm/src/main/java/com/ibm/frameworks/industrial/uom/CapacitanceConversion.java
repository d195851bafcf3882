/*
 * Converts a capacitance value between the twenty-two unit names returned by getUOMTypes. These
 * are the farad with its seventeen prefixed forms, plus several named units. A caller stores a
 * three-element array with setParameterValues: the number, the source unit and the target unit.
 * The caller then calls execute, which validates through isReadyToPerform, reads the string from
 * getResult, and calls reset to clear the stored state before reuse. Most conversions first bring
 * the number to farads in a local value and then scale it to the target unit, while statfarad and
 * its alias compute the final string directly from fixed factors.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class CapacitanceConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	public CapacitanceConversion() {
	}

	/**
	 * Last converted value as text; it stays null until an execute call passes validation, and
	 * reset sets it back to null.
	 */
	public String result = null;
	/**
	 * Raw parameters: index 0 the number, index 1 the source unit, index 2 the target unit; each
	 * is read through toString, so any object with a fitting text form is accepted.
	 */
	public Object[] values = null;
	/**
	 * Parsed form of values[0], written as a side effect of isReadyToPerform and read by the
	 * arithmetic in execute.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes() {
		// Builds a fresh array on every call, so the loops in isValidUOM and main re-create it
		// each time; these spellings are the ones execute compares against, ignoring case.
		return new String[] { "farad", "exafarad", "petafarad", "terafarad",
				"gigafarad", "megafarad", "kilofarad", "hectofarad",
				"dekafarad", "decifarad", "centifarad", "millifarad",
				"microfarad", "nanofarad", "picofarad", "femtofarad",
				"attofarad", "coulomb/volt", "abfarad", "emu of capacitance",
				"statfarad", "esu of capacitance" };
	}

	/**
	 * Clears the parameters, the result and the parsed number so the next setParameterValues
	 * starts from nothing; main calls it after each printed conversion.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;

	}

	/**
	 * Converts 90 between every ordered pair of distinct units, 22 × 21 = 462 pairs, and prints
	 * each outcome between localized text fragments.
	 */
	public static void main(String[] args) {
		CapacitanceConversion tc = new CapacitanceConversion();
		String temp = "90";
		for (int i = 0; i < tc.getUOMTypes().length; i++) {
			for (int j = 0; j < tc.getUOMTypes().length; j++) {

				// Same-unit pairs are skipped because execute would only echo the input.
				if (i == j) {
				} else {

					tc.setParameterValues(new Object[] { temp,
							tc.getUOMTypes()[i], tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out
								.println(MessageHelper
										.getBundleMessage(
												MessageHelper.uom,
												"CapacitanceConversion.23", null, Locale.getDefault()) + temp + MessageHelper.getBundleMessage(
														MessageHelper.uom,
														"CapacitanceConversion.24", null, Locale.getDefault())	+ tc.getUOMTypes()[i]
										 + MessageHelper.getBundleMessage(
													MessageHelper.uom,
													"CapacitanceConversion.25", null, Locale.getDefault()) + tc.getUOMTypes()[j] + MessageHelper.getBundleMessage(
															MessageHelper.uom,
															"CapacitanceConversion.26", null, Locale.getDefault())  + tc.getResult());

						tc.reset();
					}
				}

			}
		}

	}

	/**
	 * Localized text from the uom message bundle in the JVM default locale; the other static
	 * descriptors below read the same bundle the same way.
	 */
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"CapacitanceConversion.27", null, Locale.getDefault());
	}

	/**
	 * The parameter count is fixed: exactly the three slots that execute reads from values.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"CapacitanceConversion.28", null, Locale.getDefault());
	}

	/**
	 * Three localized labels, one per slot of values.
	 */
	public static String[] getParameterNames() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.29", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.30", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.31", null, Locale.getDefault()) };
	}

	public static String[] getParameterTypes() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.32", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.33", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"CapacitanceConversion.34", null, Locale.getDefault()) };
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"CapacitanceConversion.35", null, Locale.getDefault());
	}

	/**
	 * Returns the String field typed as Object, as the interface declares.
	 */
	public Object getResult() {
		return result;

	}

	/**
	 * Stores the array itself without checking it; validation happens later in isReadyToPerform.
	 */
	public void setParameterValues(Object[] theValues) {
		this.values = theValues;
	}

	/**
	 * Linear, case-insensitive match against getUOMTypes; callers trim the text first, so " Farad
	 * " is accepted.
	 */
	private boolean isValidUOM(String val) {
		for (int i = 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs at least three values, a first value that Double.parseDouble accepts, and two known
	 * unit names; any exception from parsing, including one from a null first entry, turns the
	 * answer false. It also sets inVal, so it must run before the arithmetic, which execute
	 * ensures by calling it.
	 */
	public boolean isReadyToPerform() {
		boolean bool = false;

		bool = (values != null && values.length > 2);

		if (bool) {
			try {
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				bool = false;
			}
		}

		if (bool) {
			bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2]
					.toString().trim()));
		}
		return bool;
	}

	public void execute() {
		double val = 0;
		// Re-validates and re-parses here, so a caller may skip isReadyToPerform; on failure the
		// earlier result is left in place.
		if (!isReadyToPerform()) {
			return;
		}

		// Identical units, compared ignoring case, return the original text unchanged, so "90"
		// stays "90" rather than "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// Every accepted source unit except statfarad and its alias lands here and is turned
			// into farads in val; e.g. 90 microfarad gives 90 / 1.0E6, about 9.0E-5 farad.
			if (fromUOM.equalsIgnoreCase("farad")
					|| fromUOM.equalsIgnoreCase("exafarad")
					|| fromUOM.equalsIgnoreCase("petafarad")
					|| fromUOM.equalsIgnoreCase("terafarad")
					|| fromUOM.equalsIgnoreCase("gigafarad")
					|| fromUOM.equalsIgnoreCase("megafarad")
					|| fromUOM.equalsIgnoreCase("kilofarad")
					|| fromUOM.equalsIgnoreCase("hectofarad")
					|| fromUOM.equalsIgnoreCase("dekafarad")
					|| fromUOM.equalsIgnoreCase("decifarad")
					|| fromUOM.equalsIgnoreCase("centifarad")
					|| fromUOM.equalsIgnoreCase("millifarad")

					|| fromUOM.equalsIgnoreCase("microfarad")
					|| fromUOM.equalsIgnoreCase("nanofarad")
					|| fromUOM.equalsIgnoreCase("picofarad")
					|| fromUOM.equalsIgnoreCase("femtofarad")
					|| fromUOM.equalsIgnoreCase("attofarad")
					|| fromUOM.equalsIgnoreCase("coulomb/volt")
					|| fromUOM.equalsIgnoreCase("abfarad")
					|| fromUOM.equalsIgnoreCase("emu of capacitance")) {
				if (fromUOM.equalsIgnoreCase("farad")
						|| fromUOM.equalsIgnoreCase("coulomb/volt")) {
					val = inVal;
				} else if (fromUOM.equalsIgnoreCase("exafarad")) {
					// Dividing by a negative power of ten multiplies: 1 exafarad becomes 1.0E18
					// farad.
					val = (inVal / (1.0E-18));
				} else if (fromUOM.equalsIgnoreCase("petafarad")) {
					val = (inVal / (1.0E-15));
				} else if (fromUOM.equalsIgnoreCase("terafarad")) {
					val = (inVal / (1.0E-12));
				} else if (fromUOM.equalsIgnoreCase("megafarad")) {
					val = (inVal / (1.0E-6));
				} else if (fromUOM.equalsIgnoreCase("kilofarad")) {
					val = (inVal / (1.0E-3));
				} else if (fromUOM.equalsIgnoreCase("hectofarad")) {
					val = (inVal / (1.0E-2));
				} else if (fromUOM.equalsIgnoreCase("dekafarad")) {
					val = (inVal / (1.0E-1));
				} else if (fromUOM.equalsIgnoreCase("decifarad")) {
					val = (inVal / (1.0E+1));
				} else if (fromUOM.equalsIgnoreCase("centifarad")) {
					val = (inVal / (1.0E+2));
				} else if (fromUOM.equalsIgnoreCase("millifarad")) {
					val = (inVal / (1.0E+3));
				} else if (fromUOM.equalsIgnoreCase("microfarad")) {
					val = (inVal / (1.0E+6));
				} else if (fromUOM.equalsIgnoreCase("nanofarad")) {
					val = (inVal / (1.0E+9));
				} else if (fromUOM.equalsIgnoreCase("picofarad")) {
					val = (inVal / (1.0E+12));
				} else if (fromUOM.equalsIgnoreCase("femtofarad")) {
					val = (inVal / (1.0E+15));
				} else if (fromUOM.equalsIgnoreCase("attofarad")) {
					val = (inVal / (1.0E+18));
				} else if (fromUOM.equalsIgnoreCase("abfarad")
						|| fromUOM.equalsIgnoreCase("emu of capacitance")
						|| fromUOM.equalsIgnoreCase("gigafarad")) {
					// abfarad, emu of capacitance and gigafarad share one factor of 1.0E9 farad
					// per unit.
					val = (inVal / (1.0E-9));
				}

			} else if (fromUOM.equalsIgnoreCase("statfarad")
					|| fromUOM.equalsIgnoreCase("esu of capacitance")) {
				if (toUOM.equalsIgnoreCase("farad")
						|| toUOM.equalsIgnoreCase("coulomb/volt")) {
					result = Double.toString((inVal * 1.112650056E-12));
				} else if (toUOM.equalsIgnoreCase("exafarad")) {
					result = Double.toString((inVal * 1.112650056E-30));
				} else if (toUOM.equalsIgnoreCase("petafarad")) {
					result = Double.toString((inVal * 1.112650056E-27));
				} else if (toUOM.equalsIgnoreCase("terafarad")) {
					result = Double.toString((inVal * 1.112650056E-24));
				} else if (toUOM.equalsIgnoreCase("megafarad")) {
					result = Double.toString((inVal * 1.112650056E-18));
				} else if (toUOM.equalsIgnoreCase("kilofarad")) {
					result = Double.toString((inVal * 1.112650056E-15));
				} else if (toUOM.equalsIgnoreCase("hectofarad")) {
					result = Double.toString((inVal * 1.112650056E-14));
				} else if (toUOM.equalsIgnoreCase("dekafarad")) {
					result = Double.toString((inVal * 1.112650056E-13));
				} else if (toUOM.equalsIgnoreCase("decifarad")) {
					result = Double.toString((inVal * 1.112650056E-11));
				} else if (toUOM.equalsIgnoreCase("centifarad")) {
					result = Double.toString((inVal * 1.112650056E-10));
				} else if (toUOM.equalsIgnoreCase("millifarad")) {
					result = Double.toString((inVal * 1.112650056E-9));
				} else if (toUOM.equalsIgnoreCase("microfarad")) {
					result = Double.toString((inVal * 1.113E-6));
				} else if (toUOM.equalsIgnoreCase("nanofarad")) {
					result = Double.toString(inVal * 0.00111265);
				} else if (toUOM.equalsIgnoreCase("picofarad")) {
					result = Double.toString(inVal * 1.112650056);
				} else if (toUOM.equalsIgnoreCase("femtofarad")) {
					result = Double.toString((inVal * 1112.650056054));
				} else if (toUOM.equalsIgnoreCase("attofarad")) {
					result = Double.toString((inVal * 1.112650056054E+6));
				} else if (toUOM.equalsIgnoreCase("emu of capacitance")
						|| toUOM.equalsIgnoreCase("abfarad")
						|| toUOM.equalsIgnoreCase("gigafarad")) {
					result = Double.toString((inVal * 1.112650056E-21));
				} else {
					result = Double.toString(inVal);
				}

			}

			// Skipped for statfarad sources so their already-set result is not overwritten by the
			// farad-based val.
			if (!(fromUOM.equalsIgnoreCase("statfarad")
					|| fromUOM.equalsIgnoreCase("esu of capacitance"))) {
				if (toUOM.equalsIgnoreCase("statfarad")
						|| toUOM.equalsIgnoreCase("esu of capacitance")) {
					// Farads to statfarad multiply by 8.987551787E11; e.g. 1.0E-12 farad gives
					// about 0.899 statfarad.
					val = (val * 8.987551787E11);
				} else if (toUOM.equalsIgnoreCase("farad")
						|| toUOM.equalsIgnoreCase("coulomb/volt")) {
				} else if (toUOM.equalsIgnoreCase("exafarad")) {
					val = (val * (1.0E-18));
				} else if (toUOM.equalsIgnoreCase("petafarad")) {
					val = (val * (1.0E-15));
				} else if (toUOM.equalsIgnoreCase("terafarad")) {
					val = (val * (1.0E-12));
				} else if (toUOM.equalsIgnoreCase("megafarad")) {
					val = (val * (1.0E-6));
				} else if (toUOM.equalsIgnoreCase("kilofarad")) {
					val = (val * (1.0E-3));
				} else if (toUOM.equalsIgnoreCase("hectofarad")) {
					val = (val * (1.0E-2));
				} else if (toUOM.equalsIgnoreCase("dekafarad")) {
					val = (val * (1.0E-1));
				} else if (toUOM.equalsIgnoreCase("decifarad")) {
					val = (val * (1.0E+1));
				} else if (toUOM.equalsIgnoreCase("centifarad")) {
					val = (val * (1.0E+2));
				} else if (toUOM.equalsIgnoreCase("millifarad")) {
					val = (val * (1.0E+3));
				} else if (toUOM.equalsIgnoreCase("microfarad")) {
					val = (val * (1.0E+6));
				} else if (toUOM.equalsIgnoreCase("nanofarad")) {
					// Continuing the earlier example, 9.0E-5 farad to nanofarad is 9.0E-5 × 1.0E9,
					// about 90000.
					val = (val * (1.0E+9));
				} else if (toUOM.equalsIgnoreCase("picofarad")) {
					val = (val * (1.0E+12));
				} else if (toUOM.equalsIgnoreCase("femtofarad")) {
					val = (val * (1.0E+15));
				} else if (toUOM.equalsIgnoreCase("attofarad")) {
					val = (val * (1.0E+18));
				} else if (toUOM.equalsIgnoreCase("abfarad")
						|| toUOM.equalsIgnoreCase("emu of capacitance")
						|| toUOM.equalsIgnoreCase("gigafarad")) {
					val = (val * (1.0E-9));
				}

				// Double.toString switches to scientific notation for very large or small
				// magnitudes, e.g. 1.0E-18 rather than a plain decimal.
				result = Double.toString(val);
			}

		}
	}

}
