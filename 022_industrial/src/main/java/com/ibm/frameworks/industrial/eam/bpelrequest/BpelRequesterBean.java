/*
 * Performs a synchronous request and reply over JMS. p2pMapRequestResponse hands the request to
 * the BpelRequestSender bean, obtained through getP2PSender. It then opens its own connection and
 * waits on the reply queue for a message correlated with the returned message ID. The reply's WSIF
 * message is read part by part as listed in resultDef and turned into name="value"; text.
 * getQueueFactory, getQueue and getSession repeat the sender bean's JNDI and JMS steps, with
 * static Class caches for narrowing.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;

/**
 * Bean implementation class for Enterprise Bean: BpelRequester
 */
public class BpelRequesterBean implements javax.ejb.SessionBean {
  static final long serialVersionUID = -1L;
  private final static String copyWriteStmt =
  "/** \n" +
  "\t * (C)Copyright Example Vendor 2004, 2003 \n" +
  "\t * ALL RIGHTS RESERVED \n" +
  "\t */";
  private javax.ejb.SessionContext mySessionCtx;
  static Class queueConnectionFactoryClass;
  static Class queueClass;
  /**
   * Filled on the first getP2PSender call and shared by all instances, like the two caches above.
   */
  static Class localHomeClass;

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
  public void ejbCreate() throws javax.ejb.CreateException {
  }

  /**
   * ejbActivate
   */
  public void ejbActivate() {
  }

  /**
   * ejbPassivate
   */
  public void ejbPassivate() {
  }

  /**
   * ejbRemove
   */
  public void ejbRemove() {
  }

  /**
   * getInitialContext
   */
  protected javax.naming.InitialContext getInitialContext()
      throws javax.naming.NamingException {
    // Each call builds a fresh InitialContext, and subclasses may override it.
    return new javax.naming.InitialContext();
  }

  /**
   * JMS Queue Connection Factory
   */

  private javax.jms.QueueConnectionFactory getQueueFactory(String factoryName)
      throws javax.naming.NamingException {
    javax.jms.QueueConnectionFactory fac = null;
    try {
      Object objref = getInitialContext().lookup(factoryName);
      Class cls = queueConnectionFactoryClass;
      if (cls == null) {
		try {
			cls = Class.forName("javax.jms.QueueConnectionFactory");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		queueConnectionFactoryClass = cls;
      }

      fac = (javax.jms.QueueConnectionFactory) javax.rmi.PortableRemoteObject.narrow(objref,cls);
    } catch (javax.naming.NamingException e) {
      System.out.println(
          "Naming exception getting QueueConnectionFactory." + e.toString());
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
      Object objref = getInitialContext().lookup(queueName);
      Class cls = queueClass;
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
      theVal.setCon(getQueueFactory(factoryName).createQueueConnection());
      theVal.setSession(theVal.getCon().createQueueSession(false,
          javax.jms.Session.AUTO_ACKNOWLEDGE));
      // Starting is required for the receiver created in p2pMapRequestResponse to get messages; on
      // a stopped connection receive would only wait out timeToWait.
      theVal.getCon().start();
    } catch (javax.jms.JMSException e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      throw e;
    }
    return theVal;
  }

  private BpelRequestSenderLocalHome getP2PSender() throws javax.naming.NamingException {
    BpelRequestSenderLocalHome theVal = null;
    try {
      // Resolved through the component's java:comp/env naming, so the deployment must map the
      // ejb/BpelRequestSender reference.
      Object objref = getInitialContext().lookup("java:comp/env/ejb/BpelRequestSender");
      Class cls = localHomeClass;
      if (cls == null) {
		try {
			cls = Class.forName("com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequestSenderLocalHome");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		localHomeClass = cls;
      }

      theVal = (BpelRequestSenderLocalHome) javax.rmi.PortableRemoteObject.narrow(
     		objref,cls);
    } catch (javax.naming.NamingException e) {
      System.out.println("Naming exception getting BpelRequestSenderLocalHome." + e.toString());
      throw e;
    }
    return theVal;
  }

  /**
   * Returns the requested reply parts as name="value" text, each ended by ';' whatever seperator
   * is. Returns an empty string when no reply arrives in time, when the reply is not an
   * ObjectMessage, or when the home is null. timeToWait follows QueueReceiver.receive(long), where
   * 0 waits with no limit.
   */
  public String p2pMapRequestResponse(
      String data, 
      String theProperties,
      String resultDef,
      String seperator, 
      long timeToWait) {
    String msgid = null;
    String qName;
    String str = resultDef;
    String rsltStr = "";
    javax.jms.Message msg;
    java.util.ArrayList paramList = new java.util.ArrayList ();

    try {
      BpelRequestSenderLocalHome senderHome = getP2PSender();
      if (senderHome != null) {
        BpelRequestSenderLocal senderFacade = senderHome.create();
        // The sender bean opens and closes its own connection, so the request is already on the
        // queue before the receiver below exists.
        msgid = senderFacade.sendObjectData(data, theProperties, seperator);
        //now listen for a reply
  	  	qName = SMMessageHelper.getFormattedMessage(SMMessageHelper.eventManager, "qmName", null);
        // Create a queue connection based on the QueueConnectionFactory that this resource
        // reference refers to.
        JmsConnectionVO theCurCon = getSession(qName);
        try {
        //create the selection string
        String msgSelector = "JMSCorrelationID = " + "'" + msgid + "' ";
  	    // The same responseQOut key gave the sender its JMSReplyTo queue.
  	    qName = SMMessageHelper.getFormattedMessage(SMMessageHelper.eventManager, "responseQOut", null);
      	javax.jms.QueueReceiver theQRecv =	
         theCurCon.getSession().createReceiver(getQueue(qName), msgSelector);
      	msg = theQRecv.receive(timeToWait);
        if (msg != null && msg instanceof javax.jms.ObjectMessage) {
          javax.jms.ObjectMessage omsg = (javax.jms.ObjectMessage) msg;
          // Both casts expect a ClientObjectWrapper around a WSIFMessage; any other body throws
          // ClassCastException, which the outer catch absorbs.
          com.ibm.bpe.api.ClientObjectWrapper cw = (com.ibm.bpe.api.ClientObjectWrapper)omsg.getObject();
          org.apache.wsif.WSIFMessage output = (org.apache.wsif.WSIFMessage)cw.getObject();
          String nme;
          String vle;

          int cnt;
  	  	  // resultDef alternates a part name and a type, each ended by seperator, for example
  	  	  // total;int;code;string;. It is not padded, so a final pair with no trailing separator
  	  	  // is ignored.
  	  	  while ((cnt = str.indexOf(seperator)) > -1) {
  	  	  	//get next name 
  	  	  	nme = str.substring(0,cnt).trim();
  	  	  	//reset data
  	  	  	str = str.substring(cnt+seperator.length());
  	  	  	//get data type
  	  	  	cnt = str.indexOf(seperator);
  	  	  	if (cnt < 0) {
  	  	  		break;
  	  	  	}
  	  	  	vle = str.substring(0,cnt).trim();
  	  	  	str = str.substring(cnt+seperator.length());
  	  	  	// With total;int; and an int part total of 7, rsltStr gains total="7";. A
  	  	  	// NumberFormatException from a getter falls back to the object part's text.
  	  	  	if (vle.equalsIgnoreCase("int")) {
  	  	  		try {
  	  	  			int ival = output.getIntPart(nme);
  	  	  			rsltStr += nme+"=\"" + Integer.toString(ival) + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("double")) {
  	  	  		try {
  	  	  			double dval = output.getDoublePart(nme);
  	  	  			rsltStr += nme+"=\"" + Double.toString(dval) + "\";";
			    } catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("long")) {
  	  	  		try {
  	  	  			long lval = output.getLongPart(nme);
  	  	  			rsltStr += nme+"=\"" + Long.toString(lval) + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("float")) {
  	  	  		try {
  	  	  			float fval = output.getFloatPart(nme);
  	  	  			rsltStr += nme+"=\"" + Float.toString(fval) + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("boolean")) {
  	  	  		try {
  	  	  			boolean bval = output.getBooleanPart(nme);
  	  	  			rsltStr += nme+"=\"" + (bval? "true" : "false") + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("short")) {
  	  	  		try {
  	  	  			short sval = output.getShortPart(nme);
  	  	  			rsltStr += nme+"=\"" + Short.toString(sval) + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("char")) {
  	  	  		try {
  	  	  			char cval = output.getCharPart(nme);
  	  	  			rsltStr += nme+"=\"" + new String(new char[] {cval}) + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else if (vle.equalsIgnoreCase("byte")) {
  	  	  		try {
  	  	  			byte bval = output.getBytePart(nme);
  	  	  			// String concatenation writes the byte in decimal.
  	  	  			rsltStr += nme+"=\"" + bval + "\";";
		    	} catch (NumberFormatException NE) {
  	  	  			rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  		}
  	  	  	} else {
  	  	  		rsltStr += nme+"=\"" + output.getObjectPart(nme) + "\";";
  	  	  	}
  	  	  }
  	  	}
        } finally {
          // The reply connection is closed whether or not an exception follows getSession.
          closeConnection(theCurCon);
        }
      }
    } catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
    }
    // If an exception interrupts the loop, the parts appended before it are still returned.
    return rsltStr;
  }

  /**
   * Closing the connection also closes the session and receiver made from it; errors are only
   * printed.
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
