package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/** 
 * AccelerationConversion converts from one Acceleration unit of measure to acceleration other, namely:
 * <ul>
 * <li>decimeter/square second</li>
 * <li>meter/square second</li>
 * <li>kilometer/square second</li>
 * <li>hectometer/square second</li>
 * <li>dekameter/square second</li>
 * <li>centimeter/square second</li>
 * <li>millimeter/square second</li>
 * <li>micrometer/square second</li>
 * <li>nanometer/square second</li>
 * <li>picometer/square second</li>
 * <li>femtometer/square second</li>
 * <li>attometer/square second</li>
 * <li>gal</li>
 * <li>galileo</li>
 * <li>mile/square second</li>
 * <li>yard/square second</li>
 * <li>foot/square second</li>
 * <li>inch/square second</li>
 * </ul>
 */
public class AccelerationConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Holds the last converted value as text, or null until execute succeeds or after reset.
	 */
	public String 			result=null;
	public Object[] 		values=null;
	/**
	 * Set only by isReadyToPerform. Execute calls it first so this value matches values[0].
	 */
	double                  inVal;
	
	@Override
	public String[] getUOMTypes(){
		// The four imperial units come last. Execute handles them in a separate branch based on
		// the inch.
		return new String [] { 					
				"decimeter/square second",
				"meter/square second",
				"kilometer/square second",
				"hectometer/square second",
				"dekameter/square second",
				"centimeter/square second",
				"millimeter/square second",
				"micrometer/square second",
				"nanometer/square second",
				"picometer/square second",
				"femtometer/square second",
				"attometer/square second",
				"gal",
				"galileo",				
				"mile/square second",
				"yard/square second",
				"foot/square second",
				"inch/square second",
				};
	}
	//-----------------------------------------------------------------------
	@Override
	public void reset(){
		values=null; result=null; inVal=0.0;
	}	
	/**
	 * Main method - use for testing
	 */
	public static void main(String[] args) {
		AccelerationConversion tc = new AccelerationConversion();
		String temp="90";
		// Tries every ordered pair of distinct units on the value 90. With 18 units that gives 306
		// conversions.
		for (int i=0; i<tc.getUOMTypes().length; i++){
			for (int j=0; j<tc.getUOMTypes().length; j++){
				if (i!=j){
					tc.setParameterValues(new Object[] { temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j] } );
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.19", null, Locale.getDefault())+temp+ MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.20", null, Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.21", null, Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.22", null, Locale.getDefault())+tc.getResult());
						tc.reset();
					} //  end-if
				} //  end-if
			} //  end-for
		} //  end-for
	} //  end-main
    
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.23", null, Locale.getDefault());
	}

	public static boolean isVariableListOfParameters(){
		return false;
	}

	public static String getMacroCategory(){
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.24", null, Locale.getDefault());
	}

	public static String[] getParameterNames(){
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.25", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.26", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.27", null, Locale.getDefault())
				};
	}

	public static String[] getParameterTypes(){
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.28", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.29", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.30", null, Locale.getDefault())
				};
	}

	public static String getResultType(){
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AccelerationConversion.31", null, Locale.getDefault());
	}

	@Override
	public Object getResult(){
		return this.result;
	}

	@Override
	public void setParameterValues(Object[] theValues) {
		this.values=theValues;	
	}

	/**
	 * Matching ignores case but not spaces, so callers pass trimmed strings.
	 */
	private boolean isValidUOM(String val) {
		for (int i=0; i<getUOMTypes().length; i++){
			if (val.equalsIgnoreCase(getUOMTypes()[i])){
				return true;
			}
		}
		return false;
	}	

	@Override
	public boolean isReadyToPerform() {
		boolean bool=false;
		bool=(values!=null && values.length>2);

		if (bool){
			try {
				// A value that fails to parse yields false instead of an exception. A null element
				// still throws.
				inVal=Double.parseDouble(values[0].toString());
			} catch (Exception e1) {
				bool=false;
			}
			if (bool)
				bool=isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());		
		}
		return bool;
	}

	@Override
	public void execute() {
		double  val=0.0;			
		// Validation also loads inVal, so this call must come before any arithmetic.
		if (!isReadyToPerform()){
			return;
		}
		//------------------------------------------------
		// if from UOM equals to UOM then do not convert
		//------------------------------------------------
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			result=values[0].toString();
		} else {
			String fromUOM = values[1].toString().trim();
			String toUOM = values[2].toString().trim();
			/*
			 * decimeter/square second, meter/square second, kilometer/square second, hectometer/square second,
			 * dekameter/square second, centimeter/square second, millimeter/square second, micrometer/square second,
			 * nanometer/square second, picometer/square second, femtometer/square second, attometer/square second,
			 * gal, galileo, mile/square second, 
			 * yard/square second, foot/square second, inch/square second
			 */
			if (fromUOM.equalsIgnoreCase("decimeter/square second")
				|| fromUOM.equalsIgnoreCase("meter/square second")
				|| fromUOM.equalsIgnoreCase("kilometer/square second")
				|| fromUOM.equalsIgnoreCase("hectometer/square second")
				|| fromUOM.equalsIgnoreCase("dekameter/square second")
				|| fromUOM.equalsIgnoreCase("centimeter/square second")
				|| fromUOM.equalsIgnoreCase("millimeter/square second")
				|| fromUOM.equalsIgnoreCase("micrometer/square second")
				|| fromUOM.equalsIgnoreCase("nanometer/square second")
				|| fromUOM.equalsIgnoreCase("picometer/square second")
				|| fromUOM.equalsIgnoreCase("femtometer/square second")
				|| fromUOM.equalsIgnoreCase("attometer/square second")
				|| fromUOM.equalsIgnoreCase("gal")
				|| fromUOM.equalsIgnoreCase("galileo") 
			 ) {
				//-----------------------
				// first convert from 
				//-----------------------	
				//meter/square second is 'base' constant
				if (fromUOM.equalsIgnoreCase("meter/square second")){
					val=inVal;
				} else if (fromUOM.equalsIgnoreCase("decimeter/square second")){ // decimeter/square second to meter/square second
					val=inVal/10;					
				}else if (fromUOM.equalsIgnoreCase("kilometer/square second")){ // kilometer/square second to meter/square second
					val=inVal/( 1.0/1000);
				}else if (fromUOM.equalsIgnoreCase("hectometer/square second")){ // hectometer/square second to meter/square second
					val=inVal/( 1.0/100);
				} else if (fromUOM.equalsIgnoreCase("dekameter/square second")){ // dekameter/square second to meter/square second
					val=inVal/(1.0/10);
				} else if (fromUOM.equalsIgnoreCase("millimeter/square second")){ // millimeter/square second to meter/square second
					val=inVal/1000.0;					
				} else if (fromUOM.equalsIgnoreCase("micrometer/square second")){ // micrometer/square second to meter/square second
					val=inVal/1000000.0;
				} else if (fromUOM.equalsIgnoreCase("nanometer/square second")){ // nanometer/square second to meter/square second
					val=inVal/1000000000.0;
				} else if (fromUOM.equalsIgnoreCase("picometer/square second")){ // picometer/square second to meter/square second
					val=inVal/1000000000000.0;
				} else if (fromUOM.equalsIgnoreCase("femtometer/square second")){ // femtometer/square second to meter/square second
					val=inVal/1000000000000000.0;
				} else if (fromUOM.equalsIgnoreCase("attometer/square second")){ // attometer/square second to meter/square second
					val=inVal/1000000000000000000.0;				
				} else if ( fromUOM.equalsIgnoreCase("gal")
                 || fromUOM.equalsIgnoreCase("galileo")
                 || fromUOM.equalsIgnoreCase("centimeter/square second")){ // gal or centimeter/square second to meter/square second					
					val=inVal/100.0; 
				}
				//-----------------------------------
				// convert meter/square second to toUOM
				//-----------------------------------
				if (toUOM.equalsIgnoreCase("meter/square second")){
					// do nothing
				}else if (toUOM.equalsIgnoreCase("decimeter/square second")){ // meter/square second to decimeter/square second
					val*=10;					
				}else if (toUOM.equalsIgnoreCase("kilometer/square second")){ // meter/square second to kilometer/square second
					val*=( 1.0/1000);					
				}else if (toUOM.equalsIgnoreCase("hectometer/square second")){ // meter/square second to hectometer/square second
					val*=( 1.0/100);					
				}else if (toUOM.equalsIgnoreCase("dekameter/square second")){ // meter/square second to dekameter/square second
					val*=(1.0/10);					
				}else if (toUOM.equalsIgnoreCase("millimeter/square second")){ // meter/square second to millimeter/square second
					val*=1000;					
				}else if (toUOM.equalsIgnoreCase("micrometer/square second")){ // meter/square second to micrometer/square second
					val*=1000000;					
				}else if (toUOM.equalsIgnoreCase("nanometer/square second")){ // meter/square second to nanometer/square second
					val*=1000000000;			
				}else if (toUOM.equalsIgnoreCase("picometer/square second")){ // meter/square second to picometer/square second
					val*=1000000000000.0;			
				} else if (toUOM.equalsIgnoreCase("femtometer/square second")){ // meter/square second to femtometer/square second
					val*=1000000000000000.0;
				} else if (toUOM.equalsIgnoreCase("attometer/square second")){ // meter/square second to attometer/square second
					val*=1000000000000000000.0;	
				} else if (toUOM.equalsIgnoreCase("gal")
                        || toUOM.equalsIgnoreCase("galileo")
                        || toUOM.equalsIgnoreCase("centimeter/square second")){ // meter/square second to gal or centimeter/square second
					val*=(100); 
				} else if (toUOM.equalsIgnoreCase("inch/square second")){ // meter/square second to inch/square second
					// 39.37007874 is inches per meter, so 1 m/s² gives about 39.37 in/s².
					val*=39.37007874;
				} else if (toUOM.equalsIgnoreCase("mile/square second")){ // meter/square second to mile/square second
					// This applies inches-per-mile after meters-to-inches. The order does not
					// matter because both are multiplications.
					val*=1.5783e-05;
					val*=39.37007874;
				} else if (toUOM.equalsIgnoreCase("yard/square second")){ // meter/square second to yard/square second
					val*=0.027777778;
					val*=39.37007874;
				} else if (toUOM.equalsIgnoreCase("foot/square second")){ // meter/square second to foot/square second
					val*=0.083333333;
					val*=39.37007874;
				}
				// Output uses Double.toString, so very large or small values appear in E notation.
				result=Double.toString(val); 
			} else if (fromUOM.equalsIgnoreCase("mile/square second") 
					|| fromUOM.equalsIgnoreCase("yard/square second")
					|| fromUOM.equalsIgnoreCase("foot/square second")
					|| fromUOM.equalsIgnoreCase("inch/square second") 
					) {			
				//inch/square second is 'base' constant
				if (fromUOM.equalsIgnoreCase("inch/square second")){
					val=inVal;
				} else if (fromUOM.equalsIgnoreCase("foot/square second")){ // foot/square second to inch/square second
					// The factors are stored as target-per-inch fractions, so dividing converts
					// back to inches. For example, 1 ft/s² divided by 0.083333333 gives about 12
					// in/s².
					val=inVal/0.083333333;
				} else if (fromUOM.equalsIgnoreCase("yard/square second")){ // yard/square second to inch/square second
					val=inVal/0.027777778;
				} else if (fromUOM.equalsIgnoreCase("mile/square second")){ // mile/square second to inch/square second
					val=inVal/1.5783e-05;
				}
				//-----------------------------------
				// convert inch/square second to toUOM
				//-----------------------------------
				if (toUOM.equalsIgnoreCase("inch/square second")){
					// do nothing
				}else if (toUOM.equalsIgnoreCase("foot/square second")){ // inch/square second to foot/square second
					val*=0.083333333;					
				} else if (toUOM.equalsIgnoreCase("yard/square second")){ // inch/square second to yard/square second
					val*=0.027777778;					
				} else if (toUOM.equalsIgnoreCase("mile/square second")){ // inch/square second to mile/square second					
					val*=1.5783e-05;					
				}
				/* ------- */
				if (toUOM.equalsIgnoreCase("meter/square second")){ // inch/square second to meter/square second				
					// This is reached for metric targets only. Imperial targets already matched
					// above and fall through this chain unchanged.
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("decimeter/square second")){ // inch/square second to decimeter/square second
					val*=10;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("kilometer/square second")){ // inch/square second to kilometer/square second
					val*=( 1.0/1000);
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("hectometer/square second")){ // inch/square second to hectometer/square second
					val*=( 1.0/100);
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("dekameter/square second")){ // inch/square second to dekameter/square second
					val*=(1.0/10);
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("millimeter/square second")){ // inch/square second to millimeter/square second
					val*=1000;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("micrometer/square second")){ // inch/square second to micrometer/square second
					val*=1000000;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("nanometer/square second")){ // inch/square second to nanometer/square second
					val*=1000000000;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("picometer/square second")){ // inch/square second to picometer/square second
					val*=1000000000000.0;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("femtometer/square second")){ // inch/square second to femtometer/square second
					val*=1000000000000000.0;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("attometer/square second")){ // inch/square second to attometer/square second
					val*=1000000000000000000.0;
					val*=0.0254;
				} else if (toUOM.equalsIgnoreCase("gal")
                        || toUOM.equalsIgnoreCase("galileo")
                        || toUOM.equalsIgnoreCase("centimeter/square second")) {
					val*=(100);
					val*=0.0254; 
				}	
				// The result is written once, after both stages, for every imperial source.
				result=Double.toString(val); 
			}			
		} // __end-else
	} //__end-execute()

} //__end-class
