/*
 * Holds one adapter property row and normalises its type and value once, in the constructor. A
 * type or value wrapped in angle brackets is treated as a template and reduced to its first
 * unescaped comma-separated entry, and backslashes before '<', '>' or ',' are then dropped. When
 * the processed type equals "password" in any letter case, the value skips that processing and is
 * passed through EncodeString.decodeString instead, and toString leaves it out. Fields are set
 * only in the constructor and are exposed through getters.
 */
package com.ibm.iss.iic.das.props;

import com.ibm.util.EncodeString;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AdapterPropertyItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Licensed Materials - Property of Acme\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n" + //$NON-NLS-1$
            "\n"; //$NON-NLS-1$

    // Class variable to store class name
    private static final String CLASS_NAME = AdapterPropertyItem.class.getName();

    // Class variable to store the logger
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    private static final char TEMPLATE_VALUE_START_CHAR = '<';
    private static final char TEMPLATE_VALUE_END_CHAR = '>';
    private static final char TEMPLATE_VALUE_DELIMITOR_CHAR = ',';
    private static final String TEMPLATE_VALUE_START = "<"; //$NON-NLS-1$
    private static final String TEMPLATE_VALUE_END = ">"; //$NON-NLS-1$
    private static final String TEMPLATE_VALUE_DELIMITOR = ","; //$NON-NLS-1$
    private static final char TEMPLATE_VALUE_ESCAPE = '\\';
    /**
     * A value ending in this two-character sequence ends with an escaped '>', so it is not treated
     * as a template even if it starts with '<'.
     */
    private static final String TEMPLATE_VALUE_ESCAPE_END = "\\" + TEMPLATE_VALUE_END; //$NON-NLS-1$

    private String serverId;
    private String adapterId;
    private String category;
    private String name;
    private String value;
    private String type;
    private String description;

    public AdapterPropertyItem(String serverId, String adapterId,
            String category, String name, String value, String type,
            String description) {
        this.serverId = serverId;
        this.adapterId = adapterId;
        this.category = category;
        this.name = name;
        // The type is processed first because the password check below reads the processed type,
        // so a template type such as "<password, text>" also selects the decoding branch.
        this.type = processTemplateValue(type);
        this.description = description;

        if (!"password".equalsIgnoreCase(this.type)) { //$NON-NLS-1$
            this.value = processTemplateValue(value);
        } else {
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Property " //$NON-NLS-1$
                        + name + "'s type is password, decrypt value."); //$NON-NLS-1$
            }
            // Password values bypass template and escape processing entirely, so brackets or
            // backslashes in them reach EncodeString.decodeString unchanged.
            this.value = EncodeString.decodeString(value);
        }
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getAdapterId() {
        return this.adapterId;
    }

    public String getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        // The value is printed as an empty string for password types, so logs that print this item
        // do not show the stored value.
        return "adapterId = " + adapterId //$NON-NLS-1$
                + ", category = " + category //$NON-NLS-1$
                + ", name = " + name //$NON-NLS-1$
                + ", value = " + ("password".equalsIgnoreCase(type) ? "" : value) //$NON-NLS-1$ //$NON-NLS-2$
                + ", type = " + type  //$NON-NLS-1$
                + ", description = " + description; //$NON-NLS-1$
    }

    /**
     * If the value is in template format (enclosed in TEMPLATE_VALUE_START and
     * an unescaped TEMPLATE_VALUE_END), extracts the part up to the first
     * TEMPLATE_VALUE_DELIMITOR that is not escaped, or the whole enclosed text
     * if there is none, and trims it. Escape characters in front of template
     * characters are removed afterwards.
     * @param str the raw value
     * @return the extracted value
     */
    private String processTemplateValue(String str) {
        String result = str;

        // Only non-null strings that start with '<' and end with an unescaped '>' are unwrapped;
        // anything else keeps its text and only goes through replaceEscape.
        if (str != null && str.startsWith(TEMPLATE_VALUE_START)
                && str.endsWith(TEMPLATE_VALUE_END)
                && !str.endsWith(TEMPLATE_VALUE_ESCAPE_END)) {
            int length = str.length();
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Process template formatted value: " + str); //$NON-NLS-1$
            }

            int index = str.indexOf(TEMPLATE_VALUE_DELIMITOR);
            if(index != -1)
            {
                // index is at least 1 here because position 0 holds '<', so reading the preceding
                // character stays in range; the loop then skips each comma that is preceded by a
                // backslash.
                char preChar = str.charAt(index-1);
                // if it's an escape of delimitor
                while(TEMPLATE_VALUE_ESCAPE == preChar && index != -1)
                {
                    index = str.indexOf(TEMPLATE_VALUE_DELIMITOR, index+1);
                    if(index != -1)
                    {
                        preChar = str.charAt(index-1);
                    }

                }
                if(index != -1)
                {
                    // Example: in "<a\,b, c>" the escaped comma at 3 is skipped, the search stops
                    // at the comma at 5, and "a\,b" is taken, which replaceEscape later turns into
                    // "a,b".
                    result = str.substring(1, index);
                }
                else
                {
                    result = str.substring(1, length-1);
                }
            }
            else
            {
                result = str.substring(1, length-1);
            }


            // Only the extracted text is trimmed: "< x >" yields "x", while a value that is not a
            // template keeps its surrounding spaces.
            result = result.trim();

            if (logger.isLoggable(Level.FINE)) {
                logger.fine("Extracted value: " + result); //$NON-NLS-1$
            }
        }

        // Runs for template and plain values alike, so a plain "<a\>" becomes "<a>".
        result = replaceEscape(result);

        return result;
    }

    private static String replaceEscape(String sourceStr) {
        final String methodName = "replaceEscape"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName, sourceStr);
        }

        String result = sourceStr;
        int index = -1;
        if(result != null)
        {
            index = result.indexOf(TEMPLATE_VALUE_ESCAPE);
            // Stops when no backslash is left or the backslash is the last character, which has
            // nothing after it to unescape.
            while(index != -1 && index < result.length()-1)
            {
                char nextChar = result.charAt(index+1);
                if(TEMPLATE_VALUE_START_CHAR == nextChar
                        || TEMPLATE_VALUE_END_CHAR == nextChar
                        || TEMPLATE_VALUE_DELIMITOR_CHAR == nextChar)
                {
                    // A backslash before any other character is kept, so of two backslashes
                    // followed by '<' only the second is removed.
                    result = result.substring(0, index) + result.substring(index+1);
                }
                index = result.indexOf(TEMPLATE_VALUE_ESCAPE, index+1);
            }
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName, result);
        }

        return result;
    }
}
