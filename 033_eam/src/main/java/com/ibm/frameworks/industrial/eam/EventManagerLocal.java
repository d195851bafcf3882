/*
 * Local view of the event manager. EventListenerBean creates it from the ejb/EventManager home and
 * calls submitEvent with the value object, the received JMS message and the string MessageHelper
 * returns for the EAMSIBQCF key.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;

import javax.jms.Message;

public interface EventManagerLocal extends javax.ejb.EJBLocalObject{
	String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /** 
     * @param eamVO
     * @throws CommandException
     */
    public void submitEvent(EAMMessageDefinitionVO eamVO,Message byteMessage,String factoryName) 
		throws CommandException;
    
    
    /** 
     * @param eamVO
     * @throws CommandException
     */
    public void submitAdminEvent(EAMMessageDefinitionVO eamVO,Message byteMessage,String factoryName) 
		throws CommandException;

}
