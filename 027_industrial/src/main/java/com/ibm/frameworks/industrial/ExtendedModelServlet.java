/*
 * Serves reads and edits of the extended model configuration over HTTP. GET and POST both go to
 * handleRequest, which passes the rqstType parameter to handleObjectRequest. handleObjectRequest
 * turns that name into exactly one call on ExtendedModelConfigHelper.getDefault(), built from
 * further request parameters. The result then goes to sendObjectResponse, either as the raw object
 * when responseType is "object" or as JSON text made by JavaToJson and wrapped in a serialized
 * String. The servlet keeps no request state in fields, and an unrecognised operation name yields
 * a null result.
 */
package com.ibm.frameworks.industrial;

import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.json.JavaToJson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One servlet instance may serve many requests at once, so all per-request data here is kept in
 * local variables rather than fields.
 */
public class ExtendedModelServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	//
	//  constructor
	//
	public ExtendedModelServlet()
	{
		super();
	}
	
	@Override
	public void init(ServletConfig config) throws ServletException
	{
	    System.out.println("ExtendedModelServlet init");
	}

	/**
	 * GET and POST take the identical path, so getParameter finds operation arguments whether they
	 * come in the query string or a form-encoded body.
	 */
	@Override
	protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException
	{
		this.handleRequest(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException
	{
		this.handleRequest(request, response);
	}
	
	/**
	 * Runs the operation first, then picks the reply encoding, so the work is done even if
	 * encoding later fails.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
	    System.out.println("ExtendedModelServlet start");
	    // rqstType chooses the operation and responseType only chooses the encoding of its result;
	    // the two are independent.
	    String requestType = request.getParameter("rqstType");
	    String responseType = request.getParameter("responseType");	    
	    // This call sits outside the try below, so a RuntimeException thrown by
	    // handleObjectRequest leaves handleRequest unwrapped and reaches the container directly.
	    Object obj = handleObjectRequest(requestType,request);
	    // The constant is compared against the parameter, so a missing responseType (null) does
	    // not throw and simply selects the JSON branch below.
	    if("object".equalsIgnoreCase(responseType))
        {
            sendObjectResponse(obj,response);
        }
   
        //   use JavaToJSon      
        else
        {
            try
            {
                // A null result, from an unknown rqstType or a helper that returned null, becomes
                // an empty String so the client still receives a serialized String rather than a
                // serialized null.
                if(obj == null)
                    obj = new String();
                else
                    obj = JavaToJson.serialize(obj);
                
                // The JSON text is not written as plain bytes: it goes through sendObjectResponse
                // and arrives as a Java-serialized java.lang.String, so a client must read it with
                // an ObjectInputStream and then parse the JSON.
                sendObjectResponse(obj.toString(),response);
            }
            
            catch (Exception e1)
            {
                // Covers failures from JavaToJson.serialize and toString; sendObjectResponse
                // catches its own exceptions, so it never reaches here. Only the exception's text
                // is carried into the ServletException message.
                throw new ServletException(e1.toString());
            }   

        }
	}
	
	/**
	 * Writes obj to the response body with standard Java serialization. obj must be Serializable,
	 * or null, for anything to be sent.
	 */
	private void sendObjectResponse(Object obj,HttpServletResponse response)
    {
        try 
        {
            // write obj to byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Serializing into an in-memory buffer first means a failure, such as a result that is
            // not Serializable, throws before any byte reaches the response output stream.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            // Closing the ObjectOutputStream flushes its internal block buffer into baos, so
            // toByteArray below must come after this to get the complete stream.
            oos.close();
            baos.close();
                    
            // send data
            ServletOutputStream sos = response.getOutputStream();
            // The whole serialized form is written in one call. No content type or length is set
            // here, so the container's defaults apply.
            sos.write(baos.toByteArray());
            sos.flush();
        }
        
        catch(Exception e1)
        {
            // Failures are only logged to standard out. The caller returns normally and the client
            // gets whatever reached the stream: nothing if serialization failed, or a partial body
            // if the network write failed.
            System.out.println("ExtendedModelUpdater sendObjectResponse exception: " + e1.toString());
        }
    }
	
	/**
	 * Long if/else chain that maps a case-insensitive operation name to one helper call, reading
	 * the named request parameters each operation needs. Request parameters are passed through as
	 * given, so a missing one reaches the helper as null unless a branch converts it. Returns null
	 * when no name matches.
	 */
	private Object handleObjectRequest(String requestType, HttpServletRequest request)
    {
	    // Stays null when no branch matches, which handleRequest later sends as an empty String in
	    // JSON mode or a null object in object mode.
	    Object obj = null;
	    
	    try
	    {
	        System.out.println("ExtendedModelUpdater requestType: " + requestType);
	        
	        // requestType is the receiver here, so a request without rqstType throws
	        // NullPointerException on this first comparison. It is caught below and rethrown with
	        // "null" as the request name.
	        if(requestType.equalsIgnoreCase("getEnterpriseAreaData"))
            {
	            obj = ExtendedModelConfigHelper.getDefault().getEnterpriseAreaData();
            }
	        
	        else if(requestType.equalsIgnoreCase("getEnterpriseAreaTreeData"))
	        {
	            obj = ExtendedModelConfigHelper.getDefault().getEnterpriseAreaTreeData();
	        }
	        
	        else if(requestType.equalsIgnoreCase("exportConfiguration"))
	        {
	            // Returns the configuration as currently held, which is the read counterpart of
	            // the importConfiguration branch further down.
	            obj = ExtendedModelConfigHelper.getDefault().getCurrentConfiguration();	    
	        }
	        
	        else if(requestType.equalsIgnoreCase("getProcessPointConfiguration"))
	        {
	            obj = ExtendedModelConfigHelper.getDefault().getProcessPointConfiguration();
	        }
	        
	        else if(requestType.equalsIgnoreCase("getScheduledProcessPoints"))
            {
	            obj = ExtendedModelConfigHelper.getDefault().getScheduledProcessPoints();
            }
	        
	        else if(requestType.equalsIgnoreCase("getAssignMacros"))
            {
                obj = ExtendedModelConfigHelper.getDefault().getAssignMacros();
            }
	        
	        else if(requestType.equalsIgnoreCase("getConditionalMacros"))
            {
                obj = ExtendedModelConfigHelper.getDefault().getConditionalMacros();
            }
	        
	        else if (requestType.equalsIgnoreCase("getAllBusinessProcessData"))
	        {
	            obj = ExtendedModelConfigHelper.getDefault().getAllBusinessProcessData();  
	        }
	        
	        else if (requestType.equalsIgnoreCase("getABusinessProcess"))
            {
                String processName = request.getParameter("processName");
                // processName is forwarded as read; if it is absent, the helper receives null.
                obj = ExtendedModelConfigHelper.getDefault().getABusinessProcess(processName);  
            }
	        	        
	        else if (requestType.equalsIgnoreCase("updateProcessEnable"))
            {
                String processName = request.getParameter("processName");
                String processPointName = request.getParameter("processPointName");	          
                String isEnabledStr = request.getParameter("isEnabled");
                // new Boolean(String) is true only for "true" in any letter case; an absent value
                // or text such as "yes" or "1" gives false.
                boolean isEnabled = (new Boolean(isEnabledStr)).booleanValue();   
                obj = ExtendedModelConfigHelper.getDefault().updateProcessEnabled(processName,processPointName,isEnabled);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointEnable"))
            {
                String processPointName = request.getParameter("processPointName");          
                String isEnabledStr = request.getParameter("isEnabled");
                boolean isEnabled = (new Boolean(isEnabledStr)).booleanValue();   
                // Same true-only-for-"true" rule as the process branch, but this one acts on the
                // process point alone, with no process name.
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointEnabled(processPointName,isEnabled);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointInputFormat"))
            {
                String processPointName = request.getParameter("processPointName");          
                String format = request.getParameter("format");           
                // format is passed on as raw text; this branch does not check it against any list
                // of formats.
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointInputFormat(processPointName,format);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointOutputFormat"))
            {
                String processPointName = request.getParameter("processPointName");          
                String format = request.getParameter("format");           
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointOutputFormat(processPointName,format);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointInputMessage"))
            {
                String processPointName = request.getParameter("processPointName");          
                String msgName = request.getParameter("msgName");           
                // Input and output message updates differ only in which helper method is called;
                // both read processPointName and msgName.
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointInputMessage(processPointName,msgName);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointOutputMessage"))
            {
                String processPointName = request.getParameter("processPointName");          
                String msgName = request.getParameter("msgName");           
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointOutputMessage(processPointName,msgName);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateProcessPointBusinessProcess"))
            {
                String processPointName = request.getParameter("processPointName");          
                String processName = request.getParameter("processName");           
                // Links a process point to a business process by name; both names are forwarded
                // unchecked.
                obj = ExtendedModelConfigHelper.getDefault().updateProcessPointBusinessProcess(processPointName,processName);
            }
	        
	        else if (requestType.equalsIgnoreCase("updateSchedule"))
            {
                String processPointName = request.getParameter("processPointName");          
                String period = request.getParameter("period");
                String frequencyStr = request.getParameter("frequency");
                String sDateStr = request.getParameter("startDate");
                String eDateStr = request.getParameter("endDate");
                // -1 is the value the helper receives for any of the three numbers that is missing
                // or does not parse.
                int frequency = -1;
                long sDate = -1;
                long eDate = -1;
                
                try
                {
                    // Integer.parseInt throws NumberFormatException for null as well as for
                    // non-numeric text, so both cases leave -1. For example, frequency="15" gives
                    // 15 and frequency="abc" keeps -1.
                    frequency = Integer.parseInt(frequencyStr);
                }
                
                    catch(NumberFormatException e){};
                
                try
                {
                    // Start and end are parsed as long with the same fallback; for example,
                    // startDate="" keeps sDate at -1 while endDate="1000" gives 1000.
                    sDate = Long.parseLong(sDateStr);
                }
                
                catch(NumberFormatException e1){};
                
                try
                {
                    eDate = Long.parseLong(eDateStr);
                }
                
                catch(NumberFormatException e2){};
                                
                // period is passed as raw text, and each numeric argument is either its parsed
                // value or -1.
                obj = ExtendedModelConfigHelper.getDefault().updateSchedule(processPointName,period,frequency,sDate,eDate);
            } 
            
            else if (requestType.equalsIgnoreCase("updateDefaultParameters"))
            {
                String processPointName = request.getParameter("processPointName");
                String msgName = request.getParameter("msgName");
                
                // Collects indexed parameters nameValue0, nameValue1 and so on, in index order,
                // until the first missing index.
                ArrayList<String> nameValuePairs = new ArrayList<String>();
                int cnt = 0;
                
                // cnt doubles as index and loop flag. For example, with nameValue0, nameValue1 and
                // nameValue3 sent, two values are collected and nameValue3 is never read because
                // index 2 is missing.
                while(cnt >= 0)
                {
                    String aNameValue = request.getParameter("nameValue" + cnt);
                    
                    if(aNameValue != null)
                    {
                        nameValuePairs.add(aNameValue);
                        cnt++;
                    }
                    
                    else
                    {
                        // Setting cnt to -1 ends the loop; every index at or above the first gap
                        // is ignored.
                        cnt = -1;
                    }
                }
               
                // With no nameValue0 parameter, the helper receives an empty array, not null.
                obj = ExtendedModelConfigHelper.getDefault().updateDefaultParameters(processPointName,msgName,nameValuePairs.toArray(new String[nameValuePairs.size()]));
            }
	        
	        else if(requestType.equalsIgnoreCase("importConfiguration"))
	        {
	            // configData is the full configuration as text, and format says how to read it.
	            String configDataStr = request.getParameter("configData");
	            String fmt = request.getParameter("format");
	            ConfigurationData configData = null;
	            
	            // A missing format parameter throws NullPointerException at this call; it is
	            // caught below and rethrown as a RuntimeException.
	            if(fmt.toLowerCase().equalsIgnoreCase("xml"))
	            {
	                ExtendedModelParser emp = new ExtendedModelParser();
	                // The parser builds a ConfigurationData object from the XML text; only a
	                // non-null result is handed to the helper.
	                configData = emp.importConfigurationModel(configDataStr);    
	            }
	            
	            else if(fmt.toLowerCase().equalsIgnoreCase("json"))
	            {
	                // TODO: HANDLE JSON
	            }
	            
	            // If no branch above produced configuration data, the reply is a plain message
	            // string instead of the helper's import result, so callers must check which one
	            // they got.
	            if(configData!=null)
	                obj = ExtendedModelConfigHelper.getDefault().importConfiguration(configData);	                  
	            
	            else
	                obj = "Invalid data type. Format of imported data is not supported.";
	        }
	        	        
	        else if(requestType.equalsIgnoreCase("updateProcessActivityMessageMapping"))
	        {
	            String configDataStr = request.getParameter("configData");
	            String activityID = request.getParameter("activityID");
	            String processName = request.getParameter("processName");	            
	            // configData here is passed as raw text to the helper together with the process
	            // name and activity ID; it is not parsed by this servlet.
	            obj = ExtendedModelConfigHelper.getDefault().updateProcessActivityMessageMapping(processName,activityID,configDataStr);
	        }	        
	        
	        else if(requestType.equalsIgnoreCase("mapAsboToGbo"))
	        {
	            String configDataStr = request.getParameter("configData");
	            String processPointName = request.getParameter("processPointName");
	            String gboName = request.getParameter("gboMsgName");
	            
	            String replaceAllMappingsStr = request.getParameter("replaceAllMappings");
	            // Both flags follow the Boolean(String) rule: true only for "true" in any case,
	            // false when absent.
	            boolean replaceAllMappings = (new Boolean(replaceAllMappingsStr)).booleanValue();
	            
	            String isInputMsgStr = request.getParameter("isInputMsg");
                boolean isInputMsg = (new Boolean(isInputMsgStr)).booleanValue();
	            		            
	            // Argument order differs from the order in which parameters are read: process
	            // point, gboMsgName, configData text, then the two flags.
	            obj = ExtendedModelConfigHelper.getDefault().mapAsboToGbo(processPointName,gboName,configDataStr,replaceAllMappings,isInputMsg);
	        }	        
	        
	        else if (requestType.equalsIgnoreCase("getASBOMessages"))
            {
	            obj = ExtendedModelConfigHelper.getDefault().getASBOMessages();  
            }
	        
	        else if (requestType.equalsIgnoreCase("getGBOMessages"))
            {
                obj = ExtendedModelConfigHelper.getDefault().getGBOMessages();  
            }
	        
	        else if (requestType.equalsIgnoreCase("getASBOMessage"))
            {
	            // The same messageName parameter serves both the ASBO and the GBO lookup; only the
	            // helper method differs.
	            String name = request.getParameter("messageName");
                obj = ExtendedModelConfigHelper.getDefault().getASBOMessage(name);  
            }
	        
	        else if (requestType.equalsIgnoreCase("getGBOMessage"))
            {
                String name = request.getParameter("messageName");
                obj = ExtendedModelConfigHelper.getDefault().getGBOMessage(name);  
            }
	        
	        else if (requestType.equalsIgnoreCase("getWebServices"))
            {
                obj = ExtendedModelConfigHelper.getDefault().getWebServices();  
            }
	        
	        else if (requestType.equalsIgnoreCase("getWsdlData"))
            {
	            String serviceUrl = request.getParameter("serviceUrl");
                // serviceUrl is passed as read; the servlet does not check its form.
                obj = ExtendedModelConfigHelper.getDefault().getWSDLData(serviceUrl);  
            }
	        
	        else if (requestType.equalsIgnoreCase("addWebServices"))
            {
	            // urls holds a comma-separated list of service URLs.
	            String parms = request.getParameter("urls");
	            ArrayList<String> webServiceUrls = new ArrayList<String>();
	            
	            // parse the comma separated args back into a list
	            StringTokenizer st = new StringTokenizer(parms,",");
	            while(st.hasMoreTokens())
	            {
	                webServiceUrls.add(st.nextToken());
	            }
                // An urls value made only of commas produces an empty list, which is still passed
                // to the helper.
                obj = ExtendedModelConfigHelper.getDefault().addWebService(webServiceUrls);  
            }
	        
	        else if (requestType.equalsIgnoreCase("deleteWebServices"))
            {
	            String parms = request.getParameter("urls");
                ArrayList<String> webServiceUrls = new ArrayList<String>();
                
                // parse the comma separated args back into a list
                StringTokenizer st = new StringTokenizer(parms,",");
                while(st.hasMoreTokens())
                {
                    webServiceUrls.add(st.nextToken());
                }
                // Deletion parses urls exactly as the add branch does, so both requests use the
                // same list format.
                obj = ExtendedModelConfigHelper.getDefault().deleteWebService(webServiceUrls);  
            }
	        
	        else if (requestType.equalsIgnoreCase("addMessageDefinition"))
            {
	            ArrayList<String> nameTypePairs = new ArrayList<String>();	            	            	            
                String isAsboStr = request.getParameter("isAsbo");    
                String aMsgName = request.getParameter("msgName");
                // Boolean.parseBoolean follows the same rule as new Boolean(String): true only for
                // "true" in any case, so a missing isAsbo selects the non-ASBO kind.
                boolean isAsbo = Boolean.parseBoolean(isAsboStr);
	                          
	            int cnt = 0;
                
                while(cnt >= 0)
                {
                    // Same scan as for nameValue: nameType0, nameType1 and so on, stopping at the
                    // first missing index.
                    String aNameType = request.getParameter("nameType" + cnt);
                    
                    if(aNameType != null)
                    {
                        nameTypePairs.add(aNameType);
                        cnt++;
                    }
                    
                    else
                    {
                        cnt = -1;
                    }
                }
	            	            	           	            	            
	            // toArray(new String[0]) allocates a correctly sized array, so this matches the
	            // sized form used for nameValue above.
	            obj = ExtendedModelConfigHelper.getDefault().addMessageDefinition(aMsgName,nameTypePairs.toArray(new String[0]),isAsbo);
            }
	        
	        else if (requestType.equalsIgnoreCase("deleteMessageDefinition"))
            {
                String isAsboStr = request.getParameter("isAsbo");    
                String aMsgName = request.getParameter("msgName");
                boolean isAsbo = Boolean.parseBoolean(isAsboStr);
	            // Deletion needs only the message name and the ASBO flag; no field list is read.
	            obj = ExtendedModelConfigHelper.getDefault().deleteMessageDefinition(aMsgName,isAsbo);
            }
	        
	        else if (requestType.equalsIgnoreCase("addEnterpriseArea"))
            {             
	            String name = request.getParameter("name");
	            String id = request.getParameter("id");
	            String parentName = request.getParameter("parentName");
	            String parentId = request.getParameter("parentId");
	            // All four values are forwarded as read, so the parent name and id may be null
	            // when absent.
	            obj = ExtendedModelConfigHelper.getDefault().addEnterpriseArea(name,id,parentName,parentId);
            }
	        
	        else if (requestType.equalsIgnoreCase("removeEnterpriseArea"))
            {
                String name = request.getParameter("name");
                String id = request.getParameter("id");                
                // The request name says remove while the helper method says delete; a search for
                // one name will not find the other.
                obj = ExtendedModelConfigHelper.getDefault().deleteEnterpriseArea(name,id);
            }
	        
	        else if (requestType.equalsIgnoreCase("addWebServiceToCategory"))
            {
                String category = request.getParameter("category");
                String parentCategory = request.getParameter("parentCategory");
                String urls = request.getParameter("urls");
                ArrayList<String> webServiceUrls = new ArrayList<String>();
                
                // parse the comma separated args back into a list
                StringTokenizer st = new StringTokenizer(urls,",");
                while(st.hasMoreTokens())
                {
                    webServiceUrls.add(st.nextToken());
                }
                
                obj = ExtendedModelConfigHelper.getDefault().addWebServicesToCategory(webServiceUrls,category,parentCategory);                
            }
	        
	        else if (requestType.equalsIgnoreCase("createBusinessProcess"))
            {                             
                String name = request.getParameter("name");                
                String inMessageName = request.getParameter("inMessageName");     
                String outMessageName = request.getParameter("outMessageName");     
                // These request parameters are literally named isEnabledStr and
                // isTransactionalStr, unlike the isEnabled used elsewhere, so clients must send
                // those exact names.
                String isEnabledStr = request.getParameter("isEnabledStr");                
                String isTransactionalStr = request.getParameter("isTransactionalStr");
                boolean  isTransactional = Boolean.parseBoolean(isTransactionalStr);
                boolean isEnabled = Boolean.parseBoolean(isEnabledStr);
                // The helper takes isTransactional before isEnabled, the reverse of the order in
                // which they are read above.
                obj = ExtendedModelConfigHelper.getDefault().createABusinessProcess(name,inMessageName,outMessageName,isTransactional, isEnabled);                                
            }
	        
	        else if (requestType.equalsIgnoreCase("deleteBusinessProcessRequest"))
            {                             
                String name = request.getParameter("name");  
                // The operation name includes the word Request, deleteBusinessProcessRequest,
                // while the helper method is deleteABusinessProcess.
                obj = ExtendedModelConfigHelper.getDefault().deleteABusinessProcess(name);                                
            }
	        
	        else if (requestType.equalsIgnoreCase("addAProcessPoint"))
            {                             
                String processPointName = request.getParameter("processPointName");
                String enterpriseAreaName = request.getParameter("enterpriseAreaName");
                String inFmtType = request.getParameter("inFmtType");
                String outFmtType = request.getParameter("outFmtType");
                String inMsgName = request.getParameter("inMsgName");
                String outMsgName = request.getParameter("outMsgName");
                
                // Input and output format types and message names are read separately and passed
                // in that order after the enterprise area name.
                obj = ExtendedModelConfigHelper.getDefault().addAProcessPoint(processPointName,enterpriseAreaName,inFmtType,outFmtType,inMsgName,outMsgName);                
            }
	        
	        else if (requestType.equalsIgnoreCase("removeAProcessPoint"))
            {               
                String processPointName = request.getParameter("processPointName");
                String enterpriseAreaName = request.getParameter("enterpriseAreaName");                
                // Removal needs both the process point and its enterprise area name.
                obj = ExtendedModelConfigHelper.getDefault().removeAProcessPoint(processPointName,enterpriseAreaName);                
            }
	        
	        else if (requestType.equalsIgnoreCase("getAProcessPoint"))
            {               
                String processPointName = request.getParameter("processPointName");            
                obj = ExtendedModelConfigHelper.getDefault().getAProcessPoint(processPointName);                
            }
	        
	        else if (requestType.equalsIgnoreCase("addAWebServiceStepToProcess"))
            {               
                String processName = request.getParameter("processName");
                String wsOperID = request.getParameter("wsOperID");
                String previousOperID = request.getParameter("previousOperID");
                String displayName = request.getParameter("displayName");
                String isChildOperStr = request.getParameter("isChildOper");   
                boolean isChildOper = Boolean.parseBoolean(isChildOperStr);
                // previousOperID gives the step the new one follows; isChildOper is parsed by the
                // true-only-for-"true" rule.
                obj = ExtendedModelConfigHelper.getDefault().addAWebServiceStepToProcess(processName,wsOperID,previousOperID,displayName,isChildOper);                
            }
	        
	        else if (requestType.equalsIgnoreCase("addASwitchStepToProcess"))
            {               
                String processName = request.getParameter("processName");                
                String previousOperID = request.getParameter("previousOperID");
                String displayName = request.getParameter("displayName");
                String isChildOperStr = request.getParameter("isChildOper");   
                boolean isChildOper = Boolean.parseBoolean(isChildOperStr);
                obj = ExtendedModelConfigHelper.getDefault().addASwitchStepToProcess(processName,previousOperID,displayName,isChildOper);                
            }
	        
	        else if (requestType.equalsIgnoreCase("addACaseStepToProcess"))
            {               
                String processName = request.getParameter("processName");
                // The parameter name macroClassNme is used exactly as spelled, so a client must
                // send that spelling.
                String macroClassNme = request.getParameter("macroClassNme");    
                String previousOperID = request.getParameter("previousOperID");
                String displayName = request.getParameter("displayName");
                String isChildOperStr = request.getParameter("isChildOper");   
                boolean isChildOper = Boolean.parseBoolean(isChildOperStr);
                // Case and otherwise steps read the same parameters and differ only in which
                // helper method they call.
                obj = ExtendedModelConfigHelper.getDefault().addACaseStepToProcess(processName,macroClassNme,previousOperID,displayName,isChildOper);                
            }
	        	
	        else if (requestType.equalsIgnoreCase("addAnOtherwiseStepToProcess"))
            {               
                String processName = request.getParameter("processName");
                String macroClassNme = request.getParameter("macroClassNme");    
                String previousOperID = request.getParameter("previousOperID");
                String displayName = request.getParameter("displayName");
                String isChildOperStr = request.getParameter("isChildOper");   
                boolean isChildOper = Boolean.parseBoolean(isChildOperStr);
                obj = ExtendedModelConfigHelper.getDefault().addAnOtherwiseStepToProcess(processName,macroClassNme,previousOperID,displayName,isChildOper);                
            }
	        
	        else if (requestType.equalsIgnoreCase("addAWhileStepToProcess"))
            {               
                String processName = request.getParameter("processName");
                String macroClassNme = request.getParameter("macroClassNme");  
                String loopCntrNme = request.getParameter("loopCntrNme");
                String previousOperID = request.getParameter("previousOperID");
                String displayName = request.getParameter("displayName");
                String isChildOperStr = request.getParameter("isChildOper");   
                boolean isChildOper = Boolean.parseBoolean(isChildOperStr);
                // The while step also reads loopCntrNme and calls the helper method whose name
                // ends in Request.
                obj = ExtendedModelConfigHelper.getDefault().addAWhileStepToProcessRequest(processName,macroClassNme,loopCntrNme,previousOperID,displayName,isChildOper);                
            }
	        
	        else if (requestType.equalsIgnoreCase("deleteAStepInTheProcess"))
            {               
                String processName = request.getParameter("processName");
                String operID = request.getParameter("operID");
                // Deleting a step needs only the process name and the operation ID.
                obj = ExtendedModelConfigHelper.getDefault().deleteAStepInTheProcess(processName,operID);                
            }
	        
	        else if (requestType.equalsIgnoreCase("changeWSOperReturnClassName"))
            {               
                String webServiceUrl = request.getParameter("url");
                String className = request.getParameter("className");
                // The URL arrives in a parameter named url, singular, unlike the urls lists used
                // by the other web service branches.
                obj = ExtendedModelConfigHelper.getDefault().changeWSOperReturnClassName(webServiceUrl,className);                
            }
	        
	        else if (requestType.equalsIgnoreCase("mapEventToProcess"))
            {               
                String processPointID = request.getParameter("processPointID");
                // This branch reads processPointID and the lower-case processname, not
                // processPointName and processName as most other branches do.
                String processname = request.getParameter("processname");
                obj = ExtendedModelConfigHelper.getDefault().mapEventToProcess(processPointID,processname);               
            }
	        
	        else if (requestType.equalsIgnoreCase("removeEventToProcessMapping"))
            {               
                String processPointID = request.getParameter("processPointID");
                String processname = request.getParameter("processname");
                // Uses the same two parameters as mapEventToProcess, so one client form can drive
                // both mapping and unmapping.
                obj = ExtendedModelConfigHelper.getDefault().removeEventToProcessMapping(processPointID,processname);               
            }
	        
	        else if (requestType.equalsIgnoreCase("getPreviousProcessPointNames"))
            {               
                String processPointName = request.getParameter("processPointName");
                // The previous and next lookups read the same processPointName parameter and
                // differ only in the helper method called.
                obj = ExtendedModelConfigHelper.getDefault().getPreviousProcessPointNames(processPointName);               
            }
	        
	        else if (requestType.equalsIgnoreCase("getNextProcessPointNames"))
            {               
                String processPointName = request.getParameter("processPointName");
                obj = ExtendedModelConfigHelper.getDefault().getNextProcessPointNames(processPointName);               
            }
	        
	        else if (requestType.equalsIgnoreCase("getAssignMacroDescription"))
            {               
                String assignMacroClassName = request.getParameter("assignMacroClassName");
                // The macro class name is forwarded unchecked to the helper.
                obj = ExtendedModelConfigHelper.getDefault().getAssignMacroDescription(assignMacroClassName);               
            }

	    }
	    
	    catch (Exception e)
	    {
	        // Each failure is logged with the operation name before being rethrown.
	        System.out.println("Exception handling ExtendedModelUpdater request: " + requestType + " Exception==>" + e.toString());
	        // The original exception is kept as the cause. Because this RuntimeException is
	        // unchecked and raised outside the JSON try in handleRequest, the servlet container
	        // receives it directly.
	        throw new RuntimeException("ExtendedModelServlet request failed: " + requestType, e);
	    }
	    
	   // Returns whatever the matching helper call produced, or null when no operation name
	   // matched.
	   return obj;
    }

}
