package com.ibm.frameworks.industrial.mm;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.bo.BOXMLDocument;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;
import com.sun.xml.internal.messaging.saaj.util.ByteOutputStream;

import commonj.sdo.DataObject;

import java.util.logging.Logger;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * WBI Service Implementation
 * "RDFProcessorHelperImpl"
 */
public class RDFProcessorHelperImpl {

  private static final String COPYRIGHT = "(C) Copyright Example Vendor 2007, 2008.";

  private static String className = RDFProcessorHelperImpl.class.getSimpleName();
  private static Logger logger = Logger.getLogger(RDFProcessorHelperImpl.class.getName());
    
  private String qcfName = "jms/IIFQCF";
  private String inQueueName = "jms/RdfProcessor";
  /**
   * Tree-view replies go to this queue and incremental-RDF replies to the next one; the responder
   * is expected to answer on the JMSReplyTo queue set in sendMsgData.
   */
  private String vizReplyQueueName = "IndFrwksModelManagementFlows/RDFDiffVisualizationAsyncReturn_RECEIVE_D";
  private String diffReplyQueueName = "IndFrwksModelManagementFlows/RDFDiffCreationAsyncReturn_RECEIVE_D";

  // Use this utility method to get a reference to the service component from within the implementation business logic...
  private Object getMyService () {
    return ServiceManager.INSTANCE.locateService("self");
  }
    

  /**
   * Implements the createIncrementalRDF operation of a Business Graph asynchronously via JMS
   *
   * @param String originalFile (partial path) - Original Version Source File Name to compare
   * @param String updatedFile (partial path) - Updated Version Source File Name
   * @param String incrementalFile (partial path) - Incremental RDF File Name to generate
   * @return ID of the sent JMS message
   */
  public String createIncrementalRDF(String originalFile, String updatedFile, String incrementalFile) {

    JmsConnectionVO vo = null;
    String msgid = "";

    try {
      // A new connection is opened for every request and closed after sending. If an exception is
      // thrown before closeConnection, the connection is closed in the catch block.
      vo = getSession(qcfName);
    
      QueueSender sender = vo.getSession().createSender(getQueue(inQueueName));

      // create data object
      BOFactory factoryService = (BOFactory) new ServiceManager().locateService("com/ibm/websphere/bo/BOFactory");
      BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");
      DataObject inputData =  factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createIncrementalRDF");

      inputData.setString("originalFile", originalFile);
      inputData.setString("updatedFile", updatedFile);
      inputData.setString("incrementalFile", incrementalFile);

      // marshalling it into bytes array.
      logger.info("createIncrementalRDF: data = " + inputData);

      ByteOutputStream bos = new ByteOutputStream();
      // The payload object is built with the "diffasync" namespace but serialized under the "diff"
      // namespace as its root element.
      BOXMLDocument xmlDoc=xmlSerializerService.createXMLDocument(inputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diff", "createIncrementalRDF");  
      xmlSerializerService.writeXMLDocument(xmlDoc, bos);
      // toByteArray copies only the bytes actually written, not the whole internal buffer.
      byte[] msg = bos.toByteArray();

      // sendMsgData swallows its own failures and returns null, so a null id here means the send
      // failed. An empty id means the setup before the send failed.
      msgid = sendMsgData(qcfName, sender, diffReplyQueueName, "createIncrementalRDF", msg, vo);
      closeConnection(vo);
      logger.info("createIncrementalRDF: message sent, id = " + msgid);
    } catch ( Exception e ) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      if (vo != null) closeConnection(vo);
    }

    return msgid;
  }


  /**
   * Implements the createTreeView operation of a Business Graph asynchronously via JMS
   *
   * @param String originalRdfFile (partial path) - Source RDF File Name
   * @param String treeViewFile (partial path) - XML File name to generate
   * @return ID of the sent JMS message
   */
  public String createTreeView(String originalRdfFile, String treeViewFile) {

    JmsConnectionVO vo = null;
    String msgid = "";

    try {
      vo = getSession(qcfName);
    
      QueueSender sender = vo.getSession().createSender(getQueue(inQueueName));

      // create data object
      BOFactory factoryService = (BOFactory) new ServiceManager().locateService("com/ibm/websphere/bo/BOFactory");
      BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");
      DataObject inputData =  factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createTreeView");

      inputData.setString("originalRdfFile", originalRdfFile);
      inputData.setString("treeViewFile", treeViewFile);

      // marshalling it into bytes array.
      logger.info("createTreeView: data = " + inputData);

      ByteOutputStream bos = new ByteOutputStream();
      BOXMLDocument xmlDoc=xmlSerializerService.createXMLDocument(inputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diff", "createTreeView");  
      xmlSerializerService.writeXMLDocument(xmlDoc, bos);
      byte[] msg = bos.toByteArray();

      // Both tree-view operations share the visualization reply queue and are told apart by the
      // TargetFunctionName property.
      msgid = sendMsgData(qcfName, sender, vizReplyQueueName, "createTreeView", msg, vo);
      closeConnection(vo);
      logger.info("createTreeView: message sent, id = " + msgid);
    } catch ( Exception e ) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      if (vo != null) closeConnection(vo);
    }

    return msgid;
  }


  /**
   * Implements the createTreeViewWithIncremental operation of a Business Graph asynchronously via JMS
   *
   * @param String originalRdfFile (partial path) - Original RDF File Name, a.k.a fullRDF
   * @param String treeViewFile (partial path) - XML File name to generate
   * @param String incrementalFile (partial path) - Incremental RDF File Name
   * @return ID of the sent JMS message
   */
  public String createTreeViewWithIncremental(String originalRdfFile, String treeViewFile, String incrementalFile) {

    JmsConnectionVO vo = null;
    String msgid = "";

    try {
      vo = getSession(qcfName);
    
      QueueSender sender = vo.getSession().createSender(getQueue(inQueueName));

      // create data object
      BOFactory factoryService = (BOFactory) new ServiceManager().locateService("com/ibm/websphere/bo/BOFactory");
      BOXMLSerializer xmlSerializerService = (BOXMLSerializer) new ServiceManager().locateService("com/ibm/websphere/bo/BOXMLSerializer");
      DataObject inputData =  factoryService.createByElement("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync", "createTreeViewWithIncremental");

      inputData.setString("originalRdfFile", originalRdfFile);
      inputData.setString("treeViewFile", treeViewFile);
      inputData.setString("incrementalFile", incrementalFile);

      // marshalling it into bytes array.
      logger.info("createTreeViewWithIncremental: data = " + inputData);

      ByteOutputStream bos = new ByteOutputStream();
      BOXMLDocument xmlDoc=xmlSerializerService.createXMLDocument(inputData, "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diff", "createTreeViewWithIncremental");  
      xmlSerializerService.writeXMLDocument(xmlDoc, bos);
      byte[] msg = bos.toByteArray();

      msgid = sendMsgData(qcfName, sender, vizReplyQueueName, "createTreeViewWithIncremental", msg, vo);
      closeConnection(vo);
      logger.info("createTreeViewWithIncremental: message sent, id = " + msgid);
    } catch ( Exception e ) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      if (vo != null) closeConnection(vo);
    }

    return msgid;
  }


  protected InitialContext getInitialContext() throws NamingException {
    return new InitialContext();
  }
  
  private QueueConnectionFactory getQueueFactory(String factoryName)
  throws NamingException {
    QueueConnectionFactory fac = null;
    try {
      Object o = getInitialContext().lookup(factoryName);
      // Narrowing is used so that a remote (RMI-IIOP) object can be returned by the JNDI lookup as
      // well as a local one.
      fac = (QueueConnectionFactory) PortableRemoteObject.narrow(o, QueueConnectionFactory.class);
      return fac;
    } catch (NamingException e1) {
      System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
      throw e1;
    }
  }

  private Queue getQueue(String queueName) throws NamingException {
    Queue queue = null;
    try {
      Object o = getInitialContext().lookup(queueName);
      queue = (Queue) PortableRemoteObject.narrow(o, Queue.class);
      return queue;
    } catch (NamingException e1) {
      System.out.println( "Naming exception getting Queue." + e1.toString());
      throw e1;
    }
  }

  private JmsConnectionVO getSession(String factoryName) throws NamingException, JMSException {
    JmsConnectionVO vo = new JmsConnectionVO();

    try {
      QueueConnectionFactory qcf = getQueueFactory(factoryName);
      vo.setCon(qcf.createQueueConnection());
      System.out.println("Got queue connection");
      // The session is non-transacted with auto-acknowledge, so each send takes effect right away
      // without a commit.
      vo.setSession(vo.getCon().createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE));
      System.out.println("Got session");
      // Starting the connection is only required for receiving; sending works either way.
      vo.getCon().start();
    } catch (JMSException e){
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      throw e;
    }

    return vo;
  }

  private void closeConnection(JmsConnectionVO vo) {
    try {
      // Closing the connection also closes its sessions and sender, so they are not closed
      // separately.
      if (vo.getCon() != null) vo.getCon().close();
    } catch (JMSException e) {
      System.out.println(e.toString());
      e.printStackTrace(System.out);
    }
  }

  private String sendMsgData(String factoryName, QueueSender sender, String replyToQueueName, String functionName, byte[] data, JmsConnectionVO vo) {
    String str = null;

    try {
      BytesMessage message = vo.getSession().createBytesMessage();
      message.writeBytes(data);
      
      // Without a reply queue the request is still sent, but no reply destination is set on it.
      if (replyToQueueName != null && ! "".equals(replyToQueueName)) {
        message.setJMSReplyTo(getQueue(replyToQueueName));
      }
      if (functionName != null && ! "".equals(functionName)) {
        // The receiver dispatches on this property, so the name must match the operation it
        // implements.
        message.setStringProperty("TargetFunctionName", functionName);
      }
      
      sender.send(message);
      // The message id is assigned by the provider during send, so it is read only after sending.
      str = message.getJMSMessageID();
      System.out.println("Created request... Messageid is: " + str);
    }catch (Exception e){
      System.out.println(e.toString());
      e.printStackTrace(System.out);
      str = null;
    }
    return str;
  }

  protected class JmsConnectionVO {
    private QueueConnection con = null;
    private QueueSession session = null;
    
    public QueueConnection getCon () {
      return con;
    }
    
    public QueueSession getSession() {
      return session;
    }
    
    public void setCon(QueueConnection connection) {
      con = connection;
    }
    
    public void setSession(QueueSession session) {
      this.session = session;
    }
  }

}
