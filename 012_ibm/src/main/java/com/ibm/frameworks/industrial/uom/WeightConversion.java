/*
 * Converts a weight given as text between eight units (gram, kilogram, centigram, milligram,
 * pound, ounce, US ton, metric ton) and returns the converted value as text. A caller passes
 * [value, fromUnit, toUnit] to setParameterValues and then checks isReadyToPerform, which
 * validates the units and parses the value into inVal. It then calls execute, which picks a fixed
 * factor by matching the source unit and then the target unit, ignoring case, and getResult
 * returns the string. The values, inVal and result fields carry state between those calls, and
 * reset clears them before the instance is reused; the static methods return localized metadata
 * from the uom message bundle in the default locale.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Implementation of converting quantities of weight between units of measure types.
 */
public class WeightConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	
	/**
	 * Converted value as produced by Double.toString, or the untouched input text when both units
	 * are equal; null until execute succeeds and again after reset, and left as it was when
	 * execute finds the input invalid.
	 */
	public String result = null;
	
	/**
	 * Expected layout: index 0 the amount (any object whose toString parses as a double), index 1
	 * the source unit, index 2 the target unit.
	 */
	public Object[] values = null;
	
	/**
	 * Parsed amount, written only as a side effect of isReadyToPerform, so execute depends on it
	 * having just been refreshed.
	 */
	double inVal;

	public WeightConversion() {
		super();

	}

	
	/**
	 * These names are the only units accepted by isValidUOM and must match the literals tested in
	 * execute; a new array is built on each call, so callers cannot change the list.
	 */
	public String[] getUOMTypes() {
		return new String[]{"gram","kilogram","centigram",
		 "milligram","pound","ounce","ton US","ton metric" };		
	}


	/**
	 * Clears all three fields so the next conversion cannot return the previous result.
	 */
	public void reset() {
		values = null;
		result = null;
		inVal = 0;
	}


	/**
	 * Runs every ordered pair of distinct units on the amount "90", 8 × 7 = 56 conversions,
	 * printing each as bundle text pieces joined with the amount, both units and the result; reset
	 * follows each run.
	 */
	public static void main(String[] args) {
		WeightConversion tc = new WeightConversion();
		String temp = "90";
		for(int i = 0; i < tc.getUOMTypes().length; i++) {
			for(int j = 0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.9",null,Locale.getDefault())+temp
								+MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.10",null,Locale.getDefault())+tc.getUOMTypes()[i]
								+MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.11",null,Locale.getDefault())+tc.getUOMTypes()[j]
								+MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.12",null,Locale.getDefault())+tc.getResult());
						tc.reset();
					}
				}
			}
		}

	}

	
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.13",null,Locale.getDefault());
	}

	
	/**
	 * Reports a fixed parameter list; isReadyToPerform needs at least three entries and ignores
	 * any after the third.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}


	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.14",null,Locale.getDefault());
	}
	
	/**
	 * One name per slot of the values array, in the same order: amount, source unit, target unit.
	 */
	public static String[] getParameterNames() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.15",null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.16",null,Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.17",null,Locale.getDefault())};
	}


	public static String[] getParameterTypes() {
		return new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.18",null,Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.19",null,Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.20",null,Locale.getDefault())};
	}
	
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"WeightConversion.21",null,Locale.getDefault());
	}

	/* 
	 * Answer the result from converting the value from one unit of measure to another
	 */
	public Object getResult() {	
		// Returns null if execute has not produced a value since construction or the last reset.
		return result;				
	}

	
	/**
	 * Stores the array reference as given; nothing is checked until isReadyToPerform runs.
	 */
	public void setParameterValues(Object[] theValues) {
		values = theValues;			
	}
	
	/**
	 * Compares ignoring case, so "Pound" and "POUND" both pass; callers trim first because
	 * surrounding spaces would otherwise fail the match.
	 */
	private boolean isValidUOM(String val) {
		for(int i = 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}


	/**
	 * Returns false when the array is null or shorter than three, or when the amount does not
	 * parse; the parse failure is caught and turned into false. Example: {" 90 ", "Pound", "
	 * kilogram "} passes, since parseDouble ignores surrounding whitespace and both unit names are
	 * trimmed and matched ignoring case; inVal becomes 90.0.
	 */
	public boolean isReadyToPerform() {
		boolean bool = false;
		bool = ((values != null) && (values.length > 2));
		if (bool) {
			try {
				inVal = Double.parseDouble(values[0].toString());
			} catch (Exception e) {
				bool = false;
			}
			
			if (bool) {
				bool = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		
		}
		return bool;
		
	}

	
	public void execute() {			
		// Validates again so inVal reflects the current values even if the caller skipped
		// isReadyToPerform; on failure result keeps whatever it held.
		if (!isReadyToPerform()) {
			return;
		}	

		
		// Equal units short-circuit to the original text without parsing or reformatting, so "90"
		// stays "90" rather than becoming "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// The outer chain selects the source unit and the inner chain the target; each factor
			// is the amount of target unit in one source unit. Every pair of different valid units
			// has a branch, so result is always set here.
			if (fromUOM.equalsIgnoreCase("gram")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{		
					// Example: 1500 gram gives 1500 × .001 = 1.5 kilogram.
					result = Double.toString(inVal * .001);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * 100 );
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 1000);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					// The gram-to-imperial factors are 2.2046226218 pounds and 35.27396195 ounces
					// per kilogram divided by 1000, and the other metric rows shift the same
					// digits by the power of ten between units.
					result = Double.toString(.0022046226218 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * .03527396195 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(.0000011023113109 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.000001 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("kilogram")) 
			{
				if (toUOM.equalsIgnoreCase("gram")) 
				{				
					result = Double.toString(inVal * 1000);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * 100000) ;
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 1000000);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					result = Double.toString(2.2046226218 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * 35.27396195 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(.0011023113109 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.001 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("centigram")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					result = Double.toString(inVal * .00001);
				} else if (toUOM.equalsIgnoreCase("gram")) 
				{
					result = Double.toString(inVal * .01 );
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 10);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					result = Double.toString(.000022046226218 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * .0003527396195 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(.000000011023113109 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.00000001 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("milligram")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					result = Double.toString(inVal * .000001);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * .1 );
				} else if (toUOM.equalsIgnoreCase("gram"))
				{
					result = Double.toString(inVal *  .001);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					result = Double.toString(.0000022046226218 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * .00003527396195 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(.0000000011023113109 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.000000001 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("pound")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					// The pound rows scale .45359237 kilogram per pound; for example, 90 pound
					// gives about 40.8233133 kilogram, possibly with floating-point digits at the
					// end.
					result = Double.toString(inVal * .45359237);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * 45359.237) ;
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 453592.37);
				} else if (toUOM.equalsIgnoreCase("gram")) 
				{
					result = Double.toString(453.59237 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					// 16 ounces per pound; the reverse branch uses .0625 = 1/16.
					result = Double.toString(inVal * 16 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(.0005 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.00045359237 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("ounce")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					result = Double.toString(inVal * .028349523125);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * 2834.9523125) ;
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 28349.523125);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					result = Double.toString(.0625 * inVal);
				} else if (toUOM.equalsIgnoreCase("gram"))
				{
					result = Double.toString(inVal * 28.349523125 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					// .00003125 is 1/32000, matching the 32000 ounces per US ton used in the
					// reverse branch.
					result = Double.toString(.00003125 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.000028349523125 * inVal);
				} 
				
				
			} else if (fromUOM.equalsIgnoreCase("ton US")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					result = Double.toString(inVal * 907.18474);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					result = Double.toString(inVal * 90718474) ;
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 907184740);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					// 2000 pounds per US ton; the metric factors in this row all derive from
					// 907.18474 kilogram per US ton.
					result = Double.toString(2000 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * 32000 );
				} else if (toUOM.equalsIgnoreCase("gram"))
				{
					result = Double.toString(907184.74 * inVal);
				} else if (toUOM.equalsIgnoreCase("ton metric"))
				{
					result = Double.toString(.90718474 * inVal);
				} 
					
				
			} else if (fromUOM.equalsIgnoreCase("ton metric")) 
			{
				if (toUOM.equalsIgnoreCase("kilogram")) 
				{				
					result = Double.toString(inVal * 1000);
				} else if (toUOM.equalsIgnoreCase("centigram")) 
				{
					// A metric ton is 1000 kilogram, so 1 metric ton gives 100000000 centigram.
					result = Double.toString(inVal * 100000000) ;
				} else if (toUOM.equalsIgnoreCase("milligram"))
				{
					result = Double.toString(inVal * 1000000000);
				} else if (toUOM.equalsIgnoreCase("pound")) 
				{
					result = Double.toString(2204.6226218 * inVal);
				} else if (toUOM.equalsIgnoreCase("ounce"))
				{
					result = Double.toString(inVal * 35273.96195 );
				} else if (toUOM.equalsIgnoreCase("ton US"))
				{
					result = Double.toString(1.1023113109 * inVal);
				} else if (toUOM.equalsIgnoreCase("gram"))
				{
					result = Double.toString(1000000 * inVal);
				} 
				
			} 
			
			
		}

		
	}

}
