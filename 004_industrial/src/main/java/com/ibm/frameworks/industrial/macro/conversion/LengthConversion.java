/*
 * Converts a length given as text from one of nine named units to another and keeps the answer as
 * a string. A caller passes the value, the source unit and the target unit with
 * setParameterValues, then calls execute and reads getResult. isReadyToPerform checks the input
 * and also parses the number into inVal, which execute then uses. execute picks one fixed factor
 * for each ordered pair of units, and the static getters describe the three string parameters to
 * whatever lists the macros.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import com.ibm.frameworks.industrial.macro.macrointerface.ConversionMacroInterface;

public class LengthConversion extends BaseConversionMacro implements ConversionMacroInterface{
	/**
	 * Stays null until execute succeeds. It then holds either the input text unchanged, when both
	 * units are the same, or Double.toString of the converted value.
	 */
	public String result=null;
	/**
	 * Returns the nine accepted unit names as a new array on each call. Names are matched after
	 * trimming and without regard to case, so "Meter " is accepted.
	 */
	public String[] getUOMTypes() {
		return new String[] {"inch", "feet", "yard", "mile", "centimeter", "meter", "kilometer", "league",  "league nautical"};
	}

	/**
	 * Holds the caller's array itself, in the order given by getParameterNames: value, source
	 * unit, target unit.
	 */
	public Object[] values=null;
	/**
	 * Set only as a side effect of isReadyToPerform, so it is valid only after that method has
	 * returned true.
	 */
	double inVal;
	
	/**
	 * Clears the inputs and the result so that one instance can run again. Without it, a later
	 * execute whose check fails would leave the earlier result readable.
	 */
	public void reset(){
		values=null;
		result=null;
		inVal=0;
	}

	/**
	 * Runs 90 through every ordered pair of distinct units (9 × 8 = 72 pairs) and prints each
	 * result.
	 */
	public static void main(String[] args) {
		LengthConversion tc=new LengthConversion();
		String value="90";
		
		for(int i=0;i<tc.getUOMTypes().length;i++){
			for(int j=0;j<tc.getUOMTypes().length;j++){
				if(i==j)continue;
				tc.setParameterValues(new Object[] {value, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});
				if(tc.isReadyToPerform()){
					tc.execute();
					System.out.println("Length: "+value+" : "+tc.getUOMTypes()[i]+" to "+tc.getUOMTypes()[j]+" Result==>"+tc.getResult());
					tc.reset();
				}
			}
		}
	}

	public static String getDescription() {
		return "Send a length value along with its current unit of measurement and its to unit of measurement.";
	}


	public static boolean isVariableListOfParameters() {
		return false;
	}

	public static String getMacroCategory() {
		return "LengthConversion";
	}

	/**
	 * The order of these names is the index order execute reads from values: [0] is the number,
	 * [1] the source unit, [2] the target unit.
	 */
	public static String[] getParameterNames() {
		return new String[] {"Length", "From UOM","To UOM"};
	}

	/**
	 * Every parameter is declared as a String, so the length arrives as text and is parsed in
	 * isReadyToPerform.
	 */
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
	/**
	 * Does a linear, case-insensitive search of getUOMTypes. The caller trims first, because
	 * padding would make the match fail.
	 */
	private boolean isValidUOM(String val){
		for (int i = 0; i < this.getUOMTypes().length; i++) {
			if(val.equalsIgnoreCase(this.getUOMTypes()[i]))
				return true;
		}
		return false;
	}
	

	/**
	 * Returns true only if there are at least three values, the first parses as a double and both
	 * unit names are known. It stores the parsed number in inVal on the way.
	 */
	public boolean isReadyToPerform() {
		boolean ready=false;
		
		// An array with fewer than three entries is rejected. Entries past index 2 are ignored.
		ready= (values == null || values.length<=2?false:true);
		if(ready){
			// The catch-all also covers a null first element, whose toString call throws inside
			// the try. Either way the result is simply "not ready".
			try{inVal=Double.parseDouble(values[0].toString());}catch(Exception e1){
				ready=false;
			}
			if(ready)ready=(isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim() ));;	}
		return ready;
	}
	public void execute() {
		// Calling the check again refreshes inVal from the current values. If the check fails,
		// result keeps whatever it held before.
		if(!isReadyToPerform()) return;
		// When both units are the same, the original text is echoed rather than reparsed, so "90"
		// stays "90" instead of becoming "90.0".
		if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result=values[0].toString();return;
		}
		String fromUOM=values[1].toString().trim();
		String toUOM=values[2].toString().trim();
		
		// Each source-unit branch lists all eight other units, so any two distinct valid names set
		// result. The order of the branches does not matter because the names are all different.
		if((fromUOM).equalsIgnoreCase("inch")){
			if(toUOM.equalsIgnoreCase("feet")){
					// For example, 90 inches divided by 12 gives "7.5".
					result=Double.toString(inVal/12.0);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal/36.0);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(inVal/63360.0);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*2.54);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString(inVal*0.0254);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					// Scales the per-foot kilometer factor down to one inch: 0.0003048 / 12 =
					// 0.0000254 km per inch.
					result=Double.toString(0.0003048*inVal/12.0);
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.0000052609321912*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.0000045716342693);
			}
		}else if((fromUOM).equalsIgnoreCase("feet")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*12.0);
			}else if(toUOM.equalsIgnoreCase("yard")){
					// For example, 90 feet divided by 3 gives "30.0".
					result=Double.toString(inVal/3.0);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(inVal/5280.0);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*30.48);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString(inVal*0.3048);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString(0.0003048*inVal);
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.000063131186294*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.000054859611231);
			}
		}else if((fromUOM).equalsIgnoreCase("yard")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*36.0);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*3.0);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(inVal/1760.0);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*91.44);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString(inVal*0.9144);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString(0.0009144*inVal);
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.00018939355888*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.00016457883369);
			}		
		}else if((fromUOM).equalsIgnoreCase("mile")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*63360.0);
			}else if(toUOM.equalsIgnoreCase("feet")){
					// For example, 90 miles times 5280 gives "475200.0".
					result=Double.toString(inVal*5280.0);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*1760.0);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*160934.4);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString(inVal*1609.344);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString((1.609344*inVal));
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.33333266363*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.28965874730);
			}	
		}else if((fromUOM).equalsIgnoreCase("centimeter")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*0.3937007874);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*0.03280839895);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*0.010936132983);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(0.0000062137119224*inVal);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString(inVal*0.01);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString(0.00001*inVal);
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.0000020712331461*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.0000017998560115);
			}	
		}else if((fromUOM).equalsIgnoreCase("meter")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*39.37007874);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*3.280839895);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*1.0936132983);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(0.00062137119224*inVal);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					// For example, 90 meters times 100 gives "9000.0".
					result=Double.toString(inVal*100.0);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString((0.001*inVal));
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.00020712331461*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.00017998560115);
			}	
		}else if((fromUOM).equalsIgnoreCase("kilometer")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*39370.07874);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*3280.839895);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*1093.6132983);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(0.62137119224*inVal);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*100000.0);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString((1000.0*inVal));
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(0.20712331461*inVal);
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.17998560115);
			}	
		}else if((fromUOM).equalsIgnoreCase("league")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*190080.38189);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*15840.031824);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*5280.010608);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(3.0000060273*inVal);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*482804.17);
			}else if(toUOM.equalsIgnoreCase("meter")){
					result=Double.toString((4828.0417*inVal));
			}else if(toUOM.equalsIgnoreCase("league nautical")){
					result=Double.toString(inVal*0.86897798776);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString((4.8280417*inVal));
			}	
		}else if((fromUOM).equalsIgnoreCase("league nautical")){
			if(toUOM.equalsIgnoreCase("inch")){
					result=Double.toString(inVal*218740.15748);
			}else if(toUOM.equalsIgnoreCase("feet")){
					result=Double.toString(inVal*18228.346457);
			}else if(toUOM.equalsIgnoreCase("yard")){
					result=Double.toString(inVal*6076.1154856);
			}else if(toUOM.equalsIgnoreCase("mile")){
					result=Double.toString(3.4523383441*inVal);
			}else if(toUOM.equalsIgnoreCase("centimeter")){
					result=Double.toString(inVal*555600.0);
			}else if(toUOM.equalsIgnoreCase("meter")){
					// For example, 90 times 5556 gives "500040.0".
					result=Double.toString((5556.0*inVal));
			}else if(toUOM.equalsIgnoreCase("league")){
					result=Double.toString(1.150777136*inVal);
			}else if(toUOM.equalsIgnoreCase("kilometer")){
					result=Double.toString((5.556*inVal));
			}	
		}
	}

}
