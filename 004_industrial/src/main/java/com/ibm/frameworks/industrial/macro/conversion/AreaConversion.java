/*
 * Converts an area value between nine units, using a direct factor for each ordered pair of
 * distinct units rather than going through a common base unit. The call order matches the other
 * conversion macros. setParameterValues stores {value, from unit, to unit}, and isReadyToPerform
 * checks that the value parses as a double and that both units appear in getUOMTypes. execute
 * writes the text of the product into result, and getResult returns it. Unit names are trimmed and
 * compared ignoring case, so " Square Meter " is accepted. reset empties the shared fields so the
 * instance can be reused.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class AreaConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	
	/**
	 * Converted value as text. It is null after reset, and an execute that fails validation leaves
	 * it unchanged.
	 */
	public String result = null;
	/**
	 * Three-element input; each element is read through toString.
	 */
	public Object[] values = null;
	/**
	 * Parsed numeric input, filled in as a side effect of isReadyToPerform.
	 */
	double inVal;

	
	@Override
	public String[] getUOMTypes() {
		// A fresh array on each call. The position of each name matters only to main, which pairs
		// units by index.
		return new String[]{"square inch","square foot","square yard","square mile","square centimeter","square meter","square kilometer","square league","square league nautical"};
	}

	@Override
	public void reset() {
		values = null;
		result = null;
		inVal=0;
	}
	
	public static void main(String[] args)
	{
		AreaConversion tc = new AreaConversion();
		String value = "90";
		// Tries all 72 ordered pairs of distinct units on the value 90, resetting the instance
		// between runs.
		for(int i = 0; i < tc.getUOMTypes().length; i++)
		{
			for(int j = 0; j < tc.getUOMTypes().length; j++)
			{
				if(i != j)
				{
					tc.setParameterValues(new Object[] {value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform())
					{
						tc.execute();
						System.out.println("Area: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription()
	{
		return "Send an area value along with its current unit of measurement and its to unit of measurement.";
	}
	
	public static boolean isVariableListOfParameters()
	{
		return false;
	}
	
	public static String getMacroCategory()
	{
		return "AreaConversion";
	}
	
	/**
	 * The names line up by position with the three elements setParameterValues expects.
	 */
	public static String[] getParameterNames()
	{
		return new String[] { "Area", "From UOM","To UOM" };
	}
	
	/**
	 * All three parameters are passed as text; the value is turned into a number only later, in
	 * isReadyToPerform.
	 */
	public static String[] getParameterTypes()
	{
		return new String[] { "String", "String", "String" };
	}
	
	public static String getResultType()
	{
		return "String";
	}

	@Override
	public Object getResult() {
		return result;
	}

	@Override
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}
	
	/**
	 * Linear scan that ignores case. It rebuilds the unit array on each loop test, with at most
	 * nine comparisons.
	 */
	private boolean isValidUOM(String val)
	{
		for(int i = 0; i < getUOMTypes().length; i++)
		{
			if(val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToPerform() {
		boolean ready = false;
		// The input counts as ready only if it has at least three elements; anything beyond the
		// third is never read.
		ready = values != null && values.length > 2;
		if(ready)
		{
			//check if the input value is indeed a number
			try{
				// A null or non-numeric value is caught here and makes the input not ready, rather
				// than throwing.
				inVal = Double.parseDouble(values[0].toString());
			}catch(Exception e){
				ready = false;
			}
			// Units are checked only after the number parses. A null unit element is not caught,
			// and its toString call throws.
			if(ready)
				ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		}
		return ready;
	}

	@Override
	public void execute() {
		// Validating again also refreshes inVal, so execute does not depend on a separate earlier
		// isReadyToPerform call.
		if(!isReadyToPerform())
			return;
		// When both units are the same, the caller's original text is returned, so "90" stays "90"
		// instead of becoming "90.0".
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
			result = values[0].toString();
		else{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			// The outer branch picks the source unit and the inner branch the target; each source
			// row covers the eight other units.
			if(fromUOM.equalsIgnoreCase("square inch"))
			{
				// For example, 288 square inch to square foot gives 288 × 0.0069444444444 ≈ 2.0.
				if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*0.0069444444444);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*0.00077160493827);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(inVal*0.00000000024909766861);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(6.4516*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(inVal*0.00064516);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(0.00000000064516*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.0000000000276774083*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.000000000020899839892);
					
			}
			else if(fromUOM.equalsIgnoreCase("square foot"))
			{
				// 2 square foot becomes 2 × 144 = 288.0 square inch, the reverse of the
				// square-inch row.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*144);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*0.11111111111);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(inVal*0.00000003587006428);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(929.0304*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(inVal*0.09290304);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(0.00000009290304*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.0000000039855467953*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.0000000030095769444);
			}
			else if(fromUOM.equalsIgnoreCase("square yard"))
			{
				// The yard factors are the foot factors times nine; for example, 1296 = 144 × 9
				// and 8361.2736 = 929.0304 × 9.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*1296);
					else if(toUOM.equalsIgnoreCase("square foot"))
						result = Double.toString(inVal*9);
					else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(inVal*0.00000032283057852);
					else if(toUOM.equalsIgnoreCase("square centimeter"))
						result = Double.toString(8361.2736*inVal);
					else if(toUOM.equalsIgnoreCase("square meter"))
						result = Double.toString(inVal*0.83612736);
					else if(toUOM.equalsIgnoreCase("square kilometer"))
						result = Double.toString(0.00000083612736*inVal);
					else if(toUOM.equalsIgnoreCase("square league"))
						result = Double.toString(0.000000035869921157*inVal);
					else if(toUOM.equalsIgnoreCase("square League Nautical"))
						result = Double.toString(inVal*0.0000000270861925);
			}
			else if(fromUOM.equalsIgnoreCase("square mile"))
			{
				// 90 square mile to square kilometer gives 90 × 2.5899881103 ≈ 233.099. The d
				// suffix on 25899881103 is needed because that number is outside the int range.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*4014489599.9);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*27878400);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*3097600);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(25899881103d*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(inVal*2589988.1103);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(2.5899881103*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.11111066778*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.083902189886);
			}
			else if(fromUOM.equalsIgnoreCase("square centimeter"))
			{
				// The metric targets here are exact powers of ten: 1 square centimeter is 0.0001
				// square meter and 0.0000000001 square kilometer.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*0.15500031);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*0.0010763910417);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*0.00011959900463);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(0.000000000038610215855*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(inVal*0.0001);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(0.0000000001*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.0000000000042900068666*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.0000000000032394816622);
			}
			else if(fromUOM.equalsIgnoreCase("square meter"))
			{
				// The square-meter factors are the square-centimeter ones times 10,000; for
				// example, 1550.0031 = 0.15500031 × 10,000.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*1550.0031);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*10.763910417);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*1.1959900463);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(0.00000038610215855*inVal);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(inVal*10000);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(0.000001*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.000000042900068666*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.000000032394816622);
			}
			else if(fromUOM.equalsIgnoreCase("square kilometer"))
			{
				// The square-kilometer factors are the square-meter ones times 1,000,000. Here
				// 1550003100 still fits in an int, while 10000000000 needs the d suffix.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*1550003100);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*10763910.417);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*1195990.0463);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(0.38610215855*inVal);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(inVal*10000000000d);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(1000000*inVal);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(0.042900068666*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.032394816622);
			}
			else if(fromUOM.equalsIgnoreCase("square league"))
			{
				// The square-mile factor of 9.0000359103 means one square league is just over nine
				// square miles.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*36130550561d);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*250906601.12);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*27878511.235);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(9.0000359103*inVal);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(inVal*233099860000d);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(23.309986*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(23309986*inVal);
				else if(toUOM.equalsIgnoreCase("square League Nautical"))
					result = Double.toString(inVal*0.75512272193);
			}
			else if(fromUOM.equalsIgnoreCase("square League Nautical"))
			{
				// Matching "square League Nautical" ignores case, so the all-lowercase name from
				// getUOMTypes reaches this row.
				if(toUOM.equalsIgnoreCase("square inch"))
					result = Double.toString(inVal*47847256495d);
				else if(toUOM.equalsIgnoreCase("square foot"))
					result = Double.toString(inVal*332272614.55);
				else if(toUOM.equalsIgnoreCase("square yard"))
					result = Double.toString(inVal*36919179.394);
				else if(toUOM.equalsIgnoreCase("square mile"))
					result = Double.toString(11.918640042*inVal);
				else if(toUOM.equalsIgnoreCase("square centimeter"))
					result = Double.toString(inVal*308691360000d);
				else if(toUOM.equalsIgnoreCase("square kilometer"))
					result = Double.toString(30.869136*inVal);
				else if(toUOM.equalsIgnoreCase("square meter"))
					result = Double.toString(inVal*30869136);
				else if(toUOM.equalsIgnoreCase("square league"))
					result = Double.toString(1.3242880541*inVal);
			}
		}

	}

}
