/*
 * Converts a power value from one listed unit to another by passing through watts: the value is
 * multiplied into watts with the source unit's factor, then out of watts with the destination
 * unit's factor. A caller sets three values (the number, the source unit and the destination unit)
 * with setParameterValues, then calls execute, which runs isReadyToPerform to parse the number and
 * match both unit names case-insensitively against getUOMTypes. The result is stored as a string
 * and read back with getResult. State in values, result and inVal persists between calls until
 * reset clears it. The static methods return localized text from the uom message bundle, and main
 * tries every ordered pair of distinct units with the value 1.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.FileOutputStream;
import java.util.Locale;

/**
 * This class represents the power conversion macro which converts
 * watts to other units and back 
 * 
 *
 */
public class PowerConversion extends BaseConversionMacro implements ConversionMacroInterface
{

	/**
	 * Stores the result data
	 */
	public String result = null;

	/**
	 * Stores the values passed in
	 */
	public Object[] values = null;

	/**
	 * Stores the in-value converted to double
	 */
	double inVal;


	/**
	 * Builds a new array on every call. isValidUOM checks names against it, and convertToFromWatt
	 * needs a matching branch for each name; a listed name without a branch falls to the final
	 * else and is treated as watts.
	 */
	@Override public String[] getUOMTypes()
	{
		String [] strs = {
				
				/******************************/
				/* 1 Watt to other UOMs       */
				/******************************/
				"Watt", "ft pound force/hr", "exawatt","petawatt",
				"terawatt", "gigawatt", "megawatt", "kilowatt", 
				"hetowatt", "decawatt", "deciwatt", "centiwatt", 
				"millwatt", "microwatt", "nanowatt", "picowatt", 
				"femtowatt", "attowatt", "horsepower[hp]",
				"horsepower(metric)", "horsepower(boiler)",
				"horsepower(electric)", "horsepower(water)", 
				"pferdestarke", "BTU(IT)/hr", "BTU(IT)/min", 
				"BTU(IT)/sec", "BTU(TH)/hr", "BTU(TH)/min", "BTU(TH)/sec", 
				"MBTU(IT)/hr", "MBH", "ton(refrigeration)", 
				"kilocalorie(it)/hr", "kilocalorie(it)/min", 
				"kilocalorie(it)/sec", "kilocalorie(th)/hr", 
				"kilocalorie(th)/min", "kilocalorie(th)/sec", 
				"calorie(it)/hr", "calorie(it)/min", "calorie(it)/sec", 
				"calorie(th)/hr", "calorie(th)/min", "calorie(th)/sec", 
				"foot pound-force/hr", "foot pound-force/min", 
				"foot pound-force/sec", "pound-foot/hr", 
				"pound-foot/min", "pound-foot/sec", "erg/sec",
				"kilovolt ampere", "volt ampere","newton meter/sec",
				
				/************************/
				/*    Watt in Joules    */
				/***********************/
				"joule/sec","exajoule/sec", "petajoule/sec","terajoule/sec",
				"gigajoule/sec", "megajoule/sec",
				"kilojoule/sec", "hectojoule/sec", "dekajoule/sec", 
				"decijoule/sec", "centijoule/sec", "millijoule/sec", 
				"microjoule/sec", "nanojoule/sec", "picojoule/sec", 
				"femtojoule/sec", "attojoule/sec",
				"joule/hr","joule/min","kilojoule/hr","kilojoule/min"
				
				
		};


		return strs;
	}

	/**
	 * Returns the instance to its initial state so it can be reused for another conversion, as
	 * main does after each pair.
	 */
	@Override public void reset()
	{
		values = null;
		result = null;
		inVal = 0;

	}



	/**
	 * For testing only
	 * @param args
	 */
	public static void main(String[] args)
	{
		PowerConversion conversion = new PowerConversion();



		// Converting the value 1 makes each output line show the factor from unit i to unit j.
		String field = "1";
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<conversion.getUOMTypes().length; i++)
		{
			for(int j=0; j<conversion.getUOMTypes().length; j++)
			{
				// Same-unit pairs are skipped; execute would only echo the input back for them.
				if(i!=j)
				{
					conversion.setParameterValues(
							new Object[]{field,conversion.getUOMTypes()[i],
									conversion.getUOMTypes()[j]}
					);

					// isReadyToPerform also parses the value into inVal as a side effect.
					if(conversion.isReadyToPerform())
					{
						conversion.execute();

						// Bundle keys PowerConversion.10 to .13 supply the text placed before and
						// between the value, the source unit, the destination unit and the result.
						sb.append(

								MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.10", null, Locale.getDefault()) +
								field+MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.11", null, Locale.getDefault()) +conversion.getUOMTypes()[i] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.12", null, Locale.getDefault()) +conversion.getUOMTypes()[j] +
								MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.13", null, Locale.getDefault()) +conversion.getResult() + "\n");

						conversion.reset();

					}

				}
			}
		}



		//Dumps to a file
		System.out.println(sb.toString());

		try
		{
			// The text goes to a fixed path, and any exception while opening or writing is caught
			// and ignored, so the console print above still shows the results if the file cannot
			// be written.
			FileOutputStream fos = new FileOutputStream("C:/PowerConversionOut.txt");
			fos.write(sb.toString().getBytes());
			fos.flush();
			fos.close();
		}
		catch(Exception e)
		{

		}

	}

	/**
	 * Like the other static descriptors below, it looks up its text in the uom bundle for the
	 * default locale at call time.
	 */
	public static String getDescription()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.14", null, Locale.getDefault());
	}

	/**
	 * False because the macro always takes exactly three parameters: value, source unit and
	 * destination unit.
	 */
	public static boolean isVariableListOfParameters()
	{

		return false;
	}

	public static String getMacroCategory()
	{
		return MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.15", null, Locale.getDefault());
	}

	/**
	 * Three localized names, one for each position that isReadyToPerform reads from values.
	 */
	public static String[] getParameterNames()
	{
		String[] names = {MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.16", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.17", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.18", null, Locale.getDefault())
		};

		return names;
	}

	public static String[] getParameterTypes()
	{

		String[] types = {MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.19", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.20", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.21", null, Locale.getDefault())
		};

		return types;
	}

	public static String getResultType()
	{

		return MessageHelper.getBundleMessage(MessageHelper.uom,"PowerConversion.22", null, Locale.getDefault());
	}

	@Override
	public Object getResult()
	{
		// Stays null until a successful execute, and is set back to null by reset.
		return result;
	}

	/**
	 * Stores the array reference as given, with no checks; validation happens only in
	 * isReadyToPerform.
	 */
	@Override
	public void setParameterValues(Object[] theValues)
	{
		values = theValues;
	}

	/**
	 * Checks that the UOM passed in belongs to the allowed set
	 * of values
	 * @param uomVal
	 * @return true if the UOM is one of the allowed values
	 */
	private boolean isValidUOM(String uomVal)
	{

		// Matching ignores case, so "KILOWATT" is accepted; callers pass trimmed text, so
		// surrounding spaces do not matter either.
		for(int i = 0; i<getUOMTypes().length; i++)
		{
			if(uomVal.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}

		return false;
	}

	@Override
	public boolean isReadyToPerform()
	{
		// Needs at least three entries; any entries after index 2 are ignored.
		boolean ready = false;

		//Check that the correct # of params are entered
		ready = (values!=null && values.length > 2);

		if(ready)
		{
			// Parse failures make the input not ready instead of throwing. A null first value
			// raises a NullPointerException that is caught here, and "abc" fails to parse.
			// Double.parseDouble ignores surrounding whitespace, so " 2.5 " gives 2.5.
			try
			{
				//Make sure the first field is a number
				inVal = Double.parseDouble(values[0].toString());
			}
			catch(Exception ex)
			{
				ready = false;
			}

			// Unit checks run only after the number parses. A null unit entry is not caught and
			// throws from toString.
			if(ready)
			{
				//Need to make sure that values 2 and 3 are valid UOMs
				ready = isValidUOM(values[1].toString().trim()) &&
						isValidUOM(values[2].toString().trim());
			}

		}

		return ready;

	}

	@Override
	public void execute()
	{
		// Checking again here means invalid input leaves result unchanged (null after reset)
		// instead of throwing.
		if(!isReadyToPerform())
			return;

		// When the units match after trimming and ignoring case, the input text is returned
		// exactly as given, so "1" stays "1" and is not reformatted as "1.0".
		if(values[1].toString().trim().equalsIgnoreCase(
				values[2].toString().trim()))
		{
			result = values[0].toString();
		}
		else
		{

			//NOTE: Always calculating to and from in watt because that
			//is the base quantity
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();

			// The text is parsed again here rather than reusing inVal, which holds the same number
			// after the check above.
			double dVal = Double.parseDouble(
					values[0].toString());

			// Two steps through watts. For example, 2 kilowatt to megawatt gives 2 * 1e3 = 2000 W,
			// then 2000 * 1e-6 = 0.002.
			dVal = convertToFromWatt(dVal, fromUOM,false);

			dVal = convertToFromWatt(dVal, toUOM,true);

			// Double.toString may use exponent form, for example 1.0E-18 for one attowatt read as
			// watts.
			result = Double.toString(dVal);
		}

	}

	/**
	 *  Performs the conversion to and from watt
	 *
	 *  To:
	 *  Watt
	 *  ft pound force/hr
	 *  exawatt
	 *  petawatt
	 *  terawatt
	 *  gigawatt
	 *  megawatt
	 *  kilowatt
	 *  hetowatt
	 *  decawatt
	 *  deciwatt
	 *  centiwatt
	 *  millwatt
	 *  microwatt
	 *  nanowatt
	 *  picowatt
	 *  femtowatt
	 *  attowatt
	 *  horsepower[hp]
	 *  horsepower(metric)
	 *  horsepower(boiler)
	 *  horsepower(electric)
	 *  horsepower(water)
	 *  pferdestarke
	 *  BTU(IT)/hr
	 *  BTU(IT)/min
	 *  BTU(IT)/sec
	 *  BTU(TH)/hr
	 *  BTU(TH)/min
	 *  BTU(TH)/sec
	 *  MBTU(IT)/hr
	 *  MBH
	 *  ton(refrigeration)
	 *  kilocalorie(it)/hr
	 *  kilocalorie(it)/min
	 *  kilocalorie(it)/sec
	 *  kilocalorie(th)/hr
	 *  kilocalorie(th)/min
	 *  kilocalorie(th)/sec
	 *  calorie(it)/hr
	 *  calorie(it)/min
	 *  calorie(it)/sec
	 *  calorie(th)/hr
	 *  calorie(th)/min
	 *  calorie(th)/sec
	 *  foot pound-force/hr
	 *  foot pound-force/min
	 *  foot pound-force/sec
	 *  pound-foot/hr
	 *  pound-foot/min
	 *  pound-foot/sec
	 *  erg/sec
	 *  kilovolt ampere
	 *  volt ampere
	 *  newton meter/sec
	 *  joule/sec
	 *
	 * NOTE: This is because all values are going to be converted to
	 * to watt and then on to the to value
	 *
	 * @param valIn - Value to be converted to/from watt
	 * @param uomIn - UOM value to convert to/from watt
	 * @param isTo - The destination UOM if true, if false it's the source UOM
	 *
	 *
	 * @return The converted value
	 */
	private double convertToFromWatt(double valIn, String uomIn, boolean isTo)
	{

		// Each branch multiplies by one factor picked by isTo. With isTo false it is watts per
		// unit, which converts the source unit into watts. With isTo true it is units per watt,
		// which converts watts into the destination unit. For horsepower[hp], 1 hp gives 745.6999
		// W, and 745.6999 W * 0.001341022 gives about 1.0000 hp.
		double rslt;
		if (uomIn.equalsIgnoreCase("Watt"))
		{
			rslt = valIn;
		}
		else if (uomIn.equalsIgnoreCase("volt ampere") ||
				uomIn.equalsIgnoreCase("newton meter/sec") ||
				uomIn.equalsIgnoreCase("joule/sec"))
		{
			//Watt is defined by and equal to these
			rslt = valIn;
		}
		else if (uomIn.equalsIgnoreCase("ft pound force/hr") ||
				uomIn.equalsIgnoreCase("foot pound-force/hr") ||
				uomIn.equalsIgnoreCase("pound-foot/hr"))
		{
			// Three spellings share one factor pair, so 1 W is about 2655.22 of any of them.
			rslt = valIn * (isTo ? 2655.223737402:0.00037661609675817696);
		}
		else if (uomIn.equalsIgnoreCase("exawatt") ||
				uomIn.equalsIgnoreCase("exajoule/sec"))
		{
			// The into-watts factor is just under 1e18, so exawatt results can differ from exact
			// powers of ten in the last digits.
			rslt = valIn * (isTo ? 1.e-18:9.999999999999999E17);
		}
		else if (uomIn.equalsIgnoreCase("petawatt") ||
				uomIn.equalsIgnoreCase("petajoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-15:9.999999999999999E14);
		}
		else if (uomIn.equalsIgnoreCase("terawatt") ||
				uomIn.equalsIgnoreCase("terajoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-12:1.e12);
		}
		else if (uomIn.equalsIgnoreCase("gigawatt") ||
				uomIn.equalsIgnoreCase("gigajoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-9:9.999999999999999E08);
		}
		else if (uomIn.equalsIgnoreCase("megawatt") ||
				uomIn.equalsIgnoreCase("megajoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-6:1.e6);
		}
		else if (uomIn.equalsIgnoreCase("kilowatt") ||
				uomIn.equalsIgnoreCase("kilovolt ampere") ||
				uomIn.equalsIgnoreCase("kilojoule/sec"))
		{
			// kilovolt ampere uses the kilowatt factors, in line with volt ampere being equal to
			// watt above.
			rslt = valIn * (isTo ? 1.e-3:1.e3);
		}
		else if (uomIn.equalsIgnoreCase("hetowatt") ||
				uomIn.equalsIgnoreCase("hectojoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-2:1.e2);
		}
		else if (uomIn.equalsIgnoreCase("decawatt") ||
				uomIn.equalsIgnoreCase("dekajoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e-1:1.e1);
		}
		else if (uomIn.equalsIgnoreCase("deciwatt") ||
				uomIn.equalsIgnoreCase("decijoule/sec"))
		{
			// For units smaller than a watt the larger factor is on the isTo side, since one watt
			// is ten deciwatts.
			rslt = valIn * (isTo ? 10.0:0.1);
		}
		else if (uomIn.equalsIgnoreCase("centiwatt") ||
				uomIn.equalsIgnoreCase("centijoule/sec"))
		{
			rslt = valIn * (isTo ? 100.0:0.01);
		}
		else if (uomIn.equalsIgnoreCase("millwatt") ||
				uomIn.equalsIgnoreCase("millijoule/sec"))
		{
			rslt = valIn * (isTo ? 1.0e3:1.e-3);
		}
		else if (uomIn.equalsIgnoreCase("microwatt") ||
				uomIn.equalsIgnoreCase("microjoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e6:1.e-6);
		}
		else if (uomIn.equalsIgnoreCase("nanowatt") ||
				uomIn.equalsIgnoreCase("nanojoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e9:1.e-9);
		}
		else if (uomIn.equalsIgnoreCase("picowatt") ||
				uomIn.equalsIgnoreCase("picojoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e12:1.e-12);
		}
		else if (uomIn.equalsIgnoreCase("femtowatt") ||
				uomIn.equalsIgnoreCase("femtojoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e15:1.e-15);
		}
		else if (uomIn.equalsIgnoreCase("attowatt") ||
				uomIn.equalsIgnoreCase("attojoule/sec"))
		{
			rslt = valIn * (isTo ? 1.e18:1.e-18);
		}
		else if (uomIn.equalsIgnoreCase("horsepower[hp]"))
		{
			rslt = valIn * (isTo ? 0.001341022:745.6999214032282);
		}
		else if (uomIn.equalsIgnoreCase("horsepower(metric)"))
		{
			rslt = valIn * (isTo ? 0.001359622:735.4985429773864);
		}
		else if (uomIn.equalsIgnoreCase("horsepower(boiler)"))
		{
			rslt = valIn * (isTo ? 0.000101942:9809.499519334524);
		}
		else if (uomIn.equalsIgnoreCase("horsepower(electric)"))
		{
			rslt = valIn * (isTo ? 0.001340483:745.9997627720754);
		}
		else if (uomIn.equalsIgnoreCase("horsepower(water)"))
		{
			rslt = valIn * (isTo ? 0.001340405:746.0431735184515);
		}
		else if (uomIn.equalsIgnoreCase("pferdestarke"))
		{
			// Same factors as horsepower(metric).
			rslt = valIn * (isTo ? 0.001359622:735.4985429773864);
		}
		else if (uomIn.equalsIgnoreCase("BTU(IT)/hr"))
		{
			rslt = valIn * (isTo?3.412141633:0.2930710701832112);
		}
		else if (uomIn.equalsIgnoreCase("BTU(IT)/min"))
		{
			rslt = valIn *(isTo?0.056869027:17.584264277987383);
		}
		else if (uomIn.equalsIgnoreCase("BTU(IT)/sec"))
		{
			rslt = valIn * (isTo ? 0.000947817:1055.055986545926);
		}
		else if (uomIn.equalsIgnoreCase("BTU(TH)/hr"))
		{
			rslt = valIn * (isTo?3.41442595:0.29287499996888205);
		}
		else if (uomIn.equalsIgnoreCase("BTU(TH)/min"))
		{
			rslt = valIn *(isTo?0.056907099:17.572500049598382);
		}
		else if (uomIn.equalsIgnoreCase("BTU(TH)/sec"))
		{
			rslt = valIn * (isTo ? 0.000948452:1054.3496138971714);
		}
		//MBTU(IT)/hr, MBH, these are the same measurement
		else if ((uomIn.equalsIgnoreCase("MBTU(IT)/hr")) ||
				(uomIn.equalsIgnoreCase("MBH")))
		{
			// These factors are 1000 times the BTU(IT)/hr into-watts factor and one thousandth of
			// its from-watts factor, so one unit here is 1000 BTU(IT)/hr.
			rslt = valIn * (isTo ? 0.003412141633:293.0710701832112);
		}
		else if (uomIn.equalsIgnoreCase("ton(refrigeration)"))
		{
			rslt = valIn * (isTo ? 0.000284345: 3516.854525312561);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(it)/hr"))
		{
			rslt = valIn * (isTo ? 0.859845228:1.1629999998092682);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(it)/min"))
		{
			rslt = valIn * (isTo ? 0.014330754:69.77999901470642);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(it)/sec"))
		{
			rslt = valIn * (isTo ? 0.000238846:4186.798187953745);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(th)/hr"))
		{
			rslt = valIn * (isTo ? 0.86042065: 1.162222222351358);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(th)/min"))
		{
			rslt = valIn * (isTo ? 0.014340344:69.73333415153779);
		}
		else if (uomIn.equalsIgnoreCase("kilocalorie(th)/sec"))
		{
			rslt = valIn * (isTo ?  0.000239006:4183.9953808691);
		}
		else if (uomIn.equalsIgnoreCase("calorie(it)/hr"))
		{
			// The calorie factors differ from the matching kilocalorie ones by a factor of 1000
			// (1000 times larger into calories, 1000 times smaller into watts).
			rslt = valIn * (isTo ? 859.845227859: 0.0011629999999999802);
		}
		else if (uomIn.equalsIgnoreCase("calorie(it)/min"))
		{
			rslt = valIn * (isTo ?  14.330753798:0.06977999999829458);
		}
		else if (uomIn.equalsIgnoreCase("calorie(it)/sec"))
		{
			rslt = valIn * (isTo ? 0.238845897:4.186799993470267);
		}
		else if (uomIn.equalsIgnoreCase("calorie(th)/hr"))
		{
			rslt = valIn * (isTo ? 860.420650096:0.001162222222221685);
		}
		else if (uomIn.equalsIgnoreCase("calorie(th)/min"))
		{
			rslt = valIn * (isTo ? 14.340344168:0.06973333333459783);
		}
		else if (uomIn.equalsIgnoreCase("calorie(th)/sec"))
		{
			rslt = valIn * (isTo ? 0.239005736:4.184000002409984);
		}
		else if ((uomIn.equalsIgnoreCase("foot pound-force/min")) ||
				(uomIn.equalsIgnoreCase("pound-foot/min")))
		{
			rslt = valIn * (isTo?44.253728957:0.022596965805337432);
		}
		else if ((uomIn.equalsIgnoreCase("foot pound-force/sec")) ||
				(uomIn.equalsIgnoreCase("pound-foot/sec")))
		{
			rslt = valIn * (isTo ?  0.737562149: 1.35581794884108150);
		}
		else if (uomIn.equalsIgnoreCase("erg/sec"))
		{
			rslt = valIn * (isTo ? 1.0e7:1.0e-7);
		}
		else if (uomIn.equalsIgnoreCase("joule/hr"))
		{
			// One watt is one joule per second, which is 3600 joules per hour, so 1 J/hr is 1/3600
			// W.
			rslt = valIn * (isTo ? 3600.0 : 0.0002777777777777778);
		}
		else if (uomIn.equalsIgnoreCase("joule/min"))
		{
			rslt = valIn * (isTo ? 60.0 : 0.016666666666666666);
		}
		else if (uomIn.equalsIgnoreCase("kilojoule/hr"))
		{
			rslt = valIn * (isTo ? 3.6 : 0.2777777777777778);
		}
		else if (uomIn.equalsIgnoreCase("kilojoule/min"))
		{
			// 1 kJ/min = 1000 J / 60 s, which is about 16.667 W.
			rslt = valIn * (isTo ? 0.06 : 16.666666666666668);
		}
		else
		{
			// An unmatched name passes the value through unchanged, which treats it as watts.
			// isValidUOM stops names that are not in getUOMTypes before they reach this method.
			rslt = valIn;
		}


		return rslt;
	}


}
