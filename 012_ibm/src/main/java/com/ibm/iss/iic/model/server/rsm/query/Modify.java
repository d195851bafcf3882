/*
 * Builds the text of a SPARQL-style update request: PREFIX lines, then the MODIFY keyword, then
 * optional DELETE and INSERT blocks, then an optional WHERE block. Callers fill the lists through
 * the add and set methods in any order, and toString renders them, keeping insertion order within
 * each list. Triple patterns and unions render themselves with a three-space indent. Rendering
 * reads the lists without changing them, so repeated calls give the same text.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Modify  {

	/**
	 * Each entry is stored as "alias:<namespace>" without the PREFIX keyword, which toString adds
	 * in front.
	 */
	private List<String> prefixList = new ArrayList<String>();
	private List<TriplePattern> whereTriplePatternList = new ArrayList<TriplePattern>();
	private List<TriplePattern> insertTriplePatternList = new ArrayList<TriplePattern>();
	private List<TriplePattern> deleteTriplePatternList = new ArrayList<TriplePattern>();
	private List<Union> unionList = new ArrayList<Union>();
	
	
	
	public void addInsertTriplePattern(TriplePattern triplePattern) {
		insertTriplePatternList.add(triplePattern);
	}
	public void addDeleteTriplePattern(TriplePattern triplePattern) {
		deleteTriplePatternList.add(triplePattern);
	}
	public void setPrefixes(String[] prefixes) {
		// Appends to the existing prefixes rather than replacing them, and each string must
		// already be in "alias:<namespace>" form.
		prefixList.addAll(Arrays.asList(prefixes));
	}
	public void addPrefix(String alias, String namespace) {
		prefixList.add(alias + ":<" + namespace +">");
	}
	public void addPrefix(Map<String,String> namespaceMap) {
		
		// Prefix order follows the map's own iteration order.
		for(Map.Entry<String,String> entry : namespaceMap.entrySet())
		{
			prefixList .add(entry.getKey()+":<"+entry.getValue()+">");
		}

	}
	public void addWhereTriplePattern(TriplePattern triplePattern) {
		whereTriplePatternList.add(triplePattern);
	}
	public void addUnion(Union union) {
		unionList.add(union);
	}
	
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		for(String prefix : prefixList) {
			buffer.append("PREFIX");
			buffer.append(" ");
			buffer.append(prefix);
			buffer.append("\n");
		}
		buffer.append("\n");
		buffer.append("MODIFY");
		buffer.append("\n");
		// An empty delete list leaves out the whole DELETE block, not just its contents.
		if(deleteTriplePatternList.size() > 0) {
			buffer.append("DELETE");
			buffer.append("\n");
			buffer.append(" ");
			buffer.append("{");
			for(TriplePattern triple : deleteTriplePatternList) {
				buffer.append("\n");
				buffer.append(triple.toString("   "));
			}
			buffer.append(" ");
			buffer.append("}");
			buffer.append("\n");
			buffer.append("\n");
			
		}
		if(insertTriplePatternList.size() > 0) {
			buffer.append("INSERT");
			buffer.append("\n");
			buffer.append(" ");
			buffer.append("{");
			for(TriplePattern triple : insertTriplePatternList) {
				buffer.append("\n");
				buffer.append(triple.toString("   "));
			}
			buffer.append(" ");
			buffer.append("}");
			buffer.append("\n");
			buffer.append("\n");
		}
		// WHERE is written if either where patterns or unions exist; patterns come before unions
		// inside the braces.
		if(whereTriplePatternList.size() > 0 || unionList.size() > 0) {
			buffer.append("WHERE");
			buffer.append("{");
			for(TriplePattern triple : whereTriplePatternList) {
				buffer.append("\n");
				buffer.append(triple.toString("   "));
			}
			for(Union union : unionList) {
				buffer.append("\n");
				buffer.append(union.toString("   "));
			}

			buffer.append("}");
			
		}
		
		return buffer.toString();
	}
}
