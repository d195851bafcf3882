/*
 * Exercises the business-event attribute facade through a remote bean: attribute definitions are
 * created, found by event group, updated, deleted, and refused when duplicated. Each test builds
 * its group name from System.nanoTime, so its definitions do not collide with those of earlier
 * runs. A second group holding the same attribute name shows that updates and deletes reach only
 * the named group.
 */
package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacade;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeHome;

import java.sql.Timestamp;
import java.util.Collection;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Business event attribute definitions kept through the business-event facade. */
public class SolMgrBizEventFacadeTest {

	/**
	 * Created once in boot and shared by both tests.
	 */
	private static SolMgrBizEventFacade facade;

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/solmgr/event/attributes/facade/SolMgrBizEventFacadeHome");
		facade = ((SolMgrBizEventFacadeHome) PortableRemoteObject.narrow(home, SolMgrBizEventFacadeHome.class)).create();
	}

	/**
	 * The stored name is the short name plus "Attr", and the short name becomes the well-known
	 * name; lookups pass null for both name and type.
	 */
	private static SolMgrBizEventDefinition attribute(String group, String shortName, String type) {
		SolMgrBizEventDefinition d = new SolMgrBizEventDefinition();
		d.setEventGroup(group);
		d.setAttributeName(shortName + "Attr");
		d.setAttributeWellKnownName(shortName);
		d.setAttributeDataType(type);
		d.setLastModTS(new Timestamp(System.currentTimeMillis()));
		return d;
	}

	/**
	 * Fails with the collection's text unless it holds exactly one element, then returns that
	 * element.
	 */
	private static SolMgrBizEventDefinition only(Collection<SolMgrBizEventDefinition> c) {
		assertEquals(c.toString(), 1, c.size());
		return c.iterator().next();
	}

	@Test
	public void attributesAreAddedFoundUpdatedAndDeletedByGroup() throws Exception {
		// A nanosecond group name is new on each run, so rows from earlier runs do not add to the
		// counts.
		String group = "Group" + System.nanoTime();
		facade.createABusinessEvtAttribute(attribute(group, "Batch", "String"));
		facade.createABusinessEvtAttribute(attribute("Other" + group, "Batch", "date"));

		SolMgrBizEventDefinition found = only(facade.findAllAttributesByEvtGrp(attribute(group, null, null)));
		// The combined form is the well-known name with the data type in brackets: Batch and
		// String give Batch[String].
		assertEquals("Batch[String]", found.getAttributeNameWithType());
		assertEquals("BatchAttr", found.getAttributeName());

		// The update is matched by group and short name, and only the data type changes.
		facade.updateABusinessEvtAttribute(attribute(group, "Batch", "int"));
		assertEquals("int", only(facade.findAllAttributesByEvtGrp(attribute(group, null, null))).getAttributeDataType());
		assertEquals("date", only(facade.findAllAttributesByEvtGrp(attribute("Other" + group, null, null))).getAttributeDataType());

		// Deleting needs no type; the other group's attribute remains, as the count of 1 shows.
		facade.deleteABusinessEvtAttribute(attribute(group, "Batch", null));
		assertEquals(0, facade.findAllAttributesByEvtGrp(attribute(group, null, null)).size());
		assertEquals(1, facade.findAllAttributesByEvtGrp(attribute("Other" + group, null, null)).size());
	}

	/** An attribute is known by its group and short name: a second one of the same name is refused. */
	@Test
	public void sameAttributeTwiceIsRefused() throws Exception {
		String group = "Group" + System.nanoTime();
		facade.createABusinessEvtAttribute(attribute(group, "Temp", "double"));
		try {
			// The same group and short name with another type must throw CommandException, and the
			// first definition's double type is kept.
			facade.createABusinessEvtAttribute(attribute(group, "Temp", "int"));
			fail("a second Temp attribute was added");
		} catch (CommandException expected) {
		}
		assertEquals("double", only(facade.findAllAttributesByEvtGrp(attribute(group, null, null))).getAttributeDataType());
	}
}
