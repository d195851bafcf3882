/*
 * Answers WSDL and call requests for configured web service operations and business processes.
 * getWsdlData parses a service's WSDL, findOperation picks one operation from it by port, binding
 * and name, and fields flattens that operation's message parts; getMessageDefinition and
 * invokeWebService both build on this path. invokeWebService and invokeBpelAsWebService each
 * return a CallParameters whose output values are typed by parameter. The bean keeps no state
 * between calls beyond the container's session context, and unexpected failures reach callers
 * wrapped in CommandExtendException.
 */
package com.ibm.frameworks.industrial.serverside.util;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;
import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.converter.EMFConverterLocal;
import com.ibm.frameworks.industrial.converter.EMFConverterLocalHome;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.vo.CallParameters;
import com.ibm.frameworks.industrial.vo.ServiceParameter;
import com.ibm.frameworks.industrial.wsdl.vo.BindingVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.frameworks.industrial.wsdlparser.WsdlParserHelper;

import commonj.sdo.DataObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Server side utilities of the event manager and the business process configuration: WSDL data
 * and message definitions of web service operations, SOAP calls of them, business processes run
 * as services, configuration data read by the EMF converter, and the mediation formats.
 */
public class ServerSideUtilitiesBean implements SessionBean {

	static final long serialVersionUID = -1L;

	/**
	 * Namespace of the SOAP envelope, used both to write the request and to find the Body element
	 * of the answer.
	 */
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public WsdlData getWsdlData(String url) throws CommandException {
		return WsdlParserHelper.getDefault().findWsdlData(url);
	}

	/**
	 * The operation named in the port and binding named of the service's WSDL; a CommandException
	 * when there is none.
	 */
	private OperationVO findOperation(String serviceURL, String port, String binding, String operation, String[] endPoint) throws CommandException {
		// Searches ports, then their bindings, then their operations, and the first operation with
		// the requested name wins. A null port or binding matches every one, while a null
		// operation name never matches and ends in the exception below. On a match endPoint[0]
		// receives that port's SOAP address, which is how callers get the endpoint along with the
		// operation.
		PortVO[] ports = getWsdlData(serviceURL).getService().getPorts();
		for (int i = 0; ports != null && i < ports.length; i++) {
			if (port != null && !port.equals(ports[i].getName())) {
				continue;
			}
			BindingVO[] bindings = ports[i].getBindings();
			for (int j = 0; bindings != null && j < bindings.length; j++) {
				if (binding != null && !binding.equals(bindings[j].getName())) {
					continue;
				}
				OperationVO[] operations = bindings[j].getOperations();
				for (int k = 0; operations != null && k < operations.length; k++) {
					if (operations[k].getName().equals(operation)) {
						endPoint[0] = ports[i].getSoapAddr();
						return operations[k];
					}
				}
			}
		}
		throw new CommandException("No operation " + operation + " in port " + port + " binding " + binding + " of " + serviceURL);
	}

	/**
	 * Field order follows part order, then field order within a part; null arrays add nothing, so
	 * the result is empty rather than null.
	 */
	private static ArrayList<FieldVO> fields(PartVO[] parts) {
		ArrayList<FieldVO> list = new ArrayList<FieldVO>();
		for (int i = 0; parts != null && i < parts.length; i++) {
			FieldVO[] f = parts[i].getFields();
			for (int j = 0; f != null && j < f.length; j++) {
				list.add(f[j]);
			}
		}
		return list;
	}

	public MessageDefinitionVO getMessageDefinition(String serviceURL, String port, String binding, String operation, boolean isInput) throws CommandException {
		// The endpoint is not needed here, so a throwaway one-element array receives it.
		OperationVO op = findOperation(serviceURL, port, binding, operation, new String[1]);
		ArrayList<FieldVO> f = fields(isInput ? op.getInParts() : op.getOutParts());
		return new MessageDefinitionVO(isInput ? op.getInputname() : op.getOutputname(), f.toArray(new FieldVO[f.size()]));
	}

	/**
	 * Calls the operation over SOAP (document style: an element of the operation's name holding one
	 * element a input field) and gives back the elements of the answer as output parameters of the
	 * operation's output field types.
	 */
	public CallParameters invokeWebService(ProcessInvokeActivityVO operation, HashMap inputs) throws CommandException {
		String[] endPoint = new String[1];
		OperationVO op = findOperation(operation.getServiceURL(), operation.getPort(), operation.getBinding(), operation.getOperation(), endPoint);
		CallParameters cp = new CallParameters();
		cp.setWsdlURL(operation.getServiceURL());
		cp.setPortName(operation.getPort());
		cp.setEndPtURL(endPoint[0]);
		cp.setOperName(op.getName());
		cp.setOperNameSpace(op.getInputMsgNamespace());
		// The envelope is built by hand: for operation getStock with input qty=5 the body holds an
		// op:getStock element bound to the input message namespace (empty when there is none) that
		// contains a qty element with text 5.
		StringBuilder body = new StringBuilder("<soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS + "\"><soapenv:Body><op:")
				.append(op.getName()).append(" xmlns:op=\"").append(op.getInputMsgNamespace() == null ? "" : op.getInputMsgNamespace()).append("\">");
		for (FieldVO f : fields(op.getInParts())) {
			// A missing or null input is still recorded as an input parameter with a null value,
			// but it writes no element, so the service sees the field as absent.
			Object v = inputs == null ? null : inputs.get(f.getName());
			ServiceParameter sp = new ServiceParameter();
			sp.setName(f.getName());
			sp.setType(f.getType());
			sp.setStringValue(v == null ? null : v.toString());
			cp.addInputParm(sp);
			if (v != null) {
				// Ampersands are replaced before less-than signs so that the entities just added
				// are not escaped a second time.
				body.append('<').append(f.getName()).append('>').append(v.toString().replace("&", "&amp;").replace("<", "&lt;")).append("</").append(f.getName()).append('>');
			}
		}
		body.append("</op:").append(op.getName()).append("></soapenv:Body></soapenv:Envelope>");
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(endPoint[0]).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			con.setRequestProperty("SOAPAction", "\"" + op.getName() + "\"");
			OutputStream out = con.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 fails the call; the first catch below passes this
			// CommandException on unwrapped.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new CommandException("The web service " + endPoint[0] + " answered " + con.getResponseCode());
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets getElementsByTagNameNS and getLocalName resolve names; the
			// feature makes the parser reject any answer that contains a DOCTYPE declaration.
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element soapBody = (Element) dbf.newDocumentBuilder().parse(con.getInputStream()).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
			// Maps each output field name to its WSDL type; an answer element with no matching
			// field gets null, which parameter treats as string.
			HashMap<String, String> types = new HashMap<String, String>();
			for (FieldVO f : fields(op.getOutParts())) {
				types.put(f.getName(), f.getType());
			}
			// Walks two levels: each element child of the Body, then each element child of that
			// becomes one output parameter, and text nodes are skipped. An answer element qty with
			// text 7 and an int output field qty gives an int parameter of 7.
			for (Node n = soapBody.getFirstChild(); n != null; n = n.getNextSibling()) {
				for (Node v = n.getFirstChild(); n instanceof Element && v != null; v = v.getNextSibling()) {
					if (v instanceof Element) {
						cp.addOutputParm(parameter(v.getLocalName(), types.get(v.getLocalName()), v.getTextContent()));
					}
				}
			}
		} catch (CommandException e1) {
			throw e1;
		} catch (Exception e1) {
			// Every other failure, including a NumberFormatException from parameter, is wrapped
			// with code CDIIC102 and the operation name.
			throw new CommandExtendException(e1.toString(), "CDIIC102", "The web service operation " + op.getName() + " failed", e1);
		}
		// Callers get an empty list rather than null when the answer held no output elements.
		if (cp.getOutputParms() == null) {
			cp.setOutputParms(new ArrayList<ServiceParameter>());
		}
		return cp;
	}

	/** An output parameter of the type named (string when none is), its value parsed from the text. */
	private static ServiceParameter parameter(String name, String type, String text) {
		ServiceParameter sp = new ServiceParameter();
		String t = type == null ? "string" : type;
		sp.setName(name);
		sp.setType(t);
		sp.setStringValue(text);
		// Type matching is exact and ignores case: int or Integer parse as int, but a prefixed
		// name such as xsd:int matches no branch and keeps only the string value. Text is trimmed
		// first, so ' 42 ' gives 42; text that does not parse throws NumberFormatException.
		String lt = t.toLowerCase();
		if (lt.equals("int") || lt.equals("integer")) {
			sp.setIntValue(Integer.parseInt(text.trim()));
		} else if (lt.equals("long")) {
			sp.setLongValue(Long.parseLong(text.trim()));
		} else if (lt.equals("short")) {
			sp.setShortValue(Short.parseShort(text.trim()));
		} else if (lt.equals("float")) {
			sp.setFloatValue(Float.parseFloat(text.trim()));
		} else if (lt.equals("double")) {
			sp.setDoubleValue(Double.parseDouble(text.trim()));
		} else if (lt.equals("decimal")) {
			sp.setDecimalValue(new java.math.BigDecimal(text.trim()));
		} else if (lt.equals("byte")) {
			sp.setByteValue(Byte.parseByte(text.trim()));
		} else if (lt.equals("boolean")) {
			// Any text other than true, in any case, gives false.
			sp.setBooleanValue(Boolean.valueOf(text.trim()).booleanValue());
		}
		return sp;
	}

	/**
	 * Runs the process point's business process as a service of the process engine: its input
	 * message gets the event id and the inputs, and its output fields (with the error code and
	 * reason) come back as output parameters.
	 */
	public CallParameters invokeBpelAsWebService(ProcessPointVO ppVO, String eventID, HashMap inputs) throws CommandException {
		String name = ppVO.getProcessDefinition().getName();
		// The template name is the definition name with its first letter upper-cased, plus
		// Process, so order gives OrderProcess; an empty name throws here, outside the try, and is
		// not wrapped.
		String template = name.substring(0, 1).toUpperCase() + name.substring(1) + "Process";
		CallParameters cp = new CallParameters();
		cp.setOperName(template);
		try {
			// The JNDI name of the flow manager home comes from the event manager's BFMName
			// message, and narrow casts the remote reference before create is called.
			Object o = new InitialContext().lookup(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "BFMName", null));
			BusinessFlowManager bfm = ((BusinessFlowManagerHome) PortableRemoteObject.narrow(o, BusinessFlowManagerHome.class)).create();
			ProcessTemplateData td = bfm.getProcessTemplate(template);
			DataObject in = (DataObject) bfm.createMessage(td.getID(), td.getInputMessageTypeName()).getObject();
			// Each key of inputs is set as a property of the input message; a null map fails here
			// and is wrapped like any other error.
			for (Iterator i = inputs.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				in.set(key, inputs.get(key));
			}
			// The event id is set after the inputs, so it overrides any input under the same key.
			in.set("IndFrwksEventId", eventID);
			DataObject out = (DataObject) bfm.call(td.getName(), new ClientObjectWrapper(in)).getObject();
			ArrayList<FieldDefinitionVO> outFields = new ArrayList<FieldDefinitionVO>();
			MessageDefinitionVO outMsg = ppVO.getProcessDefinition().getOutputMessage();
			for (int i = 0; outMsg != null && i < outMsg.getFields().length; i++) {
				outFields.add(outMsg.getFields()[i]);
			}
			// Besides its defined output fields, every process is read for these two: the error
			// code (int) and the reason (string).
			String[][] special = { { "IndFrwksErrorCode", "int" }, { "IndFrwksErrorReason", "string" } };
			for (int i = 0; i < special.length; i++) {
				FieldDefinitionVO f = new FieldDefinitionVO();
				f.setName(special[i][0]);
				f.setType(special[i][1]);
				outFields.add(f);
			}
			cp.setOutputParms(new ArrayList<ServiceParameter>());
			for (FieldDefinitionVO f : outFields) {
				// Fields that are unset or null in the output produce no parameter, so the list
				// may be shorter than outFields.
				Object v = out.isSet(f.getName()) ? out.get(f.getName()) : null;
				if (v != null) {
					cp.addOutputParm(parameter(f.getName(), f.getType(), v.toString()));
				}
			}
		} catch (Exception e1) {
			// Any failure, a CommandException included, is wrapped with code CDIIC102 and the
			// template name.
			throw new CommandExtendException(e1.toString(), "CDIIC102", "The business process " + template + " failed", e1);
		}
		return cp;
	}

	public ConfigurationData findConfigurationData(String versionName, String versionNumber, byte[] configurationData, String versionSuffix, String wsdlRootDirectory) throws CommandException {
		try {
			EMFConverterLocal converter = ((EMFConverterLocalHome) new InitialContext().lookup("java:comp/env/ejb/EMFConverter")).create();
			// The configuration bytes are turned into a string using the platform's default
			// charset.
			return converter.findConfigurationData(versionName, versionNumber, new String(configurationData), versionSuffix, wsdlRootDirectory);
		} catch (CommandException e1) {
			// CommandExceptions from the converter pass through unchanged; other failures are
			// wrapped with code CDIIC103 and the reference name.
			throw e1;
		} catch (Exception e1) {
			throw new CommandExtendException(e1.toString(), "CDIIC103", "java:comp/env/ejb/EMFConverter", e1);
		}
	}

	/**
	 * The formats the mediation helpers know (mediationProps: a format name with its input
	 * handler class).
	 */
	public String[] getMediationTypes() {
		ArrayList<String> types = new ArrayList<String>();
		ResourceBundle rb = ResourceBundle.getBundle("mediationProps");
		for (Enumeration<String> e = rb.getKeys(); e.hasMoreElements();) {
			String key = e.nextElement();
			// Keeps keys whose trimmed value ends with Mediation, leaving out keys that end in out
			// or decorate and keys that start with default; a key csv whose value ends in
			// InMediation is kept, and csvout is not.
			if (rb.getString(key).trim().endsWith("Mediation") && !key.endsWith("out") && !key.endsWith("decorate") && !key.startsWith("default")) {
				types.add(key);
			}
		}
		// The bundle gives no defined key order, so sorting makes the result stable.
		java.util.Collections.sort(types);
		return types.toArray(new String[types.size()]);
	}
}
