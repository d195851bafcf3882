/*
 * Reads enterprise configuration text into ConfigurationData, and edits that configuration in
 * place. Each update method parses the text into an EMF model with load, changes areas, event
 * processing rules, process flows, web services or message definitions in that model, and writes
 * the whole model back to text with flatten. No model is kept between calls, so each call must get
 * the latest text, and the caller must keep the text that comes back, either directly or inside
 * the returned object. Lookups by id throw CommandException when nothing matches, which ends the
 * update before any text is written.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.update.emf.configparser.EMFUpdateParser;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;
import com.ibm.mif.Case;
import com.ibm.mif.DataValue;
import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EnterpriseConfiguration;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.EventType;
import com.ibm.mif.Field;
import com.ibm.mif.FieldMapping;
import com.ibm.mif.FieldValue;
import com.ibm.mif.FlowNode;
import com.ibm.mif.Macro;
import com.ibm.mif.MacroExpression;
import com.ibm.mif.Mapping;
import com.ibm.mif.MappingSource;
import com.ibm.mif.MessageType;
import com.ibm.mif.MifFactory;
import com.ibm.mif.MifPackage;
import com.ibm.mif.NamedElement;
import com.ibm.mif.ProcessFlow;
import com.ibm.mif.ServiceNode;
import com.ibm.mif.SwitchNode;
import com.ibm.mif.WebService;
import com.ibm.mif.WebServiceCategory;
import com.ibm.mif.WebServiceOperation;
import com.ibm.mif.WhileNode;
import com.ibm.mif.XPathExpression;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The session context is its only instance state; every model and parser lives for a single call.
 */
public class EMFConverterBean implements SessionBean
{
    static final long serialVersionUID = -1L;

//Instance variables
    private SessionContext mySessionCtx;

//Session context methods
    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException
    {        
    }

    public void ejbActivate()
    {        
    }

    public void ejbPassivate()
    {
    }

    public void ejbRemove()
    {
    }

//Bean methods
    public ConfigurationData findConfigurationData(String versionName, String versionLevel, String data, String suffix) throws CommandException 
    {
        // the return value
        ConfigurationData rslt = new ConfigurationData();

        // parse the configuration data
        try
        {
            // initialize variables
            rslt.setVersionName(versionName);
            rslt.setVersionLevel(versionLevel);

            // The text is set first and converted before any result list is read back into rslt.
            EMFParser parser = new EMFParser();
            parser.setTheConfigurationData(data);
            parser.convertDataToConfiguration(versionName, versionLevel, suffix);
	    
            rslt.setWebServices(parser.getTheOperations());
            rslt.setGbomessages(parser.getTheGBOMessages());
            rslt.setAsbomessages(parser.getTheASBOMessages());
	    rslt.setProcesses(parser.getTheProcesses());
	    rslt.setTreeNodes(parser.getTheFactoryNodes());
	    
        }
        catch (Exception e)
        {
            // Any failure, from the conversion or from reading back its lists, is printed and
            // rethrown as a CommandException that carries the exception's text rather than the
            // exception itself.
            System.out.println("Exception parsing file!!! " + e.toString());
            throw new com.ibm.exception.CommandException(e.toString());
        }

        // return the rslt
        return rslt;
    
    }
    
    /**
     * Same as the four-argument form, except that wsdlRootDirectory is passed on to the parser's
     * conversion.
     */
    public ConfigurationData findConfigurationData(String versionName, String versionLevel, String data, String suffix, String wsdlRootDirectory) throws CommandException 
    {
        // the return value
        ConfigurationData rslt = new ConfigurationData();

        // parse the configuration data
        try
        {
            // initialize variables
            rslt.setVersionName(versionName);
            rslt.setVersionLevel(versionLevel);

            EMFParser parser = new EMFParser();
            parser.setTheConfigurationData(data);
            parser.convertDataToConfiguration(versionName, versionLevel, suffix, wsdlRootDirectory);
	    
            rslt.setWebServices(parser.getTheOperations());
            rslt.setGbomessages(parser.getTheGBOMessages());
            rslt.setAsbomessages(parser.getTheASBOMessages());
	    rslt.setProcesses(parser.getTheProcesses());
	    rslt.setTreeNodes(parser.getTheFactoryNodes());
	    
        }
        catch (Exception e)
        {
            System.out.println("Exception parsing file!!! " + e.toString());
            throw new com.ibm.exception.CommandException(e.toString());
        }

        // return the rslt
        return rslt;
    
    }
    
    
	/**
	 * Reads the whole file as text and hands it to the four-argument findConfigurationData; when
	 * the file is missing or cannot be read, the text handed on is null.
	 */
	public ConfigurationData findConfigurationDataFromFile(String versionName, String versionLevel, 
			String fileName, String suffix) throws CommandException
	{
		ConfigurationData rslt = null;
		
		
		// list the file
		String extractedData = readAndPrintFile(fileName);

		// parse the file contents
		rslt = findConfigurationData(versionName, versionLevel, extractedData, suffix);

		// return
		return rslt;	
	}
	
    /**
     * Returns the file's bytes decoded with the platform default charset and echoes them to
     * standard output; returns null when the file does not exist or reading throws.
     */
    private String readAndPrintFile(String path )
    {
        String rslt = null;    	
    	
	// read the file in
        try 
        { 
            File dataFile = new File( path );
            if (!dataFile.exists()) 
            {
                System.out.println("File does not exist!!!");
                return rslt;
            }
        
            // Create an input stream from the file object
            FileInputStream fis = new FileInputStream( dataFile );
            // The buffer size comes from available(), and the loop keeps reading from the current
            // offset until that many bytes have arrived, because a single read may return fewer.
            int len = fis.available();
            byte [] data = new byte[len]; // byte array to hold file data
            int cnt = 0;

            while (len - cnt > 0) 
            {
                cnt += fis.read(data, cnt, len - cnt);
            }
        
            rslt = new String(data);
        
            System.out.print(rslt);
        } 
        catch(Exception ex)
        {
            System.out.println("Exception reading file!!! " + ex.toString());
        }
            
        // return the rslt
        return rslt;
    }    
    
//Configuration update methods: each takes the configuration data (the enterprise configuration
//model as XMI text, passed as the first argument) and gives back the updated configuration data.

    public String updateSchedule(String configData, String ruleId, ScheduleVO schedule) throws Exception
    {
        // rule is called here only as a check: it throws when no rule of that id exists in any
        // area, before the parser's own schedule update runs.
        EMFUpdateParser parser = load(configData);
        rule(parser, null, ruleId);
        parser.updateScheduleDataById(ruleId, schedule);
        return flatten(parser);
    }

    public String updateProcessEnableDisable(String configData, String processName, boolean enable) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.updateProcessEnableAttribute(processName, enable);
        return flatten(parser);
    }

    public String updateProcessPointEnableDisable(String configData, String ruleId, boolean enabledFlag) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        // A null area id makes rule search the rules of every area in the tree, starting at the
        // top area.
        rule(parser, null, ruleId).setEnabled(enabledFlag);
        return flatten(parser);
    }

    public String updateProcessPointInputFormat(String configData, String ruleId, String format) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        rule(parser, null, ruleId).setTriggerEventFormat(format);
        return flatten(parser);
    }

    public String updateProcessPointOutputFormat(String configData, String ruleId, String format) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        rule(parser, null, ruleId).setResponseEventFormat(format);
        return flatten(parser);
    }

    /** processPointPath: the names of the areas and of the rule, separated by ";". */
    public String updateDefaultParameters(String configData, String processPointPath, ArrayList<AsboDefaultValue> inParms, String selectedInBO) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.updateDefaultValues(processPointPath, inParms, selectedInBO);
        return flatten(parser);
    }

    /** Removes the rules of the given ids from the area areaId. */
    public String removeEventToActionMappings(String configData, String areaId, String[] ruleIds) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        List<String> ids = Arrays.asList(ruleIds);
        // Loops over a copy because EcoreUtil.delete removes each rule from the area's list during
        // the loop; with true it also drops references to the rule and its contents elsewhere in
        // the model. Example: rules r1, r2, r3 with ruleIds {r1, r3} leave only r2; ids not found
        // in the area are ignored.
        for (EventProcessingRule rule : new ArrayList<EventProcessingRule>(area(parser, areaId).getEventProcessingRules()))
            if (ids.contains(rule.getId()))
                EcoreUtil.delete(rule, true);
        return flatten(parser);
    }

    /** Removes the rules of the given names, in any area. */
    public String removeEventToActionMappingsByName(String configData, String[] ruleNames) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        List<String> names = Arrays.asList(ruleNames);
        // rules copies every rule of the tree into a new list, so deletions do not disturb the
        // loop; each rule whose name matches is removed, so equal names in two areas both go.
        for (EventProcessingRule rule : rules(parser.getFactoryConfiguation().getEnterpriseArea(), new ArrayList<EventProcessingRule>()))
            if (names.contains(rule.getName()))
                EcoreUtil.delete(rule, true);
        return flatten(parser);
    }

    /**
     * Adds the rule the process point describes (name, formats, process flow and event types by id)
     * to the area of its parent node. The process point id comes back as the new rule's id, or as
     * "Duplicate Process Point Name" followed by the id of the area's rule of that name, or as
     * "Invalid Input: " and the reason; its configuration data is then the updated one.
     */
    public ProcessPointConfigDataVO addEventToActionMappingOne(ProcessPointConfigDataVO cData) throws Exception
    {
        // Refusals do not throw: addRule writes them into the process point id and returns, so the
        // configuration is still written back, unchanged by that point.
        EMFUpdateParser parser = load(cData.getConfigData());
        addRule(parser, cData);
        cData.setConfigData(flatten(parser));
        return cData;
    }

    /** addEventToActionMappingOne for every process point of the parent node. */
    public ProcessPointConfigDataVO addEventToActionMappings(ProcessPointConfigDataVO cData) throws Exception
    {
        EMFUpdateParser parser = load(cData.getConfigData());
        // All points are added to the same model in turn, so a point whose name matches one added
        // earlier in this loop to the same area gets the duplicate answer, and a refused point
        // does not stop the others.
        for (ProcessPointVO point : cData.getParentFactoryNode().getProcessPoints())
            addRule(parser, point);
        cData.setConfigData(flatten(parser));
        return cData;
    }

    /** Makes the process flow processId the action the rule ruleId of the area areaId triggers. */
    public String addEventToActionMappings(String configData, String areaId, String mappingType, String ruleId, String processId,
            String parm1, String parm2, String parm3, String parm4) throws Exception
    {
        return addEventToActionMapping(configData, areaId, ruleId, processId, null);
    }

    public String addOutFormatTypeMapping(String configData, String areaId, String ruleId, String processId, String format) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        rule(parser, areaId, ruleId).setResponseEventFormat(format);
        return flatten(parser);
    }

    public String addInFormatTypeMapping(String configData, String areaId, String ruleId, String processId, String format) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        rule(parser, areaId, ruleId).setTriggerEventFormat(format);
        return flatten(parser);
    }

    /** Makes the event type eventId the rule's response; a mapping made for another type is dropped. */
    public String addOutAsboMapping(String configData, String areaId, String ruleId, String processId, String eventId) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        EventProcessingRule rule = rule(parser, areaId, ruleId);
        EventType type = eventType(parser, eventId);
        // Compares by identity: sending the same event type again keeps the existing response
        // mapping, while any other type clears it, because that mapping names fields of the old
        // type.
        if (rule.getResponseEventType() != type)
            rule.setResponseMessageMapping(null);
        rule.setResponseEventType(type);
        return flatten(parser);
    }

    /** Makes the event type eventId the rule's trigger; a mapping made for another type is dropped. */
    public String addInAsboMapping(String configData, String areaId, String ruleId, String processId, String eventId) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        EventProcessingRule rule = rule(parser, areaId, ruleId);
        EventType type = eventType(parser, eventId);
        // The same rule as addOutAsboMapping, applied to the trigger side: a changed type clears
        // the trigger mapping.
        if (rule.getTriggerEventType() != type)
            rule.setTriggerEventMapping(null);
        rule.setTriggerEventType(type);
        return flatten(parser);
    }

    /** Makes the process flow processId the action the rule ruleId of the area areaId triggers. */
    public String addEventToActionMapping(String configData, String areaId, String ruleId, String processId, String mappingOp) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        // flow throws when no process flow has that id, so this method never sets the rule's
        // action to null.
        rule(parser, areaId, ruleId).setTriggeredAction(flow(parser, processId));
        return flatten(parser);
    }

    /**
     * Sets the field mappings of the rule the process point names: its in mappings from the trigger
     * event to the process flow's input message, its out mappings from the flow's output message to
     * the response event.
     */
    public ProcessPointConfigDataVO addAsboToGboMappings(ProcessPointConfigDataVO cData) throws Exception
    {
        EMFUpdateParser parser = load(cData.getConfigData());
        // The process point id names the rule within the parent node's area only, not its child
        // areas.
        EventProcessingRule rule = rule(parser, cData.getParentFactoryNode().getTheID(), cData.getProcessPointId());
        // Without a process definition, processId stays null and setRuleMappings falls back to the
        // flow the rule already triggers.
        String processId = cData.getProcessDefinition() == null ? null : cData.getProcessDefinition().getProcessId();
        setRuleMappings(parser, rule, processId, cData.getInASBOFieldMappings(), cData.getOutASBOFieldMappings());
        cData.setConfigData(flatten(parser));
        return cData;
    }

    public String addAsboToGboMappings(String configData, String areaId, String ruleId, String processId, String mappingOp,
            String mappingType, MessageMappingVO[] mappings, MessageMappingVO[] mappingsOut) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        setRuleMappings(parser, rule(parser, areaId, ruleId), processId, mappings, mappingsOut);
        return flatten(parser);
    }

    public String removeAsboToGboMappings(String configData, String areaId, String ruleId, String processId,
            String inASBOVersion, String outGBOVersion) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        EventProcessingRule rule = rule(parser, areaId, ruleId);
        // Clears both directions; the rule keeps its event types, formats and triggered action.
        rule.setTriggerEventMapping(null);
        rule.setResponseMessageMapping(null);
        return flatten(parser);
    }

    /**
     * Adds the area name under the area parentId (under the top area when parentId is empty; it
     * becomes the top area when there is none), with the id newId when one is given. An attribute
     * externalId among the attributes (name, value pairs) sets its external id.
     */
    public String addTreeNode(String configData, String operator, String name, String parentId, String newId, String[][] attributes) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        EnterpriseArea area = factory().createEnterpriseArea();
        area.setName(name);
        // An explicit id must be unique across the whole area tree, top area included; without
        // one, the area keeps the id it was created with.
        if (isValidString(newId)) {
            if (findArea(config.getEnterpriseArea(), newId) != null)
                throw new CommandException("An enterprise area of id " + newId + " exists already");
            area.setId(newId);
        }
        // Entries that are null or have fewer than two elements are skipped, and the key matches
        // regardless of case; when several pairs carry externalId, the last one wins. Example:
        // {{"EXTERNALID","A1"},{"externalId","B2"}} sets B2.
        for (int i = 0; attributes != null && i < attributes.length; i++)
            if (attributes[i] != null && attributes[i].length > 1 && "externalId".equalsIgnoreCase(attributes[i][0]))
                area.setExternalId(attributes[i][1]);
        // A null or blank parentId means the top level: the area becomes the top area when there
        // is none, and otherwise a child of the top area.
        if (isValidString(parentId))
            area(parser, parentId).getChildAreas().add(area);
        else if (config.getEnterpriseArea() == null)
            config.setEnterpriseArea(area);
        else
            config.getEnterpriseArea().getChildAreas().add(area);
        return flatten(parser);
    }

    /** Removes the area id with its child areas and rules. */
    public String removeTreeNode(String configData, String operator, String id) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        // area throws for an unknown id; delete with true also removes references held elsewhere
        // in the model to the area and everything under it.
        EcoreUtil.delete(area(parser, id), true);
        return flatten(parser);
    }

    /** Renames the area id. */
    public String updateTreeNode(String configData, String name, String id) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        area(parser, id).setName(name);
        return flatten(parser);
    }

    public String addWebServices(String configData, ArrayList<String> wsClients) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.updateWebServiceDefinitions(wsClients);
        return flatten(parser);
    }

    /** Adds the web services into the category named category, made under parentCategory (or the top one) if missing. */
    public String addWebServices(String configData, ArrayList<String> wsClients, String category, String parentCategory) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        // The top web service category is created when it is missing, so the parent lookup below
        // always has a category to start from.
        if (config.getWebServices() == null)
            config.setWebServices(factory().createWebServiceCategory());
        // The parent is looked up only among the top category's direct subcategories; a blank
        // parentCategory means the top category itself.
        WebServiceCategory parent = isValidString(parentCategory) ? category(config.getWebServices(), parentCategory) : config.getWebServices();
        if (parent == null)
            throw new CommandException("No web service category named " + parentCategory);
        // The target is matched by name among the parent's direct subcategories and created under
        // the parent when none matches.
        WebServiceCategory target = category(parent, category);
        if (target == null) {
            target = factory().createWebServiceCategory();
            target.setName(category);
            parent.getSubCategories().add(target);
        }
        // Snapshot of the top category's direct services taken before the parser adds the clients;
        // any service in the top category afterwards that is not in the snapshot counts as new and
        // is added to the target's children, unless the target is the top category itself.
        List<WebService> known = new ArrayList<WebService>(config.getWebServices().getInternalChildren());
        parser.updateWebServiceDefinitions(wsClients);
        for (WebService service : new ArrayList<WebService>(config.getWebServices().getInternalChildren()))
            if (!known.contains(service) && target != config.getWebServices())
                target.getInternalChildren().add(service);
        return flatten(parser);
    }

    public String deleteWebServices(String configData, ArrayList<String> wsClients) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.deleteWebServiceDefinitions(wsClients);
        return flatten(parser);
    }

    public String addMessageDefinitions(String configData, ArrayList<MessageDefinitionVO> datas) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.updateMessageDefinitions(datas);
        return flatten(parser);
    }

    public String deleteMessageDefinitions(String configData, ArrayList<MessageDefinitionVO> datas) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.deleteMessageDefinitions(datas);
        return flatten(parser);
    }

    public String addEventDefinitions(String configData, ArrayList<MessageDefinitionVO> datas) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.updateEventDefinitions(datas);
        return flatten(parser);
    }

    public String deleteEventDefinitions(String configData, ArrayList<MessageDefinitionVO> datas) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        parser.deleteEventDefinitions(datas);
        return flatten(parser);
    }

    /** Sets the class name the operation returns (its output message name, which the parsers read as the return class name). */
    public String updateWebServiceClassName(String configData, String operationId, String className) throws Exception
    {
        EMFUpdateParser parser = load(configData);
        operation(parser, operationId).setOutputMessageName(className);
        return flatten(parser);
    }

    /** Makes a process flow of the definition's name, input and output messages (by id); its id comes back in the definition. */
    public ConfigurationUpdateResult createProcessFlowDefinition(String configData, ProcessDefinitionVO proDef) throws CommandException
    {
        EMFUpdateParser parser = load(configData);
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        ProcessFlow flow = factory().createProcessFlow();
        flow.setName(proDef.getName());
        // A given process id must not match an existing flow; without one, the flow keeps the id
        // it was created with, and that id is written back into proDef either way.
        if (isValidString(proDef.getProcessId())) {
            if (find(flows(config), proDef.getProcessId()) != null)
                throw new CommandException("A process flow of id " + proDef.getProcessId() + " exists already");
            flow.setId(proDef.getProcessId());
        }
        flow.setEnabled(proDef.isEnabled());
        flow.setTransactional(proDef.isTransactional());
        // messageType returns null for a missing message or a blank id, so the flow may have no
        // input or output; an id that matches no message type throws instead.
        flow.setInput(messageType(config, proDef.getInputMessage()));
        flow.setOutput(messageType(config, proDef.getOutputMessage()));
        // The process flow category is created on first use, so a configuration without flows can
        // take its first one.
        if (config.getProcessFlows() == null)
            config.setProcessFlows(factory().createProcessFlowCategory());
        config.getProcessFlows().getInternalChildren().add(flow);
        proDef.setProcessId(flow.getId());
        return result(parser, proDef);
    }

    /** Removes the process flow, unless a rule triggers it. */
    public ConfigurationUpdateResult deleteProcessFlowDefinition(String configData, ProcessDefinitionVO proDef) throws CommandException
    {
        EMFUpdateParser parser = load(configData);
        ProcessFlow flow = flow(parser, proDef.getProcessId());
        // Every rule in the area tree is checked; the first rule whose action is this flow stops
        // the delete with a CommandException before the model is changed or written.
        for (EventProcessingRule rule : rules(parser.getFactoryConfiguation().getEnterpriseArea(), new ArrayList<EventProcessingRule>()))
            if (rule.getTriggeredAction() == flow)
                throw new CommandException("Process flow " + flow.getName() + " is the action of rule " + rule.getName());
        EcoreUtil.delete(flow, true);
        return result(parser, proDef);
    }

    /**
     * Adds a service node calling the web service operation (its id in the activity's service URL)
     * to the process flow: after the activity's previous node, else first; inside the case, otherwise
     * or while node its parent id names, else at the flow's top. Its id comes back in the activity.
     */
    public ConfigurationUpdateResult addOperationToBusinessProcess(String configData, ProcessDefinitionVO proDef) throws CommandException
    {
        EMFUpdateParser parser = load(configData);
        ProcessFlow flow = flow(parser, proDef.getProcessId());
        // Only the first activity is used: the array must not be empty, and that activity must be
        // a ProcessInvokeActivityVO or the cast throws ClassCastException.
        ProcessInvokeActivityVO activity = (ProcessInvokeActivityVO) proDef.getActivities()[0];
        ServiceNode node = factory().createServiceNode();
        node.setName(activity.getDisplayName());
        node.setEnabled(true);
        node.setWebServiceOperation(operation(parser, activity.getServiceURL()));
        // A blank parent id means the flow's top-level node list; any other id must name a case,
        // otherwise branch or while node somewhere in the flow.
        EList<FlowNode> nodes = nodes(flow, activity.getParentId());
        // Insert position: 0 when there is no previous node; otherwise one past the previous node,
        // so a previous node at index 2 puts the new node at 3. The previous node must sit
        // directly in that list, because find does not look into nested nodes.
        int at = 0;
        if (activity.getPrevious() != null && isValidString(activity.getPrevious().getId())) {
            FlowNode previous = (FlowNode) find(nodes, activity.getPrevious().getId());
            if (previous == null)
                throw new CommandException("No node " + activity.getPrevious().getId() + " to add the operation after");
            at = nodes.indexOf(previous) + 1;
        }
        nodes.add(at, node);
        // The id the new node was created with is written back so the caller can refer to the node
        // later.
        activity.setId(node.getId());
        return result(parser, proDef);
    }

    /** Removes the activity's node from the process flow, with the mappings that use it. */
    public ConfigurationUpdateResult deleteOperationFromBusinessProcess(String configData, ProcessDefinitionVO proDef) throws CommandException
    {
        EMFUpdateParser parser = load(configData);
        ProcessFlow flow = flow(parser, proDef.getProcessId());
        String id = proDef.getActivities()[0].getId();
        // node searches inside switch cases, otherwise branches and while loops, so the activity
        // may sit at any depth of the flow.
        FlowNode node = node(flow.getNodes(), id);
        if (node == null)
            throw new CommandException("No node " + id + " in process flow " + flow.getName());
        EcoreUtil.delete(node, true);
        return result(parser, proDef);
    }

    /**
     * Sets the input mapping of the service node the activity names from its assignments: each
     * assigns the node's input (part, path) from a field of the flow's input message, a text, the
     * output of an earlier service node or a macro over such values.
     */
    public ConfigurationUpdateResult addMappingToFlowNode(String configData, ProcessDefinitionVO proDef) throws CommandException
    {
        EMFUpdateParser parser = load(configData);
        ProcessFlow flow = flow(parser, proDef.getProcessId());
        ProcessInvokeActivityVO activity = (ProcessInvokeActivityVO) proDef.getActivities()[0];
        // The id must name a service node; a switch or while node with that id is rejected too.
        FlowNode found = node(flow.getNodes(), activity.getId());
        if (!(found instanceof ServiceNode))
            throw new CommandException("No service node " + activity.getId() + " in process flow " + flow.getName());
        ServiceNode node = (ServiceNode) found;
        // A new mapping replaces the node's previous one entirely, so the assignments must list
        // every field mapping the node should keep.
        Mapping mapping = factory().createMapping();
        for (ProcessAssignActivityVO assign : activity.getAssignmentStatements()) {
            FieldMapping fieldMapping = factory().createFieldMapping();
            XPathExpression to = factory().createXPathExpression();
            to.setPart(assign.getPartName());
            to.setValue(assign.getToFieldName());
            to.setServiceNode(node);
            fieldMapping.setTo(to);
            // With a macro class name, every from-field becomes a macro parameter, in order;
            // without one, only the first from-field is used, and an assignment with no
            // from-fields leaves its source unset.
            if (isValidString(assign.getMacroClassName())) {
                MacroExpression macro = factory().createMacroExpression();
                macro.setMacro(macro(parser, assign.getMacroClassName(), assign.getFromFields().size()));
                for (FromFieldDefinitionVO from : assign.getFromFields())
                    macro.getParameters().add(source(parser, flow, from));
                fieldMapping.setFrom(macro);
            } else if (assign.getFromFields().size() > 0)
                fieldMapping.setFrom(source(parser, flow, assign.getFromFields().get(0)));
            mapping.getFieldMappings().add(fieldMapping);
        }
        node.setMapping(mapping);
        return result(parser, proDef);
    }

    private EMFUpdateParser load(String configData) throws CommandException
    {
        // setEMFConfiguration runs only for non-null text; either way, a parser with no enterprise
        // configuration stops the call here, so the helpers below can rely on
        // getFactoryConfiguation being non-null.
        EMFUpdateParser parser = new EMFUpdateParser();
        parser.setTheConfigurationData(configData);
        if (configData != null)
            parser.setEMFConfiguration();
        if (parser.getFactoryConfiguation() == null)
            throw new CommandException("The configuration data holds no enterprise configuration");
        return parser;
    }

    private String flatten(EMFUpdateParser parser) throws CommandException
    {
        // A null result from writing the model becomes a CommandException, so callers never
        // receive null configuration text.
        String configData = parser.flattenFactoryConfigurationToString();
        if (configData == null)
            throw new CommandException("The updated configuration could not be written");
        return configData;
    }

    private ConfigurationUpdateResult result(EMFUpdateParser parser, Object configObject) throws CommandException
    {
        ConfigurationUpdateResult result = new ConfigurationUpdateResult();
        result.setConfiguration(flatten(parser));
        result.setConfigObject(configObject);
        return result;
    }

    private static MifFactory factory()
    {
        // Every model object that the update methods create comes from this factory of the mif
        // package.
        return MifPackage.eINSTANCE.getMifFactory();
    }

    /**
     * Returns the first element, in list order, whose id equals the given one, or null; an element
     * whose id is null makes the equals call throw NullPointerException.
     */
    private static NamedElement find(List<? extends NamedElement> elements, String id)
    {
        for (NamedElement element : elements)
            if (element.getId().equals(id))
                return element;
        return null;
    }

    /** The area of that id, the top area included, at any depth; null if none. */
    private static EnterpriseArea findArea(EnterpriseArea area, String id)
    {
        // Depth-first search, checking a parent before its children and children in list order; a
        // null area, as when there is no top area, gives null.
        if (area == null || area.getId().equals(id))
            return area;
        for (EnterpriseArea child : area.getChildAreas()) {
            EnterpriseArea found = findArea(child, id);
            if (found != null)
                return found;
        }
        return null;
    }

    private EnterpriseArea area(EMFUpdateParser parser, String id) throws CommandException
    {
        EnterpriseArea area = findArea(parser.getFactoryConfiguation().getEnterpriseArea(), id);
        if (area == null)
            throw new CommandException("No enterprise area " + id);
        return area;
    }

    /**
     * Appends rules depth-first into the given list and returns it; callers pass a new list, so
     * what they get is a copy they can loop over while deleting.
     */
    private static List<EventProcessingRule> rules(EnterpriseArea area, List<EventProcessingRule> rules)
    {
        if (area != null) {
            rules.addAll(area.getEventProcessingRules());
            for (EnterpriseArea child : area.getChildAreas())
                rules(child, rules);
        }
        return rules;
    }

    /** The rule of that id in the area areaId (in any area when areaId is null). */
    private EventProcessingRule rule(EMFUpdateParser parser, String areaId, String id) throws CommandException
    {
        // With an area id, only that area's own rules are searched, not those of its child areas;
        // with null, the whole tree is searched.
        EnterpriseArea area = areaId == null ? parser.getFactoryConfiguation().getEnterpriseArea() : area(parser, areaId);
        NamedElement rule = find(areaId == null ? rules(area, new ArrayList<EventProcessingRule>()) : area.getEventProcessingRules(), id);
        if (rule == null)
            throw new CommandException("No event processing rule " + id);
        return (EventProcessingRule) rule;
    }

    private static List<ProcessFlow> flows(EnterpriseConfiguration config)
    {
        // Without a process flow category, the result is a new empty list, so lookups find nothing
        // instead of failing on null.
        return config.getProcessFlows() == null ? new ArrayList<ProcessFlow>() : config.getProcessFlows().getInternalChildren();
    }

    private ProcessFlow flow(EMFUpdateParser parser, String id) throws CommandException
    {
        ProcessFlow flow = (ProcessFlow) find(flows(parser.getFactoryConfiguation()), id);
        if (flow == null)
            throw new CommandException("No process flow " + id);
        return flow;
    }

    private EventType eventType(EMFUpdateParser parser, String id) throws CommandException
    {
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        // With no event type category, the lookup yields null and ends in the same
        // CommandException as an unknown id.
        EventType type = config.getEventTypes() == null ? null : (EventType) find(config.getEventTypes().getInternalChildren(), id);
        if (type == null)
            throw new CommandException("No event type " + id);
        return type;
    }

    /** The message type of the message's id; null for no message. */
    private MessageType messageType(EnterpriseConfiguration config, MessageDefinitionVO message) throws CommandException
    {
        if (message == null || !isValidString(message.getId()))
            return null;
        MessageType type = config.getMessageTypes() == null ? null : (MessageType) find(config.getMessageTypes().getInternalChildren(), message.getId());
        if (type == null)
            throw new CommandException("No message type " + message.getId());
        return type;
    }

    /**
     * Checks the operations of the category's own services first, then each subcategory
     * depth-first; the first operation whose id matches is returned.
     */
    private static WebServiceOperation findOperation(WebServiceCategory category, String id)
    {
        for (WebService service : category.getInternalChildren())
            for (WebServiceOperation operation : service.getOperations())
                if (operation.getId().equals(id))
                    return operation;
        for (WebServiceCategory sub : category.getSubCategories()) {
            WebServiceOperation found = findOperation(sub, id);
            if (found != null)
                return found;
        }
        return null;
    }

    private WebServiceOperation operation(EMFUpdateParser parser, String id) throws CommandException
    {
        WebServiceCategory services = parser.getFactoryConfiguation().getWebServices();
        WebServiceOperation operation = services == null ? null : findOperation(services, id);
        if (operation == null)
            throw new CommandException("No web service operation " + id);
        return operation;
    }

    private static WebServiceCategory category(WebServiceCategory parent, String name)
    {
        // Only direct subcategories are searched; names must match exactly, and unnamed categories
        // are skipped.
        for (WebServiceCategory sub : parent.getSubCategories())
            if (sub.getName() != null && sub.getName().equals(name))
                return sub;
        return null;
    }

    /** The node of that id among the nodes, or inside their cases, otherwise parts and loops. */
    private static FlowNode node(List<FlowNode> nodes, String id)
    {
        // Each node is checked before the search looks inside it; within a switch, the cases are
        // searched in order and the otherwise branch last.
        for (FlowNode node : nodes) {
            if (node.getId().equals(id))
                return node;
            FlowNode found = null;
            if (node instanceof SwitchNode) {
                for (Case aCase : ((SwitchNode) node).getCases())
                    if (found == null)
                        found = node(aCase.getNodes(), id);
                if (found == null && ((SwitchNode) node).getOtherwise() != null)
                    found = node(((SwitchNode) node).getOtherwise().getNodes(), id);
            } else if (node instanceof WhileNode)
                found = node(((WhileNode) node).getNodes(), id);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The node list of the case, otherwise part or loop containerId (the flow's own when empty). */
    private EList<FlowNode> nodes(ProcessFlow flow, String containerId) throws CommandException
    {
        if (!isValidString(containerId))
            return flow.getNodes();
        // eAllContents walks every element the flow contains, at any depth; an element with the id
        // that is not a case, otherwise branch or while node does not end the search, which goes
        // on and throws if nothing else matches.
        for (java.util.Iterator<?> all = flow.eAllContents(); all.hasNext();) {
            Object element = all.next();
            if (element instanceof NamedElement && containerId.equals(((NamedElement) element).getId())) {
                if (element instanceof Case)
                    return ((Case) element).getNodes();
                if (element instanceof com.ibm.mif.Otherwise)
                    return ((com.ibm.mif.Otherwise) element).getNodes();
                if (element instanceof WhileNode)
                    return ((WhileNode) element).getNodes();
            }
        }
        throw new CommandException("No case, otherwise or while " + containerId + " in process flow " + flow.getName());
    }

    /** The configuration's macro of that class, made when there is none. */
    private Macro macro(EMFUpdateParser parser, String className, int parameters)
    {
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        if (config.getMacros() == null)
            config.setMacros(factory().createMacroCategory());
        // An existing macro of the same class name is reused as it is, even when its parameter
        // count differs from the one asked for.
        for (Macro macro : config.getMacros().getAllChildren())
            if (className.equals(macro.getClassName()))
                return macro;
        Macro macro = factory().createMacro();
        macro.setClassName(className);
        // The display name is the part of the class name after the last dot, e.g.
        // com.example.Concat gives Concat; a name with no dot is kept whole, since lastIndexOf
        // returns -1.
        macro.setName(className.substring(className.lastIndexOf('.') + 1));
        macro.setNoOfParameters(parameters);
        config.getMacros().getInternalChildren().add(macro);
        return macro;
    }

    /** A value of a process flow: a macro, a text, the output of an earlier node or a field of the flow's input. */
    private MappingSource source(EMFUpdateParser parser, ProcessFlow flow, FromFieldDefinitionVO from) throws CommandException
    {
        // The first case that applies decides, tried in this order: macro name, text, an earlier
        // invoke activity, and finally a field of the flow's input message. Macro parameters are
        // resolved recursively the same way.
        if (isValidString(from.getMacroName())) {
            MacroExpression macro = factory().createMacroExpression();
            macro.setMacro(macro(parser, from.getMacroName(), from.getFromValues().size()));
            for (FromFieldDefinitionVO parameter : from.getFromValues())
                macro.getParameters().add(source(parser, flow, parameter));
            return macro;
        }
        // An empty text still counts as a text value; only null moves on to the next case.
        if (from.getFromText() != null) {
            DataValue value = factory().createDataValue();
            value.setValue(from.getFromText());
            return value;
        }
        if (from.getFromInvokeActivity() != null) {
            FlowNode node = node(flow.getNodes(), from.getFromInvokeActivity().getId());
            if (!(node instanceof ServiceNode))
                throw new CommandException("No service node " + from.getFromInvokeActivity().getId() + " in process flow " + flow.getName());
            XPathExpression path = factory().createXPathExpression();
            path.setPart(from.getPartName());
            path.setValue(from.getFromFieldName());
            path.setServiceNode((ServiceNode) node);
            return path;
        }
        // A flow with no input message passes null fields, so fieldValue throws a CommandException
        // naming the flow.
        return fieldValue(flow.getInput() == null ? null : flow.getInput().getFields(), from.getFromFieldName(), flow.getName());
    }

    private static FieldValue fieldValue(List<? extends Field> fields, String name, String owner) throws CommandException
    {
        // The first field whose name equals the given one is used; null or unmatched fields end in
        // a CommandException that names the owner.
        for (int i = 0; fields != null && i < fields.size(); i++)
            if (fields.get(i).getName().equals(name)) {
                FieldValue value = factory().createFieldValue();
                value.setField(fields.get(i));
                return value;
            }
        throw new CommandException("No field " + name + " in the message of " + owner);
    }

    /** A value of a rule's mapping: a macro over values, a text or a field of the source message. */
    private MappingSource source(EMFUpdateParser parser, FromValueVO from, List<? extends Field> fields, String owner) throws CommandException
    {
        // The same order as the flow version without the invoke-activity case: macro, then text,
        // then a field of the source message.
        if (isValidString(from.getMacroName())) {
            MacroExpression macro = factory().createMacroExpression();
            macro.setMacro(macro(parser, from.getMacroName(), from.getFromValues().size()));
            for (FromValueVO parameter : from.getFromValues())
                macro.getParameters().add(source(parser, parameter, fields, owner));
            return macro;
        }
        if (from.getFromText() != null) {
            DataValue value = factory().createDataValue();
            value.setValue(from.getFromText());
            return value;
        }
        return fieldValue(fields, from.getFromFieldName(), owner);
    }

    /** One field mapping for each mapping: to the target message's field, from its value (its macro over its values). */
    private Mapping mapping(EMFUpdateParser parser, MessageMappingVO[] mappings, List<? extends Field> from, String fromOwner,
            List<? extends Field> to, String toOwner) throws CommandException
    {
        Mapping mapping = factory().createMapping();
        for (MessageMappingVO one : mappings) {
            FieldMapping fieldMapping = factory().createFieldMapping();
            fieldMapping.setTo(fieldValue(to, one.getToFieldName(), toOwner));
            // A macro name of "null", in any letter case, counts as no macro, so "NULL" falls
            // through to the first from-value. The target is always a field of the target message,
            // which must exist or fieldValue throws.
            if (isValidString(one.getMacroName()) && !one.getMacroName().equalsIgnoreCase("null")) {
                MacroExpression macro = factory().createMacroExpression();
                macro.setMacro(macro(parser, one.getMacroName(), one.getFromValues().size()));
                for (FromValueVO value : one.getFromValues())
                    macro.getParameters().add(source(parser, value, from, fromOwner));
                fieldMapping.setFrom(macro);
            } else if (one.getFromValues().size() > 0)
                fieldMapping.setFrom(source(parser, one.getFromValues().get(0), from, fromOwner));
            mapping.getFieldMappings().add(fieldMapping);
        }
        return mapping;
    }

    private void setRuleMappings(EMFUpdateParser parser, EventProcessingRule rule, String processId,
            MessageMappingVO[] in, MessageMappingVO[] out) throws CommandException
    {
        // An explicit processId takes precedence over the rule's current action; otherwise the
        // triggered action must be a ProcessFlow for the cast to succeed.
        ProcessFlow flow = isValidString(processId) ? flow(parser, processId) : (ProcessFlow) rule.getTriggeredAction();
        if (flow == null)
            throw new CommandException("Rule " + rule.getName() + " triggers no process flow");
        // A null array leaves that direction's mapping as it was, while an empty array replaces it
        // with a mapping that has no field mappings.
        if (in != null)
            rule.setTriggerEventMapping(mapping(parser, in,
                    rule.getTriggerEventType() == null ? null : rule.getTriggerEventType().getFields(), rule.getName(),
                    flow.getInput() == null ? null : flow.getInput().getFields(), flow.getName()));
        if (out != null)
            rule.setResponseMessageMapping(mapping(parser, out,
                    flow.getOutput() == null ? null : flow.getOutput().getFields(), flow.getName(),
                    rule.getResponseEventType() == null ? null : rule.getResponseEventType().getFields(), rule.getName()));
    }

    /** Adds the process point's rule to its node's area; its id (or the refusal) is set on the process point. */
    private void addRule(EMFUpdateParser parser, ProcessPointVO point) throws CommandException
    {
        EnterpriseConfiguration config = parser.getFactoryConfiguation();
        // A missing parent node gives a null id, which equals no area's id, so findArea returns
        // null and the point is refused.
        EnterpriseArea area = findArea(config.getEnterpriseArea(), point.getParentFactoryNode() == null ? null : point.getParentFactoryNode().getTheID());
        ProcessFlow flow = point.getProcessDefinition() == null ? null : (ProcessFlow) find(flows(config), point.getProcessDefinition().getProcessId());
        // Only the first problem is reported, checked in this order: area, name, flow. A failed
        // event type lookup is reported only when none of these applies, e.g. a point with no name
        // and an unknown event id is refused for the missing name.
        String invalid = area == null ? "no enterprise area of the parent node"
                : !isValidString(point.getProcessPointName()) ? "no process point name"
                : flow == null ? "no process flow of the process definition's id" : null;
        EventType trigger = null, response = null;
        try {
            if (point.getInASBOMsg() != null && isValidString(point.getInASBOMsg().getId()))
                trigger = eventType(parser, point.getInASBOMsg().getId());
            if (point.getOutASBOMsg() != null && isValidString(point.getOutASBOMsg().getId()))
                response = eventType(parser, point.getOutASBOMsg().getId());
        } catch (CommandException e) {
            invalid = invalid == null ? e.getMessage() : invalid;
        }
        if (invalid != null) {
            point.setProcessPointId("Invalid Input: " + invalid);
            return;
        }
        // Names are compared only within the target area, and must match exactly; rules of the
        // same name in other areas do not count.
        for (EventProcessingRule existing : area.getEventProcessingRules())
            if (existing.getName().equals(point.getProcessPointName())) {
                point.setProcessPointId("Duplicate Process Point Name" + existing.getId());
                return;
            }
        EventProcessingRule rule = factory().createEventProcessingRule();
        rule.setName(point.getProcessPointName());
        rule.setEnabled(true);
        rule.setTriggerEventFormat(point.getInputFormatType());
        rule.setResponseEventFormat(point.getOutputFormatType());
        rule.setTriggeredAction(flow);
        rule.setTriggerEventType(trigger);
        rule.setResponseEventType(response);
        area.getEventProcessingRules().add(rule);
        // The id the new rule was created with goes back on the process point, so the caller can
        // use it in later rule updates.
        point.setProcessPointId(rule.getId());
    }


    /**
     * Null, empty and whitespace-only strings count as not given, so "   " is treated like null.
     */
    private boolean isValidString(String data)
    {
        if ((data == null) || (data.trim().length() <= 0))
            return false;

        return true;
    }
}
