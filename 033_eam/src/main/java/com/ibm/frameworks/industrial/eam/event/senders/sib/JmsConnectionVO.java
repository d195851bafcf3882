/*
 * Mutable holder pairing a JMS connection with a session; both start null and the setters replace
 * them without checks.
 */
package com.ibm.frameworks.industrial.eam.event.senders.sib;

import javax.jms.Connection;
import javax.jms.Session;

public class JmsConnectionVO {

	private Connection con = null;
	private Session session = null;

	public Connection getCon() {
		return con;
	}
	public Session getSession() {
		return session;
	}
	public void setCon(Connection connection) {
		con = connection;
	}
	public void setSession(Session session) {
		this.session = session;
	}

}
