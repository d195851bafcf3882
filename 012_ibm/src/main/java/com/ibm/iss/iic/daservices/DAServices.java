/*
 * Builds a JAX-WS client for the DAServices web service. A static initializer looks up the WSDL on
 * the classpath once, when the class loads, and the no-argument constructor binds the fixed
 * service QName to that location. The two-argument constructor takes both values from the caller
 * instead. Both port getters return an IDAServices proxy for the DAServicesSOAP port; the second
 * one also applies any features passed in.
 */
package com.ibm.iss.iic.daservices;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the DAServices web service.
 */
@WebServiceClient(name = "DAServices", targetNamespace = "http://iic.iss.ibm.com/DAServices/", wsdlLocation = "WEB-INF/wsdl/DAServices.wsdl")
public class DAServices extends Service {

    /**
     * Left null when the WSDL resource is not found, and the no-argument constructor then passes
     * that null on to Service.
     */
    private final static URL DASERVICES_WSDL_LOCATION;
	private final static Logger logger = Logger.getLogger(com.ibm.iss.iic.daservices.DAServices.class.getName());

	static {
        URL url = null;
        try {
            url = com.ibm.iss.iic.daservices.DAServices.class.getResource("/WEB-INF/wsdl/DAServices.wsdl");               
            if(url == null)
            {
            	// A missing resource is raised here only so that the catch below logs it; url
            	// stays null.
            	throw new MalformedURLException("/WEB-INF/wsdl/DAServices.wsdl does not exist in the module.");
            }
        } catch (MalformedURLException e) {
        	logger.warning("Failed to create URL for the wsdl Location: 'WEB-INF/wsdl/DAServices.wsdl', retrying as a local file");
        	logger.warning(e.getMessage());
        }
        DASERVICES_WSDL_LOCATION = url;
    }

    public DAServices(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DAServices() {
        super(DASERVICES_WSDL_LOCATION, new QName("http://iic.iss.ibm.com/DAServices/", "DAServices"));
    }

    /**
     * 
     * @return returns IDAServices
     */
    @WebEndpoint(name = "DAServicesSOAP")
    public IDAServices getDAServicesSOAP() {
        // The namespace and local name must match the port declared in the WSDL for getPort to
        // bind the proxy.
        return super.getPort(new QName("http://iic.iss.ibm.com/DAServices/", "DAServicesSOAP"), IDAServices.class);
    }

    /**
     * 
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns IDAServices
     */
    @WebEndpoint(name = "DAServicesSOAP")
    public IDAServices getDAServicesSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://iic.iss.ibm.com/DAServices/", "DAServicesSOAP"), IDAServices.class, features);
    }

}
