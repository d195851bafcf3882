/*
 * Holds shared compile-time constants: JNDI names for beans, the work manager, the scheduler,
 * timers, data sources, caches, JMS connection factories and queues, plus timer intervals and
 * delays in milliseconds. Nothing here reads or changes them. Because they are static final String
 * and long constants, the compiler inlines their values into the classes that use them, so a
 * changed value only takes effect once those classes are recompiled too.
 */
package com.ibm.iss.iic.das.constant;

public class Constants {

    	public final static String COPYRIGHT =
    		"Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2009-2010  All rights reserved. "
    				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
    				+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
		
		/**
		 * These two product-name prefixes duplicate the ones declared in DBUtils, and DBUtils
		 * compares against its own copies, so editing these values does not change its checks.
		 */
		public final static String DB2 = "DB2";
		public final static String ORACLE = "Oracle";
		
		public final static String WorkManager_JNDI_Reference = "java:comp/env/wm/default";
		
		public final static String Default_DASServer_BindingName = "ejb/DASDispatcher";
		public final static String Default_SubscriptionRead_BindingName = "ejblocal:ejb/SubscriptionRead";
		/**
		 * The cluster binding reuses the same ejb/DASDispatcher name as the plain binding, with a
		 * cell/clusters/IICDASvcs/ path in front; the heartbeat and subscription task names below
		 * follow the same pattern.
		 */
		public final static String Default_DASServer_Cluster_BindingName = "cell/clusters/IICDASvcs/ejb/DASDispatcher";
		public final static String Default_DBAdapter_BindingName = "ejb/IICDBAdapterBean";
		public final static String Default_WSAdapter_BindingName = "ejb/IICWSAdapterBean";
		public final static String Default_OPCAdapter_BindingName = "ejb/IICOPCAdapterBean";
		public final static String EndpointAdapterDelimiter = "/";
		
		/**
		 * The bus queue names here and the JNDI names below are paired: each JNDI name is "jms/"
		 * plus the queue name, for example "jms/" + "das.cache.q", so renaming a queue means
		 * updating both entries.
		 */
		public final static String IIC_Bus_Name = "IICBus";
		public final static String IIC_Caching_Queue_Name = "das.cache.q";
		public final static String IIC_DAS_Async_Request_Queue_Name = "das.async.request.q";
		public final static String IIC_DAS_Response_Queue_Name = "das.response.q";
					
		public final static String IIC_DAS_Subscription_Queue_Name = "das.subscription.q";
		
		
		public final static String IIC_Bus_Jndi_Name = "jms/das.qcf";
		public final static String IIC_Caching_Queue_Jndi_Name = "jms/das.cache.q";
		public final static String IIC_DAS_Async_Request_Queue_Jndi_Name = "jms/das.async.request.q";
		public final static String IIC_DAS_Response_Queue_Jndi_Name = "jms/das.response.q";
				
		public final static String IIC_DAS_Subscription_Queue_Jndi_Name = "jms/das.subscription.q";
		
		/**
		 * The remote variants insert "remote." after "das." in the local JNDI names, for example
		 * jms/das.response.q becomes jms/das.remote.response.q.
		 */
		public final static String IIC_Remote_Bus_Jndi_Name = "jms/das.remote.qcf";
		public final static String IIC_Remote_DAS_Async_Request_Queue_Jndi_Name = "jms/das.remote.async.request.q";
		public final static String IIC_Remote_DAS_Response_Queue_Jndi_Name = "jms/das.remote.response.q";
			
		public final static String IIC_Remote_DAS_Subscription_Queue_Jndi_Name = "jms/das.remote.subscription.q";
		
		/**
		 * One key paired with its two possible values, "remote" and "local".
		 */
		public final static String IIC_IBM_REMOTE_DATA_REQUEST_KEY = "request";
		public final static String IIC_IBM_REMOTE_DATA_REQUEST_VALUE = "remote";
		public final static String IIC_IBM_LOCAL_DATA_REQUEST_VALUE = "local";
		
		/**
		 * 600000 ms is 10 × 60 × 1000, which is ten minutes.
		 */
		public final static long Response_Queue_Time_To_Live = 600000; // 10 minutes		

		public final static String Default_Scheduler_JNDI = "sched/das.subscription";
		public final static String Default_HeartbeatTask_JNDI = "ejb/HeartbeatTaskHandlerHome";
		public final static String Default_HeartbeatTask_Cluster_JNDI = "cell/clusters/IICDASvcs/ejb/HeartbeatTaskHandlerHome";
		public final static String Default_SubscriptionTask_JNDI = "ejb/SubscriptionTaskHandlerHome";
		public final static String Default_SubscriptionTask_Cluster_JNDI = "cell/clusters/IICDASvcs/ejb/SubscriptionTaskHandlerHome";
		public final static String Default_HeartbeatTask_Name = "HeartbeatTask";
		public final static String Default_Timer_JNDI = "java:comp/env/tm/subscription";		
		/**
		 * The intervals are written as minutes × 60 × 1000: 1 minute is 60000 ms and 2 minutes is
		 * 120000 ms. The startup delay below is given directly as 120000, so it is also two
		 * minutes.
		 */
		public final static long Default_Subscription_Timer_Interval = 1 * 60 * 1000;			// (default) 1 minute
		public final static long Default_Heartbeat_Timer_Interval = 2 * 60 * 1000;			// (default) 2 minutes
		public final static long Default_Startup_Timer_Delay = 120000;  // (in millisec)  2 minutes
		/**
		 * A zero delay, as opposed to the two-minute startup delay above.
		 */
		public final static long Default_Timer_Delay = 0;   				// (in millisec)	
		
		/**
		 * The java:comp/env/ form is a component-local reference name, while the next constant is
		 * the bare global name of the same data source.
		 */
		public final static String Default_DB_JNDI_Reference = "java:comp/env/jdbc/IICDBDS";
		public final static String Default_DB_JNDIName = "jdbc/IICDBDS";
		
		/**
		 * Both cache constants hold the identical name, so the data cache and the subscription
		 * cache are looked up under the same JNDI name.
		 */
		public final static String Default_Caching_JNDIName = "service/cache/dataserverCache";
		public final static String Default_SubscriptionCaching_JNDIName = "service/cache/dataserverCache";
		public final static String Default_InstanaceURI_Prefix = "iic://";
	
}
