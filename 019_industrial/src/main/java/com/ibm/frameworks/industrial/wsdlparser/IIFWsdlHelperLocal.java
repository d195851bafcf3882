package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the IIFWsdlHelper session bean: reads WSDL files and adds or removes the web
 * services of the configuration.
 */
public interface IIFWsdlHelperLocal extends EJBLocalObject {

	public WsdlData getWsdlData(String wsdlURI) throws CommandExtendException;

	public WsdlData readWsdlFile(String wsdlURI) throws CommandExtendException;

	/**
	 * Add and delete declare no checked exception at all. Callers can only go by the returned
	 * String.
	 */
	public String addWebService(ArrayList<String> iwebServiceUrls);

	public String deleteWebService(ArrayList<String> iwebServiceUrls);

	public ArrayList<WsdlData> getWsdlDataList() throws CommandExtendException;

	public void flushWsdlCache() throws CommandExtendException;
}
