/*
 * Compares two String parameters without regard to case; execute stores the answer, getResult
 * returns it, and it stays false until execute runs.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

/**
 * This Macro returns true if one String equals the other String ignoring case, false otherwise.
 */
public class StringEqualIgnoreCase extends BaseConditionalMacro implements ConditionalMacroInterface {
	public boolean result = false;
	public Object[] values = null;

	public static String getDescription(){return "Compare two Strings to see if they are equal ignoring case.";}

	public static String getMacroCategory(){return "IndFrwks Conditional";}

	public static boolean isVariableListOfParameters() 			{return false;}

	public static String[] getParameterNames(){return new String[] {"String One", "String Two"};}
	public static String[] getParameterTypes(){return new String[] {"String", "String"};}

	@Override
	public boolean getResult(){return result;}

	@Override
	public void setParameterValues(Object[] theValues){	values = theValues; }

	@Override
	public boolean isReadyToPerform()
	{
		// instanceof is false for null, so a null entry fails here and the cast and call in
		// execute never see one.
		if (values!=null && values.length == 2 && values[0] instanceof String && values[1] instanceof String)
			return true;
		return false;
	}

	@Override
	public void execute(){ result = ((String)values[0]).equalsIgnoreCase((String)values[1]);	}
}
