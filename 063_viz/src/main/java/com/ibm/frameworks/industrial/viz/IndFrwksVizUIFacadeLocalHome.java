/*
 * Local home whose create() returns the in-JVM IndFrwksVizUIFacadeLocal view.
 */
package com.ibm.frameworks.industrial.viz;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IndFrwksVizUIFacadeLocalHome extends EJBLocalHome {
	IndFrwksVizUIFacadeLocal create() throws CreateException;
}
