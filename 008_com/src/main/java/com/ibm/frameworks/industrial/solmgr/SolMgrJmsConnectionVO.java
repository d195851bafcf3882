package com.ibm.frameworks.industrial.solmgr;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * <p>
 * Title: FrameWorks SolMgr Custom Logging (SolMgrJmsConnectionVO.java)
 * </p>
 */

public class SolMgrJmsConnectionVO {
	/**
	 * Holds the connection and session as given; this class never opens or closes them.
	 */
	private QueueConnection con = null;
	private QueueSession session = null;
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
		// The session is kept as given; whoever sets it must close it along with the connection.
		this.session = session;
	}
}
