package com.ibm.frameworks.industrial.rest.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of error keys and localised messages.
 */
public class BaseErrorMessages extends ApiErrorMessage implements Serializable {
    private static final long serialVersionUID = -934830839166785637L;
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$
    /**
     * Base classes should populate any attribute/fields with the resource ids for their messages.
     */

    public static final ApiErrorMessage UNKNOWN_ERROR = new BaseErrorMessages("CDIIC0010I"); //$NON-NLS-1$
    /**
     * Both constants are created before the static block that registers them, because static
     * initialisers run in source order.
     */
    public static final ApiErrorMessage NETWORK_ERROR = new BaseErrorMessages("CDIIC0600I"); //$NON-NLS-1$

    /**
     * Lookup table for fromKey. It holds only messages passed to register, and a later message
     * with the same key replaces the earlier one.
     */
    private static Map<String, ApiErrorMessage> registeredMessages = new HashMap<String, ApiErrorMessage>();

    /**
     * Returns the ApiErrorMessage with the given key or null if not found.
     * 
     * @param messageKey the key to find
     * @return ApiErrorMessage with the given key or null if not found
     */
    public static ApiErrorMessage fromKey(String messageKey) {
        return registeredMessages.get(messageKey);
    }

    /**
     * Returns a new ApiErrorMessage with the given parameters.
     * 
     * @param message ApiErrorMessage to copy
     * @param params optional parameters
     * @return localised message with the given parameters
     */
    public static ApiErrorMessage withParams(ApiErrorMessage message, String... params) {
        return new BaseErrorMessages(message.getKey(), params);
    }

    /**
     * Returns a new ApiErrorMessage with the given parameters.
     * 
     * @param message ApiErrorMessage to copy
     * @param params optional parameters
     * @return localised message with the given parameters
     */
    public static ApiErrorMessage withParams(ApiErrorMessage message, Collection<String> params) {
        return new BaseErrorMessages(message.getKey(), params);
    }
    
    /**
     * Messages that are null or have no key are skipped without any error.
     */
    protected static void register(ApiErrorMessage message) {
        if (message != null && message.getKey() != null) {
            registeredMessages.put(message.getKey(), message);
        }
    }
    
    static {
        register(UNKNOWN_ERROR);
        register(NETWORK_ERROR);        
    }

    /**
     * Creates a new localised message without parameters.
     * 
     * @param key resource id
     */
    public BaseErrorMessages(String key) {
        setKey(key);
    }

    /**
     * Creates a new localised message with the given parameters.
     * 
     * @param key resource id
     * @param parameters optional parameters
     */
    public BaseErrorMessages(String key, String... parameters) {
        // The parameters are appended to a list that getParameter creates when first needed.
        this(key);
        getParameter().addAll(Arrays.asList(parameters));
    }

    /**
     * Creates a new localised message with the given parameters.
     * 
     * @param key resource id
     * @param parameters optional parameters
     */
    public BaseErrorMessages(String key, Collection<String> parameters) {
        this(key);
        getParameter().addAll(parameters);
    }

    /**
     * Equality compares keys only, so copies made by withParams with different parameters are
     * equal to each other. hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ApiErrorMessage) {
            // Throws NullPointerException if the other message has no key.
            return ((ApiErrorMessage)o).getKey().equals(getKey());
        } else {
            return false;
        }
    }

}
