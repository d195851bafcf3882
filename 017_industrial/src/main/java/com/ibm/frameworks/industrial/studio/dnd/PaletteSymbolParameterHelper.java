package com.ibm.frameworks.industrial.studio.dnd;

import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.util.ResourceBundle;

/**
 * This Helper class is a support class for all activities involving symbolic parameters. 
 * The main support functionality methods available here are the following:
 * 1. To reset the values of the parameters from their values to empty string values. 
 * 2. To set a new value to the parameter based on the name of the parameter and the corresponding new value.
 */

public class PaletteSymbolParameterHelper {
	
	//The bundle in which all the configurable strings are stored
	private static ResourceBundle bundle = null;
	/**
	 * Base name of the resource bundle that maps parameter keys to the parameter names used in the
	 * palette.
	 */
	public static final String BUNDLE_NAME = "equipment";
	
	private static ResourceBundle getBundle() {
		// Lazily loaded on first use and cached; a missing bundle throws MissingResourceException
		// at that point.
		if (bundle == null) {
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		return bundle;
	}
	
	/*
	 * Resets the type, label, measurements and connections parameters of the symbol to empty strings.
	 * The parameter names are read from the "equipment" bundle and must match those in the
	 * symbology framework palette file.
	 */ 
	public static void resetParamValues(IlvPaletteSymbol symbol) {
						
		//Resetting all the parameter values
		IlvPaletteSymbolParameter psp = symbol.getParameter(getBundle().getString("parameter.type"));	
		// A null returned by getParameter for the type, label or measurements names throws
		// NullPointerException here, since only connections has a fallback.
		psp.setValue(new String());
		
		psp = symbol.getParameter(getBundle().getString("parameter.label"));
		psp.setValue(new String());
		
		psp = symbol.getParameter(getBundle().getString("parameter.measurements"));
		psp.setValue(new String());
		
		psp = symbol.getParameter(getBundle().getString("parameter.connections"));
		// Looks up the alternate name only when the bundle name finds nothing; if both are absent
		// the call below throws NullPointerException.
		if (psp == null) { // fall back to the misspelled parameter name
			psp = symbol.getParameter("conections");
		}
		psp.setValue(new String());
		
	}
	
	/**
	 * Sets the value of the parameter in a palette  symbol based on the name supplied 
	 * @param symbol - The palette symbol to be worked on
	 * @param paramName - The name of the parameter of the symbol to be affected
	 * @param paramValue - The value to be set for the corresponding parameter(paramName as the key)
	 */
	public static void setParameterValue(IlvPaletteSymbol symbol, String paramName, Object paramValue) {	
		//Get the parameter object corresponding to the key given and sets its value to the given value 
		IlvPaletteSymbolParameter psp = symbol.getParameter(paramName);
		// The fallback applies only to the connections parameter; any other unknown name leaves
		// psp null and the call below throws.
		if (paramName.equals(getBundle().getString("parameter.connections")) && psp == null) { // fall back to the misspelled parameter name
			psp = symbol.getParameter("conections");
		}
		psp.setValue(paramValue);
	}	
}
