/*
 * Local EJB view joining the data-access and subscription service contracts in one interface.
 */
package com.ibm.iss.iic.das.ejb;

import com.ibm.frameworks.industrial.adapters.IDAService;
import com.ibm.frameworks.industrial.adapters.ISubscriptionService;

import javax.ejb.Local;

@Local
public interface DispatcherLocal extends IDAService, ISubscriptionService{}
