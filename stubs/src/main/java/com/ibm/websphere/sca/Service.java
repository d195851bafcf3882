// Stand-in for the service component runtime's client view of a service (a component, a reference
// or an import, from ServiceManager): an operation invoked by name with its input (one value, an
// Object[] for several parameters, or null for none) and its output returned.
package com.ibm.websphere.sca;

public interface Service {

    Object invoke(String operationName, Object input);
}
