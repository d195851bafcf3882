package com.ibm.frameworks.industrial.bp.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

/** The business process REST services from the start, as the studio asks them. */
public class BusinessProcessJsonMapperTest {

	/** The studio's mediation types: the input formats of the mediation handlers (mediationProps). */
	@Test
	public void studioGetsTheMediationTypes() throws Exception {
		appserver.Start.boot();
		// The helper sends its requests to this host and port, so the URL is set before
		// getDefault_2 is called.
		RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
		// The five formats are compared in this exact order.
		assertEquals("[crecord, jmsmapped, json, xcoupler, xmlstyle]",
				Arrays.toString(ExtendedModelRequestHelper.getDefault_2().getMeadiationTypes()));
	}
}
