package com.ibm.frameworks.industrial.property;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.messages.ServerSideFacadeMessageBundle;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesLocal;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The helper class that helps with forming user properties and role
 * perspective servlet
 */

public class PropertyHelper {
	public final static String createUserProperty = "createUserProperty";
	public final static String updateUserProperty = "updateUserProperty";
	public final static String deleteUserProperty = "deleteUserProperty";
	public final static String deleteAllUserProperties = "deleteAllUserProperties";
	public final static String findAllUserProperties = "findAllUserProperties";
	public final static String findPropertyByUser = "findPropertyByUser";
	public final static String findAllUserPropertiesByType = "findAllUserPropertiesByType";
	public final static String createRole = "createRolePerspective";
	public final static String updateRole = "updateRolePerspective";
	public final static String deleteRole = "deleteRolePerspective";
	public final static String deleteAllRole = "deleteAllRolePerspectives";
	public final static String findAllRoles = "findAllRoles";
	public final static String findPerspectiveByRole = "findPerspectiveByRole";
	public final static String findAllRolePerspectivesByType = "findAllRolePerspectivesByType";

	private static PropertyHelper idefault = null;
	private ArrayList<String> categorylist = null;
	private IIFPerferencesLocal perferencesFacade = null;

	public static PropertyHelper getDefault() {
		if (idefault == null) {
			idefault = new PropertyHelper();
		}
		return idefault;
	}

	private ArrayList<Object> getParmList(Object[] parms) {
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null) {
			for (Object obj : parms) {
				parmList.add(obj);
			}
			return parmList;
		}
		else {
			return parmList;
		}

	}

	public ArrayList<String> getCategoryList() {
		if (categorylist == null) {
			categorylist = MessageHelper.getDefault().getCategoryList();
			categorylist.add(new ServerSideFacadeMessageBundle().getCategory());
		}
		return categorylist;
	}

	public ArrayList<UserProperties> findAllUserProperties() throws CommandExtendException {
		Collection<UserProperties> rslt = null;
		try {
			rslt = getPerferencesFacade().findAllUserProperties();
		} catch (Exception e) {
			String source = getClass().getName() + "-->findAllUserProperties";
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "findAllUserProperties",
					null);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		
		return (ArrayList<UserProperties>) rslt;
	}
	
	public ArrayList<UserProperties> findAllUserPropertiesByType(String type) throws CommandExtendException {
		Collection<UserProperties> rslt = null;
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setParmType(type);
			rslt = getPerferencesFacade().findAllPropertiesByType(aProperty);
		} catch (Exception e) {
			String source = getClass().getName() + "-->findAllUserPropertiesByType";
			ArrayList<Object> parms = getParmList(new Object[] {type});
			IICStudioServicesThrowLogger
					.logMethodException(e, this.getClass().getName(), "findAllUserPropertiesByType", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		

		return (ArrayList<UserProperties>) rslt;
	}
	
	public ArrayList<UserProperties> findAllPropertiesByUser(String userid,String type) throws CommandExtendException {
		Collection<UserProperties> rslt = null;
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmType(type);
			rslt = getPerferencesFacade().findAllPropertiesByUser(aProperty);
		} catch (Exception e) {
			String source = getClass().getName() + "-->findAllPropertiesByUser";
			ArrayList<Object> parms = getParmList(new Object[] {userid,type});
			IICStudioServicesThrowLogger
					.logMethodException(e, this.getClass().getName(), "findAllPropertiesByUser", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		

		return (ArrayList<UserProperties>) rslt;
	}
	
	public String deleteAUserProperty(String userid,String parmName,String type) throws CommandExtendException {
		
		String message;
		
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmType(type);
			
			getPerferencesFacade().deleteTheUserProperty(aProperty);
			
			message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);
		} catch (Exception e) {
			String source = getClass().getName() + "-->deleteAUserProperty";
			ArrayList<Object> parms = getParmList(new Object[] {userid,type});
			IICStudioServicesThrowLogger
					.logMethodException(e, this.getClass().getName(), "deleteAUserProperty", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		
		return message;
	}	
	
	public String deleteAllUserPropeties(String userid,String type) throws CommandExtendException {
		
		String message;
		
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmType(type);
			
			getPerferencesFacade().deleteAllUserProperties(aProperty);
			
			message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);
		} catch (Exception e) {
			String source = getClass().getName() + "-->deleteAllUserPropeties";
			ArrayList<Object> parms = getParmList(new Object[] {userid,type});
			IICStudioServicesThrowLogger
				.logMethodException(e, this.getClass().getName(), "deleteAllUserPropeties", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		
		return message;
	}	
	
	public String updateAUserProperty(String userid,String parmName,String parmValue,String type) throws CommandExtendException {
		
		String message;
		
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmValue(parmValue);
			aProperty.setParmType(type);
			
			getPerferencesFacade().updateTheUserProperty(aProperty);
			
			message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);
		} catch (Exception e) {
			String source = getClass().getName() + "-->updateAUserProperty";
			ArrayList<Object> parms = getParmList(new Object[] {userid,parmName,parmValue,type});
			IICStudioServicesThrowLogger
				.logMethodException(e, this.getClass().getName(), "updateAUserProperty", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		
		return message;
	}	
	
	public String createAUserProperty(String userid,String parmName,String parmValue,String type) throws CommandExtendException {
		
		String message;
		
		try {
			UserProperties aProperty = new UserProperties();
			aProperty.setUserId(userid);
			aProperty.setParmName(parmName);
			aProperty.setParmValue(parmValue);
			aProperty.setParmType(type);
			
			getPerferencesFacade().createTheUserProperty(aProperty);
			
			message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);
		} catch (Exception e) {
			String source = getClass().getName() + "-->createAUserProperty";
			ArrayList<Object> parms = getParmList(new Object[] {userid,parmName,parmValue,type});
			IICStudioServicesThrowLogger
				.logMethodException(e, this.getClass().getName(), "createAUserProperty", parms);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", source, e);
		}
		
		return message;
	}	

	/**
	 * @return the perferencesFacade
	 */
	public IIFPerferencesLocal getPerferencesFacade() {
		return perferencesFacade;
	}

	/**
	 * Sets the perferencesFacade only if none has been set yet.
	 * 
	 * @param iperferencesFacade
	 *            the perferencesFacade to set
	 */
	public void setPerferencesFacade(IIFPerferencesLocal iperferencesFacade) {
		if (perferencesFacade == null) {
			this.perferencesFacade = iperferencesFacade;
		}
	}
}
