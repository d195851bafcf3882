/*
 * Decides whether the first of two Number parameters is strictly greater than the second.
 * setParameterValues stores the array, isReadyToPerform checks for exactly two Number elements,
 * execute picks a comparison type from the operands' classes and stores the outcome, and getResult
 * returns it.
 */
package com.ibm.frameworks.industrial.macro.conditionmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Macro that returns true if the first number is greater than the second number
 */
public class NumberGreaterThan extends BaseConditionalMacro implements ConditionalMacroInterface
{
	public boolean result = false;
	public Object[] values = null;

	public static String getDescription()
	{
		return "Compare two subtypes of Number to see if the first number is greater than the second number.";
	}

	public static String getMacroCategory(){return "IndFrwksNumberic";}

	public static boolean isVariableListOfParameters(){return false;}

	public static String[] getParameterNames(){return new String[] {"Number One", "Number Two"};}
	public static String[] getParameterTypes(){return new String[] {"Number", "Number"};}

	@Override
	public boolean getResult(){return result;}

	@Override
	public void setParameterValues(Object[] theValues)
	{
		values = theValues;
	}

	@Override
	public boolean isReadyToPerform()
	{
		// Any Number subtype is accepted, including BigDecimal and BigInteger, which are
		// compared as BigDecimal in execute.
		if (values!=null && values.length==2 && (values[0] instanceof Number) && (values[1] instanceof Number))
			return true;
		return false;
	}

	@Override
	public void execute()
	{
		// Branches are tested in order, and the first class matched by either operand sets the
		// type: Float, then Double, then BigDecimal or BigInteger, then Long, Integer, Byte.
		// Integer 3 with Long 5 compares as long, giving false; Double 2.5 with BigDecimal 2
		// compares as double, giving true. Two Shorts reach no branch and fall to int.
		if (values[0] instanceof Float || values[1] instanceof Float)
			result = ((Number)values[0]).floatValue() > ((Number)values[1]).floatValue();
        else if (values[0] instanceof Double || values[1] instanceof Double)
			result = ((Number)values[0]).doubleValue() > ((Number)values[1]).doubleValue();
        else if (values[0] instanceof BigDecimal || values[1] instanceof BigDecimal
        		|| values[0] instanceof BigInteger || values[1] instanceof BigInteger)
			result = toBigDecimal((Number)values[0]).compareTo(toBigDecimal((Number)values[1])) > 0;
        else if (values[0] instanceof Long || values[1] instanceof Long)
			result = ((Number)values[0]).longValue() > ((Number)values[1]).longValue();
        else if (values[0] instanceof Integer || values[1] instanceof Integer)
			result = ((Number)values[0]).intValue() >((Number)values[1]).intValue();
        else if (values[0] instanceof Byte || values[1] instanceof Byte)
			result = ((Number)values[0]).byteValue() > ((Number)values[1]).byteValue();
        else // compare as ints if none of the above
			result = ((Number)values[0]).intValue() > ((Number)values[1]).intValue();
	}

	/**
	 * Widens an operand for the BigDecimal comparison; anything other than BigDecimal or
	 * BigInteger goes through longValue. Long 5 against BigInteger 4 becomes 5 compareTo 4, which
	 * is above zero, so true.
	 */
	private static BigDecimal toBigDecimal(Number n)
	{
		if (n instanceof BigDecimal)
			return (BigDecimal)n;
		if (n instanceof BigInteger)
			return new BigDecimal((BigInteger)n);
		return BigDecimal.valueOf(n.longValue());
	}
}
