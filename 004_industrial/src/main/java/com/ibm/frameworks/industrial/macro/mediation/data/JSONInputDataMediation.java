package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONInputDataMediation extends BaseDataMediation implements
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
		return "This mediation handles IIF JSON formated input messages.";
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

		String payload = new String(this.getWrapper().getData()).trim();

		if (isLogging())
			System.out.println("Input message payload: "+payload);

		try
		{
			JSONObject jobj = JSONObject.parse(payload);

			for (Iterator iter = jobj.keySet().iterator(); iter.hasNext();)
			{
				String key = (String) iter.next();

				// Only the first top-level key equal to "data", ignoring case, is used; all other
				// keys are skipped.
				if (key.equalsIgnoreCase("data"))
				{
					Object dataobj = jobj.get(key);
					Serializable value = getDataObject(dataobj);

					// Entries are copied only when "data" is a JSON object; an array or a plain
					// value under "data" adds nothing.
					if (value instanceof HashMap)
					{
						for (Iterator iter1 = ((HashMap) value).keySet().iterator(); iter1
								.hasNext();)
						{
							String key1 = (String) iter1.next();
							getResult().put(key1,
									(Serializable) ((HashMap) value).get(key1));
						}
					}
					// Stops after the first matching key, so a second key differing only in case
					// is never read.
					break;
				}
			}

			// If results doesnt contain a fieldName, add an empty String
			for (int i = 0; i < getFieldData().length; i++)
			{
				if (!getResult().containsKey(getFieldData()[i].getFieldName()))
					getResult().put(getFieldData()[i].getFieldName(), new String());
			}

		} catch (Exception e)
		{
			System.out
					.println("*****JSONInputDataMediation Exception: "+e.toString());
		}

		if (isLogging())
			System.out.println("*****JSONInputDataMediation Execute end");

	}

}
