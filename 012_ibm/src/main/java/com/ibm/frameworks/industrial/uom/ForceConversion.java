/*
 * Converts a force amount between the unit names that getUOMTypes lists, as a three-parameter
 * conversion macro. A caller stores the amount and the source and target unit names with
 * setParameterValues. execute then checks them through isReadyToPerform, scales the amount into
 * newtons and then out into the target unit with convertToFromNewton, and leaves the text in
 * result for getResult. The values, result and inVal fields hold per-instance state, so one
 * instance handles one conversion at a time and reset clears it before reuse.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.FileOutputStream;
import java.util.Locale;

public class ForceConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	
	/**
	 * Text of the last conversion. It stays null until execute succeeds, and reset sets it back to
	 * null.
	 */
	public String result = null;
	/**
	 * Slots are read by index: 0 is the amount, 1 the source unit name and 2 the target unit name.
	 * Any further elements are ignored.
	 */
	public Object [] values = null;
	/**
	 * Set by isReadyToPerform as a side effect of validation; execute parses values[0] again
	 * instead of reading this field.
	 */
	double inVal;

	public String[] getUOMTypes() {
		// Names accepted by isValidUOM, matched ignoring case. Each needs a branch in
		// convertToFromNewton, because a listed name without one would pass validation but come
		// back unscaled. A new array is built on every call.
		return new String [] {
			"newton",             
			"exanewton",             
			"petanewton",             
			"teranewton",             
			"giganewton",             
			"meganewton",             
			"kilonewton",             
			"hectonewton",             
			"dekanewton",             
			"decinewton",
			"centinewton",             
			"millinewton",             
			"micronewton",             
			"nanonewton",             
			"piconewton",             
			"femtonewton",             
			"attonewton",             
			"dyne",             
			"joule/meter", // same as newton,             
			"joule/centimeter", // same as centinewton,             
			"gram-force",             
			"kilogram-force",             
			"ton-force(short)",             
			"ton-force(long)",             
			"ton-force(metric)",             
			"kip-force",             
			"kilopound-force", // same as kip,             
			"pound-force",             
			"ounce-force",             
			"pondal",             
			"pound foot/square second", // same as pondal,             
			"pond",             
			"kilopond" // same as pond			
			};
	}

	/**
	 * This method is used to reset the values that are set during the
	 * conversion process.
	 */
	public void reset()
	{
		values = null;
		result = null;
		inVal = 0.0;
	}


	/**
	 * Converts the amount 1 for every ordered pair of distinct unit names, so each pair runs in
	 * both directions. It prints one line per pair and also writes the lines to a file.
	 */
	public static void main(String args[]) { // use for testing
		ForceConversion tc = new ForceConversion();
		String power = "1";
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<tc.getUOMTypes().length;i++) {
			for (int j=0;j<tc.getUOMTypes().length;j++) {
				if (i!=j) {
					tc.setParameterValues(new Object[] { power, tc.getUOMTypes()[i], tc.getUOMTypes()[j] });
					if (tc.isReadyToPerform()) {
						tc.execute();
						sb.append(MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.10", null, Locale.getDefault()) + power + 
								MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.11", null, Locale.getDefault()) + tc.getUOMTypes()[i] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.12", null, Locale.getDefault()) + tc.getUOMTypes()[j] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.13", null, Locale.getDefault()) + tc.getResult() + "\n");
						// Clears the stored values and result so the next pair starts from an
						// empty instance.
						tc.reset();;
					}
				}
			}
		}
		System.out.println(sb.toString());
		try {
			FileOutputStream fos = new FileOutputStream("C:/ForceConversionOut.txt");
			fos.write(sb.toString().getBytes());
			fos.flush();
			fos.close();
		}
		catch (Exception e) {

		}
	}

	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.14", null, Locale.getDefault());
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.18", null, Locale.getDefault());
	}

	public static String[] getParameterNames() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.15", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.16", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.17", null, Locale.getDefault())
				};
	}

	public static String[] getParameterTypes() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.19", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.20", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.21", null, Locale.getDefault())
				};
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"ForceConversion.22", null, Locale.getDefault());
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}
	
	/**
	 * Linear scan with a case-insensitive comparison. Callers trim the name first, so surrounding
	 * spaces are accepted.
	 */
	private boolean isValidUOM(String val) {
		for (int i=0;i<getUOMTypes().length;i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}

	/**
	 * Returns true only when values has at least three elements, values[0] parses as a double and
	 * both trimmed names are listed.
	 */
	public boolean isReadyToPerform() {
		boolean bool = false;
		bool = (values != null) && (values.length > 2);
		if (bool) {
			try {
				// Text such as "abc" makes the parse throw, and the catch turns that into false
				// instead of letting the exception escape.
				inVal = Double.parseDouble(values[0].toString());
			}
			catch (Exception e1) {
				bool = false;
			}
			if (bool) {
				bool = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}
		return bool;
	}

	/**
	 * Returns without touching result when validation fails, so result keeps its previous value,
	 * which is null after reset.
	 */
	public void execute() {
		if (!isReadyToPerform()) return;
		// For equal names the input text is returned as given, so "1" stays "1" rather than
		// becoming "1.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			//conversion from same UOM to same UOM
			result = values[0].toString();
		}
		else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			double dVal = Double.parseDouble(values[0].toString());
			// Conversion goes in two steps through newtons. For 1 kilonewton to dyne, the first
			// call gives 1 * 1E3 = 1000 newtons and the second gives 1000 * 1E5, stored as
			// "1.0E8".
			dVal = convertToFromNewton(dVal, fromUOM, false); // to newtons
			dVal = convertToFromNewton(dVal, toUOM, true); // from newtons
			result = Double.toString(dVal);
		}
		
	}
	
	/**
	 * With isTo false, the value is multiplied by the unit's size in newtons, giving a value in
	 * newtons. With isTo true, it is multiplied by the inverse factor, converting newtons into the
	 * unit. Names are compared ignoring case, and equivalent names share one branch.
	 */
	private double convertToFromNewton(double valIn, String uomIn, boolean isTo) {
		double rslt;
		if (uomIn.equalsIgnoreCase("newton") ||
			uomIn.equalsIgnoreCase("joule/meter")) {
			rslt = valIn; //no conversion from newtons from newtons
		}
		else
		
		if (uomIn.equalsIgnoreCase("exanewton")) {
			rslt = valIn * (isTo ? 1E-18 : 9.999999999999999E17);
		}
		else
		
		if (uomIn.equalsIgnoreCase("petanewton")) {
			rslt = valIn * (isTo ? 1E-15 : 9.999999999999999E14);
		}
		else
		
		if (uomIn.equalsIgnoreCase("teranewton")) {
			rslt = valIn * (isTo ? 1E-12 : 1E12);
		}
		else
		
		if (uomIn.equalsIgnoreCase("giganewton")) {
			rslt = valIn * (isTo ? 1E-9 : 9.999999999999999E08);
		}
		else
		
		if (uomIn.equalsIgnoreCase("meganewton")) {
			rslt = valIn * (isTo ? 1E-6 : 1E6);
		}
		else
		
		if (uomIn.equalsIgnoreCase("kilonewton")) {
			rslt = valIn * (isTo ? 1E-3 : 1E3);
		}
		else
		
		if (uomIn.equalsIgnoreCase("hectonewton")) {
			rslt = valIn * (isTo ? 1E-2 : 1E2);
		}
		else
		
		if (uomIn.equalsIgnoreCase("dekanewton")) {
			rslt = valIn * (isTo ? 1E-1 : 1E1);
		}
		else
		
		if (uomIn.equalsIgnoreCase("decinewton")) {
			// Sub-newton prefixes flip the direction of the factors. For example, 5 decinewton *
			// 1E-1 gives 0.5 newton.
			rslt = valIn * (isTo ? 1E1 : 1E-1);
		}
		else
		
		if (uomIn.equalsIgnoreCase("centinewton") ||
				uomIn.equalsIgnoreCase("joule/centimeter")) {
			rslt = valIn * (isTo ? 1E2 : 1E-2);
		}
		else
		
		if (uomIn.equalsIgnoreCase("millinewton")) {
			rslt = valIn * (isTo ? 1E3 : 1E-3);
		}
		else
		
		if (uomIn.equalsIgnoreCase("micronewton")) {
			rslt = valIn * (isTo ? 1E6 : 1E-6);
		}
		else
		
		if (uomIn.equalsIgnoreCase("nanonewton")) {
			rslt = valIn * (isTo ? 1E9 : 1E-9);
		}
		else
		
		if (uomIn.equalsIgnoreCase("piconewton")) {
			rslt = valIn * (isTo ? 1E12 : 1E-12);
		}
		else
		
		if (uomIn.equalsIgnoreCase("femtonewton")) {
			rslt = valIn * (isTo ? 1E15 : 1E-15);
		}
		else
		
		if (uomIn.equalsIgnoreCase("attonewton")) {
			rslt = valIn * (isTo ? 1E18 : 1E-18);
		}
		else
		
		if (uomIn.equalsIgnoreCase("dyne")) {
			rslt = valIn * (isTo ? 1E5 : 1E-5);
		}
		else
		
		if (uomIn.equalsIgnoreCase("gram-force")) {
			// From here on the two factors in each pair are rounded decimals, so a round trip
			// through newtons can differ from the input in the last digits.
			rslt = valIn * (isTo ? 101.971621298 : 0.009806649999980075);
		}
		else
		
		if (uomIn.equalsIgnoreCase("kilogram-force")) {
			rslt = valIn * (isTo ? 0.101971621298 : 9.806649999980076);
		}
		else
		
		if (uomIn.equalsIgnoreCase("ton-force(short)")) {
			rslt = valIn * (isTo ? 0.000112404 : 8896.480552293513);
		}
		else
		
		if (uomIn.equalsIgnoreCase("ton-force(long)")) {
			rslt = valIn * (isTo ? 0.000100361 : 9964.029852233438);
		}

		else
		
		if (uomIn.equalsIgnoreCase("ton-force(metric)")) {
			rslt = valIn * (isTo ? 0.000101972 : 9806.613580198486);
		}

		else
		
		if (uomIn.equalsIgnoreCase("kip-force") ||
				uomIn.equalsIgnoreCase("kilopound-force")) {
			rslt = valIn * (isTo ? 0.000224809 : 4448.2204893932185);
		}
		else
		
		if (uomIn.equalsIgnoreCase("pound-force")) {
			// For example, 1 pound-force becomes 4.448221617233439 newtons, and 10 newtons becomes
			// 10 * 0.224808943, about 2.248 pound-force.
			rslt = valIn * (isTo ? 0.224808943 : 4.448221617233439);
		}
		else
		
		if (uomIn.equalsIgnoreCase("ounce-force")) {
			rslt = valIn * (isTo ? 3.59694309 : 0.2780138509225065);
		}
		else
		
		if (uomIn.equalsIgnoreCase("pondal") ||
				uomIn.equalsIgnoreCase("pound foot/square second")) {
			rslt = valIn * (isTo ? 7.233013851 : 0.138254954380012);
		}
		else
		
		if (uomIn.equalsIgnoreCase("pond")) {
			rslt = valIn * (isTo ? 101.971621298 : 0.009806649999980075);
		}
		else
		
		if (uomIn.equalsIgnoreCase("kilopond")) {
			rslt = valIn * (isTo ? 0.101971621298 : 9.806649999980076);
		}
		else
			rslt = valIn; // when all else fails, return the same number
		return rslt;
	}

}
