/*
 * Converts one input value into a chosen target type and keeps the converted object for the
 * caller. The caller passes the value, a type name and an optional date pattern through
 * setParameterValues. execute then runs isReadyToPerform, which validates them and stores the
 * unquoted type name in dataType, and takes the branch that matches that name. Conversions whose
 * text cannot be parsed set result to null instead of throwing, and getResult returns whatever the
 * latest run that passed the check stored.
 */
package com.ibm.frameworks.industrial.macro.assignmacros;

import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleVariableConversion extends BaseAssignMacro implements AssignMacroInterface {

	/**
	 * Holds the output of the latest execute call that passed the readiness check; it starts as
	 * null.
	 */
	public Object result = null;
	/**
	 * Positional parameters: [0] is the value to convert, [1] the target type name, and [2] an
	 * optional pattern that only the date conversion reads.
	 */
	public Object[] values = null;
	/**
	 * Unquoted target type name, written by isReadyToPerform and read by execute; it only has a
	 * value after a check has run.
	 */
	String dataType;

	public String getDescription() {
		return "Convert a variable from one data type to another data type.";
	}

	/**
	 * Reports a variable parameter list; isReadyToPerform needs only the first two entries.
	 */
	public boolean isVariableListOfParameters() {
		return true;
	}

	public String getMacroCategory() {
		return "IndFrwks utility macros";
	}

	public String[] getParameterNames() {
		return new String[] { "Variable", "Convert to data type", "Date pattern" };
	}

	public String[] getParameterTypes() {
		return new String[] { "Object", "String", "String" };
	}

	public String getResultType() {
		return "Object";
	}

	public Object getResult() {
		return result;
	}

	public void setParameterValues(Object[] theValues) {
		values = theValues;
	}

	/**
	 * Matches the type name case-insensitively after quote stripping, so "'Double'" passes; every
	 * type except string also needs values[0] to be a Number or a String.
	 */
	public boolean isReadyToPerform() {
		// values[0] may itself be null here; it then passes only for "string", and execute leaves
		// result null for it.
		boolean isReady = (values != null && values.length >= 2 && values[1] instanceof String);
		if (isReady) {
			dataType = (String) values[1];
			dataType = removeQuotes(dataType);
			isReady = dataType.equalsIgnoreCase("string");
			if (!isReady
					&& (values[0] instanceof Number || values[0] instanceof String)) {
				isReady = (dataType.equalsIgnoreCase("integer")
						|| dataType.equalsIgnoreCase("long")
						|| dataType.equalsIgnoreCase("byte")
						|| dataType.equalsIgnoreCase("double")
						|| dataType.equalsIgnoreCase("short")
						|| dataType.equalsIgnoreCase("float")
						|| dataType.equalsIgnoreCase("boolean")
						|| dataType.equalsIgnoreCase("date")
						|| dataType.equalsIgnoreCase("biginteger")
						|| dataType.equalsIgnoreCase("decimal"));
			}
		}
		return isReady ;
	}

	/**
	 * Strips at most one leading and one trailing quote, single or double, each checked on its
	 * own: 'long" becomes long, and a lone quote becomes the empty string. The length check stops
	 * the second step from testing a string the first step has already emptied.
	 */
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

	public void execute() {
		// The check runs again here because it also sets dataType, so a caller may go straight
		// from setParameterValues to execute.
		if (!isReadyToPerform()) {
			// result keeps its earlier value, so getResult still returns the previous run's
			// output.
			return;
		}

		if (dataType.equalsIgnoreCase("string")) {
			result = (values[0] == null) ? null : values[0].toString();
		} else if (dataType.equalsIgnoreCase("integer")) {
			if (values[0] instanceof Number) {
				// intValue truncates and wraps: 3.9 gives 3, and the long 4294967297 gives 1.
				result = new Integer(((Number) values[0]).intValue());
			} else if (values[0] instanceof Boolean) {
				result = ((Boolean) values[0]).booleanValue() ? new Integer(1)
						: new Integer(0);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Integer(new Long(longVal).intValue());
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Integer(new Long(longVal).intValue());
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Integer(new Long(longVal).intValue());
			} else {
				try {
					// Surrounding blanks are trimmed first, so " 42 " gives 42, while text with a
					// fraction such as 4.2 throws and yields null.
					result = new Integer(Integer.parseInt(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("long")) {
			if (values[0] instanceof Number) {
				result = new Long(((Number) values[0]).longValue());
			} else if (values[0] instanceof Boolean) {
				result = ((Boolean) values[0]).booleanValue() ? new Long(1)
						: new Long(0);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Long(longVal);
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Long(longVal);
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Long(longVal);
			} else {
				try {
					// Text beyond the long range, such as 9223372036854775808, fails to parse and
					// gives null.
					result = new Long(Long.parseLong(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("double")) {
			if (values[0] instanceof Number) {
				result = new Double(((Number) values[0]).doubleValue());
			} else if (values[0] instanceof Boolean) {
				result = ((Boolean) values[0]).booleanValue() ? new Double(1)
						: new Double(0);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Double(new Long(longVal).doubleValue());
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Double(new Long(longVal).doubleValue());
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Double(new Long(longVal).doubleValue());
			} else {
				try {
					// Double.parseDouble also accepts forms such as 1e3 and NaN, so those convert
					// instead of yielding null.
					result = new Double(Double.parseDouble(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("short")) {
			if (values[0] instanceof Number) {
				// shortValue keeps the low 16 bits, so 70000 becomes 4464.
				result = new Short(((Number) values[0]).shortValue());
			} else if (values[0] instanceof Boolean) {
				result = ((Boolean) values[0]).booleanValue() ? new Short(
						(short) 1) : new Short((short) 0);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Short(new Long(longVal).shortValue());
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Short(new Long(longVal).shortValue());
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Short(new Long(longVal).shortValue());
			} else {
				try {
					result = new Short(Short.parseShort(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("float")) {
			if (values[0] instanceof Number) {
				result = new Float(((Number) values[0]).floatValue());
			} else if (values[0] instanceof Boolean) {
				result = ((Boolean) values[0]).booleanValue() ? new Float(1)
						: new Float(0);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Float(new Long(longVal).floatValue());
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Float(new Long(longVal).floatValue());
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Float(new Long(longVal).floatValue());
			} else {
				try {
					result = new Float(Float.parseFloat(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("byte")) {
			if (values[0] instanceof Number) {
				// byteValue keeps the low 8 bits, so 300 becomes 44.
				result = new Byte(((Number) values[0]).byteValue());
			} else if (values[0] instanceof Boolean) {
				// character codes of '1' and '0'
				result = ((Boolean) values[0]).booleanValue() ? new Byte(
						(byte) 49) : new Byte((byte) 48);
			} else if (values[0] instanceof Date) {
				long longVal = ((Date)values[0]).getTime();
				result = new Byte(new Long(longVal).byteValue());
			} else if (values[0] instanceof Calendar) {
				long longVal = ((Calendar)values[0]).getTimeInMillis();
				result = new Byte(new Long(longVal).byteValue());
			} else if (values[0] instanceof java.sql.Date) {
				long longVal = ((java.sql.Date)values[0]).getTime();
				result = new Byte(new Long(longVal).byteValue());
			} else {
				try {
					result = new Byte(Byte.parseByte(values[0].toString()
							.trim()));
				} catch (NumberFormatException nfe) {
					result = null;
				}
			}
		} else if (dataType.equalsIgnoreCase("boolean")) {
			if (values[0] instanceof Number) {
				// intValue truncates before the comparison, so 0.5 and every negative number give
				// false while 2 gives true.
				result = (((Number)values[0]).intValue() > 0) ? new Boolean(true) : new Boolean(false); 
			} else if (values[0] instanceof Boolean) {
				result = (Boolean)values[0]; 
			} else if (values[0] instanceof Date || values[0] instanceof Calendar || values[0] instanceof java.sql.Date) {
				result = new Boolean(false); 				
			} else {
				// Only true in any letter case, or the text 1, gives true; yes, 2 or an empty
				// string give false.
				String str = values[0].toString().trim();
				if (str.toLowerCase().equals("true") || str.toLowerCase().equals("1")) {
					result = new Boolean(true);
				} else {
					result = new Boolean(false);
				}
			} 
		} else if (dataType.equalsIgnoreCase("date")) {
			if (values[0] instanceof Number) {
				// The number is taken as milliseconds since the epoch.
				long longVal = ((Number)values[0]).longValue();
				result = new Date(longVal);
			} else if (values[0] instanceof Date) {
				result = values[0];
			} else if (values[0] instanceof Calendar) {
				result = ((Calendar)values[0]).getTime();
			} else if (values[0] instanceof java.sql.Date) {
				result = new Date(((java.sql.Date)values[0]).getTime());
			} else if (values[0] instanceof Boolean || values[0] instanceof Byte) {
				result = new Date(); 				
			} else {
				// The pattern comes from values[2]. When it is absent, not a String or invalid, or
				// when the text does not match it, the exception is caught and result becomes
				// null.
				String str = values[0].toString().trim();
				try {
					SimpleDateFormat sdf = new SimpleDateFormat((String)values[2]);
					result = sdf.parse(str);
				} catch (Exception e) {
					result = null;
				}				
			} 
		} else if (dataType.equalsIgnoreCase("biginteger")) {
			if (values[0] instanceof Number) {
				// longValue drops any fraction, so 2.9 becomes 2.
				result = BigInteger.valueOf(((Number)values[0]).longValue());
			} else if (values[0] instanceof Date) {
				result = BigInteger.valueOf(((java.sql.Date)values[0]).getTime());
			} else if (values[0] instanceof Calendar) {
				result = BigInteger.valueOf(((Calendar)values[0]).getTimeInMillis());
			} else if (values[0] instanceof java.sql.Date) {
				result = BigInteger.valueOf(((java.sql.Date)values[0]).getTime());
			} else if (values[0] instanceof Boolean) {
				result = BigInteger.valueOf(((Boolean)values[0]).booleanValue() ? 1 : 0);  				
			} else {
				String str = values[0].toString().trim();
				try {
					// Text with a fraction or an exponent, such as 12.5 or 1e3, is rejected and
					// gives null.
					result = new BigInteger(str);
				} catch (Exception e) {
					result = null;
				}				
			} 
		} else if (dataType.equalsIgnoreCase("decimal")) {
			if (values[0] instanceof Number) {
				// The decimal is built from the number's text, so 2.75 keeps its fraction; a value
				// with no decimal form, such as NaN, falls back to its integer part.
				try {
					result = new BigDecimal(values[0].toString());
				} catch (NumberFormatException nfe) {
					result = BigDecimal.valueOf(((Number)values[0]).longValue());
				}
			} else if (values[0] instanceof Boolean) {
				result = BigDecimal.valueOf(((Boolean)values[0]).booleanValue() ? 1 : 0);  				
			} else if (values[0] instanceof Date) {
				result = BigDecimal.valueOf(((Date)values[0]).getTime());
			} else if (values[0] instanceof Calendar) {
				result = BigDecimal.valueOf(((Calendar)values[0]).getTimeInMillis());
			} else if (values[0] instanceof java.sql.Date) {
				result = BigDecimal.valueOf(((java.sql.Date)values[0]).getTime());
			} else {
				String str = values[0].toString().trim();
				try {
					// Text such as 1.50 keeps its written scale of two digits.
					result = new BigDecimal(str);
				} catch (Exception e) {
					result = null;
				}				
			} 
		}
	}
}
