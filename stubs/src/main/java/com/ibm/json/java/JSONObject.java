// Stand-in for JSON4J's JSONObject: a HashMap that parses from and serializes to JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Takes any key and value through the inherited HashMap put, with no check of their types, unlike
 * JSON4J, whose put throws IllegalArgumentException for a key that is not a String or a value that
 * is not a JSON type; write then quotes such a key, or a value of another kind, by its toString.
 */
public class JSONObject extends java.util.HashMap {

	private static final long serialVersionUID = 1L;

	/** Parses a JSON object; numbers come as Long when whole, else Double. */
	public static JSONObject parse(String text) throws IOException {
		Object o = new Parser(text).document();
		if (!(o instanceof JSONObject))
			throw new IOException("JSON text is no object: " + text);
		return (JSONObject) o;
	}

	public String serialize() throws IOException {
		StringWriter w = new StringWriter();
		serialize(w, false);
		return w.toString();
	}

	/** Writes UTF-8 on one line. */
	public void serialize(OutputStream out) throws IOException {
		Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		serialize(w, false);
	}

	/** verbose indents the text over several lines. */
	public void serialize(Writer writer, boolean verbose) throws IOException {
		write(this, writer, verbose ? 0 : -1);
		writer.flush();
	}

	public String toString() {
		StringWriter w = new StringWriter();
		try {
			write(this, w, -1);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return w.toString();
	}

	/** Writes any value as JSON; indent < 0 writes it on one line. */
	static void write(Object v, Writer w, int indent) throws IOException {
		int inner = indent < 0 ? -1 : indent + 1;
		if (v == null) {
			w.write("null");
		} else if (v instanceof Boolean || v instanceof Number) {
			boolean finite = !(v instanceof Double || v instanceof Float) || !Double.isInfinite(((Number) v).doubleValue())
					&& !Double.isNaN(((Number) v).doubleValue());
			w.write(finite ? v.toString() : "null");
		} else if (v instanceof Map) {
			w.write('{');
			Iterator it = ((Map) v).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				newLine(w, inner);
				quote(String.valueOf(e.getKey()), w);
				w.write(indent < 0 ? ":" : ": ");
				write(e.getValue(), w, inner);
				if (it.hasNext())
					w.write(',');
			}
			if (!((Map) v).isEmpty())
				newLine(w, indent);
			w.write('}');
		} else if (v instanceof Collection || v.getClass().isArray()) {
			Object[] items = v instanceof Collection ? ((Collection) v).toArray() : new Object[Array.getLength(v)];
			if (!(v instanceof Collection))
				for (int i = 0; i < items.length; i++)
					items[i] = Array.get(v, i);
			w.write('[');
			for (int i = 0; i < items.length; i++) {
				newLine(w, inner);
				write(items[i], w, inner);
				if (i < items.length - 1)
					w.write(',');
			}
			if (items.length > 0)
				newLine(w, indent);
			w.write(']');
		} else {
			quote(v.toString(), w);
		}
	}

	private static void newLine(Writer w, int indent) throws IOException {
		if (indent < 0)
			return;
		w.write('\n');
		for (int i = 0; i < indent; i++)
			w.write("   ");
	}

	private static void quote(String s, Writer w) throws IOException {
		w.write('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': w.write("\\\""); break;
			case '\\': w.write("\\\\"); break;
			case '\n': w.write("\\n"); break;
			case '\r': w.write("\\r"); break;
			case '\t': w.write("\\t"); break;
			case '\b': w.write("\\b"); break;
			case '\f': w.write("\\f"); break;
			default:
				if (c < 0x20)
					w.write(String.format("\\u%04x", (int) c));
				else
					w.write(c);
			}
		}
		w.write('"');
	}

	/** A JSON reader of one text. */
	static class Parser {
		private final String s;
		private int i;

		Parser(String text) throws IOException {
			if (text == null)
				throw new IOException("no JSON text");
			s = text;
		}

		Object document() throws IOException {
			Object v = value();
			space();
			if (i < s.length())
				throw error("text after the end");
			return v;
		}

		private IOException error(String what) {
			return new IOException("JSON " + what + " at " + i + ": " + s);
		}

		private void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		private Object value() throws IOException {
			space();
			if (i >= s.length())
				throw error("value missing");
			char c = s.charAt(i);
			if (c == '{') {
				JSONObject o = new JSONObject();
				i++;
				space();
				if (peek('}'))
					return o;
				do {
					space();
					if (i >= s.length() || s.charAt(i) != '"')
						throw error("name expected");
					String key = string();
					space();
					expect(':');
					o.put(key, value());
					space();
				} while (peek(','));
				expect('}');
				return o;
			}
			if (c == '[') {
				JSONArray a = new JSONArray();
				i++;
				space();
				if (peek(']'))
					return a;
				do {
					a.add(value());
					space();
				} while (peek(','));
				expect(']');
				return a;
			}
			if (c == '"')
				return string();
			if (s.startsWith("true", i)) {
				i += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", i)) {
				i += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", i)) {
				i += 4;
				return null;
			}
			return number();
		}

		private boolean peek(char c) {
			if (i < s.length() && s.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void expect(char c) throws IOException {
			if (!peek(c))
				throw error("'" + c + "' expected");
		}

		private String string() throws IOException {
			StringBuilder b = new StringBuilder();
			i++;
			while (i < s.length()) {
				char c = s.charAt(i++);
				if (c == '"')
					return b.toString();
				if (c != '\\') {
					b.append(c);
					continue;
				}
				if (i >= s.length())
					break;
				char e = s.charAt(i++);
				switch (e) {
				case 'n': b.append('\n'); break;
				case 'r': b.append('\r'); break;
				case 't': b.append('\t'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u':
					if (i + 4 > s.length())
						throw error("bad \\u escape");
					try {
						b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					} catch (NumberFormatException x) {
						throw error("bad \\u escape");
					}
					i += 4;
					break;
				default: b.append(e);
				}
			}
			throw error("string not closed");
		}

		private Object number() throws IOException {
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
				i++;
			String n = s.substring(start, i);
			try {
				if (n.matches("-?\\d+")) {
					try {
						return Long.valueOf(n);
					} catch (NumberFormatException tooLong) {
						return Double.valueOf(n);
					}
				}
				if (n.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?"))
					return Double.valueOf(n);
			} catch (NumberFormatException e) {
				// falls through to the error below
			}
			i = start;
			throw error("unexpected character '" + s.charAt(start) + "'");
		}
	}
}
