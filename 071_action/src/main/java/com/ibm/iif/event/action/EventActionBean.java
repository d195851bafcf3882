package com.ibm.iif.event.action;

import com.ibm.eventmanagement.eventdefinition.helper.JsonHelper;
import com.ibm.iif.event.action.utility.TopicFinder;
import com.ibm.iif.event.utility.JMSHelper;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that publishes an event action message on a dynamic JMS topic.
 */
public class EventActionBean implements SessionBean {
	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;

	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Formats the message and publishes it on the topic of its scenario instance.
	 */
	public void execute(Map<String, Object> messageFromQueue) {

		// Only String and String[] values survive formatting, so every later lookup sees plain
		// strings.
		Map<String, Object> messageMap = format(messageFromQueue);

		JSONObject jsonMessage = new JsonHelper()
				.createEventPublishJson(messageMap);
		try {
			// A serialization failure here only skips the log line; publishing still goes ahead.
			System.out.println("Action Message : " + jsonMessage.serialize());
		} catch (IOException e) {
			e.printStackTrace();
		}

		String connFactoryJNDIName = "jms/DefaultEventTCF";
		JMSHelper jmsHelper = new JMSHelper();
		//topic name is in the form category/commonPath/{scenarioInstanceId}
		String topicName = new TopicFinder().find(messageMap);

		//publish on dynamic topic
		JSONObject json = new JSONObject();
		// The envelope carries the topic in "channel" and the event JSON in "data".
		json.put("channel", topicName);
		
		json.put("data", jsonMessage);
		try {
			jmsHelper.publishMessageToDynamicTopic(json.serialize(),connFactoryJNDIName, topicName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats the provided message to a more simple map.
	 * 
	 * @param message
	 *            the message
	 * @return the better more simplified map
	 */
	private Map<String, Object> format(Map<String, Object> message) {

		Map<String, Object> messageMap = new HashMap<String, Object>();

		Iterator<String> iterator = message.keySet().iterator();

		Object value = null;
		String key = null;

		while (iterator.hasNext()) {
			key = iterator.next();
			value = message.get(key);

			// Only the first element of a String[] is kept. An empty array throws
			// ArrayIndexOutOfBoundsException.
			if (value instanceof String[]) {
				messageMap.put(key, ((String[]) value)[0]);
			} else if (value instanceof String) {
				messageMap.put(key, value);
			}
		}

		return messageMap;
	}
}
