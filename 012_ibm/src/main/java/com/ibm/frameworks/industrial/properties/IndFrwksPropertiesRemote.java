/*
 * Makes every IndFrwksPropertiesLocal operation callable by remote EJB clients, adding nothing.
 */
package com.ibm.frameworks.industrial.properties;

import javax.ejb.Remote;

@Remote
public interface IndFrwksPropertiesRemote extends IndFrwksPropertiesLocal {

}
