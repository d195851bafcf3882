/*
 * Converts a numeric angle between the fourteen unit names listed by getUOMTypes, as a macro
 * driven through setParameterValues, isReadyToPerform, execute and getResult. The three parameter
 * values are the amount, the source unit and the target unit. isReadyToPerform parses the amount
 * into inVal as a side effect, and execute relies on that. execute scales the amount into grads as
 * a common pivot, then scales grads into the target unit and stores the text of the double in
 * result. reset clears this shared state so one instance can be reused, as main does for each
 * pair.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

public class AngleConversion extends BaseConversionMacro implements ConversionMacroInterface{
	
	/**
	 * Text of the last conversion; null until execute succeeds, and a failed execute leaves the
	 * previous text in place, so reset between conversions.
	 */
	public String result=null;
	
	/**
	 * Index 0 is the amount, index 1 the source unit, index 2 the target unit; setParameterValues
	 * stores the caller's array itself.
	 */
	public Object[] values =null;

	/**
	 * Filled by isReadyToPerform; execute calls that check first, so the value always comes from
	 * the current values[0].
	 */
	double inVal;

	@Override
	public String[] getUOMTypes()
	{
		// Callers trim and compare ignoring case, so "Degree " matches; a new array is built on
		// every call.
		return new String[]{"degree","radian","grad","gon","minute","second","sign","mil","revolution","circle","turn","quadrant","right angle","sextant"};
	}
	
	@Override
	public void reset() {
		values = null;
		result = null;
		inVal = 0.0;
	}
	
	/**
	 * Converts 90 through every ordered pair of distinct units and prints localized text around
	 * each result; reset after each run keeps the single instance reusable.
	 */
	public static void main(String[] args)
	{
		AngleConversion tc =new AngleConversion();
		String temp="90";
		for(int i=0;i<tc.getUOMTypes().length;i++)
			for(int j=0;j<tc.getUOMTypes().length;j++)
				if(i!=j)
				{
					tc.setParameterValues(new Object[]{temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform())
					{
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.15",null,Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.16",null,Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.17",null,Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.18",null,Locale.getDefault())+tc.getResult());
						tc.reset();
					}
						
				}
		
		
	}
	

	public static String getDescription()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.19",null,Locale.getDefault());
	}
	


	/**
	 * False because the macro takes exactly the three parameters that isReadyToPerform checks for.
	 */
	public static boolean isVariableListOfParameters() 
	{
		return false;
	}

	public static String getMacroCategory() 
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.20",null,Locale.getDefault());
	}


	public static String[] getParameterNames() 
	{
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.21",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.22",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.23",null,Locale.getDefault())};
	}
	public static String[] getParameterTypes() 
	{
		return new String[]{MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.24",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.25",null,Locale.getDefault()),MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.26",null,Locale.getDefault())};
	}

	public static String getResultType() 
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AngleConversion.27",null,Locale.getDefault());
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
		// Linear scan with a case-insensitive match; callers trim the text before passing it.
		for(int i=0;i<getUOMTypes().length;i++)
			if(val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		return false;
	}

	
	@Override
	public boolean isReadyToPerform() {
		boolean bool=false;

		// At least three entries are required; anything past index 2 is ignored.
		bool=(values!=null && values.length>2);
		
		if(bool)
		{
			// A null or non-numeric amount throws here, and the catch turns it into not-ready
			// instead of an exception.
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
		// Running the check again refreshes inVal from the current values before the arithmetic
		// below uses it.
		if (!isReadyToPerform())
			return;
		else if ((values[1].toString().trim()).equalsIgnoreCase(values[2].toString().trim()))
		{
			// When both units are the same, the amount text is returned as given without parsing,
			// so "090" stays "090" rather than becoming "90.0".
			result = values[0].toString();
		}
		else
		{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			
			
		    if(fromUOM.equalsIgnoreCase("degree") ||
		    	fromUOM.equalsIgnoreCase("radian") ||
		        fromUOM.equalsIgnoreCase("grad") ||
		        fromUOM.equalsIgnoreCase("gon")	||		        
		        fromUOM.equalsIgnoreCase("minute")||
		        fromUOM.equalsIgnoreCase("second")||
		        fromUOM.equalsIgnoreCase("sign")||
		        fromUOM.equalsIgnoreCase("mil")||
		        fromUOM.equalsIgnoreCase("revolution")	||
		        fromUOM.equalsIgnoreCase("circle")	||
		        fromUOM.equalsIgnoreCase("turn")||
		        fromUOM.equalsIgnoreCase("quadrant")	||
		        fromUOM.equalsIgnoreCase("right angle")	||
		        fromUOM.equalsIgnoreCase("sextant"))
		    {
		    	// First step: express the amount in grads by dividing by how many source units
		    	// make one grad, e.g. 90 degree gives 90 / 0.9 = 100 grads and 1 quadrant gives 1
		    	// / 0.01 = 100.
		    	if(fromUOM.equalsIgnoreCase("grad")||fromUOM.equalsIgnoreCase("gon"))
		    		//also known as grad or gon = 0.9 degrees
		    	    val = inVal;
			    else if(fromUOM.equalsIgnoreCase("quadrant") || fromUOM.equalsIgnoreCase("right angle"))
	    		    // quadrant or right angle = 90 degrees
	    		    val = inVal/0.01;
	    	    else if(fromUOM.equalsIgnoreCase("sextant"))
    	            // sextant = 60 degrees
    	             val = inVal/0.015;
	    	    else if(fromUOM.equalsIgnoreCase("revolution") || fromUOM.equalsIgnoreCase("circle") ||fromUOM.equalsIgnoreCase("turn"))
	    		    val = inVal/0.0025;   //Revolution, circle or turn is 400 grads
		        else if(fromUOM.equalsIgnoreCase("mil"))
		            // 1 mil = 1/16 grads
		            val = inVal/16.0;
		        else if(fromUOM.equalsIgnoreCase("sign"))
		            //sign = 30 degrees
		            val = inVal/0.03;
		        else if(fromUOM.equalsIgnoreCase("second"))
			        // 1 second = 1/3240 grads
			        val = inVal/3240.0;
			    else if(fromUOM.equalsIgnoreCase("minute"))
				    // minute  = 1/54 grads
				    val = inVal/54.0;
				else if(fromUOM.equalsIgnoreCase("radian"))
	                // 1 Radian = 63.6619772 grads
				    val = inVal/0.015707963;
				else if(fromUOM.equalsIgnoreCase("degree"))
					// 1 degree = 1/0.9 grads
					val = inVal/0.9;
                
			// Second step: multiply the grads by how many target units make one grad; continuing
			// the example, 100 grads to radian gives 100 * 0.015707963 = 1.5707963, and to mil
			// gives 1600.
			if(toUOM.equalsIgnoreCase("grad") ||toUOM.equalsIgnoreCase("gon"))
				val = val;
			else if(toUOM.equalsIgnoreCase("quadrant") ||
					toUOM.equalsIgnoreCase("right angle"))
				// quadrant or right angle = 90 degrees
				val = val * 0.01;
			else if(toUOM.equalsIgnoreCase("sextant"))
			    // sextant = 60 degrees
			     val = val * 0.015;
			else if(toUOM.equalsIgnoreCase("revolution") || toUOM.equalsIgnoreCase("circle") ||toUOM.equalsIgnoreCase("turn"))
				    val = val * 0.0025;
		    else if(toUOM.equalsIgnoreCase("mil"))
			    // 1 mil = 1/16 grads
			    val = val * 16f;
		    else if(toUOM.equalsIgnoreCase("sign"))
			    //sign = 30 degrees
			    val = val * 0.03;
		    else if(toUOM.equalsIgnoreCase("second"))
			    // 1 second = 1/3240 grads
			    val = val * 3240f;
			else if(toUOM.equalsIgnoreCase("minute"))
				// minute  = 1/54 grads
				val = val * 54f;
			else if(toUOM.equalsIgnoreCase("radian"))
				// 1 Radian = 63.6619772 grads
				val = val * 0.015707963;
			else if(toUOM.equalsIgnoreCase("degree"))
				// 1 degree = 1/0.9 grads
				val = val * 0.9;
	                
			// Double's string form, so whole numbers read like "100.0" and very small or large
			// values use exponent notation.
			result=Double.toString(val);
		        
		    }
		}
	}
}
