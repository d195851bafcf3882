/*
 * Converts a temperature between Celsius, Fahrenheit, kelvin and Rankine using the same call
 * sequence as the flux density macro: setParameterValues, isReadyToPerform, execute, getResult,
 * then reset. isReadyToPerform parses the value into inVal and accepts unit names in any case
 * after trimming. execute picks a direct formula for each of the twelve ordered pairs of distinct
 * units, because these scales differ by an offset as well as a factor. main prints all twelve
 * conversions of 90.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class TemperatureConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Converted value as text; null until execute succeeds, and cleared by reset.
	 */
	public String result = null;
	public Object[] values = null;

	/**
	 * Set from values[0] as a side effect of isReadyToPerform.
	 */
	double inVal;
	
	public String[] getUOMTypes(){
		// Matched without regard to case after trimming, so " KELVIN " is accepted.
		return new String[]{"Celsius","Fahrenheit","kelvin","Rankine"};
	}
	
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	
	public static void main(String[] args) {
		TemperatureConversion tc = new TemperatureConversion();
		
		String value = "90";
		
		for(int i = 0; i < tc.getUOMTypes().length;i++){
			for(int j = 0; j < tc.getUOMTypes().length;j++){
				if(i != j){
					tc.setParameterValues(new Object[]{value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform()){
						tc.execute();
						System.out.println("Temperature: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
		
		

	}

	public static String getDescription() {
		return "Send a temperature value along with its current unit of measurement and its to unit of measurement.";
	}

	public static boolean isVariableListOfParameters(){
		return false;
	}
	
	public static String getMacroCategory() {
		return "TemperatureConversion";
	}

	public static String[] getParameterNames() {
		return new String[] { "Temperature","From UOM","To UOM"};
	}

	public static String[] getParameterTypes() {
		return new String[] { "String","String","String"};
	}
	
	public static String getResultType() {
		return "String";
	}

	public Object getResult() {
		
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	
	private boolean isValidUOM(String val){
		for(int i = 0; i < this.getUOMTypes().length;i++){
			if(val.equalsIgnoreCase(getUOMTypes()[i])){
				return true;
			}
		}
		return false;
	}
	
	public boolean isReadyToPerform() {
		boolean ready = false;

		// Needs at least three elements.
		ready = values != null && values.length > 2;
		if(ready){
			try{
				// Text that Double.parseDouble rejects makes the macro not ready.
				inVal = Double.parseDouble(values[0].toString());	
			}catch(Exception e1){
				ready = false;
			}
			if(ready){
				ready = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
		return ready;
	}

	public void execute() {

		
		
		// Parses the value again; when not ready, result is left as it was.
		if(!isReadyToPerform()){
			return;
		}
		
		// Identical units return the input text exactly as given, not reformatted.
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result = values[0].toString();
		}else{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
				
			//from is celsius
			if(fromUOM.equalsIgnoreCase("Celsius")){
				if(toUOM.equalsIgnoreCase("Fahrenheit")){
					// 1.8 is 9/5, so 90 Celsius gives 162 + 32, about 194 Fahrenheit; binary
					// rounding may add trailing digits.
					result = Double.toString(((1.8 * inVal) + 32));
				}else if(toUOM.equalsIgnoreCase("kelvin")){
					result = Double.toString(inVal + 273.15);
				}else if(toUOM.equalsIgnoreCase("Rankine")){
					// 491.67 is 273.15 * 1.8, since Rankine is kelvin scaled by 1.8.
					result = Double.toString(((1.8 * inVal) + 491.67));
				}
					
			}else if(fromUOM.equalsIgnoreCase("Fahrenheit")){
				//from is Fahrenheit
				if(toUOM.equalsIgnoreCase("Celsius")){
					result = Double.toString((inVal - 32) / 1.8);
				}else if(toUOM.equalsIgnoreCase("kelvin")){
					result = Double.toString(((inVal - 32) / 1.8) + 273.15);
				}else if(toUOM.equalsIgnoreCase("Rankine")){
					// Rankine degrees are the same size as Fahrenheit degrees, so only the 459.67
					// offset is added.
					result = Double.toString((inVal + 459.67));
				}
				
			}else if(fromUOM.equalsIgnoreCase("kelvin")){
				//from is kelvin
				if(toUOM.equalsIgnoreCase("Fahrenheit")){
					result = Double.toString( 1.8 * (inVal - 273.15) + 32);
				}else if(toUOM.equalsIgnoreCase("Celsius")){
					result = Double.toString((inVal - 273.15));
				}else if(toUOM.equalsIgnoreCase("Rankine")){
					result = Double.toString(((inVal - 273.15) * 1.8 + 491.67));
				}
					
			}else if(fromUOM.equalsIgnoreCase("Rankine")){
				//from is Rankine
				if(toUOM.equalsIgnoreCase("Fahrenheit")){
					result = Double.toString((inVal - 459.67));
				}else if(toUOM.equalsIgnoreCase("Celsius")){
					// Dividing by 9 and multiplying by 5 equals dividing by 1.8, so 491.67 Rankine
					// gives 0 Celsius.
					result = Double.toString(((inVal - 491.67) / 9) * 5);
				}else if(toUOM.equalsIgnoreCase("kelvin")){
					// Subtracting 459.67 and then 32 gives (inVal - 491.67) / 1.8 + 273.15, which
					// reduces to inVal / 1.8; for example 90 Rankine is 50 kelvin.
					result = Double.toString(((inVal - 459.67 - 32) / 1.8) + 273.15);
				}
			}
		}
	}

}
