/*
 * Stateless session bean that reads and rewrites role and user configuration through JDBC command
 * objects, each bound to a connection from the injected data source. A role is assembled as a
 * tree: the role rows, then the areas stored under each role's id, then the equipment stored under
 * each area and role id. Role updates and user updates are done as a delete followed by an add,
 * with audit logging turned off in both halves and one audit entry written at the end. Public
 * methods delegate to private overloads that add flags for logging and for deleting user rows, and
 * each overload opens its own connection and closes it in a finally block.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.aop.IICStudioServicesInfoLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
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

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;
import javax.sql.DataSource;

/**
 * Role creation, update and deletion require one of the two declared roles, while every read and
 * every user write is open to any caller through PermitAll.
 */
@DeclareRoles({"iicstudioAdmin","iicsystemAdmin"})
@Stateless(name="ejb/IIFStudioRoleConfiguratorFacade")
@TransactionManagement(TransactionManagementType.CONTAINER)
public class RoleConfiguratorBean implements RoleConfiguratorLocal, RoleConfiguratorRemote {
	
	// Container-injected source of every connection this bean opens; each operation takes a fresh
	// connection from it and closes that connection when done.
	@Resource private DataSource dataSrce;
	// Read only for the caller principal, whose name goes into each audit entry, or
	// UNAUTHENTICATED when there is none.
	@Resource private SessionContext ejbcontext;
	
	public RoleConfiguratorBean() {
	}

	//******************** DB BEGIN ****************
	// open a connection for transaction
	public Connection openConnection() {
		// Returns null, after printing the trace to standard out, when the data source throws.
		Connection conn = null;
		try {
			conn = dataSrce.getConnection();
		} catch(java.sql.SQLException sqle) {
			sqle.printStackTrace(System.out);			
		}
		return conn;
	}

	// close a connection
	public void closeConnection(Connection conn) {
		// Null connections are accepted so finally blocks can call this whether or not the open
		// succeeded; a close failure is printed and not thrown.
		try {
			if(conn != null) {
				conn.close();
			}
			conn = null;
		} catch(java.sql.SQLException sqle) {
			sqle.printStackTrace(System.out);			
		}
	}			
	//******************** DB END ******************
	
	private ArrayList<java.lang.Object> getParmList(java.lang.Object[] parms) {
		// Copies the array element by element into a new list for the exception logger; a null
		// array yields an empty list, so both branches return the same kind of value.
		ArrayList<java.lang.Object> parmList = new ArrayList<java.lang.Object>();
		if(parms != null) {
			for(java.lang.Object obj : parms) {
				parmList.add(obj);
			}			
		} else {
			return parmList;
		}
		return parmList;
	}	
		
	
	// Binds the command to the caller's connection before running it, so several list commands in
	// one lookup share a single connection.
	private Collection getListResults(DBListQueryCommand command, Connection conn) throws CommandException {
		command.setConnection(conn);
		command.execute();
		return command.getResultAsCollection();										
	}
	
	// Builds full role trees. A non-null name selects by role name and ignores roleID, even when
	// the name is blank; with no name, a negative roleID lists all roles and any other value looks
	// up that one id. For example findAllRoleInformation passes -1 and null, which reaches
	// findAllRoles.
	private Collection getRoleInformation(Integer roleID, String name) throws java.lang.Exception {
		Collection coll = null;
		Connection conn = null;
		try {
			conn = openConnection();
			RoleConfigListCommand listCommand = new RoleConfigListCommand();
			if(name == null) {
				if(roleID < 0) {
					listCommand.findAllRoles();
				} else {
					ConfigRole aRole = new ConfigRole();
					aRole.setId(roleID);
					listCommand.findByRole(aRole);
				}
			} else {
				//findByName
				listCommand.findByRoleName(name);
			}
			// The same connection serves the role query and every nested area and equipment query,
			// and is closed only in the finally block.
			coll = getListResults(listCommand, conn);
			if(coll != null) {
				Iterator iter = coll.iterator();
				while(iter.hasNext()) {
					ConfigRole aRole = (ConfigRole) iter.next();
					ConfigArea anArea = new ConfigArea();
					// Areas are matched on the role id alone, so the probe area carries nothing
					// else.
					anArea.setRoleID(aRole.getId());
					AreaConfigListCommand arealistCommand = new AreaConfigListCommand();
					arealistCommand.findByRole(anArea);
					Collection collOne = getListResults(arealistCommand, conn);
					if(collOne != null) {
						Iterator iterOne = collOne.iterator();
						while(iterOne.hasNext()) {
							anArea = (ConfigArea) iterOne.next();
							// Each found area is appended to the role's own area list, which the
							// caller receives inside the returned collection.
							aRole.getAreas().add(anArea);
							ConfigEquipment anEquipment = new ConfigEquipment();
							// Equipment is looked up by the pair of area id and role id, both
							// copied from the stored area.
							anEquipment.setAreaid(anArea.getId());
							anEquipment.setRoleID(anArea.getRoleID());
							EquipmentConfigListCommand equipmentListCommand = new EquipmentConfigListCommand();
							equipmentListCommand.findByAreaRole(anEquipment);
							Collection collTwo = getListResults(equipmentListCommand, conn);
							if(collTwo != null) {
								Iterator iterTwo = collTwo.iterator();
								while(iterTwo.hasNext()) {
									anEquipment = (ConfigEquipment) iterTwo.next();
									anArea.getEquipment().add(anEquipment);									
								}								
							}	
						}						
					}					
				}
			}
		} catch(java.lang.Exception e1) {
			// On any exception the arguments are passed with the method name to
			// logMethodException; coll keeps whatever it held when the exception arose, which may
			// be partly filled trees.
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{roleID,name});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "getRoleInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return coll;
	}
  
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection findRoleInformationById(Integer roleID) throws java.lang.Exception {		
		// A negative id reaches the list-all branch of getRoleInformation.
		return getRoleInformation(roleID,null);		
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection findAllRoleInformation() throws java.lang.Exception {
		return getRoleInformation(-1,null);
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection findRoleInformationByName(String name) throws java.lang.Exception  {
		// The -1 is ignored because a non-null name takes precedence.
		return getRoleInformation(-1,name);
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	@RolesAllowed({"iicstudioAdmin","iicsystemAdmin"})
	@TransactionAttribute(TransactionAttributeType.REQUIRED)	
	public String deleteRoleInformation(ConfigRole aRole) throws java.lang.Exception {
		// Public deletes also remove user rows for the role and write an audit entry.
		return deleteRoleInformation(aRole,true,true);
	}
	
	// Finds the stored role first, by name when aRole has a non-blank name and otherwise by id,
	// then deletes role, equipment and area rows keyed by the stored id, and optionally user rows
	// keyed by the stored name. When nothing is found, nothing is deleted and the result becomes
	// the bundle message followed by aRole's id.
	private String deleteRoleInformation(ConfigRole aRole, boolean shouldDeleteUserInfo, boolean shouldLog) throws java.lang.Exception	 {
		String result = "successful";
		String methodName = "deleteRoleInformation(ConfigRole aRole)";
		Connection conn = null;

		try {
			conn = openConnection();
			
			Collection coll = null;
			if(aRole.getName() != null && aRole.getName().trim().length() > 0) {
				// Lookups go through this instance directly, so they open and close their own
				// connection while conn stays open.
				coll = findRoleInformationByName(aRole.getName());				
			} else {
				coll = findRoleInformationById(aRole.getId());
			}
			if(coll != null && coll.size() > 0) {
				ConfigRole aRoleOne = (ConfigRole) coll.iterator().next();
				// Copies the stored id into aRole so the delete commands below act on the stored
				// row even when aRole was identified only by name.
				aRole.setId(aRoleOne.getId());
				RoleConfigDeleteCommand deleteCommand = new RoleConfigDeleteCommand();
				deleteCommand.setByRole(aRole);
				deleteCommand.setConnection(conn);
				deleteCommand.execute();
				
				EquipmentConfigDeleteCommand equipmentDeleteCommand = new EquipmentConfigDeleteCommand();
				equipmentDeleteCommand.setEquipmentByRole(aRole.getId());
				equipmentDeleteCommand.setConnection(conn);
				equipmentDeleteCommand.execute();	
				
				AreaConfigDeleteCommand areaDeleteCommand = new AreaConfigDeleteCommand();
				areaDeleteCommand.setAreaByRole(aRole.getId());
				areaDeleteCommand.setConnection(conn);
				areaDeleteCommand.execute();
				
				if(shouldDeleteUserInfo) {
					UserConfigDeleteCommand userDeleteCommand = new UserConfigDeleteCommand();
					// Uses the stored role's name, not aRole's, since aRole may have been matched
					// by id with no name set.
					userDeleteCommand.setByRoleName(aRoleOne.getName());
					userDeleteCommand.setConnection(conn);
					userDeleteCommand.execute();					
				}
				if(shouldLog) {
					// Audit logging failures are ignored so they cannot change the result of a
					// delete that already ran.
					try {
						HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
						variables.put("RoleData:", aRole.asXMLString(0));
						if(ejbcontext.getCallerPrincipal() != null) {
							variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
						} else {
							variables.put("User:", "UNAUTHENTICATED");
						}
						String message = MessageHelper.getBundleMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2400I", null,Locale.getDefault());	
						IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
					} catch (Exception exp) {
						
					}
				}
			} else {
				result = MessageHelper.getBundleMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2401I",null,Locale.getDefault()) + aRole.getId();
			}
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{aRole,shouldDeleteUserInfo, shouldLog});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "deleteRoleInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return result;
	}

	@Interceptors(IICStudioServicesLogger.class)
	@RolesAllowed({"iicstudioAdmin","iicsystemAdmin"})
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String addRoleInformation(ConfigRole aRole) throws java.lang.Exception  {
		// Public adds write an audit entry.
		return addRoleInformation(aRole,true);
	}
  
	// Inserts the role, reads it back by name to get its stored id, then inserts each area and
	// each area's equipment with that id set as their role id. The read-back depends on aRole's
	// name matching the inserted row; if it returns nothing, next() throws and the remaining
	// inserts are skipped through the catch block.
	private String addRoleInformation(ConfigRole aRole, boolean shouldLog) throws java.lang.Exception {
		String result = "successful";
		String methodName = "addRoleInformation(ConfigRole aRole)";
		Connection conn = null;

		try {
			conn = openConnection();
			RoleConfigCreateCommand addCommand = new RoleConfigCreateCommand();
			addCommand.setRole(aRole);
			addCommand.setConnection(conn);
			addCommand.execute();
			
			Collection coll = findRoleInformationByName(aRole.getName());
			ConfigRole aRoleOne = (ConfigRole) coll.iterator().next();
			for(int i = 0; i < aRole.getAreas().size(); i++) {
				// The area's role id is overwritten with the stored id just before insert, which
				// also changes the caller's area objects.
				AreaConfigCreateCommand areaAddCommand = new AreaConfigCreateCommand();
				((ConfigArea)aRole.getAreas().get(i)).setRoleID(aRoleOne.getId());
				areaAddCommand.setArea((ConfigArea) aRole.getAreas().get(i));				
				areaAddCommand.setConnection(conn);
				areaAddCommand.execute();
				for(int j = 0; j < ((ConfigArea)aRole.getAreas().get(i)).getEquipment().size(); j++) {
					// Equipment gets only the stored role id; its area id is used as the caller
					// supplied it.
					EquipmentConfigCreateCommand equipmentAddCommand = new EquipmentConfigCreateCommand();
					((ConfigEquipment)((ConfigArea)aRole.getAreas().get(i)).getEquipment().get(j)).setRoleID(aRoleOne.getId());
					equipmentAddCommand.setEquipment((ConfigEquipment)((ConfigArea)aRole.getAreas().get(i)).getEquipment().get(j));
					equipmentAddCommand.setConnection(conn);
					equipmentAddCommand.execute();					
				}				
			}
			if(shouldLog) {
				try {
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("RoleData:", aRole.asXMLString(0));
					if(ejbcontext.getCallerPrincipal() != null) {
						variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
					} else {
						variables.put("User:", "UNAUTHENTICATED");
					}					
					String message = MessageHelper.getDefault().getErrorMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2402E", null,Locale.getDefault());
					IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
				} catch (Exception exp) {
					
				}				
			}			
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{aRole,shouldLog});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "addRoleInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return result;
	}

	// Replaces a role by deleting it without touching user rows or logging, then adding it again
	// without logging, so users assigned by role name stay assigned; one audit entry covers both
	// steps. No connection is held here, since each half opens its own.
	@Interceptors(IICStudioServicesLogger.class)
	@RolesAllowed({"iicstudioAdmin","iicsystemAdmin"})
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String upDateRoleInformation(ConfigRole aRole) throws java.lang.Exception  {
		String result = "successful";
		String methodName = "upDateRoleInformation(ConfigRole aRole)";
		String message = "successful";
		try {
			// The delete must run first because the add reads the role back by name and takes the
			// first match.
			deleteRoleInformation(aRole,false,false);
			addRoleInformation(aRole,false);
			try {
				HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
				variables.put("RoleData:", aRole.asXMLString(0));
				if(ejbcontext.getCallerPrincipal() != null) {
					variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
				} else {
					variables.put("User:", "UNAUTHENTICATED");
				}
				message = MessageHelper.getDefault().getErrorMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2406E", null,Locale.getDefault());
				IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
			} catch (Exception exp) {
				
			}						
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{aRole});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "upDateRoleInformation",parms);
		} 		
		return result;
	}

	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection getAllUserInformation() throws java.lang.Exception  {
		// Two nulls reach the list-all-users branch of getUserInformation.
		return getUserInformation(null,null);
	}

	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection getUserInformationByName(String name) throws java.lang.Exception  {
		return getUserInformation(name,null);
	}

	
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)	
	public Collection getUserInformationByRoleName(String roleName) throws java.lang.Exception  {
		return getUserInformation(null, roleName);
	}

	
	// A non-blank roleName wins; otherwise a null or blank name lists all users and any other name
	// selects that user. Each user's role entries are then replaced by the full role trees found
	// under their names, and entries whose name finds nothing are dropped: a user listing roles A
	// and B, where only A exists, ends with just A's tree.
	private Collection getUserInformation(String name,  String roleName) throws java.lang.Exception {
		Collection coll = null;
		Connection conn = null;
		try {
			conn = openConnection();
			UserConfigListCommand listCommand = new UserConfigListCommand();
			if(roleName != null && roleName.trim().length() > 0) {
				listCommand.findByRoleName(roleName);
			} else {
				if(name == null || name.trim().length() < 1) {
					listCommand.findAllUsers();
				} else {
					listCommand.findByUserName(name);
				}				
			}
			coll = getListResults(listCommand, conn);
			if(coll != null) {
				Iterator iter = coll.iterator();
				while(iter.hasNext()) {
					ConfigUser aUser = (ConfigUser) iter.next();
					ArrayList<ConfigRole> theroles = new ArrayList<ConfigRole>();
					for(int i = 0; i < aUser.getRoles().size(); i++) {
						// Each role lookup opens a separate connection alongside conn.
						Collection collOne = findRoleInformationByName(((ConfigRole)aUser.getRoles().get(i)).getName());
						if(collOne != null && collOne.size() > 0) {
							theroles.add((ConfigRole)collOne.iterator().next());
						}						
					}
					aUser.setRoles(theroles);
				}
			}				
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{name,roleName});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "getUserInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return coll;
	}
	
	// User deletion is open to any caller and writes an audit entry by default.
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String deleteUserInformation(String name) throws java.lang.Exception {
		return deleteUserInformation(name,true);
	}
	
	
	// Deletes user rows by user name on one fresh connection; the optional audit entry records the
	// deleted name and the caller.
	private String deleteUserInformation(String name, boolean shouldLog) throws java.lang.Exception {
		String result = "successful";
		String methodName = "deleteUserInformation(String name)";
		Connection conn = null;
		try {
			conn = openConnection();
			UserConfigDeleteCommand userDeleteCommand = new UserConfigDeleteCommand();
			userDeleteCommand.setByUserName(name);
			userDeleteCommand.setConnection(conn);
			userDeleteCommand.execute();
			if(shouldLog){
				try {
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("UserName:", name);
					if(ejbcontext.getCallerPrincipal() != null) {
						variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
					} else {
						variables.put("User:", "UNAUTHENTICATED");
					}
					String message = MessageHelper.getBundleMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2404I", null,Locale.getDefault());
					IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
				} catch (Exception exp) {
					
				}
			}			
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{name,shouldLog});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "deleteUserInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return result;
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String updateUserInformation(ConfigUser aUser) throws java.lang.Exception {		
		String result = "successful";
		String methodName = "updateUserInformation(ConfigUser aUser)";
		// Validation runs before the try block, so an unknown role name makes this method throw
		// its own exception straight to the caller rather than reaching the exception logger.
		String message = validateRoleIdInformation(aUser);
		if(message != null && message.trim().length() > 0) {
			throw new Exception("Invalid Role Ids used with User data. IDs: " + message);
		}
		try {
			// Delete and re-add by the same name, both with logging off, so a single audit entry
			// records the new user data.
			deleteUserInformation(aUser.getName(),false);
			// addUserInformation validates the role names again before inserting.
			addUserInformation(aUser,false);
			try {
				HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
				variables.put("UserInfo:", aUser.asXMLString(0));
				if(ejbcontext.getCallerPrincipal() != null) {
					variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
				} else {
					variables.put("User:", "UNAUTHENTICATED");
				}
				message = MessageHelper.getBundleMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2405I", null,Locale.getDefault());				
				IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
			} catch (Exception exp) {
				
			}			
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{aUser});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "updateUserInformation",parms);
		}		
		return result;
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String addUserInformation(ConfigUser aUser) throws java.lang.Exception {
		return addUserInformation(aUser,true);
	}
	
	private String addUserInformation(ConfigUser aUser, boolean shouldLog) throws java.lang.Exception {
		String result = "successful";
		String methodName = "addUserInformation(ConfigUser aUser)";
		Connection conn = null;
		// The user row is created only after every role name it references is found; the message
		// variable is reused later for the audit text.
		String message = validateRoleIdInformation(aUser);
		if(message != null && message.trim().length() > 0) {
			throw new java.lang.Exception("Invalid Role Ids used with User data. IDs: " + message);
		}
		try {
			conn = openConnection();
			UserConfigCreateCommand userCreateCommand = new UserConfigCreateCommand();
			userCreateCommand.setUser(aUser);
			userCreateCommand.setConnection(conn);
			userCreateCommand.execute();
			if(shouldLog){
				try {
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("UserData:", aUser.asXMLString(0));
					if(ejbcontext.getCallerPrincipal() != null) {
						variables.put("User:", ejbcontext.getCallerPrincipal().getName());	
					} else {
						variables.put("User:", "UNAUTHENTICATED");
					}
					message = MessageHelper.getBundleMessage(MessageHelper.EAMCODEGENERATION,"CDIIC2403I", null,Locale.getDefault());					
					IICStudioServicesInfoLogger.logInformation(methodName, message, variables);
				} catch (Exception exp) {
					
				}
			}			
		} catch(java.lang.Exception e1) {
			ArrayList<java.lang.Object> parms = getParmList(new java.lang.Object[]{aUser,shouldLog});
			IICStudioServicesThrowLogger.logMethodException(e1,this.getClass().getName(), "addUserInformation",parms);
		} finally {
			closeConnection(conn);
		}		
		return result;
	}
	
	// Returns the names of roles that findRoleInformationByName cannot find, each followed by a
	// comma, or an empty string when all exist; with roles X and Y both missing it returns "X,Y,".
	// Callers treat any non-blank result as a reason to throw.
	private String validateRoleIdInformation(ConfigUser aUser) throws java.lang.Exception {
		String ids = new String();
		for(int i = 0; i < aUser.getRoles().size(); i++) {
			Collection collOne = findRoleInformationByName(((ConfigRole)aUser.getRoles().get(i)).getName());
			if(collOne == null || collOne.size() < 1) {
				ids += ((ConfigRole)aUser.getRoles().get(i)).getName() + ",";
			}			
		}		
		return ids;	
	}	
}
