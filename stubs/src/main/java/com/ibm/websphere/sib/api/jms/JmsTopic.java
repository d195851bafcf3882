// Stand-in for the service integration bus JMS client's topic: a topic name within a topic space.
// The broker of the start has one space, so the topic space is kept but does not change the topic.
package com.ibm.websphere.sib.api.jms;

import javax.jms.Topic;

public interface JmsTopic extends Topic {

    void setTopicSpace(String topicSpace);

    String getTopicSpace();
}
