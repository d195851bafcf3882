/*
 * Exposes scenario template, scenario instance, parameter and event operations as handler methods,
 * each taking a request parameter map whose values are String arrays, of which only the first
 * element is read. Entity arguments arrive as JSON text, are parsed with JSONObject or JSONArray,
 * converted by JsonToJava.deserialize into the entity class, and passed to the bean from
 * getEventBean. Each method returns the bean's result directly. Except in createScenarioTemplate,
 * a RemoteException or IOException is printed and the method returns its starting value of null,
 * false or 0. The class declares no fields, so the methods can be called in any order.
 */
package com.ibm.iif.eventdefinition.services;

import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;

public class ScenarioRestHandler extends BaseRestHandler {
	
	
	/**
	 * The params map is not read here; the result is null if the remote call fails.
	 */
	public ScenarioTemplate[] readActiveScenarioTemplates(Map params) {
		ScenarioTemplate[] st = null;
		try {
			st = getEventBean().readActiveScenarioTemplates();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return st;
	}
	
	public ScenarioInstance[] readAllScenarioInstances(Map params) {
		ScenarioInstance[] sis = null;
		try {
			sis = getEventBean().readAllScenarioInstances();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return sis;
	}
	
	public ScenarioInstance[] readActiveScenarioInstances(Map params) {
		ScenarioInstance[] sis = null;
		try {
			// If the scenario_template key is absent, params.get returns null and indexing it
			// throws a NullPointerException, which neither catch clause handles. The same holds
			// for every key lookup below.
			sis = getEventBean().readActiveScenarioInstances((ScenarioTemplate)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_template"))[0]), ScenarioTemplate.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sis;
	}
	
	
	public ScenarioParameter[] readParameters(Map params) {
		ScenarioParameter[] sp = null;
		try {
			// The template must be serialized as a single JSON object; malformed JSON is reported
			// as an IOException and yields a null result.
			sp = getEventBean().readParameters((ScenarioTemplate)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_template"))[0]), ScenarioTemplate.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sp;
	}
	
	public ScenarioParameterInstance[] readParameterValues(Map params) {
		ScenarioParameterInstance[] spi = null;
		try {
			// Parameter values are looked up by a scenario instance, not a template, so the
			// request key here is scenario_instance.
			spi = getEventBean().readParameterValues((ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return spi;
	}
	
	public ScenarioInstance createScenarioInstance(Map params) {
		ScenarioInstance si = null;
		try {
			ScenarioTemplate st = (ScenarioTemplate)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_template"))[0]), ScenarioTemplate.class);
			// The three array arguments are parsed with JSONArray.parse and deserialized to the
			// array class, so each request value must be a JSON array such as "[]" rather than an
			// object.
			ScenarioParameter[] params1 = (ScenarioParameter[])JsonToJava.deserialize(JSONArray.parse(((String[])params.get("scenario_params"))[0]), ScenarioParameter[].class);
			ScenarioParameterInstance[] params2 = (ScenarioParameterInstance[])JsonToJava.deserialize(JSONArray.parse(((String[])params.get("scenario_param_instances"))[0]), ScenarioParameterInstance[].class);
			EventInstance[] params3  = (EventInstance[])JsonToJava.deserialize(JSONArray.parse(((String[])params.get("event_instances"))[0]), EventInstance[].class);
			// The deserialized instance is passed to the bean, and si is set to the
			// bean's returned instance. If the bean call fails, si stays null.
			ScenarioInstance requested = (ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class);
			
			// Argument order follows the bean's signature: template, parameters, parameter
			// instances, event instances, then the requested instance.
			si = getEventBean().createScenarioInstance(st, params1, params2, params3, requested);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return si;
	}
	
	public boolean enableScenarioInstance(Map params) {
		boolean enabled = false;
		try {
			// A false result covers both a bean that declined to enable the instance and a failed
			// call, so the caller cannot tell the two apart.
			enabled = getEventBean().enableScenarioInstance((ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return enabled;
	}
	
	public boolean disableScenarioInstance(Map params) {
		boolean disabled = false;
		try {
			// As with enabling, false means either the bean returned false or an exception was
			// printed.
			disabled = getEventBean().disableScenarioInstance((ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return disabled;
	}
	
	/**
	 * Errors are printed and rethrown unchecked, so the caller does not take the template as
	 * created.
	 */
	public void createScenarioTemplate(Map params) {
		try {
			getEventBean().createScenarioTemplate((ScenarioTemplate)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_template"))[0]), ScenarioTemplate.class));
		} catch (RemoteException e) {
			e.printStackTrace();
			// Wrapping keeps the original exception as the cause, so the remote failure stays
			// visible to whoever catches the RuntimeException.
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public boolean deleteScenarioInstance(Map params) {
		boolean deleted = false;
		try {
			// A false result covers both a bean that reported no deletion and a call that failed.
			deleted = getEventBean().deleteScenarioInstance((ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return deleted;
	}
	
	
	public String[] readEventCategories(Map params) {
		String[] categories = null;
		try {
			// The category string is passed through unparsed, so only RemoteException can occur
			// here.
			categories = getEventBean().readEventCategories(((String[])params.get("event_category"))[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return categories;
	}
	
	
	public EventInstance[] readEventInstances(Map params) {
		EventInstance[] eis = null;
		try {
			// Returns the event instances the bean reports for the deserialized scenario instance,
			// or null on failure.
			eis = getEventBean().readEventInstances((ScenarioInstance)JsonToJava.deserialize(JSONObject.parse(((String[])params.get("scenario_instance"))[0]), ScenarioInstance.class));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return eis;
	}
	
	
	public ScenarioTemplate readScenarioTemplate(Map params) {
		ScenarioTemplate st = null;
		try {
			 // The template is looked up by its plain name string rather than by a JSON entity.
			 st = getEventBean().readScenarioTemplate(((String[])params.get("scenario_template_name"))[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return st;
	}
	
	public long convertToMilliseconds(Map params) {
		long milliseconds = 0;
		try {
			// Integer.parseInt throws an uncaught NumberFormatException for a non-integer duration
			// such as "1.5"; for "5" the bean receives 5 and the unit string as given. A failed
			// call returns 0, which a zero duration would also produce.
			milliseconds = getEventBean().convertToMilliseconds(Integer.parseInt(((String[])params.get("duration"))[0]), ((String[])params.get("unit_of_measure"))[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return milliseconds;
	}
	
	public String UTCToServerDate(Map params) {
		String date = null;
		try {
			// The timestamp string is forwarded unchanged; the bean does the conversion.
			date = getEventBean().UTCToServerDate(((String[])params.get("UTC_timestamp"))[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public ScenarioInstance readScenarioInstance(Map params) {
		ScenarioInstance si = null;
		try {
			// The instance id comes first and the template id second, matching the bean's
			// parameter order.
			si = getEventBean().readScenarioInstance(((String[])params.get("scenario_instance_id"))[0], ((String[])params.get("scenario_template_id"))[0]);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return si;
	}
	
}
