/*
 * Builds a complete sample configuration in memory for a process point named AirBagStation and can
 * print it. getProcessPointDefinition is the root and calls the other builders. The process
 * definition holds a switch with six cases, each invoking one operation of a math web service,
 * followed by a reply activity. It also attaches a parent factory node, input and output ASBO
 * messages, default values and field mappings from ASBO fields to GBO fields. Every builder
 * creates new objects on each call, so repeated calls to getGBOMessages yield separate message
 * instances that share the same names. Queue connection settings are kept as strings with defaults
 * and can be read and replaced through accessors.
 */
package com.ibm.frameworks.industrial.eam.utils;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.util.ArrayList;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

public class EAMTesterClass {	
	/**
	 * Holds the instance that getDefault returns. It stays null until the first call to
	 * getDefault.
	 */
	private static EAMTesterClass idefault = null;
	private QueueConnectionFactory fac = null;
	private Queue queue = null;
	private QueueSession session = null;
	private QueueConnection con = null;	
	/**
	 * Default connection settings. They are plain strings that the setters below can replace.
	 */
	private String hostName = "localhost";
	private String channelName = "CHANNEL1";
	private String qmName = "TESTQM";
	private String queueName = "QIN";
	
	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call. The constructor does no setup, so the instance only carries the settings.
	 */
	public static EAMTesterClass getDefault() {
		if (idefault == null) {
			idefault = new EAMTesterClass();
		}
		return idefault;
	}

	/**
	 * Only constructs an instance and discards it. To build and print the sample tree, call
	 * testProcessPointCreation.
	 */
	public static void main(String[] args) {
		new EAMTesterClass();
	}

	/**
	 * Builds the whole process point tree and prints the toString output of the root object.
	 */
	public void testProcessPointCreation() {
		ProcessPointVO ppVO = getProcessPointDefinition();
		System.out.println("ProcessPointVO==>"+ppVO.toString());
	}
	
	/**
	 * Assembles the root object. Each part comes from a separate builder in this class.
	 */
	public ProcessPointVO getProcessPointDefinition() {
		ProcessPointVO ppVO = new ProcessPointVO();
		ppVO.setEnabled(true);
		ppVO.setProcessPointName("AirBagStation");
		ppVO.setProcessDefinition(getProcessDefinition());
		// Passes the half-built point to the node builder so that the node's process point array
		// holds this same object. This links the node and the point in both directions.
		ppVO.setParentFactoryNode(getParentFactoryNode(ppVO));
		ppVO.setSchedule(null);
		// Index 0 is the input message and index 1 the output message, following the insertion
		// order in getASBOMessages.
		ArrayList lst = getASBOMessages();
		ppVO.setInASBOMsg((MessageDefinitionVO)lst.get(0));
		ppVO.setOutASBOMsg((MessageDefinitionVO)lst.get(1));
		ppVO.setInDefaultValues(getInputDefaultValues());
		ppVO.setOutDefaultValues(getOutputDefaultValues());
		ppVO.setInASBOFieldMappings(getInMessageMappings());
		ppVO.setOutASBOFieldMappings(getOutMessageMappings());
		return ppVO;
	}
	
	/**
	 * Builds three mappings from ASBO input fields to GBO input fields (asborequestType,
	 * asbonumber1, asbonumber2 to the matching gbo names). In each mapping the first from value
	 * names the source field. The second carries an extra argument for the
	 * SimpleVariableConversion macro.
	 */
	public MessageMappingVO[] getInMessageMappings() {
		MessageMappingVO[] mappings = new MessageMappingVO[3];
		for (int i=0; i < mappings.length;i++) {
			mappings[i] = new MessageMappingVO();
		}
		mappings[0].setToFieldName("gborequestType");
		// getGBOMessages builds a new list on each call, so each mapping refers to its own
		// gboInMsg instance rather than a shared one.
		mappings[0].setGboMessage((MessageDefinitionVO)getGBOMessages().get(0));
		mappings[0].setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
		FromValueVO fromFieldDef = new FromValueVO();
		fromFieldDef.setFromFieldName("asborequestType");
		mappings[0].getFromValues().add(fromFieldDef);
		fromFieldDef = new FromValueVO();
		// The value is added to the list before it is configured. This works because the list
		// holds the reference, so the settings made below are visible through the mapping.
		mappings[0].getFromValues().add(fromFieldDef);
		fromFieldDef.setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.ReplaceSubString");
		// Gives the nested value its own list for its three arguments, which are read back by
		// index 0, 1 and 2 below. For the first mapping, this nested ReplaceSubString value takes
		// the place that a plain literal type text fills in the other two mappings.
		fromFieldDef.setFromValues(new ArrayList());
		for (int i = 0;i < 3;i++) {
			fromFieldDef.getFromValues().add(new FromValueVO());
		}
		((FromValueVO)fromFieldDef.getFromValues().get(0)).setFromText("\"stXXng\"");
		((FromValueVO)fromFieldDef.getFromValues().get(1)).setFromText("XX");
		((FromValueVO)fromFieldDef.getFromValues().get(2)).setFromText("ri");
		// Second mapping: copies asbonumber1 to gbonumber1, with the quoted text "integer" as the
		// conversion argument.
		mappings[1].setToFieldName("gbonumber1");
		mappings[1].setGboMessage((MessageDefinitionVO)getGBOMessages().get(0));
		mappings[1].setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
		fromFieldDef = new FromValueVO();
		fromFieldDef.setFromFieldName("asbonumber1");
		mappings[1].getFromValues().add(fromFieldDef);
		fromFieldDef = new FromValueVO();
		fromFieldDef.setFromText("\"integer\"");
		mappings[1].getFromValues().add(fromFieldDef);
		// Third mapping: same shape as the second, for asbonumber2 to gbonumber2.
		mappings[2].setToFieldName("gbonumber2");
		mappings[2].setGboMessage((MessageDefinitionVO)getGBOMessages().get(0));
		mappings[2].setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
		fromFieldDef = new FromValueVO();
		fromFieldDef.setFromFieldName("asbonumber2");
		mappings[2].getFromValues().add(fromFieldDef);
		fromFieldDef = new FromValueVO();
		fromFieldDef.setFromText("\"integer\"");
		mappings[2].getFromValues().add(fromFieldDef);
		
		return mappings;
	}
	
	/**
	 * Builds the single mapping for the reply direction, from gboresult in the GBO output message
	 * to asboresult. The argument is the same quoted "integer" text used for the input mappings.
	 */
	public MessageMappingVO[] getOutMessageMappings() {
		MessageMappingVO[] mappings = new MessageMappingVO[1];
		for (int i=0; i < mappings.length;i++) {
			mappings[i] = new MessageMappingVO();
		}
		mappings[0].setToFieldName("asboresult");
		// Index 1 of the GBO list is gboOutMsg, the message that declares gboresult.
		mappings[0].setGboMessage((MessageDefinitionVO)getGBOMessages().get(1));
		mappings[0].setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
		FromValueVO fromFieldDef = new FromValueVO();
		fromFieldDef.setFromFieldName("gboresult");
		mappings[0].getFromValues().add(fromFieldDef);
		fromFieldDef = new FromValueVO();
		fromFieldDef.setFromText("\"integer\"");
		mappings[0].getFromValues().add(fromFieldDef);
		
		return mappings;
	}
	
	/**
	 * Supplies defaults for two of the three ASBO input fields; asbonumber2 gets none. Each value
	 * is stored as a string together with a type name, for example "5" with type "integer".
	 */
	public AsboDefaultValue[] getInputDefaultValues() {
		AsboDefaultValue[] vles = new AsboDefaultValue[2];
		vles[0] = new AsboDefaultValue();
		vles[1] = new AsboDefaultValue();
		vles[0].setFieldName("asborequestType");
		vles[0].setFieldType("string");
		// The text "add" is also the literal that case 0 of the switch in getActivities compares
		// against.
		vles[0].setFieldValue("add");		
		vles[1].setFieldName("asbonumber1");
		vles[1].setFieldType("integer");
		vles[1].setFieldValue("5");		
		return vles;
	}
	
	/**
	 * Supplies one default, the string "28" typed as integer, for the single field of the ASBO
	 * output message.
	 */
	public AsboDefaultValue[] getOutputDefaultValues() {
		AsboDefaultValue[] vles = new AsboDefaultValue[1];
		vles[0] = new AsboDefaultValue();
		vles[0].setFieldName("asboresult");
		vles[0].setFieldType("integer");
		vles[0].setFieldValue("28");		
		return vles;
	}
	
	/**
	 * A parent node of null makes this node a root. Its only process point is the one passed in,
	 * and it has no children or previous sequence node.
	 */
	public FactoryNodeVO getParentFactoryNode(ProcessPointVO ppVO) {
		FactoryNodeVO fnVO = new FactoryNodeVO();
		fnVO.setName("Line One");
		fnVO.setParentNode(null);
		fnVO.setProcessPoints(new ProcessPointVO[] { ppVO });
		fnVO.setChildrenNodes(null);
		fnVO.setPreviousSequenceFlowNode(null);
		fnVO.setVersionLevel("1.0");
		fnVO.setVersionName("CAMMDemo");
		return fnVO;
	}
	
	/**
	 * Builds the activities first, then takes index 0 (gboInMsg) as the input message and index 1
	 * (gboOutMsg) as the output message from a fresh GBO list.
	 */
	public ProcessDefinitionVO getProcessDefinition() {
		ProcessDefinitionVO pdVO = new ProcessDefinitionVO();		
		pdVO.setActivities(getActivities());
		pdVO.setDisplayName("Simple Math");
		pdVO.setEnabled(true);
		pdVO.setName("SimpleMath");
			
		ArrayList lst = getGBOMessages();
		pdVO.setInputMessage((MessageDefinitionVO)lst.get(0));
		pdVO.setOutputMessage((MessageDefinitionVO)lst.get(1));
		return pdVO;
	}
	
	/**
	 * Returns a one-element list holding the same WSDL location that each invoke activity in
	 * getActivities uses as its service URL.
	 */
	public ArrayList getURLList() {
		ArrayList list = new ArrayList();
		list.add("http://localhost/test/SimpleMathFunctions.wsdl");
		return list;
	}
	
	/**
	 * Builds the ASBO input message with three fields and the output message with one, returned in
	 * the order input then output. The output fields are set as a one-element array, while the
	 * input fields are appended one at a time with addField.
	 */
	public ArrayList getASBOMessages() {
		ArrayList list = new ArrayList();
		MessageDefinitionVO inMsg = new MessageDefinitionVO();
		MessageDefinitionVO outMsg = new MessageDefinitionVO();
		inMsg.setName("asboInMsg");
		outMsg.setName("asboOutMsg");
		FieldDefinitionVO fieldVO = new FieldDefinitionVO();
		outMsg.setFields(new FieldDefinitionVO[] {fieldVO});
		// Name and type are set after the field is attached. The message holds the same object, so
		// it sees these values.
		fieldVO.setName("asboresult");
		fieldVO.setType("integer");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("asborequestType");
		fieldVO.setType("string");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("asbonumber1");
		fieldVO.setType("integer");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("asbonumber2");
		fieldVO.setType("integer");
		list.add(inMsg);
		list.add(outMsg);
		return list;
	}

	/**
	 * Same shape as getASBOMessages with gbo names. These names are the targets of
	 * getInMessageMappings and the source of getOutMessageMappings.
	 */
	public ArrayList getGBOMessages() {
		ArrayList list = new ArrayList();
		MessageDefinitionVO inMsg = new MessageDefinitionVO();
		MessageDefinitionVO outMsg = new MessageDefinitionVO();
		inMsg.setName("gboInMsg");
		outMsg.setName("gboOutMsg");
		FieldDefinitionVO fieldVO = new FieldDefinitionVO();
		outMsg.setFields(new FieldDefinitionVO[] {fieldVO});
		fieldVO.setName("gboresult");
		fieldVO.setType("integer");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("gborequestType");
		fieldVO.setType("string");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("gbonumber1");
		fieldVO.setType("integer");
		
		fieldVO = new FieldDefinitionVO();
		inMsg.addField(fieldVO);
		fieldVO.setName("gbonumber2");
		fieldVO.setType("integer");
		list.add(inMsg);
		list.add(outMsg);
		return list;
	}
	
	/**
	 * Returns two top-level activities in order: a switch, then a reply. Each case i from 0 to 5
	 * gets an invoke activity at position i, a condition comparing the field RequestType with one
	 * literal, and two assign activities. The assign activities copy /number1 and /number2 into
	 * parameters/number1 and parameters/number2.
	 */
	public ProcessActivitiesVO[] getActivities() {
		ArrayList list = new ArrayList();
		ProcessSwitchVO aSwitch = new ProcessSwitchVO();
		list.add(aSwitch);
		// All six cases must exist first, because each block below fetches its case by index 0
		// through 5.
		for (int i=0;i < 6;i++) {
			aSwitch.addCase(new ProcessCaseStatementVO());
		}
		ProcessInvokeActivityVO anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("add2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		// The activity position matches the index of the case it starts.
		anActivity.setActivityPosition(0);
		((ProcessCaseStatementVO)aSwitch.getCases().get(0)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(0)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		// Each condition list holds two entries in order: the field name to test, then the quoted
		// literal it is compared with under the StringEqualIgnoreCase macro.
		ArrayList conditionList = new ArrayList();
		FromFieldDefinitionVO fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"add\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(0)).setConditionFields(conditionList);
		// The assign activity is tied to its invoke activity only through this constructor
		// argument. The local variable is reused right after, and nothing else here stores the
		// assign activity.
		ProcessAssignActivityVO assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		
		// Case 1 repeats the case 0 pattern for subtract2Numbers at position 1, matched against
		// the literal "substract".
		anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("subtract2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		anActivity.setActivityPosition(1);
		((ProcessCaseStatementVO)aSwitch.getCases().get(1)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(1)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionList = new ArrayList();
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"substract\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(1)).setConditionFields(conditionList);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		// Case 2 uses multiple2Numbers at position 2, matched against "multiple".
		anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("multiple2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		anActivity.setActivityPosition(2);
		((ProcessCaseStatementVO)aSwitch.getCases().get(2)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(2)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionList = new ArrayList();
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"multiple\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(2)).setConditionFields(conditionList);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		
		// Case 3 uses divide2Numbers at position 3, matched against "divide".
		anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("divide2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		anActivity.setActivityPosition(3);
		((ProcessCaseStatementVO)aSwitch.getCases().get(3)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(3)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionList = new ArrayList();
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"divide\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(3)).setConditionFields(conditionList);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		// Case 4 uses remainder2Numbers at position 4, matched against "remainder".
		anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("remainder2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		anActivity.setActivityPosition(4);
		((ProcessCaseStatementVO)aSwitch.getCases().get(4)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(4)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionList = new ArrayList();
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"remainder\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(4)).setConditionFields(conditionList);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		
		// Case 5 uses power2Numbers at position 5, matched against "power".
		anActivity = new ProcessInvokeActivityVO(null);
		anActivity.setBinding("SimpleMathFunctionsSoapBinding");
		anActivity.setEnabled(true);
		anActivity.setOperation("power2Numbers");
		anActivity.setPort("SimpleMathFunctions");
		anActivity.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		anActivity.setActivityPosition(5);
		((ProcessCaseStatementVO)aSwitch.getCases().get(5)).setFirstOperation(anActivity);
		((ProcessCaseStatementVO)aSwitch.getCases().get(5)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionList = new ArrayList();
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("RequestType");
		conditionList.add(fromFieldDef);
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("\"power\"");
		conditionList.add(fromFieldDef);
		((ProcessCaseStatementVO)aSwitch.getCases().get(5)).setConditionFields(conditionList);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number1");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number1");
		assignActivity.getFromFields().add(fromFieldDef);
		assignActivity =  new ProcessAssignActivityVO(anActivity);
		assignActivity.setToFieldName("parameters/number2");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromFieldName("/number2");
		assignActivity.getFromFields().add(fromFieldDef);
		// The reply uses a fresh gboOutMsg from index 1. It is added after the switch, so the
		// switch comes first in the list.
		ReplyAssignActivityVO replyActivity = new ReplyAssignActivityVO(null, (MessageDefinitionVO)getGBOMessages().get(1));
		list.add(replyActivity);
		// Sets Result from the constant text 35. Unlike the literals above, this text has no
		// surrounding quotes.
		assignActivity = new ProcessAssignActivityVO(replyActivity);
		assignActivity.setToFieldName("Result");
		fromFieldDef = new FromFieldDefinitionVO();
		fromFieldDef.setFromText("35");
		assignActivity.getFromFields().add(fromFieldDef);
		// Sizing the target array to the list size gives a ProcessActivitiesVO array of length 2
		// with the switch first.
		return (ProcessActivitiesVO[]) list.toArray(new ProcessActivitiesVO[list.size()]);
	}

	public String getChannelName() {
		return channelName;
	}

	/**
	 * The setters only replace the stored strings, and nothing else in this class reads them.
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getQmName() {
		return qmName;
	}

	public void setQmName(String qmName) {
		this.qmName = qmName;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
}
