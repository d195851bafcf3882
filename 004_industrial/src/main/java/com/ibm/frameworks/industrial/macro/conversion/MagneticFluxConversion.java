/*
 * Converts a magnetic flux value given as text between thirteen named units and keeps the answer
 * as a string. Its call order and its input checks work the same way as in the length macro:
 * setParameterValues, then isReadyToPerform (which also parses inVal), then execute and getResult.
 * execute works in two steps. It first divides the input by the source unit's factor to get weber,
 * then multiplies by the target unit's factor. This way each unit needs only one factor instead of
 * one for every pair of units.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class MagneticFluxConversion extends BaseConversionMacro implements ConversionMacroInterface{
	public String result=null;
	/**
	 * The thirteen accepted names, matched after trimming and without regard to case, so "magnetic
	 * flux quantum" is accepted too.
	 */
	public String[] getUOMTypes() {
		return new String[] {"weber", "milliweber", "microweber", "volt second", "unit pole", "megaline", "kiloline", "line", "maxwell", "tesla square meter", "tesla square centimeter", "gauss square centimeter", "Magnetic flux quantum"};
	}

	public Object[] values=null;
	double inVal;
	
	public void reset(){
		values=null;
		result=null;
		inVal=0;
	}

	/**
	 * Tries all 13 × 12 = 156 ordered pairs of distinct units with the value 90.
	 */
	public static void main(String[] args) {
		MagneticFluxConversion tc=new MagneticFluxConversion();
		String value="90";
		
		for(int i=0;i<tc.getUOMTypes().length;i++){
			for(int j=0;j<tc.getUOMTypes().length;j++){
				if(i==j)continue;
				tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
				if(tc.isReadyToPerform()){
					tc.execute();
					System.out.println("MagneticFlux: "+value+" : "+tc.getUOMTypes()[i]+" to "+tc.getUOMTypes()[j]+" Result==>"+tc.getResult());
					tc.reset();
				}
			}
		}
	}

	public static String getDescription() {
		return "Send an magnetic flux along with its current unit of measurement and its to unit of measurement.";
	}


	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return "MagneticFlux";
	}

	public static String[] getParameterNames() {
		return new String[] {"MagneticFlux", "From UOM","To UOM"};
	}

	public static String[] getParameterTypes() {
		return new String[] {"String", "String","String"};
	}

	public static String getResultType() {
		return "String";
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values=theValues;
	}
	private boolean isValidUOM(String val){
		for (int i = 0; i < this.getUOMTypes().length; i++) {
			if(val.equalsIgnoreCase(this.getUOMTypes()[i]))
				return true;
		}
		return false;
	}
	

	/**
	 * Needs at least three values, a first value that parses as a double, and two known unit
	 * names. It stores the parsed number in inVal.
	 */
	public boolean isReadyToPerform() {
		boolean ready=false;
		
		ready= (values == null || values.length<=2?false:true);
		if(ready){
			try{inVal=Double.parseDouble(values[0].toString());}catch(Exception e1){
				ready=false;
			}
			if(ready)ready=(isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim() ));;	}
		return ready;
	}
	public void execute() {
		// Working value in weber between the two conversion steps.
		double val=0;
		if(!isReadyToPerform()) return;
		// When both units are the same, the original text is returned without any arithmetic.
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result=values[0].toString();return;
		}
		String fromUOM=values[1].toString().trim();
		String toUOM=values[2].toString().trim();
		
		// Names the same thirteen units as getUOMTypes, so once isReadyToPerform has passed, this
		// test is always true.
		if(fromUOM.equalsIgnoreCase("weber") || fromUOM.equalsIgnoreCase("milliweber") || fromUOM.equalsIgnoreCase("microweber") || fromUOM.equalsIgnoreCase("volt second") || fromUOM.equalsIgnoreCase("unit pole") || fromUOM.equalsIgnoreCase("megaline") || fromUOM.equalsIgnoreCase("kiloline") || fromUOM.equalsIgnoreCase("line") || fromUOM.equalsIgnoreCase("maxwell") || fromUOM.equalsIgnoreCase("tesla square meter") || fromUOM.equalsIgnoreCase("tesla square centimeter") || fromUOM.equalsIgnoreCase("gauss square centimeter") || fromUOM.equalsIgnoreCase("Magnetic flux quantum")){
			// These three names share a factor of 1, so converting between any two of them returns
			// the input as a double.
			if(fromUOM.equalsIgnoreCase("weber") || fromUOM.equalsIgnoreCase("volt second") || fromUOM.equalsIgnoreCase("tesla square meter")){
				val=inVal;
			}else if(fromUOM.equalsIgnoreCase("milliweber")){
				val=inVal/1000;
			}else if(fromUOM.equalsIgnoreCase("microweber")){
				val=inVal/1000000;
			}else if(fromUOM.equalsIgnoreCase("unit pole")){
				val=inVal/7957747.154594;
			}else if(fromUOM.equalsIgnoreCase("megaline")){
				val=inVal/100;
			}else if(fromUOM.equalsIgnoreCase("kiloline")){
				val=inVal/100000;	
			}else if(fromUOM.equalsIgnoreCase("line") || fromUOM.equalsIgnoreCase("maxwell") || fromUOM.equalsIgnoreCase("gauss square centimeter")){
				val=inVal/100000000;
			}else if(fromUOM.equalsIgnoreCase("tesla square centimeter")){
				val=inVal/10000;
			}else if(fromUOM.equalsIgnoreCase("Magnetic flux quantum")){
				val=inVal/483597670300000.0;
			}
			
		// Multiplies by the same factor the first step divided by. For example, 90 volt second
		// stays 90 weber, and times 1000 this gives "90000.0" milliweber.
		if(toUOM.equalsIgnoreCase("weber") || toUOM.equalsIgnoreCase("volt second") || toUOM.equalsIgnoreCase("tesla square meter")){
			//do nothing this is our standard
		}else if(toUOM.equalsIgnoreCase("milliweber")){
			val*=1000;
		}else if(toUOM.equalsIgnoreCase("microweber")){
			val*=1000000;
		}else if(toUOM.equalsIgnoreCase("unit pole")){
			val*=7957747.154594;
		}else if(toUOM.equalsIgnoreCase("megaline")){
			val*=100;
		}else if(toUOM.equalsIgnoreCase("kiloline")){
			val*=100000;	
		}else if(toUOM.equalsIgnoreCase("line") || toUOM.equalsIgnoreCase("maxwell") || toUOM.equalsIgnoreCase("gauss square centimeter")){
			val*=100000000;
		}else if(toUOM.equalsIgnoreCase("tesla square centimeter")){
			val*=10000;
		}else if(toUOM.equalsIgnoreCase("Magnetic flux quantum")){
			val*=483597670300000.0;
		}
		// Double.toString switches to exponent form for very large or very small values, for
		// example from the flux quantum factor.
		result=Double.toString(val);
		
		}
	}
}
