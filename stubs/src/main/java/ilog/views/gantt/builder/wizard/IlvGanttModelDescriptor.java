// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttModelDescriptor of the outside Gantt
// designer: the model a wizard made, the data source it came from and the page's ID.
package ilog.views.gantt.builder.wizard;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.project.IlvGanttDataSource;

public class IlvGanttModelDescriptor {
    private final IlvGanttModel model;
    private final IlvGanttDataSource dataSource;
    private final String id;

    public IlvGanttModelDescriptor(IlvGanttModel model, IlvGanttDataSource dataSource, String id) {
        this.model = model; this.dataSource = dataSource; this.id = id;
    }
    public IlvGanttModel getGanttModel() { return model; }
    public IlvGanttDataSource getDataSource() { return dataSource; }
    public String getID() { return id; }
}
