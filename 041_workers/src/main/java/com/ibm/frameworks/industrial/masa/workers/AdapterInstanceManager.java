package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceDeleteCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AssociateConnectorCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.UpdateUniqueIDCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceStatusFlagCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * This class provides all the database functionality of adapter management
 * operations such as creating an adapter instance, listing adapters, deleting
 * adapters, updating specific adapter entities, etc.
 */
public class AdapterInstanceManager extends ManagerBase
{
	private static final String copyWriteStmt = "/** \n"
				+ "\t * (C)Copyright IBM Corp. 2004, 2003 \n"
				+ "\t * ALL RIGHTS RESERVED \n"
				+ "\t */";

	private static final String idStarting = "C40509A4-BC8247FD-961DAECC";

	protected static Logger m_log = Logger
			.getLogger("com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager");

	/**
	 * Creates a <code>com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO</code>
	 * object reference based on the specified adapter type.
	 * 
	 * @param adapterType
	 *            The type of adapter, "MA_HSDA" or "MA_TSDA"
	 * @return The default AdapterInstanceVO instance for adapterType
	 */
	public static AdapterInstanceVO getDefaultAdapterInstanceSettings(
			String adapterType)
	{
		AdapterInstanceVO adapterInstanceVO = new AdapterInstanceVO();
		String adapterName = "DAServer1";
		String queueName = "HSDAServer1";
		String connectorName = "";
		// Type matching is case-insensitive. Any other type, or null, yields an empty VO with no
		// fields set.
		if (adapterType != null && adapterType.equalsIgnoreCase("MA_HSDA"))
		{
			adapterInstanceVO.setAdapterName(adapterName);
			adapterInstanceVO.setQueueName(queueName);
			adapterInstanceVO.setConnectorName(connectorName);
			adapterInstanceVO.setAdapterType(adapterType);
		}
		else if (adapterType != null && adapterType.equalsIgnoreCase("MA_TSDA"))
		{
			// The TSDA defaults replace both names. The connector name stays empty in both
			// branches.
			adapterName = "HDAServer1";
			queueName = "TSDAServer1";
			adapterInstanceVO.setAdapterName(adapterName);
			adapterInstanceVO.setQueueName(queueName);
			adapterInstanceVO.setConnectorName(connectorName);
			adapterInstanceVO.setAdapterType(adapterType);
		}
		return adapterInstanceVO;
	}

	/**
	 * Creates an adapter server instance inside MAA table.
	 * 
	 * @param adapterName
	 * @param adapterDescription
	 * @param connectorName
	 *            Reference to IHDAConnector instance. (Optional field)
	 * @return AdapterInstanceVO instance.
	 * @throws CommandException
	 *             if an error occurs
	 */
	public synchronized static AdapterInstanceVO createServerAdapterInstance(
			String adapterName, String adapterDescription, String adapterType,
			String queueName, String connectorName) throws CommandException
	{
		int adapterID = -1;
		AdapterInstanceVO adivo = null;
		Connection conn = null;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			// Create the AdapterInstanceVO object to be inserted into
			// the database

			adivo = new AdapterInstanceVO();
			adivo.setAdapterName(adapterName);
			adivo.setAdapterDescription(adapterDescription);
			adivo.setAdapterType(adapterType);
			adivo.setQueueName(queueName);
			adivo.setConnectorName(connectorName);

			//Update the status in connector table that the connector has been
			//associated with an adapter
			ConnectorInstanceVO civo = new ConnectorInstanceVO();
			civo.setConnectorName(connectorName);
			// A connector serves at most one adapter. "FALSE" marks it taken, and
			// deleteAdapterInstance and associateConnector set it back to "TRUE".
			civo.setAvailable("FALSE");

			// Create the Command object
			AdapterInstanceCreateCommand createCommand = new AdapterInstanceCreateCommand();
			createCommand.setProperty(adivo);
			createCommand.setConnection(conn);
			// Execute the command
			createCommand.execute();

			// use the connector instance command
			ConnectorInstanceStatusFlagCommand updateCommand = new ConnectorInstanceStatusFlagCommand();
			updateCommand.setData(civo);
			updateCommand.setConnection(conn);
			// Execute the command
			updateCommand.execute();

			//Update the unique id column in adapter table
			// Get the new adapter id

			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			// The generated adapter ID is not returned by the create command, so it is read back
			// by adapter name after the insert.
			listCommand.findAllKeysByAdapterName(adapterName);
			// Get the results
			Collection coll = getListResults(listCommand, conn);

			if (coll != null && coll.size() > 0)
			{
				// If several adapters share the name, the first row returned is taken as the new
				// one. Its ID then drives the unique ID, so adapter names must stay distinct for
				// this to pick the right row.
				adivo = (AdapterInstanceVO) coll.toArray()[0];
				adapterID = adivo.getAdapterID();

			}
			// The unique ID is only written when the lookup by name found a row with a positive
			// ID. Otherwise the method returns the VO without an ID or unique ID.
			if (adapterID > 0)
			{
				// set the unique id
				StringBuilder idBuilder = new StringBuilder(idStarting);
				// The literal "-0" plus seven hex digits gives a fixed eight-digit last group for
				// every ID below 0x10000000.
				idBuilder.append("-0");
				String idEnd = Integer
						.toHexString(0x10000000 | adapterID);
				
				// Worked number: adapterID 26 gives 0x1000001A, hex "1000001a"; dropping the first
				// digit leaves "000001A", so the unique ID ends "-0000001A". The OR with
				// 0x10000000 makes toHexString always yield eight digits for IDs below 0x10000000,
				// so substring(1) keeps exactly seven zero-padded digits. IDs at or above
				// 0x10000000 keep more digits, because the OR does not change their top bits.
				idEnd = idEnd.substring(1).toUpperCase();

				idBuilder.append(idEnd);
				String uniqueID = idBuilder.toString();

				UpdateUniqueIDCommand updateCommand1 = new UpdateUniqueIDCommand();
				adivo.setAdapterID(adapterID);
				adivo.setUniqueID(uniqueID);
				updateCommand1.setData(adivo);
				updateCommand1.setConnection(conn);

				// Execute the command
				updateCommand1.execute();

			}

		} catch (CommandException e1) {
			m_log.severe("createServerAdapterInstance:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			m_log.severe("createServerAdapterInstance:"
					+ e1.getMessage());
			throw new CommandException("createServerAdapterInstance:"
					+e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return adivo;
	}

	/**
	 * Gets the AdapterInstanceVO instance for the specified adapterID.
	 * 
	 * @param adapterID
	 *            The adapter server instance id
	 * @return the AdapterInstanceVO object for the specified adapter ID
	 * @throws CommandException
	 *             if an error occurs
	 */
	public static AdapterInstanceVO getAdapterInstanceSettings(
			String adapterID) throws CommandException
	{
		Connection conn = null;
		AdapterInstanceVO adapterInstanceVO = null;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			listCommand.findAllKeysByAdapterID(adapterID);
			// Get the results

			Collection coll = getListResults(listCommand, conn);

			// Returns null, not an exception, when no adapter has the given ID.
			if (coll != null && coll.size() > 0)
			{

				adapterInstanceVO = (AdapterInstanceVO) coll
						.toArray()[0];
			}

		} catch (CommandException e1) {
			m_log.severe("getAdapterInstanceSettings:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			m_log.severe("getAdapterInstanceSettings:"
					+ e1.getMessage());
			
			throw new CommandException("getAdapterInstanceSettings:"
					+ e1.getMessage());
		} finally 
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return adapterInstanceVO;
	}

	/**
	 * Looks up one adapter by its GUID, the unique ID built at creation. Returns null when none
	 * matches.
	 */
	public static AdapterInstanceVO getAdapterInstance(
			String guid) throws CommandException
	{
		Connection conn = null;
		AdapterInstanceVO adapterInstanceVO = null;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			listCommand.findAllKeysByGUID(guid);
			// Get the results

			Collection coll = getListResults(listCommand, conn);

			if (coll != null && coll.size() > 0)
			{

				adapterInstanceVO = (AdapterInstanceVO) coll
						.toArray()[0];
			}

		} catch (CommandException e1) {
			m_log.severe("getAdapterInstanceSettings:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			m_log.severe("getAdapterInstanceSettings:"
					+ e1.getMessage());
			
			throw new CommandException("getAdapterInstanceSettings:"
					+ e1.getMessage());
		} finally {
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return adapterInstanceVO;
	}
	
	
	/**
	 * Returns a list of AdapterInstanceVO instances from the database. <B>All</B>
	 * AdapterInstanceVOs are returned.
	 * 
	 * @return AdapterInstanceListVO instance. This VO consists of the list of
	 *         AdapterInstanceVOs, or null if there are none.
	 * @throws CommandException
	 *             if an error occurs
	 */
	public static AdapterInstanceListVO listServerAdapters()
			throws CommandException
	{
		Connection conn = null;
		AdapterInstanceListVO adapterInstanceListVO = null;
		ArrayList adapterInstanceList = null;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();
			listCommand.findAllKeys();
			// Get the results
			Collection coll = getListResults(listCommand, conn);

			if (coll != null && coll.size() > 0)
			{

				// The cast assumes getListResults returns an ArrayList. With no rows the method
				// returns null, not an empty list VO.
				adapterInstanceList = (ArrayList) coll;
				adapterInstanceListVO = new AdapterInstanceListVO();
				adapterInstanceListVO
						.setAdapterInstanceList(adapterInstanceList);
			}
		} catch (CommandException e1) {
			m_log.severe("listServerAdapters:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			m_log.severe("listServerAdapters:"
					+ e1.getMessage());

			throw new CommandException("listServerAdapters:"
					+e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return adapterInstanceListVO;
	}

	/**
	 * Writes to the database the file name at which the properties for trimmed
	 * path are written, and updates the adapter's import file status.
	 * 
	 * @param adapterID
	 * @param trimmedPathName
	 */
	public synchronized static boolean updateTrimmedPathOfServerAdapterInstance(
			int adapterID, String trimmedPathName) throws CommandException
	{
		Connection conn = null;
		AdapterInstanceVO adivo = null;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			// Create the AdapterInstanceVO object holding the values to
			// update in the database

			adivo = new AdapterInstanceVO();

			adivo.setAdapterID(adapterID);
			adivo.setTrimmedPathName(trimmedPathName);

			// Create the Command object
			AdapterInstanceUpdateCommand updateCommand = new AdapterInstanceUpdateCommand();
			updateCommand.setData(adivo);
			updateCommand.setConnection(conn);

			// Execute the command
			updateCommand.execute();

			// The status update reuses the same connection, so it runs before the finally block
			// closes it.
			updateAdapterStatus(conn, String.valueOf(adapterID), "ImportFile", true,
					false, false, false, false);

		} catch (CommandException e1) {
			// On failure the import-file status is reset to false before rethrowing, so a failed
			// update does not leave the flag set.
			updateAdapterStatus(conn, String.valueOf(adapterID), "ImportFile",
					false, false, false, false, false);
			m_log.severe("updateTrimmedPathOfServerAdapterInstance:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			updateAdapterStatus(conn, String.valueOf(adapterID), "ImportFile",
					false, false, false, false, false);
			System.out.println("updateTrimmedPathOfServerAdapterInstance:" + e1.getMessage());
			throw new CommandException("updateTrimmedPathOfServerAdapterInstance:"
					+ e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return true;
	}

	/**
	 * Method associates a connector instance to an adapter.
	 */
	public synchronized static boolean associateConnector(int adapterID,String oldConnectorName, String newConnectorName)
				throws CommandException
	{
		// Connector status is flipped in order: the new connector is marked taken first, then the
		// old one freed. If freeing the old one fails, the new one stays marked unavailable.
		Connection conn = null;
		boolean status = false;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			// Create the AdapterInstanceVO object holding the values to
			// update in the database

			AdapterInstanceVO adivo = new AdapterInstanceVO();
			adivo.setAdapterID(adapterID);
			adivo.setConnectorName(newConnectorName);

			// Create the Command object
			AssociateConnectorCommand updateCommand = new AssociateConnectorCommand();
			updateCommand.setData(adivo);
			updateCommand.setConnection(conn);

			// Execute the command
			updateCommand.execute();

			//update the connector status
			//set connector status to false for new connector
			ConnectorInstanceVO newConnector = new ConnectorInstanceVO();
			newConnector.setConnectorName(newConnectorName);
			newConnector.setAvailable("FALSE");

			// use the connector instance command
			ConnectorInstanceStatusFlagCommand updateCommand1 = new ConnectorInstanceStatusFlagCommand();
			updateCommand1.setData(newConnector);
			updateCommand1.setConnection(conn);
			updateCommand1.execute();

			//set connector status to true for old connector
			ConnectorInstanceVO oldConnector = new ConnectorInstanceVO();
			oldConnector.setConnectorName(oldConnectorName);
			oldConnector.setAvailable("TRUE");

			// use the connector instance command
			ConnectorInstanceStatusFlagCommand updateCommand2 = new ConnectorInstanceStatusFlagCommand();
			updateCommand2.setData(oldConnector);
			updateCommand2.setConnection(conn);
			updateCommand2.execute();

			// Unlike the other status calls, this one is passed null instead of the open
			// connection.
			updateAdapterStatus(null, String.valueOf(adapterID), "AssociateConnector", false,
					false, false, false, false);
			status = true;

		} catch (CommandException e1) {
			m_log.severe("associateConnector:" + e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			System.out.println("associateConnector:" + e1.getMessage());
			throw new CommandException("associateConnector:" + e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return status;
	}

	/**
	 * Deletes the specified adapterID from the adapter table. The status of the
	 * associated connector is updated to available, and the adapter's
	 * temporary tables are deleted.
	 * 
	 * @param adapterID
	 *            The adapter server instance to delete
	 * @return a boolean value; a true if exactly one record was deleted,
	 *         otherwise a false value
	 * @throws CommandException
	 *             if an error occurs
	 */
	public synchronized static Boolean deleteAdapterInstance(int adapterID)
			throws CommandException
	{
		Connection conn = null;
		Boolean status = new Boolean(false);

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			AdapterInstanceVO adivo = new AdapterInstanceVO();
			adivo.setAdapterID(adapterID);

			//get the adaptervo based on the adapterid
			adivo = getAdapterInstanceSettings(String.valueOf(adapterID));

			//Update the status in connector table that the connector has been
			//freed from the adapter
			ConnectorInstanceVO civo = new ConnectorInstanceVO();
			civo.setConnectorName(adivo.getConnectorName());
			civo.setAvailable("TRUE");

			// Create the Command object
			AdapterInstanceDeleteCommand deleteCommand = new AdapterInstanceDeleteCommand();
			deleteCommand.setProperty(adivo);
			deleteCommand.setConnection(conn);
			// Execute the command
			deleteCommand.execute();

			// Only an exact single-row delete counts as success. The connector is still freed and
			// the tables dropped even when zero rows were deleted.
			if (deleteCommand.getRowsDeleted() == 1)
			{
				status = new Boolean(true);
			}
			// use the connector instance command
			ConnectorInstanceStatusFlagCommand updateCommand = new ConnectorInstanceStatusFlagCommand();
			updateCommand.setData(civo);
			updateCommand.setConnection(conn);
			// Execute the command
			updateCommand.execute();

			System.out.println("DeleteAdapterInstance deleteTemporaryTables start");
			// This runs on a fresh connection of its own after the adapter row is gone. Failures
			// to drop any single table are swallowed there.
			deleteTemporaryTables(adapterID);
			System.out.println("DeleteAdapterInstance deleteTemporaryTables done");

		} catch (CommandException e1) {
			m_log.severe("deleteAdapterInstance:"
					+ e1.getLocalizedMessage());
			throw (e1);
		} catch (Exception e1) {
			m_log.severe("deleteAdapterInstance:"
					+ e1.getMessage());
			throw new CommandException("deleteAdapterInstance:"
							+ e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}
		return status;
	}

	/**
	 * Drops the six per-adapter tables whose names end in "_" plus the adapter ID, for example
	 * MODEL_INSTANCE_26. Each drop has its own try, so a missing table does not stop the rest.
	 * Only a failure to get the connection propagates.
	 */
	public static void deleteTemporaryTables(int adapterID) throws 	CommandException
	{
		Connection conn = null;
		String modelInstanceTableName = "MODEL_INSTANCE_" + adapterID;
		String modelDetailsTableName = "MODEL_DETAILS_" + adapterID;
		String classMetadataTableName = "CLASS_METADATA_" + adapterID;
		String propertiesMetadataTableName = "PROPERTIES_METADATA_" + adapterID;
		String classPropertiesTableName = "CLASS_PROPERTIES_" + adapterID;
		String modelMappingTableName = "MODEL_MAPPING_" + adapterID;

		try
		{
			// Get the database connection handle
			conn = getDbConnection();

			// delete MODEL_INSTANCE
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						modelInstanceTableName);
				command.setConnection(conn);
				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// delete MODEL_DETAILS
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						modelDetailsTableName);
				command.setConnection(conn);

				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// delete CLASS_METADATA
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						classMetadataTableName);
				command.setConnection(conn);

				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// delete PROPERTIES_METADATA
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						propertiesMetadataTableName);
				command.setConnection(conn);

				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// delete CLASS_PROPERTIES
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						classPropertiesTableName);
				command.setConnection(conn);

				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// delete MODEL_MAPPING
			try
			{
				DeleteTableCommand command = new DeleteTableCommand(
						modelMappingTableName);
				command.setConnection(conn);

				command.execute();

			} catch (CommandException e) {

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (CommandException e1) {
			e1.printStackTrace();
			m_log.severe("DeleteTemporaryTables:"
					+ e1.getMessage());
			throw (e1);
		} catch (Exception e1) {
			e1.printStackTrace();
			System.out.println("DeleteTemporaryTables:" + e1.getMessage());
			throw new CommandException("DeleteTemporaryTables:"
					+ e1.getMessage());
		} finally
		{
			// Clean up
			if (conn != null)
			{
				JndiServiceFactory.getSingleton()
						.closeConnection(conn);
			}
		}

	}

	/**
	 * Gets the copyright notice for this class
	 * 
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt()
	{
		return copyWriteStmt;
	}

}
