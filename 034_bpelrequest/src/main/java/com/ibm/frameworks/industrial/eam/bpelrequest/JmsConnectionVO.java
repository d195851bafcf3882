/*
 * Holds a JMS queue connection and a queue session together so both can be passed and returned as
 * one value. Each field starts null and changes only through its setter.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

public class JmsConnectionVO {

	private static final String				copyWriteStmt	= "/** \n"
																	+ "\t * (C)Copyright IBM Corp. 2004, 2003 \n"
																	+ "\t * ALL RIGHTS RESERVED \n" + "\t */";
	private QueueConnection					con = null;
	private QueueSession					session = null;

	public QueueConnection getCon() {
		return con;
	}

	public QueueSession getSession() {
		return session;
	}

	public void setCon(QueueConnection datacon) {
		this.con = datacon;
	}

	public void setSession(QueueSession session) {
		this.session = session;
	}


}
