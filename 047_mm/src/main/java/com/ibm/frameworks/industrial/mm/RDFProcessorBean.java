/*
 * Handles incoming JMS bytes messages by picking one of three handlers from the string property
 * TargetFunctionName. Each handler reads the whole body as XML into an SDO DataObject and pulls
 * out file-name strings. It passes them to a diff or visualization worker, looks up a connection
 * factory by the JNDI name in qcfName, and builds a reply business object in the diffasync
 * namespace. That reply is sent as XML bytes to the request's JMSReplyTo destination, with the
 * request's message ID as correlation ID. Checked JMS, I/O and naming exceptions are caught and
 * printed inside each handler, so none of them leave onMessage.
 */
package com.ibm.frameworks.industrial.mm;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.bo.BOXMLDocument;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;
import com.sun.xml.internal.messaging.saaj.util.ByteInputStream;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Logger;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * RDFProcessorBean is a MessageDrivenBean controller for RDF processing. It dispatches on the message property
 * "TargetFunctionName".
 * 
 * Functions: 1.) "createIncrementalRDF" - create an Incremental RDF File between two RDF Files and returns the
 * result in the reply message 2.) "createTreeView" - create a Tree View from RDF content 3.)
 * "createTreeViewWithIncremental" - create a Tree View from RDF content and an Incremental RDF File
 * 
 */
public class RDFProcessorBean implements MessageDrivenBean, MessageListener {

	/**
	 * JNDI name of the connection factory used for every reply, read only through getQCFName.
	 * Nothing shown assigns it after initialization, so all three handlers reply through the same
	 * factory.
	 */
	String qcfName = "jms/IIFQCF";// default to IIFQCF

	private static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007, 2008.";
    /**
     * Simple class name, used as the prefix of each handler's input-message log line.
     */
    private static String className = RDFProcessorBean.class.getSimpleName();
    
    private static Logger logger = Logger.getLogger(RDFProcessorBean.class.getName());

	/**
	 * Set by the container through setMessageDrivenContext and returned by the getter; the
	 * handlers do not use it.
	 */
	private MessageDrivenContext myMessageDrivenCtx;

	/**
	 * Access the MessageDrivenContext of this message-driven bean
	 */
	public MessageDrivenContext getMessageDrivenContext() {
		return myMessageDrivenCtx;
	}

	/**
	 * Set the MessageDrivenContext of this message-driven bean
	 */
	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		myMessageDrivenCtx = ctx;
	}

	/**
	 * Empty lifecycle callbacks: the bean keeps no resources between messages, and each handler
	 * opens its own JMS connection per message.
	 */
	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	/**
	 * onMessage method with JMS API
	 */
	public void onMessage(Message msg) {
		/* get the TargetFunctionName message property */
		try {
			// The property is read before the body is touched. A message without it yields null,
			// which matches none of the three names and falls through to the severe log.
			String targetFunctionNameValue = msg.getStringProperty("TargetFunctionName");

			if ("createIncrementalRDF".equals(targetFunctionNameValue)) {
				createIncrementalRDF(msg);
			} else if ("createTreeView".equals(targetFunctionNameValue)) {
				createTreeView(msg);
			} else if ("createTreeViewWithIncremental".equals(targetFunctionNameValue)) {
				createTreeViewWithIncremental(msg);
			}

			else {
				// Unrecognized or missing function names are only logged, and the sender gets no
				// reply.
				RDFProcessorBean.logger.severe("Unrecognized TargetFunctionName (" + targetFunctionNameValue + ")");
			}
		} catch (JMSException e) {
			// Only failures reading the property reach this catch; each handler catches its own
			// JMS exceptions.
			e.printStackTrace();
		}
	}

	public void createIncrementalRDF(Message msg) {

		// Text messages are refused with a log entry and no reply. A message that is neither text
		// nor bytes matches neither branch and is ignored without a log.
		if (msg instanceof TextMessage) {
			RDFProcessorBean.logger.severe("cannot accept TextMessage, use BytesMessage instead");
		} else if (msg instanceof BytesMessage) {
			BytesMessage bMsg = (BytesMessage) msg;

			try {

				// read the entire bytes message
				int msgLength = (int) bMsg.getBodyLength();

				// The body length is a long cast to int. For example, a 2,048-byte body gives a
				// 2,048-byte array, which readBytes fills in one call because the array is exactly
				// the remaining body size.
				byte[] message = new byte[msgLength];

				bMsg.readBytes(message);

				// The stream wraps the full array so the SDO XML loader sees the whole document.
				// Its root object is the request whose string properties are read next.
				ByteInputStream bis = new ByteInputStream(message, msgLength);

				XMLDocument xmlDoc = XMLHelper.INSTANCE.load(bis);
				DataObject messageDataObject = xmlDoc.getRootObject();
				
				// The parsed object is re-serialized under the diffasync namespace with element
				// name createIncrementalRDF only for logging, so the log shows what was parsed
				// rather than the raw bytes.
				logger.info(className + "::onMessage: input message = " + XMLHelper.INSTANCE.save(messageDataObject, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createIncrementalRDF"));

				// get RDF required properties from the Bus Object
				String originalFile = messageDataObject.getString("originalFile");
				String updatedFile = messageDataObject.getString("updatedFile");
				String incrementalFile = messageDataObject.getString("incrementalFile");
				logger.info("originalFile = [" + originalFile + "]");
				logger.info("updatedFile = [" + updatedFile + "]");
				logger.info("incrementalFile = [" + incrementalFile + "]");

				// call business logic(s)
				RDFDiffProcessWorker rdfDiffProcessWorker = new RDFDiffProcessWorker();
				// The worker's returned string is the only computed result sent back; it goes into
				// the reply's results property.
				String createdIncrementalFile = rdfDiffProcessWorker.createIncrementalRDF(originalFile, updatedFile, incrementalFile);

				// send reply with results to the reply-to destination
				InitialContext initContext = new InitialContext();
				// The factory is looked up on every message under the name from getQCFName. The
				// naming context is closed right after, since only the factory is needed.
				ConnectionFactory factory = (ConnectionFactory) initContext.lookup(getQCFName());
				initContext.close();
				Connection connection = factory.createConnection();
				// Non-transacted, auto-acknowledge session, so the reply is sent when send is
				// called and is not tied to the delivery of the incoming message.
				Session session = connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);

				// The reply goes to whatever destination the requester set as JMSReplyTo; the bean
				// has no fixed reply queue of its own.
				Destination replyQueue = bMsg.getJMSReplyTo();
				logger.info("replyQueue = " + bMsg.getJMSReplyTo());

				MessageProducer sender = session.createProducer(replyQueue);

				ServiceManager serviceManager_ = new ServiceManager();
				// Two service lookups: the business-object factory builds the reply, and the XML
				// serializer turns it into bytes.
				BOFactory factoryService = (BOFactory) serviceManager_.locateService("com/ibm/websphere/bo/BOFactory");
				BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");
				// The reply element name is the function name plus "Return", giving
				// createIncrementalRDFReturn in the request's namespace.
				DataObject outputData = factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createIncrementalRDF"+"Return"));

				outputData.setString("results", createdIncrementalFile);
				// msgId repeats the request's JMS message ID inside the payload, in addition to
				// the correlation ID set on the reply header below.
				outputData.setString("msgId", bMsg.getJMSMessageID());
				logger.info("outputData = " + outputData);
								
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				BOXMLDocument xmlOutDoc = xmlSerializerService.createXMLDocument(outputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createIncrementalRDF"+"Return"));
				xmlSerializerService.writeXMLDocument(xmlOutDoc, bos);

				byte[] outMsg = bos.toByteArray();
				// toString decodes with the platform default charset and feeds only the log line;
				// the bytes actually sent come from toByteArray.
				String outMsgString = bos.toString();
				BytesMessage outMessage = session.createBytesMessage();

				// The correlation ID equals the request's message ID, so the requester can match
				// this reply to its request.
				outMessage.setJMSCorrelationID(bMsg.getJMSMessageID());
				outMessage.writeBytes(outMsg);
				logger.info("completed creating reply message (" + outMsgString + ")");

				sender.send(outMessage);
				// Closing the connection also closes the session and producer created from it.
				connection.close();
				logger.info("sent reply message");
			} catch (javax.jms.JMSException jmse) {

				jmse.printStackTrace(System.out);
			} catch (IOException e) {
				e.printStackTrace(System.out);
			} catch (NamingException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Follows the same read, work and reply steps as createIncrementalRDF. Any value the worker
	 * might return is unused, and the reply carries only msgId.
	 */
	public void createTreeView(Message msg) {

		if (msg instanceof TextMessage) {
			RDFProcessorBean.logger.severe("cannot accept TextMessage, use BytesMessage instead");
		} else if (msg instanceof BytesMessage) {
			BytesMessage bMsg = (BytesMessage) msg;

			try {

				// read the entire bytes message
				int msgLength = (int) bMsg.getBodyLength();

				byte[] message = new byte[msgLength];

				bMsg.readBytes(message);

				ByteInputStream bis = new ByteInputStream(message, msgLength);

				XMLDocument xmlDoc = XMLHelper.INSTANCE.load(bis);
				DataObject messageDataObject = xmlDoc.getRootObject();
				
				logger.info(className + "::onMessage: input message = " + XMLHelper.INSTANCE.save(messageDataObject, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createTreeView"));

				// get RDF required properties from the Bus Object
				String originalRdfFile = messageDataObject.getString("originalRdfFile");
				// The request must carry originalRdfFile and treeViewFile; a missing property is
				// logged as null and passed on unchanged.
				String treeViewFile = messageDataObject.getString("treeViewFile");
				logger.info("originalRdfFile = [" + originalRdfFile + "]");
				logger.info("treeViewFile = [" + treeViewFile + "]");

				// call business logic(s)
				RDFDiffVisualizationWorker worker = new RDFDiffVisualizationWorker();
				// The reply is built only after this call returns, so if it throws, the requester
				// gets no reply.
				worker.createTreeView(originalRdfFile, treeViewFile);

				// send reply to the reply-to destination
				InitialContext initContext = new InitialContext();
				ConnectionFactory factory = (ConnectionFactory) initContext.lookup(getQCFName());
				initContext.close();
				Connection connection = factory.createConnection();
				Session session = connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
				Destination replyQueue = bMsg.getJMSReplyTo();
				logger.info("replyQueue = " + bMsg.getJMSReplyTo());

				MessageProducer sender = session.createProducer(replyQueue);

				ServiceManager serviceManager_ = new ServiceManager();
				BOFactory factoryService = (BOFactory) serviceManager_.locateService("com/ibm/websphere/bo/BOFactory");
				BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");				
				// The reply element is createTreeViewReturn, with no results property set.
				DataObject outputData = factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createTreeView"+"Return"));
				
				outputData.setString("msgId", bMsg.getJMSMessageID());
				logger.info("outputData = " + outputData);
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				BOXMLDocument xmlOutDoc = xmlSerializerService.createXMLDocument(outputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createTreeView"+"Return"));
				xmlSerializerService.writeXMLDocument(xmlOutDoc, bos);

				byte[] outMsg = bos.toByteArray();
				String outMsgString = bos.toString();
				BytesMessage outMessage = session.createBytesMessage();
				outMessage.setJMSCorrelationID(bMsg.getJMSMessageID());
				outMessage.writeBytes(outMsg);
				logger.info("completed creating reply message (" + outMsgString + ")");

				sender.send(outMessage);
				
				connection.close();
				
				logger.info("sent reply message");

			} catch (javax.jms.JMSException jmse) {

				jmse.printStackTrace(System.out);
			} catch (IOException e) {
				e.printStackTrace(System.out);
			} catch (NamingException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Same steps as createTreeView, with an extra incrementalFile string read from the request and
	 * passed to the worker.
	 */
	public void createTreeViewWithIncremental(Message msg) {

		if (msg instanceof TextMessage) {
			RDFProcessorBean.logger.severe("cannot accept TextMessage, use BytesMessage instead");
		} else if (msg instanceof BytesMessage) {
			BytesMessage bMsg = (BytesMessage) msg;

			try {

				// read the entire bytes message
				int msgLength = (int) bMsg.getBodyLength();

				byte[] message = new byte[msgLength];

				bMsg.readBytes(message);

				ByteInputStream bis = new ByteInputStream(message, msgLength);

				XMLDocument xmlDoc = XMLHelper.INSTANCE.load(bis);
				DataObject messageDataObject = xmlDoc.getRootObject();
				
				logger.info(className + "::onMessage: input message = " + XMLHelper.INSTANCE.save(messageDataObject, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createTreeViewWithIncremental"));

				// get RDF required properties from the Bus Object
				String originalRdfFile = messageDataObject.getString("originalRdfFile");
				String treeViewFile = messageDataObject.getString("treeViewFile");
				String incrementalFile = messageDataObject.getString("incrementalFile");
				logger.info("originalRdfFile = [" + originalRdfFile + "]");
				logger.info("treeViewFile = [" + treeViewFile + "]");
				logger.info("incrementalFile = [" + incrementalFile + "]");

				// call business logic(s)
				RDFDiffVisualizationWorker worker = new RDFDiffVisualizationWorker();
				// The incremental file is passed third, after the source RDF and the tree-view
				// output names.
				worker.createTreeViewWithIncremental(originalRdfFile, treeViewFile, incrementalFile);

				// send reply to the reply-to destination
				InitialContext initContext = new InitialContext();
				ConnectionFactory factory = (ConnectionFactory) initContext.lookup(getQCFName());
				initContext.close();
				Connection connection = factory.createConnection();
				Session session = connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);

				Destination replyQueue = bMsg.getJMSReplyTo();
				logger.info("replyQueue = " + bMsg.getJMSReplyTo());

				MessageProducer sender = session.createProducer(replyQueue);

				ServiceManager serviceManager_ = new ServiceManager();
				BOFactory factoryService = (BOFactory) serviceManager_.locateService("com/ibm/websphere/bo/BOFactory");
				BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");
				
				// The reply uses the createTreeViewReturn element, the same one createTreeView
				// sends, so requesters of either function receive an identically shaped reply.
				DataObject outputData = factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createTreeView"+"Return"));

				outputData.setString("msgId", bMsg.getJMSMessageID());
				logger.info("outputData = " + outputData);

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				BOXMLDocument xmlOutDoc = xmlSerializerService.createXMLDocument(outputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", ("createTreeView"+"Return"));
				xmlSerializerService.writeXMLDocument(xmlOutDoc, bos);

				byte[] outMsg = bos.toByteArray();
				String outMsgString = bos.toString();
				BytesMessage outMessage = session.createBytesMessage();
				outMessage.setJMSCorrelationID(bMsg.getJMSMessageID());
				outMessage.writeBytes(outMsg);
				logger.info("completed creating reply message (" + outMsgString + ")");

				sender.send(outMessage);

				// The connection is closed only after a successful send.
				connection.close();
				logger.info("sent reply message");

			} catch (javax.jms.JMSException jmse) {

				// A failure at any step, including after the connection was opened, ends the
				// handler here with the stack trace on standard output; no error reply is sent.
				jmse.printStackTrace(System.out);
			} catch (IOException e) {
				e.printStackTrace(System.out);
			} catch (NamingException e) {
				e.printStackTrace(System.out);
			}
			
		}
	}

	/**
	 * Get the JNDI name of the JMS connection factory.
	 */
	private String getQCFName() {
		// Single accessor for the factory name, used by all three handlers.
		return qcfName;
	}

}
