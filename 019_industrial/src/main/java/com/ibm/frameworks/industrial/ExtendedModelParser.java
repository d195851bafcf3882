/*
 * Rebuilds a ConfigurationData from its XML export by walking the DOM with the small child,
 * children, text and number helpers. importConfigurationModel reads in a fixed order: ASBO and GBO
 * messages, web services, processes, then the tree of factory nodes. The order matters because
 * later parts look up earlier ones: process messages by name among the GBO messages, and process
 * points by process name and by message id. Within one process, invoke activities and the sources
 * that name them by id are gathered in the two instance maps, which process clears at its start
 * and resolves at its end, so an instance reads one process at a time. Sequence-flow links between
 * nodes are set in a second pass, once every node is known.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ContainerStatementVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.LoggerActivityVO;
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
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a configuration in the XML form ConfigurationData.toXMLFormat writes (the export of the
 * extended model) back into a ConfigurationData. References are written there as numbers (message,
 * activity and node ids) or as the process name; they are resolved against the objects read.
 */
public class ExtendedModelParser {

	/** Invoke activities of the process being read, by their numeric id. */
	private Map<Long, ProcessInvokeActivityVO> invokes = new HashMap<Long, ProcessInvokeActivityVO>();
	/** Condition and assignment sources that name an invoke activity, resolved after the process. */
	private Map<FromFieldDefinitionVO, Long> pendingSources = new HashMap<FromFieldDefinitionVO, Long>();

	/**
	 * A missing section reads as an empty list, because children returns none for a null element.
	 */
	public ConfigurationData importConfigurationModel(String configData) throws CommandExtendException {
		Element root = parse(configData);
		ConfigurationData cd = new ConfigurationData();
		cd.setVersionName(text(root, "versionName"));
		cd.setVersionLevel(text(root, "versionLevel"));
		for (Element e : children(child(root, "asbomessages"), "messageDefinition")) {
			MessageDefinitionVO msg = message(e);
			// Only messages under asbomessages get the ASBO record flag; GBO messages keep the
			// default.
			msg.setAsboRecord(true);
			cd.getAsbomessages().add(msg);
		}
		for (Element e : children(child(root, "gbomessages"), "messageDefinition")) {
			cd.getGbomessages().add(message(e));
		}
		ArrayList<ProcessInvokeActivityDefinitionVO> services = new ArrayList<ProcessInvokeActivityDefinitionVO>();
		for (Element e : children(child(root, "webServices"), "webService")) {
			ProcessInvokeActivityDefinitionVO service = new ProcessInvokeActivityDefinitionVO();
			// A webService element holds its data either in an invokeActivity child or directly on
			// itself, and both forms are read the same way.
			Element invoke = child(e, "invokeActivity");
			invokeFields(invoke == null ? e : invoke, service);
			services.add(service);
		}
		cd.setWebServices(services);
		ArrayList<ProcessDefinitionVO> processes = new ArrayList<ProcessDefinitionVO>();
		// Processes must be read after the GBO messages, since process resolves its input and
		// output messages against them.
		for (Element e : children(child(root, "processes"), "processDefinition")) {
			processes.add(process(e, cd));
		}
		cd.setProcesses(processes);
		// node fills byId and elements for nested and top-level nodes alike, so the pass below can
		// link a node to one that appears later in the document.
		ArrayList<FactoryNodeVO> nodes = new ArrayList<FactoryNodeVO>();
		Map<Long, FactoryNodeVO> byId = new HashMap<Long, FactoryNodeVO>();
		Map<FactoryNodeVO, Element> elements = new HashMap<FactoryNodeVO, Element>();
		for (Element e : children(child(root, "treeNodes"), "factoryNode")) {
			nodes.add(node(e, null, cd, byId, elements));
		}
		// A sequence-flow id that matches no key in byId is skipped; for example, next id 7 with
		// no node of id 7 adds nothing.
		for (Map.Entry<FactoryNodeVO, Element> each : elements.entrySet()) {
			for (Element id : children(child(each.getValue(), "previousSequenceFlowNodes"), "previousSequenceFlowNode")) {
				FactoryNodeVO other = byId.get(number(id.getTextContent()));
				if (other != null) each.getKey().addAPreviousSequenceFlowNode(other);
			}
			for (Element id : children(child(each.getValue(), "nextSequenceFlowNodes"), "nextSequenceFlowNode")) {
				FactoryNodeVO other = byId.get(number(id.getTextContent()));
				if (other != null) each.getKey().addANextSequenceFlowNode(other);
			}
		}
		cd.setTreeNodes(nodes);
		return cd;
	}

	/**
	 * Each process is read with its own activity tree and resolved before the next one starts,
	 * since the instance maps hold one process at a time.
	 */
	private ProcessDefinitionVO process(Element e, ConfigurationData cd) {
		ProcessDefinitionVO process = new ProcessDefinitionVO();
		process.setName(text(e, "name"));
		process.setDisplayName(text(e, "displayName"));
		process.setProcessId(text(e, "processId"));
		process.setEnabled(Boolean.parseBoolean(text(e, "enabled")));
		process.setTransactional(Boolean.parseBoolean(text(e, "transactional")));
		// When a GBO message of the same name exists, the process shares that object; otherwise it
		// keeps a new copy read from the element.
		process.setInputMessage(knownMessage(child(child(e, "inputMessage"), "messageDefinition"), cd.getGbomessages()));
		process.setOutputMessage(knownMessage(child(child(e, "outputMessage"), "messageDefinition"), cd.getGbomessages()));
		// Without clearing, a source could bind to an invoke of the previously read process.
		invokes.clear();
		pendingSources.clear();
		ArrayList<ProcessActivitiesVO> activities = new ArrayList<ProcessActivitiesVO>();
		Element list = child(e, "activities");
		// Each element child of activities starts its own chain, and its tag name picks the kind
		// of activity.
		for (Element a : children(list, null)) {
			activities.add(activity(a, null, process));
		}
		// This runs only after the whole tree is read, so a source may name an invoke that appears
		// after it; an id with no invoke sets null.
		for (Map.Entry<FromFieldDefinitionVO, Long> each : pendingSources.entrySet()) {
			each.getKey().setFromInvokeActivity(invokes.get(each.getValue()));
		}
		process.setActivities(activities.toArray(new ProcessActivitiesVO[activities.size()]));
		return process;
	}

	/** One activity and, through nextOperation, the chain after it. */
	private ProcessActivitiesVO activity(Element e, ProcessActivitiesVO parent, ProcessDefinitionVO process) {
		// operationType only matters for plain invoke elements: "reply" and "log" choose the
		// subclasses, and anything else, including a missing value, gives a plain invoke.
		String name = e.getTagName();
		String type = text(e, "operationType");
		ProcessActivitiesVO vo;
		if (name.equals("switchActivity")) {
			ProcessSwitchVO aSwitch = new ProcessSwitchVO();
			for (Element c : children(child(e, "cases"), "caseActivity")) {
				// The cast holds because only caseActivity elements reach this call, and activity
				// turns those into case statements.
				aSwitch.addCase((ProcessCaseStatementVO)activity(c, aSwitch, process));
			}
			vo = aSwitch;
		} else if (name.equals("caseActivity")) {
			ProcessCaseStatementVO aCase = new ProcessCaseStatementVO();
			aCase.setOtherwiseStatement(Boolean.parseBoolean(text(e, "isOtherwiseStatement")));
			vo = container(e, aCase, process);
		} else if (name.equals("whileActivity")) {
			ProcessWhileStatementVO aWhile = new ProcessWhileStatementVO();
			aWhile.setLoopCounterName(text(e, "loopCounterName"));
			vo = container(e, aWhile, process);
		} else {
			ProcessInvokeActivityVO invoke;
			if ("reply".equals(type)) {
				// The output message used here is the one process set before reading any activity.
				invoke = new ReplyAssignActivityVO(parent, process.getOutputMessage());
				// the reply's own error assignments are among the assignments read below
				invoke.getAssignmentStatements().clear();
			} else if ("log".equals(type)) {
				invoke = new LoggerActivityVO(parent);
			} else {
				invoke = new ProcessInvokeActivityVO(parent);
			}
			invokeFields(e, invoke);
			vo = invoke;
		}
		// This is set again after construction so containers, which are built without a parent,
		// also get one.
		vo.setParentActivity(parent);
		vo.setDisplayName(text(e, "displayName"));
		vo.setId(text(e, "id"));
		vo.setParentId(text(e, "parentId"));
		// Containers keep whatever enabled state their class starts with; only invoke-type
		// activities read it from the XML.
		if (!name.equals("caseActivity") && !name.equals("whileActivity") && !name.equals("switchActivity")) {
			vo.setEnabled(Boolean.parseBoolean(text(e, "enabled")));
		}
		if (vo instanceof ProcessInvokeActivityVO) {
			// Keyed by the numeric id, which is what pendingSources values are looked up by at the
			// end of process.
			invokes.put(vo.getTheIDAsInt(), (ProcessInvokeActivityVO)vo);
		}
		// The following activity is read recursively with the same parent, so recursion depth
		// grows with the chain length; only the first element child of nextOperation is used.
		Element next = child(e, "nextOperation");
		if (next != null && !children(next, null).isEmpty()) {
			ProcessActivitiesVO nextVO = activity(children(next, null).get(0), parent, process);
			vo.setChildren(nextVO);
			nextVO.setPrevious(vo);
		}
		return vo;
	}

	/**
	 * Reads the condition sources and the body of a case or loop; the body's first activity gets
	 * the container as parent, and later body steps follow through nextOperation.
	 */
	private ProcessActivitiesVO container(Element e, ContainerStatementVO vo, ProcessDefinitionVO process) {
		vo.setMacroClassName(text(e, "macroClassName"));
		ArrayList<FromFieldDefinitionVO> conditions = new ArrayList<FromFieldDefinitionVO>();
		for (Element c : children(child(e, "conditionFields"), "fromFieldDefinition")) {
			conditions.add(fromField(c));
		}
		vo.setConditionFields(conditions);
		Element first = child(e, "firstOperation");
		if (first != null && !children(first, null).isEmpty()) {
			vo.setFirstOperation(activity(children(first, null).get(0), vo, process));
		}
		return vo;
	}

	/**
	 * Shared by process activities and the web service catalog; each assignActivity is handed to
	 * assignment with vo, and the returned value is not kept here.
	 */
	private void invokeFields(Element e, ProcessInvokeActivityVO vo) {
		vo.setDisplayName(text(e, "displayName"));
		vo.setId(text(e, "id"));
		vo.setEnabled(Boolean.parseBoolean(text(e, "enabled")));
		vo.setServiceURL(text(e, "serviceURL"));
		vo.setPort(text(e, "port"));
		vo.setBinding(text(e, "binding"));
		vo.setOperation(text(e, "operation"));
		vo.setReturnClassName(text(e, "returnClassName"));
		vo.setWebserviceId(text(e, "webserviceId"));
		vo.setCopyOutputAsGlobalVariable(Boolean.parseBoolean(text(e, "copyOutputAsGlobalVariable")));
		for (Element a : children(child(e, "assignmentStatements"), "assignActivity")) {
			assignment(a, vo);
		}
	}

	/** An assignActivity element; with an invoke the assignment is added to its statements. */
	ProcessAssignActivityVO assignment(Element e, ProcessInvokeActivityVO invoke) {
		ProcessAssignActivityVO vo = new ProcessAssignActivityVO(invoke);
		vo.setToFieldName(text(e, "toFieldName"));
		vo.setPartName(text(e, "partName"));
		vo.setMacroClassName(text(e, "macroClassName"));
		// Reading a source may queue an invoke reference in this reader, to be resolved later by
		// process or resolveSources.
		for (Element f : children(child(e, "fromFields"), "fromFieldDefinition")) {
			vo.getFromFields().add(fromField(f));
		}
		return vo;
	}

	private FromFieldDefinitionVO fromField(Element e) {
		FromFieldDefinitionVO vo = new FromFieldDefinitionVO();
		vo.setFromFieldName(text(e, "fromFieldName"));
		vo.setPartName(text(e, "partName"));
		vo.setMacroName(text(e, "macroClassName"));
		vo.setFromText(text(e, "fromText"));
		// A missing or non-numeric id gives -1, meaning no reference; the text "12" queues the
		// source for invoke 12.
		long invokeId = number(text(e, "fromInvokeActivityId"));
		if (invokeId != -1) {
			pendingSources.put(vo, invokeId);
		}
		// Nested sources are read recursively and linked back to this one, and each can carry an
		// invoke reference of its own.
		for (Element f : children(child(e, "fromValues"), "fromFieldDefinition")) {
			FromFieldDefinitionVO value = fromField(f);
			value.setParentFromDefinition(vo);
			vo.getFromValues().add(value);
		}
		return vo;
	}

	/** Resolves the references of the sources read so far against the invoke activities given. */
	void resolveSources(Map<Long, ProcessInvokeActivityVO> known) {
		// Unlike process, the caller supplies the map here, for sources read outside a full
		// import; ids not found set null.
		for (Map.Entry<FromFieldDefinitionVO, Long> each : pendingSources.entrySet()) {
			each.getKey().setFromInvokeActivity(known.get(each.getValue()));
		}
	}

	/**
	 * Registers the node in byId under its numeric id and keeps its element for the sequence-flow
	 * pass; a repeated id replaces the earlier node in byId, and a missing id is stored under -1.
	 */
	private FactoryNodeVO node(Element e, FactoryNodeVO parent, ConfigurationData cd, Map<Long, FactoryNodeVO> byId, Map<FactoryNodeVO, Element> elements) {
		FactoryNodeVO node = new FactoryNodeVO();
		node.setName(text(e, "name"));
		node.setVersionName(text(e, "versionName"));
		node.setVersionLevel(text(e, "versionLevel"));
		node.setTheID(text(e, "id"));
		node.setExternalID(text(e, "externalID"));
		node.setParentNode(parent);
		byId.put(number(text(e, "id")), node);
		elements.put(node, e);
		List<Element> attributes = children(child(e, "attributes"), "attribute");
		// With no attribute elements setTheAttributes is never called; otherwise each row is
		// {name, value}, so two attributes give a 2-by-2 array.
		if (!attributes.isEmpty()) {
			String[][] values = new String[attributes.size()][];
			for (int i = 0; i < values.length; i++) {
				values[i] = new String[] {text(attributes.get(i), "name"), text(attributes.get(i), "value")};
			}
			node.setTheAttributes(values);
		}
		// An absent processPoints element leaves the node's points untouched, while an empty one
		// sets a zero-length array.
		if (child(e, "processPoints") != null) {
			ArrayList<ProcessPointVO> points = new ArrayList<ProcessPointVO>();
			for (Element p : children(child(e, "processPoints"), "processPoint")) {
				ProcessPointVO point = processPoint(p, cd);
				point.setParentFactoryNode(node);
				points.add(point);
			}
			node.setProcessPoints(points.toArray(new ProcessPointVO[points.size()]));
		}
		// Each child sits in a childFlowNode wrapper; a wrapper without a factoryNode is ignored.
		for (Element c : children(child(e, "childFlowNodes"), "childFlowNode")) {
			Element childNode = child(c, "factoryNode");
			if (childNode != null) {
				node.addAChildNode(node(childNode, node, cd, byId, elements));
			}
		}
		return node;
	}

	private ProcessPointVO processPoint(Element e, ConfigurationData cd) {
		ProcessPointVO point = new ProcessPointVO();
		point.setProcessPointName(text(e, "name"));
		point.setSuffix(text(e, "suffix"));
		point.setProcessPointId(text(e, "id"));
		point.setEnabled(Boolean.parseBoolean(text(e, "enabled")));
		point.setInputFormatType(text(e, "inputFormatType"));
		point.setOutputFormatType(text(e, "outputFormatType"));
		String processName = text(e, "processDefinitionID");
		// Names are compared exactly, case included, and the loop does not stop at a match, so
		// with duplicate names the last process wins.
		for (ProcessDefinitionVO process : cd.getProcesses()) {
			if (process.getName() != null && process.getName().equals(processName)) {
				point.setProcessDefinition(process);
			}
		}
		// Messages are looked up among the ASBO messages only, and a missing id yields null.
		point.setInASBOMsg(messageById(cd.getAsbomessages(), number(text(e, "inASBOMsgID"))));
		point.setOutASBOMsg(messageById(cd.getAsbomessages(), number(text(e, "outASBOMsgID"))));
		point.setInDefaultValues(defaults(child(e, "inDefaultValues")));
		point.setOutDefaultValues(defaults(child(e, "outDefaultValues")));
		// With no gboMsg given, each mapping finds its GBO message through toGboMsgId; no mappings
		// give a zero-length array.
		point.setInASBOFieldMappings(mappings(child(e, "inASBOFieldMappings"), null, cd).toArray(new MessageMappingVO[0]));
		point.setOutASBOFieldMappings(mappings(child(e, "outASBOFieldMappings"), null, cd).toArray(new MessageMappingVO[0]));
		return point;
	}

	/**
	 * A missing element gives a zero-length array, not null.
	 */
	private AsboDefaultValue[] defaults(Element e) {
		List<Element> list = children(e, "defaultValue");
		AsboDefaultValue[] values = new AsboDefaultValue[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = new AsboDefaultValue();
			values[i].setFieldName(text(list.get(i), "fieldName"));
			values[i].setFieldType(text(list.get(i), "fieldType"));
			values[i].setFieldValue(text(list.get(i), "fieldValue"));
		}
		return values;
	}

	/**
	 * The messageMapping elements under e. Their GBO message is gboMsg when given, else the GBO
	 * message of the configuration with the id the mapping names.
	 */
	static ArrayList<MessageMappingVO> mappings(Element e, MessageDefinitionVO gboMsg, ConfigurationData cd) {
		ArrayList<MessageMappingVO> list = new ArrayList<MessageMappingVO>();
		for (Element m : children(e, "messageMapping")) {
			MessageMappingVO mapping = new MessageMappingVO();
			mapping.setToFieldName(text(m, "toFieldName"));
			mapping.setMacroName(text(m, "macroName"));
			// With neither gboMsg nor cd, the GBO message is null.
			mapping.setGboMessage(gboMsg != null ? gboMsg
					: cd == null ? null : messageById(cd.getGbomessages(), number(text(m, "toGboMsgId"))));
			for (Element f : children(child(m, "fromValues"), "fromValue")) {
				mapping.getFromValues().add(fromValue(f, null));
			}
			list.add(mapping);
		}
		return list;
	}

	/**
	 * Nested values sit under fromFields but are named fromValue, and each one gets this value as
	 * its parent; top-level values have a null parent.
	 */
	private static FromValueVO fromValue(Element e, FromValueVO parent) {
		FromValueVO vo = new FromValueVO();
		vo.setFromFieldName(text(e, "fromFieldName"));
		vo.setFromText(text(e, "fromText"));
		vo.setMacroName(text(e, "macroName"));
		vo.setParentFromVO(parent);
		for (Element f : children(child(e, "fromFields"), "fromValue")) {
			vo.getFromValues().add(fromValue(f, vo));
		}
		return vo;
	}

	private static MessageDefinitionVO message(Element e) {
		MessageDefinitionVO msg = new MessageDefinitionVO();
		msg.setName(text(e, "name"));
		msg.setId(text(e, "messageId"));
		for (Element f : children(child(e, "fields"), "fieldDefinition")) {
			FieldDefinitionVO field = new FieldDefinitionVO();
			field.setName(text(f, "name"));
			field.setType(text(f, "type"));
			field.setNameSpace(text(f, "nameSpace"));
			// A missing or non-numeric length becomes -1 and "20" becomes 20; values outside the
			// int range wrap under the cast.
			field.setFldLength((int)number(text(f, "fieldLength")));
			field.setDefaultValue(text(f, "defaultValue"));
			msg.addField(field);
		}
		return msg;
	}

	/** The message of the list with the name of the message element, else the message read. */
	private static MessageDefinitionVO knownMessage(Element e, List<MessageDefinitionVO> known) {
		if (e == null) {
			return null;
		}
		MessageDefinitionVO msg = message(e);
		for (MessageDefinitionVO each : known) {
			// Names match ignoring case; a message read without a name matches nothing and is
			// returned as read.
			if (each.getName() != null && each.getName().equalsIgnoreCase(msg.getName())) {
				return each;
			}
		}
		return msg;
	}

	private static MessageDefinitionVO messageById(List<MessageDefinitionVO> list, long id) {
		for (MessageDefinitionVO each : list) {
			// The -1 that number gives for a missing or bad id never matches, not even a message
			// whose numeric id is -1.
			if (id != -1 && each.getTheIDAsInt() == id) {
				return each;
			}
		}
		return null;
	}

	/** Parses the XML text; external entities are not resolved. */
	static Element parse(String data) throws CommandExtendException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Refusing any DOCTYPE keeps the parser from loading DTDs or expanding entities
			// defined in the input.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(data.getBytes("UTF-8")));
			return doc.getDocumentElement();
		} catch (Exception e) {
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2279", null);
			throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC2279", str, e);
		}
	}

	/** The first child element of e with the name, or null (also for a null e). */
	static Element child(Element e, String name) {
		List<Element> list = children(e, name);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The child elements of e with the name (all of them for a null name); none for a null e. */
	static List<Element> children(Element e, String name) {
		List<Element> list = new ArrayList<Element>();
		if (e != null) {
			// Only direct children are scanned, so same-named elements deeper down are not found;
			// text and comment nodes are skipped.
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && (name == null || ((Element)n).getTagName().equals(name))) {
					list.add((Element)n);
				}
			}
		}
		return list;
	}

	/** The trimmed text of the child element; the text "null" the export writes for null is null. */
	static String text(Element e, String name) {
		Element c = child(e, name);
		if (c == null) {
			return null;
		}
		// getTextContent joins all text below the child, so an element with children yields their
		// text run together.
		String s = c.getTextContent().trim();
		// For example, "  null " trims to "null" and reads as null.
		return s.equals("null") ? null : s;
	}

	/** The number in the text, -1 when there is none. */
	static long number(String s) {
		try {
			// A null string throws inside the try and, like any unparsable text, gives -1; " 42 "
			// gives 42.
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
