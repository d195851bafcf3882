package com.ibm.frameworks.industrial.scheduler.client;

import com.ibm.frameworks.industrial.scheduler.IICTaskStatus;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.iss.iic.model.management.messages.ModelManagementClientLogging;
import com.ibm.util.EncodeObjectToXML;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.Authenticator;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client class used to communicate with the IICTaskScheduler.
 * 
 * To use:
 * 1-call method getDefault(String hostName, String port, Authenticator auth) to acquire a 'default' refrence to the schedule client
 * 2-call method registerScheduledTask(String taskCategory, String taskName) to set a task into the IICTaskScheduler.
 * 	 this calls returns an IICTaskStatus object that may be interrogated for the results of method call.
 * 3-call method findTasksByCategoryAndName(String taskCategory, String taskName) to get a list of scheduled task information.
 *   Scheduled Task information may be interrogated in the methods below. 
 * 4-call method findAllTasks() to get a list of all cheduled tasks information.
 * 5-call method createScheduledTask(ScheduledTaskInfo taskInfo) to create a schedule task through a ScheduledTaskInfo object
 * 6-call method updateScheduledTask(ScheduledTaskInfo taskInfo) to update a schedule through a ScheduledTaskInfo object
 * 7-call method deleteScheduleTask(String category, String taskName) to delete a schedule by category and name
 * 8-call method findTasksByCategory(String category) to find scheduled for given category
 * 9-call method findTasksByCategoryAndProperty(String category, String propertyName, String propertyValue) to find 
 *   scheduled for given its category, one property name and value
 * 10-call method deleteScheduleTaskById(int ismSchedId) to delete scheduled for given its id
 * 11-call method findAllTasks() to find scheduled for given IISTaskScheculer
 * 12-call method findTasksByCategoryAndName(String category, String taskName) to find scheduled for given its category and task name
 *  
 *  The following methods have equivalent methods with XML suffix.  Use these methods to get the results in XML format.
 *       ArrayList<ScheduledTaskInfo> findTasksByCategory(String category)
 *       ArrayList<ScheduledTaskInfo> findTasksByCategoryAndName(String category, String taskName)
 *       ArrayList<ScheduledTaskInfo> findTasksByCategoryAndProperty(String category, String propertyName, String proopertyValue)
 *       ArrayList<ScheduledTaskInfo> findAllTasks()
 *       public ScheduledTaskInfo createScheduledTask(ScheduledTaskInfo taskInfo) 
 *       public String updateScheduledTask(ScheduledTaskInfo taskInfo) 
 *       public String deleteScheduleTask(String category, String taskName)
 *       public IICTaskStatus getSchedulerTaskStatus(String category, String name)
 *       public IICTaskStatus registerScheduledTask(String category, String name)
 *       public IICTaskStatus unregisterScheduledTask(String category, String name)
 *       
 */
public class ScheduleClient extends IIFLDAPHelper {
	private static boolean isObjectFormat = true;
	private static final String xmlFormat = "xmlResponse";
	private static final String objectFormat = "object";
	private static String schedulerHostURL;
	private static ScheduleClient scheduleClient = null;
	
	/**
	 * Logging parameters.
	 */
	private static final String CLASS_NAME = ScheduleClient.class.getCanonicalName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME, ModelManagementClientLogging.RESOURCE_BUNDLE);

	Authenticator auth;
	
	/**
	 * Constructor.
	 * @param auth        Authenticator used for the calls to IICTaskScheduler
	 */
	public ScheduleClient(Authenticator auth)
	{
		this.auth = auth;
	}

	public static ScheduleClient getDefault(String hostName, String port, Authenticator auth)
	{
		if(scheduleClient == null){
			scheduleClient = new ScheduleClient(auth);
			schedulerHostURL = "http://" + hostName + ":" + port;
		}
		return scheduleClient;
	}
	
	/**
	 * URL for schedule requester
	 */
	private final static String findAllTasksStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findAllTasks";
	private final static String createScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=createScheduledTask&schedule={1}";
	private final static String updateScheduleTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=updateScheduleTask&schedule={1}";
	private final static String deleteScheduleTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=deleteScheduleTask&category={1}&name={2}";
	private final static String deleteScheduleTaskByIdStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=deleteScheduleTaskById&id={1}";
	private final static String findTasksByCategoryAndNameStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategoryAndName&category={1}&name={2}";
	private final static String findTasksByCategoryAndPropertyStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategoryAndProperty&category={1}&name={2}&value={3}";
	private final static String findTasksByCategoryStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategory&category={1}";
	private final static String getSchedulerTaskStatusStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=getSchedulerTaskStatus&category={1}&name={2}";
	private final static String registerScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=registerTaskWithScheduler&category={1}&name={2}";
	private final static String unregisterScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=unregisterTaskWithScheduler&category={1}&name={2}";

		 		
	/**********************************************
	 * URL based calls
	 **********************************************/

	/**
	 * Method used to find all tasks/schedule that were set for a given task category.
	 * @param category		Category of task to search for
	 * @return 				The list of schedules found from the given category.
	 * @throws Exception
	 */
	public ArrayList<ScheduledTaskInfo> findTasksByCategory(String category) throws Exception
	{
		Object response = findTasksByCategoryBase(category,false);
		return (ArrayList<ScheduledTaskInfo>)response;
	}
	/**
	 * Method used to find all tasks/schedule that were set for a given task category.
	 * @param category		Category of task to search for
	 * @return 				The list of schedules found from the given category. Represented in XML
	 * @throws Exception
	 */
	public String findTasksByCategoryXML(String category) throws Exception
	{
		Object obj = findTasksByCategoryBase(category,true);
		return obj.toString();
	}

	private Object findTasksByCategoryBase(String category,boolean isXMLResponse) throws Exception
	{
		Object response = null;

		response = makeRequestCatagory(category, isXMLResponse, findTasksByCategoryStr);
		return response;
	}
	
	private Object makeRequestCatagory(String category, boolean isXMLResponse,String requestStr) throws Exception
	{
		Object rslt = null;
		
		String aURL = MessageFormat.format(schedulerHostURL+requestStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category));
		
		rslt = makeRequest(aURL, isXMLResponse);;
		
		return rslt;
	}
	
	private Object makeRequestName(String category,String name, boolean isXMLResponse,String requestStr) throws Exception
	{
		Object rslt = null;
		
		String aURL = MessageFormat.format(schedulerHostURL+requestStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category),URLEncoder.encode(name));
		
		rslt = makeRequest(aURL, isXMLResponse);;
		
		return rslt;
	}
	/***
	 * Gets the schedule information for the given URL.
	 * @param aURL
	 * @return an object which may be ArrayList<ScheduledTaskInfo> or a String represnting a schedule in xml format
	 * @throws Exception
	 */
	private Object makeRequest(String aURL,boolean isXMLResponse) throws Exception
	{
		Object rslt = null;
		String methodName = "makeRequest";

		rslt= makeObjectURLCall(aURL,auth);
			
		//check for bad result
		if ( !((rslt==null) ||
					!((rslt instanceof ArrayList<?>) ||(!(isObjectFormat))) ||
					!((rslt instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					//then we need to encode rslt as xml
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					XMLEncoder encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(rslt);		
					encoder.close();
					//should have the xml string at this point
					rslt = new String(baos.toByteArray());
				}
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)rslt).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					rslt = decoder.readObject();
					decoder.close();
				}
			}
		}
		else
		{
			//ok something went wrong, there was a problem either with returning and object or converting from xml to object
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0205W", new Object[] {(rslt==null)?"NULL":rslt.toString()});
		}

		if ( rslt instanceof Exception)
		{
			throw (Exception)rslt;
		}

		return rslt;
	}

	
	
	/**
	 * Method used to find a task/schedule that was set for a task category and name.
	 * @param category - category of task to search for
	 * @param taskName - name of task to search for
	 * @return 			 A schedule found in a list of schedules.  
	 * @throws Exception
	 */
	public ArrayList<ScheduledTaskInfo> findTasksByCategoryAndName(String category, String taskName) throws Exception
	{
		Object obj = findTasksByCategoryAndNameBase(category, taskName, false);
		return (ArrayList<ScheduledTaskInfo>)obj;
	}
	/**
	 * Method used to find a task/schedule that was set for a task category and name.
	 * @param category - category of task to search for
	 * @param taskName - name of task to search for
	 * @return 			 A schedule found in a list of schedules.  
	 * 					 THe schedule(s) are represented in XML
	 * @throws Exception
	 */
	public String findTasksByCategoryAndNameXML(String category, String taskName) throws Exception
	{
		Object obj = findTasksByCategoryAndNameBase(category, taskName, true);
		return obj.toString();
	}
	private  Object findTasksByCategoryAndNameBase(String category, String taskName, boolean isXMLResponse) throws Exception
	{
		Object response = null;
	
		response = makeRequestName(category, taskName, isXMLResponse, findTasksByCategoryAndNameStr);
		return response;
	}
	
	/**
	 * Method used to find a task/Schedule  that was set for a task category, name, and property name and value.
	 * @param category - category of task to search for
	 * @param propName - name of the property to search for
	 * @param value - value of property to search for
	 * @return 			 A schedule found in a list of schedules.  
	 * @throws Exception
	 */
	public ArrayList<ScheduledTaskInfo> findTasksByCategoryAndProperty(String category, String propName, String value) throws Exception
	{
		Object obj = findTasksByCategoryAndPropertyBase(category, propName, value, false);
		return (ArrayList<ScheduledTaskInfo>)obj;
	}
	/**
	 * Method used to find a task/Schedule  that was set for a task category, name, and property name and value.
	 * @param category - category of task to search for
	 * @param propName - name of the property to search for
	 * @param value - value of property to search for
	 * @return 			 The schedules found, represented in XML.  
	 * @throws Exception
	 */
	public String findTasksByCategoryAndPropertyXML(String category, String propName, String value) throws Exception
	{
		Object obj = findTasksByCategoryAndPropertyBase(category, propName, value, true);
		return obj.toString();
	}
	private  Object findTasksByCategoryAndPropertyBase(String category, String propName, String value, boolean isXMLResponse) throws Exception
	{
		Object rslt = null;		

		String aURL = MessageFormat.format(schedulerHostURL+findTasksByCategoryAndPropertyStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category),URLEncoder.encode(propName), URLEncoder.encode(value));

		rslt = makeRequest(aURL, isXMLResponse);
		return rslt;
	}

	/**
	 * Method used to find all tasks/schedules in the ISM that were set for any category
	 * @return 			The list of schedule found
	 * @throws Exception
	 */
	public ArrayList<ScheduledTaskInfo> findAllTasks() throws Exception
	{
		Object obj = findAllTasksBase(false);
		return (ArrayList<ScheduledTaskInfo>)obj;
	}
	/**
	 * Method used to find all tasks/schedules in the ISM that were set for any category
	 * @return 			The list of schedule found
	 * @throws Exception
	 */
	public String findAllTasksXML() throws Exception
	{
		Object obj = findAllTasksBase(true);
		return obj.toString();
	}

	private Object findAllTasksBase(boolean isXMLResponse) throws Exception
	{
		Object rslt = null;
		
		String aURL;
		aURL = schedulerHostURL+findAllTasksStr;
		aURL = MessageFormat.format(schedulerHostURL+findAllTasksStr, (isObjectFormat)?objectFormat:xmlFormat);
		
		rslt = makeRequest(aURL, isXMLResponse);;
		
		return rslt;
	}
	
	/**
	 * Method used to create a schedule task using the properties of @param taskInfo.  
	 * This method generally should not be called directly, but rather use of the registerScheduledTask(String category, String name).  
	 * That method should care of creating the task and setting it in motion (meaning setting task into the tine based tasks loaded
	 * 	in the time based scheduler.)
	 * @param taskInfo - The props of ScheduleTaskInfo used to create a schedule.
	 * @return 			 The schedule task created with given properties from given @param taskInfo
	 * @throws Exception
	 */
	public ScheduledTaskInfo createScheduledTask(ScheduledTaskInfo taskInfo) throws Exception
	{
		Object obj = createScheduledTaskBase(taskInfo, false);
		return ((obj!=null)&&(!(obj instanceof Exception)))?(ScheduledTaskInfo) obj:null;
	}
	/**
	 * Method used to create a schedule task using the properties of @param taskInfo.  
	 * This method generally should not be called directly, but rather use of the registerScheduledTask(String category, String name).  
	 * That method should care of creating the task and setting it in motion (meaning setting task into the tine based tasks loaded
	 * 	in the time based scheduler.)
	 * @param taskInfo - The props of ScheduleTaskInfo used to create a schedule.
	 * @return 			 The schedule task created with given properties from given @param taskInfo, represented in XML
	 * @throws Exception
	 */
	public String createScheduledTaskXML(ScheduledTaskInfo taskInfo) throws Exception
	{
		Object obj = createScheduledTaskBase(taskInfo, true);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	
	private Object createScheduledTaskBase(ScheduledTaskInfo taskInfo, boolean isXMLResponse) throws Exception
	{
	
		String methodName = "createScheduledTaskBase";

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		XMLEncoder encoder= new XMLEncoder(
				new BufferedOutputStream(baos));
		encoder.writeObject(taskInfo);		
		encoder.close();

		String aURL= MessageFormat.format(schedulerHostURL+createScheduledTaskStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(baos.toString()));

		Object obj = makeObjectURLCall(aURL);
		//check for bad result
		if ( !((obj==null) ||
					!((obj instanceof ScheduledTaskInfo) ||(!(isObjectFormat))) ||
					!((obj instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					//then we need to encode rslt as xml
					baos = new ByteArrayOutputStream();
					encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(obj);		
					encoder.close();
					//should have the xml string at this point
					obj = new String(baos.toByteArray());
				}
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)obj).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					obj = decoder.readObject();
					decoder.close();
				}
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0206W", new Object[] {(obj==null)?"NULL":obj.toString(), taskInfo.toString()});
		}

		if ( obj instanceof Exception)
		{
			throw (Exception)obj;
		}
		return obj;
	}
	
	/**
	 * Method used to update a schedule task in the ISM with the props of @param taskInfo.  This method may be used with 
	 * 	findTasksByCategoryAndName(String taksCategory, String taskName) to get a task from the ISM, and then update it with new props.
	 * @param taskInfo - The props of ScheduleTaskInfo used to update a schedule.
	 * @return 			 The result of the update call
	 * @throws Exception
	 */
	public String updateScheduledTask(ScheduledTaskInfo taskInfo) throws Exception
	{
		Object obj = updateScheduledTaskBase(taskInfo, false);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	/**
	 * Method used to update a schedule task in the ISM with the props of @param taskInfo.  This method may be used with 
	 * 	findTasksByCategoryAndName(String taksCategory, String taskName) to get a task from the ISM, and then update it with new props.
	 * @param taskInfo - The props of ScheduleTaskInfo used to update a schedule.
	 * @return 			 The result of the update call, represented in XML
	 * @throws Exception
	 */
	public String updateScheduledTaskXML(ScheduledTaskInfo taskInfo) throws Exception
	{
		Object obj = updateScheduledTaskBase(taskInfo, true);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	
	private Object updateScheduledTaskBase(ScheduledTaskInfo taskInfo, boolean isXMLResponse) throws Exception
	{
	
		String methodName = "updateScheduledTaskBase";

		ScheduledTaskInfo rslt = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		XMLEncoder encoder= new XMLEncoder(
				new BufferedOutputStream(baos));
		encoder.writeObject(taskInfo);		
		encoder.close();

		String aURL= MessageFormat.format(schedulerHostURL+updateScheduleTaskStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(baos.toString()));

		Object obj = makeObjectURLCall(aURL);
		//check for bad result
		if ( !((obj==null) ||
					!((obj instanceof ScheduledTaskInfo) ||(!(isObjectFormat))) ||
					!((obj instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					
					//then we need to encode rslt as xml
					baos = new ByteArrayOutputStream();
					encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(obj);		
					encoder.close();
					//should have the xml string at this point
					obj = new String(baos.toByteArray());
				}	
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)obj).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					obj = decoder.readObject();
					decoder.close();					
				}
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0206W", new Object[] {(obj==null)?"NULL":obj.toString(), taskInfo.toString()});
		}
		if ( obj instanceof Exception)
		{
			throw (Exception)obj;
		}
		return obj;
	}


	
	/**
	 * Method used to delete a schedule task in the ISM based on the task name and the task category.
	 * @param category - The category name used to find a schedule
	 * @param taskName - The task name used to find a schedule.
	 * @return 			  Status of method call
	 * @throws Exception
	 */
	public String deleteScheduleTask(String category, String taskName) throws Exception
	{
		String methodName = "deleteScheduleTask";

		String rslt = null;
		
		String aURL= MessageFormat.format(schedulerHostURL+deleteScheduleTaskStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category), URLEncoder.encode(taskName));

		Object obj = makeObjectURLCall(aURL);
		//check for bad result
		if ( !((obj==null) ||
					!((obj instanceof String))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				rslt = (String)obj;
			}
			else
			{
				//then we need to decode result(xml) as Sting
				ByteArrayInputStream bais = new ByteArrayInputStream(((String)obj).getBytes());
				@SuppressWarnings("resource")
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
				obj = decoder.readObject();
				decoder.close();
				rslt = (String)obj;
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0207W", new Object[] {category, taskName });
		}

		if ( obj instanceof Exception)
		{
			throw (Exception)obj;
		}
		return rslt;		
	}

	/**
	 * Method used to delete a schedule task in the ISM based on the schedule task's ISM id.
	 * @param ismSchedId 	The id of the schedule in the ISM
	 * @return 				A String representation of the status of the call.
	 * @throws Exception
	 */
	public String deleteScheduleTaskById(int ismSchedId) throws Exception
	{
		String methodName = "deleteScheduleTaskById";

		String rslt = null;
		
		// id is passed as text so that MessageFormat adds no grouping separators
		String aURL= MessageFormat.format(schedulerHostURL+deleteScheduleTaskByIdStr, (isObjectFormat)?objectFormat:xmlFormat, Integer.toString(ismSchedId));

		Object obj = makeObjectURLCall(aURL);
		//check for bad result
		if ( !((obj==null) ||
					!((obj instanceof String))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				rslt = (String)obj;
			}
			else
			{
				//then we need to decode result(xml) as Sting
				ByteArrayInputStream bais = new ByteArrayInputStream(((String)obj).getBytes());
				@SuppressWarnings("resource")
				XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
				obj = decoder.readObject();
				decoder.close();
				rslt = (String)obj;
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0208W", new Object[] {ismSchedId });
		}

		if ( obj instanceof Exception)
		{
			throw (Exception)obj;
		}
		return rslt;		
	}


	/**
	 * Method used to get the status of a schedule task (i.e., if schedule task is loaded into IICTaskScheduler).
	 * @param category - category of task to search for
	 * @param name - name of task to search for
	 * @return 			 The IICTaskStatus of a task if set as a scheduled task on IICTaskScheduler.
	 */
	public IICTaskStatus getSchedulerTaskStatus(String category, String name) 
	{
		Object obj = getSchedulerTaskStatusBase(category, name, false);
		return ((obj!=null)&&(!(obj instanceof Exception)))?(IICTaskStatus)obj:null;
	}
	/**
	 * Method used to get the status of a schedule task (i.e., if schedule task is loaded into IICTaskScheduler).
	 * @param category - category of task to search for
	 * @param name - name of task to search for
	 * @return 			 The IICTaskStatus of a task if set as a scheduled task on IICTaskScheduler represented in xml
	 */
	public String getSchedulerTaskStatusXML(String category, String name) 
	{
		Object obj = getSchedulerTaskStatusBase(category, name, true);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	
	private  Object getSchedulerTaskStatusBase(String category, String name, boolean isXMLResponse)
	{
		String methodName = "getSchedulerTaskStatusBase";

		Object rslt = null;
		String aURL= MessageFormat.format(schedulerHostURL+getSchedulerTaskStatusStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category), URLEncoder.encode(name));

		rslt= makeObjectURLCall(aURL);
			
		//check for bad result
		if ( !((rslt==null) ||
					!((rslt instanceof IICTaskStatus) ||(!(isObjectFormat))) ||
					!((rslt instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					//then we need to encode rslt as xml
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					XMLEncoder encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(rslt);		
					encoder.close();
					//should have the xml string at this point
					rslt = new String(baos.toByteArray());
				}
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)rslt).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					rslt = decoder.readObject();
					decoder.close();					
				}
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0209W", new Object[] {category, name, (rslt==null)?"NULL":rslt.toString()});
		}
		return rslt;
	}

	/**
	 * Method used to add a schedule task with the IICTSchedulerDriver
	 * @param category - category of task to search for
	 * @param name - name of task to search for
	 * @return 			  The an instance of an IICTaskStatus representing method call status.
	 * @throws Exception
	 */
	public IICTaskStatus registerScheduledTask(String category, String name) throws Exception
	{
		Object obj = registerScheduledTaskBase(category, name, false);
		return ((obj!=null)&&(!(obj instanceof Exception)))?(IICTaskStatus) obj:null;
	}
	/**
	 * Method used to add a schedule task with the IICTSchedulerDriver
	 * @param category - category of task to search for
	 * @param name - name of task to search for
	 * @return 			  The an instance of an IICTaskStatus representing method call status in XML
	 * @throws Exception
	 */
	public String registerScheduledTaskXML(String category, String name) throws Exception
	{
		Object obj = registerScheduledTaskBase(category, name, true);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	
	private  Object registerScheduledTaskBase(String category, String name, boolean isXMLResponse) throws Exception
	{
		String methodName = "registerScheduledTaskBase";

		Object rslt = null;
		
		String aURL= MessageFormat.format(schedulerHostURL+registerScheduledTaskStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category), URLEncoder.encode(name));

		rslt= makeObjectURLCall(aURL);
			
		//check for bad result
		if ( !((rslt==null) ||
					!((rslt instanceof IICTaskStatus) ||(!(isObjectFormat))) ||
					!((rslt instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					//then we need to encode rslt as xml
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					XMLEncoder encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(rslt);		
					encoder.close();
					//should have the xml string at this point
					rslt = new String(baos.toByteArray());
				}
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)rslt).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					rslt = decoder.readObject();
					decoder.close();
				}
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0209W", new Object[] {category, name, (rslt==null)?"NULL":rslt.toString()});
		}

		if ( rslt instanceof Exception)
		{
			throw (Exception)rslt;
		}
		return rslt;
	}

	/**
	 * Method used to remove a schedule task with the IICTSchedulerDriver
	 * @param category - category of task.
	 * @param name - name of task.
	 * @return 			  The an instance of an IICTaskStatus representing method call status.
	 * @throws Exception
	 */
	public IICTaskStatus unregisterScheduledTask(String category, String name) throws Exception
	{
		Object obj = unregisterScheduledTaskBase(category, name, false);
		return ((obj!=null)&&(!(obj instanceof Exception)))?(IICTaskStatus) obj:null;
	}
	/**
	 * Method used to remove a schedule task with the IICTSchedulerDriver
	 * @param category - category of task to search for
	 * @param name - name of task to search for
	 * @return 			  The an instance of an IICTaskStatus representing method call status in XML
	 * @throws Exception
	 */
	public String unregisterScheduledTaskXML(String category, String name) throws Exception
	{
		Object obj = unregisterScheduledTaskBase(category, name, true);
		return ((obj!=null)&&(!(obj instanceof Exception)))?obj.toString():null;
	}
	
	private Object unregisterScheduledTaskBase(String category, String name, boolean isXMLResponse) throws Exception
	{
		String methodName = "unregisterScheduledTaskBase";

		Object rslt = null;
	
		String aURL= MessageFormat.format(schedulerHostURL+unregisterScheduledTaskStr, (isObjectFormat)?objectFormat:xmlFormat, URLEncoder.encode(category), URLEncoder.encode(name));
	
		rslt= makeObjectURLCall(aURL);
			
		//check for bad result
		if ( !((rslt==null) ||
					!((rslt instanceof IICTaskStatus) ||(!(isObjectFormat))) ||
					!((rslt instanceof String) ||(isObjectFormat))
				))
		{
			//okay we got a good result
			if ( isObjectFormat){
				if ( isXMLResponse )
				{
					//then we need to encode rslt as xml
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					XMLEncoder encoder= new XMLEncoder(
							new BufferedOutputStream(baos));
					encoder.writeObject(rslt);		
					encoder.close();
					//should have the xml string at this point
					rslt = new String(baos.toByteArray());
				}
			}
			else
			{
				if ( !isXMLResponse )
				{
					//then we need to decode result(xml) as an object
					ByteArrayInputStream bais = new ByteArrayInputStream(((String)rslt).getBytes());
					@SuppressWarnings("resource")
					XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					rslt = decoder.readObject();
					decoder.close();
				}
			}
		}
		else
		{			
			logger.logp(Level.WARNING,CLASS_NAME, methodName, "CDIMM0209W", new Object[] {category, name, (rslt==null)?"NULL":rslt.toString()});
		}
	
		if ( rslt instanceof Exception)
		{
			throw (Exception)rslt;
		}
		return rslt;
	}
	

	    public static String getPropertyString(HashMap<String, Object> dataProperties) {

		StringBuffer sb = new StringBuffer();
		
	        for (String key : dataProperties.keySet()) {
			sb.append(key).append(",").append(getDataObjectType(dataProperties.get(key))).append(",").append((dataProperties.get(key) != null) ? dataProperties.get(key).toString() : "").append(";");
	        }

	        return sb.toString();
	    }

	    private static String getDataObjectType(Object obj) {

	    	String str = "String";
		if (obj == null || obj instanceof String) {
			str = "String";
		} else if (obj instanceof Integer) {
			str = "Integer";
		} else if (obj instanceof Long) {
			str = "Long";
		} else if (obj instanceof Boolean) {
			str = "Boolean";
		} else if (obj instanceof Double) {
			str = "Double";
		} else if (obj instanceof Float) {
			str = "Float";
		} else if (obj instanceof Short) {
			str = "Short";
		} else if (obj instanceof Byte) {
			str = "Byte";
		}
		
		return str;
	    }

	
}
