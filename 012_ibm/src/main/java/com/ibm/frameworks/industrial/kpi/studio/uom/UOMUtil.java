package com.ibm.frameworks.industrial.kpi.studio.uom;

import com.ibm.frameworks.industrial.studio.Messages;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for units of measurement (UOM) 
 */
public class UOMUtil {

   
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Private so no instances can be made; all members are static.
     */
    private UOMUtil()  { //Not instantiable; this class only has static methods.
    }
	
    /**
     * This map is separate from UOMConstants.map and also holds Scalar and the unknown type.
     */
    private static Map<String, String[]> map = new HashMap<String, String[]>();
    /**
     * Maps each UOM to its type. A UOM listed under two types, such as "minute" under Angle and
     * Time, keeps whichever type is iterated last.
     */
    private static Map<String, String> lookupMap = new HashMap<String, String>();
    private static String[] uomTypeCached;
    private static  String[] uomTypeOrderedCached;
    private static String[] orderedUOMS;
    
    /** Key used to lookup an i18n message for the unknown type */
    private static final String UNKNOWN_UOM_TYPE_KEY = "com.ibm.iss.iic.studio.uom.unknown";
    /** Unknown uom type */
    private static final String UNKNOWN_UOM_TYPE = Messages.getMessage(UNKNOWN_UOM_TYPE_KEY);
    
    /**
     * Lookup the UOM type for a give UOM
     * @param uom
     * @return the UOM type for a given UOM or Unknown
     */
    public static String lookupUOMType(String uom)
    {
    	// Rebuilds the lookup entries on every call. The puts are idempotent, so the result does
    	// not change.
    	initLookupMap();
    	String type = lookupMap.get(uom);
        // A null or unlisted UOM gives the localized unknown type, never null.
        return (type == null) ? getUnknownUomType() : type;
    }
    
    /**
     * Retrieves the UOM types in map order
     * @return the UOM types
     */
    public static String[] getUOMTypes()
    {
    	initMap();
    	// Returns the shared cached array, so callers must not modify it.
    	return uomTypeCached;
    }
    
    /**
     * Retrieves the UOM types in sorted order
     * @return the UOM types sorted ignoring case
     */
    public static String[] getOrderedUOMTypes()
    {
    	initMap();
    	return uomTypeOrderedCached;
    }
    
    /**
     * Retrieves the UOMs of a UOM type
     * @param type the UOM type
     * @return the UOMs of the type, or an empty array if the type is unknown
     */
    public static String[] getUOMs(String type)
    {
    	
    	initMap();
    	String[] uoms = map.get(type);
    	// An unlisted type gets a new empty array. The unknown type also maps to an empty array.
    	return(uoms == null) ? new String[]{} : uoms;
    }
    
    public static String[] getOrderedUOMs()
    {
    	// Built once on first use and shared afterwards, so callers must not modify it.
    	if (orderedUOMS == null)
    	{
    		initLookupMap();
    		orderedUOMS = lookupMap.keySet().toArray(new String[lookupMap.size()]);
    		// Sorts ascending ignoring case. Names that differ only by case keep no defined
    		// relative order.
    		Arrays.sort(orderedUOMS, new UOMComaparator());
    		return orderedUOMS;
    	}
    	else
    	{
    		return orderedUOMS;
    	}
    }
    
    /**
     * Initialize the map of UOMs (key= UOM type, value = uoms)
     */
    private static void initMap()
    {
    	// An empty map is the only test for "not yet filled", so the cached type arrays are set
    	// together with it, once.
    	if (map.isEmpty())
    	{
	    	map.put(UOMConstants.ACCELERATION, UOMConstants.UNITS_ACCELERATION);
	        map.put(UOMConstants.ABSORBEDDOSE, UOMConstants.UNITS_ABSORBED_DOSE);
	        map.put(UOMConstants.ANGLES, UOMConstants.UNITS_ANGLE);
	        map.put(UOMConstants.ANGULAR_VELOCITY, UOMConstants.UNITS_ANGULAR_VELOCITY);
	        map.put(UOMConstants.AREA, UOMConstants.UNITS_AREA);
	        map.put(UOMConstants.CAPACITANCE, UOMConstants.UNITS_CAPACITANCE);
	        map.put(UOMConstants.ELECTRIC_CONDUCTANCE, UOMConstants.UNITS_ELECTRIC_CONDUCTANCE);
	        map.put(UOMConstants.ELECTRIC_CURRENT, UOMConstants.UNITS_ELECTRIC_CURRENT);
	        map.put(UOMConstants.ELECTRIC_POTENTIAL, UOMConstants.UNITS_ELECTRIC_POTENTIAL);
	        map.put(UOMConstants.ELECTRIC_RESISTANCE, UOMConstants.UNITS_ELECTRIC_RESISTANCE);
	        map.put(UOMConstants.FLOW_RATE_VOLUME, UOMConstants.UNITS_FLOW_RATE_VOLUME);
	        map.put(UOMConstants.ILLUMINATION, UOMConstants.UNITS_ILLUMINATION);
	        map.put(UOMConstants.INDUCTANCE, UOMConstants.UNITS_INDUCTANCE);
	        map.put(UOMConstants.LENGTH, UOMConstants.UNITS_LENGTH);
	        map.put(UOMConstants.LEVEL, UOMConstants.UNITS_LEVEL);
	        map.put(UOMConstants.MAGNETIC_FLUX, UOMConstants.UNITS_MAGNETIC_FLUX);
	        map.put(UOMConstants.MAGNETIC_FLUX_DENSITY, UOMConstants.UNITS_MAGNETIC_FLUX_DENSITY);
	        map.put(UOMConstants.PRESSURE, UOMConstants.UNITS_PRESSURE);
	        map.put(UOMConstants.SCALAR, UOMConstants.UNITS_SCALAR);
	        map.put(UOMConstants.TEMPERATURE, UOMConstants.UNITS_TEMPERATURE);
	        map.put(UOMConstants.TIME, UOMConstants.UNITS_TIME);
	        map.put(UOMConstants.VELOCITY, UOMConstants.UNITS_VELOCITY);
	        map.put(UOMConstants.VOLUME, UOMConstants.UNITS_VOLUME);
	        map.put(UOMConstants.WEIGHT, UOMConstants.UNITS_WEIGHT);
	        // The unknown type is a real key, so it appears in both type lists and in getUOMs.
	        map.put(getUnknownUomType(), new String[]{}); //Unknown uom
	       
	        // This keeps HashMap iteration order, which is unspecified.
	        uomTypeCached = map.keySet().toArray(new String[map.size()]);
	        
	        String[] typesArray = map.keySet().toArray(new String[map.size()]);
			// Sorted separately from the cached array above, so the two arrays never share order.
			Arrays.sort(typesArray, String.CASE_INSENSITIVE_ORDER);
	        uomTypeOrderedCached = typesArray;
    	}
    }
    
    
    /**
     * Initialize the lookup map (key= UOM, value = UOM type)
     */
    private static void initLookupMap()
    {
    	initMap(); //Make sure map has been initialized
    	
    	//Populate the lookup map with UOM as the key where values is UOM type
    	for (Iterator<Map.Entry<String, String[]>> it = map.entrySet().iterator(); it.hasNext(); )
    	{ 
    		Map.Entry<String, String[]> entry = it.next();
    		String type = entry.getKey();
    		String[] uoms = entry.getValue();
    		for (int i=0; i<uoms.length; i++)
    		{
    			lookupMap.put(uoms[i], type);
    		}
    	}
    }
    
    
    /**
     * Splits a camel cased string and optionally add a character between words
     * 
     * @param camelCaseString the String to split
     * @param optionalSeparator the String inserted before each uppercase letter, or null for none
     * @return a well formed String
     */
    public static String splitCamelCase(String camelCaseString,  String optionalSeparator) 
    {
    	// A null string throws here. An empty or all-blank string returns "".
    	String trimmedString = camelCaseString.trim();
    	int n = trimmedString.length();
    	// Twice the length is enough for a one-character separator before every letter.
    	StringBuilder sb = new StringBuilder(n*2);
    	
        for (int i = 0; i < n; i++)
        {
        	char c = trimmedString.charAt(i);
        	int x = (int)c;
     		if (optionalSeparator == null) optionalSeparator = "";
     		// Only ASCII A to Z count as uppercase, so accented capitals get no separator. Each
     		// capital is split, e.g. "ABC" becomes "A B C" with " ".
     		if (x >=  65 && x <= 90) //check for ASCII uppercase letters
     		{
     			sb.append(optionalSeparator).append(c);
     		}
     		else
     		{
     			sb.append(c);
     		}
        }
        
        // The trim only removes a leading separator when the separator is whitespace, e.g.
        // "Length" with "-" gives "-Length".
        String convertedString = sb.toString().trim();
        sb = null;
        return convertedString;
    }
    
    private static String  getUnknownUomType()
    {
    	return UNKNOWN_UOM_TYPE;
    }
    

}
