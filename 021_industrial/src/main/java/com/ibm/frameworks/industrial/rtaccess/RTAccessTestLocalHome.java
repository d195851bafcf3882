/*
 * Local home whose create() yields an RTAccessTestLocal, declaring only CreateException.
 */
package com.ibm.frameworks.industrial.rtaccess;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RTAccessTestLocalHome extends EJBLocalHome {
    RTAccessTestLocal create() throws CreateException;
}
