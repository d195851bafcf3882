package com.ibm.frameworks.industrial.rest.client.auth;

/** 
 * Class used to capture the provided credentials on thread local for use later.
 * 
 * 
 */
public final class RestClientAuthenticator {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
	
    /**
     * Each thread sees only the authentication it set itself. A value set on one thread is never
     * visible to calls made from another thread.
     */
    private final static ThreadLocal<RestAuthentication> authenticationPlaceholder = new ThreadLocal<>();

    /**
     * Set the RestAuthentication on thread local
     * @param authentication
     */
    public static void setAuthentication(final RestAuthentication authentication) {

        // Replaces any authentication this thread set earlier. Passing null has the same effect as
        // clearAuthentication.
        authenticationPlaceholder.set(authentication);
    }

    /**
     * Retrieve the RestAuthentication off thread local
     * @return RestAuthentication
     */
    public static RestAuthentication getRestAuthentication() {

        // Returns null if this thread never set an authentication or has cleared it.
        return authenticationPlaceholder.get();
    }

    /** 
     * Clear the RestAuthentication on thread local
     * 
     */
    public static void clearAuthentication() {

        // This sets the value to null but leaves the thread-local entry in place. Call it once a
        // request is done, so that a pooled thread does not carry these credentials into its next
        // task.
        authenticationPlaceholder.set(null);
    }

}
