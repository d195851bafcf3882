/*
 * Exposes user-property and role-perspective storage operations by delegating each call to the
 * IIFPerferencesFacade EJB. Every public operation looks up the facade's local home through JNDI,
 * creates a facade, packs its arguments into a UserProperties object and calls the matching facade
 * method. Any failure is printed to standard output and rethrown as a CommandExtendException with
 * code CDIIC102. Create, update and delete calls return the formatted CDIIC120 message, while the
 * find calls return the facade's collection as an ArrayList. The servlets reach one shared
 * instance through getDefault and match their request types against the string constants declared
 * here.
 */
package com.ibm.frameworks.industrial.property;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.messages.ServerSideFacadeMessageBundle;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocal;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocalHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
* Class to call IIFPerferencesFacade to perform property
* function 
*/
public class PropertyHelper {
	/**
	 * Values that UserPropertyServlet compares, ignoring case, against its rqstType request
	 * parameter to choose an operation.
	 */
	public final static String createUserProperty = "createUserProperty";
	public final static String updateUserProperty = "updateUserProperty";
	public final static String deleteUserProperty = "deleteUserProperty";
	public final static String deleteAllUserProperties ="deleteAllUserProperties";
	public final static String findAllUserProperties = "findAllUserProperties";
	public final static String findPropertyByUser = "findPropertyByUser";
	
	public final static String findAllUserPropertiesByType = "findAllUserPropertiesByType";	
	/**
	 * The role constants hold different strings from their names, for example createRole is
	 * "createRolePerspective", and that string is what a client must send as rqstType to
	 * RolePerspectiveServlet.
	 */
	public final static String createRole = "createRolePerspective";
	public final static String updateRole = "updateRolePerspective";
	public final static String deleteRole = "deleteRolePerspective";
	public final static String deleteAllRole = "deleteAllRolePerspectives";

	public final static String findAllRoles = "findAllRoles";	
	public final static String findPerspectiveByRole = "findPerspectiveByRole";
	public final static String findAllRolePerspectivesByType = "findAllRolePerspectivesByType";
	
	/**
	 * Shared instance, created on the first getDefault call and returned by every later call.
	 */
	private static PropertyHelper idefault = null;
	private InitialContext 	initContext = null;
	private String jndiName = "ejb/com/ibm/frameworks/industrial/IIFPerferencesFacadeLocalHome";
	private ArrayList<String> categorylist = null;
	
	public static  PropertyHelper getDefault(){
		if (idefault == null){
			idefault = new PropertyHelper();
		}
		return idefault;
		
	}
	public String getJndiName(){
		return jndiName;
	}
	/**
	 * Builds a new InitialContext on each call instead of reusing the cached initContext field. A
	 * NamingException is printed and rethrown as CDIIC103, but every public caller's catch block
	 * wraps that again as CDIIC102, keeping the original exception as the cause.
	 */
	private IIFPerferencesFacadeLocalHome getPreferenceFacadeHome()throws CommandException  {
		InitialContext 	initContext 	= null;
		IIFPerferencesFacadeLocalHome perferenceHome = null;
		try {
			initContext = new InitialContext();
			perferenceHome = (IIFPerferencesFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IIFPerferencesFacade");
		} catch (NamingException ne){
			System.out.println("Naming exception getting IIFPerferencesFacadeLocalHome." + ne.toString());
			
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",
					new String[]{"java:comp/env/ejb/IIFPerferencesFacade"});
			throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
		} 
		return perferenceHome;
		
	}
	/**
	 * Creates the context only while the field is still null. If construction fails, the error is
	 * printed and null is returned, so the next call tries again.
	 */
	protected InitialContext getInitialContext() throws NamingException {
		
		if (initContext == null) {
			try {
			 initContext = new InitialContext();
			}catch(Exception e){
				System.out.println("Error getting initialContext: " + e.toString());
				e.printStackTrace();
			}
		}

		return initContext;
	}
	/**
	 * Built once, on the first call: the MessageHelper category list plus the category of the
	 * server-side facade bundle. Later calls return the cached list without adding anything.
	 */
	public ArrayList<String> getCategoryList(){
		if (categorylist == null){
			categorylist = MessageHelper.getDefault().getCategoryList();
			categorylist.add((new ServerSideFacadeMessageBundle()).getCategory());
		}
		return categorylist;
	}
	
	/**
	 * Unlike the other finders, this one passes no filter to the facade, so it is not limited by
	 * user or type.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<UserProperties> findAllUserProperties() throws CommandExtendException{
		Collection<UserProperties> rslt = null;
		String str ;
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			rslt = facade.findAllUserProperties();				
		} catch (Exception e1){
			str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.findAllUserProperties()"});	
			System.out.println("findAllUserProperties: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);
		}
		// The cast sits outside the try block, so a facade result that is not an ArrayList is not
		// converted into a CommandExtendException.
		return (ArrayList<UserProperties>)rslt;
	}
	@SuppressWarnings("unchecked")
	public ArrayList<UserProperties> findAllUserPropertiesByType(String type) throws CommandExtendException{
		Collection<UserProperties> rslt = null;
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			// A UserProperties carrying only the type acts as the query. For example, type
			// "RolePerspective" asks the facade for every role-perspective record.
			UserProperties aProperty = new UserProperties();
			aProperty.setParmType(type);
			rslt = facade.findAllPropertiesByType(aProperty);				
		} catch (Exception e1){
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.findAllUserProperties()"});
			System.out.println("findAllUserPropertiesByType: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);
		}
		return (ArrayList<UserProperties>)rslt;
	}
	@SuppressWarnings("unchecked")
	public ArrayList<UserProperties> findAllPropertiesByUser(String userid, String type) throws CommandExtendException{
		Collection<UserProperties> rslt = null;		
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmType(type);
			rslt = facade.findAllPropertiesByUser(aProperty);	
		} catch (Exception e1){
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.findAllPropertiesByUser()"});			
			System.out.println("findAllPropertiesByUser: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);
		}
		return (ArrayList<UserProperties>)rslt;
	}
	/**
	 * The record to delete is identified by user id, parameter name and type. The success message
	 * comes from the message helper, not from the facade.
	 */
	public String deleteAUserProperty(String userid, String parmName, String type ) throws  CommandExtendException{
		String str;
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmType(type);
			facade.deleteTheUserProperty(aProperty);
			// CDIIC120 is formatted with no arguments. The create, update and delete methods all
			// return this same message on success.
			str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120",null);	
			return str;
		} catch (Exception e1){
		    str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.deleteAProperty()"});
			System.out.println("deleteAUserProperty: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);			
		}
	}
	/**
	 * Sends only the user id and type, with no parameter name, so the facade receives a query for
	 * every parameter of that user and type.
	 */
	public String deleteAllUserPropeties(String userid, String type) throws CommandExtendException{
		String str; 
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);	
			aProperty.setParmType(type);
			facade.deleteAllUserProperties(aProperty);
			str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120",null);	
			return str;
		} catch (Exception e1){
			 str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
						new String[]{"IIFPerferencesFacadeLocal.deleteAllUserProperty()"});	
		    System.out.println("deleteAllUserPropeties: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);			

		}
	}
	/**
	 * Sends all four fields so the facade can find the record and set its new value.
	 */
	public String updateAUserProperty(String userid, String parmName, String parmValue, String type) throws  CommandExtendException{
		String str;
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmValue(parmValue);
			aProperty.setParmType(type);
			facade.updateTheUserProperty(aProperty);
			str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120",null);	
			return str;
		} catch (Exception e1){
		    str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.updateAUserProperty()"});
			System.out.println("updateAUserProperty: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);			
		}
	}

	/**
	 * Fills the same four fields as update but calls the facade's create method. Failures are
	 * reported with the same code, CDIIC102.
	 */
	public String createAUserProperty(String userid, String parmName, String parmValue,
			                          String type) throws  CommandExtendException{
		String str;
		try{
			IIFPerferencesFacadeLocalHome home = getPreferenceFacadeHome();
			IIFPerferencesFacadeLocal facade = home.create();
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmValue(parmValue);	
			aProperty.setParmType(type);
			facade.createTheUserProperty(aProperty);
			str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120",null);	
			return str;
		} catch (Exception e1){
		    str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
					new String[]{"IIFPerferencesFacadeLocal.createAUserProperty()"});
			System.out.println("updateTheUserProperty: " + str + e1.getLocalizedMessage());				
			throw new CommandExtendException(e1.getLocalizedMessage(),
				"CDIIC102", str, e1);			
		} 
	}
}
