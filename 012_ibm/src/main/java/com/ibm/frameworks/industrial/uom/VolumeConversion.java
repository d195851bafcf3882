/*
 * Converts a numeric volume between seventeen named units by looking up a fixed multiplier for the
 * ordered pair of units. A caller passes three parameters through setParameterValues: the amount,
 * the source unit and the target unit. execute then checks them with isReadyToPerform, which also
 * parses the amount into the shared inVal field. It picks the factor through a chain of
 * case-insensitive string comparisons and stores the product as a string in result, which
 * getResult returns. The static methods describe the macro's parameters, category and result type
 * through localized bundle messages, and main runs every ordered pair of distinct units.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Holds per-instance state between calls: values is the raw parameter array, inVal is the amount
 * parsed from its first element, and result is the last computed string. execute never clears
 * result itself, so a reused instance keeps showing the previous result until a new conversion
 * assigns it or reset clears it.
 */
public class VolumeConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Sets both public fields to null, as their initializers already do; inVal starts at 0.0 as a
	 * Java default.
	 */
	public VolumeConversion() {
		super();

		result = null;
		values = null;
	}

	/**
	 * Holds the converted amount as produced by Double.toString, or the untouched first parameter
	 * when source and target units match. It stays null until a conversion succeeds.
	 */
	public String result = null;
	/**
	 * Parameter array in the order amount, source unit, target unit. Elements beyond index 2 are
	 * ignored, and each element is read through toString, so any object type is accepted.
	 */
	public Object[] values = null;

	/**
	 * Amount parsed from values[0]. Only isReadyToPerform and reset write it, so execute calls
	 * isReadyToPerform first to refresh it before multiplying.
	 */
	double inVal;

	/**
	 * Lists the unit names accepted as source or target, building a new array on every call.
	 * isValidUOM admits a unit only if it appears here, and execute must compare against the same
	 * literals, ignoring case, for a name to select a factor.
	 */
	@Override
	public String[] getUOMTypes() {
		return new String[] { "cubic inch", "cubic foot", "cubic yard",
				"cubic centimeter", "cubic meter", "cubic decimeter", "ounce",
				"cup", "quart liquid", "quart dry", "gallon liquid",
				"gallon dry", "centiliter", "milliliter", "liter", "drum [metric, petroleum]", "drum [US, petroleum]" };
	}

	/**
	 * Clears the parameters, the result and the parsed amount so the next conversion starts from
	 * nothing; main calls it after each printed conversion.
	 */
	@Override
	public void reset() {
		values = null;
		result = null;
		inVal = 0.0;
	}

	/**
	 * Converts the amount 90 across all ordered pairs of different units, 17 × 16 = 272
	 * conversions, and prints each one through localized message fragments. One instance serves
	 * every pair, with reset clearing its state between iterations.
	 */
	public static void main(String[] args) {
		VolumeConversion tc = new VolumeConversion();

		// The amount is passed as a string; isReadyToPerform parses it with Double.parseDouble.
		String temp = "90";

		// getUOMTypes builds a fresh array on each call here, and both indices range over the same
		// 17 names in the same order.
		for (int i = 0; i < tc.getUOMTypes().length; i++) {
			for (int j = 0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					// Parameter order is amount, source unit, target unit, matching the indices
					// that isReadyToPerform and execute read.
					tc.setParameterValues(new Object[] {temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					
					// Skips any pair that fails validation; with "90" and names taken from
					// getUOMTypes, each pair passes.
					if (tc.isReadyToPerform()) {
						tc.execute();
						// Joins four localized fragments with the amount, the two unit names and
						// the result string; each bundle key is looked up with the default locale
						// and no arguments.
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.18",null,Locale.getDefault()) + temp + MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.19",null,Locale.getDefault()) +  tc.getUOMTypes()[i] + MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.20",null,Locale.getDefault()) + tc.getUOMTypes()[j] + MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.21",null,Locale.getDefault()) + tc.getResult());
						// Clearing after each print stops the previous result from carrying over
						// into the next pair.
						tc.reset();
					}
				}
			}
		}
	}

	/**
	 * Static metadata: localized text for the macro, looked up in the uom bundle with the default
	 * locale.
	 */
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.22",null,Locale.getDefault());
	}

	/**
	 * Reports a fixed parameter list, so callers can expect exactly the three labels that
	 * getParameterNames returns.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.23",null,Locale.getDefault());
	}

	/**
	 * Returns three localized labels, one for each of the three positions that isReadyToPerform
	 * reads from values.
	 */
	public static String[] getParameterNames() {
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.24",null,Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.25",null,Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.26",null,Locale.getDefault()) };
	}

	/**
	 * Localized type labels, in the same three-position order as getParameterNames.
	 */
	public static String[] getParameterTypes() {
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.27",null,Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.28",null,Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.29",null,Locale.getDefault()) };
	}

	/**
	 * Localized label for the result, which getResult hands back as a String rather than a number.
	 */
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"VolumeConversion.30",null,Locale.getDefault());
	}

	/**
	 * Returns the last stored string. It may still hold a value from an earlier conversion if the
	 * latest execute returned early.
	 */
	@Override
	public Object getResult() {
		return result;
	}

	/**
	 * Stores the array reference as given, without checking it; validation happens later in
	 * isReadyToPerform. Because only the reference is kept, later changes to the caller's array
	 * are seen by the next execute.
	 */
	@Override
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	/**
	 * Case-insensitive membership test against getUOMTypes. Callers trim before calling, so
	 * surrounding spaces are tolerated, but inner spacing must match exactly: "cubic  inch" with
	 * two spaces fails.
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
	 * Validates the parameters and, as a side effect, parses the amount into inVal, so it must run
	 * before the multiplication in execute. It returns false for a null array, an array of fewer
	 * than three elements, or an amount that Double.parseDouble rejects, such as "ninety". A null
	 * amount element throws inside the try and also becomes false, but a null unit element is not
	 * caught and throws NullPointerException.
	 */
	@Override
	public boolean isReadyToPerform() {

		boolean bool = false;

		// Requires at least three elements; a longer array passes, and its extra elements are
		// ignored.
		bool = values != null && values.length > 2;

		if (bool) {

			try {
				// parseDouble accepts leading and trailing whitespace and forms such as "1e3" or
				// "NaN". So " 90 " parses to 90.0, and "NaN" passes validation and yields the
				// result "NaN".
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				bool = false;
			}

			if (bool) {
				// Both unit names must be known. Trimming here mirrors the trimming in execute, so
				// a name that validates is the same name the lookup compares.
				bool = isValidUOM(values[1].toString().trim())
						&& isValidUOM(values[2].toString().trim());
			}
		}

		return bool;

	}

	/**
	 * Re-runs validation, which also refreshes inVal, and returns without touching result when the
	 * parameters fail. Otherwise it picks the branch for the source unit, then the multiplier for
	 * the target unit, and stores Double.toString of the product.
	 */
	@Override
	public void execute() {

		if (!isReadyToPerform()) {
			return;
		}

		// When both sides name the same unit, ignoring case and surrounding spaces, the table is
		// skipped and the first parameter's own string is stored unparsed. So "90" from "liter" to
		// "LITER" yields "90", not "90.0", and any whitespace around the amount is kept.
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim())) {
			result = values[0].toString();
		}

		else {

			// The trimmed names drive the lookup, and every comparison below ignores case, so
			// "Cubic Foot" selects the same branch as "cubic foot".
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// Each source branch multiplies inVal by one constant chosen for the target.
			// Double.toString switches to scientific notation below 10^-3 and at or above 10^7, so
			// 1 cubic inch to cubic yard prints as 2.1433470508E-5.
			if (fromUOM.equalsIgnoreCase("cubic inch")) {

				if (toUOM.equalsIgnoreCase("cubic foot")) {
					// Example: 90 cubic inches × 0.0005787037037 ≈ 0.0520833 cubic feet, the value
					// main prints for this pair.
					result = Double.toString(inVal * 0.0005787037037);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 2.1433470508e-05);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					// Cubic centimeter and milliliter share the factor 16.387064, and cubic
					// decimeter and liter share 0.016387064, because each pair names the same
					// volume.
					result = Double.toString(inVal * 16.387064);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(0.000016387064 * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.016387064);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString(0.5541125541 * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString(0.069264069264 * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.017316017316);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.014880813882);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.004329004329);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.0037202034705);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 1.6387064);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 16.387064);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.016387064);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 8.193532e-05);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 7.8709169618e-05);
				}

			} else if (fromUOM.equalsIgnoreCase("cubic foot")) {

				// The metric factors here are the cubic-inch ones multiplied by 1728 cubic inches
				// per cubic foot: for example, 16.387064 × 1728 = 28316.846592 cubic centimeters.
				if (toUOM.equalsIgnoreCase("cubic inch")) {
					result = Double.toString(inVal * 1728.0);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 0.037037037037);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 28316.846592);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(0.028316846592 * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 28.316846592);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString(957.50649349 * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString(119.68831169 * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 29.922077922);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 25.714046388);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 7.4805194805);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 6.4285115971);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 2831.6846592);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 28316.846592);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 28.316846592);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 0.14158423296);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 0.1360094451);
				}

			} else if (fromUOM.equalsIgnoreCase("cubic yard")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// 46656.0 is 36^3, the cubic inches in a cubic yard at 36 inches per yard, so
					// 1 cubic yard gives "46656.0".
					result = Double.toString(inVal * 46656.0);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 27.0);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString(inVal * 764554.85798);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString(0.76455485798 * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 764.55485798);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString(25852.675324 * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString(3231.5844156 * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 807.89610389);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 694.27925248);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 201.97402597);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 173.56981312);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 76455.485798);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 764554.85798);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 764.55485798);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 3.8227742899);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 3.6722550177);
				}

			} else if (fromUOM.equalsIgnoreCase("cubic centimeter")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// These are the reciprocals of the cubic-inch branch's metric factors, for
					// example 1 / 16.387064 ≈ 0.061023744095.
					result = Double.toString(inVal * 0.061023744095);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 3.5314666721e-05);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 1.3079506193e-06);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					// Metric steps are exact powers of ten: 1e-06 to cubic meters and 0.001 to
					// cubic decimeters or liters.
					result = Double.toString(1e-06 * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString(inVal * 0.001);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString(0.033814022701 * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString(0.0042267528377 * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 0.0010566882094);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 0.00090808297826);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 0.00026417205236);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 0.00022702074457);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString(inVal * 0.1);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString(inVal * 1.0);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString(inVal * 0.001);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString(inVal * 5e-06);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 4.8031282247e-06);
				}

			} else if (fromUOM.equalsIgnoreCase("cubic meter")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// A cubic meter is 1000 liters, so these factors are the liter branch's
					// multiplied by 1000, for example 61.023744095 × 1000 = 61023.744095 cubic
					// inches.
					result = Double.toString(inVal * 61023.744095);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 35.314666721);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 1.3079506193);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					// Large results print in scientific notation: 90 cubic meters gives 9.0E7
					// cubic centimeters, which is what main prints for this pair.
					result = Double.toString((1.0e6 * inVal));
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((1000.0 * inVal));
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString(33814.022701 * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString(4226.7528377 * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString(inVal * 1056.6882094);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString(inVal * 908.08297826);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString(inVal * 264.17205236);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString(inVal * 227.02074457);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((1e6 * inVal));
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((1e5 * inVal));
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					// 5.0 metric drums per cubic meter matches the liter branch's 1/200 factor:
					// 1000 liters / 200 = 5.
					result = Double.toString(inVal * 5.0);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString(inVal * 4.8031282247);
				}

			} else if (fromUOM.equalsIgnoreCase("ounce")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// 1.8046875 cubic inches per ounce is 231 / 128, the liquid gallon's cubic
					// inches divided by its 128 ounces.
					result = Double.toString(inVal * 1.8046875);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString(inVal * 0.0010443793403);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString(inVal * 3.8680716307e-05);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((2.9573529563e-05) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((0.029573529563) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					// 0.125 = 1/8 cup per ounce, so 16 ounces gives 2.0 cups.
					result = Double.toString((0.125) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((0.031250000001) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((0.026855218803) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.0078125000001) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.0067138047008) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((29.573529563) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((29.573529563) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((2.9573529563) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.00014786764782) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.00014204545455) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("cup")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// 14.4375 cubic inches per cup is 8 × 1.8046875, eight times the ounce factor.
					result = Double.toString((14.4375 * inVal));
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.0083550347222) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.00030944573045) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.00023658823650) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((0.23658823650) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((7.9999999999) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					// Cup, liquid quart and liquid gallon relate by exact binary fractions, 0.25
					// and 0.0625, so 8 cups gives exactly 2.0 quarts and 0.5 gallons.
					result = Double.toString((0.25) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((0.21484175042) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.0625) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.0537104376060) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((23.65882365) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((236.5882365) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((236.5882365) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.0011829411825) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.0011363636364) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("quart liquid")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// 57.75 = 231 / 4, a quarter of the liquid gallon's cubic inches, so 4 quarts
					// gives 231.0.
					result = Double.toString((57.75 * inVal));
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.033420138889) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0012377829218) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.00094635294600) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((0.94635294600) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((31.999999999) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((4.0) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					// Liquid and dry units are different volumes, so crossing between them uses a
					// non-round ratio; 0.859367001690 is also the factor the liquid-gallon branch
					// uses for dry gallons.
					result = Double.toString((0.859367001690) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.25) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.214841750426) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((946.352946000) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((946.352946000) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((94.6352946000) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.00473176473) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.0045454545455) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("quart dry")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// Dry units form their own chain: a dry quart is 67.200625445 cubic inches,
					// and with the 0.25 factor to dry gallons below, four dry quarts make one dry
					// gallon.
					result = Double.toString((67.200625445) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.038889250836) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0014403426236) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.0011012209500) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((1.1012209500) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((37.236710202) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((4.6545887754) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((1.1636471938) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.29091179846) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.25) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((1101.22095) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((1101.22095) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((110.122095) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.00550610475) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.0052893054266) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("gallon liquid")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// Integer literals such as 231 and 128 are widened to double before
					// multiplying, so 2 gallons gives "462.0" rather than an integer string.
					result = Double.toString((231) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.13368055556) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0049511316873) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.003785411784) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((3.785411784) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((128) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((16.0) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((3.4374680068) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((4.0) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.859367001690) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((3785.411784) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((3785.411784) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((378.5411784) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.01892705892) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.018181818182) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("gallon dry")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// One dry gallon is 4.0 dry quarts here and 268.80250178 cubic inches, four
					// times the dry-quart factor of 67.200625445.
					result = Double.toString((268.8025017800) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.15555700334) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0057613704942) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.0044048838) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter") || toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((4.4048838) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((148.94684081) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((18.618355102) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((4.0) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((4.6545887754) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((1.1636471938) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((4404.8838) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((4404.8838) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((440.48838) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((0.022024419) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((0.021157221706) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("centiliter")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// Centiliter factors are the liter branch's divided by 100, for example
					// 61.023744095 / 100 = 0.61023744095 cubic inches.
					result = Double.toString((0.61023744095) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.00035314666721) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((1.3079506193e-05) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.0000100000000000) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((0.01) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((0.33814022701) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((0.042267528377) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((0.010566882094) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((0.0090808297826) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.0026417205236) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.0022702074457) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					// Ten milliliters, and equally ten cubic centimeters, per centiliter, so 3
					// centiliters gives 30.0.
					result = Double.toString((10) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((10) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString((0.010) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((5e-05) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((4.8031282247e-05) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("milliliter")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// Milliliter and cubic centimeter name the same volume, so this branch reuses
					// the cubic-centimeter factors, such as 0.061023744095 cubic inches, and maps
					// to cubic centimeter with factor 1.
					result = Double.toString((0.061023744095) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.000035314666721) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0000013079506193) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((1e-6) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((1e-3) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((0.033814022701) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((0.0042267528377) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((0.0010566882094) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((0.00090808297826) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.00026417205236) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.00022702074457) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((0.1) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((1) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString((0.001) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((5e-06) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					result = Double.toString((4.8031282247e-06) * inVal);
				}

			} else if (fromUOM.equalsIgnoreCase("liter")
					|| fromUOM.equalsIgnoreCase("cubic decimeter")) {

				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// One branch serves both liter and cubic decimeter. When the source is one and
					// the target the other, no listed target matches and the final else copies the
					// amount through. So 5 liters to cubic decimeters gives "5.0", while equal
					// names were already caught by the same-unit check.
					result = Double.toString((61.023744095) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((0.035314666721) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.0013079506193) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.001) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((33.814022701) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((4.2267528377) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((1.0566882094) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((0.90808297826) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((0.26417205236) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((0.22702074457) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((1000) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((1000) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((100) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					// 1.0/200 = 0.005 metric drums per liter, so 400 liters gives 2.0 drums.
					result = Double.toString(((1.000000000000000/200)) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					// 0.0048031282247 is the reciprocal of the 208.19764812 liters per US drum
					// used in the US-drum branch.
					result = Double.toString((0.0048031282247) * inVal);
				}
				else {
					// liter and cubic decimeter are the same volume
					result = Double.toString(inVal);
				}
			}
			else if (fromUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
				
				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// A metric drum is 200 liters, so these factors are the liter branch's
					// multiplied by 200, for example 61.023744095 × 200 = 12204.748819 cubic
					// inches.
					result = Double.toString((12204.748819) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((7.0629333443) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.26159012386) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					// The factors of 0.2 cubic meters, 200 cubic decimeters or liters, and 200000
					// milliliters or cubic centimeters all follow from the 200-liter size.
					result = Double.toString((0.2) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((200) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					result = Double.toString((6762.8045403) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((845.35056755) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((211.33764189) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((181.61659565) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					result = Double.toString((52.834410472) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((45.404148913) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((20000) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((200000) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString((200) * inVal);
				} else if (toUOM.equalsIgnoreCase("milliliter")) {
					result = Double.toString((200000) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("drum [US, petroleum]")) {
					// 0.96062564494 = 200 / 208.19764812, the metric drum's liters over the US
					// drum's; the US-drum branch uses the inverse, 1.0409882406.
					result = Double.toString((0.96062564494) * inVal);
				}
			}
			else if (fromUOM.equalsIgnoreCase("drum [US, petroleum]")) {
				
				if (toUOM.equalsIgnoreCase("cubic inch")) {
					// The US drum is 55 liquid gallons, so its factors are the liquid-gallon
					// branch's times 55, for example 231 × 55 = 12705.0 cubic inches and
					// 3.785411784 × 55 = 208.19764812 liters.
					result = Double.toString((12705.0) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic foot")) {
					result = Double.toString((7.3524305556) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic yard")) {
					result = Double.toString((0.2723122428) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic meter")) {
					result = Double.toString((0.20819764812) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic decimeter")) {
					result = Double.toString((208.19764812) * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce")) {
					// The literal is slightly below 55 × 128 = 7040, so 1 drum prints as
					// 7039.9999999 rather than 7040.0.
					result = Double.toString((7039.9999999000000000) * inVal);
				} else if (toUOM.equalsIgnoreCase("cup")) {
					result = Double.toString((880) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart liquid")) {
					result = Double.toString((220) * inVal);
				} else if (toUOM.equalsIgnoreCase("quart dry")) {
					result = Double.toString((189.06074037) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon liquid")) {
					// Exactly 55 liquid gallons, 220 quarts and 880 cups per drum, so 2 drums
					// gives 110.0 gallons.
					result = Double.toString((55) * inVal);
				} else if (toUOM.equalsIgnoreCase("gallon dry")) {
					result = Double.toString((47.265185093) * inVal);
				} else if (toUOM.equalsIgnoreCase("centiliter")) {
					result = Double.toString((20819.764812) * inVal);
				} else if (toUOM.equalsIgnoreCase("cubic centimeter")) {
					result = Double.toString((208197.64812) * inVal);
				} else if (toUOM.equalsIgnoreCase("liter")) {
					result = Double.toString((208.19764812) * inVal);
				} else if (toUOM.equalsIgnoreCase("drum [metric, petroleum]")) {
					result = Double.toString((1.0409882406) * inVal);
				}
				else if (toUOM.equalsIgnoreCase("milliliter")) {
					// Milliliter is tested last in this branch, after the metric drum, and shares
					// the cubic-centimeter factor 208197.64812.
					result = Double.toString((208197.64812) * inVal);
				}
			}

		}
	}
}
