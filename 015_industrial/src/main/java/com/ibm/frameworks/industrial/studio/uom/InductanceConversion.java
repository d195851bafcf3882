/*
 * Converts a numeric inductance value between the henry multiples and several electromagnetic and
 * electrostatic unit names listed by getUOMTypes, as a three-parameter conversion macro. The call
 * order is setParameterValues with value, source and target, then isReadyToPerform, which
 * validates them and parses the amount into inVal, then execute, which repeats that check and
 * writes result as a string, then reset. execute handles a stathenry or esu source with one direct
 * factor per target. Every other source is converted by first dividing into henries and then
 * multiplying out to the target.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class InductanceConversion extends BaseConversionMacro implements ConversionMacroInterface
{
	/**
	 * Text of the last conversion. It stays null until execute succeeds and is left as it was when
	 * the parameters are not ready.
	 */
	public String result = null;
	/**
	 * Parameter array: amount at index 0, source unit at index 1, target unit at index 2.
	 */
	public Object[] values = null;
	/**
	 * Amount parsed by isReadyToPerform and reused by execute.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes()
	{
		// Names match case-insensitively. In execute, weber/ampere shares the henry scale, and
		// abhenry and emu of inductance share the nanohenry scale.
		return new String[] {"henry", "exahenry", "petahenry", "terahenry", "gigahenry", "megahenry", "kilohenry", "hectohenry", "dekahenry", "decihenry", "centihenry", "millihenry", "microhenry", "nanohenry", "picohenry", "femtohenry", "attohenry", "weber/ampere", "abhenry", "emu of inductance", "stathenry", "esu of inductance"};//$NON-NLS-1$
	}

	/**
	 * Clears every per-conversion field so that the instance can take a new parameter set.
	 */
	public void reset()
	{
		this.values = null;
		this.result = null;
		this.inVal = 0.0;
	}

	public static void main(String[] args)
	{
		// With 22 units there are 462 ordered distinct pairs. Each pair converts 90 and prints one
		// line, reusing this single instance.
		InductanceConversion conversion = new InductanceConversion();
		String fromValue = "90"; //$NON-NLS-1$
		for (int i=0; i<conversion.getUOMTypes().length; i++)
			for (int j=0; j<conversion.getUOMTypes().length; j++)
			{
				if (i != j)
				{
					Object[] parameterValues = {fromValue, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]};
					conversion.setParameterValues(parameterValues);
					if (conversion.isReadyToPerform())
					{
						conversion.execute();
						StringBuilder msg = new StringBuilder(String.valueOf(Messages.getMessage("InductanceConversion.23"))); //$NON-NLS-1$
						msg.append(fromValue);
						msg.append(Messages.getMessage("InductanceConversion.24")); //$NON-NLS-1$
						msg.append(conversion.getUOMTypes()[i]);
						msg.append(Messages.getMessage("InductanceConversion.25")); //$NON-NLS-1$
						msg.append(conversion.getUOMTypes()[j]);
						msg.append(Messages.getMessage("InductanceConversion.26")); //$NON-NLS-1$
						msg.append(conversion.getResult());
						System.out.println(msg.toString());
						// Clears state before the next pair so a result from this pair cannot be
						// printed again.
						conversion.reset();
					}
				}
			}
	}

	public static String getDescription()
	{
		return Messages.getMessage("InductanceConversion.27"); //$NON-NLS-1$
	}

	public static boolean isVariableListOfParameters()
	{
		return false;
	}

	public static String getMacroCategory()
	{
		return Messages.getMessage("InductanceConversion.28"); //$NON-NLS-1$
	}

	public static String[] getParameterNames()
	{
		// Three entries, matching the three values that isReadyToPerform requires.
		return new String[] {Messages.getMessage("InductanceConversion.29"), Messages.getMessage("InductanceConversion.30"), Messages.getMessage("InductanceConversion.31")}; //$NON-NLS-1$
	}

	public static String[] getParameterTypes()
	{
		return new String[] {Messages.getMessage("InductanceConversion.32"), Messages.getMessage("InductanceConversion.33"), Messages.getMessage("InductanceConversion.34")}; //$NON-NLS-1$
	}

	public static String getResultType()
	{
		return Messages.getMessage("InductanceConversion.35"); //$NON-NLS-1$
	}

	@Override
	public Object getResult()
	{
		return result;
	}

	@Override
	public void setParameterValues(Object[] val)
	{
		this.values = val;
	}

	private boolean isValidUOM(String s)
	{
		// Callers trim the name before matching, and the comparison ignores case.
		for (int i=0; i<getUOMTypes().length; i++)
		{
			if (s.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToPerform()
	{
		// A null array, or one with fewer than three entries, is not ready, and inVal is left
		// untouched.
		boolean result = (values != null && values.length > 2);
		if (result)
		{
			try
			{
				// Whitespace around the number is accepted by Double.parseDouble. Any exception,
				// including a null first value, means not ready. inVal is overwritten even when a
				// unit check below then fails.
				inVal = Double.parseDouble(values[0].toString());
			}
			catch (Exception e)
			{
				result = false;
			}
			if (result)
			{
				// Both unit names must appear in getUOMTypes.
				result = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}

		return result;
	}

	@Override
	public void execute()
	{
		double doubleResult = 0.0;
		// Rechecking refreshes inVal from values before any arithmetic, so execute does not depend
		// on the caller's earlier check.
		if (isReadyToPerform())
		{
			// Same unit on both sides returns the input text exactly as given, without numeric
			// reformatting.
			if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
				result = values[0].toString();
			else
			{
				String fromType = values[1].toString().trim();
				String toType = values[2].toString().trim();

				// Stathenry and esu of inductance are treated as one unit with a fixed factor for
				// each target. For example, 90 stathenry to henry gives 90*8.987552e11, printed as
				// 8.0887968E13.
				if (fromType.equalsIgnoreCase("stathenry") || fromType.equalsIgnoreCase("esu of inductance")) //$NON-NLS-1$
				{
					if (toType.equalsIgnoreCase("henry") || toType.equalsIgnoreCase("weber/ampere")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e11);
					else if (toType.equalsIgnoreCase("exahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.99e-7);
					else if (toType.equalsIgnoreCase("petahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*0.000898755);
					else if (toType.equalsIgnoreCase("terahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*0.8987552);
					else if (toType.equalsIgnoreCase("gigahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*898.7552);
					else if (toType.equalsIgnoreCase("megahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*898755.2);
					else if (toType.equalsIgnoreCase("kilohenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e8);
					else if (toType.equalsIgnoreCase("hectohenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e9);
					else if (toType.equalsIgnoreCase("dekahenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e10);
					else if (toType.equalsIgnoreCase("decihenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e12);
					else if (toType.equalsIgnoreCase("centihenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e13);
					else if (toType.equalsIgnoreCase("millihenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e14);
					else if (toType.equalsIgnoreCase("microhenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e17);
					else if (toType.equalsIgnoreCase("nanohenry") || toType.equalsIgnoreCase("abhenry") || toType.equalsIgnoreCase("emu of inductance")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e20);
					else if (toType.equalsIgnoreCase("picohenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e23);
					else if (toType.equalsIgnoreCase("femtohenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e26);
					else if (toType.equalsIgnoreCase("attohenry")) //$NON-NLS-1$
						result = Double.toString(inVal*8.987552e29);
					else
						// the other name of the same electrostatic unit
						result = Double.toString(inVal);
				}
				else
				{
					// The first step gives the amount in henries by dividing by the reciprocal of
					// the unit's size. For example, 90 millihenry gives 90/1.0e3 = 0.09, and 90
					// kilohenry gives 90/1.0e-3 = 90000.
					if (fromType.equalsIgnoreCase("henry") || fromType.equalsIgnoreCase("weber/ampere")) //$NON-NLS-1$
						doubleResult = inVal;
					else if (fromType.equalsIgnoreCase("exahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-18;
					else if (fromType.equalsIgnoreCase("petahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-15;
					else if (fromType.equalsIgnoreCase("terahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-12;
					else if (fromType.equalsIgnoreCase("gigahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-9;
					else if (fromType.equalsIgnoreCase("megahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-6;
					else if (fromType.equalsIgnoreCase("kilohenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-3;
					else if (fromType.equalsIgnoreCase("hectohenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-2;
					else if (fromType.equalsIgnoreCase("dekahenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e-1;
					else if (fromType.equalsIgnoreCase("decihenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e1;
					else if (fromType.equalsIgnoreCase("centihenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e2;
					else if (fromType.equalsIgnoreCase("millihenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e3;
					else if (fromType.equalsIgnoreCase("microhenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e6;
					else if (fromType.equalsIgnoreCase("nanohenry") || fromType.equalsIgnoreCase("abhenry") || fromType.equalsIgnoreCase("emu of inductance")) //$NON-NLS-1$
						doubleResult = inVal/1.0e9;
					else if (fromType.equalsIgnoreCase("picohenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e12;
					else if (fromType.equalsIgnoreCase("femtohenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e15;
					else if (fromType.equalsIgnoreCase("attohenry")) //$NON-NLS-1$
						doubleResult = inVal/1.0e18;

					// The second step multiplies henries out to the target, so any two units in
					// this branch meet through henries. For example, 0.09 H to microhenry gives
					// 90000.
					if (toType.equalsIgnoreCase("henry") || toType.equalsIgnoreCase("weber/ampere")) //$NON-NLS-1$
					{
						// already set above
					}
					else if (toType.equalsIgnoreCase("exahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-18;
					else if (toType.equalsIgnoreCase("petahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-15;
					else if (toType.equalsIgnoreCase("terahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-12;
					else if (toType.equalsIgnoreCase("gigahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-9;
					else if (toType.equalsIgnoreCase("megahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-6;
					else if (toType.equalsIgnoreCase("kilohenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-3;
					else if (toType.equalsIgnoreCase("hectohenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-2;
					else if (toType.equalsIgnoreCase("dekahenry")) //$NON-NLS-1$
						doubleResult *= 1.0e-1;
					else if (toType.equalsIgnoreCase("decihenry")) //$NON-NLS-1$
						doubleResult *= 1.0e1;
					else if (toType.equalsIgnoreCase("centihenry")) //$NON-NLS-1$
						doubleResult *= 1.0e2;
					else if (toType.equalsIgnoreCase("millihenry")) //$NON-NLS-1$
						doubleResult *= 1.0e3;
					else if (toType.equalsIgnoreCase("microhenry")) //$NON-NLS-1$
						doubleResult *= 1.0e6;
					else if (toType.equalsIgnoreCase("nanohenry") || toType.equalsIgnoreCase("abhenry") || toType.equalsIgnoreCase("emu of inductance")) //$NON-NLS-1$
						doubleResult *= 1.0e9;
					else if (toType.equalsIgnoreCase("picohenry")) //$NON-NLS-1$
						doubleResult *= 1.0e12;
					else if (toType.equalsIgnoreCase("femtohenry")) //$NON-NLS-1$
						doubleResult *= 1.0e15;
					else if (toType.equalsIgnoreCase("attohenry")) //$NON-NLS-1$
						doubleResult *= 1.0e18;
					else if (toType.equalsIgnoreCase("stathenry") || toType.equalsIgnoreCase("esu of inductance")) //$NON-NLS-1$
						doubleResult *= 1.11265003e-12;

					// Small results print in exponent form, so 90 microhenry to henry gives
					// 9.0E-5.
					result = Double.toString(doubleResult);
				}
			}
		}
		else
			return;
	}
}
