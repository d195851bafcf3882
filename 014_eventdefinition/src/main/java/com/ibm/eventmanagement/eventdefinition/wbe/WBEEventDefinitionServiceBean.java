package com.ibm.eventmanagement.eventdefinition.wbe;

import com.ibm.eventmanagement.eventdefinition.dataaccess.EventStoreDataAccess;
import com.ibm.eventmanagement.eventdefinition.entities.EventAttribute;
import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.eventmanagement.eventdefinition.entities.EventType;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;
import com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper;
import com.ibm.iif.event.utility.JMSHelper;
import com.ibm.iif.utility.PropertyLoader;
import com.ibm.util.utc.UTCConverter;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean of the event definition service (WBEEventDefinitionService): keeps scenario templates,
 * scenario instances and event instances in the event store, and starts and stops scenario
 * instances in the business event engine by publishing their definitions on the engine's topic.
 * An event instance's COUNT is the number of active scenario instances that use it.
 */
public class WBEEventDefinitionServiceBean implements SessionBean {
	private static final long serialVersionUID = 1L;
	private static final Logger m_log = Logger.getLogger(WBEEventDefinitionServiceBean.class.getName());

	private SessionContext mySessionCtx;
	private final EventStoreDataAccess store = new EventStoreDataAccess();
	private final PropertyLoader props = new PropertyLoader();

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Every method of this bean wraps any failure, checked or runtime, in EJBException.
	 */
	public ScenarioTemplate[] readActiveScenarioTemplates() {
		try {
			return store.readActiveScenarioTemplates();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioTemplate readScenarioTemplate(String templateName) {
		try {
			return store.readScenarioTemplate(templateName);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * Stores the template as an event type with its definition, then the event types, their
	 * attributes, the parameters and the action attributes that the engine's helper reads from it.
	 */
	public void createScenarioTemplate(ScenarioTemplate template) {
		// Made outside the try, but newHelper wraps its own failures in EJBException.
		ScenarioHelper helper = newHelper();
		try {
			// The template is stored first, because the event type links below use its id.
			int templateId = store.createScenarioTemplate(template);
			EventType[] types = helper.getRawEventTypes(template);
			// With no event types, types and attributes are skipped, but parameters and action
			// attributes are still stored.
			if (types != null && types.length > 0) {
				// Stored before the links are made, because the helper gives names only and the
				// ids come from the store.
				store.createEventTypes(types);
				store.createScenarioEventTypes(templateId, types);
				EventAttribute[] attributes = helper.getEventAttributes(types);
				if (attributes != null) {
					store.createEventAttributes(attributes);
				}
			}
			// The helper's results are passed to the store as they are, with no null check.
			store.createScenarioParameters(helper.getScenarioParameters(template));
			store.createEventAttributes(helper.getScenarioAttributes(template));
			m_log.info("scenario template " + template.getName() + " stored as " + templateId);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventType[] readEventTypes(ScenarioTemplate template) {
		try {
			return store.readEventTypes(template);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventAttribute[] readEventAttributes(String eventTypeId) {
		try {
			return store.readEventAttributesFromTable(eventTypeId);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioParameter[] readParameters(ScenarioTemplate template) {
		try {
			return store.readParameters(template.getTemplateId());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioParameterInstance[] readParameterValues(ScenarioInstance instance) {
		try {
			return store.readParameterValues(instance.getTemplateId(), instance.getInstanceId());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * Makes a scenario instance of the template from the parameter values (parentInstance gives
	 * its name and active flag, if any), stores it with its values and the event instances it
	 * watches, and starts it in the engine when it is active.
	 */
	public ScenarioInstance createScenarioInstance(ScenarioTemplate template, ScenarioParameter[] parameters,
			ScenarioParameterInstance[] parameterValues, EventInstance[] events, ScenarioInstance parentInstance) {
		// Helper errors thrown here are not wrapped in EJBException.
		ScenarioInstance instance = newHelper().instantiate(template, parameters, parameterValues, parentInstance);
		// parameterValues must not be null. Every value is tied to the new instance before being
		// stored.
		for (ScenarioParameterInstance value : parameterValues) {
			value.setScenarioTemplateId(instance.getTemplateId());
			value.setScenarioInstanceId(instance.getInstanceId());
		}
		try {
			// The instance row comes first, then its values, its event instances and the links
			// between them.
			store.createScenarioInstance(instance);
			store.createScenarioParameterInstances(parameterValues);
			store.createEventInstances(events);
			store.createScenarioInstanceEventInstances(instance, events);
			// An inactive instance is stored but neither counted nor sent. Enabling it later does
			// both.
			if (instance.isActive()) {
				store.incrementEventInstanceCount(events);
				sendToEngine(instance.getDefinition());
			}
		} catch (Exception e) {
			throw new EJBException(e);
		}
		return instance;
	}

	public ScenarioInstance[] readAllScenarioInstances() {
		try {
			return store.readAllScenarioInstances();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioInstance[] readActiveScenarioInstances(ScenarioTemplate template) {
		try {
			return store.readActiveScenarioInstances(template.getTemplateId());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioInstance readScenarioInstance(String instanceId, String templateId) {
		try {
			return store.readScenarioInstance(instanceId, templateId);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ScenarioInstance readScenarioInstanceDetails(String instanceName) {
		try {
			return store.readScenarioInstanceDetails(instanceName);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public String readScenarioInstanceCategory(ScenarioInstance instance) {
		try {
			return store.readScenarioInstanceCategory(instance);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public String[] readEventCategories(String startsWith) {
		try {
			return store.readEventCategories(startsWith);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** Starts a stored, inactive scenario instance; false when there is no such instance. */
	public boolean enableScenarioInstance(ScenarioInstance instance) {
		return setActive(instance, true);
	}

	/** Stops a stored, active scenario instance; false when there is no such instance. */
	public boolean disableScenarioInstance(ScenarioInstance instance) {
		return setActive(instance, false);
	}

	/** Stops the scenario instance if active and deletes it; false when there is no such instance. */
	public boolean deleteScenarioInstance(ScenarioInstance instance) {
		try {
			// Works on the stored copy, so the stored active flag and definition are used, not the
			// caller's.
			ScenarioInstance stored = store.readScenarioInstance(instance.getInstanceId(), instance.getTemplateId());
			if (stored == null) {
				return false;
			}
			// Stops first, so counts are lowered and the stop is sent before any rows go. Links
			// are deleted before the instance row, and the event instance last.
			setActive(stored, false);
			store.deleteScenarioParameterInstances(stored);
			store.deleteScenarioInstanceEventInstances(stored);
			store.deleteScenarioInstance(stored);
			store.deleteEventInstance(stored);
			return true;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private boolean setActive(ScenarioInstance instance, boolean active) {
		try {
			ScenarioInstance stored = store.readScenarioInstance(instance.getInstanceId(), instance.getTemplateId());
			if (stored == null) {
				return false;
			}
			// When already in the requested state nothing changes, no message is sent, and the
			// result is still true. This keeps counts from being raised twice.
			if (stored.isActive() != active) {
				store.updateScenarioInstanceActiveFlag(stored.getTemplateId(), stored.getInstanceId(), active);
				EventInstance[] events = store.readEventInstances(stored);
				if (active) {
					store.incrementEventInstanceCount(events);
					sendToEngine(stored.getDefinition());
				} else {
					store.decrementEventInstanceCount(events);
					// the stop event carries the same payload under the stop event's bundle name
					sendToEngine(stored.getDefinition().replace("name=\"" + props.getWbeStartEvent() + "\"",
							"name=\"" + props.getWbeStopEvent() + "\""));
				}
			}
			return true;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readEventInstances(ScenarioInstance instance) {
		try {
			return store.readEventInstances(instance);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readInactiveEventInstances() {
		try {
			return store.readInactiveEventInstances();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readActiveEventInstances() {
		try {
			return store.readActiveEventInstances();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readActiveEventInstancesWithoutHandle() {
		try {
			return store.readActiveEventInstancesWithoutHandle();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readInactiveEventInstancesWithHandle() {
		try {
			return store.readInactiveEventInstancesWithHandle();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readActiveEventInstancesWithHandle() {
		try {
			return store.readActiveEventInstancesWithHandle();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** The active event instance with a handle of this instance id and property id. */
	public EventInstance[] readActiveEventInstancesWithHandle(String instanceId, String propertyId) {
		try {
			return store.readActiveEventInstancesWithHandle(instanceId, propertyId);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public void updateEventInstancesWithHandle(EventInstance[] eventList, long handle) {
		try {
			store.updateEventInstancesWithHandle(eventList, handle);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EventInstance[] readEventInstanceDetails(EventInstance[] eventInstances) {
		try {
			return store.readEventInstanceDetails(eventInstances);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** A duration in milliseconds: amount of unit (seconds, minutes, hours, days...). */
	public long convertToMilliseconds(int amount, String unit) {
		// Accepts TimeUnit names, singular or plural, in any case: (5, "minute") gives MINUTES,
		// which is 300000. Any other unit throws IllegalArgumentException, and a null unit throws
		// NullPointerException.
		String u = unit.trim().toUpperCase();
		return TimeUnit.valueOf(u.endsWith("S") ? u : u + "S").toMillis(amount);
	}

	/** A UTC time (yyyy-MM-dd HH:mm:ss) as the same form in the server's time zone. */
	public String UTCToServerDate(String utcDate) {
		// Uses the JVM's default time zone as the server's.
		return UTCConverter.convertUTC2Target(utcDate, TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss");
	}

	/** The scenario helper of the event engine in use (constants: helper.{cepengine}). */
	private ScenarioHelper newHelper() {
		try {
			// A new helper on every call. The class needs a public no-argument constructor and
			// must extend ScenarioHelper, or the failure is wrapped in EJBException.
			return (ScenarioHelper) Class.forName(props.getCEPHelperName()).newInstance();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private void sendToEngine(String payload) {
		// Connection factory, topic JNDI name and topic name all come from the property bundle.
		new JMSHelper().publishStringMessage(payload, props.getWbeConnFactoryJndi(), props.getWbeTopicJndi(),
				props.getWbeTopicName());
	}
}
