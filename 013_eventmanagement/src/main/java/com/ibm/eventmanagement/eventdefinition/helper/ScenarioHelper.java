package com.ibm.eventmanagement.eventdefinition.helper;

import com.ibm.eventmanagement.eventdefinition.entities.EventAttribute;
import com.ibm.eventmanagement.eventdefinition.entities.EventType;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;

/**
 * Reads scenario templates and makes scenario instances in the form of one event engine; the
 * constants bundle names the subclass for the engine in use ("helper." + cepengine).
 */
public abstract class ScenarioHelper {

	/** The parameters a template asks for when it is instantiated. */
	public abstract ScenarioParameter[] getScenarioParameters(ScenarioTemplate template);

	/** The event types a template reads, with names only (their ids come from the event store). */
	public abstract EventType[] getRawEventTypes(ScenarioTemplate template);

	/** The attributes of event types read by getRawEventTypes on this helper. */
	public abstract EventAttribute[] getEventAttributes(EventType[] eventTypes);

	/** The attributes of the actions a template fires. */
	public abstract EventAttribute[] getScenarioAttributes(ScenarioTemplate template);

	/** A scenario instance of the template with the given parameter values, its definition set. */
	public abstract ScenarioInstance instantiate(ScenarioTemplate scenarioTemplate, ScenarioParameter[] scenarioParams,
			ScenarioParameterInstance[] params, ScenarioInstance instance);

	/**
	 * The name of a new scenario instance: the name the instance already has, else the template's
	 * name and the current time; a suffix, if given, is added after an underscore.
	 */
	protected String generateInstanceName(ScenarioTemplate template, ScenarioInstance instance, String suffix) {
		// A name counts only when non-empty. Otherwise the template name and the current
		// milliseconds are used, e.g. Overheat_1700000000000. Two names made from one template in
		// the same millisecond are equal.
		String name = instance != null && instance.getName() != null && instance.getName().length() > 0
				? instance.getName() : template.getName() + "_" + System.currentTimeMillis();
		// A null suffix adds nothing. An empty suffix still adds a trailing underscore, giving
		// name_.
		return suffix == null ? name : name + "_" + suffix;
	}
}
