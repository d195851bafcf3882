package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The outcome of deleting one instance.
 */
public class DeleteResponse extends LifeCycleResponse implements Serializable {

	/**
	 * Adds no fields; uri, success and the fault come from LifeCycleResponse.
	 */
	private static final long serialVersionUID = 1L;
}
