/*
 * Checks the static helpers that turn a text criterion into the RSM filter tree, fold flat join
 * rows into an instance hierarchy, validate navigation chains and compute a time range's end. The
 * class setup runs RsmTestConfig.boot before any test, so the configuration is bound before any
 * helper runs. The row builder gives every column a URI, an association URI of "assoc-" plus that
 * URI, and one name property, and the tree tests read these values back.
 */
package com.ibm.gs.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.TimeRange;
import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenericServiceHelpersTest {

	@BeforeClass
	public static void config() throws Exception {
		// boot is synchronized and binds the configuration only on its first call, so later calls
		// from other test classes in the same run do not bind it again.
		RsmTestConfig.boot();
	}

	@Test
	public void criterionBecomesTheRsmFilter() throws Exception {
		// The criterion has spaces around it and a backslash in the URI value. The node that holds
		// the two leaves has filter type 0 and each comparison leaf has type 1, and each leaf
		// carries the class name passed as the second argument.
		FilterNodeDto f = FilterNodeHelper.convertCriterionToFilter(
				"  ('daf:URI' eq 'A\\1') or ('cim:IdentifiedObject.name' like 'Area%') ", "cim:Area");
		assertEquals(0, f.getFilterType());
		assertEquals(2, f.getOperator());
		FilterNodeDto uri = f.getFNodes()[0];
		assertEquals(1, uri.getFilterType());
		assertEquals(3, uri.getOperator());
		assertEquals(2, uri.getDataType());
		// The backslash survives unchanged into the filter's property value.
		assertEquals("A\\1", uri.getPropertyValue());
		assertEquals("cim:Area", uri.getClassName());
		assertEquals(9, f.getFNodes()[1].getOperator());
		assertEquals(3, f.getFNodes()[1].getDataType());
		// A null criterion gives a null filter, not a fault.
		assertNull(FilterNodeHelper.convertCriterionToFilter(null, "cim:Area"));
	}

	@Test
	public void joinRowsMergeIntoATreeByUri() throws Exception {
		// Rows A-B-C and A-B-D share their first two URIs, so they merge under one root A with one
		// child B that holds C and D. Row E-F-G gives the second root.
		InstanceValueRespDto[] rows = { row("A", "B", "C"), row("A", "B", "D"), row("E", "F", "G") };
		InstanceDetail[] roots = DtoTransformationHelper.to_HierarchicalInstanceDetail(rows);
		assertEquals(2, roots.length);
		assertEquals("A", roots[0].getPropertyValue("daf:URI"));
		InstanceDetail b = roots[0].getAssociations().getAssociatedInstances()[0];
		// The association URI under A is "assoc-B", the value set on the column of the child B.
		assertEquals("assoc-B", roots[0].getAssociations().getAssociationURI());
		assertEquals(2, b.getAssociations().getAssociatedInstances().length);
		assertEquals("D", b.getAssociations().getAssociatedInstances()[1].getPropertyValue("daf:URI"));
		// The node at the end of a row has null associations, not an empty list.
		assertNull(b.getAssociations().getAssociatedInstances()[1].getAssociations());
		try {
			// A column with a null URI makes the whole conversion fail with the error code
			// "Invalid Response".
			DtoTransformationHelper.to_HierarchicalInstanceDetail(new InstanceValueRespDto[] { row("A", null) });
			fail("row without URI accepted");
		} catch (GenericServiceFault e) {
			assertEquals("Invalid Response", e.getErrorCode());
		}
	}

	/** A row ending at a node that a later row goes on from: the node is listed once, with the later row's child. */
	@Test
	public void aRowEndingAtASharedNodeAddsItOnce() throws Exception {
		InstanceDetail[] roots = DtoTransformationHelper.to_HierarchicalInstanceDetail(new InstanceValueRespDto[] { row("A", "B"), row("A", "B", "C") });
		assertEquals(1, roots.length);
		InstanceDetail[] underA = roots[0].getAssociations().getAssociatedInstances();
		assertEquals(1, underA.length);
		assertEquals("C", underA[0].getAssociations().getAssociatedInstances()[0].getPropertyValue("daf:URI"));
	}

	@Test
	public void navigationsNeedAnAssociationAndATypeWhenChained() throws Exception {
		Navigation n = new Navigation();
		n.setAssociationURI("cim:PhysicalEntity.Contains_PhysicalEntity");
		// With the chain flag false, an association URI alone is enough.
		GS_InputValidationHelper.validateNavigation(new Navigation[] { n }, false);
		try {
			// With the chain flag true, the same navigation also needs an association type, and
			// the fault message is "Invalid Query Request".
			GS_InputValidationHelper.validateNavigation(new Navigation[] { n }, true);
			fail("navigation without type accepted in a chain");
		} catch (GenericServiceFault e) {
			assertEquals("Invalid Query Request", e.getMessage());
		}
		try {
			// A navigation with no association URI fails even when it is not in a chain.
			GS_InputValidationHelper.validateNavigation(new Navigation[] { new Navigation() }, false);
			fail("navigation without association accepted");
		} catch (GenericServiceFault expected) {
		}
	}

	@Test
	public void timeRangeEndFollowsFromStartAndRange() throws Exception {
		TimeRange t = new TimeRange();
		// The end time is derived from the start, range and unit type: a start of 10:00:00 with a
		// range of 90 gives 11:30:00, in the same date-time format.
		t.setRangeType(1);
		t.setStartTime("2026-12-01 10:00:00");
		t.setRange(90);
		t.setRangeUnitType(1);
		assertEquals("2026-12-01 11:30:00", UtilityHelper.setRangeFromTimeRange(t).getEndTime());
	}

	/**
	 * Builds one join row with one column per URI, in argument order. A null URI gives a column
	 * with a null URI and the association "assoc-null".
	 */
	private static InstanceValueRespDto row(String... uris) {
		PropertyValueDto[] cols = new PropertyValueDto[uris.length];
		for (int i = 0; i < uris.length; i++) {
			cols[i] = new PropertyValueDto();
			cols[i].setUri(uris[i]);
			cols[i].setAssocURI("assoc-" + uris[i]);
			cols[i].setPropertyName(new String[] { "cim:IdentifiedObject.name" });
			cols[i].setPropertyValue(new String[] { "name of " + uris[i] });
		}
		InstanceValueRespDto r = new InstanceValueRespDto();
		r.setPropertyValueDto(cols);
		return r;
	}
}
