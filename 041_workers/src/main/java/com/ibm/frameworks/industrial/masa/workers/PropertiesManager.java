/*
 * Fills the per-adapter PROPERTIES_ table. bulkLoad drops and recreates the table, then finds the
 * adapter's connector record by its connector name and checks that the record has an endpoint URL
 * and a type. It asks PropertiesWorker for the property list from that endpoint and writes it in
 * batches of at most 100 built by splitPropertyListVO. All of this runs on one connection opened
 * here and closed in finally.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyUpdateCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

public class PropertiesManager extends ManagerBase {
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	protected static Logger m_log = Logger.getLogger( "com.ibm.frameworks.industrial.masa.workers.PropertiesManager" );
	
	public static synchronized boolean bulkLoad(String adapterID) throws CommandException {
		// The static synchronized method locks PropertiesManager.class, so bulk loads run one at a
		// time; this lock is separate from the one ModelMappingsManager.autoMapModels takes.
		Connection conn = null;
		try {
			
			//adapter IDs are numeric; they form part of the table name
			Long.parseLong(adapterID);
			
			// A non-numeric adapterID has already failed in parseLong above, before this
			// connection opens, and the generic catch wraps that exception.
			conn = getDbConnection();
			
			//First we have to create a table for adapterID with the naming convention
			//PROPERTIES_{adapterID}
			String tableName = "PROPERTIES_" + adapterID;
			
			// Drop failures are swallowed so the create still runs.
			try{
				DeleteTableCommand command = new DeleteTableCommand(tableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//ignore
			}catch(Exception e1){
				e1.printStackTrace();
			}
			
			System.out.println("BulkLoad DeleteTable done:");
			
			//create PROPERTIES_{adapterID}
			PropertyCreateCommand command = new PropertyCreateCommand();			
			// The table is recreated before the connector checks below, so any later failure
			// leaves the new table empty.
			command.setConnection(conn);
			command.setProperty(adapterID);
			command.updateStatement();
			command.execute();
			
			System.out.println("BulkLoad CreateTable done:");
			
			
			String serviceEndpointURL = null;
			String connectorType = null;
			
			ConnectorInstanceVO connectorInstanceVO = null;

			//read details from adapter setting for this adapterID
			AdapterInstanceVO adapterInstanceVO = AdapterInstanceManager.getAdapterInstanceSettings(adapterID);
			
			// using connectorName from adapter, get details of connector serviceendpointURL
			String connectorName = adapterInstanceVO.getConnectorName();
			// A missing connector name, connector record, endpoint URL or type each stops the load
			// with its own CommandException message.
			if(connectorName == null){
				m_log.severe("bulkLoad connectorName is null");
				throw new CommandException("bulkLoad:connectorName is null:"+adapterID);
			}
			
			ConnectorInstanceListCommand listCommand = new ConnectorInstanceListCommand();
			listCommand.findAllKeysByConnectorName(connectorName);
			
			
			Collection coll = getListResults(listCommand, conn);
			// Only the first connector with this name is used.
			if(coll != null && coll.size() > 0){
				ArrayList connectorList = (ArrayList<ConnectorInstanceVO>)coll;
				connectorInstanceVO = (ConnectorInstanceVO)connectorList.get(0);
			}
			if(connectorInstanceVO == null) {
				m_log.severe("bulkLoad ConnectorInstanceVO is null");
				throw new CommandException("bulkLoad:ConnectorInstanceVO is null");
			}
			serviceEndpointURL = connectorInstanceVO.getServiceEndpointURL();
			if(serviceEndpointURL == null){
				m_log.severe("bulkLoad serviceEndpointURL is null");
				throw new CommandException("bulkLoad:serviceEndpointURL is null");
			}
			
			connectorType = connectorInstanceVO.getConnectorType();
			if(connectorType == null){
				m_log.severe("bulkLoad connectorType is null");
				throw new CommandException("bulkLoad:connectorType is null");
			}
			
			//fill the PROPERTIES_{adapterID} table with the properties read from 
			//connectorInstanceVO.getServiceEndpointURL()
			System.out.println("BulkLoad Start for adapter:"+adapterID);
			
			PropertyListVO propertyListVO = PropertiesWorker.getPropertyListVO(connectorType, serviceEndpointURL);
			
			System.out.println("BulkLoad Done for adapter:"+adapterID);
			// A null VO, a null list or an empty list writes nothing and only logs a warning; the
			// method still returns true.
			if(propertyListVO != null && propertyListVO.getPropertyList() != null  && (propertyListVO.getPropertyList().size() > 0)){
			
				//just break down the arraylist of PropertyVO into array of
				//PropertyListVO each with 100 length 
				
				if(propertyListVO.getPropertyList().size() > 100){
					// More than 100 properties go out as one update per chunk on the same
					// connection; 101 properties give two executes of 100 and 1. The early return
					// still passes through finally, so the connection is closed.
					PropertyListVO[] splitedVO = splitPropertyListVO(propertyListVO);
					for(int arrIndex = 0; arrIndex < splitedVO.length; arrIndex++){
						PropertyUpdateCommand upCommand = new PropertyUpdateCommand();
						upCommand.setConnection(conn);
						upCommand.setProperty(adapterID);
						upCommand.updateStatement((PropertyListVO)splitedVO[arrIndex]);
						upCommand.execute();
					}
					return true;
				}
				
				// write the properties to the DB
	            PropertyUpdateCommand upCommand = new PropertyUpdateCommand();
	            // Used for 100 or fewer properties, written in a single command.
	            upCommand.setConnection(conn);
	            upCommand.setProperty(adapterID);
	            upCommand.updateStatement(propertyListVO);
	            upCommand.execute();
			
			}else{
				System.out.println("BulkLoad No Items found:");
				m_log.warning("BulkLoad No Items found:");
			}
			
		}catch(CommandException e1){
			m_log.severe("bulkLoad:"+e1.getLocalizedMessage());
			throw e1;
		}catch(Exception e1){
			m_log.severe("bulkLoad:"+e1.getMessage());
			throw new CommandException("bulkLoad:"+e1.getMessage());
		}finally{
			if(conn != null){
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		}
		return true;
	}
	
	/**
	 * Static, so it hides ManagerBase.getCopyWriteStmt in the same way as the static method of
	 * this name in ModelMappingsManager.
	 */
	public static String getCopyWriteStmt()
	{
		return copyWriteStmt;
	}
	
	/**
	 * Same chunking as in ModelMappingsManager: consecutive groups of 100 in list order plus one
	 * for the remainder. For example, 230 items give 3 chunks of 100, 100 and 30, while 200 give
	 * exactly 2. A list of 100 or fewer comes back as the only element, the same object that was
	 * passed in.
	 */
	private static PropertyListVO[] splitPropertyListVO(PropertyListVO propertyListVO){
		
		PropertyListVO[] propertyListVOArr = null;
		
		int listSize = propertyListVO.getPropertyList().size();
		
		if(listSize > 100){
			int arrCount = listSize/100;
			int remainingVO = listSize % 100;
			if(remainingVO > 0){
				propertyListVOArr = new PropertyListVO[arrCount + 1];
			}else{
				propertyListVOArr = new PropertyListVO[arrCount];
			}
			
			for(int arrIndex = 0; arrIndex < arrCount; arrIndex++){
				PropertyListVO splitListVO = new PropertyListVO();
				ArrayList<PropertyVO> splitArrList = new ArrayList<PropertyVO>();
				for(int count =0 ; count < 100; count++){
					splitArrList.add((PropertyVO)propertyListVO.getPropertyList().get((arrIndex*100) + count));
				}
				splitListVO.setPropertyList(splitArrList);
				propertyListVOArr[arrIndex] = splitListVO;
			}
			
			PropertyListVO splitListVO = new PropertyListVO();
			ArrayList<PropertyVO> splitArrList = new ArrayList<PropertyVO>();
			for(int count =0 ; count < remainingVO; count++){
				splitArrList.add((PropertyVO)propertyListVO.getPropertyList().get((arrCount*100) + count));
			}
			splitListVO.setPropertyList(splitArrList);
			// Stores the tail only when it has items, so the array has an extra slot exactly when
			// there is a remainder, and no slot holds an empty chunk.
			if(remainingVO > 0){
				propertyListVOArr[arrCount] = splitListVO;
			}
			
			
		}else{
			//small enough for a single chunk
			propertyListVOArr = new PropertyListVO[1];
			propertyListVOArr[0] = propertyListVO;
		}
		return propertyListVOArr;
	}
}
