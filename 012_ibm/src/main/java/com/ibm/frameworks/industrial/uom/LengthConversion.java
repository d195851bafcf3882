/*
 * Converts a length between nine units. A caller first stores a numeric value and a source and a
 * target unit name with setParameterValues. It then checks them with isReadyToPerform and runs
 * execute, which scales the number by a fixed factor picked from the unit pair, and reads the text
 * answer from getResult. The state between these calls lives in the public fields, and reset
 * clears it between uses, as main does. The static methods return descriptive text from the uom
 * message bundle in the default locale.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class LengthConversion extends BaseConversionMacro implements ConversionMacroInterface {
    /**
     * Holds the last converted value as text. It stays null until execute assigns it, and an
     * execute call that fails its readiness check leaves the previous answer in place.
     */
    public String result=null;
    /**
     * The code reads slot 0 as the number, slot 1 as the source unit and slot 2 as the target
     * unit, and ignores any further slots.
     */
    public Object [] values=null;
	/**
	 * Filled as a side effect of isReadyToPerform, so it is only meaningful after that check has
	 * passed.
	 */
	double inVal;

	/**
	 * Builds a new array on each call, so callers may change the returned array without affecting
	 * validation. Names are later matched ignoring case after trimming, and the inner space in
	 * "league nautical" must match exactly.
	 */
	public String [] getUOMTypes() {
		return new String [] {"inch", "feet", "yard", "mile", "centimeter", "meter", "kilometer", "league", "league nautical"};
	}
	
	/**
	 * Clears the parameters, the answer and the parsed number, so that a following execute cannot
	 * report a stale result.
	 */
	public void reset(){
		values = null;
		result = null;
		inVal = 0;
	}
	
	/**
	 * Converts the sample value 90 between every ordered pair of distinct units, 9 × 8 = 72
	 * conversions. It prints each result with bundle text around it and resets the instance after
	 * each one.
	 */
	public static void main(String[] args){
		LengthConversion tc = new LengthConversion();
		String temp = "90";
		for (int i=0; i < tc.getUOMTypes().length; i++){
			for (int j=0; j < tc.getUOMTypes().length; j++){
				if (i != j){
					// The loop indexes become unit names here. For example, i=0 and j=1 ask for 90
					// inch to feet.
					tc.setParameterValues(new Object [] {temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.10", null, Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.11", null, Locale.getDefault())+ tc.getUOMTypes()[i] + MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.12", null, Locale.getDefault()) + tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.13", null, Locale.getDefault()) + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}
	
	   /**
	    * The description and the other metadata strings come from the resource bundle at call
	    * time, so they follow the JVM default locale rather than any caller locale.
	    */
	   public static String getDescription(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.14", null, Locale.getDefault());		   
	   }
	   
	   /**
	    * Reports a fixed parameter count, matching the three-slot array read by isReadyToPerform
	    * and execute.
	    */
	   public static boolean isVariableListOfParameters(){
		   return false;
	   }
	   
	   public static String getMacroCategory(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.15", null, Locale.getDefault());
	   }
	   
	   /**
	    * Returns three entries, one for each slot of the values array.
	    */
	   public static String [] getParameterNames(){
		   return new String [] {MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.16", null, Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.17", null, Locale.getDefault()), MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.18", null, Locale.getDefault())};
	   }
	   
	   public static String [] getParameterTypes(){
		   return new String [] {MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.19", null, Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.20", null, Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.21", null, Locale.getDefault())};
	   }
	   
	   public static String getResultType(){
		   return MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.22", null, Locale.getDefault());
	   }	   
	    
	    public Object getResult(){
	    	return result;
	    }

	    public void setParameterValues(Object [] theValues){
	    	values = theValues;
	    }

	    /**
	     * Linear scan over the nine names. A case-insensitive equal match is required; a prefix
	     * such as "league" does not match "league nautical".
	     */
	    private boolean isValidUOM(String val){
	    	for (int i=0; i < getUOMTypes().length; i++){
	    		if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
	    	}
	    	return false;
	    }
	    
	    /**
	     * Requires at least three slots, a parsable number in slot 0 and known unit names in slots
	     * 1 and 2. It returns false otherwise and also stores the parsed number in inVal.
	     */
	    public boolean isReadyToPerform(){
	    	boolean bool = false;
	    	bool = (values != null && values.length > 2);
	    	if (bool) {
	    	try {
   		   	 // Any parse failure, such as "abc" or a null first slot, is caught and turned into
   		   	 // false instead of escaping to the caller. Double.parseDouble accepts surrounding
   		   	 // whitespace and forms such as "1e3".
   		   	 inVal = Double.parseDouble(values[0].toString());
	        }catch (Exception e1){
	    	  bool = false;
	    	}
    		// Trimming here matches the trimming in execute, so " feet " is accepted and also
    		// routed to the feet branch.
    		if (bool) bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
	    	}
	    	return bool;
	    }
	    
	    public void execute(){
	    	// Re-validating here also re-parses inVal from the current values, so execute works
	    	// even if the caller skipped the check.
	    	if (!isReadyToPerform()) return;
		    // Same unit on both sides: the value passes through unchanged
		    if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
		    	// The original text is returned as given, so "90" inch to inch yields "90", while
		    	// converted results use Double.toString, for example "7.5".
		    	result = values[0].toString();
		    	return;
		    }
		    // Names are trimmed again and compared ignoring case, so "INCH" selects the same
		    // branch as "inch".
		    String fromUOM = values[1].toString().trim();
		    String toUOM = values[2].toString().trim();
		    // Each source branch lists the eight other units. Every pair that passes validation
		    // therefore assigns result, with same-unit pairs handled above.
		    if (fromUOM.equalsIgnoreCase("inch")){
		    	// Worked example: 90 inch to feet is 90 / 12 = 7.5, and to kilometer the code
		    	// applies the per-foot factor and then divides by 12.
		    	if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal / 12.0d);
		    	else  if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal / 36.0d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal / (63360.0d));
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 2.54d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 0.0254d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( (inVal * 0.0003048d)/12.0d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 5.260932191200000E-6d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 4.571634269300000E-6d);
		    } else if (fromUOM.equalsIgnoreCase("feet")){
		    	// Example: 90 feet to yard is 90 / 3 = 30.0, and to inch is 90 × 12 = 1080.0.
		    	if (toUOM.equalsIgnoreCase("inch")) result = Double.toString( inVal * 12.0d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal / 3.0d );
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal / 5280.0d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 30.48d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 0.3048d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 0.0003048d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 6.313118629400000E-5d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 5.485961123100000E-5d);
		    } else if (fromUOM.equalsIgnoreCase("yard")){
		    	// Example: 90 yard to feet is 90 × 3 = 270.0, and to mile is 90 / 1760 ≈ 0.0511.
		    	if (toUOM.equalsIgnoreCase("inch")) result = Double.toString( inVal * 36.0d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 3.0d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal / 1760.0d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 91.44d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 0.9144d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 0.0009144d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 1.893935588800000E-4d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 1.645788336900000E-4d);
		    } else if (fromUOM.equalsIgnoreCase("mile")){
		    	// Example: 90 mile to kilometer is 90 × 1.609344 = 144.84096, subject to double
		    	// rounding in the printed text.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 63360.0d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 5280.0d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 1760.0d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 160934.4d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 1609.344d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 1.609344d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 3.333326636300000E-1d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 2.896587473000000E-1d);
		    } else if (fromUOM.equalsIgnoreCase("centimeter")){
		    	// Metric sources use rounded decimal factors for imperial targets, so a round trip
		    	// such as cm to inch and back can differ slightly from the input.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 0.3937007874d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 0.03280839895d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 0.010936132983d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal * 6.213711922400000E-6d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 0.01d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 0.00001d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 2.071233146100000E-6d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 1.799856011500000E-6d);
		    } else if (fromUOM.equalsIgnoreCase("meter")){
		    	// Example: 90 meter to centimeter is 90 × 100 = 9000.0, and to kilometer is 90 ×
		    	// 0.001 = 0.09.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 39.37007874d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 3.280839895d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 1.0936132983d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal * 6.213711922400000E-4d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 100.0d);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 0.001d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 2.071233146100000E-4d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 1.799856011500000E-4d);
		    } else if (fromUOM.equalsIgnoreCase("kilometer")){
		    	// Example: 90 kilometer to meter is 90 × 1000 = 90000.0.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 39370.07874d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 3280.839895d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 1093.6132983d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal * 6.213711922400000E-1d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 100000.0d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 1000.0d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 2.071233146100000E-1d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 1.799856011500000E-1d);
		    } else if (fromUOM.equalsIgnoreCase("league")){
		    	// Example: 90 league to mile is 90 × 3.0000060273 ≈ 270.0005, since the factors
		    	// here are not whole numbers.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 1.900803818900000E+5d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 1.584003182400000E+4d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 5.280010608000000E+3d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal * 3.000006027300000E+0d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 482804.17);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 4.828041700000000E+0d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 4828.0417d);
		    	else if (toUOM.equalsIgnoreCase("league nautical")) result = Double.toString( inVal * 0.86897798776d);
		    } else if (fromUOM.equalsIgnoreCase("league nautical")){
		    	// Example: 90 league nautical to meter is 90 × 5556 = 500040.0.
		    	if (toUOM.equalsIgnoreCase("inch")) result  = Double.toString( inVal * 218740.15748d);
		    	else if (toUOM.equalsIgnoreCase("feet")) result = Double.toString( inVal * 18228.346457d);
		    	else if (toUOM.equalsIgnoreCase("yard")) result = Double.toString( inVal * 6076.1154856d);
		    	else if (toUOM.equalsIgnoreCase("mile")) result = Double.toString( inVal * 3.4523383441d);
		    	else if (toUOM.equalsIgnoreCase("centimeter")) result = Double.toString( inVal * 555600.0);
		    	else if (toUOM.equalsIgnoreCase("kilometer")) result = Double.toString( inVal * 5.5560000000d);
		    	else if (toUOM.equalsIgnoreCase("meter")) result = Double.toString( inVal * 5556.0d);
		    	else if (toUOM.equalsIgnoreCase("league")) result = Double.toString( inVal * 1.1507771360000d);
		    }

	    }

}
