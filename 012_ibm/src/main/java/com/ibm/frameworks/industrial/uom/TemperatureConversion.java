/*
 * Converts a temperature between Celsius, Fahrenheit, kelvin and Rankine. A caller passes a value
 * array of number, source unit and target unit to setParameterValues, then calls execute, which
 * rechecks the input through isReadyToPerform and stores the converted number as a string for
 * getResult. The parsed input, the array and the result are instance state, so one instance
 * handles one conversion at a time, and reset clears it between uses. The static methods supply
 * localized metadata about the macro from the uom message bundle.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class TemperatureConversion extends BaseConversionMacro implements ConversionMacroInterface {
	
	/**
	 * Stays null until execute succeeds, and is left unchanged when the input is not ready.
	 */
	public String result = null;
	public Object values[] = null;
	/**
	 * Set only as a side effect of isReadyToPerform, which is why execute calls that check before
	 * reading it.
	 */
	double inVal;
	
	
	/**
	 * Unit names are matched ignoring case in isValidUOM and execute, so "KELVIN" is also
	 * accepted.
	 */
	public String[] getUOMTypes(){
		return new String[]{"Celsius","Fahrenheit","kelvin","Rankine"};
		}
	
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	
	public static void main(String[] args){
		TemperatureConversion tc = new TemperatureConversion();
		String temp = "90";
		
		// Runs every ordered pair of distinct units, 4 × 3 = 12 conversions of "90".
		for (int i=0;i<tc.getUOMTypes().length;i++)
			for (int j=0;j<tc.getUOMTypes().length;j++)
				if(i!=j){
					tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()){
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.5", null,Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.6", null,Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.7", null,Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.8", null,Locale.getDefault())+tc.getResult());
						tc.reset();
					}
				}
	}

	public static String getDescription() {		
		return MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.9", null,Locale.getDefault());
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.10", null,Locale.getDefault());
	}

	public static String[] getParameterNames() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.11", null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.12", null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.13", null,Locale.getDefault())};
	}

	public static String[] getParameterTypes() {
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.14", null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.15", null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.16", null,Locale.getDefault())};
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "TemperatureConversion.17", null,Locale.getDefault());
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
			values = theValues;
	}
	
	private boolean isValidUOM(String val){
		for (int i=0;i<this.getUOMTypes().length;i++)
			if (val.equalsIgnoreCase(this.getUOMTypes()[i]))
				return true;
		return false;
	}

	public boolean isReadyToPerform() {
		boolean bool = false;
		// Needs at least three entries; any beyond the third are ignored.
		bool = ((values!=null)&&(values.length>2));
		if (bool){
			try {
				// A non-numeric or null first value is caught here and makes the input not ready
				// instead of throwing.
				inVal = Double.parseDouble((values[0]).toString());
			}catch (Exception e) {
				bool = false;
			}
			if (bool)
				bool = ((isValidUOM((values[1]).toString().trim())) && (isValidUOM((values[2]).toString().trim())));
		}
		return bool;
	}

	public void execute() {
		if (!isReadyToPerform())
			return;
		
		// With matching units the original text is returned unparsed, so "90" Celsius to Celsius
		// gives "90", not "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
			result = values[0].toString();
		else{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			if (fromUOM.equalsIgnoreCase("Celsius")){
				if (toUOM.equalsIgnoreCase("Fahrenheit")){
					// For example, 90 °C gives 90 × 1.8 + 32 = 194.0.
					result = Double.toString(((inVal*1.8)+ 32));
				}
				else if (toUOM.equalsIgnoreCase("kelvin")){
					result = Double.toString((inVal+273.15));
				}
				else if (toUOM.equalsIgnoreCase("Rankine")){
					// Rankine is Fahrenheit plus 459.67, so 90 °C gives 162 + 491.67 = 653.67.
					result = Double.toString((inVal*1.8)+491.67);
				}						
			}
			else if (fromUOM.equalsIgnoreCase("Fahrenheit")){
				if (toUOM.equalsIgnoreCase("Celsius"))
					result = Double.toString(((inVal-32)/1.8));
				else if (toUOM.equalsIgnoreCase("kelvin"))
					result = Double.toString(((inVal-32)/1.8)+273.15);
				else if (toUOM.equalsIgnoreCase("Rankine"))
					result = Double.toString(inVal+459.67);				
			}
			else if (fromUOM.equalsIgnoreCase("kelvin")){
				// Each kelvin conversion first subtracts 273.15 to reach Celsius, then applies the
				// Celsius formula.
				if (toUOM.equalsIgnoreCase("Fahrenheit"))
					result = Double.toString(((inVal-273.15)*1.8)+32);
				else if (toUOM.equalsIgnoreCase("Celsius"))
					result = Double.toString((inVal-273.15));
				else if (toUOM.equalsIgnoreCase("Rankine"))
					result = Double.toString(((inVal-273.15)*1.8) +491.67);				
			}
			else if (fromUOM.equalsIgnoreCase("Rankine")){
				// Rankine to kelvin goes through Fahrenheit and Celsius in turn; the Celsius
				// branch gives 0.0 for 491.67. The doubles may carry small rounding digits in the
				// result string.
				if (toUOM.equalsIgnoreCase("Fahrenheit"))
					result = Double.toString(inVal-459.67);	
				else if (toUOM.equalsIgnoreCase("Celsius"))
					result = Double.toString(((inVal-491.67)/9)*5);
				else if (toUOM.equalsIgnoreCase("kelvin"))
					result = Double.toString((((inVal-459.67)-32)/1.8) +273.15);				
			}							
		}		
	}


}
