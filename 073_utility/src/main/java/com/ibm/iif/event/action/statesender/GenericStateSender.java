package com.ibm.iif.event.action.statesender;

/**
 * Remote interface of the state sender bean, which tells the event engine the state of an asset.
 */
public interface GenericStateSender extends javax.ejb.EJBObject {
}
