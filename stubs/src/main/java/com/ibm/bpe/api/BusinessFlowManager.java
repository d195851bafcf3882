// Stand-in for the process engine's client API: the remote view of the flow manager.
package com.ibm.bpe.api;

import javax.ejb.EJBObject;

public interface BusinessFlowManager extends BusinessFlowManagerService, EJBObject {
}
