package com.ibm.frameworks.industrial.eam.vo;

import java.io.Serializable;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * Pairs a queue connection with a session made for use with it; callers own both and must close
 * them, since nothing here does.
 */
public class JmsConnectionVO implements Serializable{
	
	static final long serialVersionUID = -6305358015723288002L;

	private static final String copyWriteStmt = "/** \n\t" +
		" * (C)Copyright Acme Widgets 2004, 2003 \n\t" +
		" * ALL RIGHTS RESERVED \n\t" + " */";

	//	Private fields
	private QueueConnection con = null;
	/**
	 * JMS connections and sessions are not generally Serializable, so serializing this object with
	 * either field set may fail.
	 */
	private QueueSession session = null;
	
	/**
	 * Constructor for JmsConnectionVO.
	 */
	public JmsConnectionVO() {
		super();
	}
	
	/**
	 * Returns the con.
	 * @return QueueConnection
	 */
	public QueueConnection getCon() {
		return con;
	}

	/**
	 * Returns the session.
	 * @return QueueSession
	 */
	public QueueSession getSession() {
		return session;
	}
	
	/**
	 * Sets the con.
	 * @param con The con to set
	 */
	public void setCon(QueueConnection con) {
		this.con = con;
	}

	/**
	 * Sets the session.
	 * @param session The session to set
	 */
	public void setSession(QueueSession session) {
		this.session = session;
	}
	
	/**
	* Returns the copyright statement text.
	* 
	* @return the copyright statement
	*/ 
	public static String getCopyWriteStmt(){
	
		return copyWriteStmt;
	
	}	//	End of getCopyWriteStmt method


}
