/*
 * Converts a capacitance value between 22 named units. A caller passes a three-element array of
 * value, source unit and target unit to setParameterValues, then calls execute and reads
 * getResult. execute repeats the readiness check, so calling isReadyToPerform first is optional.
 * Most units are scaled to farads and then from farads to the target, while a statfarad source is
 * scaled straight to the target with its own combined factor. The static methods supply localized
 * text that describes the macro and its three parameters.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

public class  CapacitanceConversion extends BaseConversionMacro implements ConversionMacroInterface{
	
	/**
	 * Output of the last execute as a decimal string. It stays null until a conversion succeeds,
	 * and reset sets it back to null.
	 */
	public String result = null;
	/**
	 * Parameters in order: numeric value, source unit name, target unit name. Elements beyond the
	 * third are ignored.
	 */
	public Object[] values = null;
	/**
	 * Numeric form of values[0]. isReadyToPerform writes it as a side effect and execute reads it.
	 */
	double inVal;
	
	/**
	 * Builds a fresh array on each call. Matching elsewhere ignores case, and these spellings are
	 * the exact strings execute compares against.
	 */
	@Override
	public String[] getUOMTypes() {
		String[] uomTypes = {"farad", "exafarad", "petafarad", "terafarad", "gigafarad", "megafarad", "kilofarad", "hectofarad", "dekafarad", "decifarad", "centifarad", "millifarad", "microfarad",
				"nanofarad", "picofarad", "femtofarad", "attofarad", "coulomb/volt", "abfarad", "emu of capacitance", "statfarad", "esu of capacitance"};
		return uomTypes;
	}

	/**
	 * Clears the parameters, the result and the parsed value so a reused instance behaves like a
	 * new one; main calls it between conversions.
	 */
	public void reset()	{
		values = null;
		result = null;
		inVal = 0;
	}
	
   /**
    * Runs every ordered pair of distinct units on the value 90, which is 22 × 21 = 462
    * conversions, and prints each with localized labels. Every pair passes isReadyToPerform
    * because all names come from getUOMTypes and "90" parses.
    */
   public static void main(String[] args){
	   //Generate possible permutations
	   String origValue = "90";
	   CapacitanceConversion conversion = new CapacitanceConversion();
	   for (int i = 0; i < conversion.getUOMTypes().length; i++) {
		   for (int j = 0; j < conversion.getUOMTypes().length; j++) {
			   if (i != j) {
				   conversion.setParameterValues(new Object[]{origValue, conversion.getUOMTypes()[i], conversion.getUOMTypes()[j]});
				   if (conversion.isReadyToPerform()) {
					   conversion.execute();
					   System.out.println(Messages.getMessage("CapacitanceConversion.23") + origValue + Messages.getMessage("CapacitanceConversion.24") + conversion.getUOMTypes()[i] + 
							   Messages.getMessage("CapacitanceConversion.25") + conversion.getUOMTypes()[j] + Messages.getMessage("CapacitanceConversion.26") + conversion.getResult());
					   conversion.reset();
				   }
			   }
		   }
	   }
   }

   public static String getDescription()
   {
	   return Messages.getMessage("CapacitanceConversion.27");
   }

   /**
    * Fixed at three parameters, which matches the at-least-three length check in isReadyToPerform.
    */
   public static boolean isVariableListOfParameters()
   {
	   return false;
   }

   public static String getMacroCategory()
   {
	   return Messages.getMessage("CapacitanceConversion.28");
   }

   /**
    * The three names and types line up with the value, source and target positions in values; each
    * is looked up by key in Messages.
    */
   public static String[] getParameterNames()
   {
	   String[] pnames = {Messages.getMessage("CapacitanceConversion.29"), Messages.getMessage("CapacitanceConversion.30"), Messages.getMessage("CapacitanceConversion.31")};
	   return pnames;
   }

   public static String[] getParameterTypes()
   {
	   String[] ptypes = {Messages.getMessage("CapacitanceConversion.32"), Messages.getMessage("CapacitanceConversion.33"), Messages.getMessage("CapacitanceConversion.34")};
	   return ptypes;
   }

   public static String getResultType()
   {
	   return Messages.getMessage("CapacitanceConversion.35");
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
    * Case-insensitive linear search over getUOMTypes. Callers trim first, so " Farad " is
    * accepted.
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
    * Returns true only when there are at least three parameters, values[0] parses as a double and
    * both unit names are known. A parse failure, including a null values[0], is caught and
    * reported as false, and inVal then keeps its earlier value.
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
			   //Check that source and target are valid UOMs; e.g. farad
			   flag = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
		   }
	   }
	   return flag;
   }

   public void execute()
   {
	   double temp = 0.0;
	   // Validating again here also refreshes inVal. On failure the method returns early and
	   // result keeps its previous value.
	   if (!isReadyToPerform()) {
		      return; // No result
	   }
	   // When the units are equal ignoring case, the input text is returned unchanged, e.g. "90"
	   // rather than "90.0".
	   if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())) {
		   result = values[0].toString();
	   } else {
		   String selectedUOMVal = values[1].toString().trim();
		   String targetUOMVal = values[2].toString().trim();
		   // Every unit except the statfarad pair goes through farads. Example: 90 microfarad →
		   // 90/1e+6 = 9.0E-5 F, then × 1e+9 for nanofarad gives about 90000.
		   if (selectedUOMVal.equalsIgnoreCase("farad") || selectedUOMVal.equalsIgnoreCase("exafarad") || selectedUOMVal.equalsIgnoreCase("petafarad") || selectedUOMVal.equalsIgnoreCase("terafarad") || selectedUOMVal.equalsIgnoreCase("gigafarad") || selectedUOMVal.equalsIgnoreCase("megafarad") || selectedUOMVal.equalsIgnoreCase("kilofarad") || selectedUOMVal.equalsIgnoreCase("hectofarad") || selectedUOMVal.equalsIgnoreCase("dekafarad") || selectedUOMVal.equalsIgnoreCase("decifarad") || selectedUOMVal.equalsIgnoreCase("centifarad") || selectedUOMVal.equalsIgnoreCase("millifarad") || selectedUOMVal.equalsIgnoreCase("microfarad") || selectedUOMVal.equalsIgnoreCase("nanofarad") || selectedUOMVal.equalsIgnoreCase("picofarad") || selectedUOMVal.equalsIgnoreCase("femtofarad") || selectedUOMVal.equalsIgnoreCase("attofarad") || selectedUOMVal.equalsIgnoreCase("coulomb/volt") || selectedUOMVal.equalsIgnoreCase("abfarad") || selectedUOMVal.equalsIgnoreCase("emu of capacitance")) {
			   //Convert to Farad
			   if (selectedUOMVal.equalsIgnoreCase("farad") || selectedUOMVal.equalsIgnoreCase("coulomb/volt")) {
				   temp = inVal;
			   } else if (selectedUOMVal.equalsIgnoreCase("exafarad")) {
				   // Dividing by a negative power of ten multiplies, so 1 exafarad becomes 1e18
				   // farads.
				   temp = inVal/1e-18;
			   } else if (selectedUOMVal.equalsIgnoreCase("petafarad")) {
				   temp = inVal/1e-15;
			   } else if (selectedUOMVal.equalsIgnoreCase("terafarad")) {
				   temp = inVal/1e-12;
			   } else if (selectedUOMVal.equalsIgnoreCase("megafarad")) {
				   temp = inVal/1e-6;
			   } else if (selectedUOMVal.equalsIgnoreCase("kilofarad")) {
				   temp = inVal/1e-3;
			   } else if (selectedUOMVal.equalsIgnoreCase("hectofarad")) {
				   temp = inVal/1e-2;
			   } else if (selectedUOMVal.equalsIgnoreCase("dekafarad")) {
				   temp = inVal/1e-1;
			   } else if (selectedUOMVal.equalsIgnoreCase("decifarad")) {
				   temp = inVal/1e+1;
			   } else if (selectedUOMVal.equalsIgnoreCase("centifarad")) {
				   temp = inVal/1e+2;
			   } else if (selectedUOMVal.equalsIgnoreCase("millifarad")) {
				   temp = inVal/1e+3;
			   } else if (selectedUOMVal.equalsIgnoreCase("microfarad")) {
				   temp = inVal/1e+6;
			   } else if (selectedUOMVal.equalsIgnoreCase("nanofarad")) {
				   temp = inVal/1e+9;
			   } else if (selectedUOMVal.equalsIgnoreCase("picofarad")) {
				   temp = inVal/1e+12;
			   } else if (selectedUOMVal.equalsIgnoreCase("femtofarad")) {
				   temp = inVal/1e+15;
			   } else if (selectedUOMVal.equalsIgnoreCase("attofarad")) {
				   temp = inVal/1e+18;
			   } else if (selectedUOMVal.equalsIgnoreCase("emu of capacitance") || selectedUOMVal.equalsIgnoreCase("abfarad") || selectedUOMVal.equalsIgnoreCase("gigafarad")) {
				   // gigafarad, abfarad and emu of capacitance all use the same factor of 1e9
				   // farads per unit.
				   temp = inVal/1e-9;
			   }

			   //Now from Farad to targetUOMvalue
			   if (targetUOMVal.equalsIgnoreCase("statfarad") || targetUOMVal.equalsIgnoreCase("esu of capacitance")) {
				   // Farads to statfarads multiplies by 8.987551787e11, so 1 farad becomes
				   // 8.987551787e11 statfarads.
				   temp = temp*8.987551787e11;
			   }
			   else if (targetUOMVal.equalsIgnoreCase("farad") || targetUOMVal.equalsIgnoreCase("coulomb/volt")) {
				   // temp already holds farads, so farad and coulomb/volt need no scaling.
				   temp = temp;
			   } else if (targetUOMVal.equalsIgnoreCase("exafarad")) {
				   temp = temp * 1e-18;
			   } else if (targetUOMVal.equalsIgnoreCase("petafarad")) {
				   temp = temp * 1e-15;
			   } else if (targetUOMVal.equalsIgnoreCase("terafarad")) {
				   temp = temp * 1e-12;
			   } else if (targetUOMVal.equalsIgnoreCase("megafarad")) {
				   temp = temp * 1e-6;
			   } else if (targetUOMVal.equalsIgnoreCase("kilofarad")) {
				   temp = temp * 1e-3;
			   } else if (targetUOMVal.equalsIgnoreCase("hectofarad")) {
				   temp = temp * 1e-2;
			   } else if (targetUOMVal.equalsIgnoreCase("dekafarad")) {
				   temp = temp * 1e-1;
			   } else if (targetUOMVal.equalsIgnoreCase("decifarad")) {
				   temp = temp * 1e+1;
			   } else if (targetUOMVal.equalsIgnoreCase("centifarad")) {
				   temp = temp * 1e+2;
			   } else if (targetUOMVal.equalsIgnoreCase("millifarad")) {
				   temp = temp * 1e+3;
			   } else if (targetUOMVal.equalsIgnoreCase("microfarad")) {
				   temp = temp * 1e+6;
			   } else if (targetUOMVal.equalsIgnoreCase("nanofarad")) {
				   temp = temp * 1e+9;
			   } else if (targetUOMVal.equalsIgnoreCase("picofarad")) {
				   temp = temp * 1e+12;
			   } else if (targetUOMVal.equalsIgnoreCase("femtofarad")) {
				   temp = temp * 1e+15;
			   } else if (targetUOMVal.equalsIgnoreCase("attofarad")) {
				   temp = temp * 1e+18;
			   } else if (targetUOMVal.equalsIgnoreCase("emu of capacitance") || targetUOMVal.equalsIgnoreCase("abfarad") || targetUOMVal.equalsIgnoreCase("gigafarad")) {
				   temp = temp * 1e-9;
			   }

			   // Double.toString may print exponent notation, e.g. 9.0E-5.
			   result = Double.toString(temp);
		   } else if (selectedUOMVal.equalsIgnoreCase("statfarad") || selectedUOMVal.equalsIgnoreCase("esu of capacitance")) {
			   //Convert directly to the target UOM
			   if (targetUOMVal.equalsIgnoreCase("farad") || targetUOMVal.equalsIgnoreCase("coulomb/volt")) {
				   // A statfarad or esu source skips the farad step, and each branch multiplies by
				   // one combined factor. Example: 2 statfarad to picofarad gives 2 × 1.112650056
				   // = 2.225300112.
				   temp = inVal * 1.112650056e-12;
			   } else if (targetUOMVal.equalsIgnoreCase("exafarad")) {
				   temp = inVal * 1.112650056e-30;
			   } else if (targetUOMVal.equalsIgnoreCase("petafarad")) {
				   temp = inVal * 1.112650056e-27;
			   } else if (targetUOMVal.equalsIgnoreCase("terafarad")) {
				   temp = inVal * 1.112650056e-24;
			   } else if (targetUOMVal.equalsIgnoreCase("megafarad")) {
				   temp = inVal * 1.112650056e-18;
			   } else if (targetUOMVal.equalsIgnoreCase("kilofarad")) {
				   temp = inVal * 1.112650056e-15;
			   } else if (targetUOMVal.equalsIgnoreCase("hectofarad")) {
				   temp = inVal * 1.112650056e-14;
			   } else if (targetUOMVal.equalsIgnoreCase("dekafarad")) {
				   temp = inVal * 1.112650056e-13;
			   } else if (targetUOMVal.equalsIgnoreCase("decifarad")) {
				   temp = inVal * 1.112650056e-11;
			   } else if (targetUOMVal.equalsIgnoreCase("centifarad")) {
				   temp = inVal * 1.112650056e-10;
			   } else if (targetUOMVal.equalsIgnoreCase("millifarad")) {
				   temp = inVal * 1.112650056e-9;
			   } else if (targetUOMVal.equalsIgnoreCase("microfarad")) {
				   temp = inVal * 1.113e-6;
			   } else if (targetUOMVal.equalsIgnoreCase("nanofarad")) {
				   temp = inVal * 0.00111265;
			   } else if (targetUOMVal.equalsIgnoreCase("picofarad")) {
				   temp = inVal * 1.112650056;
			   } else if (targetUOMVal.equalsIgnoreCase("femtofarad")) {
				   temp = inVal * 1112.650056054;
			   } else if (targetUOMVal.equalsIgnoreCase("attofarad")) {
				   temp = inVal * 1.112650056054e+6;
			   } else if (targetUOMVal.equalsIgnoreCase("emu of capacitance") || targetUOMVal.equalsIgnoreCase("abfarad") || targetUOMVal.equalsIgnoreCase("gigafarad")) {
				   temp = inVal * 1.112650056e-21;
			   } else {
				   // Only the other alias of the source reaches here, e.g. statfarad to esu of
				   // capacitance, so the value passes through unscaled.
				   temp = inVal;
			   }

			   // The value is stored as text the same way as in the farad route.
			   result = Double.toString(temp);
		   }
	   }
   }
}
