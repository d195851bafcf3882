// Stand-in for the service integration bus JMS client's queue: a queue by its name.
package com.ibm.websphere.sib.api.jms;

import javax.jms.Queue;

public interface JmsQueue extends Queue {
}
