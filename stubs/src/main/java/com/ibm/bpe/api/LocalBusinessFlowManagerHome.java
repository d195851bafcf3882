// Stand-in for the process engine's client API: the local home of the flow manager
// (local:ejb/com/ibm/bpe/api/BusinessFlowManagerHome).
package com.ibm.bpe.api;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface LocalBusinessFlowManagerHome extends EJBLocalHome {

    BusinessFlowManagerService create() throws CreateException;
}
