package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.ejb.EJBLocalObject;

/**
 * <p>A local client view of a enterprise bean.<br>
 * @see com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequesterLocalHome
 */
public interface BpelRequesterLocal extends EJBLocalObject {
}
