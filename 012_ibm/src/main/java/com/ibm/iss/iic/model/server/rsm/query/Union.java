/*
 * Renders groups of triple patterns as a union. Each added group becomes one brace-delimited
 * block, and every block after the first is prefixed with the UNION keyword. A caller fills the
 * instance with the add methods, then renders it with toString(indent).
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.ArrayList;
import java.util.List;

public class Union 
{
	
	private String indentIncrement = "   ";	
	/**
	 * Each inner list is one block, and blocks print in the order they were added.
	 */
	private List<List<TriplePattern>> tripleList = new ArrayList<List<TriplePattern>>();
		
	/**
	 * Wraps a single triple in a new one-element list, so it prints as a block of its own.
	 */
	public void addTriplePattern(TriplePattern triple)
	{
		List<TriplePattern> triples = new ArrayList<TriplePattern>();
		triples.add(triple);
		tripleList.add(triples);		
	}
	
	/**
	 * Stores the caller's list itself rather than a copy, so later edits to that list change what
	 * toString prints.
	 */
	public void addTriplePatternList(List<TriplePattern> triples)
	{
		tripleList.add(triples);		
	}
	
	public String toString(String indent)
	{
		StringBuilder buffer = new StringBuilder();
		String newIndent = null;

		boolean first = true;

		for (List<TriplePattern> triples : tripleList) {

			buffer.append(indent);

			if (!first)
				buffer.append("UNION");

			buffer.append("{");
			buffer.append("\n");

			for (TriplePattern triple : triples) {
				// Triples sit three spaces deeper than their braces; for example, an indent of one
				// space gives four spaces before each triple.
				newIndent = indent + this.indentIncrement;
				buffer.append(triple.toString(newIndent));
			}

			buffer.append(indent);
			buffer.append("}");
			buffer.append("\n");

			first = false;
		}

		return buffer.toString();
	}

	/**
	 * Demo: builds one single-triple block and one two-triple block, then prints them with a
	 * one-space indent.
	 */
	public static void main(String[] args)
	{
		Union union = new Union();
		
		TriplePattern triplePattern = new TriplePattern("Subject", "predicate","object");
		union.addTriplePattern(triplePattern);		
		
		List<TriplePattern> tripleList = new ArrayList<TriplePattern>();
		
		triplePattern = new TriplePattern("Subject11111", "predicate1","object22");
		tripleList.add(triplePattern);
		
		triplePattern = new TriplePattern("Subject2222", "predicate4","object2442");
		tripleList.add(triplePattern);
		
		union.addTriplePatternList(tripleList);		
		
		System.out.println(union.toString(" "));
	}
}
