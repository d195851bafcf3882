package com.ibm.iss.iic.das.adapter.sparql;

import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.sparql.result.Binding;
import com.ibm.iss.iic.model.sparql.result.Literal;
import com.ibm.iss.iic.model.sparql.result.Result;
import com.ibm.iss.iic.model.sparql.result.Results;
import com.ibm.iss.iic.model.sparql.result.Sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class to manage the sparql query. It is targetting to provide all feature of SPARQL.
 * However, it is not the best way to use SparqlUtility, for example, it takes too many couding
 * lines to compose a query string; on the contrary, using SPARQL string directly would a more simple way 
 * for sub-class to define queries for its own capability. Anyway, feel free to use this class if it fit
 * well for your function.
 * 
 */
public class SparqlQuery extends AbstractSparql {

	/**
	 * The class name for logging
	 */
	protected static final String CLASS_NAME = SparqlQuery.class.getName();

	/**
	 * Local logger
	 */
	protected static Logger logger = Logger.getLogger(CLASS_NAME);

	public static final String SELECT = "SELECT";
	public static final String WHERE = "WHERE";
	public static final String FILTER = "FILTER";
	public static final String QUESTION_MARK = "?";
	public static final String ALL_VARIABLES = "*";

	private List<String> selectVariables = new ArrayList<String>();
	private List<String> statements = new ArrayList<String>();
	private List<String> filters = new ArrayList<String>();

	/**
	 * Add variable to get for query. The following is example of how to add a few:
	 * 
	 * <pre>
	 * addSelectVariables(&quot;?s&quot;);
	 * addSelectVariables(&quot;?name&quot;);
	 * </pre>
	 * 
	 * @param variable
	 */
	public void addSelectVariables(String variable) {
		selectVariables.add(variable);
	}

	/**
	 * Add Statement to get for query. The following is example of how to add a few:
	 * 
	 * <pre>
	 *  addStatement(&quot;?s &lt;http://www.ibm.com/rdfs#type&gt; &lt;http://www.ibm.com/owl#Customer&gt;&quot;);
	 *  addStatement(&quot;?s &lt;http://www.ibm.com/owl#LicensePlate&gt; \&quot;Brown\&quot;&quot;);
	 * </pre>
	 * 
	 * @param statement
	 */
	public void addStatement(String statement) {
		statements.add(statement);
	}

	/**
	 * Add Filter to query. The following is example of how to add a few:
	 * 
	 * <pre>
	 * addFilter(&quot;?name=\&quot;Sale\&quot;&quot;);
	 * </pre>
	 * 
	 * @param filter
	 */
	public void addFilter(String filter) {
		String filterStr = FILTER + " " + filter;
		filters.add(filterStr);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.iss.iic.das.adapter.sparql.AbstractSparql#getSparqlOperationString()
	 */
	protected String getSparqlOperationString() {
		// Variables are separated by two spaces, and a newline follows every 30th variable after
		// the first, which keeps long select lines shorter. With no variables the query selects
		// "*".
		StringBuffer queryStr = new StringBuffer();
		queryStr.append(SELECT);
		queryStr.append(SPACE);
		if (selectVariables.size() != 0) {
			for (int i = 0; i < selectVariables.size(); i++) {
				queryStr.append(selectVariables.get(i));
				queryStr.append(SPACE);
				queryStr.append(SPACE);
				if (i>0 && i%30 == 0){
					queryStr.append("\n");
				}
			}
		} else {
			// add all variables
			queryStr.append(ALL_VARIABLES);
		}
		queryStr.append("\n");
		queryStr.append(WHERE);
		queryStr.append(SPACE);
		queryStr.append(BEGIN);
		queryStr.append("\n");

		// Statements come before filters inside WHERE, and each filter is wrapped in spaces with
		// no separator.
		queryStr.append(createQueryStatements());

		for (int i = 0; i < filters.size(); i++) {
			String filter = filters.get(i);
			queryStr.append(SPACE);
			queryStr.append(filter);
			queryStr.append(SPACE);
		}

		queryStr.append("\n");
		queryStr.append(END);

		return queryStr.toString();
	}

	/**
	 * Create the query statements part of SPARQL
	 * 
	 * @return
	 */
	protected String createQueryStatements() {
		return getStatementClause(this.statements);
	}

	/**
	 * Query for single binding from query string
	 * 
	 * @param bindingName
	 * @return
	 * @throws Exception
	 */
	public Binding queryForSingleBinding(String bindingName) throws Exception {
		// Returns null if nothing matches. If the model access bean is missing, execute returns
		// null and this throws NullPointerException.
		return SparqlQuery.queryForSingleBinding(bindingName, getSparqlString());
	}

	/**
	 * execute the current query
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<Result> execute() throws Exception {
		// The result list may be null when no ModelAccess could be obtained.
		return SparqlQuery.execute(getSparqlString());
	}


	/**
	 * Query the datastore
	 * 
	 * @param queryString
	 * @return
	 * @throws Exception
	 */
	public static List<Result> execute(String queryString) throws Exception {

		String methodName = "execute";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		List<Result> resultList = null;

		ModelAccess modelAccess = getModelAccessBean();
		if (modelAccess != null) {
			long startTime = 0;
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Query String: " + queryString);
				startTime = System.currentTimeMillis();
			}

			// Invoke
			String result = modelAccess.query(queryString);

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Query result: " + result);
			}

			Sparql sparqlResult = getSparqlResult(result);
			Results results = sparqlResult.getResults();
			resultList = results.getResult();

			if (logger.isLoggable(Level.FINE)) {
				long endTime = System.currentTimeMillis();
				long duration = endTime - startTime;
				logger.fine("Query duration: " + duration);
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return resultList;
	}

	/**
	 * Query the datastore
	 * 
	 * @param bindingName
	 * @param queryString
	 * @return
	 * @throws Exception
	 */
	public static Binding queryForSingleBinding(String bindingName,
			String queryString) throws Exception {

		String methodName = "queryForSingleBinding";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		Binding result = null;

		List<Result> results = execute(queryString);
		// Process results.
		if (!results.isEmpty()) {
			Result qResult = results.get(0);
			List<Binding> bindings = qResult.getBinding();
			for (Binding binding : bindings) {
				String name = binding.getName();
				if (bindingName.equals(name)) {
					result = binding;
					break;
				}
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return result;
	}

	/**
	 * Get the first literal value from the query result result.
	 * 
	 * @param resultList
	 * @param variable
	 * @return
	 */
	public static String getFirstLiteral(List<Result> resultList, String variable) {

		String methodName = "getFirstLiteral(List<Result> results)";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		String literalValue = null;

		// A null or empty list, or a matching binding without a literal, gives null; the search
		// continues past bindings without a literal.
		if (resultList != null && resultList.size() > 0) {

			Result literalResult = resultList.get(0);
			List<Binding> bindings = literalResult.getBinding();
			for (Binding literalBinding : bindings) {
				String vName = literalBinding.getName();
				if (variable.equals(vName)) {
					Literal literal = literalBinding.getLiteral();
					if (literal != null) {
						literalValue = literal.getContent();
						break;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return literalValue;
	}


	/**
	 * generate the query string base on the variable
	 * 
	 * @param variable
	 * @return
	 */
	public static String queryVariable(String variable) {
		return QUESTION_MARK + variable;
	}


	/**
	 * Also clears prefixes inherited from AbstractSparql so the builder can be reused from an
	 * empty state.
	 */
	public void clear() {
		selectVariables.clear();
		statements.clear();
		filters.clear();
		prefixs.clear();
	}
}
