/*
 * Builds request URLs for a model management configuration web application and returns the typed
 * results for sub units, server adapters, client adapters, the links between them, and load
 * profiles. Each method fills a MessageFormat template whose {0} is the shared modelConfigHostURL,
 * passes it to the inherited makeObjectURLCall, and casts the returned Object after an instanceof
 * check. That host URL is only assigned when getDefault_2 or getDefault first creates the
 * singleton, so callers should obtain the instance through one of them before issuing requests.
 * Every method returns null on an unexpected result type and prints a message to standard output.
 * Load profile lists are additionally cached per host name in hpMap.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class ModelConfigRequestHelper extends RSMVisualRequestHelper {
	
	private static Logger logger = Logger.getLogger(ModelConfigRequestHelper.class.getName());
	/**
	 * Lazily created single instance, shared by getDefault_2 and getDefault.
	 */
	private static ModelConfigRequestHelper idefault = null;
	/**
	 * Base URL substituted for {0} in every template. It is static and public, so all instances
	 * share it, and it is written only when the singleton is first created.
	 */
	public static String modelConfigHostURL;
	/**
	 * Read only inside getDefault_2 at the moment the singleton is created; changing it after that
	 * first call has no effect on modelConfigHostURL.
	 */
	private static boolean isTestMode = false;
	/**
	 * Per-instance cache of load profile lists keyed by host name. Only successful fetches are
	 * stored, and entries are never removed.
	 */
	private  HashMap<String, ArrayList<AdapterProfile>> hpMap = new HashMap<String, ArrayList<AdapterProfile>>(); 
	
	/**
	 * Templates use MessageFormat placeholders, so a single quote inside a template would be
	 * treated as quoting. Numeric ids are passed in as strings built with String.valueOf, because
	 * MessageFormat would otherwise add locale grouping, turning 1234 into "1,234".
	 */
	private static final String getAllSubUnitsData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllSubUnits" ;
	private static final String getSubUnitDataByName =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitByName&name={1}" ;
	private static final String getSubUnitByConversionEndpointRequest =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitByConversionEndpoint&conversionEndPoint={1}" ;
	private static final String getSubUnitDataById =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitById&id={1}" ;
	private static final String deleteSubUnitData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteSubUnitById&id={1}" ;
	/**
	 * Arguments {1} to {4} are URL-encoded text, and {5} and {6} are the Integer flags converted
	 * with toString.
	 */
	private static final String createSubUnitData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createSubUnit&name={1}&subDirectory={2}&attachPoint={3}&conversionEndPoint={4}&incrementalFiles={5}&bypassApproval={6}" ;
	/**
	 * Here the id sits at {4}, between attachPoint and conversionEndPoint, so callers must pass
	 * the arguments in this order.
	 */
	private static final String updateSubUnitData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateSubUnit&name={1}&subDirectory={2}&attachPoint={3}&id={4}&conversionEndPoint={5}&incrementalFiles={6}&bypassApproval={7}" ;
	private static final String getSubUnitDirectoryData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitDirectories" ;

	
	private static final String getAllServerAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllServerAdapters" ;
	private static final String getServerAdapterDataByName =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByName&name={1}";
	private static final String getServerAdapterDataByEndpoint =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByEndpoint&endpoint={1}" ;
	private static final String getServerAdapterDataByType =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByType&type={1}" ;
	private static final String getServerAdapterDataById =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterById&id={1}" ;
	private static final String deleteServerAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteServerAdapter&id={1}" ;
	/**
	 * The {4} slot carries the default flag and the profile names combined into one value by
	 * createServerAdapterData.
	 */
	private static final String createServerAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createServerAdapter&name={1}&endpoint={2}&type={3}&profileNames={4}" ;
	/**
	 * The {4} slot carries the flag, profile id and names combined by updateServerAdapterData, and
	 * the adapter id comes last at {5}.
	 */
	private static final String updateServerAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateServerAdapter&name={1}&endpoint={2}&type={3}&profileNames={4}&id={5}" ;
	private static final String linkServerAdapterToSubUnit =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=linkServerAdapterToSubUnit&id={1}&profileID={2}&subUnitId={3}" ;
	private static final String getLinkedServerAdaptersToSubUnits =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllLinkedServerAdaptersToSubUnits" ;
	private static final String deleteServerAdapterLinkToSubUnits =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteServerAdapterLinkToSubUnit&id={1}&profileID={2}&subUnitId={3}" ;
	/**
	 * This request targets a different application path from the other templates.
	 */
	private static final String getLoadProfileData =  	"{0}/IndFrwksModelManagementConfigServicesApp/ModelManagementServices?rqstType=getLoadProfiles&hostName={1}" ;
	
	private static final String getAllClientAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllClientAdapters" ;
	private static final String getClientAdapterDataByName =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterByName&name={1}";
	private static final String getClientAdapterDataByEndpoint =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterByEndpoint&endpoint={1}" ;
	private static final String getClientAdapterDataById =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterById&id={1}" ;
	private static final String deleteClientAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteClientAdapter&id={1}" ;
	private static final String createClientAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createClientAdapter&name={1}&endpoint={2}" ;
	private static final String updateClientAdapterData =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateClientAdapter&name={1}&endpoint={2}&id={3}" ;
	private static final String linkClientAdapterToSubUnit =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=linkClientAdapterToSubUnit&id={1}&subUnitId={2}" ;
	private static final String getAllLinkedClientAdaptersToSubUnits =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllLinkedClientAdaptersToSubUnits" ;
	private static final String getLinkedClientAdaptersToSubUnits =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getLinkedClientAdaptersToSubUnits&subUnitId={1}" ;

	private static final String deleteClientAdapterLinkToSubUnits =  	"{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteClientAdapterLinkToSubUnit&id={1}&subUnitId={2}" ;
	
	// Singleton use
	protected ModelConfigRequestHelper() {
	}

	/**
	 * The first call creates the instance and fixes modelConfigHostURL: a localhost address when
	 * isTestMode is set, otherwise the value of rsmhostURL inherited from RSMVisualRequestHelper
	 * at that moment. Later calls return the same instance without rereading either value.
	 */
	public static ModelConfigRequestHelper getDefault_2()
	{
		if( idefault == null )
		{
			idefault = new ModelConfigRequestHelper();
			if( isTestMode )
				modelConfigHostURL = "http://localhost:9080";
			else
				modelConfigHostURL = rsmhostURL;
		}
		return idefault;
	}
	
	/**
	 * The instanceof check only confirms that the result is an ArrayList. Because of generic
	 * erasure, the SubUnit element type is not verified by the cast, so a list of other objects
	 * would only fail when its elements are read.
	 */
	public ArrayList<SubUnit> getAllSubUnitData()
	{
		ArrayList<SubUnit> rslt = null;
		String aURL = MessageFormat.format(getAllSubUnitsData, modelConfigHostURL);
		// A null result fails the instanceof test below, so it takes the same path as a result of
		// the wrong type.
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )

		{
			rslt = (ArrayList<SubUnit>) obj;
		}
		else
		{
			// The caller only sees a null return, so it cannot tell a null response from a
			// response of the wrong type.
			System.out.println("Invalid Results returned from get all Sub Unit Data");
		}
		return rslt;
	}

	/**
	 * The name is URL-encoded as UTF-8 form data, so "Line A/B" is sent as "Line+A%2FB". A null
	 * name makes URLEncoder.encode throw; the catch block below turns that into a printed message
	 * and a null return.
	 */
	public ArrayList<SubUnit> getSubUnitDataByName(String name)
	{
		ArrayList<SubUnit> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getSubUnitDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )

			{
				rslt = (ArrayList<SubUnit>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Sub Unit Data by Name");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getSubUnitDataByName Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * This works like getSubUnitDataByName, with the conversion endpoint encoded as the only query
	 * argument after the host.
	 */
	public ArrayList<SubUnit> getSubUnitDataByConversionEndpoint(String conversionEndpoint)
	{
		ArrayList<SubUnit> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getSubUnitByConversionEndpointRequest, modelConfigHostURL, URLEncoder.encode(conversionEndpoint, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )

			{
				rslt = (ArrayList<SubUnit>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Sub Unit Data by Name");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in updateSubUnitData Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * The id is converted with String.valueOf, so 1234 is sent as "1234" rather than the grouped
	 * "1,234" that MessageFormat would produce for an int. No encoding step is needed, so there is
	 * no try block.
	 */
	public ArrayList<SubUnit> getSubUnitDataById(int id)
	{
		ArrayList<SubUnit> rslt = null;
		String aURL = MessageFormat.format(getSubUnitDataById, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )

		{
			rslt = (ArrayList<SubUnit>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Sub Unit Data by ID");
		}
		return rslt;
	}
	
	/**
	 * Returns whatever String the server sends back for the delete, or null when the result is not
	 * a String.
	 */
	public String deleteSubUnitDataById(int id)
	{
		String rslt = null;
		String aURL = MessageFormat.format(deleteSubUnitData, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )

		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from delete Sub Unit Data by ID");
		}
		return rslt;
	}
	
	/**
	 * The four text fields are URL-encoded. The two Integer flags are sent through toString, so a
	 * null flag throws a NullPointerException, which is caught and yields null without any request
	 * being made.
	 */
	public String createSubUnitData(String name, String subDirectory, String attachPoint, String conversionEndPoint, Integer incrementalFiles, Integer bypassApproval)
	{
		String rslt = null;		
		try
		{			
			String aURL = MessageFormat.format(createSubUnitData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(subDirectory, "UTF-8"), URLEncoder.encode(attachPoint, "UTF-8"), URLEncoder.encode(conversionEndPoint, "UTF-8"), incrementalFiles.toString(), bypassApproval.toString());
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
	
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from create Sub Unit Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in createSubUnitData Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * The arguments are placed in the order the update template expects: name, subDirectory,
	 * attachPoint, then the id, then conversionEndPoint and the two flags. A null text field or
	 * null flag ends in the catch block, and null is returned.
	 */
	public String updateSubUnitData(String name, String subDirectory, String attachPoint, int subUnitId, String conversionEndPoint, Integer incrementalFiles, Integer bypassApproval)
	{
		String rslt = null;
		try
		{		
			String aURL = MessageFormat.format(updateSubUnitData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(subDirectory, "UTF-8"), URLEncoder.encode(attachPoint, "UTF-8"), String.valueOf(subUnitId), URLEncoder.encode(conversionEndPoint, "UTF-8"), incrementalFiles.toString(), bypassApproval.toString());
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from update Sub Unit Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in updateSubUnitData Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Unlike the list methods, this one expects a single IIFFileDescriptor object and returns null
	 * for anything else.
	 */
	public IIFFileDescriptor getSubUnitDirectoryData()
	{
		IIFFileDescriptor rslt = null;
		String aURL = MessageFormat.format(getSubUnitDirectoryData, modelConfigHostURL);
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof IIFFileDescriptor )

		{
			rslt = (IIFFileDescriptor) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Sub Unit Directory Data");
		}
		return rslt;
	}

	/**
	 * Fetches the full server adapter list, using the same unchecked list cast as the other list
	 * methods.
	 */
	public ArrayList<ServerAdapter> getAllServerAdapterData()
	{
		ArrayList<ServerAdapter> rslt = null;
		String aURL = MessageFormat.format(getAllServerAdapterData, modelConfigHostURL);
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )

		{
			rslt = (ArrayList<ServerAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get all Server Adapter Data");
		}
		return rslt;
	}
	
	/**
	 * The name is UTF-8 URL-encoded. A null name or an encoding failure is caught, and null is
	 * returned.
	 */
	public ArrayList<ServerAdapter> getServerAdapterDataByName(String name)
	{
		ArrayList<ServerAdapter> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getServerAdapterDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<ServerAdapter>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Server Adapter Data by Name");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getServerAdapterDataByName Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * The endpoint is encoded, so characters such as ':' and '/' reach the server as %3A and %2F.
	 */
	public ArrayList<ServerAdapter> getServerAdapterDataByEndpoint(String endpoint)
	{
		ArrayList<ServerAdapter> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getServerAdapterDataByEndpoint, modelConfigHostURL, URLEncoder.encode(endpoint, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<ServerAdapter>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Server Adapter Data by Endpoint");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getServerAdapterDataByEndpoint Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Filters by the adapter type string, which is encoded like the other text arguments.
	 */
	public ArrayList<ServerAdapter> getServerAdapterDataByType(String type)
	{
		ArrayList<ServerAdapter> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getServerAdapterDataByType, modelConfigHostURL, URLEncoder.encode(type, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<ServerAdapter>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Server Adapter Data by Type");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getServerAdapterDataByType Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Looks up by numeric id, which is formatted with String.valueOf to avoid grouping separators.
	 */
	public ArrayList<ServerAdapter> getServerAdapterDataById(int id)
	{
		ArrayList<ServerAdapter> rslt = null;
		String aURL = MessageFormat.format(getServerAdapterDataById, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )
	
		{
			rslt = (ArrayList<ServerAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Server Adapter Data by ID");
		}
		return rslt;
	}

	/**
	 * Returns the server's String reply for the delete, or null for any other result.
	 */
	public String deleteServerAdapterDataById(int id)
	{
		String rslt = null;
		String aURL = MessageFormat.format(deleteServerAdapterData, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from delete Server Adapter Data by ID");
		}
		return rslt;
	}
	
	/**
	 * The isDefault flag is prepended to profileNames as one character before encoding. For
	 * example, isDefault true with profileNames "P1,P2" sends "1P1%2CP2", and false sends
	 * "0P1%2CP2".
	 */
	public String createServerAdapterData(String name, String endpoint, String type, String profileNames, boolean isDefault)
	{
		String rslt = null;
		try
		{			
			String aURL = MessageFormat.format(createServerAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(endpoint, "UTF-8"), URLEncoder.encode(type, "UTF-8"), URLEncoder.encode(((isDefault)? "1": "0") + profileNames, "UTF-8"));		
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
	
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from create Server Adapter Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in createServerAdapterData Exception: " + e.toString());
		}
		return rslt;		
	}
	
	/**
	 * The {4} value is the flag, the profile id, a colon and the names. For example, isDefault
	 * false, profileID 12 and names "A,B" give "012:A,B", encoded as "012%3AA%2CB". The adapter id
	 * is sent separately as {5}.
	 */
	public String updateServerAdapterData(String name, String endpoint, String type, String profileNames, boolean isDefault, int adapterID, int profileID)
	{
		String rslt = null;
		try
		{			
			String aURL = MessageFormat.format(updateServerAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(endpoint, "UTF-8"), URLEncoder.encode(type, "UTF-8"), URLEncoder.encode(((isDefault)? "1": "0") + profileID + ":" +profileNames, "UTF-8"), String.valueOf(adapterID));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
	
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from update Server Adapter Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in updateServerAdapterData Exception: " + e.toString());
		}
		return rslt;		
	}
	
	/**
	 * Sends the adapter, profile and sub unit ids as three separate query parameters and returns
	 * the server's String reply.
	 */
	public String linkServerAdapterToSubUnit(int serverAdapterID, int profileID, int subUnitID)
	{
		String rslt = null;
		String aURL = MessageFormat.format(linkServerAdapterToSubUnit, modelConfigHostURL, String.valueOf(serverAdapterID), String.valueOf(profileID), String.valueOf(subUnitID));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from link Server Adapter to SubUnit");
		}
		return rslt;
	}

	/**
	 * Takes no arguments and returns every linked server adapter as one list.
	 */
	public ArrayList<ServerAdapter> getLinkedServerAdaptersToSubUnits()
	{
		ArrayList<ServerAdapter> rslt = null;
		String aURL = MessageFormat.format(getLinkedServerAdaptersToSubUnits, modelConfigHostURL);
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )
	
		{
			rslt = (ArrayList<ServerAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Linked Server Adapters To Sub Units");
		}
		return rslt;
	}
	
	/**
	 * Uses the same three ids as linkServerAdapterToSubUnit, so removing a link needs the same
	 * adapter, profile and sub unit triple that created it.
	 */
	public String deleteServerAdapterLinkToSubUnit(int serverAdapterID, int profileID, int subUnitID)
	{
		String rslt = null;
		String aURL = MessageFormat.format(deleteServerAdapterLinkToSubUnits, modelConfigHostURL, String.valueOf(serverAdapterID), String.valueOf(profileID), String.valueOf(subUnitID));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from delete Server Adapter link to SubUnit");
		}
		return rslt;
	}
	
	/**
	 * Checks hpMap before making a request. The first call for "hostA" fetches and stores the
	 * list; later calls for "hostA" return that same list object without any request, so changes a
	 * caller makes to it are seen by every later caller.
	 */
	public ArrayList<AdapterProfile> getLoadProfileDataByHostName(String hostName)
	{		
		ArrayList<AdapterProfile> rslt = null;
		// A failed fetch is never stored, so a miss here retries the request on the next call.
		if(hpMap.get(hostName) == null){
			// The host name is inserted as given, without URL encoding, unlike the text arguments
			// elsewhere in this class.
			String aURL = MessageFormat.format(getLoadProfileData, modelConfigHostURL, hostName);
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<AdapterProfile>) obj;
				// Only a successfully cast list reaches the cache, so a stored value is never null
				// and the get() check above reliably detects a miss.
				hpMap.put(hostName, rslt);
			}
			else
			{
				System.out.println("Invalid Results returned from get Load Profile Data by Host Name");
			}
		}else{
			rslt = hpMap.get(hostName);
		}
		return rslt;
	}
	
	/**
	 * Fetches all client adapters, following the same format, call and cast pattern as
	 * getAllServerAdapterData.
	 */
	public ArrayList<ClientAdapter> getAllClientAdapterData()
	{
		ArrayList<ClientAdapter> rslt = null;
		String aURL = MessageFormat.format(getAllClientAdapterData, modelConfigHostURL);
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )

		{
			rslt = (ArrayList<ClientAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get all Client Adapter Data");
		}
		return rslt;
	}
	
	/**
	 * The name is UTF-8 URL-encoded. A null name throws inside the try block, which prints a
	 * message and returns null.
	 */
	public ArrayList<ClientAdapter> getClientAdapterDataByName(String name)
	{
		ArrayList<ClientAdapter> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getClientAdapterDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<ClientAdapter>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Client Adapter Data by Name");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getClientAdapterDataByName Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * The endpoint is encoded before substitution, and any encoding failure or null argument is
	 * caught, giving a null result.
	 */
	public ArrayList<ClientAdapter> getClientAdapterDataByEndpoint(String endpoint)
	{
		ArrayList<ClientAdapter> rslt = null;
		try
		{
			String aURL = MessageFormat.format(getClientAdapterDataByEndpoint, modelConfigHostURL, URLEncoder.encode(endpoint, "UTF-8"));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof ArrayList<?> )
	
			{
				rslt = (ArrayList<ClientAdapter>) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from get Client Adapter Data by Endpoint");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in getClientAdapterDataByEndpoint Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * The id is formatted with String.valueOf, so large ids are not grouped by MessageFormat.
	 */
	public ArrayList<ClientAdapter> getClientAdapterDataById(int id)
	{
		ArrayList<ClientAdapter> rslt = null;
		String aURL = MessageFormat.format(getClientAdapterDataById, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )
	
		{
			rslt = (ArrayList<ClientAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Client Adapter Data by ID");
		}
		return rslt;
	}
	
	/**
	 * Returns the server's String reply for the delete, or null.
	 */
	public String deleteClientAdapterDataById(int id)
	{
		String rslt = null;
		String aURL = MessageFormat.format(deleteClientAdapterData, modelConfigHostURL, String.valueOf(id));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from delete Client Adapter Data by ID");
		}
		return rslt;
	}
		
	/**
	 * Only the name and the endpoint are sent. Both are encoded, so a null in either is caught and
	 * the method returns null.
	 */
	public String createClientAdapterData(String name, String endpoint)
	{
		String rslt = null;
		try
		{			
			String aURL = MessageFormat.format(createClientAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(endpoint, "UTF-8"));		
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
	
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from create Client Adapter Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in createClientAdapterData Exception: " + e.toString());
		}
		return rslt;		
	}
	
	/**
	 * The adapter id goes last, at {3}, after the encoded name and endpoint.
	 */
	public String updateClientAdapterData(String name, String endpoint, int adapterID)
	{
		String rslt = null;
		try
		{			
			String aURL = MessageFormat.format(updateClientAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(endpoint, "UTF-8"), String.valueOf(adapterID));
			Object obj = makeObjectURLCall(aURL);
			if( obj != null && obj instanceof String )
	
			{
				rslt = (String) obj;
			}
			else
			{
				System.out.println("Invalid Results returned from update Client Adapter Data");
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in updateClientAdapterData Exception: " + e.toString());
		}
		return rslt;		
	}
	
	/**
	 * Unlike the server adapter link, this link has no profile id, only the client adapter id and
	 * the sub unit id.
	 */
	public String linkClientAdapterToSubUnit(int clientAdapterID, int subUnitID)
	{
		String rslt = null;
		String aURL = MessageFormat.format(linkClientAdapterToSubUnit, modelConfigHostURL, String.valueOf(clientAdapterID), String.valueOf(subUnitID));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from link Client Adapter to SubUnit");
		}
		return rslt;
	}
	
	/**
	 * Returns the linked client adapters across all sub units; getLinkedClientAdaptersToSubUnits
	 * narrows this to one sub unit.
	 */
	public ArrayList<ClientAdapter> getAllLinkedClientAdaptersToSubUnits()
	{
		ArrayList<ClientAdapter> rslt = null;
		String aURL = MessageFormat.format(getAllLinkedClientAdaptersToSubUnits, modelConfigHostURL);
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )
	
		{
			rslt = (ArrayList<ClientAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get All Linked Client Adapters To Sub Units");
		}
		return rslt;
	}
	
	/**
	 * Sends the single sub unit id and expects a list of the client adapters linked to it.
	 */
	public ArrayList<ClientAdapter> getLinkedClientAdaptersToSubUnits(int subUnitID)
	{
		ArrayList<ClientAdapter> rslt = null;
		String aURL = MessageFormat.format(getLinkedClientAdaptersToSubUnits, modelConfigHostURL, String.valueOf(subUnitID));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof ArrayList<?> )
	
		{
			rslt = (ArrayList<ClientAdapter>) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from get Linked Client Adapters To Sub Units");
		}
		return rslt;
	}	
	
	/**
	 * Takes the same pair of ids as linkClientAdapterToSubUnit to remove that link.
	 */
	public String deleteClientAdapterLinkToSubUnit(int clientAdapterID, int subUnitID)
	{
		String rslt = null;
		String aURL = MessageFormat.format(deleteClientAdapterLinkToSubUnits, modelConfigHostURL, String.valueOf(clientAdapterID), String.valueOf(subUnitID));
		Object obj = makeObjectURLCall(aURL);
		if( obj != null && obj instanceof String )
	
		{
			rslt = (String) obj;
		}
		else
		{
			System.out.println("Invalid Results returned from delete Client Adapter link to SubUnit");
		}
		return rslt;
	}

	/**
	 * Returns the same instance as getDefault_2, typed as RSMVisualRequestHelper, so code that
	 * works with the superclass type still triggers the host URL setup.
	 */
	public static RSMVisualRequestHelper getDefault()
	{
		return getDefault_2();
	}
}
