// Stand-in for the process engine's client API: the calls on the engine's flow manager (local and
// remote views alike).
package com.ibm.bpe.api;

import java.rmi.RemoteException;

/**
 * Declares only four of the engine's flow manager calls.
 */
public interface BusinessFlowManagerService {

    /** Starts the process; returns the process instance id without waiting for its end. */
    String initiate(String processTemplateName, ClientObjectWrapper input) throws ProcessException, RemoteException;

    /** Runs the process and returns its output message. */
    ClientObjectWrapper call(String processTemplateName, ClientObjectWrapper input) throws ProcessException, RemoteException;

    ProcessTemplateData getProcessTemplate(String processTemplateName) throws ProcessException, RemoteException;

    /** A new, empty message of the type named, for the template whose id is given. */
    ClientObjectWrapper createMessage(String processTemplateId, String messageTypeName) throws ProcessException, RemoteException;
}
