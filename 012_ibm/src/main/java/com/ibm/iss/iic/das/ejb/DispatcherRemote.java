/*
 * Remote EJB view exposing the same joined data-access and subscription contracts to remote
 * callers.
 */
package com.ibm.iss.iic.das.ejb;

import com.ibm.frameworks.industrial.adapters.IDAService;
import com.ibm.frameworks.industrial.adapters.ISubscriptionService;

import javax.ejb.Remote;

@Remote
public interface DispatcherRemote extends IDAService, ISubscriptionService {
	
}
