/*
 * Turns assignment XML for one activity into ProcessAssignActivityVO objects and links their
 * sources to invoke activities of an existing process. Callers set the configuration and the
 * process name first. parseDocument then reads the assignments with an ExtendedModelParser,
 * gathers every invoke of the named process with collectInvokes, and hands that map to the
 * reader's resolveSources. The results are fetched afterwards with getAssignmentArray.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.process.vo.ContainerStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Reads the assignments of one activity of a process (assignActivity elements, as
 * ProcessAssignActivityVO.toXMLFormat writes them, under one enclosing element). A source that
 * names an invoke activity by id is linked to that activity of the process.
 */
public class ProcessMessageMappingParser {

	private ConfigurationData configData = null;
	private String processName = null;
	private ArrayList<ProcessAssignActivityVO> assignmentArray = new ArrayList<ProcessAssignActivityVO>();

	/** Blank data gives no assignments. */
	public void parseDocument(String data) throws CommandExtendException {
		// Resetting first means a blank call, or one whose parse throws, leaves no assignments
		// from an earlier call.
		assignmentArray = new ArrayList<ProcessAssignActivityVO>();
		if (data == null || data.trim().length() == 0) {
			return;
		}
		Element root = ExtendedModelParser.parse(data);
		ExtendedModelParser reader = new ExtendedModelParser();
		// The root may be a single assignActivity or a wrapper around several; assignActivity
		// children of the root are read in both cases.
		if (root.getTagName().equals("assignActivity")) {
			assignmentArray.add(reader.assignment(root, null));
		}
		for (Element each : ExtendedModelParser.children(root, "assignActivity")) {
			assignmentArray.add(reader.assignment(each, null));
		}
		Map<Long, ProcessInvokeActivityVO> invokes = new HashMap<Long, ProcessInvokeActivityVO>();
		// Without config data or a matching process the map stays empty, and every invoke
		// reference resolves to null.
		ProcessDefinitionVO process = getProcess(processName);
		if (process != null && process.getActivities() != null) {
			for (ProcessActivitiesVO each : process.getActivities()) {
				collectInvokes(each, invokes);
			}
		}
		reader.resolveSources(invokes);
	}

	/** The invoke activity of the process with the id, or null. */
	public ProcessInvokeActivityVO getInvokeActivity(String activityID, String processName) {
		Map<Long, ProcessInvokeActivityVO> invokes = new HashMap<Long, ProcessInvokeActivityVO>();
		ProcessDefinitionVO process = getProcess(processName);
		if (process != null && process.getActivities() != null) {
			for (ProcessActivitiesVO each : process.getActivities()) {
				collectInvokes(each, invokes);
			}
		}
		// Matches the text id first, then falls back to looking up the numeric value of
		// activityID; a non-numeric id looks up -1.
		for (ProcessInvokeActivityVO each : invokes.values()) {
			if (each.getId().equals(activityID)) {
				return each;
			}
		}
		return invokes.get(ExtendedModelParser.number(activityID));
	}

	/**
	 * Names compare ignoring case, and the first match is returned.
	 */
	private ProcessDefinitionVO getProcess(String name) {
		if (configData != null && configData.getProcesses() != null) {
			for (ProcessDefinitionVO each : configData.getProcesses()) {
				if (each.getName() != null && each.getName().equalsIgnoreCase(name)) {
					return each;
				}
			}
		}
		return null;
	}

	/** The invoke activities of the chain starting at the activity, inside switches and loops too. */
	private void collectInvokes(ProcessActivitiesVO activity, Map<Long, ProcessInvokeActivityVO> invokes) {
		// Walks the chain through getNext; a switch recurses into each case, other containers
		// recurse into their first operation, and invoke activities add themselves without
		// descending.
		for (ProcessActivitiesVO each = activity; each != null; each = each.getNext()) {
			if (each instanceof ProcessInvokeActivityVO) {
				invokes.put(each.getTheIDAsInt(), (ProcessInvokeActivityVO)each);
			} else if (each instanceof ProcessSwitchVO) {
				for (ProcessActivitiesVO aCase : ((ProcessSwitchVO)each).getCases()) {
					collectInvokes(aCase, invokes);
				}
			} else if (each instanceof ContainerStatementVO) {
				collectInvokes(((ContainerStatementVO)each).getFirstOperation(), invokes);
			}
		}
	}

	public ArrayList<ProcessAssignActivityVO> getAssignmentArray() {
		return assignmentArray;
	}

	public void setConfigData(ConfigurationData configData) {
		this.configData = configData;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
