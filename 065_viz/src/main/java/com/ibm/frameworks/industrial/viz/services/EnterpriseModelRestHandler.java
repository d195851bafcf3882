/*
 * Serves the visualizer's REST queries, taking their arguments from a parameter map rather than
 * typed arguments. Most handlers read a comma-separated "nodeIds" or "fromNodeIds" value, split it
 * into IDs and make one call to the lazily cached worker, returning the response DTO for the base
 * handler to send back. The root-node and subtree queries also look up the caller's role names and
 * pass them to VizRestHelper.trimTreeData along with the response. The cache and pool clearing
 * calls run only for requests in the "admin" role.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.AssetInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.CommonEnterprisePathResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ExpandResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.URIToClassNameResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;
import com.ibm.services.BaseRestHandler;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Map;

public class EnterpriseModelRestHandler extends  BaseRestHandler
{
	/**
	 * Created on first use by getVizualizerWorker and shared by later requests served through this
	 * instance.
	 */
	private IVisualizerWorker m_worker = null;

	protected synchronized IVisualizerWorker getVizualizerWorker() throws TransientException
	{
		try
		{
			if (m_worker == null)
			{
				// The helper is seeded only on this first path, so later requests never pass it a
				// URL again.
				m_worker = VizWorkerFinder.getRsmWorker();
				// initialize the helper with the base URL of this server
				VizRestHelper.getInstance("http://"+ getRequest().getServerName()+ ":"+ getRequest().getServerPort());
			}
			return m_worker;
		}
		catch (ClassCastException e)
		{
			m_log.severe("Failed to get visualizer worker"+e);

			throw new TransientException("Configured visualizer worker " + VisualizerConfiguration.getRsmWorkerClassName() + " not a IVisualizerWorker ");
		}
	}

	/**
	 * Resolves a user to role names through VizRestHelper's user data. It returns null when no
	 * name can be found, the user is unknown, or the user has no role list.
	 */
	private String[] findRoleNames(Principal authPrincipal, String userName) {
		ConfigUser cu = null;
		String[] roleNames = null;

	    // get name of the user
	    String principalName = null;

	    // The authenticated principal's name wins; the supplied userName is used only when there
	    // is no principal or its name is null.
	    if ((authPrincipal != null) && (authPrincipal.getName() != null)) {

	      principalName = authPrincipal.getName();
	    }
	    else {
	      principalName = userName;
	    }
	    System.out.println("principalName: " + principalName);
	    
	    if (principalName != null) {
	      // retrieve user information
	      cu = VizRestHelper.getInstance().getUserDataByName(principalName);
	    }

	    // collect the role names if roles are available
	    if (cu != null && cu.getRoles() != null) {

	      // Each role entry is cast to ConfigRole, so any other element type in the list throws
	      // ClassCastException.
	      ArrayList<String> roles = new ArrayList<String>();
	      
	      for (int i = 0; i< cu.getRoles().size();i++){
	        roles.add(((ConfigRole) cu.getRoles().get(i)).getName());
	      }
	      roleNames = roles.toArray(new String[0]);
	      
	      }
	    
	    // Builds a log-only string with a trailing comma, e.g. roles admin and viewer give
	    // "admin,viewer,".
	    String roleNamesText = new String();
	    if( roleNames != null)
	    {
	    	for (int i = 0; i < roleNames.length; i++) {
	    		roleNamesText = roleNamesText + roleNames[i] + ",";
	    	}
	    }
	    System.out.println("EnterpriseModelRestHandler findRoleNames... roleNames: " + roleNamesText);
	    
	    return roleNames;
	
	}

	/**
	 * Reads the principal from the current request and defers to findRoleNames, with userName as
	 * the fallback.
	 */
	private String[] getRoleNames(String userName) {
		String[] names = null;
		
		// get principal of the request
	    Principal p = getRequest().getUserPrincipal();
	    System.out.println("Principal: " + (p != null ? p.getName() : "null"));
	    
	    names = findRoleNames(p, userName);
	    
	    return names;
	}
	
	public Object listRootNodes(Map params) throws TransientException
	{
		m_log.fine("getRootNodes ");

		String userName = getUserName(params);

		TreeRootResponseDto response =  getVizualizerWorker().getTreeNodes(userName);
		// The worker is fetched first, so the helper's URL is already passed in before
		// getInstance() is called with no arguments here.
		VizRestHelper.getInstance().trimTreeData(response, getRoleNames(userName));
		return response;
	}

	/**
	 * Splits the list on commas; String.split drops trailing empty pieces, so "a,b," yields
	 * ["a","b"].
	 */
	public Object listAssociatedNodes(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("fromNodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No fromNodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		ExpandResponseDto response = getVizualizerWorker().expandNodes(nodeIdStrings);
		return response;
	}

	public Object listMeasurements(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		GetMeasurementsResponseDto response =  getVizualizerWorker().getMeasurements(nodeIdStrings);
		return response;
	}

	/**
	 * A zero-length string is rejected here, whereas listMeasurements and listAssociatedNodes let
	 * it through to split.
	 */
	public Object listSubtree(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdListString.length() == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");

		TreeRootResponseDto response =  getVizualizerWorker().listSubtree(nodeIdStrings);
		// getUserName is called again here because this handler, unlike listRootNodes, does not
		// keep the name in a local.
		VizRestHelper.getInstance().trimTreeData(response, getRoleNames(getUserName(params)));
		return response;
	}

	/**
	 * The comma-separated value is passed unsplit, as a single string, to expandParentNodes.
	 */
	public Object listParentTreeNodes(Map params) throws Exception
	{
		String nodeIdStrings = (String)params.get("fromNodeIds");

		if (nodeIdStrings == null) {
			throw new Exception("No fromNodeIds parameter");
		}

		ParentNodesResponseDto response = getVizualizerWorker().expandParentNodes(nodeIdStrings);
		return response;
	}

	public Object getCommonEnterprisePath(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("fromNodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No fromNodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		CommonEnterprisePathResponseDto response =  getVizualizerWorker().getCommonEnterprisePath(nodeIdStrings);
		return response;
	}

	public Object listConnectedEquipment(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdListString.length() == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		Object response = getVizualizerWorker().listConnectedEquipment(nodeIdStrings);
		return response;
	}

	public Object getWorkEquipmentFromMeasurementValue(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdListString.length() == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		WorkEqToMeasurementValueRespondeDto response = getVizualizerWorker().getWorkEquipmentFromMeasurementValue(nodeIdStrings);
		return response;
	}

	public Object getClassNamesFromUri(Map params) throws Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdListString.length() == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		String [] nodeIdStrings = nodeIdListString.split(",");


		URIToClassNameResponseDto response =  getVizualizerWorker().getClassNamesFromUri(nodeIdStrings);
		return response;
	}
	/**
	 * A caller outside the "admin" role gets no error; the call simply does nothing.
	 */
	public void clearGDAConnectionPool(Map params) throws TransientException
	{
		if (getRequest().isUserInRole("admin"))
		{
			getVizualizerWorker().clearGDAConnectionPool();
		}
	}

	public void clearCache(Map params) throws TransientException
	{
		if(getRequest().isUserInRole("admin")){
			getVizualizerWorker().clearCache();
		}
	}

	/**
	 * The nodeIds check runs before the role check, so a missing parameter throws even for
	 * non-admin callers.
	 */
	public void clearConnectionCache(Map params) throws TransientException, Exception
	{
		String nodeIdListString = (String)params.get("nodeIds");

		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}

		if(getRequest().isUserInRole("admin")){
			String [] nodeIdStrings = nodeIdListString.split(",");
			getVizualizerWorker().clearConnectionCache(nodeIdStrings);
		}
	}

	/**
	 * Needs both eventID and nodeIds. Of the split IDs, only the first is used, copied into the
	 * returned AssetInfoDto as the asset ID.
	 */
	public Object getFrozenTransmitters(Map params) throws Exception
	{
		AssetInfoDto assetInfo = new AssetInfoDto();
		String eventID = (String)params.get("eventID");	
		String nodeIdListString = (String)params.get("nodeIds");
		if (eventID == null) {
			throw new Exception("No eventID parameter");
		}
		if (nodeIdListString == null) {
			throw new Exception("No nodeIds parameter");
		}

		// For example, "T1,T2" gives an asset ID of "T1" and a success flag of true.
		String [] nodeIdStrings = nodeIdListString.split(",");
		if (nodeIdStrings != null && nodeIdStrings.length >0){
			assetInfo.setAssetID(nodeIdStrings[0]);
			assetInfo.setMessage("Asset  details found");
			assetInfo.setSuccess(true);
		}
		else
		{
			assetInfo.setSuccess(false);
			assetInfo.setMessage("Failed to get the asset info");
		}
		return assetInfo;
	}
}
