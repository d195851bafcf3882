package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONBaseInputDataMediation extends BaseDataMediation implements
		MediationMacroInterface
{

	/**
	 * Method getDescription returns a brief description of this Mediation
	 * Macro.
	 * 
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles JSON formated input messages.";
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

	/**
	 * Recursively turns parsed JSON into Serializable values: objects become HashMaps, arrays
	 * become ArrayLists, anything else becomes its toString; a null input yields null.
	 */
	private Serializable getDataObject(Object dataobj)
	{
		Serializable ser = null;

		if (dataobj instanceof JSONObject)
		{
			HashMap map;
			ser = map = new HashMap();

			Iterator iter = ((JSONObject) dataobj).keySet().iterator();
			while (iter.hasNext())
			{
				String key = (String) iter.next();
				map.put(key, getDataObject(((JSONObject) dataobj).get(key)));
			}

		}
		else if (dataobj instanceof JSONArray)
		{
			Iterator iter = ((JSONArray) dataobj).iterator();
			ArrayList list;
			ser = list = new ArrayList();

			while (iter.hasNext())
			{
				Object obj = iter.next();
				list.add(getDataObject(obj));
			}
		}
		else if (dataobj instanceof Object)
		{
			// Numbers and booleans lose their type here and are kept as text.
			ser = dataobj.toString();
		}

		return ser;
	}

	private boolean isValidField(String keyName)
	{
		boolean isValid = false;

		for (int i = 0; (i < getFieldData().length) && !isValid; i++)
		{
			isValid = (getFieldData()[i].getFieldName().equalsIgnoreCase(keyName));
		}
		return isValid;
	}

	/**
	 * Method execute is assumed to be the entry method for running the macro,
	 * and therefore should contain all of the functional logic of the macro.
	 */
	public void execute()
	{
		if (isLogging())
			System.out.println("*****JSONInputDataMediation Execute start");

		// The payload is decoded with the platform default charset before parsing.
		String payload = new String(this.getWrapper().getData()).trim();

		if (isLogging())
			System.out.println("Input message payload: "+payload);

		try
		{
			// Every top-level key is copied into the result, whether or not it matches a
			// configured field.
			JSONObject jobj = JSONObject.parse(payload);

			for (Iterator iter = jobj.keySet().iterator(); iter.hasNext();)
			{
				String key = (String) iter.next();
				Serializable value;
				Object dataobj = jobj.get(key);

				if (dataobj instanceof JSONObject || dataobj instanceof JSONArray)
				{
					value = getDataObject(dataobj);
				}
				else if (dataobj instanceof Object)
				{
					value = dataobj.toString();
				}
				else
				{
					// A null value reaches this branch and is stored as an empty string.
					value = new String();
				}
				getResult().put(key, value);
			}

			// If results doesnt contain a fieldName, add an empty String
			for (int i = 0; i < getFieldData().length; i++)
			{
				if (!getResult().containsKey(getFieldData()[i].getFieldName()))
					getResult().put(getFieldData()[i].getFieldName(), new String());
			}

		} catch (Exception e)
		{
			// A parse failure is only printed; whatever entries were already added stay in the
			// result.
			System.out
					.println("*****JSONInputDataMediation Exception: "+e.toString());
		}

		if (isLogging())
			System.out.println("*****JSONInputDataMediation Execute end");

	}

}
