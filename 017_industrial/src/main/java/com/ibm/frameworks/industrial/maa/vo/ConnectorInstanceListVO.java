package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ConnectorInstanceListVO implements Serializable {

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static final long serialVersionUID = -906587959776482074L;
	/**
	 * Starts empty. The getter returns this live list and the setter keeps the caller's own list,
	 * so both sides see later changes.
	 */
	private ArrayList<ConnectorInstanceVO> connectorInstanceList = new ArrayList<ConnectorInstanceVO>();

	/**
	 * @return connectorInstanceList
	 */
	public ArrayList<ConnectorInstanceVO> getConnectorInstanceList() {
		return connectorInstanceList;
	}

	/**
	 * @param connectorInstanceList
	 */
	public void setConnectorInstanceList(
			ArrayList<ConnectorInstanceVO> connectorInstanceList) {
		this.connectorInstanceList = connectorInstanceList;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
