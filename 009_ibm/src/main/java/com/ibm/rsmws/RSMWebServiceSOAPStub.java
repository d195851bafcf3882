/*
 * Client proxy that sends eight SOAP operations to a remote service. Each operation takes one
 * string and returns one string. When the class loads, a static block builds one OperationDesc per
 * operation. The constructor binds the engine, the connection and the endpoint, and registers the
 * RSMFault bean mapping. Each public operation checks for an endpoint, gets an Invoke from a
 * synchronized helper, runs it and unpacks element 0 of the reply. The helper works on a clone of
 * a MessageContext template cached in the inherited messageContexts array. A fault that carries an
 * RSMFault is rethrown as that checked type; any other fault propagates unchanged.
 */
package com.ibm.rsmws;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

/**
 * Each operation owns a fixed slot in the inherited messageContexts array: query 0, insert 1,
 * delete 2, update 3, retrieveHistorical 4, retrieveCurrentData 5, writeCurrentData 6,
 * writeHistoricalData 7. Slot numbers must stay unique and below the array length set in the
 * constructor, because a filled slot keeps a context that is already bound to one operation.
 */
public class RSMWebServiceSOAPStub extends Stub implements RSMWebService_PortType {
	/**
	 * A null service is replaced by a new engine client Service. A non-null service must be that
	 * engine class, because the lines below cast it and any other javax.xml.rpc.Service
	 * implementation fails with ClassCastException. Every operation later checks cachedEndpoint
	 * and throws NoEndPointException when it is null.
	 */
	public RSMWebServiceSOAPStub(URL endpointURL, Service service) throws com.ibm.ws.webservices.engine.WebServicesFault {
		if (service == null) {
			super.service = new com.ibm.ws.webservices.engine.client.Service();
		} else {
			super.service = service;
		}
		// The engine is read from the service before any MessageContext exists, since every
		// template context below is constructed from super.engine.
		super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
		// Registers the fault bean mapping on this stub, so a fault detail of type RSMFault can
		// come back as an RSMFault object, which each operation looks for through
		// getUserException.
		initTypeMapping();
		super.cachedEndpoint = endpointURL;
		// The connection is obtained once per stub for the given URL and then handed to every
		// Invoke this stub creates.
		super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
		// One slot per operation, indexed 0 to 7 by the _...Index fields. Adding an operation
		// means enlarging this array and giving the new operation the next free index.
		super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[8];
	}
	
	/**
	 * Maps the Java class RSMFault to the XML type RSMFault in the service namespace, using bean
	 * serializer and deserializer factories. The mapping goes into the type mapping for the empty
	 * encoding style, the same style every MessageContext here is given.
	 */
	private void initTypeMapping() {
		TypeMapping tm = super.getTypeMapping(""); QName qname;
		java.lang.Class cls; QName compQName; QName compTypeQName;
		SerializerFactory sf = null;
		DeserializerFactory df = null;
		cls = com.ibm.rsmws.RSMFault.class;
		qname = QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault");	
		sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class,cls,qname);
		df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class,cls,qname);
		// Registration happens only if at least one factory was created. If both are null,
		// RSMFault stays unmapped.
		if (sf != null || df != null) {
			((javax.xml.rpc.encoding.TypeMapping)tm).register(cls,qname,sf,df);
		}
	}
	
	/**
	 * _staticInit sets this when the class loads. The null initializer runs first, because static
	 * initializers run in textual order and the static block sits at the end of the class; moving
	 * that block above these fields would let the null assignments wipe out the descriptions.
	 */
	private static OperationDesc _queryOperation0 = null;
	
	/**
	 * Describes query as a wrapped, literal operation. It has one xsd:string request element,
	 * queryrequest, and one xsd:string return element, queryResponse. RSMFault is its only
	 * declared fault. The result is both stored in the static field and returned.
	 */
	private static OperationDesc _getqueryOperation0() {
		ParameterDesc[] _params0 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "queryrequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params0[0].setOption("inputPosition", "0");
		_params0[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params0[0].setOption("partName", "string");
		ParameterDesc _returnDesc0 = new ParameterDesc(QNameTable.createQName("", "queryResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc0.setOption("outputPosition", "0");
		_returnDesc0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc0.setOption("partName", "string");
		// Ties the RSMFault fault detail and the query_faultMsg message to the class name
		// com.ibm.rsmws.RSMFault, so a matching server fault can be rebuilt as that exception.
		FaultDesc[] _faults0 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","query_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","query_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		// The last argument is the SOAPAction. The same URI is set again on the template
		// MessageContext in _getqueryInvoke0, so both must be changed together.
		_queryOperation0 = new OperationDesc("query", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","query"), _params0, _returnDesc0, _faults0, "http://rsmws.ibm.com/RSMWebService/query");
		_queryOperation0.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_queryOperation0.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","queryResponse"));
		_queryOperation0.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_queryOperation0.setOption("buildNum", "q0834.18");
		_queryOperation0.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_queryOperation0.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_queryOperation0.setOption("ResponseLocalPart", "queryResponse");
		_queryOperation0.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","queryRequest"));
		_queryOperation0.setUse(Use.LITERAL);
		// Wrapped style with literal use means the single string travels inside a queryRequest
		// wrapper element instead of as an encoded RPC argument.
		_queryOperation0.setStyle(Style.WRAPPED);
		return _queryOperation0;
	}
	
	/**
	 * Slot of query's cached template context. It must differ from every other slot index.
	 */
	private int _queryIndex0 = 0;
	
	/**
	 * Synchronized on the stub, so two threads calling query at the same time cannot both build
	 * and store a template. Only the lookup, first-time build and clone are locked; the network
	 * call runs after this method returns.
	 */
	private synchronized Invoke _getqueryInvoke0(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_queryIndex0];
		// Runs on the first call only. The template gets no encoding style, SOAPAction turned on,
		// and the send_type_attr and sendMultiRefs properties set to false, in line with the
		// literal use in the description.
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_queryOperation0);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/query");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			// The inherited Stub primes the template before it is stored, so later calls clone an
			// already primed context.
			super.primeMessageContext(mc);
			super.messageContexts[_queryIndex0] = mc;
		}
		try {
			// Each call gets its own clone rather than the cached template itself, so what one
			// call sets on its context is kept off the stored template.
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			// A clone failure is turned into a WebServicesFault, so the caller sees it through the
			// same fault path as a failed invocation.
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	/**
	 * Sends queryrequest as the single request element and returns the string from the reply.
	 */
	@Override
	public String query(String queryrequest) throws RemoteException, RSMFault {
		// The check comes before any context is built, so a stub without an endpoint fails at once
		// and leaves slot 0 empty.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// The Object array holds the arguments in inputPosition order. With one parameter, the
			// request sits at position 0.
			_resp = ((Invoke)_getqueryInvoke0(new Object[] {queryrequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			// A fault whose detail became an RSMFault is rethrown as that checked exception. Any
			// other fault, including one with no user exception, is rethrown unchanged.
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			// Fast path: the value of the first ParamValue is cast straight to String. A null
			// value passes the cast and is returned as null. If the cast throws, for example a
			// ClassCastException when the engine returned another type, the catch gives the same
			// value to the inherited convert.
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			// If the reply vector is empty, get(0) throws here as well, so the index exception
			// reaches the caller.
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	
	private static OperationDesc _insertOperation1 = null;
	
	/**
	 * Same shape as the query description, with insertRequest as the request element,
	 * insertResponse as the return, insert_faultMsg as the fault message and a SOAPAction ending
	 * in insert.
	 */
	private static OperationDesc _getinsertOperation1() {
		ParameterDesc[] _params1 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "insertRequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params1[0].setOption("inputPosition", "0");
		_params1[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params1[0].setOption("partName", "string");
		ParameterDesc _returnDesc1 = new ParameterDesc(QNameTable.createQName("", "insertResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc1.setOption("outputPosition", "0");
		_returnDesc1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc1.setOption("partName", "string");
		FaultDesc[] _faults1 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","insert_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","insert_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		_insertOperation1 = new OperationDesc("insert", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","insert"), _params1, _returnDesc1, _faults1, "http://rsmws.ibm.com/RSMWebService/insert");
		_insertOperation1.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_insertOperation1.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","insertResponse"));
		_insertOperation1.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_insertOperation1.setOption("buildNum", "q0834.18");
		_insertOperation1.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_insertOperation1.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_insertOperation1.setOption("ResponseLocalPart", "insertResponse");
		_insertOperation1.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","insertRequest"));
		_insertOperation1.setUse(Use.LITERAL);
		_insertOperation1.setStyle(Style.WRAPPED);
		return _insertOperation1;
	}
	
	/**
	 * Slot 1, used only by insert.
	 */
	private int _insertIndex1 = 1;
	
	/**
	 * Same steps as _getqueryInvoke0, but with slot 1, _insertOperation1 and the insert
	 * SOAPAction. All three must agree with the insert description.
	 */
	private synchronized Invoke _getinsertInvoke1(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_insertIndex1];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_insertOperation1);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/insert");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			super.messageContexts[_insertIndex1] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	@Override
	public String insert(String insertRequest) throws RemoteException, RSMFault {
		// A missing endpoint is reported before slot 1 is touched.
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// The reply Vector's element 0 is the insertResponse value.
			_resp = ((Invoke)_getinsertInvoke1(new Object[] {insertRequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			// The direct cast is tried first, and convert is the fallback, as in query.
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	
	private static OperationDesc _deleteOperation2 = null;
	
	/**
	 * Describes delete: request element deleteRequest, return deleteResponse, fault message
	 * delete_faultMsg and a SOAPAction ending in delete.
	 */
	private static OperationDesc _getdeleteOperation2() {
		ParameterDesc[] _params2 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "deleteRequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params2[0].setOption("inputPosition", "0");
		_params2[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params2[0].setOption("partName", "string");
		ParameterDesc _returnDesc2 = new ParameterDesc(QNameTable.createQName("", "deleteResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc2.setOption("outputPosition", "0");
		_returnDesc2.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc2.setOption("partName", "string");
		FaultDesc[] _faults2 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","delete_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","delete_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		_deleteOperation2 = new OperationDesc("delete", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","delete"), _params2, _returnDesc2, _faults2, "http://rsmws.ibm.com/RSMWebService/delete");
		_deleteOperation2.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_deleteOperation2.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","deleteResponse"));
		_deleteOperation2.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_deleteOperation2.setOption("buildNum", "q0834.18");
		_deleteOperation2.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_deleteOperation2.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_deleteOperation2.setOption("ResponseLocalPart", "deleteResponse");
		_deleteOperation2.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","deleteRequest"));
		_deleteOperation2.setUse(Use.LITERAL);
		_deleteOperation2.setStyle(Style.WRAPPED);
		return _deleteOperation2;
	}
	
	/**
	 * Slot 2, used only by delete.
	 */
	private int _deleteIndex2 = 2;
	
	/**
	 * Lazily fills slot 2 with a primed template for delete, then hands out a clone wrapped in an
	 * Invoke.
	 */
	private synchronized Invoke _getdeleteInvoke2(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_deleteIndex2];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_deleteOperation2);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/delete");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			super.messageContexts[_deleteIndex2] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	/**
	 * Sends deleteRequest and returns the reply string. RSMFault details are rethrown as RSMFault.
	 */
	@Override
	public String delete(String deleteRequest) throws RemoteException, RSMFault {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// The call blocks until the engine returns the reply Vector or throws a
			// WebServicesFault.
			_resp = ((Invoke)_getdeleteInvoke2(new Object[] {deleteRequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			// A String value returns directly; any other value goes through convert in the catch.
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	
	private static OperationDesc _updateOperation3 = null;
	
	/**
	 * Describes update: request element updateRequest, return updateResponse, fault message
	 * update_faultMsg and a SOAPAction ending in update.
	 */
	private static OperationDesc _getupdateOperation3() {
		ParameterDesc[] _params3 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "updateRequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params3[0].setOption("inputPosition", "0");
		_params3[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params3[0].setOption("partName", "string");
		ParameterDesc _returnDesc3 = new ParameterDesc(QNameTable.createQName("", "updateResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc3.setOption("outputPosition", "0");
		_returnDesc3.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc3.setOption("partName", "string");
		FaultDesc[] _faults3 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","update_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","update_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		_updateOperation3 = new OperationDesc("update", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","update"), _params3, _returnDesc3, _faults3, "http://rsmws.ibm.com/RSMWebService/update");
		_updateOperation3.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_updateOperation3.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","updateResponse"));
		_updateOperation3.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_updateOperation3.setOption("buildNum", "q0834.18");
		_updateOperation3.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_updateOperation3.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_updateOperation3.setOption("ResponseLocalPart", "updateResponse");
		_updateOperation3.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","updateRequest"));
		_updateOperation3.setUse(Use.LITERAL);
		_updateOperation3.setStyle(Style.WRAPPED);
		return _updateOperation3;
	}
	
	/**
	 * Slot 3, used only by update.
	 */
	private int _updateIndex3 = 3;
	
	/**
	 * Lazily fills slot 3 with a primed template for update, then hands out a clone wrapped in an
	 * Invoke.
	 */
	private synchronized Invoke _getupdateInvoke3(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_updateIndex3];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_updateOperation3);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/update");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			super.messageContexts[_updateIndex3] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	/**
	 * Sends updateRequest and returns the reply string, following the same fault and conversion
	 * rules as query.
	 */
	@Override
	public String update(String updateRequest) throws RemoteException, RSMFault {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// Element 0 of the returned Vector is the updateResponse value.
			_resp = ((Invoke)_getupdateInvoke3(new Object[] {updateRequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	
	private static OperationDesc _retrieveHistoricalOperation4 = null;
	
	/**
	 * Unlike the other operations, its SOAPAction and fault names use retrieve instead of the
	 * operation name: SOAPAction ending in retrieve, fault message retrieve_faultMsg and fault
	 * retrieve_fault. All three are shared with retrieveCurrentData.
	 */
	private static OperationDesc _getretrieveHistoricalOperation4() {
		ParameterDesc[] _params4 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "retrieveHistoricalRequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params4[0].setOption("inputPosition", "0");
		_params4[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params4[0].setOption("partName", "string");
		ParameterDesc _returnDesc4 = new ParameterDesc(QNameTable.createQName("", "retrieveHistoricalResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc4.setOption("outputPosition", "0");
		_returnDesc4.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc4.setOption("partName", "string");
		FaultDesc[] _faults4 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieve_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieve_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		// The element and message names still use retrieveHistorical, so only the SOAPAction and
		// fault names overlap with the other retrieve operation.
		_retrieveHistoricalOperation4 = new OperationDesc("retrieveHistorical", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveHistorical"), _params4, _returnDesc4, _faults4, "http://rsmws.ibm.com/RSMWebService/retrieve");
		_retrieveHistoricalOperation4.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_retrieveHistoricalOperation4.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveHistoricalResponse"));
		_retrieveHistoricalOperation4.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_retrieveHistoricalOperation4.setOption("buildNum", "q0834.18");
		_retrieveHistoricalOperation4.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_retrieveHistoricalOperation4.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_retrieveHistoricalOperation4.setOption("ResponseLocalPart", "retrieveHistoricalResponse");
		_retrieveHistoricalOperation4.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveHistoricalRequest"));
		_retrieveHistoricalOperation4.setUse(Use.LITERAL);
		_retrieveHistoricalOperation4.setStyle(Style.WRAPPED);
		return _retrieveHistoricalOperation4;
	}
	
	/**
	 * Slot 4, used only by retrieveHistorical.
	 */
	private int _retrieveHistoricalIndex4 = 4;
	
	/**
	 * Lazily fills slot 4 with a primed template for retrieveHistorical, then hands out a clone
	 * wrapped in an Invoke.
	 */
	private synchronized Invoke _getretrieveHistoricalInvoke4(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_retrieveHistoricalIndex4];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_retrieveHistoricalOperation4);
			mc.setUseSOAPAction(true);
			// Both retrieve operations send this same SOAPAction, so the header alone does not
			// tell them apart.
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/retrieve");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			super.messageContexts[_retrieveHistoricalIndex4] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	/**
	 * Sends retrieveHistoricalRequest and returns the retrieveHistoricalResponse string.
	 */
	@Override
	public String retrieveHistorical(String retrieveHistoricalRequest) throws RemoteException, RSMFault {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// Runs the cloned context over the shared connection.
			_resp = ((Invoke)_getretrieveHistoricalInvoke4(new Object[] {retrieveHistoricalRequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	
	private static OperationDesc _retrieveCurrentDataOperation5 = null;
	
	/**
	 * Describes retrieveCurrentData with its own element names, retrieveCurrentDataRequest and
	 * retrieveCurrentDataResponse. Its SOAPAction and fault names are the same retrieve ones used
	 * by retrieveHistorical.
	 */
	private static OperationDesc _getretrieveCurrentDataOperation5() {
		ParameterDesc[] _params5 = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", "retrieveCurrentDataRequest"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params5[0].setOption("inputPosition", "0");
		_params5[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params5[0].setOption("partName", "string");
		ParameterDesc _returnDesc5 = new ParameterDesc(QNameTable.createQName("", "retrieveCurrentDataResponse"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc5.setOption("outputPosition", "0");
		_returnDesc5.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc5.setOption("partName", "string");
		FaultDesc[] _faults5 = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieve_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieve_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		_retrieveCurrentDataOperation5 = new OperationDesc("retrieveCurrentData", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveCurrentData"), _params5, _returnDesc5, _faults5, "http://rsmws.ibm.com/RSMWebService/retrieve");
		_retrieveCurrentDataOperation5.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_retrieveCurrentDataOperation5.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveCurrentDataResponse"));
		_retrieveCurrentDataOperation5.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_retrieveCurrentDataOperation5.setOption("buildNum", "q0834.18");
		_retrieveCurrentDataOperation5.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_retrieveCurrentDataOperation5.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_retrieveCurrentDataOperation5.setOption("ResponseLocalPart", "retrieveCurrentDataResponse");
		_retrieveCurrentDataOperation5.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","retrieveCurrentDataRequest"));
		_retrieveCurrentDataOperation5.setUse(Use.LITERAL);
		_retrieveCurrentDataOperation5.setStyle(Style.WRAPPED);
		return _retrieveCurrentDataOperation5;
	}
	
	/**
	 * Slot 5; the write operations below take slots 6 and 7.
	 */
	private int _retrieveCurrentDataIndex5 = 5;
	
	/**
	 * Lazily fills slot 5 with a primed template for retrieveCurrentData, then hands out a clone
	 * wrapped in an Invoke.
	 */
	private synchronized Invoke _getretrieveCurrentDataInvoke5(Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[_retrieveCurrentDataIndex5];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(_retrieveCurrentDataOperation5);
			mc.setUseSOAPAction(true);
			mc.setSOAPActionURI("http://rsmws.ibm.com/RSMWebService/retrieve");
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			super.messageContexts[_retrieveCurrentDataIndex5] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}
	
	/**
	 * Sends retrieveCurrentDataRequest and returns the reply string, following the same fault and
	 * conversion rules as query.
	 */
	@Override
	public String retrieveCurrentData(String retrieveCurrentDataRequest) throws RemoteException, RSMFault {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// The reply Vector's element 0 carries retrieveCurrentDataResponse.
			_resp = ((Invoke)_getretrieveCurrentDataInvoke5(new Object[] {retrieveCurrentDataRequest})).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				throw (RSMFault) e;
			}
			throw wsf;
		}
		try {
			return ((java.lang.String) ((ParamValue) _resp.get(0)).getValue());
		} catch (Exception _exception) {
			// Falls back to convert when the direct String cast throws. An empty reply Vector
			// escapes as an index exception.
			return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
		}
	}
	/**
	 * Filled by _staticInit through _getwriteOperation. writeCurrentData passes it together with
	 * the literal slot 6.
	 */
	private static OperationDesc _writeCurrentDataOperation6 = null;
	/**
	 * Filled by _staticInit. writeHistoricalData passes it together with the literal slot 7.
	 */
	private static OperationDesc _writeHistoricalDataOperation7 = null;

	/**
	 * The two write operations of the service, described as the six above (one String in, one
	 * String out, RSMFault).
	 */
	private static OperationDesc _getwriteOperation(String name, String requestName, String responseName) {
		// The request element takes its local name from requestName, with an empty namespace, like
		// the request elements of the six operations above.
		ParameterDesc[] _params = new ParameterDesc[] {new ParameterDesc(QNameTable.createQName("", requestName), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)};
		_params[0].setOption("inputPosition", "0");
		_params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_params[0].setOption("partName", "string");
		ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", responseName), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
		_returnDesc.setOption("outputPosition", "0");
		_returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_returnDesc.setOption("partName", "string");
		// Fault names are built from the operation name. For example, name writeCurrentData gives
		// the fault message writeCurrentData_faultMsg and the fault writeCurrentData_fault.
		FaultDesc[] _faults = new FaultDesc[] {new FaultDesc(QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/",name + "_faultMsg"), "com.ibm.rsmws.RSMFault", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/",name + "_fault"), QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMFault"))};
		// The SOAPAction is the service namespace plus the name. For writeCurrentData that gives
		// the namespace followed by writeCurrentData, which _getwriteInvoke later reads back with
		// getSoapAction.
		OperationDesc _operation = new OperationDesc(name, QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/",name), _params, _returnDesc, _faults, "http://rsmws.ibm.com/RSMWebService/" + name);
		_operation.setOption("portTypeQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_operation.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/",responseName));
		_operation.setOption("ServiceQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/","RSMWebService"));
		_operation.setOption("ResponseNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_operation.setOption("targetNamespace", "http://rsmws.ibm.com/RSMWebService/");
		_operation.setOption("ResponseLocalPart", responseName);
		// The input message name is always name plus Request, independent of requestName. For
		// writeHistoricalData it is writeHistoricalDataRequest, while the request element stays
		// writeHistoricalRequest, as passed in.
		_operation.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/",name + "Request"));
		_operation.setUse(Use.LITERAL);
		_operation.setStyle(Style.WRAPPED);
		return _operation;
	}

	/**
	 * A shared form of the per-operation helpers: the caller chooses the slot and the description.
	 * The index must lie in 0 to 7, or the array access throws. Each index must always come with
	 * the same operation, because a cached slot keeps the first operation it was built with.
	 */
	private synchronized Invoke _getwriteInvoke(int index, OperationDesc operation, Object[] parameters) throws WebServicesFault {
		com.ibm.ws.webservices.engine.MessageContext mc = super.messageContexts[index];
		if (mc == null) {
			mc = new MessageContext(super.engine);
			mc.setOperation(operation);
			mc.setUseSOAPAction(true);
			// The SOAPAction is taken from the description, so it cannot drift from what
			// _getwriteOperation put there.
			mc.setSOAPActionURI(operation.getSoapAction());
			mc.setEncodingStyle("");
			mc.setProperty("send_type_attr", Boolean.FALSE);
			mc.setProperty("sendMultiRefs", Boolean.FALSE);
			super.primeMessageContext(mc);
			// A template stored here is reused for every later call with this index, whatever
			// description those calls pass.
			super.messageContexts[index] = mc;
		}
		try {
			mc = (MessageContext) mc.clone();
		} catch (CloneNotSupportedException cnse) {
			throw WebServicesFault.makeFault(cnse);
		}
		return new Invoke(this, connection, mc, parameters);
	}

	/**
	 * Common body of the two write operations. It checks the endpoint, invokes and unpacks the
	 * reply.
	 */
	private String _write(int index, OperationDesc operation, String request) throws RemoteException, RSMFault {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Vector _resp = null;
		try {
			// No cast is needed on the result, since _getwriteInvoke already returns an Invoke.
			_resp = _getwriteInvoke(index, operation, new Object[] {request}).invoke();
		}
		catch (WebServicesFault wsf) {
			Exception e = wsf.getUserException();
			if ((e!=null) && (e instanceof RSMFault)) {
				// As in the other operations, an RSMFault carried by the fault is rethrown as that
				// type, and anything else is rethrown unchanged.
				throw (RSMFault) e;
			}
			throw wsf;
		}
		// The first reply value always goes through convert, with no direct-cast fast path. An
		// empty reply Vector throws an index exception here.
		return ((java.lang.String) super.convert(((ParamValue) _resp.get(0)).getValue(), java.lang.String.class));
	}

	/**
	 * Sends writeCurrentDataRequest through slot 6 and returns the reply string.
	 */
	@Override
	public String writeCurrentData(String writeCurrentDataRequest) throws RemoteException, RSMFault {
		// Slot 6 and _writeCurrentDataOperation6 must stay paired, because slot 6 caches a context
		// built from this description.
		return _write(6, _writeCurrentDataOperation6, writeCurrentDataRequest);
	}

	/**
	 * Sends writeHistoricalRequest through slot 7 and returns the reply string.
	 */
	@Override
	public String writeHistoricalData(String writeHistoricalRequest) throws RemoteException, RSMFault {
		// Slot 7 and _writeHistoricalDataOperation7 must stay paired. Slot 7 is the last one the
		// constructor's array of eight allows.
		return _write(7, _writeHistoricalDataOperation7, writeHistoricalRequest);
	}
    	
    static {
        // Runs once when the class is initialized, before any stub can be constructed, so every
        // operation field is set before the first call.
        RSMWebServiceSOAPStub._staticInit();
    }
    
    /**
     * Builds all eight descriptions and stores them in the static fields. The order of the calls
     * does not matter, since no description depends on another.
     */
    private static void _staticInit() {
		// Each getter also assigns its own field, so this assignment stores the same object a
		// second time.
		_retrieveHistoricalOperation4 = _getretrieveHistoricalOperation4();
		_insertOperation1 = _getinsertOperation1();
		_queryOperation0 = _getqueryOperation0();
		_updateOperation3 = _getupdateOperation3();
		_deleteOperation2 = _getdeleteOperation2();
		_retrieveCurrentDataOperation5 = _getretrieveCurrentDataOperation5();
		// The write descriptions come from the shared builder, with the name, request element and
		// response element given explicitly.
		_writeCurrentDataOperation6 = _getwriteOperation("writeCurrentData", "writeCurrentDataRequest", "writeCurrentDataResponse");
		// Here the request element name is writeHistoricalRequest, while the operation name and
		// response element use writeHistoricalData.
		_writeHistoricalDataOperation7 = _getwriteOperation("writeHistoricalData", "writeHistoricalRequest", "writeHistoricalDataResponse");
	}
}
