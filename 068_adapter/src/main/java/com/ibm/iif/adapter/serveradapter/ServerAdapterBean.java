/*
 * Session EJB that receives UIB server proxy callbacks. Session open, session close and incoming
 * faults are only logged; processRequest does the work. A request is unmarshalled with a JAXB
 * context chosen by requestType, then routed to a UIBRequestHandler picked by the request object's
 * class name, and given the adapter ID looked up from the server's UIB GUID. The handler's
 * response is marshalled, stripped of namespaces and sent through the ResponseHandler. Failures at
 * each stage go to handleException, which reports a fault through that same ResponseHandler.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.exception.DataAccessServiceException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.handler.FaultHandler;
import com.ibm.iif.adapter.handler.RequestHandlerFactory;
import com.ibm.iif.adapter.handler.UIBRequestHandler;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ServiceLocator;
import com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ResponseHandler;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class ServerAdapterBean implements SessionBean {
	
	static final long serialVersionUID = 3206093459760846163L;
	
	private SessionContext   mySessionCtx;
	/**
	 * Created lazily by getResponseHandler or injected with setResponseHandler, and used by both
	 * the response path and the fault path.
	 */
	private ResponseHandler	 responseHandler	  = null;

	/**
	 * Compared ignoring case; any other request type selects the tsda binding package.
	 */
	private static final String HSDA_REQUEST = "hsda";
	
	// Logger
	private static final Logger m_log = Logger.getLogger(ServerAdapterBean.class.getName());
	
    /**
     * @return the SessionContext set by the EJB container.
     */
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

    /**
     * Called by the EJB container to set the session context.
     *
     * @param ctx - SessionContext of this bean.
     */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

    /**
     * The lifecycle callbacks do nothing; the only resource the bean holds is the lazily created
     * response handler.
     */
    public void ejbCreate() throws CreateException {
    }
    
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

	
	/**
	 * Logs the session ID and the client details of a newly opened session.
	 */
	public void openSession(ServerProxy serverProxy, int sessionID, ClientInfo clientInfo) {
		m_log.info("Entering ServerAdapterBean::openSession");

		m_log.info("\tSession ID: " + sessionID);
		m_log.info("\tClient Name: " + clientInfo.getName());
		m_log.info("\tClient Name: " + clientInfo.getDescription());
		m_log.info("\tClient Name: " + clientInfo.getVendor());
		m_log.info("\tClient Version: "
				+ clientInfo.getVersion().getMajor() + "."
				+ clientInfo.getVersion().getMinor() + "."
				+ clientInfo.getVersion().getSubminor());

		m_log.info("Exiting ServerAdapterBean::openSession");
	}

	/**
	 * Called when a session is closed; only logs the session ID.
	 */
	public void closeSession(ServerProxy serverProxy, int sessionID) {
		m_log.info("Entering ServerAdapterBean::closeSession");

		m_log.info("\tSession ID: " + Integer.toString(sessionID));

		m_log.info("Exiting ServerAdapterBean::closeSession");
	}

	// Unmarshals the request, passes it to a matching handler and sends the marshalled response back.
	public void processRequest(ServerProxy serverProxy, int sessionID, int requestID, byte[] message, String requestType) {
		// new String(message) decodes with the platform default charset, and only for this log
		// line.
		m_log.info("Received request in processRequest : " + new String(message));
		JAXBContext jContext = null;
		Object requestObj = null;
		try {
			// jContext is reused below to marshal the response, so the response is written with
			// the same binding package that was chosen for the request.
			if (requestType.equalsIgnoreCase(HSDA_REQUEST))
				jContext = JAXBContext
						.newInstance("com.ibm.iif.adapter.hsda.binding");
			else
				jContext = JAXBContext
						.newInstance("com.ibm.iif.adapter.tsda.binding");		
		
			Unmarshaller unmarshaller = jContext.createUnmarshaller();
			InputStream inStream = new ByteArrayInputStream(message);
			// no DTDs or external entities in incoming requests
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// Unmarshalling through this configured reader, rather than from the raw stream, is
			// what applies the two settings above.
			requestObj = unmarshaller.unmarshal(inputFactory.createXMLStreamReader(inStream));	
			m_log.info(requestObj.getClass().getCanonicalName());
			
		} catch (JAXBException e) {
			m_log.severe("Exception while unmarshalling the request");
			handleException(e, sessionID, requestID, requestType);		
			// Every failure before the handler runs sends one fault and returns, so later stages
			// never run with a missing object.
			return;
		} catch (XMLStreamException e) {
			m_log.severe("Exception while unmarshalling the request");
			handleException(e, sessionID, requestID, requestType);
			return;
		}

		UIBRequestHandler handler = null;
		try {
			// The factory picks the handler by the canonical class name of the unmarshalled root
			// object. Each reflective failure it reports becomes a fault.
			handler = RequestHandlerFactory.getFactory().createRequestHandler(requestObj.getClass().getCanonicalName());
		} catch (SecurityException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);		
			return;
		} catch (IllegalArgumentException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);	
			return;
		} catch (ClassNotFoundException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);	
			return;
		} catch (NoSuchMethodException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);
			return;
		} catch (InstantiationException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);
			return;
		} catch (IllegalAccessException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);
			return;
		} catch (InvocationTargetException e) {
			m_log.severe("Exception while creating the Request handler");
			handleException(e, sessionID, requestID, requestType);
			return;
		}
		
		DataAccessServiceFacade facade = new DataAccessServiceFacade();
		try {
			// The adapter ID comes from the server's UIB GUID through DataAccessServiceFacade, and
			// it is set before handleRequest runs.
			handler.setAdapterId(facade.getAdapterId(serverProxy.getServerInfo().getUibGUID()));
		} catch (DataAccessServiceException e) {
			m_log.severe("Exception while getting the adapter ID");
			handleException(e, sessionID, requestID, requestType);
			return;
		}

		handler.setServerProxy(serverProxy);
		Object responseModel = null;
		try {
			responseModel = handler.handleRequest(requestObj);
		} catch (ServerAdapterServiceException e) {
			m_log.severe("Service exception while handling the request");
			handleException(e, sessionID, requestID, requestType);		
		}	
		
		String responseString = null;
		// A null response, whether the handler returned it or it was left by a failure, sends
		// nothing further.
		if(responseModel != null) {
			m_log.info("Received response " + responseModel.getClass().getSimpleName());			
			ByteArrayOutputStream baos = null;
			try {
				Marshaller marshaller = jContext.createMarshaller();
				baos = new ByteArrayOutputStream();
				marshaller.marshal(responseModel, baos);
			} catch (JAXBException e) {
				m_log.severe("Exception while mashalling the response");
				handleException(e, sessionID, requestID, requestType);			
				return;
			}
			// The response is stripped of namespaces before sending and encoded as UTF-8, the
			// marshaller's output encoding.
			responseString = removeNameSpace(new String(baos.toByteArray(), Charset.forName("UTF-8")));
			try {
				getResponseHandler().onResponse(sessionID, requestID, responseString.getBytes(Charset.forName("UTF-8")), requestType);
			} catch (RemoteException e) {
				m_log.severe("RemoteException in Response handler");
				handleException(e, sessionID, requestID, requestType);			
			}
		}
	}

	/**
	 * Sends a fault whose code comes from FaultHandler for the given exception, with a fixed text
	 * and empty detail bytes. If sending the fault fails remotely, the error is rethrown as an
	 * unchecked EJBException and leaves the calling method.
	 */
	private void handleException(Exception e, int sessionID, int requestID, String requestType) {
		try {			
			m_log.severe(e.getMessage());
			getResponseHandler().onFault(sessionID, requestID, new FaultHandler().getFaultcode(e), 
					"Server error while handling the request", "".getBytes(), requestType);
		} catch (RemoteException e1) {
			throw new EJBException(e1);
		}
	}

	public void processFault(ServerProxy serverProxy, int sessionID, byte[] message) {
		m_log.info("Entering ServerAdapterBean::processFault");

		String faultMessage = new String(message);
		m_log.info("\tSession ID: " + sessionID);
		m_log.info("\tFault Message: " + faultMessage);

		m_log.info("Exiting ServerAdapterBean::processFault");
	}

	/**
	 * On the first call, the service is looked up through ServiceLocator using the JNDI name and
	 * home class from PropertyLoader. If creation fails, the error is logged and null is returned.
	 * The field then stays null, so the next call tries again.
	 */
	public ResponseHandler getResponseHandler() {
		if (responseHandler == null) {
			PropertyLoader props = new PropertyLoader();
			try {
				responseHandler = (ResponseHandler)new ServiceLocator().createServiceObject(
						props.getResponseHandlerServiceJNDI(), props.getResponseHandlerServiceHome());
			} catch (Exception e){
				m_log.severe("Exception while creating the Response handler");
			}
		}
		return responseHandler;
	}

	public void setResponseHandler(ResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
	
	// Strips the XML declaration, namespace prefixes and xmlns attributes from the response
	private String removeNameSpace(String xmlString) {
		// Removes a <?...?> declaration whose body holds only letters, digits, '.', '-', '=',
		// quotes and spaces.
		xmlString = xmlString.replaceAll("<\\?([a-zA-Z.0-9-=\" ]*)\\?>", "");
		// Drops a lowercase or digit prefix from opening tags, e.g. "<ns2:item>" becomes "<item>".
		xmlString = xmlString.replaceAll("<([a-z0-9]+):", "<");
		xmlString = xmlString.replaceAll("</([a-z0-9]+):", "</");
		// Removes attribute text that starts with " xmlns" and ends in a double quote, such as a
		// namespace declaration like ' xmlns:ns2="..."'.
		xmlString = xmlString.replaceAll(" xmlns([a-zA-Z0-9-!\"#$%&'()*+,./:;<=>?@_`{|}~]*)\"", "");
		// Removes "xs" plus any lowercase letters and a colon wherever it occurs, e.g. the "xsi:"
		// in "xsi:type", including inside text content.
		xmlString = xmlString.replaceAll("xs([a-z]*):", "");
		return xmlString;
	}
}
