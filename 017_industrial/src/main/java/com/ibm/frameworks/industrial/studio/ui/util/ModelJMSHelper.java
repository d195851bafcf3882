/*
 * Subscribes to a model-update topic on a service integration bus and turns model-change messages
 * into Swing ActionEvents for registered listeners. getDefault builds one shared instance, copies
 * the bus name, host and endpoints from the JMSHelper default, and then blocks, retrying
 * createSubscriber every 10 seconds until it succeeds. Each createSubscriber call first tears down
 * any previous connection, session and subscriber. onMessage checks the change type and payload
 * and hands valid changes to fireActionPerformed. onException reconnects only when the cause is a
 * lost or dropped connection or session.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeNotificationObject;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;
import com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException;
import com.ibm.wsspi.sib.core.exception.SIConnectionLostException;
import com.ibm.wsspi.sib.core.exception.SISessionDroppedException;
import com.ibm.wsspi.sib.core.exception.SISessionUnavailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

public class ModelJMSHelper implements MessageListener, ExceptionListener {
	private static Logger logger=Logger.getLogger(ModelJMSHelper.class.getName());
	public static final String modelChangePrefix = "MODELCHANGE" ;
	/**
	 * The order fixes modifyChange, addChange and deleteChange at indexes 0, 1 and 2. Incoming
	 * change types are matched against this array ignoring case.
	 */
	public static final String[] typeChanges={"modify", "add", "delete"};
	public static final String modifyChange=typeChanges[0];
	public static final String addChange=typeChanges[1];
	public static final String deleteChange=typeChanges[2];
	
	private static ModelJMSHelper idefault = null;
	private String sibBusName;
	private String hostName;
	private String topicSpaceName = "ModelTopic";
	private String topicName = "ModelUpdate";
	private String sibProviderEndpoints = null;

	private JmsTopicConnectionFactory topicConnectionFactory;
	private TopicConnection topicConnection ;
	private JmsTopic topic;
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;
	private EventListenerList listenerList;
	
	/**
	 * The first call does not return until a connection succeeds, because the retry loop has no
	 * limit. listenerList is created only after that, so messages delivered during the first
	 * connect hit the null check in onMessage and reach no listener.
	 */
	public static synchronized ModelJMSHelper getDefault() {
		if (idefault == null) {
			idefault = new ModelJMSHelper();
			idefault.setSibBusName(JMSHelper.getDefault_2().getSibBusName());
			idefault.setHostName(JMSHelper.getDefault_2().getHostName());
			idefault.setSibProviderEndpoints(JMSHelper.getDefault_2().getSibProviderEndpoints());
			idefault.JMSRetryReconnect();
			idefault.listenerList = new EventListenerList();
		}
		return idefault;
	}

	/**
	 * Each resource is closed in its own try so that one failing close still lets the others run.
	 * Nulling the fields afterwards makes a repeated call a no-op.
	 */
	private void disconnectListener(){
	    try {
	    	if(topicConnection != null){
	         topicConnection.close();
	         } 
		    } catch (Exception e) {
		    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
	    	e.printStackTrace();
	    } 
	    try {
	    	if(topicSubscriber != null){
	        topicSubscriber.close();
	    	}
		    } catch (Exception f) {
		    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
	    	f.printStackTrace();
	    } 
	    try {
	    	if(topicSession != null){
	        topicSession.close();
	      }
		    } catch (Exception g) {
		    	logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
	    	g.printStackTrace();
	    } 
	    topicConnection = null;
	    topicSubscriber = null;
	    topicSession=null;
	}
	
	/**
	 * Any existing subscription is dropped before the factory, connection, session and topic are
	 * rebuilt from the current bus name, endpoints, topic name and topic-space name. On failure
	 * the partial resources are closed and the exception is rethrown, which JMSReconnect relies on
	 * to report false.
	 */
	public synchronized void createSubscriber() throws Exception{
		disconnectListener();
		try {
			topicConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
			topicConnectionFactory.setBusName(this.getSibBusName());
			topicConnectionFactory.setProviderEndpoints(this.getSibProviderEndpoints());
			topicConnection=topicConnectionFactory.createTopicConnection();
			topicSession=topicConnection.createTopicSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
			topic = (JmsTopic) topicSession.createTopic(getTopicName()); // Get the topic from creation of session
			if(getTopicSpaceName() != null){
			topic.setTopicSpace(getTopicSpaceName());
			}
		} catch (Exception e) {
	    	logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
	    	e.printStackTrace();
			throw e; 
		}

		//Create Subscriber based on topic and filter
		try{
        // Only messages whose ID property equals MODELCHANGE are delivered to this subscriber.
        String messageSelector = "ID = 'MODELCHANGE'";
		topicSubscriber = topicSession.createSubscriber(topic, messageSelector, false);
		topicSubscriber.setMessageListener(this);
		// Both listeners are registered before start(), so delivery and failure reporting are
		// wired up before messages can flow.
		topicConnection.setExceptionListener(this);
     	topicConnection.start();
		} catch (Exception e) { 
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
	    	e.printStackTrace();
	    	throw e; 
		}
	}
	
	/**
	 * Blocks the calling thread until a connect succeeds. An interrupted sleep is ignored and the
	 * loop keeps going.
	 */
	private void JMSRetryReconnect(){
		boolean ret = JMSReconnect();
		//try to reconnect every 10 seconds
		while(!ret){
			logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds");
			try{ Thread.sleep(10000);}
			catch(Exception e){}
			ret = JMSReconnect();
		}
		
	}
	
	private boolean JMSReconnect(){
		
		try{
			createSubscriber();
			logger.log(Level.INFO, "JMS Reconnect Successful");
			return true;
		}
		catch(Exception e){
			logger.log(Level.SEVERE, "JMS Reconnect Failed with Exception:" + e.getMessage());
			return false;
		}	
	}
	
	public void onMessage(Message imsg)
	{
		String uri = null;
		String typeChange=null;
		String parenturi=null;
		ListNodeElement lne=null;
		try{
		// MapMessages carry the element URI and change type as map entries. ObjectMessages carry a
		// ListNodeElement, with the change type in a string property.
		if(imsg instanceof MapMessage)
		{
			MapMessage msg=(MapMessage)imsg;
			uri=msg.getString("elementUri");
			typeChange=msg.getString("typeChange");
			if(!isValidString(uri))
			{
			   System.out.println("Invalid model change uri published" );
			   return;
			}
			else{
				uri=uri.trim();
			}
			if(!isValidString(typeChange)){
				System.out.println("Invalid model change type published" );
				   return;
			}
			typeChange=typeChange.trim();
			// After the loop, cnt holds the index of the match, or the array length if nothing
			// matched. For example, "ADD" stops at 1 and is accepted, while "rename" leaves cnt at
			// 3 and is rejected.
			int cnt=0;
			for(cnt=0;cnt<typeChanges.length;cnt++){
				if(typeChanges[cnt].equalsIgnoreCase(typeChange)){
					break;
				}
			}
			if(cnt>=typeChanges.length){
				System.out.print("Invalid model change type published: " + typeChange + ".... It must be one of the following:");
				for(cnt=0;cnt<typeChanges.length;cnt++){
					System.out.print(typeChanges[cnt]+",");
				}
				System.out.println();
				return;
			}			
			
			if (listenerList != null) {
				// Here the event source is the trimmed URI string. The type keeps the case it was
				// sent in.
				fireActionPerformed(typeChange, uri, listenerList);
			}
		}
		else if(imsg instanceof ObjectMessage){
		    ObjectMessage msg = (ObjectMessage)imsg;
		    typeChange=msg.getStringProperty("typeChange");
		    if(!isValidString(typeChange)){
				System.out.println("Invalid model change type published" );
				   return;
			}
			typeChange=typeChange.trim();
			int cnt=0;
			for(cnt=0;cnt<typeChanges.length;cnt++){
				if(typeChanges[cnt].equalsIgnoreCase(typeChange)){
					break;
				}
			}
			if(cnt>=typeChanges.length){
				System.out.print("Invalid model change type published: " + typeChange + ".... It must be one of the following:");
				for(cnt=0;cnt<typeChanges.length;cnt++){
					System.out.print(typeChanges[cnt]+",");
				}
				System.out.println();
				return ;
			}
			Object dataObject = msg.getObject();
			if(dataObject == null){
				System.out.println("NULL ListNodeElement object sent");
				return ;
			}
			if(!(dataObject instanceof ListNodeElement)){
				System.out.println("Invalid dataObject type... object should be of type ListNodeElement but type sent is: " + dataObject.getClass().getName());
				return ;
			}
			 lne=(ListNodeElement)dataObject;
			// The message is dropped if the element id is invalid, or if no tree node exists for
			// it and the type is not add. An add for an id that already exists is treated as a
			// modify. So "delete" for an unknown id is ignored, and "add" for a known id fires a
			// modify.
			if(( !isValidString(lne.getInfo().getId().getId())  ) ||
					(( RSMDataRequestHelper.getDefault_2().getTreeNodeById(lne.getInfo().getId().getId())==null) && (!typeChange.equalsIgnoreCase(addChange)))){
				return ;
			}
			else if(RSMDataRequestHelper.getDefault_2().getTreeNodeById(lne.getInfo().getId().getId())!=null &&
					typeChange.equalsIgnoreCase(addChange)){
				typeChange=modifyChange;
			}
			// A change without a usable parent id is dropped silently.
			if(!isValidString(lne.getParentId())){
				return ;
			}
				if (listenerList != null) {
					// For a modify, the old element is the tree node currently held for that id,
					// looked up before any listener runs.
					if(typeChange.equalsIgnoreCase(modifyChange)){
						ModelChangeNotificationObject mcno = new ModelChangeNotificationObject();
						mcno.setNewElement(lne);
						mcno.setOldElement(RSMDataRequestHelper.getDefault_2().getTreeNodeById(lne.getInfo().getId().getId()));
						fireActionPerformed(typeChange, mcno, listenerList);
					}					
					else{
						fireActionPerformed(typeChange, lne, listenerList);
					}
				
				}
		}
		
		}
		catch(Exception e){
			// Errors are logged and swallowed, so one bad message does not escape the JMS
			// callback.
			logger.log(Level.SEVERE, LogMessages.getMessage("ON_MESSAGEG_ERROR"));
		   e.printStackTrace(System.out);
		 }
		
	}

	/**
	 * Only the four connection- or session-loss causes trigger a reconnect, and that reconnect
	 * blocks this callback until it succeeds. Any other cause is only logged.
	 */
	public void onException(JMSException exception) {
		logger.log(Level.SEVERE, "JMS Connection throwed Exception:" + exception.getMessage());
				if((exception.getCause() instanceof SIConnectionLostException) ||
			       (exception.getCause() instanceof SIConnectionDroppedException) ||
			       (exception.getCause() instanceof SISessionDroppedException) ||
			       (exception.getCause() instanceof SISessionUnavailableException))
			    { 
					//try to reconnect
					JMSRetryReconnect();
			    }
	}

	/**
	 * getListenerList returns class/listener pairs, so the loop steps back two at a time from the
	 * last pair. One event is shared by all ActionListeners, with the command MODELCHANGE followed
	 * by the type, for example MODELCHANGEdelete.
	 */
	protected void fireActionPerformed(String rqstType , Object sourceData, EventListenerList listenerList) {
		// Notify all listeners that have registered interest for sequence
		// selection.
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested
		ActionEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event,
				if (e == null) {
					e = new ActionEvent(sourceData, ActionEvent.ACTION_PERFORMED, modelChangePrefix+rqstType);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
	
	/**
	 * Rejects null, blank strings and the literal text "null" in any case.
	 */
	private static boolean isValidString(String value){
		if( ( value == null ) || ( value.trim().length() < 1) || (value.equalsIgnoreCase("null")))
		{
			return false;
		}
		return true;
	}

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
	
	/**
	 * This depends on listenerList having been created by getDefault.
	 */
	public void addAModelListener(ActionListener aListener) {
		listenerList.add(ActionListener.class, aListener);
	}

	public void removeAModelListener(ActionListener aListener) {
		listenerList.remove(ActionListener.class, aListener);
	}
}
