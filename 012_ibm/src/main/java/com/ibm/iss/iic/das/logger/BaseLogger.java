/*
 * Sends message and trace output through java.util.logging for a named component and resource
 * bundle. myLogger and myTraceLogger are both obtained by the component name, and because
 * Logger.getLogger returns the logger already registered under a name, they refer to one Logger
 * that keeps the bundle given at construction; the split only chooses which level constants each
 * method checks. Each logging method tests isLoggable for its level first and only then resolves
 * the source class name and calls logp, entering or exiting. getResource and formatMessage reload
 * that bundle by name on each call.
 */
package com.ibm.iss.iic.das.logger;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseLogger implements IBaseLogger {
	private static IBaseLogger mySingleton;
	public static final String COMPONENT = BaseLogger.class.getName();
	public static final String RESOURCE_BUNDLE = "com.ibm.iss.iic.das.utils.resources.ResourcesBundle";

	/**
	 * Base name reloaded by getResource and formatMessage on every call.
	 */
	private String resourceBundle;

    protected Logger myLogger;
    protected Logger myTraceLogger;
     
    
    protected BaseLogger(String component, String resourceBundle) {
        this.myLogger = Logger.getLogger(component, resourceBundle);

        this.myTraceLogger = Logger.getLogger(component);

        this.resourceBundle = resourceBundle;

    }

    public static IBaseLogger singleton() {
        // The field is read once into a local so the null check and the return use the same value.
        IBaseLogger logger = mySingleton;
        if (logger == null) {
            logger = new BaseLogger(BaseLogger.COMPONENT, RESOURCE_BUNDLE);
            mySingleton = logger;
        }

        return logger;
    }

    /**
     * A Class gives its name, a String is used as given, and any other object gives its runtime
     * class, so passing this from a subclass reports the subclass; a null object throws
     * NullPointerException.
     */
    private String sourceClassName(Object object) {
        if (object instanceof Class) {
            return ((Class) object).getName();
        } else if (object instanceof String) {
            return (String) object;
        } else {
            return object.getClass().getName();
        }
    };

    @Override
    public void message(Level type, Object object, String method, String key) {
        // The key goes to logp as the message text; standard formatters look it up in the logger's
        // bundle, use it unchanged if absent, then fill {0}-style placeholders from the
        // parameters.
        if (myLogger.isLoggable(type)) {
            myLogger.logp(type, sourceClassName(object), method, key);
        }
    }

    @Override
    public void message(Level type, Object object, String method, String key, Object parameter) {
        if (myLogger.isLoggable(type)) {
            myLogger.logp(type, sourceClassName(object), method, key, parameter);
        }
    }

    @Override
    public void message(Level type, Object object, String method, String key, Object parameter1,
            Object parameter2) {
        if (myLogger.isLoggable(type)) {
            // Two parameters are packed into an array so they fill {0} and {1}.
            myLogger.logp(type, sourceClassName(object), method, key, new Object[] { parameter1,
                    parameter2 });
        }
    }

    @Override
    public void message(Level type, Object object, String method, String key, Object[] parameters) {
        if (myLogger.isLoggable(type)) {
            myLogger.logp(type, sourceClassName(object), method, key, parameters);
        }
    }

    @Override
    public void error(Object object, String method, String key) {
        if (myLogger.isLoggable(MESSAGE_TYPE_ERROR)) {
            myLogger.logp(MESSAGE_TYPE_ERROR, sourceClassName(object), method, key);
        }
    }

    @Override
    public void warning(Object object, String method, String key) {
        if (myLogger.isLoggable(MESSAGE_TYPE_WARN)) {
            myLogger.logp(MESSAGE_TYPE_WARN, sourceClassName(object), method, key);
        }
    }

    @Override
    public void info(Object object, String method, String key) {
        if (myLogger.isLoggable(MESSAGE_TYPE_INFO)) {
        	myLogger.logp(MESSAGE_TYPE_INFO, sourceClassName(object), method, key);
        }
    }

    @Override
    public void debug(Object object, String method, String message) {
        // Checks CONFIG, so debug text appears whenever CONFIG is enabled, even with every trace
        // level off.
        if (myLogger.isLoggable(MESSAGE_TYPE_DEBUG)) {
            myLogger.logp(MESSAGE_TYPE_DEBUG, sourceClassName(object), method, message);
        }
    }
    
    @Override
    public void trace(Object object, String method, String message) {
        // trace and traceFine check and log at the same level because TRACE_TYPE_EVENT equals
        // TRACE_TYPE_FINE.
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, message);
        }
    };

    @Override
    public void trace(Object object, String method, String message, Object[] parameters) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, message,
                    parameters);
        }
    };

    @Override
    public void traceFine(Object object, String method, String message) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINE)) {
            myTraceLogger.logp(TRACE_TYPE_FINE, sourceClassName(object), method, message);
        }
    }

    @Override
    public void traceFine(Object object, String method, String message, Object[] parameters) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINE)) {
            myTraceLogger.logp(TRACE_TYPE_FINE, sourceClassName(object), method, message,
                    parameters);
        }
    };

    @Override
    public void traceFiner(Object object, String method, String message) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINER)) {
            myTraceLogger.logp(TRACE_TYPE_FINER, sourceClassName(object), method, message);
        }
    };

    @Override
    public void traceFiner(Object object, String method, String message, Object[] parameters) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINER)) {
            myTraceLogger.logp(TRACE_TYPE_FINER, sourceClassName(object), method, message,
                    parameters);
        }

    };

    @Override
    public void traceFinest(Object object, String method, String message) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINEST)) {
            myTraceLogger.logp(TRACE_TYPE_FINEST, sourceClassName(object), method, message);
        }

    }

    @Override
    public void traceFinest(Object object, String method, String message, Object[] parameters) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_FINEST)) {
            myTraceLogger.logp(TRACE_TYPE_FINEST, sourceClassName(object), method, message,
                    parameters);
        }
    };

    @Override
    public void traceEntry(Object object, String method) {
        // entering records at FINER itself, so with FINE enabled and FINER not, the guard passes
        // but no entry record is written; exiting behaves the same.
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            myTraceLogger.entering(sourceClassName(object), method);
        }
    };

    @Override
    public void traceExit(Object object, String method) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            myTraceLogger.exiting(sourceClassName(object), method);
        }

    };

    @Override
    public void exception(Object object, String method, String message) {
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, message);
        }
    };

    @Override
    public void exception(Object object, String method, Object exception) {
        // An Exception goes out as message plus thrown so handlers print its stack; any other
        // non-null object, including a non-Exception Throwable, matches the single-parameter logp
        // overload because it is typed Object, so it becomes a parameter, not a thrown; null gets
        // fixed text.
        if (myTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
            if (null != exception) {
		if (exception instanceof Exception) {
		    myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method,
			    ((Exception) exception).getMessage(), (Exception) exception);
		} else {
		    myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, exception
			    .toString(), exception);
		}
            } else {
	        myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, "The throwable object is null due to NullPointerException.");
            }
        }
    };

    @Override
    public String getResource(String key) {
        // Loads the bundle for the default locale; an unknown key throws MissingResourceException,
        // and formatMessage(key) returns the same text.
        return ResourceBundle.getBundle(this.resourceBundle).getString(key);
    }

    @Override
    public String formatMessage(String key) {
        return ResourceBundle.getBundle(resourceBundle).getString(key);
    };

    @Override
    public String formatMessage(String key, Object parameter) {
        return MessageFormat.format(formatMessage(key), parameter);
    }

    @Override
    public String formatMessage(String key, Object[] parameters) {
        return MessageFormat.format(formatMessage(key), parameters);
    }

    @Override
    public String formatMessage(String key, Object parameter1, Object parameter2) {
        // With pattern "Row {0} of {1}" and parameters 3 and 10 the result is "Row 3 of 10".
        return MessageFormat.format(formatMessage(key), parameter1, parameter2);
    }

    @Override
    public boolean isTraceEnabled() {
        // Equal to isFineTraceEnabled because both constants are FINE.
        return myTraceLogger.isLoggable(TRACE_TYPE_EVENT);
    }

    @Override
    public boolean isFineTraceEnabled() {
        return myTraceLogger.isLoggable(TRACE_TYPE_FINE);
    }

    @Override
    public boolean isFinerTraceEnabled() {
        return myTraceLogger.isLoggable(TRACE_TYPE_FINER);
    }

    @Override
    public boolean isFinestTraceEnabled() {
        return myTraceLogger.isLoggable(TRACE_TYPE_FINEST);
    }

    @Override
    public boolean isMessageEnabled() {
        // Tests INFO only; when false, error and warning output at SEVERE or WARNING can still be
        // enabled.
        return myLogger.isLoggable(MESSAGE_TYPE_INFO);
    }

}
