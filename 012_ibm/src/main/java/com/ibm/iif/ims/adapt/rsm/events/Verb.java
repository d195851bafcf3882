/*
 * Kinds of change an EventDto can report for a resource.
 */
package com.ibm.iif.ims.adapt.rsm.events;

public enum Verb {
	CREATED,
	CHANGED,
	CLOSED,
	CANCELED, 
	DELETED
}
