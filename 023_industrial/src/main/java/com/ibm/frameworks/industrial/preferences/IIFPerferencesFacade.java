/*
 * Stateless session bean that reads, writes and removes per-user property records through command
 * objects over a JDBC connection taken from the injected data source. Each public operation opens
 * a connection into a shared field, hands it to its command, logs and rethrows any
 * CommandException through IICStudioServicesThrowLogger, and closes the connection in a finally
 * block. A value longer than the per-record limit is split across several records, and the type of
 * every record after the first gets a "##n" suffix. An update looks up the user's records, deletes
 * the property when one with the same name exists, and then creates it again.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmCreateCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmDeleteCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmListCommand;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.PermitAll;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;
import javax.sql.DataSource;

/**
 * Represents a Session EJB component that can be used to perform user properties actions.
 * 
 * - Find/List a user's stored properties
 * - create a user's property entry based on the provided UserProperties type parameter
 * - delete a user's property entries based on the provided UserProperties type parameter
 * - update/modify a user's property entry based on the provided UserProperties type
 */
@Stateless(name="ejb/IIFStudioPerferencesFacade")
@TransactionManagement(TransactionManagementType.CONTAINER)
@DeclareRoles({"iicstudioAdmin","iicmodelWriter", "iicpnidEditor", "iicmodelAdmin", "iicpnidViewer", "iicKPIUser", "iicKPIDeployer","iicKPIDesigner", "iicscheduleReader", "iicscheduleWriter", "iicsystemAdmin" }) 
public class IIFPerferencesFacade implements IIFPerferencesLocal, IIFPerferencesRemote{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + 
   "IBM Integrated Information Core PID 5724-Y59IB\n\n" + 
   "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + 
   "US Government Users Restricted Rights - Use, duplication or\n" + 
   "disclosure restricted by GSA ADP Schedule Contract with\n" + 
   "IBM Corp.\n\n";
	// Chunk size used by createUserPropertiesEntry and createTheUserProperty; a 2500-character
	// value becomes three records of 1000, 1000 and 500 characters.
	private static final int perferencesDataLength=1000; //maximum length of the value stored in a single record
	@Resource
	private DataSource dataSrce;
	// Set by openConnection and cleared by closeConnection; each public operation hands it to its
	// commands between those two calls.
	private Connection conn = null; //connection of a jdbc datasource
	@Resource
	private SessionContext ejbcontext;
	
	/**
	 * Default constructor
	 */
	public IIFPerferencesFacade() {
		super();
	}
	/**
	 * opens a connection to the data source
	 */
	public void openConnection(){
		// A SQLException is printed to standard output and not rethrown, so the field keeps its
		// previous value, which is null after closeConnection.
		try{
		 conn = dataSrce.getConnection();
		}catch(SQLException sqle){
		   sqle.printStackTrace(System.out);
		}
	}
	/**
	 * closes the data source connection.
	 */
	public void closeConnection(){
		try{
			if(conn != null)
		    conn.close();
			// Reached only when close does not throw; if close throws, the catch skips this line
			// and the field keeps the old connection.
			conn = null;
		}catch(SQLException sqle){
		   sqle.printStackTrace(System.out);
		}
	}
	
	// Copies the arguments into the list form that IICStudioServicesThrowLogger takes; a null
	// array gives an empty list.
	private ArrayList<Object> getParmList(Object[] parms){
	   ArrayList<Object> parmList = new ArrayList<Object>();
	   if(parms != null)
	   for (Object obj : parms)
	      parmList.add(obj);
	   
	   return parmList;
	}

	// Binds the connection to a list command, runs it and returns its rows; the callers cast the
	// result to ArrayList<UserProperties>.
	private Collection getListResults(DBListQueryCommand command, java.sql.Connection conn) throws CommandException{
		 command.setConnection(conn);
		 command.execute();
		 return command.getResultAsCollection();
	  } 
	 
	// Open to any caller, it joins a caller's transaction if one exists, and
	// IICStudioServicesLogger traces entry, exit and elapsed time at FINER level.
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICStudioServicesLogger.class)
	public Collection<UserProperties> findAllUserProperties() throws CommandException {
	   UserParmListCommand listCommand = new UserParmListCommand();
      ArrayList<UserProperties> coll = null;
		try{
		 openConnection();
		 listCommand.findAllProperties();
		 coll = (ArrayList<UserProperties>) getListResults(listCommand, conn);
		}catch(CommandException e){
		   // There are no arguments to record, so null is passed and the failure log lists no
		   // parameters.
		   IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "findAllUserProperties",null);
			throw e;
		}finally{
			closeConnection();
		}
		return coll;
	}
	
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICStudioServicesLogger.class)
	public Collection<UserProperties> findAllPropertiesByType(UserProperties aProperty) throws CommandException {
	   UserParmListCommand listCommand = new UserParmListCommand();
	   ArrayList<UserProperties> coll = null;
		try{
		 openConnection();
		 // Only the type of aProperty is used as the filter; a null aProperty throws a
		 // NullPointerException here, which the CommandException handler does not catch.
		 listCommand.findAllPropertiesByType(aProperty.getParmType());
		 coll = (ArrayList<UserProperties>)getListResults(listCommand, conn);
		}catch(CommandException e){
		   ArrayList<Object> parms = getParmList(new Object[]{aProperty});
		   IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "findAllPropertiesByType",parms);
			throw e;
		}finally{
			closeConnection();
		}
		return coll;
	}
	
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICStudioServicesLogger.class)
	public Collection<UserProperties> findAllPropertiesByUser(UserProperties aProperty) throws CommandException {
	   UserParmListCommand listCommand = new UserParmListCommand();
      ArrayList<UserProperties> coll = null;
		try{
			openConnection();
		 // Filters on both the user id and the type; updateTheUserProperty relies on this to get
		 // the records it searches by name.
		 listCommand.findByUser(aProperty.getUserId(), aProperty.getParmType());
		 coll = (ArrayList<UserProperties>) getListResults(listCommand, conn);
		}catch(CommandException e){
	      ArrayList<Object> parms = getParmList(new Object[]{aProperty});
	      IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "findAllPropertiesByUser",parms);
			throw e;
		}finally{
			closeConnection();
		}
		return coll;
	}
	
	// REQUIRED makes the delete run in the caller's transaction, or in a new one the container
	// starts.
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICStudioServicesLogger.class)
	public void deleteTheUserProperty(UserProperties aProperty) throws CommandException {
	   UserParmDeleteCommand deleteCommand = new UserParmDeleteCommand();
		try{
		 openConnection();
		 deleteCommand.setProperty(aProperty);
		 deleteCommand.setConnection(conn);
		 deleteCommand.execute();
		}catch(CommandException e){
	      ArrayList<Object> parms = getParmList(new Object[]{aProperty});
	      IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteTheUserProperty",parms);
			throw e;
		}finally{
			closeConnection();
		}
	}
	
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICStudioServicesLogger.class)
	public void deleteAllUserProperties(UserProperties aProperty) throws CommandException {
	   UserParmDeleteCommand deleteCommand = new UserParmDeleteCommand();
		try{
		 openConnection();
		 // Differs from deleteTheUserProperty only in calling setUserWhereClause instead of
		 // setProperty before executing.
		 deleteCommand.setUserWhereClause(aProperty);
		 deleteCommand.setConnection(conn);
		 deleteCommand.execute();
		}catch(CommandException e){
         ArrayList<Object> parms = getParmList(new Object[]{aProperty});
         IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteAllUserProperties",parms);
			throw e;
		}finally{
			closeConnection();
		}
	}
	
   // Linear scan that returns the first record whose name equals propertyName ignoring case, or
   // null when none matches; a record with a null name throws NullPointerException.
   private UserProperties findPropertyByName( ArrayList<UserProperties> allProperties,String propertyName){
	   UserProperties up=null;
		for (int i=0; i<allProperties.size(); i++){
			if(allProperties.get(i).getParmName().equalsIgnoreCase(propertyName)){
				 up = allProperties.get(i);
				 break;
			}
		}
		return up;
	}
	
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICStudioServicesLogger.class)
	public void updateTheUserProperty(UserProperties aProperty) throws CommandException {
		try{
			// These calls go straight to this instance rather than through the container, so they
			// run in the current transaction without their own interceptor tracing; each one still
			// opens and closes the shared connection in turn.
			Collection<UserProperties> properties = findAllPropertiesByUser(aProperty);
         UserProperties up = findPropertyByName((ArrayList<UserProperties>) properties, aProperty.getParmName());
			// When no record with the same name exists, the property is only created.
			if(up != null)
			deleteTheUserProperty(aProperty); // remove the existing record before recreating it
		   createTheUserProperty(aProperty); // create a new record of the property
		}catch(CommandException e){
	      ArrayList<Object> parms = getParmList(new Object[]{aProperty});
	      IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "updateTheUserProperty",parms);
			throw e;
		}
				
	}

   // Builds the record for chunk cnt with the same name and user id, the type unchanged for chunk
   // 0 and suffixed "##cnt" after that, and as value the characters from cnt*1000 up to the
   // smaller of (cnt+1)*1000 and the value length; for a 2500-character value of type T and cnt 2
   // this gives type "T##2" holding characters 2000 to 2499.
   private UserProperties createUserPropertiesEntry(UserProperties aProperty, int cnt) {
	   UserProperties rslt = new UserProperties();
		rslt.setParmName(aProperty.getParmName());
		if(cnt>0)
		rslt.setParmType(aProperty.getParmType()+"##"+cnt);
		else rslt.setParmType(aProperty.getParmType());
		rslt.setUserId(aProperty.getUserId());
		String str = aProperty.getParmValue().substring((cnt*perferencesDataLength),Math.min(((cnt+1)*perferencesDataLength), aProperty.getParmValue().length()));
		rslt.setParmValue(str);
		return rslt;
	}
	
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICStudioServicesLogger.class)
	public void createTheUserProperty(UserProperties aProperty) throws CommandException {
	   UserParmCreateCommand createCommand = new UserParmCreateCommand();
      int i=0;

		try{
		 openConnection();

		 //if the parmValue length > perferencesDataLength then store parmValue data in multiple records
		 while (aProperty.getParmValue().length() > (i*IIFPerferencesFacade.perferencesDataLength))
		 {
			 UserProperties up = createUserPropertiesEntry(aProperty,i);
		 // The same command object is reused for every chunk, with its property and connection
		 // reset before each execute.
		 createCommand.setProperty(up);
		 createCommand.setConnection(conn);
		 createCommand.execute();
		 	i = i + 1;
		 }
			
		}catch(CommandException e){
	      ArrayList<Object> parms = getParmList(new Object[]{aProperty});
	      IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "createTheUserProperty",parms);
			throw e;
		}finally{
			closeConnection();
		}
	}
}
