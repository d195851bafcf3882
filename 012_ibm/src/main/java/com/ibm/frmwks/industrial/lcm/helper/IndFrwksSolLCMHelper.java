/*
 * Acts as a client for two remote EJB session facades: one for asset lifecycle work (versioning,
 * artifact upload, listing, version lookup, deletion, bundle containment) and one for the service
 * repository (WSDL import and listing WSDLs and their operations). Each public call builds a new
 * JNDI context, looks up and narrows the home interface, calls create() to get a fresh remote
 * instance, and makes one remote call. Most methods catch the checked lookup, create and remote
 * failures, log them at SEVERE, and then return null, an empty or default value, or a status
 * string prefixed with "Failed". deleteAsset instead rethrows the failure as an
 * IllegalStateException. Both lookup paths overwrite the shared initContext field, and
 * versionAssetWithArtifact chains versionAsset and then uploadArtifact.
 */
package com.ibm.frmwks.industrial.lcm.helper;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLifeCycleManagerFacade;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLifeCycleManagerFacadeHome;
import com.ibm.frwks.industrial.servicemgmt.IndFrwksServiceRepositoryManagerFacade;
import com.ibm.frwks.industrial.servicemgmt.IndFrwksServiceRepositoryManagerFacadeHome;
import com.ibm.frwks.industrial.servicemgmt.IndFrwksWSRRFacadeHome;
import com.ibm.frwks.industrial.servicemgmt.WsdlList;
import com.ibm.frwks.industrial.servicemgmt.WsdlOperationList;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 *
 * 
 * <B>Purpose: </B>
 * 
 * This class is responsible for calling the EJB session bean 'IndFrwksSolLifeCycleManagerFacade'. It 
 * will perform methods such as 'listAssetsByType', 'versionAsset', etc. Also it will get the Home
 * object for the sessionbean.
 *  
 *
 */
public class IndFrwksSolLCMHelper {

	/**
	 * Holds only the most recent context: getSolLCMFacadeHome and getHome each replace it on every
	 * lookup, and nothing here closes the earlier one.
	 */
	InitialContext initContext = null;
	/**
	 * Fallback name for the lifecycle facade home, used only when the resource key
	 * "SolLCMJNDIName" resolves to null; it is also the parameter of the CDILS2002E error text.
	 */
	String jndiName = "ejb/com/ibm/frwks/industrial/lcm/IndFrwksSolLifeCycleManagerFacadeHome";
	/**
	 * Name of the service repository facade home; getHome always looks up this value because its
	 * own local name starts as null.
	 */
	String srrJndiName = "ejb/com/ibm/frwks/industrial/servicemgmt/IndFrwksServiceRepositoryManagerFacadeHome";
	  
	
  
	// get the Jndi name of the LCM Sessionbean....
	public String getJndiName() {
	      // getSolLCMFacadeHome reads the name through this getter, both as the lookup fallback
	      // and for its error message.
	      return jndiName;
	}


	// Set the JndiName variable...
	public void setJndiName(String jndiName) {
		// Takes effect on the next lookup, but only if the resource bundle gives no
		// "SolLCMJNDIName" value; otherwise the bundle value wins.
		this.jndiName = jndiName;
	}
	
	

	  String URL = "";
	  /**
	   * Passed as the source class to every logp, entering and exiting call, so all trace records
	   * name this class.
	   */
	  private static final String CLASS_NAME = IndFrwksSolLCMHelper.class.getCanonicalName();
	  /**
	   * Static and shared by all instances; each trace block checks isLoggable first so the
	   * parameter arrays and strings are built only when that level is enabled.
	   */
	  private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	

	  	  
	  // This version receives the VO built, the HTTP URI, and if the artifact should be 
	  // treated as a data byte array or a file name...
	  public IndFrwksSolLCMAssetVO versionAssetWithArtifact(
				IndFrwksSolLCMAssetVO assetVO, String httpURI, 
				String userName, String pwd, boolean isFile) {

		  // Used only as the source method in trace and log records.
		  String methodName = "versionAssetWithArtifact";
		  
		  if(logger.isLoggable(Level.FINER)) {
		    	// The password slot is filled with a fixed mask, so the real password never
		    	// reaches the trace output.
		    	Object[] parms = new Object[5];
		    	parms[0] = assetVO;
		    	parms[1] = httpURI;
		    	parms[2] = userName;
		    	parms[3] = "****";
		    	parms[4] = Boolean.valueOf(isFile);
		    	logger.entering(CLASS_NAME, methodName, parms);
		  }		  
		  
		  // Replaced by the VO from versionAsset; that VO is the one returned, with its status
		  // possibly marked as failed by the upload step.
		  IndFrwksSolLCMAssetVO asset = null;
		  
		  	// First create the asset...
		  	asset = versionAsset(assetVO, userName, pwd);
		  	
		  	// Both branches below depend on versionAsset's result, which carries any creation
		  	// failure in its status text rather than as an exception.
		  	if(logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, methodName, "In IFSLWHelper - back from versionAsset");
		  	
		  	// if the Asset was successfully created, let's upload the artifact...
		  	if(asset != null && (asset.getAssetID().trim()).length() > 0) {
		  		  // Runs only when the new asset has a non-blank ID. uploadArtifact does not
		  		  // throw; on failure it prefixes "Failed " to this same object's status, and on
		  		  // success the returned asset is left unchanged.
		  		  uploadArtifact(asset, httpURI, userName, pwd, isFile);
		  		  
		  		  if(logger.isLoggable(Level.FINE)) {
		  			  logger.logp(Level.FINE, CLASS_NAME, methodName, "In IFSLWHelper - back from uploadArtifact");
		  		  }
		  		  
		  	} else {
      			// A blank ID counts as a failed creation, and the existing status gets a prefix:
      			// for example, "Created" becomes "Failed Created".
      			asset.setAssetCreationStatus("Failed " + asset.getAssetCreationStatus());
      			
		  	}
      
	        if(logger.isLoggable(Level.FINER)) {
	        	logger.exiting(CLASS_NAME, methodName, asset);
	        }
      
      // The returned VO is the one from versionAsset, whether the upload ran or not.
      return asset;
	  }	  
	  
	  

		/**
		 * Checks assetVO in as a new asset through a freshly created facade and returns the VO
		 * that the facade sends back. When that VO has an ID, its status is extended with the ID.
		 * Any exception, including lookup and create failures, is turned into a "Failed" status
		 * and is never rethrown.
		 */
		public IndFrwksSolLCMAssetVO versionAsset(
			IndFrwksSolLCMAssetVO assetVO, String userName, String pwd) {
		  
		  String methodName = "versionAsset";
		  
		  if(logger.isLoggable(Level.FINER)) {
		    	Object[] parms = new Object[3];
		    	parms[0] = assetVO;
		    	parms[1] = userName;
		    	// Masks the password in the entry trace, as the other traced methods do.
		    	parms[2] = "****";
		    	logger.entering(CLASS_NAME, methodName, parms);
		  }
		  
		  
		  
		  
	      // Built from the facade's own status and, when an ID exists, the ID text.
	      String assetCrtnStatus = "";
			
			// create the DTO:
			IndFrwksSolLCMAssetVO    asset = new IndFrwksSolLCMAssetVO();
			
			// Stays null if the home lookup or create() fails; the catch block below then handles
			// the failure.
			IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
			
		      try {
		      
		        // get a new home object....
		           IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
		           
		           // create a remote instance 
		           LCMFacade = LCMHome.create();
		      
		  	  
		           // Check in the new asset
		           asset = LCMFacade.versionNewAsset(assetVO, userName, pwd);
		           // Example: a status of "Created" with asset ID "42" becomes "Created. Asset ID
		           // in RAM is 42"; with an empty or null ID, the status is left as the facade
		           // returned it.
		           assetCrtnStatus = asset.getAssetCreationStatus(); 
		           if(asset.getAssetID() != null && !asset.getAssetID().equals("")) {
		               assetCrtnStatus = assetCrtnStatus + ". Asset ID in RAM is " + asset.getAssetID();
		              }
		           // Writes the combined text back onto the VO the facade returned, so the caller
		           // gets it through getAssetCreationStatus.
		           asset.setAssetCreationStatus(assetCrtnStatus);
		            
		            
		              
		      } catch (Exception e) {
		       	  
		          // Catches Exception rather than the three checked types, so runtime errors from
		          // the remote call are also turned into a status here.
		          logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		          
		          // Note the two spaces after "Failed"; the status holds the exception's
		          // toString(), so the class name of the error appears in the text shown to the
		          // caller.
		          asset.setAssetCreationStatus("Failed " + " Error creating new Asset in RAM: " + e.toString());
		          
		      } 
		      

		      // On failure this is the blank VO made at the start, unless the remote call had
		      // already returned and replaced it.
		      return asset;
		}
		


		
		/**
		 * Uploads the artifact for assetVO and returns nothing. The VO that the remote call
		 * returns is kept only in a local variable, so the caller sees an effect only when a
		 * failure rewrites assetVO's status.
		 */
		public void uploadArtifact(IndFrwksSolLCMAssetVO assetVO, String HttpURI, String userName, String pwd, boolean isFile) {

			String methodName = "uploadArtifact";
			
			// Receives the facade's result, which this method does not use further.
			IndFrwksSolLCMAssetVO    asset = null;
			
			IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
			
			try {
		          // get a new home object....
		           IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
		           
		           // create a remote instance 
		           LCMFacade = LCMHome.create();
		            
		           // upload the artifact:
		  		   // If the isFile parm is set to true, treat the artifact as a file... else, as a byte array...
		           if(isFile) {
		           // isFile true: HttpURI is passed to the file-based upload; false: it goes to
		           // the data-based upload. Both take the same arguments.
		           asset = LCMFacade.uploadArtifact(assetVO, HttpURI, userName, pwd);
		           } else {
                   asset = LCMFacade.uploadArtifactData(assetVO, HttpURI, userName, pwd);
		           }
                    
		      } catch (Exception e) {

		    	  // The exception message is appended with no separator and the whole text then
		    	  // gets a prefix: for example, status "OK" and message "timeout" give "Failed
		    	  // OKtimeout".
		    	  String statusOfAsset = assetVO.getAssetCreationStatus();
		    	  statusOfAsset = statusOfAsset + e.getMessage();
		    	  assetVO.setAssetCreationStatus("Failed " + statusOfAsset);
                  
		          // Logged after the status update, so assetVO is already marked even if logging
		          // fails.
		          logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		          
		      }
				
		}
		
		
		
		
		
		  // This method gets a list of assets from the LCM DB by asset type
		  public IndFrwksSolLCMAssetVO[] listAssetsByType(
		    	String assetType, String userName, String pwd) {
			  
			  // Used as the source method when failures are logged.
			  String methodName = "listAssetsByType";
		      IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
		    	
		    	// Returned as null when the home lookup, create() or the remote call throws one of
		    	// the three caught exceptions; other exceptions reach the caller.
		    	IndFrwksSolLCMAssetVO[]  alist = (IndFrwksSolLCMAssetVO[])null;
		    	
		        try {	
	  	      		  IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
	  	      		  LCMFacade = LCMHome.create();
	  	  			  // The facade's array is returned as is, with no filtering or copying here.
	  	  			  alist = LCMFacade.listAssetByType(assetType, userName, pwd);

		   	    	  } catch (CommandException e) {
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		   	          } catch (RemoteException e) {
	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
	              } catch (CreateException ce) {
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, ce.getLocalizedMessage(),ce);
		   	          }
	  	      	  		
	  	      	  // Callers must be ready for null on failure, which is distinct from an empty
	  	      	  // result array.
	  	      	  return alist;
		  }
	      
		
		  // This method gets a list of assets from the LCM DB by asset type and asset name	  
		  public IndFrwksSolLCMAssetVO[] listAssetsByNameAndType(
		    	String assetType, String assetName, String userName, String pwd) 
		  {
			  
			  // Used as the source method in trace and failure records.
			  String methodName = "listAssetsByNameAndType";
			  
		      IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
			    	
		      // Stays null when any of the caught exceptions occurs before the remote call
		      // returns.
		      IndFrwksSolLCMAssetVO[]  alist = (IndFrwksSolLCMAssetVO[])null;
		    	
		        try {   
		        	
		    	  if(logger.isLoggable(Level.FINER)) {
		    		  // Unlike the other methods, the entry trace sits inside the try; the
		    		  // password is masked in the same way.
		    		  logger.entering(CLASS_NAME, methodName, new Object[] {assetType, assetName, userName, "****"} );
		    	  }
		    	
	  	      		  IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
	  	      		  LCMFacade = LCMHome.create();
	  	  			  // Both assetType and assetName are passed through unchanged; matching
	  	  			  // happens on the remote side.
	  	  			  alist = LCMFacade.listAssetByTypeAndName(assetType, assetName, userName, pwd);
	  	  			  
	  	  	// The match count and both search terms are logged only at FINE level.
	  	  	if(logger.isLoggable(Level.FINE)) 
	  	  			logger.logp(Level.FINE, CLASS_NAME, methodName, "In IFSLWHelper - got " + alist.length + " matching assets by name and type " + assetName + ", " + assetType);
		  	  		 
		   	    	  } catch (CommandException e) {
		   	    		  
		   	    	   	  // Each of the three failure kinds is logged and swallowed, so this
		   	    	   	  // method never throws them.
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		   	          } catch (RemoteException e) {
		   	    		  
	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
	              } catch (CreateException ce) {
	              
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, ce.getLocalizedMessage(),ce);
		   	          }
		            
	  	      	  // Null here means the lookup, create or remote call failed.
	  	      	  return alist;
		  }	 
		  
		  
		  
		  // This method gets versions for the asset specified....
		  public String[] getAllVersionsOfAsset(
			IndFrwksSolLCMAssetVO assetVO, String userName, String pwd) {
			  
			  String methodName = "gegetAllVersionsOfAsset";
		    	
		    // Returned as null if any of the three caught exceptions occurs.
		    String[] versionList = (String[])null;
		    	
		    IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
		        try {   
	  	      		 IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
	  	      		 LCMFacade = LCMHome.create();
		  			 // Version strings come straight from the facade for the asset that assetVO
		  			 // identifies.
		  			 versionList = LCMFacade.getAssetVersions(assetVO, userName, pwd);
		    	      
		    	      
		   	    	  } catch (CommandException e) {
		   	    		  
		   	    	   	  // Failures are logged with the literal methodName above as their source.
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		   	          } catch (RemoteException e) {
		   	    		  
	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
	              } catch (CreateException ce) {
	              
		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, ce.getLocalizedMessage(),ce);
		   	          }
	  	      	  
		            
	  	      	  // Callers cannot tell "no versions" from "lookup failed" unless the facade
	  	      	  // returns an empty array for the former.
	  	      	  return versionList;		    	
		  }
	      
		  
		  // This method will delete the specified asset:
		  public void deleteAsset(IndFrwksSolLCMAssetVO assetVO, 
				  String userName, String pwd) {
			  
			  // Used as the source method in failure records before each rethrow.
			  String methodName = "deleteAsset";
			  
			  IndFrwksSolLCMAssetVO    asset = null;
			  
			  IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
			  
			        try {
			      	  
			          // get a new home object....
			           IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
			           
			           // create a remote instance 
			           LCMFacade = LCMHome.create();
			            
			           // Delete the asset...
			           boolean isForce = false;
			           // Always passes false for the force flag; callers cannot change it through
			           // this method.
			           LCMFacade.deleteAsset(assetVO, isForce, userName, pwd);
			      
			      
			  	    	  } catch (CommandException e) {
			   	    		  
			   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
			   	    	   	  // Unlike the other methods here, each failure is logged and then
			   	    	   	  // rethrown as an unchecked IllegalStateException that keeps the
			   	    	   	  // original as its cause, so the caller sees the error.
			   	    	   	  throw new IllegalStateException("Error deleting asset: " + e.getLocalizedMessage(), e);
			   	          } catch (RemoteException e) {
			   	    		  
		  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		  	    	   	  // Same message prefix for each failure kind; only the wrapped cause
		  	    	   	  // tells them apart.
		  	    	   	  throw new IllegalStateException("Error deleting asset: " + e.getLocalizedMessage(), e);
		              } catch (CreateException ce) {
		              
			   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, ce.getLocalizedMessage(),ce);
			   	    	   	  // A create() failure also ends in IllegalStateException, so no
			   	    	   	  // checked exception leaves this method.
			   	    	   	  throw new IllegalStateException("Error deleting asset: " + ce.getLocalizedMessage(), ce);
			   	          }

		           
				
			  
		  }

		  
		  // This method adds the asset with the given ID to the specified solution bundle
		  public IndFrwksSolLCMAssetVO addContainedAsset(
				IndFrwksSolLCMAssetVO solBundleVO, String assetId,  
				String userName, String pwd)
		  {
			  
			  // Used as the source method in failure records.
			  String methodName = "addContainedAsset";
			  
			  // Stays null if the lookup, create() or the remote call fails.
			  IndFrwksSolLCMAssetVO    solVO = null;
			  
			  IndFrwksSolLifeCycleManagerFacade LCMFacade = null;
			  
			        try {
			           // get a new home object....
			           IndFrwksSolLifeCycleManagerFacadeHome LCMHome = getSolLCMFacadeHome();
			           
			           // create a remote instance 
			           LCMFacade = LCMHome.create();
							
							// Returns the bundle VO produced by the facade; this method does not
							// change solBundleVO itself.
							solVO = LCMFacade.addContainedAsset(solBundleVO, assetId, 
									userName, pwd);
							
			      
			  	    	  } catch (CommandException e) {
			   	    		  
			   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
			   	          } catch (RemoteException e) {
			   	    		  
		  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getLocalizedMessage(),e);
		              } catch (CreateException ce) {
		              
			   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, ce.getLocalizedMessage(),ce);
			   	          }

			        // Null means one of the three caught failures occurred.
			        return solVO;
		  }	  
		  	  
		  
		  
		  
		  //This method will obtain a reference to the "IndFrwksSolLifeCycleManagerFacade" EJB home interface.
		  private IndFrwksSolLifeCycleManagerFacadeHome getSolLCMFacadeHome()
			throws CommandException {
				
			  // Appears as the source method in entry traces and the failure log.
			  String methodName = "getSolLCMFacadeHome";
			  if(logger.isLoggable(Level.FINER)) {
			    	logger.entering(CLASS_NAME, methodName);
			  }		  
				
				IndFrwksSolLifeCycleManagerFacadeHome LCMHome = null;
				// A new environment is built on each call, so changes in the resource bundle or
				// the JNDI name field apply to the next lookup.
				Hashtable<String, String> env = new Hashtable<String, String>(); 
				
				try {

						// Set the ContextFactory...
						env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
					 
						// Provider URL for the naming service comes from the resource key
						// "SolLCMApp"; getHome reads the same key, so both facades are reached
						// through the same provider.
						String providerURL = MessageHelper.getFormattedMessage(MessageHelper.rsm, "SolLCMApp", null);
						// The resource key "SolLCMJNDIName" takes priority; the jndiName field is
						// used only when it resolves to null.
						String ejbJNDIName = MessageHelper.getFormattedMessage(MessageHelper.rsm, "SolLCMJNDIName", null);
						if (ejbJNDIName == null) ejbJNDIName = getJndiName();
						
						env.put(Context.PROVIDER_URL, providerURL);
						if(logger.isLoggable(Level.FINER)) {
							logger.finer ("IndFrwksSolLifeCycleManagerFacadeHome Provider URL: " + providerURL);
							logger.finer ("IndFrwksSolLifeCycleManagerFacadeHome EJB JNDI Name: " + ejbJNDIName);				 
						}
			
						// Replaces the shared initContext, so the field always refers to the most
						// recent lookup by either home method.
						initContext = new InitialContext(env);

						// Lookup JNDI name
						Object obj = initContext.lookup(ejbJNDIName);
						
						// PortableRemoteObject.narrow is needed to cast a remote RMI-IIOP
						// reference to the home interface; a plain cast would not do it.
						LCMHome = (IndFrwksSolLifeCycleManagerFacadeHome) PortableRemoteObject.narrow(obj, IndFrwksSolLifeCycleManagerFacadeHome.class);
						
				}

				catch (NamingException ne) {
					// Re-throw exception here
				  
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, ne.getLocalizedMessage(),ne);
					
					// The error text is built with the jndiName field, even when the lookup used
					// the name from the resource bundle.
					String str = MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONLIFECYCLE, "CDILS2002E", new String[]{getJndiName()}, Locale.getDefault());
					// The NamingException is rethrown as CommandExtendException with code
					// CDILS2002E and keeps the original as its cause.
					throw new CommandExtendException(ne.getMessage(), "CDILS2002E", str, ne);										

				}
				return LCMHome;
		}	
		
		
       // Method to import the specified WSDL file from target file location
            public String importWsdlFromFile(String path) {
         	  
         	  String methodName = "importWsdlFromFile";
         	  // Returned as an empty string when the lookup, create() or the import fails.
         	  String reposID = "";
         	    	
         	    IndFrwksServiceRepositoryManagerFacade srrFacade = null;
         	        try {   
         	        	
         	      		 // Goes through getHome, so the service repository facade is found through
         	      		 // srrJndiName and the provider from "SolLCMApp".
         	      		 IndFrwksServiceRepositoryManagerFacadeHome srrHome = getHome();
         	      		 srrFacade = srrHome.create();
         	      		 
         	      		 // The path is passed as given; the remote facade reads the file and
         	      		 // returns the repository ID.
         	      		 reposID = srrFacade.importWsdlFromFileToServiceRepository(path);
         		    	      
         		    	      
         		   	    	  } catch (CommandException e) {
         		   	    		  
         		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
         		   	    			e.getLocalizedMessage(), e);
         		   	          } catch (RemoteException e) {
         		   	    		  
         	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
         	  	    			e.getLocalizedMessage(), e);
         	              } catch (CreateException ce) {
         		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
         		   	    			ce.getLocalizedMessage(), ce);
         		   	          }
         	  	      	  
         		            
         	  	      	  // An empty string means the import did not complete.
         	  	      	  return reposID;		    	
         		  }
            
            
            // Method to return a list of WSDL files for which Services are defined:
            public WsdlList listWsdlsInWSRR() {
              	  
              	  // Used as the source method in trace and failure records.
              	  String methodName = "listWsdlsInWSRR";
           	 	
              	  
              	  // This default, empty-constructed list is returned when the lookup, create() or
              	  // listWsdls fails.
              	  WsdlList svcLst = new WsdlList();
              	    	
              	  if(logger.isLoggable(Level.FINER)) {
              	    	logger.entering(CLASS_NAME, methodName);
              	  }
              	  
              	// Stays null if getHome or create() throws.
              	IndFrwksServiceRepositoryManagerFacade srrFacade = null;
              	        try {   
              	        	
              	      		 IndFrwksServiceRepositoryManagerFacadeHome srrHome = getHome();
              	      		 srrFacade = srrHome.create();
              	      		 
              	      		 // Replaces the default list with the facade's result.
              	      		 svcLst = srrFacade.listWsdls();
              	      		 
              	      		 if(logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, methodName, 
              	      				 "Got svcList :" + svcLst.getServiceList().length);
              	      		 
              	      		 // The loop only logs each WSDL name; it still walks the whole list
              	      		 // when FINE is off, because the level check is inside it.
              	      		 for (int i = 0; i < svcLst.getServiceList().length; i++){
              	      			if(logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASS_NAME, methodName, 
             	      				 "Items: " + i + ":" + svcLst.getServiceList()[i].getWsdlName());
              	      		 }
              		    	      
              		    	      
              		   	    	  } catch (CommandException e) {
              		   	    		  
              		   	    	   	  // Each failure kind is logged and swallowed; the default
              		   	    	   	  // list is returned instead.
              		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              		   	    			e.getLocalizedMessage(), e);
              		   	          } catch (RemoteException e) {
              		   	    		  
              	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              	  	    			e.getLocalizedMessage(), e);
              	              } catch (CreateException ce) {
              		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              		   	    			ce.getLocalizedMessage(), ce);
              		   	          }
              	  	      	  
              		            
              	  	      if (logger.isLoggable(Level.FINER)){
              	  	    	  // The exit trace reads the service list length of whatever list is
              	  	    	  // returned, including the default one.
              	  	    	  logger.exiting(CLASS_NAME, methodName, "Sending back from WEB helper " + svcLst.getServiceList().length);
              	  	      }
              	  	      
              	  	      	  // The caller gets the facade's list, or the default one after a
              	  	      	  // failure.
              	  	      	  return svcLst;		    	
              		  }
            
            // Method to return a list of operations from a WSDL file
            public WsdlOperationList listOperationsInWsdl(
              	  String bsrURI) {
              	  
              	  // Used as the source method in trace and failure records.
              	  String methodName = "listOperationsInWsdl";
              	  
              	  // This default, empty-constructed list is returned when the lookup, create() or
              	  // the remote call fails.
              	  WsdlOperationList wsdlOpList = new WsdlOperationList();
              	    	
              	IndFrwksServiceRepositoryManagerFacade srrFacade = null;
              	        try {   
              	        	
              	      		 IndFrwksServiceRepositoryManagerFacadeHome srrHome = getHome();
              	      		 srrFacade = srrHome.create();
              	      		 
              	      		 // bsrURI is passed unchanged as the key of the WSDL whose operations
              	      		 // are listed.
              	      		 wsdlOpList = srrFacade.getOperationsForWsdl(bsrURI);
              	      		 
              	      		 if(logger.isLoggable(Level.FINE)){
              	      			 logger.logp(Level.FINE, CLASS_NAME, methodName, 
              	      					 "Got operations in Web Helper :" + wsdlOpList.getOperations().length);
              	      		 }
              	      		 
              	      		 // Logs each operation name; nothing in the list is changed.
              	      		 for (int i = 0; i < wsdlOpList.getOperations().length; i++){
              	      			 if(logger.isLoggable(Level.FINE)){
              	      				 logger.logp(Level.FINE, CLASS_NAME, methodName, 
              	      						 "Operation " + i + " : " + wsdlOpList.getOperations()[i].getOperationName());
              	      			 }
              	      		 }
              		    	      
              		    	      
              		   	    	  } catch (CommandException e) {
              		   	    		  
              		   	    	   	  // Each failure kind is logged and swallowed; the default
              		   	    	   	  // list is returned instead.
              		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              		   	    			e.getLocalizedMessage(), e);
              		   	          } catch (RemoteException e) {
              		   	    		  
              	  	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              	  	    			e.getLocalizedMessage(), e);
              	              } catch (CreateException ce) {
              		   	    	   	  logger.logp(Level.SEVERE, CLASS_NAME, methodName, 
              		   	    			ce.getLocalizedMessage(), ce);
              		   	          }
              	  	      	  
              		            
              	  	      if (logger.isLoggable(Level.FINER)){
              	  	    	  // The exit trace reports the operation count of the list being
              	  	    	  // returned.
              	  	    	  logger.exiting(CLASS_NAME, methodName, "Sending back from WEB helper " + wsdlOpList.getOperations().length);
              	  	      }
              	  	      	  return wsdlOpList;		    	
              		  }
            
            
            //This method will obtain a reference to the "IndFrwksWSRRFacadeHome" EJB home interface.
              private IndFrwksWSRRFacadeHome getWSRRHome()
           	throws CommandException {
           		
           	  // Used as the source method in the entry trace and the failure log.
           	  String methodName = "getWSRRHome";
           	  if(logger.isLoggable(Level.FINER)) {
           	    	logger.entering(CLASS_NAME, methodName);
           	  }		  
           		
           		IndFrwksWSRRFacadeHome wsrrHome = null;
           				
           	   try {
           		 
           		 // Unlike the other lookups, this uses a default InitialContext with no provider
           		 // URL or factory set.
           		 InitialContext ctx = new InitialContext();
           		 
             	 // Looks up a fixed JNDI name that no field or resource key can change.
             	 Object o = ctx.lookup("ejb/com/ibm/frwks/industrial/servicemgmt/IndFrwksWSRRFacadeHome");
             	 wsrrHome = (IndFrwksWSRRFacadeHome) PortableRemoteObject.narrow(o, IndFrwksWSRRFacadeHome.class);
           	 	  
           	   } catch (NamingException ne){
           		   // A NamingException is only logged here, so this method returns null rather
           		   // than throwing.
           		   logger.logp(Level.SEVERE, CLASS_NAME, methodName, ne.getLocalizedMessage(), ne);
           	   }
             	
           	   return wsrrHome;
           	 }
            
            
            
             /**
              * Returns the service repository facade home, found under srrJndiName through the
              * provider URL from the resource bundle; naming failures are rethrown as
              * CommandExtendException with code CDILS3002E.
              */
             private IndFrwksServiceRepositoryManagerFacadeHome getHome()
   			throws CommandException {
   				
   			  // Used as the source method in entry traces and the failure log.
   			  String methodName = "getHome";
   			  if(logger.isLoggable(Level.FINER)) {
   			    	logger.entering(CLASS_NAME, methodName);
   			  }		  
   				
   				IndFrwksServiceRepositoryManagerFacadeHome srrHome = null;
   				Hashtable<String, String> env = new Hashtable<String, String>(); 
   				// Starts as null, so the check below always falls back to srrJndiName.
   				String ejbJNDIName = null;
   				
   				try {

   						// Set the ContextFactory...
   						env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
   					 
   						// Same resource key as the lifecycle lookup, so both facades share one
   						// provider URL.
   						String providerURL = MessageHelper.getFormattedMessage(MessageHelper.rsm, "SolLCMApp", null);
   						// Unlike getSolLCMFacadeHome, no resource key is consulted for the name;
   						// only the field is used.
   						if (ejbJNDIName == null) ejbJNDIName = getSrrJndiName();
   						
   						env.put(Context.PROVIDER_URL, providerURL);
   						if(logger.isLoggable(Level.FINER)) {
   							logger.finer ("IndFrwksServiceRepositoryManagerFacadeHome Provider URL: " + providerURL);
   							logger.finer ("IndFrwksServiceRepositoryManagerFacadeHome EJB JNDI Name: " + ejbJNDIName);				 
   						}
   			
   						// Overwrites the shared initContext left by any earlier lookup.
   						initContext = new InitialContext(env);

   						// Lookup JNDI name
   						Object obj = initContext.lookup(ejbJNDIName);
   						
   						// Narrowed for the same reason as the lifecycle home: a plain cast of the
   						// remote reference would not do it.
   						srrHome = (IndFrwksServiceRepositoryManagerFacadeHome) 
   							PortableRemoteObject.narrow(obj, IndFrwksServiceRepositoryManagerFacadeHome.class);
   						
   				}

   				catch (NamingException ne) {
   					// Re-throw exception here
   				  
   					logger.logp(Level.SEVERE, CLASS_NAME, methodName, ne.getLocalizedMessage(),ne);
   					
    					// The error text uses a fixed name parameter rather than the srrJndiName
    					// value that was looked up.
    					String str = MessageHelper.getDefault().getErrorMessage(
    					MessageHelper.SOLUTIONLIFECYCLE, "CDILS3002E", 
    					new String[]{"java:comp/env/ejb/IndFrwksServiceRepositoryManagerFacadeHome"}, Locale.getDefault());
    				
    					// Keeps the NamingException as the cause and carries code CDILS3002E with
    					// the formatted text.
    					throw new CommandExtendException(ne.getMessage(), "CDILS3002E", str, ne); 

   				}
   				return srrHome;
   		}
       
       
		/**
		 * Returns the srrJndiName.
		 * @return String
		 */
		
		public String getSrrJndiName() {
		
			// getHome reads this on every call to find the name to look up.
			return srrJndiName;
		}
		
		/**
		 * Sets the srrJndiName.
		 * @param srrJndiName The JNDI name to set
		 */
		
		public void setSrrJndiName(String srrJndiName) {
			// The new name takes effect on the next service repository call, since each call looks
			// the home up again.
			this.srrJndiName = srrJndiName;
		}                     
		

}
