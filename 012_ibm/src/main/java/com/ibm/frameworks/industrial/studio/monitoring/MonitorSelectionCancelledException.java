/*
 * Unchecked exception the symbol converter throws when the user cancels the measurement choice
 * dialog; it passes up through MonitorManager.getMonitoredObject and monitorObject to their
 * callers.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

public class MonitorSelectionCancelledException extends RuntimeException {
	/**
	 * Fixed serialization version for this exception class.
	 */
	private static final long serialVersionUID = -7149153026840108761L;
		      /**
		       * Public constant holding the license text; none of the exception's behavior depends
		       * on it.
		       */
		      public static final String COPYRIGHT =
                      "\n\nLicensed Materials - Property of IBM\n\n"
                      + "IBM Integrated Information Core PID 5724-Y59IB\n\n"
                      + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
                      + "US Government Users Restricted Rights - Use, duplication or\n"
                      + "disclosure restricted by GSA ADP Schedule Contract with\n"
                      + "IBM Corp.\n\n";

	  public MonitorSelectionCancelledException()
	  {
		    super();
	  }

	  public MonitorSelectionCancelledException(String message, Throwable cause)
	  {
		    super(message, cause);
	  }

	  public MonitorSelectionCancelledException(String message)
	  {
		    super(message);
	  }

	  public MonitorSelectionCancelledException(Throwable cause)
	  {
		    super(cause);
	  }
}
