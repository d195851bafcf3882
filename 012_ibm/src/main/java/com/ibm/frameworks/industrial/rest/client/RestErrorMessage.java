/*
 * Pairs a severity level with a message text as an immutable value: the constructor sets both
 * final fields once, and the two getters return them unchanged.
 */
package com.ibm.frameworks.industrial.rest.client;

/**
 * The class representing the rest error message.
 * 
 */
public class RestErrorMessage {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * Only two severities exist, so any code that switches on Level has to handle both SEVERE and
     * WARNING.
     */
    public enum Level {
        SEVERE, WARNING
    }

    private final Level level;
    private final String message;

    /**
     * No null checks are made, so either getter can return null if null was passed in here.
     */
    public RestErrorMessage(final Level level, final String message) {
        super();

        this.level = level;
        this.message = message;
    }

    public Level getLevel() {
        return this.level;
    }

    public String getMessage() {
        return this.message;
    }

}
