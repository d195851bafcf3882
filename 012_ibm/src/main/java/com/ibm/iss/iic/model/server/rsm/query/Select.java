/*
 * Builds SPARQL SELECT text from prefixes, projected variables, triple patterns, unions, filter
 * expressions and optional ORDER BY, OFFSET and LIMIT clauses. toString(true) first runs optimize.
 * optimize tries to rewrite a single filter tree of ORs over ANDs of equalities as one UNION,
 * copying the triple patterns once per alternative with the compared values written in. A
 * successful rewrite clears the filter and pattern lists, so it changes every later render.
 * toString(true) also leaves out DISTINCT.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Select {

	private static final String CLASSNAME = Select.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	private List<String> prefixList = new ArrayList<String>();
	private List<String> variablesList = new ArrayList<String>();
	private List<TriplePattern> triplePatternList = new ArrayList<TriplePattern>();
	private List<Union> unionList = new ArrayList<Union>();
	private List<Expression> expList = new ArrayList<Expression>();
	/**
	 * Null means no ORDER BY clause; the string is written verbatim after the keyword.
	 */
	private String orderBy = null;
	/**
	 * A value of -1 means no LIMIT clause; limit and offset use the same sentinel.
	 */
	private int limit = -1;
	private int offset = -1;
	
	/**
	 * Both setExps overloads append to the current expressions rather than replacing them.
	 */
	public void setExps(Expression[] expressions) {
		expList.addAll(Arrays.asList(expressions));
	}
	
	public void setExps(List<Expression> expressions) {
		expList.addAll(expressions);
	}
	
	public void addExp(Expression expression) {
		expList.add(expression);
	}
	
	/**
	 * Appends the variables; they are written in order, each followed by a space, so they must
	 * already carry their "?" marker.
	 */
	public void setVariables(String [] variables) {
		variablesList.addAll(Arrays.asList(variables));
	}
	public void setVariables(List<String> variables) {
		variablesList.addAll(variables);
	}
	public void addVariable(String variable) {
		variablesList.add(variable);
	}
	public void setPrefixes(String[] prefixes) {
		prefixList.addAll(Arrays.asList(prefixes));
	}
	public void addPrefix(String alias, String namespace) {
		prefixList.add(alias + ":<" + namespace +">");
	}
	public void addPrefix(Map<String,String> namespaceMap) {
		
		for(Map.Entry<String,String> entry : namespaceMap.entrySet())
		{
			prefixList .add(entry.getKey()+":<"+entry.getValue()+">");
		}

	}
	public void addTriplePattern(TriplePattern triplePattern) {
		triplePatternList.add(triplePattern);
	}
	public void addUnion(Union union) {
		unionList.add(union);
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	/**
	 * Passing true runs optimize first, so the returned text reflects the rewritten lists, and
	 * this object stays rewritten afterwards.
	 */
	public String toString(boolean optimize) {
		if(optimize){
			optimize();
		}
		StringBuilder buffer = new StringBuilder();
		for(String prefix : prefixList) {
			buffer.append("PREFIX");
			buffer.append(" ");
			buffer.append(prefix);
			buffer.append("\n");
		}
		buffer.append("\n");
		buffer.append("SELECT");
		buffer.append(" ");
		if(!optimize){
			buffer.append("DISTINCT");
			buffer.append(" ");
		}
		for(String variable : variablesList) {
			buffer.append(variable);
			buffer.append(" ");
		}
		buffer.append("\n");
		buffer.append("\n");
		buffer.append("WHERE");
		buffer.append("{");
		for(TriplePattern triple : triplePatternList) {
			buffer.append("\n");
			buffer.append(triple.toString("   "));
		}
		for(Union union : unionList) {
			buffer.append("\n");
			buffer.append(union.toString("   "));
		}
		// Filter expressions come after the unions inside WHERE; after a successful optimize this
		// list is empty.
		for(Expression exp : expList) {
			buffer.append("\n");
			buffer.append(exp.toString("   "));
		}
		buffer.append("}");
		
		
		if(orderBy != null) {
			buffer.append("\n");
			buffer.append(" ");
			buffer.append("ORDER BY");
			buffer.append(" ");
			buffer.append(orderBy);
		}
		// OFFSET is written before LIMIT, and only the exact value -1 suppresses either one.
		if(offset != -1) {
			buffer.append("\n");
			buffer.append(" ");
			buffer.append("OFFSET");
			buffer.append(" ");
			buffer.append(offset);
		}
		if(limit != -1) {
			buffer.append("\n");
			buffer.append(" ");
			buffer.append("LIMIT");
			buffer.append(" ");
			buffer.append(limit);
		}
		return buffer.toString();
	}
	
	
	/**
	*  Analyze query and split it into multiple UNION query. 
	*/
	public void optimize(){
		// Walks the one filter tree and collects groups of equalities, where each group is one OR
		// alternative. For ((e1 OR e2) OR e3), the top OR saves (e1 OR e2) and moves to e3, which
		// becomes group [e3]. Then (e1 OR e2) saves e1 and yields [e2], and the leaf e1 yields
		// [e1]. The result is [[e3],[e2],[e1]]. An OR whose right operand is itself an OR ends the
		// attempt.
		final String METHOD = "optimize";
		boolean exit = false;
		
		// An empty filter list means nothing to rewrite; this is also why a second call after a
		// successful rewrite does nothing.
		if(expList == null || expList.size()<=0){
			return;
		}else if(expList.size()==1){
			Expression expression = expList.get(0);
			List<Expression> expressionList = new ArrayList<Expression> ();
			List<List<Expression>> expressionListList = new ArrayList<List<Expression>> ();
			List<Expression> expressionOrSaveList = new ArrayList<Expression> ();
			for(; expression != null; ){
				if(expression.getExp1()!=null && expression.getExp2()!=null){
					if(expression.getOperator()==Operator.OP_OR){
						expressionOrSaveList.add(expression.getExp1());
						expression = expression.getExp2();
						// The saved left operand is taken back only when the AND succeeded. On
						// failure the AND node stays current, and the next pass ends the loop
						// through the top-level AND branch.
						if(expression.getOperator()==Operator.OP_AND){
							exit =optimizeAnd(expression, expressionListList);
							if(exit==false)
								expression = expressionOrSaveList.remove(0);
						}else if(expression.getOperator()==Operator.OP_EQ){
							expressionList = new ArrayList<Expression> ();
							expressionList.add(expression);
							expressionListList.add(expressionList);
							expression= expressionOrSaveList.size()>0?expressionOrSaveList.remove(0):null;
						}else{
							if( logger.isLoggable( Level.FINE ) ) {
								logger.logp(Level.FINE, CLASSNAME, METHOD, "Compound OR filters expression is not AND, or EQUALS no optimization possible " + expression);
							}
							exit = true;
							expression = null;
							break;
						}
					}else if(expression.getOperator()==Operator.OP_AND){
						exit = optimizeAnd(expression, expressionListList);
						expression = null;
					}else{
						if( logger.isLoggable( Level.FINE ) ) {
							logger.logp(Level.FINE, CLASSNAME, METHOD, "Coumpound filters expression is not AND or OR no optimization possible " + expression);
						}
						exit = true;
						expression = null;
						break;
					}
				}else{
					
					if(expression.getOperator()==Operator.OP_EQ){
						expressionList = new ArrayList<Expression> ();
						expressionList.add(expression);
						expressionListList.add(expressionList);
					}else{
						if( logger.isLoggable( Level.FINE ) ) {
							logger.logp(Level.FINE, CLASSNAME, METHOD, "Filters expression is not AND, OR or EQUALS no optimization possible " + expression);
						}
						exit = true;
					}
					expression = null;
					break;
				}
			}
			
			// The collected groups are applied only when the whole tree was accepted and no union
			// exists yet; a failed walk may have left partial groups, which are then dropped.
			if(exit==false){
				if(unionList.size()==0){
					optimizeTriplePatternList(expressionListList);
				}else{
					if( logger.isLoggable( Level.FINE ) ) {
						logger.logp(Level.FINE, CLASSNAME, METHOD, "Query already contains UNION no optimization possible");
					}
				}
			}
			
		}else{
			if( logger.isLoggable( Level.FINE ) ) {
				logger.logp(Level.FINE, CLASSNAME, METHOD, "Query contains more than one filter expression no optimization possible");
			}
		}
		

		
	}
	
	/**
	 * Makes one union with a branch per equality group. Each branch copies every triple pattern,
	 * with the subject, predicates and objects swapped for the group's values, and keeps each
	 * pattern's optional flag. With three groups and four patterns, the union gets three branches
	 * of four patterns each. The original filter and patterns are then cleared.
	 */
	private void optimizeTriplePatternList(List<List<Expression>> expressionListList){
		//replace variables with values in triplePatternList
		//clean expList
		expList.clear();
		Union union = new Union();
		//add union because only one union
		unionList.add(union);
		
		//for each list of expressions ANDed together...add a triple pattern list to the union
		for(List<Expression> list: expressionListList){
			//for each triplePattern
			List<TriplePattern> tripleList = new ArrayList<TriplePattern>();
			for(TriplePattern triplePattern: triplePatternList){
				//get TP's subject
				String subject= triplePattern.getSubject();
				subject = substituteVariableFromExpression(list, subject);
				TriplePattern triple = new TriplePattern(subject);
				//Predicate's key and value
				for (Map.Entry<String,String> entry: triplePattern.getPredicateObjectMap().entrySet()){
					//Predicate's key
					String predicate = entry.getKey();
					//Predicate's value
					String object = entry.getValue();
					predicate = substituteVariableFromExpression(list, predicate);
					object = substituteVariableFromExpression(list, object);
					//set back predicate's key and value
					triple.addPredicateObject(predicate,object);
				}
				triple.setOptional(triplePattern.isOptional());
				tripleList.add(triple);
			}
			union.addTriplePatternList(tripleList);
		}
		//clear triplePatternList, all the element are transfered into union
		triplePatternList.clear();
	}
	
	/**
	 * Flattens an AND tree into one group of equalities: it queues the right operand, descends
	 * into the left one, and adds each equality leaf to the group. Queued operands are taken
	 * first-in first-out. For ((a AND b) AND c), c is queued, then b, then a is added, followed by
	 * c and then b, giving [a, c, b]. The group is added to the caller's list before the walk, so
	 * it stays there even when true is returned to abort.
	 */
	private boolean optimizeAnd( Expression expression, List<List<Expression>> expressionListList){
		final String METHOD = "optimizeAnd";
		boolean exit = false;
		List<Expression> expressionList = new ArrayList<Expression> ();
		List<Expression> expressionAndSaveList = new ArrayList<Expression> ();
		expressionListList.add(expressionList);
		for(; expression != null; ){
			if(expression.getExp1()!=null && expression.getExp2()!=null){
				if(expression.getOperator()==Operator.OP_AND){
					expressionAndSaveList.add(expression.getExp2());
					expression = expression.getExp1();
				}else{
					if( logger.isLoggable( Level.FINE ) ) {
						logger.logp(Level.FINE, CLASSNAME, METHOD, "Filters expression inside AND contains composite  that is not AND no optimzation possible " + expression);
					}
					exit = true;
					expression = null;
					break;
				}
			}else{
				if(expression.getOperator()==Operator.OP_EQ){
					expressionList.add(expression);
					expression= expressionAndSaveList.size()>0?expressionAndSaveList.remove(0):null;
				}else{
					if( logger.isLoggable( Level.FINE ) ) {
						logger.logp(Level.FINE, CLASSNAME, METHOD, "Filters expression is not AND or EQUALS no optimization possible " + expression);
					}
					exit = true;
					expression = null;
					break;
				}
			}
		}
		return exit;
	}
	
	/**
	 * Replaces the term only when it exactly equals an expression's subject; when several
	 * expressions share that subject, the last one in the list wins.
	 */
	private String substituteVariableFromExpression(List<Expression> list, String subject){	
		//iterate through each expression to find the one whose subject equals triplePattern's subject
		for(Expression expr: list){
			// The property value must be a String, or this cast throws ClassCastException.
			String value = (String) expr.getPropertyValue();
			if(expr.getPropertyType()== SimpleValueType.STRING_TYPE){
				//add quotes before and after to the value
				if(value.indexOf("\"")<0){
					value = "\""+escapeLiteral(value)+"\"";
				}else{
					value = "'"+escapeLiteral(value)+"'";
				}
			}
			if(subject.equals(expr.getExpSubject())){
				subject = value;
			}
		}
		return subject;
	}
	
	/**
	 * Works one character at a time, so backslashes added for one character are never escaped
	 * again; a line break becomes the two characters \n.
	 */
	private static String escapeLiteral(String value){
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			switch(c){
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Demo with four patterns, one of them optional, and a filter of two nested ORs over three
	 * string equalities. It prints the query, optimizes, then prints again. The optimize run by
	 * toString(true) returns early because the filter list is already empty.
	 */
	public static void main(String[] args){
		Select select = new Select();
		select.addPrefix("cim", "http://iec.ch/TC57/2005/CIM-schema-cim10#");
		select.setVariables(new String[]{"?name", "?I_URI"});
		TriplePattern triplePattern = new TriplePattern("?I_URI", "cim:RSM_IdentifiedObject.name", "?I_URIname");
		select.addTriplePattern(triplePattern);
		triplePattern = new TriplePattern("?I_URI", "cim:RSM_UnnamedObject.mrid", "?I_URImrid");
		select.addTriplePattern(triplePattern);
		triplePattern = new TriplePattern("?I_URI", "rdf:type", "cim:RSM_MeasurementValue");
		select.addTriplePattern(triplePattern);
		triplePattern = new TriplePattern("?I_URI", "cim:RSM_IdentifiedObject.name", "?name");
		triplePattern.setOptional(true);
		select.addTriplePattern(triplePattern);
		
		Expression expression1 = new Expression();
		expression1.setOperator(Operator.OP_EQ);
		expression1.setExpSubject("?I_URIname");
		expression1.setPropertyValue("FT-10");
		expression1.setPropertyType(SimpleValueType.STRING_TYPE);
		Expression expression2 = new Expression();
		expression2.setOperator(Operator.OP_EQ);
		expression2.setExpSubject("?I_URIname");
		expression2.setPropertyValue("PT-1");
		expression2.setPropertyType(SimpleValueType.STRING_TYPE);
		Expression expression3 = new Expression();
		expression3.setOperator(Operator.OP_EQ);
		expression3.setExpSubject("?I_URIname");
		expression3.setPropertyValue("IBM_OIL_DS.MV.NAT-201-FT-10");
		expression3.setPropertyType(SimpleValueType.STRING_TYPE);
		
		Expression expression5 = new Expression();
		expression5.setExp1(expression1);
		expression5.setExp2(expression2);
		expression5.setOperator(Operator.OP_OR);
		Expression expression = new Expression();
		expression.setExp1(expression5);
		expression.setExp2(expression3);
		expression.setOperator(Operator.OP_OR);
		select.addExp(expression);
		
		System.out.println(select.toString(false));
		select.optimize();
		System.out.println("*****************************************************");
		System.out.println(select.toString(true));
	}
}
