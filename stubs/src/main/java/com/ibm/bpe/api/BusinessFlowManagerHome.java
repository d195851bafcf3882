// Stand-in for the process engine's client API: the remote home of the flow manager
// (local:ejb/com/ibm/bpe/api/BusinessFlowManagerHome).
package com.ibm.bpe.api;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BusinessFlowManagerHome extends EJBHome {

    BusinessFlowManager create() throws CreateException, RemoteException;
}
