/*
 * Converts a numeric absorbed-dose value from one of 23 named units into another and keeps the
 * parameters and the result as state on the instance. A caller passes a three-element array
 * (value, source unit, target unit) to setParameterValues, checks isReadyToPerform, calls execute
 * and then reads getResult; reset clears that state before the next use. execute divides the value
 * by a per-unit factor to get rad, then multiplies that amount by the target unit's factor. The
 * static methods give the description, category and parameter metadata from the Messages bundle.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Converts absorbed dose values between rad, joule per mass and gray based units.
 * Conversions go through rad (1 rad = 1 centigray = 0.01 gray).
 */
public class AbsorbedDoseConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	/**
	 * Stays null until execute succeeds; a call that returns early leaves whatever the previous
	 * run stored here.
	 */
	public String result = null;
	/**
	 * Expected order is value, source unit, target unit; any elements after the third are ignored.
	 */
	public Object [] values = null;
	/**
	 * Filled as a side effect of isReadyToPerform, which execute calls again so this value is
	 * never stale.
	 */
	double inVal;

	public AbsorbedDoseConversion() {
		super();
	}

	/**
	 * A new array is built on each call, so callers that loop over it, such as main and
	 * isValidUOM, rebuild it every time.
	 */
	public String[] getUOMTypes() {
		return new String[]{"rad","millirad","joule/kilogram", "joule/gram",
				"joule/centigram","joule/milligram","gray","exagray",
				"petagray","teragray","gigagray","megagray","kilogray","hectogray","dekagray",
				"decigray","centigray","milligray",
				"microgray","nanogray","picogray","femtogray","attogray"};
	}
	
	/**
	 * Clears the parameters, result and parsed value so that a later failed execute cannot leave
	 * an old result visible.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}

	/**
	 * Prints the conversion of a sample value between every pair of units.
	 * @param args
	 */
	public static void main(String[] args) {
		
		AbsorbedDoseConversion conversion = new AbsorbedDoseConversion();
		
		// Kept as a String because the parameter array carries text that isReadyToPerform parses.
		String startValue = "90";
		
		// With 23 units and equal pairs skipped, this prints 23 × 22 = 506 conversions.
		for(int i=0;i<conversion.getUOMTypes().length;i++){		
			for(int j=0;j<conversion.getUOMTypes().length;j++){
				if(i==j) continue;
				conversion.setParameterValues(new Object [] {startValue,conversion.getUOMTypes()[i],conversion.getUOMTypes()[j]});
				if (conversion.isReadyToPerform()){
					conversion.execute();
					System.out.println(Messages.getMessage("AbsorbedDoseConversion.24")+startValue+Messages.getMessage("AbsorbedDoseConversion.25")+conversion.getUOMTypes()[i]+Messages.getMessage("AbsorbedDoseConversion.26")+conversion.getUOMTypes()[j]+Messages.getMessage("AbsorbedDoseConversion.27")+conversion.getResult());
					// Reset runs after each printed result so that the next pair starts with no
					// parameters.
					conversion.reset();
				}
			}
		}	
	}

	public static String getDescription() {
		return Messages.getMessage("AbsorbedDoseConversion.28");
	}

	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return Messages.getMessage("AbsorbedDoseConversion.29");
	}

	public static String[] getParameterNames() {		
		return new String [] {Messages.getMessage("AbsorbedDoseConversion.30"),Messages.getMessage("AbsorbedDoseConversion.31"),Messages.getMessage("AbsorbedDoseConversion.32")};
	}

	public static String[] getParameterTypes() {		
		return new String [] {Messages.getMessage("AbsorbedDoseConversion.33"),Messages.getMessage("AbsorbedDoseConversion.34"),Messages.getMessage("AbsorbedDoseConversion.35")};
	}

	public static String getResultType() {
		return Messages.getMessage("AbsorbedDoseConversion.36");
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object [] values) {
		this.values = values;			
	}
	
	/**
	 * Matching ignores case, so "Gray" is accepted; callers trim the text before passing it in.
	 */
	private boolean isValidUOM(String testString) {
		for(int i=0;i<getUOMTypes().length;i++) {
			if (testString.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}

	public boolean isReadyToPerform() {
		// Fewer than three parameters, or none at all, means the conversion cannot run.
		boolean isReady = (values != null) && (values.length > 2);
		
		if (isReady) { // Check is number
			// Any failure, such as "abc" or a null first element, is caught here and marks the
			// call as not ready instead of throwing.
			try {
				inVal = Double.parseDouble(values[0].toString());
			}catch(Exception e) { 
				isReady = false;
			}
		}
		
		if (isReady) { // check for valid UOMs
			// Both unit names are trimmed before checking, so " rad " counts as a valid unit.
			isReady = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		}
		
		return isReady;
	}

	public void execute() {
		// 1 rad = 0.01 Gy = 0.01 J/kg = 100 ergs/gram
		String fromUOM, toUOM;
		double result0 = 0.0;

		// Also refreshes inVal from values[0], which the factor steps below rely on.
		if (!isReadyToPerform()) return;
		
		// Case-insensitive equality returns the original text unchanged, so "90" stays "90" and
		// does not become "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result = values[0].toString(); // no conversion required
			return;
		}
		
		fromUOM = values[1].toString().trim();
		toUOM = values[2].toString().trim();

		// Convert from fromUOM to rad
		if(	   fromUOM.equalsIgnoreCase("rad")
			|| fromUOM.equalsIgnoreCase("millirad")
			|| fromUOM.equalsIgnoreCase("joule/kilogram")
			|| fromUOM.equalsIgnoreCase("joule/gram")
			|| fromUOM.equalsIgnoreCase("joule/centigram")
			|| fromUOM.equalsIgnoreCase("joule/milligram")
			
			|| fromUOM.equalsIgnoreCase("gray")
			|| fromUOM.equalsIgnoreCase("exagray")
			|| fromUOM.equalsIgnoreCase("petagray")
			|| fromUOM.equalsIgnoreCase("teragray")
			|| fromUOM.equalsIgnoreCase("gigagray")
			|| fromUOM.equalsIgnoreCase("megagray")
			|| fromUOM.equalsIgnoreCase("kilogray")
			|| fromUOM.equalsIgnoreCase("hectogray")
			|| fromUOM.equalsIgnoreCase("dekagray")
			|| fromUOM.equalsIgnoreCase("decigray")
			|| fromUOM.equalsIgnoreCase("centigray")
			|| fromUOM.equalsIgnoreCase("milligray")
			|| fromUOM.equalsIgnoreCase("microgray")
			|| fromUOM.equalsIgnoreCase("nanogray")
			|| fromUOM.equalsIgnoreCase("picogray")
			|| fromUOM.equalsIgnoreCase("femtogray")
			|| fromUOM.equalsIgnoreCase("attogray")){
            // Each factor gives how many rad one unit holds, expressed as a divisor: 90 gray /
            // 0.01 = 9000 rad, and 90 millirad / 1000 = 0.09 rad. Rad and centigray are the same
            // size, so they pass through unchanged.
            if (fromUOM.equalsIgnoreCase("rad") || fromUOM.equalsIgnoreCase("centigray") )
            	result0 = inVal;
            else if (fromUOM.equalsIgnoreCase("millirad"))
            	result0 = inVal / 1000.0;
            else if (fromUOM.equalsIgnoreCase("joule/kilogram"))
            	result0 = inVal / 0.01;  //1 joule / kilogram = 100 rad
            else if (fromUOM.equalsIgnoreCase("joule/gram"))
            	result0 = inVal / 0.00001;
            else if (fromUOM.equalsIgnoreCase("joule/centigram"))
            	result0 = inVal / 0.0000001;
            else if (fromUOM.equalsIgnoreCase("joule/milligram"))
            	result0 = inVal / 0.00000001;
            else if (fromUOM.equalsIgnoreCase("gray"))
            	result0 = inVal / 0.01;
            else if (fromUOM.equalsIgnoreCase("exagray"))
            	result0 = inVal / 1E-20;
            else if (fromUOM.equalsIgnoreCase(Messages.getMessage("AbsorbedDoseConversion.69"))) 
            	result0 = inVal / 1E-17;
            else if (fromUOM.equalsIgnoreCase("teragray"))
            	result0 = inVal / 1E-14;
            else if (fromUOM.equalsIgnoreCase("gigagray"))
            	result0 = inVal / 1E-11;
            else if (fromUOM.equalsIgnoreCase("megagray"))
            	result0 = inVal / 1E-8;
            else if (fromUOM.equalsIgnoreCase("kilogray"))
            	result0 = inVal / 1E-5;
            else if (fromUOM.equalsIgnoreCase("hectogray"))
            	result0 = inVal / 0.0001;
            else if (fromUOM.equalsIgnoreCase("dekagray"))
            	result0 = inVal / 0.001;
            else if (fromUOM.equalsIgnoreCase("decigray"))
            	result0 = inVal / 0.1;
            else if (fromUOM.equalsIgnoreCase("milligray"))
            	result0 = inVal / 10.0;
            else if (fromUOM.equalsIgnoreCase("microgray"))
            	result0 = inVal / 10000.0;
            else if (fromUOM.equalsIgnoreCase("nanogray"))
            	result0 = inVal / 1E7;
            else if (fromUOM.equalsIgnoreCase("picogray"))
            	result0 = inVal / 1E10;
            else if (fromUOM.equalsIgnoreCase("femtogray"))
            	result0 = inVal / 1E13;
            else if (fromUOM.equalsIgnoreCase("attogray"))
            	result0 = inVal / 1E16;
            
		}
		else { // could not find fromUOM
			// Unreachable when isReadyToPerform passed, because the list above matches every name
			// that getUOMTypes returns; it leaves result untouched.
			return;
		}

		 // Convert to the toUOM
		 if(toUOM.equalsIgnoreCase("rad") || toUOM.equalsIgnoreCase("centigray")){
			 // The rad amount is converted back with the same factors used above, now as
			 // multipliers: 9000 rad × 0.01 = 90 gray, and 9000 rad × 1E-5 gives about 0.09
			 // kilogray.
			 result = Double.toString(result0);
		 }else if(toUOM.equalsIgnoreCase("millirad")){
			 // Each rad holds 1000 millirad, so 9000 rad gives 9,000,000 millirad.
			 result = Double.toString(result0 * 1000.0);
		 }else if(toUOM.equalsIgnoreCase("joule/kilogram")){
			 // Each joule per kilogram is 100 rad, so the factor is 0.01 here.
			 result = Double.toString(result0 * 0.01);  //1 joule / kilogram = 100 rad
		 }else if(toUOM.equalsIgnoreCase("joule/gram")){
			 // The gram-based energy units scale from the kilogram case by the mass ratio:
			 // joule/gram is 1000 times larger per unit, which gives 0.01 / 1000 = 0.00001.
			 result = Double.toString(result0 * 0.00001);
		 }else if(toUOM.equalsIgnoreCase("joule/centigram")){
			 result = Double.toString(result0 * 0.0000001);
		 }else if(toUOM.equalsIgnoreCase("joule/milligram")){
			 result = Double.toString(result0 * 0.00000001);
		 }else if(toUOM.equalsIgnoreCase("gray")){
			 result = Double.toString(result0 * 0.01);
		 }else if(toUOM.equalsIgnoreCase("exagray")){
			 // The factors for the prefixed gray units are the prefix power times 0.01: exagray is
			 // 1E18 gray, so one rad is 1E-2 / 1E18 = 1E-20 exagray.
			 result = Double.toString(result0 * 1E-20);
		 }else if(toUOM.equalsIgnoreCase("petagray")){
			 result = Double.toString(result0 * 1E-17);
		 }else if(toUOM.equalsIgnoreCase("teragray")){
			 result = Double.toString(result0 * 1E-14);
		 }else if(toUOM.equalsIgnoreCase("gigagray")){
			 result = Double.toString(result0 * 1E-11);
		 }else if(toUOM.equalsIgnoreCase("megagray")){
			 result = Double.toString(result0 * 1E-8);
		 }else if(toUOM.equalsIgnoreCase("kilogray")){
			 result = Double.toString(result0 * 1E-5);
		 }else if(toUOM.equalsIgnoreCase("hectogray")){
			 result = Double.toString(result0 * 0.0001);
		 }else if(toUOM.equalsIgnoreCase("dekagray")){
			 result = Double.toString(result0 * 0.001);
		 }else if(toUOM.equalsIgnoreCase("decigray")){
			 result = Double.toString(result0 * 0.1);
		 }else if(toUOM.equalsIgnoreCase("milligray")){
			 // Smaller prefixes invert this: one rad is 0.01 gray, which equals 10 milligray.
			 result = Double.toString(result0 * 10.0);
		 }else if(toUOM.equalsIgnoreCase("microgray")){
			 result = Double.toString(result0 * 10000.0);
		 }else if(toUOM.equalsIgnoreCase("nanogray")){
			 result = Double.toString(result0 * 1E7);
		 }else if(toUOM.equalsIgnoreCase("picogray")){
			 result = Double.toString(result0 * 1E10);
		 }else if(toUOM.equalsIgnoreCase("femtogray")){
			 result = Double.toString(result0 * 1E13);
		 }else if(toUOM.equalsIgnoreCase("attogray")){
			 // Double.toString may print very large or very small results in exponent form, for
			 // example "9.0E19".
			 result = Double.toString(result0 * 1E16);		 
		 }else {
			// Like the source branch, this cannot be reached after a successful readiness check,
			// and result keeps its earlier value.
			return;
		 }
	}

}
