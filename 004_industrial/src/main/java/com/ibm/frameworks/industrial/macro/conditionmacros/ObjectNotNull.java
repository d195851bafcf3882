/*
 * Answers whether its single parameter is non-null; execute stores that in result and getResult
 * returns the stored value, which is false before any execute.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

/**
 * Macro that returns true if an object is not null
 */
public class ObjectNotNull extends BaseConditionalMacro implements ConditionalMacroInterface
{
	public boolean result = false;
	public Object[] values = null;

	public static String getDescription(){return "Check if an Object is not Null.";}

	public static String getMacroCategory() 						{return "IndFrwks Conditional";}

	public static boolean isVariableListOfParameters() 			{return false;}

	public static String[] getParameterNames(){return new String[] {"Object"};}
	public static String[] getParameterTypes(){return new String[] {"Object"};}

	@Override
	public boolean getResult(){return result;}

	@Override
	public void setParameterValues(Object[] theValues){values = theValues;}

	@Override
	public boolean isReadyToPerform()
	{
		// Only the count is checked, so a null element is accepted and simply makes execute yield
		// false.
		if (values!=null && values.length==1)
			return true;
		return false;
	}

	@Override
	public void execute(){
		if (values[0]!=null)
			result = true;
		else
			result = false;
	}
}
