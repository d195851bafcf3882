/*
 * Picks, from a semicolon-separated list of classifier names, the name that best fits a given type
 * name, for use as a utility macro. The caller sets two String parameters, checks
 * isReadyToPerform, calls execute and then reads getResult. A candidate fits if it starts with the
 * type name, ignoring case, or with the type name minus its underscores. The shortest fitting
 * candidate wins, and the type name itself is returned when none fits.
 */
package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.macrointerface.UtilityMacroInterface;

import java.util.StringTokenizer;

/**
 * Given a best guess name and the Classifier names in a well formed and structured string,
 * find the name that will best match the provided input name.
 */

public class FindClassifierName implements UtilityMacroInterface {

	/**
	 * Empty until execute runs; each run overwrites it.
	 */
	private String rslt="";
	private Object[] theParameters;
	
	public String getDescription() {
		return "This macro will find the classifier that best matches the SDO.";
	}

	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	public String getResultType() {
		return "String";  
	}

	public Object getResult() {
		return rslt;
	}

	public String[] getParameterNames() {
		String[] theNames  = { "Type", "Classifier String" }; 
		return theNames;
	}

	public String[] getParameterTypes() {
		String[] theTypes  = { "String", "String" }; 
		return theTypes;
	}

	public void setParameterValues(Object[] theValues) {
		theParameters = theValues;
	}

	/**
	 * execute depends on this check, because it casts both parameters to String without checking
	 * them.
	 */
	public boolean isReadyToPerform() {
		if ((theParameters != null) &&
			(theParameters.length == 2)  &&
			(theParameters[0] instanceof String) &&	
			(theParameters[1] instanceof String)) { 
			return true;
		}
		
		return false;
	}

	public boolean isVariableListOfParameters() {
		return false;
	}

	
	/**
	 * Only underscores are removed; other characters are kept.
	 */
	private String removeSpecialCharacters(String str) {
		String rslt = str;
		rslt = rslt.replaceAll("_","");
		return rslt;
	}

	public void execute() {
	
		// StringTokenizer skips empty tokens, so ";;" or a trailing ";" adds no candidate.
		StringTokenizer st = new StringTokenizer((String) theParameters[1], ";");
		String bestFit = null;
		String theNextOne;
		String matchString = (String) theParameters[0];
		String matchStringOne = removeSpecialCharacters(matchString);
		while (st.hasMoreTokens()) {
			theNextOne = st.nextToken();
			if (theNextOne.toLowerCase().startsWith(matchString.toLowerCase())) {
				// A candidate replaces bestFit only if it is strictly shorter, so on a tie the
				// earliest one stays. For example, type "Order_Line" with
				// "OrderLineItem;order_linex;Order_Line_Detail" picks OrderLineItem by the retry,
				// then order_linex (11 characters), and Detail (17 characters) is too long.
				if ((bestFit == null) || (bestFit.length() > theNextOne.length())) {
					bestFit = theNextOne;
				}
			}
			else {
			// Retry the match with the underscores removed from the name
			if (theNextOne.toLowerCase().startsWith(matchStringOne.toLowerCase())) {
				if ((bestFit == null) || (bestFit.length() > theNextOne.length())) {
					bestFit = theNextOne;
				}
			}
			}
		}
		// With no match the input name comes back unchanged, so the result is never null.
		rslt = (bestFit == null) ? matchString : bestFit;
	} 
}
