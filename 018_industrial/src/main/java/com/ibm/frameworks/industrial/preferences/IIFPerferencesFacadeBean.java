/*
 * Session bean that reads and writes two kinds of stored settings: configuration properties
 * (category, key name, value) and per-user parameters (user id, type, name, value). Every data
 * method that opens a connection gets it from the "jdbc/PPB" pool, hands it to a command object,
 * runs execute, and returns the connection in a finally block. JNDI homes for the logger and the
 * JMS service are looked up once and cached in instance fields. User parameter values longer than
 * 1000 characters are split across several rows, and each later chunk's type is suffixed with "##"
 * and its index. Creating or updating a configuration property also pushes the new value into
 * MessageHelper's default instance, and a separate method sends a serializable payload over JMS.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyCreateCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyDeleteCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyListCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyUpdateCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmCreateCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmDeleteCommand;
import com.ibm.frameworks.industrial.dao.userparms.UserParmListCommand;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.serverside.util.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.serverside.util.LoggerFacadeLocalHome;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class IIFPerferencesFacadeBean implements SessionBean {
	     static final long serialVersionUID = 3206093459760846163L;
	     /**
	      * Maximum characters stored in one user-parameter row; createTheUserProperty and
	      * createUserPropertiesEntry split longer values into slices of this size, so a
	      * 2500-character value becomes slices 0..999, 1000..1999 and 2000..2499.
	      */
	     private static final int perferencesDataLength			= 1000;
         private SessionContext mySessionCtx;
         /**
          * Passed to the logger as the class in which a logged error arose.
          */
         private Class thisClass													= IIFPerferencesFacadeBean.class;
         /**
          * Null until the first getLoggerFacadeHome call succeeds, then reused for every later log
          * call.
          */
         private LoggerFacadeLocalHome loggerHome 				= null;
         /**
          * Every connection used by this bean comes from this data source through
          * JndiServiceFactory.
          */
         final static String dbJNDIName 									= "jdbc/PPB";
         /**
          * Null until getJmsServiceHome first succeeds; later sends reuse the cached home.
          */
         private JmsServiceHome serviceHome								= null;  
         

         /**
          * Get session context
          */
         public SessionContext getSessionContext() {
            return mySessionCtx;
         }
       
         /**
          * Set session context.
          */
         public void setSessionContext(SessionContext ctx) {
            mySessionCtx = ctx;
         }
       
         /**
          * ejbCreate method
          */
         public void ejbCreate() throws CreateException {}
       
         /**
          * ejbActivate method
          */
         public void ejbActivate() {}
       
         /**
          * ejbPassivate method
          */
         public void ejbPassivate() {}
       
         /**
          * ejbRemove method
          */
         public void ejbRemove() {}
         
         /**
          * getLoggerFacadeHome method.
          * 
          * Obtains a handle for the LoggerFacade.
          * 
          * @return A LoggerFacadeHome instance.
          */
         private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
               InitialContext initContext = null;

               // The lookup runs only while the cache is empty; if it throws, the field stays
               // null, so the next call tries again.
               if (loggerHome == null) {
                  try {
                     initContext = new InitialContext();
                     loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");

                  } catch (NamingException ne) {
                  	   System.out.println("Naming exception getting LoggerFacadeHome." +ne.toString());
                       // The message gets the failed JNDI name as its argument, and the
                       // NamingException becomes the cause of the thrown exception.
                       String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",
												   								new String[] {"java:comp/env/ejb/LoggerFacade"}
					   												);
                       throw new CommandExtendException(ne.getMessage(),"CDIIC103",str,ne);  
                  }
               }

               return loggerHome;
         }   
         /**
          * logError method.
          * 
          * Log an error through the LoggerFacade.
          * 
          * @param aMethodName        Business method being executed when error occurred.
          * @param aDescription       Description of the error.
          * @param aThrowable         Java throwable object to log.
          * @param variables			Parameters at the time of the error
          */
         private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables) {
                // Log the error through the LoggerFacade.
                try {
                    // A new logger bean is created from the cached home for each error. Any
                    // failure while getting or calling it is caught below and printed instead, so
                    // logging never throws to its caller. The fallback print calls
                    // aThrowable.toString(), and every caller in this class passes a non-null
                    // throwable.
                    LoggerFacadeLocalHome home = getLoggerFacadeHome();
                    LoggerFacadeLocal lf       = home.create();
            
                    lf.logError(this.thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);

                } catch (Exception e1) {
 
                    // System.out the error.
                    System.out.println("Failed to log: " + aDescription + " Method:" +
                                    aMethodName + " Threw:" + aThrowable.toString());
                }
         }
         /**
          * getDbConnection method.
          * 
          * Obtains a connection from the JDBC connection pool.
          * 
          * @return A Connection instance.
          * @exception CommandExtendException  
          */ 
         private Connection getDbConnection() throws CommandException {
           	Connection conn = null;
             String methodName = "getDbConnection()";
            try {
            	// Two failure kinds are told apart by message code: CDIIC106 when the data source
            	// service cannot be found, and CDIIC107 when the pool raises an SQLException. Each
            	// is logged, printed and rethrown wrapped.
            	conn = JndiServiceFactory.getSingleton().getTargetDatasource(dbJNDIName);
            	return conn;
            } catch( ServiceNotFoundException sne ) {
            	// The message argument names the data source reference rather than dbJNDIName.
            	String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC106",
   												   															new String[] {"java:comp/env/jdbcDataSource"});
                logError(methodName,str,sne,null);
                sne.printStackTrace(System.out);
			    throw new CommandExtendException(sne.getMessage(),"CDIIC106",str,sne);
            } catch (SQLException sqle) {          
			     // This message takes no arguments, so null is passed.
			     String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC107",null);
			     logError(methodName,str,sqle,null);
               	 sqle.printStackTrace(System.out);
                 throw new CommandExtendException(sqle.getMessage(),"CDIIC107",str,sqle);             	            	
            }

         }

         /**
          * getListResults Method
          * 
          * Executes a DBListQueryCommand instance and returns the results.
          * 
          * @param command A previously defined instance of DBListQueryCommand used to execute the database list query.
          * @param conn The connection the query runs on.
          * @return A Collection of the query results.      
          * @exception CommandException
          */
         private Collection getListResults(DBListQueryCommand command, Connection conn) throws CommandException {

            // Run the query
            command.setConnection(conn);
            // The command must have its connection set before execute runs, and results can only
            // be read afterwards. The caller owns the connection and closes it.
            command.execute();

            // Return the result
            return command.getResultAsCollection();

         }        
         
         /**
          * getJmsServiceHome method.
          * 
          * Obtains a handle to the JmsService.
          * 
          * @return A JmsServiceHome instance.
          * @exception CommandException
          */
         private JmsServiceHome getJmsServiceHome() throws CommandException {

            InitialContext initContext = null;

            // Same lazy caching as the logger home: the lookup happens once, and a failed lookup
            // is retried on the next call.
            if (serviceHome == null) {
               try {
                  initContext = new InitialContext();
                  Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
                  // The narrow call converts the object looked up from JNDI into the remote home
                  // type. Any exception here, including a failed cast, is reported as CDIIC103
                  // with the JNDI name.
                  serviceHome = (JmsServiceHome) PortableRemoteObject.narrow(obj,JmsServiceHome.class);
               } catch (Exception ne) {
               	  System.out.println("Naming exception getting JmsServiceHome." +ne.toString());
                  String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",
													   							new String[] {"java:comp/env/ejb/JmsService"});
                     throw new CommandExtendException(ne.getMessage(),"CDIIC103",str,ne);  
               }
            }     

            return serviceHome;
         }     
         
         /**
          * Sends data as one point-to-point object message with a property list attached.
          * isJndiName selects p2pObjectDatagram when true and p2pObjectDatagramResponse when
          * false. The returned JmsResult is kept in a local variable and not returned.
          */
         public void sendJMSResults(Serializable data,String requestQueueJndiName,
                             String replyQueueJndiName,
                             String correlid,
                             String qcfName,
                             boolean isJndiName) throws CommandException {
		   ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
	       JmsResult result = null;
		   try {
	            JmsServiceHome jmsHome = this.getJmsServiceHome();
	            JmsService jmsService = jmsHome.create();
                JmsServiceIOVO vo = new JmsServiceIOVO();
                // The priority is always sent as the string "4".
                vo.setName("jmspriority");
                vo.setValue("4");
                list.add(vo);
                // The correlation id property is added only when the caller supplies one, so a
                // null correlid sends just the priority.
                if(correlid != null) {
                 vo = new JmsServiceIOVO();
                vo.setName("jmscorrelationid");
                vo.setValue(correlid);
                list.add(vo);                	
                }
                if(isJndiName) {
	                result = jmsService.p2pObjectDatagram(qcfName,
	                        replyQueueJndiName,
	                        requestQueueJndiName,
	                        data, 
	                        list); 
		        } else {
                    result = jmsService.p2pObjectDatagramResponse(qcfName,
	                        replyQueueJndiName,
	                        requestQueueJndiName,
	                        data, 
	                        list); 
		        }                
		   } catch (Exception e1) {
	           // Any failure, whether from the lookup, create or send, is rethrown as a
	           // CommandException carrying only its localized message.
	           throw new CommandException(e1.getLocalizedMessage());
		   }			           
         }               
         
         /**
          * Flattens every configuration property into rows of {category, keyname, value}; for
          * example, three stored properties give an Object[3][3]. When the table is empty, the
          * result is a zero-row array.
          */
         public Object[][] findPropertyData() throws CommandExtendException {
		     Object[][] data = new Object[0][0];
		   	 try {		
	  			  Collection<ConfigurationProperties> rslt = findAllProperties();	
	  			  // Rows are sized from the collection and filled in iteration order, with i as
	  			  // the row index.
	  			  data =  new Object[rslt.size()][3];
	  			  Iterator iter = rslt.iterator();
	  			  int i = 0;
	  			  while (iter.hasNext()) {
	  				  ConfigurationProperties  cp = (ConfigurationProperties)iter.next();
	  				  data[i][0] = cp.getCategory();
	  				  data[i][1] = cp.getKeyname();
	  				  data[i][2] = cp.getValue();
	  				  i++;
	  			  }
           		 	 		  	   	  				  
		   	    } catch (Exception e1) {
                // Any failure, including one raised by findAllProperties, is printed with message
                // CDIIC102 and rethrown wrapped with that code.
                String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",
                        new String[] {"findPropertyData(DeploymentFacadeLocal dlf)"});
				System.out.println(str + e1.getLocalizedMessage());
				throw new CommandExtendException(e1.getLocalizedMessage(),"CDIIC102",str,e1);
			  }
	    	  return data;
         }
		 /**
		  * The connection is fetched before the try block, so a failure to get one propagates
		  * without reaching the finally block. The command is first set to the list-all query, and
		  * getListResults then executes it. The cast assumes getResultAsCollection returns an
		  * ArrayList.
		  */
		 public Collection<ConfigurationProperties> findAllProperties() throws CommandException {
            PropertyListCommand listCommand = new PropertyListCommand();
  	  	    Connection conn = getDbConnection();
	    	ArrayList<ConfigurationProperties> coll = null;
            
	    	try {
	       		listCommand.findAllProperties();
	    	    coll = (ArrayList)getListResults(listCommand,conn);
	    	} catch (CommandException e1) {
	          System.out.println("findAllProperties exception: " + e1.toString());
	          e1.printStackTrace(System.out);
	          throw e1;
            } finally {
         	  // Returns the connection to the pool whether or not the query threw.
         	  JndiServiceFactory.getSingleton().closeConnection(conn);  
            }                               	    		    	  	     		   		 			  

           return coll;		 	
		 }
		 /**
		  * Same flow as findAllProperties, but the command is set to filter by the category held
		  * in aProperty.
		  */
		 public Collection<ConfigurationProperties> findAllPropertiesByCategory(ConfigurationProperties aProperty) throws CommandException {
            PropertyListCommand listCommand = new PropertyListCommand();
	  	    Connection conn = getDbConnection();
	    	ArrayList<ConfigurationProperties> coll = null;
            
	    	try {
	    		listCommand.findByCategory(aProperty);
	    	    coll = (ArrayList)getListResults(listCommand,conn);
	    	} catch (CommandException e1) {
		         System.out.println("findAllPropertiesByCategory exception: " + e1.toString());
		         e1.printStackTrace(System.out);
	    		 throw e1;
            } finally {
              JndiServiceFactory.getSingleton().closeConnection(conn);	  
            }                               	    		    	  	     		   		 			  

            return coll;
		 }
	     /**
	      * Deletes the row or rows the command matches from aProperty, on a connection that is
	      * closed afterwards even on failure.
	      */
	     public void deleteTheProperties(ConfigurationProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    PropertyDeleteCommand deleteCommand = new PropertyDeleteCommand();
         
      	    try {
	    	   deleteCommand.setProperty(aProperty);
	    	   deleteCommand.setConnection(conn);
	    	   deleteCommand.execute();            
	    	} catch (CommandException e1) {
	         System.out.println("deleteTheProperties exception: " + e1.toString());
	         e1.printStackTrace(System.out);
             throw e1;
	    	} finally {
	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    	}

	     }   	 
	     /**
	      * Writes the new value to the database and then refreshes the in-memory MessageHelper
	      * values.
	      */
	     public void updateTheProperty(ConfigurationProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    PropertyUpdateCommand updateCommand = new PropertyUpdateCommand();
         
      	    try {
	    	   updateCommand.setProperty(aProperty);
	    	   updateCommand.setConnection(conn);
	    	   updateCommand.execute();            
	    	   // The cache refresh runs only after execute succeeds, so a failed database update
	    	   // leaves the in-memory value unchanged.
	    	   MessageHelper.getDefault().updatePropertyValue(aProperty.getCategory(),aProperty.getKeyname(),aProperty.getValue());
	    	} catch (CommandException e1) {
	         System.out.println("updateTheProperty exception: " + e1.toString());
	         e1.printStackTrace(System.out);
             throw e1;
	    	} finally {
	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    	}           	 
          }  	 
          /**
           * Inserts the property and then mirrors it into MessageHelper, in the same order and
           * with the same failure rule as updateTheProperty.
           */
          public void createTheProperty(ConfigurationProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    PropertyCreateCommand createCommand = new PropertyCreateCommand();
         
      	    try {
	    	   createCommand.setProperty(aProperty);
	    	   createCommand.setConnection(conn);
	    	   createCommand.execute();
	    	   MessageHelper.getDefault().updatePropertyValue(aProperty.getCategory(),aProperty.getKeyname(),aProperty.getValue());
	    	} catch (CommandException e1) {
	            System.out.println("createTheProperty exception: " + e1.toString());
	            e1.printStackTrace(System.out);
                throw e1;
	    	} finally {
	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    	}            	 	 	
		  }    

	     /**
	      * Lists every stored user parameter; the flow and connection handling match
	      * findAllProperties.
	      */
	     public Collection<UserProperties> findAllUserProperties() throws CommandException {
            UserParmListCommand listCommand = new UserParmListCommand();
  	  	    Connection conn = getDbConnection();
	    	ArrayList<UserProperties> coll = null;
            
	    	try {
	       		listCommand.findAllProperties();
	    	    coll = (ArrayList)getListResults(listCommand,conn);
	    	} catch (CommandException e1) {
	          System.out.println("findAllUserProperties exception: " + e1.toString()); 
	          e1.printStackTrace(System.out);
	          throw e1;
            } finally {
         	  JndiServiceFactory.getSingleton().closeConnection(conn);  
            }                               	    		    	  	     		   		 			  

           return coll;
	     }
	     /**
	      * Only the parameter type from aProperty is used as the filter.
	      */
	     public Collection<UserProperties> findAllPropertiesByType(UserProperties aProperty) throws CommandException {
            UserParmListCommand listCommand = new UserParmListCommand();
	  	    Connection conn = getDbConnection();
	    	ArrayList<UserProperties> coll = null;
            
	    	try {
	    		listCommand.findAllPropertiesByType(aProperty.getParmType());
	    	    coll = (ArrayList)getListResults(listCommand,conn);
	    	} catch (CommandException e1) {
		          System.out.println("findAllPropertiesByType exception: " + e1.toString()); 
		          e1.printStackTrace(System.out);
	    		  throw e1;
            } finally {
              JndiServiceFactory.getSingleton().closeConnection(conn);	  
            }                               	    		    	  	     		   		 			  

           return coll;
		 }
	     /**
	      * Filters by both user id and parameter type; updateTheUserProperty uses this method to
	      * see whether a parameter already exists.
	      */
	     public Collection<UserProperties> findAllPropertiesByUser(UserProperties aProperty) throws CommandException {
	        UserParmListCommand listCommand = new UserParmListCommand();
		  	Connection conn = getDbConnection();
		    ArrayList<UserProperties> coll = null;
	            
		    try {
		    	listCommand.findByUser(aProperty.getUserId(),aProperty.getParmType());
		        coll = (ArrayList)getListResults(listCommand,conn);
            } catch (CommandException e1) {
                System.out.println("findAllPropertiesByUser exception: " + e1.toString()); 
                e1.printStackTrace(System.out);
                throw e1;
            } finally {
               JndiServiceFactory.getSingleton().closeConnection(conn);	  
            }                               	    		    	  	     		   		 			  

           return coll;
	     }
		 
	     /**
	      * Removes the rows the command matches from aProperty; updateTheUserProperty calls it
	      * before re-creating a parameter.
	      */
	     public void deleteTheUserProperty(UserProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    UserParmDeleteCommand deleteCommand = new UserParmDeleteCommand();
         
      	    try {
	    	   deleteCommand.setProperty(aProperty);
	    	   deleteCommand.setConnection(conn);
	    	   deleteCommand.execute();            
	    	} catch (CommandException e1) {
	         System.out.println("deleteTheUserProperty exception: " + e1.toString());
	         e1.printStackTrace(System.out);
             throw e1;
	    	} finally {
	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    	}

	     }           
	     /**
	      * The delete is built with setUserWhereClause instead of setProperty, so the rows removed
	      * are the ones that clause selects from aProperty.
	      */
	     public void deleteAllUserProperties(UserProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    UserParmDeleteCommand deleteCommand = new UserParmDeleteCommand();
         
      	    try {
	    	   deleteCommand.setUserWhereClause(aProperty);
	    	   deleteCommand.setConnection(conn);
	    	   deleteCommand.execute();            
	    	} catch (CommandException e1) {
	         System.out.println("deleteAllUserProperties exception: " + e1.toString());
	         e1.printStackTrace(System.out);
             throw e1;
	    	} finally {
	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    	}

	     }           	     
	     /**
	      * Linear, case-insensitive search that returns the first entry whose name matches, or
	      * null when none does or the list is empty. Each entry must have a non-null parameter
	      * name.
	      */
	     private UserProperties findPropertyByName(ArrayList<UserProperties> allProperties, String propertyName) {
	    	 UserProperties up = null;
	    	 for (int i=0;i<allProperties.size();i++) {
	    		 if (allProperties.get(i).getParmName().equalsIgnoreCase(propertyName)) {
	    			 up = allProperties.get(i);
	    			 break;
	    		 }
	    	 }
	    	 return up;
	     }
	     /**
	      * Updates a parameter by replacing it: it reads the user's rows of the same type, deletes
	      * when a row with the same name exists, and then creates the new value. Each step opens
	      * and closes its own connection.
	      */
	     public void updateTheUserProperty(UserProperties aProperty) throws CommandException {
		     Connection conn = null;
	    	 try {
	    		 Collection<UserProperties> properties = this.findAllPropertiesByUser(aProperty);
	    		 // The cast relies on findAllPropertiesByUser returning an ArrayList.
	    		 UserProperties up = findPropertyByName((ArrayList)properties,aProperty.getParmName()); 
	    		 if (up != null) {
	    			 // The match only decides whether a delete is needed; the delete itself uses
	    			 // aProperty, not the row that was found.
	    			 deleteTheUserProperty(aProperty);
	    		 }
	    		 // Creation runs in both cases, so a parameter that did not exist yet is inserted.
	    		 createTheUserProperty(aProperty);
	   	    }catch (CommandException e1) {
	            System.out.println("updateTheUserProperty exception: " + e1.toString());
	            e1.printStackTrace(System.out);
                throw e1;
	   	    } finally {
	    		if (conn != null) {
	   	    		JndiServiceFactory.getSingleton().closeConnection(conn);
	    		}
	   	    }          	 
         }  	 
		   // Builds the entry holding chunk number cnt of the value; later chunks get "##cnt" appended to the type.
		   private UserProperties createUserPropertiesEntry(UserProperties aProperty, int cnt) {
		     	UserProperties rslt = new UserProperties();
		     	rslt.setParmName(aProperty.getParmName());
		     	// Chunk 0 keeps the plain type, so a value of at most 1000 characters is stored as
		     	// one row under its original type.
		     	if (cnt > 0) {
		     	    rslt.setParmType(aProperty.getParmType() + "##" +cnt);
		     	} else {
			     	rslt.setParmType(aProperty.getParmType());		     		
		     	}
		     	rslt.setUserId(aProperty.getUserId());
		     	// Math.min keeps the last slice inside the string. For a 2500-character value, cnt
		     	// 2 takes substring(2000, 2500).
		     	String str = aProperty.getParmValue().substring(cnt*perferencesDataLength, Math.min((cnt+1)*perferencesDataLength, aProperty.getParmValue().length()));
		     	rslt.setParmValue(str);
		     	return rslt;
		    }
         	 		 
          /**
           * Writes one row per 1000-character slice, reusing a single command and connection. A
           * 2500-character value with type T gives rows of type T, T##1 and T##2. An empty value
           * writes no row at all.
           */
          public void createTheUserProperty(UserProperties aProperty) throws CommandException {
         	Connection conn = getDbConnection();
      	    UserParmCreateCommand createCommand = new UserParmCreateCommand();
         
      	    try {
      	        int i =0;
      	        // The loop continues while part of the value lies beyond the slices already
      	        // written: for length 2500, i = 0, 1 and 2 pass, and at i = 3 the check 2500 >
      	        // 3000 fails.
      	        while (aProperty.getParmValue().length() > i*perferencesDataLength) {
      	    	   createCommand.setProperty(createUserPropertiesEntry(aProperty,i));
           	       createCommand.setConnection(conn);
	    	       createCommand.execute();            	        	  
      	           i++;
      	        }
	    	} catch (CommandException e1) {
		         System.out.println("createTheUserProperty exception: " + e1.toString());
		         e1.printStackTrace(System.out);
                 throw e1;
		    } finally {
		    		// The shared connection is returned to the pool even if writing a middle slice
		    		// fails, and slices already executed are not removed here.
		    		JndiServiceFactory.getSingleton().closeConnection(conn);
		    }           	 	 	
		  }             

}
