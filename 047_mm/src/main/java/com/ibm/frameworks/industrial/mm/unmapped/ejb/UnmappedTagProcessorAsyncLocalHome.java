/*
 * Local home interface whose create returns the local view and throws CreateException on failure.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface UnmappedTagProcessorAsyncLocalHome extends EJBLocalHome {

	public UnmappedTagProcessorAsyncLocal create () throws CreateException;
}
