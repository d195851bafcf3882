/*
 * Makes every IICRamFacade operation callable by remote EJB clients, adding nothing.
 */
package com.ibm.frameworks.industrial.ram;

import javax.ejb.Remote;

@Remote
public interface IICRamRemote extends IICRamFacade{
  
}
