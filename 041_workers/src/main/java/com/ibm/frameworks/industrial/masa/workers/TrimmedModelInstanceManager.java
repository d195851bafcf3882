/*
 * Imports an adapter's model instances into five tables named after the adapter, and reads the
 * leaf rows back. importModelInstances clears and recreates the tables, finds the adapter's
 * trimmed path, loads instance trees through GWSWorker and walks them recursively with
 * parseQueryResponse and parseInstanceDetails. That walk fills a leaf list, a list of every node
 * and a shared map of class information fetched from RsmAccess, which ClassInformationDtoParser
 * turns into three metadata lists. Each list is written in chunks of at most 100 rows by the split
 * helpers, all over the one connection the import opens and closes in its finally block.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.exception.CommandException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.masa.dao.DeleteTableCommand;
import com.ibm.frameworks.industrial.masa.dao.adapterinstance.AdapterInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstance.ModelInstanceUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstancedetails.ModelInstanceDetailsCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstancedetails.ModelInstanceDetailsUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataUpdateCommand;
import com.ibm.frameworks.industrial.masa.workers.trimmedpath.ClassInformationDtoParser;
import com.ibm.frameworks.industrial.masa.workers.trimmedpath.GWSWorker;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.gs.util.dto.AssociatedInstanceDetail;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * getDbConnection and getListResults are not declared here, so they come from ManagerBase or its
 * supertypes.
 */
public class TrimmedModelInstanceManager extends ManagerBase {

	/**
	 * Constant text returned only by getCopyWriteStmt; nothing else in this class reads it.
	 */
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Gets warnings when an import step finds nothing to write, and severe entries when a
	 * CommandException ends a call.
	 */
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.TrimmedModelInstanceManager");

	/**
	 * Being static synchronized, it locks on the class object, so only one import runs at a time
	 * for every adapter. On normal completion it returns true, including the early exits for empty
	 * lists; every failure leaves as a CommandException.
	 */
	public static synchronized boolean importModelInstances(String adapterID ) throws IOException, CommandException {
	    
		// Filled by the recursive walk with leaf nodes only, and later written to the
		// MODEL_INSTANCE_ table.
		TrimmedModelInstanceListVO trimmedModelInstanceListVO = new TrimmedModelInstanceListVO();
	
		// Filled by the same walk with every node, leaves included, in parent-before-child order,
		// for the MODEL_DETAILS_ table.
		ModelInstanceListVO modelInstanceListVO = new ModelInstanceListVO();
	
		// Keyed by class URI, so each type and each superclass is fetched from RsmAccess at most
		// once per import.
		HashMap<String, ClassInformationDto> classInfo = new HashMap<String, ClassInformationDto>();
		Connection conn=null;
		AdapterInstanceVO adapterInstanceVO = null;
		// Every table is per adapter: for adapterID "A7" these are MODEL_INSTANCE_A7,
		// MODEL_DETAILS_A7 and so on.
		String modelInstanceTableName = "MODEL_INSTANCE_" + adapterID;
		String modelDetailsTableName = "MODEL_DETAILS_" + adapterID;
		String classMetadataTableName = "CLASS_METADATA_" + adapterID;
		String propertiesMetadataTableName = "PROPERTIES_METADATA_" + adapterID;
		String classPropertiesTableName = "CLASS_PROPERTIES_" + adapterID;
		try
		{
			// The same connection is handed to every command below and is closed in the finally
			// block on every exit path.
			conn = getDbConnection();
			//Clear Data from tables 
			try
			{
				//Delete if table exists
				DeleteTableCommand command = new DeleteTableCommand(modelInstanceTableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//Ignore the table is not exists.
			}catch(Exception e1)
			{
				// Exceptions other than CommandException are printed and also swallowed, so the
				// import always goes on to the create step.
				e1.printStackTrace();
			}
			
			// Each deletion has its own try, so a failure on one table does not skip the deletions
			// of the others.
			try
			{
				//Delete if table exists
				DeleteTableCommand command = new DeleteTableCommand(modelDetailsTableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//Ignore the table is not exists.
			}catch(Exception e1)
			{
				e1.printStackTrace();
			}
			
			try
			{
				//Delete if table exists
				DeleteTableCommand command = new DeleteTableCommand(classMetadataTableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//Ignore the table is not exists.
			}catch(Exception e1)
			{
				e1.printStackTrace();
			}
			
			try
			{
				//Delete if table exists
				DeleteTableCommand command = new DeleteTableCommand(propertiesMetadataTableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//Ignore the table is not exists.
			}catch(Exception e1)
			{
				e1.printStackTrace();
			}
			
			try
			{
				//Delete if table exists
				DeleteTableCommand command = new DeleteTableCommand(classPropertiesTableName);
				command.setConnection(conn);
				command.execute();
			}catch(CommandException e){
				//Ignore the table is not exists.
			}catch(Exception e1)
			{
				e1.printStackTrace();
			}
			System.out.println("ImportModelInstances DeleteTable done:");
			
			//Create Tables related to Model Instances
			ModelInstanceCreateCommand command = new ModelInstanceCreateCommand();
			// Every create and update command here is given the connection and the adapterID, then
			// updateStatement, then execute, in that order.
			command.setConnection(conn);
			command.setProperty(adapterID);
			command.updateStatement();
			command.execute();

			ModelInstanceDetailsCreateCommand command1 = new ModelInstanceDetailsCreateCommand();
			command1.setConnection(conn);
			command1.setProperty(adapterID);
			command1.updateStatement();
			command1.execute();
			
			ClassMetadataCreateCommand command2 = new ClassMetadataCreateCommand();
			command2.setConnection(conn);
			command2.setProperty(adapterID);
			command2.updateStatement();
			command2.execute();
			
			ClassPropertiesCreateCommand command3 = new ClassPropertiesCreateCommand();
			command3.setConnection(conn);
			command3.setProperty(adapterID);
			command3.updateStatement();
			command3.execute();
			
			PropertiesMetadataCreateCommand command4 = new PropertiesMetadataCreateCommand();
			command4.setConnection(conn);
			command4.setProperty(adapterID);
			command4.updateStatement();
			command4.execute();
			
			System.out.println("ImportModelInstances CreateTable done:");
			
			// Reads the adapter record, which holds the name of the trimmed path to import from.
			AdapterInstanceListCommand listCommand = new AdapterInstanceListCommand();

			listCommand.findAllKeysByAdapterID(adapterID);
			Collection coll = getListResults(listCommand, conn);
			if(coll != null && coll.size()>0 )
			{
			 // Only the first match is used; when the lookup returns nothing, adapterInstanceVO
			 // stays null and the next line throws, which the generic catch below turns into a
			 // CommandException.
			 adapterInstanceVO = (AdapterInstanceVO)coll.toArray()[0];
			}
			
			String trimmedPathName = adapterInstanceVO.getTrimmedPathName();
			// With no trimmed path name there is nothing to load; this CommandException goes
			// through the first catch and is rethrown unchanged.
			if (trimmedPathName == null)
			{
				System.out.println("ImportModelInstances: trimmedPathName of the adapter "+adapterID +" is null");
				throw new CommandException("ImportModelInstances: trimmedPathName of the adapter "+adapterID +" is null");
			}
			System.out.println("ImportModelInstances from trimmed Path Start");
			// The stored trimmed path's XML document drives GWSWorker, which returns one
			// QueryResponse per query.
			TrimmedPathVO trimmedPathVO = TrimmedPathManager.getTrimmedPath(trimmedPathName);
			GWSWorker gwsWorker = new GWSWorker();
			QueryResponse[] queryResponse = gwsWorker.loadModelInstances(trimmedPathVO.getTrimmedPathXMLDocument());
			
			//Parse the QueryResponse objects
			parseQueryResponse(trimmedModelInstanceListVO, modelInstanceListVO, queryResponse, classInfo);
			System.out.println("ImportModelInstances from trimmed Path Done");
			
			// With no leaves found, the import stops here with true; the tables have already been
			// recreated, so they are left empty.
			if ((trimmedModelInstanceListVO == null) || (trimmedModelInstanceListVO.getTrimmedModelInstanceList()== null)
					|| (trimmedModelInstanceListVO.getTrimmedModelInstanceList().size()<=0))
			{
				System.out.println("ImportModelInstances No Items imported ,Please check the TrimmedPath xml file:");
				m_log.warning("ImportModelInstances No Items imported ,Please check the TrimmedPath xml file:");
				return true;
			}
			//update MODEL_INSTANCE_
			if (trimmedModelInstanceListVO.getTrimmedModelInstanceList().size() > 100)
			{
				System.out.println("Oracle issue Rows more than 100");

				// Chunking example: 250 leaves come back as chunks of 100, 100 and 50, each
				// written by its own update command; at 100 or fewer the whole list goes in one
				// command.
				TrimmedModelInstanceListVO [] splitedVO = splitTrimmedModelInstanceVO(trimmedModelInstanceListVO);
				
				for (int arrIndex =0 ; arrIndex < splitedVO.length ; arrIndex++)
				{
					ModelInstanceUpdateCommand upCommand = new ModelInstanceUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedVO[arrIndex]);
					upCommand.execute();
					
				}
					
			}
			else
			{
				ModelInstanceUpdateCommand  upCommand = new ModelInstanceUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(trimmedModelInstanceListVO);
				upCommand.execute();
			}
			
			System.out.println("ImportModelInstances UpdateTable Start");

			//update MODEL_DETAILS_
			if (modelInstanceListVO.getModelInstanceVO().size() > 100)
			{
				// This list is not checked for emptiness because every leaf is also added here,
				// and the leaf list is known to be non-empty at this point.
				ModelInstanceListVO [] splitedModelInstanceVO = splitModelInstanceListVO(modelInstanceListVO);
				
				for ( int arrIndex=0 ; arrIndex < splitedModelInstanceVO.length ; arrIndex++)
				{
					ModelInstanceDetailsUpdateCommand upCommand = new ModelInstanceDetailsUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedModelInstanceVO[arrIndex]);
					upCommand.execute();
				}
			}
			else
			{
				ModelInstanceDetailsUpdateCommand  upCommand = new ModelInstanceDetailsUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(modelInstanceListVO);
				upCommand.execute();
			}	
			//update CLASS_METADATA_,PROPERTIES_METADATA_ ,CLASS_PROPERTIES_
			ClassInformationDtoParser classInformationDtoParser = new ClassInformationDtoParser();
			// The class map gathered during the walk is converted here into class metadata,
			// properties metadata and class properties lists.
			classInformationDtoParser.parseClassInformationDto(classInfo);
			
			// An empty class metadata list ends the import with true before any of the three
			// metadata tables is written.
			if ((classInformationDtoParser.getClassMetadataListVO()== null)
					||( classInformationDtoParser.getClassMetadataListVO().getClassMetadataList()== null)
					|| (classInformationDtoParser.getClassMetadataListVO().getClassMetadataList().size() <= 0))
			{
				System.out.println("ImportModelInstances ClassMetadataListVO is null");
				m_log.warning("ImportModelInstances ClassMetadataListVO is null");
				return true;
			}
			
			//update CLASS_METADATA_
			if (classInformationDtoParser.getClassMetadataListVO().getClassMetadataList().size() > 100)
			{
				// Same 100-row chunking as the instance tables.
				ClassMetadataListVO [] splitedClassMetadataListVO = splitClassMetadataListVO(classInformationDtoParser.getClassMetadataListVO()); 
				for (int arrIndex = 0 ; arrIndex < splitedClassMetadataListVO.length; arrIndex++)
				{
					ClassMetadataUpdateCommand upCommand = new ClassMetadataUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedClassMetadataListVO[arrIndex]);
					upCommand.execute();
				}
			}
			else
			{
				ClassMetadataUpdateCommand upCommand = new ClassMetadataUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(classInformationDtoParser.getClassMetadataListVO());
				upCommand.execute();
			}
			
			// An empty properties list returns true after CLASS_METADATA_ is written, so
			// CLASS_PROPERTIES_ is left unwritten as well.
			if ((classInformationDtoParser.getPropertiesMetadataListVO()== null)
					||(classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList()== null)
					|| (classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList().size() <= 0))
			{
				System.out.println("ImportModelInstances PropertiesMetadataListVO is null");
				m_log.warning("ImportModelInstances PropertiesMetadataListVO is null");
				return true;
			}
			
			//update PROPERTIES_METADATA_
			if (classInformationDtoParser.getPropertiesMetadataListVO().getPropertiesMetadataList().size() > 100)
			{
				// Same 100-row chunking; 101 rows give chunks of 100 and 1.
				PropertiesMetadataListVO [] splitedPropertiesMetadataListVO = splitPropertiesMetadataListVO(classInformationDtoParser.getPropertiesMetadataListVO());
				for (int arrIndex = 0 ; arrIndex <splitedPropertiesMetadataListVO.length; arrIndex++)
				{
					PropertiesMetadataUpdateCommand upCommand = new PropertiesMetadataUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedPropertiesMetadataListVO[arrIndex]);
					upCommand.execute();
				}
			}
			else
			{
				PropertiesMetadataUpdateCommand upCommand = new PropertiesMetadataUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(classInformationDtoParser.getPropertiesMetadataListVO());
				upCommand.execute();
			}
			
			// Last check; an empty list here leaves only the CLASS_PROPERTIES_ table without rows.
			if ((classInformationDtoParser.getClassPropertiesListVO()== null)
					||(classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList()== null)
					|| classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList().size() <= 0)
			{
				System.out.println("ImportModelInstances ClassPropertiesListVO is null");
				m_log.warning("ImportModelInstances ClassPropertiesListVO is null");
				return true;
			}
			
			//update CLASS_PROPERTIES_ 
			
			if (classInformationDtoParser.getClassPropertiesListVO().getClassPropertiesList().size() > 100)
			{
				ClassPropertiesListVO[] splitedClassPropertiesListVO = splitClassPropertiesListVO(classInformationDtoParser.getClassPropertiesListVO());
				for (int arrIndex = 0; arrIndex < splitedClassPropertiesListVO.length; arrIndex++)
				{
					ClassPropertiesUpdateCommand upCommand = new ClassPropertiesUpdateCommand();
					upCommand.setConnection(conn);
					upCommand.setProperty(adapterID);
					upCommand.updateStatement(splitedClassPropertiesListVO[arrIndex]);
					upCommand.execute();
				}
			}
			else
			{
				ClassPropertiesUpdateCommand upCommand = new ClassPropertiesUpdateCommand();
				upCommand.setConnection(conn);
				upCommand.setProperty(adapterID);
				upCommand.updateStatement(classInformationDtoParser.getClassPropertiesListVO());
				upCommand.execute();
			}
			System.out.println("ImportModelInstances UpdateTable Done");
		}
		catch ( CommandException e1 )		// Resource Level Exception
		{
			// CommandExceptions from any command or from the checks above are printed, logged and
			// rethrown as they are.
			e1.printStackTrace();
			m_log.severe("importModelInstances:"+e1.getLocalizedMessage());
			throw e1;
		}	
		catch ( Exception e1 )
		{
			// Any other exception, runtime ones included, is printed and replaced by a
			// CommandException carrying its message.
			e1.printStackTrace();
			System.out.println("importModelInstances:"+e1.getMessage());
			throw new CommandException("importModelInstances:"+e1.getMessage());
		}	finally {
			if(conn != null) {
				// Runs on early returns too, so the connection is released however the import
				// ends.
				JndiServiceFactory.getSingleton().closeConnection(conn);				
			}
		}
		// Reached only after all five tables have been written.
		return true;
	
	}

	/**
	 * Returns null, not an empty list, when the adapter's table has no rows, so callers must check
	 * for null.
	 */
	public static TrimmedModelInstanceListVO viewModelInstances(String adapterID)throws CommandException {
		Connection conn=null;
		TrimmedModelInstanceListVO trimmedModelInstanceListVO =null;
		
		try
		{
			conn = getDbConnection();
		
    		ModelInstanceListCommand command = new ModelInstanceListCommand();
    		command.setProperty(adapterID);
    		Collection coll = getListResults(command, conn);
    		// An empty or null result skips construction and leaves the null return value in
    		// place.
    		if(coll != null && coll.size()>0 )
    		{
    			// The cast expects getListResults to return an ArrayList of
    			// TrimmedModelInstanceVO; any other collection type raises ClassCastException,
    			// which the generic catch reports as a CommandException.
    			ArrayList<TrimmedModelInstanceVO> list = (ArrayList<TrimmedModelInstanceVO>) coll;
    			trimmedModelInstanceListVO = new TrimmedModelInstanceListVO(); 
    			trimmedModelInstanceListVO.setTrimmedModelInstanceList(list);
    		}
    		// The return sits inside the try, so the finally block still closes the connection
    		// after the value is computed.
    		return trimmedModelInstanceListVO;
		}
		catch ( CommandException e1 )		// Resource Level Exception
		{
			m_log.severe("viewModelInstances"+e1.getLocalizedMessage());
			throw e1;
		}	
		catch ( Exception e1 )
		{
			System.out.println("viewModelInstances"+e1.getMessage());
			throw new CommandException("viewModelInstances:"+e1.getMessage());
		}finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);				
			}
		}
		
	}
	
	/**
	 * Drives the recursive walk over every QueryResponse, filling the two lists and the class map
	 * passed in, which are shared across all responses.
	 */
	private static void parseQueryResponse(TrimmedModelInstanceListVO trimmedModelInstanceListVO, ModelInstanceListVO modelInstanceListVO, 
								QueryResponse[] queryResponses, HashMap<String, ClassInformationDto> classInfo) throws TransientException, InvalidRequestException {
		
		for (int i=0; i < queryResponses.length; i++) {
			QueryResponse queryResponse = queryResponses[i];
			InstanceDetail[] instances = queryResponse.getInstances();
			// A response without instances contributes nothing and is skipped.
			if (instances != null) {
				for (int j=0; j < instances.length; j++) {
					InstanceDetail instance = instances[j];
					// Top-level instances start with no parent ID and no path prefix, so their
					// path is just their own name.
					parseInstanceDetails(null, null, instance , trimmedModelInstanceListVO, modelInstanceListVO, classInfo);
				}
			}
		}
	}

	/**
	 * Records one node and then either stops at a leaf or recurses into its associated children,
	 * carrying this node's resource ID and path down. Recursion depth equals the depth of the
	 * instance tree.
	 */
	private static void parseInstanceDetails(String parentResourceID, String parentHierarchy, InstanceDetail instance, 
				TrimmedModelInstanceListVO trimmedModelInstanceListVO, ModelInstanceListVO modelInstanceListVO,
					HashMap<String, ClassInformationDto> classInfo) throws TransientException, InvalidRequestException {
		ModelInstanceVO modelInstanceVO = new ModelInstanceVO();
		AssociatedInstanceDetail associations = instance.getAssociations();
		String type = instance.getPropertyValue("rdf:type");
		String hierarchy = null; 
		String nameProperty = instance.getPropertyValue("cim:RSM_IdentifiedObject.name");
		// Paths join names with "/": a root "Plant", child "Line1" and leaf "Temp" give
		// "Plant/Line1/Temp".
		if(parentHierarchy != null) {
			hierarchy = parentHierarchy+"/"+nameProperty;
		}else {
			hierarchy =  nameProperty;
		}
		String uri = instance.getPropertyValue("daf:URI");
		
		// Fetches class details only for types not seen before in this import, together with their
		// superclasses.
		if (!classInfo.containsKey(type)) {
			//Make a call to RSM to get class information and store it 
			getSpecificClassProperties(type, classInfo); 
		}
		
		String description = instance.getPropertyValue("cim:RSM_UnnamedObject.description");
		// Both the instance URI and its type are turned into the same four-part ID text by
		// getResourceID.
		String resourceID = getResourceID(uri); 
		String typeResourceID = getResourceID(type); 
		
		modelInstanceVO.setPathName(hierarchy);
		modelInstanceVO.setDescription(description);
		modelInstanceVO.setLabel(nameProperty);
		modelInstanceVO.setResourceID(resourceID);
		modelInstanceVO.setTypeResourceID(typeResourceID);
		modelInstanceVO.setParentResourceID(parentResourceID);
		
		// Every node is added before its children are visited, so parents precede children in this
		// list.
		modelInstanceListVO.addModelInstanceVO(modelInstanceVO);
		// The type test ignores case; only this type counts as a leaf and goes into the trimmed
		// list.
		if (type.equalsIgnoreCase("cim:RSM_MeasurementValue")) {
			//its a leaf node.
			TrimmedModelInstanceVO trimmedModelInstanceVO = new TrimmedModelInstanceVO(); 
			trimmedModelInstanceVO.setPath(hierarchy);
			trimmedModelInstanceVO.setResourceID(resourceID);
			trimmedModelInstanceVO.setName(nameProperty);
			trimmedModelInstanceListVO.addTrimmedModelInstanceVO(trimmedModelInstanceVO);
			// Leaves end the recursion, and their associations are never read.
			return;  
		}else {
			// Non-leaf nodes must have associations, because the result is dereferenced without a
			// null check; each child is visited in array order.
			InstanceDetail[] instances = associations.getAssociatedInstances();
			for (int i=0; i < instances.length; i++) {
				InstanceDetail childInstance = instances[i];
				parseInstanceDetails(resourceID, hierarchy, childInstance, trimmedModelInstanceListVO, modelInstanceListVO, classInfo);
			}
		}
		
	}

	/**
	 * Public read access to the constant text; nothing in this class calls it.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * 
	 * @param classURI
	 * @param classInfo
	 */
	private static void  getSpecificClassProperties(String classURI, HashMap<String, ClassInformationDto> classInfo) throws TransientException, InvalidRequestException {
		//Get the class details for this class and store it.
		RsmAccess rsmAccess = new RsmAccess();
		// The class itself is stored first and then its superclasses, skipping any already
		// present, so an ancestor shared by several types is fetched only once.
		ClassInformationDto classInformationDto = rsmAccess.getClassDetails(classURI);
		
		classInfo.put(classURI, classInformationDto);
		
		//Get the list of all superclasses of this classURI.
		//For each superclass, get the class deatils if not already availalbe and store it
		String[] uris = rsmAccess.getSuperClassResourceIDs(classURI);
		// A null superclass array means only the class itself is stored.
		if (uris != null) {
			for (int i=0; i < uris.length; i++) {
				if (!classInfo.containsKey(uris[i])) {
					classInformationDto = rsmAccess.getClassDetails(uris[i]);
					classInfo.put(uris[i], classInformationDto);
				}
			}
		}
	}
	
	/**
	 * Despite the parameter name, it is called with instance URIs as well as type URIs, and each
	 * call makes its own RsmAccess.
	 */
	private static String getResourceID(String classURI) throws TransientException, InvalidRequestException {
		RsmAccess rsmAccess = new RsmAccess();
		ResourceID resourceID = rsmAccess.getClassResourceID(classURI);
		// The ID is written as container high, container low, fragment high and fragment low,
		// joined by "-"; parts 12, 3, 7 and 40 give "12-3-7-40".
		StringBuffer buff = new StringBuffer();
		buff.append(resourceID.getContainer().getHigh());
		buff.append("-");
		buff.append(resourceID.getContainer().getLow());
		buff.append("-");
		buff.append(resourceID.getFragment().getHigh());
		buff.append("-");
		buff.append(resourceID.getFragment().getLow());
		return buff.toString();
	}
	
	/**
	 * Spliting if the Modelinstance size is more than 100
	 * @param trimmedModelInstanceListVO
	 * @return
	 */
	private static TrimmedModelInstanceListVO[] splitTrimmedModelInstanceVO(TrimmedModelInstanceListVO trimmedModelInstanceListVO) {
		System.out.println("Spliting Model Instance");
		TrimmedModelInstanceListVO[] trimmedModelInstanceListVOArr =(TrimmedModelInstanceListVO[])null ;
		// Chunk arithmetic: 250 items give arrCount 2 and remainingVO 50, so the array has 3
		// slots; 300 items give 3 full chunks and no remainder slot.
		int listSize = trimmedModelInstanceListVO.getTrimmedModelInstanceList().size();
		int arrCount;
		
		if ( listSize > 100 )
		{
			arrCount = listSize / 100 ;
			
			int remainingVO = listSize % 100;
			
			if ( remainingVO > 0 )
			{
				trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[arrCount+1];
			}
			else
			{
				trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[arrCount];
			}
			
			// A single iterator runs through all chunks, so each chunk starts where the previous
			// one stopped; the hasNext checks stop a chunk early rather than fail.
			Iterator<TrimmedModelInstanceVO> itr = trimmedModelInstanceListVO.getTrimmedModelInstanceList().iterator();
			 
			for (int arrIndex =0 ; arrIndex < arrCount ; arrIndex++)
			{
				TrimmedModelInstanceListVO splitTrimmedInstance = new TrimmedModelInstanceListVO(); 
				for ( int count=0; count < 100 && itr.hasNext();count++)
				{
					splitTrimmedInstance.addTrimmedModelInstanceVO(itr.next());
				}
				trimmedModelInstanceListVOArr[arrIndex] =  splitTrimmedInstance;
			}
			if ( remainingVO > 0 )
			{
				TrimmedModelInstanceListVO splitTrimmedInstance = new TrimmedModelInstanceListVO();
				for ( int count=0; count < remainingVO && itr.hasNext();count++)
				{
					splitTrimmedInstance.addTrimmedModelInstanceVO(itr.next());
				}
				// The remainder chunk always takes the last slot, index arrCount.
				trimmedModelInstanceListVOArr[arrCount] =  splitTrimmedInstance;
			}
			
			
			return trimmedModelInstanceListVOArr;
		}
		else
		{
			// For 100 items or fewer, the original object itself is returned as the sole element
			// rather than a copy.
			trimmedModelInstanceListVOArr = new TrimmedModelInstanceListVO[1];
			trimmedModelInstanceListVOArr[0] = trimmedModelInstanceListVO;
			return trimmedModelInstanceListVOArr;
		}
	}

	/**
	 * Spliting if the ModelDetails size is larger than 100
	 * @param modelInstanceListVO
	 * @return
	 */
	private static ModelInstanceListVO[] splitModelInstanceListVO(ModelInstanceListVO modelInstanceListVO) {
		
		ModelInstanceListVO[] modelInstanceListVOArr = (ModelInstanceListVO[]) null; 
		// Same arithmetic and single-iterator walk as the leaf splitter, here over the list of
		// every node.
		int listSize = modelInstanceListVO.getModelInstanceVO().size();
		int arrCount;
		if ( listSize > 100)
		{
			arrCount = listSize / 100;

			int remainingVO = listSize % 100;
			
			if ( remainingVO > 0 )
			{
				modelInstanceListVOArr = new ModelInstanceListVO[arrCount+1];
			}
			else
			{
				modelInstanceListVOArr = new ModelInstanceListVO[arrCount];
			}
			Iterator<ModelInstanceVO> itr = modelInstanceListVO.getModelInstanceVO().iterator(); 
			for ( int arrIndex = 0; arrIndex < arrCount ; arrIndex ++)
			{
				ModelInstanceListVO splitModelInstance = new ModelInstanceListVO();
				// Chunk n holds items n*100 to n*100+99 of the iteration order, which keeps
				// parents before children across chunks.
				for ( int count = 0 ; count < 100 && itr.hasNext() ; count ++)
				{
					splitModelInstance.addModelInstanceVO(itr.next());
				}
				modelInstanceListVOArr[arrIndex] = splitModelInstance;
			}
			if ( remainingVO > 0 )
			{
				ModelInstanceListVO splitModelInstance = new ModelInstanceListVO();
				for ( int count = 0 ; count < remainingVO && itr.hasNext(); count++)
				{
					splitModelInstance.addModelInstanceVO(itr.next());
				}
				// With 205 nodes, this slot at index 2 receives the last 5.
				modelInstanceListVOArr[arrCount]= splitModelInstance;
			}
			
			return modelInstanceListVOArr;
			
		}
		else
		{
			// Lists of 100 or fewer come back unchanged as a one-element array.
			modelInstanceListVOArr = new ModelInstanceListVO[1];
			modelInstanceListVOArr[0] = modelInstanceListVO;
			return modelInstanceListVOArr;
			
		}
	}

	/**
	 * Spliting ClassMetadataList if its size is larger than 100
	 * @param classMetadataListVO
	 * @return
	 */
	private static ClassMetadataListVO[] splitClassMetadataListVO(ClassMetadataListVO classMetadataListVO) {
		
		// Unlike the two iterator-based splitters, this one and the two below read items by index.
		ClassMetadataListVO[] classMetadataListVOArr  = (ClassMetadataListVO[])null;
		int listSize = classMetadataListVO.getClassMetadataList().size();
		int arrCount;
		if ( listSize > 100)
		{
			arrCount = listSize / 100;
			
			int remainingVO = listSize % 100; 
			
			if ( remainingVO > 0 )
			{
				classMetadataListVOArr = new ClassMetadataListVO[arrCount+1];
			}
			else
			{
				classMetadataListVOArr = new ClassMetadataListVO[arrCount];
			}
			
			for (int arrIndex = 0 ; arrIndex < arrCount ; arrIndex++)
			{
				ClassMetadataListVO splitListVO = new ClassMetadataListVO();
				ArrayList<ClassMetadataVO> splitArrList = new ArrayList<ClassMetadataVO>();  
				for (int count=0 ;count < 100 ;count++)
				{
					// Chunk arrIndex copies indexes arrIndex*100 to arrIndex*100+99; chunk 1 takes
					// indexes 100 to 199.
					splitArrList.add( (ClassMetadataVO)classMetadataListVO.getClassMetadataList().get( (arrIndex*100)+count) );  
				}		
				// Each chunk gets a new list inside a new VO, so the original list is not changed.
				splitListVO.setClassMetadataList(splitArrList);
				classMetadataListVOArr[arrIndex] = splitListVO;
			}
			
			if ( remainingVO > 0 )
			{
				ClassMetadataListVO splitListVO = new ClassMetadataListVO();
				ArrayList<ClassMetadataVO> splitArrList = new ArrayList<ClassMetadataVO>();
				for ( int count =0; count < remainingVO ;count++)
				{
					// The remainder starts at arrCount*100: for 250 entries it copies indexes 200
					// to 249.
					splitArrList.add((ClassMetadataVO)classMetadataListVO.getClassMetadataList().get((arrCount*100)+count));
				}  
				splitListVO.setClassMetadataList(splitArrList);
				
				classMetadataListVOArr[arrCount] = splitListVO;
			}
			
			return classMetadataListVOArr;
		}
		else
		{
			// Lists of 100 or fewer are returned as the original object in a one-element array.
			classMetadataListVOArr = new ClassMetadataListVO[1];
			classMetadataListVOArr[0] = classMetadataListVO;
			return classMetadataListVOArr;
		}
	}

	/**
	 * Spliting the PropertiesMetadataList if the size is larger than 100
	 * @param propertiesMetadataListVO
	 * @return
	 */
	
	private static PropertiesMetadataListVO[] splitPropertiesMetadataListVO(PropertiesMetadataListVO propertiesMetadataListVO) {
		
		// Same index-based splitting as the class metadata splitter.
		PropertiesMetadataListVO[] propertiesMetadataListVOArr  = (PropertiesMetadataListVO[])null;
		int listSize = propertiesMetadataListVO.getPropertiesMetadataList().size();
		int arrCount; 
		if ( listSize > 100)
		{
			arrCount = listSize / 100 ;
			
			int remainingVO = listSize % 100;
			
			if ( remainingVO > 0 )
			{
				propertiesMetadataListVOArr = new PropertiesMetadataListVO[arrCount+1];
			}
			else 
			{
				propertiesMetadataListVOArr = new PropertiesMetadataListVO[arrCount];
			}
			
			for ( int arrIndex = 0 ; arrIndex < arrCount ;arrIndex ++)
			{
				PropertiesMetadataListVO splitListVO = new PropertiesMetadataListVO();
				ArrayList<PropertiesMetadataVO> splitArrList = new ArrayList<PropertiesMetadataVO>();  
				for (int count=0 ;count < 100 ;count++)
				{
					// Chunk arrIndex copies indexes arrIndex*100 to arrIndex*100+99 into a fresh
					// list.
					splitArrList.add( (PropertiesMetadataVO)propertiesMetadataListVO.getPropertiesMetadataList().get( (arrIndex*100)+count) );  
				}
				splitListVO.setPropertiesMetadataList(splitArrList);
				propertiesMetadataListVOArr[arrIndex] = splitListVO;
			}
			if ( remainingVO > 0 )
			{
				PropertiesMetadataListVO splitListVO = new PropertiesMetadataListVO(); 
				ArrayList<PropertiesMetadataVO> splitArrList = new ArrayList<PropertiesMetadataVO>();  
				for (int count =0; count < remainingVO ;count++)
				{
					// For 130 entries, arrCount is 1 and this loop copies indexes 100 to 129.
					splitArrList.add( (PropertiesMetadataVO)propertiesMetadataListVO.getPropertiesMetadataList().get((arrCount*100)+count));    
				}
				
				splitListVO.setPropertiesMetadataList(splitArrList);
				
				propertiesMetadataListVOArr[arrCount] = splitListVO;
			}
			
			return propertiesMetadataListVOArr;
			
		}
		else
		{
			// Lists of 100 or fewer are returned unchanged as the only element.
			propertiesMetadataListVOArr = new PropertiesMetadataListVO[1];
			propertiesMetadataListVOArr[0] = propertiesMetadataListVO;
			return propertiesMetadataListVOArr;
		}
	}

	/**
	 * Spliting the ClassPropertiesList if the size is larger than 100
	 * @param classPropertiesListVO
	 * @return
	 */
	
	private static ClassPropertiesListVO[] splitClassPropertiesListVO(ClassPropertiesListVO classPropertiesListVO) {
		// Same index-based splitting, here for the class properties list.
		ClassPropertiesListVO[] classPropertiesListVOArr = (ClassPropertiesListVO[]) null;
		int listSize = classPropertiesListVO.getClassPropertiesList().size();
		int arrCount;
		if ( listSize > 100)
		{
			arrCount = listSize / 100;
			
			int remainingVO = listSize % 100;
			
			if ( remainingVO > 0 )
			{
				classPropertiesListVOArr = new ClassPropertiesListVO[arrCount+1];
			}
			else
			{
				classPropertiesListVOArr = new ClassPropertiesListVO[arrCount];
			}
			
			for ( int arrIndex = 0 ; arrIndex < arrCount ; arrIndex++ )
			{
				ClassPropertiesListVO splitListVO = new ClassPropertiesListVO();
				ArrayList<ClassPropertiesVO> splitArrList = new ArrayList<ClassPropertiesVO>();  
				for (int count=0 ;count < 100 ;count++)
				{
					// Chunk arrIndex copies indexes arrIndex*100 to arrIndex*100+99.
					splitArrList.add( (ClassPropertiesVO)classPropertiesListVO.getClassPropertiesList().get( (arrIndex*100)+count) );  
				}
				splitListVO.setClassPropertiesList(splitArrList);
				
				classPropertiesListVOArr[arrIndex] = splitListVO;
			}
			
			if ( remainingVO > 0 )
			{
				ClassPropertiesListVO splitListVO = new ClassPropertiesListVO();
				ArrayList<ClassPropertiesVO> splitArrList = new ArrayList<ClassPropertiesVO>();  
				for ( int count = 0; count < remainingVO; count++)
				{
					// The remainder covers indexes arrCount*100 onward; 420 entries give four full
					// chunks and a fifth chunk holding indexes 400 to 419.
					splitArrList.add((ClassPropertiesVO)classPropertiesListVO.getClassPropertiesList().get( (arrCount*100)+count));
				}
				splitListVO.setClassPropertiesList(splitArrList);
				
				classPropertiesListVOArr[arrCount] = splitListVO;
			}
 			
			return classPropertiesListVOArr;
			
		}
		else
		{
			// Lists of 100 or fewer are returned as the original object in a one-element array.
			classPropertiesListVOArr = new ClassPropertiesListVO[1];
			classPropertiesListVOArr[0] = classPropertiesListVO; 
			
			return classPropertiesListVOArr;
			
		}
	}

	
}
