package com.ibm.frameworks.industrial.studio;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.viz.IndFrwksVizUIFacadeLocal;
import com.ibm.frameworks.industrial.viz.IndFrwksVizUIFacadeLocalHome;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * This singleton helper class obtains a reference to the local home of
 * the visualization session bean and uses it to load the property data
 * for the message helper.
 *  
 */
public class SolutionStudioHelper {

	
	/** The one instance of this singleton. */
	private static SolutionStudioHelper idefault = null;


	// Response returned on success.
	public static final String sucessfulResponse = "Successful"; 

	private SolutionStudioHelper() {
	}

	/**
	 * Returns the one instance of this helper class. 
	 */
	public static SolutionStudioHelper getDefault() {
		// Created on the first call and reused afterwards.
		if (idefault == null)
			idefault = new SolutionStudioHelper();
		return idefault;
	}

	/**
	 * Lookup for the local home of the visualization session bean using the EJB references in web.xml. 
	 * 
	 * @return Local home of the visualization session bean.
	 */
	private IndFrwksVizUIFacadeLocalHome getVizUIFacadeHome() throws CommandException  {
		IndFrwksVizUIFacadeLocalHome home = null;
		try {
			InitialContext ic = new InitialContext();
			// The name must match the EJB reference in web.xml. A failed lookup becomes error 103,
			// with this name in the message and the original exception kept as the cause.
			home = (IndFrwksVizUIFacadeLocalHome)PortableRemoteObject.narrow(
					ic.lookup("java:comp/env/ejb/IndFrwksVizUIFacade"),
					IndFrwksVizUIFacadeLocalHome.class);
		} catch (NamingException e) {
			System.out.println("Naming exception getting RTAccessTestLocalHome." + e.toString());
			String errorDescription = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/IndFrwksVizUIFacade" });
			throw new CommandExtendException(e.getMessage(), 103, errorDescription, e);
		}
		return home;
	}
	

	/**
	 * Invoke the retrieval of all property data using create and then the findPropertyData method on the session bean.
	 * These properties are handed to the message helper. 
	 * @return  String indicating the status or success of the retrieval of properties.
	 */
	public String populateMessageBundle()
	{
		// Stays "Successful" only if every step in the try completes.
		String status = sucessfulResponse;
		
				// Any failure, including the lookup and create steps, is caught here and reported
				// only in the returned string, so no Exception reaches the caller.
				try {
					IndFrwksVizUIFacadeLocalHome commandLocalHome = getVizUIFacadeHome();
					
					//Create a local instance of the session bean and invoke the findPropertyData method.
					IndFrwksVizUIFacadeLocal local = commandLocalHome.create();
					// The properties are installed only when the message helper has none yet, so
					// later calls still fetch the data but keep the first set.
					Object[][] properties = local.findPropertyData();
					
					//Set the values for the message helper if necessary
					if (MessageHelper.getProperties() == null)
						MessageHelper.setProperties(properties);
				} catch (Exception e) {
					status = "Exception caught is SolutionStudioHelper.populateMessageBundle()  "+ e.getLocalizedMessage()+" "+"ll2270";
					System.out.println(status);
				}
		return status;
	}

}
