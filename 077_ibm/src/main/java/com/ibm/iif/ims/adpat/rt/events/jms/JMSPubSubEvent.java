/*
 * Carries a map payload for a topic channel, along with the JMS delivery mode, priority and time
 * to live, which JMSEventPropagator reads back by header name. The channel also serves as the
 * target, and the target type is always 1, the topic case the propagator accepts.
 */
package com.ibm.iif.ims.adpat.rt.events.jms;

import com.ibm.iif.ims.adapt.rt.events.Event;

import java.util.HashMap;

import javax.jms.DeliveryMode;
import javax.jms.Message;

/**
 * Map event published to a JMS topic channel, with its JMS header settings.
 */
public class JMSPubSubEvent implements Event
{
  /**
   * The map is held by reference; a null map makes propagateEvent reject the event.
   */
  private HashMap data = null;
  private String channel = null;
  private int jmsDeliveryMode = DeliveryMode.PERSISTENT; // the default is anticipated to be persistent
  private int jmsPriority = Message.DEFAULT_PRIORITY;    // the default priority is 4
  private long jmsTimeToLive = 0;                        // the default is "no expiration"
  
  public JMSPubSubEvent(String channel, HashMap m)
  {
  	this.channel = channel;
    this.data = m;
  }

  public Object getData()
  {
    return data;
  }

  /**
   * Matches the three header names exactly and boxes the current field value; any other name
   * returns null, and a null name throws NullPointerException.
   */
  public Object getHeaderAttribute(String name)
  {
    if (name.equals(JMSEventPropagator.EVENT_HEADER_ATTRIBUTE_NAME_JMS_DELIVERY_MODE))
    {
      return new Integer(jmsDeliveryMode);
    }

    if (name.equals(JMSEventPropagator.EVENT_HEADER_ATTRIBUTE_NAME_JMS_PRIORITY))
    {
      return new Integer(jmsPriority);
    }

    if (name.equals(JMSEventPropagator.EVENT_HEADER_ATTRIBUTE_NAME_JMS_TIME_TO_LIVE))
    {
      return new Long(jmsTimeToLive);
    }
    return null;
  }
  
  public String getTarget()
  {
    return channel;
  }

  public int getTargetType()
  {
    return 1; // topic
  }

public int getJmsDeliveryMode() {
	return jmsDeliveryMode;
}

public void setJmsDeliveryMode(int jmsDeliveryMode) {
	this.jmsDeliveryMode = jmsDeliveryMode;
}

public int getJmsPriority() {
	return jmsPriority;
}

public void setJmsPriority(int jmsPriority) {
	this.jmsPriority = jmsPriority;
}

public long getJmsTimeToLive() {
	return jmsTimeToLive;
}

public void setJmsTimeToLive(long jmsTimeToLive) {
	this.jmsTimeToLive = jmsTimeToLive;
}

public String getChannel() {
	return channel;
}

/**
 * This also changes the target, since getTarget returns this field.
 */
public void setChannel(String channel) {
	this.channel = channel;
}

public void setData(HashMap data) {
	this.data = data;
}

}
