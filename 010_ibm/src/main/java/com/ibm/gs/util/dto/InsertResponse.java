package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The outcome of one insert; uri names the new instance.
 */
public class InsertResponse extends LifeCycleResponse implements Serializable {

	/**
	 * Adds no fields; success and the fault come from LifeCycleResponse.
	 */
	private static final long serialVersionUID = 1L;
}
