/*
 * Answers HTTP requests for the adapter, trimmed path, model instance, mapping and connector
 * services. GET and POST both go to handleRequest. handleRequest reads the rqstType parameter and
 * passes it to handleObjectRequest, which compares it case-insensitively against a fixed set of
 * names and calls the matching static worker method with the request's parameters. Whatever object
 * comes back is written with Java serialization into a byte buffer, and the buffer is then sent as
 * the response body. An unknown type, or any exception during dispatch, leaves the result null, so
 * the client then receives a serialized null.
 */
package com.ibm.frameworks.industrial.masa.services;

import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.GlobalSettingsManager;
import com.ibm.frameworks.industrial.masa.workers.ModelMappingsManager;
import com.ibm.frameworks.industrial.masa.workers.TrimmedModelInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.TrimmedPathManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class MAServerAdapterObjMapper: the model aware server adapter services
 * (adapter settings, adapter instances, trimmed paths, model instances, auto-map, model pairs,
 * connectors).
 * Each request type is answered by the worker method of that name, called with the request's
 * parameters; the answer is the worker's result, serialized.
 */

public class MAServerAdapterObjMapper extends HttpServlet implements Servlet {
	private static final long serialVersionUID = 1L;

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger m_log = Logger.getLogger(this.getClass().getName()); 
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET and POST are answered identically, with parameters read from the query string or the
		// form body alike.
		handleRequest(request, response);
	}
	 
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}

	//handleRequest processes the http request and writes the serialized result
	 
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

			//Get the method
			String requestType = request.getParameter("rqstType");
			
			// Never throws an Exception, since every failure inside is logged and turned into a
			// null result.
			Object obj = handleObjectRequest(requestType, request);
			
			//Serialize the response and return it to the client.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        ObjectOutputStream oos = new ObjectOutputStream(baos);
	        // A null result is written as a serialized null. A non-serializable result throws
	        // NotSerializableException here, which escapes as an IOException from doGet or doPost.
	        oos.writeObject(obj);
	        oos.flush();
	        oos.close();
	        baos.close();
	        
			//Write the response to the OutputStream.
			ServletOutputStream sos = response.getOutputStream();
			// The object is fully serialized before the output stream is fetched, so a
			// serialization failure leaves nothing written to the response.
			sos.write(baos.toByteArray());
			sos.flush();
	}

	/**
	 * handleObjectRequest - Handler routine for all the object request
	 * 
	 * @param requestType
	 * @param request
	 * @return Object
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request)  {
		
		//Initialise the return type
		Object obj = null;
		
		try {
			// Every request type is printed to standard output before dispatch.
			System.out.println("MAServerAdapterObjMapper RequestType: " + requestType); 
			
			// Global adapter settings
			if (requestType.equalsIgnoreCase("getAdapterSettings")) {
				// Requests are matched case-insensitively, so "GETADAPTERSETTINGS" also selects
				// this branch. A missing rqstType makes requestType null, so this first comparison
				// throws a NullPointerException, which is caught below.
				obj = GlobalSettingsManager.getAdapterSettings();
			}
			else if (requestType.equalsIgnoreCase("updateAdapterSettings")) {
				// The six settings are passed as read, and any parameter absent from the request
				// arrives as null.
				obj = GlobalSettingsManager.updateAdapterSettings(request.getParameter("queueName"),
						request.getParameter("conFactory"), request.getParameter("jndiInitialContextFactory"),
						request.getParameter("jndiProviderURL"), request.getParameter("userName"),
						request.getParameter("password"));
			}
			// Adapter instances
			else if (requestType.equalsIgnoreCase("listServerAdapters")) {
				obj = AdapterInstanceManager.listServerAdapters();
			}
			else if (requestType.equalsIgnoreCase("getAdapterInstanceSettings")) {
				// This worker takes the adapter ID as the raw string, whereas
				// deleteAdapterInstance and others parse it to an int.
				obj = AdapterInstanceManager.getAdapterInstanceSettings(request.getParameter("adapterID"));
			}
			else if (requestType.equalsIgnoreCase("getDefaultAdapterInstanceSettings")) {
				obj = AdapterInstanceManager.getDefaultAdapterInstanceSettings(request.getParameter("adapterType"));
			}
			else if (requestType.equalsIgnoreCase("createServerAdapterInstance")) {
				obj = AdapterInstanceManager.createServerAdapterInstance(request.getParameter("adapterName"),
						request.getParameter("adapterDescription"), request.getParameter("adapterType"),
						request.getParameter("queueName"), request.getParameter("connectorName"));
			}
			else if (requestType.equalsIgnoreCase("deleteAdapterInstance")) {
				// Integer.parseInt throws NumberFormatException for a missing or non-numeric
				// adapterID, such as "12a". The catch below then logs it and the client gets null.
				obj = AdapterInstanceManager.deleteAdapterInstance(Integer.parseInt(request.getParameter("adapterID")));
			}
			else if (requestType.equalsIgnoreCase("associateConnector")) {
				obj = AdapterInstanceManager.associateConnector(Integer.parseInt(request.getParameter("adapterID")),
						request.getParameter("oldConnectorName"), request.getParameter("newConnectorName"));
			}
			// Trimmed paths
			else if (requestType.equalsIgnoreCase("listTrimmedPaths")) {
				obj = TrimmedPathManager.listTrimmedPaths();
			}
			else if (requestType.equalsIgnoreCase("importTrimmedModelFromFile")) {
				// The whole trimmed path XML document travels as a single request parameter.
				obj = TrimmedPathManager.importTrimmedModelFromFile(Integer.parseInt(request.getParameter("adapterID")),
						request.getParameter("trimmedPathName"), request.getParameter("trimmedPathDescription"),
						request.getParameter("trimmedPathXMLDocument"));
			}
			else if (requestType.equalsIgnoreCase("updateTrimmedPathOfServerAdapterInstance")) {
				obj = AdapterInstanceManager.updateTrimmedPathOfServerAdapterInstance(
						Integer.parseInt(request.getParameter("adapterID")), request.getParameter("trimmedPathName"));
			}
			// Model instances and model pairs
			else if (requestType.equalsIgnoreCase("importModelInstances")) {
				// The model instance and model pair services receive the adapter ID unparsed.
				obj = TrimmedModelInstanceManager.importModelInstances(request.getParameter("adapterID"));
			}
			else if (requestType.equalsIgnoreCase("autoMapModels")) {
				obj = ModelMappingsManager.autoMapModels(request.getParameter("adapterID"));
			}
			else if (requestType.equalsIgnoreCase("viewModelInstances")) {
				obj = TrimmedModelInstanceManager.viewModelInstances(request.getParameter("adapterID"));
			}
			else if (requestType.equalsIgnoreCase("viewModelPair")) {
				obj = ModelMappingsManager.viewModelPair(request.getParameter("adapterID"));
			}
			// Connectors
			else if (requestType.equalsIgnoreCase("callCreateConnectorWebservice")) {
				// The measurement columns and their default values come as comma separated lists
				obj = ConnectorInstanceManager.callCreateConnectorWebservice(request.getParameter("connectorName"),
						request.getParameter("connectorDescription"), request.getParameter("connectorType"),
						request.getParameter("databaseType"), request.getParameter("jndiName"),
						request.getParameter("poiQuery"), request.getParameter("whereCls"),
						request.getParameter("tagColumn"), request.getParameter("timestampColumn"),
						request.getParameter("timestampFormat"), request.getParameter("timeZone"),
						request.getParameter("quality"), request.getParameter("username"),
						request.getParameter("password"), request.getParameter("measurementColumnNames").split(",", -1),
						request.getParameter("defaultValues").split(",", -1));
			}
			else if (requestType.equalsIgnoreCase("createConnectorInstance")) {
				// All seven connector settings are passed as plain strings.
				obj = ConnectorInstanceManager.createConnectorInstance(request.getParameter("connectorName"),
						request.getParameter("connectorDescription"), request.getParameter("connectorType"),
						request.getParameter("endpointURL"), request.getParameter("datasourceType"),
						request.getParameter("timeZone"), request.getParameter("timeFormat"));
			}
			else if (requestType.equalsIgnoreCase("listAllConnectors")) {
				// connectorType is passed through even when the parameter is absent, in which case
				// it is null.
				obj = ConnectorInstanceManager.listAllConnectors(request.getParameter("connectorType"));
			}
			else if (requestType.equalsIgnoreCase("getConnectorInstance")) {
				obj = ConnectorInstanceManager.getConnectorInstance(request.getParameter("connectorName"));
			}
			else if (requestType.equalsIgnoreCase("deleteConnectorInstance")) {
				obj = ConnectorInstanceManager.deleteConnectorInstance(request.getParameter("connectorName"));
			}
			
		} catch (Exception e1) {
			// Only the exception's toString is logged, without its stack trace, and the result
			// stays null.
			m_log.severe("Exception handling MAServerAdapterObjMapper request: " + requestType + " Exception==>" + e1.toString()); 
		}

		// Null for unknown request types and for failures.
		return obj;
	}

}
