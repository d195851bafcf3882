package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the bean; it declares no RemoteException.
 */
public interface UnmappedTagProcessorAsyncLocal extends EJBLocalObject
{

	/**
	 * Processes the unmapped tags of the given file
	 */
	public String processUnmappedTags(String fileName, String rsmWebServiceHost, String opcdaServerAdapter);
}
