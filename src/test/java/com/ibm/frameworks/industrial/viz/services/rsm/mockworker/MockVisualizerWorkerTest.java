/*
 * Boots the server and loads the visualizer configuration, then calls MockVisualizerWorker
 * directly without HTTP. The tests check the fixed answers it gives: measurements for each node
 * asked, connections for one node, the tree roots for a user, and the expansion of a node into
 * associations.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.mockworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceMeasurementsDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;

/**
 * The mock visualizer worker (the RsmWorker a visualizer configuration may name instead of the
 * model server's): its answers for the nodes asked about.
 */
public class MockVisualizerWorkerTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		VisualizerConfiguration.initialise();
	}

	/** Only transmitters have a measurement, named after the node; other nodes are answered unsuccessfully. */
	@Test
	public void measurementsOfTheNodesAskedFor() throws Exception {
		// There is one answer per node asked, in order. 152:946 is a production unit and comes
		// back unsuccessful with a message.
		ResourceMeasurementsDto[] m = new MockVisualizerWorker().getMeasurements(new String[] {"143:967", "152:946"}).getMeasurements();
		assertEquals(2, m.length);
		MeasurementDto measurement = m[0].getMeasurementsForResource()[0];
		// For 143:967 the measurement ID is the node ID plus "-m10" and its value ID is the node
		// ID plus "-m11".
		assertEquals("143:967-m10", measurement.getMeasurementId().getId());
		assertEquals("143:967-m11", measurement.getValueIds()[0].getValueId().getId());
		assertFalse(m[1].isSuccess());
		assertEquals("No measurement for ProductionUnit", m[1].getMessage());
	}

	/** A connection to another element carries the path between; a free connection has no far end. */
	@Test
	public void connectionsOfOneNodeOnly() throws Exception {
		ConnectedPrimaryElementDto[] c = new MockVisualizerWorker().listConnectedEquipment(new String[] {"143:967"}).getConnectedEquipment();
		assertEquals(2, c.length);
		assertEquals("142:968", c[0].getConnectedToId().getId());
		// The first connection reaches 142:968 through a path of seven entries, while the second
		// connection has no far end.
		assertEquals(7, c[0].getConnectionPath().length);
		assertNull(c[1].getConnectedToId());
		// Asking about two nodes fails the whole response, and it then carries no connection list.
		GetConnectedEquipmentResponseDto two = new MockVisualizerWorker().listConnectedEquipment(new String[] {"143:967", "144:966"});
		assertFalse(two.isSuccess());
		assertNull(two.getConnectedEquipment());
	}

	@Test
	public void treeRootsAndExpansion() throws Exception {
		// The first root has no parent, and the fifth, Enterprise Asia, starts collapsed.
		VisualizerElementDto[] tree = new MockVisualizerWorker().getTreeNodes("viz24-nobody").getElements();
		assertEquals("10:10", tree[0].getInfo().getId().getId());
		assertNull(tree[0].getParentId());
		assertEquals("Enterprise Asia", tree[4].getInfo().getLabel());
		assertFalse(tree[4].isExpanded());
		// The second association of 100:999's expansion holds its units. 143:967 expands to no
		// associations at all.
		VisualizerElementDto[] units = new MockVisualizerWorker().expandNodes(new String[] {"100:999"})
				.getNodesForAssociation()[1].getElements();
		assertEquals("North Sea", units[0].getInfo().getLabel());
		assertTrue(new MockVisualizerWorker().expandNodes(new String[] {"143:967"}).getNodesForAssociation().length == 0);
	}
}
