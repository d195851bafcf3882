package com.ibm.gs.util.ufql;

import com.ibm.gs.util.parser.rsmufql.ParseException;
import com.ibm.gs.util.parser.rsmufql.RsmUFQLParser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Turns a query request written in RSM UFQL (see RsmUFQLParser) into the JSON query request the
 * generic service reads.
 */
public class RsmUFQLParserHelper {

	public static String parseRsmUFQL(String ufql) throws ParseException, UnsupportedEncodingException {
		// Encoded as UTF-8 to match the parser's decoding; a null ufql throws NullPointerException
		// here, before parsing.
		RsmUFQLParser parser = new RsmUFQLParser(new ByteArrayInputStream(ufql.getBytes("UTF-8")));
		return parser.parseRequest().toString();
	}
}
