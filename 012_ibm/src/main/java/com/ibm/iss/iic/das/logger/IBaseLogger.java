/*
 * Declares the logging contract BaseLogger implements: message-style calls whose text is a bundle
 * key, trace-style calls with literal text, entry, exit and exception tracing, bundle-backed
 * formatting, and level checks callers can make before building costly arguments. The constants
 * fix which java.util.logging level each category checks and logs at.
 */
package com.ibm.iss.iic.das.logger;

import java.util.logging.Level;

public interface IBaseLogger {
    public final static Level MESSAGE_TYPE_ERROR = Level.SEVERE;
    public final static Level MESSAGE_TYPE_INFO = Level.INFO;
    public final static Level MESSAGE_TYPE_WARN = Level.WARNING;
    /**
     * Debug maps to CONFIG, above every trace level, so debug output can appear while all tracing
     * is off.
     */
    public final static Level MESSAGE_TYPE_DEBUG = Level.CONFIG;
    /**
     * EVENT and FINE are the same level, so trace and traceFine produce identical records and
     * isTraceEnabled equals isFineTraceEnabled.
     */
    public final static Level TRACE_TYPE_EVENT = Level.FINE;
    public final static Level TRACE_TYPE_FINE = Level.FINE;
    public final static Level TRACE_TYPE_FINER = Level.FINER;
    public final static Level TRACE_TYPE_FINEST = Level.FINEST;

    /**
     * The key names a bundle entry resolved when the record is formatted.
     */
    public void message(Level type, Object object, String method, String key);

    public void message(Level type, Object object, String method, String key, Object parameter);

    public void message(Level type, Object object, String method, String key, Object parameter1,
	    Object parameter2);

    public void message(Level type, Object object, String method, String key, Object[] parameters);

    public void error(Object object, String method, String key);

    public void warning(Object object, String method, String key);

    public void info(Object object, String method, String key);

    public void debug(Object object, String method, String message);

    public void trace(Object object, String method, String message);

    public void traceFine(Object object, String method, String message);

    public void traceFiner(Object object, String method, String message);

    public void traceFinest(Object object, String method, String message);

    public void traceEntry(Object object, String method);

    public void traceExit(Object object, String method);

    public void trace(Object object, String method, String message, Object[] parameters);

    public void traceFine(Object object, String method, String message, Object[] parameters);

    public void traceFiner(Object object, String method, String message, Object[] parameters);

    public void traceFinest(Object object, String method, String message, Object[] parameters);

    public void exception(Object object, String method, String message);

    /**
     * Takes Object rather than Throwable; BaseLogger attaches only Exception instances as the
     * thrown value and handles null with fixed text.
     */
    public void exception(Object object, String method, Object exception);

    public String getResource(String key);

    public String formatMessage(String key);

    public String formatMessage(String key, Object parameter);

    public String formatMessage(String key, Object[] parameters);

    public String formatMessage(String key, Object parameter1, Object parameter2);

    public boolean isTraceEnabled();

    public boolean isFineTraceEnabled();

    public boolean isFinerTraceEnabled();

    public boolean isFinestTraceEnabled();

    public boolean isMessageEnabled();
}
