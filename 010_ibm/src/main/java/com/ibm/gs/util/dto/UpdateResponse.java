package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The outcome of one update.
 */
public class UpdateResponse extends LifeCycleResponse implements Serializable {

	/**
	 * Adds no fields; all it carries comes from LifeCycleResponse.
	 */
	private static final long serialVersionUID = 1L;
}
