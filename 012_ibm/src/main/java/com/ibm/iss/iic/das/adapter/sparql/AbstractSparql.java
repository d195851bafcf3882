package com.ibm.iss.iic.das.adapter.sparql;

import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.sparql.result.Sparql;
import com.ibm.iss.iic.model.sparql.result.SparqlUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

/**
 * Base for query and update builders: the final text is every added prefix as "PREFIX <p> "
 * followed by the subclass operation string, so prefixes always come first.
 */
public abstract class AbstractSparql {

	/**
	 * The copyright notice.
	 */

	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	/**
	 * The class name for logging
	 */
	protected static final String CLASS_NAME = AbstractSparql.class.getName();

	/**
	 * Local logger
	 */
	protected static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * The class name for result classes, it is used for creating marshall and unmarshal
	 */
	public static final String RESULT_CLASS = "com.ibm.iss.iic.model.sparql.result";
	
	/**
	 * Constants used for sparql syntax
	 */
	public static final String PREFIX = "PREFIX";
	public static final String SPACE = " ";
	public static final String COMMA = ",";
	public static final String PERIOD = ".";
	public static final String SEMI_COLON = ";";
	public static final String LESS_THAN = "<";
	public static final String GREATER_THAN = ">";
	public static final String BEGIN = "{";
	public static final String END = "}";

	/**
	 * The list of prefixs
	 */
	protected List<String> prefixs = new ArrayList<String>();
	
	/**
	 * Convenient method to complete a URI with <>
	 */
	
	public static String completeURI(String uri){
		// The uri is wrapped as given; a null uri yields "<null>" and existing angle brackets are
		// doubled.
		return LESS_THAN + uri + GREATER_THAN;
	}
	
	/**
	 * Add prefix to sparql. Please note the final SPARQL will add all prefixs
	 * to the beginning of the final query.
	 * 
	 * @param prefix
	 */
	public void addPrefix(String prefix) {
		this.prefixs.add(prefix);
	}
	
	/**
	 * Get the complete sparql string
	 * 
	 * @return
	 */
	public String getSparqlString() {
		
		// Prefixes are emitted in insertion order; duplicates are not removed and each one is
		// written again.
		StringBuffer sparqlStr = new StringBuffer();
		
		// Append prefixes
		for (String prefix : prefixs) {
			sparqlStr.append(PREFIX);
			sparqlStr.append(SPACE);
			sparqlStr.append(prefix);
			sparqlStr.append(SPACE);
		}
		
		sparqlStr.append(getSparqlOperationString());
		
		return sparqlStr.toString();
	}
	
	/**
	 * Need to be implemented by sub-classes to provide the sparql string for the operations
	 * 
	 * @return
	 */
	protected abstract String getSparqlOperationString();

	/**
	 * Joins statements with " . " and ends the last with " .", so ["?s a ?t", "?s p ?o"] becomes "?s
	 * a ?t . ?s p ?o ." A null or empty list yields "", so callers still get an empty group body.
	 */
	protected String getStatementClause(List<String> statements) {
		StringBuffer result = new StringBuffer();
		if (statements != null) {
			for (int i=0; i<statements.size(); i++) {
				String statement = statements.get(i);
				result.append(statement);
				// check if we need to have this line ends with PERIOD
				if (i == (statements.size() - 1)) {
					result.append(SPACE);
					result.append(PERIOD);
				} else {
					result.append(SPACE);
					result.append(PERIOD);
					result.append(SPACE);
				}
			}
		}
		return result.toString();
	}
	
	/**
	 * Help method which could be used by all sub-query of SPARQl to get the ModelAccess
	 * 
	 * @return ModelAccess
	 * @throws Exception
	 */
	protected static ModelAccess getModelAccessBean() throws Exception {
		return ModelAccessUtilities.getModelAccess();
	}
	
	/**
	 * Util method which could be used by all sub-classes to get the unmarshall to parser the
	 * sparql result.
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Unmarshaller getUnmarshaller() throws Exception {
		// A new JAXB context is built on each call from the package name, which is relatively
		// costly; callers that parse many results may want to hold one.
		JAXBContext jaxbContext = JAXBContext.newInstance(AbstractSparql.RESULT_CLASS);

		// Create the Unmarshaller
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		return unmarshaller;
	}
	
	/**
	 * Util method which could be used by all sub-classes to get the Sparql object by 
	 * giving XML result string
	 * 
	 * @param resultString
	 * @return
	 * @throws Exception
	 */
	public static Sparql getSparqlResult(String resultString) throws Exception {
	
		return SparqlUtility.parseSparql(resultString);
		
	}
	
	/**
	 * Returns the full query text, so logging or concatenating an instance sends the generated
	 * SPARQL.
	 */
	public String toString() {
		return getSparqlString();
	}
	
	
	public String unicodeEscaped(String s){
		if(s == null){
			return null;
		}else{
			if(s.isEmpty()){return s ;}else{
				
			StringBuffer  sb=new  StringBuffer();
			  for(char ch : s.toCharArray()){
			      // Works per UTF-16 char, so a supplementary character comes out as two escaped
			      // surrogates.
			      if(ch<= 0x7e){
			          sb.append(ch);
			          continue;
			      }
			      if(ch< 0x100){
			            sb.append("\\u00").append(Integer.toHexString(ch));continue;
			            }             
			        if (ch< 0x1000){
			            sb.append("\\u0").append(Integer.toHexString(ch));continue;
			            }
			        sb.append("\\u").append(Integer.toHexString(ch));
			  }
			return sb.toString();
			}

		}
	}
	

}
