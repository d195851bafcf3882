/*
 * Converts an illuminance value between twelve named units, taking a numeric string and two unit
 * names from a three-element parameter array. A caller stores the array with setParameterValues
 * and then calls execute. execute checks the array through isReadyToPerform, which also parses the
 * number into inVal, and writes the converted value as a string to result for getResult to return.
 * For metric source units execute first brings the value to the lux group and then scales it to
 * the target; the foot-candle, watt/square centimeter and flame sources instead apply one direct
 * factor per target group. reset clears the shared fields so one instance can be reused, and the
 * static methods only supply localized metadata.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Performs conversion between illumination units of measure.
 */
public class IlluminationConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Converted value as a decimal string, or the input text unchanged when both units match; null
	 * until execute succeeds and again after reset.
	 */
	public String result=null;
	/**
	 * Parameter array set by setParameterValues: index 0 holds the number, index 1 the source unit
	 * and index 2 the target unit.
	 */
	public Object[] values=null;
	/**
	 * Numeric input parsed by isReadyToPerform; execute reads it only after that call has returned
	 * true.
	 */
	double inVal;
	
    /**
     * Builds a fresh array on every call. isValidUOM and main match against these exact spellings,
     * ignoring case, so a unit added here also needs a branch in execute.
     */
    public String[] getUOMTypes()
    {
        return new String[] {"lux", "meter-candle", "centimeter-candle", "phot", "nox", "candela steradian/square meter",
        		"lumen/square meter", "lumen/square centimeter", "foot-candle", "lumen/square foot",
        		"watt/square centimeter", "flame"
        		};
    }

	/**
	 * Clears all three shared fields so values from one conversion cannot feed the next.
	 */
	public void reset() {
		values=null;
		result=null;
		inVal=0.0;
	}
	
	/**
	 * Runs every ordered pair of distinct units (12 × 11 = 132 conversions) on the input 90 and
	 * prints each result between localized message fragments. It resets the instance after each
	 * pair.
	 */
	public static void main(String args[])
	{
		IlluminationConversion tc = new IlluminationConversion(); 
		String temp="90";
		for (int i=0;i<tc.getUOMTypes().length;i++) {
			for (int j=0;j<tc.getUOMTypes().length;j++) {
				if (i!=j) {
					tc.setParameterValues(new Object[] {temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.13", null, Locale.getDefault()) + temp + 
								MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.14", null, Locale.getDefault()) + tc.getUOMTypes()[i] + 
								MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.15", null, Locale.getDefault()) + tc.getUOMTypes()[j] + 
								MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.16", null, Locale.getDefault()) + tc.getResult()
									);
						tc.reset();
					}
				}
			}
		}
	}

	/**
	 * Localized description read from the uom message bundle under this class's key.
	 */
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.17", null, Locale.getDefault());
	}

	/**
	 * The macro takes a fixed list of three parameters.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.18", null, Locale.getDefault());
	}

	/**
	 * Three localized names, one for each slot of the values array.
	 */
	public static String[] getParameterNames() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.19", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.20", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.21", null, Locale.getDefault())
				};
	}

	/**
	 * Three localized type labels, one for each slot of the values array.
	 */
	public static String[] getParameterTypes() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.22", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.23", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.24", null, Locale.getDefault())
				};
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "IlluminationConversion.25", null, Locale.getDefault());
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values=theValues;
	}

	/**
	 * Case-insensitive membership test against getUOMTypes. Callers trim the string first, so a
	 * padded name such as " lux " still matches.
	 */
	private boolean isValidUOM(String val) {
		for (int i=0;i<getUOMTypes().length;i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}
	
	/**
	 * Returns true only when at least three values are present, the first parses as a double and
	 * both unit names are known. Parsing stores the number in inVal as a side effect, and execute
	 * depends on it. A non-numeric first value such as "abc" makes parseDouble throw; the
	 * exception is caught and the method returns false. A null unit element sits outside the try,
	 * so it throws NullPointerException.
	 */
	public boolean isReadyToPerform() {
		boolean bool=false;
		bool= ((values!=null) && (values.length>2));
		if (bool) {
			try {
				inVal=(Double.parseDouble(values[0].toString()));
			} catch (Exception e) {
				bool=false;
			}
			if (bool) {
				bool=(isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
		return bool;
			
	}

	/**
	 * Repeats the readiness check so inVal matches the current values before any branch reads it.
	 */
	public void execute() {
		double val=0.0;
		if (!isReadyToPerform()) return;
		
		// Identical units, ignoring case and padding, return the input text as given, so "90"
		// stays "90" rather than becoming "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result=values[0].toString();
		} else {
			String fromUOM=values[1].toString().trim();
			String toUOM=values[2].toString().trim();
			
			// metric units: converted to lux first, then to the target unit
			if (fromUOM.equalsIgnoreCase("lux") || fromUOM.equalsIgnoreCase("meter-candle") ||
					fromUOM.equalsIgnoreCase("centimeter-candle") || fromUOM.equalsIgnoreCase("phot") ||
					fromUOM.equalsIgnoreCase("nox") || fromUOM.equalsIgnoreCase("candela steradian/square meter") ||
					fromUOM.equalsIgnoreCase("lumen/square meter") || fromUOM.equalsIgnoreCase("lumen/square centimeter")) {
				// lux/meter-candle/candela steradian/square meter/lumen/square meter
				if (fromUOM.equalsIgnoreCase("lux") || fromUOM.equalsIgnoreCase("meter-candle") ||
					fromUOM.equalsIgnoreCase("candela steradian/square meter") ||
					fromUOM.equalsIgnoreCase("lumen/square meter")) {
					// Lux-equivalent units need no scaling to reach the lux base.
					val=inVal;
				} 
				// centimeter-candle/phot / lumen/square centimeter
				else if (fromUOM.equalsIgnoreCase("centimeter-candle") || fromUOM.equalsIgnoreCase("phot") ||
						fromUOM.equalsIgnoreCase("lumen/square centimeter")) {
					// Centimeter-based units are brought to lux by dividing by 0.0001; for
					// example, 2 phot becomes 2 / 0.0001 = 20000 lux.
					val=inVal/0.0001;
				} 
				// nox
				else if (fromUOM.equalsIgnoreCase("nox")) {
					// nox is brought to lux by dividing by 1000, so 5000 nox becomes 5 lux.
					val=inVal/1000.0;
				} 
				// Second step: val now holds lux and is scaled by the target's factor. For
				// example, 20000 lux to foot-candle gives 20000 × 0.09290304 = 1858.0608.
				if (toUOM.equalsIgnoreCase("foot-candle") || toUOM.equalsIgnoreCase("lumen/square foot")) {
					val*=0.09290304;
					result=Double.toString(val);
				}
				else if (toUOM.equalsIgnoreCase("watt/square centimeter")) {
					val*=1.46e-07;
					result=Double.toString(val);
				} else if (toUOM.equalsIgnoreCase("flame")) {
					val*=0.02322576;
					result=Double.toString(val);
				}
				// lux/meter-candle/candela steradian/square meter/lumen/square meter
				else if (toUOM.equalsIgnoreCase("lux") || toUOM.equalsIgnoreCase("meter-candle") ||
						toUOM.equalsIgnoreCase("candela steradian/square meter") ||
						toUOM.equalsIgnoreCase("lumen/square meter")) {
					result=Double.toString(val);
				} 
				// centimeter-candle/phot / lumen/square centimeter
				else if (toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
						toUOM.equalsIgnoreCase("lumen/square centimeter")) {
					// Reverses the source scaling, so 20000 lux becomes 2.0 phot.
					val*=0.0001;
					result=Double.toString(val);
				} 
				// nox
				else if (toUOM.equalsIgnoreCase("nox")) {
					val*=1000.0;
					result=Double.toString(val);
				} 
			}
			// foot-candle/lumen/square foot
			else if (fromUOM.equalsIgnoreCase("foot-candle") || fromUOM.equalsIgnoreCase("lumen/square foot")) {
				// Non-metric sources skip the lux base: one factor is chosen for each target group
				// and applied directly to the input.
				val=inVal;
				if (toUOM.equalsIgnoreCase("lux") || toUOM.equalsIgnoreCase("meter-candle") ||
						toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
						toUOM.equalsIgnoreCase("nox") || toUOM.equalsIgnoreCase("candela steradian/square meter") ||
						toUOM.equalsIgnoreCase("lumen/square meter") || toUOM.equalsIgnoreCase("lumen/square centimeter")) {
					// For metric targets the centimeter or nox adjustment is applied before the
					// shared factor; the order does not change the product. For example, 1
					// foot-candle to phot is 1 × 0.0001 × 10.763910417 ≈ 0.00107639.
					if (toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
							toUOM.equalsIgnoreCase("lumen/square centimeter")) {
						val*=0.0001;
					} else if (toUOM.equalsIgnoreCase("nox")) {
						val*=1000.0;
					}
					val*=10.763910417;
				} else if (toUOM.equalsIgnoreCase("watt/square centimeter")) {
					val*=1.576e-06;
				} else if (toUOM.equalsIgnoreCase("flame")) {
					val*=0.25;
				}
				// A target with no factor in this chain leaves val equal to the input. Here that
				// is only the other foot-candle spelling, so lumen/square foot to foot-candle
				// returns the same number.
				result=Double.toString(val);
			} 
			// watt/square centimeter
			else if (fromUOM.equalsIgnoreCase("watt/square centimeter")) {
				// Same direct pattern as the foot-candle source, with this unit's factors for each
				// target group.
				val=inVal;
				if (toUOM.equalsIgnoreCase("lux") || toUOM.equalsIgnoreCase("meter-candle") ||
						toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
						toUOM.equalsIgnoreCase("nox") || toUOM.equalsIgnoreCase("candela steradian/square meter") ||
						toUOM.equalsIgnoreCase("lumen/square meter") || toUOM.equalsIgnoreCase("lumen/square centimeter")) {
					if (toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
							toUOM.equalsIgnoreCase("lumen/square centimeter")) {
						val*=0.0001;
					} else if (toUOM.equalsIgnoreCase("nox")) {
						val*=1000.0;
					}
					val*=6.83e06;
				} else if (toUOM.equalsIgnoreCase("foot-candle") || toUOM.equalsIgnoreCase("lumen/square foot")) {
					val*=634527.76320057;
				} else if (toUOM.equalsIgnoreCase("flame")) {
					val*=158631.94080014;
				}
				result=Double.toString(val);
			}
			// flame
			else if (fromUOM.equalsIgnoreCase("flame")) {
				// Flame source, using the same direct pattern; for example, 1 flame to foot-candle
				// gives 1 × 4.0 = 4.0.
				val=inVal;
				if (toUOM.equalsIgnoreCase("lux") || toUOM.equalsIgnoreCase("meter-candle") ||
						toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
						toUOM.equalsIgnoreCase("nox") || toUOM.equalsIgnoreCase("candela steradian/square meter") ||
						toUOM.equalsIgnoreCase("lumen/square meter") || toUOM.equalsIgnoreCase("lumen/square centimeter")) {
					if (toUOM.equalsIgnoreCase("centimeter-candle") || toUOM.equalsIgnoreCase("phot") ||
							toUOM.equalsIgnoreCase("lumen/square centimeter")) {
						val*=0.0001;
					} else if (toUOM.equalsIgnoreCase("nox")) {
						val*=1000.0;
					}
					val*=43.055641667;
				} else if (toUOM.equalsIgnoreCase("watt/square centimeter")) {
					val*=6.304e-06;
				} else if (toUOM.equalsIgnoreCase("foot-candle") || toUOM.equalsIgnoreCase("lumen/square foot")) {
					val*=4.0;
				}
				result=Double.toString(val);
			} 

		}
	}
	


}
