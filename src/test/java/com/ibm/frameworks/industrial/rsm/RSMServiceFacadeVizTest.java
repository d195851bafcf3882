package com.ibm.frameworks.industrial.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import java.util.HashMap;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.cache.DistributedObjectCache;

/**
 * The RSM facade's requests end to end: the facade reads the visualizer services, which serve the
 * plant model, at the URLs of its RSM component properties (rsmTreeDataUrl, rsmTreeObjUrl; the
 * RSMMessageBundle defaults name port 9080), here set to the port this start took.
 */
public class RSMServiceFacadeVizTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// Only the call's side effect is needed: the rsm map must be in the properties cache
		// before it is read below.
		MessageHelper.getFormattedMessage(MessageHelper.rsm, "rsmTreeDataUrl", null);
		DistributedObjectCache properties = (DistributedObjectCache) new InitialContext().lookup(MessageHelper.propertiesCache);
		@SuppressWarnings("unchecked")
		HashMap<String, String> rsm = (HashMap<String, String>) properties.get(MessageHelper.rsm);
		String base = "http://localhost:" + appserver.Start.httpPort() + "/IndFrwsVizServices";
		rsm.put("rsmTreeDataUrl", base + "/data");
		rsm.put("rsmTreeObjUrl", base + "/obj");
		// The map is written back to the cache so the facade's later reads take these URLs.
		properties.put(MessageHelper.rsm, rsm);
	}

	static RSMServiceFacadeLocal facade() throws Exception {
		return ((RSMServiceFacadeLocalHome) new InitialContext().lookup("ejb/RSMServiceFacade")).create();
	}

	/**
	 * Searches direct children only. A missing id fails the test, naming both the id and the
	 * parent.
	 */
	static ListNodeElement child(ListNodeElement parent, String id) {
		for (Object c : parent.getChildren()) {
			if (id.equals(((ListNodeElement) c).getInfo().getId().getId())) {
				return (ListNodeElement) c;
			}
		}
		throw new AssertionError(id + " not under " + parent.getInfo().getId().getId());
	}

	/** The tree is loaded in the background: asked again, it holds the plant's enterprises. */
	@Test
	public void treeFromTheVisualizer() throws Exception {
		RSMServiceFacadeLocal f = facade();
		f.flushRSMTreeDefinition();
		// Polls for up to 100 × 100 ms = 10 s while the background load runs. If the tree never
		// arrives, the loop ends anyway and the assertion below reports "no tree".
		for (int i = 0; i < 100 && RSMTreeSingleton.getDefault().getRootNode() == null; i++) {
			Thread.sleep(100);
		}
		ListNodeElement root = f.getRSMTreeDefinition("admin");
		assertNotNull("no tree", root);
		// The path from the root runs through the enterprises folder and NorthSeaOil down to
		// System14.
		ListNodeElement sea = child(child(root, "local:folder/enterprises"), "uib:NorthSeaOil");
		assertEquals("System 14", child(sea, "uib:System14").getInfo().getLabel());
	}

	@Test
	public void subTreeFromTheVisualizer() throws Exception {
		// The sub-tree is asked for directly, whether or not the full tree has loaded.
		ListNodeElement sub = facade().getSubTreeDefinition("uib:System13");
		assertEquals("Shutdown Valve", child(sub, "uib:SDV1302").getInfo().getType());
	}

	/** Parent-tree and unknown-node requests on the studio's queue, answered by correlation id. */
	@Test
	public void parentTreeAndUnknownNodeThroughTheQueue() throws Exception {
		// A parent request for a node answers with the tree from the top enterprises folder down.
		ListNodeElement top = (ListNodeElement) ask("getParentNodeData", "uib:FT184");
		assertEquals("local:folder/enterprises", top.getInfo().getId().getId());
		assertEquals("System 14", child(child(top, "uib:NorthSeaOil"), "uib:System14").getInfo().getLabel());
		ListNodeElement node = (ListNodeElement) ask("getUnknownNodeData", "uib:P1401");
		// The label comes back exactly as the model holds it, inner spaces included.
		assertEquals("14-P    1401", node.getInfo().getLabel());
	}

	private static Object ask(String type, String rsmid) throws Exception {
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("MsgType", "PNID");
		hm.put("typeRequest", type);
		hm.put("rsmid", rsmid);
		hm.put("userName", "admin");
		return JMSBaseHelper.getDefault().makeObjectCall(hm, null);
	}
}
