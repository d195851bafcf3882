/*
 * Sends a request through the BpelRequestSender bean, then waits on the reply queue for the
 * response that matches it, and returns chosen parts of that response as text.
 * p2pMapRequestResponse gets the sender's local home from JNDI and calls sendObjectData, which
 * returns the request's message ID. It then opens its own connection through getSession and
 * listens on the "responseQOut" queue with a selector on that ID. The reply body is unwrapped to a
 * WSIFMessage, and the parts that odata names are rendered as name="value"; pairs. A missing reply
 * or an error leaves the result empty or only partly built.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.wsif.WSIFMessage;

/** 
 * Session Bean that sends a request and waits for the correlated response.
 */
public class BpelRequesterBean implements SessionBean {
	static final long serialVersionUID = -1L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	/** 
	 * Reference to Session Context tied to this instance of the bean.
	 */
	private SessionContext mySessionCtx;

	/** 
	 * Get accessor for the session context.
	 */

	public SessionContext getSessionContext() {
		return this.mySessionCtx;
	}
	/** 
	 * Set accessor for the session context.
	 */
	public void setSessionContext(SessionContext ctx) {
		this.mySessionCtx = ctx;
	}
	/** 
	 * EJB Home Methods (from home interface).
	 */

	public void ejbCreate() throws CreateException {
	}

	/** 
	 * EJB Instance Methods.  More information on these methods can be found in the EnterpriseBean or EJBObject
	 * class descriptions.  Typically, you place implementation  logic in the ejb<METHOD> methods.
	 */
	public void ejbActivate() {
	}
	public void ejbPassivate() {
	}
	public void ejbRemove() {
	}

	/** 
	 * Get the InitialContext.
	 */
	protected InitialContext getInitialContext() throws NamingException {
		// A fresh InitialContext is built on every call; being protected, it can be overridden to
		// supply the context that all the lookups here use.
		return new InitialContext();
	}
	/** 
	 * Return a QueueConnectionFactory
	 */
	private QueueConnectionFactory getQueueFactory(String factoryName) throws NamingException {
		QueueConnectionFactory fac = null;
		try {
			Object o = getInitialContext().lookup(factoryName);
			// narrow converts the bound object to the factory type whether it is local or a remote
			// stub; an object of another type fails with ClassCastException.
			fac = (QueueConnectionFactory) PortableRemoteObject.narrow(
					o,
					javax.jms.QueueConnectionFactory.class);
		} catch (NamingException e1) {
			System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
			throw e1;
		}
		return fac;
	}
	/** 
	 * Return a Queue
	 */
	private Queue getQueue(String queueName) throws NamingException {
		Queue queue = null;
		try {
			Object o = this.getInitialContext().lookup(queueName);
			queue = (Queue) PortableRemoteObject.narrow(o, Queue.class);
		} catch (NamingException e1) {
			System.out.println("Naming exception getting Queue." + e1.toString());
			throw e1;
		}
		return queue;
	}
	/** 
	 * Returns the started QueueConnection and its QueueSession
	 */
	private JmsConnectionVO getSession(String factoryName) throws NamingException, JMSException {
		JmsConnectionVO vo = new JmsConnectionVO();
		try {
			// The caller owns the returned connection and must close it through closeConnection,
			// which also closes its session and receiver.
			vo.setCon(this.getQueueFactory(factoryName).createQueueConnection());
			vo.setSession(vo.getCon().createQueueSession(false, Session.AUTO_ACKNOWLEDGE));

			// The connection must be started before the receiver will deliver any message;
			// unstarted, receive would wait out the whole timeout and return null.
			vo.getCon().start();
		} catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			throw e;
		}
		return vo;
	}

	/** 
	 * Returns the local home of the BpelRequestSender bean
	 */
	private BpelRequestSenderLocalHome getP2PSender() throws NamingException {
		BpelRequestSenderLocalHome home = null;
		try {
			// The sender is found through the component's ejb reference name, so the deployment
			// must map ejb/BpelRequestSender to its local home.
			Object o = getInitialContext().lookup("java:comp/env/ejb/BpelRequestSender");
			home = (BpelRequestSenderLocalHome) PortableRemoteObject
					.narrow(o, BpelRequestSenderLocalHome.class);
		} catch (NamingException e1) {
			System.out.println(
				"Naming exception getting BpelRequestSenderLocalHome." + e1.toString());
			throw e1;
		}
		return home;
	}
	/** 
	 * p2pMapRequestResponse - Sends the request and returns the response parts as a concatenated string
	 */
	public String p2pMapRequestResponse(
		String data,
		String theProperties,
		String odata,
		String sep,
		long mtimeOut) {
		String msgid = null;
		String rest = odata;
		String rsltStr = "";
		ArrayList arlst = new ArrayList();
		try {
			BpelRequestSenderLocal senderFacade = null;
			BpelRequestSenderLocalHome home = this.getP2PSender();
			if (home != null) {
				// sendObjectData opens and closes its own connection, separate from the one opened
				// below for the reply; msgid is null if that send failed.
				senderFacade = home.create();
				msgid = senderFacade.sendObjectData(data, theProperties, sep);
				String name =
					MessageHelper.getFormattedMessage(
						MessageHelper.eventManager,
						"qmName",
						null);

				// The connection factory name comes from "qmName", the same key the sender uses.
				JmsConnectionVO vo = this.getSession(name);
				try {

				// specify msgid as JMSCorrelationID
				String searchArg =
					"JMSCorrelationID = '" + msgid + "' ";

				name =
					MessageHelper.getFormattedMessage(
						MessageHelper.eventManager,
						"responseQOut",
						null);
				// The selector limits this receiver to messages whose JMSCorrelationID equals the
				// request's message ID, so other messages on the reply queue are left for other
				// receivers.
				QueueReceiver receiver =
					vo.getSession().createReceiver(this.getQueue(name), searchArg);

				// receive waits up to mtimeOut milliseconds and returns null on timeout, which
				// leaves the result empty; by the JMS API, 0 waits with no limit.
				Message msg = receiver.receive(mtimeOut);
				// A reply that is not an ObjectMessage is ignored, and the result stays empty.
				if (msg != null && msg instanceof javax.jms.ObjectMessage) {
					ObjectMessage omsg = (ObjectMessage) msg;
					// A body of any other class throws ClassCastException, which the outer catch
					// logs.
					ClientObjectWrapper cow = (ClientObjectWrapper) omsg.getObject();
					String dataTypeVal = null;
					WSIFMessage output = (WSIFMessage) cow.getObject();
					String nme;
					int cnt;
					// odata lists part names, each followed by its data type, separated by sep
					while ((cnt = rest.indexOf(sep)) > -1) {
						// Trace with sep ";" and odata "status;string;count;int;": the first pass
						// reads name status and type string and appends through getObjectPart; the
						// second reads count as int, giving e.g. `status="OK";count="3";`.
						nme = rest.substring(0, cnt).trim();
						dataTypeVal = null;
						rest = rest.substring(cnt + sep.length());
						// odata must end with sep: for "a;int", rest is "int" after the name, no
						// separator follows, and part a is left out.
						if ((cnt = rest.indexOf(sep)) < 0) {
							break;
						}
						dataTypeVal = rest.substring(0, cnt).trim();
						rest = rest.substring(cnt + sep.length());
						// Each part is appended as name="value" followed by a literal semicolon,
						// whatever sep is. If a typed getter throws NumberFormatException, the
						// object part is appended instead.
						if (dataTypeVal.equalsIgnoreCase("int")) {
							try {
								int ival = output.getIntPart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										Integer.toString(ival) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("double")) {
							try {
								double dval = output.getDoublePart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										Double.toString(dval) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("long")) {
							try {
								long lval = output.getLongPart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										Long.toString(lval) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("float")) {
							try {
								float fval = output.getFloatPart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										Float.toString(fval) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("boolean")) {
							try {
								boolean bool = output.getBooleanPart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										(bool ? "true" : "false") +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("short")) {
							try {
								short sval = output.getShortPart(nme);
								rsltStr =
									rsltStr + nme + "=\"" +
										Short.toString(sval) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("char")) {
							try {
								char cval = output.getCharPart(nme);
								// A one-element char array turns the single char into a String.
								char[] carry = new char[1];
								carry[0] = cval;
								rsltStr =
									rsltStr + nme + "=\"" +
										new String(carry) +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else if (dataTypeVal.equalsIgnoreCase("byte")) {
							try {
								byte bval = output.getBytePart(nme);
								// String concatenation prints the byte as a signed decimal number.
								rsltStr =
									rsltStr + nme + "=\"" +
										bval +
										"\";";
							} catch (NumberFormatException e) {
								rsltStr =
									rsltStr + nme + "=\"" +
										output.getObjectPart(nme) +
										"\";";
							}
						} else {
							// Unrecognized types such as "string" append the object part through
							// string concatenation.
							rsltStr =
								rsltStr + nme + "=\"" +
									output.getObjectPart(nme) +
									"\";";
						}
					}
				}
				} finally {
				// The finally closes the receiving connection on every path once it has been
				// opened, including timeouts and exceptions.
				this.closeConnection(vo);
				}
			}

		} catch (Exception e1) {
			// Errors are only logged. rsltStr is not reset, so the caller gets the pairs appended
			// before the failure, or "" if there were none.
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
		}
		return rsltStr;
	}
	/** 
	 * closeConnection - Close the established connection if open
	 */
	private void closeConnection(JmsConnectionVO vo) {
		try {
			// A failure to close is only logged and does not change the returned text.
			if (vo.getCon() != null)
				vo.getCon().close();
		} catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
		}

	}
	/** 
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
