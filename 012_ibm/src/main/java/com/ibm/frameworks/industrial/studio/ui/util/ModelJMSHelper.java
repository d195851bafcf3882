/*
 * Subscribes to the model-update topic and turns each accepted change message into an ActionEvent
 * for the registered ActionListeners. getDefault builds the single instance, copies the bus, host
 * and endpoint settings from JMSHelper, and blocks until JMSRetryReconnect has a working
 * subscriber. onMessage accepts MapMessages carrying an element URI and ObjectMessages carrying a
 * ListNodeElement, validates typeChange against typeChanges, and passes the result to
 * fireActionPerformed. For objects it first checks the node against the tree held by
 * RSMDataRequestHelper, and may switch an add to a modify or the reverse. onException rebuilds the
 * subscription only when the cause is a dropped or lost connection or session.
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

/**
 * 
 * ModelJMSHelper class
 *
 * This class has Java JMS canned code for gluing to the WebSphere JMS based on-the-wire mechanism.
 * This code is for the topicSpaces. The topicSpace for this code is ModelTopic/ModelUpdate
 * 
 */
public class ModelJMSHelper implements MessageListener, ExceptionListener
{

	/** The logger for this class */
	private static Logger logger = Logger.getLogger(ModelJMSHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	
	/**
	 * This value serves twice: as the value the subscriber selector requires in the ID property,
	 * and as the prefix of every ActionEvent command, for example "MODELCHANGEadd".
	 */
	public static final String modelChangePrefix = "MODELCHANGE";
	/**
	 * The named constants below index into this array, so reordering it changes what modifyChange,
	 * addChange and deleteChange hold.
	 */
	public static final String[] typeChanges = {"modify","add","delete"};
	public static final String modifyChange = typeChanges[0];
	public static final String addChange = typeChanges[1];
	public static final String deleteChange = typeChanges[2];
	
	/** The single instance of this object. */
	private static ModelJMSHelper idefault = null;

	/** The sibBusName where the sibusHost residues */
	private String sibBusName;
	/** The hostName of the sibusHost */
	private String hostName;
	/** The JMS topicSpace name from the SIBus */
	private String topicSpaceName = "ModelTopic";
	/** The JMS topic name from the SIBus */
	private String topicName = "ModelUpdate";
	/** The SIB Provider Endpoints for the SIBus */
	private String sibProviderEndpoints = null;
	
	/** The topic connection factory */
	private JmsTopicConnectionFactory topicConnectionFactory;
	/** The topic connection */
	private TopicConnection topicConnection;
	/** The JMS topic */
	private JmsTopic topic;
	/** The topic session */
	private TopicSession topicSession;
	/** The topic subscriber */
	private TopicSubscriber topicSubscriber;

	/** The listener list of registered listeners */
	private EventListenerList listenerList;	
	/**
	 * 
	 * @return the single instance, subscribed to the model topic
	 */
	public static synchronized ModelJMSHelper getDefault()
	{
		if (idefault == null)
		{
			// The instance is stored before connecting, and the class lock held by getDefault
			// keeps other callers out until setup ends.
			ModelJMSHelper.idefault = new ModelJMSHelper();
			// Get the port/host info from the JMSHelper
			idefault.setSibBusName(JMSHelper.getDefault().getSibBusName());
			idefault.setHostName(JMSHelper.getDefault().getHostName());
			idefault.setSibProviderEndpoints(JMSHelper.getDefault().getSibProviderEndpoints()); 
			// This blocks the calling thread, retrying every 10 seconds, until a subscriber is
			// created.
			idefault.JMSRetryReconnect();
			// The list is created only after subscribing. That is why onMessage checks
			// listenerList for null: messages arriving earlier are not passed on.
			idefault.listenerList = new EventListenerList();
		}

		return idefault;
	}

	/**
	 * 
	 * disconnectListener - disconnect the JMS listener
	 *  
	 */

	private void disconnectListener()
	{
		try
		{
			// The connection, subscriber and session are each closed in their own try, so one
			// failure does not skip the rest. All three fields are cleared afterwards regardless.
			if (topicConnection != null)
			{
				topicConnection.close();
			}
		} catch (Exception e)
		{
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}

		try
		{
			if (topicSubscriber != null)
			{
				topicSubscriber.close();
			}
		} catch (Exception f)
		{
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			f.printStackTrace();
		}

		try
		{
			if (topicSession != null)
			{
				topicSession.close();
			}
		} catch (Exception g)
		{
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			g.printStackTrace();
		}

		topicConnection = null;
		topicSubscriber = null;
		topicSession = null;

	}

	/**
	 * 
	 * create the topic subscriber
	 *  
	 */

	public synchronized void createSubscriber() throws Exception
	{
		// Any previous connection is torn down first, so a reconnect does not leave the old one
		// open.
		disconnectListener();
		try
		{
			topicConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
	        topicConnectionFactory.setBusName(getSibBusName());
	        topicConnectionFactory.setProviderEndpoints(getSibProviderEndpoints());

			topicConnection = topicConnectionFactory.createTopicConnection();
			topicSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			topic = (JmsTopic) topicSession.createTopic(getTopicName());
			// The topic space is applied only when one is configured.
			if (getTopicSpaceName() != null)
			{
				topic.setTopicSpace(getTopicSpaceName());
			}
		} catch (Exception e)
		{
			// On failure, partial resources are closed and the exception is rethrown, which makes
			// JMSReconnect return false.
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e.printStackTrace();
			throw e;
		}

		try
		{
			// Only messages whose ID property is "MODELCHANGE" are delivered to this subscriber.
			String messageSelector = "ID = '" + ModelJMSHelper.modelChangePrefix + "'";
			// With noLocal false, messages published on this same connection are also received.
			topicSubscriber = topicSession.createSubscriber(topic, messageSelector, false);
			// The listeners are set before start() so no message or error arrives without a
			// handler.
			topicSubscriber.setMessageListener(this);
			topicConnection.setExceptionListener(this);
			topicConnection.start();
		} catch (Exception e)
		{
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e.printStackTrace();
			throw e;
		}
	}

    /**
     * There is no retry limit. An interrupted sleep simply moves on to the next attempt.
     */
    private void JMSRetryReconnect() {
        boolean ret = JMSReconnect();
        
        for (; !ret; ret = JMSReconnect()) {
           logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds");
            try {
                Thread.sleep(1000 * 10); // wait 10 seconds
            } catch (Exception e) {
            }
        }
    }

    /**
     * This converts createSubscriber's exception into a boolean for the retry loop.
     */
    private boolean JMSReconnect() {
        try {

            createSubscriber();
            logger.log(Level.INFO, "JMS Reconnect Successful");
            return true;
        } catch (Exception e) {
            logger.log(Level.SEVERE, "JMS Reconnect Failed with Exception:" + e.getMessage());            
            return false;
        }
    }

	/**
	 * 
	 * handle the JMS message coming back from the server
	 * @param imsg Message
	 */
	 
	public void onMessage(Message imsg) {
		// build the string arg for the actionListeners
		String uri = null;
		String typeChange = null;
		String parenturi = null;
		ListNodeElement lne = null;
		System.out.println("ModelJMSHelper onMessage message received ");
		try {
			// A MapMessage must carry non-blank elementUri and typeChange entries. The trimmed URI
			// string becomes the event source.
			if (imsg instanceof MapMessage) {
				System.out.println("ModelJMSHelper onMessage MapMessage message received ");
				MapMessage msg = (MapMessage) imsg;
				uri = msg.getString("elementUri");
				typeChange = msg.getString("typeChange");

				if (!isValidString(uri)) {
					logger.log(Level.SEVERE, "CDIST0738E");
					return;
				} else {
					uri = uri.trim();
				}

				if (!isValidString(typeChange)) {

					logger.log(Level.SEVERE, "CDIST0739E");
					return;
				} else {
					typeChange = typeChange.trim();
				}
				int cnt = 0;

				// This is a case-insensitive linear search; cnt ends equal to the array length
				// when nothing matches. For example, "ADD" stops at index 1, while "rename" leaves
				// cnt at 3 and the message is dropped.
				for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
					if (ModelJMSHelper.typeChanges[cnt].equalsIgnoreCase(typeChange)) {
						break;
					}
				}

				if (cnt >= ModelJMSHelper.typeChanges.length) {
					logger.log(Level.SEVERE, "CDIST0740E", typeChange);
					// This builds "modify - add - delete - " for the informational log.
					StringBuffer res = new StringBuffer();

					for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
						res.append(ModelJMSHelper.typeChanges[cnt] + " - ");
					}
					// put out some information to the user log
					logger.log(Level.INFO, "CDIST0741I", res.toString());
					return;
				}

				if (listenerList != null) {
					// typeChange keeps the case it was sent in, so "Add" produces the command
					// "MODELCHANGEAdd".
					fireActionPerformed(typeChange, (Object) uri, listenerList);
				}
				return;

			} else if (imsg instanceof ObjectMessage) {
				System.out.println("ModelJMSHelper onMessage ObjectMessage message received ");
				ObjectMessage msg = (ObjectMessage) imsg;

				// For ObjectMessages, the change type is read from a string property, not from the
				// body.
				typeChange = msg.getStringProperty("typeChange");
				System.out.println("ModelJMSHelper onMessage ObjectMessage typeChange " + typeChange);

				if (!isValidString(typeChange)) {
					System.out.println("ModelJMSHelper onMessage ObjectMessage INVALID typeChange " + typeChange);
					logger.log(Level.SEVERE, "CDIST0739E");
					return;
				} else {
					typeChange = typeChange.trim();
				}

				int cnt = 0;

				for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
					if (ModelJMSHelper.typeChanges[cnt].equalsIgnoreCase(typeChange)) {
						break;
					}
				}

				if (cnt >= ModelJMSHelper.typeChanges.length) {
					System.out.println("ModelJMSHelper onMessage ObjectMessage typeChanges.length exceeded ");
					logger.log(Level.SEVERE, "CDIST0740E", typeChange);
					StringBuffer res = new StringBuffer();

					for (cnt = 0; cnt < ModelJMSHelper.typeChanges.length; cnt++) {
						res.append(ModelJMSHelper.typeChanges[cnt] + " - ");
					}
					// put out some information to the user log
					logger.log(Level.INFO, "CDIST0741I", res.toString());
					return;
				}

				// The body must be a non-null ListNodeElement; otherwise the message is logged and
				// dropped.
				Object dataObject = (Object) msg.getObject();

				if (dataObject == null) {
					logger.log(Level.SEVERE, "CDIST0742E");
					return;
				}

				if (!(dataObject instanceof ListNodeElement)) {
					logger.log(Level.SEVERE, "CDIST0743E", dataObject.getClass().getName());
					return;
				}

				lne = (ListNodeElement) dataObject;

				// Nodes without a valid parent ID are ignored.
				if (!isValidString(lne.getParentId())) {
					System.out.println("ModelJMSHelper onMessage ObjectMessage we have a bad parent ID then just return "  + lne.getParentId());
					logger.log(Level.INFO, "No Parent node specified for UID " + lne.getInfo().getId().getId());
					return;
				}
					
				// The message goes on only if the element ID is valid and its parent is already in
				// the local tree.
				if( !(isValidString(lne.getInfo().getId().getId())
									&& RSMDataRequestHelper.getDefault().getTreeNodeById(lne.getParentId(),
											RSMDataRequestHelper.getDefault().getRootNodeElement()) != null)) {

					System.out.println("ModelJMSHelper onMessage ObjectMessage ListNodeElement Not a add node we care about");
					logger.log(Level.INFO, "Not a add node we care about");
					return;
				}

				// lneOne is the node already in the tree with the same ID, or null when there is
				// none.
				ListNodeElement lneOne = RSMDataRequestHelper.getDefault().getTreeNodeById(lne.getInfo().getId().getId(),
						RSMDataRequestHelper.getDefault().getRootNodeElement());

				// The type is reconciled with the tree: an add for a node that is already present
				// becomes a modify, and a modify for a missing node becomes an add. A delete is
				// left unchanged. For example, "add" with lneOne found yields "modify".
				if (typeChange.equalsIgnoreCase(ModelJMSHelper.addChange) && lneOne != null) {
					System.out.println("ModelJMSHelper onMessage ObjectMessage changing type to modify because we found node in tree");
					typeChange = ModelJMSHelper.modifyChange;
				} else if (typeChange.equalsIgnoreCase(ModelJMSHelper.modifyChange) && lneOne == null) {
					System.out.println("ModelJMSHelper onMessage ObjectMessage changing type to add because we did not find node in tree");
					typeChange = ModelJMSHelper.addChange;
				}
					
				if (listenerList != null) {
					// For a modify, the existing tree node is replaced, and listeners receive both
					// the new and the old element.
					if (typeChange.equalsIgnoreCase(ModelJMSHelper.modifyChange)) {
						System.out.println("ModelJMSHelper onMessage ObjectMessage listenerList not NULL. It is a modifyChange ");
						if (lneOne != null) {

							//replace on the source tree the node that got modified
							RSMDataRequestHelper.getDefault().replaceAndAddTreeNode(lne.getParentId(), lne);
						}
						ModelChangeNotificationObject mcno = new ModelChangeNotificationObject();
						mcno.setNewElement(lne);
						mcno.setOldElement(lneOne);
						fireActionPerformed(typeChange, (Object) mcno, listenerList);
						return;
					} else {
						System.out.println("ModelJMSHelper onMessage ObjectMessage listenerList not NULL. It is NOT a modifyChange ");
						// For add and delete, the event source is the received ListNodeElement
						// itself, and the tree is not changed here.
						fireActionPerformed(typeChange, (Object) lne, listenerList);
					}
				}
				return;
			}

		} catch (Exception e) {
			// Any exception while handling a message is logged and printed, and that message is
			// not processed further.
			logger.log(Level.SEVERE, LogMessages.getMessage("ON_MESSAGEG_ERROR"));
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Handles JMS onException events.
	 * Reconnects when the cause is one of:
	 * com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException
	 * com.ibm.wsspi.sib.core.exception.SIConnectionLostException
	 * com.ibm.wsspi.sib.core.exception.SISessionDroppedException
	 * com.ibm.wsspi.sib.core.exception.SISessionUnavailableException
	 * 
	 * @param arg0 JMSException
	 */
    @Override
    public void onException(JMSException arg0) {
        logger.log(Level.SEVERE, "JMS Connection throwed Exception:" + arg0.getMessage());
        
        // Only these four cause types trigger a reconnect; any other exception is only logged. The
        // reconnect blocks the thread that delivered the exception until it succeeds.
        if ( (arg0.getCause() instanceof SIConnectionLostException) || 
                (arg0.getCause() instanceof SIConnectionDroppedException) || 
                (arg0.getCause() instanceof SISessionDroppedException) ||
                (arg0.getCause() instanceof SISessionUnavailableException) )  

            JMSRetryReconnect();   
     }
    
 
	/**
	 * 
	 * fireActionEvent sends an event to all registered listeners with some string metadata
	 * which describes the type of event being sent out. The toString of the sourceData
	 * object should stand for itself as the object that changed.
	 *  
	 */
	protected void fireActionPerformed(String rqstType, Object sourceData, EventListenerList listenerList) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent e = null;
		System.out.println("ModelJMSHelper fireActionPerformed called ");

		// EventListenerList stores pairs of class and listener, so the loop steps by two from the
		// end and calls the most recently added listener first. With two listeners the array has
		// length 4, and i takes the values 2 and then 0.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event:

				if (e == null) {
					// One event is built for the first matching listener and shared with the rest.
					// Its command is the prefix followed by the change type.
					e = new ActionEvent(sourceData, ActionEvent.ACTION_PERFORMED, ModelJMSHelper.modelChangePrefix + rqstType);
				}

				((ActionListener) listeners[i + 1]).actionPerformed(e);
				System.out.println("ModelJMSHelper fireActionPerformed actionPerformed called ");
			}
		}
	}

	/**
	 * 
	 * @param str  -
	 *            String
	 * @return true if str is not null, not blank and not "null"
	 */

	private static boolean isValidString(String str)
	{
		// This rejects null, whitespace-only strings and "null" in any case.
		if (str != null && str.trim().length() > 0 && !str.equalsIgnoreCase("null"))
		{
			return true;
		}
		return false;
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

	/**
	 * 
	 * @return topic name
	 */
	public String getTopicName() {
		return topicName;
	}

	/**
	 * 
	 * @param topicName 
	 */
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

	public void addAModelListener(ActionListener aListener) {
		// listenerList exists only on the instance built by getDefault.
		listenerList.add(ActionListener.class, aListener);
	}

	public void removeAModelListener(ActionListener aListener) {
		listenerList.remove(ActionListener.class, aListener);
	}

}
