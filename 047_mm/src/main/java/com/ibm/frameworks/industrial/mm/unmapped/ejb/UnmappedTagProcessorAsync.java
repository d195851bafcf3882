/*
 * Remote business interface declaring processUnmappedTags, which takes a file name, a host and an
 * adapter string and returns a String result.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface UnmappedTagProcessorAsync extends EJBObject
{
    public String processUnmappedTags(String fileName, String rsmWebServiceHost, String opcdaServerAdapter)
        throws RemoteException;
}
