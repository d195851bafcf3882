/*
 * Holds the state of one paged query: its text, page size, running offset, type code, context, an
 * optional secondary session, join descriptors, and paired name and alias lists. getNextQuery
 * returns the text with LIMIT and OFFSET appended and moves the offset forward by the page size.
 * Successive calls therefore walk through the pages, and setQuery starts again at offset 0. A page
 * size of -1 returns the text unchanged.
 */
package com.ibm.iss.iic.model.server.rsm.query;

import com.ibm.iif.ims.adapt.rsm.dto.Context;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;

import java.util.ArrayList;
import java.util.List;

public class Session {
	public static final int NEXT_INSTANCE_VALUE = 1;
	public static final int NEXT_CLASSES_PROPERTIES = 2;
	public static final int NEXT_SEQUENCE_VALUE = 3;
	public static final int NEXT_CONTEXT_VALUE = 4;
	private String uri = null;
	private String query = null;
	/**
	 * -1 means the query is not paged.
	 */
	private long querySize = -1;
	private int currentOffset = 0;
	// one of the NEXT_* constants
	private int queryType;
	private Context context;
	private Session secondaryQuery = null;
	private List<String> aliasList = new ArrayList<String>();
	private List<String> nameList = new ArrayList<String>();
	private JoinDto []joinDtos;
	
	public void setQueryType(int type) {
		this.queryType = type;
	}
	public int getQueryType() {
		return this.queryType;
	}
	public void setQuerySize(long querySize) {
		this.querySize = querySize;
	}
	public long getQuerySize() {
		return querySize;
	}
	public void setQuery(String query) {
		// Replacing the query restarts paging from the first row.
		this.currentOffset = 0;
		this.query = query;
	}
	public void setSecondaryQuery(Session secondaryQuery) {
		this.secondaryQuery = secondaryQuery;
	}
	public Session getSecondaryQuery() {
		return secondaryQuery;
	}
	public void setOffset(int offset) {
		this.currentOffset = offset;
	}
	public int getOffset() {
		return this.currentOffset;
	}
	public String getNextQuery() {
		String currentQuery = query;
		if(querySize != -1) {
			// With querySize 50, the first call appends " LIMIT 50 OFFSET 0" and the second "
			// LIMIT 50 OFFSET 50". The query text itself must not already end in a LIMIT clause.
			currentQuery = query + " LIMIT " +querySize +" OFFSET " + currentOffset;
			// The compound assignment casts the long sum back to int.
			currentOffset += querySize;
		}
		return currentQuery;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public Context getContext() {
		return context;
	}
	public JoinDto[] getJoinDtos() {
		return joinDtos;
	}
	public void setJoinDtos(JoinDto[] joinDtos) {
		this.joinDtos = joinDtos;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	/**
	 * The two lists stay aligned by index, so the name and alias added together share a position;
	 * duplicates are kept.
	 */
	public void addAlias(String name, String alias){
		this.nameList.add(name);
		this.aliasList.add(alias);
	}
	
	public String getAlias(String name){
		// Looks up the first matching name; an unknown name gives index -1, and get then throws
		// IndexOutOfBoundsException.
		return this.aliasList.get(this.nameList.indexOf(name));
	}
	
	public String getName(String alias){
		return this.nameList.get(this.aliasList.indexOf(alias));
	}
	
	
	/**
	 * The uri, context, secondary session and join descriptors are left out of this text.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		
		
		buffer.append("RsmQuery:");
		buffer.append("\n\tqueryType:"+this.queryType);
		buffer.append("\n\tcurrentOffset:"+this.currentOffset);
		buffer.append("\n\tquerySize:"+this.querySize);
		buffer.append("\n\tnameList:"+this.nameList);
		buffer.append("\n\taliasList:"+this.aliasList);
		buffer.append("\n\tquery:\n"+this.query);
		
		
		return buffer.toString();
	}
	
}
