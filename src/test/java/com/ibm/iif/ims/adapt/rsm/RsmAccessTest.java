/*
 * These tests exercise RsmAccess against the plant model loaded by RsmTestConfig.boot. They cover
 * a filtered class query, a containment association and join, an insert followed by an update
 * guarded by the old value, and the paging of a class's properties. All tests share one static
 * accessor, built once after the boot. The helpers nameIs, values and list build the request
 * objects the tests pass in. The update test puts the original name back in a finally block, so
 * later reads see the model unchanged.
 */
package com.ibm.iif.ims.adapt.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ContextNavigationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.swservices.exception.TransientException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RSM model access the generic service workers query with, on the model server stand-in
 * (GDAJNI) and its plant model: an enterprise, its production units.
 */
public class RsmAccessTest {

	/**
	 * Shared by every test in the class and created once, so no test may rely on the order in
	 * which JUnit runs the others.
	 */
	private static RsmAccess rsm;

	@BeforeClass
	public static void connect() throws Exception {
		// The boot runs before the accessor is constructed, the same order the other test classes
		// in this set follow.
		RsmTestConfig.boot();
		rsm = new RsmAccess();
	}

	/**
	 * Builds a leaf filter on the cim:IdentifiedObject.name property of classURI with the given
	 * value. The filter type, operator and data type are the fixed codes 1, 3 and 3 that every
	 * name filter in these tests uses.
	 */
	private static FilterNodeDto nameIs(String classURI, String name) {
		FilterNodeDto f = new FilterNodeDto();
		f.setFilterType(1);
		f.setClassName(classURI);
		f.setOperator(3);
		f.setDataType(3);
		f.setPropertyName("cim:IdentifiedObject.name");
		f.setPropertyValue(name);
		return f;
	}

	@Test
	public void filteredClassQueryFindsTheInstanceWithItsUriAndType() throws Exception {
		InstanceValuesForClassReqDto req = new InstanceValuesForClassReqDto("cim:Enterprise");
		req.setPropertyNames(new String[] { "cim:IdentifiedObject.name" });
		req.setFilterNodeDto(nameIs("cim:Enterprise", "North Sea OIL"));
		// The single match fits in one page, so the handle reports nothing more to come.
		InstanceValuesHandleDto found = rsm.getInstanceValueForClass(req);
		assertFalse(found.isMoreToCome());
		PropertyValueDto[] rows = found.getPropertyValueDto();
		assertEquals(1, rows.length);
		assertEquals("uib:NorthSeaOil", rows[0].getUri());
		// Each row carries the instance's rdf:type alongside the requested name property.
		assertEquals("cim:Enterprise", rows[0].getPropertyValue("rdf:type"));
		assertEquals("cim:Enterprise", rsm.getType("uib:NorthSeaOil"));
	}

	@Test
	public void associationAndJoinFollowContainment() throws Exception {
		AssociatedInstanceValuesReqDto req = new AssociatedInstanceValuesReqDto();
		req.setFromURI("uib:NorthSeaOil");
		req.setAssociationName("cim:PhysicalEntity.Contains_PhysicalEntity");
		req.setPropertyNames(new String[] { "cim:IdentifiedObject.name" });
		// The filter is on cim:ProductionUnit, so of the instances the enterprise contains only
		// the one named System 14 is returned.
		req.setFilter(nameIs("cim:ProductionUnit", "System 14"));
		PropertyValueDto[] units = rsm.getAssociatedInstanceValues(req).getPropertyValueDto();
		assertEquals(1, units.length);
		assertEquals("uib:System14", units[0].getUri());

		JoinDto join = new JoinDto();
		join.setJoinType(0);
		join.setClassURI("cim:Enterprise");
		join.setJoinURI("cim:PhysicalEntity.Contains_PhysicalEntity");
		join.setRightClassURI("cim:ProductionUnit");
		join.setLeftPropertiesURI(new String[] { "cim:IdentifiedObject.name" });
		join.setRightPropertiesURI(new String[] { "cim:IdentifiedObject.name" });
		ContextNavigationDto nav = new ContextNavigationDto();
		nav.setJoinDto(join);
		// Filter slot 0 is left null and slot 1 restricts the enterprise by name; the join is then
		// expected to give two rows, and the second is checked.
		nav.setFilterNodeDto(new FilterNodeDto[] { null, nameIs("cim:Enterprise", "North Sea OIL") });
		JoinInstanceHandleDto rows = rsm.getJoinValues(new ContextNavigationDto[] { nav });
		InstanceValueRespDto[] pairs = rows.getInstanceValueRespDto();
		// In each row, element 0 is the enterprise side and element 1 is the contained unit, which
		// also carries the association URI it was reached by.
		assertEquals(2, pairs.length);
		assertEquals("uib:NorthSeaOil", pairs[1].getPropertyValueDto()[0].getUri());
		assertEquals("uib:System14", pairs[1].getPropertyValueDto()[1].getUri());
		assertEquals("cim:PhysicalEntity.Contains_PhysicalEntity", pairs[1].getPropertyValueDto()[1].getAssocURI());
	}

	/**
	 * Takes alternating name and value arguments. An odd count drops the trailing name because the
	 * length is halved with integer division: ("a", "1", "b") gives names {"a"} and values {"1"}.
	 */
	private static PropertyValueDto values(String... nameValue) {
		PropertyValueDto v = new PropertyValueDto();
		String[] names = new String[nameValue.length / 2];
		String[] vals = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = nameValue[2 * i];
			vals[i] = nameValue[2 * i + 1];
		}
		v.setPropertyName(names);
		v.setPropertyValue(vals);
		return v;
	}

	@Test
	public void insertedInstanceIsFoundAndUpdatesAreGuardedByTheOldValue() throws Exception {
		// A null association array creates the area unlinked; the returned URI is what the name
		// query below must find.
		String uri = rsm.createAndAssociate("cim:Area", values("cim:IdentifiedObject.name", "Area_Test1"), null);
		InstanceValuesForClassReqDto req = new InstanceValuesForClassReqDto("cim:Area");
		req.setPropertyNames(new String[] { "cim:IdentifiedObject.name" });
		req.setFilterNodeDto(nameIs("cim:Area", "Area_Test1"));
		PropertyValueDto[] rows = rsm.getInstanceValueForClass(req).getPropertyValueDto();
		assertEquals(1, rows.length);
		assertEquals(uri, rows[0].getUri());

		PropertyValueDto before = values("cim:IdentifiedObject.name", "Coastal Gas");
		PropertyValueDto after = values("cim:IdentifiedObject.name", "Coastal Gas AS");
		// The arguments are the new values first and the old values after them; this call renames
		// "Coastal Gas" to "Coastal Gas AS".
		rsm.updateInstance("uib:CoastalGas", after, null, before, null);
		try {
			// Repeating the same call names "Coastal Gas" as the old value, which is no longer
			// stored, so a TransientException is expected.
			rsm.updateInstance("uib:CoastalGas", after, null, before, null);
			fail("update on a value no longer there accepted");
		} catch (TransientException expected) {
		} finally {
			// Swapping the before and after values restores the original name whether or not the
			// second call threw; the assertion below checks the restore.
			rsm.updateInstance("uib:CoastalGas", before, null, after, null);
		}
		assertEquals("Coastal Gas", rsm.getInstanceProperties(list("uib:CoastalGas"))[0]
				.getPropertyValue("cim:IdentifiedObject.name"));
	}

	/** The properties of a class come in pages of 100; a class with more gets all of them. */
	@Test
	public void classWithMoreThanAPageOfPropertiesGetsThemAll() throws Exception {
		// Creates a new class; each property below points at it through rdfs:domain.
		String cls = rsm.createAndAssociate("rdfs:Class", values("rdfs:label", "Tank Farm"), null);
		AssociationSpecificationDto domain = new AssociationSpecificationDto();
		domain.setAssociationURI("rdfs:domain");
		domain.setAssociatedInstanceURI(cls);
		// 101 is one more than a page of 100, so stopping after the first page would return 100.
		for (int i = 0; i < 101; i++) {
			rsm.createAndAssociate("rdf:Property", values("rdfs:label", "Level " + i),
					new AssociationSpecificationDto[] { domain });
		}
		assertEquals(101, rsm.getSpecificClassProperties(cls).getProperties().length);
	}

	/**
	 * Builds a one-item request for the name of uri, so the caller reads the answer at index 0.
	 */
	private static InstancePropertiesReqDtoList list(String uri) {
		InstancePropertiesReqDto r = new InstancePropertiesReqDto();
		r.setInstanceURI(uri);
		r.setPropertiesURI(new String[] { "cim:IdentifiedObject.name" });
		InstancePropertiesReqDtoList l = new InstancePropertiesReqDtoList();
		l.add(r);
		return l;
	}
}
