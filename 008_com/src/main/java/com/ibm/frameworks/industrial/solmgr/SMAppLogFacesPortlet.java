package com.ibm.frameworks.industrial.solmgr;

import com.ibm.faces.portlet.FacesPortlet;

import javax.faces.context.FacesContext;

/**
 * Same override as the other portlets: the view state is not saved.
 */
public class SMAppLogFacesPortlet extends FacesPortlet{

	public SMAppLogFacesPortlet() {
		super();
	}

	/**
	 * Does not save the view state; only logs the call.
	 */
	protected void saveViewState(FacesContext context) {
	    // Skips the base saveViewState entirely; only this line is printed.
	    System.out.println("Save view state overridden!!!!");
	}

}
