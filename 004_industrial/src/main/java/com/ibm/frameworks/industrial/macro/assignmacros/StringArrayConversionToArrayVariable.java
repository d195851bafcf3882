/*
 * Converts every element of a list into one chosen type and collects the results, in order, in a
 * fresh ArrayList. setParameterValues stores the list, the type name and an optional date pattern.
 * execute replaces result, calls isReadyToPerform to validate these and set dataType and
 * datePattern, then converts each element from its toString text. An element that fails to parse
 * gets a placeholder value in its slot, so after a passed check the output has one entry per input
 * element.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignArrayMacroInterface;
import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class StringArrayConversionToArrayVariable extends BaseAssignMacro implements
		AssignMacroInterface, AssignArrayMacroInterface {

	/**
	 * result is replaced at the start of each execute call, so it holds only the latest run's output.
	 */
	public ArrayList<Serializable> result = new ArrayList<Serializable>();
	public Object[] values = null;
	String dataType;
	/**
	 * Default date pattern. isReadyToPerform overwrites it when a pattern is given, and the
	 * instance keeps that value for later runs that give none.
	 */
	String datePattern = "yyyy-MM-dd HH:mm:ss";

	public String getDescription() {
		return "Accept an array of Strings and convert to Array data type.";
	}

	public boolean isVariableListOfParameters() {
		return true;
	}

	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	public String[] getParameterNames() {
		return new String[] { "Variable Array", "Convert to data type", "Date Pattern" };
	}

	public String[] getParameterTypes() {
		return new String[] { "String[]", "String", "String" };
	}

	public String getResultType() {
		return "ArrayList";
	}

	public Object getResult() {
		return result;
	}

	public ArrayList getArrayListResult() {
		return result;
	}
	
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	/**
	 * For types other than string only the first element is checked, so a list of Strings with a
	 * later non-numeric entry still passes and that entry gets the placeholder.
	 */
	public boolean isReadyToPerform() {
		boolean isReady = (values != null && values.length >= 2 && values[0] instanceof ArrayList && values[1] instanceof String);
		if (isReady) {
			dataType = values[1].toString();
			dataType = removeQuotes(dataType);
			ArrayList aList = (ArrayList)values[0];
			isReady = dataType.equalsIgnoreCase("string");
			if (!isReady && !aList.isEmpty()
					&& (aList.get(0) instanceof String || aList.get(0) instanceof Number)) {
				isReady = (dataType.equalsIgnoreCase("integer")
						|| dataType.equalsIgnoreCase("long")
						|| dataType.equalsIgnoreCase("double")
						|| dataType.equalsIgnoreCase("short")
						|| dataType.equalsIgnoreCase("float")
						|| dataType.equalsIgnoreCase("boolean")
						|| dataType.equalsIgnoreCase("date")
						|| dataType.equalsIgnoreCase("biginteger")
						|| dataType.equalsIgnoreCase("decimal"));				
			}
			if (isReady && dataType.equalsIgnoreCase("date") && values.length > 2 && values[2] instanceof String) {
				datePattern = (String)values[2];
			}
			// Reached for date when the first check failed, for example on an empty list or a
			// first element that is neither a String nor a Number. It passes if a String pattern
			// is supplied or if there is no third parameter at all, and fails when a third
			// parameter is present but is not a String.
			if (!isReady && dataType.equalsIgnoreCase("date")) {
				isReady = values.length > 2 && values[2] instanceof String;
				if (isReady) {
					datePattern = (String)values[2];
				} else if (values.length <= 2) {
					isReady = true;
				}
			}
		}
		return isReady ;
	}

	private String removeQuotes(String instr) {
		String str = instr;
		if (str != null && str.length() > 0) {
			if (str.startsWith("\"") || str.startsWith("'")) {
				str = str.substring(1);
			}
			if (str.length() > 0 && (str.endsWith("\"") || str.endsWith("'"))) {
				str = str.substring(0, str.length() - 1);
			}
		}
		return str;
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	public void execute() {
		// A new list is made before the check, so a failed check leaves result empty and leaves
		// any list returned earlier by getResult untouched.
		result = new ArrayList<Serializable>();
		if (!isReadyToPerform()) {
			return;
		}
		
		ArrayList aList = (ArrayList)values[0];
		Iterator iter = aList.iterator();
		while(iter.hasNext()) {
			// No trimming happens here, so " 5" fails Integer.parseInt and yields -1, though
			// Double.parseDouble ignores the surrounding blanks.
			String str = iter.next().toString();
			if (dataType.equalsIgnoreCase("string")) {
				result.add(str);
			} else if (dataType.equalsIgnoreCase("integer")) {
				try {
					result.add(new Integer(Integer.parseInt(str)));
				} catch (NumberFormatException nfe) {
					result.add(new Integer(-1));
				}
			} else if (dataType.equalsIgnoreCase("long")) {
				try {
					result.add(new Long(Long.parseLong(str)));
				} catch (NumberFormatException nfe) {
					result.add(new Long(-1));
				}
			} else if (dataType.equalsIgnoreCase("double")) {
				try {				
					result.add(new Double(Double.parseDouble(str)));
				} catch (NumberFormatException nfe) {
					result.add(new Double(-1));
				}
			} else if (dataType.equalsIgnoreCase("short")) {
				try {				
					result.add(new Short(Short.parseShort(str)));
				} catch (NumberFormatException nfe) {
					result.add(new Short((short) -1));
				}
			} else if (dataType.equalsIgnoreCase("float")) {			
				try {				
					result.add(new Float(Float.parseFloat(str)));
				} catch (NumberFormatException nfe) {
					result.add(new Float(-1));
				}
			} else if (dataType.equalsIgnoreCase("boolean")) {			
				// Only true in any letter case, or 1, counts as true; every other text gives
				// false, with no placeholder.
				result.add(new Boolean(str.toLowerCase().equals("true") || str.toLowerCase().equals("1")));			
			} else if (dataType.equalsIgnoreCase("biginteger")) {
				try {
					result.add(new BigInteger(str));
				} catch (Exception e) {
					result.add(BigInteger.valueOf(-1));
				}
			} else if (dataType.equalsIgnoreCase("decimal")) {
				try {
					result.add(new BigDecimal(str));
				} catch (Exception e) {
					result.add(new BigDecimal(-1));
				}
			} else if (dataType.equalsIgnoreCase("date")) {
				try {
					// A new formatter is built for each element from datePattern; text that does
					// not match it yields the epoch, Date(0).
					SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
					result.add(sdf.parse(str));
				} catch (Exception e) {
					result.add(new Date(0));
				}				
			}
		}
	}
}
