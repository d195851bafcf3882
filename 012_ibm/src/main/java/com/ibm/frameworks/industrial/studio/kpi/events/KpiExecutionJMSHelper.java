/*
 * Keeps one topic subscription to KPI execution events on a WebSphere service integration bus and
 * hands each delivered message to per-instance listeners. The constructor opens the connection and
 * session, then starts a thread whose only job is to stay alive until shutdown. Registrations go
 * to the shared KpiMasterExecutionListener. Whenever the set of watched instance URIs gains or
 * loses a URI, the subscriber is replaced by one whose message selector covers exactly those URIs,
 * and the master listener receives its messages.
 */
package com.ibm.frameworks.industrial.studio.kpi.events;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

@SuppressWarnings("all")
public class KpiExecutionJMSHelper implements Runnable {

	public static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Corp\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

	private static KpiExecutionJMSHelper instance;

	/**
	 * Creates the shared helper on the first call. A JMSException from connection setup is
	 * rethrown as a RuntimeException, and no instance is stored.
	 */
	public static KpiExecutionJMSHelper getInstance() {
		if (instance == null) {
			try {
				instance = new KpiExecutionJMSHelper();
			} catch (JMSException e) {
				throw new RuntimeException(e);
			}
		}
		return instance;
	}

	private Thread thread;
	private boolean listening = true;

	private JmsTopic topic;
	private TopicSession topicSession;
	/** Subscriber for listening to execution events. This will be reset any time a filter changes. */
	private TopicSubscriber topicSubscriber;

	/** Single master listener for all new execution events. This will decide which listener gets a notification. */
	private final KpiMasterExecutionListener masterListener = new KpiMasterExecutionListener();

	private static final String TOPIC_NAME =
	        "KpiExecutionEventTopic";
	private static final String TOPIC_SPACE =
	        "KpiExecutionEventTopicSpace";


	/**
	 * Connection setup runs first, so a failure throws before the keep-alive thread is started.
	 */
	public KpiExecutionJMSHelper() throws JMSException {
		initListener();
		thread = new Thread(this);
		thread.start();
	}

	public void shutdown() {
		listening = false;
	}

	/**
	 * The URI is checked before registering, so the subscriber is rebuilt only when this URI is
	 * new. Adding another listener for a URI already in the selector needs no change. JMS errors
	 * are printed, not thrown.
	 */
	public synchronized void listenForKpiExecution(String kpiInstanceUri, KpiExecutionListener listener) {
		try {
			synchronized (masterListener) {
				boolean listeningForInstance = masterListener.isListeningForKpiInstance(kpiInstanceUri);
				masterListener.listenForKpiExecution(kpiInstanceUri, listener);
				if (!listeningForInstance) {
					updateMessageSelector();
				}
			}
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After removal, the selector is rebuilt only when no listener is left for the URI.
	 */
	public synchronized void stopListeningForKpiExecution(String kpiInstanceUri, KpiExecutionListener listener) {
		try {
			synchronized (masterListener) {
				masterListener.stopListeningForKpiExecution(kpiInstanceUri, listener);
				if (!masterListener.isListeningForKpiInstance(kpiInstanceUri)) {
					updateMessageSelector();
				}
			}
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The new subscriber is created before the old one is closed. noLocal is false, so messages
	 * published on this same connection are also received.
	 */
	private void updateMessageSelector() throws JMSException {
		TopicSubscriber newTopicSubscriber = topicSession.createSubscriber(topic, masterListener.createMessageSelector(), false);
		if (topicSubscriber != null) {
			topicSubscriber.close();
		}
		topicSubscriber = newTopicSubscriber;
		topicSubscriber.setMessageListener(masterListener);
	}

	private void initListener() throws JMSException {
		JmsTopicConnectionFactory topicConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
		topicConnectionFactory.setBusName(JMSBaseHelper.getSibBusName());
	    topicConnectionFactory.setProviderEndpoints(JMSBaseHelper.getSibProviderEndpoints());
		TopicConnection connection = (TopicConnection) topicConnectionFactory.createConnection();
		topicSession = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
		topic = (JmsTopic) topicSession.createTopic(TOPIC_NAME);
		topic.setTopicSpace(TOPIC_SPACE);
		// Messages are not delivered to listeners until the connection is started.
		connection.start();
	}

	@Override
	public void run() {
		// Keeps a non-daemon thread alive until shutdown() is called
		while (listening) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

	}

}
