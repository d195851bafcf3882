package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;

public class JSONOutputDataMediation extends BaseDataMediation 
	implements MediationMacroInterface
{
	
	/**	 
	 * Method getDescription returns a brief description of this 
	 *   Mediation Macro.
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles JSON formated output messages.";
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
		if (isLogging()) System.out.println("JSONOutputDataMediation Execute start");

		try
		{
			// Each configured field becomes one top-level member, with its value kept as the
			// field's string value.
			JSONObject jobj = new JSONObject();
			
			for(int i=0;i<this.getFieldData().length;i++)
			{
				jobj.put(this.getFieldData()[i].getFieldName(),this.getFieldData()[i].getFieldValue());
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
			// A fresh wrapper replaces any input wrapper, so the output holds only the serialized
			// JSON.
			this.setWrapper(new ByteDataWrapper());

			jobj.serialize(baos);

			// On an exception the wrapper may already be replaced but left without data.
			this.getWrapper().setData(baos.toByteArray());
			
		}
		catch(Exception e)
		{
			System.out.println("Exception in JSONOutputDataMediation: "+e.toString());
		}

		if (isLogging()) System.out.println("JSONOutputDataMediation Execute end");
	}

}
