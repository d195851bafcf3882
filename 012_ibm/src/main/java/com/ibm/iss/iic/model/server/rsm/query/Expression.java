/*
 * Represents a SPARQL FILTER condition as a binary tree. Operator codes 1 and 2 join the children
 * exp1 and exp2 with && or ||, and codes 3 to 9 compare expSubject with propertyValue. toString
 * prefixes FILTER, and expToString recurses through the tree, skipping nodes flagged by remove().
 * Static lists are shared by every instance: each constructed Expression registers itself in
 * expressionList, and addTriplePattern collects triple patterns. These lists accumulate until
 * clearExpressionList or clearTriplePattern is called.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.ArrayList;
import java.util.List;

public class Expression{
	
	private int operator;
	/**
	 * Shared across all instances; emptied only by clearTriplePattern.
	 */
	private static List<TriplePattern> triplePatternList = new ArrayList<TriplePattern>();
	/**
	 * Predicates seen by the three-argument addTriplePattern, kept only to drop later patterns
	 * whose predicate was already added.
	 */
	private static List<String> predicateList = new ArrayList<String>();
	/**
	 * Every Expression constructed since the last clearExpressionList, appended by the
	 * constructor.
	 */
	private static List<Expression> expressionList = new ArrayList<Expression>();
	
	private Expression exp1;
	private Expression exp2;
	/**
	 * Set by remove(). A removed node renders nothing, and its parent leaves out the && or || that
	 * would join it.
	 */
	boolean remove = false;
	
	private String expSubject;
	private Object propertyValue;
	private String propertyName;
	private int propertyType;
	
	public static void addTriplePattern(String subject, String predicate, String object)
	{
		// A second pattern with the same predicate is ignored even if subject or object differ.
		// For example, adding (?s, ex:p, ?o1) and then (?t, ex:p, ?o2) keeps only the first.
		if(!predicateList.contains(predicate))
		{
			TriplePattern tp = new TriplePattern(subject, predicate, object);
			triplePatternList.add(tp);
			predicateList.add(predicate);
		}	
	}

	public static void addTriplePattern(TriplePattern triplePattern)
	{
		// This overload neither checks nor records the predicate, so it adds duplicates and never
		// blocks later three-argument calls.
		triplePatternList.add(triplePattern);
	}
	
	public static void clearTriplePattern()
	{
		// Both lists are cleared together so the predicate check matches the patterns actually
		// held.
		predicateList.clear();
		triplePatternList.clear();
	}
	
	public static List<Expression> getExpressionList() {
		return expressionList;
	}

	public static void clearExpressionList() {
		Expression.expressionList.clear();
	}

	public static List<TriplePattern> getTriplePatternList() {
		return triplePatternList;
	}
	
	public Object getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(Object propertyValue) {
		this.propertyValue = propertyValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public int getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(int propertyType) {
		this.propertyType = propertyType;
	}

	public Expression()
	{
		// Registering in the constructor means child and temporary expressions also appear in
		// getExpressionList.
		expressionList.add(this);
	}
	
	public Expression getExp1() {
		return exp1;
	}

	public void setExp1(Expression exp1) {
		this.exp1 = exp1;
	}

	public Expression getExp2() {
		return exp2;
	}

	public void setExp2(Expression exp2) {
		this.exp2 = exp2;
	}

	
	public String getExpSubject() {
		return expSubject;
	}

	public void setExpSubject(String expSubject) {
		this.expSubject = expSubject;
	}

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	@Override
	public String toString()
	{
		return this.toString("   ");
	}
	
	public String toString(String indent)
	{
		StringBuilder buffer = new StringBuilder();
		// A removed root renders as an empty string rather than a bare FILTER.
		if(!remove)
		{
			buffer.append("FILTER ");
			buffer.append(expToString(" "));	
		}
		return buffer.toString();
	}
	
	
	private String expToString(String string)
	{
		StringBuilder buffer = new StringBuilder();
		// operator codes: 1 &&, 2 ||, 3 =, 4 <=, 5 >=, 6 <, 7 >, 8 !=, 9 regex
		switch(operator)
		{
		case 1:
			buffer.append("( ");
			// Both children must be non-null for codes 1 and 2. If exp1 is removed and exp2
			// renders ( ?v = 5 ), the result is ( ( ?v = 5 ) ) with no operator; if both are
			// removed, it is ( ).
			if(!exp1.isRemove())
			{
				buffer.append(exp1.expToString(" "));
			}
			if(!exp1.isRemove() && !exp2.isRemove())
			{
				buffer.append(" && ");
			}
			if(!exp2.isRemove())
			{
				buffer.append(exp2.expToString(" "));
			}
			buffer.append(" )");
			break;
		case 2:
			buffer.append("( ");
			if(!exp1.isRemove())
			{
				buffer.append(exp1.expToString(" "));
			}
			if(!exp1.isRemove() && !exp2.isRemove())
			{
				buffer.append(" || ");
			}
			if(!exp2.isRemove())
			{
				buffer.append(exp2.expToString(" "));
			}
			buffer.append(" )");
			break;
		case 3:
			buffer.append("( ");
			// propertyType 3 takes the string path: the subject is wrapped in str() and the value
			// is quoted and escaped, so ?name with O'Hara gives ( str(?name) = "O\'Hara" ). Any
			// other type inserts propertyValue.toString() unquoted, giving for example ( ?size =
			// 10 ).
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" = ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" = ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			
			break;
		case 4:
			buffer.append("( ");
			// Same two forms as code 3, only the operator differs; codes 5 to 8 repeat this
			// pattern.
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" <= ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" <= ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			break;
		case 5:
			buffer.append("( ");
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" >= ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" >= ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			break;
		case 6:
			buffer.append("( ");
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" < ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" < ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			break;
		case 7:
			buffer.append("( ");
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" > ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" > ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			break;
		case 8:
			buffer.append("( ");
			if(propertyType == 3)
			{
				buffer.append("str("+expSubject+")");
				buffer.append(" != ");
				buffer.append("\""+escapeLiteral(propertyValue.toString())+"\"");
			}
			else
			{
				buffer.append(expSubject);
				buffer.append(" != ");
				buffer.append(propertyValue.toString());
			}
			buffer.append(" )");
			break;
		case 9:
			buffer.append("( ");
			// Regex always matches on str() of the subject, whatever propertyType holds.
			buffer.append("regex(");
			buffer.append("str("+expSubject+")");
			buffer.append(", ");
			// "%" wildcards become ".*" in the regular expression
			String tmpValue = propertyValue.toString().replace("%", ".*");
			// Example: value %pump% becomes .*pump.* and renders ( regex(str(?n), ".*pump.*") ).
			buffer.append("\""+escapeLiteral(tmpValue)+"\"");
			buffer.append(")");
			buffer.append(" )");
			break;
		// An unknown code, including 0 from an operator that was never set, renders nothing, so
		// toString gives just "FILTER ".
		default:
			break;
		}
		
		return buffer.toString();
	}
	
	/**
	 * Replaces backslash, both quote characters, newline, carriage return and tab with backslash
	 * sequences, so the value stays inside one double-quoted SPARQL literal. For example, a"b
	 * becomes a\"b.
	 */
	private static String escapeLiteral(String value)
	{
		StringBuilder escaped = new StringBuilder(value.length());
		for(char c : value.toCharArray())
		{
			switch(c)
			{
			case '\\': escaped.append("\\\\"); break;
			case '"': escaped.append("\\\""); break;
			case '\'': escaped.append("\\'"); break;
			case '\n': escaped.append("\\n"); break;
			case '\r': escaped.append("\\r"); break;
			case '\t': escaped.append("\\t"); break;
			default: escaped.append(c); break;
			}
		}
		return escaped.toString();
	}
	
	/**
	 * Prints a sample TriplePattern before and after adding a predicate-object pair; it touches no
	 * Expression state.
	 */
	public static void main(String[] args) 
	{
		TriplePattern triplePattern = new TriplePattern("Subject", "predicate", "object");
		System.out.println(triplePattern.toString("   "));
		System.out.println(triplePattern.toString("   "));
		triplePattern.addPredicateObject("p", "o");
		System.out.println(triplePattern.toString("   "));
		
	}
	
	public void remove(){
		remove = true;
	}
	
	public boolean isRemove() {
		return remove;
	}

}
