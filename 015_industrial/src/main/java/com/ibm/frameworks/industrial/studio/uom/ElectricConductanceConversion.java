/*
 * Converts an electric conductance value between 12 named units. setParameterValues takes the
 * value, source and target, execute validates and converts, and getResult returns the text. Every
 * source is first scaled to siemens and then from siemens to the target. Aliases such as mho and
 * ampere/volt share the siemens factor. The static methods return localized descriptive strings.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class ElectricConductanceConversion  extends BaseConversionMacro implements ConversionMacroInterface{
	
	/**
	 * Last conversion as text. It is null before execute succeeds and after reset.
	 */
	public String result = null;
	public Object[] values = null;
	/**
	 * Parsed values[0]. isReadyToPerform sets it and execute uses it.
	 */
	double inVal;
	
	/**
	 * The unit names that execute matches ignoring case; a new array is built on each call.
	 */
	@Override
	public String[] getUOMTypes() {
		String[] uomTypes = {"siemens", "megasiemens", "kilosiemens", "millisiemens", "microsiemens",
				"ampere/volt", "mho", "gemmho", "micromho", "abmho", "statmho", "Quantized Hall conductance"};
		return uomTypes;
	}

	public void reset()	{
		values = null;
		result = null;
		inVal = 0;
	}
	
   /**
    * Tries all 12 × 11 = 132 ordered pairs of distinct units on the value 90 and prints each
    * result with localized labels.
    */
   public static void main(String[] args){
	   //Generate possible permutations
	   String origValue = "90";
	   ElectricConductanceConversion conversion = new ElectricConductanceConversion();
	   for (int i = 0; i < conversion.getUOMTypes().length; i++) {
		   for (int j = 0; j < conversion.getUOMTypes().length; j++) {
			   if (i != j) {
				   conversion.setParameterValues(new Object[]{origValue, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]});
				   if (conversion.isReadyToPerform()) {
					   conversion.execute();
					   System.out.println(Messages.getMessage("ElectricConductanceConversion.13") + origValue + Messages.getMessage("ElectricConductanceConversion.14") + conversion.getUOMTypes()[i] + 
							   Messages.getMessage("ElectricConductanceConversion.15") + conversion.getUOMTypes()[j] + Messages.getMessage("ElectricConductanceConversion.16") + conversion.getResult());
					   conversion.reset();
				   }
			   }
		   }
	   }
   }

   public static String getDescription()
   {
	   return Messages.getMessage("ElectricConductanceConversion.17");
   }

   public static boolean isVariableListOfParameters()
   {
	   return false;
   }

   public static String getMacroCategory()
   {
	   return Messages.getMessage("ElectricConductanceConversion.18");
   }

   public static String[] getParameterNames()
   {
	   String[] pnames = {Messages.getMessage("ElectricConductanceConversion.19"), Messages.getMessage("ElectricConductanceConversion.20"), Messages.getMessage("ElectricConductanceConversion.21")};
	   return pnames;
   }

   public static String[] getParameterTypes()
   {
	   String[] ptypes = {Messages.getMessage("ElectricConductanceConversion.22"), Messages.getMessage("ElectricConductanceConversion.23"), Messages.getMessage("ElectricConductanceConversion.24")};
	   return ptypes;
   }

   public static String getResultType()
   {
	   return Messages.getMessage("ElectricConductanceConversion.25");
   }

   public Object getResult()
   {
	   return result;
   }

   public void setParameterValues(Object[] values)
   {
	   this.values = values;
   }
   
   /**
    * Case-insensitive search over the unit list; callers pass trimmed names.
    */
   private boolean isValidUOM(String value) {
	   for (int i = 0; i < getUOMTypes().length; i++) {
		   if (value.equalsIgnoreCase(getUOMTypes()[i])) {
			   return true;
		   }
	   }
	   return false;
   }

   /**
    * True only with at least three parameters, a parseable values[0] and two known unit names. A
    * failed parse is caught and yields false.
    */
   public boolean isReadyToPerform()
   {
	   boolean flag = false;
	   if ((values != null) && (values.length > 2)) {
		   flag = true;
		   try {
			   inVal = Double.parseDouble(values[0].toString());
		   } catch (Exception e) {
			   flag = false;
		   }
		   if (flag) {
			   //Check that source and target are valid UOMs; e.g. siemens
			   flag = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		   }
	   }
	   return flag;
   }

   public void execute()
   {
	   double temp = 0.0;
	   // Running the check again refreshes inVal; on failure result is left as it was.
	   if (!isReadyToPerform()) {
		      return; // No result
	   }
	   // Equal units return the original input text rather than a reformatted double.
	   if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
		   result = values[0].toString();
	   } else {
		   String selectedUOMVal = values[1].toString().trim();
		   String targetUOMVal = values[2].toString().trim();
		   // This list names all 12 units, so after validation every source takes the siemens
		   // route.
		   if (selectedUOMVal.equalsIgnoreCase("siemens") || selectedUOMVal.equalsIgnoreCase("megasiemens") || selectedUOMVal.equalsIgnoreCase("kilosiemens") || selectedUOMVal.equalsIgnoreCase("millisiemens") || selectedUOMVal.equalsIgnoreCase("microsiemens") || selectedUOMVal.equalsIgnoreCase("ampere/volt") || selectedUOMVal.equalsIgnoreCase("mho") || selectedUOMVal.equalsIgnoreCase("gemmho") || selectedUOMVal.equalsIgnoreCase("micromho") || selectedUOMVal.equalsIgnoreCase("abmho")|| selectedUOMVal.equalsIgnoreCase("statmho")|| selectedUOMVal.equalsIgnoreCase("Quantized Hall conductance")) {
			   //Convert to siemens UOM
			   if (selectedUOMVal.equalsIgnoreCase("siemens") || selectedUOMVal.equalsIgnoreCase("ampere/volt") || selectedUOMVal.equalsIgnoreCase("mho")) {
				   temp = inVal;
			   } else if (selectedUOMVal.equalsIgnoreCase("megasiemens")) {
				   temp = inVal/1e-6;
			   } else if (selectedUOMVal.equalsIgnoreCase("kilosiemens")) {
				   temp = inVal/1e-3;
			   } else if (selectedUOMVal.equalsIgnoreCase("millisiemens")) {
				   temp = inVal/1e+3;
			   } else if (selectedUOMVal.equalsIgnoreCase("gemmho") || selectedUOMVal.equalsIgnoreCase("micromho") || selectedUOMVal.equalsIgnoreCase("microsiemens")) {
				   temp = inVal/1e+6;
			   } else if (selectedUOMVal.equalsIgnoreCase("abmho")) {
				   temp = inVal/1e-9;
			   } else if (selectedUOMVal.equalsIgnoreCase("statmho")) {
				   // statmho divides by 8.99e11 and the target side multiplies by the same number,
				   // so a round trip returns the input up to rounding.
				   temp = inVal/8.99e11;
			   } else if (selectedUOMVal.equalsIgnoreCase("Quantized Hall conductance")) {
				   // Quantized Hall conductance uses the factor 25812.805626523 here and again on
				   // the target side.
				   temp = inVal/25812.805626523;
			   }
		   
			   //Now from siemens to target UOM
			   if (targetUOMVal.equalsIgnoreCase("siemens") || targetUOMVal.equalsIgnoreCase("ampere/volt") || targetUOMVal.equalsIgnoreCase("mho")) {
				   temp = temp;
			   } else if (targetUOMVal.equalsIgnoreCase("megasiemens")) {
				   temp = temp * 1e-6;
			   } else if (targetUOMVal.equalsIgnoreCase("kilosiemens")) {
				   temp = temp * 1e-3;
			   } else if (targetUOMVal.equalsIgnoreCase("millisiemens")) {
				   // Continuing the example, 9.0E-5 siemens to millisiemens × 1e+3 gives about
				   // 0.09.
				   temp = temp * 1e+3;
			   } else if (targetUOMVal.equalsIgnoreCase("gemmho") || targetUOMVal.equalsIgnoreCase("micromho") || targetUOMVal.equalsIgnoreCase("microsiemens")) {
				   temp = temp * 1e+6;
			   } else if (targetUOMVal.equalsIgnoreCase("abmho")) {
				   temp = temp * 1e-9;
			   } else if (targetUOMVal.equalsIgnoreCase("statmho")) {
				   temp = temp * 8.99e+11;
			   } else if (targetUOMVal.equalsIgnoreCase("Quantized Hall conductance")) {
				   temp = temp * 25812.805626523;
			   }

			   // Double.toString may print exponent form such as 9.0E-5.
			   result = Double.toString(temp);
		   }
	   }
   }
}
