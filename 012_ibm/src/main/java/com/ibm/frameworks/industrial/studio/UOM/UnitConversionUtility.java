/*
 * Answers unit-of-measure queries from the tables that ConfigParser fills in Constants.UOMConfig,
 * so these lookups depend on that parse having run first. A measurement type is matched to a
 * conversion class by case-insensitive substring. That class is then loaded reflectively and used
 * as a BaseConversionMacro, either to list its units or to perform one conversion. Default units
 * and OPC unit-name mappings are read from the same shared tables.
 */
package com.ibm.frameworks.industrial.studio.UOM;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.uom.BaseConversionMacro;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UnitConversionUtility {
	   private static final Logger logger = Logger.getLogger(UnitConversionUtility.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");

	/**
	 * Returns the unit names offered by the conversion macro matched to measurementType. It
	 * returns null when no class matches or when loading or instantiating the class fails.
	 */
	public String[] getListOfUnits(String measurementType) {
		String conversionClass = null;
		String[] uomList = null;
		System.out.println("getListOfUnits measurementType: "+measurementType);
		if(measurementType != null)
		conversionClass = getConversionClass(measurementType.trim().toLowerCase());
		System.out.println("conversionClass: "+conversionClass);
		// The array is empty, so the loader adds no locations of its own and in
		// effect defers to this class's loader.
		URL[] urls = new URL[0];
		// A null measurementType or an unmatched one returns here, before any class loading.
		if(conversionClass==null) {
			return null;
		}
		URLClassLoader urlClassLoader = new URLClassLoader(urls, this.getClass().getClassLoader());
		try {
			// Passing true runs the class's static initializers. forName throws rather than
			// returning null, so load failures reach the catch blocks, which log and fall through
			// to the final return null.
			Class logicClass = Class.forName(conversionClass, true, urlClassLoader);
			BaseConversionMacro converter = null;
			if (logicClass != null) {
				// newInstance needs an accessible no-argument constructor, and the cast requires
				// the configured class to be a BaseConversionMacro.
				converter = (BaseConversionMacro) logicClass.newInstance();
			}
			if (converter != null) {
				uomList = converter.getUOMTypes();
				System.out.println("uomList size: "+uomList.length);
				return uomList;
			} else {
				System.out.println("converter is null");
				return uomList;
			}
		} catch (ClassNotFoundException e1) {
		   logger.log( Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CLASS_NOT_FOUND_ERROR"), conversionClass)  );
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			logger.log( Level.SEVERE, LogMessages.getMessage("ILLEGAL_ACCESS_ERROR")  );
			e.printStackTrace();
		} catch (InstantiationException e) {
			logger.log( Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CLASS_INSTANCE_ERROR"), conversionClass)  );
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Converts valuefromOPC from unitfromOPC to unitToBConverted using the matched macro. Both
	 * unit names are lowercased first, so for example "DegC" reaches the macro as "degc". A null
	 * unitfromOPC, or an unmatched measurement type, returns null without converting.
	 */
	public String getConvertedValue(String measurementType, String valuefromOPC, String unitfromOPC, String unitToBConverted) {
		String conversionClass = null;
		if(measurementType != null)
			conversionClass = getConversionClass(measurementType.trim().toLowerCase());
		System.out.println("getConvertedValue conversionClass: "+conversionClass);
		if(conversionClass==null) {
			return null;
		}
		
		URL[] urls = new URL[0];
		URLClassLoader urlClassLoader = new URLClassLoader(urls, this.getClass().getClassLoader());
		try {
			String convertedValue = null;
			Class logicClass = Class.forName(conversionClass, true, urlClassLoader);
			System.out.println("getConvertedValue logicClass: "+logicClass + " urlClassLoader: "+urlClassLoader);
			if (logicClass != null) {
				System.out.println("getConvertedValue Looking for macro");
				BaseConversionMacro converter = (BaseConversionMacro) logicClass.newInstance();
				System.out.println("getConvertedValue converter: "+converter);
				if (converter != null && measurementType != null && unitfromOPC != null ) {


					// The macro receives its parameters positionally: value, source unit, target
					// unit.
					converter.setParameterValues(new Object[] { valuefromOPC, unitfromOPC.toLowerCase(), unitToBConverted.toLowerCase() });
					System.out.println("conversionClass: "+conversionClass+" unitfromOPC: "+unitfromOPC.toLowerCase()+" unitToBConverted: "+unitToBConverted.toLowerCase() +" isReadyToPerform: "+converter.isReadyToPerform());
					// When the macro reports it is not ready, nothing executes and convertedValue
					// stays null. That null is still logged and returned. Otherwise the result is
					// cast to String and read before reset is called.
					if (converter.isReadyToPerform() == true) {
						converter.execute();
						convertedValue = (String) converter.getResult();
						converter.reset();
					}
					logger.log( Level.INFO, "CDIST0911I", convertedValue );
					return convertedValue;
				}
				
				return null;
			} else {
				return null;
			}
		} catch (ClassNotFoundException e1) {
		   logger.log( Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CLASS_NOT_FOUND_ERROR"), conversionClass)  );
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			logger.log( Level.SEVERE, LogMessages.getMessage("ILLEGAL_ACCESS_ERROR")  );
			e.printStackTrace();
		} catch (InstantiationException e) {
			logger.log( Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CLASS_INSTANCE_ERROR"), conversionClass)  );
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Default-unit keys are split on ":". The first part must equal unitType ignoring case, and
	 * the second part only needs to occur inside measurementType. For example, key
	 * "Temperature:temp" matches unitType "temperature" with measurementType "RoomTemp", because
	 * "roomtemp" contains "temp" at index 4. The first match in the map's iteration order wins.
	 */
	public String getDefaultUnit(String unitType, String measurementType) {
		String defaultUnit = null;
		if(unitType==null || measurementType == null) return defaultUnit;
		Iterator<String> iterator = Constants.UOMConfig.getDefaultUnit().keySet().iterator();
		while(iterator.hasNext()) {
			String aKey = iterator.next();
			String[] keys = aKey.split(":");
			if(unitType.toLowerCase().equals(keys[0].toLowerCase())) {
				if(measurementType.toLowerCase().indexOf(keys[1].toLowerCase()) > -1) {
					defaultUnit = Constants.UOMConfig.getDefaultUnit().get(aKey);
					break;
				}
			}
		}
		return defaultUnit;
	}
	
	/**
	 * Returns the class name stored under the first key, in iteration order, found anywhere inside
	 * measurementType ignoring case. For example, "Ambient Temperature" matches a key
	 * "temperature". The trim applies only to the printed text; matching uses the untrimmed value.
	 */
	public String getConversionClass(String measurementType) {
		String conversionClass = null;
		if(measurementType != null) {
			System.out.println("Looking for conversion class for: "+measurementType.trim().toLowerCase());
			for(String aKey:Constants.UOMConfig.getConversionClass().keySet()) {
				if(measurementType.toLowerCase().indexOf(aKey.toLowerCase()) > -1) {
					conversionClass = Constants.UOMConfig.getConversionClass().get(aKey);
					break;
				}
			}
			System.out.println("Conversion class found: "+conversionClass);
		}
		return conversionClass;
	}

	/**
	 * Uses the same scan and match rule as getConversionClass but returns the matching key instead
	 * of its class name.
	 */
	public String getConversionClassKey(String measurementType) {
		String conversionClassKey = null;
		if(measurementType != null) {
			System.out.println("Looking for conversion class key for: "+measurementType.trim().toLowerCase());
			for(String aKey:Constants.UOMConfig.getConversionClass().keySet()) {
				if(measurementType.toLowerCase().indexOf(aKey.toLowerCase()) > -1) {
					conversionClassKey = aKey;
					break;
				}
			}
			System.out.println("Conversion class key found: "+conversionClassKey);
		}
		return conversionClassKey;
	}
	
	/**
	 * The lookup key is typeName + ":" + uomFromOPCString and is matched exactly, including case.
	 * For example, "Temperature" and "degC" look up "Temperature:degC". If that key is absent, the
	 * OPC unit name is returned unchanged.
	 */
	public String getMappedUOMName(String typeName, String uomFromOPCString) {
		String rslt = uomFromOPCString;
		if(Constants.UOMConfig.getUnitMapping().containsKey(typeName + ":" + uomFromOPCString)) {
			rslt = Constants.UOMConfig.getUnitMapping().get(typeName + ":" + uomFromOPCString);
		}
		return rslt;
	}

}
