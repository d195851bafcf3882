/*
 * Converts a frequency or angular rate between the names that getUOMTypes lists, using hertz as
 * the common unit. setParameterValues stores the amount and the source and target names. execute
 * validates them through isReadyToPerform, scales into hertz and then into the target with
 * convertToFromHertz, and stores the text in result for getResult. These fields are per-instance
 * state, so reset must clear them before the instance is reused.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.FileOutputStream;
import java.util.Locale;

public class FrequencyConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	
	public String result = null;
	/**
	 * Read by index: amount, source name, target name. Any extra elements are ignored.
	 */
	public Object [] values = null;
	double inVal;

	public String[] getUOMTypes() {
		// Accepted names, compared ignoring case. Several are aliases of hertz, and RPM is an
		// alias of revolution/minute; convertToFromHertz handles each alias in a shared branch.
		return new String [] {
			"1/second",             
			"cycle/second",             
			"degree/hour",             
			"degree/minute",             
			"degree/second",             
			"gigahertz",             
			"hertz",             
			"kilohertz",             
			"megahertz",             
			"millihertz",          
			"radian/hour",             
			"radian/minute",             
			"radian/second",             
			"revolution/hour",             
			"revolution/minute",
			"revolution/second",
			"RPM", // same as revolution/minute,
			"terrahertz"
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
	 * Runs the amount 1 through every ordered pair of distinct names, then prints and saves one
	 * line per pair.
	 */
	public static void main(String args[]) { // use for testing
		FrequencyConversion fc = new FrequencyConversion();
		String frequency = "1";
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<fc.getUOMTypes().length;i++) {
			for (int j=0;j<fc.getUOMTypes().length;j++) {
				if (i!=j) {
					fc.setParameterValues(new Object[] { frequency, fc.getUOMTypes()[i], fc.getUOMTypes()[j] });
					if (fc.isReadyToPerform()) {
						fc.execute();
						sb.append(MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.10", null, Locale.getDefault()) + frequency +
								MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.11", null, Locale.getDefault()) + fc.getUOMTypes()[i] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.12", null, Locale.getDefault()) + fc.getUOMTypes()[j] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.13", null, Locale.getDefault()) + fc.getResult() + "\n");
						fc.reset();;
					}
				}
			}
		}
		System.out.println(sb.toString());
		try {
			FileOutputStream fos = new FileOutputStream("C:/FrequencyConversionOut.txt");
			fos.write(sb.toString().getBytes());
			fos.flush();
			fos.close();
		}
		catch (Exception e) {

		}
	}

	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.14", null, Locale.getDefault());
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.18", null, Locale.getDefault());
	}

	public static String[] getParameterNames() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.15", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.16", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.17", null, Locale.getDefault())
				};
	}

	public static String[] getParameterTypes() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.19", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.20", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.21", null, Locale.getDefault())
				};
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FrequencyConversion.22", null, Locale.getDefault());
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}
	
	private boolean isValidUOM(String val) {
		for (int i=0;i<getUOMTypes().length;i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}

	/**
	 * True only for at least three elements, a numeric values[0] and two listed names. A failed
	 * parse yields false rather than an exception.
	 */
	public boolean isReadyToPerform() {
		boolean bool = false;
		bool = (values != null) && (values.length > 2);
		if (bool) {
			try {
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

	public void execute() {
		if (!isReadyToPerform()) return;
		// Equal names skip the arithmetic and return the input text unchanged.
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			//conversion from same UOM to same UOM
			result = values[0].toString();
		}
		else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			double dVal = Double.parseDouble(values[0].toString());
			// For 120 RPM to hertz, the first call gives 120 * 0.016666666667, about 2.0 hertz,
			// and the second returns hertz unchanged.
			dVal = convertToFromHertz(dVal, fromUOM, false); // to hertz
			dVal = convertToFromHertz(dVal, toUOM, true); // from hertz
			result = Double.toString(dVal);
		}
		
	}
	
	/**
	 * With isTo false, a value in uomIn becomes hertz. With isTo true, hertz becomes uomIn through
	 * the opposite factor. One revolution counts as one cycle, which is why revolution/second
	 * falls in the identity branch.
	 */
	private double convertToFromHertz(double valIn, String uomIn, boolean isTo) {
		double rslt;
		if (uomIn.equalsIgnoreCase("1/second") ||
				uomIn.equalsIgnoreCase("hertz") ||
				uomIn.equalsIgnoreCase("cycle/second") ||
				uomIn.equalsIgnoreCase("revolution/second")) {
			rslt = valIn; //no conversion from hertz from hertz
		}
		else
		
		if (uomIn.equalsIgnoreCase("degree/hour")) {
			// Angular rates treat one cycle as 360 degrees, so 1 hertz is 360 * 3600 = 1296000
			// degree/hour, and the other factor is its inverse.
			rslt = valIn * (isTo ? 1296000 : 7.7160493827e-07); // angular conversion
		}
		else
		
		if (uomIn.equalsIgnoreCase("degree/minute")) {
			rslt = valIn * (isTo ? 21600 : 4.6296296296e-05); // angular conversion
		}
		else
		 
		if (uomIn.equalsIgnoreCase("degree/second")) {
			rslt = valIn * (isTo ? 360 : 0.0027777777778); // angular conversion
		}
		else
			
		if (uomIn.equalsIgnoreCase("gigahertz")) {
			rslt = valIn * (isTo ? 1E-9 : 1E9);
		}
		else
			
		if (uomIn.equalsIgnoreCase("megahertz")) {
			rslt = valIn * (isTo ? 1E-6 : 1E6);
		}
		else
			
		if (uomIn.equalsIgnoreCase("kilohertz")) {
			rslt = valIn * (isTo ? 1E-3 : 1E3);
		}
		else

		if (uomIn.equalsIgnoreCase("millihertz")) {
			// millihertz reverses the direction of the larger prefixes: 4 millihertz * 1E-3 gives
			// 0.004 hertz.
			rslt = valIn * (isTo ? 1E3 : 1E-3);
		}
		else
		
		if (uomIn.equalsIgnoreCase("radian/hour")) {
			// Radian factors use about 2π per cycle, so 1 hertz is 2π * 3600, about 22619.467
			// radian/hour.
			rslt = valIn * (isTo ? 22619.467 : 4.4209706621e-05); // angular conversion
		}
		else
		
		if (uomIn.equalsIgnoreCase("radian/minute")) {
			rslt = valIn * (isTo ? 376.99112 : 0.0026525823738); // angular conversion
		}
		else
			
		if (uomIn.equalsIgnoreCase("radian/second")) {
			rslt = valIn * (isTo ? 6.28318530010 : 0.15915494327); // angular conversion
		}
		else
		
		if (uomIn.equalsIgnoreCase("revolution/hour")) {
			rslt = valIn * (isTo ? 3600 : 0.00027777777780); // angular conversion
		}
		else
			
		if (uomIn.equalsIgnoreCase("revolution/minute") ||
				uomIn.equalsIgnoreCase("RPM")) {
			rslt = valIn * (isTo ? 60 : 0.016666666667); // angular conversion
		}
		else
		
		if (uomIn.equalsIgnoreCase("terrahertz")) {
			rslt = valIn * (isTo ? 1E-12 : 1E12);
		}
		else
			rslt = valIn; // when all else fails, return the same number
		return rslt;
	}

}
