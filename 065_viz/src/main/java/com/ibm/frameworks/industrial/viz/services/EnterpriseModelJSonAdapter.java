/*
 * Exposes the visualizer worker's tree, connection, measurement and parent-path queries to
 * in-process callers, mostly in pairs: one method turns the worker's response DTO into a JSON
 * string, the other returns the DTO itself. Each query checks its node ID argument, fetches the
 * one worker that m_worker lazily caches, then makes a single delegating call to it. The string
 * forms all go through getJSONString, which turns any serialization failure into an IOException.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;
import com.ibm.json.JavaToJson;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.services.BaseRestHandler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnterpriseModelJSonAdapter extends BaseRestHandler
{
	/**
	 * Named after the runtime class, so a subclass logs under its own name rather than this one.
	 */
	protected Logger m_log = Logger.getLogger(this.getClass().getName());

	/**
	 * Stays null until the first getVizualizerWorker call and is reused for every later call on
	 * this instance.
	 */
	private IVisualizerWorker m_worker = null;

	/**
	 * Synchronized so two threads arriving at once cannot both see null and each look up a worker.
	 * A ClassCastException from the finder means the configured class does not implement
	 * IVisualizerWorker; it is logged and rethrown as a TransientException naming that class.
	 */
	protected synchronized IVisualizerWorker getVizualizerWorker()
			throws TransientException
	{
		try
		{
			if (m_worker == null)
			{
				m_worker = VizWorkerFinder.getRsmWorker();
			}
			return m_worker;
		}
		catch (ClassCastException e)
		{
			m_log.severe("Failed to get visualizer worker" + e);

			throw new TransientException("Configured visualizer worker "
					+ VisualizerConfiguration.getRsmWorkerClassName()
					+ " not a IVisualizerWorker ");
		}
	}

	public String listRootNodes() throws TransientException, Exception
	{
		m_log.fine("getRootNodes ");

		// No user name is passed and no role-based trimming is applied, unlike the REST handler's
		// listRootNodes.
		TreeRootResponseDto response = getVizualizerWorker().getTreeNodes("");
		return getJSONString(response);

	}

	/**
	 * Same worker call as listRootNodes, but hands back the DTO unserialized.
	 */
	public TreeRootResponseDto listRootNodesObject() throws TransientException, Exception {
		m_log.fine("getRootNodes ");

		TreeRootResponseDto response = getVizualizerWorker().getTreeNodes("");
		return response;
	}
	/**
	 * Rejects a null or zero-length array before the worker is fetched, so bad input never
	 * triggers the worker lookup.
	 */
	public String listSubtree(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		TreeRootResponseDto response =  getVizualizerWorker().listSubtree(nodeIdStrings);
		return getJSONString(response);
	}

	public TreeRootResponseDto listSubtreeObject(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		TreeRootResponseDto response =  getVizualizerWorker().listSubtree(nodeIdStrings);
		return response;
	}

	/**
	 * Same checks as the one-argument form; findConnections is passed straight through to the
	 * worker.
	 */
	public String listSubtree(String[] nodeIdStrings, boolean findConnections) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		TreeRootResponseDto response =  getVizualizerWorker().listSubtree(nodeIdStrings,findConnections);
		return getJSONString(response);
	}

	public TreeRootResponseDto listSubtreeObject(String[] nodeIdStrings, boolean findConnections) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		TreeRootResponseDto response =  getVizualizerWorker().listSubtree(nodeIdStrings,findConnections);
		return response;
	}

	/**
	 * Only null is rejected here; an empty ID string reaches the worker.
	 */
	public String getTreeNode(String nodeIdString) throws Exception
	{
		if (nodeIdString == null) {
			throw new Exception("No nodeIds parameter");
		}
		TreeRootResponseDto response =  getVizualizerWorker().getTreeNode(nodeIdString);
		return getJSONString(response);
	}

	public TreeRootResponseDto getTreeNodeObject(String nodeIdString) throws Exception
	{
		if (nodeIdString == null) {
			throw new Exception("No nodeIds parameter");
		}
		TreeRootResponseDto response =  getVizualizerWorker().getTreeNode(nodeIdString);
		return response;
	}

	public String listConnectedEquipment(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		GetConnectedEquipmentResponseDto response = getVizualizerWorker().listConnectedEquipment(nodeIdStrings);
		return getJSONString(response);
	}

	public GetConnectedEquipmentResponseDto listConnectedEquipmentObject(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}
		if (nodeIdStrings.length == 0) {
			throw new Exception("empty nodeIds parameter");
		}

		GetConnectedEquipmentResponseDto response = getVizualizerWorker().listConnectedEquipment(nodeIdStrings);
		return response;
	}

	/**
	 * Unlike listSubtree, an empty array is not rejected and goes to the worker as is.
	 */
	public String listMeasurements(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}

		GetMeasurementsResponseDto response =  getVizualizerWorker().getMeasurements(nodeIdStrings);
		return getJSONString(response);
	}

	public GetMeasurementsResponseDto listMeasurementsObject(String[] nodeIdStrings) throws Exception
	{
		if (nodeIdStrings == null) {
			throw new Exception("No nodeIds parameter");
		}

		GetMeasurementsResponseDto response =  getVizualizerWorker().getMeasurements(nodeIdStrings);
		return response;
	}

	/**
	 * Takes one node ID, not an array, and the worker expands the chain of parents from it.
	 */
	public String listParentTreeNodes(String nodeIdString) throws Exception
	{
		if (nodeIdString == null) {
			throw new Exception("No fromNodeId parameter");
		}

		ParentNodesResponseDto response = getVizualizerWorker().expandParentNodes(nodeIdString);
		return getJSONString(response);
	}

	public ParentNodesResponseDto listParentTreeNodesObject(String nodeIdString) throws Exception
	{
		if (nodeIdString == null) {
			throw new Exception("No fromNodeId parameter");
		}

		ParentNodesResponseDto response = getVizualizerWorker().expandParentNodes(nodeIdString);
		return response;
	}

	/**
	 * Returns Object rather than a typed DTO and has no JSON-string twin. A null or empty ID is
	 * rejected up front.
	 */
	public Object getWorkEquipmentFromMeasurementValue(String measurementID) throws Exception
	{
		if (measurementID == null || measurementID.length() == 0 ) {
			throw new Exception("No nodeIds parameter");
		}

		// The worker takes an array, so the single measurement ID is wrapped in a one-element
		// array.
		String [] nodeIdStrings = new String [1];
		nodeIdStrings[0] = measurementID;
		WorkEqToMeasurementValueRespondeDto response = getVizualizerWorker().getWorkEquipmentFromMeasurementValue(nodeIdStrings);
		return response;
	}

	/**
	 * Overload chosen when the static argument type is an array; calls passing a DTO resolve to
	 * the Object version below.
	 */
	protected String getJSONString(Object[] object) throws IOException {

		// String to return to the client
		String response = null;

		Object json = null;
		try {
			// If the result is neither a JSONObject nor a JSONArray, neither branch runs and the
			// method returns null.
			json = JavaToJson.serialize(object);

			if (json instanceof JSONObject)
			{
				response = ((JSONObject) json).serialize();

				// The isLoggable guard avoids building the log string when FINEST is off.
				if (m_log.isLoggable(Level.FINEST))
					m_log.finest("return obj: " + json);

			}
			else if (json instanceof JSONArray)
			{
				response = ((JSONArray) json).serialize();

				if (m_log.isLoggable(Level.FINEST))
					m_log.finest("return array: " + json);
			}
		} catch (Exception e) {
			// The original exception is logged and printed but not attached to the IOException, so
			// callers see only the generic message.
			m_log.severe("JSON write failed " + e + " cause " + e.getCause());
			e.printStackTrace(System.err);
			throw new IOException("JSON write failed");
		}

		// Return this string to the client
		return response;
	}

	/**
	 * Used by every string-returning query above. Behaves exactly like the array overload: a
	 * JSONObject or JSONArray is serialized, any other result gives null, and failures become
	 * IOException.
	 */
	protected String getJSONString(Object object) throws IOException {

		// String to return to the client
		String response = null;

		Object json = null;
		try {
			json = JavaToJson.serialize(object);

			if (json instanceof JSONObject)
			{
				response = ((JSONObject) json).serialize();

				if (m_log.isLoggable(Level.FINEST))
					m_log.finest("return obj: " + json);

			}
			else if (json instanceof JSONArray)
			{
				response = ((JSONArray) json).serialize();

				if (m_log.isLoggable(Level.FINEST))
					m_log.finest("return array: " + json);
			}
		} catch (Exception e) {
			m_log.severe("JSON write failed " + e + " cause " + e.getCause());
			e.printStackTrace(System.err);
			throw new IOException("JSON write failed");
		}

		// Return this string to the client
		return response;
	}
} // end class
