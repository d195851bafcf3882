package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

/**
 * Local view of the same operation; calls run in the caller's JVM, so no RemoteException is
 * declared.
 */
public interface BpelEjbRequesterLocal extends javax.ejb.EJBLocalObject {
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
			BpelEventInputVO[] outData, String templateName) throws CommandException;

}
