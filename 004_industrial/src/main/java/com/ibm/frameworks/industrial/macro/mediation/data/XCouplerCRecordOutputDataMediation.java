package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.DecorateDataMediationMacroInterface;
import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.text.MessageFormat;

public class XCouplerCRecordOutputDataMediation extends CRecordOutputDataMediation 
	implements 	MediationMacroInterface, DecorateDataMediationMacroInterface
{
	
	/**	 
	 * Method getDescription returns a brief description of this 
	 *   Mediation Macro.
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles XCoupler C Record formated output messages.";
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
	 * Method decorateOutput wraps the record data in the XCoupler write format
	 * and stores the result back in the wrapper.
	 */
	public void decorateOutput(String destination)
	{
		if (isLogging()) System.out.println("XCouplerCRecordOutputDataMediation Decorate start");
	
		String outStr = null;
		String qmName = null;
		String qName = null;
		// The reference id is a random whole number from 0 to 1000.
		String refid = Long.toString(Math.round(Math.random() * 1000.0));

		// Always true, since all three values were just set to null, so the template is always
		// loaded.
		if ( (qmName == null) || (qName == null) || (outStr == null))
		{
			outStr = MediationUtility.getProperty("xcouplerwritevariable1");
			// Placeholder {0} is the reference id, {1} the key field value, and {2} the record
			// data; the key field is blanked and the record rewritten before {2} is read, because
			// arguments are evaluated left to right.
			outStr = MessageFormat.format(outStr, new Object[] {refid, findXCouplerVariableNameValue(),new String(this.getWrapper().getData())});
		}
		// remove all the null terminations.
		outStr = outStr.replace('\0', ' ');
		this.getWrapper().setData(outStr.getBytes());
		
		System.out.println("Output going to XCoupler is: "+outStr);
		
		if (isLogging()) System.out.println("XCouplerCRecordOutputDataMediation Decorate end");
	}

	/**
	 * Method findXCouplerVariableNameValue 
	 *   - this method finds the key-attr name and associated value
	 *   - it also removes the data in the field for sending in the wrapper
	 * @return String
	 */
	private String findXCouplerVariableNameValue()
	{
		String rsltStr = new String();

		String keyName = MediationUtility.getProperty("xcouplervariablekeyname");
		if (keyName != null)
		{
			for(int i=0;i<this.getFieldData().length;i++)
			{
				if (this.getFieldData()[i].getFieldName().equalsIgnoreCase(keyName))
				{
					rsltStr = this.getFieldData()[i].getFieldValue();
					// The key value is sent once, in the template, and is blanked inside the
					// record.
					this.setFieldFromStringValue("string", this.getFieldData()[i].getFieldName(), " ");
					getWrapper().setData(this.getRecordDataAsBytes());
					break;
				}
			}
		}
		
		return rsltStr;
	}
}
