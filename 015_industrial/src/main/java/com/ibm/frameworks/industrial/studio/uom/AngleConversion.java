/*
 * Converts an angle, given as a decimal string, from one of fourteen named units to another and
 * stores the answer as a string. setParameterValues stores the value, the source unit and the
 * target unit. isReadyToPerform parses the value into inVal and validates both names without
 * regard to case. execute repeats that check, then divides by the source unit's amount per grad
 * and multiplies by the target unit's amount per grad. getResult returns the stored string, and
 * reset clears all three fields.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Converts angle values between units of measure.
 */
public class AngleConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Converted value as text. It stays null until a successful execute, and reset clears it
	 * again.
	 */
	public String result = null;

	public Object[] values = null;

	/**
	 * Parsed values[0], set as a side effect of isReadyToPerform, which execute calls before
	 * reading it.
	 */
	double inVal;

	/**
	 * Return the valid units of measure types
	 * 
	 * @return the unit names
	 */
	@Override
	public String[] getUOMTypes() {
		// Several names are aliases that share one factor in execute: grad and gon, quadrant and
		// right angle, and revolution, circle and turn.
		return new String[] { "degree", "radian", "grad", "gon", "minute",
				"second", "sign", "mil", "revolution", "circle", "turn",
				"quadrant", "right angle", "sextant" };
	}

	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}

	// ////////////////
	// IMPLEMENT METHODS FOR TEST CASE
	// //////////////
	public static void main(String[] args) {
		AngleConversion angle = new AngleConversion();

		String VAL = "90";
		// Runs all 14 × 13 = 182 ordered pairs of distinct units on the value 90.
		for (int i = 0; i < angle.getUOMTypes().length; i++)
			for (int k = 0; k < angle.getUOMTypes().length; k++)
				if (i != k) {
					angle.setParameterValues(new Object[] { VAL,
							angle.getUOMTypes()[i], angle.getUOMTypes()[k] });
					if (angle.isReadyToPerform()) {
						angle.execute();
						System.out.println(Messages.getMessage("AngleConversion.15") + VAL
								+ Messages.getMessage("AngleConversion.16") + angle.getUOMTypes()[i]
								+ Messages.getMessage("AngleConversion.17") + angle.getUOMTypes()[k]
								+ Messages.getMessage("AngleConversion.18") + angle.getResult());
						angle.reset();
					}
				}
	}

	// ////////////////
	// IMPLEMENT ConversionMacroInterface
	// //////////////

	public static String getDescription() {
		return Messages.getMessage("AngleConversion.19");
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("AngleConversion.20");
	}

	public static String[] getParameterNames() {
		String[] params = { Messages.getMessage("AngleConversion.21"),
				Messages.getMessage("AngleConversion.22"), Messages.getMessage("AngleConversion.23") };
		return params;
	}

	public static String[] getParameterTypes() {
		String[] types = { Messages.getMessage("AngleConversion.24"),
				Messages.getMessage("AngleConversion.25"), Messages.getMessage("AngleConversion.26") };
		return types;
	}

	public static String getResultType() {
		return Messages.getMessage("AngleConversion.27");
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
	 * Exact match without regard to case, after the caller trims. Inner spacing, as in right
	 * angle, must match.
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
		// A null array, or one with fewer than three entries, is never ready.
		boolean ready = (values != null && values.length > 2);

		if (ready) {
			try {
				// A non-numeric or null first entry is caught here and reported as not ready.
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
		// Validating again keeps inVal current, and bad input leaves result untouched.
		if (!isReadyToPerform())
			return;
		// The same unit on both sides echoes the original text, so "90" stays "90" rather than
		// becoming "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim()))
			result = values[0].toString();
		else {
			String iu = values[1].toString().trim();
			String ou = values[2].toString().trim();

			// convert to canonical unit (grad)
			if (iu.equalsIgnoreCase("degree") || iu.equalsIgnoreCase("radian")
					|| iu.equalsIgnoreCase("grad") || iu.equalsIgnoreCase("gon")
					|| iu.equalsIgnoreCase("minute")
					|| iu.equalsIgnoreCase("second") || iu.equalsIgnoreCase("sign")
					|| iu.equalsIgnoreCase("mil")
					|| iu.equalsIgnoreCase("revolution") || iu.equalsIgnoreCase("circle")
					|| iu.equalsIgnoreCase("turn")
					|| iu.equalsIgnoreCase("quadrant") || iu.equalsIgnoreCase("right angle")
					|| iu.equalsIgnoreCase("sextant")) {
				// Each divisor is the input unit's amount per grad. So 90 degree gives 90 / 0.9 =
				// 100 grad, and 1 turn gives 1 / 2.5e-3 = 400 grad.
				if (iu.equalsIgnoreCase("grad") || iu.equalsIgnoreCase("gon"))
					res = inVal;
				else if (iu.equalsIgnoreCase("quadrant") || iu.equalsIgnoreCase("right angle"))
					res = (inVal / 1e-2);
				else if (iu.equalsIgnoreCase("sextant"))
					res = (inVal / 1.5e-2);
				else if (iu.equalsIgnoreCase("revolution") || iu.equalsIgnoreCase("circle")
						|| iu.equalsIgnoreCase("turn"))
					res = (inVal / 2.5e-3);
				else if (iu.equalsIgnoreCase("mil"))
					res = (inVal / 16.0);
				else if (iu.equalsIgnoreCase("sign"))
					res = (inVal / 3e-2);
				else if (iu.equalsIgnoreCase("second"))
					res = (inVal / 3240.0);
				else if (iu.equalsIgnoreCase("minute"))
					res = (inVal / 54.0);
				else if (iu.equalsIgnoreCase("radian"))
					res = (inVal / 0.015707963);
				else if (iu.equalsIgnoreCase("degree"))
					res = (inVal / 0.9);
				

				// convert from canonical units
				if (ou.equalsIgnoreCase("grad") || ou.equalsIgnoreCase("gon"))
					res *= 1;
				else if (ou.equalsIgnoreCase("quadrant") || ou.equalsIgnoreCase("right angle"))
					res *= 1e-2;
				else if (ou.equalsIgnoreCase("sextant"))
					res *= 1.5e-2;
				else if (ou.equalsIgnoreCase("revolution") || ou.equalsIgnoreCase("circle")
						|| ou.equalsIgnoreCase("turn"))
					res *= 2.5e-3;
				else if (ou.equalsIgnoreCase("mil"))
					res *= 16.0;
				else if (ou.equalsIgnoreCase("sign"))
					res *= 3e-2;
				else if (ou.equalsIgnoreCase("second"))
					res *= 3240.0;
				else if (ou.equalsIgnoreCase("minute"))
					res *= 54.0;
				else if (ou.equalsIgnoreCase("radian"))
					res *= 0.015707963;
				else if (ou.equalsIgnoreCase("degree"))
					res *= 0.9;

				// The target step multiplies by the same per-grad factors, so 100 grad to radian
				// gives 1.5707963 and 100 grad to minute gives 5400. The outer test lists all
				// fourteen units, so every validated input reaches this assignment.
				result = Double.toString(res);
			}
		}
	}

}
