/*
 * Drives the KPI scheduler client against the booted server and checks how the schedule editor's
 * form maps onto a task. The helper is built once for the class. task builds a KPI task that
 * starts one hour from now and ends two hours from now at a 15-minute interval, tagged with an
 * instance URI and the until run option. The HTTP test walks create, find, register, unregister
 * and delete. The adapter tests save, find and delete through SchedulerApiServiceAdapter, and the
 * mapping test needs no server.
 */
package com.ibm.frameworks.industrial.studio.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceParams;
import com.ibm.frameworks.industrial.scheduler.IICTaskStatus;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleEditor;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormValidationException;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleMapper;
import com.ibm.frameworks.industrial.studio.kpi.schedule.RunOption;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The scheduler client of the KPI schedule screen against the start's scheduler, and the screen's mapping rules. */
public class SchedulerRequestHelperTest {

    /**
     * Shared by the tests and set once the server has booted.
     */
    static SchedulerRequestHelper helper;

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
        helper = SchedulerRequestHelper.getDefault(true, "localhost", String.valueOf(appserver.Start.httpPort()));
    }

    static ScheduledTaskInfo task(String name, String instanceUri) throws Exception {
        ScheduledTaskInfo task = new ScheduledTaskInfo();
        task.setCategory(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY);
        task.setName(name);
        // 3600000 ms is one hour; the end at two hours leaves a one-hour window.
        task.setStartDate(new Date(System.currentTimeMillis() + 3600000L));
        task.setEndDate(new Date(System.currentTimeMillis() + 7200000L));
        task.setIntervalMeasure(ScheduledTaskInfo.minuteInterval);
        // Fifteen minutes across that window gives runs at +0, +15, +30, +45 and +60 minutes, the
        // five executions the life-cycle test expects after registration.
        task.setIntervalSpan(15);
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER, instanceUri);
        // The run option travels in the message headers as its enum name.
        headers.put(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_RUN_OPTION_HEADER, RunOption.SCHEDULED_RUN_OPTION_UNTIL.name());
        task.setMsgHeaderProperties(headers);
        return task;
    }

    /** Create, find, register, unregister and delete a task over HTTP, as the helper's main does. */
    @Test
    public void taskLifeCycle() throws Exception {
        ScheduledTaskInfo created = helper.createScheduledTask(task("Hourly", "http://h/kpi/instances/7"));
        assertTrue(created.getScheduleID() > 0);
        List<ScheduledTaskInfo> found = helper.findTasksByCategoryAndName(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY, "Hourly");
        assertEquals(1, found.size());
        assertEquals(15, found.get(0).getIntervalSpan());
        assertTrue(helper.findTasksByCategoryXML(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY).contains("Hourly"));

        IICTaskStatus status = helper.registerScheduledTask(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY, "Hourly");
        assertEquals("SCHEDULED", status.getStatusAsString());
        // The next run equals the start date, which lies an hour ahead.
        assertEquals(created.getStartDate(), status.getTimeOfNextExecution());
        assertEquals(5, status.getNumExecutionRemaining());
        assertEquals("INVALID", helper.unregisterScheduledTask(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY, "Hourly").getStatusAsString());
        helper.deleteScheduleTaskById(created.getScheduleID());
        // After the delete the name finds nothing, and registering it again must throw an
        // exception whose message starts with the scheduler's SCHD0061E code.
        assertEquals(0, helper.findTasksByCategoryAndName(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY, "Hourly").size());
        try {
            helper.registerScheduledTask(KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY, "Hourly");
            fail("deleted");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().startsWith("SCHD0061E"));
        }
    }

    /** The schedule screen's save: a ready schedule is registered, a second one of the same name refused. */
    @Test
    public void screenSaveRegistersAndRefusesDuplicateName() throws Exception {
        ScheduledTaskInfo saved = SchedulerApiServiceAdapter.getInstance().save(task("Nightly", "http://h/kpi/instances/8"));
        assertNotNull(saved.getSchedulerID());
        List<ScheduledTaskInfo> forInstance = SchedulerApiServiceAdapter.getInstance().getSchedulesForInstance("http://h/kpi/instances/8");
        assertEquals(1, forInstance.size());
        // A task saved through the adapter comes back in the ready state under its instance URI.
        assertEquals(ScheduledTaskInfo.readyState, forInstance.get(0).getState());
        try {
            // Same name, different instance: the name alone makes this save fail with
            // SchedulerException.
            SchedulerApiServiceAdapter.getInstance().save(task("Nightly", "http://h/kpi/instances/9"));
            fail("same name");
        } catch (SchedulerException expected) {
        }
        SchedulerApiServiceAdapter.getInstance().delete(forInstance.get(0));
        assertEquals(0, SchedulerApiServiceAdapter.getInstance().getSchedulesForInstance("http://h/kpi/instances/8").size());
    }

    /** A saved schedule is found again by its id, as the schedule screen does before an update. */
    @Test
    public void savedScheduleIsFoundById() throws Exception {
        ScheduledTaskInfo saved = SchedulerApiServiceAdapter.getInstance().save(task("Weekly", "http://h/kpi/instances/10"));
        try {
            // The adapter looks a schedule up by the string form of its id.
            ScheduledTaskInfo found = SchedulerApiServiceAdapter.getInstance().get(saved.getScheduleID().toString());
            assertNotNull(found);
            assertEquals("Weekly", found.getName());
        } finally {
            // Deleting in finally keeps "Weekly" from outliving the test when a check fails.
            SchedulerApiServiceAdapter.getInstance().delete(saved);
        }
    }

    /** The editor's fields become a schedule of the instance; a missing name or an end before the start is refused. */
    @Test
    public void editorMapping() throws Exception {
        KPIScheduleEditor editor = new KPIScheduleEditor();
        // Loads an empty task into the editor, so its name field starts blank and the first
        // mapping is refused.
        KPIScheduleMapper.mapDataObjectToScheduleEditor(new ScheduledTaskInfo(), editor);
        ScheduledTaskInfo task = new ScheduledTaskInfo();
        try {
            KPIScheduleMapper.mapFormToScheduleObject(editor, task, "http://h/kpi/instances/1");
            fail("no name");
        } catch (KPIScheduleFormValidationException expected) {
        }
        editor.getNameField().setText("Once");
        KPIScheduleMapper.mapFormToScheduleObject(editor, task, "http://h/kpi/instances/1");
        // With only a name set, the editor maps to a run-once schedule whose end equals its start.
        assertEquals(RunOption.SCHEDULED_RUN_OPTION_ONCE, KPIScheduleMapper.getRunOption(task));
        assertEquals(task.getStartDate(), task.getEndDate());
        assertEquals("http://h/kpi/instances/1", task.getMsgHeaderProperties().get(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER));

        editor.getRadButtonUntil().setSelected(true);
        // 86400000 ms is one day, so this end date lies a day before the start and the mapping
        // must be refused.
        editor.getEndDatePanel().setDate(new Date(task.getStartDate().getTime() - 86400000L));
        try {
            KPIScheduleMapper.mapFormToScheduleObject(editor, task, "http://h/kpi/instances/1");
            fail("end before start");
        } catch (KPIScheduleFormValidationException expected) {
        }
        // A fresh task has no header map, so the instance URI found above was put there by the
        // mapper.
        assertNull(new ScheduledTaskInfo().getMsgHeaderProperties());
    }
}
