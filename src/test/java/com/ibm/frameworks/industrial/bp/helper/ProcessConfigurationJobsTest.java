/*
 * Stores the Works configuration, in the studio's XMI form, as the only configuration, then runs
 * two helper jobs through the business process REST service and checks their effects.
 * installedProcessRuns installs the process flow with id _check, confirms the engine lists it, and
 * runs it as the business process of the rule SpotWeld through the server-side utilities bean.
 * operationReturnClassNameIsChanged changes an operation's return class name and reads it back by
 * converting the stored XMI again. removeConfiguration deletes the configuration and undeploys
 * CheckWeld0Process, the process name the install produces.
 */
package com.ibm.frameworks.industrial.bp.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.bpe.ProcessEngine;

import com.ibm.frameworks.industrial.DeploymentFacade;
import com.ibm.frameworks.industrial.DeploymentFacadeHome;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocal;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocalHome;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.converter.EMFConverter;
import com.ibm.frameworks.industrial.converter.EMFConverterHome;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilities;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilitiesHome;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.vo.CallParameters;
import com.ibm.frameworks.industrial.vo.ServiceParameter;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

/**
 * The business process helper's jobs on a configuration in the studio's format (test resource
 * bp/Works.xmi: the rule SpotWeld of the body shop triggers the process flow checkWeld, whose reply
 * is its vin with " welded"; the service Quality's operation recordWeld), stored as the only
 * configuration: a process is installed in the process engine and then run there as its rule's
 * business process, and a web service operation's return class name is changed.
 */
public class ProcessConfigurationJobsTest {

	/**
	 * Returns a new local bean on each call, as the other helper tests do.
	 */
	private static ExtendedModelUpdaterLocal updater() throws Exception {
		return ((ExtendedModelUpdaterLocalHome) new InitialContext().lookup("ejb/ExtendedModelUpdater")).create();
	}

	@BeforeClass
	public static void storeConfiguration() throws Exception {
		appserver.Start.boot();
		InputStream in = ProcessConfigurationJobsTest.class.getResourceAsStream("/bp/Works.xmi");
		String xmi = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		// the helper reads the current (first stored) configuration: this one alone
		for (ConfigurationElement each : updater().findAllConfigurations()) {
			updater().deleteTheConfigurations(each.getVersionName(), each.getVersionNumber());
		}
		ConfigurationData cd = new ConfigurationData();
		cd.setVersionName("Works");
		cd.setVersionLevel("1.0");
		updater().createTheConfiguration(cd);
		// The just created configuration is taken as current, and its data is replaced by the XMI
		// bytes in the mpssppw format.
		ConfigurationElement ce = updater().getCurrentConfigurationElement();
		ce.setFormat("mpssppw");
		ce.setConfigurationData(xmi.getBytes("UTF-8"));
		updater().updateTheConfiguration(null, ce);
	}

	@AfterClass
	public static void removeConfiguration() throws Exception {
		updater().deleteTheConfigurations("Works", "1.0");
		// Undeploys the process the install test put into the engine, by the name that test
		// checks.
		ProcessEngine.undeploy("CheckWeld0Process");
	}

	private static DeploymentFacade facade() throws Exception {
		// Looked up under the remote home's full JNDI name and narrowed before the cast.
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome");
		return ((DeploymentFacadeHome) PortableRemoteObject.narrow(home, DeploymentFacadeHome.class)).create();
	}

	/** A request of the business process REST services, answered by its first result. */
	private static JSONObject rest(String operation, String query) throws Exception {
		// The query string is appended as given, so callers must pass it already URL-safe.
		URL url = new URL("http://localhost:" + appserver.Start.httpPort() + "/IndFrwksPPWServerSideWeb/rest/" + operation + "?" + query);
		InputStream in = url.openStream();
		try {
			// Reads the whole response body, parses it as a JSON array and returns its first
			// element.
			return (JSONObject) JSONArray.parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).get(0);
		} finally {
			in.close();
		}
	}

	@Test
	public void installedProcessRuns() throws Exception {
		// returnCode comes back as a JSON number, so it is read through Number whatever its exact
		// type is.
		assertEquals(0, ((Number) rest("installAProcess", "id=_check").get("returnCode")).intValue());
		// After the install the engine lists exactly one application, checkWeld0.
		assertArrayEquals(new String[] { "checkWeld0" }, EAMConfigurationHelper.getDefault().getInstalledApplicationNames().getApplicationNames());

		// started as the process point's business process, with an input of its message
		ProcessPointVO spotWeld = facade().getCurrentLogicalTemplate().get(0).getProcessPoints()[0];
		assertEquals("SpotWeld", spotWeld.getProcessPointName());
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/ppwserverside/ServerSideUtilitiesHome");
		ServerSideUtilities utilities = ((ServerSideUtilitiesHome) PortableRemoteObject.narrow(home, ServerSideUtilitiesHome.class)).create();
		HashMap<String, Object> input = new HashMap<String, Object>();
		input.put("vin", "VIN-7");
		// Runs the point's process with the vin VIN-7 as input, and the call must name the process
		// CheckWeld0Process.
		CallParameters run = utilities.invokeBpelAsWebService(spotWeld, "SpotWeld|W-7", input);
		assertEquals("CheckWeld0Process", run.getOperName());
		HashMap<String, String> output = new HashMap<String, String>();
		// Output parameters are collected by name so the reply field ok and the error reason can
		// be checked.
		for (ServiceParameter p : run.getOutputParms()) {
			output.put(p.getName(), p.getStringValue());
		}
		// The flow appends " welded" to the vin, so VIN-7 gives VIN-7 welded.
		assertEquals("VIN-7 welded", output.get("ok"));
		assertEquals("Successful", output.get("IndFrwksErrorReason"));
	}

	@Test
	public void operationReturnClassNameIsChanged() throws Exception {
		// Changes the return class of the operation with id _record.
		assertEquals(0, ((Number) rest("changeWSOperReturnClassName", "id=_record&className=com.acme.quality.WeldRecord").get("returnCode")).intValue());

		// Taking the first configuration is enough because the setup left only one stored.
		ConfigurationElement ce = facade().findAllConfigurations().iterator().next();
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/converter/EMFConverterHome");
		EMFConverter converter = ((EMFConverterHome) PortableRemoteObject.narrow(home, EMFConverterHome.class)).create();
		// Converts the stored XMI text back into ConfigurationData to see what the change saved.
		ConfigurationData cd = converter.findConfigurationData(ce.getVersionName(), ce.getVersionNumber(), new String(ce.getConfigurationData(), "UTF-8"), ce.getVersionSuffix());
		// The first web service entry must be the operation recordWeld.
		ProcessInvokeActivityDefinitionVO operation = cd.getWebServices().get(0);
		assertEquals("recordWeld", operation.getOperation());
		assertEquals("com.acme.quality.WeldRecord", operation.getReturnClassName());
	}
}
