/*
 * Converts a numeric amount of time from one of thirteen named units to another by multiplying it
 * by a fixed factor chosen from a nested if/else table. A caller passes an Object array of value,
 * source unit and target unit to setParameterValues, then calls execute. execute first runs
 * isReadyToPerform, which parses the value into inVal and checks both unit names. execute then
 * writes the converted number as a String into result, which getResult returns. The instance keeps
 * this state between calls, so reset clears it before reuse, and the static methods return
 * descriptive text from the uom message bundle in the default locale.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * The calendar behind the factors uses 365-day years with no leap days and 12 equal months of
 * 2628000 seconds each (31536000 / 12). A quarter is 91.25 days and a fortnight is 14 days.
 */
public class TimeConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Holds the last converted value as text and stays null until execute succeeds. A failed
	 * execute leaves whatever was stored before, so only reset or a successful conversion changes
	 * it.
	 */
	public String result = null;
	/**
	 * Raw parameters as given: index 0 is the amount, index 1 the source unit and index 2 the
	 * target unit. Entries past index 2 are ignored.
	 */
	public Object[] values = null;
	/**
	 * Numeric form of values[0], written only by isReadyToPerform. execute depends on that call
	 * having just parsed the current values.
	 */
	double inVal;

	/**
	 * Builds a new array on each call, so callers that index it inside loops rebuild it each time.
	 * isValidUOM matches against these spellings, and execute needs a from-branch and to-case for
	 * each of them.
	 */
	public String[] getUOMTypes() {

		String[] retVal = { "second", "millisecond", "minute", "hour", "day",
				"week", "month", "fortnight", "quarter", "year", "decade",
				"century", "millennium" };

		return retVal;
	}

	/**
	 * Clears all per-conversion state so the instance can take a new set of parameters, as main
	 * does after each printed line.
	 */
	public void reset() {

		values = null;
		result = null;
		inVal = 0.0;
	}

	/**
	 * Runs a self-check that converts "90" across every ordered pair of distinct units, 13 × 12 =
	 * 156 conversions, and prints each result between localized text fragments.
	 */
	public static void main(String[] args) {

		TimeConversion tc = new TimeConversion();

		String temp = "90";

		for (int i = 0; i < tc.getUOMTypes().length; i++) {

			for (int j = 0; j < tc.getUOMTypes().length; j++) {

				// Pairs with the same unit are skipped here, although execute would handle them by
				// returning the input text unchanged.
				if (i != j) {

					tc.setParameterValues(new Object[] { temp,
							tc.getUOMTypes()[i], tc.getUOMTypes()[j] });

					if (tc.isReadyToPerform()) {

						tc.execute();

						System.out
								.println(MessageHelper.getBundleMessage(MessageHelper.uom,"TimeConversion.14",null,Locale.getDefault())+ temp //$NON-NLS-1$
										+MessageHelper.getBundleMessage(MessageHelper.uom,"TimeConversion.15",null,Locale.getDefault())
										+ tc.getUOMTypes()[i]
										+ MessageHelper.getBundleMessage(MessageHelper.uom,"TimeConversion.16",null,Locale.getDefault())
										+ tc.getUOMTypes()[j]
										+ MessageHelper.getBundleMessage(MessageHelper.uom,"TimeConversion.17",null,Locale.getDefault())
										+ tc.getResult());

						// Clears result and inVal so the next pair starts from empty state.
						tc.reset();

					}
				}
			}
		}
	}

	/**
	 * Returns localized text under key TimeConversion.18, read with the default locale.
	 */
	public static String getDescription() {

		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"TimeConversion.18",null,Locale.getDefault()); //$NON-NLS-1$ 
	}

	/**
	 * Always false: the macro takes exactly the three positional parameters described in
	 * isReadyToPerform.
	 */
	public static boolean isVariableListOfParameters() {

		return false;
	}

	public static String getMacroCategory() {

		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"TimeConversion.19",null,Locale.getDefault()); //$NON-NLS-1$ 
	}

	/**
	 * Three localized labels, one for each position in values, in the order amount, source unit,
	 * target unit.
	 */
	public static String[] getParameterNames() {

		String[] result = { MessageHelper.getBundleMessage(MessageHelper.uom,
				"TimeConversion.20",null,Locale.getDefault()), //$NON-NLS-1$ 
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"TimeConversion.21",null,Locale.getDefault()), //$NON-NLS-1$ 
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"TimeConversion.22",null,Locale.getDefault()) //$NON-NLS-1$ 
		};

		return result;
	}

	/**
	 * Localized type labels for the same three positions, in the same order as getParameterNames.
	 */
	public static String[] getParameterTypes() {

		String[] result = { MessageHelper.getBundleMessage(MessageHelper.uom,
				"TimeConversion.23",null,Locale.getDefault()), //$NON-NLS-1$ 
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"TimeConversion.24",null,Locale.getDefault()), //$NON-NLS-1$ 
				MessageHelper.getBundleMessage(MessageHelper.uom,
						"TimeConversion.25",null,Locale.getDefault()) //$NON-NLS-1$ 
		};

		return result;
	}

	public static String getResultType() {

		return MessageHelper.getBundleMessage(MessageHelper.uom,
				"TimeConversion.26",null,Locale.getDefault()); //$NON-NLS-1$ 
	}

	/**
	 * Null before any successful execute. Otherwise it is either the input text unchanged (same
	 * unit) or a Double.toString result.
	 */
	public Object getResult() {
		return this.result;
	}

	/**
	 * Stores the reference without any checks. Validation waits until isReadyToPerform or execute.
	 */
	public void setParameterValues(Object[] theValues) {

		this.values = theValues;
	}

	/**
	 * Compares the name case-insensitively against each name from getUOMTypes. For example, "Hour"
	 * matches "hour". The caller trims the name before passing it in.
	 */
	private boolean isValidUOM(String val) {

		for (int i = 0; i < this.getUOMTypes().length; i++) {

			if (val.equalsIgnoreCase(this.getUOMTypes()[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true only if at least three parameters exist, the first parses as a double and both
	 * unit names are known. As a side effect it sets inVal.
	 */
	public boolean isReadyToPerform() {

		/*
		 * 
		 * 1st param is the value that needs converting
		 * 
		 * 2nd param is uom
		 * 
		 * 3rd param is uom to convert to
		 */

		boolean bool = false;

		bool = ((this.values != null) && this.values.length > 2);

		if (bool) {

			try {

				// Any failure while parsing or calling toString on a null amount is caught and
				// turns into false. Double.parseDouble also accepts forms such as "1e3" or " 90 ",
				// because it trims whitespace.
				this.inVal = Double.parseDouble(this.values[0].toString());

			} catch (Exception e) {
				bool = false;
			}

			if (bool) {

				// Runs only after a parse succeeds, and both unit names are trimmed before the
				// lookup.
				bool = (this.isValidUOM(this.values[1].toString().trim()) && this
						.isValidUOM(this.values[2].toString().trim()));
			}

		}

		return bool;
	}

	/**
	 * Does nothing when the parameters are not valid, so result keeps its earlier value. Otherwise
	 * it sets result from the branch that matches the source and target units.
	 */
	public void execute() {

		// This call also refreshes inVal from values[0], so every multiplication below uses the
		// current amount.
		if (!this.isReadyToPerform()) {
			return;
		}

		// Same unit in both places, compared case-insensitively after trimming. The original text
		// is returned as is, so "90" stays "90" rather than becoming "90.0".
		if (this.values[1].toString().trim().equalsIgnoreCase(
				this.values[2].toString().trim())) {

			/*
			 * Dont waste time converting the same UOM
			 */
			this.result = values[0].toString();

		} else {

			// Both names are trimmed and then compared case-insensitively in each branch. If a
			// pair has no matching case, result is left untouched.
			String fromUOM = this.values[1].toString().trim();
			String toUOM = this.values[2].toString().trim();

			// Seconds to larger units divide by the unit length in seconds. For example, 90 ×
			// 0.016666666667 (1/60) gives about 1.5 minutes. The rounded constants mean the
			// results are close to the exact value but not exact.
			if (fromUOM.equalsIgnoreCase("second")) {

				if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 1000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 0.016666666667);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double
							.toString(this.inVal * 0.00027777777778);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 1.1574074074e-5);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 1.6534391534e-6);

				} else if (toUOM.equalsIgnoreCase("month")) {

					// 1/2628000, the number of seconds in one month.
					this.result = Double.toString(this.inVal * 3.8051750381e-7);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 8.2671957672e-7);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 1.2683916794e-7);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 3.1709791984e-8);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					// The decade, century and millennium factors are the year factor divided by
					// 10, 100 and 1000.
					this.result = Double.toString(this.inVal * 3.1709791984e-9);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double
							.toString(this.inVal * 3.1709791984e-10);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double
							.toString(this.inVal * 3.1709791984e-11);

				}

			} else if (fromUOM.equalsIgnoreCase("millisecond")) {

				// Each factor is the seconds factor divided by 1000. For example, 90 ms × 0.001
				// gives 0.09 seconds.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 0.001);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double
							.toString(this.inVal * 1.6666666667e-5);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double
							.toString(this.inVal * 2.7777777778e-7);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 1.1574074074e-8);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 1.6534391534e-9);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 3.8051750381e-10);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 8.2671957672e-10);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 1.2683916794e-10);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 3.1709791984e-11);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(this.inVal * 3.1709791984e-12);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(this.inVal * 3.1709791984e-13);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 3.1709791984e-14);

				}

			} else if (fromUOM.equalsIgnoreCase("minute")) {

				// Minute factors come from 60 s, 1440 minutes per day and 525600 minutes per year.
				// For example, 90 minutes × 0.016666666667 gives about 1.50000000003 hours.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 60.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 60000.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 0.016666666667);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 0.00069444444444);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 9.9206349206e-5);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 2.2831050228e-5);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 4.9603174603e-5);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 7.6103500761e-6);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 1.902587519e-6);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(this.inVal * 1.902587519e-7);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(this.inVal * 1.902587519e-8);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 1.902587519e-9);

				}

			} else if (fromUOM.equalsIgnoreCase("hour")) {

				// One hour is 3600 s. The month factor 0.0013698630137 is 1/730, and the year
				// factor 0.00011415525114 is 1/8760.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 3600.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 3600000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 60.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 0.041666666667);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 0.0059523809524);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 0.0013698630137);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 0.0029761904762);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double
							.toString(this.inVal * 0.00045662100457);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.00011415525114);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double
							.toString(this.inVal * 1.1415525114e-5);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double
							.toString(this.inVal * 1.1415525114e-6);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double
							.toString(this.inVal * 1.1415525114e-7);

				}

			} else if (fromUOM.equalsIgnoreCase("day")) {

				// One day is 86400 s. The week factor is 1/7, the month factor is 12/365 ≈
				// 0.032876712329 and the year factor is 1/365.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 86400.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 86400000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 1440.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 24.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 0.14285714286);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 0.032876712329);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 0.071428571429);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 0.01095890411);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.0027397260274);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double
							.toString(this.inVal * 0.00027397260274);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(this.inVal * 2.7397260274e-5);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 2.7397260274e-6);

				}

			} else if (fromUOM.equalsIgnoreCase("week")) {

				// One week is 604800 s (7 × 86400). The month factor is 7 / 30.416666667 ≈
				// 0.2301369863, and the year factor is 7/365.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 604800.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 604800000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 10080.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 168.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 7.0);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 0.2301369863);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 0.5);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 0.076712328767);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.019178082192);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double
							.toString(this.inVal * 0.0019178082192);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double
							.toString(this.inVal * 0.00019178082192);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 1.9178082192e-5);

				}

			} else if (fromUOM.equalsIgnoreCase("month")) {

				// One month is 2628000 s (31536000 / 12). The day factor 30.416666667 is 365/12,
				// and the week factor is that value divided by 7.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 2628000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					// For large amounts Double.toString switches to scientific notation at 1e7 and
					// above. For example, 90 months gives 2.3652E11 ms.
					this.result = Double.toString(this.inVal * 2628000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 43800.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 730.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 30.416666667);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 4.3452380952);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 2.1726190476);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 0.33333333333);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.083333333333);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(this.inVal * 0.0083333333333);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double
							.toString(this.inVal * 0.00083333333333);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 8.3333333333e-5);

				}

			} else if (fromUOM.equalsIgnoreCase("fortnight")) {

				// One fortnight is 1209600 s (14 × 86400). The month factor is 14 / 30.416666667 ≈
				// 0.4602739726.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 1209600.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 1209600000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 20160.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 336.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 14.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 2.0);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 0.4602739726);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 0.15342465753);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.038356164384);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double
							.toString(this.inVal * 0.0038356164384);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double
							.toString(this.inVal * 0.00038356164384);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 3.8356164384e-5);

				}

			} else if (fromUOM.equalsIgnoreCase("quarter")) {

				// One quarter is 91.25 days (365 / 4), which is 7884000 s and exactly 3 months.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 7884000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 7884000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 131400.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 2190.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 91.25);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(this.inVal * 13.035714286);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 3.0);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 6.5178571429);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(this.inVal * 0.25);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(this.inVal * 0.025);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(this.inVal * 0.0025);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 0.00025);

				}

			} else if (fromUOM.equalsIgnoreCase("year")) {

				// One year is 365 days or 31536000 s. For example, 90 years gives 2838240000,
				// printed as 2.83824E9.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(this.inVal * 31536000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(this.inVal * 31536000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(this.inVal * 525600.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(this.inVal * 8760.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(this.inVal * 365.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					// 365 / 7 = 52.142857143, and the fortnight factor below is half of that.
					this.result = Double.toString(this.inVal * 52.142857143);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(this.inVal * 12.0);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(this.inVal * 26.071428571);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(this.inVal * 4.0);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(this.inVal * 0.1);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(this.inVal * 0.01);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(this.inVal * 0.001);

				}

			} else if (fromUOM.equalsIgnoreCase("decade")) {

				// One decade is 3650 days or 315360000 s, with no extra leap days. These branches
				// read the field inVal directly, just as the earlier ones read this.inVal.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(inVal * 315360000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(inVal * 315360000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(inVal * 5256000.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(inVal * 87600.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(inVal * 3650.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(inVal * 521.42857143);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(inVal * 120.0);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(inVal * 260.71428571);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(inVal * 40.0);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(inVal * 10.0);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(inVal * 0.1);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(inVal * 0.01);

				}

			} else if (fromUOM.equalsIgnoreCase("century")) {

				// One century is 36500 days or 3153600000 s. The week factor 5214.2857143 is
				// 36500/7.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(inVal * 3153600000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(inVal * 3153600000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(inVal * 52560000.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(inVal * 876000.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(inVal * 36500.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(inVal * 5214.2857143);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(inVal * 1200.0);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					this.result = Double.toString(inVal * 2607.1428571);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(inVal * 400.0);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(inVal * 100.0);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(inVal * 10.0);

				} else if (toUOM.equalsIgnoreCase("millennium")) {

					this.result = Double.toString(inVal * 0.1);

				}

			} else if (fromUOM.equalsIgnoreCase("millennium")) {

				// One millennium is 365000 days. The millisecond factor 31536000000000 is well
				// below 2^53, so a double holds it exactly, although the product may still round.
				if (toUOM.equalsIgnoreCase("second")) {

					this.result = Double.toString(inVal * 31536000000.0);

				} else if (toUOM.equalsIgnoreCase("millisecond")) {

					this.result = Double.toString(inVal * 31536000000000.0);

				} else if (toUOM.equalsIgnoreCase("minute")) {

					this.result = Double.toString(inVal * 525600000.0);

				} else if (toUOM.equalsIgnoreCase("hour")) {

					this.result = Double.toString(inVal * 8760000.0);

				} else if (toUOM.equalsIgnoreCase("day")) {

					this.result = Double.toString(inVal * 365000.0);

				} else if (toUOM.equalsIgnoreCase("week")) {

					this.result = Double.toString(inVal * 52142.857143);

				} else if (toUOM.equalsIgnoreCase("month")) {

					this.result = Double.toString(inVal * 12000.0);

				} else if (toUOM.equalsIgnoreCase("fortnight")) {

					// 365000 / 14 ≈ 26071.428571. This is the last case in the table, so a target
					// that matched none of the cases above leaves result unchanged.
					this.result = Double.toString(inVal * 26071.428571);

				} else if (toUOM.equalsIgnoreCase("quarter")) {

					this.result = Double.toString(inVal * 4000.0);

				} else if (toUOM.equalsIgnoreCase("year")) {

					this.result = Double.toString(inVal * 1000.0);

				} else if (toUOM.equalsIgnoreCase("decade")) {

					this.result = Double.toString(inVal * 100.0);

				} else if (toUOM.equalsIgnoreCase("century")) {

					this.result = Double.toString(inVal * 10.0);

				}

			}

		}

	}
}
