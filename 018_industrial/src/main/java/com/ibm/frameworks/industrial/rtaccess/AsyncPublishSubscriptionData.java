/*
 * Runs as a work item that gets the publisher from the default helper and calls
 * publishToSubscribers on it. A missing publisher, or any exception from publishing, is caught and
 * printed to standard output rather than passed to the caller.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.websphere.asynchbeans.Work;

/**
 * Work manager Work item that starts the publisher of the RTAccessTest
 */

public class AsyncPublishSubscriptionData implements Work {

    public AsyncPublishSubscriptionData() {
    }

    public void release() {
    }

    public void run() {
        try {
            if (RTAccessTestHelper.getDefault().getPublisher() == null) {
                throw new Exception("Publisher was not created properly by helper class");
            }
            RTAccessTestHelper.getDefault().getPublisher().publishToSubscribers();
        } catch (Exception e) {
            System.out.println("Exception occurred in starting RTAcessTest publisher: " + e.toString());
        }
    }

}
