/*
 * Builds a WSIF message from a separator-delimited text of name="value" and type entries, then
 * sends it to a JMS queue as an ObjectMessage and returns the JMS message ID. sendObjectData reads
 * the factory, target queue and reply queue names from MessageHelper under the keys "qmName",
 * "qName" and "responseQOut". getSession opens a connection and session through getQueueFactory,
 * and getQueue resolves each queue through a fresh JNDI context. The connection is closed through
 * closeConnection on both the success and the failure path. Any failure makes the method return
 * null instead of an ID.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.wsif.base.WSIFDefaultMessage;

/** 
 * Session Bean that sends a WSIF message to a JMS queue.
 */
public class BpelRequestSenderBean implements SessionBean {
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	static final long serialVersionUID = -1L;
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
		// Each lookup builds a new InitialContext from the environment; being protected, it can be
		// overridden to supply the context that getQueueFactory and getQueue use.
		return new InitialContext();
	}
	/** 
	 * Return a QueueConnectionFactory
	 */
	private QueueConnectionFactory getQueueFactory(String factoryName) throws NamingException {
		QueueConnectionFactory fac = null;
		try {
			Object o = getInitialContext().lookup(factoryName);
			// narrow converts the bound object to the factory type, whether the binding is a local
			// object or a remote stub; an object of another type fails here with
			// ClassCastException.
			fac = (QueueConnectionFactory) PortableRemoteObject.narrow(
					o,
					javax.jms.QueueConnectionFactory.class);
		} catch (NamingException e1) {
			System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
			// The exception is logged and rethrown unchanged, so the outer catch in sendObjectData
			// turns it into a null result.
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
			// The caller owns the returned connection and must pass vo to closeConnection; closing
			// it also closes the session and any sender made from it.
			vo.setCon(this.getQueueFactory(factoryName).createQueueConnection());
			// The session is non-transacted with auto acknowledge, so send takes effect without
			// any commit.
			vo.setSession(vo.getCon().createQueueSession(false, Session.AUTO_ACKNOWLEDGE));

			vo.getCon().start();
		} catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			throw e;
		}
		return vo;
	}

	/** 
	 * sendObjectData - The JMS method used to send the message to the JMS queue
	 */
	public String sendObjectData(String theData, String theProperties, String sep) {
		String msgId = null;
		JmsConnectionVO vo = null;
		String nme = null;
		int cnt;
		String result = null;
		String properties = theProperties;
		String data = theData;
		try {
			// "responseQOut" names the reply queue, which BpelRequesterBean also reads its reply
			// from; "qmName" names the connection factory and "qName" the target queue.
			String replyToQueueName =
				MessageHelper.getFormattedMessage(
					MessageHelper.eventManager,
					"responseQOut",
					null);
			result =
				MessageHelper.getFormattedMessage(
					MessageHelper.eventManager,
					"qmName",
					null);
			// result is reused: first it holds the factory name, then the queue name, and finally
			// the return value.
			vo = this.getSession(result);

			result =
				MessageHelper.getFormattedMessage(
					MessageHelper.eventManager,
					"qName",
					null);
			QueueSender sender = vo.getSession().createSender(this.getQueue(result));
			ObjectMessage message = vo.getSession().createObjectMessage();

			// Set the JMSReplyTo header
			if (replyToQueueName != null && replyToQueueName.trim().length() > 0) {
				// The reply-to header is set only for a non-blank name; a null or blank value
				// sends the message without one.
				message.setJMSReplyTo(this.getQueue(replyToQueueName));
			}

			// Appending sep makes sure the last type token is followed by a separator that indexOf
			// can find, e.g. `a="5";int` with sep ";" becomes `a="5";int;`.
			if (!data.endsWith(sep)) {
				data += sep;
			}

			WSIFDefaultMessage inputMsg = new WSIFDefaultMessage();
			String vle = null;
			// Entries are name="value" followed by a data type, each terminated by the separator
			while ((cnt = data.indexOf(sep)) > -1) {
				// Trace with sep ";" and data `a="5";int;b="x";string;`: the first pass takes
				// `a="5"`, giving nme "a" and vle "5", then reads "int" and stores int part a = 5.
				// Values must not contain sep, because the text is split before the quotes are
				// read.
				String subData = data.substring(0, cnt).trim();
				vle = null;
				int cnt1 = subData.indexOf("=");
				// An entry with no "=" or fewer than two quotes makes substring get a negative
				// index and throw StringIndexOutOfBoundsException, which ends the whole send with
				// a null result.
				nme = subData.substring(0, cnt1).trim();
				subData = subData.substring(cnt1 + 1).trim();
				cnt1 = subData.indexOf('"');
				subData = subData.substring(cnt1 + 1).trim();
				cnt1 = subData.indexOf('"');
				vle = subData.substring(0, cnt1).trim();
				data = data.substring(cnt + sep.length());
				// If no separator follows the value, no type token is left, and the loop ends
				// without adding this last pair.
				if ((cnt = data.indexOf(sep)) < 0) {
					break;
				}
				subData = data.substring(0, cnt).trim();
				// Type names match in any case. A value that does not parse as the named type is
				// stored as an object part holding the raw string, e.g. `a="x";int;` gives object
				// part a = "x"; unknown types such as "string" also store the string.
				if (subData.equalsIgnoreCase("int")) {
					try {
						int ival = Integer.parseInt(vle);
						inputMsg.setIntPart(nme, ival);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("double")) {
					try {
						double dval = Double.parseDouble(vle);
						inputMsg.setDoublePart(nme, dval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("long")) {
					try {
						long lval = Long.parseLong(vle);
						inputMsg.setLongPart(nme, lval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("float")) {
					try {
						float fval = Float.parseFloat(vle);
						inputMsg.setFloatPart(nme, fval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("boolean")) {
					try {
						// Boolean.valueOf never throws, so this catch never runs; any value other
						// than "true", in any case, becomes false.
						boolean bool = Boolean.valueOf(vle).booleanValue();
						inputMsg.setBooleanPart(nme, bool);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("short")) {
					try {
						short sval = Short.parseShort(vle);
						inputMsg.setShortPart(nme, sval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("char")) {
					try {
						// Only the first character is kept, e.g. "xyz" is sent as 'x'.
						char cval = vle.charAt(0);
						inputMsg.setCharPart(nme, cval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else if (subData.equalsIgnoreCase("byte")) {
					try {
						byte bval = Byte.parseByte(vle);
						inputMsg.setBytePart(nme, bval);
					} catch (NumberFormatException e) {
						inputMsg.setObjectPart(nme, vle);
					}
				} else {
					inputMsg.setObjectPart(nme, vle);
				}
				// Skip past the type token so that the next pass starts at the following name.
				data = data.substring(cnt + sep.length());
			}

			// Properties use the same name="value" form but carry no type token; each pair becomes
			// a JMS string property, and a null or blank string adds none.
			if (properties != null && properties.trim().length() > 0) {
				if (!properties.endsWith(sep)) {
					properties += sep;
				}

				while ((cnt = properties.indexOf(sep)) > -1) {
					String subData = properties.substring(0, cnt).trim();
					int cnt1 = subData.indexOf("=");
					nme = subData.substring(0, cnt1).trim();
					subData = subData.substring(cnt1 + 1).trim();
					cnt1 = subData.indexOf('"');
					subData = subData.substring(cnt1 + 1).trim();
					cnt1 = subData.indexOf('"');
					vle = subData.substring(0, cnt1).trim();
					message.setStringProperty(nme, vle);
					properties = properties.substring(cnt + sep.length());
				}
			}
			// The WSIF message travels inside a ClientObjectWrapper as the ObjectMessage body;
			// BpelRequesterBean expects its reply in the same wrapped form.
			message.setObject(new ClientObjectWrapper(inputMsg));
			sender.send(message);
			// The provider assigns the message ID during send, so it is read only afterwards;
			// BpelRequesterBean uses it as the correlation key for the reply.
			msgId = message.getJMSMessageID();
			result = msgId;
			this.closeConnection(vo);
			System.out.println("Created Messageid is: " + msgId);
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			// Any failure in a lookup, in parsing or in send yields null, and the connection is
			// closed if it had been opened.
			result = null;
			if (vo != null)
				this.closeConnection(vo);
		}

		return result;
	}
	/** 
	 * closeConnection - Close the established connection if open
	 */
	private void closeConnection(JmsConnectionVO vo) {
		try {
			// A failure to close is only logged, so it never changes the method's result.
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
