/*
 * Sends one request as a JMS ObjectMessage. sendObjectData parses separator-delimited name, value
 * and type text into a WSIF message, wraps it in a ClientObjectWrapper, puts it on a queue and
 * returns the JMS message ID. The connection factory and queue names come from SMMessageHelper
 * lookups and are resolved through JNDI by getQueueFactory and getQueue. Each of these narrows the
 * looked-up object to a Class cached in a static field. getSession builds a started connection and
 * session, which sendObjectData passes to closeConnection whether the send succeeds or fails.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;

/**
 * Bean implementation class for Enterprise Bean: BpelRequestSender
 */
public class BpelRequestSenderBean implements javax.ejb.SessionBean {
  static final long serialVersionUID = -1L;
  private final static String copyWriteStmt =
  "/** \n" +
  "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
  "\t * ALL RIGHTS RESERVED \n" +
  "\t */";
  private javax.ejb.SessionContext mySessionCtx;
  /**
   * Filled on first use by getQueueFactory and getQueue and shared by every instance; concurrent
   * first calls may each load the class, but all store the same Class.
   */
  static Class queueConnectionFactoryClass;
  static Class queueClass;

  /**
   * getSessionContext
   */
  public javax.ejb.SessionContext getSessionContext() {
    return mySessionCtx;
  }
  /**
   * setSessionContext
   */
  public void setSessionContext(javax.ejb.SessionContext ctx) {
    mySessionCtx = ctx;
  }
  /**
   * ejbCreate
   */
  public void ejbCreate() throws javax.ejb.CreateException {}
  /**
   * ejbActivate
   */
  public void ejbActivate() {}
  /**
   * ejbPassivate
   */
  public void ejbPassivate() {}
  /**
   * ejbRemove
   */
  public void ejbRemove() {}
  /**
   * getInitialContext
   */
  protected javax.naming.InitialContext getInitialContext() throws javax.naming.NamingException {
    // A new context is built on each call, so every JNDI lookup below opens its own
    // InitialContext; subclasses can override this to supply another context.
    return new javax.naming.InitialContext();
  }
  /**
   * JMS Queue Connection Factory
   */

  private javax.jms.QueueConnectionFactory getQueueFactory(String factoryName)
      throws javax.naming.NamingException {
    javax.jms.QueueConnectionFactory fac = null;
    try {
      // A failed lookup is printed in the catch below and rethrown unchanged to the caller.
      Object objref = getInitialContext().lookup(factoryName);
      Class cls =  queueConnectionFactoryClass;
      if (cls == null) {
		try {
			cls = Class.forName("javax.jms.QueueConnectionFactory");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		queueConnectionFactoryClass = cls;
      }
      fac = (javax.jms.QueueConnectionFactory) javax.rmi.PortableRemoteObject.narrow(
          objref,cls);
    } catch (javax.naming.NamingException e) {
      System.out.println("Naming exception getting QueueConnectionFactory." + e.toString());
      throw e;
    }
    return fac;
  }

  /**
   * JMS Queue
   */
  private javax.jms.Queue getQueue(String queueName) throws javax.naming.NamingException {
    javax.jms.Queue queue = null;

    try {
      // Same lookup-then-narrow steps as getQueueFactory, with its own cached Class in queueClass.
      Object objref = getInitialContext().lookup(queueName);
      Class cls =  queueClass;
      if (cls == null) {
		try {
			cls = Class.forName("javax.jms.Queue");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		queueClass = cls;
      }
      queue = (javax.jms.Queue) javax.rmi.PortableRemoteObject.narrow(objref, cls);
    } catch (javax.naming.NamingException e) {
      System.out.println("Naming exception getting Queue." + e.toString());
      throw e;
    }
    return queue;
  }

  /**
   * JMS Conection
   */
  private JmsConnectionVO getSession(String factoryName)
      throws javax.naming.NamingException, javax.jms.JMSException {
    JmsConnectionVO theVal = new JmsConnectionVO();
    try {
      // The connection is stored in the value object first, so closeConnection can reach it later
      // through getCon.
      theVal.setCon(getQueueFactory(factoryName).createQueueConnection());
      // Non-transacted with AUTO_ACKNOWLEDGE, so a send takes effect without a commit.
      theVal.setSession(theVal.getCon().createQueueSession(false,
          javax.jms.Session.AUTO_ACKNOWLEDGE));
      theVal.getCon().start();
    } catch (javax.jms.JMSException e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      throw e;
    }
    return theVal;
  }

  /**
   * Returns the JMS message ID of the sent message, or null if any step throws; the exception is
   * printed, not propagated. theData alternates name="value" segments and type segments, each
   * ended by seperator; theProperties holds only name="value" segments and may be null or blank.
   */
  public String sendObjectData(String theData, String theProperties, String seperator) {
    String msgid = null;
    String nme = null;
    String vle = null;
    String responseQName;
    String qName;
    javax.jms.ObjectMessage theMsg;
    String properties = theProperties;
    String data = theData;
    JmsConnectionVO theCurCon = null;
    try {
	  responseQName = SMMessageHelper.getFormattedMessage(SMMessageHelper.eventManager, "responseQOut", null);
	  // qName first holds the factory's JNDI name from the qmName key and is overwritten below
	  // with the request queue name from the qName key.
	  qName = SMMessageHelper.getFormattedMessage(SMMessageHelper.eventManager, "qmName", null);
      // Create a queue connection based on the QueueConnectionFactory that this resource
      // reference refers to.
      theCurCon = getSession(qName);
  	  qName = SMMessageHelper.getFormattedMessage(SMMessageHelper.eventManager, "qName", null);
      javax.jms.QueueSender theQSend = theCurCon.getSession().createSender(getQueue(qName));
      // Create an ObjectMessage object to be sent
      theMsg = theCurCon.getSession().createObjectMessage();
      //set reply to
      if (responseQName != null && responseQName.trim().length() > 0) {
      	// The reply-to header is set only when the responseQOut lookup gives a non-blank name;
      	// otherwise the message carries no reply destination.
      	theMsg.setJMSReplyTo(getQueue(responseQName));
      }
  	  // Padding lets the last type segment be found: with ';', a="1";int becomes a="1";int;.
  	  if (!data.endsWith(seperator)){
      	data += seperator;
      }
      com.ibm.bpe.api.ClientObjectWrapper cw = null;
      org.apache.wsif.base.WSIFDefaultMessage theAPIMsg = new org.apache.wsif.base.WSIFDefaultMessage();
      
      int cnt, cnt1;
      String subData;
      
  	  // Each pass consumes a pair and its type. Tracing qty="5";int; with ';': cnt is 7, nme is
  	  // qty, the text between the first two double quotes gives vle 5, data becomes int;,
  	  // setIntPart(qty, 5) runs and data ends empty. A pair without = or without two double quotes
  	  // throws, and the send returns null.
  	  while ((cnt = data.indexOf(seperator)) > -1) {
  	  	//get next name value pair
  	  	subData = data.substring(0,cnt).trim();
  	  	//getpart name
  	  	cnt1 = subData.indexOf("=");
  	  	nme = subData.substring(0,cnt1).trim();
  	  	//now get value
  	  	subData = subData.substring(cnt1+1).trim();
  	  	cnt1 = subData.indexOf('"');
  	  	subData = subData.substring(cnt1+1).trim();
  	  	cnt1 = subData.indexOf('"');
  	  	vle = subData.substring(0,cnt1).trim();
  	  	
  	  	//reset data
  	  	data = data.substring(cnt+seperator.length());
  	  	//get data type
  	  	cnt = data.indexOf(seperator);
  	  	// A pair with no type after it is dropped; a lone a="1", padded to a="1";, leaves nothing
  	  	// to read here.
  	  	if (cnt < 0) {
  	  		break;
  	  	}
  	  	subData = data.substring(0,cnt).trim();
  	  	// Type names match ignoring case; a value that fails to parse falls back to an object part
  	  	// holding the raw string.
  	  	if (subData.equalsIgnoreCase("int")) {
  	  		try {
  	  			int ival = Integer.parseInt(vle);
	    		theAPIMsg.setIntPart(nme, ival);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("double")) {
  	  		try {
  	  			double dval = Double.parseDouble(vle);
	    		theAPIMsg.setDoublePart(nme, dval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("long")) {
  	  		try {
  	  			long lval = Long.parseLong(vle);
	    		theAPIMsg.setLongPart(nme, lval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("float")) {
  	  		try {
  	  			float fval = Float.parseFloat(vle);
	    		theAPIMsg.setFloatPart(nme, fval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("boolean")) {
  	  		try {
  	  			// Boolean.valueOf never throws: true in any case gives true, and every other text
  	  			// gives false.
  	  			boolean bval = Boolean.valueOf(vle).booleanValue();
	    		theAPIMsg.setBooleanPart(nme, bval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("short")) {
  	  		try {
  	  			short sval = Short.parseShort(vle);
	    		theAPIMsg.setShortPart(nme, sval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("char")) {
  	  		try {
  	  			char cval = vle.charAt(0);
	    		theAPIMsg.setCharPart(nme, cval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else if (subData.equalsIgnoreCase("byte")) {
  	  		try {
  	  			byte bval = Byte.parseByte(vle);
	    		theAPIMsg.setBytePart(nme, bval);
	    	} catch (NumberFormatException NE) {
  	  			theAPIMsg.setObjectPart(nme, vle);
  	  		}
  	  	} else {
	    	// Any other type name, such as string, stores the value as an object part.
	    	theAPIMsg.setObjectPart(nme, vle);
  	  	}
  	  	//skip past data type
  	  	data = data.substring(cnt+seperator.length());
  	  }
      
      // Properties use the same name="value" parsing but have no type segments, and each one
      // becomes a string property on the JMS message, not a message part.
      if (properties != null && properties.trim().length() > 0) {
     	if (!properties.endsWith(seperator)){
	      	properties += seperator;
      	}
  	  	while ((cnt = properties.indexOf(seperator)) > -1) {
  	  		//get next name value pair
  	  		subData = properties.substring(0,cnt).trim();
  	  		//getpart name
  	  		cnt1 = subData.indexOf("=");
  	  		nme = subData.substring(0,cnt1).trim();
  	  		//now get value
  	  		subData = subData.substring(cnt1+1).trim();
  	  		cnt1 = subData.indexOf('"');
  	  		subData = subData.substring(cnt1+1).trim();
  	  		cnt1 = subData.indexOf('"');
  	  		vle = subData.substring(0,cnt1).trim();
  	  	
  	  		theMsg.setStringProperty(nme, vle);
  	  		//reset data
  	  		properties = properties.substring(cnt+seperator.length());
  	  	}
      }
      // BpelRequesterBean casts reply bodies to this same ClientObjectWrapper-around-WSIF-message
      // form.
      cw = new com.ibm.bpe.api.ClientObjectWrapper(theAPIMsg);
      theMsg.setObject(cw);

      theQSend.send(theMsg);
      // The provider assigns the ID during send, so it is read afterwards; BpelRequesterBean
      // selects replies whose correlation ID equals it.
      msgid = theMsg.getJMSMessageID();
      // The connection is closed after a send succeeds; on an exception the catch below closes it.
      closeConnection(theCurCon);

      System.out.println("Created Messageid is: " + msgid);
    } catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      msgid = null;
      if (theCurCon != null) {
        closeConnection(theCurCon);
      }
    }
    return msgid;
  }

  /**
   * Closing the connection also closes the session and sender made from it; a close failure is
   * only printed. scsVal must not be null.
   */
  private void closeConnection(JmsConnectionVO scsVal) {
    try {
      if (scsVal.getCon() != null) {
        scsVal.getCon().close();
      }
    } catch (javax.jms.JMSException e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
    }
  }

  /**
   * Gets the copyWriteStmt property (java.lang.String) value.
   *
   * @return The copyWriteStmt property value.
   */
  public static java.lang.String getCopyWriteStmt() {
    return copyWriteStmt;
  }
}
