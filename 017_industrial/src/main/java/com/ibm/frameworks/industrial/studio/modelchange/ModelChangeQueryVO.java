/*
 * Holds one query condition built by the query panel: a display key name, an operation, a value, a
 * timestamp for time conditions, a conjunction, and flags for opening or closing a bracketed
 * group. getSQLKeyName maps the display name to a column through ModelChangeQueryPanel.sqlNames.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ModelChangeQueryVO implements Serializable
{
	private static final long serialVersionUID = 7271517247315318966L;
	private String keyName;
	private String operation;
	private String value;
	/**
	 * Starts as an empty string rather than null. The open and close flags start false, and the
	 * timestamp starts at 0.
	 */
	private String conjunction = new String();
	private boolean openBlock = false;
	private boolean closeBlock = false;
	private long timestamp;
	
	
	public boolean isCloseBlock() {
		return closeBlock;
	}
	public void setCloseBlock(boolean closeBlock) {
		this.closeBlock = closeBlock;
	}
	public String getConjunction() {
		return conjunction;
	}
	public void setConjunction(String conjunction) {
		this.conjunction = conjunction;
	}
	public String getKeyName() {
		return keyName;
	}
	
	//Get the SQL column which we want to query against for this key.
	public String getSQLKeyName()
	{
		// Walks the comma-separated ComponentNames tokens, comparing case-insensitively, and
		// returns sqlNames at the matching token's position; for example, the second name gives
		// Operation. With no match, the display name comes back unchanged. A null keyName throws
		// NullPointerException at the first comparison.
		String str = getKeyName();
		int cnt = 0;
		StringTokenizer st = new StringTokenizer(Messages.getMessage("ModelChangeQueryTable.ComponentNames"),",");
		while(st.hasMoreTokens())
		{
			String strOne = st.nextToken();
			if(str.equalsIgnoreCase(strOne))
			{
				str = ModelChangeQueryPanel.sqlNames[cnt];
				break;
			}
			cnt++;
		}
		return str;
	}
	
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	public boolean isOpenBlock() {
		return openBlock;
	}
	public void setOpenBlock(boolean openBlock) {
		this.openBlock = openBlock;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
}
