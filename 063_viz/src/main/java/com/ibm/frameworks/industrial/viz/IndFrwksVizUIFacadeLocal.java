/*
 * In-JVM local view offering the same two property lookups as the remote interface, without
 * RemoteException because calls stay inside the container.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface IndFrwksVizUIFacadeLocal extends EJBLocalObject {

	Collection<ConfigurationProperties> findAllProperties() throws CommandException;
	Object[][] findPropertyData() throws CommandExtendException;
}
