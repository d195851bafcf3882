// Stand-in for the process engine's client API: a message (a business object or a WSIF message)
// carried to or from the engine.
package com.ibm.bpe.api;

import java.io.Serializable;

public class ClientObjectWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object object;

    public ClientObjectWrapper() {
        this(null);
    }

    public ClientObjectWrapper(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
