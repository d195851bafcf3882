package com.ibm.iif.event.action.utility;

import com.ibm.eventmanagement.eventdefinition.EventDefinitionService;
import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.iif.event.utility.ServiceLocator;
import com.ibm.iif.utility.PropertyLoader;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.logging.Logger;

/**
 * 
 * this class find the topic to be used for an inbound event
 *
 */
public class TopicFinder {
	private static final Logger m_log = Logger.getLogger(TopicFinder.class.getName());

	private static final String SCENARIO_INSTANCE_KEY = "scenarioInstanceName";

	public String find(Map parameters) {
				
		String topicName = null;
		
		EventDefinitionService eventDefinition = new ServiceLocator()
		.getEventDefinitionService();

		//calculate topic name
		String scenarioInstanceName = (String) parameters.get(SCENARIO_INSTANCE_KEY); 
		try {
			ScenarioInstance scenarioInstance = eventDefinition
					.readScenarioInstanceDetails(scenarioInstanceName);
			String category = eventDefinition.readScenarioInstanceCategory(scenarioInstance);
			EventInstance[] eventInstances = eventDefinition
					.readEventInstances(scenarioInstance);
			PropertyLoader pl = new PropertyLoader();
			String iDA_URL = pl.getCommonEnterprisePathEndpoint()
					+ "?fromNodeIds="
					+ encode(toString(eventInstances));

			// Query the common enterprise path endpoint for the event instance ids
			JSONArray pathElements = (JSONArray) ((JSONObject) JSONArray
					.parse(makeURLCall(iDA_URL)).get(0)).get("enterprisePath");

			//formulate commonPath
			String commonPath = formPath(pathElements);
			
			// For example, category "fin", path "a/b" and instance 7 give the topic "fin/a/b/7".
			topicName = category+'/'+commonPath+'/'+scenarioInstance.getInstanceId();
			m_log.info("Topic Name: " + topicName);

		} catch (RemoteException re) {
			m_log.severe(re.getMessage());
		} catch (MalformedURLException e) {
			m_log.severe(e.getMessage());
		} catch (IOException e) {
			m_log.severe(e.getMessage());
		}

		// The result is null when a remote, URL or IO error occurred; those errors are only
		// logged.
		return topicName;
	}

	private String formPath(JSONArray pathElements) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < pathElements.size(); i++) {
			builder.append(pathElements.get(i)).append('/');
		}

		// Drops the trailing '/'; ["a","b"] gives "a/b". An empty array makes the index -1 and
		// throws.
		return builder.substring(0, builder.length() -1);
	}

	private String toString(EventInstance[] eventInstances) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < eventInstances.length; i++) {
			builder.append(eventInstances[i].getEventInstanceId())
					.append(',');
		}
		// Drops the trailing comma; ids 3 and 5 give "3,5". No instances makes the index -1 and
		// throws.
		return builder.substring(0, builder.length() - 1);
	}

	/**
	 * Makes the provided URL call.
	 * 
	 * @param itheURL
	 *            The URL call to be made
	 */
	public String makeURLCall(String itheURL) {
		String result = new String();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		String theURL = itheURL.trim();
		try {
			URL getUrl = new URL(theURL);
			URLConnection con = getUrl.openConnection();
			con.setUseCaches(false);
			InputStream inStream = con.getInputStream();
			int count = 256;
			byte[] byteData = new byte[0];
			int value;
			// The response is read one byte at a time into 256-byte chunks. Each full chunk is
			// collected when the next byte arrives, and the partial tail is collected after the
			// loop. The bytes are decoded once, with the platform default charset, at the end.
			while ((value = inStream.read()) > -1) {
				if (count > 255) {
					buf.write(byteData, 0, byteData.length);
					byteData = new byte[256];
					count = 0;
				}
				byteData[count++] = (byte) value;
			}
			if (count > 0) {
				buf.write(byteData, 0, count);
			}
			inStream.close();
		} catch (Exception e) {
			// On any failure, the text read so far (possibly empty) is returned instead of an
			// exception.
			System.out.println("Exception for URL: " + itheURL
					+ " occurred: " + e.toString());
		}
		result += new String(buf.toByteArray());
		return result;
	}

	private String encode(String str) {
		try {
			// The comma-separated id list is URL-encoded so that it fits into one query parameter.
			str = URLEncoder.encode(str, "UTF-8");
		} catch (Exception ex) {
			return str;
		}
		return str;
	}
}
