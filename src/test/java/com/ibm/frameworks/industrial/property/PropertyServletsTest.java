/*
 * Checks the property servlets as the studio calls them: GET requests whose query names a
 * rqstType, each answered with one Java-serialized object. ask() builds the URL, requires status
 * 200 and deserializes the reply; values() turns a list of UserProperties into
 * user:name=value/type strings so whole lists can be compared. The user-property and
 * role-perspective tests use nanoTime-based ids to stay apart from other runs. The last two tests
 * go through RSMPropertyRequestHelper after pointing RSMVisualRequestHelper at the local server.
 */
package com.ibm.frameworks.industrial.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.ui.util.RSMPropertyRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Configuration properties, user properties and role perspectives kept through the property servlets over HTTP, as the studio asks them. */
public class PropertyServletsTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/**
	 * Query text is appended without encoding, so callers pass only values that are valid in a URL
	 * as they are.
	 */
	private static Object ask(String servlet, String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort()
				+ "/IndFrwksPropertiesConfigurator/" + servlet + "?" + query).openConnection();
		assertEquals(200, c.getResponseCode());
		// Reads one serialized object; callers cast it to what the request returns, such as a
		// message String or a List.
		try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
			return in.readObject();
		}
	}

	@SuppressWarnings("unchecked")
	private static List<String> values(Object list) {
		List<String> v = new ArrayList<String>();
		for (UserProperties p : (List<UserProperties>) list) {
			// E.g. user u1, parameter theme, value light and type UserProperties give
			// u1:theme=light/UserProperties.
			v.add(p.getUserId() + ":" + p.getParmName() + "=" + p.getParmValue() + "/" + p.getParmType());
		}
		return v;
	}

	@Test
	public void userPropertyCreatedUpdatedListedDeleted() throws Exception {
		String user = "u" + System.nanoTime();
		// A create answers with a message whose code starts with CDIIC120; only that prefix is
		// checked.
		assertTrue(((String) ask("UserPropertyServlet", "rqstType=createUserProperty&userid=" + user + "&parmname=theme&parmvalue=dark"))
				.startsWith("CDIIC120"));
		ask("UserPropertyServlet", "rqstType=createUserProperty&userid=" + user + "&parmname=lang&parmvalue=en");
		ask("UserPropertyServlet", "rqstType=updateUserProperty&userid=" + user + "&parmname=theme&parmvalue=light");
		List<String> mine = values(ask("UserPropertyServlet", "rqstType=findPropertyByUser&userid=" + user));
		// Two rows, not three, because updating theme replaces its value instead of adding a row.
		assertEquals(2, mine.size());
		assertTrue(mine.contains(user + ":theme=light/UserProperties"));
		// This request names no user and returns rows of all users, so the list is searched for
		// this user's lang row.
		assertTrue(values(ask("UserPropertyServlet", "rqstType=findAllUserPropertiesByType")).contains(user + ":lang=en/UserProperties"));
		ask("UserPropertyServlet", "rqstType=deleteUserProperty&userid=" + user + "&parmname=lang");
		assertEquals(1, values(ask("UserPropertyServlet", "rqstType=findPropertyByUser&userid=" + user)).size());
		ask("UserPropertyServlet", "rqstType=deleteAllUserProperties&userid=" + user);
		assertEquals(0, values(ask("UserPropertyServlet", "rqstType=findPropertyByUser&userid=" + user)).size());
	}

	/** Role perspectives are user properties of their own type: a user of the role's name does not see them. */
	@Test
	public void rolePerspectiveKeptApartFromUserProperties() throws Exception {
		String role = "r" + System.nanoTime();
		ask("RolePerspectiveServlet", "rqstType=createRolePerspective&role=" + role + "&parmname=persp&parmvalue=Operations");
		ask("RolePerspectiveServlet", "rqstType=updateRolePerspective&role=" + role + "&parmname=persp&parmvalue=Maintenance");
		assertEquals("[" + role + ":persp=Maintenance/RolePerspective]",
				values(ask("RolePerspectiveServlet", "rqstType=findPerspectiveByRole&role=" + role)).toString());
		// Asking the user servlet with the role's name finds nothing, so perspectives are not
		// returned as that user's properties.
		assertEquals(0, values(ask("UserPropertyServlet", "rqstType=findPropertyByUser&userid=" + role)).size());
		ask("RolePerspectiveServlet", "rqstType=deleteRolePerspective&role=" + role + "&parmname=persp");
		assertEquals(0, values(ask("RolePerspectiveServlet", "rqstType=findPerspectiveByRole&role=" + role)).size());
	}

	/** The studio's property editor: categories, then a property created, updated, found by category and deleted. */
	@Test
	@SuppressWarnings("unchecked")
	public void studioPropertyHelperKeepsAConfigurationProperty() throws Exception {
		// Sets the host and port the studio helpers send their requests to, here the booted
		// server.
		RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
		RSMPropertyRequestHelper helper = RSMPropertyRequestHelper.getInstance();
		String key = "k" + System.nanoTime();
		assertTrue(((List<String>) helper.getCategoryList()).contains("BINDINGCONFIG"));
		assertTrue(helper.createProperty("BINDINGCONFIG", key, "v1").startsWith("CDIIC120"));
		helper.updateProperty("BINDINGCONFIG", key, "v2");
		List<String> found = new ArrayList<String>();
		for (ConfigurationProperties p : (List<ConfigurationProperties>) helper.findPropertyByCategory("BINDINGCONFIG")) {
			found.add(p.getCategory() + ":" + p.getKeyname() + "=" + p.getValue());
		}
		assertTrue(found.contains("BINDINGCONFIG:" + key + "=v2"));
		helper.deleteProperty("BINDINGCONFIG", key);
		// After the delete, no property in any category may carry the key.
		for (ConfigurationProperties p : (List<ConfigurationProperties>) helper.findAllProperties()) {
			assertTrue(!key.equals(p.getKeyname()));
		}
	}

	/** A value with spaces, as a user types it, is stored as given. */
	@Test
	@SuppressWarnings("unchecked")
	public void studioPropertyValueWithSpacesIsKept() throws Exception {
		RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
		RSMPropertyRequestHelper helper = RSMPropertyRequestHelper.getInstance();
		String key = "k" + System.nanoTime();
		// The spaces in the value must come back unchanged.
		assertTrue(helper.createProperty("BINDINGCONFIG", key, "Pump house 2").startsWith("CDIIC120"));
		List<String> found = new ArrayList<String>();
		for (ConfigurationProperties p : (List<ConfigurationProperties>) helper.findPropertyByCategory("BINDINGCONFIG")) {
			found.add(p.getKeyname() + "=" + p.getValue());
		}
		// The row is deleted before the assertion, so a failed value check does not leave it
		// behind.
		helper.deleteProperty("BINDINGCONFIG", key);
		assertTrue(found.toString(), found.contains(key + "=Pump house 2"));
	}
}
