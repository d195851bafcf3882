/*
 * Rebuilds and reads the per-adapter MODEL_MAPPING_ table. autoMapModels drops and recreates the
 * table, loads the adapter's model instances and properties, and pairs them by case-insensitive
 * name in getModelMappingVOList. It writes the pairs in batches of at most 100 built by
 * splitModelMappingListVO, then reinitializes the RSM cache if the cache client reports it as not
 * updated. viewModelPair reads the stored pairs back. Each public method opens its own connection
 * and closes it in finally.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.property.PropertyListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

public class ModelMappingsManager extends ManagerBase {
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	protected static Logger m_log = Logger.getLogger( "com.ibm.frameworks.industrial.masa.workers.ModelMappingsManager" );
	
	/**
	 * Method to Autmatically map models to paths
	 * 
	 * @param adapterID
	 * @throws CommandException
	 * 
	 * */
	public synchronized static boolean autoMapModels(String adapterID) throws CommandException {
		
		// A static synchronized method locks ModelMappingsManager.class, so two auto-map runs
		// never interleave their drop, create and write steps.
		java.sql.Connection conn = null;
		
		// adapterID goes straight into the table name, so 42 gives MODEL_MAPPING_42. The parseLong
		// below rejects a non-numeric id before any connection opens, and the generic catch wraps
		// that exception in a CommandException.
		String modelMappingTableName = "MODEL_MAPPING_" + adapterID;
		ModelMappingListVO modelMappingListVO = new ModelMappingListVO();
		try {
			
			//adapter IDs are numeric; they form part of the table name
			Long.parseLong(adapterID);
			
			conn = getDbConnection();
			
			//delete the MODEL_MAPPING_{adapterID} table and recreate it
			try{
				// Any failure of the drop is swallowed, a CommandException silently and anything
				// else with a printed trace, so the create below still runs.
				DeleteTableCommand delCommand = new DeleteTableCommand(modelMappingTableName);
				delCommand.setConnection(conn);
				delCommand.execute();
			}catch(CommandException e){
				//ignore
			}catch(Exception e1){
				e1.printStackTrace();
			}
			System.out.println("AutoMapModels DeleteTable done:");
			//Recreate the MODEL_MAPPING_{AdapterID} table
			ModelMappingCreateCommand creCommand = new ModelMappingCreateCommand();
			// The create command is used in the order setProperty, updateStatement, execute, the
			// same order the update commands below follow.
			creCommand.setConnection(conn);
			creCommand.setProperty(adapterID);
			creCommand.updateStatement();
			creCommand.execute();
			
			System.out.println("AutoMapModels CreateTable done:");
			
			//read all model instances for the adapterID
			ArrayList<TrimmedModelInstanceVO> instanceList = null;
			ModelInstanceListCommand modelInstanceListCommand = new  ModelInstanceListCommand();
			modelInstanceListCommand.setProperty(adapterID);
			
			Collection coll = getListResults(modelInstanceListCommand, conn);
			if(coll != null && coll.size() > 0){
				// The cast relies on the list command returning an ArrayList; any other Collection
				// type raises ClassCastException, which the outer catch wraps. With no rows the
				// list stays null and no mappings are produced.
				instanceList = (ArrayList<TrimmedModelInstanceVO>)coll;
			}
			
			System.out.println("AutoMapModels load model instances done:");
			
			
			//read properties table
			ArrayList<PropertyVO> propertyList = null;
			
			PropertyListCommand command = new PropertyListCommand();
			command.setProperty(adapterID);
			
			coll = getListResults(command, conn);
			if(coll != null && coll.size() > 0){
				propertyList = (ArrayList<PropertyVO>)coll;
			}
			
			System.out.println("AutoMapModels load POI done:");
			
			//map the properties table with model instances
			//which will be a list of  {property,resourceid,path}
			ArrayList<ModelMappingVO> modelMappings = getModelMappingVOList(instanceList, propertyList);
			modelMappingListVO.setModelMappingList(modelMappings);
			
			
			//write records after mapping
			if(modelMappings != null && modelMappings.size() > 0){ 
				
				//just break down the arraylist of ModelMappingVO into array of
				//ModelMappingListVO each with 100 length 
				
				if(modelMappingListVO.getModelMappingList().size() > 100){
					// Each chunk is written by its own update command on the same connection, in
					// list order; 250 mappings give three executes of 100, 100 and 50.
					ModelMappingListVO[] splitedModelMappingVO = splitModelMappingListVO(modelMappingListVO);
					for(int arrIndex = 0; arrIndex < splitedModelMappingVO.length; arrIndex++){
						ModelMappingUpdateCommand updCommand = new ModelMappingUpdateCommand();
						updCommand.setConnection(conn);
						updCommand.setProperty(adapterID);
						updCommand.updateStatement((ModelMappingListVO)splitedModelMappingVO[arrIndex]);
						updCommand.execute();
					}
					
					
				}else{
					//just update the database with single update command
					ModelMappingUpdateCommand updCommand = new ModelMappingUpdateCommand();
					updCommand.setConnection(conn);
					updCommand.setProperty(adapterID);
					updCommand.updateStatement(modelMappingListVO);
					updCommand.execute();
				}
				
				//make the RSM cache warm after update of the mappings
				boolean isCacheInitialized = new MASACacheClient().isCacheUpdated(Long.parseLong(adapterID));
				if(isCacheInitialized == false){
					RSMCacheManager.reInitializeCache(adapterID);
				}
				
			}else{
				System.out.println("AutoMapModels: No Mappings exists");
				m_log.warning("AutoMapModels: No Mappings exists:");
			}
			System.out.println("AutoMapModels done:");
		}
		catch(CommandException e1){
			m_log.severe("autoMapModels:"+e1.getLocalizedMessage());
			throw e1;
		}
		catch(Exception e1){
			m_log.severe("autoMapModels:"+e1.getMessage());
			throw new CommandException("autoMapModels:"+e1.getMessage());
		}finally{
			if(conn != null){
				// A rejected id leaves conn null, so nothing is closed.
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		}
		// Reached only on success; every failure leaves by a thrown CommandException, so callers
		// never see false.
		return true;
	}
	
	/**
	 * Method to read the model mappings of an adapter
	 * 
	 * @param adapterID
	 * @return the mappings, or null if none exist
	 * 
	 * */

	public static ModelMappingListVO viewModelPair(String adapterID) throws CommandException {
		
		java.sql.Connection conn = null;
		// Stays null when the table has no rows, so callers must test for null rather than for an
		// empty list.
		ModelMappingListVO modelMappingListVO = null;
		try {
			//adapter IDs are numeric; they form part of the table name
			Long.parseLong(adapterID);
			conn = getDbConnection();
			// get ModelMappingVO from database - it returns a collection found from DB
			ModelMappingListCommand command = new ModelMappingListCommand();
			command.setProperty(adapterID);
			command.setConnection(conn);
			command.isOracleDriver();
			Collection collection = getListResults(command, conn);
			if(collection != null && collection.size() > 0){
				ArrayList<ModelMappingVO> modelMappingList = (ArrayList<ModelMappingVO>)collection;
				modelMappingListVO = new ModelMappingListVO(); 
				modelMappingListVO.setModelMappingList(modelMappingList);
			}
		}
		catch(CommandException e1){
			m_log.severe("viewModelPair:"+e1.getLocalizedMessage());
			throw e1;
		}
		catch(Exception e1){
			m_log.severe("viewModelPair:"+e1.getMessage());
			throw new CommandException("viewModelPair:"+e1.getMessage());
		}finally{
			if(conn != null){
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		}
		
		return modelMappingListVO;
	}


	/**
	 * Compares every instance with every property, so the cost grows with their product. A match
	 * uses equalsIgnoreCase and stores the instance's spelling of the name, not the property's.
	 * Each match adds its own mapping, so duplicate property names give duplicate mappings. Either
	 * list null gives an empty list, never null.
	 */
	private static ArrayList<ModelMappingVO> getModelMappingVOList(ArrayList<TrimmedModelInstanceVO> instanceList, ArrayList<PropertyVO>propertyList){
		ArrayList<ModelMappingVO> modelMappings = new ArrayList<ModelMappingVO>();
		if(instanceList == null || propertyList == null){
			return modelMappings;
		}
		Iterator<TrimmedModelInstanceVO> itr = instanceList.iterator();
		while(itr.hasNext()){
			TrimmedModelInstanceVO trimmedModelInstanceVO = (TrimmedModelInstanceVO)itr.next();
			
			String resourceID = trimmedModelInstanceVO.getResourceID();
			String path = trimmedModelInstanceVO.getPath();
			String name = trimmedModelInstanceVO.getName();
			System.out.println(name);
			
			Iterator<PropertyVO> propertyItr = propertyList.iterator();
			while(propertyItr.hasNext()){
				PropertyVO propertyVO = (PropertyVO)propertyItr.next();
                if(propertyVO.getProperty().equalsIgnoreCase(name)){
                    System.out.println("Added:" + name);
					ModelMappingVO modelMappingVO =  new ModelMappingVO();
					modelMappingVO.setProperty(name);
					modelMappingVO.setResourceID(resourceID);
					modelMappingVO.setPath(path);
					
					modelMappings.add(modelMappingVO);
					
				}
			}
			
		}
		return modelMappings;
	}


	//Just for testing 
	
	public static void main(String[] args) {
		
		String path = "IBM Oil Upstream/Great Banks/Halibut/NAT-200-TT-104/NAT-200-TT-104 (Temperature)/TT-104";
		path.lastIndexOf("/");
		// Prints the text after the last slash, here TT-104; a path without a slash gives
		// lastIndexOf -1 and so the whole string.
		String instanceName = path.substring(path.lastIndexOf("/") + 1, path.length());
		System.out.println(instanceName);
	}
	
	/**
	 * Static, so this hides ManagerBase.getCopyWriteStmt; the class named in the call decides
	 * which constant is returned.
	 */
	public static String getCopyWriteStmt()
	{
		return copyWriteStmt;
	}
	
	/**
	 * Cuts the list into consecutive chunks of 100 in their original order, plus one shorter chunk
	 * for any remainder. For 250 items, arrCount is 2 and remainingVO is 50, giving an array of 3
	 * holding items 0-99, 100-199 and 200-249. A list of 100 or fewer comes back as the only
	 * element, the same object that was passed in.
	 */
	private static ModelMappingListVO[] splitModelMappingListVO(ModelMappingListVO modelMappingListVO){
		
		ModelMappingListVO[] modelMappingListVOArr = null;
		
		int listSize = modelMappingListVO.getModelMappingList().size();
		
		if(listSize > 100){
			int arrCount = listSize/100;
			int remainingVO = listSize % 100;
			if(remainingVO > 0){
				modelMappingListVOArr = new ModelMappingListVO[arrCount + 1];
			}else{
				modelMappingListVOArr = new ModelMappingListVO[arrCount];
			}
			
			for(int arrIndex = 0; arrIndex < arrCount; arrIndex++){
				ModelMappingListVO splitListVO = new ModelMappingListVO();
				ArrayList<ModelMappingVO> splitArrList = new ArrayList<ModelMappingVO>();
				for(int count =0 ; count < 100; count++){
					splitArrList.add((ModelMappingVO)modelMappingListVO.getModelMappingList().get((arrIndex*100) + count));
				}
				splitListVO.setModelMappingList(splitArrList);
				modelMappingListVOArr[arrIndex] = splitListVO;
			}
			
			// The tail list is built even when remainingVO is 0 but stored only when it has items,
			// so 300 items give exactly 3 full chunks.
			ModelMappingListVO splitListVO = new ModelMappingListVO();
			ArrayList<ModelMappingVO> splitArrList = new ArrayList<ModelMappingVO>();
			for(int count =0 ; count < remainingVO; count++){
				splitArrList.add((ModelMappingVO)modelMappingListVO.getModelMappingList().get((arrCount*100) + count));
			}
			splitListVO.setModelMappingList(splitArrList);
			if(remainingVO > 0){
				modelMappingListVOArr[arrCount] = splitListVO;
			}
			
			
		}else{
			//small enough for a single chunk
			modelMappingListVOArr = new ModelMappingListVO[1];
			modelMappingListVOArr[0] = modelMappingListVO;
		}
		return modelMappingListVOArr;
	}
	
	
}
