/*
 * Accepts a Callback, whose on_event takes ResourceChangeEvent objects, and reports a current
 * version number.
 */
package com.ibm.GDAEvents;

public interface EventService {

    public void callback(Callback cb);
    public long current_version();
}
