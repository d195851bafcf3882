/*
 * Contract for registering the Observer to be notified.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

public interface Subject {
    void addObserver(Observer obserber);
	
}
