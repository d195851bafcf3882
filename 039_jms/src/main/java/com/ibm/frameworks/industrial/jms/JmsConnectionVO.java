package com.ibm.frameworks.industrial.jms;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

/**
 * JmsConnectionVO provides wrapper around a JMS connection and session.
 *
 * @see javax.jms.QueueConnection
 * @see javax.jms.QueueSession
 */
public class JmsConnectionVO
{
   /**
    * Both fields start null and are set independently; holders must check for null before use.
    */
   private QueueConnection con = null;
   private QueueSession session = null;

   public QueueConnection getCon()
   {
      return this.con;
   }

   public QueueSession getSession()
   {
      return this.session;
   }

   /**
    * No check that the session was created from this connection; callers keep the two consistent.
    */
   public void setCon(QueueConnection con)
   {
      this.con = con;
   }

   public void setSession(QueueSession session)
   {
      this.session = session;
   }
}
