/*
 * Declares the remote business methods of the utilities session bean. They read a WSDL's message
 * definition or data, invoke a BPEL process point or a web service operation with a map of inputs,
 * resolve configuration data from version fields and a byte array, and list mediation types. Every
 * method may fail with CommandException, or with RemoteException because the calls are remote.
 * Instances come from ServerSideUtilitiesHome.create.
 */
package com.ibm.frameworks.industrial.serverside.util;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.vo.CallParameters;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Remote view of the server-side utilities facade: WSDL reading and web service calls for the
 * event manager and the business process configuration helper.
 */
public interface ServerSideUtilities extends EJBObject
{
    public MessageDefinitionVO getMessageDefinition(String serviceURL, String port, String binding, String operation, boolean isInput) throws CommandException, RemoteException;

    public CallParameters invokeBpelAsWebService(ProcessPointVO ppVO, String eventID, HashMap inputs) throws CommandException, RemoteException;

    public CallParameters invokeWebService(ProcessInvokeActivityVO operation, HashMap inputs) throws CommandException, RemoteException;

    public ConfigurationData findConfigurationData(String versionName, String versionNumber, byte[] configurationData, String versionSuffix, String wsdlRootDirectory) throws CommandException, RemoteException;

    public WsdlData getWsdlData(String url) throws CommandException, RemoteException;

    public String[] getMediationTypes() throws CommandException, RemoteException;
}
