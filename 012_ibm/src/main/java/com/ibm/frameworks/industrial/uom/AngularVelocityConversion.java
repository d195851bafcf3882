/*
 * Converts a numeric angular velocity between the twelve unit names listed by getUOMTypes, using
 * the same macro sequence of setParameterValues, isReadyToPerform, execute and getResult. The
 * parameters are the amount, the source unit and the target unit. isReadyToPerform parses the
 * amount into inVal as a side effect, and execute depends on that value. execute divides the
 * amount into radian/second, multiplies it out into the target unit, and stores the text of the
 * double in result. reset clears the state so main can reuse one instance for every unit pair.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class AngularVelocityConversion extends BaseConversionMacro implements ConversionMacroInterface{
	
	
	/**
	 * Null until execute succeeds; a failed execute leaves the old text, so reset between
	 * conversions.
	 */
	public String result=null;
	
	/**
	 * Amount, source unit and target unit at indexes 0, 1 and 2; the caller's array is stored as
	 * passed.
	 */
	public Object[] values =null;

	/**
	 * Set by isReadyToPerform, which execute calls before reading it.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes()
	{
		// Names are matched trimmed and ignoring case; each call returns a fresh array.
		return new String[]{"radian/second","radian/day","radian/hour","radian/minute","degree/day","degree/hour","degree/minute","degree/second","revolution/day","revolution/hour","revolution/minute","revolution/second"};
	}
	
	@Override
	public void reset() {
		values = null;
		result = null;
		inVal = 0.0;
	}
	
	/**
	 * Converts 90 across every ordered pair of distinct units and prints localized text with each
	 * result, resetting after each pair.
	 */
	public static void main(String[] args)
	{
		AngularVelocityConversion tc =new AngularVelocityConversion();
		String temp="90";
		for(int i=0;i<tc.getUOMTypes().length;i++)
			for(int j=0;j<tc.getUOMTypes().length;j++)
				if(i!=j)
				{
					tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform())
					{
						tc.execute();
						
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.13",null,Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.14",null,Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.15",null,Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.16",null,Locale.getDefault())+tc.getResult());
						tc.reset();
					}
						
				}
		
		
	}
	

	public static String getDescription()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.17",null,Locale.getDefault());
	}
	


	/**
	 * Fixed at three parameters, matching the length check in isReadyToPerform.
	 */
	public static boolean isVariableListOfParameters() 
	{
		return false;
	}

	public static String getMacroCategory() 
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.18",null,Locale.getDefault());
	}


	public static String[] getParameterNames() 
	{
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.19",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.20",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.21",null,Locale.getDefault())};	
	}
	public static String[] getParameterTypes() 
	{
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.22",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.23",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.24",null,Locale.getDefault())};
	}

	public static String getResultType() 
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngularVelocityConversion.25",null,Locale.getDefault());
	}
	
	@Override
	public Object getResult() 
	{
		return result;
	}

	@Override
	public void setParameterValues(Object[] theValues) 
	{
		this.values=theValues;
	}
	
//	Method to check if the unit of measure is valid
	private boolean isValidUOM(String val)
	{
		// Case-insensitive linear search; the text is trimmed by the caller.
		for(int i=0;i<getUOMTypes().length;i++)
			if(val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		return false;
	}

	
	@Override
	public boolean isReadyToPerform() {
		boolean bool=false;

		// Fewer than three entries means not ready; extra entries are ignored.
		bool=(values!=null && values.length>2);
		
		if(bool)
		{
			// Parsing errors, including a null amount, are caught and reported as not-ready.
			try{inVal=Double.parseDouble(values[0].toString());
			}catch(Exception e){bool=false;}
			if(bool)
				bool=isValidUOM(values[1].toString().trim())&&isValidUOM(values[2].toString().trim());
		}

		return bool;
	}

	
	@Override
	public void execute() {
		
		double val=0.0;
		
		// Repeating the check reparses values[0] into inVal so the conversion never uses a stale
		// amount.
		if (!isReadyToPerform())
			return;
		else if ((values[1].toString().trim()).equalsIgnoreCase(values[2].toString().trim()))
		{
			// Same unit on both sides returns the original amount text unparsed, keeping its exact
			// formatting.
			result = values[0].toString();
		}
		else
		{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			
			
		    // Inside this branch the amount is first divided by the target-per-radian/second
		    // factor of its source unit, e.g. 1 revolution/second / 0.159154943 ≈ 6.2832
		    // radian/second; the degree factors are 57.295779513 scaled by 60, 3600 or 86400 for
		    // minute, hour or day.
		    if(fromUOM.equalsIgnoreCase("radian/second") ||
		    	fromUOM.equalsIgnoreCase("radian/day") ||
		    	fromUOM.equalsIgnoreCase("radian/hour") ||
		    	fromUOM.equalsIgnoreCase("radian/minute") ||
		        fromUOM.equalsIgnoreCase("degree/day") || 			        
		        fromUOM.equalsIgnoreCase("degree/hour")||
		        fromUOM.equalsIgnoreCase("degree/minute")||
		        fromUOM.equalsIgnoreCase("degree/second")||
		        fromUOM.equalsIgnoreCase("revolution/day")||
		        fromUOM.equalsIgnoreCase("revolution/hour")	||		        
		        fromUOM.equalsIgnoreCase("revolution/minute")	||
		        fromUOM.equalsIgnoreCase("revolution/second"))
		    {
		    	// convert to radian/second first
		    	if(fromUOM.equalsIgnoreCase("radian/second"))
		    		val = inVal;
			    else if(fromUOM.equalsIgnoreCase("radian/day"))
	    		    val = inVal/86400;
	    	    else if(fromUOM.equalsIgnoreCase("radian/hour"))
    	            val = inVal/3600;
	    	    else if(fromUOM.equalsIgnoreCase("radian/minute"))
		    	    val = inVal/60;   
		        else if(fromUOM.equalsIgnoreCase("degree/day"))
		            val = inVal/4.9503553499303E06D;
		        else if(fromUOM.equalsIgnoreCase("degree/hour"))
		            val = inVal/206264.8062471D;
		        else if(fromUOM.equalsIgnoreCase("degree/minute"))
			        val = inVal/3437.746770785D;
			    else if(fromUOM.equalsIgnoreCase("degree/second"))
				    val = inVal/57.295779513D;
				else if(fromUOM.equalsIgnoreCase("revolution/day"))
	                val = inVal/13750.98708314D;
				else if(fromUOM.equalsIgnoreCase("revolution/hour"))
					val = inVal/572.957795131D;
				else if(fromUOM.equalsIgnoreCase("revolution/minute"))
					val = inVal/9.549296586D;
				else if(fromUOM.equalsIgnoreCase("revolution/second"))
					val = inVal/0.159154943D;
                
		    	// Multiply radian/second by the same factor table to reach the target; continuing,
		    	// 6.2832 * 57.295779513 ≈ 360 degree/second, and to degree/hour it is about
		    	// 1296000.
		    	if(toUOM.equalsIgnoreCase("radian/second"))
		    		val = val;
			    else if(toUOM.equalsIgnoreCase("radian/day"))
	    		    val = val*86400;
	    	    else if(toUOM.equalsIgnoreCase("radian/hour"))
    	            val = val*3600;
	    	    else if(toUOM.equalsIgnoreCase("radian/minute"))
		    	    val = val*60;   
		        else if(toUOM.equalsIgnoreCase("degree/day"))
		            val = val*4.9503553499303E06D;
		        else if(toUOM.equalsIgnoreCase("degree/hour"))
		            val = val*206264.8062471D;
		        else if(toUOM.equalsIgnoreCase("degree/minute"))
			        val = val*3437.746770785D;
			    else if(toUOM.equalsIgnoreCase("degree/second"))
				    val = val*57.295779513D;
				else if(toUOM.equalsIgnoreCase("revolution/day"))
	                val = val*13750.98708314D;
				else if(toUOM.equalsIgnoreCase("revolution/hour"))
					val = val*572.957795131D;
				else if(toUOM.equalsIgnoreCase("revolution/minute"))
					val = val*9.549296586D;
				else if(toUOM.equalsIgnoreCase("revolution/second"))
					val = val*0.159154943D;
	                
			// Double's string form, so whole values end in ".0" and extreme values use exponent
			// notation.
			result=Double.toString(val);
		        
		    }
		}
		
	}
	
}
