/*
 * Gives the servlets and page code one shared entry point for two kinds of stored settings.
 * Per-user entries go through a preferences facade that the servlets hand in during init; each
 * call packs user id, name, value and type into a UserProperties, forwards it, and returns either
 * the found collection or a formatted message. Configuration entries instead look up a properties
 * facade home through JNDI and create a new facade on every call. The find, create, update and
 * delete methods log or print a failure and rethrow it as CommandExtendException with message key
 * CDIIC102.
 */
package com.ibm.frameworks.industrial.property;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.messages.ServerSideFacadeMessageBundle;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesLocal;
import com.ibm.frameworks.industrial.properties.IIFPropertiesInitializer;
import com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocal;
import com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocalHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The helper class that helps with forming user properties and role
 * perspective servlet
 */

public class PropertyHelper {
	/**
	 * Request-type names. The servlets compare their rqstType parameter against these values with
	 * equalsIgnoreCase, so a client sends the value and not the field name.
	 */
	public final static String createUserProperty = "createUserProperty";
	public final static String updateUserProperty = "updateUserProperty";
	public final static String deleteUserProperty = "deleteUserProperty";
	public final static String deleteAllUserProperties = "deleteAllUserProperties";
	public final static String findAllUserProperties = "findAllUserProperties";
	public final static String findPropertyByUser = "findPropertyByUser";
	public final static String findAllUserPropertiesByType = "findAllUserPropertiesByType";
	/**
	 * These values differ from their field names; for example, the client sends
	 * "createRolePerspective" (in any letter case) to reach the createRole branch.
	 */
	public final static String createRole = "createRolePerspective";
	public final static String updateRole = "updateRolePerspective";
	public final static String deleteRole = "deleteRolePerspective";
	public final static String deleteAllRole = "deleteAllRolePerspectives";
	public final static String findAllRoles = "findAllRoles";
	public final static String findPerspectiveByRole = "findPerspectiveByRole";
	public final static String findAllRolePerspectivesByType = "findAllRolePerspectivesByType";

	/**
	 * Single shared instance returned by getDefault. Both servlets and any other caller share its
	 * facade and category list through it.
	 */
	private static PropertyHelper idefault = null;
	/**
	 * Filled on the first call of getCategoryList and reused after that.
	 */
	private ArrayList<String> categorylist = null;
	/**
	 * Read by every user-property method through getPerferencesFacade. While it is still null,
	 * those methods fail with a NullPointerException that their catch blocks wrap.
	 */
	private IIFPerferencesLocal perferencesFacade = null;

	/**
	 * Creates the instance on the first call. Later calls return the same object, so the facade
	 * and category list set through it are seen by every caller.
	 */
	public static PropertyHelper getDefault() {
		if (idefault == null) {
			idefault = new PropertyHelper();
		}
		return idefault;
	}

	/**
	 * Copies the arguments into a new list for the exception logger. A null array gives an empty
	 * list, not null, and {"u1", null} gives a two-element list whose second entry is null.
	 */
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

	/**
	 * On the first call, fetches MessageHelper's category list and appends the server-side
	 * bundle's category to it. The result is cached, so the append happens only once and every
	 * caller receives the same list object.
	 */
	public ArrayList<String> getCategoryList() {
		if (categorylist == null) {
			categorylist = MessageHelper.getDefault().getCategoryList();
			categorylist.add(new ServerSideFacadeMessageBundle().getCategory());
		}
		return categorylist;
	}

	/**
	 * Returns every stored user property whatever its type, casting the facade's collection to
	 * ArrayList.
	 */
	public ArrayList<UserProperties> findAllUserProperties() throws CommandExtendException {
		Collection<UserProperties> rslt = null;
		try {
			rslt = getPerferencesFacade().findAllUserProperties();
		} catch (Exception e) {
			// The source string joins the class name and method name with "-->". It goes into the
			// exception together with key CDIIC102 and the original cause.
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
			// Only parmType is set on this probe, so the facade is asked to match by type alone.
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
	
	/**
	 * Filters by both owner and type. The servlets pass either a role name with type
	 * RolePerspective or a user id with type UserProperties, so both kinds live in the same store
	 * and differ only by type.
	 */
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
	
	/**
	 * Deletes the one entry named by userid, parmName and type. The CDIIC120 text is formatted
	 * only after the facade call returns without throwing, so a returned message means the call
	 * went through.
	 */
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
	
	/**
	 * Sets only userid and type on the probe and leaves parmName unset, which is what separates it
	 * from deleteAUserProperty.
	 */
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
	
	/**
	 * Sends the full key (userid, parmName, type) together with the new value. The exception log
	 * records all four arguments.
	 */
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
	
	/**
	 * Same shape as updateAUserProperty but calls createTheUserProperty. Any exception the facade
	 * throws, for example on a key it rejects, is wrapped as a CommandExtendException.
	 */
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
		// Assigns only while the field is null, so the first non-null facade wins and later
		// servlet inits cannot replace it. A null argument leaves the field null, and a later call
		// can still set it.
		if (perferencesFacade == null) {
			this.perferencesFacade = iperferencesFacade;
		}
	}

  // Configuration properties (the properties facade bean), as pagecode.ListProperties calls them.

  /**
  * Looks up the home interface of the properties facade.
  */
  private IndFrwksPropertiesFacadeLocalHome getPropertiesFacadeHome() throws CommandException {

    // Does a fresh JNDI lookup on every call and caches nothing, so each configuration-property
    // method pays for one lookup and one create.
    InitialContext initContext = null;
    IndFrwksPropertiesFacadeLocalHome perferenceHome = null;
    try {
      initContext = new InitialContext();

      final String jndiName = "java:comp/env/ejb/IndFrwksPropertiesFacade";
      Object ref = initContext.lookup(jndiName);
      // narrow casts the found reference to the local home type. A reference of another type fails
      // here with ClassCastException, which this NamingException catch does not handle.
      perferenceHome = (IndFrwksPropertiesFacadeLocalHome) PortableRemoteObject
              .narrow(ref, IndFrwksPropertiesFacadeLocalHome.class);
      return perferenceHome;
    } catch (NamingException ne) {
      System.out.println("Naming exception getting IndFrwksPropertiesFacadeLocalHome." + ne.toString());
      // The thrown exception carries key CDIIC103 and a message formatted with the JNDI name. The
      // calling methods catch it as a plain Exception and wrap it again under CDIIC102.
      final String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] {
              "java:comp/env/ejb/IndFrwksPropertiesFacade"});
      throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);

    }
  }

  /* public ArrayList<ConfigurationProperties> findAllProperties()
  * Gets all of the properties that exist.
  * Returns an ArrayList of properties; failures are thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public ArrayList<ConfigurationProperties> findAllProperties() throws CommandExtendException {
    Collection<ConfigurationProperties> onesName = null;
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPropertiesFacadeHome();
      // A new facade is created from the home for each call and is not kept afterwards.
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // get all properties
      onesName = facade.findAllProperties();

    } catch (Exception e) {

      // The message names the facade method being reached, even when the failure came from the
      // lookup or create step before it.
      String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
                                                         new String[] {"IndFrwksPropertiesFacadeLocal.findAllProperties()"});
      System.out.println("findAllProperties: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);

    }
    return (ArrayList)onesName;

  }

  /**
  * public ArrayList<ConfigurationProperties> findAllPropertiesByCategory()
  * Gets all of the properties that exist under this category.
  * Returns an ArrayList of properties; failures are thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public ArrayList<ConfigurationProperties> findAllPropertiesByCategory(String category) throws CommandExtendException {
    Collection<ConfigurationProperties> onesName = null;
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPropertiesFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      // Only category is set on this probe, so the facade is asked to match by category alone.
      aProperty.setCategory(category);

      // get all properties for this category
      onesName = facade.findAllPropertiesByCategory(aProperty);

    } catch (Exception e) {

      String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
                                                         new String[] {"IndFrwksPropertiesFacadeLocal.findAllPropertiesByCategory()"});
      System.out.println("findAllPropertiesByCategory: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);

    }
    return (ArrayList)onesName;
  }

  /**
  * public String deleteAProperty()
  * Deletes the property that is passed in. 
  * Returns a successful message; a failed delete is thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public String deleteAProperty(String category, String keyName) throws CommandExtendException {
    // The empty start value is never returned. Success overwrites it with the CDIIC120 text, and
    // failure overwrites it with the CDIIC102 text before throwing.
    String message = "";
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPropertiesFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();


      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      // Category and keyName together name the entry to delete. No value is set because a delete
      // needs none.
      aProperty.setKeyname(keyName);

      // Delete the property
      facade.deleteTheProperties(aProperty);

      // Delete was successful, say so
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);

    } catch (Exception e) {

      // The failure text built here becomes the exception's message and is not returned to the
      // caller.
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", new String[] {
                        "IndFrwksPropertiesFacadeLocal.deleteAProperty()"});
      System.out.println("deleteAProperty: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);
    }
    return message;

  }

  /**
  * public String updateAProperty()
  * Updates the property that is passed in. 
  * Returns a successful message; a failed update is thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public String updateAProperty(String category, String keyName, String aValue) throws CommandExtendException {
    String message = "";
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPropertiesFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      aProperty.setKeyname(keyName);
      // The value rides on the same probe as its key, so the facade receives category, key name
      // and new value in one object.
      aProperty.setValue(aValue);

      // Update the property
      facade.updateTheProperty(aProperty);

      // Update was successful, say so
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);

    } catch (Exception e) {
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", new String[] {
                        "IndFrwksPropertiesFacadeLocal.updateAProperty()"});
      System.out.println("updateAProperty: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);


    }
    return message;

  }

  /**
  * public String createAProperty()
  * Creates a property that is passed in. 
  * Returns a successful message; a failed create is thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public String createAProperty(String category, String keyName, String aValue) throws CommandExtendException {
    String message = "";
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPropertiesFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();


      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      aProperty.setKeyname(keyName);
      // Create takes the same three fields as update; only the facade method differs.
      aProperty.setValue(aValue);

      // Create the property
      facade.createTheProperty(aProperty);

      // Create was successful, say so
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);

    } catch (Exception e) {
      // As in the other configuration methods, the failure is printed to standard output and then
      // rethrown with the formatted text.
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", new String[] {
                        "IndFrwksPropertiesFacadeLocal.createAProperty()"});
      System.out.println("createAProperty: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);
    }
    return message;

  }

    /**
   * publishAttributesToCache()
   * Loads all of the current properties into the cache.
   */
  public void publishAttributesToCache () throws CommandExtendException  {  

    // Unlike the other public methods, there is no try block here, so whatever
    // findAndCacheAllProperties throws reaches the caller unwrapped. A new initializer is built on
    // each call, so nothing is kept between publishes.
    IIFPropertiesInitializer cacheUpdater = new IIFPropertiesInitializer();
    cacheUpdater.findAndCacheAllProperties();
 }
}
