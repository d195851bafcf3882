/*
 * Remote EJB interface that declares no business methods of its own.
 */
package com.ibm.frameworks.industrial.eam;

import javax.ejb.EJBObject;

public interface LoggerFacade extends EJBObject
{
}
