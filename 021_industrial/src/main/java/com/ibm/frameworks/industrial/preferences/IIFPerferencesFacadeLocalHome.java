/*
 * Local home whose create() returns an IIFPerferencesFacadeLocal reference.
 */
package com.ibm.frameworks.industrial.preferences;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface IIFPerferencesFacadeLocalHome extends EJBLocalHome {
	public IIFPerferencesFacadeLocal create() throws CreateException;

}
