// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttWizard of the outside Gantt designer: the
// wizard making a new chart from a data file: its pages share the model descriptor made, and the
// chart of that model is given when the wizard is finished.
package ilog.views.gantt.builder.wizard;

import ilog.views.applications.util.wizard.IlvWizardPage;
import ilog.views.builder.IlvBuilder;
import ilog.views.builder.wizard.IlvBuilderWizard;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvHierarchyChart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class IlvGanttWizard extends IlvBuilderWizard {
    public boolean finishEnabled = true;
    private final List<ActionListener> finishListeners = new ArrayList<ActionListener>();
    private IlvGanttModelDescriptor modelDescriptor;
    private boolean reconfigureMode;
    private IlvHierarchyChart chart;
    private String[] styleSheets = new String[0];

    public IlvGanttWizard(IlvBuilder builder, IlvGanttModelDescriptor descriptor, String[] styleSheets) {
        setBuilder(builder);
        modelDescriptor = descriptor;
        if (styleSheets != null) this.styleSheets = styleSheets.clone();
        addPage(new IlvXMLConnectionPage());
    }
    public static IlvGanttWizard getWizard(IlvWizardPage page) { return (IlvGanttWizard) page.getWizard(); }
    public static IlvGanttModelDescriptor getModelDescriptor(IlvWizardPage page) {
        IlvGanttModelDescriptor d = getWizard(page).modelDescriptor;
        return d != null ? d : new IlvGanttModelDescriptor(null, null, null);
    }
    public static void setModelDescriptor(IlvWizardPage page, IlvGanttModelDescriptor d) { getWizard(page).modelDescriptor = d; }
    public void addFinishListener(ActionListener l) { finishListeners.add(l); }
    public void removeFinishListener(ActionListener l) { finishListeners.remove(l); }
    public void setReconfigureMode(boolean b) { reconfigureMode = b; }
    public String[] getStyleSheets() { return styleSheets.clone(); }
    public IlvHierarchyChart getChart() { return chart; }
    // Shows the wizard; true if it was finished with a model, whose chart is then made.
    public boolean newChart() {
        int answer = JOptionPane.showConfirmDialog(getBuilder() == null ? null : getBuilder().getFrame(), this, "New chart",
                                                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION || !getCurrentPage().leavePage(1) || modelDescriptor == null
            || modelDescriptor.getGanttModel() == null) return false;
        chart = new IlvGanttChart();
        chart.setGanttModel(modelDescriptor.getGanttModel());
        for (ActionListener l : new ArrayList<ActionListener>(finishListeners)) l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "finish"));
        return true;
    }
}
