// Stand-in for the scheduler web application (iic_scheduler_appWeb/ScheduleInfoRequester), which
// the project does not hold: keeps the scheduled tasks of the program's ScheduledTaskInfo in
// memory, registers them with a timer and runs the KPI instance of a registered KPI task at its
// times on the KPI stand-in.
package appserver.kpi;

import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceParams;
import com.ibm.frameworks.industrial.scheduler.IICTaskStatus;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Requests: rqstType (findAllTasks, findTasksByCategory, findTasksByCategoryAndName,
 * findTasksByCategoryAndProperty, createScheduledTask, updateScheduleTask, deleteScheduleTask,
 * deleteScheduleTaskById, getSchedulerTaskStatus, registerTaskWithScheduler,
 * unregisterTaskWithScheduler) and responseType: "object" answers a serialized Java object,
 * "xmlResponse" the same object as XMLEncoder text. A failure is answered as an Exception (its
 * message starts with SCHD0061E for an unknown task). A registered task is SCHEDULED and has a
 * scheduler id; it runs at its start date and then every interval until its end date.
 */
public class ScheduleInfoRequester extends HttpServlet {

    private static final long serialVersionUID = 1L;
    static final String UNKNOWN_TASK = "SCHD0061E";

    private final Map<Integer, ScheduledTaskInfo> tasks = new LinkedHashMap<Integer, ScheduledTaskInfo>();
    private final Map<Integer, TimerTask> timers = new LinkedHashMap<Integer, TimerTask>();
    private final Timer timer = new Timer("scheduler stand-in", true);
    private int nextId = 1;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Object answer;
        try {
            answer = answer(req);
        } catch (Exception e) {
            answer = e;
        }
        byte[] body;
        if ("object".equals(req.getParameter("responseType"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(answer);
            oos.close();
            body = out.toByteArray();
            resp.setContentType("application/octet-stream");
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XMLEncoder encoder = new XMLEncoder(out);
            encoder.writeObject(answer);
            encoder.close();
            body = out.toByteArray();
            resp.setContentType("text/xml");
        }
        resp.setContentLength(body.length);
        resp.getOutputStream().write(body);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        doGet(req, resp);
    }

    private synchronized Object answer(HttpServletRequest req) throws Exception {
        String type = String.valueOf(req.getParameter("rqstType"));
        String category = req.getParameter("category");
        String name = req.getParameter("name");
        if ("findAllTasks".equals(type)) {
            return find(null, null, null, null);
        } else if ("findTasksByCategory".equals(type)) {
            return find(category, null, null, null);
        } else if ("findTasksByCategoryAndName".equals(type)) {
            return find(category, name, null, null);
        } else if ("findTasksByCategoryAndProperty".equals(type)) {
            return find(category, null, name, req.getParameter("value"));
        } else if ("createScheduledTask".equals(type)) {
            ScheduledTaskInfo task = decode(req.getParameter("schedule"));
            task.validateTaskInfo();
            task.setScheduleID(nextId++);
            task.setSchedulerID(null);
            tasks.put(task.getScheduleID(), task);
            return task;
        } else if ("updateScheduleTask".equals(type)) {
            ScheduledTaskInfo task = decode(req.getParameter("schedule"));
            task.validateTaskInfo();
            ScheduledTaskInfo old = tasks.get(task.getScheduleID());
            if (old == null) throw new Exception(UNKNOWN_TASK + ": no task " + task.getScheduleID());
            unregister(old);
            tasks.put(task.getScheduleID(), task);
            return "Updated task " + task.getScheduleID();
        } else if ("deleteScheduleTask".equals(type)) {
            ScheduledTaskInfo task = task(category, name);
            unregister(task);
            tasks.remove(task.getScheduleID());
            return "Deleted task " + task.getScheduleID();
        } else if ("deleteScheduleTaskById".equals(type)) {
            Integer id = Integer.valueOf(req.getParameter("id").replaceAll("[^0-9]", ""));
            ScheduledTaskInfo task = tasks.get(id);
            if (task == null) throw new Exception(UNKNOWN_TASK + ": no task " + id);
            unregister(task);
            tasks.remove(id);
            return "Deleted task " + id;
        } else if ("getSchedulerTaskStatus".equals(type)) {
            return status(task(category, name));
        } else if ("registerTaskWithScheduler".equals(type)) {
            ScheduledTaskInfo task = task(category, name);
            register(task);
            return status(task);
        } else if ("unregisterTaskWithScheduler".equals(type)) {
            ScheduledTaskInfo task = task(category, name);
            unregister(task);
            return status(task);
        }
        throw new Exception("Unknown request type " + type);
    }

    private ArrayList<ScheduledTaskInfo> find(String category, String name, String property, String value) {
        ArrayList<ScheduledTaskInfo> found = new ArrayList<ScheduledTaskInfo>();
        for (ScheduledTaskInfo t : tasks.values()) {
            if ((category == null || category.equals(t.getCategory())) && (name == null || name.equals(t.getName()))
                    && (property == null || (t.getMsgHeaderProperties() != null
                            && String.valueOf(value).equals(String.valueOf(t.getMsgHeaderProperties().get(property)))))) {
                found.add(t);
            }
        }
        return found;
    }

    private ScheduledTaskInfo task(String category, String name) throws Exception {
        List<ScheduledTaskInfo> found = find(category, name, null, null);
        if (found.isEmpty()) throw new Exception(UNKNOWN_TASK + ": no task " + category + "/" + name);
        return found.get(0);
    }

    private static ScheduledTaskInfo decode(String xml) {
        XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes()));
        try {
            return (ScheduledTaskInfo) decoder.readObject();
        } finally {
            decoder.close();
        }
    }

    private void register(final ScheduledTaskInfo task) {
        unregister(task);
        final int id = task.getScheduleID();
        final long period = periodMillis(task);
        TimerTask run = new TimerTask() {
            public void run() {
                synchronized (ScheduleInfoRequester.this) {
                    if (period <= 0 || next(task) == null) {
                        cancel();
                        timers.remove(id);
                    }
                }
                Object uri = task.getMsgHeaderProperties() == null ? null
                        : task.getMsgHeaderProperties().get(KpiServiceParams.SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER);
                if (KpiServiceParams.SCHEDULED_KPI_EXECUTION_CATEGORY.equals(task.getCategory()) && uri != null) {
                    try {
                        KpiServices.instance().execute(KpiServices.id(uri.toString()), true, KpiServiceParams.EXECUTION_EVENT_SCHEDULED_SCOPE);
                    } catch (RuntimeException e) {
                        System.err.println("appserver.kpi: scheduled KPI " + uri + " failed: " + e.getMessage());
                    }
                }
            }
        };
        Date first = next(task);
        if (first != null) {
            if (period > 0) timer.scheduleAtFixedRate(run, first, period);
            else timer.schedule(run, first);
        }
        timers.put(id, run);
        task.setSchedulerID("task-" + id);
        task.setState(ScheduledTaskInfo.readyState);
    }

    private void unregister(ScheduledTaskInfo task) {
        TimerTask t = timers.remove(task.getScheduleID());
        if (t != null) t.cancel();
        task.setSchedulerID(null);
    }

    static long periodMillis(ScheduledTaskInfo task) {
        if (task.getIntervalSpan() <= 0 || task.getEndDate() == null || !task.getEndDate().after(task.getStartDate())) return 0;
        String m = task.getIntervalMeasure();
        long unit = ScheduledTaskInfo.secondsInterval.equals(m) ? 1000L : ScheduledTaskInfo.minuteInterval.equals(m) ? 60000L
                : ScheduledTaskInfo.hoursInterval.equals(m) ? 3600000L : ScheduledTaskInfo.monthsInterval.equals(m) ? 30L * 86400000L
                : ScheduledTaskInfo.yearsInterval.equals(m) ? 365L * 86400000L : 86400000L;
        return unit * task.getIntervalSpan();
    }

    /** The next run from now: the start date, or the first interval after now up to the end date; null when none is left. */
    static Date next(ScheduledTaskInfo task) {
        long now = System.currentTimeMillis(), start = task.getStartDate().getTime(), period = periodMillis(task);
        if (start >= now) return task.getStartDate();
        if (period <= 0) return null;
        long next = start + ((now - start) / period + 1) * period;
        return task.getEndDate() != null && next > task.getEndDate().getTime() ? null : new Date(next);
    }

    private IICTaskStatus status(ScheduledTaskInfo task) {
        IICTaskStatus status = new IICTaskStatus();
        status.setName(task.getName());
        Integer id = task.getScheduleID();
        boolean scheduled = timers.containsKey(id);
        status.setTaskID(scheduled ? task.getSchedulerID() : "");
        status.setStatus(scheduled ? 1 : -1);
        status.setTimeCreated(task.getStartDate());
        status.setTimeOfNextExecution(scheduled ? next(task) : null);
        long period = periodMillis(task);
        status.setNumExecutionRemaining(!scheduled ? 0 : period <= 0 ? 1
                : (int) ((task.getEndDate().getTime() - Math.max(System.currentTimeMillis(), task.getStartDate().getTime())) / period) + 1);
        return status;
    }
}
