/*
 * Static helpers for the worker managers. getDbConnection looks up a JDBC connection by JNDI name
 * and turns lookup or SQL failures into CommandExtendException. getListResults binds a list
 * command to a connection and runs it. updateAdapterStatus reads an adapter instance record,
 * adjusts its step flags for one named action and writes the record back.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterStatusUpdateCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public class ManagerBase {
	
	/**
	 * Package-private JNDI name of the datasource that getDbConnection looks up.
	 */
	final static String dbJNDIName = "jdbc/MASA";
	
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
	/**
	 * Action names that updateAdapterStatus compares with equals; any other string leaves every
	 * flag unchanged.
	 */
	public static final String IMPORT_FILE_ACTION_NAME 				= "ImportFile";
	public static final String AUTO_MAP_ACTION_NAME 				= "AutoMapModels";
	public static final String BULK_LOAD_ACTION_NAME 				= "BulkLoad";
	public static final String IMPORT_MODEL_INSTANCES_ACTION_NAME	= "ImportModelInstances";
	public static final String REINITIALIZE_CACHE_ACTION_NAME 		= "ReInitializeCache";
	public static final String ASSOCIATE_CONNECTOR_ACTION_NAME 		= "AssociateConnector";
	
	/**
	 * Each failure is printed to standard out and rethrown with its own message key, keeping the
	 * cause attached: CDIIC106 when the service is not found and CDIIC107 for an SQLException. The
	 * caller owns the returned connection and must close it.
	 */
	protected static Connection getDbConnection() throws CommandException{
		Connection conn = null;
        try {
		    String dataSourceName = dbJNDIName;
		    conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);
        }	
        catch(ServiceNotFoundException sne){
        	String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC106", new String[]{"java:comp/env/jdbcDataSource"});
        	sne.printStackTrace(System.out);
			throw new CommandExtendException(sne.getMessage(),"CDIIC106",str,sne);
		}
        catch(SQLException sqle){
        	String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC107", null);
        	sqle.printStackTrace(System.out);
			throw new CommandExtendException(sqle.getMessage(),"CDIIC107",str,sqle);
		}
        return conn;
	}
	
	/**
	 * The command must already hold its query criteria; it gets the connection before execute
	 * because it runs against it.
	 */
	protected static Collection getListResults(DBListQueryCommand command, Connection conn) throws CommandException{
		command.setConnection(conn);
        command.execute();
		return command.getResultAsCollection();
	}
	
	/**
	 * Pass null for conn to have the method open and close its own connection; a connection passed
	 * in by the caller is left open. A null adapterID skips all work.
	 */
	public static void updateAdapterStatus(Connection conn, String adapterID, String actionName, boolean importFileStatus, boolean importModelStatus, boolean bulkLoadStatus, boolean autoMapStatus, boolean reinitializeCacheStatus) throws CommandException{
		
		//need to get adapter instance details
		
		boolean ownConn = false;
		if(conn == null){
	    	conn = ManagerBase.getDbConnection();
	    	ownConn = true;
	    }
		
		try {
		if((conn != null) && ( adapterID != null)){
			
			AdapterInstanceVO adivo = new AdapterInstanceVO();
			// get adapter instance
			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			listCommand.findAllKeysByAdapterID(adapterID);
			Collection coll = getListResults(listCommand, conn);
			// Only the first matching record is used; with no match, the fresh empty VO made above
			// is updated and written.
			if(coll != null && coll.size() > 0){
				adivo = (AdapterInstanceVO)coll.toArray()[0];
			}
			
			// Each action sets its own flag from the matching argument and clears the flags of the
			// steps after it in the chain ImportFile, ImportModelInstances, BulkLoad,
			// AutoMapModels, ReInitializeCache. For example, BulkLoad with true sets bulk load and
			// clears auto map and cache, and leaves both import flags as stored.
			// AssociateConnector sets no flag of its own.
			if(actionName.equals(ASSOCIATE_CONNECTOR_ACTION_NAME)) {
				// RSM setting
				adivo.setBulkLoadStatus(false);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
				
			} else if(actionName.equals(IMPORT_FILE_ACTION_NAME)) {			
				adivo.setImportFileStatus(importFileStatus);
				// RSM setting
				adivo.setImportModelStatus(false);
				adivo.setBulkLoadStatus(false);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			} else if(actionName.equals(IMPORT_MODEL_INSTANCES_ACTION_NAME)) {			
				adivo.setImportModelStatus(importModelStatus);
				// RSM setting
				adivo.setBulkLoadStatus(false);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			} else if(actionName.equals(BULK_LOAD_ACTION_NAME)) {
				adivo.setBulkLoadStatus(bulkLoadStatus);
				// RSM setting
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			} else if(actionName.equals(AUTO_MAP_ACTION_NAME)) {
				adivo.setAutoMapStatus(autoMapStatus);
				// RSM setting
				adivo.setReinitializeCacheStatus(false);
			} else if(actionName.equals(REINITIALIZE_CACHE_ACTION_NAME)) {
				adivo.setReinitializeCacheStatus(reinitializeCacheStatus);
			}
			
			// The record is written back even when no action name matched.
			AdapterStatusUpdateCommand command = new AdapterStatusUpdateCommand();
			command.setData(adivo);
			command.setConnection(conn);
			command.execute();
		}
		} finally {
			// ownConn stops the finally block from closing a caller's connection; a failure to
			// close is only printed.
			if(ownConn && conn != null){
				try {
					conn.close();
				} catch(SQLException sqle){
					sqle.printStackTrace(System.out);
				}
			}
		}
	}
	
	public static String getCopyWriteStmt()
	{
		return copyWriteStmt;
	}
}
