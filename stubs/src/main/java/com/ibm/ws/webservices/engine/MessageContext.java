// Stand-in for the server's web services engine (JAX-RPC client runtime): the settings of one call
// of an operation (the operation, SOAP action, properties such as the endpoint and credentials).
package com.ibm.ws.webservices.engine;

import java.util.HashMap;
import java.util.Map;

import com.ibm.ws.webservices.engine.description.OperationDesc;

public class MessageContext implements Cloneable {

    private final WebServicesEngine engine;
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle;
    private HashMap<String, Object> properties = new HashMap<String, Object>();

    public MessageContext(WebServicesEngine engine) {
        this.engine = engine;
    }

    public WebServicesEngine getEngine() {
        return engine;
    }

    public OperationDesc getOperation() {
        return operation;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public boolean useSOAPAction() {
        return useSOAPAction;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public String getSOAPActionURI() {
        return soapActionURI;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    public void setEncodingStyle(String encodingStyle) {
        this.encodingStyle = encodingStyle;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** A copy with its own properties, so one call's settings never reach another's. */
    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = (MessageContext) super.clone();
        copy.properties = (HashMap<String, Object>) properties.clone();
        return copy;
    }
}
