/*
 * Declares the remote EJB interface for creating, updating, deleting and finding business event
 * attribute definitions, each passed as a SolMgrBizEventDefinition. Every method can fail with
 * CommandException or with the RemoteException of the remote call.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.facade;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote interface for creating, updating, deleting and looking up
 * business event attribute definitions.
 */
public interface SolMgrBizEventFacade extends EJBObject {

    void createABusinessEvtAttribute(
            SolMgrBizEventDefinition solMgrBizEventDefinition) throws CommandException,
            RemoteException;

    void updateABusinessEvtAttribute(
            SolMgrBizEventDefinition solMgrBizEventDefinition) throws CommandException,
            RemoteException;

    void deleteABusinessEvtAttribute(
            SolMgrBizEventDefinition pSolMgrBizEventDefinition) throws CommandException,
            RemoteException;

    /**
     * The argument is a whole definition object, not a separate group key, and the result is typed
     * to SolMgrBizEventDefinition.
     */
    public Collection<SolMgrBizEventDefinition> findAllAttributesByEvtGrp(
            SolMgrBizEventDefinition solMgrBizEventDefinition) throws CommandException,
            RemoteException;

    /**
     * Returns a raw Collection, so callers must cast elements themselves.
     */
    public Collection findAllAttributes() throws CommandException,
            RemoteException;
}
