/*
 * Conditional macro whose answer is constant false: it takes no parameters, ignores any passed to
 * setParameterValues, reports ready at once and does nothing in execute, and getResult returns the
 * literal false rather than reading the result field.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

/**
 * Macro that always returns false
 */
public class FalseStatement extends BaseConditionalMacro implements ConditionalMacroInterface
{
	public boolean result = true;

	public static String getDescription(){return "This Macro always returns false.";}

	public static String getMacroCategory() 						{return "IndFrwks Conditional";}

	public static boolean isVariableListOfParameters() 			{return false;}

	public static String[] getParameterNames(){return new String[] {};}
	public static String[] getParameterTypes(){return new String[] {};}

	@Override
	public boolean getResult(){return false;}

	@Override
	public void setParameterValues(Object[] theValues){	}

	@Override
	public boolean isReadyToPerform(){return true;}

	@Override
	public void execute(){	}
}
