/*
 * Converts an electric conductance value between the twelve unit names in getUOMTypes. Callers
 * pass the number, source unit and target unit through setParameterValues and call execute, which
 * validates through isReadyToPerform. They then read getResult and call reset before reuse. Every
 * conversion between different units passes through siemens. The source factor turns the input
 * into siemens in a local value and the target factor scales it out, so a new unit needs an entry
 * in getUOMTypes and in both factor chains.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class ElectricConductanceConversion extends BaseConversionMacro implements ConversionMacroInterface {
	public ElectricConductanceConversion()

	{
	}

	/**
	 * Converted text; null until an execute call passes validation, and cleared again by reset.
	 */
	public String result = null;
	public Object[] values = null;
	/**
	 * Parsed number, set only as a side effect of isReadyToPerform.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes() {
		// New array per call; matching is case-insensitive, so "quantized hall conductance"
		// matches the last entry.
		return new String[] { "siemens", "megasiemens", "kilosiemens","millisiemens" ,"microsiemens","ampere/volt","mho","gemmho","micromho","abmho","statmho","Quantized Hall conductance"     };
	}

	public void reset() {
		values = null;
		result = null;
		inVal = 0;

	}

	/**
	 * Prints 90 converted across all 12 × 11 = 132 ordered pairs of distinct units, resetting
	 * after each.
	 */
	public static void main(String[] args) {
		ElectricConductanceConversion tc = new ElectricConductanceConversion();
		String temp = "90";
		for (int i = 0; i < tc.getUOMTypes().length; i++) {
			for (int j = 0; j < tc.getUOMTypes().length; j++) {

				if (i == j) {
				} else {

					tc.setParameterValues(new Object[] { temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out
								.println(MessageHelper
										.getBundleMessage(
												MessageHelper.uom,
												"ElectricConductanceConversion.13", null, Locale.getDefault()) + temp + MessageHelper.getBundleMessage(
														MessageHelper.uom,
														"ElectricConductanceConversion.14", null, Locale.getDefault())	+ tc.getUOMTypes()[i]
										 + MessageHelper.getBundleMessage(
													MessageHelper.uom,
													"ElectricConductanceConversion.15", null, Locale.getDefault()) + tc.getUOMTypes()[j] + MessageHelper.getBundleMessage(
															MessageHelper.uom,
															"ElectricConductanceConversion.16", null, Locale.getDefault())  + tc.getResult());

						tc.reset();
					}
				}

			}
		}

	}

	public static String getDescription() {
		return MessageHelper.getBundleMessage(
				MessageHelper.uom,
				"ElectricConductanceConversion.17", null, Locale.getDefault());
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(
				MessageHelper.uom,
				"ElectricConductanceConversion.18", null, Locale.getDefault());
	}

	public static String[] getParameterNames() {
		return new String[] {          MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricConductanceConversion.19",  null,Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricConductanceConversion.20",  null,Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricConductanceConversion.21",  null,Locale.getDefault()) };
	}

	public static String[] getParameterTypes() {
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricConductanceConversion.22",  null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "ElectricConductanceConversion.23",  null,Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom,"ElectricConductanceConversion.24",  null,Locale.getDefault()) };
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(
				MessageHelper.uom,
				"ElectricConductanceConversion.25", null, Locale.getDefault());
	}

	public Object getResult() {
		return result;

	}

	public void setParameterValues(Object[] theValues) {
		this.values = theValues;
	}

	/**
	 * Case-insensitive linear search over the unit names; callers trim before calling.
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
	 * True only with at least three values, a parseable first value and two known units; a parsing
	 * exception of any kind yields false. It sets inVal as a side effect.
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
			bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
		}
		return bool;
	}

	public void execute() {
		double val = 0;
		// execute runs the check itself, which also refreshes inVal; on failure the earlier result
		// stays.
		if (!isReadyToPerform()) {
			return;
		}

		// Same units, ignoring case, return the input text as given, not a reformatted double.
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// Covers all twelve accepted units, so val always receives a siemens value; siemens,
			// ampere/volt and mho share one factor, as do microsiemens, gemmho and micromho.
			if (fromUOM.equalsIgnoreCase("siemens") || fromUOM.equalsIgnoreCase("megasiemens")
					|| fromUOM.equalsIgnoreCase("kilosiemens") || fromUOM.equalsIgnoreCase("millisiemens")
					|| fromUOM.equalsIgnoreCase("microsiemens") || fromUOM.equalsIgnoreCase("ampere/volt")
					|| fromUOM.equalsIgnoreCase("mho")
					|| fromUOM.equalsIgnoreCase("gemmho") || fromUOM.equalsIgnoreCase("micromho") 
					||fromUOM.equalsIgnoreCase("abmho")||
					fromUOM.equalsIgnoreCase("statmho") || fromUOM.equalsIgnoreCase("Quantized Hall conductance")) {
				if (fromUOM.equalsIgnoreCase("siemens") || fromUOM.equalsIgnoreCase("ampere/volt") || fromUOM.equalsIgnoreCase("mho")) {
					val = inVal;
				} else if (fromUOM.equalsIgnoreCase("megasiemens")) {
					val = (inVal / (1.0E-6));
				} else if (fromUOM.equalsIgnoreCase("kilosiemens")) {
					val = (inVal / (1.0E-3));
				} else if (fromUOM.equalsIgnoreCase("millisiemens")) {
					val = (inVal / (1.0E+3));
				} else if (fromUOM.equalsIgnoreCase("microsiemens") || fromUOM.equalsIgnoreCase("gemmho")||fromUOM.equalsIgnoreCase("micromho")) {
					val = (inVal / (1.0E+6));
				} else if (fromUOM.equalsIgnoreCase("abmho")) {
					// Dividing by 1.0E-9 makes 1 abmho equal 1.0E9 siemens.
					val = (inVal / (1.0E-9));
				} else if (fromUOM.equalsIgnoreCase("statmho")) {
					// statmho and Quantized Hall conductance use the fixed divisors 8.99E+11 and
					// 25812.805626523. The target chain multiplies by the same numbers, so a round
					// trip returns the input up to rounding.
					val = (inVal / (8.99E+11));
				} else if (fromUOM.equalsIgnoreCase("Quantized Hall conductance")) {
					val = (inVal / (25812.805626523));
				}

			}

			// The target chain is the inverse of the source chain; e.g. 90 millisiemens to
			// microsiemens gives 90 / 1.0E3 = 0.09 siemens, then 0.09 × 1.0E6, about 90000.
			// Targets of siemens, ampere/volt or mho leave val as it is.
			if ((toUOM.equalsIgnoreCase("siemens") || toUOM.equalsIgnoreCase("ampere/volt") || toUOM.equalsIgnoreCase("mho"))) {
			} else if (toUOM.equalsIgnoreCase("megasiemens")) {
				val = (val * (1.0E-6));
			} else if (toUOM.equalsIgnoreCase("kilosiemens")) {
				val = (val * (1.0E-3));
			} else if (toUOM.equalsIgnoreCase("millisiemens")) {
				val = (val * (1.0E+3));
			} else if (toUOM.equalsIgnoreCase("microsiemens") || toUOM.equalsIgnoreCase("gemmho")||toUOM.equalsIgnoreCase("micromho")) {
				val = (val * (1.0E+6));
			} else if (toUOM.equalsIgnoreCase("abmho")) {
				val = (val * (1.0E-9));
			} else if (toUOM.equalsIgnoreCase("statmho")) {
				val = (val * (8.99E+11));
			} else if (toUOM.equalsIgnoreCase("Quantized Hall conductance")) {
				val = (val * (25812.805626523));
			}
			// Double.toString may use scientific notation for very large or small results.
			result = Double.toString(val);

		}
	}

}
