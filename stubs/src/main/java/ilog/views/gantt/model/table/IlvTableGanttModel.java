// Stand-in for ilog.views.gantt.model.table.IlvTableGanttModel of the outside Gantt library: a
// Gantt model filled from table models (such as database query results) through property mappers.
// Activity rows give "id", "name", "start", "end" and "parent" (an activity ID, empty at the top);
// resource rows "id", "name" and "parent"; constraint rows "from", "to" and "type"; reservation
// rows "activity" and "resource". Several top rows go under an invisible root.
package ilog.views.gantt.model.table;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.IlvNullActivity;
import ilog.views.gantt.model.IlvNullResource;
import ilog.views.gantt.model.IlvSimpleResource;
import ilog.views.gantt.model.general.IlvGeneralActivity;
import ilog.views.gantt.model.general.IlvGeneralConstraint;
import ilog.views.gantt.model.general.IlvGeneralReservation;
import ilog.views.util.data.IlvTableModelMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IlvTableGanttModel extends IlvDefaultGanttModel {
    private IlvTableModelMapper activityMapper, resourceMapper, constraintMapper, reservationMapper;

    public void setActivityMapper(IlvTableModelMapper m) { activityMapper = m; }
    public void setResourceMapper(IlvTableModelMapper m) { resourceMapper = m; }
    public void setConstraintMapper(IlvTableModelMapper m) { constraintMapper = m; }
    public void setReservationMapper(IlvTableModelMapper m) { reservationMapper = m; }

    // Builds the model from the rows of the mapped tables.
    public void initializeMapping() {
        Map<String, IlvActivity> activities = new HashMap<String, IlvActivity>();
        Map<String, IlvResource> resources = new HashMap<String, IlvResource>();
        if (activityMapper != null) {
            List<IlvActivity> list = new ArrayList<IlvActivity>();
            List<String> parents = new ArrayList<String>();
            for (int row = 0; row < activityMapper.getTableModel().getRowCount(); row++) {
                IlvActivity a = new IlvGeneralActivity(text(activityMapper, row, "id"), text(activityMapper, row, "name"),
                    IlvTimeUtil.coerce(activityMapper.getValue(row, "start")), IlvTimeUtil.coerce(activityMapper.getValue(row, "end")));
                activities.put(a.getID(), a);
                list.add(a);
                parents.add(text(activityMapper, row, "parent"));
            }
            List<IlvActivity> tops = new ArrayList<IlvActivity>();
            for (int i = 0; i < list.size(); i++) if (!activities.containsKey(parents.get(i))) tops.add(list.get(i));
            IlvActivity root = tops.size() == 1 ? tops.get(0) : new IlvNullActivity();
            setRootActivity(root);
            addActivityChildren(root, tops, list, parents);
        }
        if (resourceMapper != null) {
            List<IlvResource> list = new ArrayList<IlvResource>();
            List<String> parents = new ArrayList<String>();
            for (int row = 0; row < resourceMapper.getTableModel().getRowCount(); row++) {
                IlvResource r = new IlvSimpleResource(text(resourceMapper, row, "id"), text(resourceMapper, row, "name"));
                resources.put(r.getID(), r);
                list.add(r);
                parents.add(text(resourceMapper, row, "parent"));
            }
            List<IlvResource> tops = new ArrayList<IlvResource>();
            for (int i = 0; i < list.size(); i++) if (!resources.containsKey(parents.get(i))) tops.add(list.get(i));
            IlvResource root = tops.size() == 1 ? tops.get(0) : new IlvNullResource();
            setRootResource(root);
            addResourceChildren(root, tops, list, parents);
        }
        if (constraintMapper != null) {
            for (int row = 0; row < constraintMapper.getTableModel().getRowCount(); row++) {
                addConstraint(new IlvGeneralConstraint(activities.get(text(constraintMapper, row, "from")),
                    activities.get(text(constraintMapper, row, "to")), IlvConstraintType.getType(text(constraintMapper, row, "type"))));
            }
        }
        if (reservationMapper != null) {
            for (int row = 0; row < reservationMapper.getTableModel().getRowCount(); row++) {
                addReservation(new IlvGeneralReservation(resources.get(text(reservationMapper, row, "resource")),
                    activities.get(text(reservationMapper, row, "activity"))));
            }
        }
    }
    private void addActivityChildren(IlvActivity root, List<IlvActivity> tops, List<IlvActivity> all, List<String> parents) {
        if (root instanceof IlvNullActivity) for (IlvActivity a : tops) addActivity(a, root);
        for (int i = 0; i < all.size(); i++) {
            IlvActivity a = all.get(i);
            if (!tops.contains(a) && !contains(a)) addActivityBranch(a, all, parents);
        }
    }
    private void addActivityBranch(IlvActivity a, List<IlvActivity> all, List<String> parents) {
        IlvActivity p = null;
        for (IlvActivity x : all) if (x.getID().equals(parents.get(all.indexOf(a)))) p = x;
        if (!contains(p)) addActivityBranch(p, all, parents);
        addActivity(a, p);
    }
    private void addResourceChildren(IlvResource root, List<IlvResource> tops, List<IlvResource> all, List<String> parents) {
        if (root instanceof IlvNullResource) for (IlvResource r : tops) addResource(r, root);
        for (IlvResource r : all) if (!tops.contains(r) && !contains(r)) addResourceBranch(r, all, parents);
    }
    private void addResourceBranch(IlvResource r, List<IlvResource> all, List<String> parents) {
        IlvResource p = null;
        for (IlvResource x : all) if (x.getID().equals(parents.get(all.indexOf(r)))) p = x;
        if (!contains(p)) addResourceBranch(p, all, parents);
        addResource(r, p);
    }
    private static String text(IlvTableModelMapper m, int row, String property) {
        Object v = m.getValue(row, property);
        return v == null ? "" : v.toString();
    }
}
