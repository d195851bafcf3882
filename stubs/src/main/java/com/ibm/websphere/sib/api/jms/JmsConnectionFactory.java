// Stand-in for the service integration bus JMS client's connection factory settings: the bus
// name, user and provider endpoints are kept; connections go to the ActiveMQ broker of the start
// (JmsFactoryFactory).
package com.ibm.websphere.sib.api.jms;

import javax.jms.ConnectionFactory;

public interface JmsConnectionFactory extends ConnectionFactory {

    void setBusName(String busName);

    void setUserName(String userName);

    void setPassword(String password);

    void setProviderEndpoints(String endpoints);
}
