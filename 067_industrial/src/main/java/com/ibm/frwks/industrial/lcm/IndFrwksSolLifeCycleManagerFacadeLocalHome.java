/*
 * Local home whose create returns the in-process new-asset versioning facade.
 */
package com.ibm.frwks.industrial.lcm;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IndFrwksSolLifeCycleManagerFacadeLocalHome extends EJBLocalHome {

	IndFrwksSolLifeCycleManagerFacadeLocal create() throws CreateException;

}
