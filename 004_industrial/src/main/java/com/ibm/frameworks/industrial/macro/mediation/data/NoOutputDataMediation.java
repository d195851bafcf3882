package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

public class NoOutputDataMediation extends BaseDataMediation 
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
	 * Method is ReadyToPerform is assumed to be the used to pre assert that the model parameters have been collected are ready to be executed.
	 */
	public boolean isReadyToPerform()
	{		
		boolean ready = ((this.getFieldData() != null));
		return ready;
	}

	/**
	 * Method execute is assumed to be the entry method for running the macro, and
	 * therefore should contain all of the functional logic of the macro.
	 */
	public void execute()
	{
		if (isLogging()) System.out.println("NoOutputDataMediation Execute start");

		if (isLogging()) System.out.println("NoOutputDataMediation Execute end");
	}

}
