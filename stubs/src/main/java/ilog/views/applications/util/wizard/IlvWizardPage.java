// Stand-in for ilog.views.applications.util.wizard.IlvWizardPage of the outside library: one page
// of a wizard.
package ilog.views.applications.util.wizard;

import javax.swing.JPanel;

public class IlvWizardPage extends JPanel {
    private IlvWizardPanel wizard;
    private String title;

    public IlvWizardPage(String name) { setName(name); }
    public void init() { }
    public void enterPage() { }
    public boolean leavePage(int direction) { return true; }
    public IlvWizardPanel getWizard() { return wizard; }
    public void setWizard(IlvWizardPanel w) { wizard = w; }
    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
}
