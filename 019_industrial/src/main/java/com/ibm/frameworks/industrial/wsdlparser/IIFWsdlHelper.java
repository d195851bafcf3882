/*
 * Declares the remote business methods of the IIFWsdlHelper session bean. They mirror
 * IIFWsdlHelperLocal, each adding RemoteException, and a client gets this view from
 * IIFWsdlHelperHome.create().
 */
package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote view of the IIFWsdlHelper session bean.
 */
public interface IIFWsdlHelper extends EJBObject {

	public WsdlData getWsdlData(String wsdlURI) throws CommandExtendException, RemoteException;

	public WsdlData readWsdlFile(String wsdlURI) throws CommandExtendException, RemoteException;

	/**
	 * Declares no CommandExtendException, unlike the WSDL reads, so a caller is only made to
	 * handle remote failures here.
	 */
	public String addWebService(ArrayList<String> iwebServiceUrls) throws RemoteException;

	public String deleteWebService(ArrayList<String> iwebServiceUrls) throws RemoteException;

	public ArrayList<WsdlData> getWsdlDataList() throws CommandExtendException, RemoteException;

	public void flushWsdlCache() throws CommandExtendException, RemoteException;
}
