package com.ibm.frameworks.industrial.solmgr;

import com.ibm.faces.portlet.FacesPortlet;

import javax.faces.context.FacesContext;

public class SMEventFacesPortlet  extends FacesPortlet {
	/**
	 * Does not save the view state; only logs the call.
	 */
	protected void saveViewState(FacesContext context) {
	    // The super call is left out on purpose, so no view state is kept between requests.
	    System.out.println("Save view state overridden!!!!");
	}

}
