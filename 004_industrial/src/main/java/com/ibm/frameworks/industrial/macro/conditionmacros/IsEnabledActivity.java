/*
 * Reads a semicolon-separated flag string and answers whether the entry at a zero-based position
 * is "1". setParameterValues stores the array, isReadyToPerform checks its shape, execute computes
 * the flag and getResult returns it, false until execute runs.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

import java.util.StringTokenizer;

/**
 * This macro determines the state of an Activity in a List of Activities
 */
public class IsEnabledActivity extends BaseConditionalMacro implements ConditionalMacroInterface
{
	public boolean result = false;
	public Object[] values = null;

	public static String getDescription(){return "Check if Activity is enabled.";}

	public static String getMacroCategory() 						{return "IndFrwks Conditional";}

	public static boolean isVariableListOfParameters() 			{return false;}

	public static String[] getParameterNames(){return new String[] {"Enabled Array String", "Integer Position"};}
	public static String[] getParameterTypes(){return new String[] {"String", "Integer"};}

	@Override
	public boolean getResult(){return result;}

	@Override
	public void setParameterValues(Object[] theValues){values = theValues;}

	@Override
	public boolean isReadyToPerform()
	{
		// Requires exactly a String then an Integer; execute casts both without checking, so it
		// relies on this test having passed.
		if (values!=null && values.length==2 && (values[0] instanceof String) && (values[1] instanceof Integer))
			return true;
		return false;
	}

	@Override
	public void execute()
	{
		int pos = ((Integer)values[1]).intValue();

		String str = "";
		StringTokenizer st = new StringTokenizer((String)values[0], ";");
		// Takes pos+1 tokens, and StringTokenizer skips empty entries between semicolons. For
		// "1;0;1" at position 1, str ends as "0" with pos -1, so false; at position 5 the tokens
		// run out with pos 2, also false.
		while(st.hasMoreTokens() && pos >= 0)
		{
			str = st.nextToken();
			pos--;
		}

		// pos < 0 indicates we found the proper token at the specified position
		result = pos < 0 && str.trim().equals("1");
	}
}
