// Stand-in for JSON4J's JSONArray: an ArrayList that parses from and serializes to JSON text.
package com.ibm.json.java;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class JSONArray extends java.util.ArrayList {

	private static final long serialVersionUID = 1L;

	/** Parses a JSON array; numbers come as Long when whole, else Double. */
	public static JSONArray parse(String text) throws IOException {
		Object o = new JSONObject.Parser(text).document();
		if (!(o instanceof JSONArray))
			throw new IOException("JSON text is no array: " + text);
		return (JSONArray) o;
	}

	public String serialize() throws IOException {
		StringWriter w = new StringWriter();
		serialize(w, false);
		return w.toString();
	}

	/** Writes UTF-8; verbose indents the text over several lines. */
	public void serialize(OutputStream out, boolean verbose) throws IOException {
		Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		serialize(w, verbose);
		w.flush();
	}

	public void serialize(Writer writer, boolean verbose) throws IOException {
		JSONObject.write(this, writer, verbose ? 0 : -1);
		writer.flush();
	}

	public String toString() {
		StringWriter w = new StringWriter();
		try {
			JSONObject.write(this, w, -1);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return w.toString();
	}
}
