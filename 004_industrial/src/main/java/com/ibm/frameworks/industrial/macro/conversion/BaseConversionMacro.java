/*
 * Abstract root of the unit-conversion macros, declaring the set-values, check, execute and
 * read-result steps that each converter implements. Its statics return empty defaults; subclasses
 * declare same-named statics that hide these, so the class named in the call decides which one
 * runs.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public abstract class BaseConversionMacro implements ConversionMacroInterface
{
	public BaseConversionMacro()
	{
	}

	public static String getDescription()
	{
		return new String();
	}

	public abstract String[] getUOMTypes();
	
	public abstract Object getResult();
	
	public static boolean isVariableListOfParameters()
	{
		return false;
	}
	
	public static String getMacroCategory()
	{
		return new String();
	}
	
	public static String[] getParameterNames()
	{
		return new String[0];
	}
	
	public static String[] getParameterTypes()
	{
		return new String[0];
	}
	
	public static String getResultType()
	{
		return new String();
	}
	
	public abstract void setParameterValues(Object[] theValues);
	
	public abstract boolean isReadyToPerform();
	
	public abstract void execute();
}
