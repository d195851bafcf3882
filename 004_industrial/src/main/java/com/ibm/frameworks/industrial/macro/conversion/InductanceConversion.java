/*
 * Converts an inductance amount between twenty-two unit names, given as an amount string, a source
 * unit and a target unit. The call order is setParameterValues, then isReadyToPerform (which
 * parses the amount into inVal), then execute, then getResult, with reset clearing the state
 * between runs. Stathenry and esu of inductance sources use a direct table with one factor per
 * target. Every other source is first scaled to henry and then multiplied by a factor for the
 * target. Weber/ampere shares the henry factor, and abhenry and emu of inductance share the
 * nanohenry factor in both directions.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class InductanceConversion extends BaseConversionMacro implements  ConversionMacroInterface {

	public String result=null;
	public Object[] values= null; 
    /**
     * Numeric amount parsed from values[0]; written only by isReadyToPerform and zeroed by reset.
     */
    double inVal;
    
    @Override
    public String[] getUOMTypes () {
    	// A fresh array is built on each call; input names are compared case-insensitively after
    	// trimming, and the order fixes the pairs main walks through.
    	return new String[] {"henry", "exahenry", "petahenry", "terahenry", "gigahenry", "megahenry", "kilohenry",
    			"hectohenry", "dekahenry", "decihenry", "centihenry", "millihenry", "microhenry", "nanohenry",
    			"picohenry", "femtohenry", "attohenry", "weber/ampere", "abhenry", "emu of inductance", "stathenry",
    			"esu of inductance"};
    }
    
    @Override
    public void reset () {
    	values= null;
    	result= null;
    	inVal= 0;
    }
	public static void main (String[] args) {
		InductanceConversion tc= new InductanceConversion();
		String value= "90";
		
		// Runs every ordered pair of distinct units on the amount 90 and resets after each printed
		// result.
		for (int i= 0; i < tc.getUOMTypes().length; i++) {
			for (int j= 0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println("Inductance: " + value + " : " + tc.getUOMTypes()[i] + " to " +
								tc.getUOMTypes()[j] + " Result==>" + tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription () {
		return "Send a inductance value along with its current unit of measurement and its to unit of measurement.";
	}
	
	/**
	 * Fixed at three parameters, matching the three names and three types below.
	 */
	public static boolean isVariableListOfParameters () {
		return false;
	}

	public static String getMacroCategory() {
		return "InductanceConversion";
	}
	
	public static String[] getParameterNames() {
		return new String[] {"Inductance", "From UOM", "To UOM"};
	}
	
	public static String[] getParameterTypes () {
		return new String[] {"String", "String", "String"};
	}

	public static String getResultType() {
		return "String";
	}

	@Override
	public Object getResult () {
		return result;
	}

	@Override
	public void setParameterValues(Object[] theValues) {
		values= theValues;
	}

	private boolean isValidUOM (String val) {
		for (int i= 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i]))
				return true;
		}
		return false;
	}
	
	@Override
	public boolean isReadyToPerform() {
		boolean ready= false;

		// Needs at least three entries (amount, source unit, target unit); any extra entries are
		// ignored.
		ready= ((values != null) && (values.length > 2));
		
		if (ready) {
			// Any parse failure marks the input as not ready rather than throwing, and valid unit
			// names are then required at both ends.
			try {
				inVal= Double.parseDouble(values[0].toString());
			}catch (Exception e1) {
				ready= false;
			}
			if (ready)
				ready= isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		}
		
		return ready;
	}

	@Override
	public void execute() {
		double val= 0;
		
		// When not ready, result keeps whatever value it held before, so callers reset between
		// runs.
		if (!isReadyToPerform())
			return;

		// A matching unit pair in any letter case returns the original amount string, with no
		// parsing or round-off.
		if ((values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))) {
			result= values[0].toString();
			return;
		}
		
		String fromUOM= values[1].toString().trim();// Add input if need be
		String toUOM= values[2].toString().trim();

		// Stathenry and esu of inductance are handled as one unit, so 90 stathenry to henry is 90
		// × 8.987552e11 = 8.0887968e13; a target not in the chain, which here can only be the
		// other name of the same unit, leaves the amount unchanged.
		if ((fromUOM.equalsIgnoreCase("stathenry")) || (fromUOM.equalsIgnoreCase("esu of inductance"))) {
			if (toUOM.equalsIgnoreCase("henry") || (toUOM.equalsIgnoreCase("weber/ampere")))
				result= Double.toString(inVal * 8.987552e11);
			else if (toUOM.equalsIgnoreCase("exahenry"))
				result= Double.toString(inVal * 8.99e-7);
			else if (toUOM.equalsIgnoreCase("petahenry"))
				result= Double.toString(inVal * 8.98755e-4);
			else if (toUOM.equalsIgnoreCase("terahenry"))
				result= Double.toString(inVal * .8987552);
			else if (toUOM.equalsIgnoreCase("gigahenry"))
				result= Double.toString(inVal * 898.7552);
			else if (toUOM.equalsIgnoreCase("megahenry"))
				result= Double.toString(inVal * 8.987552e5);
			else if (toUOM.equalsIgnoreCase("kilohenry"))
				result= Double.toString(inVal * 8.987552e8);
			else if (toUOM.equalsIgnoreCase("hectohenry"))
				result= Double.toString(inVal * 8.987552e9);
			else if (toUOM.equalsIgnoreCase("dekahenry"))
				result= Double.toString(inVal * 8.987552e10);
			else if (toUOM.equalsIgnoreCase("decihenry"))
				result= Double.toString(inVal * 8.987552e12);
			else if (toUOM.equalsIgnoreCase("centihenry"))
				result= Double.toString(inVal * 8.987552e13);
			else if (toUOM.equalsIgnoreCase("millihenry"))
				result= Double.toString(inVal * 8.987552e14);
			else if (toUOM.equalsIgnoreCase("microhenry"))
				result= Double.toString(inVal * 8.987552e17);
			else if (toUOM.equalsIgnoreCase("nanohenry") || (toUOM.equalsIgnoreCase("abhenry")) ||
					(toUOM.equalsIgnoreCase("emu of inductance")))
				result= Double.toString(inVal * 8.987552e20);
			else if (toUOM.equalsIgnoreCase("picohenry"))
				result= Double.toString(inVal * 8.987552e23);
			else if (toUOM.equalsIgnoreCase("femtohenry"))
				result= Double.toString(inVal * 8.987552e26);
			else if (toUOM.equalsIgnoreCase("attohenry"))
				result= Double.toString(inVal * 8.987552e29);
			else
				result= Double.toString(inVal);
			// Returning here keeps the two-stage henry path below from running on a stathenry
			// source.
			return;
		}
		
		// Stage one brings the amount to henry by dividing by the divisor listed for the source,
		// so 90 millihenry gives 90 / 1e3 = 0.09 henry; every valid source outside the stathenry
		// pair matches one branch, so val is always set.
		if ((fromUOM.equalsIgnoreCase("henry")) || (fromUOM.equalsIgnoreCase("weber/ampere")))
			val= inVal;
		else if (fromUOM.equalsIgnoreCase("exahenry"))
			val= inVal / 1e-18;
		else if (fromUOM.equalsIgnoreCase("petahenry"))
			val= inVal / 1e-15;
		else if (fromUOM.equalsIgnoreCase("terahenry"))
			val= inVal / 1e-12;
		else if (fromUOM.equalsIgnoreCase("gigahenry"))
			val= inVal / 1e-9;
		else if (fromUOM.equalsIgnoreCase("megahenry"))
			val= inVal / 1e-6;
		else if (fromUOM.equalsIgnoreCase("kilohenry"))
			val= inVal / 1e-3;
		else if (fromUOM.equalsIgnoreCase("hectohenry"))
			val= inVal / 1e-2;
		else if (fromUOM.equalsIgnoreCase("dekahenry"))
			val= inVal / 1e-1;
		else if (fromUOM.equalsIgnoreCase("decihenry"))
			val= inVal / 1e1;
		else if (fromUOM.equalsIgnoreCase("centihenry"))
			val= inVal / 1e2;
		else if (fromUOM.equalsIgnoreCase("millihenry"))
			val= inVal / 1e3;
		else if (fromUOM.equalsIgnoreCase("microhenry"))
			val= inVal / 1e6;
		else if (fromUOM.equalsIgnoreCase("nanohenry") || (fromUOM.equalsIgnoreCase("abhenry")) ||
				(fromUOM.equalsIgnoreCase("emu of inductance")))
			val= inVal / 1e9;
		else if (fromUOM.equalsIgnoreCase("picohenry"))
			val= inVal / 1e12;
		else if (fromUOM.equalsIgnoreCase("femtohenry"))
			val= inVal / 1e15;
		else if (fromUOM.equalsIgnoreCase("attohenry"))
			val= inVal / 1e18;

		// Stage two multiplies the henry value by the target factor, so 90 henry to stathenry
		// gives 90 × 1.11265003e-12 ≈ 1.0014e-10, and 0.09 henry to millihenry gives 90 again; the
		// henry pair needs no factor, hence the empty branch.
		if ((toUOM.equalsIgnoreCase("stathenry")) || (toUOM.equalsIgnoreCase("esu of inductance")))
			val*= 1.11265003e-12;
		else if ((toUOM.equalsIgnoreCase("henry")) || (toUOM.equalsIgnoreCase("weber/ampere")))
			;
		else if (toUOM.equalsIgnoreCase("exahenry"))
			val*= 1e-18;
		else if (toUOM.equalsIgnoreCase("petahenry"))
			val*= 1e-15;
		else if (toUOM.equalsIgnoreCase("terahenry"))
			val*= 1e-12;
		else if (toUOM.equalsIgnoreCase("gigahenry"))
			val*= 1e-9;
		else if (toUOM.equalsIgnoreCase("megahenry"))
			val*= 1e-6;
		else if (toUOM.equalsIgnoreCase("kilohenry"))
			val*= 1e-3;
		else if (toUOM.equalsIgnoreCase("hectohenry"))
			val*= 1e-2;
		else if (toUOM.equalsIgnoreCase("dekahenry"))
			val*= 1e-1;
		else if (toUOM.equalsIgnoreCase("decihenry"))
			val*= 1e1;
		else if (toUOM.equalsIgnoreCase("centihenry"))
			val*= 1e2;
		else if (toUOM.equalsIgnoreCase("millihenry"))
			val*= 1e3;
		else if (toUOM.equalsIgnoreCase("microhenry"))
			val*= 1e6;
		else if (toUOM.equalsIgnoreCase("nanohenry") || (toUOM.equalsIgnoreCase("abhenry")) ||
				(toUOM.equalsIgnoreCase("emu of inductance")))
			val*= 1e9;
		else if (toUOM.equalsIgnoreCase("picohenry"))
			val*= 1e12;
		else if (toUOM.equalsIgnoreCase("femtohenry"))
			val*= 1e15;
		else if (toUOM.equalsIgnoreCase("attohenry"))
			val*= 1e18;
		
		// Double.toString switches to exponent form for very small or very large results, such as
		// 1.0014E-10.
		result= Double.toString(val);
	}

}
