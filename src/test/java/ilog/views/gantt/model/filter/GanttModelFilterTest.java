package ilog.views.gantt.model.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.ConstraintRemovedEvent;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.IlvSimpleResource;
import ilog.views.gantt.model.general.IlvGeneralActivity;
import ilog.views.gantt.model.general.IlvGeneralConstraint;
import ilog.views.gantt.model.general.IlvGeneralReservation;
import ilog.views.util.filter.IlvAbstractFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** A Gantt model read and changed through the part's filtering model, with the events it fires. */
public class GanttModelFilterTest {
    private static final Date DAY0 = new Date(1614556800000L); // 1 March 2021
    private IlvDefaultGanttModel model;
    private IlvActivity project, shutdown, inspection, valves, transmitters;
    private IlvResource crews, mech;
    private IlvConstraint shutdownThenInspection;
    private final List<String> events = new ArrayList<String>();

    /** Hides the activities whose name starts with the prefix set; nothing hidden at first. */
    private static class NameFilter extends IlvAbstractFilter<IlvActivity> {
        String hidden = "\u0000";
        public boolean evaluate(IlvActivity a) { return !a.getName().startsWith(hidden); }
        void hide(String prefix) { hidden = prefix; fireFilterChanged(); }
    }

    private static IlvActivity activity(String id, String name, int startDay, int days) {
        return new IlvGeneralActivity(id, name, new Date(DAY0.getTime() + startDay * IlvDuration.ONE_DAY.getMillis()),
                                      new IlvDuration(days * IlvDuration.ONE_DAY.getMillis()));
    }

    @Before
    public void buildModel() {
        model = new IlvDefaultGanttModel();
        project = activity("T", "Turnaround", 0, 10);
        shutdown = activity("T1", "Shutdown", 0, 1);
        inspection = activity("T2", "Inspection", 1, 6);
        valves = activity("T2.1", "Valve check", 1, 3);
        transmitters = activity("T2.2", "Transmitter calibration", 3, 4);
        model.setRootActivity(project);
        model.addActivity(shutdown, project);
        model.addActivity(inspection, project);
        model.addActivity(valves, inspection);
        model.addActivity(transmitters, inspection);
        crews = new IlvSimpleResource("crews", "Crews");
        mech = new IlvSimpleResource("mech", "Mechanical crew");
        model.setRootResource(crews);
        model.addResource(mech, crews);
        shutdownThenInspection = new IlvGeneralConstraint(shutdown, inspection, IlvConstraintType.END_START);
        model.addConstraint(shutdownThenInspection);
        model.addConstraint(new IlvGeneralConstraint(valves, transmitters, IlvConstraintType.START_START));
        model.addReservation(new IlvGeneralReservation(mech, shutdown));
        model.addReservation(new IlvGeneralReservation(mech, valves));
    }

    private void listen(IlvBasicFilterGanttModel f) {
        f.addActivityHierarchyListener(new ActivityHierarchyListener() {
            public void activitiesInserted(ActivitiesInsertedEvent e) { events.add("inserted " + e.getChildren() + " under " + e.getActivity()); }
            public void activitiesRemoved(ActivitiesRemovedEvent e) { events.add("removed " + e.getChildren() + " from " + e.getActivity()); }
            public void activityMoved(ActivityMovedEvent e) { events.add("moved " + e.getActivity() + " to " + e.getNewParent()); }
        });
        f.addActivityListener(new ActivityListener() {
            public void activityChanged(ActivityEvent e) { events.add("changed " + e.getActivity()); }
        });
        f.addConstraintListener(new ConstraintListener() {
            public void constraintChanged(ConstraintEvent e) {
                events.add((e instanceof ConstraintRemovedEvent ? "constraint removed " : "constraint ") + e.getConstraint());
            }
        });
    }

    private static <T> List<T> list(Iterator<T> it) {
        List<T> l = new ArrayList<T>();
        while (it.hasNext()) l.add(it.next());
        return l;
    }

    /** The job: the model read and changed through the filter model, which tells of each change. */
    @Test
    public void modelIsReadAndChangedThroughTheFilterModel() {
        IlvBasicFilterGanttModel f = new IlvBasicFilterGanttModel(model);
        listen(f);
        assertEquals(project, f.getRootActivity());
        assertEquals(2, f.getChildActivityCount(project));
        assertEquals(inspection, f.getChildActivity(project, 1));
        assertEquals(2, list(f.constraintIterator()).size());
        assertEquals(1, list(f.reservationIterator(valves)).size());

        IlvActivity restart = activity("T3", "Restart", 7, 2);
        f.addActivity(restart, project);
        assertTrue(model.contains(restart));
        f.addConstraint(new IlvGeneralConstraint(inspection, restart, IlvConstraintType.END_START));
        assertEquals(3, list(model.constraintIterator()).size());
        restart.setName("Restart unit");
        f.removeActivity(inspection);
        assertFalse(model.contains(valves));
        assertEquals(1, list(f.reservationIterator()).size());
        // The root spans its children: adding Restart moves its end (about to change, then changed).
        assertEquals(events.toString(), "[inserted [Restart] under Turnaround, changed Turnaround, changed Turnaround, "
            + "constraint Inspection End-Start Restart, "
            + "changed Restart, changed Restart unit, "
            + "constraint removed Shutdown End-Start Inspection, constraint removed Valve check Start-Start Transmitter calibration, "
            + "constraint removed Inspection End-Start Restart unit, removed [Inspection] from Turnaround]", events.toString());
    }

    /** A hidden activity takes its constraints and reservations out of the filter model only. */
    @Test
    public void hiddenActivityHidesItsLinks() {
        NameFilter filter = new NameFilter();
        IlvBasicFilterGanttModel f = new IlvBasicFilterGanttModel(model, filter, null);
        listen(f);
        filter.hide("Shutdown");
        assertFalse(f.contains(shutdown));
        assertEquals(1, f.getChildActivityCount(project));
        assertFalse(f.contains(shutdownThenInspection));
        assertTrue(model.contains(shutdownThenInspection));
        assertEquals(1, list(f.reservationIterator()).size());
        assertTrue(events.toString(), events.contains("removed [Shutdown] from Turnaround"));

        events.clear();
        filter.hide("nothing");
        assertTrue(f.contains(shutdownThenInspection));
        assertTrue(events.toString(), events.contains("inserted [Shutdown] under Turnaround"));
    }

    /** A parent that does not match stays shown while a child of it matches. */
    @Test
    public void parentOfAShownChildStaysShown() {
        NameFilter filter = new NameFilter();
        IlvBasicFilterGanttModel f = new IlvBasicFilterGanttModel(model, filter, null);
        filter.hide("In");
        assertTrue(f.contains(inspection));
        assertEquals(2, f.getChildActivityCount(inspection));
        filter.hide("Transmitter");
        assertEquals(1, f.getChildActivityCount(inspection));
    }

    /** A resource moved through the filter model is counted under its new parent. */
    @Test
    public void movedResourceIsCountedUnderItsNewParent() {
        IlvResource elec = new IlvSimpleResource("elec", "Electrical crew");
        model.addResource(elec, crews);
        IlvBasicFilterGanttModel f = new IlvBasicFilterGanttModel(model);
        assertEquals(2, f.getChildResourceCount(crews));
        assertEquals(0, f.getChildResourceCount(elec));
        f.moveResource(mech, elec, 0);
        assertEquals(1, f.getChildResourceCount(crews));
        assertEquals(1, f.getChildResourceCount(elec));
        assertEquals(mech, f.getChildResource(elec, 0));
    }

    /** Links to activities the filter model does not show are refused. */
    @Test
    public void constraintToAHiddenActivityIsRefused() {
        NameFilter filter = new NameFilter();
        IlvBasicFilterGanttModel f = new IlvBasicFilterGanttModel(model, filter, null);
        filter.hide("Shutdown");
        try {
            f.addConstraint(new IlvGeneralConstraint(shutdown, valves, IlvConstraintType.END_END));
            fail("constraint from a hidden activity accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            f.moveActivity(project, inspection, 0);
            fail("root moved");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(2, list(model.constraintIterator()).size());
    }
}
