/*
 * Local EJB contract that takes a current-data request and returns a current-data response,
 * reporting failure as ServiceFault. It also exposes a JNDI name string for the subscription task.
 */
package com.ibm.iss.iic.das.ejb;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;

import javax.ejb.Local;

@Local
public interface SubscriptionReadLocal {
	public String getSubscriptionTaskJndiName();
	public IRetrieveCurrentDataResponse subscribeSyncRead(IRetrieveCurrentDataRequest subscribeReq) throws ServiceFault;
}
