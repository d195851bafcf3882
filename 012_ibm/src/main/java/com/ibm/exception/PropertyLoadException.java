package com.ibm.exception;

public class PropertyLoadException
extends InvalidValueException
{

    /**
     * Shares this serialVersionUID value with several unrelated exception classes.
     */
    static final long serialVersionUID = -6305358015723288092L;

    /**
     * Used to indicate a problem with loading a localization resource bundle.
     */
    public PropertyLoadException(String message) {
        super(message);
    }

}
