package com.ibm.frameworks.industrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.config.ConfigurationData;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two extended model servlets over HTTP from the start, at the URLs the studio's
 * ExtendedModelRequestHelper builds, on the pump line configuration (test resource pumpline).
 */
public class ExtendedModelServletTest {

	private static ExtendedModelUpdaterLocal updater;

	@BeforeClass
	public static void boot() throws Exception {
		// importPumpLine also boots the container and replaces every stored configuration with the
		// pump line.
		updater = ExtendedModelUpdaterTest.importPumpLine();
	}

	/** The response object (the servlets write it with an ObjectOutputStream, JSON as a String). */
	private static Object get(String servlet, String query) throws Exception {
		// IndFrwksExtendedModelAppWeb is the web module's context root.
		URL url = new URL("http://localhost:" + appserver.Start.httpPort() + "/IndFrwksExtendedModelAppWeb/" + servlet + "?" + query);
		HttpURLConnection c = (HttpURLConnection)url.openConnection();
		assertEquals(200, c.getResponseCode());
		// Even JSON answers arrive Java-serialized, as a String object.
		ObjectInputStream in = new ObjectInputStream(c.getInputStream());
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	@Test
	public void messagesAreListedAsJson() throws Exception {
		// The trailing & lets rqstType follow the given parameters.
		assertMessagesListedAsJson("responseType=json&");
	}

	/** Without a responseType both servlets answer in JSON. */
	@Test
	public void messagesAreListedAsJsonWithoutAResponseType() throws Exception {
		assertMessagesListedAsJson("");
	}

	/** Both servlets list their messages in JSON, asked with the given parameters before rqstType. */
	private void assertMessagesListedAsJson(String parameters) throws Exception {
		String json = (String)get("ExtendedModelServlet", parameters + "rqstType=getGBOMessages");
		assertTrue(json, json.contains("\"name\":\"PumpRequest\""));
		json = (String)get("ExtendedModelUpdater", parameters + "rqstType=getASBOMessages");
		assertTrue(json, json.contains("\"name\":\"PumpEvent\""));
	}

	/** PumpCheck's line is followed by Line2, which has no process points. */
	@Test
	public void nextProcessPointsOfAPointAreListed() throws Exception {
		// An empty array: PumpCheck is followed by Line2, which has no process points.
		assertArrayEquals(new String[0], (String[])get("ExtendedModelServlet", "responseType=object&rqstType=getNextProcessPointNames&processPointName=PumpCheck"));
	}

	@Test
	public void configurationIsExportedAndUpdated() throws Exception {
		ConfigurationData data = (ConfigurationData)get("ExtendedModelUpdater", "responseType=object&rqstType=exportConfiguration");
		assertEquals("Flow10", data.getProcesses().get(0).getName());
		// Changes PumpCheck's input format in the shared updater, so other tests in the class see
		// it.
		assertEquals("Successful", get("ExtendedModelServlet", "responseType=object&rqstType=updateProcessPointInputFormat&processPointName=PumpCheck&format=json"));
		assertEquals("json", ((com.ibm.frameworks.industrial.tree.ProcessPointVO)updater.getProcessPointAndEventMap().get("PumpCheck")).getInputFormatType());
	}

	@Test
	public void webServiceOfAWsdlIsAdded() throws Exception {
		String wsdl = getClass().getResource("/pumpline/Orders.wsdl").toString().replace("file:/", "file:///");
		String query = "responseType=object&rqstType=addWebServices&urls=" + URLEncoder.encode(wsdl, "UTF-8");
		Object result = get("ExtendedModelServlet", query);
		// Up to 50 retries 100 ms apart, about five seconds plus request time.
		for (int i = 0; i < 50 && !"Successful".equals(result); i++) {
			Thread.sleep(100); // the first request starts reading the WSDL in the background
			result = get("ExtendedModelServlet", query);
		}
		assertEquals("Successful", result);
		String json = (String)get("ExtendedModelServlet", "responseType=json&rqstType=getWebServices");
		assertTrue(json, json.contains("\"operation\":\"placeOrder\"") && json.contains("\"url\":\"" + wsdl + "\""));
	}
}
