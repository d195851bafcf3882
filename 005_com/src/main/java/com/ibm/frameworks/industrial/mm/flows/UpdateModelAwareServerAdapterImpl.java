/*
 * Sends a request over JMS publish/subscribe and waits up to a minute for a status reply. execute
 * opens a connection, a session and the topic MASAUpdate in topic space ModelTopic on bus IIFBus,
 * storing them in shared fields. It then subscribes with a selector on a fresh correlation ID,
 * publishes a MapMessage carrying that ID, and polls a flag the listener sets. The inner publisher
 * and subscriber use the outer session and topic, so initialize must run before either is built. A
 * finally block closes the publisher, the subscriber, then the connection and session on every
 * path.
 */
package com.ibm.frameworks.industrial.mm.flows;

import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.util.UUID;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

public class UpdateModelAwareServerAdapterImpl {

  /**
   * Built once per instance by getTopicConnectionFactory and then reused; the endpoint of the
   * first execute call stays in the factory even when later calls pass another one.
   */
  protected JmsTopicConnectionFactory topicConnectionFactory = null;
  protected TopicConnection topicConnection;
  protected JmsTopic topic;
  protected TopicSession topicSession;
  protected String endPoint = null;
  /**
   * Written by the subscriber's listener thread and read by execute after the wait.
   */
  protected String response = null;

  public static final String TOPICSPACE = "ModelTopic";
  public static final String TOPIC = "MASAUpdate";

  private Object getMyService() {
		ServiceManager serviceManager = ServiceManager.INSTANCE;
		return serviceManager.locateService("self");
  }

  /**
   * Returns "Completed" or "Failed" from the reply, or null if nothing conclusive arrives within
   * the wait or setup fails. response is reset at the start of each call. A null adapterID fails
   * on unboxing at publishMessage and is caught, giving the
   * same result.
   */
  public String execute(String sibEndPoint, String operation,  Integer adapterID) {
    endPoint = sibEndPoint;
    response = null;

    // The random UUID ties the reply to this request; its text holds only hex digits and hyphens,
    // so it fits inside the quoted selector string without escaping.
    String correlationID = UUID.randomUUID().toString();
    MsgPublisher pub = null;
    MsgSubscriber sub = null;
    try {
      initialize();
      pub = new MsgPublisher();
      // The subscriber is started before the publish so the reply cannot arrive before anyone
      // listens. It subscribes on another thread, which is joined before the publish goes out.
      sub = startSubscriber(correlationID);
      pub.publishMessage(operation, adapterID, correlationID);
      // Don't WAIT more than 60 seconds
      int timeout = 60;
      int elapsed = 0;
      // done is checked before each 10-second sleep, so a reply that is already in skips the wait,
      // while one arriving mid-sleep is seen only when that sleep ends; after six sleeps elapsed
      // reaches 60 and the loop stops.
      while (!sub.isDone() && elapsed < timeout) {
        try {
          Thread.sleep(10000);
          elapsed += 10;
          System.out.println(
            "UpdateModelAwareServerAdapterImpl::execute: waiting... ("
              + elapsed + " seconds elapsed)");
        } catch (Exception e1) {
          // An interrupted sleep lands here without adding to elapsed, so that round does not
          // count toward the 60 seconds.
          System.out.println(
            "UpdateModelAwareServerAdapterImpl::execute: error: " + e1);
        }
      }
    } catch (Exception e) {
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::execute: error: "
          + e);
    } finally {
      if (pub != null) {
        pub.disconnect();
      }
      if (sub != null) {
        sub.disconnect();
      }
      disconnect();
    }

    // Holds whatever the listener last stored; after a timeout with no conclusive reply it is
    // still null from the reset at the start.
    return response;
  }

  /**
   * Runs subscribe on its own thread and joins it, so the subscription and connection start are
   * finished when this returns. A failure inside subscribe is only printed and the subscriber is
   * still returned with done false, so execute waits the full 60 seconds and returns null.
   */
  protected MsgSubscriber startSubscriber(String correlationID) throws Exception {
    final String correlID = correlationID;
    final MsgSubscriber sub = new MsgSubscriber();

    Runnable work = new Runnable() {
      public void run() {
        try {
          sub.subscribe(correlID);
        } catch (Exception e) {
          e.printStackTrace();
          System.out.println("UpdateModelAwareServerAdapterImpl::startSubscriber error: " + e.toString());
        }
      }
    };
    Thread th1 = new Thread(work, "MsgSubscriber thread");
    th1.start();
    th1.join();
    return sub;
  }

  protected void initialize() throws Exception {
    try {
      TopicConnectionFactory factory = getTopicConnectionFactory();

      System.out.println(
        "UpdateModelAwareServerAdapterImpl::initialize: creating topicConnection");
      topicConnection = factory.createTopicConnection();

      System.out.println(
        "UpdateModelAwareServerAdapterImpl::initialize: creating topicSession");
      // Non-transacted with automatic acknowledgement; the publisher, the subscriber and the
      // request message all come from this one session.
      topicSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

      System.out.println(
        "UpdateModelAwareServerAdapterImpl::initialize: creating topic");
      topic = (JmsTopic) topicSession.createTopic(TOPIC);
      topic.setTopicSpace(TOPICSPACE);
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("UpdateModelAwareServerAdapterImpl::initialize error: " + e.toString());
      throw e;
    }
  }

  /**
   * Closes the connection and then the session, each in its own try so that one failure does not
   * skip the other, then clears both fields; the topic and the cached factory are kept.
   */
  protected void disconnect() {
    try {
      if (topicConnection != null) {
        System.out.println(
          "UpdateModelAwareServerAdapterImpl::disconnect: closing topicConnection");
        topicConnection.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::disconnect: topicConnection.close() error: "
          + e.toString());
    }
    try {
      if (topicSession != null) {
        System.out.println(
          "UpdateModelAwareServerAdapterImpl::disconnect: closing topicSession");
        topicSession.close();
      }
    } catch (Exception g) {
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::disconnect: topicSession.close() error: "
          + g.toString());
      g.printStackTrace();
    }
    topicConnection = null;
    topicSession = null;
  }

  protected TopicConnectionFactory getTopicConnectionFactory() throws JMSException {
    if (topicConnectionFactory == null) {
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::getTopicConnectionFactory: creating topicConnectionFactory for endpoint = ["
          + endPoint
          + "]");
      // Targets bus IIFBus at the current endPoint, which execute sets before initialize reaches
      // here.
      topicConnectionFactory =
        JmsFactoryFactory.getInstance().createTopicConnectionFactory();
      topicConnectionFactory.setBusName("IIFBus");
      topicConnectionFactory.setProviderEndpoints(endPoint);
    }
    return topicConnectionFactory;
  }

	/**
	 * Listens on the topic for the status reply whose JMS correlation ID
	 * matches the request, and records the outcome in the response.
	 */
  private class MsgSubscriber implements MessageListener {
    TopicSubscriber topicSubscriber = null;
    boolean done = false;
    Message reply = null;

    public MsgSubscriber() throws Exception {
 
    }

    public boolean isDone() {
      return done;
    }

    public void subscribe(String correlationID) throws Exception {
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::MsgSubscriber:subscribe: correlationID = ["
          + correlationID
          + "]");
      // The selector passes only messages whose JMSCorrelationID equals the request's ID. noLocal
      // true keeps messages published on this same connection, such as the request itself, from
      // reaching this listener.
      topicSubscriber =
      	topicSession.createSubscriber(
          topic,
          "JMSCorrelationID ='" + correlationID + "'",
          true);
      topicSubscriber.setMessageListener(this);

      // Start receiving incoming messages
      topicConnection.start();
    }

    protected void disconnect() {
      try {
        if (topicSubscriber != null) {
          System.out.println(
            "UpdateModelAwareServerAdapterImpl::MsgSubscriber:disconnect: closing topicSubscriber");
          topicSubscriber.close();
        }
      } catch (Exception f) {
        System.out.println(
          "UpdateModelAwareServerAdapterImpl::MsgSubscriber:disconnect: error: "
            + f.toString());
        f.printStackTrace();
      }
      topicSubscriber = null;
    }

    /**
     * Delivery keeps running after done is set, so a later conclusive MapMessage overwrites
     * response until the subscriber is closed.
     */
    public void onMessage(Message message) {

      if (message instanceof TextMessage) {
        TextMessage msg = (TextMessage) message;
        try {
          System.out.println("SUBSCRIBER:  Reading message: " + msg.getText());
        } catch (JMSException e) {
          System.err.println("Exception in onMessage(): " + e.toString());
        }
      } else if (message instanceof MapMessage) {
        try {
          MapMessage msg = (MapMessage) message;
          System.out.println(
            "SUBSCRIBER: Reading message: " + msg.toString());
          String tempResponse = msg.getString("statusMessage");
          // A null statusMessage, or one containing Started, counts as interim and is ignored.
          // Otherwise, text containing Completed gives Completed and anything else gives Failed.
          // For example, Job Started is skipped, Job Completed gives Completed and Error gives
          // Failed; text holding both words is skipped.
          if (tempResponse != null && tempResponse.indexOf("Started") == -1) {
            if (tempResponse.indexOf("Completed") != -1) {
              response = "Completed";
            } else {
              response = "Failed";
            }
            done = true;
          }
        } catch (JMSException e) {
          System.err.println("Exception in onMessage(): " + e.toString());
        }
      }
    }
  }

  private class MsgPublisher {
    private TopicPublisher topicPublisher;

    public MsgPublisher() throws Exception {
      try {
        System.out.println(
          "UpdateModelAwareServerAdapterImpl::MsgPublisher:<init>: creating topicPublisher");
        // Needs the session and topic from initialize. A failure is printed and rethrown, so pub
        // stays null in execute and the finally block skips it.
        topicPublisher = topicSession.createPublisher(topic);
      } catch (Exception e) {
        disconnect();
        e.printStackTrace();
        System.out.println("UpdateModelAwareServerAdapterImpl::MsgPublisher:<init> error1: " + e.toString());
        throw e;
      }
    }

    /**
     * The operation and adapter ID travel as message properties, not map entries, so the map body
     * is empty; the correlation ID is what the subscriber's selector matches on the reply.
     */
    public void publishMessage(
      String action,
      int adapterID, String correlationID) throws Exception {

      MapMessage mapMessage = topicSession.createMapMessage();
      mapMessage.setIntProperty("adapterID", adapterID);
      mapMessage.setStringProperty("typeRequest", action);
      mapMessage.setJMSCorrelationID(correlationID);

      // Send the message
      topicPublisher.send(mapMessage);
      System.out.println(
        "UpdateModelAwareServerAdapterImpl::MsgPublisher:publishMessage: message = ["
          + mapMessage
          + "]");

    }

    /**
     * Clears the field even when close fails, so a second call does nothing.
     */
    protected void disconnect() {
      try {
        if (topicPublisher != null) {
          System.out.println(
            "UpdateModelAwareServerAdapterImpl::MsgPublisher:disconnect: closing topicPublisher");
          topicPublisher.close();
        }
      } catch (Exception f) {
        System.out.println(
          "UpdateModelAwareServerAdapterImpl::MsgPublisher:disconnect: error: "
            + f.toString());
        f.printStackTrace();
      }
      topicPublisher = null;
    }
  }
}
