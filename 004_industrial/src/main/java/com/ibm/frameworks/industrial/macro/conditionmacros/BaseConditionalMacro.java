/*
 * Abstract base for conditional macros that leaves execute, getResult, isReadyToPerform and
 * setParameterValues to each subclass and gives static metadata defaults: empty strings and
 * arrays, and no variable parameter list.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

abstract public class BaseConditionalMacro implements ConditionalMacroInterface
{
	@Override
	abstract public void execute();

	@Override
	abstract public boolean getResult();

	@Override
	abstract public boolean isReadyToPerform();

	@Override
	abstract public void setParameterValues(Object[] theValues);

	/**
	 * Static, so subclass versions of these hide them rather than override them, and the class
	 * named in the call decides which one runs.
	 */
	public static String getDescription(){return new String();}
	public static String getMacroCategory() 				{return new String();}
	public static boolean isVariableListOfParameters() 	{return false;}
	public static String[] getParameterNames(){return new String[0];}
	public static String[] getParameterTypes(){return new String[0];}
}
