package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

/**
 * This class will convert from one Absorbed dose unit to another.
 *
 * 	   Defintions
 *		 The rad (acronym for "radiation absorbed dose") is the standard unit of absorbed radiation dose,
 *       defined as 1 rad = 100 ergs of energy per gram of irradiated material.
 *       One rad is equal to 100 erg g-1 or 0.01 Gy.
 *
 *		 The gray (symbol Gy) is the SI unit of ionizing radiation dose, defined as the absorption of one
 *       joule per kilogram of matter of any kind.
 *
 *       It is defined in terms of the quantities absorbed dose and specific energy (energy per unit mass).
 *       As with the sievert and the becquerel, the symbol is written uppercase, because it is named after a
 *       person, in this case Louis Harold Gray.
 *
    rad     1.0             ##
    millirad      1.0E3
    joule/kilogram 1.0E-2   ##
    joule/gram    1.0E-5
    joule/centigram 1.0E-7
    joule/milligram 1.0E-8
    gray     1.0E-2  ##
    exagray  1.0E-20
    petagray 1.0E-17
    teragray 1.0E-14
    gigagray 1.0E-11
    megagray 1.0E-08
    kilogray 1.0E-05
    hectogray 1.0E-04
    dekagray 1.0E-03
    decigray 1.0E-01
    centigray 1.0 ##
    milligray 10.0
    microgray 1.0E+04
    nanogray  1.0E+07
    picogray  1.0E+10
    femtogray 1.0E+13
    attogray  1.0E+16
 *
 *
 */
public class AbsorbedDoseConversion extends BaseConversionMacro implements ConversionMacroInterface
{
	/**
	 * Holds the converted value as text, or null until a conversion has run or after reset.
	 */
	public String result = null;
	public Object[] values = null;
	/**
	 * Parsed by isReadyToPerform; execute reads it only after calling that check again.
	 */
	double inVal;

	@Override
	public String[] getUOMTypes() {
		// A new array is built on every call, so loops that call this per step allocate
		// repeatedly.
		return new String[] {"rad", "millirad", "joule/kilogram", "joule/gram", "joule/centigram", "joule/milligram", "gray",
							 "exagray", "petagray", "teragray", "gigagray", "megagray",
							 "kilogray", "hectogray", "dekagray",
							 "decigray", "centigray", "milligray",
							 "microgray", "nanogray", "picogray",
							 "femtogray", "attogray"};
	}

	@Override
	public void reset(){
		// Clears input and output so a stale result cannot be read after the next
		// setParameterValues.
		values = null;
		result = null;
		inVal = 0.0;
	}

    public static void main(String [] args)
	{
		AbsorbedDoseConversion tc = new AbsorbedDoseConversion();
		String value = "90";

		for (int i=0;i<tc.getUOMTypes().length;i++)
		{
			for (int j=0;j<tc.getUOMTypes().length;j++)
			{
				if (i!=j)
				{
					tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					// Every pair of listed units is valid, so each pair is converted and printed;
					// equal pairs are skipped by i!=j.
					if (tc.isReadyToPerform())
					{
						tc.execute();
						System.out.println( "AbsorbedDose: " + value + " : " + tc.getUOMTypes()[i] + " to " + tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription()		{return "Send an absorbed dose value along with its current unit of measurement and its to unit of measurement.";}
	public static boolean isVariableListOfParameters()	{return false;}
	public static String getMacroCategory() 			{return "AbsorbedDoseConversion";}
	public static String[] getParameterNames()			{return new String[] {"AbsorbedDose", "From UOM", "To UOM"};}
	public static String[] getParameterTypes()			{return new String[] {"String", "String", "String"};}
	public static String getResultType()				{return "String";}
	@Override
	public Object getResult()							{return result;}
	@Override
	public void setParameterValues(Object[] theValues)	{values = theValues;}

	private boolean isValidUOM(String val)
	{
		// Matching ignores case but not spacing; callers trim before calling.
		for (int i=0;i<getUOMTypes().length;i++)
		{
			if (val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}

	@Override
	public boolean isReadyToPerform()
	{
		boolean ready = false;
		// More than two values is accepted; values beyond the third are ignored.
		ready = values!=null && values.length>2;
		if (ready)
		{
			try{
				// parseDouble also accepts forms like "1e3", "NaN" and "Infinity", which then
				// convert as doubles.
				this.inVal = Double.parseDouble(values[0].toString());
			} catch(Exception e){ready=false;}//Ignore this exception
			if (ready)
				ready = isValidUOM(values[1].toString().trim())&&isValidUOM(values[2].toString().trim());
		}
		return ready;
	}

	@Override
	public void execute()
	{
		double val =0.0;
		// Repeats the check so inVal is freshly parsed from the current values before it is used.
		if (!isReadyToPerform())
			return;

		// Same unit on both sides returns the input text unchanged, with no parsing or
		// reformatting; "090" stays "090".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
		{
			// The untrimmed original text is returned here, unlike the converted branch, which
			// returns Double.toString output.
			result = values[0].toString();
		}
		else
		{
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// This list repeats getUOMTypes, so a unit added there must also get branches here and
			// below or it yields 0.0.
			if (fromUOM.equalsIgnoreCase("rad") || fromUOM.equalsIgnoreCase("millirad")
				|| fromUOM.equalsIgnoreCase("joule/kilogram")
				|| fromUOM.equalsIgnoreCase("joule/gram")
				|| fromUOM.equalsIgnoreCase("joule/centigram")
				|| fromUOM.equalsIgnoreCase("joule/milligram")
				|| fromUOM.equalsIgnoreCase("gray")
				|| fromUOM.equalsIgnoreCase("exagray")
				|| fromUOM.equalsIgnoreCase("petagray") || fromUOM.equalsIgnoreCase("teragray")
				|| fromUOM.equalsIgnoreCase("gigagray") || fromUOM.equalsIgnoreCase("megagray")
				|| fromUOM.equalsIgnoreCase("kilogray")
				|| fromUOM.equalsIgnoreCase("hectogray")
				|| fromUOM.equalsIgnoreCase("dekagray")
				|| fromUOM.equalsIgnoreCase("decigray")
				|| fromUOM.equalsIgnoreCase("centigray")
				|| fromUOM.equalsIgnoreCase("milligray")
				|| fromUOM.equalsIgnoreCase("microgray")
				|| fromUOM.equalsIgnoreCase("nanogray")
				|| fromUOM.equalsIgnoreCase("picogray")
				|| fromUOM.equalsIgnoreCase("femtogray")
				|| fromUOM.equalsIgnoreCase("attogray"))
			{
				// Convert the input value to rad first
				if (fromUOM.equalsIgnoreCase("rad") || fromUOM.equalsIgnoreCase("centigray"))
				{
					val = this.inVal;
				}
				else if(fromUOM.equalsIgnoreCase("millirad"))
				{
					// Each factor is that unit's count per rad, so dividing gives rad; 90 millirad
					// / 1.0E3 = 0.09 rad.
					val = this.inVal/1.0E3;
				}
				else if(fromUOM.equalsIgnoreCase("joule/kilogram"))
				{
					// 1 rad is 0.01 J/kg, so 90 J/kg / 1.0E-2 = 9000 rad.
					val = this.inVal/1.0E-2;
				}
				else if(fromUOM.equalsIgnoreCase("joule/gram"))
				{
					val = this.inVal/1.0E-5;
				}
				else if(fromUOM.equalsIgnoreCase("joule/centigram"))
				{
					val = this.inVal/1.0E-7;
				}
				else if(fromUOM.equalsIgnoreCase("joule/milligram"))
				{
					val = this.inVal/1.0E-8;
				}
				else if(fromUOM.equalsIgnoreCase("gray"))
				{
					// Gray matches joule/kilogram, so they share the factor 1.0E-2.
					val = this.inVal/1.0E-2;
				}
				else if(fromUOM.equalsIgnoreCase("exagray"))
				{
					val = this.inVal/1.0E-20;
				}
				else if(fromUOM.equalsIgnoreCase("petagray"))
				{
					val = this.inVal/1.0E-17;
				}
				else if(fromUOM.equalsIgnoreCase("teragray"))
				{
					val = this.inVal/1.0E-14;
				}
				else if(fromUOM.equalsIgnoreCase("gigagray"))
				{
					val = this.inVal/1.0E-11;
				}
				else if(fromUOM.equalsIgnoreCase("megagray"))
				{
					val = this.inVal/1.0E-8;
				}
				else if(fromUOM.equalsIgnoreCase("kilogray"))
				{
					val = this.inVal/1.0E-5;
				}
				else if(fromUOM.equalsIgnoreCase("hectogray"))
				{
					val = this.inVal/1.0E-4;
				}
				else if(fromUOM.equalsIgnoreCase("dekagray"))
				{
					val = this.inVal/1.0E-3;
				}
				else if(fromUOM.equalsIgnoreCase("decigray"))
				{
					val = this.inVal/1.0E-1;
				}
				else if(fromUOM.equalsIgnoreCase("milligray"))
				{
					val = this.inVal/1.0E1;
				}
				else if(fromUOM.equalsIgnoreCase("microgray"))
				{
					val = this.inVal/1.0E4;
				}
				else if(fromUOM.equalsIgnoreCase("nanogray"))
				{
					val = this.inVal/1.0E7;
				}
				else if(fromUOM.equalsIgnoreCase("picogray"))
				{
					val = this.inVal/1.0E10;
				}
				else if(fromUOM.equalsIgnoreCase("femtogray"))
				{
					val = this.inVal/1.0E13;
				}
				else if(fromUOM.equalsIgnoreCase("attogray"))
				{
					val = this.inVal/1.0E16;
				}

				// Multiplying by the target unit's per-rad factor finishes the conversion; 9000
				// rad to gray gives 90.
				if (toUOM.equalsIgnoreCase("rad") || toUOM.equalsIgnoreCase("centigray"))
				{
					//No change in val
				}
				else if(toUOM.equalsIgnoreCase("millirad"))
				{
					val *= 1.0E3;
				}
				else if(toUOM.equalsIgnoreCase("joule/kilogram"))
				{
					val *= 1.0E-2;
				}
				else if(toUOM.equalsIgnoreCase("joule/gram"))
				{
					val *= 1.0E-5;
				}
				else if(toUOM.equalsIgnoreCase("joule/centigram"))
				{
					val *= 1.0E-7;
				}
				else if(toUOM.equalsIgnoreCase("joule/milligram"))
				{
					val *= 1.0E-8;
				}
				else if(toUOM.equalsIgnoreCase("gray"))
				{
					val *= 1.0E-2;
				}
				else if(toUOM.equalsIgnoreCase("exagray"))
				{
					// Tiny factors like this can lose precision or underflow for small inputs.
					val *= 1.0E-20;
				}
				else if(toUOM.equalsIgnoreCase("petagray"))
				{
					val *= 1.0E-17;
				}
				else if(toUOM.equalsIgnoreCase("teragray"))
				{
					val *= 1.0E-14;
				}
				else if(toUOM.equalsIgnoreCase("gigagray"))
				{
					val *= 1.0E-11;
				}
				else if(toUOM.equalsIgnoreCase("megagray"))
				{
					val *= 1.0E-8;
				}
				else if(toUOM.equalsIgnoreCase("kilogray"))
				{
					val *= 1.0E-5;
				}
				else if(toUOM.equalsIgnoreCase("hectogray"))
				{
					val *= 1.0E-4;
				}
				else if(toUOM.equalsIgnoreCase("dekagray"))
				{
					val *= 1.0E-3;
				}
				else if(toUOM.equalsIgnoreCase("decigray"))
				{
					val *= 1.0E-1;
				}
				else if(toUOM.equalsIgnoreCase("milligray"))
				{
					val *= 1.0E1;
				}
				else if(toUOM.equalsIgnoreCase("microgray"))
				{
					val *= 1.0E4;
				}
				else if(toUOM.equalsIgnoreCase("nanogray"))
				{
					val *= 1.0E7;
				}
				else if(toUOM.equalsIgnoreCase("picogray"))
				{
					val *= 1.0E10;
				}
				else if(toUOM.equalsIgnoreCase("femtogray"))
				{
					val *= 1.0E13;
				}
				else if(toUOM.equalsIgnoreCase("attogray"))
				{
					val *= 1.0E16;
				}

				// Double.toString may use exponent form, e.g. 9.0E-19, which is the stored result
				// text.
				result = Double.toString(val);
			}
		}
	}
}
