/*
 * Parses filter criteria into FilterNode trees and checks grouping, operator precedence, quoting
 * and error reporting. Each test passes its text through parse, which wraps the string's bytes in
 * a stream for a new parser, so no parser state carries from one test to the next.
 */
package com.ibm.gs.parser.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.gs.util.dto.FilterNode;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class FilterParserTest {

	private static FilterNode parse(String criterion) throws ParseException {
		// getBytes uses the platform default charset. The criteria in these tests are all ASCII.
		return new FilterParser(new ByteArrayInputStream(criterion.getBytes())).parseFilter();
	}

	@Test
	public void nestedCriterionKeepsItsGrouping() throws Exception {
		FilterNode root = parse("(('cim:IdentifiedObject.name' eq 'Area B') and (('cim:IdentifiedObject.name' eq 'Area C') "
				+ "or ('cim:IdentifiedObject.name' eq 'Area D')))");
		assertEquals(0, root.getFilterType());
		assertEquals("and", root.getM_operator());
		assertEquals("Area B", root.getFNodes()[0].getM_propertyValue());
		FilterNode or = root.getFNodes()[1];
		assertEquals("or", or.getM_operator());
		assertEquals("Area D", or.getFNodes()[1].getM_propertyValue());
		assertEquals("cim:IdentifiedObject.name", or.getFNodes()[1].getM_propertyName());
	}

	@Test
	public void andBindsTighterThanOrAndChainsNestLeft() throws Exception {
		// and binds first, so 'b' LIKE 'x%' and 'c' ne '3' becomes one and-node. The ors then nest
		// from the left: ((a or (b and c)) or d). Keywords match in any case and are reported in
		// lower case, and the unquoted 4 is read as the value "4".
		FilterNode root = parse("'a' eq '1' OR 'b' LIKE 'x%' and 'c' ne '3' or 'd' gt 4");
		assertEquals("or", root.getM_operator());
		FilterNode left = root.getFNodes()[0];
		assertEquals("or", left.getM_operator());
		assertEquals("a", left.getFNodes()[0].getM_propertyName());
		assertEquals("and", left.getFNodes()[1].getM_operator());
		assertEquals("like", left.getFNodes()[1].getFNodes()[0].getM_operator());
		assertEquals("4", root.getFNodes()[1].getM_propertyValue());
	}

	@Test
	public void doubledQuoteIsOneQuote() throws Exception {
		// Inside a quoted value, two single quotes stand for one quote, and parentheses are kept
		// as plain text.
		FilterNode leaf = parse("'cim:IdentifiedObject.name' eq 'O''Brien (north)'");
		assertEquals(1, leaf.getFilterType());
		assertEquals("O'Brien (north)", leaf.getM_propertyValue());
	}

	@Test
	public void badCriteriaAreRejectedWithTheirPlace() {
		// Each of these raises a ParseException whose message names the column: empty input, an
		// unknown operator, an unbalanced parenthesis, an unclosed quote and a trailing and.
		String[] bad = { "", "'a' is 'b'", "('a' eq 'b'", "'a' eq 'b')", "'a' eq 'open", "'a' eq 'b' and" };
		for (int i = 0; i < bad.length; i++) {
			try {
				parse(bad[i]);
				fail("accepted: " + bad[i]);
			} catch (ParseException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("column"));
			}
		}
	}
}
