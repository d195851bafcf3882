/*
 * Turns JSON request and response text into arrays of the DTOs and writes DTO arrays back out as
 * JSON. Each typed deserialize method passes a DTO simple name to the shared deserialize method.
 * That method looks up the class under the DTO package prefix, parses the text into a JSONArray,
 * and has JsonToJava fill one DTO per element. objectsToJSONString goes the other way through
 * JavaToJson.
 */
package com.ibm.gs.util.parser.json;

import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.json.JavaToJson;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;

/**
 * Converts the RSM web service's JSON requests and responses to and from the generic service
 * DTOs. A request is a JSON array of objects, one per operation (a single object is taken as an
 * array of one); each object's keys are the DTO's bean properties.
 */
public class RSMWebServiceJsonParser {

	/**
	 * Package prefix joined with a simple name such as "Query" to give the class that
	 * Class.forName loads.
	 */
	private static final String DTO = "com.ibm.gs.util.dto.";

	/**
	 * The cast holds because deserialize builds an array whose runtime type is Query[].
	 */
	public static Query[] deserializeQuery(String json) throws IOException, ClassNotFoundException {
		return (Query[]) deserialize(json, "Query");
	}

	public static Insert[] deserializeInsert(String json) throws IOException, ClassNotFoundException {
		return (Insert[]) deserialize(json, "Insert");
	}

	public static Update[] deserializeUpdate(String json) throws IOException, ClassNotFoundException {
		return (Update[]) deserialize(json, "Update");
	}

	/**
	 * A delete request holds one Delete listing every instance URI; of an array only the first
	 * element counts.
	 */
	public static Delete deserializeDelete(String json) throws IOException, ClassNotFoundException {
		// Each element of the request is turned into a Delete, but only the first is used below.
		Delete[] deletes = (Delete[]) deserialize(json, "Delete");
		// An empty array "[]" or a null first element has no Delete to return, so this is an
		// IOException rather than an index or null error later. With [{...},{...}] the first
		// object is returned and the second is dropped.
		if (deletes.length == 0 || deletes[0] == null) {
			throw new IOException("The delete request holds no Delete: " + json);
		}
		return deletes[0];
	}

	public static RetrieveHistorical[] deserializeRetrieveHistorical(String json)
			throws IOException, ClassNotFoundException {
		return (RetrieveHistorical[]) deserialize(json, "RetrieveHistorical");
	}

	public static RetrieveCurrentData[] deserializeRetrieveCurrentData(String json)
			throws IOException, ClassNotFoundException {
		return (RetrieveCurrentData[]) deserialize(json, "RetrieveCurrentData");
	}

	public static WriteCurrentData[] deserializeWriteCurrentData(String json)
			throws IOException, ClassNotFoundException {
		return (WriteCurrentData[]) deserialize(json, "WriteCurrentData");
	}

	public static WriteHistoricalData[] deserializeWriteHistorical(String json)
			throws IOException, ClassNotFoundException {
		return (WriteHistoricalData[]) deserialize(json, "WriteHistoricalData");
	}

	/**
	 * Responses follow the same array-or-single-object rule as requests.
	 */
	public static QueryResponse[] deserializeQueryResponse(String json) throws IOException, ClassNotFoundException {
		return (QueryResponse[]) deserialize(json, "QueryResponse");
	}

	public static InsertResponse[] deserializeInsertResponse(String json)
			throws IOException, ClassNotFoundException {
		return (InsertResponse[]) deserialize(json, "InsertResponse");
	}

	public static DeleteResponse[] deserializeDeleteResponse(String json)
			throws IOException, ClassNotFoundException {
		return (DeleteResponse[]) deserialize(json, "DeleteResponse");
	}

	/**
	 * Writes the objects (responses or requests) as a JSON array.
	 */
	public static String objectsToJSONString(Object[] objects) throws IllegalArgumentException,
			IntrospectionException, IllegalAccessException, InvocationTargetException, IOException {
		// The cast assumes JavaToJson turns an Object[] into a JSONArray. For example, two
		// QueryResponse objects come out as a two-element array of objects.
		JSONArray json = (JSONArray) JavaToJson.serialize(objects);
		return json.serialize();
	}

	private static Object[] deserialize(String json, String dtoName) throws IOException, ClassNotFoundException {
		// The class is looked up before the null check, so a name that did not resolve would throw
		// ClassNotFoundException even for null text.
		Class type = Class.forName(DTO + dtoName);
		// Null text is reported as an IOException that names the DTO, rather than failing with a
		// null pointer at the trim below.
		if (json == null) {
			throw new IOException("No " + dtoName + " request given");
		}
		// Trimming first lets text with leading whitespace, such as "  {...}", still be recognised
		// as a single object.
		String text = json.trim();
		JSONArray array;
		// A lone object such as {"root":{...}} is wrapped into an array of one so that the loop
		// below handles both forms the same way.
		if (text.startsWith("{")) {
			array = new JSONArray();
			array.add(JSONObject.parse(text));
		} else {
			array = JSONArray.parse(text);
		}
		// Array.newInstance builds an array of the DTO's own type, not Object[], so the casts in
		// the typed methods succeed. Its length equals the number of JSON elements.
		Object[] result = (Object[]) Array.newInstance(type, array.size());
		for (int i = 0; i < array.size(); i++) {
			Object element = array.get(i);
			// Rejects numbers, strings or nested arrays with the element's index. A null element
			// passes this check and is handed to JsonToJava as null.
			if (element != null && !(element instanceof JSONObject)) {
				throw new IOException("Element " + i + " of the " + dtoName + " request is no JSON object: " + element);
			}
			// JsonToJava maps each object's keys onto the DTO's bean properties.
			result[i] = JsonToJava.deserialize((JSONObject) element, type);
		}
		return result;
	}
}
