/*
 * Local home whose create() returns an IIFPnidFacadeLocal reference.
 */
package com.ibm.frameworks.industrial.pnid;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IIFPnidFacadeLocalHome extends EJBLocalHome {
	public IIFPnidFacadeLocal create() throws CreateException;
}
