package com.ibm.DAIS.DataAccess.IO;

/**
 * Signals an operation that needs a connection when none exists.
 */
public class NotConnected extends Exception {

 /*
  * Thrown when an attempt is made to perform an operation that requires
  * a connection to exist when no connection exists. Also, if the channel
  * to the DataAccess Service is disconnected for any reason, the callback
  * object provided by the Data Access Client no longer exists. Broken
  * connection are detected when an attempt is made to invoke one of the
  * methods of a callback interface to which the event source no longer
  * holds a valid reference.
  */

	public NotConnected ()
  {
  }
}
