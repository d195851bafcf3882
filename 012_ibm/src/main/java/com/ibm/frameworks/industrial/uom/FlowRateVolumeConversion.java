package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * This performs a Volume size based conversion.
 */
public class FlowRateVolumeConversion extends BaseConversionMacro implements ConversionMacroInterface {
    // This is where the result of the conversion is stored
    public String result = null;
    // This is where the macro's inputs are temporarily stored
    public Object[] values = null;
    // This is the converted input, as a double.
    double inVal;
    
    /**
	 * getUOMTypes - get a list of the supported UOM types
	 * @return String[] - the list of UOM types
	 */
	@Override
	public String[] getUOMTypes() {
    	// execute() parses each name by its prefix for the unit and its "second/minute/hour/day"
    	// suffix for the period. New entries must keep the "unit/period" form and one of the
    	// prefixes handled in execute().
    	return new String[] {"cubic inch/second", 
    			"cubic inch/minute",
    			"cubic inch/hour",
    			"cubic inch/day",
    			"cubic foot/second",
    			"cubic foot/minute",
    			"cubic foot/hour",
    			"cubic foot/day",
    			"cubic yard/second",
    			"cubic yard/minute",
    			"cubic yard/hour",
    			"cubic yard/day",
    			"cubic mile/second",
    			"cubic mile/minute",
    			"cubic mile/hour",
    			"cubic mile/day",
    			"cubic millimeter/second",
    			"cubic millimeter/minute",
    			"cubic millimeter/hour",
    			"cubic millimeter/day",
    			"cubic meter/second",
    			"cubic meter/minute",
    			"cubic meter/hour",
    			"cubic meter/day",
    			"cubic kilometer/second",
    			"cubic kilometer/minute",
    			"cubic kilometer/hour",
    			"cubic kilometer/day",
    			"cubic decimeter/second",
    			"cubic decimeter/minute",
    			"cubic decimeter/hour",
    			"cubic decimeter/day",
    			"cubic dekameter/second",
    			"cubic dekameter/minute",
    			"cubic dekameter/hour",
    			"cubic dekameter/day",
    			"cubic centimeter/second",
    			"cubic centimeter/minute",
    			"cubic centimeter/hour",
    			"cubic centimeter/day",
    			"centiliter/second",
    			"centiliter/minute",
    			"centiliter/hour",
    			"centiliter/day",
    			"deciliter/second",
    			"deciliter/minute",
    			"deciliter/hour",
    			"deciliter/day",
    			"dekaliter/second",
    			"dekaliter/minute",
    			"dekaliter/hour",
    			"dekaliter/day",
    			"hectoliter/second",
    			"hectoliter/minute",
    			"hectoliter/hour",
    			"hectoliter/day",
    			"kiloliter/second",
    			"kiloliter/minute",
    			"kiloliter/hour",
    			"kiloliter/day",
    			"liter/second", 
    			"liter/minute",
    			"liter/hour",
    			"liter/day",
    			"milliliter/second",
    			"milliliter/minute",
    			"milliliter/hour",
    			"milliliter/day"};
    	}
	
	/**
	 * This resets the macro's internal memory, and prepares it for the next
	 * conversion operation
	 */
	@Override
	public void reset() {
		// inVal is cleared along with the inputs and result, so no value from a previous
		// conversion remains.
		values = null;
		result = null;
		inVal=0;
	}
	
	/**
	 * Runs every pairwise conversion of a sample value between the supported
	 * flow rate (volume) units and prints the results.
	 * @param args - unused
	 */
	public static void main(String args[]) {
		// This converts the value 90 between every ordered pair of distinct units and prints each
		// result using localized message fragments.
		FlowRateVolumeConversion tc = new FlowRateVolumeConversion();
		String temp = "90";
		for (int i = 0; i < tc.getUOMTypes().length; i++) {
			for (int j = 0; j < tc.getUOMTypes().length; j++) {
				if (i != j) {
					tc.setParameterValues(new Object [] {temp,tc.getUOMTypes()[i],tc.getUOMTypes()[j]});
					if (tc.isReadyToPerform()) {
						tc.execute();
					    System.out.println(MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.69",null,Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.70",null,Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.71",null,Locale.getDefault()) + tc.getUOMTypes()[j] + MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.72",null,Locale.getDefault()) +tc.getResult());
						// The macro is reset after each pair so no input or result carries over to
						// the next pair.
						tc.reset();
					}
				}	
			}		
		}
	}
	/**
	 * This returns the macro's description.
	 * @return String - the macro's description
	 */
	public static String getDescription() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.68",null,Locale.getDefault());
	}
	/**
	 * This returns whether or not the macro uses a variable list of parameters.
	 * In this case, it is false
	 * @return boolean - whether or not the macro uses a variable list of parameters
	 */
	public static boolean isVariableListOfParameters() {
		return false;
	}
	/**
	 * This returns the macro's category.
	 * @return String - the macro's category
	 */
	public static String getMacroCategory() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.74",null,Locale.getDefault());
	}
	/**
	 * This returns the list of parameter names that the macro uses.
	 * @return String[] - the list of parameter names
	 */
	public static String[] getParameterNames() {
		return new String[] {MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.75",null,Locale.getDefault()),
							 MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.76",null,Locale.getDefault()),
							 MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.77",null,Locale.getDefault())};
	}
	/**
	 * This returns the list of parameter types that correspond to the list of 
	 * parameter names.
	 * @return String[] - the list of parameter
	 */
	public static String[] getParameterTypes() {
		return new String[] {MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.78",null,Locale.getDefault()),
							 MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.79",null,Locale.getDefault()),
							 MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.80",null,Locale.getDefault())};
	}
	
	/**
	 * This returns the type of the result from the macro's
	 * performing one of its conversions.
	 *    @return String - the result's type
	 */
	public static String getResultType() {
		return MessageHelper.getBundleMessage(MessageHelper.uom,"FlowRateVolumeConversion.81",null,Locale.getDefault());
	}
	
	/**
	 * This returns the result of a conversion, in the String format.
	 * @return Object - the result of the conversion
	 */
	@Override
	public Object getResult() {
		return result;
	}
	
	
	/**
	 * This copies the list of input values into a local repository, so that 
	 * the macro may use it to perform the next operation.
	 * @param theValues - the list of input values
	 */
	@Override
	public void setParameterValues(Object[] theValues) {
		// This keeps the caller's array reference, so later changes to that array are seen by
		// isReadyToPerform() and execute().
		values = theValues;
	}
	
	/**
	 * This method checks to see if the values that were entered as 
	 * the "from" or "to" units of flow rate are acceptable
	 */
	private boolean isValidUOM(String val) {
		// The match ignores case. Callers pass trimmed text.
		for (int i = 0; i < getUOMTypes().length; i++) {
			if (val.equalsIgnoreCase(getUOMTypes()[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * This checks to make sure that there are at least three input parameters, the first 
	 * represents the "value to convert", and the last two represent conversions from/to 
	 * flow rate UOM types, and all of these parameters meet the specific criteria for
	 * UOM.
	 * @returns boolean - true if the macro can perform the operation, false
	 *  				  otherwise.
	 */
	@Override
	public boolean isReadyToPerform() {
		boolean bool = false;
		// There must be at least three input parameters
		bool = (values != null) && (values.length > 2);
		if (bool) {
			// Ensure that the first parameter can be converted to a double
			try {
				// inVal is set here as a side effect. execute() depends on it, which is why
				// execute() calls this method first. A null first parameter throws inside the try
				// and yields false.
				inVal = (Double.parseDouble(values[0].toString()));
			} catch (Exception e) {
				bool = false;
			}
			if (bool) {
				// Ensure that the 2nd and 3rd parameters are of correct UOM
				bool = isValidUOM(values[1].toString().trim()) && 
					   isValidUOM(values[2].toString().trim());
			}
		}
		return bool;
	}
	
	/**
	 * This performs a flow rate(volume) conversion on the input value.
	 * It only performs the conversion if the input value can be converted
	 * into a double.  
	 */
	@Override
	public void execute() {
		double val = 0.0;

		// If validation fails, result keeps its previous value, which is null after reset().
		if  (!isReadyToPerform()) {
			return;
		}
		// Same-unit requests skip parsing and return the first parameter's text unchanged, so "90"
		// stays "90" rather than becoming "90.0". The match trims the units and ignores case, as
		// isValidUOM does.
		if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
			result = values[0].toString();
		} else {
			
			// Lower-casing the units lets the startsWith/endsWith checks below match names given
			// in any case.
			String fromUOM = values[1].toString().trim().toLowerCase();
			String toUOM = values[2].toString().trim().toLowerCase();
			
			// Each source family is first treated as its base unit (cubic inches,
			// cubic millimeters or milliliters per second), converted to the target
			// unit, and then scaled by the actual source unit and time period
			if (fromUOM.startsWith("cubic inch") ||
					fromUOM.startsWith("cubic foot") ||
					fromUOM.startsWith("cubic yard") ||
					fromUOM.startsWith("cubic mile")) {
				// from cubic inches per second to the target unit
				if (toUOM.startsWith("cubic meter") ||
						toUOM.startsWith("cubic millimeter") ||
						toUOM.startsWith("cubic kilometer") || 
						toUOM.startsWith("cubic decimeter") ||
						toUOM.startsWith("cubic dekameter") ||
						toUOM.startsWith("cubic centimeter")) {
					// One cubic inch is 16387.064236 cubic millimeters, and the powers of ten then
					// move to the target metric unit. For example, 90 cubic inch/second to cubic
					// meter/second is about 90 * 16387.064236 * 1e-9 = 0.0014748.
					val = inVal * 16387.064236;
					if (toUOM.startsWith("cubic meter")) {
						val *= .000000001;
					} else if(toUOM.startsWith("cubic millimeter")) {
						// val remains the same
					} else if(toUOM.startsWith("cubic kilometer")) {
						val *= .000000000000000001;
					} else if(toUOM.startsWith("cubic decimeter")) {
						val *= .000001;
					} else if(toUOM.startsWith("cubic dekameter")) {
						val *= .000000000001;
					} else if(toUOM.startsWith("cubic centimeter")) {
						val *= .001;
					}	
					
				} else if (toUOM.startsWith("centiliter") ||
						toUOM.startsWith("deciliter") ||
						toUOM.startsWith("dekaliter") || 
						toUOM.startsWith("hectoliter") ||
						toUOM.startsWith("kiloliter") ||
						toUOM.startsWith("liter") ||
						toUOM.startsWith("milliliter")) {
					// One cubic inch is 16.387064236 milliliters, the base of the liter-family
					// targets.
					val = inVal * 16.387064236;
					if (toUOM.startsWith("centiliter")) {
						val *= .1;
					} else if(toUOM.startsWith("deciliter")) {
						val *= .01;
					} else if(toUOM.startsWith("dekaliter")) {
						val *= .0001;
					} else if(toUOM.startsWith("hectoliter")) {
						val *= .00001;
					} else if(toUOM.startsWith("kiloliter")) {
						val *= .000001;
					} else if(toUOM.startsWith("liter")) {
						val *= .001;
					}
				} else {
					// The target is in the same family as the source. A cubic inch target falls
					// through every branch and keeps val unchanged.
					val = inVal;
					if (toUOM.startsWith("cubic foot")) {
						// 1728 is 12 cubed, the cubic inches in a cubic foot. 46656 is 36 cubed,
						// the cubic inches in a cubic yard.
						val /= 1728;
					} else if (toUOM.startsWith("cubic yard")) {
						val /= 46656;
					} else if (toUOM.startsWith("cubic mile")) {
						// The long divisor is promoted to double. 254358061056000 is 63360 cubed,
						// the cubic inches in a cubic mile.
						val /= 254358061056000L;
					}
				}
				// Now account for per second, per minute, per hour, per day
				if (toUOM.endsWith("minute")) {
					val *= 60;
				} else if (toUOM.endsWith("hour")) {
					val *= 3600;
				} else if (toUOM.endsWith("day")) {
					val *= 86400;
				}
				// Scale by the source unit relative to cubic inches
				if (fromUOM.startsWith("cubic foot")) {
					val *= 1728;
				} else if(fromUOM.startsWith("cubic yard")) {
					val *= 46656;
				} else if(fromUOM.startsWith("cubic mile")) {
					val *= 254358061056000L;
				}
			} else if (fromUOM.startsWith("cubic meter") ||
					fromUOM.startsWith("cubic millimeter") ||
					fromUOM.startsWith("cubic kilometer") || 
					fromUOM.startsWith("cubic decimeter") ||
					fromUOM.startsWith("cubic dekameter") ||
					fromUOM.startsWith("cubic centimeter")) {
				// from cubic millimeters per second to the target unit
				if (toUOM.startsWith("cubic inch") ||
						 toUOM.startsWith("cubic foot") ||
						 toUOM.startsWith("cubic yard") ||
						 toUOM.startsWith("cubic mile")) {
					// One cubic millimeter is .000061023743216 cubic inches. The imperial divisors
					// then apply as in the inch family.
					val = inVal * .000061023743216;
					if (toUOM.startsWith("cubic foot")) {
						val /= 1728;
					} else if (toUOM.startsWith("cubic yard")) {
						val /= 46656;
					} else if (toUOM.startsWith("cubic mile")) {
						val /= 254358061056000L;
					}
				} else if (toUOM.startsWith("centiliter") ||
						 toUOM.startsWith("deciliter") ||
						 toUOM.startsWith("dekaliter") || 
						 toUOM.startsWith("hectoliter") ||
						 toUOM.startsWith("kiloliter") ||
						 toUOM.startsWith("liter") ||
						 toUOM.startsWith("milliliter")) {
					// One cubic millimeter is .001 milliliters. A milliliter target matches none
					// of the branches below, so val keeps this value.
					val = inVal * .001;
					if (toUOM.startsWith("centiliter")) {
						val *= .1;
					} else if(toUOM.startsWith("deciliter")) {
						val *= .01;
					} else if(toUOM.startsWith("dekaliter")) {
						val *= .0001;
					} else if(toUOM.startsWith("hectoliter")) {
						val *= .00001;
					} else if(toUOM.startsWith("kiloliter")) {
						val *= .000001;
					} else if(toUOM.startsWith("liter")) {
						val *= .001;
					}
				} else {
					// A cubic millimeter target matches no branch and keeps val unchanged.
					val = inVal;
					if (toUOM.startsWith("cubic meter")) {
						val /= 1000000000;
					} else if(toUOM.startsWith("cubic kilometer")) {
						// The L suffix is required because this literal is too large for an int.
						val /= 1000000000000000000L;
					} else if(toUOM.startsWith("cubic decimeter")) {
						val /= 1000000;
					} else if(toUOM.startsWith("cubic dekameter")) {
						val /= 1000000000000L;
					} else if(toUOM.startsWith("cubic centimeter")) {
						val /= 1000;
					}					
				}
				// Now account for per second, per minute, per hour, per day
				if (toUOM.endsWith("minute")) {
					val *= 60;
				} else if (toUOM.endsWith("hour")) {
					val *= 3600;
				} else if (toUOM.endsWith("day")) {
					val *= 86400;
				}
				// Scale by the source unit relative to cubic millimeters
				if (fromUOM.startsWith("cubic meter")) {
					val *= 1000000000;
				} else if(fromUOM.startsWith("cubic kilometer")) {
					val *= 1000000000000000000L;
				} else if(fromUOM.startsWith("cubic decimeter")) {
					val *= 1000000;
				} else if(fromUOM.startsWith("cubic dekameter")) {
					val *= 1000000000000L;
				} else if(fromUOM.startsWith("cubic centimeter")) {
					val *= 1000;
				}
			} else if (fromUOM.startsWith("centiliter") ||
					fromUOM.startsWith("deciliter") ||
					fromUOM.startsWith("dekaliter") || 
					fromUOM.startsWith("hectoliter") ||
					fromUOM.startsWith("kiloliter") ||
					fromUOM.startsWith("liter") ||
					fromUOM.startsWith("milliliter")) {
				// from milliliters per second to the target unit
				if (toUOM.startsWith("cubic inch") ||
						 toUOM.startsWith("cubic foot") ||
						 toUOM.startsWith("cubic yard") ||
						 toUOM.startsWith("cubic mile")) {
					// One milliliter is .061023743216 cubic inches.
					val = inVal * .061023743216;
					if (toUOM.startsWith("cubic foot")) {
						val /= 1728;
					} else if (toUOM.startsWith("cubic yard")) {
						val /= 46656;
					} else if (toUOM.startsWith("cubic mile")) {
						val /= 254358061056000L;
					}
				} else if (toUOM.startsWith("cubic meter") ||
						 toUOM.startsWith("cubic millimeter") ||
						 toUOM.startsWith("cubic kilometer") || 
						 toUOM.startsWith("cubic decimeter") ||
						 toUOM.startsWith("cubic dekameter") ||
						 toUOM.startsWith("cubic centimeter")) {
					// One milliliter is 1000 cubic millimeters. A cubic millimeter target
					// therefore keeps this value.
					val = inVal * 1000;
					if (toUOM.startsWith("cubic meter")) {
						val *= .000000001;
					} else if(toUOM.startsWith("cubic kilometer")) {
						val *= .000000000000000001;
					} else if(toUOM.startsWith("cubic decimeter")) {
						val *= .000001;
					} else if(toUOM.startsWith("cubic dekameter")) {
						val *= .000000000001;
					} else if(toUOM.startsWith("cubic centimeter")) {
						val *= .001;
					}					
				} else {
					// A milliliter target matches no branch and keeps val unchanged. The "liter"
					// prefix does not match "milliliter", "centiliter" or the other prefixed
					// names, so the checks do not shadow each other.
					val = inVal;
					if (toUOM.startsWith("centiliter")) {
						val /= 10;
					} else if(toUOM.startsWith("deciliter")) {
						val /= 100;
					} else if(toUOM.startsWith("dekaliter")) {
						val /= 10000;
					} else if(toUOM.startsWith("hectoliter")) {
						val /= 100000;
					} else if(toUOM.startsWith("kiloliter")) {
						val /= 1000000;
					} else if(toUOM.startsWith("liter")) {
						val /= 1000;
					}					
				}
				// Now account for per second, per minute, per hour, per day
				if (toUOM.endsWith("minute")) {
					val *= 60;
				} else if (toUOM.endsWith("hour")) {
					val *= 3600;
				} else if (toUOM.endsWith("day")) {
					val *= 86400;
				}
				// Scale by the source unit relative to milliliters
				if (fromUOM.startsWith("centiliter")) {
					val *= 10;
				} else if(fromUOM.startsWith("deciliter")) {
					val *= 100;
				} else if(fromUOM.startsWith("dekaliter")) {
					val *= 10000;
				} else if(fromUOM.startsWith("hectoliter")) {
					val *= 100000;
				} else if(fromUOM.startsWith("kiloliter")) {
					val *= 1000000;
				} else if(fromUOM.startsWith("liter")) {
					val *= 1000;
				}
			}
			
			// The source time period is applied last, for every family. It divides down to a
			// per-second rate. For example, 60 cubic inch/minute to cubic inch/second gives 60 /
			// 60 = 1.
			if (fromUOM.endsWith("minute")) {
				val /= 60;
			} else if (fromUOM.endsWith("hour")) {
				val /= 3600;
			} else if (fromUOM.endsWith("day")) {
				val /= 86400;
			}			
			// Double.toString may use exponent form for very large or small results, such as
			// 1.0E-9.
			result = Double.toString(val);
		}
	}		
}
