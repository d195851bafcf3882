package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.io.Serializable;
import java.util.HashMap;

public class MapDataMediation implements MediationMacroInterface, DataWrapper
{

	private HashMap wrapper = new HashMap();
	private FieldInfoData[] fieldData = null;
	private boolean isLogging = true;
	private HashMap<String, Serializable> result = new HashMap<String, Serializable>();

	/**
	 * Method getDescription returns a brief description of this Mediation Macro.
	 * 
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles mapped JMS formated input messages.";
	}

	/**
	 * Method getMacroCategory returns the category that this macro is to appear
	 * displayed in.
	 * 
	 * @return String
	 */
	public static String getMacroCategory()
	{
		return "IndFrwks Mediations";
	}

	public HashMap<String, Serializable> getResult()
	{
		return this.result;
	}

	/**
	 * Method is ReadyToPerform is assumed to be the used to pre assert that the
	 * model parameters have been collected are ready to be executed.
	 */
	public boolean isReadyToPerform()
	{
		boolean ready = ((this.getFieldData() != null) && (this.getWrapper() != null));
		return ready;
	}

	/**
	 * Method execute is assumed to be the entry method for running the macro, and
	 * therefore should contain all of the functional logic of the macro.
	 */
	public void execute()
	{
		// Copies only configured fields from the input map; a name absent from the map is stored
		// as null.
		for (int i = 0; i < this.getFieldData().length; i++)
		{
			Object obj = this.getWrapper().get(this.getFieldData()[i].getFieldName());
			// The cast fails at run time if a map value is not Serializable.
			this.getResult().put(this.getFieldData()[i].getFieldName(),
					(Serializable) obj);
		}
	}

	public FieldInfoData[] getFieldData()
	{
		return this.fieldData;
	}

	public void setFieldData(FieldInfoData[] fieldData)
	{
		this.fieldData = fieldData;
	}


	public boolean isLogging()
	{
		return this.isLogging;
	}

	public void setLogging(boolean isLogging)
	{
		this.isLogging = isLogging;
	}

	/**
	 * getWrapper returns the value of Macro member variable wrapper
	 * 
	 * @return HashMap
	 */
	public HashMap getWrapper()
	{
		return this.wrapper;
	}

	/**
	 * setWrapper assigns a value to Macro member variable wrapper
	 * 
	 * @param wrapper
	 */
	public void setWrapper(HashMap wrapper)
	{
		this.wrapper = wrapper;
	}


	/**
	 * This object serves as its own data wrapper, and the data it exposes is the wrapped map.
	 */
	public com.ibm.frameworks.industrial.macro.mediation.data.DataWrapper getDataWrapper()
	{
		return this;
	}

	public void setData(Object data)
	{
		// Only a HashMap is accepted; any other object throws ClassCastException.
		setWrapper((HashMap) data);

	}

	public Object getData()
	{
		return getWrapper();
	}

}
