package com.ibm.frameworks.industrial.studio.UOM;

import com.ibm.frameworks.industrial.studio.Messages;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used to store the configuration file values obtained after parsing 
 * the configuration XML file.
 *
 */
public class UOMConfig {
   
    /**
     * Key is "measurement:opcunit", both lowercased, and the value is the lowercased conversion
     * unit, for example "pressure:psi" -> "bar".
     */
    HashMap<String, String>unitMapping;
    /**
     * Key is the lowercased measurement type; the value keeps its case because it is a class name
     * passed to Class.forName.
     */
    HashMap<String, String>conversionClass;
    /**
     * Key is "unittype:measurement", both lowercased; the unit value keeps its original case.
     */
    HashMap<String, String>defaultUnit;
    
    public UOMConfig(){
        unitMapping=new HashMap<String, String>();
		conversionClass=new HashMap<String, String>();
		defaultUnit=new HashMap<String, String>();
    }

    /**
     * These methods are accessors and mutator methods for the unitMapping hash map
     * which contains the mapping from Measurement to the class name
     */
	public HashMap<String, String> getUnitMapping() {
		// Returns the live map, so changes made by callers affect every lookup.
		return unitMapping;
	}
	
	//This takes in all the three fields in the ordered populates the hashmap
	public void addMapping(String measurementType, String fromOPC ,String toConversion ){
		
	    //Storing values in lowercase
		unitMapping.put((measurementType.trim().toLowerCase()) + ":"+
		 				   (fromOPC.trim().toLowerCase()),
						(toConversion.trim().toLowerCase()));
		
	}

	/**
	 * These methods are accessors and mutator methods for the conversionClass hash map
	 * which contains the mapping from Measurement to the class name of a given unit type
	 */
	public HashMap<String, String> getConversionClass() {
		return conversionClass;
	}

	//This takes in both the fields in the ordered pair and populates the hashmap
	public void addConversionClass(String measurementType, String className) {
		// The class name is trimmed but not lowercased, since Java class names are case-sensitive.
		this.conversionClass.put(measurementType.trim().toLowerCase(), className.trim());
	}

	@Override
	public String toString() {
		
		String value=Messages.getMessage("UOMConfig.1") ;//$NON-NLS-1$
		// Entries are appended with no separator between them, in HashMap iteration order, which
		// is unspecified.
		Iterator iter=unitMapping.keySet().iterator();
		
		while(iter.hasNext()){
			String key=(String)iter.next();
			value+=key+" : "+unitMapping.get(key);  //$NON-NLS-1$		
		}
		return value;
	}
    
	
	/**
	 * Accessor and mutator methods of the defaultUnit hash map.
	 * This hash map stores the default units which needs to be displayed.
	 */
	public HashMap<String, String> getDefaultUnit() {
		return defaultUnit;
	}

	/** 
	 * Method used to store the default units
	 * @param unitype The unitype can be EnglishUnit,TopSideUOM etc
	 * @param measurementType The measurement types are Pressure,Temperature etc
	 * @param unit The unit can can be bar,psia,degF etc 
	 */
	public void addDefaultUnit(String unitype, String measurementType, String unit) {
		
	    //Converting to lowercase
		this.defaultUnit.put((unitype.trim().toLowerCase()) + ":"+
		(measurementType.trim().toLowerCase()),
		(unit.trim()));
	}
	
	
    
}
