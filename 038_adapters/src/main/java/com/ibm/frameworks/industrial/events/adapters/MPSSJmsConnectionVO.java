/*
 * Holds the queue connection and session that JMSUtil.getSession opens together, so callers can
 * send through the session and later close the connection.
 */
package com.ibm.frameworks.industrial.events.adapters;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

public class MPSSJmsConnectionVO
{
	private QueueConnection con = null;

	private QueueSession session = null;

	public QueueConnection getCon()
	{
		return con;
	}

	public QueueSession getSession()
	{
		return session;
	}

	public void setCon(QueueConnection connection)
	{
		con = connection;
	}

	public void setSession(QueueSession session)
	{
		this.session = session;
	}

}
