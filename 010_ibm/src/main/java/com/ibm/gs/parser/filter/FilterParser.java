package com.ibm.gs.parser.filter;

import com.ibm.gs.util.dto.FilterNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the criterion of a query into a tree of FilterNode.
 *
 * <pre>
 * filter     := or EOF
 * or         := and ( 'or' and )*
 * and        := primary ( 'and' primary )*
 * primary    := '(' or ')' | comparison
 * comparison := operand op operand
 * op         := eq | ne | lt | le | gt | ge | like
 * operand    := 'quoted text' | word
 * </pre>
 *
 * Keywords ignore case; inside quotes '' stands for one quote; a word runs up to a blank or a
 * parenthesis. Example: (('cim:IdentifiedObject.name' eq 'Area B') and ('cim:IdentifiedObject.name'
 * eq 'Area C' or 'cim:IdentifiedObject.name' eq 'Area D')). A comparison becomes a node of filter
 * type 1 holding the property (left operand), the operator and the value (right operand); and/or
 * become nodes of filter type 0 over two nodes, chains nesting to the left: a or b or c gives
 * (a or b) or c.
 */
public class FilterParser {

	/**
	 * These match only as whole words, ignoring case, so "eqx" matches none of them.
	 */
	private static final String[] COMPARISONS = { "eq", "ne", "lt", "le", "gt", "ge", "like" };

	private final InputStream in;
	private String text;
	private int pos;

	public FilterParser(InputStream in) {
		this.in = in;
	}

	/**
	 * Reads the whole stream as UTF-8 and parses it.
	 */
	public FilterNode parseFilter() throws ParseException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			// Reads to the end of the stream. An empty criterion then fails in operand with
			// "Encountered <EOF>".
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			text = buf.toString("UTF-8");
		} catch (IOException e) {
			throw new ParseException("Cannot read the criterion: " + e.getMessage());
		}
		pos = 0;
		FilterNode node = or();
		// Trailing blanks are allowed. Anything else left over, such as a stray ')', is an error.
		skipBlanks();
		if (pos < text.length()) {
			throw error("end of criterion");
		}
		return node;
	}

	/**
	 * and binds tighter than or, because each side of an or is a whole and chain: a or b and c
	 * gives a or (b and c).
	 */
	private FilterNode or() throws ParseException {
		FilterNode node = and();
		while (keyword("or")) {
			node = join("or", node, and());
		}
		return node;
	}

	private FilterNode and() throws ParseException {
		FilterNode node = primary();
		while (keyword("and")) {
			node = join("and", node, primary());
		}
		return node;
	}

	private FilterNode primary() throws ParseException {
		skipBlanks();
		if (pos < text.length() && text.charAt(pos) == '(') {
			pos++;
			FilterNode node = or();
			skipBlanks();
			if (pos >= text.length() || text.charAt(pos) != ')') {
				throw error("')'");
			}
			pos++;
			return node;
		}
		// The left operand is always taken as the property, whether quoted or not.
		String property = operand();
		String operator = null;
		// Stops at the first operator that matches.
		for (int i = 0; i < COMPARISONS.length && operator == null; i++) {
			if (keyword(COMPARISONS[i])) {
				operator = COMPARISONS[i];
			}
		}
		if (operator == null) {
			throw error("one of eq, ne, lt, le, gt, ge, like");
		}
		FilterNode node = new FilterNode();
		node.setFilterType(1);
		node.setM_propertyName(property);
		node.setM_operator(operator);
		node.setM_propertyValue(operand());
		return node;
	}

	private String operand() throws ParseException {
		skipBlanks();
		if (pos >= text.length()) {
			throw error("a quoted name or value");
		}
		StringBuilder sb = new StringBuilder();
		if (text.charAt(pos) == '\'') {
			// start is kept so that an unterminated quote is reported at the column of the opening
			// quote.
			int start = pos++;
			while (true) {
				if (pos >= text.length()) {
					pos = start;
					throw error("a closing quote");
				}
				char c = text.charAt(pos++);
				if (c == '\'') {
					// A doubled quote adds one quote and keeps the text open: 'it''s' gives it's.
					if (pos < text.length() && text.charAt(pos) == '\'') {
						pos++;
					} else {
						return sb.toString();
					}
				}
				sb.append(c);
			}
		}
		// A bare word ends at a blank, a parenthesis or a quote, so a eq'b' splits into a, eq and
		// b.
		while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))
				&& "()'".indexOf(text.charAt(pos)) < 0) {
			sb.append(text.charAt(pos++));
		}
		// Reached when an operand would start with a parenthesis.
		if (sb.length() == 0) {
			throw error("a quoted name or value");
		}
		return sb.toString();
	}

	/**
	 * Consumes the keyword if it comes next as a whole word.
	 */
	private boolean keyword(String word) {
		skipBlanks();
		int end = pos + word.length();
		// The word must be followed by a blank, a parenthesis, a quote or the end, so the start of
		// "order" is not taken for "or".
		if (end <= text.length() && text.regionMatches(true, pos, word, 0, word.length())
				&& (end == text.length() || Character.isWhitespace(text.charAt(end))
						|| "()'".indexOf(text.charAt(end)) >= 0)) {
			pos = end;
			return true;
		}
		return false;
	}

	private void skipBlanks() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private static FilterNode join(String operator, FilterNode left, FilterNode right) {
		FilterNode node = new FilterNode();
		node.setFilterType(0);
		node.setM_operator(operator);
		node.setFNodes(new FilterNode[] { left, right });
		return node;
	}

	private ParseException error(String expected) {
		// Shows up to 20 characters from pos. Columns count from 1.
		String found = pos < text.length() ? "\"" + text.substring(pos, Math.min(text.length(), pos + 20)) + "\""
				: "<EOF>";
		return new ParseException("Encountered " + found + " at column " + (pos + 1) + ". Was expecting "
				+ expected + ".");
	}
}
