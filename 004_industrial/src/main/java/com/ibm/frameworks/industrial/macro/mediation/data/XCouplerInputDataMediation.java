package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class XCouplerInputDataMediation extends BaseDataMediation 
	implements MediationMacroInterface
{
	
	/**	 
	 * Method getDescription returns a brief description of this 
	 *   Mediation Macro.
	 * @return String
	 */
	public static String getDescription()
	{
		return "This mediation handles Input XCoupler formated messages.";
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
	 * Method removeQuotes
	 * @param instr
	 * @return String
	 */
	private String removeQuotes(String instr)
	{
		String str = instr;
		
		// guard our many possibilities (starting or ending)
		if ((str!=null)&&(str.length()>0))
		{
			// Removes at most one quote from each end, and the two quote kinds need not match.
			if ( str.startsWith("\"") || str.startsWith("'") ) str = str.substring(1);
			if ((str.length()>0) && ( str.endsWith("\"") || str.endsWith("'") ) ) str = str.substring(0, str.length()-1);
		}
		return str;
	}

	/**
	 * Method execute is assumed to be the entry method for running the macro, and
	 * therefore should contain all of the functional logic of the macro.
	 */
	public void execute()
	{
		int i, cnt=0;

		if (isLogging()) System.out.println("*****XCouplerInputDataMediation Execute start");

		String seperatorChar = MediationUtility.getProperty("xcouplercharacter");
		String str = new String(this.getWrapper().getData()).trim();

		if (isLogging()) System.out.println("input message payload: "+str);

		// turn empty fields into quoted empty values so the tokenizer keeps them
		str = str.replaceAll(",(?=,)",",\"\"");

		// Each character of the configured separator acts as a delimiter, and tokens are matched
		// to fields by position.
		StringTokenizer st = new StringTokenizer(str, seperatorChar);

		while(st.hasMoreTokens() && (cnt < this.getFieldData().length))
		{
			// remove one set of quotes
			str = removeQuotes(st.nextToken());
			// if it's a date, translate it
			if (this.getFieldData()[cnt].getFieldType().equalsIgnoreCase("date")) str = getDateFromStr(str);
			this.getResult().put(this.getFieldData()[cnt++].getFieldName(),str);
		}
		// we have parsed them but some are missing in the message
		for(i=cnt; cnt < this.getFieldData().length;)
		{
			this.getResult().put(this.getFieldData()[cnt++].getFieldName(),new String());
		}
		

		if (isLogging()) System.out.println("*****XCouplerInputDataMediation Execute end");
	}
	

	/** Method to look at the dateStr and convert it if possible
	 *  This changes the date format to whatever is expected here.
	*/
	public String getDateFromStr(String dateStr)
	{
		Date dte = null;
		// The pattern comes from the "xcouplerdateformat" property; text that fails to parse is
		// returned unchanged.
		SimpleDateFormat fmt = new SimpleDateFormat();
		String rslt = dateStr;

		fmt.applyPattern(MediationUtility.getProperty("xcouplerdateformat"));

		try
		{
			dte = fmt.parse(dateStr);
			// the number of milliseconds since January 1, 1970 GMT
			rslt = Long.toString(dte.getTime());
		}
		catch(Exception e) 
		{
			System.out.println(e);
		} 
		
		return rslt;
	}

}
