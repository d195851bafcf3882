/*
 * Converts a speed between ten named units and runs as a macro. setParameterValues stores a value,
 * a from-unit and a to-unit. isReadyToPerform parses the value into inVal and checks both unit
 * names. execute then picks a multiplier by from-unit and to-unit and stores the product as a
 * string, which getResult returns. Because inVal is set only inside isReadyToPerform, execute
 * calls it before converting, and reset clears all state between runs.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class VelocityConversion extends BaseConversionMacro implements ConversionMacroInterface{

	/**
	 * Holds the last conversion as text; it stays null until a valid execute, and a failed execute
	 * leaves the earlier value in place.
	 */
	public String result=null;
	/**
	 * Expected order is value, from-unit, to-unit; entries are read with toString, so any object
	 * type works.
	 */
	public Object[] values=null;
	/**
	 * Numeric form of values[0], written by isReadyToPerform and read by execute.
	 */
	double inVal;
	/**
	 * The accepted unit names; a new array is built on each call, and isValidUOM compares against
	 * it without regard to case.
	 */
	public String[] getUOMTypes() {
		return new String[] {"meter/second", "centimeter/second", "millimeter/second", "foot/second", "inch/second", "mile/second","mile/hour","knot","mach","speed sound"};
	}
	
	/**
	 * Puts the object back to its state before any parameters were set, so a later run cannot see
	 * an old result or value.
	 */
	public void reset() {
		values=null;
		result=null;
		inVal=0.0;

	}
	
	/**
	 * Runs the value 90 through every ordered pair of different units, 10 × 9 = 90 conversions,
	 * printing each and resetting between runs.
	 */
	public static void main(String[] args) {
		VelocityConversion tc=new VelocityConversion();
		String value="90";
		for (int i=0;i<tc.getUOMTypes().length;++i) {
			for (int j=0;j<tc.getUOMTypes().length;++j) {
				if (i!=j) {
					tc.setParameterValues(new Object[] {value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println("Velocity: "+value+" : "+tc.getUOMTypes()[i]+" to "+tc.getUOMTypes()[j]+" Result==>"+tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}
	public static String getDescription() {
		return "Send a velocity value along with its current unit of measurement and its to unit of measurement.";
	}
	
	/**
	 * False means the macro always takes exactly the three parameters listed by getParameterNames.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}
	
	public static String getMacroCategory() {
		return "VelocityConversion";
	}
	
	/**
	 * Labels match the positions in values: the number, then the unit to convert from, then the
	 * unit to convert to.
	 */
	public static String[] getParameterNames() {
		return new String[] {"Velocity","From UOM","To UOM" };
	}
	
	public static String[] getParameterTypes() {
		return new String[] {"String","String","String" };
	}

	public static String getResultType() {
		return "String";
	}

	public Object getResult() {
		return result;
	}
	/**
	 * Only stores the array; parsing and checking wait until isReadyToPerform.
	 */
	public void setParameterValues(Object[] theValues) {
		
		values=theValues;
		
	}
	/**
	 * Expects an already trimmed name; "KNOT" matches "knot", but " knot" would not.
	 */
	private boolean isValidUOM(String val) {
		
		for (int i=0;i<getUOMTypes().length;++i) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}
	/**
	 * Needs at least three entries. A value that does not parse as a double, such as "abc", makes
	 * the check fail through the caught exception. As a side effect, a successful parse overwrites
	 * inVal.
	 */
	public boolean isReadyToPerform() {
		boolean ready=false;
		ready=(values!=null&&values.length>2);
		if (ready) {
			try {
				inVal=Double.parseDouble(values[0].toString());
			}
			catch (Exception e1) {
				ready=false;
			}
			if (ready) {
				// Units are checked only after the number parses, and both are trimmed first, so "
				// mile/hour " counts as valid.
				ready=(isValidUOM(values[1].toString().trim())&&isValidUOM(values[2].toString().trim()));
			}
		}
		return ready;
	}
	
	public void execute() {
		// Re-running the check refreshes inVal from the current values; if it fails, result keeps
		// whatever it held before.
		if (!isReadyToPerform()) return;
		// Same unit on both sides (case ignored) returns the original text unparsed, so "90" stays
		// "90" rather than becoming "90.0".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) result=values[0].toString(); // both the same so no change
		else {
			String fromUOM=values[1].toString().trim();

			String toUOM=values[2].toString().trim();

			// convert from each unit to all others
			if (fromUOM.equalsIgnoreCase("meter/second")) {
				// Every from-unit branch below covers the other nine units, so each valid pair of
				// different units sets result. Each branch multiplies inVal by one factor and
				// formats it with Double.toString; for example, 90 meter/second to
				// centimeter/second gives 90 × 100.0 = 9000.0, stored as "9000.0".
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*100.0);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*1000.0);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*3.280839895);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(39.37007874*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.00062137119224);

				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(2.2369362921*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(1.9438444925*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(0.002938669958*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(0.002938669958*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("centimeter/second")) {
				// Centimetre factors are the meter/second factors divided by 100; for example,
				// 0.01 back to meter/second.
				if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(inVal*.01);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*10);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*0.03280839895);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(0.3937007874*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*6.2137119224e-06);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(0.022369362921*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(0.019438444925*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(2.938669958e-05*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(2.938669958e-05*inVal);

			}
			else if (fromUOM.equalsIgnoreCase("millimeter/second")) {
				// Millimetre factors are the meter/second factors divided by 1000; for example,
				// 250 millimeter/second gives 250 × 0.001 = 0.25 meter/second.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*.1);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(inVal*.001);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*0.003280839895);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(0.03937007874*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*6.2137119224e-07);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(0.0022369362921*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(0.0019438444925*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(2.938669958e-06*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(2.938669958e-06*inVal);

			}				
			else if (fromUOM.equalsIgnoreCase("foot/second")) {
				// Foot factors follow from 0.3048 metre per foot; for example, 90 foot/second to
				// inch/second gives 90 × 12 = 1080.0.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*30.48);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*304.8);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(inVal*.3048);

				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(inVal*12);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.00018939393939);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(0.68181818182*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(0.5924838013*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(0.00089570660319*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(0.00089570660319*inVal);

			}
			else if (fromUOM.equalsIgnoreCase("inch/second")) {
				// Inch factors follow from 0.0254 metre per inch, so 10 inch/second gives 10 ×
				// 2.54 = 25.4 centimeter/second.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*(2.54));
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*25.4);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*0.083333333333);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString((.0254)*inVal);

				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*1.5782828283e-05);

				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(0.056818181818*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(0.049373650108*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(7.4642216933e-05*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(7.4642216933e-05*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("mile/second")) {
				// One mile/second equals 1609.344 meter/second here, and 2 mile/second to
				// mile/hour gives 2 × 3600.0 = 7200.0.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*160934.4);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*1.609344E06);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*5280.0);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(63360.0*inVal);

				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(1609.344*inVal);

				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(3600.0*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(3128.3144709*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(4.7293308649*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(4.7293308649*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("mile/hour")) {
				// Mile/hour factors are the mile/second ones divided by 3600; for example, 100
				// mile/hour gives 100 × 0.44704 = 44.704 meter/second.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*44.704);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*447.04);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*1.4666666667);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(17.6*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.00027777777778);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString((.44704)*inVal);

				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(0.86897624191*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(0.001313703018*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(0.001313703018*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("knot")) {
				// Knot factors follow from 0.51444444444 meter/second per knot, so 10 knot gives
				// about 5.144 meter/second.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*51.444444444);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*514.44444444);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*1.6878098571);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(20.253718285*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.00031966095778);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(1.150779448*inVal);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(.51444444444*inVal);

				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(0.0015117824339*inVal);
				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(0.0015117824339*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("mach")) {
				// Mach is taken as 340.29 meter/second, so 2 mach gives 680.58 meter/second, and
				// the conversion to speed sound keeps the value unchanged (factor 1.0).
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*34029.0);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*340290.0);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*1116.4370079);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(13397.244094*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.21144640301);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(761.20705082*inVal);
				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(661.47084234*inVal);
				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(340.29*inVal);

				else if (toUOM.equalsIgnoreCase("speed sound")) result=Double.toString(1.0*inVal);
			}
			else if (fromUOM.equalsIgnoreCase("speed sound")) {
				// Uses the same factors as the mach branch, since speed sound and mach share one
				// size here; speed sound to mach multiplies by 1.0.
				if (toUOM.equalsIgnoreCase("centimeter/second")) result=Double.toString(inVal*34029.0);
				else if (toUOM.equalsIgnoreCase("millimeter/second")) result=Double.toString(inVal*340290.0);
				else if (toUOM.equalsIgnoreCase("foot/second")) result=Double.toString(inVal*1116.4370079);
				else if (toUOM.equalsIgnoreCase("inch/second")) result=Double.toString(13397.244094*inVal);
				else if (toUOM.equalsIgnoreCase("mile/second")) result=Double.toString(inVal*0.21144640301);
				else if (toUOM.equalsIgnoreCase("mile/hour")) result=Double.toString(761.20705082*inVal);
				else if (toUOM.equalsIgnoreCase("knot")) result=Double.toString(661.47084234*inVal);
				else if (toUOM.equalsIgnoreCase("mach")) result=Double.toString(1.0*inVal);

				else if (toUOM.equalsIgnoreCase("meter/second")) result=Double.toString(340.29*inVal);
			}
		}
		
	}
}
