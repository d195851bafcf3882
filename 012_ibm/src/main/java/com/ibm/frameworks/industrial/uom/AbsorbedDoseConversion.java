package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/** 
 * AbsorbedDoseConversion converts from one AbsorbedDose unit of measure to AbsorbedDose other, namely:
 * <ul>
 * <li>rad</li>
 * <li>millirad</li>
 * <li>joule/kilogram</li>
 * <li>joule/gram</li>
 * <li>joule/centigram</li>
 * <li>joule/milligram</li>
 * <li>gray</li>
 * <li>exagray</li>
 * <li>petagray</li>
 * <li>teragray</li>
 * <li>gigagray</li>
 * <li>megagray</li>
 * <li>kilogray</li>
 * <li>hectogray</li>
 * <li>dekagray</li>
 * <li>decigray</li>
 * <li>centigray</li>
 * <li>milligray</li>
 * <li>microgray</li>
 * <li>nanogray</li>
 * <li>picogray</li>
 * <li>femtogray</li>
 * <li>attogray</li>
 * </ul>
 */
public class AbsorbedDoseConversion extends BaseConversionMacro implements ConversionMacroInterface {
	/**
	 * Holds the last converted value as text, or null until execute succeeds or after reset. A
	 * failed readiness check leaves the previous result in place.
	 */
	public String 			result=null;
	/**
	 * Expected layout: value, from-unit, to-unit. Elements 0 to 2 are read through toString, so a
	 * null element throws rather than reporting not ready.
	 */
	public Object[] 		values=null;
	/**
	 * Filled as a side effect of isReadyToPerform. Execute depends on that call to parse the input
	 * first.
	 */
	double                  inVal;
	
	@Override
	public String[] getUOMTypes(){
		// A new array is built on every call. isValidUOM and main call this inside loops, so each
		// call allocates again.
		return new String [] { 					
				"rad",
				"millirad",
				"joule/kilogram",
				"joule/gram",
				"joule/centigram",
				"joule/milligram",
				"gray",
				"exagray",
				"petagray",
				"teragray",
				"gigagray",
				"megagray",
				"kilogray",
				"hectogray",
				"dekagray",
				"decigray",
				"centigray",
				"milligray",
				"microgray",
				"nanogray",
				"picogray",
				"femtogray",
				"attogray"
				};
	}
	//-----------------------------------------------------------------------
	@Override
	public void reset(){
		// Clears all state so a reused instance cannot report a stale result for the next
		// parameters.
		values=null; result=null; inVal=0.0;
	}	
	/**
	 * Main method - use for testing
	 */
	public static void main(String[] args) {
		AbsorbedDoseConversion tc = new AbsorbedDoseConversion();
		String temp="90";
		// Tries every ordered pair of distinct units on the value 90. With 23 units that gives 506
		// conversions.
		for (int i=0; i<tc.getUOMTypes().length; i++){
			for (int j=0; j<tc.getUOMTypes().length; j++){
				if (i!=j){
					tc.setParameterValues(new Object[] { temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j] } );
					if (tc.isReadyToPerform()) {
						tc.execute();
						System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.24", null, Locale.getDefault())+temp+ MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.25", null, Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.26", null, Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.27", null, Locale.getDefault())+tc.getResult());
						tc.reset();
					} //  end-if
				} //  end-if
			} //  end-for
		} //  end-for
	} //  end-main
    
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.28", null, Locale.getDefault());
	}

	public static boolean isVariableListOfParameters(){
		return false;
	}

	public static String getMacroCategory(){
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.29", null, Locale.getDefault());
	}

	public static String[] getParameterNames(){
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.30", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.31", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.32", null, Locale.getDefault())
				};
	}

	public static String[] getParameterTypes(){
		return new String[] { MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.33", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.34", null, Locale.getDefault()), 
				MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.35", null, Locale.getDefault())
				};
	}

	public static String getResultType(){
		return MessageHelper.getBundleMessage(MessageHelper.uom, "AbsorbedDoseConversion.36", null, Locale.getDefault());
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
	 * Matching ignores case but not surrounding spaces, so callers trim first.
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
		// Extra elements past index 2 are accepted and ignored.
		bool=(values!=null && values.length>2);

		if (bool){
			try {
				// Parses only the first element. A failure such as a non-numeric string makes the
				// call return false instead of throwing.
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
		// Re-runs validation, which also refreshes inVal from values[0]. Skipping this would
		// convert a stale or zero inVal.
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
			 * rad, millirad, joule/kilogram, joule/gram, joule/centigram, joule/milligram,
			 * gray, exagray, petagray, teragray, gigagray, megagray, 
			 * kilogray, hectogray, dekagray,
			 * decigray, centigray, milligray, microgray,
			 * nanogray, picogray, femtogray, attogray
			 */
			if (fromUOM.equalsIgnoreCase("rad")
				|| fromUOM.equalsIgnoreCase("millirad")
				|| fromUOM.equalsIgnoreCase("joule/kilogram")
				|| fromUOM.equalsIgnoreCase("joule/gram")
				|| fromUOM.equalsIgnoreCase("joule/centigram")
				|| fromUOM.equalsIgnoreCase("joule/milligram")
				|| fromUOM.equalsIgnoreCase("gray")
				|| fromUOM.equalsIgnoreCase("exagray")
				|| fromUOM.equalsIgnoreCase("petagray")
				|| fromUOM.equalsIgnoreCase("teragray")
				|| fromUOM.equalsIgnoreCase("gigagray")
				|| fromUOM.equalsIgnoreCase("megagray")
				|| fromUOM.equalsIgnoreCase("kilogray")
				|| fromUOM.equalsIgnoreCase("hectogray")
				|| fromUOM.equalsIgnoreCase("dekagray")
				|| fromUOM.equalsIgnoreCase("decigray")
				|| fromUOM.equalsIgnoreCase("centigray")
				|| fromUOM.equalsIgnoreCase("milligray")
				|| fromUOM.equalsIgnoreCase("microgray")
				|| fromUOM.equalsIgnoreCase("nanogray")
				|| fromUOM.equalsIgnoreCase("picogray")
				|| fromUOM.equalsIgnoreCase("femtogray")
				|| fromUOM.equalsIgnoreCase("attogray")
			 ) {
				//-----------------------
				// first convert from 
				//-----------------------	
				//rad is 'base' constant
				if (fromUOM.equalsIgnoreCase("rad")
                 || fromUOM.equalsIgnoreCase("centigray")){
					val=inVal;
				} else if (fromUOM.equalsIgnoreCase("millirad")){ // millirad to rad
					val=inVal/1000.0;
				} else if (fromUOM.equalsIgnoreCase("joule/kilogram")){ // joule/kilogram to rad
					// Dividing by 1/100 multiplies by 100, so 2 J/kg becomes 200 rad. Gray uses
					// the same factor.
					val=inVal/( 1.0/100);
				} else if (fromUOM.equalsIgnoreCase("joule/gram")){ // joule/gram to rad
					val=inVal/( 1.0/100000);
				} else if (fromUOM.equalsIgnoreCase("joule/centigram")){ // joule/centigram to rad
					val=inVal/( 1.0/10000000);
				} else if (fromUOM.equalsIgnoreCase("joule/milligram")){ // joule/milligram to rad
					val=inVal/( 1.0/100000000);
				} else if (fromUOM.equalsIgnoreCase("gray")){ // gray to rad
					val=inVal/( 1.0/100);
				} else if (fromUOM.equalsIgnoreCase("exagray")){ // exagray to rad
					// Each step up in the gray prefixes multiplies the factor by 1000 from
					// kilogray upward. For example, 1 kGy gives 100000 rad.
					val=inVal/( 1.0/100000000000000000000d);
				} else if (fromUOM.equalsIgnoreCase("petagray")){ // petagray to rad
					val=inVal/( 1.0/100000000000000000d);
				} else if (fromUOM.equalsIgnoreCase("teragray")){ // teragray to rad
					val=inVal/( 1.0/100000000000000d);
				} else if (fromUOM.equalsIgnoreCase("gigagray")){ // gigagray to rad
					val=inVal/( 1.0/100000000000d);
				} else if (fromUOM.equalsIgnoreCase("megagray")){ // megagray to rad
					val=inVal/( 1.0/100000000d);
				} else if (fromUOM.equalsIgnoreCase("kilogray")){ // kilogray to rad
					val=inVal/( 1.0/100000d);
				} else if (fromUOM.equalsIgnoreCase("hectogray")){ // hectogray to rad
					val=inVal/( 1.0/10000d);
				} else if (fromUOM.equalsIgnoreCase("dekagray")){ // dekagray to rad
					val=inVal/( 1.0/1000d);
				} else if (fromUOM.equalsIgnoreCase("decigray")){ // decigray to rad
					val=inVal/( 1.0/10d);
				} else if (fromUOM.equalsIgnoreCase("milligray")){ // milligray to rad
					// Submultiples of the gray divide instead. For example, 50 mGy divided by 10
					// gives 5 rad.
					val=inVal/10.0;
				} else if (fromUOM.equalsIgnoreCase("microgray")){ // microgray to rad
					val=inVal/10000.0;
				}else if (fromUOM.equalsIgnoreCase("nanogray")){ // nanogray to rad
					val=inVal/10000000.0;
				}else if (fromUOM.equalsIgnoreCase("picogray")){ // picogray to rad
					val=inVal/10000000000.0;
				}else if (fromUOM.equalsIgnoreCase("femtogray")){ // femtogray to rad
					val=inVal/10000000000000.0;
				}else if (fromUOM.equalsIgnoreCase("attogray")){ // attogray to rad
					val=inVal/10000000000000000.0;
				}
				//-----------------------------------
				// convert rad to toUOM
				//-----------------------------------
				if (toUOM.equalsIgnoreCase("rad")
                 || toUOM.equalsIgnoreCase("centigray")){
					// do nothing
				} else if (toUOM.equalsIgnoreCase("millirad")){ // rad to millirad
					val*=1000;
				}else if (toUOM.equalsIgnoreCase("joule/kilogram")){ // rad to joule/kilogram
					val*=( 1.0/100);
				}else if (toUOM.equalsIgnoreCase("joule/gram")){ // rad to joule/gram
					val*=( 1.0/100000);
				}else if (toUOM.equalsIgnoreCase("joule/centigram")){ // rad to joule/centigram
					val*=( 1.0/10000000);
				}else if (toUOM.equalsIgnoreCase("joule/milligram")){ // rad to joule/milligram
					val*=( 1.0/100000000);
				}else if (toUOM.equalsIgnoreCase("gray")){ // rad to gray
					val*=( 1.0/100);
				}else if (toUOM.equalsIgnoreCase("exagray")){ // rad to exagray
					val*=( 1.0/100000000000000000000d);
				}else if (toUOM.equalsIgnoreCase("petagray")){ // rad to petagray
					val*=( 1.0/100000000000000000d);
				}else if (toUOM.equalsIgnoreCase("teragray")){ // rad to teragray
					val*=( 1.0/100000000000000d);
				}else if (toUOM.equalsIgnoreCase("gigagray")){ // rad to gigagray
					val*=( 1.0/100000000000d);
				}else if (toUOM.equalsIgnoreCase("megagray")){ // rad to megagray
					val*=( 1.0/100000000d);
				}else if (toUOM.equalsIgnoreCase("kilogray")){ // rad to kilogray
					val*=( 1.0/100000d);
				}else if (toUOM.equalsIgnoreCase("hectogray")){ // rad to hectogray
					val*=( 1.0/10000d);
				}else if (toUOM.equalsIgnoreCase("dekagray")){ // rad to dekagray
					val*=( 1.0/1000d);
				}else if (toUOM.equalsIgnoreCase("decigray")){ // rad to decigray
					val*=( 1.0/10d);
				}else if (toUOM.equalsIgnoreCase("milligray")){ // rad to milligray
					val*=10;
				}else if (toUOM.equalsIgnoreCase("microgray")){ // rad to microgray
					val*=10000;
				}else if (toUOM.equalsIgnoreCase("nanogray")){ // rad to nanogray
					val*=10000000;
				}else if (toUOM.equalsIgnoreCase("picogray")){ // rad to picogray
					val*=10000000000d;
				}else if (toUOM.equalsIgnoreCase("femtogray")){ // rad to femtogray
					val*=10000000000000d;
				}else if (toUOM.equalsIgnoreCase("attogray")){ // rad to attogray
					val*=10000000000000000d;
				}
				// Output uses Double.toString, so large or small magnitudes appear in E notation,
				// such as 9.0E-16.
				result=Double.toString(val); 
			}
		} // __end-else	
	} //__end-execute()

} //__end-class
