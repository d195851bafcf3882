package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A query: a root and the navigations from it, or only the handle of an earlier query whose next
 * page is wanted (-1: none).
 */
public class Query implements Serializable {

	private static final long serialVersionUID = 1L;

	private RootNode root;
	private Navigation[] navigations;
	/**
	 * Starts at -1 so that a new query carries no handle. Setting a handle asks for the next page
	 * of that query.
	 */
	private long handle = -1;

	public RootNode getRoot() {
		return root;
	}

	public void setRoot(RootNode root) {
		this.root = root;
	}

	public Navigation[] getNavigations() {
		return navigations;
	}

	public void setNavigations(Navigation[] navigations) {
		this.navigations = navigations;
	}

	public long getHandle() {
		return handle;
	}

	public void setHandle(long handle) {
		this.handle = handle;
	}

}
