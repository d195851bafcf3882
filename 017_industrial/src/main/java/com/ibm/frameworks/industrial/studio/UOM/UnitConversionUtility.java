package com.ibm.frameworks.industrial.studio.UOM;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.uom.BaseConversionMacro;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Resolves measurement types to conversion classes through Constants.UOMConfig and runs them
 * reflectively.
 */
public class UnitConversionUtility {
	private static Logger logger = Logger.getLogger(UnitConversionUtility.class
			.getName());
	/**
	 * Returns the list of units associated to the passed measurementType.
	 * Returns null , if there is some issue with mapping of the measurementType to the conversion class
	 * Any Exception of classNotFound will be caught here.
	 */
	public String[] getListOfUnits(String measurementType) {
		String conversionClass = null;
		String[] uomList = (String[]) null;
		BaseConversionMacro converter = null;
		
		// A null or unknown measurementType leaves conversionClass null, and null is then
		// returned before any class is loaded.
		if(measurementType!=null)
		 conversionClass = (String) Constants.UOMConfig.getConversionClass()
				.get(measurementType.trim().toLowerCase());
		if(conversionClass==null)
			return null;

		
		// The array holds one null URL, so lookups in practice go through the parent class loader.
		URL[] urls=new URL[1];
		URLClassLoader urlClassLoader = new URLClassLoader(urls, this.getClass().getClassLoader());

		try {
			// The true argument runs the class's static initializers when it is loaded.
			Class logicClass = Class.forName(conversionClass, true, urlClassLoader);
			if(logicClass!=null){
		    // A class that is not a BaseConversionMacro throws ClassCastException here, which is
		    // not caught.
		    converter = (BaseConversionMacro) (logicClass).newInstance();
			}
			
			if(converter!=null){
				uomList = converter.getUOMTypes();
			}
			return uomList;
		} catch (ClassNotFoundException e1) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages
					.getMessage("CLASS_NOT_FOUND_ERROR"), conversionClass)); //$NON-NLS-1$
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			logger.log(Level.SEVERE, LogMessages.getMessage(
					"ILLEGAL_ACCESS_ERROR")); //$NON-NLS-1$ 
			e.printStackTrace();
		} catch (InstantiationException e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages
					.getMessage("CLASS_INSTANCE_ERROR"), conversionClass)); //$NON-NLS-1$ 
			e.printStackTrace();
		}
		return null;
	}

	public String getConvertedValue(String measurementType,
			String valuefromOPC, String unitfromOPC,String unitToBConverted) {
		String conversionClass = null;
		if(measurementType!=null)
		  conversionClass = (String) Constants.UOMConfig.getConversionClass()
				.get(measurementType.trim().toLowerCase());
		if(conversionClass==null)
			return null;

		URL[] urls=new URL[1];
		URLClassLoader urlClassLoader = new URLClassLoader(urls, this.getClass().getClassLoader());

		try {
			Class logicClass = Class.forName(conversionClass, true, urlClassLoader);
			String convertedValue=null;
			
			if(logicClass!=null){
			  BaseConversionMacro converter = (BaseConversionMacro) (logicClass).newInstance();
			  
			  if(converter!=null){
				  // This null check comes only after the class has been loaded and instantiated,
				  // so a null unitfromOPC still costs one instantiation before null is returned.
				  if(measurementType==null || unitfromOPC==null )
					  return null;
				
			    // Parameters are passed in the order value, mapped unit, target unit; an unmapped
			    // OPC unit is passed in as null.
			    converter.setParameterValues(new Object[] {
						valuefromOPC,
						Constants.UOMConfig.getUnitMapping().get(
								measurementType.trim().toLowerCase()
										+ ":"
										+ unitfromOPC.trim().toLowerCase()),unitToBConverted });

			    // If the converter is not ready, null is returned without executing anything.
			    if (converter.isReadyToPerform()) {
				  converter.execute();   
			      convertedValue = (String) converter.getResult();
			      // reset runs only after a successful execute, because the instance is created
			      // per call and then discarded.
			      converter.reset();
			    }
			    System.out.println(Messages.getMessage("UnitConversionUtility.1") + convertedValue); //$NON-NLS-1$
				return convertedValue;
			  }
			  }
			
		} catch (ClassNotFoundException e1) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages
					.getMessage("CLASS_NOT_FOUND_ERROR"), conversionClass)); //$NON-NLS-1$
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			logger.log(Level.SEVERE, LogMessages.getMessage(
					"ILLEGAL_ACCESS_ERROR")); //$NON-NLS-1$ 
			e.printStackTrace();
		} catch (InstantiationException e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages
					.getMessage("CLASS_INSTANCE_ERROR"), conversionClass)); //$NON-NLS-1$ 
			e.printStackTrace();
		}
		return null;
	}  
	
    
	/** Retrieves the default unit based on the passed unitType and measurementType.
	 * Returns null, if no such unit type exists in the default set.
	 */
	public String getDefaultUnit(String unitType, String measurementType) {
		String defaultUnit = null;
		if (unitType != null && measurementType != null) {
			// The key must match addDefaultUnit's format: both parts trimmed, lowercased and
			// joined by ":".
			defaultUnit = (String) Constants.UOMConfig
					.getDefaultUnit().get(
							unitType.trim().toLowerCase() + ":"
									+ measurementType.trim().toLowerCase());
		}

		return defaultUnit;

	}
    
	/** 
	 * Retrieves the corresponding unit to be passed to conversion class, 
	 * for this method, the key to get the unit from the hashtable is measurementtype and unit
	 */
	public String getConvertedClassUnit(String measurementType, String unitFromOPC) {
		String unitForClass = null;
		if (measurementType != null && unitFromOPC != null) {
			// The key is built in the same "measurement:unit" lowercase form that addMapping
			// stores.
			unitForClass = (String) Constants.UOMConfig
					.getUnitMapping().get(
							measurementType.trim().toLowerCase() + ":"
									+ unitFromOPC.trim().toLowerCase());
		}

		return unitForClass;
		
	}
}
