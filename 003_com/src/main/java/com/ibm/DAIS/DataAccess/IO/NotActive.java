/*
 * Checked exception with no message, declared by async_read and refresh.
 */
package com.ibm.DAIS.DataAccess.IO;

public class NotActive extends Exception {

	public NotActive ()
  {
  }
}
