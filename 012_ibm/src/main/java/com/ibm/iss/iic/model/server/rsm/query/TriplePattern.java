/*
 * Renders one subject with its predicate/object pairs in SPARQL group form, with pairs joined by "
 * ;" and the group closed by a period, wrapped in OPTIONAL{ } when flagged. Predicates are map
 * keys, so adding an existing predicate replaces its object. Because the map is a HashMap, the
 * pairs are not written in the order they were added.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.HashMap;
import java.util.Map;

public class TriplePattern {
	private String subject;
	private Map<String,String> predicateObjectMap = new HashMap<String,String>();
	private boolean optional = false;
	private String indentIncrement = "   ";
	/**
	 * Same length as the subject, with every non-whitespace character turned into a space, so
	 * continuation lines are padded by the subject's width.
	 */
	private String subjectBlank;
	
	/**
	 * When true, the closing period is left out but the trailing space is still written.
	 */
	private boolean skipPeriod = false;
	
	public TriplePattern(String subject, String predicate, String object) {
		this.subject = subject;
		predicateObjectMap.put(predicate, object);
		// For the subject "?s" this gives two spaces.
		subjectBlank = subject.replaceAll("[\\S]", " ");
	}
	public TriplePattern(String subject) {
		this.subject = subject;
		subjectBlank = subject.replaceAll("[\\S]", " ");
	}
	public void setOptional(boolean optional) {
		this.optional = optional;
	}
	public boolean isOptional() {
		return this.optional;
	}
	public void setSubject(String subject) {
		this.subject=subject;
	}
	public String getSubject() {
		return this.subject;
	}
	public void addPredicateObject(String predicate, String object) {
		predicateObjectMap.put(predicate, object);
	}
	/**
	 * Returns the live map, so changes made through it show up in later renders.
	 */
	public Map<String,String> getPredicateObjectMap(){
		return predicateObjectMap;
	}
	public void setSkipPeriod(boolean skipPeriod){
		this.skipPeriod = skipPeriod;
	}
	
	public String toString(String indent) {
		StringBuilder buffer = new StringBuilder();
		
		if(optional) {
			buffer.append(indent);
			buffer.append("OPTIONAL");
			buffer.append("{");
			buffer.append("\n");
			// The extra indent is put before the caller's indent so the inner line sits one step
			// deeper than "OPTIONAL{".
			buffer.append(indentIncrement);
		}
		buffer.append(indent);
		buffer.append(subject);
		buffer.append(" ");
		boolean first = true;
		for(Map.Entry<String,String> entry : predicateObjectMap.entrySet()) {
			if(!first) {
				buffer.append(" ");
				buffer.append(";");
				buffer.append("\n");
				buffer.append(indent);
				buffer.append(indentIncrement);
				buffer.append(subjectBlank);
				buffer.append(" ");
			}
			buffer.append(entry.getKey());
			buffer.append(" ");
			buffer.append(entry.getValue());
			
			first = false;
		}
		buffer.append(" ");
		if(!skipPeriod)
			buffer.append(".");
		buffer.append("\n");
		
		if(optional) {
			buffer.append(indent);
			buffer.append("}");
			buffer.append("\n");
		}

		return buffer.toString();
	}
	
	/**
	 * Demo that prints one pair twice, then adds a second predicate to show the multi-line form.
	 */
	public static void main(String []args) {
		TriplePattern triplePattern = new TriplePattern("Subject", "predicate","object");
		System.out.println(triplePattern.toString("   "));
		
		System.out.println(triplePattern.toString("   "));
		
		triplePattern.addPredicateObject("p", "o");
		System.out.println(triplePattern.toString("   "));
		
	}
}
