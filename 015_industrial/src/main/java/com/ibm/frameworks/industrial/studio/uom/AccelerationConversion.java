/*
 * Converts an acceleration, given as a decimal string, from one of eighteen named units to another
 * and stores the answer as a string. Callers pass a three-element array to setParameterValues: the
 * value, the source unit and the target unit. isReadyToPerform then parses the value into inVal
 * and checks both unit names against getUOMTypes without regard to case. execute repeats that
 * check before converting. Metric units pass through meters per square second, and the mile, yard,
 * foot and inch units pass through inches per square second, with a fixed meter-inch factor
 * crossing between the two systems. getResult returns the stored string until reset clears all
 * three fields.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Converts acceleration values between units of measure.
 */
public class AccelerationConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Holds the converted value as text after execute. An early return from execute leaves any
	 * earlier result in place, so reset is needed to get back to null.
	 */
	public String result = null;
	/**
	 * Kept by reference exactly as setParameterValues received it. Index 0 is the number, index 1
	 * the source unit and index 2 the target unit; any entries past index 2 are ignored.
	 */
	public Object[] values = null;

	/**
	 * Parsed form of values[0], written as a side effect of isReadyToPerform. execute relies on
	 * that call having just run before it does the arithmetic.
	 */
	double inVal;

	/**
	 * Return the valid units of measure types
	 * 
	 * @return the unit names
	 */
	@Override
	public String[] getUOMTypes() {
		// A new array is built on every call. These names, compared without regard to case after
		// trimming, are the only accepted unit strings, and the two branches of execute together
		// cover all eighteen of them.
		return new String[] { "decimeter/square second", "meter/square second",
			"kilometer/square second", "hectometer/square second",
			"dekameter/square second", "centimeter/square second",
			"millimeter/square second", "micrometer/square second",
			"nanometer/square second", "picometer/square second",
			"femtometer/square second", "attometer/square second", "gal",
			"galileo", "mile/square second", "yard/square second",
			"foot/square second", "inch/square second" };
	}

	/**
	 * Puts the object back in its unconfigured state, so isReadyToPerform reports false until new
	 * parameters are set.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}

	// ////////////////
	// IMPLEMENT METHODS FOR TEST CASE
	// //////////////
	public static void main(String[] args) {
		AccelerationConversion acc = new AccelerationConversion();

		String VAL = "90";
		// Tries every ordered pair of distinct units, 18 × 17 = 306 conversions of the value 90.
		// Each result is printed and the state is reset before the next pair.
		for (int i = 0; i < acc.getUOMTypes().length; i++)
			for (int k = 0; k < acc.getUOMTypes().length; k++)
				if (i != k) {
					acc.setParameterValues(new Object[] { VAL,
							acc.getUOMTypes()[i], acc.getUOMTypes()[k] });
					if (acc.isReadyToPerform()) {
						acc.execute();
						System.out.println(Messages.getMessage("AccelerationConversion.19") + VAL
								+ Messages.getMessage("AccelerationConversion.20") + acc.getUOMTypes()[i]
								+ Messages.getMessage("AccelerationConversion.21")
								+ acc.getUOMTypes()[k] + Messages.getMessage("AccelerationConversion.22")
								+ acc.getResult());
						acc.reset();
					}
				}
	}

	// ////////////////
	// IMPLEMENT ConversionMacroInterface
	// //////////////

	public static String getDescription() {
		return Messages.getMessage("AccelerationConversion.23");
	}

	/**
	 * The parameter count is fixed at the three positions that isReadyToPerform reads.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("AccelerationConversion.24");
	}

	public static String[] getParameterNames() {
		String[] params = { Messages.getMessage("AccelerationConversion.25"),
				Messages.getMessage("AccelerationConversion.26"),
				Messages.getMessage("AccelerationConversion.27") };
		return params;
	}

	public static String[] getParameterTypes() {
		String[] types = { Messages.getMessage("AccelerationConversion.28"),
				Messages.getMessage("AccelerationConversion.29"),
				Messages.getMessage("AccelerationConversion.30") };
		return types;
	}

	public static String getResultType() {
		return Messages.getMessage("AccelerationConversion.31");
	}

	@Override
	public Object getResult() {

		return result;

	}

	@Override
	public void setParameterValues(Object[] values) {
		this.values = values;
	}

	/**
	 * Linear, case-insensitive search over getUOMTypes. Callers trim the name first, so outer
	 * spaces are accepted, but inner spacing must match exactly.
	 */
	private boolean isValidUOM(String uom) {
		boolean uomValid = false;
		for (int i = 0; i < getUOMTypes().length; i++)
			if (uom.equalsIgnoreCase(getUOMTypes()[i])) {
				uomValid = true;
				break;
			}
		return uomValid;
	}

	@Override
	public boolean isReadyToPerform() {
		// A null array, or one with fewer than three entries, is not ready, and no parsing is
		// attempted.
		boolean ready = (values != null && values.length > 2);

		if (ready) {
			try {
				// A non-numeric first entry such as "abc", or a null one whose toString throws, is
				// caught here and reported as not ready instead of propagating.
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				ready = false;
			}
			if (ready)
				ready = isValidUOM(values[1].toString().trim())
						&& isValidUOM(values[2].toString().trim());
		}

		return ready;
	}

	@Override
	public void execute() {
		double res = 0.0;
		// Running the check again refreshes inVal from values[0], so execute still works if the
		// caller skipped isReadyToPerform. On bad input it returns without touching result.
		if (!isReadyToPerform())
			return;
		// When both units match, ignoring case and outer spaces, the arithmetic is skipped and the
		// input text is echoed unchanged. So "90" stays "90" instead of becoming "90.0" as the
		// converting paths would give.
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim()))
			result = values[0].toString();
		else {
			String iu = values[1].toString().trim();
			String ou = values[2].toString().trim();

			// convert to canonical unit
			if (iu.equalsIgnoreCase("decimeter/square second")
					|| iu.equalsIgnoreCase("meter/square second")
					|| iu.equalsIgnoreCase("kilometer/square second")
					|| iu.equalsIgnoreCase("hectometer/square second")
					|| iu.equalsIgnoreCase("dekameter/square second")
					|| iu.equalsIgnoreCase("centimeter/square second")
					|| iu.equalsIgnoreCase("millimeter/square second")
					|| iu.equalsIgnoreCase("micrometer/square second")
					|| iu.equalsIgnoreCase("nanometer/square second")
					|| iu.equalsIgnoreCase("picometer/square second")
					|| iu.equalsIgnoreCase("femtometer/square second")
					|| iu.equalsIgnoreCase("attometer/square second")
					|| iu.equalsIgnoreCase("gal")
					|| iu.equalsIgnoreCase("galileo")) {
				// Brings the input to meters per square second by dividing by the input unit's
				// amount per meter. For example, 90 kilometer/square second gives 90 / 1e-3 =
				// 90000, and 90 gal gives 90 / 1e2 = 0.9; gal, galileo and centimeter share the
				// 1e2 factor.
				if (iu.equalsIgnoreCase("meter/square second"))
					res = inVal; // meters
				else if (iu.equalsIgnoreCase("decimeter/square second"))
					res = (inVal / 1e1);
				else if (iu.equalsIgnoreCase("kilometer/square second"))
					res = (inVal / 1e-3);
				else if (iu.equalsIgnoreCase("hectometer/square second"))
					res = (inVal / 1e-2);
				else if (iu.equalsIgnoreCase("dekameter/square second"))
					res = (inVal / 1e-1);
				else if (iu.equalsIgnoreCase("millimeter/square second"))
					res = (inVal / 1e3);
				else if (iu.equalsIgnoreCase("micrometer/square second"))
					res = (inVal / 1e6);
				else if (iu.equalsIgnoreCase("nanometer/square second"))
					res = (inVal / 1e9);
				else if (iu.equalsIgnoreCase("picometer/square second"))
					res = (inVal / 1e12);
				else if (iu.equalsIgnoreCase("femtometer/square second"))
					res = (inVal / 1e15);
				else if (iu.equalsIgnoreCase("attometer/square second"))
					res = (inVal / 1e18);
				else if (iu.equalsIgnoreCase("gal")
						|| iu.equalsIgnoreCase("galileo")
						|| iu.equalsIgnoreCase("centimeter/square second"))
					res = (inVal / 1e2);

				// convert from canonical units
				if (ou.equalsIgnoreCase("mile/square second")
						|| ou.equalsIgnoreCase("yard/square second")
						|| ou.equalsIgnoreCase("foot/square second")
						|| ou.equalsIgnoreCase("inch/square second")) {
					// A US target is first scaled by that unit's amount per inch, then by inches
					// per meter just below; inch skips the first step. For a mile target, 1 meter
					// gives 1 × 1.5783e-05 × 39.37007874 ≈ 6.214e-4.
					if (!ou.equalsIgnoreCase("inch/square second"))
						if (ou.equalsIgnoreCase("mile/square second"))
							res *= 1.5783e-05;
						else if (ou.equalsIgnoreCase("yard/square second"))
							res *= 0.027777778;
						else if (ou.equalsIgnoreCase("foot/square second"))
							res *= 0.083333333;
					res *= 39.37007874; // meter-to-inch factor
				}
				// output unit is metric
				else {
					// A metric target multiplies the meter value by its amount per meter, the
					// inverse of the input step. So 0.9 meter/square second to millimeter gives
					// 900.
					if (!ou.equalsIgnoreCase("meter/square second"))
						if (ou.equalsIgnoreCase("decimeter/square second"))
							res *= 1e1;
						else if (ou.equalsIgnoreCase("kilometer/square second"))
							res *= 1e-3;
						else if (ou.equalsIgnoreCase("hectometer/square second"))
							res *= 1e-2;
						else if (ou.equalsIgnoreCase("dekameter/square second"))
							res *= 1e-1;
						else if (ou.equalsIgnoreCase("millimeter/square second"))
							res *= 1e3;
						else if (ou.equalsIgnoreCase("micrometer/square second"))
							res *= 1e6;
						else if (ou.equalsIgnoreCase("nanometer/square second"))
							res *= 1e9;
						else if (ou.equalsIgnoreCase("picometer/square second"))
							res *= 1e12;
						else if (ou.equalsIgnoreCase("femtometer/square second"))
							res *= 1e15;
						else if (ou.equalsIgnoreCase("attometer/square second"))
							res *= 1e18;
						else if (ou.equalsIgnoreCase("gal")
								|| ou.equalsIgnoreCase("galileo")
								|| ou.equalsIgnoreCase("centimeter/square second"))
							res *= 1e2;
				}

				// Double.toString switches to scientific notation for very large or small values.
				// For example, 90 meter/square second to attometer gives "9.0E19".
				result = Double.toString(res);
			}

			// convert to canonical unit
			else if (iu.equalsIgnoreCase("mile/square second")
					|| iu.equalsIgnoreCase("yard/square second")
					|| iu.equalsIgnoreCase("foot/square second")
					|| iu.equalsIgnoreCase("inch/square second")) {
				// On this side the canonical unit is inches per square second, reached by dividing
				// by the unit's amount per inch. For example, 90 foot/square second / 0.083333333
				// ≈ 1080.
				if (iu.equalsIgnoreCase("inch/square second"))
					res = inVal; // inches
				else if (iu.equalsIgnoreCase("foot/square second"))
					res = (inVal / 0.083333333);
				else if (iu.equalsIgnoreCase("yard/square second"))
					res = (inVal / 0.027777778);
				else if (iu.equalsIgnoreCase("mile/square second"))
					res = (inVal / 1.5783e-05);

				// convert from canonical units
				if (ou.equalsIgnoreCase("decimeter/square second")
						|| ou.equalsIgnoreCase("meter/square second")
						|| ou.equalsIgnoreCase("kilometer/square second")
						|| ou.equalsIgnoreCase("hectometer/square second")
						|| ou.equalsIgnoreCase("dekameter/square second")
						|| ou.equalsIgnoreCase("centimeter/square second")
						|| ou.equalsIgnoreCase("millimeter/square second")
						|| ou.equalsIgnoreCase("micrometer/square second")
						|| ou.equalsIgnoreCase("nanometer/square second")
						|| ou.equalsIgnoreCase("picometer/square second")
						|| ou.equalsIgnoreCase("femtometer/square second")
						|| ou.equalsIgnoreCase("attometer/square second")
						|| ou.equalsIgnoreCase("gal")
						|| ou.equalsIgnoreCase("galileo")) {
					if (!ou.equalsIgnoreCase("meter/square second"))
						if (ou.equalsIgnoreCase("decimeter/square second"))
							res *= 1e1;
						else if (ou.equalsIgnoreCase("kilometer/square second"))
							res *= 1e-3;
						else if (ou.equalsIgnoreCase("hectometer/square second"))
							res *= 1e-2;
						else if (ou.equalsIgnoreCase("dekameter/square second"))
							res *= 1e-1;
						else if (ou.equalsIgnoreCase("millimeter/square second"))
							res *= 1e3;
						else if (ou.equalsIgnoreCase("micrometer/square second"))
							res *= 1e6;
						else if (ou.equalsIgnoreCase("nanometer/square second"))
							res *= 1e9;
						else if (ou.equalsIgnoreCase("picometer/square second"))
							res *= 1e12;
						else if (ou.equalsIgnoreCase("femtometer/square second"))
							res *= 1e15;
						else if (ou.equalsIgnoreCase("attometer/square second"))
							res *= 1e18;
						else if (ou.equalsIgnoreCase("gal")
								|| ou.equalsIgnoreCase("galileo")
								|| ou.equalsIgnoreCase("centimeter/square second"))
							res *= 1e2;
					// The metric factor and 0.0254 are both plain multiplications, so their order
					// does not change the result. For example, 1080 inches to meter gives 1080 ×
					// 0.0254 ≈ 27.432.
					res *= 0.0254; // inch-to-meter factor
				}
				// output unit is US customary
				else {
					// Between US units only the per-inch factor applies. For example, 1080 inches
					// to yard gives 1080 × 0.027777778 ≈ 30.
					if (!ou.equalsIgnoreCase("inch/square second"))
						if (ou.equalsIgnoreCase("foot/square second"))
							res *= 0.083333333;
						else if (ou.equalsIgnoreCase("yard/square second"))
							res *= 0.027777778;
						else if (ou.equalsIgnoreCase("mile/square second"))
							res *= 1.5783e-05;
				}

				// A validated input unit always falls in one of the two branches, so every
				// successful check ends with result written.
				result = Double.toString(res);
			}
		}
	}
}
