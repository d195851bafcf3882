/*
 * Remote EJB interface for the event logger facade, declaring no business methods.
 */
package com.ibm.frameworks.industrial.eam;

public interface EventLoggerFacade extends javax.ejb.EJBObject {
}
