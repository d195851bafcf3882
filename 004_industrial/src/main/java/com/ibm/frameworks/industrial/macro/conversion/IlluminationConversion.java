/*
 * Converts an illuminance amount between twelve unit names, given as an amount string, a source
 * unit name and a target unit name. Callers set the three values with setParameterValues, check
 * isReadyToPerform, then call execute and read getResult, and reset clears the shared state
 * between runs. isReadyToPerform parses the amount into inVal as a side effect, and execute
 * repeats that check so it always works on the current values. Foot-candle, flame and watt/square
 * centimeter sources each have their own factor table; every other source is first brought to lux
 * and then scaled to the target.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class IlluminationConversion extends BaseConversionMacro implements  ConversionMacroInterface {

	public String result=null;
	public Object[] values= null; 
    /**
     * Numeric amount parsed from values[0]; written only by isReadyToPerform and zeroed by reset.
     */
    double inVal;

    @Override
    public String[] getUOMTypes () {
    	// A fresh array is built on each call; input names match case-insensitively after
    	// trimming, and this order also drives the pair loop in main.
    	return new String[] {"lux", "meter-candle", "centimeter-candle", "phot", "nox", "candela steradian/square meter",
    			"lumen/square meter", "lumen/square centimeter", "foot-candle", "lumen/square foot", "watt/square centimeter", "flame"};
    }
    
    @Override
    public void reset () {
    	values= null;
    	result= null;
    	inVal= 0;
    }

	public static void main (String[] args) {
		IlluminationConversion tc= new IlluminationConversion();
		String value= "90";
		
		// Tries every ordered pair of distinct units on the amount 90, resetting after each
		// printed result.
		for (int i= 0; i < tc.getUOMTypes().length; i++) {
			for (int j= 0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println("Illumination: " + value + " : " + tc.getUOMTypes()[i] + " to " +
								tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription () {
		return "Send an illumination value along with its current unit of measurement and its to unit of measurement.";
	}
	
	public static boolean isVariableListOfParameters () {
		return false;
	}

	public static String getMacroCategory() {
		return "IlluminationConversion";
	}
	
	public static String[] getParameterNames() {
		return new String[] {"Illumination", "From UOM", "To UOM"};
	}
	
	public static String[] getParameterTypes () {
		return new String[] {"String", "String", "String"};
	}

	public static String getResultType() {
		return "String";
	}

	@Override
	public Object getResult () {
		return result;
	}

	@Override
	public void setParameterValues(Object[] theValues) {
		values= theValues;
	}
	
	private boolean isValidUOM (String val) {
		for (int i= 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}
	
	@Override
	public boolean isReadyToPerform() {
		boolean ready= false;

		// Needs at least three entries (amount, source unit, target unit); any extra entries are
		// ignored.
		ready= ((values != null) && (values.length > 2));
		
		if (ready) {
			// A parse failure, such as "abc", marks the input as not ready instead of throwing.
			try {
				inVal= Double.parseDouble(values[0].toString());
			}catch (Exception e1) {
				ready= false;
			}
			if (ready)
				ready= isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		}
		
		return ready;
	}

	// Scales a lux-based value into the given metric target unit
	private double scaleMetric (double val, String toUOM) {
		// Only the centimeter group and nox change the value; any other target comes back
		// unscaled, so callers apply their own lux factor afterwards.
		if (toUOM.equalsIgnoreCase("centimeter-candle") || (toUOM.equalsIgnoreCase("phot")) ||
			(toUOM.equalsIgnoreCase("lumen/square centimeter")))
			val*= 0.0001;
		else if (toUOM.equalsIgnoreCase("nox"))
			val*= 1000;
		return val;
	}

	@Override
	public void execute() {
		double val= 0;
		
		// When not ready, result keeps whatever value it held before.
		if (!isReadyToPerform())
			return;

		// A matching unit pair in any letter case returns the amount string as given, with no
		// parsing or round-off.
		if ((values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))) {
			result= values[0].toString();
			return;
		}

		String fromUOM= values[1].toString().trim();// Add input if need be
		String toUOM= values[2].toString().trim();

		// Foot-candle and lumen/square foot are handled as one unit: 90 foot-candle to lux leaves
		// 90 from scaleMetric, times 10.763910417 gives about 968.75, and to phot it is 90 ×
		// 0.0001 × 10.763910417 ≈ 0.0969.
		if (fromUOM.equalsIgnoreCase("foot-candle") || (fromUOM.equalsIgnoreCase("lumen/square foot"))) {
			val= inVal;
			if (toUOM.equalsIgnoreCase("watt/square centimeter"))
				val*= 1.576e-6;
			else if (toUOM.equalsIgnoreCase("flame"))
				val*= .25;
			else if (!toUOM.equalsIgnoreCase("foot-candle") && !toUOM.equalsIgnoreCase("lumen/square foot"))
				val= scaleMetric(val, toUOM) * 10.763910417;
			result= Double.toString(val);
			return;
		}

		// Flame converts directly to the watt and foot units; any other target goes through
		// scaleMetric and the 43.055641667 lux factor.
		if (fromUOM.equalsIgnoreCase("flame")) {
			val= inVal;
			if (toUOM.equalsIgnoreCase("watt/square centimeter"))
				val*= 6.304e-6;
			else if (toUOM.equalsIgnoreCase("foot-candle") || (toUOM.equalsIgnoreCase("lumen/square foot")))
				val*= 4.0;
			else
				val= scaleMetric(val, toUOM) * 43.055641667;
			result= Double.toString(val);
			return;
		}

		if (fromUOM.equalsIgnoreCase("watt/square centimeter")) {
			val= inVal;
			if (toUOM.equalsIgnoreCase("foot-candle") || (toUOM.equalsIgnoreCase("lumen/square foot")))
				val*= 634527.76320057;
			else if (toUOM.equalsIgnoreCase("flame"))
				val*= 158631.94080014;
			else
				val= scaleMetric(val, toUOM) * 6.83e6;
			result= Double.toString(val);
			return;
		}
				
		// The remaining sources are brought to lux: the centimeter group divides by 0.0001, so 90
		// phot becomes 900000 lux, and nox divides by 1000.
		if (fromUOM.equalsIgnoreCase("lux") || (fromUOM.equalsIgnoreCase("meter-candle")) || 
				(fromUOM.equalsIgnoreCase("candela steradian/square meter")) ||
				(fromUOM.equalsIgnoreCase("lumen/square meter")))
			val= inVal;
		else if (fromUOM.equalsIgnoreCase("centimeter-candle") || (fromUOM.equalsIgnoreCase("phot")) ||
				(fromUOM.equalsIgnoreCase("lumen/square centimeter")))
			val= inVal / .0001;
		else if (fromUOM.equalsIgnoreCase("nox"))
			val= inVal / 1000;
						
		// Lux is then scaled to the target, so 90 lux to foot-candle gives 90 × 0.09290304 ≈
		// 8.361; the lux group needs no factor, hence the empty branch.
		if (toUOM.equalsIgnoreCase("foot-candle") || (toUOM.equalsIgnoreCase("lumen/square foot"))) 
			val*= .09290304;
		else if (toUOM.equalsIgnoreCase("watt/square centimeter"))
			val*= 1.46e-7;
		else if (toUOM.equalsIgnoreCase("flame"))
			val*= .02322576;
		else if (toUOM.equalsIgnoreCase("lux") || (toUOM.equalsIgnoreCase("meter-candle")) || 
			(toUOM.equalsIgnoreCase("candela steradian/square meter")) ||
			(toUOM.equalsIgnoreCase("lumen/square meter")))
			;
		else if (toUOM.equalsIgnoreCase("centimeter-candle") || (toUOM.equalsIgnoreCase("phot")) ||
			(toUOM.equalsIgnoreCase("lumen/square centimeter")))
			val*= 0.0001;
		else if (toUOM.equalsIgnoreCase("nox"))
			val*= 1000;
		
		result= Double.toString(val);
	}

}
