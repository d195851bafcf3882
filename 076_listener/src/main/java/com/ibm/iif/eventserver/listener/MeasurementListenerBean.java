/*
 * Message-driven bean that, for each JMS message it receives, looks up four property names through
 * PropertyLoader and reads those string properties from the message.
 */
package com.ibm.iif.eventserver.listener;

import com.ibm.iif.utility.PropertyLoader;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

public class MeasurementListenerBean implements MessageDrivenBean, MessageListener {

	/**
	 * Set by the EJB container through setMessageDrivenContext; null until then.
	 */
	private MessageDrivenContext fMessageDrivenCtx;

	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}

	public void setMessageDrivenContext(MessageDrivenContext context) {
		fMessageDrivenCtx = context;
	}

	public void ejbCreate() {
	}

	/**
	 * Reads the measurement properties from the message; the values are
	 * not processed any further.
	 */
	public void onMessage(Message message) {
		// A new loader is created for every message, so the name lookups repeat on each delivery.
		PropertyLoader propLoader = new PropertyLoader();
		try {
			message.getStringProperty(propLoader
					.getString("measurement.property.instanceid"));
			message.getStringProperty(propLoader
					.getString("measurement.property.propertyid"));
			message.getStringProperty(propLoader
					.getString("measurement.property.value"));
			message.getStringProperty(propLoader
					.getString("measurement.property.quality"));
		} catch (JMSException e) {
			// A failed read is only printed; onMessage still returns normally.
			e.printStackTrace();
		}
	}

	public void ejbRemove() {

	}

}
