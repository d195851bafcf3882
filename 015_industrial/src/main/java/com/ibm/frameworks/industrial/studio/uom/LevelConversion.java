/*
 * Shares the parameter, validation and reset handling of the other conversion macros in this
 * package, with "percent" as its only accepted unit. setParameterValues stores a value and two
 * unit names, and isReadyToPerform parses the value into inVal and checks both names. The static
 * methods supply descriptive texts fetched by key from Messages.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class LevelConversion extends BaseConversionMacro implements ConversionMacroInterface {
	public String			result		= null;
	public Object[]			values		= null;
	double					inVal;
	
	/**
	 * The single entry means isReadyToPerform is true only when both unit names are "percent",
	 * ignoring case and surrounding spaces.
	 */
	public String[] getUOMTypes()
	{
		return new String[]
		   		{
			   			"percent",
		   		};
		
	}
		
	/**
	 * Clears the parameters, result and parsed value so the instance can take new input.
	 */
	public void reset()
	{
		values 		= null;
		result 		= null;
		inVal		= 0;
	}
	
	
	public static void main (String[] args)
	{
		LevelConversion conversion = new LevelConversion();
		String value = "90";
		
		for ( int i = 0; i < conversion.getUOMTypes().length; i++)
		{
			for ( int j = 0; j < conversion.getUOMTypes().length; j++)
			{
				if ( i != j )
				{
					conversion.setParameterValues( new Object[] { value, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j] });
					
					if ( conversion.isReadyToPerform() == true )
					{
						conversion.execute();
						
						System.out.println( Messages.getMessage("LevelConversion.2") + value + Messages.getMessage("LevelConversion.3") + conversion.getUOMTypes()[i] + Messages.getMessage("LevelConversion.4") + conversion.getUOMTypes()[j] + Messages.getMessage("LevelConversion.5") + conversion.getResult() );
						
						conversion.reset();
					}
				}
			}
		}
	}
		
		
	public static String getDescription()
		{ return Messages.getMessage("LevelConversion.6"); }
		
		
	public static boolean isVariableListOfParameters()
		{  return false; }
		
	    
	public static String getMacroCategory()
	    { return Messages.getMessage("LevelConversion.7"); }

		
	public static String[] getParameterNames()
		{ return new String[] { Messages.getMessage("LevelConversion.8"), Messages.getMessage("LevelConversion.9"), Messages.getMessage("LevelConversion.10") }; }
		
		
	public static String[] getParameterTypes()
		{ return new String[] { Messages.getMessage("LevelConversion.11"), Messages.getMessage("LevelConversion.12"), Messages.getMessage("LevelConversion.13") }; }
		
		
	public static String getResultType()
		{ return Messages.getMessage("LevelConversion.14"); }
		

	public Object getResult()
	{
		return result;
	}

		
	/**
	 * Keeps the caller's array by reference; nothing is checked until isReadyToPerform runs.
	 */
	public void setParameterValues(Object[] values)
	{
		this.values = values;
	}
		
		
	/**
	 * Compares ignoring case; callers trim the name before passing it.
	 */
	private boolean isValidUOM (String uom)
	{
		for ( int i = 0; i<getUOMTypes().length; i++)
		{
			if ( uom.equalsIgnoreCase(getUOMTypes()[i]) == true )
				return true;
		}
			
		return false;
	}

		
	/**
	 * Stores the parsed value in inVal as a side effect. It returns false for null, fewer than
	 * three values, unparsable text or a name other than "percent"; a null values[0] is caught as
	 * a parse failure.
	 */
	public boolean isReadyToPerform()
	{
		boolean rc = (( values != null) && ( values.length > 2 ));		
			
		if ( rc == true )
		{
			try
			{
				inVal = Double.parseDouble( values[0].toString() );
			}
				
			catch( Exception e )
			{
				rc = false; 
			}
				
			if ( rc == true )
			{
				rc = ( isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
			
		return rc;
	}

		
	public void execute()
	{
		
	}

	
}
