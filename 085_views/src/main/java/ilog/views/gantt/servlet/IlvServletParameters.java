package ilog.views.gantt.servlet;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Hashtable;

/**
 * This class provides methods to retrieve parameters from a servlet request,
 * such as type conversion and error checking.
 */
public abstract class IlvServletParameters {

    /**
     * Optional fallback chain; when null, lookups stop at this object's own table.
     */
    private IlvServletParameters parentParameters;

    private String characterEncoding;

    /**
     * Initializes a new instance of IlvServletParameters class.
     */
    public IlvServletParameters() {

    }

    /**
     * Initializes a new instance of IlvServletParameters class.
     * 
     * @param parentParameters
     *            The parent parameters in which parameters not found in this
     *            parameter object are looked up.
     */
    public IlvServletParameters(IlvServletParameters parentParameters) {
        // Values missing here are looked up in the parent, recursively.
        this.parentParameters = parentParameters;
    }

    /**
     * Get the parameter table for this parameter object. Child classes must
     * implement this method.
     * 
     * @return the parameter table mapping names (String) to values (String)
     */
    protected abstract Hashtable getParameterTable();

    /**
     * Get the parent parameter object, whose parameters are used when this
     * parameter object has no value for a parameter.
     */
    public IlvServletParameters getParentParameters() {
        return parentParameters;
    }

    /**
     * Set the character encoding.
     * <p>
     * If defined the character encoding will be used when dealing with
     * parameters values in {@link #getString(String)  getString(String name)
     * }. Resulting strings will be interpreted with this character encoding
     * prior to being returned to the application.
     * 
     * @param characterEncoding
     *            The character encoding
     * @exception UnsupportedEncodingException
     *                If the character encoding is invalid.
     */
    public void setCharacterEncoding(String characterEncoding)
        throws UnsupportedEncodingException {
        // Used to check the character encoding. Will throw UnsupportedEncoding
        "".getBytes(characterEncoding);
        // Stored only after the trial encoding succeeded, so an invalid name leaves the previous
        // encoding in place.
        this.characterEncoding = characterEncoding;
    }

    /**
     * Retrieve a String parameter from the servlet request.
     * 
     * @param key
     *            The key to the value.
     * @exception IlvParameterException
     *                If the parameter isn't found or has a zero length.
     * @return the value corresponding to the parameter.
     */
    public String getString(String key) throws IlvParameterException {
        // The table maps names to String values; a value of another type would throw
        // ClassCastException here.
        String value = (String) getParameterTable().get(key);
        boolean decoded = false;
        // If current parameters don't have the requested value,
        // try with parents ones.
        if (value == null && parentParameters != null) {
            try {
                // Any parent failure, including an empty value, is swallowed so that the error
                // reported names this lookup.
                value = parentParameters.getString(key);
                decoded = parentParameters.characterEncoding != null;
            } catch (Exception e) {
            }
        }
        // An empty string counts as missing, so every typed getter never sees "".
        if (value == null) {
            throw new IlvParameterException("Parameter \"" + key
                                            + "\" not found");
        } else if (value.length() == 0) {
            throw new IlvParameterException("Parameter \"" + key
                                            + "\" was empty");
        }
        /*
         * The value is decoded from ISO-8859-1 bytes with the configured
         * character encoding, unless the parent has already decoded it.
         */
        if (characterEncoding == null || decoded) {
            return value;
        }
        try {
            // Parameter text is re-read as ISO-8859-1 bytes and decoded in the configured
            // encoding, for example to recover UTF-8 text.
            return new String(value.getBytes("8859_1"), characterEncoding);
        } catch (UnsupportedEncodingException e) {
            // setCharacterEncoding has already checked the encoding
            return value;
        }
    }

    /**
     * Retrieve a String parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public String getString(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a String parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * used instead.
     * 
     * @param key
     *            The key to the value.
     * @param values
     *            A list of acceptable value for key.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     * @throws IlvParameterException
     *             If the resulting value is not equal to any value in
     *             <code>values</code>
     */
    public String getString(String key, String[] values, String defaultValue)
        throws IlvParameterException {
        String result = null;
        // Any failure, including a missing key, falls back to the default before validation, so
        // the default must itself be one of the values.
        try {
            result = getString(key);
        } catch (Exception e) {
            result = defaultValue;
        }
        for (int i = 0; i < values.length; i++) {
            // Matching is exact and case-sensitive; a null default never matches.
            if (result != null && result.equals(values[i])) {
                return result;
            }
        }
        // With a single allowed value the message reads "must be X", otherwise "must be one of X,
        // Y".
        StringBuffer sb =
                new StringBuffer("Parameter \"").append(key).append("\" must be ");
        if (values.length > 1) {
            sb.append("one of ");
        }
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(values[i]);
        }
        throw new IlvParameterException(sb.toString());
    }

    /**
     * Retrieve a String parameter containing a String array, whose values are
     * separated by the given delimiter characters.
     * 
     * @param key
     *            The key to the value.
     * @param delim
     *            The delimiter characters.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     */
    public String[] getStringArray(String key, String delim)
        throws IlvParameterException {
        // Values made only of delimiters give an empty array rather than an error.
        return IlvParameterUtil.parseStringArray(getString(key), delim);
    }

    /**
     * Retrieve a String parameter containing a String array. For parameters a
     * comma separated format (",") is used to separate values of the array.
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     */
    public String[] getStringArray(String key) throws IlvParameterException {
        return IlvParameterUtil.parseStringArray(getString(key));
    }

    /**
     * Retrieve a boolean parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getBoolean(String key, boolean defaultValue)} instead, to
     * handle this error and return a default value.
     * <p>
     * Possible true values are: "true", "yes", "on". Possible false values are:
     * "false", "no", "off".
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a boolean value
     */
    public boolean getBoolean(String key) throws IlvParameterException,
        NumberFormatException {
        String value = getString(key);
        try {
            return IlvParameterUtil.parseBoolean(value);
        } catch (NumberFormatException e) {
            // Rethrown with the key added so the message names the offending parameter.
            throw new NumberFormatException("Parameter " + key + ", value "
                                            + e.getMessage());
        }
    }

    /**
     * Retrieve a boolean parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * <p>
     * Possible true values are: "true", "yes", "on". Possible false values are:
     * "false", "no", "off".
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a char parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getChar(String key, char defaultValue)} instead, to handle
     * this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the character corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name or if the value is "".
     */
    public char getChar(String key) throws IlvParameterException {
        String value = getString(key);
        // getString already rejects empty values, so this check never triggers.
        if (value.length() == 0) {
            throw new IlvParameterException(key + " is empty string");
        }
        // Only the first character is used; any rest of the value is ignored.
        return value.charAt(0);
    }

    /**
     * Retrieve a char parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public char getChar(String key, char defaultValue) {
        try {
            return getChar(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a double parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getDouble(String key, double defaultValue)} instead, to
     * handle this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the double corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a double value
     */
    public double getDouble(String key) throws IlvParameterException,
        NumberFormatException {
        // Double parsing accepts forms such as "1e3" and "NaN", as defined by Double.valueOf.
        return (new Double(getString(key))).doubleValue();
    }

    /**
     * Retrieve a double parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public double getDouble(String key, double defaultValue) {
        try {
            return getDouble(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a float parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getFloat(String key, float defaultValue)} instead, to handle
     * this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the float corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a float value
     */
    public float getFloat(String key) throws IlvParameterException,
        NumberFormatException {
        return (new Float(getString(key))).floatValue();
    }

    /**
     * Retrieve a float parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public float getFloat(String key, float defaultValue) {
        try {
            return getFloat(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve an int parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getInteger(String key, int defaultValue)} instead, to handle
     * this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a integer value
     */
    public int getInteger(String key) throws IlvParameterException,
        NumberFormatException {
        // Values outside the int range, or with decimals such as "1.0", throw
        // NumberFormatException.
        return Integer.parseInt(getString(key));
    }

    /**
     * Retrieve an int parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public int getInteger(String key, int defaultValue) {
        try {
            return getInteger(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a long parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getLong(String key, long defaultValue)} instead, to handle
     * this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a long value
     */
    public long getLong(String key) throws IlvParameterException,
        NumberFormatException {
        return Long.parseLong(getString(key));
    }

    /**
     * Retrieve a long parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then <code> defaultValue </code> is
     * returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public long getLong(String key, long defaultValue) {
        try {
            return getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Retrieve a date parameter from the servlet request. If the string
     * <code>key</code> does not match a valid parameter name, or if the
     * parameter was improperly set, then the parameter could not be retrieved.
     * <p>
     * Use {@link #getDate(String key, Date defaultValue)} instead, to handle
     * this error and return a default value.
     * 
     * @param key
     *            The key to the value.
     * @return the value corresponding to the parameter.
     * @exception IlvParameterException
     *                If the <code> key </code> does not match a valid parameter
     *                name
     * @exception NumberFormatException
     *                If the value corresponding to <code> key </code> can not
     *                be properly formatted to a Date value
     */
    public Date getDate(String key) throws IlvParameterException,
        NumberFormatException {
        String value = getString(key);
        try {
            return IlvParameterUtil.parseDate(value);
        } catch (NumberFormatException e) {
            // Rethrown with the key added so the message names the offending parameter.
            throw new NumberFormatException("Parameter " + key + ", value "
                                            + e.getMessage());
        }
    }

    /**
     * Retrieve a date parameter from the servlet request. The date must be in
     * the format accepted by
     * {@link IlvParameterUtil#parseDate(String)}.
     * <p>
     * If the string <code>key</code> does not match a valid parameter name, or
     * if the parameter was improperly set, then <code> defaultValue </code>
     * is returned.
     * 
     * @param key
     *            The key to the value.
     * @param defaultValue
     *            The value to use in case of error
     * @return the value corresponding to the parameter, or <code> defaultValue </code>
     */
    public Date getDate(String key, Date defaultValue) {
        try {
            return getDate(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
