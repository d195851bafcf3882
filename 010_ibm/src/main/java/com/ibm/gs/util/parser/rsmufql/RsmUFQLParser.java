package com.ibm.gs.util.parser.rsmufql;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parses RSM UFQL, the call-chain form of the RSM web service's query request, into the JSON
 * form of that request (an array of Query objects).
 *
 * <pre>
 * request  := query ( ';' query )* [ ';' ]
 * query    := 'rsmQuery' ( '.' call )+
 * call     := 'root' '(' string ')'                     the class or instance the query starts at
 *           | 'navigate' '(' string [ ',' string ] ')'  an association and the type it leads to
 *           | 'select' '(' [ string ( ',' string )* ] ')'  properties of the last node
 *           | 'where' '(' string ')'                    criterion of the last node (filter grammar)
 *           | 'hide' '(' ')'                            leave the last node out of the result
 *           | 'next' '(' number ')'                     next page of an earlier query's handle
 * string   := '"' ... '"'                               with \" and \\ as escapes
 * </pre>
 *
 * A query starts with root or next; next stands alone. Example:
 * rsmQuery.root("cim:Area").select("cim:IdentifiedObject.name").where("'cim:IdentifiedObject.name'
 * eq 'Area A'").navigate("cim:PhysicalEntity.Contains_PhysicalEntity", "cim:ProductionUnit")
 */
public class RsmUFQLParser {

	private final InputStream in;
	private String text;
	private int pos;

	public RsmUFQLParser(InputStream in) {
		this.in = in;
	}

	/**
	 * Reads the whole stream as UTF-8 and returns the JSON array of the queries in it.
	 */
	public JSONArray parseRequest() throws ParseException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			// The whole request is in memory before parsing starts.
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			text = buf.toString("UTF-8");
		} catch (IOException e) {
			throw new ParseException("Cannot read the query: " + e.getMessage());
		}
		pos = 0;
		JSONArray queries = new JSONArray();
		// At least one query is required: empty input fails with "Was expecting rsmQuery" at
		// <EOF>.
		queries.add(query());
		while (next(';')) {
			// A single ';' at the end is allowed; ";;" is not, because the empty query between
			// them then fails on rsmQuery.
			skipBlanks();
			if (pos < text.length()) {
				queries.add(query());
			}
		}
		// Anything left after the last query, for example a stray ')', is reported here.
		skipBlanks();
		if (pos < text.length()) {
			throw error("';' or the end of the request");
		}
		return queries;
	}

	private JSONObject query() throws ParseException {
		// name() stops at the first non-identifier character, so "rsmQuery2" does not match.
		if (!"rsmQuery".equals(name())) {
			throw error("rsmQuery");
		}
		JSONObject query = new JSONObject();
		JSONArray navigations = new JSONArray();
		JSONObject node = null;
		int calls = 0;
		while (next('.')) {
			int at = pos;
			String call = name();
			expect('(');
			// Checked before the node test: after next() node is still null, which would otherwise
			// give the misleading "root() or next() first".
			if (calls > 0 && query.containsKey("handle")) {
				throw error(at, "nothing after next()");
			}
			if ("root".equals(call) || "next".equals(call)) {
				if (calls > 0) {
					throw error(at, call + "() first in the query");
				}
				if ("root".equals(call)) {
					node = new JSONObject();
					node.put("rootNodeURI", string());
					query.put("root", node);
				} else {
					query.put("handle", Long.valueOf(number()));
				}
			} else if (node == null) {
				throw error(at, "root() or next() first in the query");
			} else if ("navigate".equals(call)) {
				// Each navigate starts a new node; later select, where and hide apply to it, and
				// where() on it sets navCriterion rather than rootCriterion.
				node = new JSONObject();
				node.put("associationURI", string());
				if (next(',')) {
					node.put("associationType", string());
				}
				navigations.add(node);
			} else if ("select".equals(call)) {
				set(node, "properties", strings(), at);
			} else if ("where".equals(call)) {
				set(node, node.containsKey("rootNodeURI") ? "rootCriterion" : "navCriterion", string(), at);
			} else if ("hide".equals(call)) {
				set(node, "hide", Boolean.TRUE, at);
			} else {
				throw error(at, "root, navigate, select, where, hide or next");
			}
			expect(')');
			calls++;
		}
		if (calls == 0) {
			throw error("'.'");
		}
		if (!navigations.isEmpty()) {
			query.put("navigations", navigations);
		}
		return query;
	}

	private void set(JSONObject node, String key, Object value, int at) throws ParseException {
		// Rejects a second select, where or hide on one node, e.g. .select("a").select("b").
		if (node.containsKey(key)) {
			throw error(at, "one " + key + " for a node, not two");
		}
		node.put(key, value);
	}

	private JSONArray strings() throws ParseException {
		JSONArray list = new JSONArray();
		skipBlanks();
		// Peeks without consuming, so select() with no strings gives an empty list.
		if (pos < text.length() && text.charAt(pos) == '"') {
			list.add(string());
			while (next(',')) {
				list.add(string());
			}
		}
		return list;
	}

	private String string() throws ParseException {
		skipBlanks();
		if (pos >= text.length() || text.charAt(pos) != '"') {
			throw error("a quoted string");
		}
		// start keeps the opening quote, so an unclosed string is reported where it began.
		int start = pos++;
		StringBuilder sb = new StringBuilder();
		while (pos < text.length() && text.charAt(pos) != '"') {
			char c = text.charAt(pos++);
			// A backslash makes the next character literal: \" gives " and \n gives n, not a
			// newline. A final lone backslash is kept and the string stays unclosed.
			if (c == '\\' && pos < text.length()) {
				c = text.charAt(pos++);
			}
			sb.append(c);
		}
		if (pos >= text.length()) {
			throw error(start, "a closing '\"'");
		}
		pos++;
		return sb.toString();
	}

	private long number() throws ParseException {
		skipBlanks();
		int start = pos;
		if (pos < text.length() && text.charAt(pos) == '-') {
			pos++;
		}
		while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
			pos++;
		}
		try {
			// An empty number, a lone "-" or a value beyond the long range throws
			// NumberFormatException, reported as "a number".
			return Long.parseLong(text.substring(start, pos));
		} catch (NumberFormatException e) {
			throw error(start, "a number");
		}
	}

	private String name() {
		skipBlanks();
		int start = pos;
		while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos))) {
			pos++;
		}
		// May be empty; callers then treat it as an unknown name.
		return text.substring(start, pos);
	}

	private boolean next(char c) {
		skipBlanks();
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) throws ParseException {
		if (!next(c)) {
			throw error("'" + c + "'");
		}
	}

	private void skipBlanks() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private ParseException error(String expected) {
		skipBlanks();
		return error(pos, expected);
	}

	private ParseException error(int at, String expected) {
		// Shows up to 20 characters from at; the column counts from the start of the whole
		// request, newlines included, and is 1-based, so at 0 is column 1.
		String found = at < text.length() ? "\"" + text.substring(at, Math.min(text.length(), at + 20)) + "\""
				: "<EOF>";
		return new ParseException("Encountered " + found + " at column " + (at + 1) + ". Was expecting "
				+ expected + ".");
	}
}
