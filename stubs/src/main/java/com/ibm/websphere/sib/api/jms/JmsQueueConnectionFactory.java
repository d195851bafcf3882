// Stand-in for the service integration bus JMS client's queue connection factory.
package com.ibm.websphere.sib.api.jms;

import javax.jms.QueueConnectionFactory;

public interface JmsQueueConnectionFactory extends JmsConnectionFactory, QueueConnectionFactory {
}
