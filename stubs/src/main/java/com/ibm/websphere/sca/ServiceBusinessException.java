// Stand-in for the service component runtime's business fault: thrown by a component's operation
// and passed to its caller unchanged, with the fault name it gives.
package com.ibm.websphere.sca;

public class ServiceBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String faultName;

    public ServiceBusinessException(Object data) {
        this(data, null);
    }

    public ServiceBusinessException(Object data, String faultName) {
        super(String.valueOf(data));
        this.faultName = faultName;
    }

    public String getFaultName() {
        return faultName;
    }
}
