package com.ibm.eventmanagement.eventdefinition.helper;

import com.ibm.json.java.JSONObject;

import java.util.Map;

/**
 * Builds the JSON forms of events that the event server publishes.
 */
public class JsonHelper {

	/**
	 * The event an action publishes: one member for each entry of the action's message, for
	 * example {"scenarioInstanceName":"Pump1_High","value":"95"}.
	 */
	public JSONObject createEventPublishJson(Map<String, Object> message) {
		JSONObject json = new JSONObject();
		// Each entry of the message becomes one member; the values must be types JSONObject can
		// write.
		json.putAll(message);
		return json;
	}
}
