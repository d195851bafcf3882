/*
 * Local home whose create() returns an EMFConverterLocal for same-JVM callers.
 */
package com.ibm.frameworks.industrial.converter;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface EMFConverterLocalHome extends EJBLocalHome {
    public EMFConverterLocal create() throws CreateException;
}
