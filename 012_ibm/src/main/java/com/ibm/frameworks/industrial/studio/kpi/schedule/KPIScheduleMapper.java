/*
 * Moves KPI schedules between three places: the scheduler's ScheduledTaskInfo, the fields of the
 * KPIScheduleEditor, and a Gantt model for the ScheduleChart. mapFormToScheduleObject writes the
 * run option, the instance uri and the scope into a fresh header map. It stores the option as
 * RunOption.name(), which getRunOption later reads back with valueOf. That lets
 * mapDataObjectToScheduleEditor reselect the same radio button and frequency panel, and lets
 * mapDataObjectToChart decide how long each bar is. Every method is static and keeps no state
 * between calls.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceParams;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleChart;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleFrequencyPanel;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleEditor.ENTRY_STATE;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.IlvSimpleActivity;
import ilog.views.gantt.model.IlvSimpleReservation;
import ilog.views.gantt.model.IlvSimpleResource;
import ilog.views.gantt.property.IlvUserPropertyHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Moves KPI schedules (ScheduledTaskInfo) between the scheduler, the schedule editor and the
 * schedule chart. The run option, the KPI instance uri and the scope travel in the schedule's
 * message header properties (KpiServiceParams).
 */
public class KPIScheduleMapper {

	/** The end date given to schedules that run for ever. */
	static final long FOREVER_YEARS = 100;

	/**
	 * A schedule with no header map, or without the run option entry, counts as ONCE. A header
	 * value that names no RunOption makes valueOf throw IllegalArgumentException.
	 */
	public static RunOption getRunOption(ScheduledTaskInfo schedule) {
		Object option = schedule.getMsgHeaderProperties() == null ? null
				: schedule.getMsgHeaderProperties().get(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_RUN_OPTION_HEADER);
		return option == null ? RunOption.SCHEDULED_RUN_OPTION_ONCE : RunOption.valueOf(option.toString());
	}

	/** Shows a schedule in the editor: a new one (no id yet) as NEW, a saved one as EDIT, or READ_ONLY without the schedule role. */
	public static void mapDataObjectToScheduleEditor(ScheduledTaskInfo schedule, KPIScheduleEditor editor) {
		// The editor is cleared before anything is filled, so fields of a previously shown
		// schedule do not carry over into this one.
		editor.stopMonitoringChanges();
		editor.clear();
		// A schedule counts as new when it has no id or a negative one.
		boolean isNew = schedule.getScheduleID() == null || schedule.getScheduleID().intValue() < 0;
		editor.getNameField().setText(schedule.getName() == null ? "" : schedule.getName());
		Object scope = schedule.getMsgHeaderProperties() == null ? null
				: schedule.getMsgHeaderProperties().get(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_SCOPE_HEADER);
		editor.getScopeField().setText(scope == null ? "" : scope.toString());
		// A new schedule starts enabled. A saved one is enabled only when its state equals
		// readyState.
		editor.getEnableSchedule().setSelected(isNew || ScheduledTaskInfo.readyState.equals(schedule.getState()));
		if (isNew) {
			// A new schedule is shown as a single run starting now, whatever dates it carries.
			editor.getStartDatePanel().setDate(new Date());
			editor.getRadButtonOnce().setSelected(true);
		} else {
			editor.getStartDatePanel().setDate(schedule.getStartDate());
			RunOption option = getRunOption(schedule);
			// UNTIL shows the stored end date and the until frequency panel. FOREVER shows only
			// its frequency, because its end date is derived on save. Any other option, including
			// ONCE, shows no frequency.
			if (option == RunOption.SCHEDULED_RUN_OPTION_UNTIL) {
				editor.getRadButtonUntil().setSelected(true);
				editor.getEndDatePanel().setDate(schedule.getEndDate());
				setFrequency(editor.getUntilFrequencyPanel(), schedule);
			} else if (option == RunOption.SCHEDULED_RUN_OPTION_FOREVER) {
				editor.getRadButtonForever().setSelected(true);
				setFrequency(editor.getForeverFrequencyPanel(), schedule);
			} else {
				editor.getRadButtonOnce().setSelected(true);
			}
		}
		// This call comes after the run option radio button is chosen.
		editor.updateRunDurationEditableFields();
		// Without the schedule role the editor is read-only, even for a new schedule.
		if (!RolesHelper.getInstance().isEnabled(FunctionalArea.SCHEDULE)) {
			editor.setUIState(ENTRY_STATE.READ_ONLY);
		} else {
			editor.setUIState(isNew ? ENTRY_STATE.NEW : ENTRY_STATE.EDIT);
		}
	}

	private static void setFrequency(ScheduleFrequencyPanel panel, ScheduledTaskInfo schedule) {
		// The span is boxed into an Integer for the number field, and the measure is selected as
		// an item of the type combo.
		panel.getFreqNoField().setValue(Integer.valueOf(schedule.getIntervalSpan()));
		panel.getFreqTypeField().setSelectedItem(schedule.getIntervalMeasure());
	}

	/**
	 * Fills a schedule of the KPI instance from the editor; throws when the name, a date or the
	 * frequency is missing or wrong, or the end is not after the start.
	 */
	public static void mapFormToScheduleObject(KPIScheduleEditor editor, ScheduledTaskInfo schedule, String instanceUri)
			throws KPIScheduleFormValidationException {
		// Fields are checked in this order: name, start date, end date, frequency. The first
		// failure is the one reported.
		String name = editor.getNameField().getText().trim();
		if (name.length() == 0) {
			throw new KPIScheduleFormValidationException(Messages.getMessage("KPISCHEDULE.VALIDATION.NAME"));
		}
		Date start = editor.getStartDatePanel().getDate();
		if (start == null) {
			throw new KPIScheduleFormValidationException(Messages.getMessage("KPISCHEDULE.VALIDATION.STARTDATE"));
		}
		RunOption option;
		Date end;
		ScheduleFrequencyPanel frequency = null;
		if (editor.getRadButtonUntil().isSelected()) {
			option = RunOption.SCHEDULED_RUN_OPTION_UNTIL;
			end = editor.getEndDatePanel().getDate();
			// The end must be strictly after the start, so an end equal to the start is rejected.
			if (end == null || !end.after(start)) {
				throw new KPIScheduleFormValidationException(Messages.getMessage("KPISCHEDULE.VALIDATION.ENDDATE"));
			}
			frequency = editor.getUntilFrequencyPanel();
		} else if (editor.getRadButtonForever().isSelected()) {
			option = RunOption.SCHEDULED_RUN_OPTION_FOREVER;
			// A forever schedule ends FOREVER_YEARS after its start at the same time of day. For
			// example, a start in year N gives an end in year N+100.
			Calendar forever = Calendar.getInstance();
			forever.setTime(start);
			forever.add(Calendar.YEAR, (int) FOREVER_YEARS);
			end = forever.getTime();
			frequency = editor.getForeverFrequencyPanel();
		} else {
			option = RunOption.SCHEDULED_RUN_OPTION_ONCE;
			// A one-off run ends at its start. Because frequency stays null, the schedule's
			// interval span and measure are left as they were.
			end = start;
		}
		// Any other exception raised while filling the schedule is rethrown as a validation
		// exception carrying its message. Validation exceptions pass through unchanged.
		try {
			if (frequency != null) {
				int span;
				try {
					// Every character except digits and minus is removed before parsing. " 5 "
					// gives 5 and "1,000" gives 1000. Text with no digits, or a number too large
					// for an int, ends up as -1.
					span = Integer.parseInt(frequency.getInterval().replaceAll("[^0-9-]", ""));
				} catch (NumberFormatException e) {
					span = -1;
				}
				// "-3" and "0" both fail here, because the span must be at least 1.
				if (span < 1) {
					throw new KPIScheduleFormValidationException(Messages.getMessage("KPISCHEDULE.VALIDATION.FREQUENCY"));
				}
				schedule.setIntervalSpan(span);
				schedule.setIntervalMeasure(frequency.getFrequency());
			}
			schedule.setCategory(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY);
			schedule.setName(name);
			schedule.setStartDate(start);
			schedule.setEndDate(end);
			schedule.setState(editor.getEnableSchedule().isSelected() ? ScheduledTaskInfo.readyState : ScheduledTaskInfo.notReadyState);
			// A new map replaces the schedule's headers, so header entries it carried before are
			// no longer held by it.
			Map<String, Object> headers = new HashMap<String, Object>();
			headers.put(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER, instanceUri);
			headers.put(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_SCOPE_HEADER, editor.getScopeField().getText().trim());
			headers.put(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_RUN_OPTION_HEADER, option.name());
			schedule.setMsgHeaderProperties(headers);
		} catch (KPIScheduleFormValidationException e) {
			throw e;
		} catch (Exception e) {
			throw new KPIScheduleFormValidationException(e.getMessage());
		}
	}

	/** Shows the schedules of the form's data object in the chart, one row a schedule. */
	public static void mapDataObjectToChart(BaseDataObject dataObject, ScheduleChart chart) {
		// Each call builds a new model. The root activity spans now to now until at least one
		// schedule widens it.
		IlvDefaultGanttModel model = new IlvDefaultGanttModel();
		IlvSimpleActivity rootActivity = new IlvSimpleActivity("schedules", "", new Date(), new Date());
		IlvSimpleResource rootResource = new IlvSimpleResource("schedules", Messages.getMessage("SCHEDULECHART.ROOT"));
		model.setRootActivity(rootActivity);
		model.setRootResource(rootResource);
		// A data object of another type, or a null list, leaves the chart with only its roots.
		List<ScheduledTaskInfo> schedules = dataObject instanceof KpiScheduleFormDataObject
				? ((KpiScheduleFormDataObject) dataObject).getScheduledTaskInfo() : null;
		Date first = null, last = null;
		int row = 0;
		for (ScheduledTaskInfo schedule : schedules == null ? new ArrayList<ScheduledTaskInfo>() : schedules) {
			// Row and activity ids are the schedule's position in the list: "0", "1" and so on.
			String id = String.valueOf(row++);
			// A missing start date is drawn at the current time.
			Date start = schedule.getStartDate() == null ? new Date() : schedule.getStartDate();
			// Only an UNTIL schedule with an end date gets its real length. Every other schedule,
			// FOREVER included, is drawn as a bar of 3600000 ms, one hour from its start.
			Date end = getRunOption(schedule) == RunOption.SCHEDULED_RUN_OPTION_UNTIL && schedule.getEndDate() != null
					? schedule.getEndDate() : new Date(start.getTime() + 3600000L);
			ScheduleRow resource = new ScheduleRow(id, schedule.getName());
			resource.setProperty("status", ScheduledTaskInfo.readyState.equals(schedule.getState())
					? Messages.getMessage("KPISCHEDULE.ENABLED") : Messages.getMessage("KPISCHEDULE.DISABLED"));
			IlvSimpleActivity activity = new IlvSimpleActivity(id, schedule.getName(), start, end);
			model.addResource(resource, rootResource, -1);
			model.addActivity(activity, rootActivity, -1);
			model.addReservation(new IlvSimpleReservation(resource, activity));
			// These track the earliest start and the latest end over all rows, so the root
			// activity can cover every bar.
			first = first == null || start.before(first) ? start : first;
			last = last == null || end.after(last) ? end : last;
		}
		if (first != null) {
			rootActivity.setTimeInterval(first, last);
		}
		chart.setGanttModel(model);
	}

	/** A chart row: a schedule's resource that also holds its status for the status column. */
	static class ScheduleRow extends IlvSimpleResource implements IlvUserPropertyHolder {
		/**
		 * Only the "status" entry is set by this mapper.
		 */
		private final Map<String, Object> properties = new HashMap<String, Object>();

		ScheduleRow(String id, String name) {
			super(id, name);
		}

		public Object getProperty(String name) {
			return properties.get(name);
		}

		public void setProperty(String name, Object value) {
			properties.put(name, value);
		}

		public boolean isUserProperty(String name) {
			return properties.containsKey(name);
		}

		public Iterator<String> propertyNameIterator() {
			// The iterator runs over a copy of the names, so setProperty during iteration does not
			// disturb it.
			return new ArrayList<String>(properties.keySet()).iterator();
		}
	}
}
