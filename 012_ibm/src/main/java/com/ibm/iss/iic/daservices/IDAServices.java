package com.ibm.iss.iic.daservices;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service endpoint interface of the DAServices web service.
 */
@WebService(name = "IDAServices", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
@XmlSeeAlso({ ObjectFactory.class })
public interface IDAServices {

	/**
	 * 
	 * @param read
	 *            ReadRequestType
	 * @return returns ReadResponseType
	 * @throws ReadFaultMsg
	 */
	@WebMethod(action = "http://iic.iss.ibm.com/DAServices/read")
	@WebResult(name = "readResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
	@RequestWrapper(localName = "read", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.Read")
	@ResponseWrapper(localName = "readResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.ReadResponse")
	public ReadResponseType read(
			@WebParam(name = "read", targetNamespace = "http://iic.iss.ibm.com/DAServices/") ReadRequestType read)
			throws ReadFaultMsg;

	/**
	 * 
	 * @param readTimeSeries
	 *            ReadTimeSeriesRequestType
	 * @return returns ReadResponseType
	 * @throws ReadTimeSeriesFaultMsg
	 */
	@WebMethod(action = "http://iic.iss.ibm.com/DAServices/readTimeSeries")
	@WebResult(name = "readTimeSeriesResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
	@RequestWrapper(localName = "readTimeSeries", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.ReadTimeSeries")
	@ResponseWrapper(localName = "readTimeSeriesResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.ReadTimeSeriesResponse")
	public ReadResponseType readTimeSeries(
			@WebParam(name = "readTimeSeries", targetNamespace = "http://iic.iss.ibm.com/DAServices/") ReadTimeSeriesRequestType readTimeSeries)
			throws ReadTimeSeriesFaultMsg;

	/**
	 * 
	 * @param write
	 *            WriteRequestType
	 * @return returns WriteResponseType
	 * @throws WriteFaultMsg
	 */
	@WebMethod(action = "http://iic.iss.ibm.com/DAServices/write")
	@WebResult(name = "writeResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
	@RequestWrapper(localName = "write", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.Write")
	@ResponseWrapper(localName = "writeResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.WriteResponse")
	public WriteResponseType write(
			@WebParam(name = "write", targetNamespace = "http://iic.iss.ibm.com/DAServices/") WriteRequestType write)
			throws WriteFaultMsg;

	/**
	 * 
	 * @param writeTimeSeries
	 *            WriteRequestType
	 * @return returns WriteResponseType
	 * @throws WriteTimeSeriesFaultMsg
	 */
	@WebMethod(action = "http://iic.iss.ibm.com/DAServices/writeTimeSeries")
	@WebResult(name = "writeTimeSeriesResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
	@RequestWrapper(localName = "writeTimeSeries", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.WriteTimeSeries")
	@ResponseWrapper(localName = "writeTimeSeriesResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.WriteTimeSeriesResponse")
	public WriteResponseType writeTimeSeries(
			@WebParam(name = "writeTimeSeries", targetNamespace = "http://iic.iss.ibm.com/DAServices/") WriteRequestType writeTimeSeries)
			throws WriteTimeSeriesFaultMsg;

	/**
	 * 
	 * @param subscribe
	 *            SubscribeServiceRequestType
	 * @return returns SubscribeServiceResponseType
	 * @throws SubscribeFaultMsg
	 */
	@WebMethod(action = "http://iic.iss.ibm.com/DAServices/subscribe")
	@WebResult(name = "subscribeResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
	@RequestWrapper(localName = "subscribe", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.Subscribe")
	@ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://iic.iss.ibm.com/DAServices/", className = "com.ibm.iss.iic.daservices.SubscribeResponse")
	public SubscribeServiceResponseType subscribe(
			@WebParam(name = "subscribe", targetNamespace = "http://iic.iss.ibm.com/DAServices/") SubscribeServiceRequestType subscribe)
			throws SubscribeFaultMsg;

}
