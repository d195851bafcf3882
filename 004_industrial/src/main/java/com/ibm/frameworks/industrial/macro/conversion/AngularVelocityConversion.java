/*
 * Converts an angular velocity between twelve rate units. It first turns the input into radians
 * per second, then scales that to the target unit. Callers store the value and the two unit names
 * with setParameterValues, check isReadyToPerform, call execute and read getResult.
 * isReadyToPerform parses the number into inVal as a side effect, and execute calls it again, so
 * the parse always matches the current values. reset clears the shared fields so one instance can
 * run many conversions in turn.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class AngularVelocityConversion extends BaseConversionMacro implements
		ConversionMacroInterface {
	
	/**
	 * Holds the converted value as text. It stays null until an execute succeeds, and an execute
	 * that rejects its input leaves the previous value in place.
	 */
	public String result = null;
	/**
	 * Expected as {value, from unit, to unit}. Each element is read through toString, so any
	 * object whose text is a number or a unit name is accepted.
	 */
	public Object[] values = null;
	/**
	 * Written only by isReadyToPerform, which parses the first element into it.
	 */
	double inVal;

	
	@Override
	public String[] getUOMTypes() {
		// Builds a new array on each call, so a caller that changes the returned array cannot
		// change what isValidUOM checks against.
		return new String[]{"radian/second","radian/day","radian/hour","radian/minute","degree/day","degree/hour","degree/minute","degree/second","revolution/day","revolution/hour","revolution/minute","revolution/second"};
	}

	@Override
	public void reset() {
		values = null;
		result = null;
		inVal= 0;
	}
	
	public static void main(String[] args)
	{
		AngularVelocityConversion tc = new AngularVelocityConversion();
		String value = "90";
		// Runs every ordered pair of distinct units, 132 conversions of the value 90, and resets
		// after each one.
		for(int i = 0; i < tc.getUOMTypes().length; i++)
		{
			for(int j = 0; j < tc.getUOMTypes().length; j++)
			{
				if(i != j)
				{
					tc.setParameterValues(new Object[] {value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if(tc.isReadyToPerform())
					{
						tc.execute();
						System.out.println("AngularVelocity: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription()
	{
		return "Send an angular velocity along with its current unit of measurement and its to unit of measurement.";
	}
	
	public static boolean isVariableListOfParameters()
	{
		return false;
	}
	
	public static String getMacroCategory()
	{
		return "AngularVelocity";
	}
	
	public static String[] getParameterNames()
	{
		return new String[] { "AngularVelocity", "From UOM","To UOM" };
	}
	
	public static String[] getParameterTypes()
	{
		return new String[] { "String", "String", "String" };
	}
	
	public static String getResultType()
	{
		return "String";
	}

	@Override
	public Object getResult() {
		return result;
	}

	@Override
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}
	
	private boolean isValidUOM(String val)
	{
		for(int i = 0; i < getUOMTypes().length; i++)
		{
			if(val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToPerform() {
		boolean ready = false;
		// Needs at least three elements; any extra elements are ignored.
		ready = values != null && values.length > 2;
		if(ready)
		{
			//check if the input value is indeed a number
			try{
				// A null or non-numeric first element throws here, and the catch turns that into
				// not ready.
				inVal = Double.parseDouble(values[0].toString());
			}catch(Exception e){
				ready = false;
			}
			if(ready)
				ready = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		}
		return ready;
	}

	@Override
	public void execute() {
		double val = 0;
		// Validates and parses again, so inVal matches the current values even if the caller
		// skipped isReadyToPerform.
		if(!isReadyToPerform())
			return;
		// When both sides name the same unit, the original text comes back unchanged, so "90"
		// stays "90" rather than "90.0".
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
			result = values[0].toString();
		else{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			if(fromUOM.equalsIgnoreCase("radian/second")||fromUOM.equalsIgnoreCase("radian/day")||fromUOM.equalsIgnoreCase("radian/hour")||
					fromUOM.equalsIgnoreCase("radian/minute")||fromUOM.equalsIgnoreCase("degree/day")||fromUOM.equalsIgnoreCase("degree/hour")||
					fromUOM.equalsIgnoreCase("degree/minute")||fromUOM.equalsIgnoreCase("degree/second")||fromUOM.equalsIgnoreCase("revolution/day")||
					fromUOM.equalsIgnoreCase("revolution/hour")||fromUOM.equalsIgnoreCase("revolution/minute")||fromUOM.equalsIgnoreCase("revolution/second"))
			{
				// Each divisor is how many source units make one radian per second. For example,
				// 90 revolution/minute gives 90 / 9.549296586 ≈ 9.4248 rad/s.
				if (fromUOM.equalsIgnoreCase("radian/second"))
					val = inVal;
				else if(fromUOM.equalsIgnoreCase("radian/day"))
					val=inVal/86400;
				else if(fromUOM.equalsIgnoreCase("radian/hour"))
					val=inVal/3600;
				else if(fromUOM.equalsIgnoreCase("radian/minute"))
					val=inVal/60;
				else if(fromUOM.equalsIgnoreCase("degree/day"))
					val=inVal/4950355.3499303;
				else if(fromUOM.equalsIgnoreCase("degree/Hour"))
					val=inVal/206264.8062471;
				else if(fromUOM.equalsIgnoreCase("degree/minute"))
					val=inVal/3437.746770785;
				else if(fromUOM.equalsIgnoreCase("degree/second"))
					val=inVal/57.295779513;
				else if(fromUOM.equalsIgnoreCase("revolution/day"))
					val=inVal/13750.98708314;
				else if(fromUOM.equalsIgnoreCase("revolution/hour"))
					val=inVal/572.957795131;
				else if(fromUOM.equalsIgnoreCase("revolution/minute"))
					val=inVal/9.549296586;
				else if(fromUOM.equalsIgnoreCase("revolution/second"))
					val=inVal/0.159154943;
				//forward conversion
				if(!toUOM.equalsIgnoreCase("radian/second"))
				{
					// Multiplying by the same factor used as a divisor above maps radians per
					// second into the target unit. Continuing the example, 9.4248 × 57.295779513 ≈
					// 540 degree/second.
					if(toUOM.equalsIgnoreCase("radian/day"))
						val = val*86400;
					else if(toUOM.equalsIgnoreCase("radian/hour"))
						val = val*3600;
					else if(toUOM.equalsIgnoreCase("radian/minute"))
						val = val*60;
					else if(toUOM.equalsIgnoreCase("degree/day"))
						val = val*4950355.3499303;
					else if(toUOM.equalsIgnoreCase("degree/hour"))
						val = val*206264.8062471;
					else if(toUOM.equalsIgnoreCase("degree/minute"))
						val = val*3437.746770785;
					else if(toUOM.equalsIgnoreCase("degree/second"))
						val = val*57.295779513;
					else if(toUOM.equalsIgnoreCase("revolution/day"))
						val = val*13750.98708314;
					else if(toUOM.equalsIgnoreCase("revolution/hour"))
						val = val*572.957795131;
					else if(toUOM.equalsIgnoreCase("revolution/minute"))
						val = val*9.549296586;
					else if(toUOM.equalsIgnoreCase("revolution/second"))
						val = val*0.159154943;
				}
				// Stored through Double.toString, so whole results still print with a fraction
				// part, such as "540.0".
				result = Double.toString(val);
			}
		}

	}

}
