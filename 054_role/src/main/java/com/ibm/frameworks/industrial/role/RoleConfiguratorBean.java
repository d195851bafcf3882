/*
 * Stateless session bean that reads and writes role, area, equipment and user configuration
 * through dao command objects, each run on a JDBC connection from the pooled data source named by
 * dbJNDIName and handed back to the pool in a finally block. Role reads build a tree in which each
 * role holds its areas and each area its equipment, and user reads swap each user's role entries
 * for those trees, found by role name. Updates are a delete followed by an add, so the public add
 * and delete methods delegate to private forms whose flags switch off the audit entry and, for
 * roles, the removal of users. Reads log and rethrow errors, while the write methods mostly report
 * failure through the returned string, where "successful" means success, and role add and delete
 * also mark the transaction for rollback.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.AreaConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.AreaConfigDeleteCommand;
import com.ibm.frameworks.industrial.dao.AreaConfigListCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.EquipmentConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.EquipmentConfigDeleteCommand;
import com.ibm.frameworks.industrial.dao.EquipmentConfigListCommand;
import com.ibm.frameworks.industrial.dao.RoleConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.RoleConfigDeleteCommand;
import com.ibm.frameworks.industrial.dao.RoleConfigListCommand;
import com.ibm.frameworks.industrial.dao.UserConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.UserConfigDeleteCommand;
import com.ibm.frameworks.industrial.dao.UserConfigListCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
* 
* @ejb.bean name="RoleConfigurator"
* type="Stateless" 
* jndi-name="ejb/RoleConfigurator"
* local-jndi-name="ejb/RoleConfigurator"
* view-type="local"
*
* @ejb.ejb-external-ref link="LoggerFacade" ref-name="ejb/LoggerFacade" view-type="local"
*
* @ejb.transaction type="Required"
*/
public class RoleConfiguratorBean 
		implements SessionBean
{
	/**
	 * Serialization version id; session beans are serializable because the SessionBean interface
	 * extends Serializable through EnterpriseBean.
	 */
	final static long serialVersionUID = 3206093459760846163L;
	/**
	 * Set by the container through setSessionContext before any business method runs; used to read
	 * the caller principal for log data and to call setRollbackOnly on failed role writes and user
	 * updates.
	 */
	private SessionContext mySessionCtx;
	/**
	 * Identifies this bean in every logger call and in each SMLogger.isDebugEnabled check.
	 */
	private Class thisClass = RoleConfiguratorBean.class;
	/**
	 * JNDI name of the data source that every connection in this bean comes from; see
	 * getDbConnection.
	 */
	static final String dbJNDIName = "jdbc/PPB";
    /**
     * Cached local home of the logger bean, null until the first successful lookup and then reused
     * for the life of this instance.
     */
    private LoggerFacadeLocalHome loggerHome = null;
    

	/**
	 * Accessor for sessionCtx.
	 */
	public SessionContext getSessionContext()
	{
		// Returns the context the container supplied; the logging blocks read the caller principal
		// through this accessor.
		return mySessionCtx;
	}

	/**
	 * Called by the container once per instance before any business method; every logging block
	 * and rollback call depends on the stored context.
	 */
	public void setSessionContext(SessionContext ctx)
	{
		mySessionCtx = ctx;
	}
  
  	/**
  	 * Nothing to set up here: connections are taken per call and the logger home is looked up on
  	 * first use.
  	 */
  	public void ejbCreate() throws CreateException{}
  	
  	/**
  	 * Lifecycle callbacks with no work, since the bean keeps no per-caller state and the logger
  	 * home is looked up again whenever the field is null.
  	 */
  	public void ejbActivate() {}
  	public void ejbPassivate() {}
  	public void ejbRemove() {}

    /**
     * Performs the JNDI lookup of java:comp/env/ejb/LoggerFacade only while the cached field is
     * null; on a naming failure the field stays null, so the next call tries the lookup again, and
     * the error is printed and rethrown as CommandExtendException.
     */
    private LoggerFacadeLocalHome getLoggerFacadeHome() 
    throws CommandException 
    {
        InitialContext initContext = null;
        if(loggerHome == null) {
            try {
                initContext = new InitialContext();
                loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");
            } catch(NamingException ne) {
                System.out.println("Naming exception getting LoggerFacadeHome." + ne.toString());
                String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[] {"java:comp/env/ejb/LoggerFacade"});
                throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
            }
        }
        return loggerHome;
    }
  
  /**
   * Creates a new logger bean from the cached home for each debug entry; any exception, including
   * a failed home lookup, is caught and only the description and method name are printed, so a
   * logging failure does not abort the business call that asked for it.
   */
  private void log(String aMethodName, String aDescription, Map<String, Serializable> variables) {
      try {
          LoggerFacadeLocalHome home = getLoggerFacadeHome();
          LoggerFacadeLocal lf = home.create();
          lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
      } catch(Exception e1) {
          
          System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
      }

  }
	
  /**
   * Same pattern as log at error level with the throwable attached; every caller in this class
   * passes a caught exception, which the fallback print also uses.
   */
  private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
	  try {
	        LoggerFacadeLocalHome home = getLoggerFacadeHome();
	        LoggerFacadeLocal lf = home.create();
	        lf.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);
          } catch(Exception e1) {
              System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
          }
  }
  
  /**
   * Obtains a pooled connection for dbJNDIName from the JndiServiceFactory singleton; the caller
   * owns it and must return it through closeConnection, as each business method does in finally.
   * Each of the two failure kinds is logged, printed and wrapped in CommandExtendException with
   * its own message key.
   */
  private Connection getDbConnection() throws CommandException{
      Connection conn = null;
      final String methodName = "getDbConnection()"; //$NON-NLS-1$
      
      try {
          String dataSourceName = dbJNDIName;
          conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);
      } 
      catch (ServiceNotFoundException sne) {
          String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC106", new String[] {"java:comp/env/jdbcDataSource"});
          logError(methodName, message, sne, null);
          sne.printStackTrace(System.out);
          throw new CommandExtendException(sne.getMessage(), "CDIIC106", message, sne);
      }
      catch (SQLException sqle) {
          String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC107",null);
          logError(methodName, message, sqle, null);
          sqle.printStackTrace(System.out);
          throw new CommandExtendException(sqle.getMessage(), "CDIIC107", message, sqle);
      }
      return conn;
  }
  
  /**
   * Runs a list command on the caller's connection and returns its rows; the caller must already
   * have chosen the query through one of the command's find methods, and the connection stays open
   * so several commands can share it.
   */
  private Collection getListResults(DBListQueryCommand command, Connection conn) throws CommandException {
      command.setConnection(conn);
      command.execute();
      return (Collection)command.getResultAsCollection();
  }

  //Role functions below here.
  private Collection getRoleInformation(Integer roleID, String name) throws Exception {
      
      // Builds the role tree for one of three selections: a non-null name selects by name and
      // ignores roleID; otherwise a negative roleID lists all roles and any other value finds that
      // id. roleID must not be null when name is null, because intValue is called on it.
      final String methodName = "getRoleInformation(Integer roleID)"; //$NON-NLS-1$
      Connection conn = null;
      Collection coll = null;
    
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("RoleId:", roleID);
           // The principal check guards the getName call; the name is also printed to standard
           // output.
           if (this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
          }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
      // **************************End LOGGING*********************************************/
      try {
          conn = getDbConnection();
          RoleConfigListCommand listCommand = new RoleConfigListCommand();
          
          // Example: findAllRoleInformation passes -1 and null, so findAllRoles runs;
          // findRoleInformationById(7) takes the findByRole branch with a probe role whose id is
          // 7; findRoleInformationByName also passes -1, but the name test comes first.
          if  (name  == null){
              if (roleID.intValue() < 0) {
                  //list all
                  listCommand.findAllRoles();
              } else {
                  //find one
                  ConfigRole aRole = new ConfigRole();
                  aRole.setId(roleID);
                  listCommand.findByRole(aRole);
              }
          } else {
              // deleteRoleInformation, addRoleInformation, getUserInformation and
              // validateRoleIdInformation all reach this branch through findRoleInformationByName.
              listCommand.findByRoleName(name);
          }
          // Rows come back as ConfigRole objects; a null result skips the tree building and is
          // returned as null.
          coll = getListResults(listCommand, conn);
          
          if(coll != null) {
              Iterator iter = coll.iterator();
              while (iter.hasNext()) {
                  //read in Roles
                  ConfigRole aRole = (ConfigRole)iter.next();
                
                  //Now read in once for each Area
                  ConfigArea anArea = new ConfigArea();
                  // The area probe carries only the role id, so findByRole returns every area of
                  // this role; the probe variable is then reused for each row read.
                  anArea.setRoleID(aRole.getId());
                   AreaConfigListCommand arealistCommand = new AreaConfigListCommand();
                   arealistCommand.findByRole(anArea);
                  
                   // One extra query per role and one per area: for 2 roles with 3 areas each,
                   // this method issues 1 + 2 + 6 = 9 queries on the same connection.
                   Collection collOne = getListResults(arealistCommand, conn);
                   
                   if(collOne != null) {
                       Iterator iterOne = collOne.iterator();
                       while (iterOne.hasNext()) {
                           //read in Areas
                           anArea = (ConfigArea)iterOne.next();
                           aRole.getAreas().add(anArea);
                            
                           //Now read in once for each Equipment
                           ConfigEquipment anEquipment = new ConfigEquipment();
                           // Equipment is selected by both the area id and the role id copied from
                           // the area row, so equipment rows of the same area under another role
                           // are not attached here.
                           anEquipment.setAreaid(anArea.getId());
                           anEquipment.setRoleID(anArea.getRoleID());
                           EquipmentConfigListCommand equipmentListCommand = new EquipmentConfigListCommand();
                           equipmentListCommand.findByAreaRole(anEquipment);
                           
                           Collection collTwo = getListResults(equipmentListCommand, conn);
                           
                           if(collTwo != null) {
                               Iterator iterTwo = collTwo.iterator();
                               while (iterTwo.hasNext()) {
                                   //read in Equipment
                                   anEquipment = (ConfigEquipment)iterTwo.next();
                                   // Rows are appended to the lists the ConfigRole and ConfigArea
                                   // objects already hold, so the returned collection carries the
                                   // whole tree.
                                   anArea.getEquipment().add(anEquipment);
                               }
                           }
                       }
                   }
              }
          }
      }
      catch (Exception e1) {            
          // Prints, logs with the requested id, then rethrows the same exception; the finally
          // block still returns the connection, and the exit debug log below is skipped.
          System.out.println("getRoleInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("RoleId:", roleID);
          String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, message, e1, variables);
          throw e1;
          // **************************End LOGGING*********************************************/
          
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           // Exit debug log, reached only when no exception was thrown.
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
       }
      // **************************End LOGGING*********************************************/
      return coll;
  }
   
  /**
   * @ejb.interface-method
   */
  public Collection findRoleInformationById(Integer roleID) throws Exception {
      // One role by id with its areas and equipment; a negative id lists every role instead.
      return getRoleInformation(roleID, null);
  }
  /**
   * @ejb.interface-method
   */
  public Collection findAllRoleInformation() throws Exception {
      // Lists every role with its tree; -1 is autoboxed to Integer and selects the findAllRoles
      // branch.
      return getRoleInformation(-1, null);
  }
  /**
   * @ejb.interface-method
   */
  public Collection findRoleInformationByName(String name) throws Exception {
      // Selects by name, and the -1 id is not used when name is non-null; a null name falls
      // through to the list-all branch.
      return getRoleInformation(-1, name);
  }
  
  /**
   * @ejb.interface-method
   */
  public String deleteRoleInformation(ConfigRole aRole) throws Exception {
      // The public delete also removes the role's users and writes the audit entry;
      // upDateRoleInformation calls the private form with both flags off.
      return deleteRoleInformation(aRole, true, true);
  }
  
  /**
   * Deletes a role with its equipment, areas and, optionally, users, returning "successful", a
   * not-found message followed by the role id, or the generic failure message after marking
   * rollback. The role is found by name when aRole has a non-blank name, otherwise by id, and the
   * stored id is written back into aRole so every delete command targets it.
   */
  private String deleteRoleInformation(ConfigRole aRole, boolean shouldDeleteUserInfo, boolean shouldLog) throws Exception {
      
      String result = "successful";
      final String methodName = "deleteRoleInformation(ConfigRole aRole)"; //$NON-NLS-1$
      Connection conn = null;
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           // Logs the id as passed in, before any translation from name to id.
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("ConfigRole:", aRole.getId());
           if(this.getSessionContext().getCallerPrincipal() != null) {
            System.out.println(this.getSessionContext().getCallerPrincipal().getName());
            variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
          }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
      // **************************End LOGGING*********************************************/
      
      try {
          // This connection serves the delete commands; the lookups below go through
          // getRoleInformation, which opens and closes a second connection while this one is held.
          conn = getDbConnection();
          Collection coll;
          // Translate the name to role ID.
          if (aRole.getName() != null && aRole.getName().trim().length() > 0) {
              coll= findRoleInformationByName(aRole.getName());
          }
          else {
              coll = findRoleInformationById(aRole.getId());
          }
          // Only the first matching row is used; for example, a role named ops stored with id 12
          // sets aRole's id to 12 even if the caller sent another id.
          if ( coll != null && coll.size() > 0) {
              ConfigRole aRoleOne = (ConfigRole)coll.iterator().next();
              aRole.setId(aRoleOne.getId());
             // now delete by roleid.
              RoleConfigDeleteCommand deleteCommand = new RoleConfigDeleteCommand();
              deleteCommand.setByRole(aRole);
              deleteCommand.setConnection(conn);
              deleteCommand.execute();
             
             // Now delete the equipment.
              EquipmentConfigDeleteCommand equipmentDeleteCommand = new EquipmentConfigDeleteCommand();
              // Equipment and areas are removed by the role id just copied from the lookup, on the
              // same connection as the role delete.
              equipmentDeleteCommand.setEquipmentByRole(aRole.getId());
              equipmentDeleteCommand.setConnection(conn);
              equipmentDeleteCommand.execute();
             
             // And the areas
              AreaConfigDeleteCommand areaDeleteCommand = new AreaConfigDeleteCommand();
              areaDeleteCommand.setAreaByRole(aRole.getId());
              areaDeleteCommand.setConnection(conn);
              areaDeleteCommand.execute();
          
              if (shouldDeleteUserInfo) {
                  // At this point, we must delete users associated with roles.
                  UserConfigDeleteCommand userDeleteCommand = new UserConfigDeleteCommand();
                  // Users are removed by the name read back from the lookup, not by the name on
                  // the caller's object.
                  userDeleteCommand.setByRoleName(aRoleOne.getName());
                  userDeleteCommand.setConnection(conn);
                  userDeleteCommand.execute();
              }
             
              // Add loging to file.
              if (shouldLog) {
                  // Audit entry with the role as XML and the caller's name, or UNAUTHENTICATED
                  // when the container reports no principal; any error here is swallowed so the
                  // completed deletes are not reported as failed.
                  try {
                      Map<String, Serializable> variables = new HashMap<String, Serializable>();
                      variables.put("RoleData:", aRole.asXMLString(0));
                      if(this.getSessionContext().getCallerPrincipal() != null) {
                       variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                      }
                      else {
                          variables.put("User:", "UNAUTHENTICATED");
                      }
                      String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2400", null);
                      log(methodName, message, variables);
                  } catch(Exception e){}
              }
          }
          else {
              // Nothing matched, so no delete runs and no rollback is marked; callers see this
              // text as not equal to "successful".
              result = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2401", null) + aRole.getId();
          }
      }
      catch (Exception e1) {            
          System.out.println("deleteRoleInformation exception" +  e1.getLocalizedMessage());
          // Marks the container transaction, which the bean's Required setting makes every
          // business call run in, so it will not commit; the exception is not rethrown and the
          // failure message becomes the result.
          mySessionCtx.setRollbackOnly();
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("ConfigRole:", aRole.getId()); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
      }
      // **************************End LOGGING*********************************************/
      return result;
  }
  
  /**
   * @ejb.interface-method
   */
  public String addRoleInformation(ConfigRole aRole) throws Exception {
      // Adds a role with its areas and equipment and writes the audit entry; upDateRoleInformation
      // calls the private form without it.
      return addRoleInformation(aRole, true);
  }
  
  /**
   * Inserts the role row, reads it back by name to learn its stored id, then inserts each area and
   * each area's equipment with that id set; aRole's own area and equipment objects are changed in
   * place. Returns "successful" or, after marking rollback, the generic failure message.
   */
  private String addRoleInformation(ConfigRole aRole, boolean shouldLog) throws Exception {
      
      String result = "successful";
      final String methodName = "addRoleInformation(ConfigRole aRole)"; //$NON-NLS-1$
      Connection conn = null;
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("ConfigRole:", aRole.getId());
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                   }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
      // **************************End LOGGING*********************************************/
      
      try {
          conn = getDbConnection();
          RoleConfigCreateCommand addCommand = new RoleConfigCreateCommand();
          addCommand.setRole(aRole);
          addCommand.setConnection(conn);
          addCommand.execute();
          
          // Read back what we just set up.
          Collection coll = findRoleInformationByName(aRole.getName());
          
          // If the read-back returns null or no rows, this line throws and the catch below turns
          // that into the failure result.
          ConfigRole aRoleOne = (ConfigRole)coll.iterator().next();
          
          // Each area and each of its equipment items gets the read-back role id before its create
          // command runs, so inserted rows point at the stored role rather than at the id the
          // caller sent. Example: one area with two equipment items gives three create commands
          // after the role insert.
          for (int i = 0; i < aRole.getAreas().size(); i++) {

              AreaConfigCreateCommand areaAddCommand = new AreaConfigCreateCommand();
              ((ConfigArea)aRole.getAreas().get(i)).setRoleID(aRoleOne.getId());
              areaAddCommand.setArea((ConfigArea)aRole.getAreas().get(i));
              areaAddCommand.setConnection(conn);
              areaAddCommand.execute();
              
              for (int j = 0; j < ((ConfigArea)aRole.getAreas().get(i)).getEquipment().size(); j++) {
          
                  EquipmentConfigCreateCommand equipmentAddCommand = new EquipmentConfigCreateCommand();
                  ((ConfigEquipment)((ConfigArea)aRole.getAreas().get(i)).getEquipment().get(j)).setRoleID(aRoleOne.getId());
                  equipmentAddCommand.setEquipment((ConfigEquipment)((ConfigArea)aRole.getAreas().get(i)).getEquipment().get(j));
                  equipmentAddCommand.setConnection(conn);
                  equipmentAddCommand.execute();
              }
          }
          // Add loging to file.
          if (shouldLog) {
              // Audit entry as in delete, with its own message key and the same fallback user
              // text; failures are ignored.
              try {
                  Map<String, Serializable> variables = new HashMap<String, Serializable>();
                  variables.put("RoleData:", aRole.asXMLString(0));
                  if(this.getSessionContext().getCallerPrincipal() != null) {
                   variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                  }
                  else {
                      variables.put("User:", "UNAUTHENTICATED");
                  }
                  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2402", null);
                  log(methodName, message, variables);
              } catch(Exception e){}
          }
      }
      catch (Exception e1) {            
          System.out.println("addRoleInformation exception" +  e1.getLocalizedMessage());
          // Rollback mark, print and log; the exception is swallowed and reported through the
          // returned string.
          mySessionCtx.setRollbackOnly();
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("ConfigRole:", aRole.getId()); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
      }
      // **************************End LOGGING*********************************************/
      return result;
  }

  /**
   * @ejb.interface-method
   */
  public String upDateRoleInformation(ConfigRole aRole) throws Exception {
      
      // Replaces a role by deleting it without touching its users and re-adding it, with both
      // inner audit entries off so only the update entry is written. A result other than
      // "successful" from either step is returned at once, skipping the update audit entry and the
      // exit debug log; an exception inside either step marks rollback there.
      String result = "successful";
      final String methodName = "upDateRoleInformation(ConfigRole aRole)"; //$NON-NLS-1$
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("ConfigRole:", aRole.getId());
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                   }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
      // **************************End LOGGING*********************************************/
      
      try {
          // The delete may overwrite aRole's id with the stored one; the add then re-creates the
          // role under aRole's name. Users are kept, and since user rows are matched by role name
          // in this class, they stay linked while the name is unchanged.
          result = deleteRoleInformation(aRole, false, false);
          // Success is the exact literal the inner method returns; any other text, including the
          // not-found message, stops the update before the add.
          if (!"successful".equals(result)) {
              return result;
          }
          result = addRoleInformation(aRole, false);
          if (!"successful".equals(result)) {
              return result;
          }
          // Add loging to file.
          try {
              Map<String, Serializable> variables = new HashMap<String, Serializable>();
              variables.put("RoleData:", aRole.asXMLString(0));
              if(this.getSessionContext().getCallerPrincipal() != null) {
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
              }
              else {
                  variables.put("User:", "UNAUTHENTICATED");
              }
              String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2406", null);
              log(methodName, message, variables);
          } catch(Exception e){}
      }
      catch (Exception e1) {            
          // Turns any exception that escapes the inner calls into the generic failure message;
          // this block does not mark rollback.
          System.out.println("upDateRoleInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("ConfigRole:", aRole.getId()); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
      }
      // **************************End LOGGING*********************************************/
      return result;
  }
  
  //User functions here
  /**
   * @ejb.interface-method
   */
  public Collection getAllUserInformation() throws Exception {
      // All three user reads share getUserInformation; with both arguments null it lists every
      // user.
      return getUserInformation(null, null);
  }
  
  /**
   * @ejb.interface-method
   */
  public Collection getUserInformationByName(String name) throws Exception {
      // Selects by user name; a null or blank name falls back to listing all users.
      return getUserInformation(name, null);
  }
  
  /**
   * @ejb.interface-method
   */
  public Collection getUserInformationByRoleName(String roleName) throws Exception {
      // Selects users holding the given role name; a null or blank role name falls back to the
      // name test, and with name null to all users.
      return getUserInformation(null, roleName);
  }
  /**
   * Lists users by role name, else by user name, else all, and replaces each user's role list with
   * full role trees looked up by name. Errors are logged and rethrown after the connection is
   * released.
   */
  private Collection getUserInformation(String name, String roleName) throws Exception {
    
      final String methodName = "getUserInformation(String name)"; //$NON-NLS-1$
      Connection conn = null;
      Collection coll = null;
      
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("Name:", name);
           variables.put("RoleName:", roleName);
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
          }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
     // **************************End LOGGING*********************************************/
    
      try {
          conn = getDbConnection();
          UserConfigListCommand listCommand = new UserConfigListCommand();
          // Precedence example: roleName "ops" with name "u1" queries by role only; roleName "  "
          // with name "u1" queries by user name, since blank strings count as absent.
          if(roleName != null && roleName.trim().length() > 0) {
              listCommand.findByRoleName(roleName);
          }
          else if (name != null && name.trim().length() >= 1) {
              listCommand.findByUserName(name);
          } else {
              listCommand.findAllUsers();
          }
          coll = getListResults(listCommand, conn);
        
          // Now go get the role info for this user.
          // It will return all roles.
          if(coll != null) {
              Iterator iter = coll.iterator();
              
              while (iter.hasNext()) {
                  
                  // Each role on the user is replaced by the first stored role of the same name
                  // with its areas and equipment, and names with no stored role are dropped: a
                  // user listing roles a and b where only a exists ends up with just the full role
                  // a.
                  ConfigUser aUser = (ConfigUser)iter.next();
                  ArrayList<ConfigRole> theroles = new ArrayList<ConfigRole>();
                  
                  for (int i = 0; i < aUser.getRoles().size(); i++) {
                 
                      // Each lookup opens and closes its own connection while this method's
                      // connection is still held, so a user with three roles takes three more
                      // connections one after another.
                      Collection collOne = findRoleInformationByName(((ConfigRole)aUser.getRoles().get(i)).getName());
                  
                      if (collOne != null && collOne.size() > 0) {
                          theroles.add((ConfigRole)collOne.iterator().next());
                      }
                  }
                  // The new list replaces the old one on the same ConfigUser object, so the
                  // returned collection holds the enriched users.
                  aUser.setRoles(theroles);
              }
          }
      }
      catch (Exception e1) {            
          // Same handling as getRoleInformation: log with both selectors and rethrow, skipping the
          // exit debug log.
          System.out.println("getUserInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("Name:", name);
          variables.put("RoleName:", roleName);
          String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, message, e1, variables);
          throw e1;
          // **************************End LOGGING*********************************************/
          
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
       }
     // **************************End LOGGING*********************************************/
      return coll;
  }

  
   /**
  * @ejb.interface-method
  */
  public String deleteUserInformation(String name) throws Exception {
      // The public delete writes the audit entry; updateUserInformation passes false.
      return deleteUserInformation(name, true);
  }
  
  /**
   * Deletes user rows by user name on one connection and returns "successful" or the generic
   * failure message; failures are not rethrown and, unlike the role writes, do not mark rollback.
   */
  private String deleteUserInformation(String name, boolean shouldLog) throws Exception {
      
      String result = "successful";
      final String methodName = "deleteUserInformation(String name)"; //$NON-NLS-1$
      Connection conn = null;
      
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("Name:", name);
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
          }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
     // **************************End LOGGING*********************************************/
      
      try {
          conn = getDbConnection();
          
          // so delete by user name.
          UserConfigDeleteCommand userDeleteCommand = new UserConfigDeleteCommand();
          userDeleteCommand.setByUserName(name);
          userDeleteCommand.setConnection(conn);
          userDeleteCommand.execute();
          // Audit entry with the deleted name and the caller, or UNAUTHENTICATED; errors ignored.
          if (shouldLog) {
              // Add loging to file.
              try {
                  Map<String, Serializable> variables = new HashMap<String, Serializable>();
                  variables.put("UserName:", name);
                  if(this.getSessionContext().getCallerPrincipal() != null) {
                   variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                  }
                  else {
                      variables.put("User:", "UNAUTHENTICATED");
                  }
                  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2404", null);
                  log(methodName, message, variables);
              } catch(Exception e){}
          }
      }
      catch (Exception e1) {            
          System.out.println("deleteUserInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("Name:", name); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
       }
     // **************************End LOGGING*********************************************/
      return result;
  }
  
  /**
   * @ejb.interface-method
   */
  public String updateUserInformation(ConfigUser aUser) throws Exception {
      
      // Validates the user's role names first, then deletes the user by name and re-adds it with
      // both inner audit entries off, writing one update entry at the end. A validation failure is
      // thrown before the try, so the caller gets an exception rather than a message string.
      String result = "successful";
      final String methodName = "updateUserInformation(ConfigUser aUser)"; //$NON-NLS-1$
     
     // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           variables.put("ConfigUser:", aUser.getName());
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                   }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
     // **************************End LOGGING*********************************************/
      
      //make sure that the role info in the user info exists.
       String message = validateRoleIdInformation(aUser);
       if (message != null && message.trim().length() > 0) {
           // throw exception saying the role ids in this object do not exist
           throw new Exception("Invalid Role Ids used with User data. IDs: " + message);
       }
      
      try {
          // If the delete fails its message is returned as is, with no rollback mark, and nothing
          // is added.
          result = deleteUserInformation(aUser.getName(), false);
          if (!"successful".equals(result)) {
              return result;
          }
          result = addUserInformation(aUser, false);
          if (!"successful".equals(result)) {
              // The add failed after the delete finished, so the container transaction is marked
              // rollback-only and will not commit with the delete but without the add.
              mySessionCtx.setRollbackOnly();
              return result;
          }
          // Add loging to file.
          try {
              Map<String, Serializable> variables = new HashMap<String, Serializable>();
              variables.put("UserInfo:", aUser.asXMLString(0));
              if(this.getSessionContext().getCallerPrincipal() != null) {
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
              }
              else {
                  variables.put("User:", "UNAUTHENTICATED");
              }
              message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2405", null);
              log(methodName, message, variables);
          } catch(Exception e){}
      }
      catch (Exception e1) {            
          // Turns any exception that escapes the inner calls into the generic failure message; no
          // rollback is marked here.
          System.out.println("updateUserInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("ConfigUser:", aUser.getName()); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
      }
      // **************************End LOGGING*********************************************/
      return result;
  }
  
  /**
   * @ejb.interface-method
   */
  public String addUserInformation(ConfigUser aUser) throws Exception {
      // Adds a user with the audit entry; updateUserInformation calls the private form without it.
      return addUserInformation(aUser, true);
  }
  
  /**
   * Checks that every role name on the user is stored, throwing if any is not, then inserts the
   * user with one create command; other failures return the generic message without marking
   * rollback. When called from updateUserInformation the role check runs a second time.
   */
  private String addUserInformation(ConfigUser aUser, boolean shouldLog) throws Exception {
      
      String result = "successful";
      final String methodName = "addUserInformation(ConfigUser aUser)"; //$NON-NLS-1$
      Connection conn = null;
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           Map<String, Serializable> variables = new HashMap<String, Serializable>();
           // The whole ConfigUser goes into the debug map, whose value type requires it to be
           // Serializable.
           variables.put("ConfigUser:", aUser);
           if(this.getSessionContext().getCallerPrincipal() != null) {
               System.out.println(this.getSessionContext().getCallerPrincipal().getName());
               variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
           }
           String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
           log(methodName, message, variables);
       }
      // **************************End LOGGING*********************************************/
      
      //make sure that the role info in the user info exists.
      String message = validateRoleIdInformation(aUser);
      // Non-empty only when some role name was not found; for roles a and b with only a stored,
      // message is "b," and the thrown text ends with that list.
      if (message != null && message.trim().length() > 0) {
          // throw exception saying the role ids in this object do not exist
          throw new Exception("Invalid Role Ids used with User data. IDs: " + message);
      }
      
      try {
          conn = getDbConnection();
          UserConfigCreateCommand userCreateCommand = new UserConfigCreateCommand();
          userCreateCommand.setUser(aUser);
          userCreateCommand.setConnection(conn);
          userCreateCommand.execute();
          if (shouldLog) {
              // Audit entry with the user as XML and the caller, or UNAUTHENTICATED; errors
              // ignored.
              try {
                  Map<String, Serializable> variables = new HashMap<String, Serializable>();
                  variables.put("UserData:", aUser.asXMLString(0));
                  if(this.getSessionContext().getCallerPrincipal() != null) {
                   variables.put("User:", this.getSessionContext().getCallerPrincipal().getName());
                  }
                  else {
                      variables.put("User:", "UNAUTHENTICATED");
                  }
                  message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2403", null);
                  log(methodName, message, variables);
              } catch(Exception e){}
          }
      }
      catch (Exception e1) {            
          System.out.println("addUserInformation exception" +  e1.getLocalizedMessage());
          System.out.println(e1.toString());
          e1.printStackTrace(System.out); 
          // *****************************LOGGING**********************************************/
          Map<String, Serializable> variables = new HashMap<String, Serializable>();
          variables.put("ConfigUser:", aUser); 
          result= MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
          logError(methodName, result, e1, variables);
          // **************************End LOGGING*********************************************/
      }
      finally {        
          // Release database connection to the connection pool.        
          if (conn != null) {JndiServiceFactory.getSingleton().closeConnection(conn);}
      }
      
      // *****************************LOGGING**********************************************/
      if (SMLogger.isDebugEnabled(thisClass))
      {
           message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
           log(methodName, message, null);
      }
      // **************************End LOGGING*********************************************/
      return result;
  }

  // Validates that the roles passed in with the User object already exist.
  // Returns a comma-separated list of the role names that were not found.
  private String validateRoleIdInformation(ConfigUser aUser) throws Exception {
      
      // Starts empty and gains each missing name followed by a comma, so an empty result means
      // every role exists, including a user with no roles at all. Each check is a full role-tree
      // lookup with its own connection.
      String invalidRoleIds = new String();
      
      for (int i = 0; i < aUser.getRoles().size(); i++) {
     
          Collection collOne = findRoleInformationByName(((ConfigRole)aUser.getRoles().get(i)).getName());
      
          if (collOne == null || collOne.size() < 1) {
              // Example trace: roles a, b and c with only b stored leave the string as "a,c,"
              // after the loop.
              invalidRoleIds = invalidRoleIds + ((ConfigRole)aUser.getRoles().get(i)).getName() +",";
          }
      }
      return invalidRoleIds;
  }

}
