/*
 * Converts a numeric value between ten speed units. A caller stores a parameter array of value,
 * source unit and target unit with setParameterValues. isReadyToPerform checks the array, parses
 * the value into inVal and matches both unit names, ignoring case, against getUOMTypes. execute
 * repeats that check, chooses a fixed factor from a nested if/else on source and target unit, and
 * stores Double.toString(inVal * factor) in result, which getResult returns. reset clears the
 * three instance fields. Because they hold the state of one run, calls on a single instance must
 * not interleave. The static methods return localized descriptive text from the message bundle.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Class to convert Velocity (a vector comprised of speed and direction) from/to velocitys <br>
 *  <br>
 * [UOM]<br>
* 	meter/second<br>
* 	centimeter/second<br>
* 	millimeter/second<br>
* 	foot/second<br>
* 	inch/second<br>
* 	mile/second<br>
* 	mile/hour<br>
* 	knot<br>
* 	mach<br>
* 	speed sound<br>
 * 
 * 
 *
 */
public class VelocityConversion  extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Stays null until execute succeeds. A failed check in execute leaves the previous run's text
	 * here, so reset is needed between runs.
	 */
	public String result = null;
	/**
	 * Stored as given by setParameterValues: the value at index 0, the source unit at 1 and the
	 * target unit at 2.
	 */
	public Object [] values = null;
	/**
	 * Written as a side effect of isReadyToPerform and read by execute; zero after reset.
	 */
	double inVal;

	/**
	 * Builds a new array on every call. The order of these names drives the pair loop in main, and
	 * isValidUOM compares against them ignoring case.
	 */
	@Override
	public String [] getUOMTypes() 
	{
		return new String[] 
		                  {
				"meter/second",
				"centimeter/second",
				"millimeter/second",
				"foot/second",
				"inch/second",
				"mile/second",
				"mile/hour",
				"knot",
				"mach",
				"speed sound"				
		};
	}

	@Override
	public void reset()
	{
		values = null;
		result=null;
		inVal=0;
	}
	

	/**
	 * Converts the text "90" for every ordered pair of distinct units: with 10 names that is 90
	 * conversions. Each result line is built from bundle messages and printed, and reset runs
	 * before the next pair.
	 */
	public static void main(String[] args) 
	{
		VelocityConversion tc = new VelocityConversion();
		
		// Passed as text, because isReadyToPerform parses the toString of element 0.
		String temp = "90";
		for (int i=0; i < tc.getUOMTypes().length; i++)
		{
			for (int j=0; j < tc.getUOMTypes().length; j++)
			{
				if (i != j) {

				// A new three-element array is set for each pair. isReadyToPerform below parses
				// it, and execute then checks and parses it again.
				tc.setParameterValues(new Object[] { temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]} );
			
				if (tc.isReadyToPerform() == true)
				{
					tc.execute();
					
					System.out.println(
							MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.11", null, Locale.getDefault()) +
						temp +
						MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.12", null, Locale.getDefault()) +
						tc.getUOMTypes()[i] +
						MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.13", null, Locale.getDefault()) +
						tc.getUOMTypes()[j] +
						MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.14", null, Locale.getDefault()) +
						tc.getResult() );
					
					tc.reset();
				}
			}
			}
		}
	}
	
	/**
	 * Static, so it is called on the class and not through an instance; the text comes from bundle
	 * key .15 for the default locale.
	 */
	public static String getDescription()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom	, "VelocityConversion.15",
				null, Locale.getDefault());
	}

	/**
	 * The parameter count is fixed at three, matching the three array positions execute reads.
	 */
	public static boolean isVariableListOfParameters()
	{
		return false;
	}

	public static String getMacroCategory()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.7",
				null, Locale.getDefault());
	}

	
	/**
	 * 
	 * @return String of the parameter names to this Macro
	 */

	public static String [] getParameterNames()
	{
		// Three localized names from keys .10, .9 and .8, in that order, one for each position of
		// the parameter array.
		String [] rslt = new String[] { 
				MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.10",
				null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.9",
				null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.8",
				null, Locale.getDefault())
			};
		return rslt;
	}

	/**
	 * 
	 * @return String of the parameter types (i.e. Text, Decimal) to this Macro
	 */

	public static String [] getParameterTypes()
	{
		// Three localized type labels from keys .6, .5 and .4, in the same order as
		// getParameterNames.
		String [] rslt = new String[] { 
			MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.6",
			null, Locale.getDefault()),
			MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.5",
			null, Locale.getDefault()),
			MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.4",
			null, Locale.getDefault())};
		return rslt;
	}

	
	/**
	 * @return the type of result returned from this Macro
	 */

	public static String getResultType()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "VelocityConversion.3",
		null, Locale.getDefault());
	}

	
	/**
	 * @return the result after an execute, otherwise null
	 */

	public Object getResult()
	{
		// Holds a String, or null, even though the declared return type is Object.
		return result;
	}

	/**
	 * No checks here; a null or short array is rejected later by isReadyToPerform.
	 */
	public void setParameterValues(Object [] theValues)
	{
		values = theValues;
	}

	/**
	 * Linear, case-insensitive scan over the ten names. It rebuilds the name array on every loop
	 * step, and a null argument throws NullPointerException.
	 */
	private boolean isValidUOM(String val)
	{
		boolean valid = false;
		for (int i=0; i < getUOMTypes().length; i++)
		{
			if (val.equalsIgnoreCase(getUOMTypes()[i]) == true)
			{
				valid=true;
				break;
			}
		}
		return valid;
	}
	
	/**
	 * 
	 * @return true if enough parameters are set to perform
	 * an execute without an exception
	 */

	public boolean isReadyToPerform()
	{
		boolean bool = false;
		
		// Requires at least three elements; any further elements are ignored.
		bool = values != null && values.length > 2;
		
		if (bool == true) {
		try {
			// parseDouble accepts text such as "90", " 90 " or "1e3". Any failure, including a
			// null element 0 whose toString throws, is caught and makes the result false. inVal is
			// set even when the unit check below then fails.
			inVal = Double.parseDouble(values[0].toString());
		}
		catch (Exception ex) {
			bool = false;
		}
		}

		if (bool == true) {
		// Names are trimmed before matching, so " knot " passes. A null element at index 1 or 2
		// throws NullPointerException here, because it is outside the try.
		bool = (isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
		}
		
		return bool;
	}

	/**
	 * An execute should always be preceeded with a call
	 * to isReadyToPerform.  If all the parameters required
	 * for a proper execute are not set an
	 * exception may be generated.
	 */

	public void execute()
	{
		// Re-running the check refreshes inVal from the current parameters. If it fails, execute
		// returns without touching result.
		if (isReadyToPerform() == false) return;
		
		// are units of measure the same?
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()) == true)
		{
			result = values[0].toString();
			return;
		}
		
		// Trimmed but not lowercased; every comparison below ignores case. After validation each
		// source branch has nine target branches covering all other units, so every distinct valid
		// pair sets result.
		String fromUOM = values[1].toString().trim();
		String toUOM = values[2].toString().trim();
		

		if (fromUOM.equalsIgnoreCase("meter/second") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				// Example: 90 meter/second gives 90 * 100 = 9000.0.
				result = Double.toString(inVal * 100);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 1000);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				// Example: 90 * 3.280839895 gives about 295.2756 foot/second.
				result = Double.toString(inVal * 3.280839895);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 39.37007874);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.00062137119224);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 2.2369362921);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 1.9438444925);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				// mach and speed sound use the same factor from every source unit, and the two
				// convert to each other with factor 1.
				result = Double.toString(inVal * 0.002938669958);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.002938669958);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("centimeter/second") == true)
		{
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.01);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 10);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 0.03280839895);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 0.3937007874);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				// Small products are printed by Double.toString in E notation, because it switches
				// to that form below 0.001. For example, 90 centimeter/second becomes about
				// 5.59E-4 mile/second.
				result = Double.toString(inVal * 0.0000062137119224);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 0.022369362921);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 0.019438444925);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.00002938669958);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.00002938669958);
			}
			
		}
		else
		if (fromUOM.equalsIgnoreCase("millimeter/second") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 0.1);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.001);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 0.003280839895);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 0.03937007874);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.00000062137119224);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 0.0022369362921);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 0.0019438444925);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.000002938669958);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.000002938669958);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("foot/second") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				// Example: 90 foot/second gives about 2743.2 centimeter/second.
				result = Double.toString(inVal * 30.48);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 304.8);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.3048);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				// Exact integer factor: 90 foot/second gives 1080.0 inch/second.
				result = Double.toString(inVal * 12);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.00018939393939);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 0.68181818182);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 0.5924838013);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.00089570660319);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.00089570660319);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("inch/second") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 2.54);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 25.4);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 0.083333333333);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.0254);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.000015782828283);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 0.056818181818);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 0.049373650108);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.000074642216933);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.000074642216933);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("mile/second") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 160934.4);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				// Large products also switch to E notation, because Double.toString does so at
				// 10^7 and above. For example, 90 * 1609344.0 = 144840960 prints as 1.4484096E8.
				result = Double.toString(inVal * 1609344.0);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 5280.0);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 63360.0);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 1609.344);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				// Factor 3600 is the number of seconds per hour, so 1 mile/second becomes 3600.0
				// mile/hour; the mile/hour branch uses its reciprocal, 0.00027777777778.
				result = Double.toString(inVal * 3600.0);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 3128.3144709);
			}
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 4.7293308649);
			}		
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 4.7293308649);
			}		

		}
		else
		if (fromUOM.equalsIgnoreCase("mile/hour") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 44.704);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 447.04);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 1.4666666667);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 17.6);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.00027777777778);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.44704);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 0.86897624191);
			}		
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.001313703018);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.001313703018);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("knot") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 51.444444444);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 514.44444444);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 1.6878098571);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 20.253718285);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.00031966095778);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 1.150779448);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 0.51444444444);
			}		
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 0.0015117824339);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				result = Double.toString(inVal * 0.0015117824339);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("mach") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				// Here the mach factors are 340.29 meter/second scaled to each unit, for example
				// 340.29 * 100 = 34029 centimeter/second.
				result = Double.toString(inVal * 34029);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 340290);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 1116.4370079);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 13397.244094);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.21144640301);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 761.20705082);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 661.47084234);
			}		
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				result = Double.toString(inVal * 340.29);
			}
			else
			if (toUOM.equalsIgnoreCase("speed sound") == true)
			{
				// Factor 1 treats mach and speed sound as the same unit.
				result = Double.toString(inVal * 1);
			}

		}
		else
		if (fromUOM.equalsIgnoreCase("speed sound") == true)
		{
			if (toUOM.equalsIgnoreCase("centimeter/second") == true)
			{
				result = Double.toString(inVal * 34029);
			}
			else
			if (toUOM.equalsIgnoreCase("millimeter/second") == true)
			{
				result = Double.toString(inVal * 340290);
			}
			else
			if (toUOM.equalsIgnoreCase("foot/second") == true)
			{
				result = Double.toString(inVal * 1116.4370079);
			}
			else
			if (toUOM.equalsIgnoreCase("inch/second") == true)
			{
				result = Double.toString(inVal * 13397.244094);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/second") == true)
			{
				result = Double.toString(inVal * 0.21144640301);
			}
			else
			if (toUOM.equalsIgnoreCase("mile/hour") == true)
			{
				result = Double.toString(inVal * 761.20705082);
			}
			else
			if (toUOM.equalsIgnoreCase("knot") == true)
			{
				result = Double.toString(inVal * 661.47084234);
			}		
			else
			if (toUOM.equalsIgnoreCase("mach") == true)
			{
				result = Double.toString(inVal * 1);
			}
			else
			if (toUOM.equalsIgnoreCase("meter/second") == true)
			{
				// Example: 90 speed sound gives 90 * 340.29 = about 30626.1 meter/second.
				result = Double.toString(inVal * 340.29);
			}
		}
		
	}	
}
