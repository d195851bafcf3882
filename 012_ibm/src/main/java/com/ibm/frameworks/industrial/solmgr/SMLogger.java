package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Utility wrapper around Apache Log4j.
 * <p>
 * Log4j is configured once from the properties of the <code>SMlog4j</code>
 * resource bundle. Logging is done through the static utility methods, for
 * example:
 * <p><code>SMLogger.logDebug(this.getClass(),"some debug descripton here");</code>
 */
public class SMLogger
{
  /**
   * Created and configured lazily by getDefault(); stays null until the first logging call, so
   * Log4j is configured only on first use.
   */
  private static SMLogger logger = null;

  /**
   * Private so the only instance is the one getDefault() creates.
   */
  private SMLogger()
  {
    super();
  }

  /**
   * 
   * Instantiate instance of utilities class.
   * 
   * @return SMLogger class instance.
   */
  public static SMLogger getDefault()
  {
    // The check and assignment are not synchronized, so two threads arriving together may each
    // create an instance and configure Log4j twice; the last assignment wins.
    if (logger == null)
    {
      // The field is assigned before configuration, so if getBundle or configure throws, later
      // calls see a non-null logger and never retry configuration.
      logger = new SMLogger();
      // Throws MissingResourceException when no SMlog4j bundle is on the classpath; every log
      // method catches this and prints to standard out instead.
      ResourceBundle log4j = ResourceBundle
          .getBundle("SMlog4j");
      // Log4j takes Properties, not a ResourceBundle, so the bundle is copied key by key first.
      PropertyConfigurator.configure(logger
          .getPropertiesFromResourceBundle(log4j));
    }
    return logger;
  }

  /**
   * Log at the INFO level.
   * 
   * @param aClass
   *                Calling Class
   * @param aMsg
   *                Log message
   */
  public static void logInfo(Class aClass, Object aMsg)
  {
    // Logging failures never reach the caller: any Throwable, including an Error, is caught and
    // reported on standard out only.
    try
    {
      // A null aClass makes Log4j's getLogger fail; the failure is caught below and the message is
      // lost.
      SMLogger.getDefault().getLogger(aClass).info(aMsg);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logInfo(Class, Object) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log at the WARN level.
   * 
   * @param aClass
   *                Calling Class
   * @param aMsg
   *                Log message
   */
  public static void logWarn(Class aClass, Object aMsg)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).warn(aMsg);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logWarn(Class, Object) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log at the DEBUG level.
   * 
   * @param aClass
   *                Calling Class
   * @param aMsg
   *                Log message
   */
  public static void logDebug(Class aClass, Object aMsg)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).debug(aMsg);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logDebug(Class, Object) -> "
              + t.getLocalizedMessage());
      // Only the debug variant prints the throwable itself; fillInStackTrace resets the trace to
      // this point, so the original stack is not shown.
      System.out.println(t.fillInStackTrace());
    }
  }

  /**
   * Log at the ERROR level.
   * 
   * @param aClass
   *                Calling Class
   * @param aMsg
   *                Log message
   */
  public static void logError(Class aClass, Object aMsg)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).error(aMsg);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logError(Class, Object) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log at the FATAL level.
   * 
   * @param aClass
   *                Calling Class
   * @param aMsg
   *                Log message
   */
  public static void logFatal(Class aClass, Object aMsg)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).fatal(aMsg);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logFatal(Class, Object) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message with the INFO level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aMsg
   *                log message
   * @param aThrowable
   *                Throwable to log
   */
  public static void logInfo(Class aClass, Object aMsg, Throwable aThrowable)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).info(aMsg, aThrowable);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logInfo(Class, Object, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message with the WARN level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aMsg
   *                log message
   * @param aThrowable
   *                Throwable to log
   */
  public static void logWarn(Class aClass, Object aMsg, Throwable aThrowable)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).warn(aMsg, aThrowable);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logWarn(Class, Object, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message with the DEBUG level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aMsg
   *                log message
   * @param aThrowable
   *                Throwable to log
   */
  public static void logDebug(Class aClass, Object aMsg, Throwable aThrowable)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).debug(aMsg, aThrowable);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logDebug(Class, Object, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message with the ERROR level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aMsg
   *                log message
   * @param aThrowable
   *                Throwable to log
   */
  public static void logError(Class aClass, Object aMsg, Throwable aThrowable)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).error(aMsg, aThrowable);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logError(Class, Object, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message with the FATAL level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aMsg
   *                log message
   * @param aThrowable
   *                Throwable to log
   */
  public static void logFatal(Class aClass, Object aMsg, Throwable aThrowable)
  {
    try
    {
      SMLogger.getDefault().getLogger(aClass).fatal(aMsg, aThrowable);
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logFatal(Class, Object, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the INFO level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   */
  public static void logInfo(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable)
  {
    try
    {
      // The level string is passed to LoggerVO so the message object carries its own level,
      // separate from the Log4j call made below.
      final String theLogLevel = "INFO";
      // aClass.getName() runs before anything is logged, so a null aClass lands in the catch and
      // nothing is logged.
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, aThrowable, theLogLevel);
      // With no throwable the two-argument overload is used so Log4j prints no stack trace
      // section.
      if (aThrowable == null)
      {
        SMLogger.logInfo(aClass, aLoggerVO);
      } else
      {
        SMLogger.logInfo(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logInfo(Class, String, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the WARN level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   */
  public static void logWarn(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable)
  {
    try
    {
      final String theLogLevel = "WARN";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logWarn(aClass, aLoggerVO);
      } else
      {
        SMLogger.logWarn(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logWarn(Class, String, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the DEBUG level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   */
  public static void logDebug(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable)
  {
    try
    {
      final String theLogLevel = "DEBUG";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logDebug(aClass, aLoggerVO);
      } else
      {
        SMLogger.logDebug(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logDebug(Class, String, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the DEBUG level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   * @param variables
   *                Map of parameters used in method to log
   */
  public static void logDebug(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable,
      Map<String, Serializable> variables)
  {
    // Same as the five-argument debug method, but the variables map is passed to LoggerVO as well.
    try
    {
      final String theLogLevel = "DEBUG";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, variables, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logDebug(aClass, aLoggerVO);
      } else
      {
        SMLogger.logDebug(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logDebug(Class, String, String, String, Throwable, Map) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the ERROR level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   */
  public static void logError(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable)
  {
    try
    {
      final String theLogLevel = "ERROR";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logError(aClass, aLoggerVO);
      } else
      {
        SMLogger.logError(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logError(Class, String, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the ERROR level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   * @param variables
   *                Map of parameters used in method to log
   */
  public static void logError(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable,
      Map<String, Serializable> variables)
  {
    try
    {
      final String theLogLevel = "ERROR";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, variables, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logError(aClass, aLoggerVO);
      } else
      {
        SMLogger.logError(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logError(Class, String, String, String, Throwable, Map) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the ERROR level with an empty description.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aThrowable
   *                Throwable to log
   */
  public static void logError(Class aClass, String aUserId,
      String aMethodName, Throwable aThrowable)
  {
    try
    {
      final String theLogLevel = "ERROR";
      // An empty string, not null, is passed as the description so LoggerVO receives the same type
      // of value as the other overloads.
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName, "",
          aUserId, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logError(aClass, aLoggerVO);
      } else
      {
        SMLogger.logError(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logError(Class, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * Log a message at the FATAL level.
   * 
   * @param aClass
   *                Calling Class object
   * @param aUserId
   *                String id of the user
   * @param aMethodName
   *                String name of calling method
   * @param aDescription
   *                String description of exception
   * @param aThrowable
   *                Throwable to log
   */
  public static void logFatal(Class aClass, String aUserId,
      String aMethodName, String aDescription, Throwable aThrowable)
  {
    try
    {
      final String theLogLevel = "FATAL";
      LoggerVO aLoggerVO = new LoggerVO(aClass.getName(), aMethodName,
          aDescription, aUserId, aThrowable, theLogLevel);
      if (aThrowable == null)
      {
        SMLogger.logFatal(aClass, aLoggerVO);
      } else
      {
        SMLogger.logFatal(aClass, aLoggerVO, aThrowable);
      }
    } catch (Throwable t)
    {
      System.out
          .println("Exception caught in SMLogger.logFatal(Class, String, String, String, Throwable) -> "
              + t.getLocalizedMessage());
    }
  }

  /**
   * @param aClass
   * @return <code>true</code> if log level is set to debug
   */
  public static boolean isDebugEnabled(Class aClass)
  {
    // Unlike the log methods this is not wrapped in try/catch, so a missing SMlog4j bundle or null
    // aClass propagates to the caller.
    return SMLogger.getDefault().getLogger(aClass).isDebugEnabled();
  }

  /**
   * Every key is read with getString, so a bundle holding a non-String value throws
   * ClassCastException here and stops configuration.
   */
  private Properties getPropertiesFromResourceBundle(ResourceBundle rb)
  {
    Properties p = new Properties();
    Enumeration theEnum = rb.getKeys();
    while (theEnum.hasMoreElements())
    {
      String aKey = (String) theEnum.nextElement();
      p.setProperty(aKey, rb.getString(aKey));
    }
    return p;
  }

  /**
   * Protected and non-static so a subclass could supply its own Logger lookup, though the static
   * methods always go through the getDefault() instance.
   */
  protected Logger getLogger(Class aClass)
  {
    return Logger.getLogger(aClass);
  }
}
