package com.ibm.frameworks.industrial.properties;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the home interface for IndFrwksPropertiesFacadeLocal enterprise bean.
 */
public interface IndFrwksPropertiesFacadeLocalHome extends EJBLocalHome {
		
	/**
	 * Returns the local view, usable only by callers in the same container; no RemoteException.
	 */
	IndFrwksPropertiesFacadeLocal create() throws CreateException;
}
