/*
 * Converts a length between nine named units. The caller stores a value and two unit names with
 * setParameterValues, then isReadyToPerform parses the value and checks both names against
 * getUOMTypes. execute picks a direct factor for the from/to pair and stores the text of the
 * product, which getResult returns. The fields values, inVal and result are shared between these
 * calls, so one instance serves one conversion at a time and reset clears it before the next. The
 * static methods describe the macro's parameters, category and result, using texts fetched by key
 * from Messages.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/**
 * Each unit has its own branch in execute holding factors to the eight other units. A name added
 * only to getUOMTypes would pass validation but leave result unset, so every branch must grow with
 * the list.
 */
public class LengthConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Text of the last conversion. It is null until execute sets it and again after reset; the
	 * same-unit case stores the input text unchanged.
	 */
	public String			result		= null;
	/**
	 * The caller's array, kept by reference and read as value, from unit and to unit at indexes 0
	 * to 2.
	 */
	public Object[]			values		= null;
	/**
	 * Numeric form of values[0]. It is written as a side effect of isReadyToPerform and read by
	 * execute.
	 */
	double					inVal;
	
	/**
	 * Builds a new array on every call, so a caller editing the returned array cannot change the
	 * accepted names. These spellings are the ones execute compares against, ignoring case.
	 */
	@Override
	public String[] getUOMTypes()
	{
		return new String[]
				{
						"inch",
						"feet",
						"yard",
						"mile",
						"centimeter",
						"meter",
						"kilometer",
						"league",
						"league nautical",
				};
	}

	
	/**
	 * Puts the instance back in its fresh state so a stale result cannot be read after the next
	 * parameters are set.
	 */
	public void reset()
	{
		values 		= null;
		result 		= null;
		inVal		= 0;
	}
	
	
	/**
	 * Runs every ordered pair of distinct units on the value "90", which is 9 × 8 = 72
	 * conversions, and prints each with texts from Messages.
	 */
	public static void main (String[] args)
	{
		LengthConversion conversion = new LengthConversion();
		String value = "90";
		
		for ( int i = 0; i < conversion.getUOMTypes().length; i++)
		{
			for ( int j = 0; j < conversion.getUOMTypes().length; j++)
			{
				// Skips same-unit pairs, which execute would only echo back.
				if ( i != j )
				{
					conversion.setParameterValues( new Object[] { value, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j] });
					
					if ( conversion.isReadyToPerform() == true )
					{
						conversion.execute();
						
						System.out.println( Messages.getMessage("LengthConversion.10") + value + Messages.getMessage("LengthConversion.11") + conversion.getUOMTypes()[i] + Messages.getMessage("LengthConversion.12") + conversion.getUOMTypes()[j] + Messages.getMessage("LengthConversion.13") + conversion.getResult() );
						
						// Clears values and result so the next pair starts empty.
						conversion.reset();
					}
				}
			}
		}
	}
	
	
	public static String getDescription()
		{ return Messages.getMessage("LengthConversion.14"); }
	
	
	/**
	 * The parameter list is fixed: exactly the three values described by getParameterNames.
	 */
	public static boolean isVariableListOfParameters()
		{  return false; }
	
    
    public static String getMacroCategory()
    	{ return Messages.getMessage("LengthConversion.15"); }
    

	/**
	 * Three names, one for each element of values that isReadyToPerform reads.
	 */
	public static String[] getParameterNames()
		{ return new String[] { Messages.getMessage("LengthConversion.16"), Messages.getMessage("LengthConversion.17"), Messages.getMessage("LengthConversion.18") }; }
	
	
	public static String[] getParameterTypes()
	{
		return new String[] 
		{ 
			Messages.getMessage("LengthConversion.19"), 
			Messages.getMessage("LengthConversion.20"), 
			Messages.getMessage("LengthConversion.21") 
		};
	}
	
	
	public static String getResultType()
		{ return Messages.getMessage("LengthConversion.22"); }
	

	/**
	 * Returns null when nothing has been converted since construction or reset, or when execute
	 * stopped because isReadyToPerform failed.
	 */
	public Object getResult()
	{
		return result;
	}

	
	/**
	 * Stores the array without any check; validation waits for isReadyToPerform or execute.
	 */
	public void setParameterValues(Object[] values)
	{
		this.values = values;
	}
	
	
	/**
	 * Matches against getUOMTypes ignoring case, and callers trim first, so " Meter " is accepted.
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
	 * Reports whether values holds a parseable number and two known unit names. On the way it
	 * stores the parsed number in inVal, so calling it changes state.
	 */
	public boolean isReadyToPerform()
	{
		// Needs at least three elements; any beyond index 2 are ignored.
		boolean rc = (( values != null) && ( values.length > 2 ));		
		
		if ( rc == true )
		{
			try
			{
				// Double.parseDouble tolerates surrounding whitespace and accepts forms such as
				// "1e3". A null values[0] throws here and is caught just like bad text.
				inVal = Double.parseDouble( values[0].toString() );
			}
			
			catch( Exception e )
			{
				rc = false; 
			}
			
			if ( rc == true )
			{
				// Both names must be known; if either is unknown the call returns false.
				rc = ( isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
		
		return rc;
	}

	
	/**
	 * Leaves result as it was when isReadyToPerform fails. Otherwise that re-check refreshes inVal
	 * from the current values before any factor is applied.
	 */
	public void execute()
	{
		if ( isReadyToPerform() == false )
			return;
		
		// Equal names, ignoring case, return the input text as given, so "90" stays "90" rather
		// than becoming "90.0".
		if ( values[1].toString().trim().equalsIgnoreCase( values[2].toString().trim()) == true )
			this.result = values[0].toString();
		else
		{
			// in selects the outer branch and out selects the factor inside it. Every branch
			// covers the eight other units, so each validated pair of distinct units sets result.
			String in	 = values[1].toString().trim();
			String out	 = values[2].toString().trim();
			
			if ( in.equalsIgnoreCase("inch") == true)
			{
				// Example: 90 inch to feet gives 90 / 12 = 7.5, stored as "7.5". To kilometer it
				// is 90 × 0.0003048 / 12, about 0.002286.
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal / 12 );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal / 36 );
				
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal / (12 * 5280) );
										
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * (2.54) );
	 
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * (.0254) );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * .0003048 / 12 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.0000052609321912));
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.0000045716342693));
												
			}
			
			else
			if ( in.equalsIgnoreCase("feet") == true)
			{
				// Example: 90 feet to inch gives "1080.0", and to yard "30.0".
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * 12 );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal / 3 );
				
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal / 5280 );
										
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * 30.48 );
	 
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * .3048 );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * .0003048 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.000063131186294) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.000054859611231) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("yard") == true)
			{
				// Example: 90 yard to feet gives "270.0", and to meter about 82.296.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * 36 );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * 3 );
				
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal / 1760 );
										
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * 91.44 );
	 
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * .9144 );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * .0009144 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.00018939355888) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.00016457883369) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("mile") == true)
			{
				// Example: 90 mile to feet gives "475200.0", and to kilometer about 144.84.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * (12 * 5280) );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * 5280 );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * 1760 );
										
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * (160934.4) );
	 
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * (1609.344) );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * (1.609344) );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.33333266363) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.2896587473) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("centimeter") == true)
			{
				// Each factor here is the meter branch's factor times 0.01. Example: 90 centimeter
				// to meter gives about 0.9.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * 0.39370078740 );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * 0.03280839895 );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * 0.010936132983 );
										
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal * 0.0000062137119224);
	 
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * 0.01 );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * 0.00001 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.0000020712331461) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.0000017998560115) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("meter") == true)
			{
				// Example: 90 meter to centimeter gives "9000.0", and to kilometer 0.09.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * 39.37007874 );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * 3.280839895 );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * 1.0936132983 );
										
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal * 0.00062137119224 );
	 
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * 100 );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * 0.001 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.00020712331461) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.00017998560115) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("kilometer") == true)
			{
				// Double.toString switches to E notation at 10^7 and above or below 10^-3. So 90
				// kilometer to centimeter prints "9000000.0", while 900 prints "9.0E7".
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * ( 39370.07874 ) );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * ( 3280.839895 ) );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * ( 1093.6132983 ) );
										
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal * 0.62137119224 );
	 
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * ( 100 * 1000 ) );
								
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * 1000 );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * (0.20712331461) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.17998560115) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("league") == true)
			{
				// Example: 90 league to mile gives 90 × 3.0000060273, about 270.00054.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * ( 190080.38189 ) );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * ( 15840.031824 ) );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * ( 5280.010608 ) );
										
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal * ( 3.0000060273 ) );
	 
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * ( 482804.17 ) );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * ( 4.8280417 ) );
												
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * ( 4828.0417 ) );
												
				else
				if ( out.equalsIgnoreCase("league nautical"))
					this.result = Double.toString( inVal * (0.86897798776) );
												
			}
		
			else
			if ( in.equalsIgnoreCase("league nautical") == true)
			{
				// Example: 90 league nautical to meter gives "500040.0", and to kilometer about
				// 500.04.
				if ( out.equalsIgnoreCase("inch"))
					this.result = Double.toString( inVal * ( 218740.15748 ) );
				
				else
				if ( out.equalsIgnoreCase("feet"))
					this.result = Double.toString( inVal * ( 18228.346457 ) );
				
				else
				if ( out.equalsIgnoreCase("yard"))
					this.result = Double.toString( inVal * ( 6076.1154856 ) );
										
				else
				if ( out.equalsIgnoreCase("mile"))
					this.result = Double.toString( inVal * ( 3.4523383441 ) );
	 
				else
				if ( out.equalsIgnoreCase("centimeter"))
					this.result = Double.toString( inVal * ( 555600 ) );
								
				else
				if ( out.equalsIgnoreCase("kilometer"))
					this.result = Double.toString( inVal * ( 5.556 ) );
												
				else
				if ( out.equalsIgnoreCase("league"))
					this.result = Double.toString( inVal * ( 1.150777136 ) );
												
				else
				if ( out.equalsIgnoreCase("meter"))
					this.result = Double.toString( inVal * ( 5556 ) );
												
			}
		
			
		}
		
	}
}
