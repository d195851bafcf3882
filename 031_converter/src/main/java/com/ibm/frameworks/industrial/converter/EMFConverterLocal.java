/*
 * Declares the in-process view of the converter, obtained from EMFConverterLocalHome.create(),
 * with calls that match EMFConverter by name but declare no RemoteException. Local EJB calls pass
 * arguments and results by reference, so lists and value objects are shared with the bean rather
 * than copied. The overloads line up with the remote ones by name and mostly by type, but some
 * parameter names or orders differ, so code that bridges the two views must match arguments by
 * meaning.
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

import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * @Local
 */

public interface EMFConverterLocal extends EJBLocalObject
{
    /**
     * Because the call stays in the same JVM, failures reach the caller only as CommandException
     * or an unchecked exception, with no transport failure to handle.
     */
    public ConfigurationUpdateResult addMappingToFlowNode(String operationName, ProcessDefinitionVO flowNodeDef) throws CommandException;

    public ConfigurationUpdateResult addOperationToBusinessProcess(String projectName, ProcessDefinitionVO proDef) throws CommandException;

    public ConfigurationUpdateResult deleteOperationFromBusinessProcess(String projectName, ProcessDefinitionVO proDef) throws CommandException;

    public ConfigurationUpdateResult deleteProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef) throws CommandException;

    public ConfigurationUpdateResult createProcessFlowDefinition(String projectName, ProcessDefinitionVO proDef) throws CommandException;

    /**
     * The FromFile and five-String lookups are declared at the end of this interface. FromFile
     * keeps its own name because it shares this four-String shape.
     */
    public ConfigurationData findConfigurationData( String fileName, 
            String objectType, String fullyQualifiedObjectName, String configName) throws CommandException;

    public String updateProcessEnableDisable( String projectName, String process, boolean enable) throws Exception;

    public String  updateProcessPointEnableDisable( String projectName, String operator, boolean enabledFlag) throws Exception;

    public String  updateProcessPointInputFormat(String projectName, String operator, String strParm1) throws Exception;

    public String  updateProcessPointOutputFormat( String projectName, String operator, String strParm1) throws Exception;

    public String  updateDefaultParameters( String projectName, String processPointPath, ArrayList<AsboDefaultValue> inParms, String selectedInBO) throws Exception;

    public String  removeEventToActionMappings( String projectName, String operator, String[] arrayOfMappingTo) throws Exception;

    /**
     * cData is passed by reference in a local call, so any change the bean makes to it is visible
     * to the caller as well as through the returned object.
     */
    public ProcessPointConfigDataVO addEventToActionMappingOne( ProcessPointConfigDataVO cData) throws Exception;
    
    public ProcessPointConfigDataVO addEventToActionMappings( ProcessPointConfigDataVO cData) throws Exception;
    
    /**
     * The order here is mappingFrom, mappingTo, mappingOp, mappingType, parm1, parm2,
     * mappingNodePath, which is not the remote overload's order. For example, the remote third
     * argument, mappingType, lands here in mappingFrom if it is passed straight across.
     */
    public String addEventToActionMappings(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp, String mappingType, String parm1, String parm2, String mappingNodePath)
            throws Exception;
    
    public String addOutFormatTypeMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
            throws Exception;
    
    public String addInFormatTypeMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception;
    
    public String addOutAsboMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception;
    
    public String addInAsboMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception;

    public String addEventToActionMapping(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp)
    throws Exception;
    
    public ProcessPointConfigDataVO addAsboToGboMappings( ProcessPointConfigDataVO cData) throws Exception;

    /**
     * mappings2 stands where the remote signature has mappingsOut, and the types and positions
     * match.
     */
    public String addAsboToGboMappings(String projectName, String operator,
            String mappingFrom, String mappingTo, String mappingOp, String mappingType, 
            MessageMappingVO[] mappings, MessageMappingVO[] mappings2)
            throws Exception;
    
    public String removeAsboToGboMappings(String projectName, String operator,
            String mappingFrom, String mappingTo, String inASBOVersion,
            String outGBOVersion)
    throws Exception;
    
    public String addTreeNode(String projectName, String operator,
            String newNodeFullPath, String newNodeName, String newNodeType, String[][] savedStates
            )throws Exception ;
    
    public String removeTreeNode(String projectName, String operator,
            String newNodeFullPath)throws Exception;
    
    public String updateTreeNode(String projectName, String operator,
            String newNodeFullPath)throws Exception;

    public String addWebServices(String projectName, ArrayList<String> wsClients)throws Exception;
    
    public String addWebServices(String projectName, ArrayList<String> wsClients, String wsFullClassPath, String javaProjectProvider)throws Exception;

    public String deleteWebServices(String projectName, ArrayList<String> wsClients)throws Exception;

    public String addMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception;

    public String deleteMessageDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception;

    public String addEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception;

    public String deleteEventDefinitions(String projectName, ArrayList<MessageDefinitionVO> datas)throws Exception;

    /**
     * The names differ from the remote declaration's oper and newClassName, but the three Strings
     * keep the same positions.
     */
    public String updateWebServiceClassName(String projectName, String webService, String className)throws Exception;

    public String removeEventToActionMappingsByName(String projectName, String[] arrayOfMappingTo)throws Exception;

    /**
     * Finds the ConfigurationData of an object in the given file.
     *
     * @param fileName the configuration file name
     * @param objectType the object type
     * @param fullyQualifiedObjectName the fully qualified object name
     * @param filePath the file path of the data file
     * @return ConfigurationData
     */
    public ConfigurationData findConfigurationDataFromFile(
            String fileName,
            String objectType,
            String fullyQualifiedObjectName,
            String filePath)
            throws CommandException;

    public String updateSchedule(String projectName, String processName, ScheduleVO schedule)throws Exception;

    /**
     * The fourth and fifth Strings are named filePath and parentObjectName here but configName and
     * attributeName in the remote view. Only their positions and types tie the two together.
     */
    public ConfigurationData findConfigurationData(
            String fileName,
            String objectType,
            String fullyQualifiedObjectName,
            String filePath,
            String parentObjectName)
            throws CommandException;
}
