/*
 * Converts an electric conductance given as a numeric string between the twelve unit names of
 * getUOMTypes and returns the result as a string. Callers set a three-element array, check
 * isReadyToPerform (which parses the number into inVal), call execute, read getResult and then
 * reset. execute pivots through siemens: the from-unit divides the input down to siemens, then the
 * to-unit multiplies siemens into the target.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class ElectricConductanceConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	public String result=null;
	/**
	 * Read as value, from-unit and to-unit; extra entries are ignored.
	 */
	public Object[] values=null;
		
	/**
	 * Set by isReadyToPerform and consumed by execute.
	 */
	double inVal;
	
	@Override
	public String[] getUOMTypes() {
		return new String[]{"siemens","megasiemens","kilosiemens","millisiemens",
				"microsiemens","ampere/volt","mho","gemmho","micromho",
				"abmho","statmho","Quantized Hall conductance"
				};
	}

	@Override
	public void reset() {
		values=null;
		result=null;
		inVal=0d;
	}
	
	/**
	 * Runs all 12×11 = 132 ordered pairs of distinct units on the value 90 and prints each result.
	 */
	public static void main(String args[]) {
		ElectricConductanceConversion tc = new ElectricConductanceConversion();
		String value = "90";

		for(int i=0; i<tc.getUOMTypes().length;i++) {
			for(int j=0; j<tc.getUOMTypes().length;j++) {
				if(i != j) {
					tc.setParameterValues(new Object[]{value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});	
					if(tc.isReadyToPerform()){
						tc.execute();
						System.out.println("ElectricConductance: " + value + " : " + tc.getUOMTypes()[i] + " to "+ tc.getUOMTypes()[j] + " Result==>" +tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription() {
		return "Send an electric conductance along with its current unit of measurement and its to unit of measurement.";
	}
	public static boolean isVariableListOfParameters() {
		return false;
	}
	public static String getMacroCategory() {
		return "ElectricConductance";
	}
	public static String[] getParameterNames() {
		return new String[] {"ElectricConductance","From UOM","To UOM" };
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
	private boolean isValidUOM(String val) {
		for(int i=0; i<getUOMTypes().length;i++) {
			if(val.equalsIgnoreCase(getUOMTypes()[i])) {
				return true;
			}
		}	
		return false;
	}
	/**
	 * True only for three or more values, a parsable number and two known units (trimmed,
	 * case-insensitive). Parse failures, including a null first value, give false.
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

	@Override
	public void execute() {
		double val=0d;
		
		// Local copy of the unit list; the branches below refer to units by index into it, so its
		// order must match the indices used there.
		String[] s = new String[]{"siemens","megasiemens","kilosiemens","millisiemens",
				"microsiemens","ampere/volt","mho","gemmho","micromho",
				"abmho","statmho","Quantized Hall conductance"};
		if(!isReadyToPerform())return;

		// The same unit on both sides returns the input text unchanged.
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM=values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			
			if(fromUOM.equalsIgnoreCase(s[0])||fromUOM.equalsIgnoreCase(s[1])||fromUOM.equalsIgnoreCase(s[2])
					||fromUOM.equalsIgnoreCase(s[3])||fromUOM.equalsIgnoreCase(s[4])||fromUOM.equalsIgnoreCase(s[5])
					||fromUOM.equalsIgnoreCase(s[6])||fromUOM.equalsIgnoreCase(s[7])||fromUOM.equalsIgnoreCase(s[8])
					||fromUOM.equalsIgnoreCase(s[9])||fromUOM.equalsIgnoreCase(s[10])||fromUOM.equalsIgnoreCase(s[11])
				) {
				// siemens, ampere/volt and mho each equal one siemens, so no scaling is needed.
				if(fromUOM.equalsIgnoreCase(s[0])||fromUOM.equalsIgnoreCase(s[5])||fromUOM.equalsIgnoreCase(s[6])) {
					val = inVal; 
				} else if(fromUOM.equalsIgnoreCase(s[1])) {
					val = inVal/1.0e-06; 
				} else if(fromUOM.equalsIgnoreCase(s[2])) {
					val = inVal/0.001; 
				} else if(fromUOM.equalsIgnoreCase(s[3])) {
					val = inVal/1000; 
				} else if(fromUOM.equalsIgnoreCase(s[7])||fromUOM.equalsIgnoreCase(s[8])||fromUOM.equalsIgnoreCase(s[4])) {
					val = inVal/1.0e6; 
				} else if(fromUOM.equalsIgnoreCase(s[9])) {
					val = inVal/1.0e-09; 
				} else if(fromUOM.equalsIgnoreCase(s[10])) {
					// Divides by 8.99e11 statmho per siemens, so 90 statmho gives about 1.0e-10
					// siemens.
					val = inVal/8.99e11; 
				} else if(fromUOM.equalsIgnoreCase(s[11])) {
					// One quantized Hall conductance unit is 1/25812.805626523 siemens.
					val = inVal/25812.805626523; 
				}
				
				// val is now in siemens; each target multiplies by its units per siemens, the
				// inverse of the step above, so 0.09 siemens to millisiemens gives 90.
				if(toUOM.equalsIgnoreCase(s[0])||toUOM.equalsIgnoreCase(s[5])||toUOM.equalsIgnoreCase(s[6])) {
					//Leave as is 
				} else if(toUOM.equalsIgnoreCase(s[1])) {
					val = val*1.0e-06; 
				} else if(toUOM.equalsIgnoreCase(s[2])) {
					val = val*0.001; 
				} else if(toUOM.equalsIgnoreCase(s[3])) {
					val = val*1000; 
				} else if(toUOM.equalsIgnoreCase(s[7])||toUOM.equalsIgnoreCase(s[8])||toUOM.equalsIgnoreCase(s[4])) {
					val = val*1.0e6; 
				} else if(toUOM.equalsIgnoreCase(s[9])) {
					val = val*1.0e-09; 
				} else if(toUOM.equalsIgnoreCase(s[10])) {
					val = val*8.99e11; 
				} else if(toUOM.equalsIgnoreCase(s[11])) {
					val = val*25812.805626523; 
				}
			
				// Set only inside the unit check; isReadyToPerform has already limited both names
				// to this list.
				result = Double.toString(val);
			}
		}
	}

}
