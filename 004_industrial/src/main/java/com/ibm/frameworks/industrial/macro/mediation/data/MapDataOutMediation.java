package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.util.ArrayList;

public class MapDataOutMediation extends MapDataMediation implements
		MediationMacroInterface, DataWrapper
{
	private ArrayList<JmsServiceIOVO> resultList = new ArrayList<JmsServiceIOVO>();

	/**
	 * Method getDescription returns a brief description of this Mediation Macro.
	 * 
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles mapped JMS formated output messages.";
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
	 * Method is ReadyToPerform is assumed to be the used to pre assert that the
	 * model parameters have been collected are ready to be executed.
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
		if (isLogging()) System.out.println("MapDataOutMediation Execute start");

		if (isLogging() && (this.getFieldData() != null))
		{
			for (int i = 0; i < this.getFieldData().length; i++)
			{
				System.out.println("FieldName: "
						+ this.getFieldData()[i].getFieldName() + " FieldType: "
						+ this.getFieldData()[i].getFieldType() + " FieldValue: "
						+ this.getFieldData()[i].getFieldValue());
			}
		}

		if (this.getFieldData() != null)
		{
			// Each configured field becomes one name/value entry; the list is never cleared, so
			// repeated runs keep adding entries.
			for (int i = 0; i < this.getFieldData().length; i++)
			{
				JmsServiceIOVO ioVO = new JmsServiceIOVO();
				this.resultList.add(ioVO);

				ioVO.setName(this.getFieldData()[i].getFieldName());
				ioVO.setValue(getValueForField(this.getFieldData()[i].getFieldType(),
						this.getFieldData()[i].getFieldValue()));
				ioVO.setPrimitive(true);

			}
		}

		if (isLogging()) System.out.println("MapDataOutMediation Execute end");
	}

	/**
	 * Method getValueForField returns the actual data value for the specified
	 * string
	 * 
	 * @param fldType
	 * @param fldValue
	 * @return Object
	 */
	private Object getValueForField(String fldType, String fldValue)
	{
		Object obj = null;
		// A null field type throws here, before any value check.
		String fType = fldType.trim().toLowerCase();

		if (fldValue != null)
		{
			try
			{
				// Matching uses the ending of the lowercased type, so "java.lang.String" and
				// "String" both match.
				if (fType.endsWith("string"))
				{
					obj = fldValue;
				}
				else if (fType.endsWith("integer"))
				{
					obj = new Integer(fldValue);
				}
				else if (fType.endsWith("long"))
				{
					obj = new Long(fldValue);
				}
				else if (fType.endsWith("float"))
				{
					obj = new Float(fldValue);
				}
				else if (fType.endsWith("double"))
				{
					obj = new Double(fldValue);
				}
				else if (fType.endsWith("short"))
				{
					obj = new Short(fldValue);
				}
				else if (fType.endsWith("char") || fType.endsWith("byte"))
				{
					// "char" and "byte" both become a Character holding the first character only;
					// an empty value throws and yields null.
					obj = new Character(fldValue.charAt(0));
				}
				else if (fType.endsWith("boolean"))
				{
					obj = new Boolean(fldValue);
				}
			}
			catch(Exception e)
			{
				System.out.println("MapDataOutMediation Exception converting type: "+fldType+" with value: "+fldValue);
			}
		}
		// Null when the value is null, the type is not recognized, or the conversion failed.
		return obj;
	}

	/**
	 * Ignored on purpose for output; the data is always the result list built by execute.
	 */
	public void setData(Object data)
	{
	}

	public Object getData()
	{
		return getResultList();
	}

	/**
	 * getResultList returns the value of Macro member variable resultList
	 * 
	 * @return ArrayList<JmsServiceIOVO>
	 */
	public ArrayList<JmsServiceIOVO> getResultList()
	{
		return this.resultList;
	}


}
