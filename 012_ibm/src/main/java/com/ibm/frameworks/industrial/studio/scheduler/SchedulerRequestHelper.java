package com.ibm.frameworks.industrial.studio.scheduler;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.scheduler.IICTaskStatus;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.ui.util.EncodingHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.util.EncodeObjectToXML;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SchedulerRequestHelper extends RSMVisualRequestHelper {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    private static SchedulerRequestHelper idefault = null;
    private static boolean isTestMode = false;
    private static boolean isObjectFormat = true;
    private static final String xmlFormat = "xmlResponse";
    private static final String objectFormat = "object";
    private static String schedulerHostURL;
    // Scheduler Request Strings below
    private static final String findAllTasksStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findAllTasks";
    private static final String createScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=createScheduledTask&schedule={1}";
    private static final String updateScheduleTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=updateScheduleTask&schedule={1}";
    private static final String deleteScheduleTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=deleteScheduleTask&category={1}&name={2}";
    private static final String deleteScheduleTaskByIdStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=deleteScheduleTaskById&id={1}";
    private static final String findTasksByCategoryAndNameStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategoryAndName&category={1}&name={2}";
    private static final String findTasksByCategoryAndPropertyStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategoryAndProperty&category={1}&name={2}&value={3}";
    private static final String findTasksByCategoryStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=findTasksByCategory&category={1}";
    private static final String getSchedulerTaskStatusStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=getSchedulerTaskStatus&category={1}&name={2}";
    private static final String registerScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=registerTaskWithScheduler&category={1}&name={2}";
    private static final String unregisterScheduledTaskStr = "/iic_scheduler_appWeb/ScheduleInfoRequester?responseType={0}&rqstType=unregisterTaskWithScheduler&category={1}&name={2}";

    public static void main(String[] args) throws Exception {
        isObjectFormat = false;
        String str = SchedulerRequestHelper.getDefault(true, "localhost", "9082").findAllTasksXML();
        System.out.println("findAllTasksXML: " + str);
        System.out.println("***************************************************************************");
        str = SchedulerRequestHelper.getDefault(true, "localhost", "9082").findTasksByCategoryXML("KPI");
        System.out.println("findTasksByCategoryXML: " + str);
        System.out.println("***************************************************************************");
        str = SchedulerRequestHelper.getDefault(true, "localhost", "9082").findTasksByCategoryAndNameXML("KPI", "TestOne");
        System.out.println("findTasksByCategoryAndNameXML: " + str);
        System.out.println("***************************************************************************");
        try {
            ScheduledTaskInfo taskInfo = new ScheduledTaskInfo();
            taskInfo.setCategory("KPI");
            taskInfo.setDataProperties(new HashMap<String, Object>());
            Date dte = new Date(2011, 3, 18, 16, 20);
            taskInfo.setEndDate(dte);
            taskInfo.setIntervalMeasure(ScheduledTaskInfo.minuteInterval);
            taskInfo.setIntervalSpan(2);
            Map<String, Object> msgHdrProperties = new HashMap<String, Object>();
            msgHdrProperties.put("UserName", "jdoe");
            msgHdrProperties.put("Password", "PASSWORD_PLACEHOLDER");
            taskInfo.setMsgHeaderProperties(msgHdrProperties);
            taskInfo.setName("TestForJdoe");
            taskInfo.setStartDate(new Date());
            taskInfo.setState(ScheduledTaskInfo.readyState);
            str = SchedulerRequestHelper.getDefault_2().createScheduledTaskXML(taskInfo);
            System.out.println("createScheduledTaskXML: " + str);
        }
        catch (Exception e1) {
            System.out.println("ScheduledTaskInfo error: " + e1.toString());
        }
        System.out.println("***************************************************************************");
        str = SchedulerRequestHelper.getDefault(true, "localhost", "9082").findTasksByCategoryAndNameXML("KPI", "TestTwo");
        System.out.println("findTasksByCategoryAndNameXML: " + str);
        System.out.println("***************************************************************************");
    }

    private SchedulerRequestHelper() {
        super();
    }

    public static SchedulerRequestHelper getDefault_2() {
        if (idefault == null) {
            idefault = new SchedulerRequestHelper();
            if (isTestMode) {
                SchedulerRequestHelper.schedulerHostURL = HttpUrlConnectionHelper.getProtocol() + "://localhost:9080";
            }
            else {
                SchedulerRequestHelper.schedulerHostURL = rsmhostURL;
            }
        }
        return idefault;
    }

    public static SchedulerRequestHelper getDefault(boolean isTestMode, String hostName, String port) {
        if (idefault == null) {
            idefault = new SchedulerRequestHelper();
            if (isTestMode) {
                SchedulerRequestHelper.schedulerHostURL = HttpUrlConnectionHelper.getProtocol() + "://" + hostName + ":" + port;
            }
            else {
                SchedulerRequestHelper.schedulerHostURL = rsmhostURL;
            }
        }
        return idefault;
    }

    /**
     * Find all tasks for a given category
     * 
     * @param category
     * @return ArrayList of ScheduledTaskInfo objects
     * @throws Exception
     */
    public ArrayList<ScheduledTaskInfo> findTasksByCategory(String category) throws Exception {
        Object response = findTasksByCategoryBase(category, false);
        return (ArrayList<ScheduledTaskInfo>) response;
    }

    /**
     * Find all tasks for a given category in XML format
     * 
     * @param category
     *            The category of scheduled task, for example 'KPI'
     * @return XML string with array of ScheduledTaskInfo objects
     * @throws Exception
     */
    public String findTasksByCategoryXML(String category) throws Exception {
        Object obj = findTasksByCategoryBase(category, true);
        return obj.toString();
    }

    /**
     * @param category
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object findTasksByCategoryBase(String category, boolean isXMLResponse) throws Exception {
        Object response = null;
        response = makeRequestCatagory(category, isXMLResponse, findTasksByCategoryStr);
        return response;
    }

    /**
     * @param category
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object makeRequestCatagory(String category, boolean isXMLResponse, String request) throws Exception {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + request, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper
                        .urlEncode(category));
        rslt = makeRequest(aURL, isXMLResponse);
        return rslt;
   }

    /**
     * @param category
     * @param name
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object makeRequestName(String category, String name, boolean isXMLResponse, String request) throws Exception {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + request, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper
                        .urlEncode(category), EncodingHelper.urlEncode(name));
        rslt = makeRequest(aURL, isXMLResponse);
        return rslt;
   }
    
    /**
     * @param aURL
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object makeRequest(String aURL, boolean isXMLResponse) throws Exception {
        Object rslt;
        rslt = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (rslt != null && (rslt instanceof ArrayList<?> || !isObjectFormat) && (rslt instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(rslt);
                    encoder.close();
                    rslt = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) rslt).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    rslt = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
                System.out.println("Invalid results from request " + 
                        "Rslt: " + (rslt == null ? "NULL" : rslt.toString()));
        }
        if (rslt instanceof Exception) {
            throw (Exception) rslt;
        }
        return rslt;
    }

    /**
     * Find tasks based on category and name
     * 
     * @param category
     *            The category of scheduled task, for example 'KPI'
     * @param name
     *            Name of the scheduled task, for example 'TestOne'
     * @return ArrayList of ScheduledTaskInfo object(s)
     * @throws Exception
     */
    public ArrayList<ScheduledTaskInfo> findTasksByCategoryAndName(String category, String name) throws Exception {
        Object obj = findTasksByCategoryAndNameBase(category, name, false);
        return (ArrayList<ScheduledTaskInfo>) obj;
    }

    /**
     * Find all tasks for a given category and name, in XML format
     * 
     * @param category
     *            The category of scheduled task, for example 'KPI'
     * @param name
     *            Name of the scheduled task, for example 'TestOne'
     * @return XML string with array of ScheduledTaskInfo objects
     * @throws Exception
     */
    public String findTasksByCategoryAndNameXML(String category, String name) throws Exception {
        Object obj = findTasksByCategoryAndNameBase(category, name, true);
        return obj.toString();
    }

    /**
     * @param category
     * @param name
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object findTasksByCategoryAndNameBase(String category, String name, boolean isXMLResponse) throws Exception {
        return makeRequestName(category, name, isXMLResponse, findTasksByCategoryAndNameStr);
    }

    /**
     * Find all tasks based on category, name, and property value
     * 
     * @param category
     *            The category of scheduled task, for example 'KPI'
     * @param name
     *            Name of the scheduled task, for example 'TestOne'
     * @param value
     *            The property value to match
     * @return ArrayList of ScheduledTaskInfo objects
     * @throws Exception
     */
    public ArrayList<ScheduledTaskInfo> findTasksByCategoryAndProperty(String category, String name, String value) throws Exception {
        Object obj = findTasksByCategoryAndPropertyBase(category, name, value, false);
        return (ArrayList<ScheduledTaskInfo>) obj;
    }

    /**
     * Find all tasks based on category, name, and property value - return results in XML format
     * 
     * @param category
     *            The category of scheduled task, for example 'KPI'
     * @param name
     *            Name of the scheduled task, for example 'TestOne'
     * @param value
     *            The property value to match
     * @return XML string with array of ScheduledTaskInfo objects
     * @throws Exception
     */
    public String findTasksByCategoryAndPropertyXML(String category, String name, String value) throws Exception {
        Object obj = findTasksByCategoryAndPropertyBase(category, name, value, true);
        return obj.toString();
    }

    /**
     * @param category
     * @param name
     * @param value
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object findTasksByCategoryAndPropertyBase(String category, String name, String value, boolean isXMLResponse) throws Exception {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + findTasksByCategoryAndPropertyStr, isObjectFormat ? objectFormat : xmlFormat, EncodingHelper
                .urlEncode(category), EncodingHelper.urlEncode(name), EncodingHelper.urlEncode(value));
        rslt = makeRequest(aURL, isXMLResponse);
        return rslt;
    }

    /**
     * @return
     * @throws Exception
     */
    public ArrayList<ScheduledTaskInfo> findAllTasks() throws Exception {
        Object obj = findAllTasksBase(false);
        return (ArrayList<ScheduledTaskInfo>) obj;
    }

    /**
     * Find all tasks in XML format
     * 
     * @return XML string with array of ScheduledTaskInfo objects
     * @throws Exception
     */
    public String findAllTasksXML() throws Exception {
        Object obj = findAllTasksBase(true);
        return obj.toString();
    }

    /**
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object findAllTasksBase(boolean isXMLResponse) throws Exception {
        Object rslt = null;
        String aURL = schedulerHostURL + findAllTasksStr;
        aURL = MessageFormat.format(schedulerHostURL + findAllTasksStr, 
                isObjectFormat ? objectFormat : xmlFormat);
        rslt = makeRequest(aURL, isXMLResponse);
        return rslt;
    }

    /**
     * Create Scheduled Task
     * 
     * @param taskInfo
     *            ScheduledTaskInfo object to be stored
     * @return the ScheduledTaskInfo object
     * @throws Exception
     */
    @SuppressWarnings("null")
    public ScheduledTaskInfo createScheduledTask(ScheduledTaskInfo taskInfo) throws Exception {
        Object obj = createScheduledTaskBase(taskInfo, false);
        return (obj == null || obj instanceof Exception ? null : (ScheduledTaskInfo) obj);
    }

    /**
     * Create Scheduled Task and return results in XML format
     * 
     * @param taskInfo
     *            ScheduledTaskInfo object to be stored
     * @return XML string with ScheduledTaskInfo object
     * @throws Exception
     */
    public String createScheduledTaskXML(ScheduledTaskInfo taskInfo) throws Exception {
        Object obj = createScheduledTaskBase(taskInfo, true);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }

    /**
     * @param taskInfo
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object createScheduledTaskBase(ScheduledTaskInfo taskInfo, boolean isXMLResponse) throws Exception {
        // Object to XML serialized text
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
        encoder.writeObject(taskInfo);
        encoder.close();
        String aURL = MessageFormat.format(schedulerHostURL + createScheduledTaskStr, 
                isObjectFormat ? objectFormat : xmlFormat, 
                        EncodingHelper.urlEncode(baos.toString()));
        Object obj = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (obj != null && (obj instanceof ScheduledTaskInfo || !isObjectFormat) && (obj instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    baos = new ByteArrayOutputStream();
                    encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(obj);
                    encoder.close();
                    obj = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) obj).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    obj = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
            System.out.println("Invalid results from SchedulerRequestHelper.createScheduledTask " + "Rslt: " + (obj == null ? "NULL" : obj.toString()) + " input: " + taskInfo.toString());
        }
        if (obj instanceof Exception) {
            throw (Exception) obj;
        }
        return obj;
    }

    /**
     * Update scheduled task
     * 
     * @param taskInfo
     *            ScheduledTaskInfo object to be updated
     * @return the response string
     * @throws Exception
     */
    public String updateScheduledTask(ScheduledTaskInfo taskInfo) throws Exception {
        Object obj = updateScheduledTaskBase(taskInfo, false);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }

    /**
     * @param taskInfo
     * @return
     * @throws Exception
     */
    public String updateScheduledTaskXML(ScheduledTaskInfo taskInfo) throws Exception {
        Object obj = updateScheduledTaskBase(taskInfo, true);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }

    /**
     * @param taskInfo
     * @param isXMLResponse
     * @return
     * @throws Exception
     */
    private Object updateScheduledTaskBase(ScheduledTaskInfo taskInfo, boolean isXMLResponse) throws Exception {
        ScheduledTaskInfo rslt = null;
        // Object to XML serialized text
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
        encoder.writeObject(taskInfo);
        encoder.close();
        String aURL = MessageFormat.format(schedulerHostURL + updateScheduleTaskStr, 
                isObjectFormat ? objectFormat : xmlFormat, 
                        EncodingHelper.urlEncode(baos.toString()));
        Object obj = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (obj != null && (obj instanceof ScheduledTaskInfo || !isObjectFormat) && (obj instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    baos = new ByteArrayOutputStream();
                    encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(obj);
                    encoder.close();
                    obj = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) obj).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    obj = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
            System.out.println("Invalid results from SchedulerRequestHelper.updateScheduledTask " + "Rslt: " + (obj == null ? "NULL" : obj.toString()) + " input: " + taskInfo.toString());
        }
        if (obj instanceof Exception) {
            throw (Exception) obj;
        }
        return obj;
    }

    /**
     * Delete scheduled task
     * 
     * @param category
     * @param name
     * @return
     * @throws Exception
     */
    public String deleteScheduleTask(String category, String name) throws Exception {
        String rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + deleteScheduleTaskStr, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper.urlEncode(category), EncodingHelper
                        .urlEncode(name));
        Object obj = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (obj != null && obj instanceof String) {
            if (isObjectFormat) {
                rslt = (String) obj;
            }
            else {
                ByteArrayInputStream bais = new ByteArrayInputStream(((String) obj).getBytes());
                XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                obj = decoder.readObject();
                decoder.close();
                rslt = (String) obj;
            }
        }
        else {
            System.out.println("Invalid results from SchedulerRequestHelper.deleteScheduleTask: " + category + " Name: " + name);
        }
        if (obj instanceof Exception) {
            throw (Exception) obj;
        }
        return rslt;
    }

    /**
     * Delete scheduled task by id
     * 
     * @param id
     * @return
     * @throws Exception
     */
    public String deleteScheduleTaskById(int id) throws Exception {
        String rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + deleteScheduleTaskByIdStr, isObjectFormat ? objectFormat : xmlFormat, id);
        Object obj = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (obj != null && obj instanceof String) {
            if (isObjectFormat) {
                rslt = (String) obj;
            }
            else {
                ByteArrayInputStream bais = new ByteArrayInputStream(((String) obj).getBytes());
                XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                obj = decoder.readObject();
                decoder.close();
                rslt = (String) obj;
            }
        }
        else {
            System.out.println("Invalid results from SchedulerRequestHelper.deleteScheduleTaskById: " + id);
        }
        if (obj instanceof Exception) {
            throw (Exception) obj;
        }
        return rslt;
    }

    /**
     * Get Scheduler Task Status
     * 
     * @return IICTaskStatus object with status info
     */
    public IICTaskStatus getSchedulerTaskStatus(String category, String name) {
        Object obj = getSchedulerTaskStatusBase(category, name, false);
        return (obj == null || obj instanceof Exception ? null : (IICTaskStatus) obj);
    }

    /**
     * Get Scheduler Task Status
     * 
     * @return XML string with IICTaskStatus object
     */
    public String getSchedulerTaskStatusXML(String category, String name) {
        Object obj = getSchedulerTaskStatusBase(category, name, true);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }

    /**
     * @param category
     * @param name
     * @param isXMLResponse
     * @return
     */
    private Object getSchedulerTaskStatusBase(String category, String name, boolean isXMLResponse) {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + getSchedulerTaskStatusStr, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper.urlEncode(category),EncodingHelper.urlEncode(name));
        rslt = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (rslt != null && (rslt instanceof IICTaskStatus || !isObjectFormat) && (rslt instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(rslt);
                    encoder.close();
                    rslt = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) rslt).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    rslt = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
                System.out.println("Invalid results from SchedulerRequestHelper.getSchedulerTaskStatus: " + category +
                						" name: " + name +
                        " Rslt: " + (rslt == null ? "NULL" : rslt.toString()));
        }
        return rslt;
    }
    
    /**
     * Register Scheduled Task
     * 
     * @return the status of the task registration
     * @throws Exception
     */
    public IICTaskStatus registerScheduledTask(String category, String name) throws Exception {
        Object obj = registerScheduledTaskBase(category, name, false);
        return (obj == null || obj instanceof Exception ? null : (IICTaskStatus) obj);
    }
    
    /**
     * Register Scheduled Task - return status in XML format
     * 
     * @return XML string with the status of the task registration
     * @throws Exception
     */
    public String registerScheduledTaskXML(String category, String name) throws Exception {
        Object obj = registerScheduledTaskBase(category, name, true);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }
    
    /**
     * @param category
     * @param name
     * @param isXMLResponse
     * @return the status of the task registration
     * @throws Exception
     */
    private Object registerScheduledTaskBase(String category, String name, boolean isXMLResponse) throws Exception {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + registerScheduledTaskStr, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper.urlEncode(category),EncodingHelper.urlEncode(name));
        rslt = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (rslt != null && (rslt instanceof IICTaskStatus || !isObjectFormat) && (rslt instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(rslt);
                    encoder.close();
                    rslt = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) rslt).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    rslt = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
                System.out.println("Invalid results from SchedulerRequestHelper.registerScheduledTask: " + category +
                						" name: " + name +
                        " Rslt: " + (rslt == null ? "NULL" : rslt.toString()));
        }
        if (rslt instanceof Exception) {
            throw (Exception) rslt;
        }
        return rslt;
    }
    
    /**
     * Remove Scheduled Task
     * 
     * @return the status of the task removal
     * @throws Exception
     */
    public IICTaskStatus unregisterScheduledTask(String category, String name) throws Exception {
        Object obj = unregisterScheduledTaskBase(category, name, false);
        return (obj == null || obj instanceof Exception ? null : (IICTaskStatus) obj);
    }
    
    /**
     * Remove Scheduled Task - return status in XML format
     * 
     * @return XML string with the status of the task removal
     * @throws Exception
     */
    public String unregisterScheduledTaskXML(String category, String name) throws Exception {
        Object obj = unregisterScheduledTaskBase(category, name, true);
        return (obj == null || obj instanceof Exception ? null : obj.toString());
    }
    
    /**
     * @param category
     * @param name
     * @param isXMLResponse
     * @return the status of the task removal
     * @throws Exception
     */
    private Object unregisterScheduledTaskBase(String category, String name, boolean isXMLResponse) throws Exception {
        Object rslt = null;
        String aURL = MessageFormat.format(schedulerHostURL + unregisterScheduledTaskStr, 
                isObjectFormat ? objectFormat : xmlFormat, EncodingHelper.urlEncode(category),EncodingHelper.urlEncode(name));
        rslt = isObjectFormat ? makeObjectURLCall(aURL) : makeURLCall(aURL);
        if (rslt != null && (rslt instanceof IICTaskStatus || !isObjectFormat) && (rslt instanceof String || isObjectFormat)) {
            if (isObjectFormat) {
                if (isXMLResponse) {
                    // response is an object, but should be in XML format
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
                    encoder.writeObject(rslt);
                    encoder.close();
                    rslt = new String(baos.toByteArray());
                }
            }
            else {
                // response is a string, but should be an object
                if (!isXMLResponse) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(((String) rslt).getBytes());
                    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
                    rslt = decoder.readObject();
                    decoder.close();
                }
            }
        }
        else {
                System.out.println("Invalid results from SchedulerRequestHelper.unregisterScheduledTask: " + category +
                						" name: " + name +
                        " Rslt: " + (rslt == null ? "NULL" : rslt.toString()));
        }
        if (rslt instanceof Exception) {
            throw (Exception) rslt;
        }
        return rslt;
    }

    /**
     * This method will retrieve a Properties string
     * @param dataProperties
     * @return String with all the Data Properties
     */
    public static String getPropertyString(HashMap<String,Object> dataProperties) {
        StringBuffer sb = new StringBuffer();
        for (String key : dataProperties.keySet()) {
            sb.append(key).append(",").append(getDataObjectType(dataProperties.get(key))).append(",");
            sb.append(dataProperties.get(key)!=null ? dataProperties.get(key).toString() : "").append(";");
        }
        return sb.toString();
    }

    private static String getDataObjectType(Object obj) {
        String str = "String";
        if (obj== null || obj instanceof String) {
            str = "String";
        } else if (obj instanceof Integer) {
            str = "Integer";
        } else if (obj instanceof Long){
            str = "Long";
        } else if (obj instanceof Boolean){
            str = "Boolean";
        } else if (obj instanceof Double){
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

	public static RSMVisualRequestHelper getDefault() {
		return SchedulerRequestHelper.getDefault_2();
	}

}
