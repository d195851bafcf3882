/*
 * Converts a temperature between Celsius, Fahrenheit, kelvin and Rankine, with a direct formula
 * for each ordered pair of distinct scales. A caller passes (value, from unit, to unit) to
 * setParameterValues, isReadyToPerform parses and validates them, execute fills result, and
 * getResult reads it. reset clears the state for reuse. Static methods return localized labels
 * from Messages, and main prints all twelve conversions of the value 90.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class  TemperatureConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	/**
	 * Matched ignoring case after trimming; execute's branches use these same spellings.
	 */
	public String[] getUOMTypes() {
		String[] units = {"Celsius","Fahrenheit","kelvin","Rankine"};
		return units;		
	}

	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}

	/**
	 * Runs the 4 × 3 = 12 ordered pairs of distinct scales.
	 */
	public static void main(String[] args) {
		TemperatureConversion conversion = new TemperatureConversion();
		String val = "90";
		for(int j = 0; j < conversion.getUOMTypes().length; j++){
			for (int i = 0; i < conversion.getUOMTypes().length; i++) {
				if(i == j)
					continue;  // same unit...
				conversion.setParameterValues(new Object[]{val, conversion.getUOMTypes()[j], conversion.getUOMTypes()[i]});
				if(conversion.isReadyToPerform()){
					conversion.execute();
					System.out.println(Messages.getMessage("TemperatureConversion.5") + val +  //$NON-NLS-1$
							Messages.getMessage("TemperatureConversion.6") +  
							conversion.getUOMTypes()[j] + Messages.getMessage("TemperatureConversion.7") +   //$NON-NLS-1$
							conversion.getUOMTypes()[i] + Messages.getMessage("TemperatureConversion.8") +   //$NON-NLS-1$
							conversion.getResult());
					conversion.reset();
				}
			}
		}
	}

	public static String getDescription() {
		return Messages.getMessage("TemperatureConversion.9");  //$NON-NLS-1$
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("TemperatureConversion.10");   //$NON-NLS-1$
	}

	public static String[] getParameterNames() {
		String[] names = {Messages.getMessage("TemperatureConversion.11"),  //$NON-NLS-1$
				Messages.getMessage("TemperatureConversion.12"),   //$NON-NLS-1$
				Messages.getMessage("TemperatureConversion.13")};  //$NON-NLS-1$

		return names;	
	}

	public static String[] getParameterTypes() {
		String[] types = {Messages.getMessage("TemperatureConversion.14"),   //$NON-NLS-1$
				Messages.getMessage("TemperatureConversion.15"),   //$NON-NLS-1$
				Messages.getMessage("TemperatureConversion.16")};  //$NON-NLS-1$

		return types;	
	}

	public static String getResultType() {
		return Messages.getMessage("TemperatureConversion.17");   //$NON-NLS-1$
	}

	/**
	 * result stays null until execute succeeds; inVal is the number parsed by the latest
	 * isReadyToPerform call.
	 */
	public String result = null;
	public Object[] values = null; // stringInputValue, fromUnit, toUnit
	double inVal;

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] values) {
		this.values = values;		
	}

	private boolean isValidUOM(String uom){
		for(int i = 0; i < getUOMTypes().length; i++){
			if(uom.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	/**
	 * Needs at least three values, a first value that parses as a double, and two valid unit
	 * names. It also stores the parsed number in inVal for execute.
	 */
	public boolean isReadyToPerform() {
		boolean ready = (values != null && values.length > 2);
		if(ready){
			try {
				inVal = Double.parseDouble(values[0].toString()); // value in
			} catch (Exception e) {
				ready = false;
			}
			if(ready)  // then check from and to units
				ready = (isValidUOM(values[1].toString().trim()) && (isValidUOM(values[2].toString().trim())));
		}
		return ready;
	}

	public void execute() {	
		if(!isReadyToPerform())
			return;
		// For equal units the input text is returned unchanged.
		boolean quit = values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim());  // same
		if(quit){
			result = values[0].toString();  // same units
		}else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			// 1.8 is the size of a Fahrenheit or Rankine degree per Celsius or kelvin degree.
			// 273.15 is the kelvin value at 0 °C, 491.67 the Rankine value at 0 °C, and 459.67 the
			// Rankine value at 0 °F.
			if(fromUOM.equalsIgnoreCase("Celsius")){  //$NON-NLS-1$
				if(toUOM.equalsIgnoreCase("Fahrenheit")){  //$NON-NLS-1$
					result = Double.toString((inVal * 1.8) + 32);	
				}else if(toUOM.equalsIgnoreCase("kelvin")){  //$NON-NLS-1$
					result = Double.toString(inVal + 273.15);	
				}else if(toUOM.equalsIgnoreCase("Rankine")){  //$NON-NLS-1$
					result = Double.toString((inVal * 1.8) + 491.67);	
				}
			}else if(fromUOM.equalsIgnoreCase("Fahrenheit")){  //$NON-NLS-1$
				if(toUOM.equalsIgnoreCase("Celsius")){  //$NON-NLS-1$
					// For example, 90 °F gives (90 − 32) / 1.8 ≈ 32.22 °C, and the kelvin branch
					// below adds 273.15 for ≈ 305.37 K.
					result = Double.toString((inVal - 32)/ 1.8);	
				}else if(toUOM.equalsIgnoreCase("kelvin")){  //$NON-NLS-1$
					result = Double.toString((inVal - 32)/ 1.8 + 273.15);	
				}else if(toUOM.equalsIgnoreCase("Rankine")){  //$NON-NLS-1$
					result = Double.toString(inVal + 459.67);	
				}
			}else if(fromUOM.equalsIgnoreCase("kelvin")){  //$NON-NLS-1$
				if(toUOM.equalsIgnoreCase("Fahrenheit")){  //$NON-NLS-1$
					result = Double.toString(1.8* (inVal - 273.15) + 32);	
				}else if(toUOM.equalsIgnoreCase("Celsius")){  //$NON-NLS-1$
					result = Double.toString(inVal - 273.15);	
				}else if(toUOM.equalsIgnoreCase("Rankine")){  //$NON-NLS-1$
					// Kelvin and Rankine both start at absolute zero, so only the 1.8 scale
					// applies: 300 K gives 540 °R.
					result = Double.toString(inVal * 1.8);	
				}
			}else if(fromUOM.equalsIgnoreCase("Rankine")){  //$NON-NLS-1$
				if(toUOM.equalsIgnoreCase("Fahrenheit")){  //$NON-NLS-1$
					result = Double.toString(inVal - 459.67);	
				}else if(toUOM.equalsIgnoreCase("Celsius")){  //$NON-NLS-1$
					// Dividing by 9 and multiplying by 5 equals dividing by 1.8, so 90 °R gives
					// (90 − 491.67) / 9 × 5 = −223.15 °C.
					result = Double.toString(((inVal - 491.67)/ 9) * 5);	
				}else if(toUOM.equalsIgnoreCase("kelvin")){  //$NON-NLS-1$
					result = Double.toString(inVal / 1.8);	
				}
			}
		}
	}
}
