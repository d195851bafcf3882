package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.utils.MediationHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Message-driven bean that receives event messages and submits them to the event manager.
 */
public class EventListenerBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener {

    static final long serialVersionUID = -1L;

    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    private javax.ejb.MessageDrivenContext fMessageDrivenCtx;

    private Class thisClass = EventListenerBean.class;
	private EventManagerLocalHome home;
	private LoggerFacadeLocalHome loggerHome = null;
	private EventLoggerFacadeLocalHome eventLoggerHome = null;
    
    private boolean eamDebugOn = false;
    
    private EAMMessageDefinitionVO eamVO = null;
    
	public javax.ejb.MessageDrivenContext getMessageDrivenContext() {
	  	return fMessageDrivenCtx;
	}
	
	public void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {
		fMessageDrivenCtx = ctx;
	}
	
	
	/**
	 * Method ejbCreate
	 * 
	 */
	public void ejbCreate() {
	}
	
    /**
     * Method ejbRemove
     * 
     */
    public void ejbRemove() {
    }
    
	protected InitialContext getInitialContext() throws NamingException {
	    return new InitialContext();
	}

	private LoggerFacadeLocalHome getLoggerFacadeHome(){
	    
	    InitialContext initContext = null;
        if (loggerHome == null) {
            try {
                initContext = new InitialContext();
                loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
            } catch (NamingException e1) {
                System.out.println("Naming exception getting LoggerFacadeLocalHome." + e1.toString());
            }
        }
        return loggerHome;
	}
	
 
	private EventManagerLocalHome getMessageHandlerHome() throws NamingException{

	    if (home == null) {
		    try {
	    		Object o = getInitialContext().lookup("java:comp/env/ejb/EventManager");
	    		home = (EventManagerLocalHome) PortableRemoteObject.narrow(o, EventManagerLocalHome.class);
		    } catch (NamingException e1) {
	    		System.out.println("Naming exception getting EventManagerLocalHome." + e1.toString());
	    		throw e1;
		    }
        }
	    return home;
	}
	
	/**
	 * Logs a debug message.
	 */
	private void log(String aMethodName, String aDescription, String userID, Map variables) {

		LoggerFacadeLocalHome home = getLoggerFacadeHome();

		try {
		    LoggerFacadeLocal lf = home.create();
			lf.logDebug(thisClass, userID, aMethodName, aDescription, null, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
		}
	}
	
	private void log(String aMethodName, String aDescription, Map variables) {

		log(aMethodName, aDescription, "n/a", variables);
	}
	
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, String userID, Map variables) {

		LoggerFacadeLocalHome home = getLoggerFacadeHome();

		try {
			LoggerFacadeLocal lf = home.create();
			lf.logError(thisClass, userID, aMethodName, aDescription, aThrowable, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
		}
	}
	
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map variables) {

		logError(aMethodName, aDescription, aThrowable, "n/a", variables);
	}	
	
    /**
	 * Method onMessage
	 * 
	 */
    public void onMessage(Message msg) {
        
        String methodName = "EventListenerBean.onMessage(javax.jms.Message msg)";
        String ppName = null;
        String trackingNum = null;
        Integer sequenceNum = null;
        String ppPropertyValue = null;
        
        //The EAMDebug property turns on debugging. When this value is true,
        //more information about the messaging operations is printed than normal.
	    
        try{
		    //Init the debug property to false
	        Boolean tempBool = new Boolean(false);
            //Retrieve the debug property
	        String configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMDebug",null);
            //If the EAMDebug property is "true", set the debug boolean to true
	        tempBool = Boolean.valueOf(configValue);
            //Set our object debug boolean value
	        setEamDebugOn(tempBool.booleanValue());
           
            //Retrieve the name of the message property that holds the process point.
            String messagePropertyKeyName = 
                MessageHelper.getFormattedMessage(MessageHelper.eventManager,"msgPropertyPPKey",null);
            //And then get the processPoint value that should be stored with that name.
            ppPropertyValue = msg.getStringProperty(messagePropertyKeyName);
            
            //If the value is null, let's try one last thing.
            if(ppPropertyValue == null) {    
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Process Point String property not found, checking the correlation ID...\n"); 
                //Since the passed in value was null, let's check the correlation ID
                //and see if the process point was passed in there. If we still have
                //no value, let's just bail out.
                if(msg.getJMSCorrelationIDAsBytes() != null)
                    ppPropertyValue = new String(msg.getJMSCorrelationIDAsBytes());
                
                if(ppPropertyValue == null || ppPropertyValue.trim().length() < 1) {
                    System.out.println("***** MPSSMQEventListenerBean -> Unrecognized Event Message received...\n");
                    return;
                }
                else{
                    if(isEamDebugOn())
                        System.out.println("***** EventListenerBean -> Process Point found in correlation ID: " + ppPropertyValue.trim() + "\n"); 
                }
            }
            //Trim off any extra spaces.
            ppPropertyValue = ppPropertyValue.trim();
            
            //Let's get the vo associated with this process point name. If the
            //process point is not in our configuration, this will bail out and let
            //the user know the point is not configured
            ProcessPointVO ppVO = getProcessPointVO(ppPropertyValue);
            
            if(ppVO == null) {
                System.out.println("***** EventListenerBean -> Process Point: " + ppPropertyValue + " not found in the current configuration...\n"); 
                return;
            }
	        
            if(isEamDebugOn())
                System.out.println("***** EventListenerBean -> Process Point String found in event message property is: " + ppPropertyValue + "\n"); 
            
            if (msg == null) {
                System.out.println("***** EventListenerBean -> Null Event Message Received: \n" );
                System.out.println("***** EventListenerBean -> Exiting \n" );
                return;
            }
            
            if(msg instanceof MapMessage){
                
                MapMessage aMsg = (MapMessage) msg;

                if (isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Map Message Event Received: \n" );
    
                try{
                    //get out the process point name
                    ppName = aMsg.getString(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"ppName",null));
                    //get out the tracking number
                    trackingNum = aMsg.getString(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"trackingNum",null));
                    //Now set the tracking number into the mediation helper for use in the model
                    MediationHelper.setTrackingNum(trackingNum);
                }catch (JMSException jmse){
                    System.out.println(jmse.toString());
                    jmse.printStackTrace(System.out);
                    fMessageDrivenCtx.setRollbackOnly();
                }
                
                try{
                    //try to get out the sequence number
                    sequenceNum= new Integer(aMsg.getInt(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"sequenceNum",null)));
                    //Now set the sequence number into the mediation helper for use in the model
                    MediationHelper.setSequenceNum(sequenceNum.toString());
                }catch (NumberFormatException nfe){
                    System.out.println("sequenceNum missing: " + nfe.toString());
                    //Since the sequenceNum is not set, default it to 0 in the mediation helper
                    MediationHelper.setSequenceNum("0");
                }catch (JMSException jmse){
                    System.out.println("sequenceNum missing: " + jmse.toString());
                    //Since the sequenceNum is not set, default it to 0 in the mediation helper
                    MediationHelper.setSequenceNum("0");               
                }
    
                //Now let's check the mediation flag on the process point
                if(isMediating(ppPropertyValue,msg)){
                    if(isEamDebugOn())
                        System.out.println("***** EventListenerBean -> Processing Map Message event...\n");
                    this.processEventWithMediation(msg,ppPropertyValue);
                    if(isEamDebugOn())
                        System.out.println("***** EventListenerBean -> Map Message event processed.\n"); 
                    return;
                }
                else{
                    if(ppName != null){
                        if(trackingNum != null){
                            if(sequenceNum != null){
    
                                //No mediation required by process point...
                                if(isEamDebugOn())
                                    System.out.println("***** EventListenerBean -> Processing Map Message event...\n");
    
                                //Create an object that will be used to hold the message data.
                                setEamVO(new EAMMessageDefinitionVO());
    
                                getEamVO().setProcessPointName(ppName);
                                getEamVO().setSequenceNumber(sequenceNum);
                                getEamVO().setTrackingNumber(trackingNum);
                                
                                Enumeration msgmapkeys = aMsg.getMapNames();
    
                                while(msgmapkeys.hasMoreElements()) {
                                    String mapKey = (String) msgmapkeys.nextElement();
                                    getEamVO().getHt().put(mapKey,aMsg.getObject(mapKey));
                                }            
    
                                //Process the event without mediation...it's been loaded
                                this.processEventWithoutMediation(msg);
                                
                                if(isEamDebugOn())
                                    System.out.println("***** EventListenerBean -> Map Message event processed.\n"); 
                                
                                return;
    
                            }
                            else{
                                System.out.println("Exception in EventListenerBean.onMessage() -> SeqNum is null");
                                String logMsg = 
                                    MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CDIEV5009",null);
                                logError(methodName, logMsg, new CommandException(logMsg), null);
                                fMessageDrivenCtx.setRollbackOnly();
                                return;
                            }
                        }
                        else{
                            System.out.println("Exception in EventListenerBean.onMessage() -> TrackingNum is null");
                            String logMsg = 
                                MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CDIEV5010",null);
                            logError(methodName, logMsg, new CommandException(logMsg), null);
                            fMessageDrivenCtx.setRollbackOnly();
                            return;
                        }
                    }
                    else{
                        System.out.println("Exception in EventListenerBean.onMessage() -> PPName is null");
                        String logMsg = 
                            MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CDIEV5011",null);
                        logError(methodName, logMsg, new CommandException(logMsg), null);
                        fMessageDrivenCtx.setRollbackOnly();
                        return;
                    }
                }
            }
    
            //======
            else
            if (msg instanceof TextMessage) {
    
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Text Message Event Received: \n" );
    
                //process the message
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Processing Text Message event....\n"); 
    
                //Text messages are always mediated
                this.processEventWithMediation(msg,ppPropertyValue);
    
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Text Message event processed.\n"); 
    
                return;
            }
    
            //=======
            
            else if (msg instanceof ObjectMessage){
    
                ObjectMessage omsg = (ObjectMessage) msg;
                        
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Object Message Received: \n" );
                //process the message
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Processing Object Message event....\n"); 
    
                //Create an object that will be used to hold the message data.
                if(getEamVO() == null)
                    setEamVO(new EAMMessageDefinitionVO());
                
                //Populate the object with the message data.
                setEamVO((EAMMessageDefinitionVO) omsg.getObject());
    
                //Process the event without mediation...it's been loaded
                this.processEventWithoutMediation(msg);
                
                if(isEamDebugOn())
                    System.out.println("***** EventListenerBean -> Object Message event processed.\n"); 
    
                return;
            }
    
            //=====
            else if (msg instanceof BytesMessage) {
    
                try{
                    if(isEamDebugOn())
                        System.out.println("***** EventListenerBean -> Bytes Message Received: \n" );
                    //process the message
                    //if this flag is set to true, go ahead and mediate...
                    if(isMediating(ppPropertyValue,msg)){
                        if(isEamDebugOn())
                            System.out.println("***** EventListenerBean -> Processing Bytes Message event...\n");
                        this.processEventWithMediation(msg,ppPropertyValue);
                        if(isEamDebugOn())
                            System.out.println("***** EventListenerBean -> Bytes Message event processed.\n"); 
                        return;
                    }
                    else{
                        
                        BytesMessage bmsg = (BytesMessage) msg;
                        byte data[] = new byte[(int) bmsg.getBodyLength()];
                        bmsg.readBytes(data);
    
                        ByteArrayInputStream bIn = new ByteArrayInputStream(data);
        
                        if(isEamDebugOn())
                            System.out.println("Bytes received: \n"  + bIn.toString());
    
                        ObjectInputStream ois = MediationHelper.newPayloadObjectInputStream(bIn);
    
                        //Create an object that will be used to hold the message data.
                        if(getEamVO() == null)
                            setEamVO(new EAMMessageDefinitionVO());
                        
                        //Populate the object with the message data.
                        setEamVO((EAMMessageDefinitionVO) ois.readObject());
    
                        //Process the event without mediation...it's been loaded
                        if(isEamDebugOn())
                            System.out.println("***** EventListenerBean -> Processing Bytes Message event...\n");
                        this.processEventWithoutMediation(msg);
                        if(isEamDebugOn())
                            System.out.println("***** EventListenerBean -> Bytes Message event processed.\n"); 
                        return;
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                    return;
                }
            } //end of bytes message
    
            //=======
            else if (msg instanceof StreamMessage) {
                //Create an object that will be used to hold the message data.
                if(getEamVO()== null)
                    setEamVO(new EAMMessageDefinitionVO());
    
                //Populate the object with the message data.
                setEamVO(MediationHelper.handleStreamMessage((StreamMessage) msg, ppPropertyValue));
                return;
            }
    
            //=======
    
            else {
                System.out.println("***** EventListenerBean -> Unrecognized Event Message Received\n");
                return;
            }
    
        }catch(Exception e){
    
            String logMsg =MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CDIEV5007",null); 

            logError(methodName, logMsg, e, null);
            System.out.println("***** EventListenerBean Exception -> " + e.getLocalizedMessage());
            e.printStackTrace(System.out);
        } //end of catch...
    }
    

	private boolean isMediating(String pp, Message busMsg)throws Exception {
	    
	    boolean isMediating = true;
        String mediateMsg = null;
        
        try{		    
		    ProcessPointVO ppVO = this.getProcessPointVO(pp);
		    //Check the flag on the process point
		    if(!ppVO.isMediateInput()){
			    isMediating = false;
			}

		    if(!isMediating){
		    	//Check if the property was set to mediate
				mediateMsg = busMsg.getStringProperty("mediate");
				if((mediateMsg != null) && mediateMsg.trim().equalsIgnoreCase("yes")){
				    isMediating = true;
				}
			}
			
			return isMediating;
		}
		catch(Throwable t){
			throw new Exception("***** EventListenerBean.isMediating(...) -> " + t.getLocalizedMessage());
		}
	}
	
	private EAMMessageDefinitionVO mediateIncomingMsg(Message msgToMediate,String ppStr)throws Exception {
	    	    
	    EAMMessageDefinitionVO aVO = null;
	    
	    try{
			//Get out a reference to the bytesMessage
		    if(msgToMediate instanceof BytesMessage){
			    BytesMessage bmsg = (BytesMessage) msgToMediate;

				//Create a byte array to hold the contents of the message
				byte data[] = new byte[(int) bmsg.getBodyLength()];
				bmsg.readBytes(data);

				if(isEamDebugOn())
				    aVO = MediationHelper.getMediatedData(msgToMediate,data,ppStr,true);
				else
				    aVO = MediationHelper.getMediatedData(msgToMediate,data,ppStr,false);
				
				return aVO;
			}
			
		    if(msgToMediate instanceof TextMessage){
				TextMessage tmsg = (TextMessage) msgToMediate;

				if(isEamDebugOn())
				    aVO = MediationHelper.getMediatedData(msgToMediate,tmsg.getText().getBytes(),ppStr,true);
				else
				    aVO = MediationHelper.getMediatedData(msgToMediate,tmsg.getText().getBytes(),ppStr,false);
				
				return aVO;				    
			}
		    else{
				if(isEamDebugOn())
				    aVO = MediationHelper.getMediatedData(msgToMediate,null,ppStr,true);
				else
				    aVO = MediationHelper.getMediatedData(msgToMediate,null,ppStr,false);
				
				return aVO;	
			}
		}
		catch(Throwable t){
			throw new Exception("***** EventListenerBean.mediateIncomingMsg(...) -> " + t.getLocalizedMessage());
		}
	}

	private void processEventWithMediation(Message incomingEventMsg, String ppName)throws Exception{
	    try{
	    	EventManagerLocalHome theHome = getMessageHandlerHome();
	    	EventManagerLocal handler = theHome.create();
	    	
	    	if(isEamDebugOn())
	    	    System.out.println("***** EventListenerBean -> Mediating event message...\n");
	    	//Send the incoming message to the mediation layer...
	    	setEamVO(mediateIncomingMsg(incomingEventMsg,ppName));

	    	if(isEamDebugOn())
	    	    System.out.println("***** EventListenerBean -> Event message mediated...\n");
	    	if(isEamDebugOn())
	    	    System.out.println("***** EventListenerBean -> Processing event message....\n");

	    	if(getEamVO() == null){
	    	    eamVO = new EAMMessageDefinitionVO();
	    	    getEamVO().setProcessPointName(ppName);
	    	    getEamVO().setSequenceNumber(-1);
	    	    getEamVO().setTrackingNumber("");
		    }

	    	handler.submitEvent(getEamVO(),incomingEventMsg, MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));
	    }
		catch(Throwable t){
			throw new Exception("***** EventListenerBean.processEventWithMediation(...) -> " + t.getLocalizedMessage());
		}
	}

	private void processEventWithoutMediation(Message incomingEventMsg)throws Exception{
	    try{
	    	EventManagerLocalHome theHome = getMessageHandlerHome();
	    	EventManagerLocal handler = theHome.create();
	    	handler.submitEvent(getEamVO(),incomingEventMsg, MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));
	    }
		catch(Throwable t){
			throw new Exception("***** EventListenerBean.processEventWithoutMediation(...) -> " + t.getLocalizedMessage());
		}
	}
	
	/**
	 * getProcessPointEventMap
	 *
	 * Retrieves the processPointEventMap
	 *
	 * @return		HashMap of ProcessPointVOs
	 * @exception	CommandException
	 */
	private HashMap getProcessPointEventMap() throws CommandException {
	    HashMap hm = null;
	    hm = com.ibm.frameworks.industrial.eam.utils.EAMCache.getDefault().getConfigData();
	    if (hm == null) {
	        CommandException eprodCE =
	            new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIEV5012", null));
	        throw eprodCE;
	    }
	    return hm;
	}

	/**
	 * getProcessPointVO
	 *
	 * Retrieves a ProcessPointVO
	 *
	 * @return	ProcessPointVO
	 */
	private ProcessPointVO getProcessPointVO(String processPointName) throws CommandException {
	    ProcessPointVO vo = null;
	    HashMap hm = null;
	    hm = getProcessPointEventMap();
	    if (hm != null)
	        vo = (ProcessPointVO) hm.get(processPointName);
	    return vo;
	}

    public boolean isEamDebugOn() {
        return eamDebugOn;
    }

    public void setEamDebugOn(boolean eamDebugOn) {
        this.eamDebugOn = eamDebugOn;
    }

    public EAMMessageDefinitionVO getEamVO() {
        return eamVO;
    }

    public void setEamVO(EAMMessageDefinitionVO eamVO) {
        this.eamVO = eamVO;
    }

    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
