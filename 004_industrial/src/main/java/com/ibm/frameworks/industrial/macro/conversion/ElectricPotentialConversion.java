/*
 * Converts an electric potential given as a numeric string between six unit names, which form
 * three pairs of aliases: volt and watt/ampere, abvolt and its EMU name, statvolt and its ESU
 * name. Callers pass value, from-unit and to-unit via setParameterValues, check isReadyToPerform
 * (which parses the value into inVal), call execute and read getResult, then reset. execute pivots
 * through volts.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class ElectricPotentialConversion extends BaseConversionMacro  implements ConversionMacroInterface {

	public String result=null;
	/**
	 * Read as value, from-unit and to-unit.
	 */
	public Object[] values=null;
	
	/**
	 * Written by isReadyToPerform and read by execute.
	 */
	double inVal;
	
	@Override
	public String[] getUOMTypes() {
		return new String[]{"volt","watt/ampere","abvolt","EMU of electric potential","statvolt","ESU of electric potential"
				};
	}

	@Override
	public void reset() {
		values=null;
		result=null;
		inVal=0d;
	}
	
	/**
	 * Prints all 6×5 = 30 ordered conversions of 90; alias pairs such as volt to watt/ampere print
	 * 90.0.
	 */
	public static void main(String args[]) {
		ElectricPotentialConversion tc = new ElectricPotentialConversion();
		String value = "90";

		for(int i=0; i<tc.getUOMTypes().length;i++) {
			for(int j=0; j<tc.getUOMTypes().length;j++) {
				if(i != j) {
					tc.setParameterValues(new Object[]{value,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});	
					if(tc.isReadyToPerform()){
						tc.execute();
						System.out.println("ElectricPotential: " + value + " : " + tc.getUOMTypes()[i] + " to "+ tc.getUOMTypes()[j] + " Result==>" +tc.getResult());
						tc.reset();
					}
				}
			}
		}
	}

	public static String getDescription() {
		return "Send an electric potential density along with its current unit of measurement and its to unit of measurement.";
	}
	public static boolean isVariableListOfParameters() {
		return false;
	}
	public static String getMacroCategory() {
		return "ElectricPotential";
	}
	public static String[] getParameterNames() {
		return new String[] {"ElectricPotential","From UOM","To UOM" };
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
	 * True only for three or more values, a first value Double.parseDouble accepts and two known
	 * unit names after trimming; any parse exception gives false.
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
		
		if(!isReadyToPerform())return;

		// The same unit name on both sides returns the input text unchanged.
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			String fromUOM=values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			if(fromUOM.equalsIgnoreCase("volt")||fromUOM.equalsIgnoreCase("watt/ampere")
					||fromUOM.equalsIgnoreCase("abvolt")||fromUOM.equalsIgnoreCase("EMU of electric potential")
					||fromUOM.equalsIgnoreCase("statvolt")||fromUOM.equalsIgnoreCase("ESU of electric potential")) {
				if(fromUOM.equalsIgnoreCase("volt")||fromUOM.equalsIgnoreCase("watt/ampere")) {
					val = inVal; 
				} else if(fromUOM.equalsIgnoreCase("abvolt")||fromUOM.equalsIgnoreCase("EMU of electric potential")) {
					// One abvolt is 1e-8 volt, so 90 abvolt gives 9.0E-7 volts.
					val = inVal/1.0e8; 
				} else if(fromUOM.equalsIgnoreCase("statvolt")||fromUOM.equalsIgnoreCase("ESU of electric potential")) {
					// Dividing by 0.00333564 multiplies by about 299.79, so 90 statvolt gives
					// about 26981 volts.
					val = inVal/0.00333564; 
				}
				
				// val is now in volts; each target multiplies by its units per volt, where 1 volt
				// is 1.0e8 abvolt or 0.00333564 statvolt.
				if(toUOM.equalsIgnoreCase("volt")||toUOM.equalsIgnoreCase("watt/ampere")) {
					//Leave as is 
				} else if(toUOM.equalsIgnoreCase("abvolt")||toUOM.equalsIgnoreCase("EMU of electric potential")) {
					val = val*1.0e8; 
				} else if(toUOM.equalsIgnoreCase("statvolt")||toUOM.equalsIgnoreCase("ESU of electric potential")) {
					val = val*0.00333564; 
				}
			
				result = Double.toString(val);
			}
		}
	}

}
