/*
 * Remote logger view that declares no business methods of its own.
 */
package com.ibm.frameworks.industrial.viz;

import javax.ejb.EJBObject;

public interface LoggerFacade extends EJBObject {
}
