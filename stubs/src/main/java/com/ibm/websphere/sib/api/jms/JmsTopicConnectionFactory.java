// Stand-in for the service integration bus JMS client's topic connection factory.
package com.ibm.websphere.sib.api.jms;

import javax.jms.TopicConnectionFactory;

public interface JmsTopicConnectionFactory extends JmsConnectionFactory, TopicConnectionFactory {
}
