/*
 * Splits one string on a set of separator characters and converts each piece to a chosen type,
 * collecting the results in order in result. setParameterValues stores the text, the type name,
 * the separators and an optional date pattern. execute clears result, calls isReadyToPerform to
 * validate these and set dataType and datePattern, then tokenizes the text and converts each
 * piece. Pieces that fail to parse get a placeholder (-1, or Date(0) for dates), so each token
 * keeps its position.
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
import java.util.StringTokenizer;

public class StringConversionToArrayVariable extends BaseAssignMacro implements
		AssignMacroInterface, AssignArrayMacroInterface {

	/**
	 * result is cleared at the start of each execute call.
	 */
	public ArrayList<Serializable> result = new ArrayList<Serializable>();
	public Object[] values = null;
	String dataType;
	/**
	 * Default pattern. It is replaced when values[3] is a String, and the instance keeps a
	 * replaced value for later runs that supply none.
	 */
	String datePattern = "yyyy-MM-dd HH:mm:ss";

	public String getDescription() {
		return "Parse a String and convert to Array data type.";
	}

	public boolean isVariableListOfParameters() {
		return true;
	}

	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	public String[] getParameterNames() {
		return new String[] { "Variable", "Convert to data type", "Seperator", "Date Pattern" };
	}

	public String[] getParameterTypes() {
		return new String[] { "String", "String", "String", "String" };
	}

	public String getResultType() {
		return "ArrayList";
	}

	public Object getResult() {
		return result;
	}

	public ArrayList<Serializable> getArrayListResult() {
		return result;
	}
	
	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	public boolean isReadyToPerform() {
		// The text, the type name and the separators must all be Strings, so at least three
		// parameters are needed.
		boolean isReady = (values != null && values.length >= 3 && values[0] instanceof String && values[1] instanceof String && values[2] instanceof String);
		if (isReady) {
			dataType = values[1].toString();
			dataType = removeQuotes(dataType);
			isReady = dataType.equalsIgnoreCase("string");
			if (!isReady
					&& (values[0] instanceof Number || values[0] instanceof String)) {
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
			// For "date", the pattern in values[3] is used when supplied; otherwise the default
			// pattern applies.
			if (isReady && dataType.equalsIgnoreCase("date")) {
				if (values.length > 3 && values[3] instanceof String) {
					datePattern = (String)values[3];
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
		// The same list object is cleared rather than replaced, so a list obtained earlier from
		// getResult shows this run's contents.
		result.clear();
		if (!isReadyToPerform()) {
			return;
		}
		
		// Each character of values[2] is its own separator, and runs of separators yield no empty
		// tokens: "1,,2" split on "," gives 1 and 2. An empty separator string leaves a non-empty
		// text as one token.
		StringTokenizer st = new StringTokenizer(values[0].toString(), (String) values[2]);
		while (st.hasMoreTokens()) {
			// Quotes are stripped before trimming, so the token " 'x'" keeps its quotes, because
			// its first character is a blank, and ends up as 'x'.
			String str = removeQuotes(st.nextToken()).trim();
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
				// Only true in any letter case, or 1, counts as true; all other pieces give false.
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
					SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
					result.add(sdf.parse(str));
				} catch (Exception e) {
					// A piece that does not match datePattern adds the epoch, Date(0), in its
					// slot.
					result.add(new Date(0));
				}				
			}
		}
	}
}
