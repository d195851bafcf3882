package com.ibm.frameworks.industrial.property;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.properties.IIFPropertiesInitializer;
import com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocal;
import com.ibm.frameworks.industrial.properties.IndFrwksPropertiesFacadeLocalHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Routes property create, read, update and delete calls to the properties facade bean, and keeps
 * the category menu list. Every call looks up the home and creates a new facade; only the category
 * list is kept between calls.
 */
public class PropertyHelper {

  // Key name/value pairs
  public final static String getCategoryList = "categoryList";
  public final static String createProperty = "createProperty";
  public final static String updateProperty = "updateProperty";
  public final static String deleteProperty = "deleteProperty";
  public final static String findAllProperties = "findAllProperties";
  public final static String findPropertyByCategory = "findPropertyByCategory";
  
  public final static String createUserProperty = "createUserProperty";
  public final static String updateUserProperty = "updateUserProperty";
  public final static String deleteUserProperty = "deleteUserProperty";
  public final static String deleteAllUserProperties = "deleteAllUserProperties";
  public final static String findAllUserProperties = "findAllUserProperties";
  public final static String findPropertyByUser = "findPropertyByUser";
  public final static String findAllUserPropertiesByType = "findAllUserPropertiesByType";

  /**
   * For the role keys the string value differs from the constant name (createRole holds
   * "createRolePerspective"), so match on the value, not the name.
   */
  public final static String createRole = "createRolePerspective";
  public final static String updateRole = "updateRolePerspective";
  public final static String deleteRole = "deleteRolePerspective";
  public final static String deleteAllRole = "deleteAllRolePerspectives";
  public final static String findAllRoles = "findAllRoles";
  public final static String findPerspectiveByRole = "findPerspectiveByRole";
  public static final String findAllRolePerspectivesByType = "findAllRolePerspectivesByType";


  private static PropertyHelper idefault = null;
  private InitialContext initContext = null;

  /**
   * getJndiName returns this value, but getPreferenceFacadeHome looks up the facade under
   * "java:comp/env/ejb/IndFrwksPropertiesFacade" and never reads this field.
   */
  private String jndiName = "ejb/com/ibm/frameworks/industrial/IndFrwksPropertiesFacadeLocalHome";

  // Category list used to populate the menu for the pages which manage properties.
  // It is fetched once from MessageHelper and then kept here.
  private ArrayList<String> categorylist = null;

  /** Returns the shared helper instance, creating it on first use.
  */

  public static PropertyHelper getDefault() {
    // One instance is shared, so the cached category list and InitialContext are shared too.
    if (idefault == null) {
      idefault = new PropertyHelper();
    }
    return idefault;
  }

  public String getJndiName() {
    return jndiName;
  }

  /**
  * Looks up the home interface of the properties facade.
  */
  private IndFrwksPropertiesFacadeLocalHome getPreferenceFacadeHome() throws CommandException {

    InitialContext initContext = null;
    IndFrwksPropertiesFacadeLocalHome perferenceHome = null;
    try {
      // A new InitialContext is built on every lookup; the field cached by getInitialContext is
      // not used here.
      initContext = new InitialContext();

      final String jndiName = "java:comp/env/ejb/IndFrwksPropertiesFacade";
      Object ref = initContext.lookup(jndiName);
      // A reference of another type fails the cast with ClassCastException, which is not caught
      // here and so is not reported as CDIIC103. The public methods still wrap it as CDIIC102.
      perferenceHome = (IndFrwksPropertiesFacadeLocalHome) PortableRemoteObject
              .narrow(ref, IndFrwksPropertiesFacadeLocalHome.class);
      System.out.println("1111");
      return perferenceHome;
    } catch (NamingException ne) {
      System.out.println("Naming exception getting IndFrwksPropertiesFacadeLocalHome." + ne.toString());
      final String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] {
              "java:comp/env/ejb/IndFrwksPropertiesFacade"});
      // CommandExtendException passes under the declared CommandException. The public methods
      // catch every Exception, so callers get this CDIIC103 error wrapped as CDIIC102, with this
      // one as the cause.
      throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);

    }
  }


		protected InitialContext getInitialContext() throws NamingException {
			// The context is cached per helper. If construction fails, the field stays null, null
			// is returned, and the next call tries again.
			if (initContext == null) {
				try {
					initContext = new InitialContext();
				} catch (Exception e) {
					System.out.println("Error getting initialContext: " + e.toString());
					e.printStackTrace();
				}

			}
			return initContext;
		}


  /* public ArrayList<ConfigurationProperties> findAllProperties()
  * Gets all of the properties that exist.
  * Returns an ArrayList of properties; failures are thrown as a CommandExtendException.
  * ALL public methods in a Helper should have a try/throw block
  */
  public ArrayList<ConfigurationProperties> findAllProperties() throws CommandExtendException {
    Collection<ConfigurationProperties> onesName = null;
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPreferenceFacadeHome();
      // Each public method looks up the home and creates its own facade, so no facade is reused
      // across calls.
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // get all properties
      onesName = facade.findAllProperties();

    } catch (Exception e) {

      String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",
                                                         new String[] {"IndFrwksPropertiesFacadeLocal.findAllProperties()"});
      System.out.println("findAllProperties: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);

    }
    // The cast sits outside the try, so the facade must return an ArrayList. Any other Collection
    // type escapes as ClassCastException rather than CommandExtendException.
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
      IndFrwksPropertiesFacadeLocalHome home = getPreferenceFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      // Only the category is set on this holder, and it is the only filter passed to the facade.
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
    // On failure the catch replaces this with the CDIIC102 text only to throw it, so a returned
    // value is always the CDIIC120 text.
    String message = "";
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPreferenceFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();


      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      // Category and key name together identify the property to delete; no value is set.
      aProperty.setKeyname(keyName);

      // Delete the property
      facade.deleteTheProperties(aProperty);

      // Delete was successful, say so
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);

    } catch (Exception e) {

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
      IndFrwksPropertiesFacadeLocalHome home = getPreferenceFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();

      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      aProperty.setKeyname(keyName);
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
    // Create, update and delete all report success with the same CDIIC120 message, so the text
    // does not tell which operation ran.
    String message = "";
    try {
      IndFrwksPropertiesFacadeLocalHome home = getPreferenceFacadeHome();
      IndFrwksPropertiesFacadeLocal facade = home.create();


      // Create a properties to hold
      ConfigurationProperties aProperty = new ConfigurationProperties();
      aProperty.setCategory(category);
      aProperty.setKeyname(keyName);
      aProperty.setValue(aValue);

      // Create the property
      facade.createTheProperty(aProperty);

      // Create was successful, say so
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC120", null);

    } catch (Exception e) {
      message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", new String[] {
                        "IndFrwksPropertiesFacadeLocal.createAProperty()"});
      System.out.println("createAProperty: " + message + e.getLocalizedMessage());
      throw new CommandExtendException(e.getLocalizedMessage(),"CDIIC102", message, e);
    }
    return message;

  }

  /**
  * public ArrayList<String> getCategoryList()
  * Gets the category list.
  * If this list has not yet been gotten, get it from MessageHelper and store in member variable
  * Once that is done, just return the member variable list of categories
  */
  public ArrayList<String> getCategoryList() {
    // Loaded once per helper, and a null from MessageHelper is retried on the next call. Every
    // caller gets the same list object, so a change made by one caller is seen by all.
    if (this.categorylist == null) {
            
      this.categorylist = MessageHelper.getDefault().getCategoryList();
    }
    return categorylist;
  }
  
    /**
   * publishAttributesToCache()
   * Loads all of the current properties into the cache.
   */
  public void publishAttributesToCache () throws CommandExtendException  {  

    // Publishing goes through IIFPropertiesInitializer rather than the facade, and a new
    // initializer is made on every publish.
    IIFPropertiesInitializer cacheUpdater = new IIFPropertiesInitializer();
    cacheUpdater.findAndCacheAllProperties();
 }

}
