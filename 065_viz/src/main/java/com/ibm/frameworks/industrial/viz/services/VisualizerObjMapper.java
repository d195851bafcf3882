package com.ibm.frameworks.industrial.viz.services;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.ModelChangeEventProcessor;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.AsyncGetRSMTreeAction;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RSMGetTreeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.Principal;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class VisualizerObjMapper
 */

public class VisualizerObjMapper extends HttpServlet implements Servlet {
	private static final long serialVersionUID = 1L;

	private WorkManager workManager = null;
	
      
	protected Logger m_log = Logger.getLogger(this.getClass().getName()); 
	
	/**
	 * GET and POST are handled the same way; in both cases the operation is chosen by the
	 * "rqstType" parameter.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}
	 
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}
       
    @Override
	public void init() throws ServletException {
		super.init();
		// Each initialisation step runs even if an earlier one failed. Failures are only logged,
		// so the servlet still starts and the tree cache is still kicked off.
		boolean initialisedOk = true;
		
		// Brief pause before initialising
		try { Thread.sleep(2500L); } catch(Exception e) { }
		
		// Initialise Visualiser
		try {
			VisualizerConfiguration.initialise();
		} catch (Exception e) {
			m_log.severe("Failed to read  visualiser configuration "+ e);
			initialisedOk=false;
		}
		
		// Initialise RSM
		try {
			RsmConfig.initialise();
		} catch (Exception e) {
			m_log.severe("Failed to read  rsm configuration "+ e);
			initialisedOk = false;
		}
		
		//enable util events
		try {
			RsmAccess rsmAccess = new RsmAccess();
			boolean status = rsmAccess.initializeRsmEventsManager();
			status = false;
            if(status != false) {
            	m_log.severe("Failed to initialize RsmEventsManager");
            	initialisedOk = false;
            } else {
            	//Register for Model Change events 
            	
            	ModelChangeEventProcessor observer = RsmCache.getInstance().getModelChangeEventProcessor();
            	 
            	status = rsmAccess.registerForModelChangeEvent(observer);
            }
		} catch (Exception e) {
			m_log.severe("Failed to initialize RsmEventsManager"+ e);
			initialisedOk = false;
		}
		
		
		// Log if either failed to initialise
		if (!initialisedOk) {
			m_log.severe("Servlet initialisation failed - services not available");
		}
		
		// Kick the tree caches
		cacheRSMTreeDefinition();
	}
	

	
	//handleRequest processes the http request and writes the serialized result
	 
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

			//Get the method
			String requestType = request.getParameter("rqstType");
			
			
			// handleObjectRequest catches its own exceptions. An unknown type, a blank id or any
			// failure comes back as null, and that null is still serialized and sent.
			Object obj = handleObjectRequest(requestType, request);
			
			//Serialize the response and return it to the client.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        // The result is serialized to memory first so the response goes out in a single write.
	        // The returned object must be Serializable, or writeObject throws before anything is
	        // written.
	        ObjectOutputStream oos = new ObjectOutputStream(baos);
	        oos.writeObject(obj);
	        oos.flush();
	        oos.close();
	        baos.close();
	        
			//Write the response to the OutputStream.
			ServletOutputStream sos = response.getOutputStream();
			sos.write(baos.toByteArray());
			sos.flush();
	}

	
	/**
	 * handleObjectRequest - Handler routine for all the object request
	 * 
	 * @param requestType
	 * @param request
	 * @return Object
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request)  {
		
		//Initialise the return type
		Object obj = null;
		// roleNames stays null for vizadmin users and when the directory returns no roles. It
		// becomes an empty array only when the security lookup throws for a non-vizadmin user, so
		// the helpers receive different values in the two cases.
		String[] roleNames=(String[])null;
		
		try {
			System.out.println("VisualizerObjMapper RequestType: " + requestType); 
			
			try {
				
				if(request.isUserInRole("vizadmin"))
				{
					System.out.println("user in vizadmin role and it does not have data filtered or trimmed");
				}
				else
				{
				
					Principal principal = request.getUserPrincipal();
					System.out.println("Principal: " + (principal!=null?principal.getName():"null"));
					roleNames = IIFLDAPHelper.getDefault().findRoleNames();
					if(roleNames !=null && roleNames.length <1)
						roleNames = (String[])null;
				}
				String[] grps = IIFLDAPHelper.getGroups();
				if(grps !=null)
				{
					for(int i=0;i<grps.length;i++)
						System.out.println("GROUP["+i+"] = "+ grps[i]);
				}
			} catch(Exception es)
			{
				System.out.println("Security exception: " + es.toString());
				es.printStackTrace(System.out);
				if(roleNames == null && !request.isUserInRole("vizadmin"))
					roleNames = new String[0];
			}
			
			// Request to flush the cache
			if (requestType.equalsIgnoreCase("flushData")) {
				RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
				obj = treeHelper.clearCache();
				// obj holds the result of clearCache, not the rebuilt tree. The rebuild runs
				// asynchronously after the response is built.
				cacheRSMTreeDefinition();
				
			} 	
			// Request to initialise the trim cache hash map
			else if (requestType.equalsIgnoreCase("initTrimHash")) {
				// Not implemented
			} 	
			// Request to get the RSM tree
			else if (requestType.equalsIgnoreCase("getData")) {
				// Call the helper method to find the data
				RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
				obj = treeHelper.handleGetRSMTreeRequest(roleNames);
				
			} 
			// Request to get a sub-node from the RSM tree
			else if (requestType.equalsIgnoreCase("getSubNodeData")) {
				//Retrieve the rsm id.
				String rsmid = request.getParameter("rsmid");
				// A missing or blank rsmid leaves obj null.
				if (rsmid != null && rsmid.trim().length() > 0) {
					// Call the helper method to find the data
					RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
					obj = treeHelper.handleGetSubNodeRequest(rsmid, roleNames);
				}
			} 
			// Request to get a node from the RSM tree
			else if (requestType.equalsIgnoreCase("getNodeData")) {
				//Retrieve the rsm id.
				String rsmid = request.getParameter("rsmid");
				if (rsmid != null && rsmid.trim().length() > 0) {
					// Call the helper method to find the data
					RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
					obj = treeHelper.handleGetNodeRequest(rsmid, roleNames);
				}
			} 
			// Request to list the parent nodes from the RSM tree starting from a node
			else if (requestType.equalsIgnoreCase("listParentTreeNodes")) {
				//Retrieve the rsm id.
				String rsmid = request.getParameter("fromNodeIds");
				if (rsmid != null && rsmid.trim().length() > 0) {
					// Call the helper method to find the data
					RSMGetTreeHelper treeHelper = RSMGetTreeHelper.getInstance();
					obj = treeHelper.handleGetParentNodeRequest(rsmid, roleNames);
				}			
				
			} // Request to delete all the cached singleton objects
			else if (requestType.equalsIgnoreCase("clearCache")) {
				// This needs the "admin" role, not "vizadmin". Without it nothing happens, and in
				// every case the response is null.
				if(request.isUserInRole("admin"))
					VizObjectHelper.getInstance().clearInstance();
			}
			else if (requestType.equalsIgnoreCase("getParentHierarchyForMeasurementId")) {
				String rsmid = request.getParameter("measurementID");
				obj = RSMGetTreeHelper.getInstance().getMeasurementParentHierarchy(rsmid);
			}
			else if (requestType.equalsIgnoreCase("getEquipmentClasses")) {
				obj = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "workEquipmentNames", null);
			}
			else if (requestType.equalsIgnoreCase("getFolderRules")) {
				obj = VisualizerConfiguration.getFolderRules();
			}
			
			
		} catch (Exception e1) {
			m_log.severe("Exception handling VisualizerObjMapper request: " + requestType + " Exception==>" + e1.toString()); 
		}

			

		return obj;
	}
	
	/**
	 * cacheRSMTreeDefinition
	 *
	 * Starts an asynchronous worker to cache the tree definition.
	 * 
	 */
	public void cacheRSMTreeDefinition() {
		try {
			// The work manager comes from RsmCache, not from the workManager field. If starting
			// the work fails, the failure is only logged.
			WorkManager wm = RsmCache.getInstance().getWorkManager();
			wm.startWork(new AsyncGetRSMTreeAction());

		} catch (Exception e1) {
			m_log.severe("handleRequest findRSMTreeDefinition exception" + e1.getLocalizedMessage());
			e1.printStackTrace(System.out);
		}	
	}

}
