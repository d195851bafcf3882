package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

/**
 * Remote view of the requester bean; callers obtain it through BpelEjbRequesterHome.create() and
 * every call may also fail with RemoteException.
 */
public interface BpelEjbRequester extends javax.ejb.EJBObject {
	public final static String copyWriteStmt = "/** \n" + "\t " + "* (C)Copyright Sample Vendor Ltd. 2004, 2003 \n"
			+ "\t " + "* ALL RIGHTS RESERVED \n" + "\t " + "*/";

	/**
	 * bpelEjbRequestResponse calls the BPEL engine using a request/response call
	 * and creates a BpelEventInputVO array of output data elements
	 * 
	 * @param inData [] -> a valued BpelEventInputVO array of input elements
	 * @param outData[] -> a BpelEventInputVO array of output elements
	 * @param templateName-> BPEL process
	 * @return BpelEventInputVO[] -> valued array of output elements
	 * @throws CommandException
	 */
	public com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO[] bpelEjbRequestResponse(BpelEventInputVO[] inData,
			BpelEventInputVO[] outData, String templateName) throws CommandException, java.rmi.RemoteException;

}
