package com.ibm.iif.adapter.serveradapter;

import static org.junit.Assert.assertEquals;

import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.masa.workers.MASACacheClient;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The adapter's facade reads the model mapping cache through its remote interface and reformats
 * what it gets; the cached list stays as it was, so every browse sees the same instances.
 */
public class ModelMappingServiceFacadeTest {

	static final long ADAPTER = 1577;

	@BeforeClass
	public static void setUp() throws Exception {
		appserver.Start.boot();
		ModelInstanceVO plant = new ModelInstanceVO();
		plant.setResourceID("1-2-3-21");
		plant.setParentResourceID("null");
		plant.setTypeResourceID("1-2-3-21");
		plant.setPathName("Plant");
		ModelInstanceListVO instances = new ModelInstanceListVO();
		instances.addModelInstanceVO(plant);
		new MASACacheClient().updateCache(ADAPTER, instances);
	}

	@Test
	public void everyBrowseGetsTheInstancesReformattedOnce() throws Exception {
		ModelMappingServiceFacade facade = new ModelMappingServiceFacade();
		// Two passes: if the facade reformatted the cached list in place, the second pass would
		// see already converted IDs.
		for (int i = 0; i < 2; i++) {
			ModelInstanceVO plant = facade.getModelInstanceListVO(ADAPTER).getModelInstanceVO().get(0);
			// Each part of "1-2-3-21" becomes eight hex digits, so 21 becomes 00000015.
			assertEquals("{00000001-00000002-00000003-00000015}", plant.getResourceID());
			// The path name gets the "IECTC57PhysicalModel:" prefix.
			assertEquals("IECTC57PhysicalModel:Plant", plant.getPathName());
		}
	}
}
