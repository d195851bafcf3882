/*
 * Declares the remote client view of an EJB component for editing a project's process, mapping,
 * tree, web-service and message configuration and for reading ConfigurationData; clients get it
 * from EMFConverterHome.create(). This interface holds no shared state, so each call names its
 * target through its arguments: a project name, an operator or node path, or a value object.
 * ConfigurationUpdateResult and ConfigurationData calls throw CommandException, and the rest throw
 * Exception. Every method also declares RemoteException, which the container raises when the
 * remote call itself fails.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * @Remote
 */

public interface EMFConverter extends EJBObject
{
    /**
     * The five ProcessDefinitionVO calls from here down declare the narrower CommandException.
     * This first one keys on an operation name where the other four take a project name.
     */
    public ConfigurationUpdateResult addMappingToFlowNode(String operationName, ProcessDefinitionVO flowNodeDef) throws CommandException, java.rmi.RemoteException;

    public ConfigurationUpdateResult addOperationToBusinessProcess(String projectName, ProcessDefinitionVO proDef) throws CommandException, java.rmi.RemoteException;

    public ConfigurationUpdateResult deleteOperationFromBusinessProcess(String projectName, ProcessDefinitionVO proDef) throws CommandException, java.rmi.RemoteException;

    public ConfigurationUpdateResult deleteProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef) throws CommandException, java.rmi.RemoteException;

    public ConfigurationUpdateResult createProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef) throws CommandException, java.rmi.RemoteException;

    /**
     * The FromFile variant below has the same four-String shape as this lookup, which is why it
     * needs a distinct name rather than an overload.
     */
    public ConfigurationData findConfigurationData(String fileName, String objectType,
            String fullyQualifiedObjectName, String configName) throws CommandException, java.rmi.RemoteException;

    
    public ConfigurationData findConfigurationData(
            String fileName,
            String objectType,
            String fullyQualifiedObjectName,
            String configName,
            String attributeName)
            throws CommandException, RemoteException;

    
    public ConfigurationData findConfigurationDataFromFile(
            String fileName,
            String objectType,
            String fullyQualifiedObjectName,
            String filePath
            )
            throws CommandException, RemoteException;

    /**
     * RemoteException is listed even though Exception already covers it, which keeps the
     * remote-interface rule that every method declares it.
     */
    public String updateSchedule( String projectName, String operationName, ScheduleVO data) throws Exception, java.rmi.RemoteException ;

    public String updateProcessEnableDisable( String projectName, String process, boolean enable) throws Exception, java.rmi.RemoteException ;

    public String  updateProcessPointEnableDisable( String projectName, String operator, boolean enabledFlag) throws Exception, java.rmi.RemoteException ;

    public String  updateProcessPointInputFormat( String projectName, String operator, String strParm1) throws Exception, java.rmi.RemoteException ;

    public String  updateProcessPointOutputFormat( String projectName, String operator, String strParm1) throws Exception, java.rmi.RemoteException ;

    public String  updateDefaultParameters( String projectName, String processPointPath, ArrayList<AsboDefaultValue> inParms, String selectedInBO) throws Exception, java.rmi.RemoteException ;

    public String  removeEventToActionMappings( String projectName, String operator, String[] arrayOfMappingTo) throws Exception, java.rmi.RemoteException ;

    /**
     * Across a remote call the returned ProcessPointConfigDataVO is a deserialized copy, so
     * callers must use the result rather than expect cData itself to change.
     */
    public ProcessPointConfigDataVO addEventToActionMappingOne( ProcessPointConfigDataVO cData) throws Exception, java.rmi.RemoteException ;
    
    public ProcessPointConfigDataVO addEventToActionMappings( ProcessPointConfigDataVO cData) throws Exception, java.rmi.RemoteException ;

    /**
     * This overload takes mappingType before mappingFrom and mappingTo and ends with parm1 to
     * parm4. That order differs from the local overload of the same name, so arguments cannot be
     * forwarded position by position between the two views.
     */
    public String addEventToActionMappings(String projectName, String operator, String mappingType,
            String mappingFrom, String mappingTo, String parm1, String parm2, String parm3, String parm4)
            throws Exception, RemoteException;

    public String addOutFormatTypeMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
            throws Exception, RemoteException;
    
    public String addInFormatTypeMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception, RemoteException;
    
    public String addOutAsboMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception, RemoteException;
    
    public String addInAsboMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception, RemoteException;

    public String addEventToActionMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception, RemoteException;
    
    public ProcessPointConfigDataVO addAsboToGboMappings( ProcessPointConfigDataVO cData) throws Exception, java.rmi.RemoteException ;
    
    public String addAsboToGboMappings(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp, String mappingType,
            MessageMappingVO[] mappings, MessageMappingVO[] mappingsOut)
            throws Exception, RemoteException;
    
    /**
     * Removal is keyed on the from/to pair plus inASBOVersion and outGBOVersion, with no mappingOp
     * or mappingType.
     */
    public String removeAsboToGboMappings(String projectName, String operator,
            String mappingFrom, String mappingTo, String inASBOVersion,
            String outGBOVersion)
    throws Exception, RemoteException;
    
    public String addTreeNode(String projectName, String operator,
            String newNodeFullPath, String newNodeName, String newNodeType, String[][] savedStates
            )throws Exception, java.rmi.RemoteException ;

    public String removeTreeNode(String projectName, String operator,
            String newNodeFullPath)throws Exception, java.rmi.RemoteException ;

    public String updateTreeNode(String projectName, String operator,
            String newNodeFullPath)throws Exception, java.rmi.RemoteException ;

    public String addWebServices(String projectName, ArrayList<String> wsClients)throws Exception, java.rmi.RemoteException;

    public String addWebServices(String projectName, ArrayList<String> wsClients, String wsFullClassPath, String javaProjectProvider)throws Exception, java.rmi.RemoteException;

    public String deleteWebServices(String projectName, ArrayList<String> wsClients)throws Exception, java.rmi.RemoteException;

    /**
     * Message and event definitions both use MessageDefinitionVO, so the same list type feeds all
     * four add and delete calls.
     */
    public String addMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception, java.rmi.RemoteException;

    public String deleteMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception, java.rmi.RemoteException;

    public String addEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception, java.rmi.RemoteException;

    public String deleteEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception, java.rmi.RemoteException;

    public String updateWebServiceClassName(String projectName, String oper, String newClassName)throws Exception, java.rmi.RemoteException;

    /**
     * Unlike removeEventToActionMappings, this removal takes no operator and is scoped only by
     * project.
     */
    public String removeEventToActionMappingsByName(String projectName, String[] mappings)throws Exception, java.rmi.RemoteException;


}
