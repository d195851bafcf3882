package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

public class NoInputDataMediation extends BaseDataMediation 
	implements MediationMacroInterface
{
	
	/**	 
	 * Method getDescription returns a brief description of this 
	 *   Mediation Macro.
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation simply returns without mediating.";
	}
	
	/**
	 * Method getMacroCategory returns the category that this macro is 
	 *   to appear displayed in.
	 * @return String
	 */
	public static String getMacroCategory()
	{
		return "IndFrwks Mediations";
	}

	/**
	 * Method execute is assumed to be the entry method for running the macro, and
	 * therefore should contain all of the functional logic of the macro.
	 */
	public void execute()
	{
		if (isLogging()) System.out.println("NoInputDataMediation Execute start");


		if (isLogging()) System.out.println("NoInputDataMediation Execute end");
	}

}
