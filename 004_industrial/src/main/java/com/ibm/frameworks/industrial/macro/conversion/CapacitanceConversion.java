/*
 * Converts a capacitance given as a numeric string between the 22 unit names listed by getUOMTypes
 * and returns the answer as a string. A caller passes a three-element array to setParameterValues,
 * checks isReadyToPerform (which also parses the number into inVal), calls execute and reads
 * getResult; reset clears that shared state between runs. execute pivots through farads. The
 * from-unit scales the input to farads, then the to-unit scales farads to the target. Statfarad
 * input skips the pivot and uses its own table of direct factors. The static methods describe the
 * macro's parameters, category and result type.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class CapacitanceConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	/**
	 * Holds the last converted value as text; it stays null until execute succeeds and is cleared
	 * by reset.
	 */
	public String result=null;
	/**
	 * Read as value, from-unit and to-unit; only the first three entries are used.
	 */
	public Object[] values=null;
	
	/**
	 * Parsed input number, written as a side effect of isReadyToPerform and read by execute.
	 */
	double inVal;
	
	@Override
	public String[] getUOMTypes() {
		// A fresh array is built on every call; execute matches units by name, ignoring case, so
		// the order of this list is not relied on.
		return new String[]{"farad","exafarad","petafarad","terafarad","gigafarad","megafarad","kilofarad","hectofarad","dekafarad","decifarad","centifarad","millifarad",
				"microfarad","nanofarad","picofarad","femtofarad","attofarad","coulomb/volt","abfarad",
				"emu of capacitance","statfarad","esu of capacitance"
				};
	}

	@Override
	public void reset() {
		values=null;
		result=null;
		inVal=0d;
	}
	
	/**
	 * Exercises every ordered pair of distinct units with the input 90, 22×21 = 462 conversions,
	 * printing each; reset runs after each one so no result carries over.
	 */
	public static void main(String args[]) {
		CapacitanceConversion tc = new CapacitanceConversion();
		String value = "90";

		for(int i=0; i<tc.getUOMTypes().length;i++) {
			for(int j=0; j<tc.getUOMTypes().length;j++) {
				if(i != j) {
					tc.setParameterValues(new Object[]{value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});	
					if(tc.isReadyToPerform()){
						tc.execute();
						System.out.println("Capacitance: " + value + " : " + tc.getUOMTypes()[i] + " to "+ tc.getUOMTypes()[j] + " Result==>" +tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription() {
		return "Send a capacitance value along with its current unit of measurement and its to unit of measurement.";
	}
	public static boolean isVariableListOfParameters() {
		return false;
	}
	public static String getMacroCategory() {
		return "CapacitanceConversion";
	}
	public static String[] getParameterNames() {
		return new String[] {"Capacitance","From UOM","To UOM" };
	}
	public static String[] getParameterTypes() {
		return new String[] {"String","String","String" };
	}
	public static String getResultType() {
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
	/**
	 * Case-insensitive match against the unit list; callers trim surrounding spaces before
	 * calling, so " Farad " is accepted.
	 */
	private boolean isValidUOM(String val) {
		for(int i=0; i<getUOMTypes().length;i++) {
			if(val.equalsIgnoreCase(getUOMTypes()[i])) {
				return true;
			}
		}	
		return false;
	}
	/**
	 * Needs at least three values, a first value that Double.parseDouble accepts and two known
	 * unit names. Any exception while parsing, including a null first entry, yields false. Parsing
	 * stores the number in inVal, so this must run before the conversion reads it.
	 */
	@Override
	public boolean isReadyToPerform() {
		boolean ready=false;
		
		ready=(values != null && values.length>2);
		if(ready) {
			try {
				inVal=Double.parseDouble(values[0].toString());
			} catch(Exception e1) {
				ready=false;
			}
			if(ready) {
				ready=(isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim()));
			}
		}
		return ready;
	}

	/**
	 * Revalidates on entry, which also refreshes inVal; when the input is not ready, the previous
	 * result is left untouched.
	 */
	@Override
	public void execute() {
		double val=0d;
		
		if(!isReadyToPerform())return;

		// When both sides name the same unit (ignoring case and spaces), the input text is
		// returned as given, so "90" stays "90" rather than becoming "90.0".
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM=values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			// Every unit except statfarad and its ESU alias is first brought to farads in val.
			if(fromUOM.equalsIgnoreCase("farad") || fromUOM.equalsIgnoreCase("exafarad") || fromUOM.equalsIgnoreCase("petafarad") || fromUOM.equalsIgnoreCase("terafarad")
					|| fromUOM.equalsIgnoreCase("gigafarad") || fromUOM.equalsIgnoreCase("megafarad") || fromUOM.equalsIgnoreCase("kilofarad") || fromUOM.equalsIgnoreCase("hectofarad")
					|| fromUOM.equalsIgnoreCase("dekafarad") || fromUOM.equalsIgnoreCase("decifarad") || fromUOM.equalsIgnoreCase("centifarad") || fromUOM.equalsIgnoreCase("millifarad")
					|| fromUOM.equalsIgnoreCase("microfarad") || fromUOM.equalsIgnoreCase("nanofarad") || fromUOM.equalsIgnoreCase("picofarad") || fromUOM.equalsIgnoreCase("femtofarad")
					|| fromUOM.equalsIgnoreCase("attofarad") || fromUOM.equalsIgnoreCase("coulomb/volt") || fromUOM.equalsIgnoreCase("abfarad") || fromUOM.equalsIgnoreCase("emu of capacitance")) {
				// farad and coulomb/volt are already in farads and skip scaling.
				if(!fromUOM.equalsIgnoreCase("farad") && !fromUOM.equalsIgnoreCase("coulomb/volt")) {
					if(fromUOM.equalsIgnoreCase("exafarad")) {
						// Dividing by a prefix's reciprocal multiplies, so 90 exafarad becomes
						// 90/1.0e-18 = 9.0E19 farads.
						val = inVal/1.0e-18; 
					} else if(fromUOM.equalsIgnoreCase("petafarad")) {
						val = inVal/1.0e-15; 
					} else if(fromUOM.equalsIgnoreCase("terafarad")) {
						val = inVal/1.0e-12; 
					} else if(fromUOM.equalsIgnoreCase("megafarad")) {
						val = inVal/1.0e-06; 
					} else if(fromUOM.equalsIgnoreCase("kilofarad")) {
						val = inVal/0.001; 
					} else if(fromUOM.equalsIgnoreCase("hectofarad")) {
						val = inVal/0.01; 
					} else if(fromUOM.equalsIgnoreCase("dekafarad")) {
						val = inVal/0.1; 
					} else if(fromUOM.equalsIgnoreCase("decifarad")) {
						val = inVal/10;
					} else if(fromUOM.equalsIgnoreCase("centifarad")) {
						val = inVal/100;
					} else if(fromUOM.equalsIgnoreCase("millifarad")) {
						val = inVal/1000;
					} else if(fromUOM.equalsIgnoreCase("microfarad")) {
						val = inVal/1.0e6; 
					} else if(fromUOM.equalsIgnoreCase("nanofarad")) {
						val = inVal/1.0e9; 						
					} else if(fromUOM.equalsIgnoreCase("picofarad")) {
						val = inVal/1.0e12; 
					} else if(fromUOM.equalsIgnoreCase("femtofarad")) {
						val = inVal/1.0e15; 
					} else if(fromUOM.equalsIgnoreCase("attofarad")) {
						val = inVal/1.0e18; 
					} else if(fromUOM.equalsIgnoreCase("emu of capacitance") || fromUOM.equalsIgnoreCase("abfarad") || fromUOM.equalsIgnoreCase("gigafarad")) {
						// gigafarad, abfarad and emu of capacitance each equal 1e9 farads and
						// share one factor.
						val = inVal/1.0e-09; 
					} 					
				} else {
					val = inVal;
				}

				// val is now in farads; each target multiplies it by how many target units make
				// one farad, e.g. 0.09 F to millifarad gives 0.09*1000 = 90. Statfarad and ESU
				// targets instead use the factor in the else branch below.
				if(!toUOM.equalsIgnoreCase("statfarad") && !toUOM.equalsIgnoreCase("esu of capacitance")) {
					if(!toUOM.equalsIgnoreCase("farad") && !toUOM.equalsIgnoreCase("coulomb/volt")) {
						if(toUOM.equalsIgnoreCase("exafarad")) {
							val = val*1.0e-18; 
						} else if(toUOM.equalsIgnoreCase("petafarad")) {
							val = val*1.0e-15; 
						} else if(toUOM.equalsIgnoreCase("terafarad")) {
							val = val*1.0e-12; 
						} else if(toUOM.equalsIgnoreCase("megafarad")) {
							val = val*1.0e-06; 
						} else if(toUOM.equalsIgnoreCase("kilofarad")) {
							val = val*0.001; 
						} else if(toUOM.equalsIgnoreCase("hectofarad")) {
							val = val*0.01; 
						} else if(toUOM.equalsIgnoreCase("dekafarad")) {
							val = val*0.1; 
						} else if(toUOM.equalsIgnoreCase("decifarad")) {
							val = val*10;
						} else if(toUOM.equalsIgnoreCase("centifarad")) {
							val = val*100;
						} else if(toUOM.equalsIgnoreCase("millifarad")) {
							val = val*1000;
						} else if(toUOM.equalsIgnoreCase("microfarad")) {
							val = val*1.0e6; 
						} else if(toUOM.equalsIgnoreCase("nanofarad")) {
							val = val*1.0e9; 						
						} else if(toUOM.equalsIgnoreCase("picofarad")) {
							val = val*1.0e12; 
						} else if(toUOM.equalsIgnoreCase("femtofarad")) {
							val = val*1.0e15; 
						} else if(toUOM.equalsIgnoreCase("attofarad")) {
							val = val*1.0e18; 
						} else if(toUOM.equalsIgnoreCase("emu of capacitance") || toUOM.equalsIgnoreCase("abfarad") || toUOM.equalsIgnoreCase("gigafarad")) {
							val = val*1.0e-09; 
						} 					
					}
				} else {
					// Convert to statfarad or esu of capacitance
					val = val*8.987551787e11; // F (=C/V) = 8.987551787e11 statF (=statC/statV)
				}
			} else if(fromUOM.equalsIgnoreCase("statfarad") || fromUOM.equalsIgnoreCase("esu of capacitance")) {
				// Statfarad input bypasses the farad pivot: each target has its own factor, the
				// farad factor 1.112650056e-12 shifted by the prefix, so 2 statfarad to farad
				// gives 2.225300112e-12.
				if(toUOM.equalsIgnoreCase("farad") || toUOM.equalsIgnoreCase("coulomb/volt")) {
					val = inVal*1.112650056e-12; // statF (=statC/statV) = 1.112650056e-12 F (=C/V)
				} else if(toUOM.equalsIgnoreCase("exafarad")) {
					val = inVal*1.112650056e-30; 
				} else if(toUOM.equalsIgnoreCase("petafarad")) {
					val = inVal*1.112650056e-27; 
				} else if(toUOM.equalsIgnoreCase("terafarad")) {
					val = inVal*1.112650056e-24; 
				} else if(toUOM.equalsIgnoreCase("megafarad")) {
					val = inVal*1.112650056e-18; 
				} else if(toUOM.equalsIgnoreCase("kilofarad")) {
					val = inVal*1.112650056e-15; 
				} else if(toUOM.equalsIgnoreCase("hectofarad")) {
					val = inVal*1.112650056e-14; 
				} else if(toUOM.equalsIgnoreCase("dekafarad")) {
					val = inVal*1.112650056e-13; 
				} else if(toUOM.equalsIgnoreCase("decifarad")) {
					val = inVal*1.112650056e-11;
				} else if(toUOM.equalsIgnoreCase("centifarad")) {
					val = inVal*1.112650056e-10;
				} else if(toUOM.equalsIgnoreCase("millifarad")) {
					val = inVal*1.112650056e-09;
				} else if(toUOM.equalsIgnoreCase("microfarad")) {
					// These two factors carry fewer significant digits than the neighbouring ones.
					val = inVal*1.113e-06; 
				} else if(toUOM.equalsIgnoreCase("nanofarad")) {
					val = inVal*0.00111265; 						
				} else if(toUOM.equalsIgnoreCase("picofarad")) {
					val = inVal*1.112650056; 
				} else if(toUOM.equalsIgnoreCase("femtofarad")) {
					val = inVal*1112.650056054; 
				} else if(toUOM.equalsIgnoreCase("attofarad")) {
					val = inVal*1112650.056054; 
				} else if(toUOM.equalsIgnoreCase("emu of capacitance") || toUOM.equalsIgnoreCase("abfarad") || toUOM.equalsIgnoreCase("gigafarad")) {
					val = inVal*1.112650056e-21; 
				} else {
					// statfarad and esu of capacitance are the same unit
					val = inVal;
				}
			}
			
			// Double.toString switches to exponent form for very large or small magnitudes, e.g.
			// 9.0E19.
			result = Double.toString(val);
		}
	}

}
