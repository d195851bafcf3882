/*
 * Reads a JSON query result describing a document reference and flattens it into a string map.
 * interpretDocumentReference walks a fixed path: the first array element, its single "instances"
 * entry, that entry's associations/associatedInstances entry, then that entry's
 * associations/associatedInstances array of artefacts. Each artefact's "details" list yields one
 * name/value pair via jsonArrayToHash. Only Address, Details and Parameters are kept, and
 * Parameters is itself parsed as a JSON object whose entries are merged in. Missing structure
 * raises NoSuchValueException, while extra array elements only log a warning and the first one is
 * used.
 */
package com.ibm.util.query;

import com.ibm.exception.NoSuchValueException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DocumentReferenceInterpreter  {

	Logger m_log = Logger.getLogger(this.getClass().getName());

	public HashMap<String, String>  interpretDocumentReference(String queryResult)
	 throws NoSuchValueException
	{
		m_log.info("interpret " + queryResult);
		HashMap<String, String> resultMap = new HashMap<String, String>();

		JSONArray data = null;
		try {
		
			data = JSONArray.parse(queryResult);

		} catch (IOException e) {

			m_log.severe("failed to parse " + queryResult + e);
			throw new NoSuchValueException(this.getClass().getName(),
					"failed to parse result" + e);

		}
		if (data == null) {
			m_log.severe("failed to parse " + queryResult);
			throw new NoSuchValueException(this.getClass().getName(),
					"failed to parse result");
		}


		// Only the first element is read; any extra ones are tolerated with a warning.
		if (data.size() > 1) {
			m_log.warning("result of docref query contains " + data.size()
					+ " elements, using first");
		}

		// An empty array leaves obj null and is reported with NoSuchValueException.
		JSONObject obj = data.isEmpty() ? null : (JSONObject) data.get(0);
		if (obj == null) {
			m_log.severe("failed to parse query result, no instances found");

			throw new NoSuchValueException(this.getClass().getName(),
					"failed to parse query result, no instances found");
		}

		// The path so far is data[0].instances[0]; the next step goes through that entry's
		// associations object.
		JSONObject theInstance = getOnlyArrayInstance(obj, "instances");

		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("got instance" + theInstance);
		}

		JSONObject docRefInstance = getOnlyArrayInstance(theInstance,
				"associations", "associatedInstances");

		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("got docRefInstance" + docRefInstance);
		}

		// Unlike the earlier steps, every artefact in this array is read, not just the first.
		JSONArray docArtefactInstances = getArrayInstance(docRefInstance,
				"associations", "associatedInstances");

		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("got docArtefactInstance" + docArtefactInstances);
		}

		HashMap<String,String> properties = new HashMap<String,String> ();

		// Each artefact contributes at most one pair, and a later artefact with the same name
		// replaces an earlier one in properties.
		Iterator it = docArtefactInstances.iterator();
		while (it.hasNext()) {
			
			Object ip = it.next();
			if (m_log.isLoggable(Level.FINE)) {
				m_log.fine("got artefactObj" + docArtefactInstances);
			}
			JSONObject artefactObj = (JSONObject) ip;
			jsonArrayToHash(properties,artefactObj,"details");
		}
		
		// Only these three names are copied; any other names in properties are dropped.
		String [] propertyNames = {"Address","Details","Parameters"};
		
		for(String propertyName: propertyNames)
		{
			if(properties.containsKey(propertyName))
			{
				if(resultMap.containsKey(propertyName))
				{
					m_log.warning("two occurences of " + propertyName + " ignoring second");
				}
				else
				{
					resultMap.put(propertyName, properties.get(propertyName));
				}
			}
		}
		
		JSONObject parameterData = null;
		
		// A missing Parameters property leaves parameterString null before it is parsed.
		String parameterString = resultMap.get("Parameters");
		
		try {
			
			parameterData = JSONObject.parse(parameterString);

		} catch (IOException e) {

			m_log.severe("failed to parse " + parameterString + e);
			throw new NoSuchValueException(this.getClass().getName(),
					"failed to parse"+ parameterString + e);

		}
		
		m_log.info(" parameter " + parameterData);
		// Parameter entries are added after the three properties, so a parameter key such as
		// "Address" replaces that value; each value must be a String or the cast fails.
		for(Object key : parameterData.keySet())
		{
			resultMap.put((String)key, (String)parameterData.get(key));
		}
		
		m_log.info("returning " + resultMap);

		return resultMap;
	}

	/**
	 * Get an array. A missing array is not an error and can occur, so it is only logged at fine level. An empty array is returned instead, so there are no null values.
	 */
	private JSONArray getArray(JSONObject docArtefactInstance, String name) {

		JSONArray theArray = (JSONArray) docArtefactInstance.get(name);

		if (theArray == null) {
			theArray = new JSONArray();
			String msg = "no instances of array " + name;
			if (m_log.isLoggable(Level.FINE)) {
				m_log.fine(msg);
			}
		}

		return theArray;
	}

	/**
	 * Two-level lookup: obj.name must be an object, and its arrayName array supplies the first
	 * element, for example associations.associatedInstances[0].
	 */
	private JSONObject getOnlyArrayInstance(JSONObject obj, String name,
			String arrayName) throws NoSuchValueException {

		JSONObject childObject = (JSONObject) obj.get(name);

		if (childObject == null) {
			String msg = "failed to parse query result, no instances of object "
					+ name;
			m_log.severe(msg);

			throw new NoSuchValueException("getOnlyArrayInstance",msg);
		}
		
		return getOnlyArrayInstance(childObject,arrayName);

	}

	/**
	 * Same two-level lookup as getOnlyArrayInstance, but returns the whole array; an empty array
	 * is allowed here and simply yields no artefacts.
	 */
	private JSONArray getArrayInstance(JSONObject obj, String name,
			String arrayName) throws NoSuchValueException {

		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("get array " + name + "/" + arrayName + " from " + obj);
		}

		JSONObject childObject = (JSONObject) obj.get(name);

		if (childObject == null) {
			String msg = "failed to parse query result, no instances of object "
					+ name;
			m_log.severe(msg);

			throw new NoSuchValueException("getArrayInstance",msg);
		}

		JSONArray instances = (JSONArray) childObject.get(arrayName);

		if (instances == null) {
			String msg = "failed to parse query result, no instances of array "
					+ arrayName;
			m_log.severe(msg);

			throw new NoSuchValueException("getArrayInstance",msg);
		}

		return instances;
	}

	/**
	 * Requires a non-empty array under arrayName; a missing or empty array throws, and with more
	 * than one element only index 0 is returned.
	 */
	private JSONObject getOnlyArrayInstance(JSONObject obj, String arrayName)
			throws NoSuchValueException {

		if (m_log.isLoggable(Level.FINE)) {

			m_log.fine("get array from " + obj);
		}

		JSONArray instances = (JSONArray) obj.get(arrayName);

		if (instances == null) {
			String msg = "failed to parse query result, no instances of array "
					+ arrayName;
			m_log.severe(msg);

			throw new NoSuchValueException("getOnlyArrayInstance", msg);
		}

		if (instances.size() == 0) {
			String msg = "failed to parse query result, no instances found in array "
					+ arrayName;
			m_log.severe(msg);

			throw new NoSuchValueException("getOnlyArrayInstance", msg);

		}

		if (instances.size() > 1) {
			String theWarning = "too many instances, " + instances.size()
					+ "found in array, using first";
			m_log.warning(theWarning);
		}

		return ((JSONObject) instances.get(0));
	}

	/**
	 * Scans a details list for two fixed property URIs and stores one name=value pair in
	 * resultHash; entries lacking propertyURI or value are skipped. If either URI occurs more than
	 * once, the last occurrence wins, and if either is absent nothing is stored. Example: a name
	 * entry "Address" plus a value entry "X" gives Address=X.
	 */
	private void jsonArrayToHash(HashMap<String,String> resultHash, JSONObject theObject, String name) {
		JSONArray parameterDetails = getArray(theObject, name);

		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("got parameterDetails" + parameterDetails);
		}

		String returnedName = null;
		String returnedValue = null;

		Iterator it = parameterDetails.iterator();
		while (it.hasNext()) {
			// Each detail must be a JSON object, or the cast fails.
			JSONObject parameter = (JSONObject) it.next();

			String property = (String) parameter.get("propertyURI");
			String value = (String) parameter.get("value");

			if (property == null) {
				m_log.warning("no property id in " + parameter);
				continue;
			} else if (value == null) {

				if (m_log.isLoggable(Level.FINE)) {
					m_log.fine("ignoring null " + property + " in "
							+ parameter);
				}
				continue;
			}

			/****************************************************************
			 *  todo refactor this so its not hard coded 
			 ****************************************************************/
			else if ("cim:RSM_IdentifiedObject.name".equals(property)) {
				returnedName = value;
			} else if ("cim:RSM_ResourceMemberPropertyValue.Value"
					.equals(property)) {
				returnedValue = value;
			}
		}

		if (returnedName == null) {
			m_log.warning("no property name in " + theObject);
		} else if (returnedValue == null) {
			m_log.warning("no property value in " + theObject);
		} else {

			if (m_log.isLoggable(Level.FINE)) {
				m_log
						.fine("return " + returnedName + "=" + returnedValue);
			}
			resultHash.put(returnedName, returnedValue);
		}
	}
}
