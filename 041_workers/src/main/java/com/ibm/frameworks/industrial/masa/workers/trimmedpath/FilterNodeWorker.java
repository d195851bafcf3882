package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.gs.helpers.FilterNodeHelper;
import com.ibm.gs.parser.filter.ParseException;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * For each property different filter node should be cascaded with the 'or' operator. <br>
 * Trimmed Path
 */
public class FilterNodeWorker {
	
	//Constants
	private static final String copyWriteStmt = "/** \n"+
		"\t * (C)Copyright Example Corp. 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" + 
		"\t */";
	
	protected static Logger m_log = Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.trimmedpath.FilterNodeWorker");
		

	/**
	 * Parse the Filter Node and return FilterNodeDto. <br>
	 * <br>
	 * Every Filter Node has a property, operater, value, list joining operator <br>
	 * (and, or). For different properties different filter nodes are join <br>
	 * together with 'and' operator. <br>
	 * Filter with same property are joined with 'or' operator. <br>
	 * Filter( property:operation:value ) <br>
	 * <br>
	 * A: (r.name eq 'Area A') <br>
	 * B: (r.name eq 'Area B') <br>
	 * C: (r.alias eq 'Area C') <br>
	 * <br>
	 * (A or B) and C <br>
	 * @param filterNodeList
	 */
	public static FilterNodeDto parseFilterNode(ArrayList<FilterNode> filterNodeList) {
		//HashMap with Filter Nodes and their properties as keys
		HashMap<String, ArrayList<FilterNode>> filterMap = null;
		
		FilterNodeDto filterNodeDto = null;
		
		try {
			//No Filter
			if(filterNodeList.size() == 0) {
				//There was no filter applicable
				return null;
			}
			//Has only one filter node, send the expression as the FilterNodeDto
			if(filterNodeList.size() == 1) {
				// A single node skips the grouping and the outer parentheses, e.g. ('name' eq
				// 'Area A').
				filterNodeDto = FilterNodeHelper.convertCriterionToFilter(filterNodeList.get(0).toString(), null);
				return filterNodeDto;
			}
			
			//Update the FilterMap
			filterMap = updateFilterMap(filterNodeList);
			
			StringBuffer filterString = new StringBuffer();
			//Get all the properties and their filter node list
			Iterator<String> iterator = filterMap.keySet().iterator();
			
			// Groups are emitted in HashMap key order, so the order of the and-terms is not the
			// input order.
			int size = filterMap.size();
			String property;
			int count = 0;
			while(iterator.hasNext()) {
				//If the Filter Map has more than One Property then, join the property filter with 'AND'
				if(size > 1) {
					if(count == 0) {
						filterString.append("(");
					} 
					else {
						filterString.append(" and ");
					}
				}
			
				property = iterator.next(); 
				ArrayList<FilterNode> filterNode = filterMap.get(property);
				//Create the Filter for Property
				String propertyFilter = createFilterForProperty(filterNode);
				//Append the same to the filterString
				filterString.append(propertyFilter);
				
				count++;
			}
			if(size > 1) {
				filterString.append(")");
			}
			System.out.println(filterString);
			
			//Convert the Filter Expression to FilterNodeDto
			filterNodeDto = FilterNodeHelper.convertCriterionToFilter(filterString.toString(), null);
			return filterNodeDto;
			
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Filter expression could not be converted", e);
		}
		//Error in conversion to FilterNodeDto
		catch (ParseException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Filter expression could not be parsed", e);
		}
	}
	
	/**
	 * Parse the Filter Node and return the filter expression. <br>
	 * <br>
	 * Every Filter Node has a property, operater, value, list joining operator <br>
	 * (and, or). For different properties different filter nodes are join <br>
	 * together with 'and' operator. <br>
	 * Filter with same property are joined with 'or' operator. <br>
	 * Filter( property:operation:value ) <br>
	 * <br>
	 * A: (r.name eq 'Area A') <br>
	 * B: (r.name eq 'Area B') <br>
	 * C: (r.alias eq 'Area C') <br>
	 * <br>
	 * (A or B) and C <br>
	 * @param filterNodeList
	 */
	public static String parseFilterNodeAsString(ArrayList<FilterNode> filterNodeList) {
		//HashMap with Filter Nodes and their properties as keys
		HashMap<String, ArrayList<FilterNode>> filterMap = null;
		
		try {
			//No Filter
			if(filterNodeList.size() == 0) {
				//There was no filter applicable
				return null;
			}
			//Has only one filter node, return its expression
			if(filterNodeList.size() == 1) {
				// Same shape as parseFilterNode, but it returns the expression text and turns any
				// exception into null.
				return filterNodeList.get(0).toString();
			}
			
			//Update the FilterMap
			filterMap = updateFilterMap(filterNodeList);
			
			StringBuffer filterString = new StringBuffer();
			//Get all the properties and their filter node list
			Iterator<String> iterator = filterMap.keySet().iterator();
			
			int size = filterMap.size();
			String property;
			int count = 0;
			while(iterator.hasNext()) {
				//If the Filter Map has more than One Property then, join the property filter with 'AND'
				if(size > 1) {
					if(count == 0) {
						filterString.append("(");
					} 
					else {
						filterString.append(" and ");
					}
				}
			
				property = iterator.next(); 
				ArrayList<FilterNode> filterNode = filterMap.get(property);
				//Create the Filter for Property
				String propertyFilter = createFilterForProperty(filterNode);
				System.out.println(propertyFilter);
				//Append the same to the filterString
				filterString.append(propertyFilter);
				
				count++;
			}
			if(size > 1) {
				filterString.append(")");
			}
			System.out.println(filterString);
			
			return filterString.toString();
			
		}
		catch (Exception e) {
			e.printStackTrace();
			m_log.severe(e.getMessage());
		}
		return null;
	}
	
	/**
	 * Create the vector of filters for a property. <br>
	 * All the filter expressions will be joined together with 'or' operator. <br>
	 * <pre>
	 * PropertyFilter:
	 * a: property = 'Area A'
	 * b: property = 'Area B'
	 * c: property = 'Area C'
	 * return: (property = 'Area A' or property = 'Area B' or property = 'Area C')
	 * </pre>
	 * @param filterNode, filter expression for a particular property <br>
	 * @return filterString
	 */
	private static String createFilterForProperty(ArrayList<FilterNode> filterNode) {
		StringBuffer filterString = new StringBuffer();
		
		// A list of one node is returned without parentheses; longer lists are wrapped, e.g. (a or
		// b or c). A null list passes the check but then fails on iterator().
		if((filterNode == null) || (filterNode.size() != 1)) {
			Iterator<FilterNode> itr = filterNode.iterator();
			int count = 0;
			while(itr.hasNext()) {
				FilterNode element = itr.next();
				if(count == 0) {
					filterString.append("(");
				} else {
					filterString.append(" or ");
				}
				filterString.append(element.toString());
				count++;
			}
			filterString.append(")");
		} 
		else {
			filterString.append(filterNode.get(0).toString());
		}
		
		return filterString.toString();
	}
	
	/**
	 * Create the Filter Map, grouping the filter nodes by property. <br>
	 * @param filterNodeList
	 */
	private static HashMap<String, ArrayList<FilterNode>> updateFilterMap(ArrayList<FilterNode> filterNodeList) {
		//To store the FilterMap
		HashMap<String, ArrayList<FilterNode>> filterMap = new HashMap<String, ArrayList<FilterNode>>();
		
		Iterator<FilterNode> itr = filterNodeList.iterator();
		
		ArrayList<FilterNode> filterNode = null;
		while(itr.hasNext()) {
			FilterNode element = itr.next();
			// Every node must carry a rule; the property string is the grouping key, so it must
			// match exactly for nodes to be or-ed together.
			String property = element.getRule().getProperty();
			if(filterMap.containsKey(property)) {
				filterNode = filterMap.get(property);
				filterNode.add(element);
			}
			else {
				filterNode = new ArrayList<FilterNode>();
				filterNode.add(element);
				filterMap.put(property, filterNode);
			}
		}
		return filterMap;
	}
	
	//Test Method
	public static void main(String[] args) {
		ArrayList<FilterNode> filterNodeList = new ArrayList<FilterNode>();
		//Create Filter Node
		FilterNode filterNode1 = new FilterNode();
		Rule rule = new Rule();
		rule.setProperty("cim:IdentifiedObject.name");
		rule.setValue("Area A");
		
		filterNode1.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode2 = new FilterNode();
		rule = new Rule();
		rule.setProperty("cim:IdentifiedObject.name");
		rule.setValue("Area B");
		
		filterNode2.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode3 = new FilterNode();
		rule = new Rule();
		rule.setProperty("cim:IdentifiedObject.name");
		rule.setValue("Area C");
		
		filterNode3.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode4 = new FilterNode();
		rule = new Rule();
		rule.setProperty("cim:RSM_UnnamedObject.alias");
		rule.setValue("Area D");
		
		filterNode4.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode5 = new FilterNode();
		rule = new Rule();
		rule.setProperty("cim:RSM_UnnamedObject.alias");
		rule.setValue("Area E");
		
		filterNode5.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode6 = new FilterNode();
		rule = new Rule();
		rule.setProperty("cim:RSM_UnnamedObject.alias");
		rule.setValue("Area F");
		
		filterNode6.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode7 = new FilterNode();
		rule = new Rule();
		rule.setProperty("rdf:type");
		rule.setValue("Area");
		
		filterNode7.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode8 = new FilterNode();
		rule = new Rule();
		rule.setProperty("rdf:type");
		rule.setValue("PU");
		
		filterNode8.setRule(rule);
		
		//Create Filter Node
		FilterNode filterNode9 = new FilterNode();
		rule = new Rule();
		rule.setProperty("rdf:type");
		rule.setValue("WE");
		
		filterNode9.setRule(rule);
		
		filterNodeList.add(filterNode1);
		filterNodeList.add(filterNode2);
		filterNodeList.add(filterNode3);
		filterNodeList.add(filterNode4);
		filterNodeList.add(filterNode5);
		filterNodeList.add(filterNode6);
		filterNodeList.add(filterNode7);
		filterNodeList.add(filterNode8);
		filterNodeList.add(filterNode9);
		
		parseFilterNode(filterNodeList);
	}
	
	/**
	 * Get CopyWrite Statement. <br>
	 * @return copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
