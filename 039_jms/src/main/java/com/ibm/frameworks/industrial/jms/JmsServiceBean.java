/*
 * Exposes point-to-point and topic messaging as EJB session bean operations, and its public
 * methods report failure in a result object instead of throwing. Every send goes through a sender
 * bean created from a local home found in JNDI, and that bean returns the sent message's ID.
 * Request/response methods then open their own queue connection and wait on the reply queue for a
 * message whose correlation ID (message ID when isTestMode is true) matches that ID. They copy the
 * reply's body and properties into the result. Beyond the session context and isTestMode, no state
 * outlives a call.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsGetResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult1;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsObjectResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsStringResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The container drives the lifecycle callbacks below, and all of them are empty. No resources are
 * held across calls, so activation, passivation and removal need no cleanup.
 */
public class JmsServiceBean implements SessionBean {
	/**
	 * Fixed serialization version for the bean class; SessionBean extends Serializable through
	 * EnterpriseBean.
	 */
	static final long serialVersionUID = -1L; 
	/**
	 * Constant text returned by getCopyWriteStmt; no messaging method reads it.
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */" ;
	/**
	 * Set by the container through setSessionContext and handed back unchanged by
	 * getSessionContext.
	 */
	private SessionContext mySessionCtx;
	/**
	 * Every receive path reads this flag to build its selector. No method here assigns it, so each
	 * instance keeps its initial false.
	 */
	private boolean isTestMode = false; // if set to true, the MessageID is used for the JMS selector instead of the CorrelationID
	
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * Nothing is acquired at creation. Each operation looks up its factory, queue and sender home
	 * itself, so a freshly created instance is usable at once.
	 */
	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Builds a new default InitialContext on every call, so nothing about the naming context is
	 * cached between lookups. Being protected, it can be overridden by a subclass to supply a
	 * different context.
	 */
	protected InitialContext getInitialContext() throws NamingException {
		return new InitialContext();
	}


	/**
	 * Resolves a QueueConnectionFactory from its JNDI name. PortableRemoteObject.narrow checks the
	 * looked-up object against the factory type and converts it. A NamingException is logged to
	 * stdout and rethrown unchanged, so callers see the original cause.
	 */
	private QueueConnectionFactory getQueueFactory(String jndiFactoryName) throws NamingException
	{ 

		QueueConnectionFactory fac = null;
		try {
			Object obj = getInitialContext().lookup(jndiFactoryName);
			fac = (QueueConnectionFactory)
			PortableRemoteObject.narrow(obj, QueueConnectionFactory.class);
		}
	    catch (NamingException e1) {
			System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
	    	throw e1;
		}

        return fac;
    }

	/**
	 * The argument is a JNDI name, not a provider-level queue name. It is resolved and narrowed
	 * exactly like the factory above, with the same log-and-rethrow handling of NamingException.
	 */
	private Queue getQueue(String queueName) throws NamingException
	{
		
		Queue queue = null;
		
		try {
			Object obj = getInitialContext().lookup(queueName);
			queue = (Queue) PortableRemoteObject.narrow(obj,Queue.class); 
		}
	    catch (NamingException e1) {
			System.out.println("Naming exception getting Queue." + e1.toString());
	    	throw e1;
		}

        return queue;
    }

//create the Queue Session
	private JmsConnectionVO getSession(String jndiFactoryName) throws NamingException, JMSException
	{ 
		// The value object carries both the connection and the session. closeConnection can later
		// close the connection, which also closes this session and any receiver made from it.
		JmsConnectionVO vo = new JmsConnectionVO();

// Create the session for receiving
		try {
			// A new connection is created on every call; nothing here pools or reuses connections
			// between operations.
			vo.setCon(getQueueFactory(jndiFactoryName).createQueueConnection());
			// The session is non-transacted and uses AUTO_ACKNOWLEDGE, so a reply is acknowledged
			// and removed from the queue as soon as receive returns it.
			vo.setSession(vo.getCon().createQueueSession(false, Session.AUTO_ACKNOWLEDGE));
			// start() must come before any receive. Without it the connection stays stopped, every
			// receive would wait out its full timeout and return null.
			vo.getCon().start();
		}
	    catch (JMSException e) {
			// Only JMS failures are logged here. A NamingException from the factory lookup passes
			// straight through to the caller.
			System.out.println(e.toString());
			e.printStackTrace(System.out);			
			throw e;
		}

		return vo;
    }
	/**
	 * Looks up the sender's local home under the component-environment name
	 * java:comp/env/ejb/JmsSender, so the deployment must map that reference. Each send path calls
	 * this and then create(), which gives a new sender instance per operation.
	 */
	private JmsSenderLocalHome getP2PSender() throws NamingException
	{ 
		
 		JmsSenderLocalHome home = null;
 		try {
	 		Object obj = getInitialContext().lookup("java:comp/env/ejb/JmsSender");
            home = (JmsSenderLocalHome)
              PortableRemoteObject.narrow(obj, JmsSenderLocalHome.class);
	    } 
	    catch (NamingException e1) {
			System.out.println("Naming exception getting JmsSenderLocalHome." + e1.toString());
			throw e1;
	    } 

		return home;
 		
	}
//Set the Message Properties from a Message into a JmsGetResult VO.	
	private void setMessageProperties(Message msg, JmsGetResult rslt){
		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();

		try
		{
			//Set the Message Properties into the JmsServiceIOVO
			Enumeration ienum = msg.getPropertyNames();
			// Property names come back from the enumeration in provider order; a message with no
			// properties yields an empty list, which is still stored.
			while (ienum.hasMoreElements()) {
				JmsServiceIOVO vo = new JmsServiceIOVO();
				vo.setName((String) ienum.nextElement());
				vo.setValue(msg.getStringProperty(vo.getName()));
				// Every entry is marked non-primitive, consistent with each value having been read
				// as a string whatever its original type.
				vo.setPrimitive(false);
				list.add(vo);
			}
			rslt.setMessageProperties(list);
		} catch (Exception e) {
		}
		
	}
//JmsStringResult Type result. Applies to p2pTextRequestResponse	
	public JmsStringResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait) {

		JmsStringResult rslt = new JmsStringResult();

		try {
			rslt = p2pTextMsgRequestResponseOne(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
//JmsStringResult Type result. Applies to p2pBytesRequestResponse		
	public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, ArrayList theProperties, long timeToWait) {

		JmsStringResult rslt = new JmsStringResult();

		try {
			rslt = p2pBytesMsgRequestResponseOne(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data.getBytes(), theProperties, timeToWait);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
//JmsStringResult Type result. Applies to p2pBytesRequestResponse with byte[] data		
	public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte[] data, ArrayList theProperties, long timeToWait) {

		JmsStringResult rslt = new JmsStringResult();

		try {
			rslt = p2pBytesMsgRequestResponseOne(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, timeToWait);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
//Applies to p2pTextRequestResponse
//JmsStringResult as a result. String parameter only.	
	private JmsStringResult p2pTextMsgRequestResponseOne(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut,
	        String data, ArrayList theProperties, long timeToWait) throws NamingException, JMSException, CreateException {
	
	    JmsStringResult dataVO = new JmsStringResult();

	    try {
            JmsSenderLocalHome home = getP2PSender();
            // If the home resolves to null, nothing is sent or received and a result with no
            // message ID is returned.
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                // The request goes to the out queue. The in queue name is also handed to the
                // sender, and the reply is read from that queue afterwards. The returned message
                // ID becomes both the result's ID and the selector key.
                dataVO.setMessageID(senderFacade.sendTextData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data,
                        theProperties, true));

                // The receiving connection is opened only after the send returns. A reply that
                // arrives earlier still waits on the queue and is matched by the selector once the
                // receiver exists.
                JmsConnectionVO vo = getSession(jndiFactoryName);

                //The correlation ID is used for search unless in test mode.            
                String searchArg;
                // For a returned ID of ID:42 the non-test selector is JMSCorrelationID = 'ID:42' .
                // Only a reply whose correlation ID equals the request's message ID is consumed,
                // and other messages stay on the queue.
                if (isTestMode) {
                    searchArg = "JMSMessageID = '" + dataVO.getMessageID() + "' ";
                } else {
                    searchArg = "JMSCorrelationID = '" + dataVO.getMessageID() + "' ";
                }
                // The in queue is looked up through JNDI again here. The receiver belongs to vo's
                // session and is released when that connection is closed.
                QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
                // receive returns null when no matching message arrives within timeToWait
                // milliseconds. Under the JMS API, a value of 0 blocks until a message arrives.
                Message msg = receiver.receive(timeToWait);

                // Runs before the null check. After a timeout it has no effect, because
                // setMessageProperties swallows the failure on a null message.
                setMessageProperties(msg, dataVO);

                if (msg != null) {
                    // The cast assumes a text reply. Any other message type throws
                    // ClassCastException, which neither catch below handles, so it reaches the
                    // wrapper. The text is stored as bytes in the platform default charset.
                    dataVO.setTheResult(((TextMessage) msg).getText().getBytes());
                }
                // Closing the connection also closes the session and receiver created above for
                // this call.
                closeConnection(vo);
            }    
            
        } catch (JMSException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
            throw e;
        } catch (CreateException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
            throw e;
        }
	    return dataVO;
	}
//Applies to p2pBytesRequestResponse
//JmsStringResult as a result. byte[] parameter only.	
	private JmsStringResult p2pBytesMsgRequestResponseOne(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut,
			byte[] data, ArrayList theProperties, long timeToWait) throws NamingException, JMSException, CreateException {


        // Same round trip as the text variant, but it sends a BytesMessage and returns the reply
        // body as raw bytes. The error handling is the same: JMS and create failures are recorded,
        // logged and rethrown to the wrapper.
        JmsStringResult dataVO = new JmsStringResult();
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            dataVO.setMessageID(senderFacade.sendBytesMsgData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, true));

				JmsConnectionVO vo = getSession(jndiFactoryName);

		        //The correlation ID is used for search unless in test mode.            
		        String searchArg;
		        if (isTestMode) {
		            searchArg = "JMSMessageID = '" + dataVO.getMessageID() + "' ";
		        } else {
		            searchArg = "JMSCorrelationID = '" + dataVO.getMessageID() + "' ";
		        }
				QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
				Message msg = receiver.receive(timeToWait); 

				setMessageProperties(msg, dataVO);
				
				if (msg != null) {
					// The reply must be a BytesMessage; any other type fails with
					// ClassCastException, which reaches the wrapper.
					BytesMessage bmsg = (BytesMessage)msg;
					// getBodyLength gives the full body size, so one readBytes fills the array
					// exactly; a 1500-byte reply gives a 1500-element array. The int cast limits
					// usable bodies to below 2^31 bytes.
					byte[] data1 = new byte[(int) bmsg.getBodyLength()];
					bmsg.readBytes(data1);
					dataVO.setTheResult(data1); //Directly send back bytes without any conversion.
				}	
				closeConnection(vo);
			}		
		} catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			dataVO.setSuccessful(false);
			dataVO.setErrorCode(e.getLocalizedMessage());
			throw e;
		} catch (CreateException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			dataVO.setSuccessful(false);
			dataVO.setErrorCode(e.getLocalizedMessage());
			throw e;
		}
		return dataVO;		
	}
//Applies to p2pTextRequestResponse
//JmsStringResult as a result. String parameter plus a seperator	
	public JmsResult p2pTextRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait) {

		// Typed Object so it can hold the JmsStringResult the helper returns and still be cast to
		// JmsResult on return. On failure, the casts below act on the fresh JmsResult created
		// here.
		Object result = new JmsResult();
		
		try {
			result = p2pTextMsgRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
		} catch (Exception e1) {
		    ((JmsResult)result).setSuccessful(false);
		    ((JmsResult)result).setErrorCode(e1.getLocalizedMessage());
		}

		return (JmsResult)result;
	}
//Applies to p2pBytesRequestResponse
//JmsStringResult as a result. String parameter plus a seperator		
	public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait) {

		JmsStringResult rslt = new JmsStringResult();

		try {
			rslt = p2pBytesMsgRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data.getBytes(), theProperties, seperator, timeToWait);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
//Applies to p2pBytesRequestResponse		
	public JmsStringResult p2pBytesRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, byte[] data, String theProperties, String seperator, long timeToWait) {

		JmsStringResult rslt = new JmsStringResult();

		try {
			rslt = p2pBytesMsgRequestResponse(jndiFactoryName, jndiQueueNameIn, jndiQueueNameOut, data, theProperties, seperator, timeToWait);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
//Applies to p2pTextRequestResponse
//JmsStringResult as a result. String parameter plus a seperator	
	private JmsStringResult p2pTextMsgRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut,
	        String data, String theProperties, String seperator, long timeToWait) throws NamingException, JMSException, CreateException {
	
	    JmsStringResult dataVO = new JmsStringResult();

	    try {
            JmsSenderLocalHome home = getP2PSender();
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                dataVO.setMessageID(senderFacade.sendTextData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data,
                        theProperties, seperator, true));

                JmsConnectionVO vo = getSession(jndiFactoryName);

                //The correlation ID is used for search unless in test mode.            
                String searchArg;
                if (isTestMode) {
                    searchArg = "JMSMessageID = '" + dataVO.getMessageID() + "' ";
                } else {
                    searchArg = "JMSCorrelationID = '" + dataVO.getMessageID() + "' ";
                }
                QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
                Message msg = receiver.receive(timeToWait);

                setMessageProperties(msg, dataVO);

                if (msg != null) {
                    dataVO.setTheResult(((TextMessage) msg).getText().getBytes());
                }
                closeConnection(vo);
            }    
            
        } catch (JMSException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
        } catch (CreateException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
        }
	    return dataVO;
	}
//Applies to p2pBytesRequestResponse
//JmsStringResult as a result. byte[] parameter plus a seperator	
	private JmsStringResult p2pBytesMsgRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut,
	        byte[] data, String theProperties, String seperator, long timeToWait) throws NamingException, JMSException, CreateException {
	
	    JmsStringResult dataVO = new JmsStringResult();

	    try {
            JmsSenderLocalHome home = getP2PSender();
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                dataVO.setMessageID(senderFacade.sendBytesMsgData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data,
                        theProperties, seperator, true));
                JmsConnectionVO vo = getSession(jndiFactoryName);

                //The correlation ID is used for search unless in test mode.            
                String searchArg;
                if (isTestMode) {
                    searchArg = "JMSMessageID = '" + dataVO.getMessageID() + "' ";
                } else {
                    searchArg = "JMSCorrelationID = '" + dataVO.getMessageID() + "' ";
                }
                QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
                Message msg = receiver.receive(timeToWait);

                setMessageProperties(msg, dataVO);

                if (msg != null) {
                    // The reply must be a BytesMessage. The array length comes from getBodyLength,
                    // so one readBytes reads the whole body.
                    BytesMessage bmsg = (BytesMessage)msg;
                    byte[] data1 = new byte[(int) bmsg.getBodyLength()];
                    bmsg.readBytes(data1); //Read the message content into a byte array.
                    dataVO.setTheResult(data1);   //Directly send back bytes without any conversion.
                }    
                closeConnection(vo);
            }    
            
        } catch (JMSException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
        } catch (CreateException e) {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            dataVO.setSuccessful(false);
            dataVO.setErrorCode(e.getLocalizedMessage());
        }
	    return dataVO;
	}
	
	/**
	 * Fire-and-forget text send: no receiver is created and only the message ID comes back. The
	 * Response-named forms pass isJndiName false, while p2pTextDatagram passes true.
	 */
	public JmsResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties) {

		JmsResult rslt = new JmsResult();

		try {
			rslt = p2pTextMsgDatagramOne(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
	/**
	 * Converts data with the platform default charset and sends it as a bytes message with
	 * isJndiName false.
	 */
	public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties) {
		
		JmsResult rslt = new JmsResult();
		
		try {
			rslt = p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Sends the given bytes unchanged with isJndiName false; it does not wait for a reply.
	 */
	public JmsResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties) {
		
		JmsResult rslt = new JmsResult();
		
		try {
			rslt = p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Same send as p2pTextDatagramResponse, but with isJndiName true.
	 */
	public JmsResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties) {

		JmsResult rslt = new JmsResult();

		try {
			rslt = p2pTextMsgDatagramOne(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
	/**
	 * String data is encoded with the platform default charset, then sent with isJndiName true.
	 */
	public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties) {
		
		JmsResult rslt = new JmsResult();
		
		try {
			rslt = p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Byte-array form with isJndiName true; it delegates to the public six-argument overload
	 * below.
	 */
	public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties) {
		
		JmsResult rslt = new JmsResult();
		
		try {
			rslt = p2pBytesDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	
	/**
	 * The five-argument byte overloads delegate here. CreateException is recorded on rslt and not
	 * rethrown. A NamingException from the home lookup does propagate, so callers outside the bean
	 * must handle the declared checked exceptions.
	 */
	public JmsResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, ArrayList theProperties, boolean isJndiName) throws NamingException, CreateException {
		
		JmsResult rslt = new JmsResult();
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            rslt.setMessageID(senderFacade.sendBytesMsgData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, isJndiName));
			}
		} catch (CreateException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e.getLocalizedMessage());
		}
		
		return rslt;
	}
	/**
	 * Text counterpart of the method above, with the same handling: create failures are recorded,
	 * naming failures propagate. A null home returns a result with no message ID.
	 */
	private JmsResult p2pTextMsgDatagramOne(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, ArrayList theProperties, boolean isJndiName) throws NamingException, CreateException {

		JmsResult rslt = new JmsResult();

		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            rslt.setMessageID(senderFacade.sendTextData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, isJndiName));
			}		
		} catch (CreateException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e.getLocalizedMessage());
		}
		return rslt;	
	}

	/**
	 * Separator form of the fire-and-forget text send with isJndiName false. The helper rethrows
	 * CreateException, so the failure details are set here on the fresh result.
	 */
	public JmsMapResult p2pTextDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {
		
		JmsMapResult rslt = new JmsMapResult();
		
		try {
			rslt = p2pTextMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Converts data with the platform default charset and sends it as bytes with separator-style
	 * properties and isJndiName false.
	 */
	public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {
		
		JmsMapResult rslt = new JmsMapResult();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, seperator, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Byte-array separator send with isJndiName false; it does not wait for a reply.
	 */
	public JmsMapResult p2pBytesDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator) {
		
		JmsMapResult rslt = new JmsMapResult();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, false);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
	}
	/**
	 * Returns a JmsMapResult1 by copying the error code, message ID, properties and success flag
	 * one field at a time from the JmsMapResult the helper produces. If the helper throws, only
	 * the success flag and error code are set on the returned object.
	 */
	public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {
		
	    JmsMapResult rslt = new JmsMapResult();
	    JmsMapResult1 rslt1 = new JmsMapResult1();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, seperator, false);
			rslt1.setErrorCode(rslt.getErrorCode());
			rslt1.setMessageID(rslt.getMessageID());
			rslt1.setMessageProperties(rslt.getMessageProperties());
			rslt1.setSuccessful(rslt.isSuccessful());
		} catch (Exception e1) {
			rslt1.setSuccessful(false);
			rslt1.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt1;
	}
	/**
	 * Byte-array form of the method above, with the same field-by-field copy into a JmsMapResult1.
	 */
	public JmsMapResult1 p2pBytesDatagramResponse1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator) {
		
	    JmsMapResult rslt = new JmsMapResult();
	    JmsMapResult1 rslt1 = new JmsMapResult1();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, false);
			rslt1.setErrorCode(rslt.getErrorCode());
			rslt1.setMessageID(rslt.getMessageID());
			rslt1.setMessageProperties(rslt.getMessageProperties());
			rslt1.setSuccessful(rslt.isSuccessful());
		} catch (Exception e1) {
			rslt1.setSuccessful(false);
			rslt1.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt1;
	}
 
	/**
	 * Runs p2pTextDatagram1 and discards its result. The caller cannot tell whether the send
	 * succeeded, because failures are recorded only in the dropped object.
	 */
	public void p2pTextDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data,
			String theProperties, String seperator) {
		
	    p2pTextDatagram1(jndiFactoryName,jndiQueueNameOut,jndiQueueNameIn, data,theProperties,seperator);
 
	}
	 
	/**
	 * Sends separator-style text with isJndiName true and repackages the JmsMapResult as a
	 * JmsMapResult1 by copying its four fields.
	 */
	public JmsMapResult1 p2pTextDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {

	    JmsMapResult rslt = new JmsMapResult();
	    JmsMapResult1 rslt1 = new JmsMapResult1();

		try {
			rslt = p2pTextMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator,true);
			rslt1.setErrorCode(rslt.getErrorCode());
			rslt1.setMessageID(rslt.getMessageID());
			rslt1.setMessageProperties(rslt.getMessageProperties());
			rslt1.setSuccessful(rslt.isSuccessful());
		} catch (Exception e1) {
			rslt1.setSuccessful(false);
			rslt1.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt1;
	}
	/**
	 * Same separator text send as p2pTextDatagramResponse, but with isJndiName true and a
	 * JmsMapResult returned directly.
	 */
	public JmsMapResult p2pTextDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {

		JmsMapResult rslt = new JmsMapResult();

		try {
			rslt = p2pTextMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator,true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 

		return rslt;
	}
	/**
	 * Encodes data with the platform default charset and sends it with isJndiName true.
	 */
	public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {

		JmsMapResult rslt = new JmsMapResult();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, seperator,true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	public JmsMapResult p2pBytesDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator) {
		
		JmsMapResult rslt = new JmsMapResult();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator,true);
		} catch (Exception e1) {
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		} 
		
		return rslt;
	}
	/**
	 * Void wrapper around p2pBytesDatagram1. The returned result, including any failure, is
	 * discarded.
	 */
	public void p2pBytesDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data,
			String theProperties, String seperator) {
		
	    p2pBytesDatagram1(jndiFactoryName,jndiQueueNameOut,jndiQueueNameIn, data,theProperties,seperator);
		
	}
	/**
	 * String data is encoded with the platform default charset. The JmsMapResult from the helper
	 * is copied field by field into a JmsMapResult1.
	 */
	public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data,
		String theProperties, String seperator) {
		
	    JmsMapResult rslt = new JmsMapResult();
	    JmsMapResult1 rslt1 = new JmsMapResult1();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data.getBytes(), theProperties, seperator,true);
			rslt1.setErrorCode(rslt.getErrorCode());
			rslt1.setMessageID(rslt.getMessageID());
			rslt1.setMessageProperties(rslt.getMessageProperties());
			rslt1.setSuccessful(rslt.isSuccessful());
		} catch (Exception e1) {
			rslt1.setSuccessful(false);
			rslt1.setErrorCode(e1.getLocalizedMessage());
		} 
		return rslt1;
	}
	public JmsMapResult1 p2pBytesDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn,
			byte[] data, String theProperties, String seperator) {
		
	    JmsMapResult rslt = new JmsMapResult();
	    JmsMapResult1 rslt1 = new JmsMapResult1();
		
		try {
			rslt = p2pBytesMsgDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator,true);
			rslt1.setErrorCode(rslt.getErrorCode());
			rslt1.setMessageID(rslt.getMessageID());
			rslt1.setMessageProperties(rslt.getMessageProperties());
			rslt1.setSuccessful(rslt.isSuccessful());
		} catch (Exception e1) {
			rslt1.setSuccessful(false);
			rslt1.setErrorCode(e1.getLocalizedMessage());
		} 
		return rslt1;
	}
	
	/**
	 * Shared by every separator-style text datagram method. CreateException is recorded, logged
	 * and rethrown. Each caller replaces its result only on success, so these recorded values are
	 * discarded and the caller reports the failure itself.
	 */
	private JmsMapResult p2pTextMsgDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator, boolean isJndiName) throws NamingException, CreateException {

		JmsMapResult rslt = new JmsMapResult();

		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendTextData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, isJndiName));
			}		
		} catch (CreateException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e.getLocalizedMessage());
			throw e;
		}

		return rslt;	
	}
	
	/**
	 * Byte-message twin of the helper above. CreateException is rethrown after logging, and
	 * NamingException propagates.
	 */
	private JmsMapResult p2pBytesMsgDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, byte[] data, String theProperties, String seperator, boolean isJndiName) throws NamingException, CreateException {
		
		JmsMapResult rslt = new JmsMapResult();
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendBytesMsgData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, isJndiName));
			}		
		} catch (CreateException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e.getLocalizedMessage());
			throw e;
		}
		
		return rslt;	
	}


	
	/**
	 * Sends data as a map message, waits for the correlated MapMessage reply and turns each of its
	 * entries into a name/value pair. The pairs are returned as an array in theResult. Every
	 * exception is caught here and recorded on rslt, which keeps the message ID if the send had
	 * already succeeded.
	 */
	public JmsMapResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, ArrayList data, ArrayList theProperties, long timeToWait) {

		JmsMapResult rslt = new JmsMapResult();     

		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            rslt.setMessageID(senderFacade.sendMapData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, true));

				JmsConnectionVO vo = getSession(jndiFactoryName);

		        String searchArg;
		        if (isTestMode) {
		            searchArg = "JMSMessageID = '" + rslt.getMessageID() + "' ";
		        } else {
		            searchArg = "JMSCorrelationID = '" + rslt.getMessageID() + "' ";
		        }
				QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
				// A reply of another type throws ClassCastException, which the catch records as a
				// failure. A null from a timeout casts without error and skips the body handling.
				MapMessage msg = (MapMessage) receiver.receive(timeToWait);

				setMessageProperties(msg, rslt);

				if (msg != null) {
					Enumeration ienum = msg.getMapNames();
					while (ienum.hasMoreElements()) {
						JmsServiceIOVO dataVO = new JmsServiceIOVO();
						dataVO.setName((String) ienum.nextElement());
						// getString converts primitive map values by the JMS conversion rules, so
						// an int 7 becomes "7".
						dataVO.setValue(msg.getString(dataVO.getName()));
						dataVO.setPrimitive(false);
						list.add(dataVO);
					}
					// Set only when a reply arrived. After a timeout theResult keeps its initial
					// value while the message ID is still reported.
					rslt.setTheResult(list.toArray(new JmsServiceIOVO[0]));
				}
				closeConnection(vo);
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;		
	}
    /**
     * Returns the reply map flattened into text of the form name="value"; for each entry, in
     * enumeration order. For example, entries qty=5 and sku=A1 give qty="5";sku="A1"; . Values are
     * inserted as they are, so quotes or semicolons inside a value appear unchanged in the output.
     */
    public JmsStringResult p2pMapRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, String data, String theProperties, String seperator, long timeToWait) {

        String mapText = new String();
        ArrayList<String> list = new ArrayList<String>();
        
        JmsStringResult rslt = new JmsStringResult();     
        
        try {
            JmsSenderLocalHome home = getP2PSender();
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                rslt.setMessageID(senderFacade.sendMapData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, true));

                JmsConnectionVO vo = getSession(jndiFactoryName);

                String searchArg;
                if (isTestMode) {
                    searchArg = "JMSMessageID = '" + rslt.getMessageID() + "' ";
                } else {
                    searchArg = "JMSCorrelationID = '" + rslt.getMessageID() + "' ";
                }
                QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
                MapMessage msg = (MapMessage) receiver.receive(timeToWait);

                setMessageProperties(msg, rslt);

                if (msg != null) {
                    String nme;
                    Enumeration ienum = msg.getMapNames();
                    // Names are collected into list first, and the map is read in a second pass
                    // over that list.
                    while (ienum.hasMoreElements()) {
                        list.add((String) ienum.nextElement());
                    }
                    
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        nme = (String)iter.next();
                        // A null map value is rendered as the text null inside the quotes, by
                        // string concatenation rules.
                        mapText += nme + "=\"" + msg.getString(nme) + "\";";
                    }
                }
                closeConnection(vo);
            }       
        } catch (Exception e1) {
            System.out.println(e1.toString());
            e1.printStackTrace(System.out);
            rslt.setSuccessful(false);
            rslt.setErrorCode(e1.getLocalizedMessage());
        }
        // Runs after the try even on failure or timeout, so theResult is always set. In those
        // cases it holds an empty byte array, because mapText stays empty.
        rslt.setTheResult(mapText.getBytes());
        return rslt;        
    }
    
	/**
	 * Map datagram with a property list and isJndiName false; it returns the message ID only and
	 * does not wait for a reply.
	 */
	public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties) {
		return p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, false);
	}
	
	/**
	 * Same as p2pMapDatagramResponse, but with isJndiName true.
	 */
	public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties) {
		return p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, true);
	}

	/**
	 * Catches every exception itself, so the public map datagram wrappers need no try block of
	 * their own.
	 */
	private JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, ArrayList data, ArrayList theProperties, boolean isJndiName) {

		JmsResult rslt = new JmsResult();     
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendMapData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, isJndiName));
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;		
	}
	/**
	 * Separator-style map datagram with isJndiName false.
	 */
	public JmsResult p2pMapDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {
		return p2pMapDatagram(jndiFactoryName, queueNameOut, jndiQueueNameIn, data, theProperties, seperator, false);
	}
	
	public JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {
		return p2pMapDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, true);
	}

	/**
	 * Void wrapper around p2pMapDatagram1; the result and any failure it records are discarded.
	 */
	public void p2pMapDatagramForLC(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data,
			String theProperties, String seperator) {
		
		p2pMapDatagram1(jndiFactoryName,jndiQueueNameOut,jndiQueueNameIn, data,theProperties,seperator);
		
	}
	
	/**
	 * Public separator map send with isJndiName true. Its behaviour matches the private
	 * seven-argument p2pMapDatagram called with true.
	 */
	public JmsResult p2pMapDatagram1(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator) {

		JmsResult rslt = new JmsResult();     


		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendMapData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, true));
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;		
	}	
	private JmsResult p2pMapDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, String data, String theProperties, String seperator, boolean isJndiName) {
		
		JmsResult rslt = new JmsResult();     
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendMapData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, data, theProperties, seperator, isJndiName));
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
		
	}
	/**
	 * Object request/response: the reply must be an ObjectMessage, and its deserialized payload
	 * goes into theResult. Here the error code is e1.toString(), which includes the exception
	 * class name. Most other methods use the localized message instead.
	 */
	public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, ArrayList theProperties, long timeToWait) {

		JmsObjectResult rslt = new JmsObjectResult();     

		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            rslt.setMessageID(senderFacade.sendObjectData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, true));

				JmsConnectionVO vo = getSession(jndiFactoryName);

		        String searchArg;
		        if (isTestMode) {
		            searchArg = "JMSMessageID = '" + rslt.getMessageID() + "' ";
		        } else {
		            searchArg = "JMSCorrelationID = '" + rslt.getMessageID() + "' ";
		        }
				QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
				ObjectMessage msg = (ObjectMessage) receiver.receive(timeToWait);

				// After a timeout msg is null: theResult stays unset, and the property copy that
				// follows fails silently inside setMessageProperties.
				if (msg != null) {
					rslt.setTheResult(msg.getObject());
				}
				setMessageProperties(msg,rslt); 
				closeConnection(vo);
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setErrorCode(e1.toString());
			rslt.setSuccessful(false);
		}
		return rslt;		
	}
	/**
	 * Separator-property form of the object request/response above, with identical receive and
	 * error handling.
	 */
	public JmsObjectResult p2pObjectRequestResponse(String jndiFactoryName, String jndiQueueNameIn, String jndiQueueNameOut, Serializable theObject, String theProperties, String seperator, long timeToWait) {

		JmsObjectResult rslt = new JmsObjectResult();     

		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
	            rslt.setMessageID(senderFacade.sendObjectData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, seperator, true));

				JmsConnectionVO vo = getSession(jndiFactoryName);
				
		        String searchArg;
		        if (isTestMode) {
		            searchArg = "JMSMessageID = '" + rslt.getMessageID() + "' ";
		        } else {
		            searchArg = "JMSCorrelationID = '" + rslt.getMessageID() + "' ";
		        }
				QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
				ObjectMessage msg = (ObjectMessage) receiver.receive(timeToWait);

				if (msg != null) {
					rslt.setTheResult(msg.getObject());
				}
				setMessageProperties(msg,rslt);
				closeConnection(vo);
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setErrorCode(e1.toString());
			rslt.setSuccessful(false);
		}
		return rslt;		
	}

	/**
	 * Receives without sending anything. It waits on the in queue for an ObjectMessage whose
	 * correlation ID, or message ID in test mode, equals the given correlid. This lets a caller
	 * collect a reply in a later call for an ID it already holds.
	 */
	public JmsObjectResult p2pGetObjectResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait) {
		
		JmsObjectResult rslt = new JmsObjectResult();     
        ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		
		try {
			JmsConnectionVO vo = getSession(jndiFactoryName);
            // The given ID is echoed back as the result's message ID, whether or not a reply
            // arrives.
            rslt.setMessageID(correlid);

	        String searchArg;
	        if (isTestMode) {
	            searchArg = "JMSMessageID = '" + correlid + "' ";
	        } else {
	            searchArg = "JMSCorrelationID = '" + correlid + "' ";
	        }
			QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
			ObjectMessage msg = (ObjectMessage) receiver.receive(timeToWait);
			// On timeout the connection is closed and the result is returned with only the message
			// ID set. The success flag is left at its default.
			if (msg == null) {
				closeConnection(vo);
				return rslt;
			}
			rslt.setTheResult(msg.getObject());
			setMessageProperties(msg,rslt);
			
			//Set the Message Properties into the JmsServiceIOVO
			Enumeration ienum = msg.getPropertyNames();
			// This loop builds a second property list and replaces the one setMessageProperties
			// just stored. Its entries never call setPrimitive.
			while (ienum.hasMoreElements()) {	 
			   String propName = (String) ienum.nextElement();
			   JmsServiceIOVO ioVO = new JmsServiceIOVO();
			   list.add(ioVO);
			   ioVO.setName(propName); 
			   ioVO.setValue(msg.getStringProperty(propName));
			 
			}
			rslt.setMessageProperties(list);		

			closeConnection(vo);
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setErrorCode(e1.toString());
			rslt.setSuccessful(false);
		}
		return rslt;		
	}

	/**
	 * Bytes counterpart of p2pGetObjectResponse. It also sends nothing, but it decodes the body to
	 * a String and re-encodes it before returning it.
	 */
	public JmsStringResult p2pGetBytesResponse(String jndiFactoryName, String jndiQueueNameIn, String correlid, long timeToWait) {
		
		JmsStringResult dataVO = new JmsStringResult();
		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		try {
			JmsConnectionVO vo = getSession(jndiFactoryName);
            dataVO.setMessageID(correlid);
			
	        String searchArg;
	        if (isTestMode) {
	            searchArg = "JMSMessageID = '" + correlid + "' ";
	        } else {
	            searchArg = "JMSCorrelationID = '" + correlid + "' ";
	        }
			QueueReceiver	receiver = vo.getSession().createReceiver(getQueue(jndiQueueNameIn), searchArg);
			BytesMessage msg = (BytesMessage) receiver.receive(timeToWait); 

			if (msg != null) {
				
				// readBytes fills up to 2000 bytes and returns the count, or -1 at the end of the
				// body, which ends the loop. For example, a 4500-byte body is read as 2000, 2000
				// and 500 bytes. Each chunk is decoded with the platform default charset, and the
				// joined text is re-encoded the same way.
				byte[] theData = new byte[2000];
				String text = new String();
				int cnt;
				while ((cnt = msg.readBytes(theData))> 0){
					text = text + new String(theData, 0, cnt);
				}
				
				dataVO.setTheResult(text.getBytes());
				
				//Set the Message Properties into the JmsServiceIOVO
				Enumeration ienum = msg.getPropertyNames();
				// text is reused to hold each property name; its body content was already stored
				// by setTheResult.
				while (ienum.hasMoreElements()) {	 
				   text = (String) ienum.nextElement();
				   JmsServiceIOVO ioVO = new JmsServiceIOVO();
				   list.add(ioVO);
				   ioVO.setName(text); 
				   ioVO.setValue(msg.getStringProperty(text));
				}
				dataVO.setMessageProperties(list);
			}
			// Closed on both the received and the timed-out path. On timeout, theResult and the
			// properties are left unset.
			closeConnection(vo);
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			dataVO.setErrorCode(e1.toString());
			dataVO.setSuccessful(false);
		}
		return dataVO;		
	}

	/**
	 * Object datagram with a property list and isJndiName false; it only returns the message ID.
	 */
	public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties) {
		return p2pObjectDatagram(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties, false);
	}
	
	public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties) {
		return p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, true);
	}

	/**
	 * Catches every exception, including naming failures, and records the localized message as the
	 * error code.
	 */
	private JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, ArrayList theProperties, boolean isJndiName) {

		JmsResult rslt = new JmsResult();     
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendObjectData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, isJndiName));
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
	}

	/**
	 * Separator-property object datagram with isJndiName false.
	 */
	public JmsResult p2pObjectDatagramResponse(String jndiFactoryName, String queueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator) {
		return p2pObjectDatagram(jndiFactoryName, queueNameOut, jndiQueueNameIn, theObject, theProperties, seperator, false);
	}
	
	public JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator) {
		return p2pObjectDatagram(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, seperator, true);
	}

	private JmsResult p2pObjectDatagram(String jndiFactoryName, String jndiQueueNameOut, String jndiQueueNameIn, Serializable theObject, String theProperties, String seperator, boolean isJndiName) {

		JmsResult rslt = new JmsResult();     
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				rslt.setMessageID(senderFacade.sendObjectData(jndiFactoryName, jndiQueueNameOut, jndiQueueNameIn, theObject, theProperties, seperator, isJndiName));
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
	}

	/**
	 * Publishes a map message to a topic through the sender. No message ID is returned, and the
	 * result reports failure only when an exception is thrown.
	 */
	public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, ArrayList data, ArrayList theProperties) {

		JmsResult rslt = new JmsResult();     

		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				senderFacade.publishMapData(jndiFactoryName, topicName, topicJndiName, data, theProperties);
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
	}

	/**
	 * Separator-property form of the map publish, with the same all-exceptions catch.
	 */
	public JmsResult publishMapDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator) {

		JmsResult rslt = new JmsResult();     
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				senderFacade.publishMapData(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
			}		
		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		return rslt;
	}

	/**
	 * The success flag is the helper's return value. The helper rethrows on failure, so a call
	 * that returns normally always reports true.
	 */
	public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator) {

	    JmsResult rslt = new JmsResult();     
		
		try {
		    rslt.setSuccessful(publishMsgDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator, true));
		} catch (Exception e1) {
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		
		return rslt;
	}	
	/**
	 * Unlike the other publishers, the sender returns an error string here, and null means
	 * success. If the home is null, no publish happens and the success flag is never set by this
	 * method.
	 */
	public JmsResult publishObjectDatagram(String jndiFactoryName, String topicName, String topicJndiName, Serializable data, ArrayList theProperties) {

	    JmsResult rslt = new JmsResult();     
		String errorMsg;  
		
		try {
			JmsSenderLocalHome home = getP2PSender();
			if (home != null) {
				JmsSenderLocal senderFacade = home.create();
				errorMsg = senderFacade.publishObjectMsgData(jndiFactoryName, topicName, topicJndiName, data, theProperties);
				//successful only if no error message was returned
				rslt.setSuccessful(errorMsg == null);
			}		
		} catch (Exception e1) {
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		
		return rslt;
	}
	/**
	 * Same as publishTextDatagram, but isTextMsg is false, so the helper calls publishBytesData.
	 */
	public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator) {
		
	    JmsResult rslt = new JmsResult();     
		
		try {
		    rslt.setSuccessful(publishMsgDatagram(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator, false));
		} catch (Exception e1) {
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		
		return rslt;
	}
	/**
	 * List-property text publish; success comes from publishMsgDatagramOne with isTextMsg true.
	 */
	public JmsResult publishTextDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties) {
		
	    JmsResult rslt = new JmsResult();     
		
		try {
		    rslt.setSuccessful(publishMsgDatagramOne(jndiFactoryName, topicName, topicJndiName, data, theProperties, true));
		} catch (Exception e1) {
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		
		return rslt;
	}	
	/**
	 * List-property bytes publish; the data is handed over as a String and the sender does the
	 * conversion.
	 */
	public JmsResult publishBytesDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties) {
		
	    JmsResult rslt = new JmsResult();     
		
		try {
		    rslt.setSuccessful(publishMsgDatagramOne(jndiFactoryName, topicName, topicJndiName, data, theProperties, false));
		} catch (Exception e1) {
			e1.printStackTrace(System.out);
			rslt.setSuccessful(false);
			rslt.setErrorCode(e1.getLocalizedMessage());
		}
		
		return rslt;
	}

    /**
     * isTextMsg chooses between publishTextData and publishBytesData, and both receive data as a
     * String. isSuccessful is set false only just before rethrowing, so any value actually
     * returned is true. A null home also returns true without calling the sender.
     */
    private boolean publishMsgDatagramOne(String jndiFactoryName, String topicName, String topicJndiName, String data, ArrayList theProperties, boolean isTextMsg) throws NamingException, CreateException {
        boolean isSuccessful = true;
        
        try {
            JmsSenderLocalHome home = getP2PSender();
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                if (isTextMsg) {
                    senderFacade.publishTextData(jndiFactoryName, topicName, topicJndiName, data, theProperties);
                } else {
                    senderFacade.publishBytesData(jndiFactoryName, topicName, topicJndiName, data, theProperties);
                }
            }
        } catch (CreateException e) {
            isSuccessful = false;
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            throw e;
        }
        
        return isSuccessful;
    }
    /**
     * Separator-property twin of publishMsgDatagramOne. The same rule holds: it returns true or
     * throws.
     */
    private boolean publishMsgDatagram(String jndiFactoryName, String topicName, String topicJndiName, String data, String theProperties, String seperator, boolean isTextMsg) throws NamingException, CreateException {
        boolean isSuccessful = true;
        
        try {
            JmsSenderLocalHome home = getP2PSender();
            if (home != null) {
                JmsSenderLocal senderFacade = home.create();
                if (isTextMsg) {
                    senderFacade.publishTextData(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
                } else {
                    senderFacade.publishBytesData(jndiFactoryName, topicName, topicJndiName, data, theProperties, seperator);
                }
            }
        } catch (CreateException e) {
            isSuccessful = false;
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            throw e;
        }
        return isSuccessful;
    }

	//Close the connection to the Queue
	private void closeConnection(JmsConnectionVO vo)
	{ 
		try {
		    	if (vo.getCon() != null)   vo.getCon().close();
			}
		    catch (JMSException e) {
				System.out.println(e.toString());
				e.printStackTrace(System.out);			
			}
	 }
	 /**
	  * Static accessor for the constant text; it needs no bean instance.
	  */
	 public static String getCopyWriteStmt(){return copyWriteStmt;}
}
