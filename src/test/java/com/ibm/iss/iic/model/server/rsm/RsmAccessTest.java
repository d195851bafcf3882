/*
 * These tests exercise the model server's RsmAccess through one shared accessor built after
 * RsmTestConfig.boot. The namesOf helper builds a class query for the name property, with a name
 * filter when a name is given. Each test that inserts an instance deletes it before it ends, so
 * the counts other tests see stay fixed. The later tests cover paging of associated instances with
 * getNext, the static expression list that filtered queries fill, and a malformed query sent
 * straight to the ModelAccess bean found through JNDI.
 */
package com.ibm.iss.iic.model.server.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.TransientException;
import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.server.rsm.query.Expression;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model server's RSM access (SPARQL) on the model server stand-in bound at the names RsmConfig
 * gives: class queries with filters, insert, update and delete of an instance, and a bad query.
 */
public class RsmAccessTest {

	private static RsmAccess rsm;

	@BeforeClass
	public static void connect() throws Exception {
		RsmTestConfig.boot();
		rsm = new RsmAccess();
	}

	/**
	 * A null name adds no filter, so the query returns every instance of the class; for
	 * cim:Enterprise that is the three asserted below.
	 */
	static InstanceValuesForClassReqDto namesOf(String classURI, String name) {
		InstanceValuesForClassReqDto req = new InstanceValuesForClassReqDto(classURI);
		req.setPropertyNames(new String[] { "cim:IdentifiedObject.name" });
		if (name != null) {
			FilterNodeDto f = new FilterNodeDto();
			f.setFilterType(1);
			f.setClassName(classURI);
			f.setOperator(3);
			f.setDataType(3);
			f.setPropertyName("cim:IdentifiedObject.name");
			f.setPropertyValue(name);
			req.setFilterNodeDto(f);
		}
		return req;
	}

	@Test
	public void classQueryWithNameFilterFindsTheInstance() throws Exception {
		// Exactly one enterprise carries this name, and its row reports the name property as it
		// was given.
		PropertyValueDto[] rows = rsm.getInstanceValueForClass(namesOf("cim:Enterprise", "Gulf OIL")).getPropertyValueDto();
		assertEquals(1, rows.length);
		assertEquals("uib:GulfOil", rows[0].getUri());
		assertEquals("Gulf OIL", rows[0].getPropertyValue("cim:IdentifiedObject.name"));
		assertEquals(3, rsm.getInstanceValueForClass(namesOf("cim:Enterprise", null)).getPropertyValueDto().length);
		assertEquals("cim:Enterprise", rsm.getType("uib:GulfOil"));
	}

	@Test
	public void insertUpdateAndDeleteAnInstance() throws Exception {
		PropertyValueDto values = new PropertyValueDto();
		// The caller supplies the URI here, and later steps address the new instance by it.
		values.setUri("uib:Area14");
		values.setPropertyName(new String[] { "cim:IdentifiedObject.name" });
		values.setPropertyValue(new String[] { "Area 14" });
		// Links the new area to uib:System14 through the containment association when it is
		// created.
		AssociationSpecificationDto unit = new AssociationSpecificationDto();
		unit.setAssociationURI("cim:PhysicalEntity.Contains_PhysicalEntity");
		unit.setAssociatedInstanceURI("uib:System14");
		rsm.createAndAssociate("cim:Area", values, new AssociationSpecificationDto[] { unit });
		assertEquals("Area 14", rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 14")).getPropertyValueDto()[0]
				.getPropertyValue("cim:IdentifiedObject.name"));

		PropertyValueDto renamed = new PropertyValueDto();
		renamed.setPropertyName(new String[] { "cim:IdentifiedObject.name" });
		renamed.setPropertyValue(new String[] { "Area 14 north" });
		// The arguments are the new values, then the old values that are replaced. Afterwards the
		// old name matches 0 instances and the new name matches 1.
		assertTrue(rsm.updateInstance("uib:Area14", renamed, null, values, null));
		assertEquals(0, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 14")).getPropertyValueDto().length);
		assertEquals(1, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 14 north")).getPropertyValueDto().length);

		// Deleting leaves no instance under the new name, so the data is as before the test.
		assertTrue(rsm.deleteInstance("uib:Area14"));
		assertEquals(0, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 14 north")).getPropertyValueDto().length);
	}

	/** A name holding a quote, as a size in inches does, is stored and renamed as given. */
	@Test
	public void nameWithAQuoteIsStoredAndRenamed() throws Exception {
		PropertyValueDto values = new PropertyValueDto();
		values.setUri("uib:Area15");
		values.setPropertyName(new String[] { "cim:IdentifiedObject.name" });
		// The Java literal holds an embedded double quote, so the stored name contains a quote
		// character. The query and the update below must both match it as given.
		values.setPropertyValue(new String[] { "Area 15 12\" line" });
		rsm.createAndAssociate("cim:Area", values, null);
		assertEquals(1, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 15 12\" line")).getPropertyValueDto().length);

		PropertyValueDto renamed = new PropertyValueDto();
		renamed.setPropertyName(new String[] { "cim:IdentifiedObject.name" });
		renamed.setPropertyValue(new String[] { "Area 15 10\" line" });
		// values still holds the quoted original name, which is passed here as the old value to
		// replace.
		assertTrue(rsm.updateInstance("uib:Area15", renamed, null, values, null));
		assertEquals(0, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 15 12\" line")).getPropertyValueDto().length);
		assertEquals(1, rsm.getInstanceValueForClass(namesOf("cim:Area", "Area 15 10\" line")).getPropertyValueDto().length);
		assertTrue(rsm.deleteInstance("uib:Area15"));
	}

	/** Associated instances asked for one at a time come one a page, with more to come before the last. */
	@Test
	public void associatedInstancesComeInPagesOfTheAskedCount() throws Exception {
		AssociatedInstanceValuesReqDto req = containedBySystem13();
		// Asks for one instance per page.
		InstanceValuesHandleDto page = rsm.getAssociatedInstanceValues(req, 1);
		// The loop runs for n = 1 and 2. Each of these pages has one row and more to come, and
		// getNext continues from the response handle; the third page is the last, so three
		// instances are contained in total.
		for (int n = 1; n < 3; n++) {
			assertEquals(1, page.getPropertyValueDto().length);
			assertTrue(page.isMoreToCome());
			// getNext's result is cast to InstanceValuesHandleDto to read the next page.
			page = (InstanceValuesHandleDto) rsm.getNext(page.getResponseHandle());
		}
		assertEquals(1, page.getPropertyValueDto().length);
		assertFalse(page.isMoreToCome());
	}

	/** Filtered queries of associated instances, asked again and again, hold only the last query's filter. */
	@Test
	public void filteredAssociatedQueriesHoldOnlyTheLastFilter() throws Exception {
		AssociatedInstanceValuesReqDto req = containedBySystem13();
		// Reuses the filter node namesOf builds for cim:Area named "Area 13".
		req.setFilter(namesOf("cim:Area", "Area 13").getFilterNodeDto());
		rsm.getAssociatedInstanceValues(req, 10);
		// Expression keeps a static list shared by the whole JVM. The test therefore records its
		// size after the first query and requires the repeated query to leave it unchanged, rather
		// than asserting an absolute count.
		int held = Expression.getExpressionList().size();
		rsm.getAssociatedInstanceValues(req, 10);
		assertEquals(held, Expression.getExpressionList().size());
	}

	/**
	 * Builds an unfiltered request for the name of each instance that uib:System13 contains;
	 * callers add a filter when they need one.
	 */
	private static AssociatedInstanceValuesReqDto containedBySystem13() {
		AssociatedInstanceValuesReqDto req = new AssociatedInstanceValuesReqDto();
		req.setFromURI("uib:System13");
		req.setAssociationName("cim:PhysicalEntity.Contains_PhysicalEntity");
		req.setPropertyNames(new String[] { "cim:IdentifiedObject.name" });
		return req;
	}

	@Test
	public void badQueryIsReportedByTheModelServer() throws Exception {
		// Looks up the bean under its JNDI name, bound during the boot.
		ModelAccess server = (ModelAccess) new InitialContext().lookup("com.ibm.iss.iic.model.server.ejb.ModelAccess");
		try {
			// The query text is cut off inside its WHERE clause, so the server must reject it.
			server.query("SELECT ?x WHERE { ?x");
			fail("bad query answered");
		} catch (com.ibm.iss.iic.model.server.ejb.ModelAccessException e) {
			// The message is passed as the assertion text, so a failure shows what the server did
			// say.
			assertTrue(e.getMessage(), e.getMessage().startsWith("bad query"));
		}
		try {
			// RsmAccess built over this server passes on the server's refusal as a
			// TransientException, not as a ModelAccessException.
			new RsmAccess(server).getType("not a uri");
			fail("bad query answered");
		} catch (TransientException e) {
			// the model server refused the query
		}
	}
}
