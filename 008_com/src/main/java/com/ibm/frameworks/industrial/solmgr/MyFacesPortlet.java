package com.ibm.frameworks.industrial.solmgr;

import com.ibm.faces.portlet.FacesPortlet;

import javax.faces.context.FacesContext;

/**
 * Portlet that overrides saveViewState so no view state is stored.
 */
public class MyFacesPortlet extends FacesPortlet {
	/**
	 * Does not save the view state; only logs the call.
	 */
	protected void saveViewState(FacesContext context) {
	    // Does not call super, so the base class never saves the view state.
	    System.out.println("Save view state overridden!!!!");
	}

}
