/*
 * Converts a numeric text value between eleven magnetic flux density units by scaling it to tesla
 * first and then from tesla to the target unit. A caller passes a three-element array (value, from
 * unit, to unit) to setParameterValues, may check isReadyToPerform, then calls execute and reads
 * the text from getResult. reset clears that state before reuse. The static methods supply
 * localized labels through Messages, and main prints every ordered pair of distinct units for the
 * value 90.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class  MagneticFluxDensityConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	/**
	 * isValidUOM matches these names ignoring case, and execute branches on the same spellings, so
	 * renaming one means changing the matching branches too.
	 */
	public String[] getUOMTypes() {
		String[] units = {"tesla","weber/square meter","weber/square centimeter","weber/square inch","maxwell/square meter",
				"maxwell/square centimeter","maxwell/square inch","gauss", "line/square centimeter","line/square inch","gamma"};
		return units;		
	}


	/**
	 * Runs the 11 × 10 = 110 ordered pairs of different units, calling reset after each print.
	 */
	public static void main(String[] args) {
		MagneticFluxDensityConversion mdc = new MagneticFluxDensityConversion();
		String val = "90";
		for(int j = 0; j < mdc.getUOMTypes().length; j++){
			for (int i = 0; i < mdc.getUOMTypes().length; i++) {
				if(i == j)
					continue;  // same unit...
				mdc.setParameterValues(new Object[]{val, mdc.getUOMTypes()[j], mdc.getUOMTypes()[i]});
				if(mdc.isReadyToPerform()){
					mdc.execute();
					System.out.println(Messages.getMessage("MagneticFluxDensityConversion.12") + val + //$NON-NLS-1$
							Messages.getMessage("MagneticFluxDensityConversion.13") +  mdc.getUOMTypes()[j] + //$NON-NLS-1$
							Messages.getMessage("MagneticFluxDensityConversion.14") +   //$NON-NLS-1$
									mdc.getUOMTypes()[i] + Messages.getMessage("MagneticFluxDensityConversion.15") +   //$NON-NLS-1$
											mdc.getResult());
					mdc.reset();
				}
			}
		}
	}

	public static String getDescription() {
		return Messages.getMessage("MagneticFluxDensityConversion.16");  //$NON-NLS-1$
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("MagneticFluxDensityConversion.17");	
	}

	public static String[] getParameterNames() {
		String[] names = {Messages.getMessage("MagneticFluxDensityConversion.18"), //$NON-NLS-1$
				Messages.getMessage("MagneticFluxDensityConversion.19"),  //$NON-NLS-1$
				Messages.getMessage("MagneticFluxDensityConversion.20")};  //$NON-NLS-1$

		return names;	
	}

	public static String[] getParameterTypes() {
		String[] types = {Messages.getMessage("MagneticFluxDensityConversion.21"), //$NON-NLS-1$
				Messages.getMessage("MagneticFluxDensityConversion.22"),  //$NON-NLS-1$
				Messages.getMessage("MagneticFluxDensityConversion.23")};  //$NON-NLS-1$

		return types;	
	}

	public static String getResultType() {
		return Messages.getMessage("MagneticFluxDensityConversion.24");  //$NON-NLS-1$
	}

	/**
	 * result is the converted text, null until execute succeeds; inVal is refreshed by each
	 * isReadyToPerform call.
	 */
	public String result = null;
	public Object[] values = null; // stringInputValue, fromUnit, toUnit
	double inVal;
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] values) {
		this.values = values;		
	}

	/**
	 * determine if valid unit of measurement
	 * @param uom String
	 * @return true if valid unit of measurement
	 */
	private boolean isValidUOM(String uom){
		for(int i = 0; i < getUOMTypes().length; i++){
			if(uom.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	/**
	 * Ready needs at least three values, a first value that parses as a double ("abc" or a null
	 * element falls into the catch and gives false), and two trimmed unit names found in
	 * getUOMTypes. Parsing also stores the number in inVal, which execute relies on.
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

	/**
	 * Repeating the check keeps inVal in step with the current values even if the caller skipped
	 * it; when the inputs are not ready, the old result stays.
	 */
	public void execute() {	
		double outVal = 0;
		if(!isReadyToPerform())
			return;
		// For equal units (ignoring case) the input text is returned as given, not parsed or
		// reformatted.
		boolean quit = values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim());  // same
		if(quit){
			result = values[0].toString();  // same units
		}else {  // convert through tesla
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			if(fromUOM.equalsIgnoreCase("tesla") || fromUOM.equalsIgnoreCase("weber/square meter") || //$NON-NLS-1$ //$NON-NLS-2$
					fromUOM.equalsIgnoreCase("weber/square centimeter") ||  //$NON-NLS-1$
					fromUOM.equalsIgnoreCase("weber/square inch") || fromUOM.equalsIgnoreCase("maxwell/square meter") || //$NON-NLS-1$ //$NON-NLS-2$
					fromUOM.equalsIgnoreCase("maxwell/square centimeter") || fromUOM.equalsIgnoreCase("maxwell/square inch") ||  //$NON-NLS-1$ //$NON-NLS-2$
					fromUOM.equalsIgnoreCase("gauss") || fromUOM.equalsIgnoreCase("line/square centimeter") ||  //$NON-NLS-1$ //$NON-NLS-2$
					fromUOM.equalsIgnoreCase("line/square inch") || fromUOM.equalsIgnoreCase("gamma")) {  //$NON-NLS-1$ //$NON-NLS-2$

				// incoming to tesla
				if(fromUOM.equalsIgnoreCase("tesla") || fromUOM.equalsIgnoreCase("weber/square meter")){  //$NON-NLS-1$ //$NON-NLS-2$
					outVal = inVal;  // no conversion necessary, already tesla
				}else if(fromUOM.equalsIgnoreCase("maxwell/square meter")){  //$NON-NLS-1$
					outVal = inVal / 1e8;
				}else if(fromUOM.equalsIgnoreCase("weber/square centimeter")){  //$NON-NLS-1$
					// Dividing by 1e-4 multiplies by 1e4 because one square centimeter is 1e-4
					// square meter, so 2 Wb/cm² gives 20000 T.
					outVal = inVal / 1e-4;
				}else if(fromUOM.equalsIgnoreCase("weber/square inch")){  //$NON-NLS-1$
					// 0.00064516 is one square inch in square meters.
					outVal = inVal / 0.00064516;  
				}else if(fromUOM.equalsIgnoreCase("maxwell/square centimeter") || fromUOM.equalsIgnoreCase("gauss") || fromUOM.equalsIgnoreCase("line/square centimeter")){  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					outVal = inVal / 1e4; 
				}else if(fromUOM.equalsIgnoreCase("maxwell/square inch") || fromUOM.equalsIgnoreCase("line/square inch")){  //$NON-NLS-1$ //$NON-NLS-2$
					// 1e-8 weber per maxwell divided by 0.00064516 square meter gives 1/64516
					// tesla.
					outVal = inVal / 64516.0;
				}else if(fromUOM.equalsIgnoreCase("gamma")){  //$NON-NLS-1$
					outVal = inVal / 1e9; 
				}

				// from tesla, keep or multiply with a constant
				if(toUOM.equalsIgnoreCase("tesla") || toUOM.equalsIgnoreCase("weber/square meter")){  //$NON-NLS-1$ //$NON-NLS-2$
					// output already in the correct unit
				}else if(toUOM.equalsIgnoreCase("maxwell/square meter")){  //$NON-NLS-1$
					// Each factor here is the inverse of its first-stage factor. For 90 gauss to
					// weber/square inch, the first stage gives 90 / 1e4 = 0.009 T, and this stage
					// gives 0.009 × 0.00064516 = 5.80644e-6.
					outVal = outVal * 1e8;
				}else if(toUOM.equalsIgnoreCase("weber/square centimeter")){  //$NON-NLS-1$
					outVal = outVal * 1e-4;
				}else if(toUOM.equalsIgnoreCase("weber/square inch")){  //$NON-NLS-1$
					outVal = outVal * 0.00064516;
				}else if(toUOM.equalsIgnoreCase("maxwell/square centimeter") || toUOM.equalsIgnoreCase("gauss") || toUOM.equalsIgnoreCase("line/square centimeter")){  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					outVal = outVal * 1e4; 
				}else if(toUOM.equalsIgnoreCase("maxwell/square inch") || toUOM.equalsIgnoreCase("line/square inch")){  //$NON-NLS-1$ //$NON-NLS-2$
					outVal = outVal * 64516.0;
				}else if(toUOM.equalsIgnoreCase("gamma")){  //$NON-NLS-1$
					outVal = outVal * 1e9;
				}
				// Double.toString uses scientific notation below 1e-3, so results like the example
				// above come out as "5.80644E-6"-style text, with possible floating-point rounding
				// in the last digits.
				result = Double.toString(outVal);					
			} 
		}
	}
}
