/*
 * Local home whose create() returns an RSMServiceFacadeLocal reference.
 */
package com.ibm.frameworks.industrial.rsm;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RSMServiceFacadeLocalHome extends EJBLocalHome {
	public RSMServiceFacadeLocal create() throws CreateException;	
}
