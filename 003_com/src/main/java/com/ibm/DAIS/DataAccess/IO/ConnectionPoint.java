/*
 * Declares one method that hands a Callback to this connection point.
 */
package com.ibm.DAIS.DataAccess.IO;

public interface ConnectionPoint {

	void cllbck(Callback callback);
}
