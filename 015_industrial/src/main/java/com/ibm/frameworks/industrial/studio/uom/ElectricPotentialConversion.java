/*
 * Converts an electric potential value between volts, abvolts and statvolts, each listed under two
 * names. It follows the same setParameterValues, execute and getResult flow as the other
 * conversion macros. execute validates through isReadyToPerform and returns the input text for
 * identical units. For any other pair it scales the source to volts and then to the target. The
 * static methods return localized descriptive strings.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class ElectricPotentialConversion extends BaseConversionMacro implements ConversionMacroInterface{

	/**
	 * Last conversion as text; null until execute succeeds and after reset.
	 */
	public String result = null;
	public Object[] values = null;
	/**
	 * Parsed values[0], set by isReadyToPerform and read by execute.
	 */
	double inVal;
	
	/**
	 * Names come in alias pairs, three units listed twice, and execute treats both names of a pair
	 * alike.
	 */
	@Override
	public String[] getUOMTypes() {
		String[] uomTypes = {"volt", "watt/ampere", "abvolt", "EMU of electric potential", "statvolt",
				"ESU of electric potential"};
		return uomTypes;
	}

	public void reset()	{
		values = null;
		result = null;
		inVal = 0;
	}
	
   /**
    * Prints all 6 × 5 = 30 ordered pairs of distinct names for the value 90. Alias pairs such as
    * volt to watt/ampere come out as 90.0.
    */
   public static void main(String[] args){
	   //Generate possible permutations
	   String origValue = "90";
	   ElectricPotentialConversion conversion = new ElectricPotentialConversion();
	   for (int i = 0; i < conversion.getUOMTypes().length; i++) {
		   for (int j = 0; j < conversion.getUOMTypes().length; j++) {
			   if (i != j) {
				   conversion.setParameterValues(new Object[]{origValue, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]});
				   if (conversion.isReadyToPerform()) {
					   conversion.execute();
					   System.out.println(Messages.getMessage("ElectricPotentialConversion.7") + origValue + Messages.getMessage("ElectricPotentialConversion.8") + conversion.getUOMTypes()[i] + 
							   Messages.getMessage("ElectricPotentialConversion.9") + conversion.getUOMTypes()[j] + Messages.getMessage("ElectricPotentialConversion.10") + conversion.getResult());
					   conversion.reset();
				   }
			   }
		   }
	   }
   }

   public static String getDescription()
   {
	   return Messages.getMessage("ElectricPotentialConversion.11");
   }

   public static boolean isVariableListOfParameters()
   {
	   return false;
   }

   public static String getMacroCategory()
   {
	   return Messages.getMessage("ElectricPotentialConversion.12");
   }

   public static String[] getParameterNames()
   {
	   String[] pnames = {Messages.getMessage("ElectricPotentialConversion.13"), Messages.getMessage("ElectricPotentialConversion.14"), Messages.getMessage("ElectricPotentialConversion.15")};
	   return pnames;
   }

   public static String[] getParameterTypes()
   {
	   String[] ptypes = {Messages.getMessage("ElectricPotentialConversion.16"), Messages.getMessage("ElectricPotentialConversion.17"), Messages.getMessage("ElectricPotentialConversion.18")};
	   return ptypes;
   }

   public static String getResultType()
   {
	   return Messages.getMessage("ElectricPotentialConversion.19");
   }

   public Object getResult()
   {
	   return result;
   }

   public void setParameterValues(Object[] values)
   {
	   this.values = values;
   }
   
   private boolean isValidUOM(String value) {
	   for (int i = 0; i < getUOMTypes().length; i++) {
		   if (value.equalsIgnoreCase(getUOMTypes()[i])) {
			   return true;
		   }
	   }
	   return false;
   }

   /**
    * Requires three or more parameters, a numeric values[0] and known unit names. Parse errors
    * become false rather than exceptions.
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
			   //Check that source and target are valid UOMs; e.g. volt
			   flag = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		   }
	   }
	   return flag;
   }

   public void execute()
   {
	   double temp = 0.0;
	   if (!isReadyToPerform()) {
		      return; // No result
	   }
	   // The match ignores case, so "Volt" to "volt" returns the input text as given.
	   if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
		   result = values[0].toString();
	   } else {
		   String selectedUOMVal = values[1].toString().trim();
		   String targetUOMVal = values[2].toString().trim();
		   if (selectedUOMVal.equalsIgnoreCase("volt") || selectedUOMVal.equalsIgnoreCase("watt/ampere") || selectedUOMVal.equalsIgnoreCase("abvolt") || selectedUOMVal.equalsIgnoreCase("EMU of electric potential") || selectedUOMVal.equalsIgnoreCase("statvolt") || selectedUOMVal.equalsIgnoreCase("ESU of electric potential")) {
			   //Convert to volt UOM
			   if (selectedUOMVal.equalsIgnoreCase("volt") || selectedUOMVal.equalsIgnoreCase("watt/ampere")) {
				   temp = inVal;
			   } else if (selectedUOMVal.equalsIgnoreCase("abvolt") || selectedUOMVal.equalsIgnoreCase("EMU of electric potential")) {
				   // abvolt to volt divides by 1e+8, e.g. 90 abvolt → 9.0E-7 volt.
				   temp = inVal/1e+8;
			   } else if (selectedUOMVal.equalsIgnoreCase("statvolt") || selectedUOMVal.equalsIgnoreCase("ESU of electric potential")) {
				   // Dividing by 0.00333564 gives about 299.79 volts per statvolt. The target
				   // branch multiplies by the same number, so statvolt to volt and back recovers
				   // the input up to rounding.
				   temp = inVal/0.00333564;
			   }
		   
			   //Now from volt to target UOM
			   if (targetUOMVal.equalsIgnoreCase("volt") || targetUOMVal.equalsIgnoreCase("watt/ampere")) {
				   temp = temp;
			   } else if (targetUOMVal.equalsIgnoreCase("abvolt") || targetUOMVal.equalsIgnoreCase("EMU of electric potential")) {
				   // Example: 90 volt → 90 × 1e+8 = 9.0E9 abvolt.
				   temp = temp * 1e+8;
			   } else if (targetUOMVal.equalsIgnoreCase("statvolt") || targetUOMVal.equalsIgnoreCase("ESU of electric potential")) {
				   temp = temp * 0.00333564;
			   }

			   // Reached for every valid pair because the enclosing test lists all six names.
			   result = Double.toString(temp);
		   }
	   }
   }
}
