/*
 * Looks up equipment types in a decision-table XML model, read from a caller's stream or from the
 * mappingSemantics.dta resource beside this class. Each lookup builds an XPath string that finds
 * table rows whose first action names a category. It climbs from that action to the row's
 * condition and reads the condition's expression text, which is split into quoted entries that are
 * collected and sorted. The four-argument lookup tries a prefixed tag and falls back to the
 * prefixed symbol type, while the three-argument lookup first finds categories through the action
 * with index 1. Parse and query errors are logged rather than thrown, and the entries gathered so
 * far are returned.
 */
package com.ibm.frameworks.industrial.studio.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Every lookup builds its own parser and XPath objects per call, so instances share nothing but
 * the static logger.
 */
public class WorkEquipmentTypeHelper
{
	private static String				   CLASSNAME		 = WorkEquipmentTypeHelper.class.getName();
	private static Logger				   logger			 = Logger.getLogger(CLASSNAME);
	/**
	 * Resolved by getResourceAsStream relative to this class's package, and used whenever a caller
	 * passes a null stream.
	 */
	public final static String			   MAPPING_SEMANTICS	   = "mappingSemantics.dta";

	public static void main(String[] args)
	{
		// Arguments must come in complete triples; for example, five arguments fail the modulo
		// test and only the usage text is logged.
		if (args.length < 3 || args.length % 3 != 0)
		{
			logger.info("Usage: java WorkEquipmentTypeHelper categoryPrefix tag symbolType [categoryPrefix tag symbolType ...]");
			logger.info("Example: java WorkEquipmentTypeHelper Symbols.Elements. Pressure General");
			return;
		}
		try
		{
			// FINEST lets the FINER entering and exiting records from the lookups through this
			// logger, though whether they appear also depends on the attached handlers.
			logger.setLevel(Level.FINEST);
			int i = 0;
			while (i < args.length)
			{
				String catPrefix =  args[i++];
				String tag =  args[i++];
				String symbolType = args[i++];
				// The stream argument is null, so each triple reloads the bundled resource.
				WorkEquipmentTypeHelper worker = new WorkEquipmentTypeHelper();
				long startTime = System.currentTimeMillis();
				List<String> validTypes = worker.retrieveEquipmentTypes(catPrefix, tag, symbolType, null);
				long endTime = System.currentTimeMillis();
				// Converts elapsed milliseconds to seconds; for example, 1250 ms becomes 1.25.
				float seconds = ((float) (endTime - startTime)) / 1000f;
				logger.info("Returned equipmentTypes for " + tag + ": " + worker.getArrayAsString(validTypes) + " in " + seconds + " seconds.");
			}
		}
		catch (Exception e)
		{
			logger.severe("Exception: " + e);
			e.printStackTrace();
		}
	}

	// retrieves valid equipment types for a given symbol type (path or category) and tag
	public List<String> retrieveEquipmentTypes(String categoryPrefix, String tag, String symbolType, InputStream is)
	{
		final String METHOD = "retrieveEquipmentTypes";
		// The opening double quote here and the closing one in expLead2 wrap the searched value,
		// so contains() matches only the whole quoted entry: "Pressure" does not match inside
		// "PressureHigh".
		final String expLead1 = "/ilog.rules.studio.model.dt:DecisionTable/definition/decisionTable/content/partition/condition/actionSet/action[@actionIndex=0]/expression/parameterRoles/expression[contains(., '\"";
		// Five parent steps from the matched parameter expression pass through parameterRoles,
		// expression, action and actionSet to the condition, whose own expression text holds the
		// types.
		final String expLead2 = "\"')]/../../../../../expression/parameterRoles/expression/text()";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD, new Object[] { categoryPrefix, tag, symbolType, is });
		}
		
		// Prefix and tag are joined with no separator; for example, Symbols.Elements. plus
		// Pressure gives "Symbols.Elements.Pressure". The value sits in a single-quoted XPath
		// literal, so one containing an apostrophe fails to compile, and that query returns an
		// empty list.
		String expression = expLead1 + categoryPrefix + tag + expLead2;
		
		List<String> types = runXPathNodeQuery(expression, is);
		// runXPathNodeQuery never returns null, so only an empty first result leads to the
		// symbol-type query.
		if ( types == null || types.isEmpty() ) {
			try {
				expression = expLead1 + categoryPrefix + symbolType + expLead2;
				// without a caller stream the bundled resource is simply reloaded
				if (is != null) {
					// The first parse consumed the caller's stream, so reset must rewind it. If
					// the stream cannot be reset, the exception is logged and the empty first
					// result is returned.
					is.reset();
				}
				types = runXPathNodeQuery(expression, is);
			}
			catch (Exception e)
			{
				logger.logp(Level.SEVERE, CLASSNAME, METHOD, e.getMessage(), e);
			}
		}

		if (types != null) {
			Collections.sort(types);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD, getArrayAsString(types));
		}		
		
		return types;
	}
	
	/**
	 * Parses the stream once, evaluates one node-set expression and splits each selected text node
	 * into entries. Duplicates are kept, and the result is sorted and never null. On any error,
	 * the entries gathered so far are returned.
	 */
	public List<String> runXPathNodeQuery(String expression, InputStream is)
	{
		final String METHOD = "runXPathNodeQuery";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD, new Object[] { expression });
		}

		ArrayList<String> types = new ArrayList<String>();
		
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets the ilog.rules.studio.model.dt prefix in the path resolve
			// through ILogNamespaceContext to the model's namespace URI.
			domFactory.setNamespaceAware(true); // never forget this!
			// These three features keep the parser from loading external entities and external
			// DTDs. A parser that rejects one throws ParserConfigurationException, which the catch
			// turns into an empty result.
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// If the bundled resource is also missing, the stream stays null, parse throws, and an
			// empty list is returned.
			if (is == null){
				is = getClass().getResourceAsStream(MAPPING_SEMANTICS);					
			}
			Document doc = builder.parse(is);


			// Merges adjacent text nodes so that one expression value is read as a single selected
			// node.
			doc.getDocumentElement().normalize();

			XPathFactory factory = XPathFactory.newInstance();
				XPath xpath = factory.newXPath();
			xpath.setNamespaceContext(new ILogNamespaceContext());
			XPathExpression expr = xpath.compile(expression);
			Object result = expr.evaluate(doc, XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;
			for (int j = 0; j < nodes.getLength(); j++) {
				String equipType = nodes.item(j).getNodeValue();
				// The \Q..\E groups match literal delimiters: quote-brace, quote-comma-quote,
				// quote-close-brace or a lone quote. A limit of -1 keeps empty pieces; for
				// example, { "A" , "B" } splits into "", A, B and "", and the check below drops
				// the empty pieces, leaving A and B.
				String[] equipTypes = equipType.split("(?:\\Q{ \"\\E)|(?:\\Q\" , \"\\E)|(?:\\Q\" }\\E)|(?:\\Q\"\\E)",-1);
				for (String singleEntry: equipTypes) {
					if (! "".equals(singleEntry)) {
						types.add(singleEntry);
					}
				}

			}
		}
		catch (Exception e)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, e.getMessage(), e);
		}
		
		// sort those types
		Collections.sort(types);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD, getArrayAsString(types));
		}

		return (List<String>)types;
	}

	// retrieves valid equipment types for a given symbol type and tag
	public List<String> retrieveEquipmentTypes(String tag, String symbolType, InputStream is)
	{
		
		// Categories are resolved first, and each distinct one is then queried against the same
		// parsed document. All their types go into one list, so a type reached through two
		// categories appears twice. Unlike the symbol type, the tag is matched unquoted, as any
		// substring.
		final String METHOD = "retrieveEquipmentTypes";

		// The inner query selects the first action (index 0) of rows whose second action (index 1)
		// names the symbol type; those values that contain the tag are the categories.
		String getCategoryExpression = "/ilog.rules.studio.model.dt:DecisionTable/definition/decisionTable/content/partition/condition/actionSet/action[@actionIndex=1]/expression/parameterRoles/expression[contains(., '\"" + symbolType
				+ "\"')]/../../../../action[@actionIndex=0]/expression/parameterRoles/expression[contains(., '" + tag + "')]/text()";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD, new Object[] { symbolType, is });
		}
		
		// find category for given symbol type
		String category = null;
		// Quotes are stripped before this set is checked, so each distinct category triggers only
		// one second query.
		HashSet<String> categorySet = new HashSet<String>();
		ArrayList<String> types = new ArrayList<String>();


		
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setNamespaceAware(true); // never forget this!
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			if (is == null){
				is = getClass().getResourceAsStream(MAPPING_SEMANTICS);					
			}
			Document doc = builder.parse(is);


			doc.getDocumentElement().normalize();

			XPathFactory factory = XPathFactory.newInstance();
				XPath xpath = factory.newXPath();
			xpath.setNamespaceContext(new ILogNamespaceContext());
			XPathExpression getCategoryExpr = xpath.compile(getCategoryExpression);
			NodeList categories = (NodeList) getCategoryExpr.evaluate(doc, XPathConstants.NODESET);
			for (int i = 0; i < categories.getLength(); i++) {
				category = categories.item(i).getNodeValue();
				if (category != null) {
					// Removes every double quote; for example, "Symbols.Elements.Pressure" becomes
					// Symbols.Elements.Pressure, which the second query quotes again.
					category = category.replaceAll("\"", "");
					if ( ! "".equals(category) && ! categorySet.contains(category) ) {
						// Get results
						System.out.println("Category = [" + category + "]");
						categorySet.add(category);
						// Uses the same row-to-condition path as the four-argument lookup, with
						// the category as an exact quoted value.
						String expression = "/ilog.rules.studio.model.dt:DecisionTable/definition/decisionTable/content/partition/condition/actionSet/action[@actionIndex=0]/expression/parameterRoles/expression[contains(., '\"" + category
								+ "\"')]/../../../../../expression/parameterRoles/expression/text()";
						
						
						XPathExpression expr = xpath.compile(expression);
						Object result = expr.evaluate(doc, XPathConstants.NODESET);
						NodeList nodes = (NodeList) result;
						for (int j = 0; j < nodes.getLength(); j++) {
							String equipType = nodes.item(j).getNodeValue();
							// Splits the same way as runXPathNodeQuery: delimiters are cut and the
							// empty pieces are skipped.
							String[] equipTypes = equipType.split("(?:\\Q{ \"\\E)|(?:\\Q\" , \"\\E)|(?:\\Q\" }\\E)|(?:\\Q\"\\E)",-1);
							for (String singleEntry: equipTypes) {
								if (! "".equals(singleEntry)) {
									types.add(singleEntry);
								}
							}

						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// An error partway through keeps the types from categories already processed.
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, e.getMessage(), e);
		}
		
		// sort those types
		Collections.sort(types);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD, getArrayAsString(types));
		}

		return (List<String>)types;
	}

	// retrieves valid equipment types for a given tag
	public List<String> retrieveEquipmentTypes(String tag, InputStream is)
	{
		
		final String METHOD = "retrieveEquipmentTypes";

		// The tag is not quoted here, so any first-action expression containing it matches; for
		// example, Pressure also matches a value holding PressureHigh.
		String expression = "/ilog.rules.studio.model.dt:DecisionTable/definition/decisionTable/content/partition/condition/actionSet/action[@actionIndex=0]/expression/parameterRoles/expression[contains(., '" + tag
				+ "')]/../../../../../expression/parameterRoles/expression/text()";
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD, new Object[] { tag, is });
		}

		ArrayList<String> types = new ArrayList<String>();


		
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setNamespaceAware(true); // never forget this!
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			if (is == null){
				is = getClass().getResourceAsStream(MAPPING_SEMANTICS);					
			}
			Document doc = builder.parse(is);


			doc.getDocumentElement().normalize();

			XPathFactory factory = XPathFactory.newInstance();
				XPath xpath = factory.newXPath();
			xpath.setNamespaceContext(new ILogNamespaceContext());
			XPathExpression expr = xpath.compile(expression);
			Object result = expr.evaluate(doc, XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;
			for (int j = 0; j < nodes.getLength(); j++) {
				String equipType = nodes.item(j).getNodeValue();
				// Uses the same delimiter split as the other lookups, dropping empty pieces.
				String[] equipTypes = equipType.split("(?:\\Q{ \"\\E)|(?:\\Q\" , \"\\E)|(?:\\Q\" }\\E)|(?:\\Q\"\\E)",-1);
				for (String singleEntry: equipTypes) {
					if (! "".equals(singleEntry)) {
						types.add(singleEntry);
					}
				}

			}
		}
		catch (Exception e)
		{
			logger.logp(Level.SEVERE, CLASSNAME, METHOD, e.getMessage(), e);
		}
		
		// sort those types
		Collections.sort(types);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD, getArrayAsString(types));
		}

		return types;
	}

	/**
	 * Formats a list for log output as [a, b]. A null list gives "null" and an empty one gives [].
	 */
	protected String getArrayAsString (List<String> array)
	{
		if (array == null) {
			return "null";
		}
		StringBuffer arrayString = new StringBuffer("[");
		int i = 0;
		for (String arrayEntry: array) {
			// i only records whether an entry has already been written, so a separator goes before
			// every entry but the first.
			if (i != 0) {
				arrayString.append(", ");
			}
			arrayString.append(arrayEntry);
			i++;
		}
		arrayString.append("]");		
		return arrayString.toString();
	}
	

	/** This class implements the short prefixes */
	protected class ILogNamespaceContext implements NamespaceContext
	{
	    /**
	     * Maps the model prefix and xml to their URIs; any other prefix gets
	     * XMLConstants.NULL_NS_URI. A null prefix throws NullPointerException.
	     */
	    public String getNamespaceURI(String prefix) {
	        if (prefix == null) throw new NullPointerException("Null prefix");
	        else if ("ilog.rules.studio.model.dt".equals(prefix)) return "http://ilog.rules.studio/model/dt.ecore";
	        else if ("xml".equals(prefix)) return XMLConstants.XML_NS_URI;
	        return XMLConstants.NULL_NS_URI;
	    }

	    // This method isn't necessary for XPath processing.
	    public String getPrefix(String uri) { throw new UnsupportedOperationException(); }
	    // This method isn't necessary for XPath processing either.
	    public Iterator getPrefixes(String uri) { throw new UnsupportedOperationException(); }
	}
	  
}
