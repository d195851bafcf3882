/*
 * Runs a polling JMS publisher. createPublisher opens a connection, session and topic publisher,
 * and publishToSubscribers then repeatedly reads variables and their subscriber handles from the
 * shared RTAccessTestHelper, publishing one JSON text message per handle. publishToSubscribers
 * owns the lifecycle: setup, a loop until setShouldContinue(false), and closeAll in its finally.
 * The connection, session, publisher and temporary topic fields are shared across these methods,
 * so publishMessage assumes createPublisher succeeded. When setup fails or the loop throws, the
 * helper's publisher is cleared, and after a loop failure the helper is also asked to create a
 * replacement.
 */
package com.ibm.frameworks.industrial.rtaccess;

import java.util.ArrayList;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class RTPublisher {
	private boolean shouldContinue = true;
	private TopicConnectionFactory jmsTCF;
	private TopicConnection conn ;
	private TopicSession session;
	private TopicPublisher pub;
	private Topic tpc;
	private Topic tempTpc; //temporary Destination
	
	
	public boolean isShouldContinue() {
		return shouldContinue;
	}

	public void setShouldContinue(boolean shouldContinue) {
		this.shouldContinue = shouldContinue;
	}

	public void publishToSubscribers(){
		String unitOfMeasurement = "fer";
		try{	
			createPublisher();
			// A null session means setup failed. The helper's publisher is cleared so it does not
			// keep this instance, and the finally still runs closeAll.
			if (session == null) {
				RTAccessTestHelper.getDefault().setPublisher(null);
				return;
			}
			while(isShouldContinue()){
				ArrayList<String> varList = RTAccessTestHelper.getDefault().getVariables();
				if(varList != null){
					for(int i = 0 ; i< varList.size() ; i++ ){
						ArrayList<String> hndlList = RTAccessTestHelper.getDefault().getHandlesForVariable(varList.get(i));
						if(hndlList != null && hndlList.size() > 0){
							// One random reading in [0, 100) per variable per round, and every
							// handle subscribed to that variable gets the same value, for example
							// {"data":"42.5","UOM":"fer"}.
							double val = Math.random() * 100.0 ;
							for(int j = 0 ; j< hndlList.size() ; j++  ){
								String dataStr = "{\"data\":\"" + Double.toString(val) + "\",\"UOM\":\"" + unitOfMeasurement + "\"}";
								publishMessage(dataStr, hndlList.get(j),varList.get(i));
							}
						}
					}
				}
				try{
					// Waits 5000 ms between rounds. An interrupt is ignored, so the loop ends only
					// when the shouldContinue flag is seen false at its head.
					Thread.currentThread().sleep(5000);
				}catch(Exception e){}
			}
		} catch (Exception e2) {
			// Reached for failures outside publishMessage, such as from the helper calls, since
			// publish errors are handled inside publishMessage and do not end the loop.
			RTAccessTestHelper.getDefault().setPublisher(null);
			RTAccessTestHelper.getDefault().createPublisherIfNeeded();
		
		}
		finally{
			closeAll();
		}
	}
	
	/**
	 * Stores the factory in the jmsTCF field as well as returning it; a lookup or narrowing
	 * failure is printed and rethrown.
	 */
	private TopicConnectionFactory getTopicConnectionFactory(InitialContext initCtx)throws Exception {
		try {
			// get JMSTopicConnectionFactory resource ref
			java.lang.Object o = initCtx.lookup("java:comp/env/jms/TCF");
			jmsTCF = (TopicConnectionFactory) PortableRemoteObject.narrow(o,TopicConnectionFactory.class);
		} 
		catch (Exception e2) {
			System.out.println("JMS exception getting JmsTopicConnectionFactory."+ e2.toString());
			throw e2;
		}
		return jmsTCF;
	}
	
	
	/**
	 * Also stores the topic in the tpc field; a naming failure is printed and rethrown.
	 */
	private Topic getTopic(InitialContext initCtx) throws NamingException {
		try {
			java.lang.Object o = initCtx.lookup("java:comp/env/jms/pubTopic");
			tpc = (Topic) PortableRemoteObject.narrow(o, Topic.class);
		} catch (NamingException e1) {
			System.out.println("Naming exception getting Topic." + e1.toString());
			throw e1;
		}
		return tpc;
	}
	
	/**
	 * Failures are only printed and close what was opened, and "finish" is returned either way; a
	 * failed start leaves the session null.
	 */
	public String createPublisher()
	{
		InitialContext initCtx = null;
		// Steps follow their dependencies: connection, session, topic, a temporary topic used as
		// reply-to, then the publisher, with start last so nothing flows before the publisher
		// exists.
		try {
			//Get initial context
			initCtx = new InitialContext();
			//Get topic connection factory
			jmsTCF = getTopicConnectionFactory(initCtx);
			//Create topic connection
			conn = jmsTCF.createTopicConnection();
			//Create topic session
			session = conn.createTopicSession(false, (TopicSession.AUTO_ACKNOWLEDGE));
			//getTopic from context
			tpc = getTopic(initCtx);
			//create temp destination
			tempTpc = session.createTemporaryTopic();
			//Create publisher
			pub = session.createPublisher(tpc);
			//Start connection
			conn.start();

		}catch (Exception e) 
		{ 
			e.printStackTrace();
			closeAll();
		}
		return "finish";
	}
	
	public void publishMessage(String data, String handle, String variableName)
	{
		try {
			TextMessage msg = session.createTextMessage();
			// EVENTTYPE carries the variable name and ID the subscriber handle.
			msg.setStringProperty("EVENTTYPE", variableName);
			msg.setStringProperty("ID",handle);
			msg.setText(data);
			msg.setJMSReplyTo(tempTpc);
			// Persistent delivery at default priority with a time-to-live of 1800000 ms, which is
			// 30 minutes; a JMSException is printed and not propagated, so the caller's loop keeps
			// going.
			pub.publish(msg, DeliveryMode.PERSISTENT, Message.DEFAULT_PRIORITY, 1800000);

			System.out.println("Published Message");
		} catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * Closes the session before its connection, each in its own try so one failure does not skip
	 * the other. Both fields are then nulled, so a second call, as happens after a failed
	 * createPublisher inside publishToSubscribers, does nothing.
	 */
	public void closeAll(){
		try{
			//CLose the session
			if (session != null) session.close();
		}catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
		}

		try{
			//Close connection
			if (conn != null) conn.close();
		}catch (JMSException e) {
			System.out.println(e.toString());
			e.printStackTrace(System.out);
		}
		conn = null;
		session = null;
	}
	

}
