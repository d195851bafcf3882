/*
 * Takes a request naming a file and directories, logs it as a trigger event, then has the
 * FileCopyPartner service check for and create the file in the configured working directory. It
 * then starts the CreateAndLoadModelInstance business process with that file as its source.
 * emitFlatFile drives the whole sequence synchronously. The exists check runs before create so
 * that a clashing name can be made unique, and the process receives the file name returned by the
 * partner, not the requested one. The input DataObject is changed in place along the way.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class GeneratedRDFInstantiatorImpl {
  private static final String COPYRIGHT =
    "(C) Copyright Example Corp 2007, 2008.";

  public static final java.lang.String DEFAULT = "DEFAULT";

  private static Logger logger =  Logger.getLogger(GeneratedRDFInstantiatorImpl.class.getName());
	
	
  /**
   * Returns whatever the shared ServiceManager resolves for the reference name "self"; nothing is
   * cached between calls.
   */
  private Object getMyService() {
		ServiceManager serviceManager = ServiceManager.INSTANCE;
		return serviceManager.locateService("self");
  
  }
  
  /**
   * Resolves the FileCopyPartner reference afresh on each call and casts it to Service, so
   * emitFlatFile can call its operations by name through invoke.
   */
  public  Service locateService_FileCopyPartner() {
		ServiceManager serviceManager = ServiceManager.INSTANCE;
		return (Service)serviceManager.locateService("FileCopyPartner");
  
  }
 
  /**
   * Returns nothing on any path. Every exception listed in the catches below is only printed, so a
   * caller cannot tell success from failure. An unwritable working directory also returns early,
   * after the trigger event has already been logged.
   */
  public void emitFlatFile(DataObject emitFlatFileInput) {
    logger.entering("CreateAndLoadInstantiatorImpl", "emitFlatFile");
    String fileName = emitFlatFileInput.getString("fileName");
    logger.info("fileName = ["+fileName+"]");
    String directoryPath = emitFlatFileInput.getString("directoryPath");
    logger.info("directoryPath = ["+directoryPath+"]");
    String stagingDirectory = emitFlatFileInput.getString("stagingDirectory");
    logger.info("stagingDirectory = ["+stagingDirectory+"]");

    // log the inputs to this flow as the trigger event in the solution manager
    logger.info(emitFlatFileInput+"");
    // Event attributes for the solution manager log. eventId and eventTimestamp come from two
    // separate clock reads, so they need not match exactly; with a clock reading of 1234 ms the id
    // is LoadRDF1234.
    HashMap variables = new HashMap();
    long currTime = System.currentTimeMillis();
    variables.put("eventId", "LoadRDF"+currTime);
    variables.put("eventSource", "MM");
    variables.put("actorId", "MMUser");
    variables.put("actorType", "Test Component");
    variables.put("contextId", "MM Entry Log");
    variables.put("eventTimestamp", new java.sql.Timestamp(System.currentTimeMillis()));
    variables.put("eventExtn", "SMEvent");
    variables.put("fileName", fileName);
    variables.put("directoryPath", directoryPath);
    variables.put("stagingDirectory", stagingDirectory);
    SMEventLogger.logInfo("SMEVENTLOG",variables);

    
    try {
        //Get the working directory from the deployment parameter
        ServiceLocator serviceLocator = new ServiceLocator();
        
        // The target directory comes from the deployment parameter iif/mm/workingDir as a URL
        // turned into a File, not from the request's directoryPath.
        URL workingDirURL = serviceLocator.getUrl("iif/mm/workingDir");
        logger.info("workingDirURL = ["+workingDirURL+"]");
        File workingDir = FileHelper.getFileFromURL(workingDirURL);
        // If the directory cannot be written, the method ends after a severe log entry; no file is
        // made and no process starts.
        if(!workingDir.canWrite()){
        	logger.severe("Unable to write to working directory ["+workingDir+"], exiting");
        	return;
        }
        
        //Obtain the service handle for FileCopyPartner
        Service fileCopyService = locateService_FileCopyPartner();
        
        //exists check
        emitFlatFileInput.setString("directoryPath",workingDir.getCanonicalPath());
        // Just before this call the input's directoryPath was overwritten with the working
        // directory's canonical path, so both partner operations target that directory and the
        // caller's DataObject keeps the change.
        DataObject existsFlatFileOutput = (DataObject)fileCopyService.invoke("existsFlatFile",emitFlatFileInput);
        logger.info("Returned DataObject from existsFlatFile ["+existsFlatFileOutput.toString()+"]");
        
        if(existsFlatFileOutput.getBoolean("doesFileExist")){
        	//file already exists, create a unique name by appending the source file with time timestamp
        	Calendar cal = Calendar.getInstance();
        	// Appends a 24-character suffix, a dot plus the pattern's date and time fields down to
        	// milliseconds, to the original name; the new name is not checked again before
        	// creation.
        	java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(".yyyy_MM_dd_HH_mm_ss_SSS");
        	emitFlatFileInput.set("fileName",fileName+dateFormat.format(cal.getTime()));
        }

        //create file
        logger.info("creating file = ["+emitFlatFileInput.getString("fileName")+"]");
        DataObject createFlatFileOutput = (DataObject)fileCopyService.invoke("createFlatFile",emitFlatFileInput);
        logger.info("Returned DataObject from createFlatFile ["+createFlatFileOutput.toString()+"]");
        // The reply field is filename with a lower-case n; it gives the name actually written,
        // which is joined to the canonical working directory to form the process source file.
        String newFileName = workingDir.getCanonicalPath() +File.separator+createFlatFileOutput.getString("filename");
        logger.info("created file = ["+newFileName+"]");
        //call CreateAndLoadModelInstance
        Context ctx = new InitialContext();  
			// The local flow manager home is found through JNDI and narrowed, then create gives
			// the BusinessFlowManagerService that starts the process.
			Object obj = ctx.lookup("local:ejb/com/ibm/bpe/api/BusinessFlowManagerHome");
			LocalBusinessFlowManagerHome fmh = (LocalBusinessFlowManagerHome) PortableRemoteObject.narrow(obj,
							LocalBusinessFlowManagerHome.class);
			BusinessFlowManagerService bfm = fmh.create();
        	//call the flow
        	ServiceManager serviceManager= new ServiceManager();
			BOFactory factoryService = (BOFactory)serviceManager.locateService("com/ibm/websphere/bo/BOFactory");
			
			DataObject inputData= factoryService.create("http://www.ibm.com/xmlns/prod/frameworks/industrial/mm", "CreateAndLoadProcessInput");
			// Only sourceFile depends on the request; every other field is a fixed value on each
			// call, including subUnitID -1 and the empty attachPoint, lastImportedRDF and
			// conversionEndpoint.
			inputData.setString("subDirectory", ".");
			inputData.setString("sourceFile", newFileName);
			inputData.setBoolean("incremental", true);
			inputData.setInt("subUnitID", -1);
			inputData.setString("subUnitName", "ConnectivityDiagram");
			inputData.setString("attachPoint","");
			inputData.setString("lastImportedRDF","");
			inputData.setString("conversionEndpoint","");
			// The input is wrapped in a ClientObjectWrapper, and whatever initiate returns is
			// discarded, so nothing here waits on or tracks the new instance.
			bfm.initiate("CreateAndLoadModelInstance",new ClientObjectWrapper(inputData));

    } catch (com.ibm.exception.TransientException e1) {
    	// Each handler prints the stack trace and falls through to a normal return; the trigger
    	// event logged earlier stays even when nothing was created or started.
    	e1.printStackTrace();
    } catch (java.io.IOException e) {
    	e.printStackTrace();
    } catch (NamingException e) {
    	e.printStackTrace();
	} catch (CreateException e) {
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
	}
    
  }

  /**
   * The four response callbacks take the SCA Ticket, the return value and the exception, and have
   * empty bodies, so any response delivered to them is dropped.
   */
  public void onCreateFlatFileResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
  }

  public void onOverwriteFlatFileResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
  }

  public void onExistsFlatFileResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
  }

  public void onListFlatFileResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
  }
}
