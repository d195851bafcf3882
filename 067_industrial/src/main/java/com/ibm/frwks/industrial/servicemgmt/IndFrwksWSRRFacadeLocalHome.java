/*
 * Local home whose create returns the in-process WSRR facade.
 */
package com.ibm.frwks.industrial.servicemgmt;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IndFrwksWSRRFacadeLocalHome extends EJBLocalHome {

	IndFrwksWSRRFacadeLocal create() throws CreateException;

}
