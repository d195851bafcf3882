// Stand-in for ilog.views.applications.util.wizard.IlvWizardPanel of the outside library: pages
// shown one at a time.
package ilog.views.applications.util.wizard;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class IlvWizardPanel extends JPanel {
    private final List<IlvWizardPage> pages = new ArrayList<IlvWizardPage>();
    private int current = -1;

    public IlvWizardPanel() { super(new CardLayout()); }
    public static String getMessage(String key) { return IlvMessagesSupport.message("ilog.views.applications.util.wizard.messages", key); }
    public void addPage(IlvWizardPage p) {
        pages.add(p);
        p.setWizard(this);
        p.init();
        add(p, p.getName());
        if (current < 0) showPage(0);
    }
    public int getPageCount() { return pages.size(); }
    public IlvWizardPage getCurrentPage() { return current < 0 ? null : pages.get(current); }
    public boolean showPage(int i) {
        if (current >= 0 && !pages.get(current).leavePage(i)) return false;
        current = i;
        pages.get(i).enterPage();
        ((CardLayout) getLayout()).show(this, pages.get(i).getName());
        return true;
    }
}
