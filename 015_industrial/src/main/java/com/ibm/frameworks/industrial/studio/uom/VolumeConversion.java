/*
 * Converts an amount from one of seventeen named volume units to another, working as a macro whose
 * inputs and output are strings. A caller stores a three-element array with setParameterValues
 * (amount, source unit, target unit). It may then call isReadyToPerform, calls execute, and reads
 * getResult; reset clears that state so the instance can be reused. isReadyToPerform parses the
 * amount into the shared inVal field and checks both unit names against getUOMTypes, ignoring case
 * and surrounding spaces. execute runs that check again, then picks a hard-coded factor from a
 * nested chain keyed first on the source unit and then on the target unit. The static methods
 * describe the parameters, result type and category through message lookups, and main prints every
 * ordered pair of distinct units for the amount 90.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * The instance fields values, result and inVal carry one conversion from setParameterValues
 * through isReadyToPerform and execute to getResult, so one instance handles one conversion at a
 * time.
 */
public class VolumeConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Builds a new array on each call, so a caller that edits the returned array changes neither
	 * later calls nor the check in isValidUOM. These spellings are the exact names that execute
	 * compares against, ignoring case. Renaming an entry here without editing the matching
	 * branches below lets that unit pass validation but match no factor, so no new result is
	 * stored.
	 */
	public String[] getUOMTypes () {
		String[] s = new String[] {
				"cubic inch",
				"cubic foot",
				"cubic yard", 
				"cubic centimeter",
				"cubic meter",
				"cubic decimeter", 
				"ounce", 
				"cup",
				"quart liquid", 
				"quart dry",
				"gallon liquid",
				"gallon dry",
				"centiliter",
				"milliliter",
				"liter",
				"drum [metric, petroleum]",
				"drum [US, petroleum]"
		};
		return s;
	}
	/**
	 * Last conversion as text. It is null initially and after reset, and an execute call whose
	 * inputs fail isReadyToPerform leaves it as it was.
	 */
	public String result = null;
	/**
	 * Layout read by isReadyToPerform and execute: [0] the amount, anything whose toString parses
	 * as a double; [1] the source unit name; [2] the target unit name. Elements past index 2 are
	 * ignored, and setParameterValues stores the caller's array itself.
	 */
	public Object[] values = null;

	/**
	 * Returns the instance to its starting state so an earlier result cannot be read as the answer
	 * to the next conversion.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0d;
	}

	/**
	 * Runs every ordered pair of distinct units, 17 × 16 = 272 conversions of the text "90". Pairs
	 * with i == j are skipped because execute would only echo the input text. For i = 1 (cubic
	 * foot) and j = 0 (cubic inch), the printed result is 90 × 1728 = 155520.0.
	 */
	public static void main(String[] args) {
		VolumeConversion vc = new VolumeConversion();
		String amt = "90";
		for (int i = 0; i < vc.getUOMTypes().length; i++) {
			for (int j = 0; j < vc.getUOMTypes().length; j++) {
				if (i != j) {
					// A new three-slot array for each pair, in the order execute reads: amount,
					// then source, then target.
					vc.setParameterValues(new Object[] {amt, vc.getUOMTypes()[i], vc.getUOMTypes()[j]});
					// With names taken from getUOMTypes and a numeric amount, this check passes
					// for every pair; any pair that failed would print nothing.
					if (vc.isReadyToPerform()) {
						vc.execute();
						System.out.println(Messages.getMessage("VolumeConversion.18") + amt +
								Messages.getMessage("VolumeConversion.19") + vc.getUOMTypes()[i] + Messages.getMessage("VolumeConversion.20") +
								vc.getUOMTypes()[j] + Messages.getMessage("VolumeConversion.21") + vc.getResult());
						// Clearing here keeps the next pair from starting with this pair's result
						// and parsed amount.
						vc.reset();
					}
				}
			}
		}
	}

	/**
	 * This and the static descriptors below return text looked up by key through Messages, not
	 * constants held in this class.
	 */
	public static String getDescription() {
		return Messages.getMessage("VolumeConversion.22");
	}

	/**
	 * false means the macro takes exactly the fixed parameters given by getParameterNames.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("VolumeConversion.23");
	}

	/**
	 * Three entries, in the same order as the three slots of values that isReadyToPerform and
	 * execute read.
	 */
	public static String[] getParameterNames() {
		return new String[] {Messages.getMessage("VolumeConversion.24"), Messages.getMessage("VolumeConversion.25"),
				Messages.getMessage("VolumeConversion.26")};
	}

	/**
	 * Parallel to getParameterNames: entry k is the type text for parameter k.
	 */
	public static String[] getParameterTypes() {
		return new String[] {Messages.getMessage("VolumeConversion.27"), Messages.getMessage("VolumeConversion.28"),
				Messages.getMessage("VolumeConversion.29")};
	}

	/**
	 * execute always stores its answer as a String, which getResult returns.
	 */
	public static String getResultType() {
		return Messages.getMessage("VolumeConversion.30");
	}

	/**
	 * Returns the stored field directly. It is null before a successful execute and after reset.
	 * When source and target are the same unit, it is the caller's original amount text, not a
	 * reformatted number.
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * Only stores the array; no parsing or checking happens until isReadyToPerform or execute. A
	 * null argument is accepted here and makes isReadyToPerform return false.
	 */
	public void setParameterValues(Object[] newValues) {
		values = newValues;
	}

	/**
	 * Linear, case-insensitive match against the unit list. Callers trim the name first, so "
	 * Liter " is accepted but "liters" is not.
	 */
	private boolean isValidUOM(String uomVal) {
		boolean valid = false;
		for (int i = 0; i < getUOMTypes().length; i++) {
			if (uomVal.equalsIgnoreCase(getUOMTypes()[i])) {
				valid = true;
				break;
			}
		}
		return valid;
	}

	/**
	 * Parsed amount, written only as a side effect of isReadyToPerform and read by execute; it is
	 * 0 initially and after reset. Because execute calls isReadyToPerform before applying a
	 * factor, the inVal it multiplies always comes from the current values[0].
	 */
	double inVal;

	/**
	 * Checks in order that the array is present with at least three slots, that the amount parses,
	 * and that both unit names are known. inVal is set as soon as the amount parses, even when a
	 * later unit check fails.
	 */
	public boolean isReadyToPerform() {
		// length > 2 means at least three slots. A shorter array fails here before any indexing,
		// so it cannot cause ArrayIndexOutOfBoundsException.
		boolean res = (values != null) && (values.length > 2);

		if (res) {
			// Double.parseDouble accepts forms such as "-2.5", "1e3", surrounding whitespace,
			// "NaN" and "Infinity", and all of them pass. Any exception, including
			// NullPointerException from a null values[0], becomes false instead of propagating.
			try {
				inVal = Double.parseDouble(values[0].toString());
			}
			catch (Exception e) {
				res = false;
			}

			// Reached only after the amount has parsed. values[1] and values[2] must be non-null,
			// because toString is called on them outside any try. Short-circuiting skips the
			// target check when the source is unknown.
			if (res) {
				res = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}
		return res;
	}

	/**
	 * Re-validates instead of relying on an earlier isReadyToPerform call, because values may have
	 * been replaced since then. On failure it returns without touching result, so the field keeps
	 * whatever the previous conversion left there.
	 */
	public void execute() {
		if (!isReadyToPerform()) {
			return;
		}

		// When the trimmed names are equal ignoring case, the method returns the original amount
		// text unchanged: "90" with "liter" and "LITER" yields "90", not "90.0". Different names
		// for the same volume, such as liter and cubic decimeter, go through the factor chain
		// instead.
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		}
		else {
			// Each branch below multiplies inVal by one fixed factor from the source unit to the
			// target unit and formats the product with Double.toString. That gives scientific
			// notation for magnitudes below 1e-3 or from 1e7 up: 1 cubic inch to cubic yard gives
			// 2.1433470508E-5.
			String uom1 = values[1].toString().trim();
			String uom2 = values[2].toString().trim();

			// The metric factors here derive from 16.387064 cubic centimeters per cubic inch:
			// cubic meter is that times 1e-6, cubic decimeter and liter are that times 1e-3, and
			// centiliter is that times 0.1.
			if (uom1.equalsIgnoreCase("cubic inch")) {
				// About 1/1728, the inverse of the cubic-foot-to-cubic-inch factor used in the
				// next branch.
				if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.00057870370370);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.000021433470508);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 16.387064); 
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.000016387064); 
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.016387064); 
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.5541125541);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 0.069264069264);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.017316017316);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.014880813882);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					// About 1/231, the inverse of the 231 cubic inches per liquid gallon used in
					// the gallon-liquid branch.
					result = Double.toString(inVal * 0.0043290043290);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.0037202034705);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 1.638706400); 
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 16.38706400); 
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.01638706400); 
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 8.193532e-05); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.000078709169618); 
				}
			}
			else if (uom1.equalsIgnoreCase("cubic foot")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 1728);
				} 
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.037037037037);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 28316.846592);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.028316846592);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 28.316846592);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 957.50649349);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 119.68831169);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 29.922077922);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 25.714046388);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 7.4805194805);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 6.4285115971);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 2831.6846592);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 28316.846592);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 28.316846592);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.14158423296); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.13600944510); 
				}
			}
			else if (uom1.equalsIgnoreCase("cubic yard")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 46656);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 27);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 764554.85798);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.76455485798);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 764.55485798);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 25852.675324);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 3231.5844156);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 807.89610389);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 694.27925248);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 201.97402597);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 173.56981312);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 76455.485798);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 764554.85798);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 764.55485798);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 3.8227742899); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 3.6722550177); 
				}
			}
			else if (uom1.equalsIgnoreCase("cubic centimeter")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 0.061023744095);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.000035314666721);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0000013079506193);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					// Metric targets step by powers of ten: 1e-6 cubic meter, 1e-3 liter or cubic
					// decimeter, 0.1 centiliter.
					result = Double.toString(inVal * 0.000001);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.033814022701);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 0.0042267528377);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.0010566882094);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.00090808297826);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.00026417205236);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.00022702074457);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 0.1);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 1.0);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.000005);
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0000048031282247);
				}
			}
			else if (uom1.equalsIgnoreCase("cubic meter")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 61023.744095);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 35.314666721);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 1.3079506193);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 1000);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 33814.022701);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 4226.7528377);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 1056.6882094);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 908.08297826);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 264.17205236);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 227.02074457);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 1000000);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 1000000);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 100000);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					// A factor of 5.0 means 0.2 cubic meter per metric drum, the same 0.2 used in
					// the metric-drum branch below.
					result = Double.toString(inVal * 5.0); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 4.8031282247); 
				}			
			}
			else if (uom1.equalsIgnoreCase("ounce")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 1.8046875);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.0010443793403);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.000038680716307);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.029573529563);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.000029573529563);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 0.125);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.031250000001);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.026855218803);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.0078125000001);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.0067138047008);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 29.573529563);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 29.573529563);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 2.9573529563);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.00014786764782); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.00014204545455); 
				}	
			}
			else if (uom1.equalsIgnoreCase("cup")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 14.4375);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.0083550347222);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.00030944573045);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.2365882365);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.0002365882365);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 7.9999999999);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.25);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.21484175042);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.0625);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.0537104376060);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 236.5882365);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 236.5882365);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 23.65882365);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.0011829411825); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0011363636364); 
				}
			}
			else if (uom1.equalsIgnoreCase("quart liquid")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 57.75);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.033420138889);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0012377829218);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.946352946);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.000946352946);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 31.999999999);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 4);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.85936700169);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.25);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.214841750426);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 946.352946);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 946.352946);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 94.6352946);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.00473176473); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0045454545455); 
				}
			}
			else if (uom1.equalsIgnoreCase("quart dry")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 67.200625445);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.038889250836);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0014403426236);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 1.10122095);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.00110122095);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 37.236710202);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 4.6545887754);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 1.1636471938);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.29091179846);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.25);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 1101.22095);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 1101.22095);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 110.122095);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.00550610475); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0052893054266); 
				}
			}
			else if (uom1.equalsIgnoreCase("gallon liquid")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 231);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.13368055556);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0049511316873);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 3.785411784);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.003785411784);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 128.0);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 16.0);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 3.4374680068);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 4);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.85936700169);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 3785.411784);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 3785.411784);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 378.5411784);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.01892705892); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.018181818182); 
				}
			}
			else if (uom1.equalsIgnoreCase("gallon dry")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 268.80250178);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.15555700334);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0057613704942);
				}
				else if (uom2.equalsIgnoreCase("liter") || uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 4.4048838);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.0044048838);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 148.94684081);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 18.618355102);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 4.0);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 4.6545887754);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 1.1636471938);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 4404.8838);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 4404.8838);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 440.48838);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.022024419); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.021157221706); 
				}
			}
			else if (uom1.equalsIgnoreCase("centiliter")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 0.61023744095);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.00035314666721);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0000130795061930);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.00001);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.01);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.33814022701);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 0.042267528377);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.010566882094);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.0090808297826);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.0026417205236);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.0022702074457);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 10);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 10);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.01);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.00005); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.000048031282247); 
				}
			}
			else if (uom1.equalsIgnoreCase("milliliter")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 0.061023744095);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.000035314666721);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0000013079506193);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.000001);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 0.033814022701);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 0.0042267528377);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.0010566882094);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.00090808297826);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.00026417205236);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.00022702074457);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 0.1);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 1.0);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.000005 ); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0000048031282247 ); 
				}
			}
			else if (uom1.equalsIgnoreCase("liter") || uom1.equalsIgnoreCase("cubic decimeter")) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 61.023744095);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.035314666721);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.0013079506193);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 33.814022701);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 4.2267528377);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 1.0566882094);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.90808297826);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.26417205236);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.22702074457);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 100);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 1000);
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 1000);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					// 0.005 = 1/200, the inverse of the 200 liters per metric drum used in the
					// next branch.
					result = Double.toString(inVal * 0.005); 
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.0048031282247); 
				}
				// liter and cubic decimeter are the same volume
				else result = Double.toString(inVal);
			}
			else if (uom1.equalsIgnoreCase("drum [metric, petroleum]") ) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 12204.748819);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 7.0629333443);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.26159012386);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.2);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 200);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 6762.8045403);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 845.35056755);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 211.33764189);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 181.61659565);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 52.834410472);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 45.404148913);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 20000);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter") || uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 200000);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 200);
				}
				else if (uom2.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.96062564494); 
				}
			}
			else if (uom1.equalsIgnoreCase("drum [US, petroleum]") ) {
				if (uom2.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 12705);
				} 
				else if (uom2.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 7.3524305556);
				}
				else if (uom2.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.2723122428);
				}
				else if (uom2.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(inVal * 0.20819764812);
				}
				else if (uom2.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 208.19764812);
				}
				else if (uom2.equalsIgnoreCase("ounce")) {
					result = Double.toString(inVal * 7039.9999999);
				}
				else if (uom2.equalsIgnoreCase("cup")) {
					result = Double.toString(inVal * 880);
				}
				else if (uom2.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 220);
				}
				else if (uom2.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 189.06074037);
				}
				else if (uom2.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 55);
				}
				else if (uom2.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 47.265185093);
				}
				else if (uom2.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 20819.764812);
				}
				else if (uom2.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 208197.64812);
				}
				else if (uom2.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 208.19764812);
				}
				else if (uom2.equalsIgnoreCase("drum [metric, petroleum]")) {
					// 208.19764812 / 200 = 1.0409882406, which is one US drum measured in
					// 200-liter metric drums.
					result = Double.toString(inVal * 1.0409882406); 
				}
				else if (uom2.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 208197.64812);
				}
			}
		}
	}
}
