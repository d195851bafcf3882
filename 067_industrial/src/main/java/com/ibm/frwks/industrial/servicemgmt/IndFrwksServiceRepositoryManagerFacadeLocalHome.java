/*
 * Local home whose create returns the in-process service repository facade.
 */
package com.ibm.frwks.industrial.servicemgmt;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IndFrwksServiceRepositoryManagerFacadeLocalHome extends
		EJBLocalHome {

	public IndFrwksServiceRepositoryManagerFacadeLocal create() throws CreateException;

}
