/*
 * Builds sample process models by hand and passes them to BpelGenerationHelper.
 * getInterfaceMessages creates a request message with three fields and a response message with
 * one. testInterfaceCreation passes the request (index 0) and the response (index 1) to
 * getInterfaceDocumentContents and prints the document it returns. getActivities builds a six-case
 * switch followed by a reply. Each case is selected by comparing the RequestType field with a
 * literal and invokes a different operation, with assigns feeding number1 and number2 into that
 * operation's parameters. getURLList returns a one-entry list. getDefault keeps one shared
 * instance, but main works on a fresh instance instead.
 */
package com.ibm.frameworks.industrial.bpel.helper;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;

import java.io.Serializable;
import java.util.ArrayList;

public class PpwTesterClass
{
	/**
	 * Null until the first getDefault call; from then on every getDefault call returns this same
	 * object.
	 */
	private static PpwTesterClass defaultInstance = null;

	public static PpwTesterClass getDefault()
	{
		if (defaultInstance == null)
		{
			defaultInstance = new PpwTesterClass();
		}
		return defaultInstance;
	}

	public static void main(String args[])
	{
		PpwTesterClass bpelCreater = new PpwTesterClass();
		bpelCreater.testInterfaceCreation();
	}

	public void testInterfaceCreation()
	{
		ArrayList messages = getInterfaceMessages();
		// Depends on getInterfaceMessages returning the request at index 0 and the response at
		// index 1; the casts are needed because the list is raw.
		String sContents = BpelGenerationHelper.getDefault().getInterfaceDocumentContents("TestProjectTwo",(MessageDefinitionVO) messages
				.get(0), (MessageDefinitionVO) messages
				.get(1));
		System.out.println("Result.......... \n" + sContents);
	}

	/**
	 * Returns a new one-element list holding the location of the service description that the
	 * invoke activities in getActivities also use.
	 */
	public ArrayList getURLList()
	{
		ArrayList list = new ArrayList();
		list.add("http://localhost/test/SimpleMathFunctions.wsdl");
		return list;
	}

	/**
	 * Each call builds new message objects, so callers that call it separately do not share
	 * instances.
	 */
	public ArrayList<Serializable> getInterfaceMessages()
	{
		ArrayList messages = new ArrayList();
		MessageDefinitionVO message1 = new MessageDefinitionVO();
		MessageDefinitionVO message2 = new MessageDefinitionVO();
		message1.setName("operation1");
		message2.setName("operation1Response");
		// The three request fields are added below; the order they are added in is the field order
		// of the message.
		FieldDefinitionVO field = new FieldDefinitionVO();
		// The array is built around the field before its name and type are set; the later setters
		// still reach it through the same reference.
		message2.setFields(new FieldDefinitionVO[] { field });
		field.setName("result");
		field.setType("int");

		// The variable is reused, so each new field is added before its name and type are set. The
		// message holds the reference, so setting them afterwards still reaches the added field.
		field = new FieldDefinitionVO();
		message1.addField(field);
		field.setName("requestType");
		field.setType("string");
		field = new FieldDefinitionVO();
		message1.addField(field);
		field.setName("number1");
		field.setType("int");
		field = new FieldDefinitionVO();
		message1.addField(field);
		field.setName("number2");
		field.setType("int");

		messages.add(message1);
		messages.add(message2);
		return messages;
	}

	/**
	 * Returns exactly two activities, the switch and then the reply. The six case objects are
	 * created first and then filled by index 0 to 5. Each case's invoke gets an activity position
	 * equal to that index, so the add case sits at position 0 and the power case at position 5.
	 */
	public ProcessActivitiesVO[] getActivities()
	{
		ArrayList activities = new ArrayList();

		ProcessSwitchVO theSwitch = new ProcessSwitchVO();
		activities.add(theSwitch);
		// All six cases must exist before the index-based getCases().get(0) through get(5) calls
		// below, or those calls would fail.
		for(int intFor = 0;intFor<6;intFor++)
		{
			ProcessCaseStatementVO caseStatement = new ProcessCaseStatementVO();
			theSwitch.addCase(caseStatement);
		}

		// add case
		ProcessInvokeActivityVO invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("add2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(0);
		// The invoke becomes the case's first operation, and the case's condition is evaluated
		// through the macro class named on the next line.
		theSwitch.getCases().get(0).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(0).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		ArrayList conditionFields = new ArrayList();
		// The condition fields are stored in order: first a field name to read from the request,
		// then literal text whose double quotes are part of the stored value.
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		field.setFromText("\"add\"");
		conditionFields.add(field);
		theSwitch.getCases().get(0).setConditionFields(conditionFields);

		// The assign is linked to the invoke only through this constructor argument; it is not
		// added to the activities list here. It maps the request path /number1 to
		// parameters/number1 of the invoked operation.
		ProcessAssignActivityVO assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		// The second assign does the same for number2, so each case feeds both operands into its
		// operation.
		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		// end add case

		// subtract case
		invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("subtract2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(1);
		theSwitch.getCases().get(1).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(1).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionFields = new ArrayList();
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		// The literal is stored exactly as written, so the request's RequestType must carry this
		// same spelling for the case to apply.
		field.setFromText("\"substract\"");
		conditionFields.add(field);
		theSwitch.getCases().get(1).setConditionFields(conditionFields);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		//end subtract case

		//multiply case
		invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("multiple2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(2);
		theSwitch.getCases().get(2).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(2).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionFields = new ArrayList();
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		field.setFromText("\"multiple\"");
		conditionFields.add(field);
		theSwitch.getCases().get(2).setConditionFields(conditionFields);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		//end multiply case

		//start divide case
		invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("divide2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(3);
		theSwitch.getCases().get(3).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(3).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionFields = new ArrayList();
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		field.setFromText("\"divide\"");
		conditionFields.add(field);
		theSwitch.getCases().get(3).setConditionFields(conditionFields);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		//end divide case

		//remainder case
		invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("remainder2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(4);
		theSwitch.getCases().get(4).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(4).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionFields = new ArrayList();
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		field.setFromText("\"remainder\"");
		conditionFields.add(field);
		theSwitch.getCases().get(4).setConditionFields(conditionFields);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		//end remainder case

		//power case
		invokeActivity1 = new ProcessInvokeActivityVO(null);
		invokeActivity1.setBinding("SimpleMathFunctionsSoapBinding");
		invokeActivity1.setEnabled((short) 1);
		invokeActivity1.setOperation("power2Numbers");
		invokeActivity1.setPort("SimpleMathFunctions");
		invokeActivity1.setServiceURL("http://localhost/test/SimpleMathFunctions.wsdl");
		invokeActivity1.setActivityPosition(5);
		theSwitch.getCases().get(5).setFirstOperation(invokeActivity1);
		theSwitch.getCases().get(5).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase");
		conditionFields = new ArrayList();
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("RequestType");
		conditionFields.add(field);
		field = new FromFieldDefinitionVO();
		field.setFromText("\"power\"");
		conditionFields.add(field);
		theSwitch.getCases().get(5).setConditionFields(conditionFields);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number1");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number1");
		assignActivity.getFromFields().add(field);

		assignActivity = new ProcessAssignActivityVO(invokeActivity1);
		assignActivity.setToFieldName("parameters/number2");
		field = new FromFieldDefinitionVO();
		field.setFromFieldName("/number2");
		assignActivity.getFromFields().add(field);
		//end power case

		ReplyAssignActivityVO reply = new ReplyAssignActivityVO(null,(MessageDefinitionVO)getInterfaceMessages().get(1));
		// Added after the switch, so in the returned array the reply always comes second.
		activities.add(reply);

		// This assign is built on the reply, with the reply's Result field as its target.
		ProcessAssignActivityVO replyAssign = new ProcessAssignActivityVO(reply);
		replyAssign.setToFieldName("Result");

		field = new FromFieldDefinitionVO();
		// The source is fixed text, not a request field, so the reply's Result is always assigned
		// "35" whichever case ran.
		field.setFromText("35");
		replyAssign.getFromFields().add(field);

		// The typed array copy lets callers treat the switch and the reply as ProcessActivitiesVO
		// elements, in list order.
		return (ProcessActivitiesVO[]) activities.toArray(new ProcessActivitiesVO[activities.size()]);
	}
}
