/*
 * Loads a model held as an XMI string through EMF and turns it into plain value objects: message
 * definitions, web service operation definitions, process definitions whose activities are linked
 * into chains, and a tree of factory nodes carrying process points. convertDataToConfiguration
 * runs the steps in a fixed order, and each step looks up what an earlier one stored in this
 * object's lists. Message lists must be filled before processes and process points resolve message
 * names, operations before service nodes and process points resolve them, and processes before
 * process points find them by name. Each process builds its activities against a per-process
 * scratch list, which is how XPath references to earlier service nodes are resolved. A last pass
 * clears the EMF references held by the activities.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeEmfVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.mif.DefaultEvent;
import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.Mapping;
import com.ibm.mif.MifPackage;
import com.ibm.mif.WebServiceCategory;
import com.ibm.mif.impl.ActivityScheduleImpl;
import com.ibm.mif.impl.CaseImpl;
import com.ibm.mif.impl.DataValueImpl;
import com.ibm.mif.impl.EnterpriseAreaImpl;
import com.ibm.mif.impl.EnterpriseConfigurationImpl;
import com.ibm.mif.impl.EventFieldDefaultValueImpl;
import com.ibm.mif.impl.EventFieldImpl;
import com.ibm.mif.impl.EventTypeImpl;
import com.ibm.mif.impl.FieldMappingImpl;
import com.ibm.mif.impl.FieldValueImpl;
import com.ibm.mif.impl.MacroExpressionImpl;
import com.ibm.mif.impl.MacroImpl;
import com.ibm.mif.impl.MessageFieldImpl;
import com.ibm.mif.impl.MessageTypeImpl;
import com.ibm.mif.impl.OtherwiseImpl;
import com.ibm.mif.impl.ProcessFlowImpl;
import com.ibm.mif.impl.ServiceNodeImpl;
import com.ibm.mif.impl.SwitchNodeImpl;
import com.ibm.mif.impl.WebServiceImpl;
import com.ibm.mif.impl.WebServiceOperationImpl;
import com.ibm.mif.impl.WhileNodeImpl;
import com.ibm.mif.impl.XPathExpressionImpl;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/*
 * Converting model data into factory configuration.
 */
public class EMFParser {

    /**
     * Mainline.
     */
    public static void main(String[] args) {
    }

    /**
     * Constructor.
     */
    public EMFParser() {
        super();
    }

    /**
     * Event types from the model, built by setTheMessages; process points look them up by name
     * through findMessage with the ASBO flag set.
     */
    private ArrayList<MessageDefinitionVO>      theASBOMessages = new ArrayList<MessageDefinitionVO>();
    /**
     * Message types from the model, looked up by name when a process flow's input and output
     * messages are set.
     */
    private ArrayList<MessageDefinitionVO>      theGBOMessages = new ArrayList<MessageDefinitionVO>();
    /**
     * One definition per web service operation found while walking the service categories; service
     * nodes receive copies of these, while process points share the stored instance.
     */
    private ArrayList<ProcessInvokeActivityDefinitionVO>      theOperations = new ArrayList<ProcessInvokeActivityDefinitionVO>();
    /**
     * Process definitions in model order; each one's name already carries the suffix, which
     * findTheProcess depends on.
     */
    private ArrayList<ProcessDefinitionVO>      theProcesses = new ArrayList<ProcessDefinitionVO>();
    /**
     * Top-level factory nodes; after setTheTree this holds only the wrapper for the
     * configuration's single enterprise area, and the rest hang below it as children.
     */
    private ArrayList<FactoryNodeVO>        theFactoryNodes = new ArrayList<FactoryNodeVO>();
    /**
     * Scratch list of every activity built for the process being converted; it is replaced at the
     * start of each process flow, so references resolve only inside one process, and it is null
     * until setTheProcesses runs.
     */
    private ArrayList<ProcessActivitiesVO>      temporaryProcessNodeList;

    /**
     * Serialized model that setTheConfigurationData sets; it must be set before
     * convertDataToConfiguration is called.
     */
    private String          theConfigData;
    /**
     * Root of the loaded model; it stays null if loading fails, and then no conversion step runs.
     */
    private EnterpriseConfigurationImpl     factoryConfiguation = null;
    private String              versionName;
    private String              versionLevel;
    private String              suffix;
    private String              wsdlRootDirectory = null;
    /**
     * Process-level mapping of the flow being converted; set before the flow's nodes are handled
     * and read by addEndNode to fill the reply activity.
     */
    private Mapping             currentEndMessageMapping;

    /**
     * Converting configuration modeling entities into data.
     */
    public String convertDataToConfiguration(String iversionName,
                                             String iversionLevel,
                                             String isuffix,
                                             String iwsdlRootDirectory) {


        // The lists this parse fills are fields and are not emptied here, so a second call on the
        // same instance adds to what the first call left behind.
        ResourceSet rs = new ResourceSetImpl();
        String rslt = "";
        List content = null;

        try {

            wsdlRootDirectory = iwsdlRootDirectory;
            versionName = iversionName;
            versionLevel = iversionLevel;
            suffix = isuffix;

            // Ties the "mpss" extension to the XMI factory, so the resource created below for a
            // name ending in ".mpss" is parsed as XMI.
            rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
                            "mpss",
                            new XMIResourceFactoryImpl());


            // Accessing the package instance initialises the model package.
            MifPackage packageInstance = MifPackage.eINSTANCE;

            // The URI only chooses the resource factory by its extension; the content comes from
            // the string loaded below, not from a file.
            org.eclipse.emf.ecore.resource.Resource res =
                rs.createResource(URI.createURI("test.mpss"));



            // getBytes uses the platform default charset, so the model string has to encode
            // cleanly in it.
            res.load(
                    new ByteArrayInputStream(
                            getTheConfigurationData().getBytes()),
                            null);

            content = res.getContents();
            // Only the first root object is used, and it is expected to be the enterprise
            // configuration; any other type throws and is reported by the catch below.
            factoryConfiguation =
                (EnterpriseConfigurationImpl)content.get(0);
        }
        catch (Exception e1) {

            // A load failure is only printed; factoryConfiguation then stays as it was, and the
            // method returns the empty string unless an earlier call on this instance had set it.
            System.out.println(
                    "Exception converting Configuration model data. " +
                    e1.getLocalizedMessage());
        }


        if (factoryConfiguation != null) {

            try {
                // The order matters: messages and services must exist before processes look them
                // up, processes before the tree's process points find them by name, and the
                // clearing pass needs the finished process chains.
                setTheMessages();
                setTheServices();
                setTheProcesses();
                setTheTree();
                clearProcessActivityEMFObject();
                // The returned text is the toString of the loaded EMF root; the converted value
                // objects are read through this class's getters.
                rslt = factoryConfiguation.toString();

            } catch (Exception e1) {
                // Any failure during conversion leaves rslt empty, although the lists may already
                // hold partial results.
                e1.printStackTrace(System.out);

                System.out.println(
                        "Exception converting Configuration data. " +
                        e1.getLocalizedMessage());
            }
        }

        return rslt;
    }

    /**
     * Removing a leading file or http prefix from a lower-cased directory name.
     */
    private String trimDirectoryName(String dirName)   {

        String str = dirName.toLowerCase();
        String filePrefix = "file:///";
        String httpPrefix = "http://";

        if (str.startsWith(filePrefix)) {
            str = str.substring(filePrefix.length());
        }
        else if (str.startsWith(httpPrefix)) {
            str = str.substring(httpPrefix.length());
        }

        return str;
    }

    /**
     * Converting configuration data.
     */
    public String convertDataToConfiguration(String iversionName,
            String iversionLevel,
            String isuffix) {

        String wsdlRootDirectory = null;


        // Reads the WSDL root setting through MessageHelper under the key "wsdlRootDirectory" and
        // passes it, stripped of any prefix, to the full conversion.
        wsdlRootDirectory =
            MessageHelper.getFormattedMessage(
                MessageHelper.serverSideFacade,
                "wsdlRootDirectory", null);


        return convertDataToConfiguration(iversionName,
                iversionLevel, isuffix,
                trimDirectoryName(
                        wsdlRootDirectory));
    }


    /**
     * Converting factory tree entities.
     */
    private void setTheTree() {

        // fullList collects every node at every depth, while the returned list holds only the top
        // level; the predecessor and successor links below need the flat list.
        ArrayList<FactoryNodeVO> fullList = new ArrayList<FactoryNodeVO>();
        ArrayList<EnterpriseArea> enterpriseList = new ArrayList<EnterpriseArea>();
        // The configuration holds one enterprise area, which becomes the single root of the tree.
        enterpriseList.add(factoryConfiguation.getEnterpriseArea());
        theFactoryNodes =
            saveFactoryModelingEntityData(
                    enterpriseList.iterator(), fullList);

        // Fix up pointers to predecessors and successors.
        Iterator iter = fullList.iterator();
        // Turns each node's predecessor and successor model areas into references to their wrapper
        // nodes; this needs fullList to be complete, so it runs only after the whole recursive
        // build.
        while (iter.hasNext()) {
            FactoryNodeEmfVO vo = (FactoryNodeEmfVO)iter.next();
            vo.setPreviousSequenceFlowNode(
                    findNodeList(vo.getPredecessor().iterator(),
                        fullList));
            vo.setNextSequenceFlowNode(
                    findNodeList(vo.getSuccessor().iterator(),
                        fullList));


        }

        // Clearing runs in a separate pass, so no reference is cleared while other nodes still
        // need to be matched against their model areas.
        iter = fullList.iterator();
        while (iter.hasNext()) {
            FactoryNodeEmfVO vo = (FactoryNodeEmfVO)iter.next();
            vo.clearEMFReferences();
        }
    }

    /**
     * Finding nodes that have a successor or predecessor arc.
     */
    private FactoryNodeVO[] findNodeList(Iterator iter,
            ArrayList fullList)   {

        // Each element is cast to EnterpriseAreaImpl; an area with no wrapper in fullList is
        // dropped, so the array can be shorter than the model's list of arcs.
        ArrayList<FactoryNodeEmfVO> tempList = new ArrayList<FactoryNodeEmfVO>();
        while (iter.hasNext()) {

            EnterpriseAreaImpl factoryModelingEntity =
                (EnterpriseAreaImpl)iter.next();
            FactoryNodeEmfVO vo = findMatchingEntry(factoryModelingEntity, fullList);
            if (vo != null) {
                tempList.add(vo);
            }
        }

        return tempList.toArray(new FactoryNodeVO[tempList.size()]);
    }

    /**
     * Finding the node that wraps the given modeling entity.
     */
    private FactoryNodeEmfVO findMatchingEntry(EnterpriseAreaImpl factoryModelingEntity,
            ArrayList fullList)   {

        FactoryNodeEmfVO rslt = null;

        // Linear search using equals on the stored model area; the first match wins, which makes
        // resolving every link quadratic in the number of nodes.
        Iterator iter = fullList.iterator();
        while (iter.hasNext()) {

            FactoryNodeEmfVO vo = (FactoryNodeEmfVO)iter.next();

            if(vo.getCurrentEMFNode().equals(factoryModelingEntity)) {

                rslt = vo;
                break;
            }
        }

        return rslt;
    }

    /**
     * Retrieving list of nodes.
     */
    private ArrayList getNodeList(EList lst)   {

        // A null list gives an empty list rather than null, so the predecessor and successor
        // fields are never null for callers that iterate them.
        ArrayList list = new ArrayList();
        if (lst != null) {

            Iterator iter = lst.iterator();
            while (iter.hasNext()) {

                list.add(iter.next());
            }

            return list;
        }
        else {

            return list;
        }
    }

    /**
     * Saving factory modeling entity data.
     */
    private ArrayList<FactoryNodeVO> saveFactoryModelingEntityData(Iterator iter,
            ArrayList<FactoryNodeVO> fullList)   {

        // Builds one wrapper per area at this level, recursing into children first; children are
        // added to fullList before their parents, so root R with children A and B, where A has
        // child C, gives fullList [C, A, B, R].
        ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();


        while (iter.hasNext()) {

            EnterpriseArea enterpriseArea =
                (EnterpriseArea)iter.next();
            FactoryNodeEmfVO fneVO = new FactoryNodeEmfVO();
            list.add(fneVO);


            fneVO.setVersionName(versionName);
            fneVO.setVersionLevel(versionLevel);
            // The raw model areas are kept here and are swapped for wrapper nodes by setTheTree
            // once every node exists.
            fneVO.setPredecessor(getNodeList(enterpriseArea.getPredecessorArea()));
            fneVO.setSuccessor(getNodeList(enterpriseArea.getSuccessorArea()));
            fneVO.setCurrentEMFNode(enterpriseArea);
            fneVO.setName(enterpriseArea.getName());
            fneVO.setExternalID(enterpriseArea.getExternalId());
            fneVO.setTheID(enterpriseArea.getId());

            Iterator iterTwo = enterpriseArea.getEventProcessingRules().iterator();
            // An area without event processing rules gets an empty process point array rather than
            // null.
            if (iterTwo.hasNext()) {

                ArrayList<ProcessPointVO> pplist = new ArrayList<ProcessPointVO>();
                while (iterTwo.hasNext()) {


                    EventProcessingRule anEventProcessingRule =
                        (EventProcessingRule)iterTwo.next();
                    ProcessPointVO ppVO = new ProcessPointVO();
                    pplist.add(ppVO);


                    // The suffix is stored on every process point, matching the suffix added to
                    // process names in setTheProcesses.
                    ppVO.setSuffix(suffix);
                    ppVO.setEnabled(anEventProcessingRule.isEnabled());
                    ppVO.setProcessPointName(anEventProcessingRule.getName());
                    ppVO.setInputFormatType(anEventProcessingRule.getTriggerEventFormat());
                    ppVO.setOutputFormatType(anEventProcessingRule.getResponseEventFormat());
                    ppVO.setProcessPointId(anEventProcessingRule.getId());

                    ProcessDefinitionVO processClass = null;


                    // Save triggered action.
                    if (anEventProcessingRule.getTriggeredAction() != null) {

                        // A triggered action is either a process flow, looked up by name plus
                        // suffix, or otherwise cast to a web service operation and looked up by id
                        // in theOperations.
                        if (anEventProcessingRule.getTriggeredAction() instanceof ProcessFlowImpl) {

                            // Process names were stored with the suffix, so the suffix is added
                            // here as well; the match ignores case and yields null when no process
                            // has that name.
                            processClass = findTheProcess(((ProcessFlowImpl)anEventProcessingRule.getTriggeredAction()).getName() + suffix);
                            ppVO.setProcessDefinition(processClass);
                        }
                        else {

                            ppVO.setWebServiceOperation(getWebServiceOperation(
                                    ((WebServiceOperationImpl)
                                            anEventProcessingRule.getTriggeredAction()).getId()));
                        }
                    }


                    // Process only if an action exists.
                    if (processClass != null || ppVO.getWebServiceOperation() != null) {

                        // Save input message.
                        if (anEventProcessingRule.getTriggerEventType() != null) {

                            MessageDefinitionVO msg =
                                findMessage(anEventProcessingRule.getTriggerEventType().getName(), true);
                            ppVO.setInASBOMsg(msg);
                        }
                        else if (processClass != null) {

                            ppVO.setInASBOMsg(
                                    processClass.getInputMessage());
                        }
                        else {

                            // The synthesized message is named after the operation, so an
                            // operation "getStatus" gives "getStatusIN"; its output counterpart
                            // below would be "getStatusOUT".
                            ppVO.setInASBOMsg(
                                    new MessageDefinitionVO(
                                            ppVO.getWebServiceOperation().getOperation() + "IN",
                                            ppVO.getWebServiceOperation().getInputFields()));
                        }


                        // Save output message.
                        if (anEventProcessingRule.getResponseEventType() != null) {

                            MessageDefinitionVO msg =
                                findMessage(anEventProcessingRule.getResponseEventType().getName(), true);
                            ppVO.setOutASBOMsg(msg);
                        }
                        else if (processClass != null) {

                            ppVO.setOutASBOMsg(
                                    processClass.getOutputMessage());
                        }
                        else {

                            ppVO.setOutASBOMsg(
                                    new MessageDefinitionVO(
                                            ppVO.getWebServiceOperation().getOperation() + "OUT",
                                            ppVO.getWebServiceOperation().getOutputPart().getFields()));
                        }

                        // Setting input field map.
                        ArrayList<MessageMappingVO> mapList =
                            setMessageMapping(anEventProcessingRule.getTriggerEventMapping(),
                                    (processClass != null? processClass.getInputMessage() : ppVO.getInASBOMsg()));

                        // With no trigger event type and no mapping entries, each field is mapped
                        // to itself; an event type with an empty mapping is left with no mappings.
                        if (anEventProcessingRule.getTriggerEventType() == null &&
                                mapList.size() < 1) {
                            mapList = setGBOToGBOMessageMapping((processClass != null? processClass.getInputMessage() : ppVO.getInASBOMsg()));
                        }

                        ppVO.setInASBOFieldMappings(mapList.toArray(new MessageMappingVO[mapList.size()]));

                        // Setting output field map.
                        mapList = setMessageMapping(anEventProcessingRule.getResponseMessageMapping(),
                                (processClass != null? processClass.getOutputMessage() : ppVO.getOutASBOMsg()));

                        // Same fallback rule as for the input side, applied to the response event
                        // type and response mapping.
                        if (anEventProcessingRule.getResponseEventType() == null &&
                                mapList.size() < 1) {
                            mapList = setGBOToGBOMessageMapping((processClass != null? processClass.getOutputMessage() : ppVO.getOutASBOMsg()));
                        }

                        ppVO.setOutASBOFieldMappings(mapList.toArray(new MessageMappingVO[mapList.size()]));

                        // Save schedule
                        ppVO.setSchedule(saveSchedule(anEventProcessingRule));
                    }



                    // Save default trigger and response event data.
                    setDefaultEventData(anEventProcessingRule.getDefaultTriggerEvent(), ppVO);
                    setDefaultEventData(anEventProcessingRule.getDefaultResponseEvent(), ppVO);

                    // Back reference from the process point to the factory node that owns it.
                    ppVO.setParentFactoryNode(fneVO);
                }

                fneVO.setProcessPoints(pplist.toArray(new ProcessPointVO[pplist.size()]));
            }
            else {

                fneVO.setProcessPoints(new ProcessPointVO[0]);
            }

            // Depth-first recursion; children are wrapped, linked and added to fullList before
            // this level's nodes are.
            ArrayList<FactoryNodeVO> childList =
                saveFactoryModelingEntityData(enterpriseArea.getChildAreas().iterator(), fullList);

            // Leaf areas keep whatever default the node holds for children, since the setter is
            // not called with an empty array.
            if (childList != null && childList.size() > 0) {

                fneVO.setChildrenNodes(
                        childList.toArray(
                                new FactoryNodeVO[childList.size()]));

                // Sets each child's parent; the children array is read back from the node each
                // pass, so it has to return the array just set.
                for (int i = 0; i < fneVO.getChildrenNodes().length; i++) {

                    fneVO.getChildrenNodes()[i].setParentNode(fneVO);
                }
            }

        }

        // This level's nodes are added only after all their subtrees, which gives the bottom-up
        // order described above.
        fullList.addAll(list);

        return list;
    }

    /**
     * Saving default event data.
     */
    private void setDefaultEventData(DefaultEvent de,
            ProcessPointVO ppVO)   {

        // list stays null until a default matches a field, so no default array is set when nothing
        // matches.
        ArrayList<AsboDefaultValue> list = null;
        boolean isInputMsg = false;


        if (de == null) {

            return;
        }

        // The event's source type is matched by name, ignoring case, against the input message
        // first and then the output message; if both have the same name the input side wins.
        String msgName = de.getDerivedFrom().getName();
        MessageDefinitionVO msgVO;


        if (ppVO.getInASBOMsg() != null &&
                ppVO.getInASBOMsg().getName().equalsIgnoreCase(msgName)) {

            msgVO = ppVO.getInASBOMsg();
            isInputMsg = true;
        }
        else if (ppVO.getOutASBOMsg() != null &&
                ppVO.getOutASBOMsg().getName().equalsIgnoreCase(msgName)) {

            msgVO = ppVO.getOutASBOMsg();
            isInputMsg = false;
        }
        else  {

            // A default event naming neither message, including when neither message is set, is
            // ignored.
            return;
        }


        // For each default value, the first field of the message with the same name, compared
        // case-insensitively, produces one entry; defaults naming no field are skipped.
        for (int i = 0; i < de.getDefaultValues().size(); i++) {


            EventFieldDefaultValueImpl ef =
                (EventFieldDefaultValueImpl)de.getDefaultValues().get(i);

            for (int j= 0; j < msgVO.getFields().length; j++) {


                if (msgVO.getFields()[j].getName().equalsIgnoreCase(
                            ef.getFieldName().getName()) ) {

                    if (list == null) {

                        list = new ArrayList<AsboDefaultValue>();
                    }

                    AsboDefaultValue adv = new AsboDefaultValue();
                    adv.setFieldName(ef.getFieldName().getName());
                    adv.setFieldValue(ef.getValue());
                    // The model type is normalized by getTheValidType, so a type such as "integer"
                    // is stored as "int".
                    adv.setFieldType(
                            getTheValidType(
                                    ef.getFieldName().getType().toString()));

                    list.add(adv);
                    break;
                }
            }
        }

        // Replaces the whole default array of the chosen side with only the values found in this
        // event.
        if (list != null) {

            if (isInputMsg) {

                ppVO.setInDefaultValues(
                            list.toArray(
                                    new AsboDefaultValue[list.size()]));
            }
            else {

                ppVO.setOutDefaultValues(
                        list.toArray(
                                new AsboDefaultValue[list.size()]));
            }
        }
    }

    /**
     * Saving schedule information.
     */
    private ScheduleVO saveSchedule(EventProcessingRule anEventProcessingRule)   {

        ScheduleVO vo = null;

        // Only the first schedule is used; a rule with no schedules or a null first entry gives a
        // null schedule.
        if (anEventProcessingRule.getActivitySchedules() != null &&
                anEventProcessingRule.getActivitySchedules().size() > 0 &&
                anEventProcessingRule.getActivitySchedules().get(0) != null) {

            ActivityScheduleImpl schedule =
                (ActivityScheduleImpl)anEventProcessingRule.getActivitySchedules().get(0);

            vo = new ScheduleVO();
            vo.setStartDate(schedule.getStartDate());
            vo.setEndDate(schedule.getEndDate());
            vo.setFrequency(schedule.getFrequency());
            // The period is stored by its name instead of the model object.
            vo.setPeriod(schedule.getPeriod().getName());

        }

        return vo;
    }
    /**
     * Setting default GBO to GBO map.
     */
    private ArrayList<MessageMappingVO> setGBOToGBOMessageMapping(MessageDefinitionVO msgVO)   {

        // Builds one mapping per field whose source is the field of the same name, so fields [a,
        // b] give mappings a from a and b from b.
        ArrayList<MessageMappingVO> list = new ArrayList<MessageMappingVO>();

        if (msgVO != null) {

            for (int i = 0; i < msgVO.getFields().length; i++) {

                MessageMappingVO mappingVO = new MessageMappingVO();
                list.add(mappingVO);
                mappingVO.setGboMessage(msgVO);
                mappingVO.setToFieldName(
                        msgVO.getFields()[i].getName());

                FromValueVO fromFieldDef = new FromValueVO();
                fromFieldDef.setFromFieldName(
                        msgVO.getFields()[i].getName());
                mappingVO.getFromValues().add(fromFieldDef);



                // This also changes the message itself: each string field gets length 25, and
                // since the message can be the shared process input or output message, the change
                // is seen wherever that message is used.
                if(msgVO.getFields()[i].getType().equalsIgnoreCase("string")) {

                    msgVO.getFields()[i].setFldLength(25);
                }
            }

            return list;
        }
        else {

            return list;
        }
    }

    /**
     * Setting ASBO to GBO message mapping.
     */
    private ArrayList<MessageMappingVO> setMessageMapping(Mapping mapping,
        MessageDefinitionVO msgVO)  {

        // A null mapping yields an empty list, which lets the caller fall back to the mapping
        // built field by field.
        ArrayList<MessageMappingVO> list = new ArrayList<MessageMappingVO>();


        if (mapping != null) {

            Iterator iter = mapping.getFieldMappings().iterator();
            while (iter.hasNext()) {

                FieldMappingImpl fldMapping =
                    (FieldMappingImpl)iter.next();

                MessageMappingVO mappingVO = new MessageMappingVO();
                // The mapping entry is added before its parts are checked, so an entry with an
                // invalid target or source stays in the list with those parts unset.
                list.add(mappingVO);
                mappingVO.setGboMessage(msgVO);

                // Setting TO field name.
                if (fldMapping.getTo() instanceof FieldValueImpl) {

                    mappingVO.setToFieldName(
                            ((FieldValueImpl)fldMapping.getTo()).getField().getName());
                }
                else {

                    System.out.println(
                            "Invalid mapping in ASBO to GBO mapping for TO field. " +
                            fldMapping.getTo().toString());
                }

                // Setting from field name or field mapping.
                if (fldMapping.getFrom() instanceof MacroExpressionImpl) {

                    mappingVO.setMacroName(
                            ((MacroExpressionImpl)fldMapping.getFrom()).getMacro().getClassName());

                    Iterator iterOne =
                        ((MacroExpressionImpl)fldMapping.getFrom()).getParameters().iterator();
                    while (iterOne.hasNext()) {

                        Object obj = iterOne.next();
                        if (obj instanceof FieldValueImpl) {

                            FromValueVO fromFieldDef = new FromValueVO();
                            fromFieldDef.setFromFieldName(
                                    ((FieldValueImpl)obj).getField().getName());

                            mappingVO.getFromValues().add(fromFieldDef);
                        }
                        else if(obj instanceof DataValueImpl) {

                            FromValueVO fromFieldDef = new FromValueVO();
                            fromFieldDef.setFromText(((DataValueImpl)obj).getValue());
                            mappingVO.getFromValues().add(fromFieldDef);
                        }
                        else if(obj instanceof MacroExpressionImpl) {

                            FromValueVO fromFieldDef = new FromValueVO();
                            setMessageMacroMapping(((MacroExpressionImpl)obj), fromFieldDef);
                            mappingVO.getFromValues().add(fromFieldDef);
                        }
                    }
                }
                else if (fldMapping.getFrom() instanceof FieldValueImpl) {

                    FromValueVO fromFieldDef = new FromValueVO();
                    fromFieldDef.setFromFieldName(
                            ((FieldValueImpl)fldMapping.getFrom()).getField().getName());

                    mappingVO.getFromValues().add(fromFieldDef);
                }
                else if (fldMapping.getFrom() instanceof DataValueImpl) {


                    FromValueVO fromFieldDef = new FromValueVO();
                    fromFieldDef.setFromText(
                            ((DataValueImpl)fldMapping.getFrom()).getValue());

                    mappingVO.getFromValues().add(fromFieldDef);


                    fromFieldDef = new FromValueVO();
                    fromFieldDef.setFromText(getTheValidType(
                            ((FieldValueImpl)fldMapping.getTo()).getField().getType().toString()));

                    mappingVO.getFromValues().add(fromFieldDef);

                    mappingVO.setMacroName(
                            "com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
                }
                else {

                    System.out.println(
                            "Invalid mapping in ASBO to GBO mapping for From field. " +
                            fldMapping.getFrom().toString());
                }

            }

            return list;


        }
        else {

            return list;
        }

    }

    /**
     * Setting message assignment macro mapping.
     */
    private void setMessageMacroMapping(MacroExpressionImpl theMacroExpression,
            FromValueVO ifromFieldDef) {

        // Fills a source value as a macro node, with its parameters as child values; nested macros
        // recurse, so a macro inside a macro yields a tree of source values.
        ifromFieldDef.setMacroName(
                theMacroExpression.getMacro().getClassName());

        Iterator iterOne =
            theMacroExpression.getParameters().iterator();
        while (iterOne.hasNext()) {

            Object obj = iterOne.next();
            if (obj instanceof FieldValueImpl) {

                FromValueVO fromFieldDef = new FromValueVO();
                fromFieldDef.setFromFieldName(
                        ((FieldValueImpl)obj).getField().getName());

                ifromFieldDef.getFromValues().add(fromFieldDef);
            }
            else if(obj instanceof DataValueImpl) {

                FromValueVO fromFieldDef = new FromValueVO();
                fromFieldDef.setFromText(((DataValueImpl)obj).getValue());
                ifromFieldDef.getFromValues().add(fromFieldDef);
            }
            else if(obj instanceof MacroExpressionImpl) {

                FromValueVO fromFieldDef = new FromValueVO();
                setMessageMacroMapping(((MacroExpressionImpl)obj), fromFieldDef);
                ifromFieldDef.getFromValues().add(fromFieldDef);
            }
        }
    }

    /**
     * Finding process name.
     */
    private ProcessDefinitionVO findTheProcess(String processName)   {

        // Case-insensitive search by name that returns the first match, or null; names here
        // already include the suffix.
        for (int i = 0; i < getTheProcesses().size(); i++) {

            ProcessDefinitionVO processClass =
                getTheProcesses().get(i);

            if (processClass.getName().equalsIgnoreCase(processName)) {

                return processClass;
            }
        }

        return null;
    }
    /**
     *  Setting the processes.
     */
    private void setTheProcesses()   {

        ProcessDefinitionVO processClass = null;

        // Each process flow under the configuration becomes one process definition, converted with
        // its own scratch activity list.
        Iterator iter = factoryConfiguation.getProcessFlows().eContents().iterator();
        while (iter.hasNext()) {

            ProcessFlowImpl processFlow =
                (ProcessFlowImpl)iter.next();
            processClass = new ProcessDefinitionVO();
            // Stored on the instance because addEndNode reads it after the flow's nodes have been
            // handled.
            setCurrentEndMessageMapping(processFlow.getMapping());
            processClass.setTransactional(processFlow.isTransactional());


            // The process is added to the list before its fields are filled; later lookups see
            // only the finished object, since conversion runs in this one pass.
            getTheProcesses().add(processClass);
            // A new scratch list per flow means an XPath reference can resolve only to a service
            // node of the same process that was built earlier.
            temporaryProcessNodeList = new ArrayList<ProcessActivitiesVO>();

            processClass.setName(processFlow.getName() + suffix);

            if (processFlow.getInput() != null) {

                // Input and output messages are looked up among message types, not event types; a
                // missing model reference or an unknown name leaves the message null.
                processClass.setInputMessage(
                    findMessage(processFlow.getInput().getName(), false));
            }
            else {

                processClass.setInputMessage(null);
            }

            if (processFlow.getOutput() != null) {

                processClass.setOutputMessage(
                    findMessage(processFlow.getOutput().getName(), false));
            }
            else {

                processClass.setOutputMessage(null);
            }

            processClass.setEnabled(processFlow.isEnabled());
            processClass.setProcessId(processFlow.getId());

            ArrayList<ProcessActivitiesVO> processlist = new ArrayList<ProcessActivitiesVO>();

            // Only the flow's top-level nodes are handled here; while and switch bodies are built
            // into their own chains inside the handlers.
            Iterator iterOne = processFlow.getNodes().iterator();
            while (iterOne.hasNext()) {

                Object obj = iterOne.next();

                handleActivityStatement(obj, processlist, processClass);
            }


            // Adding reply assign activity.
            addEndNode(processlist, processClass);
            setProcessFlowOrder(processlist);
            // The activities array holds only the head of the chain; the other activities are
            // reached through the links set by setProcessFlowOrder.
            processClass.setActivities(
                new ProcessActivitiesVO[]{getFirstOperation(processlist)});
        }
    }

    /**
     * Adding the end node and field map data for process.
     */
    private void addEndNode(ArrayList<ProcessActivitiesVO> processlist,
            ProcessDefinitionVO processClass)   {

        // Added end reply node for all.
        ReplyAssignActivityVO replyActivity =
            new ReplyAssignActivityVO(null, processClass == null? null : processClass.getOutputMessage());

        // This was a temporary object and as such needs to be cleared.
        replyActivity.setEmfObject(null);
        processlist.add(replyActivity);

        // Filled from the process-level mapping; a reply target is read as a message field, not as
        // an XPath expression.
        saveFieldMapping(getCurrentEndMessageMapping(), replyActivity);

        // Recorded in the scratch list like the other activities, although lookups by model object
        // skip it because its model object is null.
        getTemporaryProcessNodeList().add(replyActivity);
    }

    /**
     * Processing activity.
     */
    private void handleActivityStatement(Object obj,
            ArrayList<ProcessActivitiesVO> processlist,
            ProcessDefinitionVO processClass)   {

        // Only service, while and switch nodes become activities; other node types are skipped
        // without any activity.
        if (obj instanceof ServiceNodeImpl) {

            saveServiceOperation((ServiceNodeImpl)obj,
                processlist);
        }
        else if (obj instanceof WhileNodeImpl) {

            saveWhileActivity((WhileNodeImpl)obj,
                    processlist);
        }
        else if (obj instanceof SwitchNodeImpl) {

            saveSwitchActivity((SwitchNodeImpl)obj,
                    processlist);
        }

    }

    /**
     * Saving while node data.
     */
    private void saveWhileActivity(WhileNodeImpl whileNode,
             ArrayList<ProcessActivitiesVO> processlist)   {

        // The while activity is recorded before its condition and body are built, and its
        // condition is resolved before the body exists, so condition XPath references can reach
        // only service nodes converted earlier.
        ProcessWhileStatementVO whileActivity =
            new ProcessWhileStatementVO();
        whileActivity.setEmfObject(whileNode);
        whileActivity.setDisplayName(whileNode.getName());
        processlist.add(whileActivity);
        getTemporaryProcessNodeList().add(whileActivity);

        // The condition is a macro expression; its class name and each parameter, converted by
        // saveConditionField, define the loop test.
        whileActivity.setMacroClassName(
                whileNode.getCondition().getMacro().getClassName());

        ArrayList<FromFieldDefinitionVO> aconditionList =
            new ArrayList<FromFieldDefinitionVO>();

        Iterator iterOne = whileNode.getCondition().getParameters().iterator();
        while (iterOne.hasNext()) {

            saveConditionField(
                    iterOne.next(),
                    aconditionList);
        }

        whileActivity.setConditionFields(aconditionList);

        // The body is built into a separate list and chained on its own; it is not linked into the
        // enclosing chain.
        ArrayList<ProcessActivitiesVO> aList =
            new ArrayList<ProcessActivitiesVO>();

        iterOne = whileNode.getNodes().iterator();

        while (iterOne.hasNext()) {

            Object obj = iterOne.next();

            handleActivityStatement(obj, aList, null);
        }

        setProcessFlowOrder(aList);
        // Only the head of the body chain is kept; an empty body leaves the first operation null.
        whileActivity.setFirstOperation(
                                getFirstOperation(aList));

    }

    /**
     * Saving switch node data.
     */
    private void saveSwitchActivity(SwitchNodeImpl switchNode,
            ArrayList<ProcessActivitiesVO> processlist)   {

        ProcessSwitchVO switchActivity =
            new ProcessSwitchVO();
        // The switch keeps its model object until the final clearing pass, unlike its cases, which
        // are cleared once built.
        switchActivity.setEmfObject(switchNode);
        processlist.add(switchActivity);
        getTemporaryProcessNodeList().add(switchActivity);

        Iterator iter = switchNode.getCases().iterator();
        while (iter.hasNext()) {

            CaseImpl caseNode =
                (CaseImpl)iter.next();
            // Each case is attached to the switch instead of being added to the activity list, so
            // cases never enter the enclosing chain.
            ProcessCaseStatementVO caseActivity =
                new ProcessCaseStatementVO();
            switchActivity.addCase(caseActivity);
            caseActivity.setEmfObject(caseNode);

            caseActivity.setDisplayName(caseNode.getName());
            caseActivity.setMacroClassName(
                    caseNode.getCondition().getMacro().getClassName());
            caseActivity.setOtherwiseStatement(false);
            // Giving the case a previous link to the switch also keeps getFirstOperation from
            // picking it as a chain head.
            caseActivity.setPrevious(switchActivity);
            getTemporaryProcessNodeList().add(caseActivity);

            ArrayList<FromFieldDefinitionVO> anotherProcesslist =
                new ArrayList<FromFieldDefinitionVO>();

            // Case conditions are resolved like while conditions, so their XPath references reach
            // only service nodes already in the scratch list.
            Iterator iterOne = caseNode.getCondition().getParameters().iterator();
            while (iterOne.hasNext()) {

                saveConditionField(
                        iterOne.next(),
                        anotherProcesslist);
            }

            caseActivity.setConditionFields(anotherProcesslist);

            ArrayList<ProcessActivitiesVO> activityProcessList =
                new ArrayList<ProcessActivitiesVO>();

            iterOne = caseNode.getNodes().iterator();
            while (iterOne.hasNext()) {

                Object obj = iterOne.next();
                handleActivityStatement(obj, activityProcessList, null);
            }

            setProcessFlowOrder(activityProcessList);
            // The model object is needed only while the case body is built, and is cleared right
            // after.
            caseActivity.setEmfObject(null);
            caseActivity.setFirstOperation(
                     getFirstOperation(activityProcessList));

        }

        // The otherwise branch is stored as one more case flagged as otherwise, with no condition
        // fields.
        if (switchNode.getOtherwise() != null) {

            OtherwiseImpl otherwiseNode =
                (OtherwiseImpl)switchNode.getOtherwise();
            ProcessCaseStatementVO caseActivity =
                new ProcessCaseStatementVO();
            switchActivity.addCase(caseActivity);
            caseActivity.setEmfObject(otherwiseNode);
            caseActivity.setDisplayName(otherwiseNode.getName());
            caseActivity.setOtherwiseStatement(true);
            caseActivity.setPrevious(switchActivity);
            getTemporaryProcessNodeList().add(caseActivity);

            ArrayList<ProcessActivitiesVO> activityProcessList =
                new ArrayList<ProcessActivitiesVO>();

            iter = otherwiseNode.getNodes().iterator();
            while (iter.hasNext()) {

                Object obj = iter.next();
                handleActivityStatement(obj, activityProcessList, null);
            }

            setProcessFlowOrder(activityProcessList);
            caseActivity.setEmfObject(null);
            caseActivity.setFirstOperation(
                     getFirstOperation(activityProcessList));
        }

    }

    /**
     * Saving condition fields.
     */
    private void saveConditionField(Object obj,
            ArrayList<FromFieldDefinitionVO> anotherProcesslist)   {

            // An entry is added for every parameter, so a parameter of an unrecognized type still
            // leaves an empty entry in the condition list.
            FromFieldDefinitionVO fromFieldDef = new FromFieldDefinitionVO();
            anotherProcesslist.add(fromFieldDef);

            if (obj instanceof DataValueImpl) {

                fromFieldDef.setFromText(((DataValueImpl)obj).getValue());
            }
            else if (obj instanceof XPathExpressionImpl) {

                XPathExpressionImpl xPathExpressionVO =
                    (XPathExpressionImpl)obj;

                // The XPath points at a service node; the matching invoke activity from the
                // scratch list becomes the source, and it is null if that node has not been
                // converted yet in this process.
                fromFieldDef.setFromInvokeActivity(
                        findProcessActivityFromObject(
                                xPathExpressionVO.getServiceNode()));

                fromFieldDef.setFromFieldName(xPathExpressionVO.getValue());
                fromFieldDef.setPartName(xPathExpressionVO.getPart());
            }
            else if (obj instanceof FieldValueImpl) {

                fromFieldDef.setFromFieldName(
                        ((FieldValueImpl)obj).getField().getName());
            }
            else if (obj instanceof MacroExpressionImpl) {

                // A nested macro records its class and fills its own source values recursively,
                // giving a tree for expressions such as a macro applied to a field and a constant.
                fromFieldDef.setMacroName(
                        ((MacroExpressionImpl)obj).getMacro().getClassName());

                Iterator iterOne = ((MacroExpressionImpl)obj).getParameters().iterator();
                while (iterOne.hasNext()) {

                    Object obj1 = iterOne.next();
                    saveConditionField(obj1, fromFieldDef.getFromValues());
                }

                return;
            }

            return;
    }

    /**
     * Finding the invoke activity created for the given EMF object.
     */
    private ProcessInvokeActivityVO findProcessActivityFromObject(Object obj)   {

        ProcessInvokeActivityVO rslt = null;

        // Compares with equals against each recorded model object; only invoke activities can
        // match, and activities whose model object is already cleared are skipped.
        Iterator iter = getTemporaryProcessNodeList().iterator();
        while (iter.hasNext()) {

            ProcessActivitiesVO vo =
                (ProcessActivitiesVO)iter.next();

            if (vo.getEmfObject() != null &&
                    vo.getEmfObject().equals(obj)) {

                if (vo instanceof ProcessInvokeActivityVO) {

                    rslt = (ProcessInvokeActivityVO)vo;
                    break;
                }
            }
        }

        return rslt;
    }

    /**
     * Getting the first operation.
     */
    private ProcessActivitiesVO getFirstOperation(ArrayList<ProcessActivitiesVO> processlist)   {

        // Returns the first activity with no previous link, which after setProcessFlowOrder is the
        // first element of the list, or null for an empty list.
        Iterator iter = processlist.iterator();
        while (iter.hasNext()) {

            ProcessActivitiesVO vo =
                (ProcessActivitiesVO)iter.next();
            if (vo.getPrevious() == null) {

                return vo;
            }
        }

        return null;
    }

    /**
     * Setting process operation order.
     */
    private void setProcessFlowOrder(ArrayList<ProcessActivitiesVO> processlist)   {

        // Links neighbours in list order, so [A, B, C] sets A's children to B and B's to C, with
        // B's previous A and C's previous B; the first element's previous link is left untouched.
        ProcessActivitiesVO previousActivity = null;

        Iterator iter = processlist.iterator();
        while (iter.hasNext()) {

            ProcessActivitiesVO anActivity =
                (ProcessActivitiesVO)iter.next();
            if (previousActivity != null) {

                previousActivity.setChildren(anActivity);
                anActivity.setPrevious(previousActivity);
            }

            previousActivity = anActivity;
        }
    }

    /**
     * Setting process operation field mapping.
     */
    private void saveFieldMapping(Mapping mapping,
            ProcessInvokeActivityVO vo)   {


        // A missing mapping or field mapping list leaves the activity with no assignments.
        if (mapping == null || mapping.getFieldMappings() == null) {

            return;
        }

        Iterator iter = mapping.getFieldMappings().iterator();
        while (iter.hasNext()) {

            FieldMappingImpl fldMapping =
                (FieldMappingImpl)iter.next();

            // Entries lacking either side are skipped; each complete entry creates an assignment
            // bound to the activity it is given.
            if (fldMapping.getTo() != null && fldMapping.getFrom() != null) {

                ProcessAssignActivityVO assignStatement =
                    new ProcessAssignActivityVO(vo);

                // A reply assignment targets a message field by name; for service activities the
                // target must be an XPath expression, whose value and part are stored.
                if (vo instanceof ReplyAssignActivityVO) {

                    assignStatement.setToFieldName(
                            ((FieldValueImpl)(fldMapping.getTo())).getField().getName());
                }
                else {

                    assignStatement.setToFieldName(
                            ((XPathExpressionImpl)fldMapping.getTo()).getValue());
                    assignStatement.setPartName(((XPathExpressionImpl)fldMapping.getTo()).getPart());
                }

                Object obj = fldMapping.getFrom();
                // A macro source records the macro class plus one source field per parameter; any
                // other source becomes a single source field.
                if (obj instanceof MacroExpressionImpl) {


                    assignStatement.setMacroClassName(
                            ((MacroExpressionImpl)obj).getMacro().getClassName());

                    Iterator iterOne = ((MacroExpressionImpl)obj).getParameters().iterator();
                    while (iterOne.hasNext()) {

                        Object obj1 = iterOne.next();

                        FromFieldDefinitionVO fromFieldDef = new FromFieldDefinitionVO();
                        assignStatement.getFromFields().add(fromFieldDef);

                        saveMappingFromFieldDefinition(obj1, fromFieldDef);
                    }
                }
                else {

                    FromFieldDefinitionVO fromFieldDef = new FromFieldDefinitionVO();
                    assignStatement.getFromFields().add(fromFieldDef);

                    saveMappingFromFieldDefinition(obj, fromFieldDef);
                }
            }
        }

    }

    /**
     * Setting from field definition.
     */
    private void saveMappingFromFieldDefinition(Object obj,
            FromFieldDefinitionVO fromFieldDef)   {

        // Literal text, an XPath reference to a converted service node, a message field name, or a
        // nested macro; any other type leaves the definition empty.
        if (obj instanceof DataValueImpl) {

            fromFieldDef.setFromText(((DataValueImpl)obj).getValue());
        }
        else if (obj instanceof XPathExpressionImpl) {

            XPathExpressionImpl xPathExpressionVO =
                (XPathExpressionImpl)obj;

            // Resolution uses the scratch list, so the reference works only when the service node
            // was converted earlier in the same process, or is the node whose mapping is being
            // read.
            fromFieldDef.setFromInvokeActivity(
                    findProcessActivityFromObject(
                            xPathExpressionVO.getServiceNode()));

            fromFieldDef.setFromFieldName(xPathExpressionVO.getValue());
            fromFieldDef.setPartName(xPathExpressionVO.getPart());
        }
        else if (obj instanceof FieldValueImpl) {

            fromFieldDef.setFromFieldName(
                    ((FieldValueImpl)obj).getField().getName());
        }
        else if (obj instanceof MacroExpressionImpl) {

            fromFieldDef.setMacroName(
                    ((MacroExpressionImpl)obj).getMacro().getClassName());

            Iterator iterOne = ((MacroExpressionImpl)obj).getParameters().iterator();
            // Each macro parameter gets its own child definition, filled by recursion, so nesting
            // depth follows the expression.
            while (iterOne.hasNext()) {

                Object obj1 = iterOne.next();

                FromFieldDefinitionVO fromFieldDefOne = new FromFieldDefinitionVO();
                fromFieldDef.getFromValues().add(fromFieldDefOne);

                saveMappingFromFieldDefinition(obj1, fromFieldDefOne);
            }
        }
    }

    /**
     * Saving service operation..
     */
    private void saveServiceOperation(ServiceNodeImpl serviceNode,
            ArrayList<ProcessActivitiesVO> processlist) {

        // Binding, operation name and port together select a copy of the operation definition, so
        // each service node gets its own instance to configure.
        ProcessInvokeActivityVO invokeActivityDefinitionClass =
            findWebService(
                    serviceNode.getWebServiceOperation().getBinding(),
                    serviceNode.getWebServiceOperation().getName(),
                    serviceNode.getWebServiceOperation().getPort());
        // Position is the list size before the add, so the third activity in a list gets position
        // 2.
        invokeActivityDefinitionClass.setActivityPosition(processlist.size());

        invokeActivityDefinitionClass.setEnabled(
            serviceNode.isEnabled());

        invokeActivityDefinitionClass.setEnabled(serviceNode.isEnabled());
        invokeActivityDefinitionClass.setDisplayName(serviceNode.getName());
        // The model object lets later XPath references find this activity through
        // findProcessActivityFromObject.
        invokeActivityDefinitionClass.setEmfObject(serviceNode);
        invokeActivityDefinitionClass.setId(serviceNode.getId());
        invokeActivityDefinitionClass.setWebserviceId(
                serviceNode.getWebServiceOperation().getId());
        // Recorded in the scratch list before its own mapping is read, so XPath references in that
        // mapping can point at this node.
        getTemporaryProcessNodeList().add(invokeActivityDefinitionClass);

        saveFieldMapping(serviceNode.getMapping(), invokeActivityDefinitionClass);
        // Added to the list last, after its mapping is built.
        processlist.add(
            invokeActivityDefinitionClass);
    }

    /**
     * Find the web service.
     */
    private ProcessInvokeActivityVO findWebService (String bindingName,
            String operationName,
            String portName)   {

        ProcessInvokeActivityVO invokeActivityDefinitionClass = null;


        Iterator iter = theOperations.iterator();
        while (iter.hasNext()) {

            ProcessInvokeActivityDefinitionVO anActivityDefinitionVO =
                (ProcessInvokeActivityDefinitionVO)iter.next();

            // All three keys are compared exactly, including case; the first match is copied, and
            // null is returned when none matches.
            if (anActivityDefinitionVO.getBinding().equals(bindingName) &&
                    anActivityDefinitionVO.getOperation().equals(operationName) &&
                    anActivityDefinitionVO.getPort().equals(portName)) {

                invokeActivityDefinitionClass = anActivityDefinitionVO.getCopy();
                break;
            }
        }

        return invokeActivityDefinitionClass;
    }
    /**
     * Finding message.
     */
    private MessageDefinitionVO findMessage(String msgName, boolean isAsboMessage)   {

        MessageDefinitionVO theMsg = null;

        // The flag chooses event types (true) or message types (false); names are compared
        // ignoring case and the first match is returned, or null.
        ArrayList list =
            isAsboMessage ? getTheASBOMessages() : getTheGBOMessages();

        Iterator iter = list.iterator();
        while (iter.hasNext()) {

            MessageDefinitionVO aMsg = (MessageDefinitionVO)iter.next();

            if (aMsg.getName().equalsIgnoreCase(msgName)) {

                theMsg = aMsg;
                break;
            }
        }

        return theMsg;
    }

    /**
     * Getting webservice operation.
     */
    private ProcessInvokeActivityDefinitionVO getWebServiceOperation(String theID) {

        ProcessInvokeActivityDefinitionVO rslt = null;


        // Searches by exact id and returns the stored definition itself, not a copy, so process
        // points sharing an operation share one object.
        Iterator iter = theOperations.iterator();
        while (iter.hasNext()) {

            ProcessInvokeActivityDefinitionVO anOperation =
                (ProcessInvokeActivityDefinitionVO)iter.next();
            if (anOperation.getId().equals(theID)) {

                rslt = anOperation;
                break;
            }
        }

        return rslt;
    }

    /**
     * Setting the web service operations.
     */
    private void setTheServices()   {

        // Starts at the top web service category with an empty parent name.
        setTheServices(
                factoryConfiguation.getWebServices(),
                "");

    }
    /**
     * Setting the web service operations.
     */
    private void setTheServices(WebServiceCategory iwsc, String parentCategory)   {

        String wsdlSuffix = ".wsdl";


        // Only web service objects among the category's direct contents are converted;
        // subcategories are handled by the recursion below.
        Iterator iter = iwsc.eContents().iterator();
        while (iter.hasNext()) {

            Object obj = iter.next();

            if (!(obj instanceof WebServiceImpl)) {

                continue;
            }

            WebServiceImpl webService = (WebServiceImpl)obj;


            String wsdlName = webService.getName();
            // The extension test ignores case and surrounding spaces, so "Orders" becomes
            // "Orders.wsdl" while "orders.WSDL" is kept unchanged.
            if (!wsdlName.toLowerCase().trim().endsWith(wsdlSuffix)) {

                wsdlName = wsdlName + wsdlSuffix;
            }

            Iterator iterOne = webService.getOperations().iterator();

            int cnt = 0;
            while (iterOne.hasNext()) {

                WebServiceOperationImpl operation =
                        ((WebServiceOperationImpl)iterOne.next());

                ProcessInvokeActivityDefinitionVO invokeActivityDefinitionClass =
                    new ProcessInvokeActivityDefinitionVO();

                // With a root directory the URL is root/serviceId/wsdlName, otherwise
                // serviceId/wsdlName; the three-argument conversion passes the root already
                // lower-cased and without its file or http prefix.
                if (wsdlRootDirectory != null) {

                    invokeActivityDefinitionClass.setServiceURL(
                            wsdlRootDirectory + "/" +
                            webService.getId() + "/" +
                            wsdlName);
                }
                else {

                    invokeActivityDefinitionClass.setServiceURL(
                        webService.getId() + "/" + wsdlName);
                }


                // Only the parent and current category names are joined, so a top-level category
                // "Root" gives ";Root" and its subcategory "Sub" gives "Root;Sub".
                invokeActivityDefinitionClass.setBaseOutputVariableName(
                        parentCategory + ";" + iwsc.getName());
                // The counter restarts for each web service, so positions count the operations
                // within one service from 0.
                invokeActivityDefinitionClass.setServicePosition(cnt++);
                invokeActivityDefinitionClass.setPort(operation.getPort());
                invokeActivityDefinitionClass.setBinding(operation.getBinding());
                invokeActivityDefinitionClass.setOperation(operation.getName());
                invokeActivityDefinitionClass.setEnabled(true);
                invokeActivityDefinitionClass.setId(operation.getId());
                invokeActivityDefinitionClass.setReturnClassName(operation.getOutputMessageName());

                theOperations.add(invokeActivityDefinitionClass);

            }
        }

        // Subcategories recurse with this category's name as their parent.
        iter = iwsc.getSubCategories().iterator();
        while (iter.hasNext()) {

            WebServiceCategory wsc = (WebServiceCategory)iter.next();

            setTheServices(wsc, iwsc.getName());
        }

        return;

    }

    /**
     * Setting the messages.
     */
    private void setTheMessages()   {

        // Event types become ASBO messages with length, default value and normalized type per
        // field.
        Iterator iter = factoryConfiguation.getEventTypes().eContents().iterator();
        while (iter.hasNext()) {

            EventTypeImpl eventType = (EventTypeImpl)iter.next();


            MessageDefinitionVO messageClass = new MessageDefinitionVO();
            getTheASBOMessages().add(messageClass);


            messageClass.setName(eventType.getName());
            messageClass.setAsboRecord(true);
            messageClass.setId(eventType.getId());

            Iterator iterOne = eventType.getFields().iterator();
            while (iterOne.hasNext()) {


                EventFieldImpl eventFieldType = (EventFieldImpl)iterOne.next();
                FieldDefinitionVO fieldClass = new FieldDefinitionVO();

                messageClass.addField(fieldClass);

                fieldClass.setName(eventFieldType.getName());
                fieldClass.setFldLength(eventFieldType.getLength());
                fieldClass.setDefaultValue(eventFieldType.getDefaultValue());

                fieldClass.setType(
                        getTheValidType(eventFieldType.getType().toString()));
            }

        }

        // Message types become GBO messages; their fields get only a name and a normalized type,
        // with no length or default value.
        iter = factoryConfiguation.getMessageTypes().eContents().iterator();
        while (iter.hasNext()) {

            MessageTypeImpl messageType = (MessageTypeImpl)iter.next();

            MessageDefinitionVO messageClass = new MessageDefinitionVO();
            getTheGBOMessages().add(messageClass);

            messageClass.setName(messageType.getName());
            messageClass.setId(messageType.getId());

            Iterator iterOne = messageType.getFields().iterator();
            while (iterOne.hasNext()) {

                MessageFieldImpl messageFieldType = (MessageFieldImpl)iterOne.next();
                FieldDefinitionVO fieldClass = new FieldDefinitionVO();

                messageClass.addField(fieldClass);

                fieldClass.setName(messageFieldType.getName());

                fieldClass.setType(
                        getTheValidType(messageFieldType.getType().toString()));
            }
        }
    }

    /**
     * Setting the field type.
     */
    private String getTheValidType(String type)   {

        // Any type not listed maps to "string", so "date" gives "string"; comparisons ignore case
        // and any type starting with "int" maps to "int", such as "integer" or "int32".
        String theType = "string";


        if(type.equalsIgnoreCase("string")) {

            theType = "string";
        }
        else if(type.toLowerCase().startsWith("int")) {

            theType = "int";
        }
        else if(type.equalsIgnoreCase("boolean")) {

            theType = "boolean";
        }
        else if(type.equalsIgnoreCase("float")) {

            theType = "float";
        }
        else if(type.equalsIgnoreCase("double")) {

            theType = "double";
        }
        else if(type.equalsIgnoreCase("long")) {

            theType = "long";
        }

        return theType;
    }


    /**
     * Must be called before convertDataToConfiguration, which reads the model from this string.
     */
    public void setTheConfigurationData(String data) {

        theConfigData = data;
    }


    public String getTheConfigurationData() {
        return theConfigData;
    }


    public ArrayList<MessageDefinitionVO> getTheASBOMessages() {
        return theASBOMessages;
    }

    public ArrayList<MessageDefinitionVO> getTheGBOMessages() {
        return theGBOMessages;
    }

    public ArrayList<ProcessInvokeActivityDefinitionVO> getTheOperations() {
        return theOperations;
    }

    public ArrayList<ProcessDefinitionVO> getTheProcesses() {
        return theProcesses;
    }

    /**
     * Returns the scratch list of the process currently being converted; it is null before
     * setTheProcesses runs.
     */
    public ArrayList<ProcessActivitiesVO> getTemporaryProcessNodeList() {
        return temporaryProcessNodeList;
    }

    /**
     * Clearing EMF references for processes.
     */
    private void clearActivityOfEMFObject(ProcessActivitiesVO vo)   {

        // Clears the model object of the activity, then walks the next activity, while bodies and
        // each case's body; the recursion goes one level deeper per chained activity.
        if (vo != null) {

            vo.setEmfObject(null);
            clearActivityOfEMFObject(vo.getNext());

            if (vo instanceof ProcessWhileStatementVO) {

                clearActivityOfEMFObject(
                        ((ProcessWhileStatementVO)vo).getFirstOperation());
            }
            else if (vo instanceof ProcessSwitchVO) {

                // Only the body chains of cases are walked here, since each case's own model
                // object is already cleared when its body is built.
                Iterator iter = ((ProcessSwitchVO)vo).getCases().iterator();
                while (iter.hasNext()) {
                    clearActivityOfEMFObject(
                            ((ProcessCaseStatementVO)iter.next()).getFirstOperation());
                }
            }
        }
    }

    /**
     *  Cleansing EMF  process activity objects.
     */
    private void clearProcessActivityEMFObject() {

        // Each process stores only its chain head, so walking from that head reaches every
        // activity in the chain, including nested bodies.
        Iterator iter = getTheProcesses().iterator();
        while (iter.hasNext()) {

            ProcessActivitiesVO[] activities =
                ((ProcessDefinitionVO)iter.next()).getActivities();
            for (int i = 0; i < activities.length; i++) {

                clearActivityOfEMFObject(activities[i]);
            }
        }
    }

    public ArrayList<FactoryNodeVO> getTheFactoryNodes() {
        return theFactoryNodes;
    }


    public void setTheFactoryNodes(ArrayList<FactoryNodeVO> theFactoryNodes) {
        this.theFactoryNodes = theFactoryNodes;
    }


    public Mapping getCurrentEndMessageMapping() {
        return currentEndMessageMapping;
    }


    /**
     * Set once per process flow in setTheProcesses, before its nodes are handled, and read by
     * addEndNode for the reply activity.
     */
    public void setCurrentEndMessageMapping(Mapping currentEndMessageMapping) {
        this.currentEndMessageMapping = currentEndMessageMapping;
    }
}
