package com.ibm.frameworks.industrial.mm.unmapped;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The unmapped tag processor's parameters: its own bundle first, then the ModelMgmt properties. */
public class ParametersTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/** A parameter of the local bundle; one it lacks comes from the ModelMgmt category. */
	@Test
	public void localThenModelMgmt() throws Exception {
		// A key of the processor's own bundle.
		assertEquals("Enterprise", Parameters.getString(Constants.KEY_ENTERPRISE_NAME));
		// The local bundle lacks this key, so it is read from the ModelMgmt properties.
		assertEquals("iicbus", Parameters.getString("UIB_Bus_User"));
	}

	/** A message of the processor's bundle, and the marked key for one it lacks. */
	@Test
	public void messages() {
		assertEquals("CDIMM0228E: The work equipment has no URI.", Messages.getString(Constants.KEY_NO_WORKEQUIPMENT_URI));
		// A missing key comes back wrapped in exclamation marks, not as an exception.
		assertEquals("!NoSuchKey!", Messages.getString("NoSuchKey"));
	}
}
