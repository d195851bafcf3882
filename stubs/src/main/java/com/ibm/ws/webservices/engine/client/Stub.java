// Stand-in for the server's web services engine (JAX-RPC client runtime): the base of the generated
// client stubs. A call (Invoke) sends the operation's parameters as a wrapped document-literal SOAP
// 1.1 request to the stub's endpoint over HTTP and reads the result from the response, or the
// declared fault from a SOAP fault's detail. The basic-auth user is the stub's
// javax.xml.rpc.security.auth.username/password, else the port's client binding (see
// WebServicesEngine).
package com.ibm.ws.webservices.engine.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesEngine;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

public abstract class Stub implements javax.xml.rpc.Stub {

    static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

    protected javax.xml.rpc.Service service;
    protected WebServicesEngine engine;
    protected URL cachedEndpoint;
    protected Connection connection;
    protected MessageContext[] messageContexts;

    private String portName;
    private final TypeMapping typeMapping = new TypeMapping();
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public TypeMapping getTypeMapping(String encodingStyle) {
        return typeMapping;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    /** Gives a new call template the stub's credentials, else those of the port's client binding. */
    protected void primeMessageContext(MessageContext mc) {
        for (String p : new String[] { USERNAME_PROPERTY, PASSWORD_PROPERTY }) {
            Object value = properties.get(p);
            if (value == null && portName != null && engine != null) {
                value = engine.clientBinding(portName, p.equals(USERNAME_PROPERTY) ? "username" : "password");
            }
            if (value != null) {
                mc.setProperty(p, value);
            }
        }
    }

    protected Object convert(Object value, Class type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        throw new ClassCastException(value.getClass().getName() + " is no " + type.getName());
    }

    /** The endpoint address property sets where calls go; the others are kept for the calls. */
    public void _setProperty(String name, Object value) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            try {
                cachedEndpoint = new URL(String.valueOf(value));
                connection = new Connection(cachedEndpoint);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Properties other than the endpoint, user and password are only stored. In particular
        // javax.xml.rpc.session.maintain sends no cookie back here, whereas a JAX-RPC runtime
        // keeps the HTTP session when that property is true.
        properties.put(name, value);
        if (messageContexts != null && (USERNAME_PROPERTY.equals(name) || PASSWORD_PROPERTY.equals(name))) {
            java.util.Arrays.fill(messageContexts, null);
        }
    }

    public Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            return cachedEndpoint == null ? null : cachedEndpoint.toString();
        }
        return properties.get(name);
    }

    public Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    /** One call of an operation with its parameters. */
    public static class Invoke {

        private final Stub stub;
        private final Connection connection;
        private final MessageContext mc;
        private final Object[] parameters;

        public Invoke(Stub stub, Connection connection, MessageContext mc, Object[] parameters) {
            this.stub = stub;
            this.connection = connection;
            this.mc = mc;
            this.parameters = parameters;
        }

        /** The result and out values (ParamValue), in the order of the response. */
        public Vector invoke() throws WebServicesFault {
            OperationDesc op = mc.getOperation();
            try {
                byte[] request = request(op);
                HttpURLConnection c = (HttpURLConnection) connection.getEndpoint().openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                if (mc.useSOAPAction()) {
                    String action = mc.getSOAPActionURI() != null ? mc.getSOAPActionURI() : op.getSoapAction();
                    c.setRequestProperty("SOAPAction", "\"" + (action == null ? "" : action) + "\"");
                }
                Object user = mc.getProperty(USERNAME_PROPERTY);
                if (user != null) {
                    Object password = mc.getProperty(PASSWORD_PROPERTY);
                    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                            (user + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8)));
                }
                OutputStream out = c.getOutputStream();
                out.write(request);
                out.close();
                int code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    for (int b; (b = in.read()) >= 0;) {
                        buf.write(b);
                    }
                    in.close();
                }
                Element first;
                try {
                    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                    f.setNamespaceAware(true);
                    Element envelope = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(buf.toByteArray())).getDocumentElement();
                    if (!SOAP_ENVELOPE.equals(envelope.getNamespaceURI())) {
                        throw new IllegalArgumentException("no SOAP envelope");
                    }
                    first = firstChild(firstChild(envelope, "Body"), null);
                } catch (Exception notSoap) {
                    throw new WebServicesFault("HTTP " + code + " from " + connection.getEndpoint() + ": " + buf.toString("UTF-8"));
                }
                if (first != null && "Fault".equals(first.getLocalName()) && SOAP_ENVELOPE.equals(first.getNamespaceURI())) {
                    throw fault(op, first);
                }
                Vector<ParamValue> result = new Vector<ParamValue>();
                if (first != null) {
                    for (Node n = first.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element) {
                            // Result and out values are kept only as the text content of each
                            // child element, with nested elements flattened into that text. A
                            // JAX-RPC runtime deserializes them into their Java types through the
                            // type mapping.
                            result.add(new ParamValue(new QName(n.getNamespaceURI() == null ? "" : n.getNamespaceURI(), n.getLocalName()), n.getTextContent()));
                        }
                    }
                }
                return result;
            } catch (WebServicesFault f) {
                throw f;
            } catch (Exception e) {
                throw WebServicesFault.makeFault(e);
            }
        }

        private byte[] request(OperationDesc op) throws Exception {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            d.setXmlStandalone(true);
            Element envelope = d.createElementNS(SOAP_ENVELOPE, "soapenv:Envelope");
            d.appendChild(envelope);
            Element body = d.createElementNS(SOAP_ENVELOPE, "soapenv:Body");
            envelope.appendChild(body);
            QName name = op.getElementQName();
            Element wrapper = d.createElementNS(name.getNamespaceURI(), "p:" + name.getLocalPart());
            body.appendChild(wrapper);
            ParameterDesc[] params = op.getParameters();
            for (int i = 0; i < params.length; i++) {
                QName p = params[i].getQName();
                // An empty parameter namespace becomes null, so the element is unqualified rather
                // than carrying an empty namespace.
                Element e = d.createElementNS(p.getNamespaceURI().length() == 0 ? null : p.getNamespaceURI(), p.getLocalPart());
                if (parameters[i] != null) {
                    // Each parameter goes out as its String.valueOf text, so only simple values
                    // keep their meaning. A JAX-RPC runtime serializes beans and arrays through
                    // the type mapping instead.
                    e.setTextContent(String.valueOf(parameters[i]));
                }
                wrapper.appendChild(e);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(buf));
            return buf.toByteArray();
        }

        /** The fault; a detail element of a declared fault of the operation becomes its user exception. */
        private WebServicesFault fault(OperationDesc op, Element fault) {
            Element faultString = firstChild(fault, "faultstring");
            WebServicesFault wsf = new WebServicesFault(faultString == null ? "SOAP fault" : faultString.getTextContent());
            Element detail = firstChild(fault, "detail");
            if (detail != null && op.getFaults() != null) {
                for (Node n = detail.getFirstChild(); n != null; n = n.getNextSibling()) {
                    for (FaultDesc fd : op.getFaults()) {
                        if (n instanceof Element && fd.getQName().getLocalPart().equals(n.getLocalName())) {
                            DeserializerFactory df = (DeserializerFactory) stub.typeMapping.getDeserializer(null, fd.getXmlType());
                            try {
                                if (df != null) {
                                    wsf.setUserException((Exception) df.deserialize((Element) n));
                                }
                            } catch (Exception e) {
                                return new WebServicesFault(wsf.getMessage(), e);
                            }
                            return wsf;
                        }
                    }
                }
            }
            return wsf;
        }

        /** The first child element of that local name (any name when null). */
        private static Element firstChild(Element parent, String localName) {
            if (parent == null) {
                return null;
            }
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                    return (Element) n;
                }
            }
            return null;
        }
    }
}
