// Stand-in for the vendor JDK's JCE provider "IBMJCE": a provider of that name whose cipher, key,
// MAC and digest services are the JDK's own (SunJCE's), handed on unchanged. The start registers
// it (appserver.Start.boot).
package com.ibm.crypto.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

public final class IBMJCE extends Provider {

    private static final long serialVersionUID = 1L;

    public IBMJCE() {
        super("IBMJCE", 1.0, "the JDK's SunJCE services under the name IBMJCE");
        for (final Service s : Security.getProvider("SunJCE").getServices()) {
            // Aliases are dropped: an algorithm named by a SunJCE alias is not found.
            putService(new Service(this, s.getType(), s.getAlgorithm(), s.getClassName(), null, null) {
                public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                    return s.newInstance(parameter);
                }

                public boolean supportsParameter(Object parameter) {
                    return s.supportsParameter(parameter);
                }
            });
        }
    }

    /** Registers the provider once (after the JDK's own). */
    public static synchronized void register() {
        if (Security.getProvider("IBMJCE") == null) {
            Security.addProvider(new IBMJCE());
        }
    }
}
