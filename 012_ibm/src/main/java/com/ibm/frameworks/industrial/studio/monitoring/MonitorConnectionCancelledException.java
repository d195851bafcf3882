/*
 * Unchecked exception for a cancelled monitor connection; its four constructors hand message and
 * cause straight to RuntimeException, so callers need no throws clause.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

public class MonitorConnectionCancelledException extends RuntimeException {
	/**
	 * Fixed serialization version for this exception class.
	 */
	private static final long serialVersionUID = 1416268604308506042L;
	      /**
	       * Public constant holding the license text; none of the exception's behavior depends on
	       * it.
	       */
	      public static final String COPYRIGHT =
                      "\n\nLicensed Materials - Property of IBM\n\n"
                      + "IBM Integrated Information Core PID 5724-Y59IB\n\n"
                      + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
                      + "US Government Users Restricted Rights - Use, duplication or\n"
                      + "disclosure restricted by GSA ADP Schedule Contract with\n"
                      + "IBM Corp.\n\n";

	  public MonitorConnectionCancelledException()
	  {
		    super();
	  }

	  public MonitorConnectionCancelledException(String message, Throwable cause)
	  {
		    super(message, cause);
	  }

	  public MonitorConnectionCancelledException(String message)
	  {
		    super(message);
	  }

	  public MonitorConnectionCancelledException(Throwable cause)
	  {
		    super(cause);
	  }
}
