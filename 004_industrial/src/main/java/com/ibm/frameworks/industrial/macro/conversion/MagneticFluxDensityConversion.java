/*
 * Converts a magnetic flux density between the eleven units listed by getUOMTypes. A caller passes
 * the value, source unit and target unit through setParameterValues, checks isReadyToPerform,
 * calls execute and reads getResult, then calls reset before reusing the instance.
 * isReadyToPerform parses the value into inVal and checks both unit names case-insensitively after
 * trimming; execute runs it again and converts through tesla as a common base. The static methods
 * describe the parameters, result type and category, and main prints every ordered pair of
 * distinct units for the value 90.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class MagneticFluxDensityConversion extends BaseConversionMacro implements
		ConversionMacroInterface {

	/**
	 * Converted value as text; null until execute succeeds, and set back to null by reset.
	 */
	public String result = null;
	/**
	 * Read in the order value, from unit, to unit, matching getParameterNames; elements past the
	 * third are ignored.
	 */
	public Object[] values = null;

	/**
	 * Written as a side effect of isReadyToPerform, not by setParameterValues.
	 */
	double inVal;
	
	/**
	 * A new array is built on each call, and isValidUOM and the branches in execute must use these
	 * exact spellings.
	 */
	public String[] getUOMTypes(){
		return new String[]{"tesla","weber/square meter","weber/square centimeter","weber/square inch",
							"maxwell/square meter", "maxwell/square centimeter","maxwell/square inch",
							"gauss", "line/square centimeter", "line/square inch", "gamma"};
	}
	
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	
	public static void main(String[] args) {
		MagneticFluxDensityConversion tc = new MagneticFluxDensityConversion();
		
		String value = "90";
		
		for(int i = 0; i < tc.getUOMTypes().length;i++){
			for(int j = 0; j < tc.getUOMTypes().length;j++){
				// Same-unit pairs are skipped, so 11 units give 110 printed conversions.
				if(i != j){
					tc.setParameterValues(new Object[]{value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform()){
						tc.execute();
						System.out.println("MagneticFluxDensity: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
		
		

	}

	public static String getDescription() {
		return "Send an magnetic flux density along with its current unit of measurement and its to unit of measurement.";
	}

	public static boolean isVariableListOfParameters(){
		return false;
	}
	
	public static String getMacroCategory() {
		return "MagneticFluxDensity";
	}

	public static String[] getParameterNames() {
		return new String[] { "MagneticFluxDensity","From UOM","To UOM"};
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

		ready = values != null && values.length > 2;
		if(ready){
			try{
				// If Double.parseDouble rejects the text, the macro is not ready and inVal keeps
				// its earlier value.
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
	
	/**
	 * Converts the input value to the base unit first, then from the base unit
	 * to the target unit.
	 */
	public void execute() {

		double val = 0;
		
		// Checking again refreshes inVal from values[0] even if the caller skipped
		// isReadyToPerform; when not ready, result keeps its previous value.
		if(!isReadyToPerform()){
			return;
		}
		
		// For identical units, ignoring case and surrounding spaces, the input text is returned
		// untouched, so "90" stays "90" rather than "90.0".
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result = values[0].toString();
		}else{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			if(fromUOM.equalsIgnoreCase("tesla") || fromUOM.equalsIgnoreCase("weber/square meter") 
				|| fromUOM.equalsIgnoreCase("weber/square centimeter") || fromUOM.equalsIgnoreCase("weber/square inch")
				|| fromUOM.equalsIgnoreCase("maxwell/square meter") || fromUOM.equalsIgnoreCase("maxwell/square centimeter")
				|| fromUOM.equalsIgnoreCase("maxwell/square inch") || fromUOM.equalsIgnoreCase("gauss") 
				|| fromUOM.equalsIgnoreCase("line/square centimeter") || fromUOM.equalsIgnoreCase("line/square inch")
				|| fromUOM.equalsIgnoreCase("gamma")){ 
				// The first step divides by the unit's size in tesla, for example 90 gauss becomes
				// 90 / 1E4 = 0.009 tesla.
				if(fromUOM.equalsIgnoreCase("tesla") || fromUOM.equalsIgnoreCase("weber/square meter")){
					val = inVal;
				}else if(fromUOM.equalsIgnoreCase("maxwell/square meter")){
					val = inVal / 1E8;
				}else if(fromUOM.equalsIgnoreCase("weber/square centimeter")){
					// One weber per square centimeter is 1E4 tesla, so dividing by 0.0001
					// multiplies by ten thousand.
					val = inVal / 0.0001;
				}else if(fromUOM.equalsIgnoreCase("weber/square inch")){
					val = inVal / 0.00064516;
				}else if(fromUOM.equalsIgnoreCase("maxwell/square centimeter") || fromUOM.equalsIgnoreCase("gauss") || fromUOM.equalsIgnoreCase("line/square centimeter")){
					val = inVal / 1E4;
				}else if(fromUOM.equalsIgnoreCase("maxwell/square inch") || fromUOM.equalsIgnoreCase("line/square inch")){
					// 6.4516E4 is 1E8 maxwell per weber times 0.00064516 square meters per square
					// inch, so 1 maxwell/square inch is about 1.55E-5 tesla.
					val = inVal / 6.4516E4;
				}else if(fromUOM.equalsIgnoreCase("gamma")){
					val = inVal / 1E9;
				}//end if from
				
				// The second step multiplies by the target's factor, the inverse of the first
				// step, and tesla or weber/square meter need no change; for example 90 tesla to
				// gauss gives 90 * 1E4 = 900000.0.
				if(toUOM.equalsIgnoreCase("tesla") || toUOM.equalsIgnoreCase("weber/square meter")){
						;
				}else if(toUOM.equalsIgnoreCase("maxwell/square meter")){
					val *= 1E8;
				}else if(toUOM.equalsIgnoreCase("weber/square centimeter")){
					val *= 0.0001 ;
				}else if(toUOM.equalsIgnoreCase("weber/square inch")){
					val *= 0.00064516;
				}else if(toUOM.equalsIgnoreCase("maxwell/square centimeter") || toUOM.equalsIgnoreCase("gauss") || toUOM.equalsIgnoreCase("line/square centimeter")){
					val *= 1E4;
				}else if(toUOM.equalsIgnoreCase("maxwell/square inch") || toUOM.equalsIgnoreCase("line/square inch")){
					val *= 6.4516E4;
				}else if(toUOM.equalsIgnoreCase("gamma")){
					val *= 1E9;
				}//end if to
				// Double.toString switches to exponent form for large or tiny results, so 90 tesla
				// to gamma prints "9.0E10".
				result = Double.toString(val);
			}
		}
	}

}
