/*
 * Converts an area value between nine named units by multiplying it by a fixed factor picked from
 * nested string comparisons. Callers store the parameters with setParameterValues: the value, the
 * source unit and the target unit. isReadyToPerform then parses the value into inVal and checks
 * both unit names against getUOMTypes, ignoring case. execute writes the converted number as text
 * into result, which getResult returns. values, inVal and result persist between calls, so reset
 * clears them before the instance is reused, and the static describing methods return localized
 * text from the uom message bundle.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * The static describing methods below hide the same-named statics of BaseConversionMacro rather
 * than overriding them, so callers get these values only when calling through AreaConversion
 * itself.
 */
public class AreaConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Stays null until execute succeeds; an early return from execute leaves the previous value in
	 * place, so a stale result survives unless reset is called.
	 */
	public String result = null;
	/**
	 * Expected layout: index 0 holds the amount, index 1 the source unit and index 2 the target
	 * unit; any entries beyond index 2 are ignored.
	 */
	public Object[] values = null;
	/**
	 * Filled only as a side effect of isReadyToPerform; execute depends on this and re-runs that
	 * check before it reads the field.
	 */
	double inVal;

	public AreaConversion() {
	}

	/**
	 * Each name must match, ignoring case, a literal tested in execute; a name that is accepted
	 * here but has no branch there would leave result unchanged.
	 */
	public String[] getUOMTypes() {
		return new String[] { "square inch", "square foot", "square yard",
				"square mile", "square centimeter", "square meter",
				"square kilometer", "square league", "square league nautical" };
	}

	/**
	 * Clears all three fields so that the next setParameterValues and execute pair starts with no
	 * leftover result or parsed amount.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}

	public static void main(String[] args) {
		AreaConversion tc = new AreaConversion();

		// Passed as a String because isReadyToPerform parses the amount from toString.
		String temp = "90";
		for (int i = 0; i < tc.getUOMTypes().length; i++) {
			for (int j = 0; j < tc.getUOMTypes().length; j++) {
				// Skipping identical pairs leaves 9 × 8 = 72 conversions to run and print.
				if (i != j) {
					tc.setParameterValues(new Object[] { temp,
							tc.getUOMTypes()[i], tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						// Message keys 10 to 13 supply the text fragments placed before the
						// amount, the source unit, the target unit and the result.
						System.out.println(MessageHelper.getBundleMessage(
								MessageHelper.uom, "AreaConversion.10", null,
								Locale.getDefault())
								+ temp
								+ MessageHelper.getBundleMessage(
										MessageHelper.uom,
										"AreaConversion.11", null,
										Locale.getDefault())
								+ tc.getUOMTypes()[i]
								+ MessageHelper.getBundleMessage(
										MessageHelper.uom,
										"AreaConversion.12", null,
										Locale.getDefault())
								+ tc.getUOMTypes()[j]
								+ MessageHelper.getBundleMessage(
										MessageHelper.uom,
										"AreaConversion.13", null,
										Locale.getDefault())
								+ tc.getResult());
						// Without this reset, a later pair that failed validation would print the
						// result of the previous pair.
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"AreaConversion.14", null, Locale.getDefault());
	}

	/**
	 * Always false: the macro takes exactly the three fixed parameters named below.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"AreaConversion.15", null, Locale.getDefault());
	}

	/**
	 * The three names follow the index order of values: amount, source unit, target unit.
	 */
	public static String[] getParameterNames() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.16", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.17", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.18", null, Locale.getDefault()) };
	}

	/**
	 * Localized type labels, one for each parameter in getParameterNames, in the same order.
	 */
	public static String[] getParameterTypes() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.19", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.20", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"AreaConversion.21", null, Locale.getDefault()) };
	}

	/**
	 * Localized label for the result, which getResult returns as a String, not as a number.
	 */
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"AreaConversion.22", null, Locale.getDefault());
	}

	/**
	 * Returns the String produced by execute, or null if nothing has succeeded since the last
	 * reset.
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * Stores the caller's array reference without checking it; all validation happens later in
	 * isReadyToPerform.
	 */
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	/**
	 * Linear scan over a fresh copy of the unit list on each loop test; the callers in this class
	 * pass names that are already trimmed.
	 */
	private boolean isValidUOM(String val) {
		for (int i = 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	public boolean isReadyToPerform() {
		boolean bool = false;

		// At least three entries are required; a shorter or null array fails here before any
		// element is read.
		bool = ((values != null) && values.length > 2);

		if (bool) {
			try {
				// parseDouble accepts surrounding whitespace, exponent forms such as "1e3", "NaN"
				// and "Infinity"; the broad catch turns any parse failure, or a null first
				// element, into a not-ready answer.
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e1) {
				bool = false;
			}

			if (bool) {
				// Trimming accepts input like " square foot ", but the space between the words
				// must still match the unit name exactly.
				bool = isValidUOM(values[1].toString().trim())
						&& isValidUOM(values[2].toString().trim());
			}
		}

		return bool;
	}

	/**
	 * Re-validating here refreshes inVal from the current values, so execute works even when the
	 * caller has skipped isReadyToPerform.
	 */
	public void execute() {
		if (!isReadyToPerform())
			return;

		// For the same unit, the original text of values[0] is returned as-is, so "90" stays "90"
		// and is not reformatted to "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim()))
			result = values[0].toString();
		else {
			// The outer chain picks the source unit and the inner chain the target; each branch
			// multiplies inVal by one constant and formats the product with Double.toString.
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			/*
			 * from squareInch
			 */

			if (fromUOM.equalsIgnoreCase("square inch")) {
				// squareFoot
				if (toUOM.equalsIgnoreCase("square foot")) {
					// Example: 90 square inches × 0.0069444444444 gives about 0.625 square feet.
					result = Double.toString((inVal * 0.0069444444444));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 0.00077160493827));
				}
				// squareMile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					// Double.toString switches to E notation below 1e-3, so 90 square inches gives
					// "2.24187901749E-8" rather than a plain decimal.
					result = Double.toString((inVal * 0.00000000024909766861));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					// Example: 90 square inches × 6.4516 gives about 580.644 square centimeters.
					result = Double.toString(6.4516 * inVal);
				}
				// squareMeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					result = Double.toString((inVal * 0.00064516));

				}
				// squareKilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString((inVal * 0.00000000064516));
				}
				// squareLeague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.0000000000276774083));
				}
				// squareLeagueNautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.000000000020899839892));
				}
			}
			/*
			 * from squarefoot
			 */
			else if (fromUOM.equalsIgnoreCase("square foot")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					// Example: 90 square feet × 144.0 gives "12960.0".
					result = Double.toString((inVal * 144.0));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					// Each direction has its own rounded constant, so a round trip is not exact: 1
					// square yard becomes 9.0 square feet, then 9 × 0.11111111111 = 0.99999999999
					// square yards.
					result = Double.toString((inVal * 0.11111111111));
				}
				// squareMile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 0.00000003587006428));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 929.0304));
				}
				// squaremeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					result = Double.toString((inVal * 0.09290304));
				}
				// squareKilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString((inVal * 0.00000009290304));
				}

				// squareLeague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.0000000039855467953));
				}
				// squareLeagueNautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.0000000030095769444));
				}
			}
			/*
			 * from squareyard
			 */
			else if (fromUOM.equalsIgnoreCase("square yard")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					result = Double.toString(inVal * 1296.0);
				}
				// squarefoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 9.0));
				}
				// squareMile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 0.00000032283057852));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 8361.2736));
				}
				// squaremeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					result = Double.toString((inVal * 0.83612736));
				}
				// squareKilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString((inVal * 0.00000083612736));
				}

				// squareLeague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.000000035869921157));
				}
				// squareLeagueNautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.0000000270861925));
				}
			}
			/*
			 * from squaremile
			 */
			else if (fromUOM.equalsIgnoreCase("square mile")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					// Results of 1e7 or more also print in E notation: 90 square miles ×
					// 4014489599.9 gives "3.61304063991E11".
					result = Double.toString((inVal * 4014489599.9));
				}
				// squarefoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 27878400));
				}
				// squareyard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 3097600));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 25899881103.0));
				}
				// squaremeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					result = Double.toString((inVal * 2589988.1103));
				}
				// squareKilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString((inVal * 2.5899881103));
				}

				// squareLeague
				else if (toUOM.equalsIgnoreCase("square league")) {
					// Close to 1/9, which matches the square league to square mile factor of about
					// 9.0000359 used later.
					result = Double.toString((inVal * 0.11111066778));
				}
				// squareLeagueNautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.083902189886));
				}
			}
			/*
			 * from squareCentimeter
			 */
			else if (fromUOM.equalsIgnoreCase("square centimeter")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					result = Double.toString((inVal * 0.155000310000));
				}
				// squareFoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 0.0010763910417));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 0.00011959900463));
				}
				// squareMile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 0.000000000038610215855));
				}
				// squaremeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					// The metric factors are exact powers of ten: 1 cm² is 0.0001 m², and 1e-10
					// km² in the next branch.
					result = Double.toString(inVal * 0.0001);
				}
				// squarekilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString(inVal * 0.0000000001);
				}

				// squareleague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.0000000000042900068666));
				}
				// squareleaguenautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double
							.toString((inVal * 0.0000000000032394816622));
				}
			}
			/*
			 * from squaremeter
			 */
			else if (fromUOM.equalsIgnoreCase("square meter")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					result = Double.toString((inVal * 1550.0031));
				}
				// squareFoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 10.763910417));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 1.1959900463));
				}
				// squareMile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 0.00000038610215855));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 10000.0));
				}
				// squarekilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					result = Double.toString((inVal * 0.000001));
				}

				// squareleague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.000000042900068666));
				}
				// squareleaguenautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.000000032394816622));
				}
			}
			/*
			 * from squarekilometer
			 */
			else if (fromUOM.equalsIgnoreCase("square kilometer")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					result = Double.toString((inVal * 1550003100.0));
				}
				// squareFoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 10763910.417));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 1195990.0463));
				}
				// squaremile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 0.38610215855));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 10000000000.0));
				}
				// squareMeter
				else if (toUOM.equalsIgnoreCase("square meter")) {
					// Example: 90 square kilometers × 1000000.0 gives "9.0E7", again in E
					// notation.
					result = Double.toString((inVal * 1000000.0));

				}
				// squareleague
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 0.042900068666));
				}
				// squareleaguenautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					result = Double.toString((inVal * 0.032394816622));
				}
			}
			/*
			 * from squareleague
			 */
			else if (fromUOM.equalsIgnoreCase("square league")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					result = Double.toString((inVal * 36130550561.0));
				}
				// squareFoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 250906601.12));
				}
				// squareYard
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 27878511.235));
				}
				// squaremile
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 9.0000359103));
				}
				// squareCentimeter
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 233099860000.0));
				}
				// squareMeter
				else if (toUOM.equalsIgnoreCase("square meter")) {

					// An int literal; it widens to double during the multiplication, so the result
					// is the same as with 23309986.0.
					result = Double.toString((inVal * 23309986));
				}
				// squareKilometer
				else if (toUOM.equalsIgnoreCase("square kilometer")) {

					result = Double.toString((inVal * 23.309986));
				}
				// squareLeagueNautical
				else if (toUOM.equalsIgnoreCase("square league nautical")) {
					// This factor and 1.3242880541, used for the reverse direction, multiply to
					// about 1.
					result = Double.toString((inVal * 0.75512272193));

				}
			}
			/*
			 * from squareleaguenautical
			 */
			else if (fromUOM.equalsIgnoreCase("square league nautical")) {
				// squareInch
				if (toUOM.equalsIgnoreCase("square inch")) {
					// Targets in this branch appear in a different order from the other branches;
					// order is harmless because each target name is tested only once.
					result = Double.toString((inVal * 47847256495.0));
				}
				// squareFoot
				else if (toUOM.equalsIgnoreCase("square foot")) {
					result = Double.toString((inVal * 332272614.55));
				}
				else if (toUOM.equalsIgnoreCase("square yard")) {
					result = Double.toString((inVal * 36919179.394));
				}
				else if (toUOM.equalsIgnoreCase("square mile")) {
					result = Double.toString((inVal * 11.918640042));
				}
				else if (toUOM.equalsIgnoreCase("square centimeter")) {
					result = Double.toString((inVal * 308691360000.0));
				}
				else if (toUOM.equalsIgnoreCase("square kilometer")) {
					// Equals the square meter factor below divided by 1000000, consistent with 1
					// km² = 1000000 m².
					result = Double.toString((inVal * 30.869136));
				}
				else if (toUOM.equalsIgnoreCase("square league")) {
					result = Double.toString((inVal * 1.3242880541));
				}
				else if (toUOM.equalsIgnoreCase("square meter")) {
					// Last target tested; once both unit names have been validated, every target
					// other than the source itself has a branch here.
					result = Double.toString((inVal * 30869136));
				}
			}
		}
	}
}
