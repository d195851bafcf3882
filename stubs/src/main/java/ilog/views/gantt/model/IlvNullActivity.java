// Stand-in for ilog.views.gantt.model.IlvNullActivity of the outside Gantt library: the invisible
// root put above several top activities.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvTimeInterval;

import java.util.Date;

public class IlvNullActivity extends IlvSimpleActivity {
    public IlvNullActivity() { super("__root__", "", new IlvTimeInterval(new Date(0), new Date(0))); }
}
