// Stand-in for ilog.views.dashboard.IlvDashboardDefaultStatusViewer of the outside diagram
// library: the editor's status line.
package ilog.views.dashboard;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class IlvDashboardDefaultStatusViewer extends JLabel {
    private final IlvDashboardEditor editor;

    public IlvDashboardDefaultStatusViewer(IlvDashboardEditor editor) {
        super(" ");
        this.editor = editor;
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }
    public IlvDashboardEditor getEditor() { return editor; }
    public void showStatus(String s) { setText(s == null || s.length() == 0 ? " " : s); }
}
