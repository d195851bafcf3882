package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;
import com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException;
import com.ibm.wsspi.sib.core.exception.SIConnectionLostException;
import com.ibm.wsspi.sib.core.exception.SISessionDroppedException;
import com.ibm.wsspi.sib.core.exception.SISessionUnavailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

public class JMSHelper implements MessageListener, ExceptionListener {
	
	private static Logger logger = Logger.getLogger(JMSHelper.class.getName());
	private static JMSHelper idefault = null;
	private String sibPort;
	private String sibBusName;
	private String hostName;
	private String inputQueue = "PNIDOUT";
	private String outputQueue = "PNIDIN";
	private String topicSpaceName = "EventTopic";
	private String topicName = "HSDAAsyncUpdate";
	private String sibProviderEndpoints = null;
	private QueueSession sessionIn = null;
	private QueueSession sessionOut = null;
	private QueueConnection conIn = null;
	private QueueConnection conOut = null;
	private JmsTopicConnectionFactory topicConnectionFactory;
	private TopicConnection topicConnection;
	private JmsTopic topic;
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;
	private ArrayList<PnidDocument> list = null;


	protected JMSHelper() {
		super();
	}

	public static synchronized JMSHelper getDefault() {
		if (idefault==null) {
			idefault = new JMSHelper();
		}
		return idefault;
	}
	
	private void disconnectListener() {
		try {if (topicConnection!=null) topicConnection.close();}
		catch(Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}	
		
		try {if (topicSubscriber!=null) topicSubscriber.close();}
		catch(Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();			
		}	
		
		try {if (topicSession!=null) topicSession.close();}
		catch(Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}	
		topicConnection  = null;
		topicSubscriber = null;
		topicSession = null;
	}
	
	
	public synchronized void createSubscriber(String handle) throws Exception {	 
		disconnectListener();
		try{
		topicConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
                topicConnectionFactory.setBusName(getSibBusName());
		if (getSibProviderEndpoints()!=null)  
			topicConnectionFactory.setProviderEndpoints(getSibProviderEndpoints());
		else topicConnectionFactory.setProviderEndpoints( getHostName() + ":" + getSibPort());
                topicConnection = topicConnectionFactory.createTopicConnection();
                topicSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
                topic = (JmsTopic) topicSession.createTopic(getTopicName());
		if (getTopicSpaceName()!=null)
			topic.setTopicSpace(getTopicSpaceName());
		}
		catch(Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e.printStackTrace();
			throw e;		
		}	
		try	{
			String selector="";
			if(RSMMeasurementRequestHelper.useTestMethod){
				selector= " ID = \'" + handle + "\' ";
			}
			else{	
				selector= "channel like \'%" + handle + "%\'";
			}
		topicSubscriber = topicSession.createSubscriber(topic, 	selector, false);
		topicSubscriber.setMessageListener(this);
		topicConnection.setExceptionListener(this);
		topicConnection.start();
		}
		catch(Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e.printStackTrace();
			throw e;
		}
		
	}
	
	/**
	 * Retry JMSReconnect, 10 seconds later after JMS Connection Lost
	 */
	private void JMSRetryReconnect() {
		boolean OK = JMSReconnect();
		while(!OK) {
			logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds"); 
			try {
				Thread.sleep(10*1000L);
			} catch (Exception e) {
			}
			OK = JMSReconnect();
		}
	}
	
	/**
	 * Reconnect JMS Connection
	 * 
	 */
	private boolean JMSReconnect() {
		// Reconnect JMS Connection
		try {
			createSubscriber(RSMVariableSubscribe.getHandle());
			logger.log(Level.INFO, "JMS Reconnect Successful"); 
			return true;
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "JMS Reconnect Failed with Exception:" + e.getMessage());
			return false;
		}
		
	}
	
	
    public void onMessage(Message message) {	
    	String value = null;
    	String uom = null;
    	String measurementUri = null;
    	
        try {
            if (message instanceof TextMessage) {
	        	TextMessage tmessage = (TextMessage) message;
	        	Enumeration EnumProps = tmessage.getPropertyNames();
	        	String eventType = null;
	        	while (EnumProps.hasMoreElements()) {
	        		String key = (String)EnumProps.nextElement();
	        		if (key.equalsIgnoreCase("EVENTTYPE")) {
	        			eventType = tmessage.getStringProperty(key);
				    	 if (eventType != null) {
				    	    int lastindex = eventType.lastIndexOf("/");
				    	    eventType = ((lastindex > -1)? eventType.substring(lastindex+1): eventType);
				    	  }
	        			break;
	        		}
	        	}
	        	
	        	if (eventType != null) {
	        		EventListenerList elist = (EventListenerList)RSMVariableSubscribe.getDefault().getHm().get((String)eventType.replace(Character.valueOf('_'), Character.valueOf('\\')));
		        	if (elist!=null) {
		        		fireActionPerformed((String)(eventType.replace(Character.valueOf('_'), Character.valueOf('\\'))), (Object)(tmessage.getText()), elist);
		        	}
	        	}
	        	
	        	
	        }
	        else if (message instanceof MapMessage) {
	        		
	        	MapMessage mmessage = (MapMessage) message;
		        measurementUri = mmessage.getString("measurementUri");
		        value = mmessage.getString("value");
		        uom = mmessage.getString("UOM");

		        if (measurementUri != null) {
			        if (value==null || value.equalsIgnoreCase("")) {
			        	value="---";
			        }
			        EventListenerList elist = (EventListenerList)RSMVariableSubscribe.getDefault().getHm().get((((String)measurementUri.replace(Character.valueOf('_'), Character.valueOf('\\')))));
		        	if (elist!=null) {
		        		value = "{\"data\":\"" + value + "\"," + "\"UOM\":\"" + uom + "\"}";
		        		fireActionPerformed((String)(measurementUri.replace(Character.valueOf('_'), Character.valueOf('\\'))), (Object)value, elist);		        		
		        	}			        
			    }
	        }
	        
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ON_MESSAGEG_ERROR"));
            e.printStackTrace(System.out);
		}
    }

    
    /**
     * ExceptionListener Implementation to Reconnect Topic when
     * 
     * com.ibm.wsspi.sib.core.exception.SIConnectionLostException
     * com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException
     * com.ibm.wsspi.sib.core.exception.SISessionDroppedException  
     * com.ibm.wsspi.sib.core.exception.SISessionUnavailableException

     */
    public void onException(JMSException exception) {
    	logger.log(Level.SEVERE, "JMS Connection throwed Exception:" + exception.getMessage());
    
    	if (exception.getCause() instanceof SIConnectionLostException
    		|| exception.getCause() instanceof SIConnectionDroppedException
    		|| exception.getCause() instanceof SISessionDroppedException
    		|| exception.getCause() instanceof SISessionUnavailableException) {
    				JMSRetryReconnect();
    	}
    }

    
    

    
    
    protected void fireActionPerformed(String cmd, Object source, EventListenerList listeners) {
        ActionEvent evt = null;
        Object[] list = listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2) {
          if (list[i] == ActionListener.class) {
            if (evt == null) {
              evt = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, cmd);
            }
            ((ActionListener) list[i + 1]).actionPerformed(evt);
          }
        }
    }
    
    
	private QueueConnectionFactory getConnectionFactory() throws JMSException {
        JmsQueueConnectionFactory cf = null;
        cf = (JmsQueueConnectionFactory) JmsFactoryFactory.getInstance().createQueueConnectionFactory();
        cf.setBusName(getSibBusName());
        if(getSibProviderEndpoints()!=null) {
        	cf.setProviderEndpoints(getSibProviderEndpoints());
        }
        else {
	        cf.setProviderEndpoints(getHostName() + ":" + getSibPort());
        }
        return cf;
	}
	
	
	
	private QueueSession getOutSession() throws JMSException {
		if (sessionOut==null) {
			conOut = getConnectionFactory().createQueueConnection();
			sessionOut = conOut.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
			conOut.start();
		}
		return sessionOut;
	}
	
	
	private Queue getQueueIn() throws JMSException {
		return JmsFactoryFactory.getInstance().createQueue(inputQueue);
	}
	
	
	private Queue getQueueOut() throws JMSException {
		return JmsFactoryFactory.getInstance().createQueue(outputQueue);
	}
	
	
	/**
	 * @param file of type byte[]
	 * @param uid of the pnid
	 * @return status of the upload 
	 */
	public String savePnid(byte[] file, String uid) {
		return savePnid(file, uid, "UNKNOWN", "1", false) ;
	}
		
	
	/**
	 * @param file of type byte[]
	 * @param uid of the pnid
	 * @param userName
	 * @param version
	 * @param status true for released, false for editing
	 * @return status of the upload 
	 */
	public String savePnid(byte[] file, String uid, String userName, String version, boolean status) {
		return updatePnid("save", file, uid, userName, version, status);
	}
		
		
	/**
	 * @param uid of pnid to publish
	 * @return status of the release request 
	 */
	public String publishPnid(String uid) {
		return publishPnid(uid, "UNKNOWN");
	}
		
	
	/**
	 * @param uid of pnid to publish
	 * @param userName
	 * @return status of the release request 
	 */
	public String publishPnid(String uid, String userName) {
		return updatePnid("release", null, uid, userName, null, true);
	}
		
	
	/**
	 * @param uid of pnid to archive
	 * @return status of the archive request 
	 */
	public String archivePnidDataRequest(String uid) {
		return archivePnidDataRequest(uid, "UNKNOWN");
	}
		
	
	/**
	 * @param uid of pnid to archive
	 * @param userName
	 * @return status of the archive request 
	 */
	public String archivePnidDataRequest(String uid, String userName) {
		return updatePnid("archieve", null, uid, userName, null, true);
	}
		
	
	/**
	 * prepare and send the message to the Server. Set the properties and save the file as a part of ByteMessage.
	 * @param typeRequest
	 * @param file
	 * @param uid
	 * @param userName
	 * @param version
	 * @param status true for released, false for editing
	 * @return status from the server
	 */
	public String updatePnid(String typeRequest, byte[] file, String uid, String userName, String version, boolean status) {
		String statusMsg = null;
		HashMap params = new HashMap();
		params.put("typeRequest", typeRequest);
		params.put("MsgType", "PNID");
		params.put("uid", uid);
		params.put("userName", userName);
		params.put("newStatus", status? "released" : "editing");
		params.put("version", version);
		statusMsg = makePnidCall(params, file, true ).get("result").toString();
		return statusMsg;
	}

    
	/**
	 * sends a JMS message to pnid service & returns the result in a map
	 * @param params the JMS message parameters
	 * @param postBody an array containing the post body of the message  (optional)
	 * @param forceRefresh force a refresh of the local list held
	 * @return a map containing the result of the request
	 */
	public HashMap<String,Object> makePnidCall(HashMap<String,String> params, byte[] postBody, boolean forceRefresh) {
		QueueSender sender = null;
		BytesMessage bytesMessage = null;
		HashMap returnVals = new HashMap();
		synchronized(this) {
			try {
				sender = getOutSession().createSender(getQueueOut());
				bytesMessage = getOutSession().createBytesMessage();
	            Object[] keys = params.keySet().toArray();
	            for(int i=0; i < keys.length; i++){
		            String paramName = keys[i].toString();
		            String value = params.get(paramName);	    	        
		            if( value != null ){
			            bytesMessage.setStringProperty(paramName, value.toString());
		            }
	            }
	            //means it's an update
	            if(postBody != null && postBody.length > 0){
					bytesMessage.writeBytes(postBody);
	            }
				bytesMessage.setJMSReplyTo(getQueueIn());
				sender.send(bytesMessage);
				String  cid = bytesMessage.getJMSMessageID();
				System.out.println(Messages.getMessage("JMSHelper.32")+ cid);
				String reqSelector = "JMSCorrelationID = " + "'" + cid + "'" + " ";
				QueueReceiver  iRec = getOutSession().createReceiver(getQueueIn(), reqSelector);
				MapMessage mapMsg = (MapMessage) iRec.receive(30000);
				Enumeration<?> enume = mapMsg.getMapNames();
				String mapKey=null;
				while(enume.hasMoreElements()) {
					mapKey = (String)enume.nextElement();
					returnVals.put(mapKey, mapMsg.getObject(mapKey));
				}
				closeAll();
				//refresh the list to get the updated data
				if(forceRefresh){
					findPnids();
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("PNID_CALL_ERROR"));
				e.printStackTrace();
			}
		}
		return returnVals;
	}
    
	/**
	 * sends a JMS message of type ObjectMessage to the configured JMS SIB
	 * @param params the message params
	 * @param payload the object to send over JMS (optional)
	 * @return the SERIALIZABLE object recieved from the server
	 */
	public Object makeObjectCall(HashMap<String,String> params, Serializable payload) {
		ObjectMessage objMessage = null;
		Object retObj = null;
		synchronized(this) {
			try {
				QueueSender sender = getOutSession().createSender(getQueueOut());
				objMessage = getOutSession().createObjectMessage();
	            Object[] keys = params.keySet().toArray();
	            for(int i=0; i < keys.length; i++){
		            String paramName = keys[i].toString();
		            String value = params.get(paramName).toString();	    	        
		            objMessage.setStringProperty(paramName, value);
	            }
	            if(payload != null){
	            	objMessage.setObject(payload);
	            }
				objMessage.setJMSReplyTo(getQueueIn());
				sender.send(objMessage);
				String  cid = objMessage.getJMSMessageID();
				System.out.println(Messages.getMessage("JMSHelper.35")+ cid);
				String reqSelector = "JMSCorrelationID = " + "'" + cid + "'" + " ";
				QueueReceiver  iRec = getOutSession().createReceiver(getQueueIn(), reqSelector);
				ObjectMessage retMsg = (ObjectMessage) iRec.receive(90000);
				retObj = retMsg.getObject();
				closeAll();
			} catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("OBJECT_CALL_ERROR"));
				e.printStackTrace();
			}
		}
		return retObj;
	}    

	/**
	 * get sub tree (children) for a given rsm variable id
	 * @param treeId
	 * @return
	 */
	public ListNodeElement getSubTreeData(String treeId){
		return getRSMData(treeId, "getSubTreeData");
	}

	/**
	 * get parent (parent) for a given rsm variable id
	 * @param treeId
	 * @return
	 */
	public ListNodeElement getParentNodeData(String treeId){
		return getRSMData(treeId, "getParentNodeData");
	}

	/**
	 * get node details for a given rsm variable id
	 * @param treeId
	 * @return
	 */
	public ListNodeElement getUnknownNodeData(String treeId){
		return getRSMData(treeId, "getUnknownNodeData");
	}

	/**
	 * Make a request to JMS to get rsm variable id details
	 * @param treeId
	 * @param msgType
	 * @return
	 */
	public ListNodeElement getRSMData(String treeId, String msgType) {
	    HashMap<String, String> params = new HashMap<String, String>();
	    ListNodeElement tree = null;
		try{
		    params.put("typeRequest", msgType);
		    params.put("MsgType", "PNID");
		    params.put("rsmid", treeId);
		    Object o = makeObjectCall(params, null);
		    //one last check to makes sure it's the object we expected
		    if(o != null && o instanceof ListNodeElement){
		    	tree = (ListNodeElement)o;
		    }
		    else{
		    	System.out.println(Messages.getMessage("JMSHelper.43")
		    			+ (o == null ? Messages.getMessage("JMSHelper.44") : o.toString()));
		    }
		}
		catch(Exception e){
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("GET_SUBTREE_ERROR"),treeId));
			e.printStackTrace();
		}
	    return tree;
	}
    
	/**
	 * @param label for the pnid
	 * @param version for the pnid
	 * @return the new uid of the pnid
	 */
	public String createPnid(String label, String version) {
		return createPnid(label, "UNKNOWN", "n/a", version);
	}
	
	/**
	 * @param label for the pnid
	 * @param userName user id
	 * @param site for the pnid
	 * @param version for the pnid
	 * @return the new uid of the pnid
	 */
	public String createPnid(String label, String userName, String site, String version) {
		HashMap params = new HashMap();
		params.put("typeRequest", "create");
		params.put("MsgType", "PNID");
		params.put("label", label);
		params.put("userName", userName);
		params.put("parentUid", site);
		params.put("version", version);
		return makePnidCall(params, null, true ).get("result").toString();
	}
	
	
	/**
	 * @param label for the new pnid
	 * @param userName the username creating the pnid
	 * @param uid the uid of the pnid to copy
	 * @param status the status of the pnid to copy
	 * @return the new uid of the new pnds
	 */
	public String copyPnid(String label, String userName, String uid, boolean status) {
		HashMap params = new HashMap();
		params.put("typeRequest", "copy");
		params.put("MsgType", "PNID");
		params.put("label", label);
		params.put("userName", userName);
		params.put("uid", uid);
		params.put("status", status? "released" : "editing");
		return makePnidCall(params, null, true ).get("result").toString();
	}
		
	
	/**
	 * Makes a JMS request to the Windows server to return all the PNID Documents for the
	 * default user name
	 * @return An array of PNID Documents (not including the actual data contained in the PNID
	 */
	public ArrayList<PnidDocument> findPnids() {
		return findPnids("UNKNOWN");
	}

	/**
	 * This method makes a JMS request to the Windows server to get a list of pnids for the given user name
	 * @param userName the user name to use to select pnids
	 * @return an array of PnidDocument objects based on the user name passed in on the service call
	 */
	public ArrayList<PnidDocument> findPnids(String userName) {
		HashMap params = new HashMap();
		HashMap returnVals = null;		
		PnidDocument pnidDoc;
		boolean finished = false;
		int x=0;
		params.put("typeRequest", "list");
		params.put("MsgType", "PNID");
		params.put("userName", userName);	
		returnVals = makePnidCall(params, null, false );
		ArrayList<PnidDocument> pnidArray = new ArrayList<PnidDocument>();
		Object keyVal;
		while(finished == false){
			keyVal = returnVals.get("uid"+x);
			if(keyVal == null){
				finished = true;
			}
			else{
				//create a document and populate it with the return values
				pnidArray.add((pnidDoc = new PnidDocument()));
				pnidDoc.setUid(keyVal.toString());
				pnidDoc.setLabel(returnVals.get("label"+x).toString());
				pnidDoc.setStatus(returnVals.get("status"+x).toString());
				pnidDoc.setUserName(returnVals.get("userName"+x).toString());
				pnidDoc.setVersion(returnVals.get("version"+x).toString());
			}
			x++;
		}
		System.out.println(Messages.getMessage("JMSHelper.78") + pnidArray.size());
		setList(pnidArray);
		return pnidArray;
	}
		
	
	/**
	 * This method makes a JMS request to the Windows server to return a pnid up to be edited
	 * @param uid of the pnid to return
	 * @param userName the username to return the pnid as
	 * @return a PnidDocument object containing the bytes of the pnid
	 */
	public PnidDocument getPnid(String uid, String userName) {
		return getPnid(uid, userName, "true");
	}

	/**
	 * This method makes a JMS request to the Windows server to return a released pnid
	 * @param uid of the pnid to return
	 * @param userName the username to return the pnid as
	 * @return a PnidDocument object containing the bytes of the pnid
	 */
	public PnidDocument getPublishedPnid(String uid, String userName) {
		return getPnid(uid, userName, "false");
	}

	/**
	 * This method makes a JMS request to the Windows server and returns the pnid contained in a PnidDocument.
	 * If forEdit is set to "true", the pnid will be returned as one which can be edited. If it is set to
	 * "false", then a pnid which has been released will be returned.
	 * 
	 * @param uid of the pnid to return
	 * @param userName the username to return the pnid as
	 * @param forEdit a flag to determine whether or not to return a pnid which can be edited, or a released
	 * (such as published or archived) pnid
	 * @return a PnidDocument object which contains the bytes of the pnid specified by the uid
	 */
	public PnidDocument getPnid(String uid, String userName, String forEdit) {
		HashMap params = new HashMap();
		HashMap returnVals = null;	
		int x=0;
		params.put("typeRequest", "get");
		params.put("MsgType", "PNID");
		params.put("uid", uid);
		params.put("forEdit", forEdit);
		params.put("userName", userName);
		//passing false because we don't want to refetch the whole array
		returnVals = makePnidCall(params, null, false );
		if (returnVals == null || returnVals.get("uid"+x) == null)
			return null;
		PnidDocument pnidDoc = new PnidDocument(); 
		pnidDoc.setUid(returnVals.get("uid"+x).toString());
		pnidDoc.setLabel(returnVals.get("label"+x).toString());
		pnidDoc.setStatus(returnVals.get("status"+x).toString());
		pnidDoc.setUserName(returnVals.get("userName"+x).toString());
		pnidDoc.setVersion(returnVals.get("version"+x).toString());
		pnidDoc.setData((byte[])returnVals.get("data"+x));
		return pnidDoc;
	}

	
	/**
	 * @return the list of PNID objects as fetched from the JMS service
	 */
	public ArrayList<PnidDocument> getList() {
		if(list == null){
			findPnids();
		}
		return list;
	}
	
	/**
	 * @param list to set
	 */
	public void setList(ArrayList<PnidDocument> list) {
		this.list = list;
	}
    
	
	/* private methods for this class */
	private static boolean isValidString(String val){
		if( val != null && val.trim().length() > 0 && !val.equalsIgnoreCase("null")){
			return true;
		}
		return false;
	}

	/**
	 * @param endpoint
	 * @param bus
	 * @param host
	 * @param topic
	 * @param topicSpace
	 * @param providerEndpoints
	 */
	public static void setEndPointAddress(String endpoint, String bus, String host, String topic, String topicSpace, String providerEndpoints) {	
		System.out.println(Messages.getMessage("JMSHelper.31")+ endpoint);
		System.out.println(Messages.getMessage("JMSHelper.30")+ bus);
		System.out.println(Messages.getMessage("JMSHelper.97")+ host);
		System.out.println(Messages.getMessage("JMSHelper.98")+ topic);
		System.out.println(Messages.getMessage("JMSHelper.99")+ topicSpace);
		System.out.println(Messages.getMessage("JMSHelper.100")+ providerEndpoints);		
		if (isValidString(host)) 
			getDefault().setHostName(host);
		if (isValidString(bus))	
			getDefault().setSibBusName(bus);
		if (isValidString(endpoint)) 
			getDefault().setSibPort(endpoint);
		if (isValidString(topic)) 
			getDefault().setTopicName(topic);
		if (isValidString(topicSpace)) 
			getDefault().setTopicSpaceName(topicSpace);
		if (isValidString(providerEndpoints) && providerEndpoints.indexOf(":")>-1)  
			getDefault().setSibProviderEndpoints(providerEndpoints);
	}

	
	/**
	 * This method closes the session and JMS connection.
	 */
    public void closeAll() {
    	try { if(sessionOut!=null) sessionOut.close(); }
        catch(JMSException e) {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
            e.printStackTrace(System.out);
        }
    	try { if(sessionIn!=null) sessionIn.close(); }
        catch(JMSException e) {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
            e.printStackTrace(System.out);
        }
    	try { if(conIn !=null) conIn.close(); }
        catch(JMSException e) {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
            e.printStackTrace(System.out);
        }
    	try { if(conOut!=null) conOut.close(); }
        catch(JMSException e) {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
            e.printStackTrace(System.out);
        }
    	
    	conIn = null;
    	conOut = null;
    	sessionIn = null;
    	sessionOut = null;    	
    }	
	
    
    /*
     * getters and setters for the properties of this class
     */
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getSibBusName() {
		return sibBusName;
	}
	public void setSibBusName(String sibBusName) {
		this.sibBusName = sibBusName;
	}
	public String getSibPort() {
		return sibPort;
	}
	public void setSibPort(String sibPort) {
		this.sibPort = sibPort;
	}

	public QueueSession getSessionIn() {
		return sessionIn;
	}


	public void setSessionIn(QueueSession sessionIn) {
		this.sessionIn = sessionIn;
	}


	public QueueSession getSessionOut() {
		return sessionOut;
	}


	public void setSessionOut(QueueSession sessionOut) {
		this.sessionOut = sessionOut;
	}


	public QueueConnection getConIn() {
		return conIn;
	}


	public void setConIn(QueueConnection conIn) {
		this.conIn = conIn;
	}


	public QueueConnection getConOut() {
		return conOut;
	}


	public void setConOut(QueueConnection conOut) {
		this.conOut = conOut;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicSpaceName() {
		return topicSpaceName;
	}

	public void setTopicSpaceName(String topicSpaceName) {
		this.topicSpaceName = topicSpaceName;
	}

	public String getSibProviderEndpoints() {
		return sibProviderEndpoints;
	}

	public void setSibProviderEndpoints(String sibProviderEndpoints) {
		this.sibProviderEndpoints = sibProviderEndpoints;
		
	}

}
