// Stand-in for ilog.views.applications.util.wizard.IlvWizardPage of the outside library: one page
// of a wizard.
package ilog.views.applications.util.wizard;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class IlvWizardPage extends JPanel {
    private IlvWizardPanel wizard;
    private String title;

    public IlvWizardPage(String name) { setName(name); }
    public void init() { }
    public void enterPage() { }
    public boolean leavePage(int direction) { return true; }
    private boolean finishEnabled, nextEnabled = true, previewHidden;
    private String nextPageName;

    public boolean isFinishEnabled() { return finishEnabled; }
    public void setFinishEnabled(boolean b) { finishEnabled = b; }
    public boolean isNextEnabled() { return nextEnabled; }
    public void setNextEnabled(boolean b) { nextEnabled = b; }
    public String getNextPageName() { return nextPageName; }
    public void setNextPageName(String name) { nextPageName = name; }
    public void hidePreview(boolean b) { previewHidden = b; }
    // A text area for explanations, read-only unless editable.
    protected JTextArea createTextArea(boolean readOnly) {
        JTextArea t = new JTextArea();
        t.setLineWrap(true);
        t.setWrapStyleWord(true);
        t.setEditable(!readOnly);
        return t;
    }
    protected JScrollPane createScrollPane(JTextArea t) { return new JScrollPane(t); }
    public IlvWizardPanel getWizard() { return wizard; }
    public void setWizard(IlvWizardPanel w) { wizard = w; }
    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
}
