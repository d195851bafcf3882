/*
 * Supplies shared settings and lookup tables for the model-aware workers and resolves which
 * adapter serves a given instance URI. Class loading reads the registry URL from the
 * "GenericServiceConfig" context parameters and fills two maps: one from OPC quality strings to
 * numeric quality codes, one from datatype strings to numeric type codes. getAlias escapes the
 * first two backslash-separated parts of a URI, builds a JSON query for the instance's alias
 * property and runs it through GenericServiceWorker. RoutingInfo reads the "Adapter" entry from
 * that alias; a non-null adapter marks the request as web-service routed, and a null adapter marks
 * it as one for the generic service.
 */
package com.ibm.gs.workers;

import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.rsmws.RSMFault;
import com.ibm.www.Datatype;
import com.ibm.www.OPCDataQuality;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class ModelAwareWebServiceWorker {
	public final static String WSRR_URL;	
	static {
		
    	// Runs once when the class is first loaded, so a changed configuration is only seen after
    	// a reload; if "wsrrURL" is absent the URL is null.
    	RsmConfig manager = new RsmConfig();
        HashMap<String,String> params = manager.getContextParameters("GenericServiceConfig");
        WSRR_URL = params.get("wsrrURL");

	}
	//Quality mapping.
	protected static Map<String,Long> qualityMap = new HashMap<String,Long>();
	static {
		// Keys are the string values of the quality enumeration, so a lookup with any other string
		// returns null.
		qualityMap.put(OPCDataQuality.BAD.getValue(), 0l);
		qualityMap.put(OPCDataQuality.BAD.getValue(), 0l);
		qualityMap.put(OPCDataQuality.UNCERTAIN.getValue(), 0x40l);
		//GOOD quality maps to 0xc0.
		qualityMap.put(OPCDataQuality.GOOD.getValue(), 0xc0l);
		qualityMap.put(OPCDataQuality.BAD_CONFIG_ERROR.getValue(), 0x04l);
		qualityMap.put(OPCDataQuality.BAD_NOT_CONNECTED.getValue(), 0x08l);
		qualityMap.put(OPCDataQuality.BAD_DEVICE_FAILURE.getValue(), 0x0Cl);
		qualityMap.put(OPCDataQuality.BAD_SENSOR_FAILURE.getValue(), 0x10l);
		qualityMap.put(OPCDataQuality.BAD_LAST_KNOWN.getValue(), 0x14l);
		qualityMap.put(OPCDataQuality.BAD_COMM_FAILURE.getValue(), 0x18l);
		qualityMap.put(OPCDataQuality.BAD_OUT_OF_SERVICE.getValue(), 0x1Cl);
		qualityMap.put(OPCDataQuality.BAD_WAITING_FOR_INITIAL_DATA.getValue(), 0x00l);
		qualityMap.put(OPCDataQuality.UNCERTAIN_LAST_USABLE.getValue(), 0x44l);
		qualityMap.put(OPCDataQuality.UNCERTAIN_SENSOR_CAL.getValue(), 0x50l);
		qualityMap.put(OPCDataQuality.UNCERTAIN_EGU_EXCEEDED.getValue(), 0x54l);
		qualityMap.put(OPCDataQuality.UNCERTAIN_SUB_NORMAL.getValue(), 0x58l);
		
		//Special case for Good with local override.
		qualityMap.put(OPCDataQuality.GOOD_LOCAL_OVERRIDE.getValue(), 0xd8l);
		
	}
	//DataType mapping.
	protected static Map<String,Integer> typeMap = new HashMap<String,Integer>();
	static {
		// Keys are the string values of the datatype enumeration; when the same key is put twice,
		// the later value replaces the earlier one.
		typeMap.put(Datatype.NULL_TYPE.getValue(), 0);
		typeMap.put(Datatype.UNSIGNED_TYPE.getValue(), 0);
		typeMap.put(Datatype.RESOURCE_TYPE.getValue(), 1);
		typeMap.put(Datatype.URI_TYPE.getValue(), 2);
		typeMap.put(Datatype.STRING_TYPE.getValue(), 3);
		typeMap.put(Datatype.BOOLEAN_TYPE.getValue(), 4);
		typeMap.put(Datatype.INT_TYPE.getValue(), 5);
		typeMap.put(Datatype.UNSIGNED_TYPE.getValue(), 6);
		typeMap.put(Datatype.DOUBLE_TYPE.getValue(), 7);
		typeMap.put(Datatype.COMPLEX_TYPE.getValue(), 8);
		typeMap.put(Datatype.DATE_TIME_TYPE.getValue(), 9);
		typeMap.put(Datatype.ULONG_LONG_TYPE.getValue(), 10);
		typeMap.put(Datatype.BLOB_TYPE.getValue(), 11);
		typeMap.put(Datatype.SHORT_TYPE.getValue(), 12);
		
		//Multi-valued types.
		typeMap.put(Datatype.RESOURCES_TYPE.getValue(), 101);
		typeMap.put(Datatype.URIS_TYPE.getValue(), 102);
		typeMap.put(Datatype.STRINGS_TYPE.getValue(), 103);
		typeMap.put(Datatype.BOOLEANS_TYPE.getValue(), 104);
		typeMap.put(Datatype.INTS_TYPE.getValue(), 105);
		typeMap.put(Datatype.UNSIGNEDS_TYPE.getValue(), 106);
		typeMap.put(Datatype.DOUBLES_TYPE.getValue(), 107);
		typeMap.put(Datatype.COMPLEXES_TYPE.getValue(), 108);
		typeMap.put(Datatype.DATE_TIMES_TYPE.getValue(), 109);
		typeMap.put(Datatype.ULONG_LONGS_TYPE.getValue(), 110);
		typeMap.put(Datatype.BLOBS_TYPE.getValue(), 111);
		typeMap.put(Datatype.SHORTS_TYPE.getValue(), 112);
	}	
	
	/**
	 * Needs a URI with at least two non-empty backslash-separated parts, or nextToken throws
	 * NoSuchElementException; parts past the second are dropped.
	 */
	protected static String getAlias(String uri) throws java.rmi.RemoteException, RSMFault, GenericServiceFault {		
		String alias = null;
		
		System.out.println(" URI:"+uri);
		
		/**
		 * Rebuild the URI from its first two backslash-separated parts, joined by a double backslash.
		 */
		StringTokenizer tokenizer = new StringTokenizer(uri, "\\");
        String start = tokenizer.nextToken();
        // For "a\b\c" the tokens are "a" and "b", and the rebuilt text is a\\b, which the JSON
        // string in the query decodes back to a\b.
        String end = tokenizer.nextToken();
        uri = escapeJsonString(start) + "\\\\" + escapeJsonString(end);		
		
		System.out.println(" URI:"+uri);
		
		//Fetch alias starts....
		String queryRequest = "" +
				"[" +
					"{" +
						"\"navigations\": null," +
						"\"root\": {" +
							"\"properties\": [" +
								"\"cim:RSM_IdentifiedObject.name\"," +
								"\"rdf:type\"," +
								"\"cim:RSM_UnnamedObject.alias\"" +
							"]," +
							"\"rootCriterion\": null," +
							"\"rootNodeURI\": \""+ 
								uri +
							"\"" +
						"}" +
					"}" +
				"]";
		
		// Only the first response and its first instance are read.
		QueryResponse[] responses = GenericServiceWorker.query(queryRequest);
		
		if(responses != null){
			QueryResponse response = responses[0];
			
			if(response != null){
				InstanceDetail[] instanceDetails = response.getInstances();
				if(instanceDetails != null && instanceDetails.length > 0){				
					InstanceDetail instanceDetail = instanceDetails[0];
					alias = instanceDetail.getPropertyValue("cim:RSM_UnnamedObject.alias");		                	
				}
				
				// A missing alias raises a fault only when the response carries one; otherwise
				// null is returned, and RoutingInfo treats that null as a non-web-service request.
				if (alias == null) {
					if (response.getGenericServiceFault() != null) {
						throw new GenericServiceFault(response.getGenericServiceFault().getErrorCode(),
								response.getGenericServiceFault().getMessage(),
								response.getGenericServiceFault().getLocalizedMessage());
					} 
				}
			}
		}
		
		return alias;
	}
	
	private static String escapeJsonString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Holds the adapter name parsed from one request's alias; it is null when the alias has no
	 * "Adapter" entry.
	 */
	protected static class RoutingInfo {
		private String adapter = null;
		public RoutingInfo(String aliasValue) {
			adapter = getPropertyValue("Adapter", aliasValue);
		}
		
		public boolean isWebService() {
			if (adapter != null) {
				return true;
			}
			
			return false;
		}
		
		public String getAdapter() {
			return adapter;
		}
		
		@Override
		public boolean equals (Object obj) {
			
			if (obj == null) {
				return false;
			}
			if (obj instanceof RoutingInfo) {
				RoutingInfo clone = (RoutingInfo) obj;
				String cloneAdapter = clone.getAdapter();
				// Adapters are compared ignoring case, and an instance whose adapter is null is
				// never equal to anything, not even to another null-adapter instance.
				if (cloneAdapter != null && cloneAdapter.equalsIgnoreCase(adapter)) {
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * getPropertyValue gets the property specified by the propertyName param from the aliasProperty value
		 */
		private String getPropertyValue(String propertyName, String aliasPropertyValue) {
			// Splits the alias on commas and returns the text after the first '=' in the first
			// token that starts with the name, so "Adapter=Foo,Type=X" gives "Foo". Tokens are not
			// trimmed, so " Adapter=Foo" does not match. A matching token with nothing after '='
			// makes the second nextToken throw NoSuchElementException.
			if (aliasPropertyValue == null) {
				return null;
			}
			StringTokenizer st = new StringTokenizer(aliasPropertyValue, ",");
			
			String token;
			while(st.hasMoreTokens()){
				token = st.nextToken();
				if(token != null && token.startsWith(propertyName)){
					StringTokenizer st1 = new StringTokenizer(token, "=");
					//skip the property name
					st1.nextToken();
					String propertyValue = st1.nextToken();
					
					return propertyValue;

				}
			}  
			
			return null;

		}
	}

}
