/*
 * Builds the text of a SPARQL INSERT update with the same layout as Delete. PREFIX lines come
 * first, then an INSERT block holding the added triple patterns, then a WHERE block only when
 * where patterns or unions were added. Callers fill the lists through the add and set methods and
 * read the result from toString. Each collection keeps insertion order and duplicates.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Insert {
	private List<String> prefixList = new ArrayList<String>();
	private List<TriplePattern> whereTriplePatternList = new ArrayList<TriplePattern>();
	private List<TriplePattern> triplePatternList = new ArrayList<TriplePattern>();
	private List<Union> unionList = new ArrayList<Union>();

	public void addTriplePattern(TriplePattern triplePattern)
	{
		// Sets skipPeriod to false on the passed object itself, undoing the true that
		// Delete.addTriplePattern sets if the same pattern is shared.
		triplePattern.setSkipPeriod(false);
		triplePatternList.add(triplePattern);
	}
	
	public void setPrefixes(String[] prefixes)
	{
		// Appends already formatted alias:<namespace> strings as given, without clearing earlier
		// entries.
		prefixList.addAll(Arrays.asList(prefixes));
	}
	
	public void addPrefix(String alias, String namespace)
	{
		// Stored pre-formatted, e.g. addPrefix("ex", "urn:x:") renders as PREFIX ex:<urn:x:>.
		prefixList.add(alias+":<"+namespace+">");
	}
	
	public void addPrefix(Map<String, String> namespaceMap)
	{
		for(Iterator<Map.Entry<String, String>> it = namespaceMap.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<String, String> entry = it.next();
			// Lines follow the map's iteration order.
			prefixList.add(entry.getKey()+":<"+entry.getValue()+">");
		}
	}
	
	
	public void addWhereTriplePattern(TriplePattern triplePattern)
	{
		whereTriplePatternList.add(triplePattern);
	}
	
	public void addUnion(Union union)
	{
		unionList.add(union);
	}
	
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		
		for(Iterator<String> it = prefixList.iterator(); it.hasNext();)
		{
			String prefix = it.next();
			buffer.append("PREFIX");
			buffer.append(" ");
			buffer.append(prefix);
			buffer.append("\n");
		}
		
		buffer.append("\n");
		
		buffer.append("INSERT");
		buffer.append("\n");
		buffer.append(" ");
		buffer.append("{");
		
		// Each pattern starts on a new line and is indented by three spaces through toString("
		// ").
		for(Iterator<TriplePattern> it = triplePatternList.iterator(); it.hasNext();)
		{
			TriplePattern triple = it.next();
			buffer.append("\n");
			buffer.append(triple.toString("   "));
		}
		
		
		buffer.append(" ");
		buffer.append("}");
		buffer.append("\n");
		buffer.append("\n");
		

		// Without where patterns or unions no WHERE clause is written, and the text ends after the
		// INSERT block.
		if(whereTriplePatternList.size() > 0 || unionList.size() > 0)
		{
			buffer.append("WHERE");
			buffer.append("{");
			for(Iterator<TriplePattern> it = whereTriplePatternList.iterator(); it.hasNext();)
			{
				TriplePattern triple = it.next();
				buffer.append("\n");
				buffer.append(triple.toString("   "));
			}
			for(Iterator<Union> it = unionList.iterator(); it.hasNext();)
			{
				Union union = it.next();
				buffer.append("\n");
				buffer.append(union.toString("   "));
			}
			buffer.append("}");
		}
		
		
		return buffer.toString();
	}
	
}
