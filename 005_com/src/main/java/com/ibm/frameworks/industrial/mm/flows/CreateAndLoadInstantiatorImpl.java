/*
 * Turns an incoming flat-file event into a started business process. emitFlatFile maps the file's
 * chunk path onto the configured input directory to find a sub-directory, looks up the sub-unit
 * registered for it, and copies the file into a matching folder under the working directory. It
 * then starts a process with a business object built from the sub-unit's settings and adapters.
 * Each stage depends on the one before, and every failed check logs a severe message and returns
 * without starting a process. A helper builds the directory prefixes used by the containment
 * checks; the other methods hand out SCA service references or accept asynchronous replies without
 * acting on them.
 */
package com.ibm.frameworks.industrial.mm.flows;

import com.ibm.bpe.api.BusinessFlowManagerService;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.CreateFailedException;
import com.ibm.bpe.api.EngineAdministratorCannotBeResolvedException;
import com.ibm.bpe.api.EngineCannotCreateWorkItemException;
import com.ibm.bpe.api.EngineCannotInitializeVariableException;
import com.ibm.bpe.api.EngineCannotOpenCompensationSphereException;
import com.ibm.bpe.api.EngineCannotRunSynchronousException;
import com.ibm.bpe.api.EngineNotAuthorizedException;
import com.ibm.bpe.api.EngineParameterNullException;
import com.ibm.bpe.api.EngineProcessInstanceNameNotUniqueException;
import com.ibm.bpe.api.EngineProcessModelDoesNotExistException;
import com.ibm.bpe.api.EngineProcessModelStoppedException;
import com.ibm.bpe.api.EngineWrongMessageTypeException;
import com.ibm.bpe.api.FaultReplyException;
import com.ibm.bpe.api.InvalidLengthException;
import com.ibm.bpe.api.InvalidObjectNameException;
import com.ibm.bpe.api.LocalBusinessFlowManagerHome;
import com.ibm.bpe.api.MissingPartsException;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ProcessInstanceNotUniqueException;
import com.ibm.bpe.api.ServiceNotUniqueException;
import com.ibm.bpe.api.UnexpectedFailureException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.mm.FileHelper;
import com.ibm.frameworks.industrial.mm.dao.SubUnitDAO;
import com.ibm.frameworks.industrial.mm.dto.ClientAdapter;
import com.ibm.frameworks.industrial.mm.dto.ServerAdapter;
import com.ibm.frameworks.industrial.mm.dto.SubUnit;
import com.ibm.frameworks.industrial.mm.unmapped.Parameters;
import com.ibm.frameworks.industrial.mm.unmapped.UnmappedTagProcessException;
import com.ibm.frameworks.industrial.solmgr.SMEventLogger;
import com.ibm.locator.ServiceLocator;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.Ticket;

import commonj.sdo.DataObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class CreateAndLoadInstantiatorImpl {
	private static final String COPYRIGHT = "(C) Copyright Example Holdings 2007, 2008.";
	
	public static final String DEFAULT = "DEFAULT";
	/**
	 * Shared by all instances; the entering and exiting calls pass the class name as a literal, so
	 * renaming the class leaves those trace entries with the old name.
	 */
	private static Logger logger = Logger.getLogger(CreateAndLoadInstantiatorImpl.class.getName());

	/**
	 * Resolves the SCA reference named "self" and returns it as a plain Object without a cast.
	 */
	private Object getMyService() {
		return ServiceManager.INSTANCE.locateService("self");
	}
	/**
	 * Resolves the SCA reference named FileCopyPartner and casts it to Service; an object of
	 * another type would raise ClassCastException here.
	 */
	public Service locateService_FileCopyPartner() {
		return (Service) ServiceManager.INSTANCE.locateService("FileCopyPartner");
	}
	
	/**
	 * Expects string properties fileName, directoryPath, stagingDirectory and chunkFileName. A
	 * fileName without a dot, or a chunkFileName not containing the base name, raises
	 * StringIndexOutOfBoundsException; a null fileName raises NullPointerException. Neither is
	 * caught, so both escape to the caller. The listed checked and EJB exceptions are caught and
	 * never rethrown, so the caller cannot tell whether a process was started.
	 */
	public void emitFlatFile(DataObject emitFlatFileInput) {
		logger.entering("CreateAndLoadInstantiatorImpl", "emitFlatFile");
		String fileName = emitFlatFileInput.getString("fileName");
        logger.info("fileName = [" + fileName + "]");
        String directoryPath = emitFlatFileInput.getString("directoryPath");
        logger.info("directoryPath = [" + directoryPath + "]");
        String stagingDirectory = emitFlatFileInput.getString("stagingDirectory");
        logger.info("stagingDirectory = [" + stagingDirectory + "]");
        String chunkFileName = emitFlatFileInput.getString("chunkFileName");
        logger.info("chunkFileName = [" + chunkFileName + "]");
        logger.info("" + emitFlatFileInput);
		
        // Fields for the record sent to SMEventLogger; stagingDirectory appears only here and in
        // the log, not in any later step.
        HashMap<String, Object> variables = new HashMap<String, Object>();
		long currTime = System.currentTimeMillis();
		// The id is LoadRDF followed by the epoch millisecond count, so two events in the same
		// millisecond get the same id.
		variables.put("eventId", "LoadRDF" + currTime);
		variables.put("eventSource", "MM");
		variables.put("actorId", "MMUser");
		variables.put("actorType", "Test Component");
		variables.put("contextId", "MM Entry Log");
		// Reads the clock a second time, so this timestamp can be slightly later than the value
		// embedded in eventId.
		variables.put("eventTimestamp",
				new Timestamp(System.currentTimeMillis()));
		variables.put("eventExtn", "SMEvent");

		variables.put("fileName", fileName);
		variables.put("directoryPath", directoryPath);
		variables.put("stagingDirectory", stagingDirectory);

		SMEventLogger.logInfo("SMEVENTLOG", variables);

        try {
			logger.info("calling serviceLocator for iif/mm/inputDir");
			ServiceLocator serviceLocator = new ServiceLocator();
			URL inputDirURL = serviceLocator.getUrl("iif/mm/inputDir");
			logger.info("createDirURL = [" + inputDirURL + "]");

			// Both sides of the later comparison are canonical, so symbolic links and "." or ".."
			// segments are resolved before the prefixes are compared.
			File inputDir = FileHelper.getFileFromURL(inputDirURL);
			String inputDirCanonical = inputDir.getCanonicalPath();
			logger.info("createDirCanonical = [" + inputDirCanonical + "]");
			
			// Strips only the last extension: plant.rdf gives plant and a.b.rdf gives a.b.
			String originalFileName = fileName.substring(0, fileName.lastIndexOf('.'));
			logger.info("Original file name = [" + originalFileName + "]");
				
			// The chunk path is expected to begin with its directory followed by the original base
			// name; if the base name does not occur, lastIndexOf returns -1 and substring throws.
			String inferredInputSubDir = chunkFileName.substring(0, chunkFileName.lastIndexOf(originalFileName));
			logger.info("Inferred input subDirectory = [" + inferredInputSubDir + "]");
		
			// Example: chunkFileName /data/in/area1/plant_001.rdf with base plant yields
			// /data/in/area1/, whose canonical form is /data/in/area1.
			File inputSubDir = new File(inferredInputSubDir);
			String inputSubDirCanonical = inputSubDir.getCanonicalPath();
			logger.info("createSubDirCanonical = [" + inputSubDirCanonical + "]");
			
			// Accepts the input directory itself or anything beneath it; the separator-terminated
			// prefix keeps a sibling such as /data/input2 from matching /data/in.
			if(!inputSubDirCanonical.equals(inputDirCanonical)
					&& !inputSubDirCanonical.startsWith(dirPrefix(inputDirCanonical))) {
				logger.severe("error, mismatch in directory names.");
				return;
			}
			
			String subDir = null;
			// After the check above, equal lengths mean equal paths and give the empty
			// sub-directory. Otherwise the +1 skips the separator, so /data/in/area1 under
			// /data/in gives area1, and deeper folders keep their inner separators, as in
			// area1/line2.
			if(inputSubDirCanonical.length() == inputDirCanonical.length()) {
				subDir = "";
			} else {
				subDir = inputSubDirCanonical.substring(inputDirCanonical.length() + 1);
			}

			logger.info("subDir = [" + subDir + "]");
				
			SubUnitDAO subUnitDAO = new SubUnitDAO();
			// The relative sub-directory, empty for the input root itself, is the key for the
			// registered sub-unit; no match ends the method before anything is copied.
			SubUnit su = subUnitDAO.retrieveSubUnitByDirectory(subDir);
			if(su == null) {
				logger.severe("SubUnit directory [" + subDir + "] not found in MMDB, exiting");
				return;
			}
			logger.info("subUnit = " + su);
			
			URL workingDirURL = serviceLocator.getUrl("iif/mm/workingDir");
			logger.info("workingDirURL = [" + workingDirURL + "]");
			
			File workingDir = FileHelper.getFileFromURL(workingDirURL);		
			// Checked before any directory is created or file copied, so an unwritable working
			// root stops the run with nothing changed on disk.
			if(!workingDir.canWrite()) {
				logger.severe("Unable to write to working directory [" + workingDir + "], exiting");
				return;
			}
			// Mirrors the input sub-directory under the working directory, creating any missing
			// parents; mkdirs' result is not checked, so a failure shows up only later when the copy runs.
			if(!"".equals(subDir)) {
				String subDirPath = workingDir.getCanonicalPath() + File.separator + subDir;
				logger.info("New subdirectory = [" + subDirPath + "]");
				File newSubDir = new File(subDirPath);
				if(!newSubDir.exists()) {
					newSubDir.mkdirs();
				}
				// From here on workingDir is the mirrored sub-directory, so the copy lands at the
				// same relative location it had under the input directory.
				workingDir = newSubDir;
			}
			
			String workingDirCanonical = workingDir.getCanonicalPath();
			String fullWorkingFileName = workingDirCanonical + File.separator + fileName;
			File workingFile = new File(fullWorkingFileName);
			// Rejects a fileName whose canonical form leaves the working directory, for example
			// one containing ../ segments; the check runs before any timestamp suffix is added.
			if(!workingFile.getCanonicalPath().startsWith(dirPrefix(workingDirCanonical))) {
				logger.severe("File [" + fileName + "] is outside working directory [" + workingDirCanonical + "], exiting");
				return;
			}
			// An existing target is not overwritten. A suffix in the pattern
			// .yyyy_MM_dd_HH_mm_ss_SSS, built from the current time, is appended after the full
			// name, so plant.rdf keeps its name followed by that suffix and no longer ends in
			// .rdf.
			if(workingFile.exists()) {
				Calendar cal = Calendar.getInstance();
		        SimpleDateFormat dateFormat = new SimpleDateFormat(".yyyy_MM_dd_HH_mm_ss_SSS");	
		        fullWorkingFileName += dateFormat.format(cal.getTime());
			}
			// directoryPath names where the event says the file sits, and the source path gets the
			// same containment rule before the copy.
			File eventDir = new File(directoryPath);	
			String eventDirCanonical = eventDir.getCanonicalPath();
			String fullEventFileName = eventDirCanonical + File.separator + fileName;
			if(!new File(fullEventFileName).getCanonicalPath().startsWith(dirPrefix(eventDirCanonical))) {
				logger.severe("File [" + fileName + "] is outside directory [" + eventDirCanonical + "], exiting");
				return;
			}

			logger.info("Copying [" + fullEventFileName + "] to [" + fullWorkingFileName + "]");
			
			// The name returned by the copy, not fullWorkingFileName, is what the process receives
			// as sourceFile below.
			String newFileName = FileHelper.copy(fullEventFileName, fullWorkingFileName);
			logger.info("created file = [" + newFileName + "]");

			// The process engine is reached through the local business flow manager home in JNDI;
			// lookup and create failures surface as NamingException or CreateException and are
			// caught below.
			Context ctx = new InitialContext();
			final Object obj = ctx.lookup("local:ejb/com/ibm/bpe/api/BusinessFlowManagerHome");
			final LocalBusinessFlowManagerHome fmh = (LocalBusinessFlowManagerHome)PortableRemoteObject.narrow(obj, LocalBusinessFlowManagerHome.class);
			final BusinessFlowManagerService bfm = fmh.create();
			
			BOFactory factoryService = (BOFactory) new ServiceManager().locateService("com/ibm/websphere/bo/BOFactory");
			// Every scalar property of the process input comes from the sub-unit, except
			// sourceFile, which is the copied file's name.
			DataObject inputData = factoryService.create(
					"http://www.ibm.com/xmlns/prod/frameworks/industrial/mm",
					"CreateAndLoadProcessInput");
			inputData.setInt("subUnitID", su.getId());
			inputData.setString("subUnitName", su.getName());
			inputData.setString("subDirectory", su.getSubDirectory());
			inputData.setString("attachPoint", su.getAttachPoint());
			inputData.setString("lastImportedRDF", su.getLastImported());
			inputData.setString("sourceFile", newFileName);
			inputData.setString("conversionEndpoint", su.getConversionEndpoint());
			inputData.setBoolean("incremental", su.isIncrementalFiles());
			inputData.setBoolean("bypassApproval", su.isBypassApproval());
			
			// Server adapters are copied with name, endpoint, type and profile names. The list is
			// set only when non-empty, so a sub-unit without server adapters leaves serverAdapters
			// unset rather than empty.
			if(su.getServerAdapters().size() > 0) {
				ArrayList<DataObject> adapterProfiles = new ArrayList<DataObject>();
				for(Iterator<ServerAdapter> i = su.getServerAdapters().iterator(); i.hasNext(); ) {
					ServerAdapter serverAdapter = i.next();
					DataObject serverAdapterData = factoryService.create(
							"http://www.ibm.com/xmlns/prod/frameworks/industrial/mm",
							"AdapterProfile");
					serverAdapterData.setString("name", serverAdapter.getName());
					serverAdapterData.setString("endPoint", serverAdapter.getEndpoint());
					serverAdapterData.setString("type", serverAdapter.getType());
					serverAdapterData.setList("profileNames", serverAdapter.getProfiles());
					adapterProfiles.add(serverAdapterData);
				}
				inputData.setList("serverAdapters", adapterProfiles);
			}

			// Client adapters carry only name and endpoint, and like the server list the property
			// stays unset when the sub-unit has none.
			if(su.getClientAdapters().size() > 0) {
				ArrayList<DataObject> adapterProfiles = new ArrayList<DataObject>();
				for(Iterator<ClientAdapter> i = su.getClientAdapters().iterator(); i.hasNext(); ) {
					ClientAdapter clientAdapter = i.next();
					DataObject clientAdapterData = factoryService.create(
							"http://www.ibm.com/xmlns/prod/frameworks/industrial/mm",
							"AdapterProfile");
					clientAdapterData.setString("name", clientAdapter.getName());
					clientAdapterData.setString("endPoint", clientAdapter.getEndpoint());
					adapterProfiles.add(clientAdapterData);
				}
				inputData.setList("clientAdapters", adapterProfiles);
			}
			
			// use the configured process name, falling back to the default one
			String processName = null;
			try {
				processName = Parameters.getString("mmProcessName");
				// The default is used when the parameter is null, empty, or the text Key Not Found
				// in any letter case, and also when the lookup throws UnmappedTagProcessException.
				if (processName != null && (processName.length() != 0) && !"Key Not Found".equalsIgnoreCase(processName)) {
					logger.info("Using processName from PPB.Parameters: " + processName);
				} else {
					logger.info("Using default processName: CreateAndLoadModelInstance");
					processName = "CreateAndLoadModelInstance";
				}
			} catch (UnmappedTagProcessException e) {
				logger.info("Using default processName: CreateAndLoadModelInstance");
				processName = "CreateAndLoadModelInstance";
			}
			
			// Starts an instance of the chosen process template with the wrapped input; engine
			// failures such as a missing or stopped model arrive as the exceptions caught below.
			bfm.initiate(processName,
					new ClientObjectWrapper(inputData));

        } catch (TransientException e) {
            // Only transient and I/O failures also go to the logger. The engine, EJB and naming
            // failures below only print a stack trace, so they never appear in this class's log
            // output.
            logger.severe("exception = [" + e.getMessage() + "]");
            e.printStackTrace();
        } catch (IOException e) {
            logger.severe("exception = [" + e.getMessage() + "]");
            e.printStackTrace();
        } catch (EngineAdministratorCannotBeResolvedException e) {
			e.printStackTrace();
		} catch (EngineCannotCreateWorkItemException e) {
			e.printStackTrace();
		} catch (EngineCannotInitializeVariableException e) {
			e.printStackTrace();
		} catch (EngineCannotRunSynchronousException e) {
			e.printStackTrace();
		} catch (FaultReplyException e) {
			e.printStackTrace();
		} catch (CreateFailedException e) {
			e.printStackTrace();
		} catch (EngineCannotOpenCompensationSphereException e) {
			e.printStackTrace();
		} catch (EngineNotAuthorizedException e) {
			e.printStackTrace();
		} catch (EngineParameterNullException e) {
			e.printStackTrace();
		} catch (EngineProcessInstanceNameNotUniqueException e) {
			e.printStackTrace();
		} catch (EngineProcessModelDoesNotExistException e) {
			e.printStackTrace();
		} catch (EngineProcessModelStoppedException e) {
			e.printStackTrace();
		} catch (EngineWrongMessageTypeException e) {
			e.printStackTrace();
		} catch (InvalidLengthException e) {
			e.printStackTrace();
		} catch (InvalidObjectNameException e) {
			e.printStackTrace();
		} catch (MissingPartsException e) {
			e.printStackTrace();
		} catch (ProcessInstanceNotUniqueException e) {
			e.printStackTrace();
		} catch (ServiceNotUniqueException e) {
			e.printStackTrace();
		} catch (UnexpectedFailureException e) {
			e.printStackTrace();
		} catch (EJBException e) {
			e.printStackTrace();
		} catch (ProcessException e) {
			e.printStackTrace();
		} catch (CreateException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}

        // Reached after success or any caught exception, but not after the early returns above, so
        // a missing exiting trace marks a failed check.
        logger.exiting("CreateAndLoadInstantiatorImpl", "emitFlatFile");
	}

	/**
	 * Appends the platform separator unless already present, so /data/in gives /data/in/ and a
	 * root such as / stays /. Callers test containment with startsWith on the result.
	 */
	private static String dirPrefix(String canonicalDir) {
		return canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator;
	}

	/**
	 * Asynchronous reply callback that receives the ticket with either a result or an exception
	 * and takes no action, so outcomes of the matching create calls are not observed here.
	 */
	public void onCreateFlatFileResponse(Ticket ticket, DataObject returnValue,
			Exception exception) {
	}

	/**
	 * Same callback shape for overwrite replies; the result and any exception are dropped.
	 */
	public void onOverwriteFlatFileResponse(Ticket ticket,
			DataObject returnValue, Exception exception) {
	}

	/**
	 * Same callback shape for existence-check replies; nothing is read from the result or
	 * exception.
	 */
	public void onExistsFlatFileResponse(Ticket ticket, DataObject returnValue,
			Exception exception) {
	}

	/**
	 * Same callback shape for listing replies; the returned data and any exception are dropped.
	 */
	public void onListFlatFileResponse(Ticket ticket, DataObject returnValue,
			Exception exception) {
	}
}
