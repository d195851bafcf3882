/*
 * Turns RSM UFQL call chains into the JSON query text that RSMWebServiceJsonParser reads, and
 * rejects malformed chains. Each statement ending in a semicolon becomes one Query in the array.
 * root, select, where, hide and navigate fill its root and navigations, and next(n) yields a query
 * that carries only the handle.
 */
package com.ibm.gs.util.ufql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.gs.util.parser.rsmufql.ParseException;

import org.junit.Test;

public class RsmUFQLParserHelperTest {

	@Test
	public void callChainBecomesTheJsonQuery() throws Exception {
		// The where after navigate belongs to that navigation, not to the root. The escaped quotes
		// inside the string literal reach the criterion as plain double quotes.
		String json = RsmUFQLParserHelper.parseRsmUFQL(
				"rsmQuery.root(\"cim:Area\").select(\"cim:IdentifiedObject.name\", \"rdf:type\")"
						+ ".where(\"'cim:IdentifiedObject.name' eq 'Area A'\").hide()"
						+ ".navigate(\"cim:PhysicalEntity.Contains_PhysicalEntity\", \"cim:ProductionUnit\")"
						+ ".where(\"'cim:IdentifiedObject.name' eq 'Gullfaks \\\"B\\\"'\");\n"
						+ "rsmQuery.next(1000);");
		Query[] queries = RSMWebServiceJsonParser.deserializeQuery(json);
		assertEquals(2, queries.length);
		Query q = queries[0];
		assertEquals("cim:Area", q.getRoot().getRootNodeURI());
		assertEquals("rdf:type", q.getRoot().getProperties()[1]);
		assertEquals("'cim:IdentifiedObject.name' eq 'Area A'", q.getRoot().getRootCriterion());
		assertTrue(q.getRoot().isHide());
		// A query without next has handle -1.
		assertEquals(-1, q.getHandle());
		assertEquals("cim:ProductionUnit", q.getNavigations()[0].getAssociationType());
		assertEquals("'cim:IdentifiedObject.name' eq 'Gullfaks \"B\"'", q.getNavigations()[0].getNavCriterion());
		assertEquals(1000, queries[1].getHandle());
		assertNull(queries[1].getRoot());
	}

	@Test
	public void malformedQueriesAreRejected() throws Exception {
		// Rejected in order: a bare rsmQuery, select without root, an unknown call, a second where
		// on the same node, an unclosed string, root after next, and two statements with no
		// semicolon between them. Each message starts with "Encountered".
		String[] bad = { "rsmQuery", "rsmQuery.select(\"a\")", "rsmQuery.root(\"cim:Area\").sort(\"a\")",
				"rsmQuery.root(\"cim:Area\").where(\"x\").where(\"y\")", "rsmQuery.root(\"cim:Area)",
				"rsmQuery.next(5).root(\"cim:Area\")", "rsmQuery.root(\"a\") rsmQuery.root(\"b\")" };
		for (int i = 0; i < bad.length; i++) {
			try {
				RsmUFQLParserHelper.parseRsmUFQL(bad[i]);
				fail("accepted: " + bad[i]);
			} catch (ParseException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered"));
			}
		}
	}
}
