/*
 * Carries a JMS topic connection and its session together as one value; both start null until
 * their setters are called.
 */
package com.ibm.frameworks.industrial.jms;

import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class JmsTopicConnectionVO
{
   private TopicConnection con = null;
   private TopicSession session = null;

   /**
    * Returns the reference last passed to the setter, or null.
    */
   public TopicConnection getCon()
   {
      return this.con;
   }

   public TopicSession getSession()
   {
      return this.session;
   }

   public void setCon(TopicConnection con)
   {
      this.con = con;
   }

   public void setSession(TopicSession session)
   {
      this.session = session;
   }
}
