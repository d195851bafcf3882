/*
 * Converts a pressure value given as text from one named unit to another and stores the answer as
 * text, taking three parameters. A caller hands over value, source unit and target unit through
 * setParameterValues, checks isReadyToPerform, calls execute, reads getResult, and may call reset
 * between runs; the instance fields carry state across those calls, and inVal is filled only as a
 * side effect of the readiness check. Execute sorts both units into one of five families and
 * divides the input by the source unit's factor within its family. It then multiplies by the
 * target unit's factor and, when the families differ, by one factor linking the two family bases.
 * The static methods return localized labels and metadata looked up through MessageHelper, and
 * main runs every ordered pair of distinct units on one sample value.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;

/**
 * Converts a pressure value from one unit of measurement to another.
 */

public class PressureConversion extends BaseConversionMacro implements ConversionMacroInterface  {

      /**
       * Text of the last successful conversion. It stays null until execute finishes and keeps its
       * old value when execute returns early on input that is not ready, so within this class only
       * reset clears it.
       */
      public String result  = null;
      /**
       * Raw parameters as given: index 0 is the number (any object whose toString parses as a
       * double), index 1 the source unit name and index 2 the target unit name; entries past index
       * 2 are ignored. The array is kept by reference, not copied.
       */
      public Object[] values = null;
      /**
       * Parsed form of values[0], written by isReadyToPerform rather than by setParameterValues,
       * so it matches the current values only after a readiness check; execute repeats that check
       * for this reason.
       */
      double inVal;

	  /**
	   * Lists every unit name the class accepts; isValidUOM and main scan it, and execute matches
	   * each name in one family test and one factor chain. A fresh array is built on every call,
	   * so callers cannot alter the list. A name added here must also be added to the matching
	   * family tests and factor chains in execute, or it passes validation and then converts
	   * wrongly or not at all.
	   */
	  @Override
	  public String[] getUOMTypes(){
	        // Grouped by family: pascal, newton, bar and dyne names, then kilogram-force, then
	        // ton, kip and pound-force, then mercury and water columns, then poundal, torr and
	        // standard atmosphere. Aliases such as "ksi" and "psi" sit beside their long forms and
	        // get the same factor in execute; names with degree signs must match character for
	        // character, apart from letter case.
	        return new String[] {"pascal", "exapascal", "petapascal", "terapascal", "gigapascal", "megapascal",
	        		             "kilopascal", "hectopascal", "dekapascal", "decipascal", "centipascal",
	        		             "millipascal", "micropascal", "nanopascal", "picopascal", "femtopascal",
	        		             "attopascal", "newton/square meter", "newton/square centimeter",
	        		             "newton/square millimeter", "kilonewton/square meter", "bar", "millibar",
	        		             "microbar", "dyne/square centimeter", "kilogram-force/square meter", "kilogram-force/square centimeter", 
	        		             "kilogram-force/square millimeter", "gram-force/square centimeter", "atmosphere technical",
	        		             "ton-force (short)/square foot", "ton-force (short)/square inch", "kip-force/square inch", "ksi",
	        		             "pound-force/square foot", "pound-force/square inch", "psi", "centimeter mercury", "millimeter mercury",
	        		             "inch water(4°C)", "foot water(4°C)", "inch water(60°F)", "foot water(60°F)", "inch mercury(32°F)", "inch mercury(60°F)",
	        		             "centimeter water(4°C)", "millimeter water(4°C)", "poundal/square foot", "torr", "standard atmosphere"};
	    }

	    /**
	     * Clears all three fields so a later getResult cannot return the previous conversion; it
	     * is not needed before setParameterValues, since the readiness check reparses inVal
	     * anyway.
	     */
	    @Override
	    public void reset (){
		  values = null;
		  result = null;
		  inVal = 0.0;
	    }

	    /**
	     * Exercises the class over every ordered pair of different units with the input "90",
	     * printing a localized sentence around value, units and result; that is n*(n-1)
	     * conversions, n being the length of getUOMTypes.
	     */
	    public static void main(String[] args) {
	        PressureConversion tc = new PressureConversion();
	        // Sample input kept as text, the same form isReadyToPerform parses.
	        String temp = "90";

	        for (int i=0; i < tc.getUOMTypes().length; i++) {
	        	for (int j=0; j < tc.getUOMTypes().length; j++) {
	        		// Identical pairs are skipped here; execute would otherwise echo the input
	        		// text unchanged through its same-unit shortcut.
	        		if (i == j) continue;
	        	
                    // The number stays a String; isReadyToPerform reads it through toString, so
                    // any object with a numeric text form would also work.
                    tc.setParameterValues (new Object[] {temp, tc.getUOMTypes()[i], tc.getUOMTypes()[j]});

                    // Every listed name passes validation and "90" parses, so this guard holds on
                    // each pass here; it only matters when the list or the sample changes.
                    if (tc.isReadyToPerform()){
                        	tc.execute();
				            // Four bundle messages are interleaved with the input, the two unit
				            // names and the result, each resolved against the default locale.
				            System.out.println (MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.51", null, Locale.getDefault())+temp+MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.52", null, Locale.getDefault())+tc.getUOMTypes()[i]+MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.53", null, Locale.getDefault())+tc.getUOMTypes()[j]+MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.54", null, Locale.getDefault())+tc.getResult());
						    // Clearing after each print keeps a later failed conversion from
						    // showing this pair's result.
						    tc.reset();
                    }
	          }
	        }
	    }

	    /**
	     * Localized description read from the uom bundle in the JVM default locale; being static,
	     * it needs no instance.
	     */
	    public static String getDescription(){
		  	return MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.55", null, Locale.getDefault());
	    }

	    /**
	     * Reports a fixed parameter list, in line with the three names and three types returned
	     * below and the slots execute reads.
	     */
	    public static boolean isVariableListOfParameters(){
		  	return false;
	    }

		/**
		 * Localized category label from the same bundle, resolved against the default locale on
		 * each call.
		 */
		public static String getMacroCategory(){
	    	return MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.56", null, Locale.getDefault());
		}

		/**
		 * Three localized labels, one per slot of the values array that execute reads; their order
		 * has to stay aligned with indices 0, 1 and 2.
		 */
		public static String[] getParameterNames(){
			    return new String[] {MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.57", null, Locale.getDefault()),
		                             MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.58", null, Locale.getDefault()),
		                             MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.59", null, Locale.getDefault())};
		}

		/**
		 * Three localized type labels, paired index by index with getParameterNames.
		 */
		public static String[] getParameterTypes(){
	    	return new String[] {MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.60", null, Locale.getDefault()),
	    			             MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.61", null, Locale.getDefault()),
	    			             MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.62", null, Locale.getDefault())};
	    }

		/**
		 * Localized label for the result type; the object getResult actually returns is a String
		 * or null.
		 */
		public static String getResultType(){
	    	return MessageHelper.getBundleMessage(MessageHelper.uom, "PressureConversion.63", null, Locale.getDefault());
	    }

	    /**
	     * Returns the stored text, or null before any successful execute or after reset. Converted
	     * values are in Double.toString form, so magnitudes of 10^7 or more, or below 10^-3, come
	     * out in E notation.
	     */
	    @Override
	    public Object getResult(){  
	        return result;
	    }

	    /**
	     * Only stores the array; nothing is parsed or checked until isReadyToPerform or execute
	     * runs, so bad input is not reported at this point.
	     */
	    @Override
	    public void setParameterValues(Object[] theValues){   
	    	values = theValues;
	    }

	    /**
	     * Case-insensitive linear search of the unit list; it does not trim, so both callers trim
	     * first.
	     */
	    private boolean isValidUOM(String val){
		  for (int i=0; i < getUOMTypes().length; i++)
			  if (val.equalsIgnoreCase(getUOMTypes()[i])) return true;
		  
		  return false;
	    }

	    /**
	     * Checks that at least three values exist, that the first parses as a double and that both
	     * unit names are listed, and stores the parsed number in inVal as a side effect. For
	     * example {" 2.5 ", "BAR", "psi "} passes: parseDouble ignores surrounding blanks, and the
	     * unit names are trimmed and compared without regard to case.
	     */
	    @Override
	    public boolean isReadyToPerform(){
	        boolean bool = false;
	        // A null array or fewer than three entries fails at once, before any element is
	        // touched.
	        bool = (values != null && values.length > 2);

	        if (bool){
		      // Any exception from toString or parseDouble, including a null first element or text
		      // such as "abc", becomes false instead of escaping; inVal then keeps whatever it
		      // held before.
		      try {
		          inVal = Double.parseDouble(values[0].toString());
		      } catch (Exception e1) {
		          bool = false;
			  }

		      // Unit names are checked only once the number has parsed, and both must be listed.
		      if (bool)
			      bool = isValidUOM(values[1].toString().trim()) && isValidUOM(values[2].toString().trim());
	        }

		    return (bool);	        	
	    }

	    /**
	     * Converts inVal from the values[1] unit to the values[2] unit and stores the text in
	     * result; when the input is not ready it returns and leaves result as it was. For any
	     * listed source unit exactly one of the five family blocks below runs, and inside it
	     * exactly one target test succeeds, the final else covering targets in the source's own
	     * family. Inputs such as "NaN" or "Infinity" parse and carry through the arithmetic.
	     */
	    @Override
	    public void execute(){
	        // Holds the input in the source family's base unit first, then is scaled in place to
	        // the target unit.
	        double val = 0.0;

            // Rerunning the check refreshes inVal from the current values, so execute gives the
            // right answer even when the caller skipped isReadyToPerform or changed the values
            // since.
            if (!isReadyToPerform()) return;
		      
            // Same unit on both sides, compared trimmed and without case: the original text is
            // returned untouched, so "90" stays "90" rather than "90.0", and blanks around the
            // number are kept.
            if (values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim())){
			     result = values[0].toString();
			     return;
           }

            // Trimmed names feed all the family tests. Two different strings can still name the
            // same unit, such as "psi" and "pound-force/square inch"; they go through the
            // arithmetic, where the factors cancel, so 1 gives about "1.0".
            String fromUOM = values[1].toString().trim();
            String toUOM = values[2].toString().trim();

            // Each source group is first normalised to its base unit (pascal, ton-force/square foot,
            // centimeter mercury, kilogram-force/square meter or poundal/square foot), then scaled
            // into the target group's base unit and finally into the target unit.
            if (fromUOM.equalsIgnoreCase("pascal") || fromUOM.equalsIgnoreCase("exapascal") || fromUOM.equalsIgnoreCase("petapascal") || fromUOM.equalsIgnoreCase("terapascal") || fromUOM.equalsIgnoreCase("gigapascal") || 
                fromUOM.equalsIgnoreCase("megapascal") || fromUOM.equalsIgnoreCase("kilopascal") || fromUOM.equalsIgnoreCase("hectopascal") || fromUOM.equalsIgnoreCase("dekapascal") || fromUOM.equalsIgnoreCase("decipascal") || 
                fromUOM.equalsIgnoreCase("centipascal") || fromUOM.equalsIgnoreCase("millipascal") || fromUOM.equalsIgnoreCase("micropascal") || fromUOM.equalsIgnoreCase("nanopascal") || fromUOM.equalsIgnoreCase("picopascal") || 
                fromUOM.equalsIgnoreCase("femtopascal") || fromUOM.equalsIgnoreCase("attopascal") || fromUOM.equalsIgnoreCase("newton/square meter") || fromUOM.equalsIgnoreCase("newton/square centimeter") || fromUOM.equalsIgnoreCase("newton/square millimeter") || 
                fromUOM.equalsIgnoreCase("kilonewton/square meter") || fromUOM.equalsIgnoreCase("bar") || fromUOM.equalsIgnoreCase("millibar") || fromUOM.equalsIgnoreCase("microbar") || fromUOM.equalsIgnoreCase("dyne/square centimeter")){
            	
            	// Each divisor is the count of source units in one pascal, so dividing yields
            	// pascals: 2 bar gives 2 / 1e-05 = 200000. Aliases share a divisor, e.g.
            	// kilopascal and kilonewton/square meter both use 0.001, and every name in the
            	// family test above has a branch here, so val is never left at 0.0.
            	if (fromUOM.equalsIgnoreCase("pascal") || fromUOM.equalsIgnoreCase("newton/square meter"))            		
        			val = inVal;
            	else if (fromUOM.equalsIgnoreCase("newton/square millimeter"))
        			val = inVal / 1e-06; 
            	else if (fromUOM.equalsIgnoreCase("exapascal"))
        			val = inVal / 1e-18; 
            	else if (fromUOM.equalsIgnoreCase("petapascal"))
        			val = inVal / 1e-15;
            	else if (fromUOM.equalsIgnoreCase("terapascal"))
        			val = inVal / 1e-12;
            	else if (fromUOM.equalsIgnoreCase("gigapascal"))
        			val = inVal / 1e-09;
            	else if (fromUOM.equalsIgnoreCase("megapascal"))
        			val = inVal / 1e-06;
            	else if (fromUOM.equalsIgnoreCase("kilopascal") || fromUOM.equalsIgnoreCase("kilonewton/square meter"))
        			val = inVal / 0.001;
            	else if (fromUOM.equalsIgnoreCase("hectopascal") || fromUOM.equalsIgnoreCase("millibar"))
        			val = inVal / 0.01;
            	else if (fromUOM.equalsIgnoreCase("dekapascal"))
         			val = inVal / 0.1;
            	else if (fromUOM.equalsIgnoreCase("decipascal") || fromUOM.equalsIgnoreCase("microbar") || fromUOM.equalsIgnoreCase("dyne/square centimeter"))
        			val = inVal / 10.0;
				else if (fromUOM.equalsIgnoreCase("centipascal"))
					val = inVal / 100.0;
				else if (fromUOM.equalsIgnoreCase("millipascal"))
					val = inVal / 1000.0;
				else if (fromUOM.equalsIgnoreCase("micropascal"))
					val = inVal / 1E06;
				else if (fromUOM.equalsIgnoreCase("nanopascal"))
					val = inVal / 1E09;
				else if (fromUOM.equalsIgnoreCase("picopascal"))
					val = inVal / 1E12;
				else if (fromUOM.equalsIgnoreCase("femtopascal"))
					val = inVal / 1E15;
				else if (fromUOM.equalsIgnoreCase("attopascal"))
					val = inVal / 1E18;
				else if (fromUOM.equalsIgnoreCase("newton/square centimeter"))
					val = inVal / 0.0001;
				else if (fromUOM.equalsIgnoreCase("bar"))
					val = inVal / 1e-05;

				// Poundal family target: the target's factor relative to poundal/square foot is
				// applied first, with none for poundal/square foot itself, and then the cross
				// factor; the two multiplications commute, so their order does not change the
				// value.
				if (toUOM.equalsIgnoreCase("poundal/square foot") || toUOM.equalsIgnoreCase("torr") || toUOM.equalsIgnoreCase("standard atmosphere")){
					if (toUOM.equalsIgnoreCase("torr"))
						val *= 0.011162148;
					else if (toUOM.equalsIgnoreCase("standard atmosphere"))
						val *= 1.4687e-05;

					// 0.671968975 poundal/square foot per pascal.
					val *= 0.671968975;
				}
				else if (toUOM.equalsIgnoreCase("kilogram-force/square meter") || toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("kilogram-force/square millimeter") || toUOM.equalsIgnoreCase("gram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical")){
					// Kilogram-force family: atmosphere technical shares the kilogram-force/square
					// centimeter factor, and kilogram-force/square meter needs none because it is
					// the base.
					if (toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("gram-force/square centimeter"))
						val *= 0.1;

					// 0.101971621 kilogram-force/square meter per pascal; 98066.5 pascal to
					// atmosphere technical gives 98066.5 * 0.0001 * 0.101971621, about 1.0.
					val *= 0.101971621;
				}
				else if (toUOM.equalsIgnoreCase("centimeter mercury") || toUOM.equalsIgnoreCase("millimeter mercury") || toUOM.equalsIgnoreCase("inch water(4°C)") || toUOM.equalsIgnoreCase("foot water(4°C)") ||
						toUOM.equalsIgnoreCase("inch water(60°F)") || toUOM.equalsIgnoreCase("foot water(60°F)") ||
						toUOM.equalsIgnoreCase("inch mercury(32°F)") || toUOM.equalsIgnoreCase("inch mercury(60°F)") ||
						toUOM.equalsIgnoreCase("centimeter water(4°C)") || toUOM.equalsIgnoreCase("millimeter water(4°C)")){
					// Mercury and water family, based on centimeter mercury: each multiplier is
					// target units per centimeter mercury, the same number that family's source
					// chain divides by.
					if (toUOM.equalsIgnoreCase("millimeter mercury"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("inch water(4°C)"))
						val *= 5.352534507;
					else if (toUOM.equalsIgnoreCase("foot water(4°C)"))
						val *= 0.446045139;
					else if (toUOM.equalsIgnoreCase("inch water(60°F)"))
						val *= 5.357675321;
					else if (toUOM.equalsIgnoreCase("foot water(60°F)"))
						val *= 0.446472943;
					else if (toUOM.equalsIgnoreCase("inch mercury(32°F)"))
						val *= 0.393700648;
					else if (toUOM.equalsIgnoreCase("inch mercury(60°F)"))
						val *= 0.394811733;
					else if (toUOM.equalsIgnoreCase("centimeter water(4°C)"))
						val *= 13.595434809;
					else if (toUOM.equalsIgnoreCase("millimeter water(4°C)"))
						val *= 135.954348088;

					// 0.000750064 centimeter mercury per pascal, so 1333.22 pascal gives about 1.0
					// centimeter mercury, or 10.0 once the millimeter mercury factor has applied.
					val *= 0.000750064;
				}
				else if (toUOM.equalsIgnoreCase("ton-force (short)/square foot") || toUOM.equalsIgnoreCase("ton-force (short)/square inch") || toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi") || 
						toUOM.equalsIgnoreCase("pound-force/square foot") || toUOM.equalsIgnoreCase("pound-force/square inch") || toUOM.equalsIgnoreCase("psi")){
					// Pound-force family, based on ton-force (short)/square foot: psi and its long
					// alias share 13.888888889, while ksi and kip-force/square inch share
					// 0.013888889.
					if (toUOM.equalsIgnoreCase("ton-force (short)/square inch"))
						val *= 0.006944444;
					else if (toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi"))
						val *= 0.013888889;
					else if (toUOM.equalsIgnoreCase("psi") || toUOM.equalsIgnoreCase("pound-force/square inch"))
						val *= 13.888888889;
					else if (toUOM.equalsIgnoreCase("pound-force/square foot"))
						val *= 2000.0;

					// Traced: 2 bar gives 200000 pascal, times 13.888888889 for psi, times
					// 1.0443e-05, about 29.01 psi.
					val *= 1.0443e-05;
				}
				else {
					// Target is in the pascal family itself, so no cross factor applies; pascal
					// and newton/square meter match no branch and val stays in pascals. Each
					// multiplier here is the number the source chain divides by for the same name,
					// so 1 bar becomes 100000 and then 100000 * 1e-05 = 1.0.
					if (toUOM.equalsIgnoreCase("newton/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("exapascal"))
						val *= 1e-18;
					else if (toUOM.equalsIgnoreCase("petapascal"))
						val *= 1e-15;
					else if (toUOM.equalsIgnoreCase("terapascal"))
						val *= 1e-12;
					else if (toUOM.equalsIgnoreCase("gigapascal"))
						val *= 1e-09;
					else if (toUOM.equalsIgnoreCase("megapascal"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("kilonewton/square meter"))
						val *= 0.001;
					else if (toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("millibar"))
						val *= 0.01;
					else if (toUOM.equalsIgnoreCase("dekapascal"))
						val *= 0.1;
					else if (toUOM.equalsIgnoreCase("decipascal") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("centipascal"))
						val *= 100.0;
					else if (toUOM.equalsIgnoreCase("millipascal"))
						val *= 1000.0;
					else if (toUOM.equalsIgnoreCase("micropascal"))
						val *= 1E06;
					else if (toUOM.equalsIgnoreCase("nanopascal"))
						val *= 1E09;
					else if (toUOM.equalsIgnoreCase("picopascal"))
						val *= 1E12;
					else if (toUOM.equalsIgnoreCase("femtopascal"))
						val *= 1E15;
					else if (toUOM.equalsIgnoreCase("attopascal"))
						val *= 1E18;
					else if (toUOM.equalsIgnoreCase("newton/square centimeter"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("bar"))
						val *= 1e-05;
				}
  
			    // Reached for every target in this block, since one of the four cross-family tests
			    // or the else has run.
			    result = Double.toString(val);
            }
          else if (fromUOM.equalsIgnoreCase("ton-force (short)/square foot") || fromUOM.equalsIgnoreCase("ton-force (short)/square inch") || fromUOM.equalsIgnoreCase("kip-force/square inch") || fromUOM.equalsIgnoreCase("ksi") || 
 			fromUOM.equalsIgnoreCase("pound-force/square foot") || fromUOM.equalsIgnoreCase("pound-force/square inch") || fromUOM.equalsIgnoreCase("psi")){
            	
            	// Divisors are source units per ton-force (short)/square foot, so 1 psi becomes 1
            	// / 13.888888889 = 0.072 base units.
            	if (fromUOM.equalsIgnoreCase("ton-force (short)/square foot"))
        			val = inVal;
            	else if (fromUOM.equalsIgnoreCase("ton-force (short)/square inch"))
        			val = inVal / 0.006944444;
            	else if (fromUOM.equalsIgnoreCase("kip-force/square inch") || fromUOM.equalsIgnoreCase("ksi"))
        			val = inVal / 0.013888889;
            	else if (fromUOM.equalsIgnoreCase("psi") || fromUOM.equalsIgnoreCase("pound-force/square inch"))
        			val = inVal / 13.888888889;
            	else if (fromUOM.equalsIgnoreCase("pound-force/square foot"))
            		val = inVal / 2000.0; 

				// Pascal family target: the target's own factor first, then the count of pascals
				// per ton-force (short)/square foot.
				if (toUOM.equalsIgnoreCase("pascal") || toUOM.equalsIgnoreCase("exapascal") || toUOM.equalsIgnoreCase("petapascal") || toUOM.equalsIgnoreCase("terapascal") || toUOM.equalsIgnoreCase("gigapascal") || 
						toUOM.equalsIgnoreCase("megapascal") || toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("dekapascal") || toUOM.equalsIgnoreCase("decipascal") || 
						toUOM.equalsIgnoreCase("centipascal") || toUOM.equalsIgnoreCase("millipascal") || toUOM.equalsIgnoreCase("micropascal") || toUOM.equalsIgnoreCase("nanopascal") || toUOM.equalsIgnoreCase("picopascal") || 
						toUOM.equalsIgnoreCase("femtopascal") || toUOM.equalsIgnoreCase("attopascal") || toUOM.equalsIgnoreCase("newton/square meter") || toUOM.equalsIgnoreCase("newton/square centimeter") || toUOM.equalsIgnoreCase("newton/square millimeter") || 
						toUOM.equalsIgnoreCase("kilonewton/square meter") || toUOM.equalsIgnoreCase("bar") || toUOM.equalsIgnoreCase("millibar") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter")){
					if (toUOM.equalsIgnoreCase("newton/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("exapascal"))
						val *= 1e-18;
					else if (toUOM.equalsIgnoreCase("petapascal"))
						val *= 1e-15;
					else if (toUOM.equalsIgnoreCase("terapascal"))
						val *= 1e-12;
					else if (toUOM.equalsIgnoreCase("gigapascal"))
						val *= 1e-09;
					else if (toUOM.equalsIgnoreCase("megapascal"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("kilonewton/square meter"))
						val *= 0.001;
					else if (toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("millibar"))
						val *= 0.01;
					else if (toUOM.equalsIgnoreCase("dekapascal"))
						val *= 0.1;
					else if (toUOM.equalsIgnoreCase("decipascal") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("centipascal"))
						val *= 100.0;
					else if (toUOM.equalsIgnoreCase("millipascal"))
						val *= 1000.0;
					else if (toUOM.equalsIgnoreCase("micropascal"))
						val *= 1E06;
					else if (toUOM.equalsIgnoreCase("nanopascal"))
						val *= 1E09;
					else if (toUOM.equalsIgnoreCase("picopascal"))
						val *= 1E12;
					else if (toUOM.equalsIgnoreCase("femtopascal"))
						val *= 1E15;
					else if (toUOM.equalsIgnoreCase("attopascal"))
						val *= 1E18;
					else if (toUOM.equalsIgnoreCase("newton/square centimeter"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("bar"))
						val *= 1e-05;

					// 1 psi: 0.072 * 95760.517960678 is about 6894.76 pascal; with kilopascal as
					// target the extra 0.001 makes it about 6.895.
					val *= 95760.517960678;
				}
				else if (toUOM.equalsIgnoreCase("poundal/square foot") || toUOM.equalsIgnoreCase("torr") || toUOM.equalsIgnoreCase("standard atmosphere")){
					if (toUOM.equalsIgnoreCase("torr"))
						val *= 0.011162148;
					else if (toUOM.equalsIgnoreCase("standard atmosphere"))
						val *= 1.4687e-05;

					// 64348.097112865 poundal/square foot per ton-force (short)/square foot; torr
					// and standard atmosphere add their poundal-family factors before it.
					val *= 64348.097112865;
				}
				else if (toUOM.equalsIgnoreCase("kilogram-force/square meter") || toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("kilogram-force/square millimeter") || toUOM.equalsIgnoreCase("gram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical")){
					if (toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("gram-force/square centimeter"))
						val *= 0.1;

					// 9764.855272767 kilogram-force/square meter per ton-force (short)/square
					// foot.
					val *= 9764.855272767;
				}
				else if (toUOM.equalsIgnoreCase("centimeter mercury") || toUOM.equalsIgnoreCase("millimeter mercury") || toUOM.equalsIgnoreCase("inch water(4°C)") || toUOM.equalsIgnoreCase("foot water(4°C)") ||
						toUOM.equalsIgnoreCase("inch water(60°F)") || toUOM.equalsIgnoreCase("foot water(60°F)") ||
						toUOM.equalsIgnoreCase("inch mercury(32°F)") || toUOM.equalsIgnoreCase("inch mercury(60°F)") ||
						toUOM.equalsIgnoreCase("centimeter water(4°C)") || toUOM.equalsIgnoreCase("millimeter water(4°C)")){
					if (toUOM.equalsIgnoreCase("millimeter mercury"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("inch water(4°C)"))
						val *= 5.352534507;
					else if (toUOM.equalsIgnoreCase("foot water(4°C)"))
						val *= 0.446045139;
					else if (toUOM.equalsIgnoreCase("inch water(60°F)"))
						val *= 5.357675321;
					else if (toUOM.equalsIgnoreCase("foot water(60°F)"))
						val *= 0.446472943;
					else if (toUOM.equalsIgnoreCase("inch mercury(32°F)"))
						val *= 0.393700648;
					else if (toUOM.equalsIgnoreCase("inch mercury(60°F)"))
						val *= 0.394811733;
					else if (toUOM.equalsIgnoreCase("centimeter water(4°C)"))
						val *= 13.595434809;
					else if (toUOM.equalsIgnoreCase("millimeter water(4°C)"))
						val *= 135.954348088;

					// 71.826493722 centimeter mercury per ton-force (short)/square foot.
					val *= 71.826493722;
				}
				else {
					// Same family, so only the target factor: 1 ksi gives 1 / 0.013888889, about
					// 72 base units, and times 13.888888889 about 1000 psi.
					if (toUOM.equalsIgnoreCase("ton-force (short)/square inch"))
						val *= 0.006944444;
					else if (toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi"))
						val *= 0.013888889;
					else if (toUOM.equalsIgnoreCase("psi") || toUOM.equalsIgnoreCase("pound-force/square inch"))
						val *= 13.888888889;
					else if (toUOM.equalsIgnoreCase("pound-force/square foot"))
						val *= 2000.0;
				}

			    result = Double.toString(val);
            }
            else if (fromUOM.equalsIgnoreCase("centimeter mercury") || fromUOM.equalsIgnoreCase("millimeter mercury") || fromUOM.equalsIgnoreCase("inch water(4°C)") || fromUOM.equalsIgnoreCase("foot water(4°C)") ||
                    fromUOM.equalsIgnoreCase("inch water(60°F)") || fromUOM.equalsIgnoreCase("foot water(60°F)") ||
                    fromUOM.equalsIgnoreCase("inch mercury(32°F)") || fromUOM.equalsIgnoreCase("inch mercury(60°F)") ||
                    fromUOM.equalsIgnoreCase("centimeter water(4°C)") || fromUOM.equalsIgnoreCase("millimeter water(4°C)")){
            	
            	// Divisors are source units per centimeter mercury, so 10 millimeter mercury gives
            	// 1.0 centimeter mercury.
            	if (fromUOM.equalsIgnoreCase("centimeter mercury"))
        			val = inVal;
            	else if (fromUOM.equalsIgnoreCase("millimeter mercury"))
        			val = inVal / 10.0;
            	else if (fromUOM.equalsIgnoreCase("inch water(4°C)"))
        			val = inVal / 5.352534507;
            	else if (fromUOM.equalsIgnoreCase("foot water(4°C)"))
        			val = inVal / 0.446045139;
            	else if (fromUOM.equalsIgnoreCase("inch water(60°F)"))
        			val = inVal / 5.357675321;
            	else if (fromUOM.equalsIgnoreCase("foot water(60°F)"))
        			val = inVal / 0.446472943;
            	else if (fromUOM.equalsIgnoreCase("inch mercury(32°F)"))
        			val = inVal / 0.393700648;
            	else if (fromUOM.equalsIgnoreCase("inch mercury(60°F)"))
        			val = inVal / 0.394811733;
            	else if (fromUOM.equalsIgnoreCase("centimeter water(4°C)"))
        			val = inVal / 13.595434809;
            	else if (fromUOM.equalsIgnoreCase("millimeter water(4°C)"))
        			val = inVal / 135.954348088;

				if (toUOM.equalsIgnoreCase("pascal") || toUOM.equalsIgnoreCase("exapascal") || toUOM.equalsIgnoreCase("petapascal") || toUOM.equalsIgnoreCase("terapascal") || toUOM.equalsIgnoreCase("gigapascal") || 
						toUOM.equalsIgnoreCase("megapascal") || toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("dekapascal") || toUOM.equalsIgnoreCase("decipascal") || 
						toUOM.equalsIgnoreCase("centipascal") || toUOM.equalsIgnoreCase("millipascal") || toUOM.equalsIgnoreCase("micropascal") || toUOM.equalsIgnoreCase("nanopascal") || toUOM.equalsIgnoreCase("picopascal") || 
						toUOM.equalsIgnoreCase("femtopascal") || toUOM.equalsIgnoreCase("attopascal") || toUOM.equalsIgnoreCase("newton/square meter") || toUOM.equalsIgnoreCase("newton/square centimeter") || toUOM.equalsIgnoreCase("newton/square millimeter") || 
						toUOM.equalsIgnoreCase("kilonewton/square meter") || toUOM.equalsIgnoreCase("bar") || toUOM.equalsIgnoreCase("millibar") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter")){
					if (toUOM.equalsIgnoreCase("newton/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("exapascal"))
						val *= 1e-18;
					else if (toUOM.equalsIgnoreCase("petapascal"))
						val *= 1e-15;
					else if (toUOM.equalsIgnoreCase("terapascal"))
						val *= 1e-12;
					else if (toUOM.equalsIgnoreCase("gigapascal"))
						val *= 1e-09;
					else if (toUOM.equalsIgnoreCase("megapascal"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("kilonewton/square meter"))
						val *= 0.001;
					else if (toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("millibar"))
						val *= 0.01;
					else if (toUOM.equalsIgnoreCase("dekapascal"))
						val *= 0.1;
					else if (toUOM.equalsIgnoreCase("decipascal") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("centipascal"))
						val *= 100.0;
					else if (toUOM.equalsIgnoreCase("millipascal"))
						val *= 1000.0;
					else if (toUOM.equalsIgnoreCase("micropascal"))
						val *= 1E06;
					else if (toUOM.equalsIgnoreCase("nanopascal"))
						val *= 1E09;
					else if (toUOM.equalsIgnoreCase("picopascal"))
						val *= 1E12;
					else if (toUOM.equalsIgnoreCase("femtopascal"))
						val *= 1E15;
					else if (toUOM.equalsIgnoreCase("attopascal"))
						val *= 1E18;
					else if (toUOM.equalsIgnoreCase("newton/square centimeter"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("bar"))
						val *= 1e-05;

					// 1333.22 pascal per centimeter mercury: 10 millimeter mercury gives 1.0,
					// times 0.001 for kilopascal, times 1333.22 = 1.33322 kilopascal.
					val *= 1333.22;
				}
				else if (toUOM.equalsIgnoreCase("poundal/square foot") || toUOM.equalsIgnoreCase("torr") || toUOM.equalsIgnoreCase("standard atmosphere")){
					if (toUOM.equalsIgnoreCase("torr"))
						val *= 0.011162148;
					else if (toUOM.equalsIgnoreCase("standard atmosphere"))
						val *= 1.4687e-05;

					// 895.882477035 poundal/square foot per centimeter mercury.
					val *= 895.882477035;
				}
				else if (toUOM.equalsIgnoreCase("kilogram-force/square meter") || toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("kilogram-force/square millimeter") || toUOM.equalsIgnoreCase("gram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical")){
					if (toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical"))
						val *= 0.0001;
					else if (toUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
						val *= 1e-06;
					else if (toUOM.equalsIgnoreCase("gram-force/square centimeter"))
						val *= 0.1;

					// 135.950604947 kilogram-force/square meter per centimeter mercury.
					val *= 135.950604947;
				}
				else if (toUOM.equalsIgnoreCase("ton-force (short)/square foot") || toUOM.equalsIgnoreCase("ton-force (short)/square inch") || toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi") || 
						toUOM.equalsIgnoreCase("pound-force/square foot") || toUOM.equalsIgnoreCase("pound-force/square inch") || toUOM.equalsIgnoreCase("psi")){
					if (toUOM.equalsIgnoreCase("ton-force (short)/square inch"))
						val *= 0.006944444;
					else if (toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi"))
						val *= 0.013888889;
					else if (toUOM.equalsIgnoreCase("psi") || toUOM.equalsIgnoreCase("pound-force/square inch"))
						val *= 13.888888889;
					else if (toUOM.equalsIgnoreCase("pound-force/square foot"))
						val *= 2000.0;

					// 0.013922439 ton-force (short)/square foot per centimeter mercury.
					val *= 0.013922439;
				}
				else {
					// Between mercury and water columns only the two unit factors apply: 1 inch
					// mercury(32°F) gives 1 / 0.393700648, about 2.54 centimeter mercury, and
					// times 135.954348088 about 345.3 millimeter water(4°C).
					if (toUOM.equalsIgnoreCase("millimeter mercury"))
						val *= 10.0;
					else if (toUOM.equalsIgnoreCase("inch water(4°C)"))
						val *= 5.352534507;
					else if (toUOM.equalsIgnoreCase("foot water(4°C)"))
						val *= 0.446045139;
					else if (toUOM.equalsIgnoreCase("inch water(60°F)"))
						val *= 5.357675321;
					else if (toUOM.equalsIgnoreCase("foot water(60°F)"))
						val *= 0.446472943;
					else if (toUOM.equalsIgnoreCase("inch mercury(32°F)"))
						val *= 0.393700648;
					else if (toUOM.equalsIgnoreCase("inch mercury(60°F)"))
						val *= 0.394811733;
					else if (toUOM.equalsIgnoreCase("centimeter water(4°C)"))
						val *= 13.595434809;
					else if (toUOM.equalsIgnoreCase("millimeter water(4°C)"))
						val *= 135.954348088;
				}
            	
			    result = Double.toString(val);
            }
        else if (fromUOM.equalsIgnoreCase("kilogram-force/square meter") || fromUOM.equalsIgnoreCase("kilogram-force/square centimeter") || fromUOM.equalsIgnoreCase("kilogram-force/square millimeter") || fromUOM.equalsIgnoreCase("gram-force/square centimeter") || fromUOM.equalsIgnoreCase("atmosphere technical")){
        	
        	// Divisors are source units per kilogram-force/square meter, so 1 atmosphere technical
        	// gives 1 / 0.0001 = 10000.
        	if (fromUOM.equalsIgnoreCase("kilogram-force/square meter"))
    			val = inVal;
        	else if (fromUOM.equalsIgnoreCase("kilogram-force/square centimeter") || fromUOM.equalsIgnoreCase("atmosphere technical"))
    			val = inVal / 0.0001;
        	else if (fromUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
    			val = inVal / 1e-06;
        	else if (fromUOM.equalsIgnoreCase("gram-force/square centimeter"))
    			val = inVal / 0.1;

			if (toUOM.equalsIgnoreCase("pascal") || toUOM.equalsIgnoreCase("exapascal") || toUOM.equalsIgnoreCase("petapascal") || toUOM.equalsIgnoreCase("terapascal") || toUOM.equalsIgnoreCase("gigapascal") || 
					toUOM.equalsIgnoreCase("megapascal") || toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("dekapascal") || toUOM.equalsIgnoreCase("decipascal") || 
					toUOM.equalsIgnoreCase("centipascal") || toUOM.equalsIgnoreCase("millipascal") || toUOM.equalsIgnoreCase("micropascal") || toUOM.equalsIgnoreCase("nanopascal") || toUOM.equalsIgnoreCase("picopascal") || 
					toUOM.equalsIgnoreCase("femtopascal") || toUOM.equalsIgnoreCase("attopascal") || toUOM.equalsIgnoreCase("newton/square meter") || toUOM.equalsIgnoreCase("newton/square centimeter") || toUOM.equalsIgnoreCase("newton/square millimeter") || 
					toUOM.equalsIgnoreCase("kilonewton/square meter") || toUOM.equalsIgnoreCase("bar") || toUOM.equalsIgnoreCase("millibar") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter")){
				if (toUOM.equalsIgnoreCase("newton/square millimeter"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("exapascal"))
					val *= 1e-18;
				else if (toUOM.equalsIgnoreCase("petapascal"))
					val *= 1e-15;
				else if (toUOM.equalsIgnoreCase("terapascal"))
					val *= 1e-12;
				else if (toUOM.equalsIgnoreCase("gigapascal"))
					val *= 1e-09;
				else if (toUOM.equalsIgnoreCase("megapascal"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("kilonewton/square meter"))
					val *= 0.001;
				else if (toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("millibar"))
					val *= 0.01;
				else if (toUOM.equalsIgnoreCase("dekapascal"))
					val *= 0.1;
				else if (toUOM.equalsIgnoreCase("decipascal") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter"))
					val *= 10.0;
				else if (toUOM.equalsIgnoreCase("centipascal"))
					val *= 100.0;
				else if (toUOM.equalsIgnoreCase("millipascal"))
					val *= 1000.0;
				else if (toUOM.equalsIgnoreCase("micropascal"))
					val *= 1E06;
				else if (toUOM.equalsIgnoreCase("nanopascal"))
					val *= 1E09;
				else if (toUOM.equalsIgnoreCase("picopascal"))
					val *= 1E12;
				else if (toUOM.equalsIgnoreCase("femtopascal"))
					val *= 1E15;
				else if (toUOM.equalsIgnoreCase("attopascal"))
					val *= 1E18;
				else if (toUOM.equalsIgnoreCase("newton/square centimeter"))
					val *= 0.0001;
				else if (toUOM.equalsIgnoreCase("bar"))
					val *= 1e-05;

				// 9.80665 pascal per kilogram-force/square meter, so 1 atmosphere technical to
				// pascal is 10000 * 9.80665 = 98066.5.
				val *= 9.80665;
			}
			else if (toUOM.equalsIgnoreCase("poundal/square foot") || toUOM.equalsIgnoreCase("torr") || toUOM.equalsIgnoreCase("standard atmosphere")){
				if (toUOM.equalsIgnoreCase("torr"))
					val *= 0.011162148;
				else if (toUOM.equalsIgnoreCase("standard atmosphere"))
					val *= 1.4687e-05;

				// 6.58976455 poundal/square foot per kilogram-force/square meter.
				val *= 6.58976455;
			}
			else if (toUOM.equalsIgnoreCase("ton-force (short)/square foot") || toUOM.equalsIgnoreCase("ton-force (short)/square inch") || toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi") || 
					toUOM.equalsIgnoreCase("pound-force/square foot") || toUOM.equalsIgnoreCase("pound-force/square inch") || toUOM.equalsIgnoreCase("psi")){
				if (toUOM.equalsIgnoreCase("ton-force (short)/square inch"))
					val *= 0.006944444;
				else if (toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi"))
					val *= 0.013888889;
				else if (toUOM.equalsIgnoreCase("psi") || toUOM.equalsIgnoreCase("pound-force/square inch"))
					val *= 13.888888889;
				else if (toUOM.equalsIgnoreCase("pound-force/square foot"))
					val *= 2000.0;

				// 0.000102408 ton-force (short)/square foot per kilogram-force/square meter.
				val *= 0.000102408;
			}
			else if (toUOM.equalsIgnoreCase("centimeter mercury") || toUOM.equalsIgnoreCase("millimeter mercury") || toUOM.equalsIgnoreCase("inch water(4°C)") || toUOM.equalsIgnoreCase("foot water(4°C)") ||
					toUOM.equalsIgnoreCase("inch water(60°F)") || toUOM.equalsIgnoreCase("foot water(60°F)") ||
					toUOM.equalsIgnoreCase("inch mercury(32°F)") || toUOM.equalsIgnoreCase("inch mercury(60°F)") ||
					toUOM.equalsIgnoreCase("centimeter water(4°C)") || toUOM.equalsIgnoreCase("millimeter water(4°C)")){
				if (toUOM.equalsIgnoreCase("millimeter mercury"))
					val *= 10.0;
				else if (toUOM.equalsIgnoreCase("inch water(4°C)"))
					val *= 5.352534507;
				else if (toUOM.equalsIgnoreCase("foot water(4°C)"))
					val *= 0.446045139;
				else if (toUOM.equalsIgnoreCase("inch water(60°F)"))
					val *= 5.357675321;
				else if (toUOM.equalsIgnoreCase("foot water(60°F)"))
					val *= 0.446472943;
				else if (toUOM.equalsIgnoreCase("inch mercury(32°F)"))
					val *= 0.393700648;
				else if (toUOM.equalsIgnoreCase("inch mercury(60°F)"))
					val *= 0.394811733;
				else if (toUOM.equalsIgnoreCase("centimeter water(4°C)"))
					val *= 13.595434809;
				else if (toUOM.equalsIgnoreCase("millimeter water(4°C)"))
					val *= 135.954348088;

				// 0.007355613 centimeter mercury per kilogram-force/square meter.
				val *= 0.007355613;
			}
			else {
				// Within the family only the target factor applies: 5 kilogram-force/square
				// centimeter gives 50000, times 0.1 = 5000 gram-force/square centimeter.
				if (toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical"))
					val *= 0.0001;
				else if (toUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("gram-force/square centimeter"))
					val *= 0.1;
			}
			
		    result = Double.toString(val);
        }
        else if (fromUOM.equalsIgnoreCase("poundal/square foot") || fromUOM.equalsIgnoreCase("torr") || fromUOM.equalsIgnoreCase("standard atmosphere")){
        	
        	// Divisors are source units per poundal/square foot; the torr and standard atmosphere
        	// factors are the same ones every other family's poundal chain multiplies by.
        	if (fromUOM.equalsIgnoreCase("poundal/square foot"))
    			val = inVal;
        	else if (fromUOM.equalsIgnoreCase("torr"))
    			val = inVal / 0.011162148;
        	else if (fromUOM.equalsIgnoreCase("standard atmosphere"))
    			val = inVal / 1.4687e-05;

			if (toUOM.equalsIgnoreCase("pascal") || toUOM.equalsIgnoreCase("exapascal") || toUOM.equalsIgnoreCase("petapascal") || toUOM.equalsIgnoreCase("terapascal") || toUOM.equalsIgnoreCase("gigapascal") || 
					toUOM.equalsIgnoreCase("megapascal") || toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("dekapascal") || toUOM.equalsIgnoreCase("decipascal") || 
					toUOM.equalsIgnoreCase("centipascal") || toUOM.equalsIgnoreCase("millipascal") || toUOM.equalsIgnoreCase("micropascal") || toUOM.equalsIgnoreCase("nanopascal") || toUOM.equalsIgnoreCase("picopascal") || 
					toUOM.equalsIgnoreCase("femtopascal") || toUOM.equalsIgnoreCase("attopascal") || toUOM.equalsIgnoreCase("newton/square meter") || toUOM.equalsIgnoreCase("newton/square centimeter") || toUOM.equalsIgnoreCase("newton/square millimeter") || 
					toUOM.equalsIgnoreCase("kilonewton/square meter") || toUOM.equalsIgnoreCase("bar") || toUOM.equalsIgnoreCase("millibar") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter")){
				if (toUOM.equalsIgnoreCase("newton/square millimeter"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("exapascal"))
					val *= 1e-18;
				else if (toUOM.equalsIgnoreCase("petapascal"))
					val *= 1e-15;
				else if (toUOM.equalsIgnoreCase("terapascal"))
					val *= 1e-12;
				else if (toUOM.equalsIgnoreCase("gigapascal"))
					val *= 1e-09;
				else if (toUOM.equalsIgnoreCase("megapascal"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("kilopascal") || toUOM.equalsIgnoreCase("kilonewton/square meter"))
					val *= 0.001;
				else if (toUOM.equalsIgnoreCase("hectopascal") || toUOM.equalsIgnoreCase("millibar"))
					val *= 0.01;
				else if (toUOM.equalsIgnoreCase("dekapascal"))
					val *= 0.1;
				else if (toUOM.equalsIgnoreCase("decipascal") || toUOM.equalsIgnoreCase("microbar") || toUOM.equalsIgnoreCase("dyne/square centimeter"))
					val *= 10.0;
				else if (toUOM.equalsIgnoreCase("centipascal"))
					val *= 100.0;
				else if (toUOM.equalsIgnoreCase("millipascal"))
					val *= 1000.0;
				else if (toUOM.equalsIgnoreCase("micropascal"))
					val *= 1E06;
				else if (toUOM.equalsIgnoreCase("nanopascal"))
					val *= 1E09;
				else if (toUOM.equalsIgnoreCase("picopascal"))
					val *= 1E12;
				else if (toUOM.equalsIgnoreCase("femtopascal"))
					val *= 1E15;
				else if (toUOM.equalsIgnoreCase("attopascal"))
					val *= 1E18;
				else if (toUOM.equalsIgnoreCase("newton/square centimeter"))
					val *= 0.0001;
				else if (toUOM.equalsIgnoreCase("bar"))
					val *= 1e-05;

				// 1.488163944 pascal per poundal/square foot: 760 torr gives 760 / 0.011162148,
				// about 68087.3, and times 1.488163944 about 101325 pascal.
				val *= 1.488163944;
			}
			else if (toUOM.equalsIgnoreCase("ton-force (short)/square foot") || toUOM.equalsIgnoreCase("ton-force (short)/square inch") || toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi") || 
					toUOM.equalsIgnoreCase("pound-force/square foot") || toUOM.equalsIgnoreCase("pound-force/square inch") || toUOM.equalsIgnoreCase("psi")){
				if (toUOM.equalsIgnoreCase("ton-force (short)/square inch"))
					val *= 0.006944444;
				else if (toUOM.equalsIgnoreCase("kip-force/square inch") || toUOM.equalsIgnoreCase("ksi"))
					val *= 0.013888889;
				else if (toUOM.equalsIgnoreCase("psi") || toUOM.equalsIgnoreCase("pound-force/square inch"))
					val *= 13.888888889;
				else if (toUOM.equalsIgnoreCase("pound-force/square foot"))
					val *= 2000.0;

				// 1.554e-05 ton-force (short)/square foot per poundal/square foot.
				val *= 1.554e-05;
			}
			else if (toUOM.equalsIgnoreCase("kilogram-force/square meter") || toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("kilogram-force/square millimeter") || toUOM.equalsIgnoreCase("gram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical")){
				if (toUOM.equalsIgnoreCase("kilogram-force/square centimeter") || toUOM.equalsIgnoreCase("atmosphere technical"))
					val *= 0.0001;
				else if (toUOM.equalsIgnoreCase("kilogram-force/square millimeter"))
					val *= 1e-06;
				else if (toUOM.equalsIgnoreCase("gram-force/square centimeter"))
					val *= 0.1;

				// 0.15175049 kilogram-force/square meter per poundal/square foot.
				val *= 0.15175049;
			}
			else if (toUOM.equalsIgnoreCase("centimeter mercury") || toUOM.equalsIgnoreCase("millimeter mercury") || toUOM.equalsIgnoreCase("inch water(4°C)") || toUOM.equalsIgnoreCase("foot water(4°C)") ||
					toUOM.equalsIgnoreCase("inch water(60°F)") || toUOM.equalsIgnoreCase("foot water(60°F)") ||
					toUOM.equalsIgnoreCase("inch mercury(32°F)") || toUOM.equalsIgnoreCase("inch mercury(60°F)") ||
					toUOM.equalsIgnoreCase("centimeter water(4°C)") || toUOM.equalsIgnoreCase("millimeter water(4°C)")){
				if (toUOM.equalsIgnoreCase("millimeter mercury"))
					val *= 10.0;
				else if (toUOM.equalsIgnoreCase("inch water(4°C)"))
					val *= 5.352534507;
				else if (toUOM.equalsIgnoreCase("foot water(4°C)"))
					val *= 0.446045139;
				else if (toUOM.equalsIgnoreCase("inch water(60°F)"))
					val *= 5.357675321;
				else if (toUOM.equalsIgnoreCase("foot water(60°F)"))
					val *= 0.446472943;
				else if (toUOM.equalsIgnoreCase("inch mercury(32°F)"))
					val *= 0.393700648;
				else if (toUOM.equalsIgnoreCase("inch mercury(60°F)"))
					val *= 0.394811733;
				else if (toUOM.equalsIgnoreCase("centimeter water(4°C)"))
					val *= 13.595434809;
				else if (toUOM.equalsIgnoreCase("millimeter water(4°C)"))
					val *= 135.954348088;

				// 0.001116218 centimeter mercury per poundal/square foot.
				val *= 0.001116218;
			}
			else {
				// Poundal family to itself: 1 standard atmosphere gives 1 / 1.4687e-05, about
				// 68087.4, and times 0.011162148 about 760 torr.
				if (toUOM.equalsIgnoreCase("torr"))
					val *= 0.011162148;
				else if (toUOM.equalsIgnoreCase("standard atmosphere"))
					val *= 1.4687e-05;
			}
			
		    // Each listed name falls into one of the five blocks, so a ready input always reaches
		    // one of these result assignments; a name outside all five tests would leave result at
		    // its earlier value.
		    result = Double.toString(val);
        }
 
    }

}
