/*
 * Converts magnetic flux between thirteen unit names in two steps: the input is scaled to webers
 * in a local value, and that value is scaled to the target unit. Each unit therefore needs one
 * factor rather than one per pair. Calls run in the order setParameterValues, isReadyToPerform or
 * execute, getResult, then reset, with values, inVal and result shared between them. The static
 * methods give descriptive texts fetched by key from Messages.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class MagneticFluxConversion extends BaseConversionMacro implements ConversionMacroInterface {
	public String			result		= null;
	public Object[]			values		= null;
	double					inVal;
	
	@Override
	public String[] getUOMTypes()
	{
		// execute matches these names ignoring case, so "magnetic flux quantum" is accepted too. A
		// new name also needs a factor in both chains of execute; without one, execute returns
		// with no result.
		return new String[]
		   		{
			   			"weber",
			   			"milliweber",
			   			"microweber",
			   			"volt second",
			   			"unit pole",
			   			"megaline",
			   			"kiloline",
			   			"line",
			   			"maxwell",
			   			"tesla square meter",
			   			"tesla square centimeter",
			   			"gauss square centimeter",
			   			"Magnetic flux quantum",
		   		};
	}

	
	public void reset()
	{
		values 		= null;
		result 		= null;
		inVal		= 0;
	}
	
	
	/**
	 * Tries all 13 × 12 = 156 ordered pairs of distinct units on the value "90".
	 */
	public static void main (String[] args)
	{
		MagneticFluxConversion conversion = new MagneticFluxConversion();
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
						
						System.out.println( Messages.getMessage("MagneticFluxConversion.14") + value + Messages.getMessage("MagneticFluxConversion.15") + conversion.getUOMTypes()[i] + Messages.getMessage("MagneticFluxConversion.16") + conversion.getUOMTypes()[j] + Messages.getMessage("MagneticFluxConversion.17") + conversion.getResult() );
						
						conversion.reset();
					}
				}
			}
		}
	}
	
	
	public static String getDescription()
		{ return Messages.getMessage("MagneticFluxConversion.18"); }
	
	
	public static boolean isVariableListOfParameters()
		{  return false; }
	
    
    public static String getMacroCategory()
    	{ return Messages.getMessage("MagneticFluxConversion.19"); }
    

	public static String[] getParameterNames()
		{ return new String[] { Messages.getMessage("MagneticFluxConversion.20"), Messages.getMessage("MagneticFluxConversion.21"), Messages.getMessage("MagneticFluxConversion.22") }; }
	
	
	public static String[] getParameterTypes()
		{ return new String[] { Messages.getMessage("MagneticFluxConversion.23"), Messages.getMessage("MagneticFluxConversion.24"), Messages.getMessage("MagneticFluxConversion.25") }; }
	
	
	public static String getResultType()
		{ return Messages.getMessage("MagneticFluxConversion.26"); }
	

	public Object getResult()
	{
		return result;
	}

	
	public void setParameterValues(Object[] values)
	{
		this.values = values;
	}
	
	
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
	 * Writes the parsed number into inVal as a side effect; the checks are the same as in the
	 * other conversion classes.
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

	
	/**
	 * l holds the input expressed in webers between the two scaling steps.
	 */
	public void execute()
	{
		double l;
		
		// Re-validating here also re-parses inVal, so a number parsed from earlier values is never
		// used.
		if ( isReadyToPerform() == false )
			return;
		
		// Equal names echo the input text, so "90" stays "90". Weber to volt second instead goes
		// through l with factor 1 and yields "90.0".
		if ( values[1].toString().trim().equalsIgnoreCase( values[2].toString().trim()) == true )
			result = values[0].toString();
		else
		{
			String in	 = values[1].toString().trim();
			String out	 = values[2].toString().trim();
			
			// Returns without setting result if the source name has no factor in the chain below.
			// The name list and the two chains must stay in step for this check to pass.
			if (!( in.equalsIgnoreCase("weber"))											&&
					!( in.equalsIgnoreCase("milliweber"))									&&
					!( in.equalsIgnoreCase("microweber"))									&&
					!( in.equalsIgnoreCase("volt second"))									&&
					!( in.equalsIgnoreCase("unit pole"))									&&
					!( in.equalsIgnoreCase("megaline"))										&&
					!( in.equalsIgnoreCase("kiloline"))										&&
					!( in.equalsIgnoreCase("line"))											&&
					!( in.equalsIgnoreCase("maxwell"))										&&
					!( in.equalsIgnoreCase("tesla square meter"))							&&
					!( in.equalsIgnoreCase("tesla square centimeter"))						&&
					!( in.equalsIgnoreCase("gauss square centimeter"))						&&
					!( in.equalsIgnoreCase("Magnetic flux quantum")) )
				return;
			
			l = 0;
			
			// Weber, volt second and tesla square meter share factor 1. Example: 90 maxwell gives
			// l = 90 / 1.0e8 = 9.0E-7 webers, and 90 milliweber gives 0.09.
			if ((in.equalsIgnoreCase("weber")) || (in.equalsIgnoreCase("volt second")) || (in.equalsIgnoreCase("tesla square meter")))
			{ l = inVal; }
			else
				if (in.equalsIgnoreCase("milliweber"))
				{ l = inVal / 1000; }
				else
					if (in.equalsIgnoreCase("microweber"))
					{ l = inVal / 1000000; }
					else
						if (in.equalsIgnoreCase("unit pole"))
						{ l = inVal / 7.957747154594e6; }
						else
							if (in.equalsIgnoreCase("megaline"))
							{ l = inVal / 100;}
							else
								if (in.equalsIgnoreCase("kiloline"))
								{ l = inVal / 100000; }
								else
									if ((in.equalsIgnoreCase("line"))	|| (in.equalsIgnoreCase("maxwell")) || (in.equalsIgnoreCase("gauss square centimeter")))
									{ l = inVal / 1.0e8; }
									else
										if (in.equalsIgnoreCase("tesla square centimeter"))
										{ l = inVal / 10000; }
										else
											if (in.equalsIgnoreCase("Magnetic flux quantum"))
											{ l = inVal / 4.835976703e14; }
			
			if ( !( out.equalsIgnoreCase("weber"))											&&
					!( out.equalsIgnoreCase("milliweber"))									&&
					!( out.equalsIgnoreCase("microweber"))									&&
					!( out.equalsIgnoreCase("volt second"))									&&
					!( out.equalsIgnoreCase("unit pole"))									&&
					!( out.equalsIgnoreCase("megaline"))									&&
					!( out.equalsIgnoreCase("kiloline"))									&&
					!( out.equalsIgnoreCase("line"))										&&
					!( out.equalsIgnoreCase("maxwell"))										&&
					!( out.equalsIgnoreCase("tesla square meter"))							&&
					!( out.equalsIgnoreCase("tesla square centimeter"))						&&
					!( out.equalsIgnoreCase("gauss square centimeter"))						&&
					!( out.equalsIgnoreCase("Magnetic flux quantum")) )
				return;
			
			// Multiplies by the same factor the input chain divides by, so a round trip restores
			// the value up to rounding. Example: l = 9.0E-7 to kiloline gives 9.0E-7 × 100000 =
			// 0.09, and to microweber 0.9. Large results print in E notation, as with 90 weber to
			// magnetic flux quantum.
			if ((out.equalsIgnoreCase("weber")) || (out.equalsIgnoreCase("volt second")) || (out.equalsIgnoreCase("tesla square meter")))
			{ this.result = Double.toString( l ); }
			else
				if (out.equalsIgnoreCase("milliweber"))
				{ this.result = Double.toString( l * 1000 ); }
				else
					if (out.equalsIgnoreCase("microweber"))
					{ this.result = Double.toString( l * 1000000 ); }
					else
						if (out.equalsIgnoreCase("unit pole"))
						{ this.result = Double.toString( l * 7.957747154594e6 ); }
						else
							if (out.equalsIgnoreCase("megaline"))
							{ this.result = Double.toString( l * 100 );}
							else
								if (out.equalsIgnoreCase("kiloline"))
								{ this.result = Double.toString( l * 100000 ); }
								else
									if ((out.equalsIgnoreCase("line"))	|| (out.equalsIgnoreCase("maxwell")) || (out.equalsIgnoreCase("gauss square centimeter")))
									{ this.result = Double.toString( l * 1.0e8 ); }
									else
										if (out.equalsIgnoreCase("tesla square centimeter"))
										{ this.result = Double.toString( l * 10000 ); }
										else
											if (out.equalsIgnoreCase("Magnetic flux quantum"))
											{ this.result = Double.toString( l * 4.835976703e14 ); }
		}
		
	}
}
