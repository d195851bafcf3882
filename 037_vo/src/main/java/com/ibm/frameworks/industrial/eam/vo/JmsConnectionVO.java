package com.ibm.frameworks.industrial.eam.vo;

import java.io.Serializable;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * Holds a JMS queue connection together with a session, both null until their setters run, so
 * callers must check before use.
 */
public class JmsConnectionVO implements Serializable {
	
	/**
	 * Fixed so serialized instances stay readable after compatible class changes.
	 */
	static final long serialVersionUID = -6305358015723288002L;

	private static final String copyWriteStmt= "/** \n" +
	"\t * (C)Copyright IBM Corp. 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
	"\t */";

	private QueueConnection con=null;
	
	private QueueSession session=null;
	
	/**
	 * @return Returns the con.
	 */
	public QueueConnection getCon() {
		return con;
	}
	/**
	 * @return Returns the session.
	 */
	public QueueSession getSession() {
		return session;
	}
	/**
	 * @param con The con to set.
	 */
	public void setCon(QueueConnection con) {
		this.con = con;
	}
	/**
	 * @param session The session to set.
	 */
	public void setSession(QueueSession session) {
		this.session = session;
	}
	/**
	 * @return Returns the copywritestmt.
	 */
	public static String getCopyWriteStmt() {
		// Same text for every instance, since it is static.
		return copyWriteStmt;
	}
}
