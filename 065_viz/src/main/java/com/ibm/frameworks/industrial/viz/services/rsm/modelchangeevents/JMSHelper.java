/*
 * Publishes model-change notifications through a JmsService created from a caller-supplied home,
 * and reads destination names from server-side messages. sendJMSResults publishes either a
 * ListNodeElement object or, when none is given, a map carrying the element URI and the change
 * type. sendEventLogJMSResults sends a ListNodeElement point-to-point as an event-log request.
 * Both attach a priority-4 property plus properties naming the message kind, wrap any failure in a
 * CommandException, and return the result's string form or the literal "null". Apart from the
 * shared logger, the helpers hold no state.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Helper class for sending model change messages over JMS
 * 
 *
 */
public class JMSHelper
{
    protected static Logger	m_log	= Logger.getLogger("com.ibm.iif.viz.services.rsm.modelchangeevents.JMSHelper");
    /**
     * Reads the modelTSName message; a null lookup falls back to jms/ModelTopic, so this method
     * never returns null.
     */
    public static String getModelTSName() throws CommandException {
        String queueName = null;
        queueName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                "modelTSName",
                null);
        queueName = queueName==null?"jms/ModelTopic":queueName;
        return queueName;
    }
    
    /**
     * Unlike getModelTSName, there is no default here: a null lookup is returned as is.
     */
    public static String getTCFName() throws CommandException {
        String tcfName = null;
        tcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                "tcfName",
                null);
        return tcfName;
    }
    
    /**
     * The properties jmspriority=4 and ID=MODELCHANGE go on every message. With a ListNodeElement,
     * typeChange is added as a further property and the element is published as an object. Without
     * one, elementUri and typeChange go into the map body instead of the properties. Both branches
     * publish to queueName using qcfName, with null as the second argument.
     */
    public static String sendJMSResults(JmsServiceHome jmsserviceHome, String uriAddRemove,	ListNodeElement listNodeElement,String typeChange, String queueName,String qcfName)throws CommandException {
		m_log.fine("sendJMSResults Start URI:"+uriAddRemove+" changeType:"+typeChange);
		ArrayList<JmsServiceIOVO> propertyList = new ArrayList<JmsServiceIOVO>();
		ArrayList<JmsServiceIOVO> inputList = new ArrayList<JmsServiceIOVO>();
		
		JmsResult jmsresult = null;
		
			try
			{
				JmsService test = jmsserviceHome.create();
				JmsServiceIOVO vo = new JmsServiceIOVO();
				vo.setName("jmspriority");
				vo.setValue("4");
				propertyList.add(vo);		
				
				vo = new JmsServiceIOVO();
				vo.setName("ID");
				vo.setValue("MODELCHANGE");				
				propertyList.add(vo);
				
        			if(listNodeElement!=null)
        			{
        				vo = new JmsServiceIOVO();
        				vo.setName("typeChange");
        				vo.setPrimitive(true);
        				vo.setValue(typeChange);	
        				propertyList.add(vo);
        			
        				jmsresult = test.publishObjectDatagram(qcfName,null, queueName, listNodeElement, propertyList);
        			}
        			else
        			{
        				vo = new JmsServiceIOVO();
        				vo.setName("elementUri");
        				vo.setPrimitive(true);
        				vo.setValue(uriAddRemove);	
        				inputList.add(vo);
        				
        				vo = new JmsServiceIOVO();
        				vo.setName("typeChange");
        				vo.setPrimitive(true);
        				vo.setValue(typeChange);	
        				inputList.add(vo);
        				
        				jmsresult = test.publishMapDatagram(qcfName,null, queueName, inputList, propertyList);
        			}
                	MessageHelper.getFormattedMessage(MessageHelper.solStudio, 
                                "pnidQIn",
                                null);
        			qcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                            "qcfName",
                            null);

			}
			catch (Exception e1)
			{
				// Any failure, including creating the service, becomes a CommandException that
				// carries only the original exception's localized message.
				throw new CommandException(e1.getLocalizedMessage());
			}
		m_log.fine("sendJMSResults Start end:");
		System.out.println("sendJMSResults :"+((jmsresult==null)?"null":jmsresult.toString()));
		// A missing result is reported as the string "null" rather than as a null reference.
		return ((jmsresult==null)?"null":jmsresult.toString());
	}
    // send event log to service queue
    public static String sendEventLogJMSResults(JmsServiceHome jmsserviceHome, String uriAddRemove,	ListNodeElement listNodeElement,String parentHierarchy, String operation, String replyQueueJndiName,String qcfName)throws CommandException {
        // For a delete (matched case-insensitively), the removed URI is appended to the hierarchy:
        // parents a;b and URI c give a;b;c. Other operations send the hierarchy unchanged.
        m_log.fine("sendEventLogJMSResults Start URI:"+uriAddRemove);
        ArrayList<JmsServiceIOVO> propertyList = new ArrayList<JmsServiceIOVO>();
        JmsResult jmsresult = null;
        
            try
            {
                if(operation.equalsIgnoreCase("delete"))
                {
                    parentHierarchy = parentHierarchy+";"+uriAddRemove;
                }
                // Every value here travels as a property, including the fixed userid admin; the
                // ListNodeElement forms the message body.
                JmsService test = jmsserviceHome.create();
                JmsServiceIOVO vo = new JmsServiceIOVO();
                vo.setName("jmspriority");
                vo.setValue("4");
                propertyList.add(vo);       
                
                vo = new JmsServiceIOVO();
                vo.setName("MsgType");                
                vo.setValue("MDLCHNGES");				
                propertyList.add(vo);
                
                vo = new JmsServiceIOVO();
                vo.setName("typeRequest");                
                vo.setValue("createLogEvent");               
                propertyList.add(vo);
                
                vo = new JmsServiceIOVO();
                vo.setName("userid");
                vo.setPrimitive(true);
                vo.setValue("admin");	
                propertyList.add(vo);
                
                vo = new JmsServiceIOVO();
                vo.setName("operation");
                vo.setPrimitive(true);
                vo.setValue(operation);	
                propertyList.add(vo);
                
                vo = new JmsServiceIOVO();
                vo.setName("parentHierarchy");
                vo.setPrimitive(true);
                vo.setValue(parentHierarchy);	
                propertyList.add(vo);
                
                // replyQueueJndiName is passed in both destination positions, and any exception is
                // wrapped the same way as in sendJMSResults.
                jmsresult = test.p2pObjectDatagram(qcfName,replyQueueJndiName, replyQueueJndiName, listNodeElement, propertyList);
                
            }
            catch (Exception e1)
            {
                    throw new CommandException(e1.getLocalizedMessage());
            }
        m_log.fine("sendEventLogJMSResults END");
        System.out.println("sendEventLogJMSResults :"+((jmsresult==null)?"null":jmsresult.toString()));
        return ((jmsresult==null)?"null":jmsresult.toString());
    }
}
