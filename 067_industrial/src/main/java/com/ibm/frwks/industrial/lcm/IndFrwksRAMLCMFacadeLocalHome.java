/*
 * Local home whose create returns the in-process asset-versioning facade.
 */
package com.ibm.frwks.industrial.lcm;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IndFrwksRAMLCMFacadeLocalHome extends EJBLocalHome {

	IndFrwksRAMLCMFacadeLocal create() throws CreateException;

}
