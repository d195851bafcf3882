/*
 * Remote component interface of the event manager, with two submission methods. Each takes an
 * event value object, the JMS message it came from and a factory name string. Unlike the local
 * interface, each method can also throw RemoteException.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;

import java.rmi.RemoteException;

import javax.jms.Message;

public interface EventManager extends javax.ejb.EJBObject{
	
    String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /** 
     * @param eamVO
     * @throws CommandException
     * @throws RemoteException
     */
    public void submitEvent(EAMMessageDefinitionVO eamVO,Message byteMessage,String factoryName) 
		throws CommandException,RemoteException;
    
    
    /** 
     * @param eamVO
     * @throws CommandException
     * @throws RemoteException
     */
    public void submitAdminEvent(EAMMessageDefinitionVO eamVO,Message byteMessage,String factoryName) 
		throws CommandException,RemoteException;
}
