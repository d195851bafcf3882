/*
 * Converts a numeric illumination value between the unit names listed by getUOMTypes, as a
 * three-parameter conversion macro. A caller passes setParameterValues an array holding the value,
 * the source unit and the target unit, checks isReadyToPerform, runs execute and reads getResult
 * as a string. isReadyToPerform both validates the array and parses the value into inVal, and
 * execute calls it again before reading inVal, so the two methods share that field. execute first
 * scales the source into a lux-equivalent figure and then scales that figure out to the target;
 * reset clears all three fields between conversions.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class IlluminationConversion extends BaseConversionMacro implements ConversionMacroInterface
{
	/**
	 * Text of the last conversion. It stays null until execute succeeds, and it keeps its earlier
	 * value if a later execute finds the parameters not ready.
	 */
	public String result = null;
	/**
	 * Raw array from setParameterValues: index 0 is the amount, index 1 the source unit and index
	 * 2 the target unit.
	 */
	public Object[] values = null;
	/**
	 * Parsed amount. isReadyToPerform writes it as a side effect and execute reads it.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes()
	{
		// A new array is built on each call, and isValidUOM calls this method once per loop pass.
		// The tenth entry comes from Messages rather than a literal, so its text depends on the
		// loaded messages.
		return new String[] {"lux", "meter-candle", "centimeter-candle", "phot", "nox", "candela steradian/square meter", "lumen/square meter", "lumen/square centimeter", "foot-candle", Messages.getMessage("IlluminationConversion.9"), "watt/square centimeter", "flame"};//$NON-NLS-1$
	}

	/**
	 * Returns the instance to its unconfigured state so that a stale result or amount cannot carry
	 * into the next conversion.
	 */
	public void reset()
	{
		this.values = null;
		this.result = null;
		this.inVal = 0.0;
	}

	public static void main(String[] args)
	{
		// Converts 90 for every ordered pair of distinct units and prints the result. With 12
		// units this gives 132 pairs, all run on one reused instance.
		IlluminationConversion conversion = new IlluminationConversion();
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
						StringBuilder msg = new StringBuilder(String.valueOf(Messages.getMessage("IlluminationConversion.13"))); //$NON-NLS-1$
						msg.append(fromValue);
						msg.append(Messages.getMessage("IlluminationConversion.14")); //$NON-NLS-1$
						msg.append(conversion.getUOMTypes()[i]);
						msg.append(Messages.getMessage("IlluminationConversion.15")); //$NON-NLS-1$
						msg.append(conversion.getUOMTypes()[j]);
						msg.append(Messages.getMessage("IlluminationConversion.16")); //$NON-NLS-1$
						msg.append(conversion.getResult());
						System.out.println(msg.toString());
						// Resetting after each print keeps the previous pair's result from showing
						// up if a later conversion does not assign one.
						conversion.reset();
					}
				}
			}
	}

	public static String getDescription()
	{
		return Messages.getMessage("IlluminationConversion.17"); //$NON-NLS-1$
	}

	public static boolean isVariableListOfParameters()
	{
		return false;
	}

	public static String getMacroCategory()
	{
		return Messages.getMessage("IlluminationConversion.18"); //$NON-NLS-1$
	}

	public static String[] getParameterNames()
	{
		// Three entries, one for each slot that isReadyToPerform requires in values.
		return new String[] {Messages.getMessage("IlluminationConversion.19"), Messages.getMessage("IlluminationConversion.20"), Messages.getMessage("IlluminationConversion.21")}; //$NON-NLS-1$
	}

	public static String[] getParameterTypes()
	{
		return new String[] {Messages.getMessage("IlluminationConversion.22"), Messages.getMessage("IlluminationConversion.23"), Messages.getMessage("IlluminationConversion.24")}; //$NON-NLS-1$
	}

	public static String getResultType()
	{
		return Messages.getMessage("IlluminationConversion.25"); //$NON-NLS-1$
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
		// Matches case-insensitively. Callers trim the name first, so spaces around a unit name
		// are tolerated.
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
		// A null array, or one with fewer than three entries, fails at once and leaves inVal
		// unchanged.
		boolean result = (values != null && values.length > 2);
		if (result)
		{
			try
			{
				// Double.parseDouble ignores surrounding whitespace. Any failure, including a null
				// first value, is caught and reported as not ready. On success inVal is
				// overwritten even if the unit check below then fails.
				inVal = Double.parseDouble(values[0].toString());
			}
			catch (Exception e)
			{
				result = false;
			}
			if (result)
			{
				result = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
			}
		}

		return result;
	}

	@Override
	public void execute()
	{
		double doubleResult = 0.0;
		// Repeating the check re-parses inVal from values, so execute still works if the caller
		// skipped isReadyToPerform.
		if (isReadyToPerform())
		{
			// Equal units return the original input text unchanged, so " 90" stays " 90" rather
			// than becoming "90.0".
			if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
				result = values[0].toString();
			else
			{
				String fromType = values[1].toString().trim();
				String toType = values[2].toString().trim();

				if (fromType.equalsIgnoreCase("lux") || fromType.equalsIgnoreCase("meter-candle") || fromType.equalsIgnoreCase("centimeter-candle") || fromType.equalsIgnoreCase("phot") || fromType.equalsIgnoreCase("nox") || fromType.equalsIgnoreCase("candela steradian/square meter") || fromType.equalsIgnoreCase("lumen/square meter") || fromType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
				{
					// Lux, meter-candle, candela steradian/square meter and lumen/square meter
					// share one scale. For example, 90 phot gives 90/0.0001 = 900000.
					if (fromType.equalsIgnoreCase("lux") || fromType.equalsIgnoreCase("meter-candle") || fromType.equalsIgnoreCase("candela steradian/square meter") || fromType.equalsIgnoreCase("lumen/square meter")) //$NON-NLS-1$
						doubleResult = inVal;
					else if (fromType.equalsIgnoreCase("centimeter-candle") || fromType.equalsIgnoreCase("phot") || fromType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
						doubleResult = inVal/0.0001;
					else if (fromType.equalsIgnoreCase("nox")) //$NON-NLS-1$
						doubleResult = inVal/1000.0;

					// The second step scales from the lux figure to the target. For example, 90
					// lux to foot-candle gives 90*0.09290304 = 8.3612736.
					if (toType.equalsIgnoreCase("foot-candle") || toType.equalsIgnoreCase("lumen/square foot")) //$NON-NLS-1$
						doubleResult *= 0.09290304;
					else if (toType.equalsIgnoreCase("watt/square centimeter")) //$NON-NLS-1$
						doubleResult *= 1.46e-7;
					else if (toType.equalsIgnoreCase("flame")) //$NON-NLS-1$
						doubleResult *= 0.02322576;
					else if (toType.equalsIgnoreCase("lux") || toType.equalsIgnoreCase("meter-candle") || toType.equalsIgnoreCase("candela steradian/square meter") || toType.equalsIgnoreCase("lumen/square meter")) //$NON-NLS-1$
					{
						//already set above
					}
					else if (toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
						doubleResult *= 0.0001;
					else if (toType.equalsIgnoreCase("nox")) //$NON-NLS-1$
						doubleResult *= 1000.0;

					// Double.toString switches to exponent form for small values, so 90 lux to
					// watt/square centimeter prints 1.314E-5.
					result = Double.toString(doubleResult);
				}
				else if (fromType.equalsIgnoreCase("foot-candle") || fromType.equalsIgnoreCase("lumen/square foot")) //$NON-NLS-1$
				{
					doubleResult = inVal;
					// Metric targets multiply by the target's own factor and then by 10.763910417.
					// So 90 foot-candle gives about 968.75 lux and about 0.0968752 phot.
					if (toType.equalsIgnoreCase("lux") || toType.equalsIgnoreCase("meter-candle") || toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("nox") || toType.equalsIgnoreCase("candela steradian/square meter") || toType.equalsIgnoreCase("lumen/square meter") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
					{
						// scale from lux to the target unit, then from foot-candle to lux
						if (toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
							doubleResult *= 0.0001;
						else if (toType.equalsIgnoreCase("nox")) //$NON-NLS-1$
							doubleResult *= 1000.0;
						doubleResult *= 10.763910417;
					}
					else if (toType.equalsIgnoreCase("watt/square centimeter")) //$NON-NLS-1$
						doubleResult *= 1.576e-6;
					else if (toType.equalsIgnoreCase("flame")) //$NON-NLS-1$
						doubleResult *= 0.25;

					result = Double.toString(doubleResult);
				}
				else if (fromType.equalsIgnoreCase("flame")) //$NON-NLS-1$
				{
					doubleResult = inVal;
					// Metric targets use 43.055641667 after the target factor, and foot-candle
					// uses 4.0, so 90 flame gives 360 foot-candle.
					if (toType.equalsIgnoreCase("lux") || toType.equalsIgnoreCase("meter-candle") || toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("nox") || toType.equalsIgnoreCase("candela steradian/square meter") || toType.equalsIgnoreCase("lumen/square meter") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
					{
						if (toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
							doubleResult *= 0.0001;
						else if (toType.equalsIgnoreCase("nox")) //$NON-NLS-1$
							doubleResult *= 1000.0;
						doubleResult *= 43.055641667;
					}
					else if (toType.equalsIgnoreCase("watt/square centimeter")) //$NON-NLS-1$
						doubleResult *= 6.304e-6;
					else if (toType.equalsIgnoreCase("foot-candle") || toType.equalsIgnoreCase("lumen/square foot")) //$NON-NLS-1$
						doubleResult *= 4.0;

					result = Double.toString(doubleResult);
				}
				else if (fromType.equalsIgnoreCase("watt/square centimeter")) //$NON-NLS-1$
				{
					doubleResult = inVal;
					// 90 watt/square centimeter gives 90*6.83e6 = 6.147E8 lux before any target
					// factor is applied.
					if (toType.equalsIgnoreCase("lux") || toType.equalsIgnoreCase("meter-candle") || toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("nox") || toType.equalsIgnoreCase("candela steradian/square meter") || toType.equalsIgnoreCase("lumen/square meter") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
					{
						if (toType.equalsIgnoreCase("centimeter-candle") || toType.equalsIgnoreCase("phot") || toType.equalsIgnoreCase("lumen/square centimeter")) //$NON-NLS-1$
							doubleResult *= 0.0001;
						else if (toType.equalsIgnoreCase("nox")) //$NON-NLS-1$
							doubleResult *= 1000.0;
						doubleResult *= 6.83e6;
					}
					else if (toType.equalsIgnoreCase("foot-candle") || toType.equalsIgnoreCase("lumen/square foot")) //$NON-NLS-1$
						doubleResult *= 634527.76320057;
					else if (toType.equalsIgnoreCase("flame")) //$NON-NLS-1$
						doubleResult *= 158631.94080014;

					result = Double.toString(doubleResult);
				}
			}
		}
		else
			return;
	}
}
