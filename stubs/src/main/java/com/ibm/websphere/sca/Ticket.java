// Stand-in for the service component runtime's ticket of an asynchronous invocation (the type of
// the components' response callbacks).
package com.ibm.websphere.sca;

public interface Ticket {
}
