/*
 * Stores and reads trimmed path XML documents in the database, using one pooled connection per
 * call, which finally returns once it has been opened. Importing writes a new trimmed path record,
 * then updates the adapter instance so it refers to that record by name, and reports the outcome
 * through updateAdapterStatus. The two read methods run a TrimmedPathListCommand, either over all
 * keys or filtered by name, and return null instead of an empty result.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.trimmedpath.TrimmedPathCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.trimmedpath.TrimmedPathListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

public class TrimmedPathManager extends ManagerBase {

	 private static final String copyWriteStmt = "/** \n"
							+ "\t * (C)Copyright Example Vendor 2004, 2003 \n"
							+ "\t * ALL RIGHTS RESERVED \n"
							+ "\t */"; 

		protected static Logger m_log =
				Logger.getLogger(
						"com.ibm.frameworks.industrial.masa.workers.TrimmedPathManager");


/**
 *
 *
 * Import File into TrimmedPath Table for a particular AdapterID
 *
 * @param adapterID int
 * @param trimmedPathName String
 * @param trimmedPathDescription String
 * @param trimmedPathXMLDocument String
 * @return boolean
 * @exception CommandException if the import fails
 */

	public static synchronized boolean importTrimmedModelFromFile(int adapterID, String trimmedPathName, String trimmedPathDescription, String trimmedPathXMLDocument)
	throws CommandException {
		// The create and the adapter update share this connection. The create runs first, so the
		// adapter is pointed at the new name only after the record has been written; if the create
		// throws, the adapter update never runs.
		Connection conn = null;
		AdapterInstanceVO adivo = null;
		try {

			conn = getDbConnection();

			// The record is identified by trimmedPathName; adapterID is not set on it, only on the
			// adapter instance below.
			TrimmedPathVO trPVO = new TrimmedPathVO();
			trPVO.setTrimmedPathName(trimmedPathName);
			trPVO.setTrimmedPathDescription(trimmedPathDescription);
			trPVO.setTrimmedPathXMLDocument(trimmedPathXMLDocument);

			TrimmedPathCreateCommand createCommand = new TrimmedPathCreateCommand();
			createCommand.setProperty(trPVO);
			createCommand.setConnection(conn);
			createCommand.execute();


			//Update AdapterID with TrimmedPathName from File
			adivo = new AdapterInstanceVO();
			adivo.setAdapterID(adapterID);
			adivo.setTrimmedPathName(trimmedPathName);
	
			AdapterInstanceUpdateCommand updateCommand = new AdapterInstanceUpdateCommand();
			updateCommand.setData(adivo);
			
			updateCommand.setConnection(conn);
			updateCommand.execute();

			// The first boolean is true only on this success path, and both failure paths call the
			// same method with it false; the other flags stay false throughout. If this call
			// throws, a catch block runs and calls it again with false.
			updateAdapterStatus(null, String.valueOf(adapterID), "ImportFile", true, false, false, false, false);
	
		} catch (CommandException commandException) {
			// A failed create or update is reported with the flag false before the exception
			// leaves the method. A CommandException is rethrown as is, and any other exception is
			// wrapped.
			updateAdapterStatus(null, String.valueOf(adapterID), "ImportFile", false, false, false, false, false);
			m_log.severe("importTrimmedModelFromFile:" + commandException.getLocalizedMessage());
			throw (commandException);
		} catch (Exception exception) {
			updateAdapterStatus(null, String.valueOf(adapterID), "ImportFile", false, false, false, false, false);
			System.out.println("importTrimmedModelFromFile:" + exception.getMessage());
			throw new CommandException("importTrimmedModelFromFile:" + exception.getMessage());
		} finally {

			if (conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}

		}
		return true;
	}


/**
 * List ALL TrimmedPathNames persisted in the database
 *
 * @return TrimmedPathListVO, or null if none are found
 * @exception CommandException if the lookup fails
 */

	public static TrimmedPathListVO listTrimmedPaths()
	throws CommandException {
		Connection conn = null;
		TrimmedPathListVO trimmedPathListVO = null;

		try {
			conn = getDbConnection();
			TrimmedPathListCommand listCommand = new TrimmedPathListCommand();
			// This command receives the connection only through getListResults, not through
			// setConnection.
			listCommand.findAllKeys();
			Collection coll =
				(Collection) getListResults(
					listCommand,
					conn);

			// A null or empty result leaves trimmedPathListVO null, so callers must check for null
			// rather than for an empty list.
			if (coll != null && coll.size() > 0) {
				ArrayList trimmedPathList = (ArrayList) coll;
				trimmedPathListVO = new TrimmedPathListVO();
				trimmedPathListVO.setTrimmedPathList(trimmedPathList);
			}

		} catch (CommandException commandException) {
			m_log.severe("listTrimmedPaths:" + commandException.getLocalizedMessage());
			throw (commandException);
		} catch (Exception exception) {
			System.out.println("listTrimmedPaths:" + exception.getMessage());
			throw new CommandException("listTrimmedPaths:" + exception.getMessage());
		} finally {

			if (conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}

		}
		return trimmedPathListVO;
	}


/**
 * Get trimmedPath XML document based on trimmedPathName
 *
 * @return TrimmedPathVO, or null if none is found
 * @exception CommandException if the lookup fails
 */

	public static TrimmedPathVO getTrimmedPath(String trimmedPathName)
	throws CommandException {
		Connection conn = null;
		TrimmedPathVO trimmedPathVO = null;

		try {
			conn = getDbConnection();
			TrimmedPathListCommand listCommand = new TrimmedPathListCommand();
			listCommand.findAllKeysByTrimmedPathName(trimmedPathName);
			Collection coll =
				(Collection) getListResults(
					listCommand,
					conn);

			// When several rows share the name, only the first in the returned order is used; when
			// there are none, the method returns null.
			if (coll != null && coll.size() > 0) {
				ArrayList trimmedPathList = (ArrayList) coll;
				trimmedPathVO = (TrimmedPathVO)trimmedPathList.get(0);
			}

		} catch (CommandException commandException) {
			// As in the other methods, a CommandException keeps its message, while other
			// exceptions are wrapped with the method name as a prefix.
			m_log.severe("getTrimmedPath:" + commandException.getLocalizedMessage());
			throw (commandException);
		} catch (Exception exception) {
			System.out.println("getTrimmedPath:" + exception.getMessage());
			throw new CommandException("getTrimmedPath:" + exception.getMessage());
		} finally {

			if (conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}

		}
		return trimmedPathVO;
	}



	/**
	 * CopyWrite
	 *
	 * @return java.lang.String
	 */
	public static String getCopyWriteStmt() {
		return TrimmedPathManager.copyWriteStmt;
	}
}
