package com.ibm.json;

import com.ibm.json.java.JSONObject;

/**
 * An error answer of the REST servlets: an HTTP status and a message, written as
 * {"status":404,"error":"..."}.
 */
public class JSONError {

	private final int status;
	private final String message;

	public JSONError(int status, String message) {
		this.status = status;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	/** The JSON text of the error. */
	public String getError() {
		JSONObject json = new JSONObject();
		// The status is boxed to go into the JSON map.
		json.put("status", Integer.valueOf(status));
		json.put("error", message);
		return json.toString();
	}

	/**
	 * Gives the JSON text, so the error can be written straight to a response.
	 */
	public String toString() {
		return getError();
	}
}
