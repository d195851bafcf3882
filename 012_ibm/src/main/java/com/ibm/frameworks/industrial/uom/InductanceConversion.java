/*
 * Converts an inductance value between twenty-two named units. It uses the same three-slot
 * parameter array, readiness check and shared result, values and inVal fields as
 * IlluminationConversion. execute normally turns the source value into henries in val with one
 * division per unit, then multiplies by the target's factor and formats result. Stathenry and esu
 * of inductance sources bypass that path: they pick a direct factor for the target and write
 * result in the first block, and the second block is skipped for them. reset clears the shared
 * state between calls, and the static methods only supply localized metadata.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Performs conversion between inductance units of measure.
 */
public class InductanceConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Converted value as a decimal string, or the input text unchanged when both units match; null
	 * until execute succeeds and again after reset.
	 */
	public String result=null;
	/**
	 * Parameter array set by setParameterValues: index 0 holds the number, index 1 the source unit
	 * and index 2 the target unit.
	 */
	public Object[] values=null;
	/**
	 * Numeric input parsed by isReadyToPerform and read by execute after that call returns true.
	 */
	double inVal;
	
    /**
     * Several names are aliases that share a branch in execute: henry with weber/ampere, nanohenry
     * with abhenry and emu of inductance, and stathenry with esu of inductance. A unit added here
     * also needs branches in both blocks of execute.
     */
    public String[] getUOMTypes()
    {
        return new String[] {"henry", "exahenry", "petahenry", "terahenry", "gigahenry", "megahenry", "kilohenry",
        		"hectohenry", "dekahenry", "decihenry", "centihenry", "millihenry", "microhenry", "nanohenry", 
        		"picohenry", "femtohenry", "attohenry", 
        		"weber/ampere", "abhenry", "emu of inductance", "stathenry", "esu of inductance"    
        		};
    }

	/**
	 * Clears all shared fields so leftover values cannot feed the next conversion.
	 */
	public void reset() {
		values=null;
		result=null;
		inVal=0.0;
	}
	
	/**
	 * Runs every ordered pair of distinct units (22 × 21 = 462 conversions) on the input 90 and
	 * prints each result between localized message fragments, resetting after each pair.
	 */
	public static void main(String args[])
	{
		InductanceConversion tc = new InductanceConversion(); 
		String temp="90";
		for (int i=0;i<tc.getUOMTypes().length;i++) {
			for (int j=0;j<tc.getUOMTypes().length;j++) {
				if (i!=j) {
					tc.setParameterValues(new Object[] {temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.23", null, Locale.getDefault()) + temp +  
								MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.24", null, Locale.getDefault()) + tc.getUOMTypes()[i] + 
								MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.25", null, Locale.getDefault()) + tc.getUOMTypes()[j] + 
								MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.26", null, Locale.getDefault()) + tc.getResult()
								);
						tc.reset();
					}
				}
			}
		}
	}

	/**
	 * Localized description read from the uom message bundle under this class's key.
	 */
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.27", null, Locale.getDefault());
	}

	/**
	 * The macro takes a fixed list of three parameters.
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.28", null, Locale.getDefault());
	}

	/**
	 * Three localized names, one for each slot of the values array.
	 */
	public static String[] getParameterNames() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.29", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.30", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.31", null, Locale.getDefault())
				};
	}

	/**
	 * Three localized type labels, one for each slot of the values array.
	 */
	public static String[] getParameterTypes() {
		return new String[] {
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.32", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.33", null, Locale.getDefault()),
				MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.34", null, Locale.getDefault())
				};
	}

	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "InductanceConversion.35", null, Locale.getDefault());
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values=theValues;
	}

	/**
	 * Case-insensitive match against getUOMTypes; callers trim first, so surrounding spaces are
	 * ignored.
	 */
	private boolean isValidUOM(String val) {
		for (int i=0;i<getUOMTypes().length;i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		}
		return false;
	}
	
	/**
	 * True only with at least three values, a first value that parses as a double and two known
	 * unit names. It sets inVal as a side effect. A parse failure is caught and returns false, but
	 * a null unit element throws NullPointerException because that element is outside the try.
	 */
	public boolean isReadyToPerform() {
		boolean bool=false;
		bool= ((values!=null) && (values.length>2));
		if (bool) {
			try {
				inVal=(Double.parseDouble(values[0].toString()));
			} catch (Exception e) {
				bool=false;
			}
			if (bool) {
				bool=(isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
		return bool;
			
	}

	/**
	 * Repeats the readiness check so inVal reflects the current values before conversion.
	 */
	public void execute() {
		double val=0.0;
		if (!isReadyToPerform()) return;
		
		// Matching units, ignoring case and padding, return the input text untouched, so "90"
		// stays "90".
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result=values[0].toString();
		} else {
			String fromUOM=values[1].toString().trim();
			String toUOM=values[2].toString().trim();
			// henry, weber/ampere
			if (fromUOM.equalsIgnoreCase("henry") || fromUOM.equalsIgnoreCase("weber/ampere")) {
				// First step: the source value is expressed in henries in val.
				val=inVal;
			} 
			// exahenry
			else if (fromUOM.equalsIgnoreCase("exahenry")) {
				// Dividing by a small power of ten multiplies, so 3 exahenry becomes 3 / 1e-18 =
				// 3e18 henry.
				val=inVal/1e-18;
			} 
			// petahenry
			else if (fromUOM.equalsIgnoreCase("petahenry")) {
				val=inVal/1e-15;
			} 
			// nanohenry,abhenry,emu of inductance
			else if (fromUOM.equalsIgnoreCase("nanohenry") || fromUOM.equalsIgnoreCase("abhenry") ||
					fromUOM.equalsIgnoreCase("emu of inductance")) {
				// These three aliases all count as nanohenries, so 5 abhenry becomes 5 / 1e9 =
				// 5e-9 henry.
				val=inVal/1e9;
			} 
			// terahenry 
			else if (fromUOM.equalsIgnoreCase("terahenry")) {
				val=inVal/1e-12;
			} 
			// gigahenry
			else if (fromUOM.equalsIgnoreCase("gigahenry")) {
				val=inVal/1e-9;
			} 
			// megahenry
			else if (fromUOM.equalsIgnoreCase("megahenry")) {
				val=inVal/1e-6;
			} 
			// kilohenry
			else if (fromUOM.equalsIgnoreCase("kilohenry")) {
				val=inVal/0.001;
			} 
			// hectohenry 
			else if (fromUOM.equalsIgnoreCase("hectohenry")) {
				val=inVal/0.01;
			} 
			// dekahenry 
			else if (fromUOM.equalsIgnoreCase("dekahenry")) {
				val=inVal/0.1;
			} 
			// decihenry 
			else if (fromUOM.equalsIgnoreCase("decihenry")) {
				val=inVal/10;
			} 
			// centihenry 
			else if (fromUOM.equalsIgnoreCase("centihenry")) {
				val=inVal/100;
			} 
			// millihenry
			else if (fromUOM.equalsIgnoreCase("millihenry")) {
				val=inVal/1000;
			} 
			// microhenry 
			else if (fromUOM.equalsIgnoreCase("microhenry")) {
				val=inVal/1e6;
			} 
			// picohenry 
			else if (fromUOM.equalsIgnoreCase("picohenry")) {
				val=inVal/1e12;
			} 
			// femtohenry
			else if (fromUOM.equalsIgnoreCase("femtohenry")) {
				val=inVal/1e15;
			} 
			// attohenry
			else if (fromUOM.equalsIgnoreCase("attohenry")) {
				val=inVal/1e18;
			} 
			// stathenry, esu of inductance: converted directly to the target unit
			else if (fromUOM.equalsIgnoreCase("stathenry") || fromUOM.equalsIgnoreCase("esu of inductance")) {
				// Stathenry input is written to result here with one factor per target. For
				// example, 2 stathenry to henry gives 2 × 8.987552E11 = 1.7975104E12; val stays
				// 0.0 and is not used.
				if (toUOM.equalsIgnoreCase("henry") || toUOM.equalsIgnoreCase("weber/ampere")) {
					result=Double.toString(inVal*8.987552E11);
				} else if (toUOM.equalsIgnoreCase("exahenry")) {
					result=Double.toString(inVal*8.99e-07);
				} else if (toUOM.equalsIgnoreCase("petahenry")) {
					result=Double.toString(inVal*0.000898755);
				} else if (toUOM.equalsIgnoreCase("terahenry")) {
					result=Double.toString(inVal*0.8987552);
				} else if (toUOM.equalsIgnoreCase("gigahenry")) {
					result=Double.toString(inVal*898.7552);
				} else if (toUOM.equalsIgnoreCase("megahenry")) {
					result=Double.toString(inVal*898755.2);
				} else if (toUOM.equalsIgnoreCase("kilohenry")) {
					result=Double.toString(inVal*8.987552E08);
				} else if (toUOM.equalsIgnoreCase("hectohenry")) {
					result=Double.toString(inVal*8.987552E09);
				} else if (toUOM.equalsIgnoreCase("dekahenry")) {
					result=Double.toString(inVal*8.987552E10);
				} else if (toUOM.equalsIgnoreCase("decihenry")) {
					result=Double.toString(inVal*8.987552E12);
				} else if (toUOM.equalsIgnoreCase("centihenry")) {
					result=Double.toString(inVal*8.987552E13);
				} else if (toUOM.equalsIgnoreCase("millihenry")) {
					result=Double.toString(inVal*8.987552E14);
				} else if (toUOM.equalsIgnoreCase("microhenry")) {
					result=Double.toString(inVal*8.987552E17);
				} else if (toUOM.equalsIgnoreCase("nanohenry") || toUOM.equalsIgnoreCase("abhenry") ||
						toUOM.equalsIgnoreCase("emu of inductance")) {
					result=Double.toString(inVal*8.987552E20);
				} else if (toUOM.equalsIgnoreCase("picohenry")) {
					result=Double.toString(inVal*8.987552E23);
				} else if (toUOM.equalsIgnoreCase("femtohenry")) {
					result=Double.toString(inVal*8.987552E26);
				} else if (toUOM.equalsIgnoreCase("attohenry")) {
					result=Double.toString(inVal*8.987552E29);
				} else {
					// Reached only when converting between the two stathenry spellings, because
					// identical names were handled earlier; the number is returned as parsed.
					result=Double.toString(inVal);
				}
			}

			// the henry value is converted to the target unit
			if (!fromUOM.equalsIgnoreCase("stathenry") && !fromUOM.equalsIgnoreCase("esu of inductance")) {
				// Henry to stathenry: 1.7975104E12 henry × 1.11265003e-12 ≈ 2.0 stathenry, the
				// inverse of the direct factor above.
				if (toUOM.equalsIgnoreCase("stathenry") || toUOM.equalsIgnoreCase("esu of inductance")) {
					val*=1.11265003e-12;
				} else if (toUOM.equalsIgnoreCase("henry") || toUOM.equalsIgnoreCase("weber/ampere")) {
					// Henry targets need no scaling; the result set here is written again
					// unchanged after the chain.
					result=Double.toString(val);
				} else if (toUOM.equalsIgnoreCase("exahenry")) {
					val*=0.000000000000000001;
				} else if (toUOM.equalsIgnoreCase("petahenry")) {
					val*=0.000000000000001;
				} else if (toUOM.equalsIgnoreCase("terahenry")) {
					val*=0.000000000001;
				} else if (toUOM.equalsIgnoreCase("gigahenry")) {
					val*=0.000000001;
				} else if (toUOM.equalsIgnoreCase("megahenry")) {
					val*=0.000001;
				} else if (toUOM.equalsIgnoreCase("kilohenry")) {
					val*=0.001;
				} else if (toUOM.equalsIgnoreCase("hectohenry")) {
					val*=0.01;
				} else if (toUOM.equalsIgnoreCase("dekahenry")) {
					val*=0.1;
				} else if (toUOM.equalsIgnoreCase("decihenry")) {
					val*=10;
				} else if (toUOM.equalsIgnoreCase("centihenry")) {
					val*=100;
				} else if (toUOM.equalsIgnoreCase("millihenry")) {
					val*=1000;
				} else if (toUOM.equalsIgnoreCase("microhenry")) {
					val*=1000000;
				} else if (toUOM.equalsIgnoreCase("nanohenry") || toUOM.equalsIgnoreCase("abhenry") ||
						toUOM.equalsIgnoreCase("emu of inductance")) {
					// The alias targets share the nanohenry factor, so 5e-9 henry to abhenry gives
					// back 5.0.
					val*=1000000000;
				} else if (toUOM.equalsIgnoreCase("picohenry")) {
					val*=1E12;
				} else if (toUOM.equalsIgnoreCase("femtohenry")) {
					val*=1E15;
				} else if (toUOM.equalsIgnoreCase("attohenry")) {
					val*=1E18;
				} 
				// Every non-stathenry source ends here with val formatted by Double.toString. For
				// example, 3e18 henry to kilohenry gives about 3e15, printed in exponent form.
				result=Double.toString(val);
			}

		}
	}
	


}
