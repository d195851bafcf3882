package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;

public class SolMgrEventAttributeHelper {
	
	private static SolMgrEventAttributeHelper instance = null;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SolMgrEventAttributeHelper getInstance(){
		if (instance == null){
			instance = new SolMgrEventAttributeHelper();
		}
		return instance;
	}
	
	/**
	 * Protected, so code outside the class and its package must use getInstance.
	 */
	protected SolMgrEventAttributeHelper(){
		
	}
	    
	/**
	 * Returns a boolean indicating whether or not the 
	 * dataValue given can be represented as the requiredType
	 *
	 * @param dataValue the String value which is to be inspected
	 * @param requiredType the type which the data value must represent
	 * @return boolean indicating whether or not the dataValue can be represented as the requiredType
	 */    
	public boolean validateDataType(String dataValue, String requiredType)
	{    	
		// requiredType must not be null; an unknown type name gives false.
		boolean result = true;	
		if ((requiredType.equalsIgnoreCase("int")) ||
			(requiredType.equalsIgnoreCase("long")) ||
			(requiredType.equalsIgnoreCase("short")))
		{
			try {			
				// int and short are also checked against the long range, so "70000" passes as
				// short.
				Long.valueOf(dataValue);		
				result = true;
			} catch (Exception e) {
				result = false;
			}
		} else if ((requiredType.equalsIgnoreCase("double")) ||
			 	   (requiredType.equalsIgnoreCase("float")))
			 {
				try {				
					// Double.valueOf also accepts "NaN", "Infinity" and trailing 'd' or 'f'.
					Double.valueOf(dataValue);			
					result = true;			
				} catch (Exception e) {
					result = false;
				}		
			} else if (requiredType.equalsIgnoreCase("date"))
				   {
						// The format is lenient by default and parse reads only a prefix, so
						// "13/45/2020" and "01/02/2020x" both pass; a null value throws
						// NullPointerException, which is not caught here.
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
						try {
							sdf.parse(dataValue);
							result = true;
						} catch (ParseException e) {
							result = false;
						}
					} else if (requiredType.equalsIgnoreCase("string"))
					       {
					       		// Any value, including null, is valid for the string type.
					       		result = true;
					       } else
					       {
									       result = false;
					       }
							
		return result;
	
	}

	/**
	 * Finds the attribute definition with the given event group and well known name.
	 *
	 * @param attrList the list of attribute definitions to search
	 * @param eventGroup the event group to match
	 * @param shorName the well known attribute name to match
	 * @return the matching definition, or null if none matches
	 */
	public SolMgrBizEventDefinition findCurrAttr(EventAttributeList attrList, String eventGroup, String shorName) {
		// This may trigger the lazy cache load and can return null.
		Collection<SolMgrBizEventDefinition> col = attrList.getAttributeList();			
		if (col != null)
		{
			Iterator<SolMgrBizEventDefinition> it = col.iterator();
			SolMgrBizEventDefinition candidate;
			while (it.hasNext())
			{
				candidate = it.next();
				// A definition with a null group or name throws NullPointerException; the first
				// match wins.
				if ((candidate.getEventGroup().equals(eventGroup)) &&
					(candidate.getAttributeWellKnownName().equals(shorName)))
				{
					return candidate;
				}
			}
		}
		return null;
	}
}
